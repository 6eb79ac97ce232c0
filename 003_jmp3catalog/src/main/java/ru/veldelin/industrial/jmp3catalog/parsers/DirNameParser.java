/*
 * Runs the DIRECTORY_NAME rules, then the DIRECTORY_NAME mappings, then the common mappings
 * against the directory's absolute path, so path patterns can fill other columns of the line. Any
 * exception is rethrown as a ParserException with its message.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class DirNameParser implements DataParser {

	@Override
	public String getName() {
		return "Directory name parser";
	}

	@Override
	public void parse(Object data, CatalogLine line) throws ParserException {
		File dir = (File)data;
		try {
			RulesSupport rules = RulesSupport.getInstance();
			MappingsSupport mappings = MappingsSupport.getInstance();
			rules.applyRules("DIRECTORY_NAME", dir.getAbsolutePath(), line);
			mappings.applyMappings("DIRECTORY_NAME", dir.getAbsolutePath(), line);
			mappings.applyMappings(dir.getAbsolutePath(), line);
		} catch (Exception e) {
			throw new ParserException("Error in directory name parser: " + e.getMessage());
		}
	}
}
