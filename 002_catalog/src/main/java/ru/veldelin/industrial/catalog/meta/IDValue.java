/*
 * Column value whose text comes from Application's params source ID when the object is created;
 * add and clear do nothing, so it stays fixed afterwards.
 */
package ru.veldelin.industrial.catalog.meta;

import ru.veldelin.industrial.catalog.exe.Application;

public class IDValue implements ColumnValue<String> {

	private String value = Application.getParamsSource().getID();
	
	@Override
	public void add(String value) throws MetaException {
	}

	@Override
	public String getName() {
		return "ID value";
	}
	
	@Override
	public boolean setValue(String value) throws MetaException {
		// Reports success without storing, so ColumnValueProxy still records the new level.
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

	public String toString(){
		return this.value;
	}

	@Override
	public void clear() {
	}
}
