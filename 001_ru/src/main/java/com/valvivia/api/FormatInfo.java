package com.valvivia.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormatInfo complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatInfo", propOrder = {
    "descriptions"
})
public class FormatInfo {

    // descriptions is a list of child elements. name and qty are attributes of the same format
    // element, which is why only descriptions appears in propOrder.
    protected List<FormatDescription> descriptions;
    @XmlAttribute(required = true)
    protected FormatName name;
    // qty is a primitive int, so a missing attribute reads as 0 and cannot be told apart from an
    // explicit 0.
    @XmlAttribute(required = true)
    protected int qty;

    /**
     * Gets the value of the descriptions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the descriptions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescriptions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormatDescription }
     *
     *
     */
    public List<FormatDescription> getDescriptions() {
        // Created on first access, so the getter never returns null. An empty list marshals to no
        // description elements.
        if (descriptions == null) {
            descriptions = new ArrayList<FormatDescription>();
        }
        return this.descriptions;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link FormatName }
     *
     */
    public FormatName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link FormatName }
     *
     */
    public void setName(FormatName value) {
        this.name = value;
    }

    /**
     * Gets the value of the qty property.
     *
     */
    public int getQty() {
        return qty;
    }

    /**
     * Sets the value of the qty property.
     *
     */
    public void setQty(int value) {
        this.qty = value;
    }

}
