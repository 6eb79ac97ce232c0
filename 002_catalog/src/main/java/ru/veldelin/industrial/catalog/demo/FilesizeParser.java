/*
 * Demo DataParser that puts the length of a File input into the "Size" column, in kilobytes. Any
 * other input leaves the line unchanged, and any failure is logged and rethrown as a
 * ParserException.
 */
package ru.veldelin.industrial.catalog.demo;

import java.io.File;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class FilesizeParser implements DataParser {
  private static final Logger log = Logger.getLogger(FilesizeParser.class);
  
  public FilesizeParser() {
    super();
  }

  @Override
  public String getName() {
    return "Demo filesize parser";
  }

  @Override
  public void parse(final Object dataObject, final CatalogLine line) throws ParserException {
    if (dataObject != null && dataObject instanceof File) {
      File file = (File) dataObject;
      try {
        // Dividing by 1024.0 keeps the fraction, so 1536 bytes give 1.5. File.length returns 0 for
        // a file that does not exist, so such a file gets 0.0 and no error.
        line.setColumnValue("Size", Double.valueOf(file.length() / 1024.0d));
      } catch (Exception e) {
        log.error("Error setting column line", e);
        throw new ParserException(e.getMessage());
      }
    }
  }
}
