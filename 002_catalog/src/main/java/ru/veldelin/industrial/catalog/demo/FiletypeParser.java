package ru.veldelin.industrial.catalog.demo;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

public class FiletypeParser implements DataParser {
  private static final Logger log = Logger.getLogger(FiletypeParser.class);
  
  public FiletypeParser() {
    super();
  }

  @Override
  public String getName() {
    return "Demo filetype parser";
  }

  @Override
  public void parse(final Object dataObject, final CatalogLine line) throws ParserException {
    if (dataObject != null && dataObject instanceof File) {
      File file = (File) dataObject;
      try {
        // The greedy prefix makes the group the text after the last dot of the file's name, so
        // "b.tar.gz" gives "gz". A name without a dot sets no column, and a trailing dot sets an
        // empty one.
        Pattern pattern = Pattern.compile("^.*\\.([^\\.]*)$");
        Matcher matcher = pattern.matcher(file.getName());
        if (matcher.find()) {
          line.setColumnValue("Type", matcher.group(1));
        }
      } catch (Exception e) {
        log.error("Error setting column line", e);
        throw new ParserException(e.getMessage());
      }
    }
  }
}
