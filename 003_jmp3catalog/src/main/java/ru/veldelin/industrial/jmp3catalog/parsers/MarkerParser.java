/*
 * Detects companion files in a directory and sets three true/false columns: Images for picture
 * files, Info for txt, nfo or info files, and Sfv for sfv files. Each check lists the directory's
 * entries whose lower-cased absolute path ends with one of the given suffixes.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class MarkerParser implements DataParser {

	@Override
	public String getName() {
		return "Files presence detector";
	}

	@Override
	public void parse(Object data, CatalogLine line) throws ParserException {
		File dir = (File)data;
		try {
			List<String> list = new ArrayList<String>();
			list.add(".jpg"); list.add(".jpeg"); list.add(".gif"); list.add(".png");
			line.setColumnValue("Images", lookForExtensions(dir, list));
			list = new ArrayList<String>();
			// The separator prefix makes this match an entry named exactly "info" in any case,
			// such as .../INFO, but not "notes.info".
			list.add(".txt"); list.add(".nfo"); list.add(File.separator + "info");
			line.setColumnValue("Info", lookForExtensions(dir, list));
			list = new ArrayList<String>();
			list.add(".sfv");
			line.setColumnValue("Sfv", lookForExtensions(dir, list));
		} catch (MetaException e) {
			// The MetaException's message is not passed on.
			throw new ParserException("Error setting marker value");
		}
	}
	
	public boolean lookForExtensions(File dir, final List<String> list) {
		FileFilter filter = getFileFilter(list);
		// Only the directory's direct entries are checked, and subdirectories count as well as
		// files, since the filter tests only the path.
		return dir.listFiles(filter).length != 0;
	}

	private FileFilter getFileFilter(final List<String> list) {
		return new FileFilter() {
			public boolean accept(File pathname) {
				for(String ext : list) {
					if(pathname.getAbsolutePath().toLowerCase().endsWith(ext)) return true;
				}
				return false;
			}
		};
	}

}
