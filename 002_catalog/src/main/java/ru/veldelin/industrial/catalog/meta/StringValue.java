/*
 * Plain string column that starts as "" and turns null into "" on set and add, so the value is
 * never null.
 */
package ru.veldelin.industrial.catalog.meta;

public class StringValue implements ColumnValue<String> {
	
	private String value = "";

	@Override
	public String getName() {
		return "String";
	}
	
	@Override
	public boolean setValue(String text)
			{
		value = (text == null ? "" : text);
		
		return true;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public boolean isEmpty(){
		return value == null || "".equals(value);
	}

	@Override
	public void add(String value) throws MetaException {
		// Appends, e.g. "ab" then add("c") gives "abc".
		this.value += (value == null ? "" : value);
	}
	
	public String toString(){
		return this.value;
	}

	@Override
	public void clear() {
		value = "";
	}
}
