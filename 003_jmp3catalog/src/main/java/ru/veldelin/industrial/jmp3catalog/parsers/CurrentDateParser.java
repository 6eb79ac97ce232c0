/*
 * Sets the DATE column of a catalog line, passing null as the value, and turns any MetaException
 * into a ParserException carrying its message.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class CurrentDateParser implements DataParser {

	@Override
	public String getName() {
		return "Current date parser";
	}

	@Override
	public void parse(Object data, CatalogLine line) throws ParserException {
		try {
			line.setColumnValue("DATE", null);
		} catch (MetaException e) {
			throw new ParserException("Error setting current date: "+e.getMessage());
		}
	}

}
