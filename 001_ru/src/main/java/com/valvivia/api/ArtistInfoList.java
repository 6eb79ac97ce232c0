package com.valvivia.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArtistInfoList complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArtistInfoList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="artist" type="{http://www.valvivia.com/schemas}ArtistInfo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArtistInfoList", propOrder = {
    "artist"
})
public class ArtistInfoList {

    // Stays null until the getter or unmarshalling fills it. Under field access JAXB adds to this
    // field directly.
    @XmlElement(required = true)
    protected List<ArtistInfo> artist;

    /**
     * Gets the value of the artist property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the artist property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArtist().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ArtistInfo }
     *
     *
     */
    public List<ArtistInfo> getArtist() {
        // Created on first access, so the getter never returns null. After that, an absent list
        // and an empty list look the same, and an empty list marshals to no artist elements.
        if (artist == null) {
            artist = new ArrayList<ArtistInfo>();
        }
        return this.artist;
    }

}
