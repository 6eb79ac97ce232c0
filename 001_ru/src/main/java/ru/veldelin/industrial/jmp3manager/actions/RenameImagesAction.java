/*
 * Renames every jpg, jpeg, gif, png or bmp image in the directory to the support file name,
 * keeping each file's own extension.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class RenameImagesAction extends AbstractModelAction {

	private static final Logger log = Logger.getLogger(RenameImagesAction.class);

	public String getName() {
		return "Renaming images...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {

		File[] files = listFiles(directory.getFile(), "(?i).*\\.(jpg|jpeg|gif|png|bmp)");
		int number = 1;
		for (File file : files) {
			// The filter guarantees a dot, so the extension, including its original case, is taken
			// from the last dot on.
			String extension = file.getName().substring(file.getName().lastIndexOf("."));
			// A single image gets the plain name, while several are numbered in sorted order; for
			// example, three images become name-1.jpg, name-2.png and name-3.jpg.
			String newName = AppPatterns.getSupportFilename(model) + (files.length == 1 ? "" : "-" + number++) + extension;
			File newFile = new File(file.getParent(), newName);
			log.info(newFile);
			// A failed rename stops the action with an error naming the directory; images renamed
			// before it keep their new names.
			if (!file.renameTo(newFile)) {
				throw new Exception(String.format("%s: could not rename %s to %s", directory.getFile().getName(), file.getName(), newName));
			}
		}
	}
}
