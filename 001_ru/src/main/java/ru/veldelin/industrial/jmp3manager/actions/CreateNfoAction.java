package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.exec.ModelAction;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;

public class CreateNfoAction extends AbstractModelAction implements ModelAction {

	private static final Logger log = Logger.getLogger(CreateNfoAction.class);


	public String getName() {
		return "Creating nfo for the release...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {
		File[] files = listFiles(directory.getFile(), "(?i).*\\.(nfo|txt)");
		// Existing .nfo or .txt files are renamed to the support name; once it is taken, the others
		// keep their names, so none is overwritten. A new nfo is written from the model only when
		// none exist.
		if ((files != null) && (files.length > 0)) {
			for (File file : files) {
				File newFile = new File(directory.getFile(), AppPatterns.getSupportFilename(model) + ".nfo");
				if (!newFile.exists()) {
					log.info("Renaming nfo: " + newFile);
					file.renameTo(newFile);
				}
			}
		} else {
			File newFile = new File(directory.getFile(), AppPatterns.getSupportFilename(model) + ".nfo");
			log.info("Creating nfo: " + newFile);
			// Written as ISO-8859-1, so characters outside Latin-1 are replaced in the output.
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(newFile), "iso-8859-1");
			writer.write(model.getNfo());
			writer.close();
		}
	}
}
