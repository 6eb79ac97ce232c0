/*
 * Rebuilds the directory's m3u playlist. It deletes every existing .m3u file, then writes a new
 * one, named by AppPatterns.getSupportFilename, that lists the mp3 file names in sorted order.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;
import java.io.FileWriter;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class CreatePlaylistAction extends AbstractModelAction {

	private static final Logger log = Logger.getLogger(CreatePlaylistAction.class);
	private static final String M3U_EXTENSION = ".m3u";

	public String getName() {
		return "Creating paylist...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {

		// Old playlists are removed first so that only the new one remains, even when the support
		// name has changed since they were written.
		File[] files = listFiles(directory.getFile(), "(?i).*\\.m3u");
		for (File file : files) {
			file.delete();
		}

		files = listFiles(directory.getFile());

		File m3uFile = new File(directory.getFile(), AppPatterns.getSupportFilename(model) + M3U_EXTENSION);
		log.info("Writing m3u: " + m3uFile.getName());
		FileWriter writer = new FileWriter(m3uFile);
		// Entries are bare file names without the directory path, each ended by "\n" on every
		// platform.
		for (File file : files) {
			writer.write(file.getName() + "\n");
		}
		writer.close();
	}

}
