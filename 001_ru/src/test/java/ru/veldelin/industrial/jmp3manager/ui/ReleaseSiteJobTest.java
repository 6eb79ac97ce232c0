/*
 * Drives the release-page path end to end. A local HTTP server serves page files from the test
 * resources, and the JVM's http proxy properties route the downloader's plain-http requests to it,
 * so release links resolve without a network. Some tests run Dialog's retriever and its actions on
 * a temporary album and then check the renamed files, the nfo and the ID3 tags. Others write
 * edited copies of one page under new ids and check what the downloader extracts from them,
 * including the error message for each missing field.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTable;

import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.DialogAnswers;
import ru.veldelin.industrial.TestMedia;
import ru.veldelin.industrial.jmp3manager.exec.DataRetriever;
import ru.veldelin.industrial.jmp3manager.exec.DiscogsComDownloader;
import ru.veldelin.industrial.jmp3manager.exec.DownloadedContext;
import ru.veldelin.industrial.jmp3manager.exec.ModelAction;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseAttribute;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import stubs.ReleaseSite;

/**
 * Albums with a release link, read from the stand-in release site through the JVM's proxy
 * setting.
 */
public class ReleaseSiteJobTest {
	/**
	 * Every release address is this prefix plus an id, and the id names a file under the site
	 * folder.
	 */
	private static final String LINK = "http://www.valvivia.com/release/";
	private static File site;
	/**
	 * The text of release 1001, which every edited variant starts from.
	 */
	private static String page;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void releaseSite() throws Exception {
		site = new File(ReleaseSiteJobTest.class.getResource("/site").toURI());
		page = new String(Files.readAllBytes(new File(site, "www.valvivia.com/release/1001").toPath()), "UTF-8");
		// Since 0 is passed as the port, the real port is read back from the running server's
		// address.
		int port = ReleaseSite.start(0, site).getAddress().getPort();
		// These are JVM-wide system properties, so they stay in effect for every later request in
		// the same JVM.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private Directory album(String name, int files, String link) throws Exception {
		// newFolder(name, name) creates name/name, so the album has a parent folder of its own in
		// which the rename can place it.
		File folder = tmp.newFolder(name, name);
		for (int i = 1; i <= files; i++) {
			// Adds one generated MP3 per track, named track1.mp3 upward.
			TestMedia.mp3(new File(folder, "track" + i + ".mp3"), 20, 128);
		}
		Directory directory = new Directory();
		directory.setFile(folder);
		directory.setDirectory(name);
		directory.setLink(link);
		return directory;
	}

	/**
	 * Does for one row what Dialog's Start does: it takes the retriever Dialog chooses for the
	 * directory, gets the release data, and then performs each action in the order the retriever
	 * lists them.
	 */
	private static void run(Directory directory) throws Exception {
		DataRetriever retriever = Dialog.getDataRetriever(directory);
		ReleaseInfo info = retriever.getArtistData(directory);
		for (ModelAction action : retriever.getActions()) {
			action.perform(directory, info);
		}
	}

	/**
	 * Reads a variant of the release page, made by replacing text of the one on the site.
	 */
	private static ReleaseInfo download(String id, String... replacements) throws Exception {
		return download(new DownloadedContext(), id, replacements);
	}

	private static ReleaseInfo download(DownloadedContext context, String id, String... replacements) throws Exception {
		String variant = page;
		// Replacements come in pairs of old text then new text: {"a","b","c","d"} replaces a with
		// b, then c with d.
		for (int i = 0; i < replacements.length; i += 2) {
			variant = variant.replace(replacements[i], replacements[i + 1]);
		}
		// The variant is written into the site folder under its id, so the server answers for it
		// just as it does for the original page.
		Files.write(new File(site, "www.valvivia.com/release/" + id).toPath(), variant.getBytes("UTF-8"));
		ReleaseInfo info = new ReleaseInfo();
		new DiscogsComDownloader().download(LINK + id, info, context);
		return info;
	}

