/*
 * Holds a Double column value that starts at 0 and turns null input into 0.
 */
package ru.veldelin.industrial.catalog.meta;

import java.text.NumberFormat;

public class DoubleValue implements ColumnValue<Double> {
	
	private Double value = new Double(0);
	
	@Override
	public String getName() {
		return "Double";
	}

	@Override
	public boolean setValue(Double value) throws MetaException {
		this.value = value == null 
			? new Double(0) 
			: value;
		return true;
	}

	@Override
	public boolean setValue(String text) throws MetaException {
		// Parsed with new Double, so malformed text throws NumberFormatException instead of
		// MetaException.
		return setValue(text == null ? new Double(0) : new Double(text));
	}
	
	@Override
	public Double getValue() {
		return this.value;
	}

	@Override
	public boolean isEmpty() {
		// Negative numbers also count as empty, e.g. -5.0.
		return (value <= 0);
	}

	@Override
	public void add(Double value) throws MetaException {
		if (value == null) return;
		this.value = new Double(this.value + value);
	}
	
	public String toString(){
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		// Exactly two fraction digits in the default locale, e.g. 3 prints as 3.00.
		return formatter.format(this.value);
	}

	@Override
	public void clear(){
		this.value = 0D;
	}
}
