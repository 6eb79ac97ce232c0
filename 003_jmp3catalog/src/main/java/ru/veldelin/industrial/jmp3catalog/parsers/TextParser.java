package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.TextFileReader;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserException;

/**
 * Parser of text files.
 * This parser works with *.txt, *.nfo and *.rtf files and files named "info" in the given directory,
 * and also in its parent directory when the directory path matches one of the summary keys.
 */
public class TextParser extends Observable implements DataParser {

    private static final Logger log = Logger.getLogger(TextParser.class);
    /**
     * Same keys as the summary catalog action. Each is a regex searched anywhere in the directory
     * path.
     */
    private List<String> keys = Application.getIniFile().getListParam("Summary catalog action", "Key");
    private static final String PARSER_CONTEXT_NAME = "[TEXT]";

    public String getName() {
        return "Text files parser";
    }

    /**
     * Method parses nfo text information files and store result in the catalog line.
     *
     * @param object      directory to search text files in
     * @param catalogLine resulting line
     * @throws ParserException parsing error
     */
    public void parse(Object object, CatalogLine catalogLine) throws ParserException {
        // The object must be a File naming a directory.
        File currentDir = (File) object;
        try {
            MappingsSupport mappingsSupport = MappingsSupport.getInstance();
            RulesSupport rulesSupport = RulesSupport.getInstance();
            for (File file : searchFiles(currentDir)) {
                // Files are always decoded as cp1252. For each file, mappings run before the
                // [TEXT]-context rules.
                String content = new TextFileReader(file.toString(), "cp1252").getBuffer().toString();
                mappingsSupport.applyMappings(content, catalogLine);
                rulesSupport.applyRules(content, catalogLine, PARSER_CONTEXT_NAME);
            }
        } catch (Exception e) {
            log.debug("Error in text parser", e);
            throw new ParserException("Error in text parser: " + e.getMessage());
        }
    }

    /**
     * Returns the directory's matching files, plus the parent's matching files once for every key
     * that matches the path, so two matching keys list the parent's files twice. If listFiles
     * returns null, Arrays.asList throws and parse reports a ParserException.
     */
    private File[] searchFiles(File directory) {
        List<File> filteredFiles = new ArrayList<File>();
        FileFilter fileFilter = new FileFilter() {
            public boolean accept(File path) {
                String s = path.toString().toLowerCase();
                // "info" is matched by exact name in any case and with no extension.
                boolean textFile = (s.endsWith(".txt") || s.endsWith(".nfo") || s.endsWith(".rtf"))
                        || path.getName().equalsIgnoreCase("info");
                return textFile && path.isFile();
            }
        };
        filteredFiles.addAll(Arrays.asList(directory.listFiles(fileFilter)));
        for (String key : keys) {
            Matcher matcher = Pattern.compile(key).matcher(directory.getAbsolutePath());
            if (matcher.find()) {
                filteredFiles.addAll(Arrays.asList(directory.getParentFile().listFiles(fileFilter)));
            }
        }
        return filteredFiles.toArray(new File[]{});
    }


}
