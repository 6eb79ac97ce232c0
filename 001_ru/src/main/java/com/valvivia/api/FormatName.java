package com.valvivia.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormatName.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FormatName">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Box Set"/>
 *     &lt;enumeration value="Cassette"/>
 *     &lt;enumeration value="CD"/>
 *     &lt;enumeration value="CDr"/>
 *     &lt;enumeration value="File"/>
 *     &lt;enumeration value="Vinyl"/>
 *     &lt;enumeration value="DVD"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FormatName")
@XmlEnum
public enum FormatName {

    @XmlEnumValue("Box Set")
    BOX_SET("Box Set"),
    @XmlEnumValue("Cassette")
    CASSETTE("Cassette"),
    CD("CD"),
    @XmlEnumValue("CDr")
    C_DR("CDr"),
    @XmlEnumValue("File")
    FILE("File"),
    @XmlEnumValue("Vinyl")
    VINYL("Vinyl"),
    DVD("DVD");
    private final String value;

    FormatName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. For example, "CDr" gives C_DR, but "cdr", "Box set" or
     * null throws IllegalArgumentException.
     */
    public static FormatName fromValue(String v) {
        for (FormatName c: FormatName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
