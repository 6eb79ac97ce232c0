/*
 * Checked exception with only a message, thrown by ColumnValueFactory on failures.
 */
package ru.veldelin.industrial.catalog.meta;

public class MetaException extends java.lang.Exception {

	private static final long serialVersionUID = 1L;
	
	public MetaException(String msg) {
		super(msg);
	}
}
