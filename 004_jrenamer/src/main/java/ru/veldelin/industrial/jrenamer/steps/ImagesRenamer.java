/*
 * Renames each jpg, jpeg, gif, png or bmp file in the folder, matched without regard to case, to
 * 00-<folder text>- followed by its own name with spaces turned to underscores and lowercased.
 */
package ru.veldelin.industrial.jrenamer.steps;

import java.io.File;
import java.io.FilenameFilter;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Step;

public class ImagesRenamer implements Step {

	@Override
	public void execute(File folder, Context context) {
		for (File file : folder.listFiles(new FilenameFilter(){
			@Override
			public boolean accept(File dir, String name) {
				if(name.toLowerCase().endsWith(".jpg")){
					return true;
				}
				if(name.toLowerCase().endsWith(".jpeg")){
					return true;
				}
				if(name.toLowerCase().endsWith(".gif")){
					return true;
				}
				if(name.toLowerCase().endsWith(".png")){
					return true;
				}
				if(name.toLowerCase().endsWith(".bmp")){
					return true;
				}
				return false;
			}			
		})) {
			// Stripping the prefix before adding it keeps a rerun from doubling it: with text
			// album, Cover Art.JPG becomes 00-album-cover_art.jpg, and a second run yields the
			// same name.
			String prefix = "00-" + context.getText() + "-";
			File target = new File(file.getParent() + File.separator
					+ prefix
					+ file.getName().replace(prefix, "").replaceAll(" ", "_").toLowerCase());
			System.out.println(target);
			file.renameTo(target);
		}
	}
}
