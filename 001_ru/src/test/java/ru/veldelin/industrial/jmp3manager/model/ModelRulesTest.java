/*
 * Checks model rules that other code depends on. A Directory survives serialization inside
 * CurrentStateModel and is found again by its folder alone. Tracks spread over several disks are
 * indexed and named in disk-key order. The nfo text lays out the release fields and then each
 * disk's tracks.
 */
package ru.veldelin.industrial.jmp3manager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ru.veldelin.industrial.jmp3manager.ui.CurrentStateModel;

public class ModelRulesTest {

	/**
	 * Every track lasts one minute, so each nfo track line ends in "(1:00)".
	 */
	private static TrackInfo track(String number, String artist, String title) {
		return new TrackInfo(number, new ArtistModel(artist), title, "1:00");
	}

	private static ReleaseInfo twoDisks() {
		ReleaseInfo info = new ReleaseInfo();
		info.setArtist(new ArtistModel("Band"));
		info.setRelease(new TitleModel("Album"));
		info.setLabel(new LabelModel("Label"));
		info.setCatalog(new TitleModel("CAT 1"));
		info.addFormat(new Format("CD", 2));
		info.setCredits("Mixed By - Someone");
		info.setNotes("Notes here.");
		DiskInfo first = new DiskInfo();
		first.getTracks().add(track("1", "Band", "One"));
		first.getTracks().add(track("2", "Guest", "Two"));
		DiskInfo second = new DiskInfo();
		second.getTracks().add(track("1", "Band", "Three"));
		// Putting "002" before "001" lets the tests tell key order apart from insertion order.
		info.getDisks().put("002", second);
		info.getDisks().put("001", first);
		return info;
	}

	@Test
	public void directoryOfTheSameFolderIsFoundAfterARescanAndARestart() throws Exception {
		Directory saved = new Directory();
		saved.setFile(new File("/music/Album"));
		saved.setDirectory("Album");
		saved.setLink("http://www.valvivia.com/release/1");
		saved.setActive(true);
		List<Directory> model = new ArrayList<Directory>();
		model.add(saved);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new CurrentStateModel(model, "/music"));
		CurrentStateModel restored = (CurrentStateModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Directory rescanned = new Directory();
		rescanned.setFile(new File("/music/Album"));
		rescanned.setDirectory("Album");
		// Only the file and name are set, with no link or active flag, yet indexOf still finds the
		// saved entry because equals compares files alone.
		int index = restored.getModel().indexOf(rescanned);
		assertEquals(0, index);
		assertEquals("http://www.valvivia.com/release/1", restored.getModel().get(index).getLink());
		assertTrue(restored.getModel().get(index).isActive());
		// A different folder does not match, even though the directory name is still "Album".
		rescanned.setFile(new File("/music/Other"));
		assertFalse(restored.getModel().contains(rescanned));
	}

	@Test
	public void tracksAreIndexedAcrossDisksInKeyOrder() {
		ReleaseInfo info = twoDisks();
		assertEquals(3, info.getTracksCount());
		// The index runs across disks from zero: 0 and 1 are the tracks of disk 001, so 2 is the
		// first track of disk 002.
		assertEquals("Three", info.getTrackInfo(2).getTitle());
		// The name is the disk digit, a two-digit track number, then the lowercase artist and
		// title joined by hyphens: disk 1, track 2, Guest, Two gives 102-guest-two.mp3.
		assertEquals("102-guest-two.mp3", info.getTrackTitle(1));
		assertEquals("201-band-three.mp3", info.getTrackTitle(2));
		try {
			info.getTrackTitle(3);
			fail("a fourth track was named");
		} catch (IllegalArgumentException e) {
			assertEquals("Wrong track index", e.getMessage());
		}
	}

	@Test
	public void nfoListsTheReleaseAndEveryDisk() {
		String br = System.getProperty("line.separator");
		String nfo = twoDisks().getNfo();
		// The format puts the count before the medium, so 2 and CD give "2 x CD".
		assertTrue(nfo, nfo.startsWith("Artist: ...........  Band" + br + "Release: ..........  Album" + br
				+ "Label: ............  Label" + br + "CatalogNr: ........  CAT 1" + br + "Format: ...........  2 x CD" + br));
		assertTrue(nfo, nfo.contains("Credits:" + br + "Mixed By - Someone" + br + br + "Notes:" + br + "Notes here." + br));
		// A blank line separates the disks, and numbering starts again at 1 on the second disk.
		assertTrue(nfo, nfo.contains("  1. Band - One (1:00)" + br + "  2. Guest - Two (1:00)" + br + br + "  1. Three (1:00)" + br));
	}
}
