/*
 * Holds one parameter/value pair split from text such as "key => value", using a PairValueInfo for
 * the delimiter and identifier. The default info uses "=>". The three-argument constructor sets
 * the pair directly with an empty delimiter, so parse would reject any input.
 */
package ru.veldelin.industrial.catalog.util;

public class PairValue {

    public static PairValueInfo getStdPairInfo() {
        return new PairValueInfo("StdPairInfo", "=>");
    }

    private PairValueInfo info;
    private String parameter = "";
    private String value = "";

    public PairValue() {
        this.info = getStdPairInfo();
    }

    public PairValue(PairValueInfo info) {
        this.info = info;
    }


    public PairValue(PairValueInfo info, String input) throws UtilException {
        this(info);
        parse(input);
    }

    public PairValue(String identificator, String parameter, String value) {
        this.info = new PairValueInfo(identificator, "");
        this.parameter = parameter;
        this.value = value;
    }

    public String getIdentificator() {
        return info.getIdent();
    }

    public String getParameter() {
        return parameter;
    }

    public String getValue() {
        return value;
    }

    public void parse(String input) throws UtilException {
        if (input == null)
            throw new IllegalArgumentException("Cannot parse null string");

        if (info.getDelimiter()!=null && !"".equals(info.getDelimiter()) && input.indexOf(info.getDelimiter())!=-1) {
            // String.split treats the delimiter as a regular expression, and only the first two
            // pieces are kept, so "a => b => c" gives parameter a and value b.
            String[] ps = input.split(info.getDelimiter());
            // Input made only of the delimiter, such as "=>", splits into no pieces and is
            // rejected here.
            if (ps.length<1) throw new UtilException("Delimiter is not found in input: " + input);   

            parameter = ps[0].trim();
            // Nothing after the delimiter leaves one piece, so "a =>" yields an empty value.
            value = ps.length==1 ? "" : ps[1].trim();
        }
        else {
            throw new UtilException("Delimiter is not found in input: " + input);
        }
    }
}
