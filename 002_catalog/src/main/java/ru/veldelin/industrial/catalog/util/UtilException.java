/*
 * Checked exception that CatalogAction.process declares when a catalog transformation fails,
 * carrying only a reason message.
 */
package ru.veldelin.industrial.catalog.util;

/**
 * Ошибки преобразователей
 * 
 * Примеры использования -- FunctionsAction
 */
public final class UtilException extends Exception {
    private static final long serialVersionUID = 1L;

    public UtilException(String reason) {
    	super(reason);
    }
}
