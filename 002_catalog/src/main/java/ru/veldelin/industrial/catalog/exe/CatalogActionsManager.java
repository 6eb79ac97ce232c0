/*
 * Holds one shared list of catalog actions and applies them in list order, passing each action the
 * catalog returned by the one before, so processCatalog returns the last action's result.
 * setActions must be called before processCatalog, and an empty list returns the catalog
 * unchanged.
 */
package ru.veldelin.industrial.catalog.exe;

import java.util.List;

import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.util.CatalogAction;
import ru.veldelin.industrial.catalog.util.UtilException;

class CatalogActionsManager {
    private List<CatalogAction> actions;
    private static CatalogActionsManager instance;

    private CatalogActionsManager() {}

    public void setActions(List<CatalogAction> actions) {
        this.actions = actions;
    }

    public static CatalogActionsManager getInstance() {
        if (instance == null) {
            instance = new CatalogActionsManager();
        }
        return instance;
    }

    public Catalog processCatalog(Catalog catalog) throws UtilException {
        for (CatalogAction action : actions) {
            catalog = action.process(catalog);
        }
        return catalog;
    }
}
