/*
 * Checks MP3FileInfo on MPEG frames generated by TestMedia, on a VBR file from the test resources,
 * and on a file with no frames. It also checks that MP3Info reads back an ID3v2.3 artist written
 * with JID3.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.TestMedia;

public class MP3FileInfoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void constantBitrateFrames() throws Exception {
		MP3FileInfo info = new MP3FileInfo();
		// 1000 frames at 128 kbit/s give 26 whole seconds, and equal bitrates mean CBR.
		assertTrue(info.readMP3Information(TestMedia.mp3(tmp.newFile(), 1000, 128)));
		assertEquals(128, info.getBitrate());
		assertEquals(26, info.getLength());
		assertFalse(info.isVBR());
	}

	@Test
	public void variableBitrateFramesWithoutHeaderAreAveraged() throws Exception {
		MP3FileInfo info = new MP3FileInfo();
		// Frames of differing bitrates without a Xing or VBRI header are averaged. Integer
		// division truncates a mean near 234.6 to 234, and the length is still 26 s because frame
		// durations do not depend on bitrate.
		assertTrue(info.readMP3Information(TestMedia.mp3(tmp.newFile(), 1000, 128, 256, 320)));
		assertEquals(234, info.getBitrate());
		assertEquals(26, info.getLength());
		assertTrue(info.isVBR());
	}

	@Test
	public void variableBitrateFromTheXingHeader() throws Exception {
		File file = tmp.newFile();
		// The resource carries a header with whole-stream values, so only a loose bitrate range is
		// checked.
		Files.copy(getClass().getResourceAsStream("/ru/veldelin/industrial/jmp3catalog/vbr.mp3"), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		MP3FileInfo info = new MP3FileInfo();
		assertTrue(info.readMP3Information(file));
		assertTrue(info.isVBR());
		assertEquals(1, info.getLength());
		assertTrue(String.valueOf(info.getBitrate()), info.getBitrate() > 8 && info.getBitrate() < 64);
	}

	@Test
	public void noFramesIsNoInformation() throws Exception {
		File file = tmp.newFile();
		// Text with no MPEG frame gives false instead of an exception.
		Files.write(file.toPath(), "not an mp3 at all".getBytes());
		assertFalse(new MP3FileInfo().readMP3Information(file));
	}

	@Test
	public void unicodeArtistIsKept() throws Exception {
		File file = TestMedia.mp3(tmp.newFile("a.mp3"), 100, 128);
		ID3V2_3_0Tag tag = new ID3V2_3_0Tag();
		// A non-Latin artist name written with Unicode escapes must come back unchanged through
		// MP3Info.
		tag.setArtist("\u041a\u0438\u043d\u043e");
		MP3File mp3 = new MP3File(file);
		mp3.setID3Tag(tag);
		mp3.sync();
		assertEquals("\u041a\u0438\u043d\u043e", new MP3Info(file.getPath()).getArtist());
	}
}