	/**
	 * Passes only when the download throws and its message is exactly this text.
	 */
	private static void assertFails(String message, String id, String... replacements) {
		try {
			download(id, replacements);
			fail("no error for " + message);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void releasePageNamesTagsAndDocumentsTheAlbum() throws Exception {
		Directory directory = album("Album X", 3, LINK + "1001");

		run(directory);

		// The parts are joined by hyphens, in lowercase with spaces as underscores, and the same
		// name follows the 000- prefix of the jpg, m3u, nfo and sfv files.
		String name = "the_orbital_band-blue_&_green_album-.warp.-lim.ed.-2cd-2005";
		assertEquals(name, directory.getFile().getName());
		String[] names = directory.getFile().list();
		Arrays.sort(names);
		// Three files become 101, 102 and 201, because the page has two tracks on disk 1 and one
		// on disk 2.
		assertArrayEquals(new String[] {"000-" + name + ".jpg", "000-" + name + ".m3u", "000-" + name + ".nfo",
				"000-" + name + ".sfv", "101-the_orbital_band-opening.mp3", "102-guest-second_song.mp3",
				"201-the_orbital_band-third_&_last.mp3"}, names);
		// The nfo is read as ISO-8859-1, which stores the é of "Café Design" as one byte.
		String nfo = new String(Files.readAllBytes(new File(directory.getFile(), "000-" + name + ".nfo").toPath()), "ISO-8859-1");
		String br = System.getProperty("line.separator");
		assertTrue(nfo, nfo.contains("Mastered By - Someone " + br + "Artwork By - Café Design"));
		assertTrue(nfo, nfo.contains("Limited to 500 copies." + br + "Recorded live in \"The Hall\"."));
		assertTrue(nfo, nfo.contains("  1. The Orbital Band - Opening (4:05)" + br + "  2. Guest - Second Song (5:10)" + br
				+ br + "  1. Third & Last (10:00)"));
		ID3V2_3_0Tag tag = (ID3V2_3_0Tag) new MP3File(new File(directory.getFile(), "201-the_orbital_band-third_&_last.mp3"))
				.getID3V2Tag();
		// Track number 3 is the position across the whole release, not within disk 2, and the
		// comment joins the label and the catalog number.
		assertEquals("The Orbital Band|Blue & Green Album|Third & Last|2005|3|Ambient, Techno|Lbl:Warp C:WARP 123",
				tag.getArtist() + "|" + tag.getAlbum() + "|" + tag.getTitle() + "|" + tag.getYear() + "|" + tag.getTrackNumber()
						+ "|" + tag.getGenre() + "|" + tag.getComment());
	}

	@Test
	public void fileCountOtherThanThePagesTracksAsksForTheTitles() throws Exception {
		// Two files against the page's three tracks open the TracksDialog. Its answering thread is
		// started before run, so it is already watching when the dialog appears.
		Directory exited = album("Two Files", 2, LINK + "1001");
		new DialogAnswers(TracksDialog.class) {
			protected void answer(Window dialog) {
				press(dialog, "Exit");
			}
		};
		try {
			run(exited);
			fail("the count was not checked");
		} catch (Exception e) {
			// Pressing Exit makes the job fail, with the folder name and both counts in the
			// message.
			assertEquals(exited.getFile().getName() + ": number of files (2) is not equal to info (3)", e.getMessage());
		}

		Directory saved = album("Other Two", 2, LINK + "1001");
		new DialogAnswers(TracksDialog.class) {
			protected void answer(Window dialog) {
				JTable edit = table(dialog);
				// Column 1 holds the titles, and the rows are the two files in order.
				edit.getModel().setValueAt("Edited One", 0, 1);
				edit.getModel().setValueAt("Edited Two", 1, 1);
				press(dialog, "Save");
			}
		};
		run(saved);
		String[] names = saved.getFile().list();
		Arrays.sort(names);
		// After sorting, the four 00- files come first, so indices 4 and 5 are the tracks. They
		// get single-disk, two-digit numbers and the edited titles.
		assertEquals("01-the_orbital_band-edited_one.mp3|02-the_orbital_band-edited_two.mp3", names[4] + "|" + names[5]);
	}

	/**
	 * The table of the files' titles: one row a file.
	 */
	private static JTable table(Container container) {
		// Returns the first JTable with exactly two rows, one per file of these albums, searching
		// nested containers depth first.
		for (Component component : container.getComponents()) {
			if (component instanceof JTable && ((JTable) component).getRowCount() == 2) {
				return (JTable) component;
			}
			JTable inside = component instanceof Container ? table((Container) component) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	@Test
	public void formatsAndAttributesOfThePage() throws Exception {
		// The italic "Promo" in the format text becomes an attribute, and CD is left as the only
		// format.
		ReleaseInfo info = download("2001", "2 x CD, Limited Edition", "CD, Album, <i>Promo</i>, Promo", "Limited to 500", "Only");
		assertEquals("[CD]", info.getFormats().toString());
		assertEquals("[Promo]", info.getAttributes().toString());

		info = download("2002", "2 x CD, Limited Edition", "Vinyl, 12\", Unofficial<br/>CD, Maxi-Single", "Limited to 500", "Only");
		// Two formats separated by <br/>: the 12-inch vinyl keeps its size as its format, "CD,
		// Maxi-Single" becomes CDM, and Unofficial maps to BOOTLEG.
		assertEquals("[12\", CDM]", info.getFormats().toString());
		assertEquals("[" + ReleaseAttribute.BOOTLEG + "]", info.getAttributes().toString());
	}

	@Test
	public void everyImageOfAPageWithoutAnImagesPage() throws Exception {
		DownloadedContext context = new DownloadedContext();
		// The link to a separate images page is replaced by two inline images. Without that page,
		// each image address on the release page is collected, in page order.
		download(context, "2004", "<a href=\"/viewimages?release=1001\">More images</a>",
				"<img src=\"http://www.discogs.com/image/R-2004-1-1.jpg\"><img src=\"http://www.discogs.com/image/R-2004-1-2.jpg\">");
		assertEquals(Arrays.asList("http://www.discogs.com/image/R-2004-1-1.jpg", "http://www.discogs.com/image/R-2004-1-2.jpg"),
				context.getImages());
	}

	@Test
	public void disksAndLongTrackNumbersOfThePage() throws Exception {
		// Positions A1, B12 and CD2-3 replace the plain disk-track numbers. The long format is
		// reported, B12 is kept whole, and CD2-3 is placed on disk 002 as number 3.
		ReleaseInfo info = download("2003", "\"pos\">1-1<", "\"pos\">A1<", "\"pos\">1-2<", "\"pos\">B12<", "\"pos\">2-1<",
				"\"pos\">CD2-3<");
		assertTrue(info.isLongTrackNrFormat());
		assertEquals("[001, 002]", info.getDisks().keySet().toString());
		assertEquals("B12", info.getTrackInfo(1).getTrackNo());
		assertEquals("3", info.getTrackInfo(2).getTrackNo());
	}

	@Test
	public void missingFieldsOfThePageAreErrors() {
		// Each case renames the marker the parser looks for, so that field cannot be found. The
		// tracks message still names the artist and release that were parsed.
		assertFails("Could not extract artist name/release title", "3001", "<h1 class=\"releaseTitle\">", "<h2>");
		assertFails("Could not extract label", "3002", "Label:", "Publisher:");
		assertFails("Could not extract catalog", "3003", "Catalog#:", "Number:");
		assertFails("Could not extract format", "3004", "Format:", "Medium:");
		assertFails("Could not extract tracks for 'The Orbital Band - Blue & Green Album'", "3005", "<td class=\"pos\">", "<td class=\"pos\">Side ");
	}
}
