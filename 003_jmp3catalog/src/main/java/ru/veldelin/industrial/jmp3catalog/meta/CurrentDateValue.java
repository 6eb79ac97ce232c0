package ru.veldelin.industrial.jmp3catalog.meta;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

/**
 * Holds current date 
 *
 */
public class CurrentDateValue implements ColumnValue<Date> {
	private Date value;
	
	public CurrentDateValue() {
		this.value = new Date();
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getName()
	 */
	public String getName() {
		return "CurrentDate";
	}

	/**
	 * Set current date. Doesn't depend on passed value
	 */
	public boolean setValue(Date object) throws MetaException {
		// The argument is ignored; the value always becomes the current time.
		this.value = new Date();
		return true;
	}

	/**
	 * Unspecified method. Has similar lines as {@link CurrentDateValue#setValue(Date)}
	 */
	public boolean setValue(String object) throws MetaException {
		this.value = new Date();
		return true;
	}

	public Date getValue() {
		return this.value;
	}

	/**
	 * @return true if current date value is null
	 */
	public boolean isEmpty() {
		return this.value == null;
	}

	/**
	 * Not implemented
	 */
	public void add(Date object) throws MetaException {
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#clear()
	 */
	public void clear() {
		// Clear sets the current time rather than null. No shown code assigns null, so isEmpty
		// stays false.
		this.value = new Date();
	}

	/**
	 * @return Formatted current date string in format "dd.MM.yyyy" 
	 */
	@Override
	public String toString() {
		if (this.value == null) {
			return "";
		} else {
			// A new formatter is built on every call, because SimpleDateFormat is not thread-safe
			// to share. The output has a two-digit day and month and a four-digit year.
			return new SimpleDateFormat("dd.MM.yyyy").format(this.value);
		}
	}

}
