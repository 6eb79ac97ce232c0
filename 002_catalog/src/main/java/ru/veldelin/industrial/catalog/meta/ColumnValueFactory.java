/*
 * Builds two lookups from the INI file once, on the first getFactory call: type name to class name
 * (three built-in entries plus configured classes) and column to type name. The public
 * getColumnValue chains them and reflectively creates a fresh ColumnValue holding the given value.
 * An exception while reading the configuration is logged and stops further loading, keeping
 * whatever was already put in the maps.
 */
package ru.veldelin.industrial.catalog.meta;

import java.util.HashMap;
import java.util.Map;

import ru.veldelin.industrial.catalog.exe.MainDialog;

class ColumnValueFactory {
	private static ColumnValueFactory factory = null;
	private Map<String, String> dataTypes;
	private Map<String, String> columnsTypeMapping;
	
	private ColumnValueFactory() {
		dataTypes = new HashMap<String, String>();
		columnsTypeMapping  = new HashMap<String, String>();
		dataTypes.put("String", "ru.veldelin.industrial.catalog.meta.StringValue");
		dataTypes.put("Double", "ru.veldelin.industrial.catalog.meta.DoubleValue");
		dataTypes.put("ID", "ru.veldelin.industrial.catalog.meta.IDValue");
		
		try {
			for (String type : MainDialog.getINIFile().getListParam("Data types", "Data type")) {
				// Each extra class is instantiated once, and its getName() becomes the type name
				// it is registered under. One that fails is left out.
				try {
					dataTypes.put(getColumnValue(type).getName(), type);
				} catch (MetaException e) {
					// getColumnValue has logged it; the other types and the columns still load.
				}
			}
			
			for (String column : MainDialog.getINIFile().getListParam("Catalog parameters","Fields")) {
				String type = MainDialog.getINIFile().getParam("Columns type", column);
				// A column with no entry under "Columns type" defaults to the built-in String
				// type.
				if (type == null) type = "String";
				columnsTypeMapping.put(column, type);
			}
			
		} catch (Exception e) {
			MainDialog.getLogger().severe(e.toString());
		} 
	}
	
	public static ColumnValueFactory getFactory() {
		if (factory == null) factory = new ColumnValueFactory();
		return factory;
	}
	
	private ColumnValue getColumnValue(String columnClassName) throws MetaException {
		try {
			// Needs a public no-argument constructor, and a class that is not a ColumnValue fails
			// the cast, which is also turned into MetaException.
			return (ColumnValue) Class.forName(columnClassName).newInstance();
		} catch (Exception ex) {
			MainDialog.getLogger().severe(ex.toString());
			throw new MetaException("Error creating column value: " + ex.getMessage());
		}
	}
	
	public ColumnValue getColumnValue(String column, Object value) throws MetaException {
		String type = columnsTypeMapping.get(column);
		// Fails before any reflection when the column's type name has no registered class.
		if (dataTypes.get(type) == null) throw new MetaException("Unknown data type");
		try {
			// A new instance on every call, so no two callers share a value object.
			ColumnValue cv = (ColumnValue) Class.forName(dataTypes.get(type)).newInstance();
			cv.setValue(value);
			return cv;
		} catch (Exception ex) {
			MainDialog.getLogger().severe(ex.toString());
			throw new MetaException("Error creating column value: " + ex.getMessage());
		} 
	}
}
