/*
 * Regenerates the directory's SFV checksum file. Existing .sfv files are deleted, then a new file
 * named by AppPatterns.getSupportFilename gets a comment header, a blank line and one CRC32 line
 * for each mp3 file in sorted order.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.zip.CRC32;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class CreateSfvAction extends AbstractModelAction {

	private static final Logger log = Logger.getLogger(CreateSfvAction.class);

	private static final String SFV_EXTENSION = ".sfv";

	public String getName() {
		return "Creating SFV...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {
		File[] files = listFiles(directory.getFile(), "(?i).*\\.sfv");
		for (File file : files) {
			file.delete();
		}

		files = listFiles(directory.getFile());

		File sfvFile = new File(directory.getFile(), AppPatterns.getSupportFilename(model) + SFV_EXTENSION);
		log.info("Writing sfv: " + sfvFile.getName());
		FileWriter writer = new FileWriter(sfvFile);
		// A leading ';' marks a comment line in SFV, and the blank line separates the header from
		// the entries; every line uses the platform line separator.
		writer.write("; Created by Lic's JMp3Manager" + System.getProperty("line.separator"));
		writer.write(System.getProperty("line.separator"));
		for (File file : files) {
			// A fresh CRC32 for each file, so each value covers that file alone.
			CRC32 crc = new CRC32();
			BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file));
			// Reads in chunks of at most 10 KiB, sized from available(). For example, a
			// 25,000-byte file is read as 10,240, 10,240 and 4,520 bytes, and each chunk is fed to
			// the checksum.
			while (stream.available() > 0) {
				byte[] buffer = new byte[stream.available() > 10 * 1024 ? 10 * 1024 : stream.available()];
				stream.read(buffer);
				crc.update(buffer);
			}
			// Each line holds the file name, a space, and the CRC32 value in eight lower-case hex digits.
			writer.write(file.getName() + " " + String.format("%08x", crc.getValue()) + System.getProperty("line.separator"));
			stream.close();
		}
		writer.close();
	}
}
