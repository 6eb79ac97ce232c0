/*
 * Checked exception declared by FunctionInterface's parameter and execution methods, carrying only
 * a reason message.
 */
package ru.veldelin.industrial.catalog.util;

 /**
 * Ошибки во время исполнения функций
 */
public final class FunctionException extends Exception {
    private static final long serialVersionUID = 1L;

    public FunctionException(String reason) {
    	super(reason);
    }
}
