package ru.veldelin.industrial.jmp3catalog.exe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.veldelin.industrial.catalog.exe.DataProvider;

/**
 * DataProvider implementation that takes directories holding mp3 or ogg files under the given directory as elements 
 *
 */
public class DataProviderImpl implements DataProvider {

	/**
	 * Walks the path directory recursively and returns every directory that directly contains an mp3 or ogg file
	 */
	public List<Object> getData(Object path) throws Exception {
		// A null or empty path is rejected before any file access. A non-null path must be a
		// String, since it is cast below.
		if (path == null || path.toString().equals("")) {
			throw new Exception("Only directories are allowed");
		}
		List<Object> objects = new ArrayList<Object>();
		File dir = new File((String)path);
		if (!dir.isDirectory()) {
			throw new Exception("Only directories are allowed");
		}
		// listFiles returns null when the directory cannot be read; that case yields no entries
		// instead of an error.
		File[] list = dir.listFiles();
		boolean found = false;
		if (list != null) {
			for (File entry : list) {
				if (entry.isDirectory()) {
					objects.addAll(getData(entry.toString()));
				} else {
					// The extension test ignores case. The found flag adds the directory at most
					// once, however many audio files it holds.
					if ((entry.toString().toLowerCase().endsWith(".mp3") || entry.toString().toLowerCase().endsWith(".ogg")) && !found) {
						objects.add(entry.getParentFile());
						found = true;
					}
				}
			}
		}
		return objects;
	}

}
