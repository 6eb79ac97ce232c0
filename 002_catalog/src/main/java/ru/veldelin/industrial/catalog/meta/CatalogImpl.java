package ru.veldelin.industrial.catalog.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;

/**
 * Lines are held in a TreeMap, so the index used by get(int) and getIdentificator(int) follows
 * identificator order.
 */
public class CatalogImpl implements Catalog {

	private static final Logger log = Logger.getLogger(CatalogImpl.class);

	// This storage holds catalog data : identificator and catalog line 
	private Map<String, CatalogLine> catalogLines = Collections.synchronizedMap( new TreeMap<String, CatalogLine>());
	// Field definitions
	private List<Field> columns;
	
	private List<Field> keys;

	
	/**
	 * Columns and sort keys come from the application configuration. Any failure there is rethrown
	 * as MetaException.
	 */
	public CatalogImpl() throws MetaException {
		try {
			Configuration config = Application.getConfiguration();
			setColumns(config.getFields());
			setKeys(config.getSortFields());
		} catch (Exception e) {
			String msg = "Error creating catalog";
			log.error(msg, e);
			e.printStackTrace();
			throw new MetaException(msg);
		}
	}
	
	/**
	 * Add a line in the catalog.
	 * @param identificator
	 * @param value
	 * @throws MetaException 
	 */
	public synchronized void add(String identificator, CatalogLine value) throws MetaException {
		// An existing line with the same identificator is replaced, not merged as in updateLine.
		catalogLines.put(identificator, value);
	}
	
	/*
	 * Add catalog to the end of another one 
	 */
	@Override
	public synchronized void add(Catalog newCatalog) throws MetaException {
		// Catalog can be empty
		if( newCatalog == null ){
			return;
		}
		
		
		// Catalogs should be the same definition
		if( !this.columns.equals(newCatalog.getColumns())){
			throw new MetaException("Adding catalog with different meta information");
		}
		
		// Lines with existing identificators are merged into present ones 
		for( int i = 0; i<newCatalog.size() ; i++){
			// Each indexed get copies the source map's entries to an array, so merging costs grow
			// with the square of its size.
			updateLine(newCatalog.getIdentificator(i), newCatalog.get(i));
		}
	}
	
	
	/*
	 * Adds new line into the catalog 
	 */
	public synchronized CatalogLine createCatalogLine(String identificator) throws MetaException {
		// This goes through add, so a line already stored under the identificator is replaced by
		// the empty one.
		CatalogLineImpl newLine = new CatalogLineImpl(getColumns());
		add(identificator, newLine);
		return newLine;
	}
	
	
	/**
	 * Get catalog line size
	 */
	public synchronized int size(){
		return catalogLines.size();
	}
	
	/**
	 * Updates a line with specified identificator
	 * @param identificator
	 * @param value
	 * @throws MetaException 
	 */
	public synchronized void updateLine(String identificator, CatalogLine value) throws MetaException {
		// Identificator is not allowed to be null
		if ((identificator == null) || (value == null)) {
			throw new IllegalArgumentException("Parameters should never be null");
		}
		// For a known identificator, existing non-empty values are kept and only empty columns are
		// filled from the new line. A DoubleValue of zero or less counts as empty.
		if (!catalogLines.keySet().contains(identificator)) {
			// we found a new line --- just add it
			this.add(identificator, value);
		}
		else {
			// we found the line with such identificator -- fill in this line info
			CatalogLine catLine = catalogLines.get(identificator);
			for (Field curField : columns) {
				// XXX: Last param "true" means ONLY_IF_EMPTY, otherwise old values will be owerwritten
				catLine.setColumnValue(curField.toString(), value.getColumnValue(curField.toString()).getValue(), true);
			}
		}
	}
	
	/**
	 * Remove a line from catalog 
	 * @param catLine
	 */
	@Override
	public synchronized void deleteLine(CatalogLine catLine) throws MetaException {
		// remove the catalog line 
		if (catalogLines.containsValue(catLine)) {
			// Removal matches by identity, while containsValue uses equals. The break is needed
			// because iterating the key set after a remove would fail.
			for (String curId : catalogLines.keySet()) {
				if (catalogLines.get(curId) == catLine) {
					catalogLines.remove(curId);
					break;
				}
			} 
		}
		else throw new MetaException("Line is not from catalog!");
	}

	/**
	 * Get catalog line with given index
	 * @param lineNo - line number (starting from zero)
	 * @throws MetaException 
	 */
	public synchronized CatalogLine get(int lineNo) throws MetaException{
		if ((lineNo < 0) || (lineNo > this.size() - 1)) 
			throw new MetaException("Catalog index out of bounds");
		
		// The values are copied to an array on every call.
		return (CatalogLine)catalogLines.values().toArray()[lineNo];

	}

