/*
 * Holds one text value cleaned from scraped markup. setValue runs the subclass parse hook first
 * and only then strips markup and extra spacing, so a subclass still sees the raw text.
 */
package ru.veldelin.industrial.jmp3manager.model;

import ru.veldelin.industrial.jmp3manager.util.AppPatterns;
import ru.veldelin.industrial.jmp3manager.util.Char;

public abstract class AbstractSingleValueModel
{
    private String value = "";
    
    public void setValue(String value)
    {
        // parse runs before tag stripping so a subclass can still read anchors; a null input
        // becomes an empty string here.
        value = parse(value);
        value = value.replaceAll("&nbsp;", "");
        value = value.replaceAll("\\s{2,}", " ");
        value = value.replaceAll("<[^>]+>", "");
        value = Char.decode(value);
        value = value.trim();
        this.value = value;
    }

    protected String getValue() { return value; }

    @Override
    public String toString() { return value; }
    
    public String getOSFriendlyValue() { return AppPatterns.getOSFriendlyValue(value); }
    
    public boolean isEmpty() { return "".equals(value); }

    protected String parse(String value) { return (value == null) ? "" : value.trim(); }
}
