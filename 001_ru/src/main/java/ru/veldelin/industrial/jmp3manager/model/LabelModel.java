package ru.veldelin.industrial.jmp3manager.model;

/**
 * 
 * Label model that has special cleansing for the extracted string
 */
public class LabelModel extends AbstractSingleValueModel
{
    public LabelModel(String value) { setValue(value); }

    /**
     * This runs before setValue collapses spaces, so "Label Records Ltd." first gives "Label
     * Ltd." and then "Label Ltd.".
     */
    @Override
    protected String parse(String value)
    {
        value = super.parse(value);
        // Greedy from the first "(" to a ")" that ends the string. "La(b)el" is left alone.
        value = value.replaceAll("\\(.*\\)$", ""); // fix label names with disambiguation in brackets
        value = value.replaceAll("(?i)(-)?Re(c|k)ords|Recordings", "");
        return value;
    }
}
