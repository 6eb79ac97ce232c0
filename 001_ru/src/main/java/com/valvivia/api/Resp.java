package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;sequence>
 *           &lt;element name="artist" type="{http://www.valvivia.com/schemas}ArtistDetails"/>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="label" type="{http://www.valvivia.com/schemas}LabelDetails"/>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="release" type="{http://www.valvivia.com/schemas}ReleaseDetails"/>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="exactresults" type="{http://www.valvivia.com/schemas}SearchResultList" minOccurs="0"/>
 *         &lt;/sequence>
 *         &lt;sequence>
 *           &lt;element name="searchresults" type="{http://www.valvivia.com/schemas}SearchResultList" minOccurs="0"/>
 *         &lt;/sequence>
 *       &lt;/choice>
 *       &lt;attribute name="stat" use="required" type="{http://www.valvivia.com/schemas}ResponseStatus" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}float" />
 *       &lt;attribute name="requests" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "artist",
    "label",
    "release",
    "exactresults",
    "searchresults"
})
@XmlRootElement(name = "resp")
public class Resp {

    // The schema allows only one of these five children per response, but the fields do not
    // enforce it. Any number can be set, and each unused one stays null. Field access means
    // unmarshalling fills them directly.
    protected ArtistDetails artist;
    protected LabelDetails label;
    protected ReleaseDetails release;
    // exactresults and searchresults share SearchResultList and differ only by element name. Both
    // are optional, so even a search response may leave them null.
    protected SearchResultList exactresults;
    protected SearchResultList searchresults;
    // stat is required, but without schema validation a missing attribute leaves it null.
    @XmlAttribute(required = true)
    protected ResponseStatus stat;
    // version is a primitive float, so a missing attribute reads as 0.0. A decimal such as 1.1 is
    // stored only approximately, so exact equality checks on it can fail.
    @XmlAttribute(required = true)
    protected float version;
    // requests is kept as raw text, not parsed as a number, and is null when absent.
    @XmlAttribute
    protected String requests;

    /**
     * Gets the value of the artist property.
     *
     * @return
     *     possible object is
     *     {@link ArtistDetails }
     *
     */
    public ArtistDetails getArtist() {
        return artist;
    }

    /**
     * Sets the value of the artist property.
     *
     * @param value
     *     allowed object is
     *     {@link ArtistDetails }
     *
     */
    public void setArtist(ArtistDetails value) {
        // Setting more than one of artist, label, release, exactresults and searchresults marshals
        // all of them in propOrder. The schema choice allows only one.
        this.artist = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return
     *     possible object is
     *     {@link LabelDetails }
     *
     */
    public LabelDetails getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     *     allowed object is
     *     {@link LabelDetails }
     *
     */
    public void setLabel(LabelDetails value) {
        this.label = value;
    }

    /**
     * Gets the value of the release property.
     *
     * @return
     *     possible object is
     *     {@link ReleaseDetails }
     *
     */
    public ReleaseDetails getRelease() {
        return release;
    }

    /**
     * Sets the value of the release property.
     *
     * @param value
     *     allowed object is
     *     {@link ReleaseDetails }
     *
     */
    public void setRelease(ReleaseDetails value) {
        this.release = value;
    }

    /**
     * Gets the value of the exactresults property.
     *
     * @return
     *     possible object is
     *     {@link SearchResultList }
     *
     */
    public SearchResultList getExactresults() {
        return exactresults;
    }

    /**
     * Sets the value of the exactresults property.
     *
     * @param value
     *     allowed object is
     *     {@link SearchResultList }
     *
     */
    public void setExactresults(SearchResultList value) {
        this.exactresults = value;
    }

    /**
     * Gets the value of the searchresults property.
     *
     * @return
     *     possible object is
     *     {@link SearchResultList }
     *
     */
    public SearchResultList getSearchresults() {
        return searchresults;
    }

    /**
     * Sets the value of the searchresults property.
     *
     * @param value
     *     allowed object is
     *     {@link SearchResultList }
     *
     */
    public void setSearchresults(SearchResultList value) {
        this.searchresults = value;
    }

    /**
     * Gets the value of the stat property.
     *
     * @return
     *     possible object is
     *     {@link ResponseStatus }
     *
     */
    public ResponseStatus getStat() {
        return stat;
    }

    /**
     * Sets the value of the stat property.
     *
     * @param value
     *     allowed object is
     *     {@link ResponseStatus }
     *
     */
    public void setStat(ResponseStatus value) {
        this.stat = value;
    }

    /**
     * Gets the value of the version property.
     *
     */
    public float getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     */
    public void setVersion(float value) {
        this.version = value;
    }

    /**
     * Gets the value of the requests property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRequests() {
        return requests;
    }

    /**
     * Sets the value of the requests property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRequests(String value) {
        this.requests = value;
    }

}
