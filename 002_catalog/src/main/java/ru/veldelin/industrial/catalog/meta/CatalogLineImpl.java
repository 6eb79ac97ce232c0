/*
 * Holds one catalog row as a map from column name to a ColumnValueProxy that wraps a value object
 * built from each Field's column type, plus a name list for access by index. Every write goes
 * through setColumnValue, which checks the name, passes the value through the ActionsManager and
 * stores it at ParserWorker's current level, so the proxy decides whether the new value replaces
 * the old one. A column named "Dummy" is skipped without error.
 */
package ru.veldelin.industrial.catalog.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.parsers.ParserWorker;
import ru.veldelin.industrial.catalog.util.ActionsManager;

public class CatalogLineImpl implements CatalogLine {

	private static final Logger log = Logger.getLogger(CatalogLineImpl.class);
	/**
	 * Keyed by Field name; names not in this map make the get and set methods throw MetaException.
	 */
	private Map<String, ColumnValueProxy> catalogLine;
	
	/*
	 * Additional actions before column setting 
	 */
	private ActionsManager manager;
	/**
	 * Kept in the order of the Fields given to the constructor so that getColumnValue(int) maps
	 * index 0 to the first Field; a repeated name is listed twice but stored once in the map.
	 */
	private List<String> columnNames = new ArrayList<String>();
	
	
	public CatalogLineImpl(List<Field> columnNames) throws MetaException{
		
		catalogLine = Collections.synchronizedMap(new HashMap<String, ColumnValueProxy>());
		
		manager = ActionsManager.getInstance();
		
		for (Field curField : columnNames) {
			catalogLine.put(curField.getName(), getInitialColumnValue(curField));
			this.columnNames.add(curField.getName());
		}
	}
	
	/**
	 * Creates the value through the no-argument newInstance of the field's column type; any
	 * failure, such as a type without that constructor, becomes a MetaException carrying only the
	 * message.
	 */
	private ColumnValueProxy getInitialColumnValue(Field field) throws MetaException {
		try {
			@SuppressWarnings("unchecked")
		ColumnValue<Object> cv = 
			(ColumnValue<Object>)field.getColumnType().newInstance();
		return new ColumnValueProxy<Object>(cv);
		
		} catch (Exception ex){
			log.error("Could not create value for column: " + field.getName());
			throw new MetaException(ex.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setColumnValue(String columnName, T value)
			throws MetaException {
		// The Dummy column is ignored 
		if ((columnName != null) && columnName.equals("Dummy")) return;
		
		if (!catalogLine.keySet().contains(columnName)) 
			throw new MetaException("Wrong column (" + columnName + ")");
		
		ColumnValueProxy<T> columnValue = getColumnValueProxy(columnName);
		
		// The processed value, not the caller's, is what gets stored.
		value = (T)manager.processValue(columnName, value);
		
		// The proxy ignores null or empty-string values; a lower level clears and replaces the
		// stored value, an equal level only fills an empty one, and a higher level is dropped.
		columnValue.setValue(value, ParserWorker.getCurrentLevel());
	}

	/*
	 * Sets column value; with onlyIfEmpty only if it is not set yet
	 */
	@Override
	public <T> void setColumnValue(String columnName, T value,
			boolean onlyIfEmpty) throws MetaException {
		// The Dummy column is ignored 
		if ((columnName != null) && columnName.equals("Dummy")) return;
		// Unknown columns throw here before the check; for DoubleValue "empty" means zero or less,
		// so a stored 0 can still be overwritten.
		if( onlyIfEmpty ){
			if( getColumnValue(columnName) != null && 
				!getColumnValue(columnName).isEmpty() ){
				return;
			}
		}
		
		setColumnValue(columnName, value);
	}

	
	@Override
	public int columnsCount() {
		return catalogLine.size();
	}

	@Override
	public <T> ColumnValue<T> getColumnValue(String columnName)
			throws MetaException {
		return getColumnValueProxy(columnName);
	}
	
	private <T> ColumnValueProxy<T> getColumnValueProxy(String columnName)
		throws MetaException {
		
		if (!catalogLine.keySet().contains(columnName)) 
			throw new MetaException("Wrong column (" + columnName + ")");
		
		return catalogLine.get(columnName);
		
	}

	@Override
	public <T> ColumnValue<T> getColumnValue(int columnNo)
			throws MetaException {
		// Bounds use the map size, e.g. three columns allow indexes 0 to 2.
		if ((columnNo < 0) || (columnNo > this.columnsCount() - 1)) 
			throw new MetaException("Incorrect column number");

		return getColumnValue(columnNames.get(columnNo));
	}

	/**
	 * Returning 0 makes every line equal under ordering.
	 */
	@Override
	public int compareTo(Object obj) {
		// All lines are treated as equal 
		return 0;
	}
	
	@Override
	public String toString(){
		return catalogLine.toString();
	}

	
}
