/*
 * Checks that ArtistModel turns linked artist markup into plain names separated by single spaces.
 */
package ru.veldelin.industrial.jmp3manager.model;

import junit.framework.TestCase;

public class ArtistModelTest extends TestCase
{
    private ArtistModel model;

    public void testArtistModel()
    {
        // The long runs of spaces around the slash collapse to one space each once the anchors are
        // replaced.
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">Reptilicus</a>"
                + "          " + "/" + "            " 
                + "<a href=\"/artist/Necrophorus\">Necrophorus</a>");
        assertEquals("Reptilicus / Necrophorus", model.toString());
        
        // The asterisk after the closing tag is dropped; the ones inside the name stay.
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">*Repti*licus</a>*"
                + "          " + "/" + "            " + "<a href=\"/artist/Necrophorus\">Necrophorus</a>");
        assertEquals("*Repti*licus / Necrophorus", model.toString());
        
        // A trailing ", The" moves to the front, for either artist of the pair.
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">Reptilicus, The</a>"
                + "          " + "/" + "            " + "<a href=\"/artist/Necrophorus\">Necrophorus</a>");
        assertEquals("The Reptilicus / Necrophorus", model.toString());
        
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">Reptilicus</a>"
                + "          " + "/" + "            " + "<a href=\"/artist/Necrophorus\">Necrophorus, The</a>");
        assertEquals("Reptilicus / The Necrophorus", model.toString());
        
        // One- and two-digit bracket suffixes are removed; the space left before them goes in the
        // final trim.
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">Reptilicus (2)</a>");
        assertEquals("Reptilicus", model.toString());
        
        model = new ArtistModel("<a href=\"/artist/Reptilicus\">Reptilicus (12)</a>");
        assertEquals("Reptilicus", model.toString());
    }
}
