package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ImageInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ImageInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="height" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="type" use="required" type="{http://www.valvivia.com/schemas}ImageType" />
 *       &lt;attribute name="uri" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uri150" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="width" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageInfo")
public class ImageInfo {

    /**
     * All five values are attributes, not child elements, so the type has no propOrder. height and
     * width are primitive ints, so a missing attribute reads as 0 rather than failing.
     */
    @XmlAttribute(required = true)
    protected int height;
    @XmlAttribute(required = true)
    protected ImageType type;
    @XmlAttribute(required = true)
    protected String uri;
    /**
     * uri150 is kept as its own string next to uri. Neither is checked to be a well-formed URI
     * when read or set.
     */
    @XmlAttribute(required = true)
    protected String uri150;
    @XmlAttribute(required = true)
    protected int width;

    /**
     * Gets the value of the height property.
     *
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     *
     */
    public void setHeight(int value) {
        // No range check is made. Zero or negative values are stored and marshalled as given.
        this.height = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link ImageType }
     *
     */
    public ImageType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link ImageType }
     *
     */
    public void setType(ImageType value) {
        this.type = value;
    }

    /**
     * Gets the value of the uri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the uri150 property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUri150() {
        return uri150;
    }

    /**
     * Sets the value of the uri150 property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUri150(String value) {
        this.uri150 = value;
    }

    /**
     * Gets the value of the width property.
     *
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     */
    public void setWidth(int value) {
        // As with height, any int is accepted, including 0.
        this.width = value;
    }

}
