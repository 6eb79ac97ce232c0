/*
 * Writes the absolute path of the directory being parsed into the DIRECTORY_NAME column of the
 * line.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class CurrentDirParser implements DataParser {

	@Override
	public String getName() {
		return "Current directory name";
	}

	@Override
	public void parse(Object data, CatalogLine line) throws ParserException {
		try {
			// data must be a File; any other type makes the cast throw ClassCastException, which
			// is not caught here.
			line.setColumnValue("DIRECTORY_NAME", File.class.cast(data).getAbsolutePath());
		} catch (MetaException e) {
			throw new ParserException("Error setting current directory: "+e.getMessage());
		}
	}

}
