/*
 * Exercises the path for an album folder whose link is empty. Dialog chooses a retriever that
 * reads the MP3s' own tags through a TagsDialog, and its actions then rename, retag and document
 * the album. A daemon DialogAnswers thread presses a button of that dialog so getArtistData can
 * return. The tests check the renamed folder and files, the playlist, the nfo, both ID3 tag
 * versions, and that Cancel leaves the folder untouched.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.DialogAnswers;
import ru.veldelin.industrial.TestMedia;
import ru.veldelin.industrial.jmp3manager.exec.DataRetriever;
import ru.veldelin.industrial.jmp3manager.exec.ModelAction;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;

/**
 * An album without a link: the tags retriever and its actions, as Dialog joins them.
 */
public class TagsJobTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes an MP3 with a version 2.3 tag. The accented artist shows that file names fold "Café"
	 * to "cafe" while the tags keep the accent.
	 */
	private static void tagged(File file, String title) throws Exception {
		TestMedia.mp3(file, 50, 128);
		ID3V2_3_0Tag tag = new ID3V2_3_0Tag();
		tag.setArtist("Café Band");
		tag.setAlbum("Album");
		tag.setTitle(title);
		tag.setYear(2003);
		tag.setGenre("Ambient");
		MP3File mp3 = new MP3File(file);
		mp3.setID3Tag(tag);
		mp3.sync();
	}

	/**
	 * Does the same with only a version 1 tag, whose year is given as text.
	 */
	private static void v1Tagged(File file, String title) throws Exception {
		TestMedia.mp3(file, 50, 128);
		ID3V1Tag tag = new ID3V1Tag();
		tag.setArtist("Ash Choir");
		tag.setAlbum("Old Tape");
		tag.setTitle(title);
		tag.setYear("1989");
		MP3File mp3 = new MP3File(file);
		mp3.setID3Tag(tag);
		mp3.sync();
	}

	private static Directory directory(File file) {
		Directory directory = new Directory();
		directory.setFile(file);
		directory.setDirectory(file.getName());
		// The link is set to an empty string, the case of an album with no release page.
		directory.setLink("");
		return directory;
	}

	/**
	 * The answering thread is started before getArtistData, so it is already polling when the
	 * TagsDialog appears. The button text decides whether the tags are saved or cancelled.
	 */
	private static ReleaseInfo retrieve(DataRetriever retriever, Directory directory, final String button) throws Exception {
		new DialogAnswers(TagsDialog.class) {
			protected void answer(Window dialog) {
				press(dialog, button);
			}
		};
		return retriever.getArtistData(directory);
	}

	/**
	 * Saves the tags dialog as it fills itself and performs every action, as Dialog's Start does.
	 */
	private static DataRetriever saved(Directory directory) throws Exception {
		DataRetriever retriever = Dialog.getDataRetriever(directory);
		ReleaseInfo info = retrieve(retriever, directory, "Save");
		for (ModelAction action : retriever.getActions()) {
			action.perform(directory, info);
		}
		return retriever;
	}

	@Test
	public void savedTagsRenameAndTagTheAlbum() throws Exception {
		File album = tmp.newFolder("music", "Album A");
		tagged(new File(album, "2 b.mp3"), "Second");
		// The files are created out of name order, yet "First", from "1 a.mp3", is numbered 01.
		tagged(new File(album, "1 a.mp3"), "First");
		// The lone image is renamed like the other 00- files and keeps its upper-case extension.
		Files.write(new File(album, "Cover.JPG").toPath(), new byte[] {1});
		Directory directory = directory(album);
		DataRetriever retriever = saved(directory);

		// "Café" is folded to "cafe", and the empty label shows as ".." between the hyphens.
		File renamed = new File(album.getParentFile(), "cafe_band-album-..-2003");
		assertEquals(renamed, directory.getFile());
		String[] names = renamed.list();
		Arrays.sort(names);
		// A single disk gives two-digit prefixes with no disk digit.
		assertArrayEquals(new String[] {"00-cafe_band-album-..-2003.JPG", "00-cafe_band-album-..-2003.m3u",
				"00-cafe_band-album-..-2003.nfo", "00-cafe_band-album-..-2003.sfv", "01-cafe_band-first.mp3",
				"02-cafe_band-second.mp3"}, names);
		List<String> playlist = Files.readAllLines(new File(renamed, "00-cafe_band-album-..-2003.m3u").toPath());
		// The playlist holds the tracks' new names in track order, one per line.
		assertEquals(Arrays.asList("01-cafe_band-first.mp3", "02-cafe_band-second.mp3"), playlist);
		assertTrue(new String(Files.readAllBytes(new File(renamed, "00-cafe_band-album-..-2003.nfo").toPath()), "ISO-8859-1")
				.contains("  2. Second"));

		MP3File second = new MP3File(new File(renamed, "02-cafe_band-second.mp3"));
		ID3V2_3_0Tag v2 = (ID3V2_3_0Tag) second.getID3V2Tag();
		// The tag keeps the accented artist and gets track number 2. With no label and no catalog,
		// the comment is "Lbl: C:".
		assertEquals("Café Band|Album|Second|2003|2|Ambient|Lbl: C:", v2.getArtist() + "|" + v2.getAlbum() + "|"
				+ v2.getTitle() + "|" + v2.getYear() + "|" + v2.getTrackNumber() + "|" + v2.getGenre() + "|" + v2.getComment());
		ID3V1Tag v1 = second.getID3V1Tag();
		// A version 1 tag is written as well, holding the album, title and year.
		assertEquals("Album|Second|2003", v1.getAlbum() + "|" + v1.getTitle() + "|" + v1.getYear());

		// The tags read back through the retriever give the same release.
		ReleaseInfo info = retrieve(retriever, directory, "Save");
		// Reading back gives the same release, and the second track's title sits at index 1.
		assertEquals("Café Band|Album|2003|Ambient|Second", info.getArtist() + "|" + info.getRelease() + "|" + info.getYear()
				+ "|" + info.getStyle() + "|" + info.getTrackInfo(1).getTitle());
	}

	@Test
	public void savedTagsOfID3v1OnlyFilesKeepTheirArtist() throws Exception {
		File album = tmp.newFolder("music", "old tape");
		v1Tagged(new File(album, "a.mp3"), "Side 1");
		v1Tagged(new File(album, "b.mp3"), "Side 2");
		// The artist of the version 1 tags becomes the artist of both tag versions after the save.
		saved(directory(album));

		File renamed = new File(album.getParentFile(), "ash_choir-old_tape-..-1989");
		assertTrue(new File(renamed, "01-ash_choir-side_1.mp3").exists());
		MP3File second = new MP3File(new File(renamed, "02-ash_choir-side_2.mp3"));
		assertEquals("Ash Choir|Ash Choir", ((ID3V2_3_0Tag) second.getID3V2Tag()).getArtist() + "|" + second.getID3V1Tag().getArtist());
	}

	@Test
	public void aSecondNfoOrTxtKeepsItsName() throws Exception {
		File album = tmp.newFolder("music", "old tape");
		v1Tagged(new File(album, "a.mp3"), "Side 1");
		// The existing .nfo, not a generated one, ends up under the 00- nfo name with its byte
		// intact, while notes.txt keeps its own name.
		Files.write(new File(album, "info.nfo").toPath(), new byte[] {1});
		Files.write(new File(album, "notes.txt").toPath(), new byte[] {2});
		saved(directory(album));

		File renamed = new File(album.getParentFile(), "ash_choir-old_tape-..-1989");
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(renamed, "00-ash_choir-old_tape-..-1989.nfo").toPath()));
		assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(renamed, "notes.txt").toPath()));
	}

	@Test
	public void cancelledTagsLeaveTheAlbum() throws Exception {
		File album = tmp.newFolder("music", "Album B");
		v1Tagged(new File(album, "a.mp3"), "Track A");
		Directory directory = directory(album);
		try {
			// Cancel makes getArtistData throw before any action is performed.
			retrieve(Dialog.getDataRetriever(directory), directory, "Cancel");
			fail("cancelled tags went on");
		} catch (Exception e) {
			assertEquals("Working with release was cancelled by user", e.getMessage());
		}
		// The folder still holds only its one file, under its old name.
		assertArrayEquals(new String[] {"a.mp3"}, album.list());
	}
}
