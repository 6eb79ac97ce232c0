/*
 * Checks the JMp3Catalog column value classes and the parser level rule for comments. Before any
 * test, TestApplication installs JMp3Config, an ini with Artists=2 under [Tags parser], and a
 * fresh CatalogImpl. Values are driven through setValue, add, toString and getValue. setValue
 * returns false when a value is rejected, and the earlier value then stays.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;
import ru.veldelin.industrial.catalog.parsers.ParserWorker;
import ru.veldelin.industrial.jmp3catalog.TestApplication;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * The column values of JMp3Config, with its default variables.
 */
public class ValuesTest {

	@BeforeClass
	public static void configuration() throws Exception {
		// Artists=2 is the limit that artistsJoinUntilTheyAreVarious reaches: two artists are
		// joined, and a third gives "Various Artists".
		TestApplication.install("[Tags parser]", "Artists=2");
	}

	@Test
	public void originKeepsTheLaterMediumOrTheHigherCount() throws Exception {
		// "2 x CD" is stored as "2xCD", and a later single "CD" does not lower the count. "Vinyl"
		// then replaces it, "MP3" does not replace "Vinyl", and the unknown "Tape" is rejected.
		OriginValue origin = new OriginValue();
		origin.setValue("CD");
		origin.setValue("2 x CD");
		assertEquals("2xCD", origin.toString());
		origin.setValue("CD");
		assertEquals("2xCD", origin.toString());
		origin.setValue("Vinyl");
		origin.setValue("MP3");
		assertEquals("Vinyl", origin.toString());
		assertFalse(origin.setValue("Tape"));

		origin = new OriginValue();
		// add sums the counts of the same medium and keeps the others: "CD" plus "2xCD+MP3" gives
		// "3xCD+MP3".
		origin.add("CD");
		origin.add("2xCD+MP3");
		assertEquals("3xCD+MP3", origin.toString());
	}

	@Test
	public void commentKeepsKnownAttributesAndTheEditionNumber() throws Exception {
		CommentValue comment = new CommentValue();
		// The unknown attribute is dropped. The bare number "1,000" then sets the edition size to
		// 1000 with its separator removed, and Promo stays.
		comment.setValue("Promo; Unknown; Limited edition x500");
		assertEquals("Promo; Limited edition x500", comment.toString());
		comment.setValue("1,000");
		assertEquals("Promo; Limited edition x1000", comment.toString());
	}

	@Test
	public void commentOfALowerLevelParserReplacesTheHigherOne() throws Exception {
		// The line comes from the catalog that TestApplication installed, and parseAt finds it by
		// the identificator "album".
		CatalogLine line = Application.getCatalog().createCatalogLine("album");
		// The level-1 parser sets two attributes, then the level-0 one sets only the edition. The
		// lower level replaces the whole comment instead of merging it the way repeated setValue
		// calls on one CommentValue do.
		parseAt(1, "Promo; Limited edition x100");
		parseAt(0, "Limited edition x100");
		assertEquals("Limited edition x100", line.getColumnValue(JMp3Config.FIELD_COMMENT).toString());
	}

	/**
	 * Sets the comment of the line "album" in a parser thread of the given level, as
	 * Application.runParsing runs each parser.
	 */
	private static void parseAt(int level, final String comment) throws Exception {
		// The parser turns a MetaException from setColumnValue into a ParserException, the only
		// exception parse declares.
		ParserWorker worker = new ParserWorker(new DataParser() {
			public String getName() {
				return "Comment";
			}

			public void parse(Object data, CatalogLine line) throws ParserException {
				try {
					line.setColumnValue(JMp3Config.FIELD_COMMENT, comment);
				} catch (MetaException e) {
					throw new ParserException(e.getMessage());
				}
			}
		}, level);
		worker.setParseData(Arrays.asList("album"));
		// join makes the value set before the next parseAt call or the assertion reads it.
		Thread thread = new Thread(worker);
		thread.start();
		thread.join();
	}

	@Test
	public void artistsJoinUntilTheyAreVarious() throws Exception {
		ArtistValue artist = new ArtistValue();
		// "Band" is refused because it is taken as the same artist as "A Band".
		artist.setValue("A Band");
		assertFalse(artist.setValue("Band"));
		artist.setValue("Beatles");
		// "The Beatles Tribute" takes the place of "Beatles" instead of becoming a third name, so
		// the result still holds two artists joined by " / ".
		artist.setValue("The Beatles Tribute");
		assertEquals("A Band / The Beatles Tribute", artist.toString());
		artist.setValue("Third");
		assertEquals("Various Artists", artist.toString());
	}

	@Test
	public void releaseKeepsItsTitleAndKnownAttributes() throws Exception {
		ReleaseValue release = new ReleaseValue();
		// The unknown attribute "Foo" is dropped, and "Other" is refused because the title is
		// already set. The known "Trackfix" is added to the attribute list.
		release.setValue("Album [Bonus Disc, Foo]");
		assertFalse(release.setValue("Other"));
		release.setValue("Trackfix");
		assertEquals("Album [Bonus Disc, Trackfix]", release.toString());
		// getValue keeps attributes as %NAME% placeholders, while toString shows their text.
		assertEquals("Album [%BONUSDISC%, %TRACKFIX%]", release.getValue());
	}

	@Test
	public void yearTakesUpToFourDigitsAroundTheCenturyPivot() throws Exception {
		YearValue year = new YearValue();
		// The value is trimmed, and two digits are placed by century: "07" gives 2007 and "99"
		// gives 1999. Five digits or letters are refused and the year stays 1999.
		year.setValue(" 07 ");
		assertEquals("2007", year.toString());
		year.setValue("99");
		assertEquals("1999", year.toString());
		assertFalse(year.setValue("12345"));
		assertFalse(year.setValue("abc"));
		assertEquals("1999", year.toString());
	}
}
