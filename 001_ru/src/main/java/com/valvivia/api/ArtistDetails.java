package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArtistDetails complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArtistDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="images" type="{http://www.valvivia.com/schemas}ImageInfoList" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="realname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="profile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urls" type="{http://www.valvivia.com/schemas}UrlList" minOccurs="0"/>
 *         &lt;element name="namevariations" type="{http://www.valvivia.com/schemas}NamevariationNameList" minOccurs="0"/>
 *         &lt;element name="aliases" type="{http://www.valvivia.com/schemas}AliasNameList" minOccurs="0"/>
 *         &lt;element name="groups" type="{http://www.valvivia.com/schemas}GroupNameList" minOccurs="0"/>
 *         &lt;element name="members" type="{http://www.valvivia.com/schemas}MemberNameList" minOccurs="0"/>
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
@XmlType(name = "ArtistDetails", propOrder = {
    "images",
    "name",
    "realname",
    "profile",
    "urls",
    "namevariations",
    "aliases",
    "groups",
    "members",
    "releases"
})
public class ArtistDetails {

    // Access is by field, so unmarshalling writes these fields directly and never calls the
    // setters. Each field name is also its XML element name. Renaming a field changes the XML and
    // must be matched in propOrder above, or creating the JAXB context fails. Optional elements
    // that are absent stay null.
    protected ImageInfoList images;
    // The required flag only describes the schema. If no Schema is set on the unmarshaller, a
    // document without a name element still unmarshals, and this field stays null.
    @XmlElement(required = true)
    protected String name;
    protected String realname;
    protected String profile;
    protected UrlList urls;
    // namevariations, aliases, groups and members are wrapper objects, not lists. Each is null
    // when its element is missing, so check for null before asking it for its entries.
    protected NamevariationNameList namevariations;
    protected AliasNameList aliases;
    protected GroupNameList groups;
    protected MemberNameList members;
    // releases is required in the schema but is not enforced without schema validation. A response
    // missing it leaves this null.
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
        // Returns null when the images element was absent. Unlike the list getters, this wrapper
        // is never created on demand.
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
        // Stores the given reference. Null makes the marshaller leave the images element out.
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
     * Gets the value of the realname property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRealname() {
        return realname;
    }

    /**
     * Sets the value of the realname property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRealname(String value) {
        this.realname = value;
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
     * Gets the value of the namevariations property.
     *
     * @return
     *     possible object is
     *     {@link NamevariationNameList }
     *
     */
    public NamevariationNameList getNamevariations() {
        return namevariations;
    }

    /**
     * Sets the value of the namevariations property.
     *
     * @param value
     *     allowed object is
     *     {@link NamevariationNameList }
     *
     */
    public void setNamevariations(NamevariationNameList value) {
        this.namevariations = value;
    }

    /**
     * Gets the value of the aliases property.
     *
     * @return
     *     possible object is
     *     {@link AliasNameList }
     *
     */
    public AliasNameList getAliases() {
        return aliases;
    }

    /**
     * Sets the value of the aliases property.
     *
     * @param value
     *     allowed object is
     *     {@link AliasNameList }
     *
     */
    public void setAliases(AliasNameList value) {
        this.aliases = value;
    }

    /**
     * Gets the value of the groups property.
     *
     * @return
     *     possible object is
     *     {@link GroupNameList }
     *
     */
    public GroupNameList getGroups() {
        return groups;
    }

    /**
     * Sets the value of the groups property.
     *
     * @param value
     *     allowed object is
     *     {@link GroupNameList }
     *
     */
    public void setGroups(GroupNameList value) {
        this.groups = value;
    }

    /**
     * Gets the value of the members property.
     *
     * @return
     *     possible object is
     *     {@link MemberNameList }
     *
     */
    public MemberNameList getMembers() {
        return members;
    }

    /**
     * Sets the value of the members property.
     *
     * @param value
     *     allowed object is
     *     {@link MemberNameList }
     *
     */
    public void setMembers(MemberNameList value) {
        this.members = value;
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
        // Null here drops the required releases element from marshalled output.
        this.releases = value;
    }

}
