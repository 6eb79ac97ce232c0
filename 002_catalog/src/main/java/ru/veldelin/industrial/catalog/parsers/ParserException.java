/*
 * Checked exception for parser failures that carries only a message.
 */
package ru.veldelin.industrial.catalog.parsers;

public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;
    
	public ParserException(String message) {
        super(message);
    }

}
