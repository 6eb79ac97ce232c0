/*
 * Renames the release directory to the name AppPatterns builds from the model, after the user
 * shortens it if it is over the length limit. It then updates the Directory object so that later
 * actions work on the new path.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class RenameDirectoryAction extends AbstractModelAction {

	private static final Logger log = Logger.getLogger(RenameDirectoryAction.class);

	public String getName() {
		return "Renaming directory...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {
		String directoryName = AppPatterns.getDirectoryName(model);
		directoryName = checkFilenameLength(directoryName);
		// Only the last path element changes; the directory stays under the same parent.
		File newDir = new File(directory.getFile().getParent(), directoryName);
		log.info("Renaming directory to: " + newDir);
		// The Directory object is updated only on success. A failed rename throws and leaves the
		// old path recorded.
		if (directory.getFile().renameTo(newDir)) {
			directory.setFile(newDir);
			directory.setDirectory(newDir.getName());
		} else {
			throw new IllegalStateException("Could not rename directory: " + directory.getFile());
		}
	}

}
