/*
 * Checks directory naming, the label and catalog comment, and line wrapping in ReleaseInfo.
 */
package ru.veldelin.industrial.jmp3manager.model;

import junit.framework.TestCase;

import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class ReleaseInfoTest extends TestCase
{
    public void testGetDirectoryName()
    {
        ReleaseInfo info = new ReleaseInfo();
        info.setArtist(new ArtistModel("Some artist"));
        info.setRelease(new TitleModel("Some Release"));
        info.setLabel(new LabelModel("Some Label"));
        info.setCatalog(new TitleModel("Catalog Nr"));
        assertEquals("some_artist-some_release-.some_label.-", AppPatterns.getDirectoryName(info));
    }
    
    public void testGetComment()
    {
        ReleaseInfo info = new ReleaseInfo();
        info.setLabel(new LabelModel("Some Label"));
        info.setCatalog(new TitleModel("Catalog Nr"));
        // getComment joins the two values after the fixed Lbl: and C: prefixes.
        assertEquals("Lbl:Some Label C:Catalog Nr", info.getComment());
    }
    
    public void testSplitLine()
    {
        ReleaseInfo info = new ReleaseInfo();
        // At the space after "Test line" the count has reached 9, so that space becomes a line
        // separator and is itself dropped.
        assertEquals(new StringBuilder("Test line").append(System.getProperty("line.separator")).append("splitted").toString(), info.splitLine("Test line splitted", 9));
        String testLine = "Artwork By [Cover] - Pavel Ostrov\n Music By\n";
        // The newline plus indent collapses to one separator; the final bare newline, followed by
        // nothing, stays as it is.
        String expected = new StringBuilder("Artwork By [Cover] - Pavel Ostrov").append(System.getProperty("line.separator")).append("Music By\n").toString();
        assertEquals(expected, info.splitLine(testLine, 60));
    }
}
