/*
 * Checked exception that carries only a text message, with no cause.
 */
package ru.veldelin.industrial.catalog.io;

public final class FileReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileReaderException(String s) {
		super(s);
	}
	
}
