/*
 * Demo DataParser that puts the canonical path of a File input into the "File" column of a catalog
 * line. Any other input leaves the line unchanged. Any exception from resolving the path or
 * setting the column is logged and rethrown as a ParserException that keeps only the message.
 */
package ru.veldelin.industrial.catalog.demo;

import java.io.File;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class FilenameParser implements DataParser {
  private static final Logger log = Logger.getLogger(FilenameParser.class);
  
  public FilenameParser() {
    super();
  }

  @Override
  public String getName() {
    return "Demo filename parser";
  }

  @Override
  public void parse(final Object dataObject, final CatalogLine line) throws ParserException {
    if (dataObject != null && dataObject instanceof File) {
      File file = (File)dataObject;
      try {
        line.setColumnValue("File", file.getCanonicalPath());
      } catch (Exception e) {
        log.error("Error setting column line", e);
        throw new ParserException(e.getMessage());
      }
    }
  }
}
