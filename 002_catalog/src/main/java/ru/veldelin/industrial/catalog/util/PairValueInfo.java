/*
 * Immutable pair of an identifier and the delimiter that PairValue splits on; the constructor
 * rejects null for either, while an empty delimiter is accepted.
 */
package ru.veldelin.industrial.catalog.util;

public class PairValueInfo {

    private String ident;
    private String delimiter;

    public PairValueInfo(String ident, String delimiter) {
        if (ident != null && delimiter != null) {
            this.ident = ident;
            this.delimiter = delimiter;
        } else {
            throw new IllegalArgumentException("Null parameters");
        }
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String getIdent() {
        return ident;
    }

    /**
     * The standard info prints as [ident=StdPairInfo,delimiter==>].
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append("ident=").append(getIdent());
        sb.append(",delimiter=").append(getDelimiter());
        sb.append("]");
        return sb.toString();
    }
}
