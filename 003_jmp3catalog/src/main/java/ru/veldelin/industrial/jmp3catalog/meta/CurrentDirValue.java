package ru.veldelin.industrial.jmp3catalog.meta;

import java.io.File;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

/**
 * Represents current directory string value 
 *
 */
public class CurrentDirValue implements ColumnValue<String> {
	private String value;

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getName()
	 */
	public String getName() {
		return "CurrentDir";
	}

	/**
	 * Sets current dir value
	 */
	public boolean setValue(String dir) throws MetaException {
		this.value = dir; 
		return true;
	}

	
	public String getValue() {
		return this.value;
	}

	/**
	 * @return true if current directory is null or empty string ("")
	 */
	public boolean isEmpty() {
		return value == null || value.equals("");
	}

	/**
	 * Previous path - cuts current value to the last File.separatorChar index of the passed path
	 */
	public void add(String dir) throws MetaException {
		if (dir == null) {
			return;
		}
		// The index comes from the passed path but cuts the stored value. E.g. a value of
		// "/music/a/b" with add("/music/a/b") becomes "/music/a". A separator at position 0 or 1
		// leaves the value unchanged.
		int index = dir.lastIndexOf(File.separatorChar);
		if (index > 1) {
			this.value = this.value.substring(0, index);
		}
	}

	/**
	 * @return String representation of current dir value
	 */
	@Override
	public String toString() {
		// Returns null until setValue is called.
		return this.value;
	}

	/**
	 * Sets current dir value to empty string
	 */
	public void clear() {
		this.value = "";
	}

}
