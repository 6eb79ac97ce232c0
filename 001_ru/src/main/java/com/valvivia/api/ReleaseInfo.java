package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReleaseInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ReleaseInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="catno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="artist" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="trackinfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="format" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="year" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="status" type="{http://www.valvivia.com/schemas}ReleaseStatus" />
 *       &lt;attribute name="type" type="{http://www.valvivia.com/schemas}ReleaseType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReleaseInfo", propOrder = {
    "catno",
    "artist",
    "title",
    "trackinfo",
    "format",
    "label",
    "year"
})
public class ReleaseInfo {

    // Only title and format are required elements. catno, artist, trackinfo, label and year are
    // optional and stay null when absent.
    protected String catno;
    protected String artist;
    @XmlElement(required = true)
    protected String title;
    protected String trackinfo;
    // format here is one free-text string, unlike the structured FormatInfoList on ReleaseDetails.
    // Its text is not mapped to FormatName.
    @XmlElement(required = true)
    protected String format;
    protected String label;
    // year, id, status and type use reference types, so an absent value stays null instead of
    // turning into 0.
    protected Integer year;
    // id, status and type are attributes, not child elements, which is why propOrder lists only
    // catno through year.
    @XmlAttribute
    protected Integer id;
    @XmlAttribute
    protected ReleaseStatus status;
    // type maps through ReleaseType, whose XML forms such as "Mixed by" differ from the constant
    // names.
    @XmlAttribute
    protected ReleaseType type;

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
     * Gets the value of the artist property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getArtist() {
        return artist;
    }

    /**
     * Sets the value of the artist property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setArtist(String value) {
        this.artist = value;
    }

    /**
     * Gets the value of the title property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the trackinfo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTrackinfo() {
        return trackinfo;
    }

    /**
     * Sets the value of the trackinfo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTrackinfo(String value) {
        this.trackinfo = value;
    }

    /**
     * Gets the value of the format property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFormat(String value) {
        this.format = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the year property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getYear() {
        // Unboxing the result to int throws NullPointerException when the year element was absent.
        return year;
    }

    /**
     * Sets the value of the year property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setYear(Integer value) {
        this.year = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getId() {
        // Null when the id attribute was missing. Unboxing it without a check throws
        // NullPointerException.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setId(Integer value) {
        this.id = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return
     *     possible object is
     *     {@link ReleaseStatus }
     *
     */
    public ReleaseStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *     allowed object is
     *     {@link ReleaseStatus }
     *
     */
    public void setStatus(ReleaseStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link ReleaseType }
     *
     */
    public ReleaseType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link ReleaseType }
     *
     */
    public void setType(ReleaseType value) {
        this.type = value;
    }

}
