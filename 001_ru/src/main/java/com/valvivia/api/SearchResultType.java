package com.valvivia.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SearchResultType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SearchResultType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="artist"/>
 *     &lt;enumeration value="label"/>
 *     &lt;enumeration value="release"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SearchResultType")
@XmlEnum
public enum SearchResultType {

    @XmlEnumValue("artist")
    ARTIST("artist"),
    @XmlEnumValue("label")
    LABEL("label"),
    @XmlEnumValue("release")
    RELEASE("release");
    private final String value;

    SearchResultType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "artist" gives ARTIST, but "Artist" or null matches
     * nothing and throws IllegalArgumentException carrying the given value.
     */
    public static SearchResultType fromValue(String v) {
        for (SearchResultType c: SearchResultType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
