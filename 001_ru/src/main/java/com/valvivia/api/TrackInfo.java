package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TrackInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TrackInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="position" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="artists" type="{http://www.valvivia.com/psi/discogs-api}ArtistInfoList" minOccurs="0"/>
 *         &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="extraartists" type="{http://www.valvivia.com/psi/discogs-api}ArtistInfoList" minOccurs="0"/>
 *         &lt;element name="duration" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrackInfo", propOrder = {
    "position",
    "artists",
    "title",
    "extraartists",
    "duration"
})
public class TrackInfo {

    // position and title are the required elements, yet without validation either can still be
    // null after unmarshalling. Both are plain strings, so no format is checked.
    @XmlElement(required = true)
    protected String position;
    // Optional; this is null when the track has no artists element. It sits between position and
    // title to follow the schema sequence in propOrder.
    protected ArtistInfoList artists;
    @XmlElement(required = true)
    protected String title;
    // Same type as artists but a separate element; this is also null when absent.
    protected ArtistInfoList extraartists;
    // Kept as the raw text of the duration element with no parsing; null when absent.
    protected String duration;

    /**
     * Gets the value of the position property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPosition(String value) {
        this.position = value;
    }

    /**
     * Gets the value of the artists property.
     * 
     * @return
     *     possible object is
     *     {@link ArtistInfoList }
     *     
     */
    public ArtistInfoList getArtists() {
        return artists;
    }

    /**
     * Sets the value of the artists property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArtistInfoList }
     *     
     */
    public void setArtists(ArtistInfoList value) {
        this.artists = value;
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
     * Gets the value of the extraartists property.
     * 
     * @return
     *     possible object is
     *     {@link ArtistInfoList }
     *     
     */
    public ArtistInfoList getExtraartists() {
        return extraartists;
    }

    /**
     * Sets the value of the extraartists property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArtistInfoList }
     *     
     */
    public void setExtraartists(ArtistInfoList value) {
        this.extraartists = value;
    }

    /**
     * Gets the value of the duration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDuration(String value) {
        this.duration = value;
    }

}
