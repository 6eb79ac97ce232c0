package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LabelInfo complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LabelInfo")
public class LabelInfo {

    /**
     * catno and name are attributes, both required in the schema. Without schema validation, a
     * missing attribute leaves its field null instead of failing.
     */
    @XmlAttribute(required = true)
    protected String catno;
    @XmlAttribute(required = true)
    protected String name;

    /**
     * Gets the value of the catno property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCatno() {
        return catno;
    }

    /**
     * Sets the value of the catno property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCatno(String value) {
        this.catno = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

}
