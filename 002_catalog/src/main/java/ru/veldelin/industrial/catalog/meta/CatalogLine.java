package ru.veldelin.industrial.catalog.meta;

/**
 * Catalog line defines data model for one catalog line 
 * # Tag comparatbility: CatalogLine will be treated as 
 * equal to another one, if setColumnValue (get) will 
 * return equals fields.
 * # CatalogLine differs from ColumnValue implementation, 
 * because this interface architect to gather columns 
 * into list of catalog data string.
 *
 */

public interface CatalogLine extends Comparable{
	
	/**
	 * Returns number of columns in this line.
	 */
	public int columnsCount();
	
	/**
	 * Returns column with given name 
	 * @param columnName
	 * @throws MetaException
	 */
	public <T> ColumnValue<T> getColumnValue(String columnName) throws MetaException;
	
	/** 
	 * Returns column with given index
	 * @param columnIndex
	 * @throws MetaException
	 */
	public <T>	ColumnValue<T> getColumnValue(int columnIndex) throws MetaException;
	
	/**
	 * Sets column value for the specified column.
	 * @param columnName
	 * @param value
	 * @throws MetaException
	 */
	public <T> void setColumnValue(String columnName, T value) throws MetaException;
	
	
	/**
	 * Sets column value for the specified column.
	 * @param columnName
	 * @param value
	 * @param onlyIfEmpty - allow adding only if previous value is empty
	 * @throws MetaException
	 */
	public <T> void setColumnValue(String columnName, T value, boolean onlyIfEmpty) throws MetaException;
	
	
	
}
