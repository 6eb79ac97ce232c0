/*
 * Year column value that turns one- to four-digit text into a year, expanding two-digit years; 0
 * means empty.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

public class YearValue implements ColumnValue<String> {

	private int value;
	
	@Override
	public String getName() {
		return "Year";
	}

	public boolean setValue(String value) throws MetaException {
		if(value==null || !value.trim().matches("[0-9]{1,4}")) {
			return false;
		}
		this.value = Integer.parseInt(value.trim());
		// 0-49 map to 2000-2049 and 50-99 to 1900-1999: "07" gives 2007, "85" gives 1985, "0"
		// gives 2000; three- and four-digit years stay as written, and rejected text leaves the
		// previous year in place.
		if(this.value<50) this.value+=2000;
		else if(this.value>=50 && this.value<100) this.value+=1900;
		return true;
	}

	@Override
	public String getValue() {
		return toString();
	}

	@Override
	public boolean isEmpty() {
		return value == 0;
	}

	@Override
	public void add(String value) throws MetaException {
	}

	public String toString() {
		return (value==0)? "" : String.valueOf(value);
	}
	
	public void clear() {
		this.value = 0;
	}

}
