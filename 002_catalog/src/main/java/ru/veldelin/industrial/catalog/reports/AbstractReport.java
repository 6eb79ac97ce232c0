/*
 * Base for reports that holds the catalog given to setCatalog for subclasses to read through
 * getCatalog. It extends Observable so subclasses can notify observers while they build a report.
 */
package ru.veldelin.industrial.catalog.reports;

import java.util.Observable;

import ru.veldelin.industrial.catalog.meta.Catalog;

public abstract class AbstractReport  extends Observable implements Report {

    private Catalog catalog;

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public abstract void createReport(String filename) throws ReportException;

    protected Catalog getCatalog(){
        return this.catalog;
    }

    public abstract String getName();

    public abstract String getStdFileExt();

}
