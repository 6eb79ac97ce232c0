package com.valvivia.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReleaseInfoList complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReleaseInfoList", propOrder = {
    "release"
})
public class ReleaseInfoList {

    // Stays null until the getter or unmarshalling fills it. Under field access JAXB writes to
    // this field directly.
    @XmlElement(required = true)
    protected List<ReleaseInfo> release;

    /**
     * Gets the value of the release property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the release property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRelease().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReleaseInfo }
     *
     *
     */
    public List<ReleaseInfo> getRelease() {
        // Created on first access, so the getter never returns null. An empty list marshals to no
        // release elements.
        if (release == null) {
            release = new ArrayList<ReleaseInfo>();
        }
        return this.release;
    }

}
