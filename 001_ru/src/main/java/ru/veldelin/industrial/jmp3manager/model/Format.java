/*
 * Describes a release medium as a type code plus a disk count. Equality and hashing use the type
 * alone, so formats of the same type are treated as one entry when counted together.
 */
package ru.veldelin.industrial.jmp3manager.model;

public class Format
{    
    public static String BOX_SET = "Box Set";
    private int numberOfDisks;
    private String type;

    public Format(String type, int numberOfDisks)
    {
        this.type = type;
        this.numberOfDisks = numberOfDisks;
    }

    public String getType() { return type; }
    public int getNumberOfDisks() { return numberOfDisks; }
    public void setNumberOfDisks(int number) { numberOfDisks = number; }
    
    /**
     * The disk count defaults to 1 when null or empty, and a non-numeric count throws
     * NumberFormatException. String.matches tests the whole type string: "CD, Single" gives CDM,
     * "cassette" gives Tape, and any unmapped type is upper-cased.
     */
    public static Format formatFactory(String type, String numberOfDisks) throws Exception
    {
        int number = 1;
        if (numberOfDisks != null && !"".equals(numberOfDisks))
            number = Integer.parseInt(numberOfDisks);
        
        if (type.matches("CD.*?(Maxi|Mini|Single)"))
            return new Format("CDM", number);
        else if (type.matches("CD.*?(EP)"))
            return new Format("CDEP", number);
        else if (type.matches("(?i)Cassette"))
            return new Format("Tape", number);
        else if (type.matches("Vinyl"))
            return new Format("LP", number);
        else
            return new Format(type.toUpperCase(), number);
    }
    
    public boolean needX() { return type.matches("[0-9].*"); }
    
    @Override
    public String toString()
    {
        // The count is printed only when it is above one, with an x when the type starts with a
        // digit. Example: 2 disks of type "CD" give 2CD; 2 disks of type 12" give 2x12", which
        // getOSFriendlyString turns into 2x12inch.
        StringBuilder sb = new StringBuilder();
        if (numberOfDisks > 1)
        {
            sb.append(numberOfDisks);
            if (needX())
                sb.append("x");
        }
        sb.append(type);
        return sb.toString();
    }
    
    public String getOSFriendlyString() { return toString().replaceAll("\"", "inch"); }
    
    @Override
    public boolean equals(Object other)
    {
        if (other != null && other instanceof Format)
        {
            Format f = (Format)other;
            return f.getType().equals(type);
        }
        else return false;
    }
    
    @Override
    public int hashCode() { return type.hashCode(); }
}
