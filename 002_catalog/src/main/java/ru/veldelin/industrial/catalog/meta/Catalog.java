package ru.veldelin.industrial.catalog.meta;

import java.util.List;

import ru.veldelin.industrial.catalog.config.Field;

/**
 * A catalog of lines keyed by a unique identificator and sharing one list of column fields.
 */
public interface Catalog {
	
	/*
	 * Updates given line or add it, if no line with such identificator exists in catalog 
	 */
	public void updateLine(String identificator, CatalogLine line) throws MetaException;
	
	/*
	 * Removes given line from catalog
	 */
	public void deleteLine(CatalogLine line) throws MetaException;

	/*
	 * Merges all lines of the given catalog into this one, line by line via updateLine
	 */
	public void add(Catalog newCatalog) throws MetaException;
	
	/**
	 * Add new catalog line in catalog. Values are left empty. 
	 * @param identificator - unique identificator of added line
	 * @return new empty catalog line
	 */
	public CatalogLine createCatalogLine(String identificator) throws MetaException;
	
	/*
	 * Get catalog element size
	 */
	public int size();
	
	/*
	 * Get catalog line with given index
	 */
	public CatalogLine get(int index) throws MetaException;
	
	/*
	 * Get catalog line with given index string (identificator) 
	 */
	public CatalogLine get(String identificator) throws MetaException;
	
	/*
	 * Returns catalog line identificator
	 */
	public String getIdentificator(int index) throws MetaException;
	
	public List<Field> getColumns();

	public void setColumns(List<Field> fields);
	
	/**
	 * CatalogImpl returns the lines sorted by its key fields and then by identificator.
	 */
	public List<CatalogLine> getLines();
	
	/**
	 * CatalogImpl copies only columns and keys into the clone, not lines.
	 */
	public Catalog cloneCatalog() throws MetaException;
	
	/**
	 * Removes all lines but keeps the column definitions.
	 */
	public void clear();
	
	
}
