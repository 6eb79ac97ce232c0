package ru.veldelin.industrial.jmp3catalog.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.util.CatalogAction;
import ru.veldelin.industrial.catalog.util.UtilException;

/**
 * Merges runs of neighbouring lines whose identifiers match a key and agree once cut at group 1.
 * Sum fields of later lines are added into the run's first line, and the later lines are removed.
 */
public class SummaryCatalogAction implements CatalogAction {

    private List<String> keys = new ArrayList<String>();
    private List<String> sumFields = new ArrayList<String>();

    public SummaryCatalogAction() throws UtilException {
        try {
            IniFile iniFile = Application.getIniFile();
            keys = iniFile.getListParam("Summary catalog action", "Key");
            sumFields = iniFile.getListParam("Summary catalog action", "Sum fields");
        } catch (Exception e) {
            throw new UtilException("Error loading options for summary catalog action: " + e.getMessage());
        }
    }

    public String getName() {
        return "Summary catalog action";
    }

    public Catalog process(Catalog catalog) throws UtilException {
        try {
            List<CatalogLine> duplicateLines = new ArrayList<CatalogLine>();
            String lastIdentificator = null;
            Class columnType = null;
            List<String> summarizedIdentificators = new ArrayList<String>();
            boolean multipliedOrigin = false;
            // Only neighbours compare. After a merge lastIdentificator stays on the run's first
            // line, so "A CD1", "A CD2", "A CD3" all fold into "A CD1". The first key that matches
            // decides and ends the key loop; a line that matches no key starts a new run.
            for (int i = 0; i < catalog.size(); i++) {
                String identificator = catalog.getIdentificator(i);
                boolean matched = false;
                for (String key : keys) {
                    if (!identificator.matches(key)) {
                        continue;
                    }
                    matched = true;
                    // On the first line lastIdentificator is null and cleans to "".
                    if (clean(lastIdentificator, key).equals(clean(identificator, key))) {
                        CatalogLine processedLine = catalog.get(lastIdentificator);
                        CatalogLine duplicateLine = catalog.get(i);
                        // A copy, so removing Origin below doesn't change sumFields.
                        List<String> processedColumnNames = new ArrayList<String>(sumFields);

                        // The run's first line is looked at once, before anything is joined to
                        // it: if its origin has the {no_of_collection}x{origin+}+ form, it
                        // already counts every disk, so no line of the run joins its origin.
                        if (!summarizedIdentificators.contains(lastIdentificator)) {
                            summarizedIdentificators.add(lastIdentificator);
                            String origin = processedLine.getColumnValue("Origin").toString();
                            // E.g. "2xCD+1xDVD" or "1xCD" matches, but a bare "CD" doesn't.
                            multipliedOrigin = origin.matches("(\\d{1,2}x.+?[+]?)+");
                        }
                        if (multipliedOrigin) {
                            processedColumnNames.remove("Origin");
                        }
                        for (String fieldName : processedColumnNames) {
                            // Values are added into the first line's columns in catalog order.
                            processedLine.getColumnValue(fieldName).add(duplicateLine.getColumnValue(fieldName).getValue());
                        }

                        duplicateLines.add(duplicateLine);
                    } else {
                        lastIdentificator = identificator;
                    }
                    break;
                }
                if (!matched) {
                    lastIdentificator = identificator;
                }
            }
            // Lines are deleted only after the scan so indexes and lookups stay valid while
            // iterating.
            for (CatalogLine catalogLine : duplicateLines) {
                catalog.deleteLine(catalogLine);
            }
        } catch (MetaException e) {
            throw new UtilException("Error working with catalog: " + e.getMessage());
        }
        return catalog;
    }

    /**
     * When the key regex matches the whole of s and has a group, s is cut at the first occurrence
     * of group 1's text and trimmed. E.g. key ".* (CD\d+)" turns "Album CD2" into "Album".
     * Otherwise s is returned unchanged.
     */
    protected String clean(String s, String key) {
        if (s == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(key).matcher(s);
        if (matcher.matches() && matcher.groupCount() > 0) {
            int i = s.indexOf(matcher.group(1));
            if (i > -1) {
                s = s.substring(0, i);
            }
            return s.trim();
        } else {
            return s;
        }
    }


}
