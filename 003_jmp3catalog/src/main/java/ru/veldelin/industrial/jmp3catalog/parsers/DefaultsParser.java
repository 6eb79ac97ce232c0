/*
 * Fills each catalog column of a line with a default taken from the "Defaults parser" section of
 * the ini file. The defaults are read once, in the constructor, keyed by configuration field name;
 * parse then looks them up by the names of the catalog's columns.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.util.Map;
import java.util.TreeMap;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class DefaultsParser implements DataParser {

	private Map<String, String> defaults = new TreeMap<String, String>();
	
	public DefaultsParser() {
		Configuration config = Application.getConfiguration();
		IniFile ini = Application.getIniFile();
		for(Field f : config.getFields()) {
			defaults.put(f.getName(), ini.getParam("Defaults parser", f.getName()));
		}
	}
	
	@Override
	public String getName() {
		return "Default values parser";
	}

	@Override
	public void parse(Object data, CatalogLine line) throws ParserException {
		try {
			for(Field f : Application.getCatalog().getColumns()) {
				// A column with no entry in the map gets null.
				line.setColumnValue(f.getName(), defaults.get(f.getName()));
			}
		} catch (Exception e) {
			// Only the cause's message is kept.
			throw new ParserException("Error in Defaults parser: " + e.getMessage());
		}
	}

}
