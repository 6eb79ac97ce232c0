/*
 * Runs the renamer end to end on temporary album folders, built from generated silent mp3 files
 * with ID3v2.3 tags. The test then checks the resulting file names, the playlist and checksum
 * contents, and the messages given for bad arguments. Two tests call single steps directly with a
 * fresh Context, covering track prefixes, untagged files and a second info file. Output of
 * Main.main is captured through Printed, so each test sees only its own run's text.
 */
package ru.veldelin.industrial.jrenamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.Printed;
import ru.veldelin.industrial.TestMedia;
import ru.veldelin.industrial.jrenamer.steps.Mp3FilesRenamer;
import ru.veldelin.industrial.jrenamer.steps.NFORenamer;

public class MainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Twenty 128 kbit/s frames. With a null artist no tag is written, which gives an untagged
	 * file.
	 */
	private static File mp3(File dir, String name, String artist, String title, int track) throws Exception {
		File file = TestMedia.mp3(new File(dir, name), 20, 128);
		if (artist != null) {
			ID3V2_3_0Tag tag = new ID3V2_3_0Tag();
			tag.setArtist(artist);
			tag.setTitle(title);
			tag.setTrackNumber(track);
			MP3File mp3 = new MP3File(file);
			mp3.setID3Tag(tag);
			mp3.sync();
		}
		return file;
	}

	/**
	 * The order of dir.list is not fixed, so names are sorted before being compared with expected
	 * arrays.
	 */
	private static String[] sorted(File dir) {
		String[] names = dir.list();
		Arrays.sort(names);
		return names;
	}

	private static String main(String... args) throws Exception {
		return Printed.by(() -> Main.main(args));
	}

	@Test
	public void renamesEachAlbumFolder() throws Exception {
		File album = tmp.newFolder("Albums", "Band - Album");
		mp3(album, "track one.mp3", "The Band", "Why?", 3);
		mp3(album, "02.mp3", "The Band", "Two", 12);
		Files.write(new File(album, "Cover Front.JPG").toPath(), new byte[] {1});
		Files.write(new File(album, "info.nfo").toPath(), new byte[] {2});
		File other = tmp.newFolder("Albums", "Other");
		mp3(other, "a.mp3", "X", "Y", 1);

		// Main gets the parent folder, so the names checked below show that each subfolder is
		// processed as its own album.
		main(album.getParent());

		// Traced: track 3, "The Band", "Why?" becomes "03-the_band-why_.mp3", with the number
		// padded to two digits, lower case, and space and '?' turned into '_'. The folder text
		// keeps "band - album".
		assertArrayEquals(new String[] {"00-band - album-cover_front.jpg", "00-band - album.m3u", "00-band - album.nfo",
				"00-band - album.sfv", "03-the_band-why_.mp3", "12-the_band-two.mp3"}, sorted(album));
		List<String> playlist = Files.readAllLines(new File(album, "00-band - album.m3u").toPath());
		assertEquals(2, playlist.size());
		assertTrue(playlist.containsAll(Arrays.asList("03-the_band-why_.mp3", "12-the_band-two.mp3")));
		List<String> sfv = Files.readAllLines(new File(album, "00-band - album.sfv").toPath());
		CRC32 crc = new CRC32();
		crc.update(Files.readAllBytes(new File(album, "03-the_band-why_.mp3").toPath()));
		// One CRC32 over the whole file must equal the chunked CRC written by SFVCreator. The list
		// is the failure message.
		assertTrue(sfv.toString(), sfv.contains("03-the_band-why_.mp3 " + String.format("%08x", crc.getValue())));
		// The ';' line and a blank line, plus one line per renamed mp3, give 4.
		assertEquals(4, sfv.size());
		// "Other" has no picture or info file, so only the playlist, the sfv and the track appear.
		assertArrayEquals(new String[] {"00-other.m3u", "00-other.sfv", "01-x-y.mp3"}, sorted(other));
	}

	@Test
	public void refusesWhatIsNotAFolder() throws Exception {
		File file = tmp.newFile("a.mp3");
		assertTrue(main().contains("Please specify directory to work with"));
		assertTrue(main(file.getPath()).contains("Don't fool me - this is not a directory"));
		// Neither refusal may create, rename or delete anything.
		assertArrayEquals(new String[] {"a.mp3"}, sorted(tmp.getRoot()));
	}

	@Test
	public void namesKeepLetterAndThreeDigitPrefixesAndSkipUntaggedFiles() throws Exception {
		File album = tmp.newFolder("album");
		mp3(album, "b1 intro.mp3", "Band", "Intro", 1);
		mp3(album, "105 song.mp3", "Band", "Song", 5);
		mp3(album, "untagged.mp3", null, null, 0);
		Context context = new Context();

		new Mp3FilesRenamer().execute(album, context);

		// The prefixes "b1" and "105" from the old names win over tag tracks 1 and 5. The untagged
		// file keeps its name and is left out of context.getFiles().
		assertArrayEquals(new String[] {"105-band-song.mp3", "b1-band-intro.mp3", "untagged.mp3"}, sorted(album));
		assertEquals(2, context.getFiles().size());
	}

	@Test
	public void aSecondNfoOrTxtKeepsItsName() throws Exception {
		File album = tmp.newFolder("album");
		Files.write(new File(album, "info.nfo").toPath(), new byte[] {2});
		Files.write(new File(album, "notes.txt").toPath(), new byte[] {3});
		Context context = new Context();
		context.setText("album");

		new NFORenamer().execute(album, context);

		String[] names = sorted(album);
		// One of the two files must now be "00-album.nfo", which sorts first.
		assertEquals(Arrays.toString(names), "00-album.nfo", names[0]);
		// Contents 2 and 3 summing to 5 shows both files survive unmerged, whichever one got the
		// new name.
		assertEquals(5, Files.readAllBytes(new File(album, names[0]).toPath())[0]
				+ Files.readAllBytes(new File(album, names[1]).toPath())[0]);
	}
}
