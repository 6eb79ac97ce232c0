package com.valvivia.api;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReleaseType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ReleaseType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Appearance"/>
 *     &lt;enumeration value="Co-producer"/>
 *     &lt;enumeration value="DJ Mix"/>
 *     &lt;enumeration value="Main"/>
 *     &lt;enumeration value="Mixed by"/>
 *     &lt;enumeration value="Producer"/>
 *     &lt;enumeration value="Remix"/>
 *     &lt;enumeration value="TrackAppearance"/>
 *     &lt;enumeration value="UnofficialRelease"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ReleaseType")
@XmlEnum
public enum ReleaseType {

    @XmlEnumValue("Appearance")
    APPEARANCE("Appearance"),
    @XmlEnumValue("Co-producer")
    CO_PRODUCER("Co-producer"),
    @XmlEnumValue("DJ Mix")
    DJ_MIX("DJ Mix"),
    @XmlEnumValue("Main")
    MAIN("Main"),
    @XmlEnumValue("Mixed by")
    MIXED_BY("Mixed by"),
    @XmlEnumValue("Producer")
    PRODUCER("Producer"),
    @XmlEnumValue("Remix")
    REMIX("Remix"),
    @XmlEnumValue("TrackAppearance")
    TRACK_APPEARANCE("TrackAppearance"),
    @XmlEnumValue("UnofficialRelease")
    UNOFFICIAL_RELEASE("UnofficialRelease");
    private final String value;

    ReleaseType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Unknown text or null throws IllegalArgumentException carrying
     * the input as its message.
     */
    public static ReleaseType fromValue(String v) {
        for (ReleaseType c: ReleaseType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
