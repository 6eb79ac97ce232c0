/*
 * Keeps a duration in seconds, sums durations through add, and prints them as
 * hours:minutes:seconds.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

public class TimeValue implements ColumnValue<Long> {

	private Long value = new Long(0);

	@Override
	public String getName() {
		return "Time";
	}

	@Override
	public boolean setValue(Long value) throws MetaException {
		if(value==null) return false;
		this.value = value;
		return true;
	}

	@Override
	public boolean setValue(String value) throws MetaException {
		// new Long parses the text and throws NumberFormatException for non-numeric input.
		return setValue(new Long(value));
	}
	
	@Override
	public Long getValue() {
		return value;
	}

	@Override
	public boolean isEmpty() {
		return value==0;
	}

	@Override
	public void add(Long value) throws MetaException {
		if(value==null) return;
		this.value += value;
	}
	
	public String toString() {
		if(value==null) return "";
		// For 3725 seconds: sec 5, min 62, hour 1, min2 2, giving "1:02:05"; minutes and seconds
		// are padded to two digits, hours are not.
		final long sec = value%60;
		final long min = ((value-sec)/60);
		final long hour = ((min-min%60)/60);
		final String sec_str = (String.valueOf(sec).length()==1)? ("0"+String.valueOf(sec)) : (String.valueOf(sec));
		final String hour_str = String.valueOf(hour);
		final long min2 = min%60;
		final String min_str = (String.valueOf(min2).length()==1)?("0"+String.valueOf(min2)) : String.valueOf(min2);
		return hour_str+":"+min_str+":"+sec_str;
	}

	@Override
	public void clear() {
		this.value = new Long(0);		
	}

}
