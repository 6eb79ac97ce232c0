package ru.veldelin.industrial.catalog.meta;

/**
 * Column values are used in catalog lines. Obvious types are double and string.
 * ColumnValue may have different types depends on implementation. Value in this 
 * column may be modified in various ways, depends on implementation. 
 * 
 * # Tag comparatbility: ColumnValue will be treated as 
 * equal to another one, if getValue will return equal 
 * objects.
 *
 * @param <T>
 */

public interface ColumnValue<T> {

	/**
	 * Names the value type, such as "String" or "Double", not the column.
	 */
	public String getName();
	
	/**
	 * Set new value for this column 
	 * @param value
	 * @return success of overwriting stored value
	 * @throws MetaException
	 */
	public boolean setValue(T value) throws MetaException;
	
	/**
	 * Same as above, but takes argument from string.
	 * Useful for parameter passing 
	 * @param value
	 * @return success of overwriting stored value
	 * @throws MetaException
	 */
	public boolean setValue(String value) throws MetaException;
	
	/**
	 * Get current value of this column
	 */
	public T getValue();
	
	/**
	 * Check if column is empty
	 */
	public boolean isEmpty();
	
	/**
	 * Add given value to the current value of this column
	 */
	public void add(T value) throws MetaException;
	
	/**
	 * Resets the value to the implementation's empty state, for example "" or zero.
	 */
	public void clear();
}