	/**
	 * Get catalog value with the specified identificator
	 * @param identificator
	 * @throws MetaException
	 */
	@Override
	public synchronized CatalogLine get(String identificator)
			throws MetaException {
		if (catalogLines.get(identificator) != null) {
			return catalogLines.get(identificator);
		}
		else throw new MetaException("Element not found");
	}
	
	/**
	 * Return unique Identificator for catalog line
	 * @param lineNo
	 * @throws MetaException
	 */
	public synchronized String getIdentificator(int lineNo) throws MetaException {
		if ((lineNo < 0) || (lineNo > this.size() - 1)) 
			throw new MetaException("Catalog index out of bounds");
		return (String)catalogLines.keySet().toArray()[lineNo];
	}
	
	@Override
	public synchronized List<Field> getColumns() {
		// Callers get a copy, so changing it does not touch the catalog.
		List<Field> result = new ArrayList<Field>();
		if( columns != null ){
			result.addAll(columns);
		}
		return result; 
	}
	
	/**
	 * Returns sorted catalog lines, sorting via list of fields
	 * from keys
	 */
	public synchronized List<CatalogLine> getLines(){		
		// Sort key = valueHash of each key field, then "_", then the identificator. Example: key
		// field Title "The Big-Box", id "17" gives "bigbox_17". The identificator suffix stops
		// lines with equal key values from overwriting each other.
		Map<String,CatalogLine> sortedLines = new TreeMap<String,CatalogLine>();

		try {
			// values() and keySet() of one TreeMap iterate in the same order, so i finds the
			// current line's identificator.
			int i=0;			
			for( CatalogLine curLine: catalogLines.values() ){
				StringBuffer key = new StringBuffer();
				if( getKeys() != null )
				{
					for( Field curField : getKeys() ){
						key.append(valueHash(curLine.getColumnValue(curField.toString()).toString()));
					}
					key.append("_");					
					key.append(getIdentificator(i));
				}else{
					key.append(getIdentificator(i));
				}
				
				sortedLines.put(key.toString(), curLine);
				i++;
			}		
		} catch (MetaException ex){
			log.error(ex.toString());
		}
		
		return new ArrayList<CatalogLine>(sortedLines.values());
	}
	
	/**
	 * Lowercases, strips one leading "the ", "a " or "the-" (checked in that order) and one
	 * trailing ", the" or ", a", then drops everything but a-z, а-я and digits. "The Rolling
	 * Stones" gives "rollingstones", and "Beatles, The" gives "beatles".
	 */
	public static String valueHash(String text){
		if( text == null ){
			return null;
		}
		
		String prep = text.toLowerCase();
		String[] startStrings = {"the ", "a ", "the-"};
		String[] endStrings = {", the", ", a"};

		for (String curStr : startStrings){
			if (prep.startsWith(curStr))
				prep = prep.substring(curStr.length());
		}
		
		for (String curStr : endStrings){
			if (prep.endsWith(curStr))
				prep = prep.substring(0, prep.lastIndexOf(curStr));
		}
		
		prep = prep.replaceAll("[^a-zа-я0-9]{1}", "");
		return prep;
	}

	
	/**
	 * Sets columns of this catalog and resets all previous data.
	 * Null argument clears the current columns. 
	 * 
	 * @param columns - list of columns
	 */
	@Override
	public synchronized void setColumns(List<Field> columns){
		// A null argument empties the current list in place. A non-null list is kept by reference,
		// not copied.
		if( columns == null ){
			this.columns.clear();
		}else{
			this.columns = columns;
		}
		
		// Every call drops all lines.
		catalogLines.clear();
	}


	/**
	 * Sorted column names. Sets keys for sorting catalog records.
	 * Columns should be set before.
	 * @param keys
	 */
	public synchronized void setKeys(List<Field> keys){
		// Null is tolerated
		if( keys == null ){
			// Null leaves the previous keys in place.
			return;
		} 
		// Columns check 
		if( this.columns.isEmpty() ){
			throw new RuntimeException("Columns are not yet specified");
		}
		// Keys must be a subset of the columns by Field.equals, so columns must be set first.
		if( ! this.columns.containsAll(keys) ){
			throw new RuntimeException("Some keys are not contained in columns");
		}
		
		this.keys = keys;
	}
	
	
	/**
	 * Returns copy of keys
	 */
	public synchronized List<Field> getKeys(){
		return keys == null ? null : new ArrayList<Field>(keys);
	}
	
	@Override
	public Catalog cloneCatalog() throws MetaException {
		// The new catalog first loads the configuration, and then this catalog's columns and keys
		// overwrite it.
		CatalogImpl catClone = new CatalogImpl();
		catClone.setColumns(this.getColumns());
		catClone.setKeys(getKeys());
		return catClone;
	}
	
	@Override
	public String toString(){
		return catalogLines.toString();
	}
	
	@Override
	public synchronized void clear(){
		catalogLines.clear();
	}	
	
}
