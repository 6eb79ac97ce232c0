package ru.veldelin.industrial.jmp3catalog.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.veldelin.industrial.jmp3catalog.TestApplication;

/**
 * The column values of JMp3Config, with its default variables.
 */
public class ValuesTest {

	@BeforeClass
	public static void configuration() throws Exception {
		TestApplication.install("[Tags parser]", "Artists=2");
	}

	@Test
	public void originKeepsTheLaterMediumOrTheHigherCount() throws Exception {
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
		origin.add("CD");
		origin.add("2xCD+MP3");
		assertEquals("3xCD+MP3", origin.toString());
	}

	@Test
	public void commentKeepsKnownAttributesAndTheEditionNumber() throws Exception {
		CommentValue comment = new CommentValue();
		comment.setValue("Promo; Unknown; Limited edition x500");
		assertEquals("Promo; Limited edition x500", comment.toString());
		comment.setValue("1,000");
		assertEquals("Promo; Limited edition x1000", comment.toString());
	}

	@Test
	public void artistsJoinUntilTheyAreVarious() throws Exception {
		ArtistValue artist = new ArtistValue();
		artist.setValue("A Band");
		assertFalse(artist.setValue("Band"));
		artist.setValue("Beatles");
		artist.setValue("The Beatles Tribute");
		assertEquals("A Band / The Beatles Tribute", artist.toString());
		artist.setValue("Third");
		assertEquals("Various Artists", artist.toString());
	}

	@Test
	public void releaseKeepsItsTitleAndKnownAttributes() throws Exception {
		ReleaseValue release = new ReleaseValue();
		release.setValue("Album [Bonus Disc, Foo]");
		assertFalse(release.setValue("Other"));
		release.setValue("Trackfix");
		assertEquals("Album [Bonus Disc, Trackfix]", release.toString());
		assertEquals("Album [%BONUSDISC%, %TRACKFIX%]", release.getValue());
	}

	@Test
	public void yearTakesUpToFourDigitsAroundTheCenturyPivot() throws Exception {
		YearValue year = new YearValue();
		year.setValue(" 07 ");
		assertEquals("2007", year.toString());
		year.setValue("99");
		assertEquals("1999", year.toString());
		assertFalse(year.setValue("12345"));
		assertFalse(year.setValue("abc"));
		assertEquals("1999", year.toString());
	}
}
