package ru.veldelin.industrial.jmp3catalog.meta;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

/**
 * Represents marker column values (Boolean). States like "Is catalog has certain resource"  
 *
 */
public class MarkerValue implements ColumnValue<Boolean> {

	/**
	 * Unmarked until setValue is called.
	 */
	private Boolean value = false;
	
	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#add(java.lang.Object)
	 */
	public void add(Boolean object) throws MetaException {
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#clear()
	 */
	public void clear() {
		this.value = false;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getName()
	 */
	public String getName() {
		// The same name is returned for the Images, Info and Sfv columns.
		return "Marker";
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getValue()
	 */
	public Boolean getValue() {
		return this.value;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#isEmpty()
	 */
	public boolean isEmpty() {
		return true;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#setValue(java.lang.Object)
	 */
	public boolean setValue(Boolean value) throws MetaException {
		// A null argument is stored as is, and toString then throws NullPointerException when
		// unboxing.
		this.value = value;
		return true;
	}

	/**
	 * Sets the marker; the passed string is ignored
	 */
	public boolean setValue(String value) throws MetaException {
		// Any string, null included, marks the resource as present.
		this.value = true;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The marked text is five characters wide and the unmarked text four; the config centres
		// these columns.
		return this.value ? "  +  " : "    ";
	}

}
