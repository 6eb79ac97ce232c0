package com.valvivia.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArtistInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArtistInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="anv" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="role" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tracks" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="join" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArtistInfo", propOrder = {
    "name",
    "anv",
    "role",
    "tracks",
    "join"
})
public class ArtistInfo {

    // Only name is required. anv, role, tracks and join are optional and stay null when absent.
    // All five are plain strings whose text is passed through without any format check.
    @XmlElement(required = true)
    protected String name;
    protected String anv;
    protected String role;
    protected String tracks;
    // With field access the field name join is the XML element name. Renaming it changes the
    // element read and written unless an explicit @XmlElement name is given.
    protected String join;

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
        // Null leaves the required name element out when marshalling.
        this.name = value;
    }

    /**
     * Gets the value of the anv property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAnv() {
        return anv;
    }

    /**
     * Sets the value of the anv property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAnv(String value) {
        this.anv = value;
    }

    /**
     * Gets the value of the role property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRole(String value) {
        this.role = value;
    }

    /**
     * Gets the value of the tracks property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTracks() {
        return tracks;
    }

    /**
     * Sets the value of the tracks property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTracks(String value) {
        this.tracks = value;
    }

    /**
     * Gets the value of the join property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJoin() {
        return join;
    }

    /**
     * Sets the value of the join property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJoin(String value) {
        this.join = value;
    }

}
