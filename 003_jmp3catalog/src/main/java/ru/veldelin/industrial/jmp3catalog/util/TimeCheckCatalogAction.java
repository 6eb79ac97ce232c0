/*
 * Adjusts each catalog line's Origin from its Time value. A single "CD" whose running time exceeds
 * 4860 seconds has more disks added, and one shorter than 1380 seconds (23 minutes) is relabelled
 * "CDEP".
 */
package ru.veldelin.industrial.jmp3catalog.util;

import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.util.CatalogAction;
import ru.veldelin.industrial.catalog.util.UtilException;

public class TimeCheckCatalogAction implements CatalogAction {

    public String getName() {
        return "Time check catalog action";
    }

    public Catalog process(Catalog catalog) throws UtilException {
        if (catalog == null) {
            return null;
        }
        for (CatalogLine line : catalog.getLines()) {
            try {
                long time = (Long) line.getColumnValue("Time").getValue();
                String origin = line.getColumnValue("Origin").toString();
                // Check if CD is overtimed (4860 seconds == 81 minutes)
                if (time > 4860 && origin.equals("CD")) {
                    // One "CD" is added for each started 4860 seconds beyond the first disk: a
                    // Time of 10000 gives t = 5140, so add runs twice.
                    long t = time - 4860;
                    while (t > 0) {
                        t -= 4860;
                        line.getColumnValue("Origin").add("CD");
                    }
                } else if (time < 1380 && origin.equals("CD")) {
                    line.getColumnValue("Origin").setValue("CDEP");
                }
            } catch (Exception e) {
                // Time must hold a Long; any failure on one line stops the whole pass and reaches
                // the caller as a UtilException.
                throw new UtilException("Error in time check action: " + e);
            }
        }
        return catalog;
    }
}
