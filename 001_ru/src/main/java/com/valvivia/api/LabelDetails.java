package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LabelDetails complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="LabelDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="images" type="{http://www.valvivia.com/schemas}ImageInfoList" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactinfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="profile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parentLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urls" type="{http://www.valvivia.com/schemas}UrlList" minOccurs="0"/>
 *         &lt;element name="sublabels" type="{http://www.valvivia.com/schemas}LabelList" minOccurs="0"/>
 *         &lt;element name="releases" type="{http://www.valvivia.com/schemas}ReleaseInfoList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LabelDetails", propOrder = {
    "images",
    "name",
    "contactinfo",
    "profile",
    "parentLabel",
    "urls",
    "sublabels",
    "releases"
})
public class LabelDetails {

    // Access is by field, so each field name is its XML element name and unmarshalling bypasses
    // the setters. propOrder fixes the marshalled element order, images first and releases last. A
    // renamed field must be renamed there too.
    protected ImageInfoList images;
    // Required only in the schema. Without schema validation, a response missing name leaves this
    // null.
    @XmlElement(required = true)
    protected String name;
    protected String contactinfo;
    protected String profile;
    // parentLabel is a plain string, while sublabels holds a LabelList. Nothing links the two or
    // checks one against the other.
    protected String parentLabel;
    protected UrlList urls;
    // Null when the sublabels element is absent. Its type is LabelList, not the LabelInfoList used
    // by releases.
    protected LabelList sublabels;
    // releases is required but not enforced when reading. Expect null if the element is missing.
    @XmlElement(required = true)
    protected ReleaseInfoList releases;

    /**
     * Gets the value of the images property.
     *
     * @return
     *     possible object is
     *     {@link ImageInfoList }
     *
     */
    public ImageInfoList getImages() {
        // Returns null when no images element was present. The wrapper is not created on demand.
        return images;
    }

    /**
     * Sets the value of the images property.
     *
     * @param value
     *     allowed object is
     *     {@link ImageInfoList }
     *
     */
    public void setImages(ImageInfoList value) {
        this.images = value;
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

    /**
     * Gets the value of the contactinfo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContactinfo() {
        return contactinfo;
    }

    /**
     * Sets the value of the contactinfo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContactinfo(String value) {
        this.contactinfo = value;
    }

    /**
     * Gets the value of the profile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProfile(String value) {
        this.profile = value;
    }

    /**
     * Gets the value of the parentLabel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getParentLabel() {
        return parentLabel;
    }

    /**
     * Sets the value of the parentLabel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setParentLabel(String value) {
        this.parentLabel = value;
    }

    /**
     * Gets the value of the urls property.
     *
     * @return
     *     possible object is
     *     {@link UrlList }
     *
     */
    public UrlList getUrls() {
        return urls;
    }

    /**
     * Sets the value of the urls property.
     *
     * @param value
     *     allowed object is
     *     {@link UrlList }
     *
     */
    public void setUrls(UrlList value) {
        this.urls = value;
    }

    /**
     * Gets the value of the sublabels property.
     *
     * @return
     *     possible object is
     *     {@link LabelList }
     *
     */
    public LabelList getSublabels() {
        return sublabels;
    }

    /**
     * Sets the value of the sublabels property.
     *
     * @param value
     *     allowed object is
     *     {@link LabelList }
     *
     */
    public void setSublabels(LabelList value) {
        // Stores the reference as given. Null leaves the sublabels element out when marshalling.
        this.sublabels = value;
    }

    /**
     * Gets the value of the releases property.
     *
     * @return
     *     possible object is
     *     {@link ReleaseInfoList }
     *
     */
    public ReleaseInfoList getReleases() {
        return releases;
    }

    /**
     * Sets the value of the releases property.
     *
     * @param value
     *     allowed object is
     *     {@link ReleaseInfoList }
     *
     */
    public void setReleases(ReleaseInfoList value) {
        this.releases = value;
    }

}
