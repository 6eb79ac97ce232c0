/*
 * Runs the JMp3Catalog console program on album folders built in a temporary folder and checks its
 * CSV report line by line. Once before the tests, the run folder's parser.ini is copied into the
 * working directory and any saved settings.ini and settings.cfg are deleted. Each album folder
 * gets a generated 01.mp3 with an ID3v2.3 tag from TestMedia and JID3. Program output is captured
 * with Printed.by so that its messages can be checked as well.
 */
package ru.veldelin.industrial.jmp3catalog.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.Printed;
import ru.veldelin.industrial.TestMedia;

/**
 * JMp3Catalog from the console, with the run folder's parser.ini.
 */
public class Mp3CatalogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void runFolder() throws Exception {
		Files.copy(Paths.get(System.getProperty("project.root"), "003_jmp3catalog/run/parser.ini"), Paths.get("parser.ini"),
				StandardCopyOption.REPLACE_EXISTING);
		new File("settings.ini").delete();
		new File("settings.cfg").delete();
	}

	private File album(String name) throws Exception {
		// Creates music/<name> under the temporary root, and the music folder is what the console
		// run scans.
		return tmp.newFolder("music", name);
	}

	/**
	 * Writes 01.mp3 with the given number of frames and bitrates through TestMedia, then tags it
	 * with artist, album, year and genre. The tagged data is what the report shows for those
	 * columns.
	 */
	private static void mp3(File dir, String artist, String album, int year, String genre, int frames, int... kbps) throws Exception {
		File file = TestMedia.mp3(new File(dir, "01.mp3"), frames, kbps);
		ID3V2_3_0Tag tag = new ID3V2_3_0Tag();
		tag.setArtist(artist);
		tag.setAlbum(album);
		tag.setYear(year);
		tag.setGenre(genre);
		MP3File mp3 = new MP3File(file);
		mp3.setID3Tag(tag);
		mp3.sync();
	}

	private static String run(String... args) throws Exception {
		return Printed.by(() -> Mp3Catalog.main(args));
	}

	@Test
	public void consoleCataloguesAlbumFolders() throws Exception {
		File band = album("The Band - First Album (2001)");
		mp3(band, "the band", "First Album", 2001, "Rock", 1000, 192);
		Files.write(new File(band, "band.nfo").toPath(),
				"Label: warp records\r\nCat#: warp 123\r\nLimited to 500 copies\r\n".getBytes("cp1252"));
		Files.write(new File(band, "cover.jpg").toPath(), new byte[] {1});
		// The CD1 and CD2 folders of one release end up as a single report line with Origin 2xCD,
		// so five folders give four lines.
		mp3(album("Double - Set (2003) CD1"), "Double", "Set", 2003, "Jazz", 100, 128);
		mp3(album("Double - Set (2003) CD2"), "Double", "Set", 2003, "Jazz", 100, 128);
		// Frames of 128 and 256 kbit/s make the file VBR with their mean, shown as "VBR 192". The
		// folder name's "(Promo)" becomes the comment, and the tag's "Third - Bonus Disc" becomes
		// "Third [Bonus Disc]".
		mp3(album("Vbr - Third - Bonus Disc (2005) (Promo)"), "Vbr", "Third - Bonus Disc", 2005, "Electronic", 100, 128, 256);
		File ogg = album("Ogg Artist - Ogg Album (2004)");
		Files.copy(getClass().getResourceAsStream("/ru/veldelin/industrial/jmp3catalog/album.ogg"), new File(ogg, "a.ogg").toPath());
		String report = new File(tmp.getRoot(), "report").getPath();

		// -s names the folder to scan, -i the ID column value, -n the report path without
		// extension and -r the format, so the report is written as report.csv.
		String output = run("-s", new File(tmp.getRoot(), "music").getPath(), "-i", "ID1", "-n", report, "-r", "csv");

		assertTrue(output, output.contains("Finished with 0 errors"));
		List<String> lines = Files.readAllLines(Paths.get(report + ".csv"));
		// Four lines means the CSV has no header row.
		assertEquals(4, lines.size());
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// The tag's "the band" comes out as "Band, The", quoted because of the comma. A single
		// disk of 0:00:26 counts as CDEP. The lines are ordered Band, Double, Ogg, Vbr.
		assertEquals("\"Band, The\",First Album,CDEP,2001,Warp,WARP123,0:00:26,CBR 192,0.60,ID1,Limited edition x500,Rock,  +  ,  +  ,    ,"
				+ date + "," + band.getAbsolutePath(), lines.get(0));
		assertTrue(lines.get(1), lines.get(1).startsWith("Double,Set,2xCD,2003,,,0:00:04,CBR 128,0.08,ID1,,Jazz,"));
		assertTrue(lines.get(2), lines.get(2).startsWith("Ogg Artist,Ogg Album,CDEP,2004,,,0:00:01,OGG / 9,0.00,ID1,,Ambient,"));
		assertTrue(lines.get(3), lines.get(3).startsWith("Vbr,Third [Bonus Disc],CDEP,2005,,,0:00:02,VBR 192,0.06,ID1,Promo,Electronic,"));
	}

	@Test
	public void consoleUsageAndMissingValues() throws Exception {
		// "-?" prints the usage text, and "-n" given as the last argument with no value is
		// reported by the key's name.
		assertTrue(run("-?").contains("Usage: ProgName keys"));
		String output = run("-s", tmp.getRoot().getPath(), "-n");
		assertTrue(output, output.contains("Value for key is missing: -n"));
	}
}
