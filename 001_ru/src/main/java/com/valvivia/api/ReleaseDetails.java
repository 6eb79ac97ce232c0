package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReleaseDetails complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ReleaseDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="images" type="{http://www.valvivia.com/schemas}ImageInfoList" minOccurs="0"/>
 *         &lt;element name="artists" type="{http://www.valvivia.com/schemas}ArtistInfoList"/>
 *         &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="labels" type="{http://www.valvivia.com/schemas}LabelInfoList"/>
 *         &lt;element name="extraartists" type="{http://www.valvivia.com/schemas}ArtistInfoList" minOccurs="0"/>
 *         &lt;element name="formats" type="{http://www.valvivia.com/schemas}FormatInfoList"/>
 *         &lt;element name="genres" type="{http://www.valvivia.com/schemas}GenreList"/>
 *         &lt;element name="styles" type="{http://www.valvivia.com/schemas}StyleList" minOccurs="0"/>
 *         &lt;element name="country" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="released" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="notes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tracklist" type="{http://www.valvivia.com/schemas}TrackInfoList"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="status" type="{http://www.valvivia.com/schemas}ReleaseStatus" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReleaseDetails", propOrder = {
    "images",
    "artists",
    "title",
    "labels",
    "extraartists",
    "formats",
    "genres",
    "styles",
    "country",
    "released",
    "notes",
    "tracklist"
})
public class ReleaseDetails {

    // Access is by field, so unmarshalling writes these fields directly. propOrder fixes the
    // marshalled order, images first and tracklist last. Reordering it changes the XML output, and
    // renaming a field without updating it breaks context creation.
    protected ImageInfoList images;
    // Six elements are required: artists, title, labels, formats, genres and tracklist. Each still
    // stays null if the document omits it and no Schema is set on the unmarshaller.
    @XmlElement(required = true)
    protected ArtistInfoList artists;
    @XmlElement(required = true)
    protected String title;
    @XmlElement(required = true)
    protected LabelInfoList labels;
    // extraartists reuses ArtistInfoList, so extra credits and main artists have one shape. They
    // are told apart only by which field holds them.
    protected ArtistInfoList extraartists;
    @XmlElement(required = true)
    protected FormatInfoList formats;
    @XmlElement(required = true)
    protected GenreList genres;
    protected StyleList styles;
    protected String country;
    // released is a string, not a date. Its text is kept unparsed, so partial or unusual values
    // pass through unchanged.
    protected String released;
    protected String notes;
    @XmlElement(required = true)
    protected TrackInfoList tracklist;
    // id is a required primitive int attribute, so a missing id reads as 0. ReleaseInfo, by
    // contrast, uses a nullable Integer for its optional id.
    @XmlAttribute(required = true)
    protected int id;
    // status is optional and stays null when the attribute is absent.
    @XmlAttribute
    protected ReleaseStatus status;

    /**
     * Gets the value of the images property.
     *
     * @return
     *     possible object is
     *     {@link ImageInfoList }
     *
     */
    public ImageInfoList getImages() {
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
     * Gets the value of the artists property.
     *
     * @return
     *     possible object is
     *     {@link ArtistInfoList }
     *
     */
    public ArtistInfoList getArtists() {
        // May return null even though artists is required. The list inside is created on demand
        // only once this wrapper exists.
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
     * Gets the value of the labels property.
     *
     * @return
     *     possible object is
     *     {@link LabelInfoList }
     *
     */
    public LabelInfoList getLabels() {
        return labels;
    }

    /**
     * Sets the value of the labels property.
     *
     * @param value
     *     allowed object is
     *     {@link LabelInfoList }
     *
     */
    public void setLabels(LabelInfoList value) {
        this.labels = value;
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
     * Gets the value of the formats property.
     *
     * @return
     *     possible object is
     *     {@link FormatInfoList }
     *
     */
    public FormatInfoList getFormats() {
        return formats;
    }

    /**
     * Sets the value of the formats property.
     *
     * @param value
     *     allowed object is
     *     {@link FormatInfoList }
     *
     */
    public void setFormats(FormatInfoList value) {
        this.formats = value;
    }

    /**
     * Gets the value of the genres property.
     *
     * @return
     *     possible object is
     *     {@link GenreList }
     *
     */
    public GenreList getGenres() {
        return genres;
    }

    /**
     * Sets the value of the genres property.
     *
     * @param value
     *     allowed object is
     *     {@link GenreList }
     *
     */
    public void setGenres(GenreList value) {
        this.genres = value;
    }

    /**
     * Gets the value of the styles property.
     *
     * @return
     *     possible object is
     *     {@link StyleList }
     *
     */
    public StyleList getStyles() {
        return styles;
    }

    /**
     * Sets the value of the styles property.
     *
     * @param value
     *     allowed object is
     *     {@link StyleList }
     *
     */
    public void setStyles(StyleList value) {
        this.styles = value;
    }

    /**
     * Gets the value of the country property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the released property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getReleased() {
        return released;
    }

    /**
     * Sets the value of the released property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setReleased(String value) {
        this.released = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Sets the value of the notes property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNotes(String value) {
        this.notes = value;
    }

    /**
     * Gets the value of the tracklist property.
     *
     * @return
     *     possible object is
     *     {@link TrackInfoList }
     *
     */
    public TrackInfoList getTracklist() {
        return tracklist;
    }

    /**
     * Sets the value of the tracklist property.
     *
     * @param value
     *     allowed object is
     *     {@link TrackInfoList }
     *
     */
    public void setTracklist(TrackInfoList value) {
        // Null drops the required tracklist element from marshalled output.
        this.tracklist = value;
    }

    /**
     * Gets the value of the id property.
     *
     */
    public int getId() {
        // Returns 0 for a release whose id attribute was missing, the same as a real id of 0.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public void setId(int value) {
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

}
