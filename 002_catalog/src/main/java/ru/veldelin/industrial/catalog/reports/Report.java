/*
 * Contract for a report: it receives a catalog, writes it to a named file, and gives a display
 * name and a default extension.
 */
package ru.veldelin.industrial.catalog.reports;

import ru.veldelin.industrial.catalog.meta.Catalog;

public interface Report {
    void setCatalog(Catalog catalog);
    void createReport(String filename) throws ReportException;
    String getName();
    String getStdFileExt();
}
