package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;
import java.io.FileFilter;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;
import ru.veldelin.industrial.catalog.util.UtilException;
import ru.veldelin.industrial.jmp3catalog.meta.BitrateType;
import ru.veldelin.industrial.jmp3catalog.util.MediaInfo;

/**
 * Parses the media files of a directory
 */
public abstract class AbstractMediaParser implements DataParser {

	private static final Logger log = Logger.getLogger(AbstractMediaParser.class);
	
	/**
	 * data must be a directory File. The cast and the size scan run before the try, so their
	 * exceptions are not wrapped.
	 */
	public void parse(Object data, CatalogLine line) throws ParserException {
		File dir = (File)data;
		// Recursive size in MiB, kept fractional. For example 5,242,880 bytes gives 5.0.
		double size = length(dir) / 1024 / 1024;
		int bitrate = 0;
		long time = 0;
		String release = null;
		String genre = null;
		String year = null;
		boolean isVBR = false;
		String comment = null;
		
		try {
			RulesSupport rules = RulesSupport.getInstance();
			MappingsSupport mappings = MappingsSupport.getInstance();
			// Scan dir and collect data
			FileFilter filter = getFileFilter();
			File[] files = dir.listFiles(filter);
			// With no matching files nothing is set, which also avoids the division at the average
			// below.
			if(files.length == 0) return;
			int parsed = 0;
			for(File f : files) {
				try {
					MediaInfo info = getMediaInfo(f.getAbsolutePath());
					parsed++;
					bitrate += info.getBitrate();
					time += info.getTime();
					if(!isVBR && info.isVBR()) isVBR = true;
					// The first non-null tag in listing order wins; File.listFiles guarantees no
					// order.
					if(release==null ) release = info.getRelease();
					if(genre==null ) genre = info.getGenre();
					if(year==null ) year = info.getYear();
					if(comment==null) comment = info.getComment();
					line.setColumnValue("Artist", info.getArtist(), false);
				} catch (UtilException e) {
					log.error("Error while parsing file " + f.getAbsolutePath());
				}
			}
			// Set data to catalog line
			rules.applyRules("Release", release, line);
			// Release rules and mappings run on the raw tag before the Release column itself is
			// set.
			mappings.applyMappings(release, line);
			line.setColumnValue("Release", release, false);
			line.setColumnValue("Year", year);
			// Integer average over the files that could be read. For example a sum of 960 over 3
			// files gives 320; with none read it is 0.
			line.setColumnValue("Bitrate", getBitrateType(bitrate / Math.max(parsed, 1), isVBR));
			line.setColumnValue("Time", new Long(time));
			line.setColumnValue("Size", new Double(size));
			// Parse comment
			mappings.applyMappings("Comment", comment, line);
			mappings.applyMappings(comment, line);
			line.setColumnValue("Genre", genre);
			
		} catch (Exception e) {
			log.error("Error in media parser for object: " + data, e);
			throw new ParserException(e.getMessage());
		}
	}

	/**
	 * Total bytes of all files below f, recursing into subdirectories; null gives 0.
	 */
	protected double length(File f) {
		double result = 0;
		if(f == null) return result;
		File[] files = f.listFiles();
		for(File child : files) {
			if(child.isDirectory()) result += length(child);
			else result += child.length();
		}
		return result;
	}
	
	/**	
	 * Returns mediainfo instance or throws exception if instance is invalid.
	 * @param file - media file
	 * @return media info
	 * @throws UtilException
	 */
	protected abstract MediaInfo getMediaInfo(String file) throws UtilException;
	protected abstract BitrateType getBitrateType(int bitrate, boolean isVBR);
	protected abstract FileFilter getFileFilter();
	
}
