/*
 * Builds an artist value from markup that may hold several linked names, replacing each anchor
 * with its plain, reordered name before the base cleaning runs.
 */
package ru.veldelin.industrial.jmp3manager.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArtistModel extends AbstractSingleValueModel
{
    public ArtistModel(String value)
    {
        setValue(value);
    }
    
    @Override
    protected String parse(String value)
    {
        value = super.parse(value);
        Matcher matcher = Pattern.compile("(<a href=[^>]*>.*?</a>\\*?)").matcher(value);  //Various Artist corner
        // The matcher scans the original string while the replacements go into value. Because
        // replace is literal, every copy of a matched anchor is swapped. Example: "X, The" becomes
        // "The X", and "X (2)" becomes "X ", with the space trimmed later.
        while (matcher.find())
        {
            String subartist = matcher.group(1);
            String actualArtist = subartist.replaceAll("</?a[^>]*>", "");
            actualArtist = actualArtist.replaceAll("\\*$", "");
            int articlePos = actualArtist.toLowerCase().indexOf(", the");
            if (articlePos > -1)
                actualArtist = new StringBuilder("The ").append(actualArtist.substring(0, articlePos)).toString();
                
            actualArtist = actualArtist.replaceAll("\\([0-9]{1,2}\\)$", ""); // strip a trailing one- or two-digit number in brackets
            value = value.replace(subartist, actualArtist);
        }
        return value;
    }
}
