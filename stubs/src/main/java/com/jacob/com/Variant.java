// Stand-in for JACOB, which drives Excel over Windows COM and has no Excel to drive here: only the
// members ExcelReport calls. It keeps the cells of a workbook and writes them as a real .xls.
package com.jacob.com;

/**
 * A value passed to or returned from the stand-in Excel: a Dispatch or a plain value.
 */
public class Variant {
	private final Object value;

	public Variant(Object value) {
		this.value = value;
	}

	Object getValue() {
		return value;
	}

	public Dispatch toDispatch() {
		return (Dispatch) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
