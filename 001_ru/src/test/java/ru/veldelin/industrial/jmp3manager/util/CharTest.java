/*
 * Checks that decode turns named and numeric character references into text and leaves plain text
 * alone, and that normalize strips the accents from letters.
 */
package ru.veldelin.industrial.jmp3manager.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharTest {

	@Test
	public void decodeTurnsNamedAndNumericReferencesIntoText() {
		assertEquals( "Tom & Jerry \"Live\" <1> Café é [x]", Char.decode( "Tom &amp; Jerry &quot;Live&quot; &lt;1&gt; Caf&eacute; &#233; &#91;x&#93;" ) );
		assertEquals( "plain text", Char.decode( "plain text" ) );
	}

	@Test
	public void normalizeFoldsAccentedLetters() {
		assertEquals( "Cafe Ete Bjork Ceske", Char.normalize( "Café Été Björk České" ) );
	}
}
