package ru.veldelin.industrial;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test data: silent MPEG-1 Layer III streams at 44.1 kHz, which the tag and frame readers take for
 * real mp3 files.
 */
public final class TestMedia {
	private static final int[] BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

	private TestMedia() {
	}

	/**
	 * One frame of the given bitrate in kbit/s, stereo, no padding.
	 */
	public static byte[] frame(int kbps) {
		int index = 0;
		while (BITRATES[index] != kbps) {
			index++;
		}
		byte[] frame = new byte[144 * kbps * 1000 / 44100];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) (index << 4);
		return frame;
	}

	/**
	 * Frames of the given bitrates in turn, repeated until count frames are written.
	 */
	public static File mp3(File file, int count, int... kbps) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int i = 0; i < count; i++) {
			data.write(frame(kbps[i % kbps.length]));
		}
		FileOutputStream out = new FileOutputStream(file);
		out.write(data.toByteArray());
		out.close();
		return file;
	}
}
