package ru.veldelin.industrial.catalog.meta;

/**
 * Wraps a column value and records the level of its last successful write. A lower level number
 * takes precedence.
 */
class ColumnValueProxy<T> implements ColumnValue<T> {
	// XXX: Possible syncronization or lock mechanism should be
	// discussed. One scenario is to leave implementation and let
	// developer optimize methods
	
	private ColumnValue<T> value;
	
	/**
	 * MAX_VALUE lets the first write at any level through.
	 */
	private int level = Integer.MAX_VALUE;
	
	public ColumnValueProxy(ColumnValue<T> val){
		value = val;
	}
	
	@Override
	public void add(T value) throws MetaException {
		this.value.add(value);
	}

	@Override
	public String getName() {
		return value.getName();
	}

	@Override
	public T getValue() {
		return value.getValue();
	}

	@Override
	public boolean isEmpty() {
		return value.isEmpty();
	}

	/*
	 * This method serves with maximum level calculation in multi-threaded env 
	 */
	public void setValue(T value, int level) throws MetaException{
		// Don't set for nulls or empty strings 
		if( value == null || "".equals(value.toString())){
			// Null or empty input never clears or overwrites a value.
			return;
		}
		
		synchronized(this.value){
			// A higher level is ignored, a lower level clears and overwrites, and an equal level
			// only fills an empty value. Example: "A" at 3 then "B" at 3 keeps "A"; "C" at 1
			// replaces it.
			if( level > this.level ){
				return;
			}
			if( level < this.level ){
				clear();
			}else{
				if( !isEmpty() ){
					return;
				}
			}
			
			if( this.value.setValue(value) ){
				// The level is recorded only when the wrapped value accepts the write.
				this.level = level;
			}
		}
		return;
	} 


	@Override
	public boolean setValue(T value) throws MetaException {
		throw new UnsupportedOperationException("This method should not be called directly");
	}

	/**
	 * This variant locks the proxy, not the wrapped value, and overwrites even at an equal level.
	 */
	public synchronized void setValue(String value, int level) 
		throws MetaException {
		if( level > this.level ){
			return;
		}
		
		if( this.value.setValue(value) ){
			this.level = level;
		}
	} 
		
	/*
	 * Catalog processors, which run after the parsers, set the wrapped value directly
	 */
	@Override
	public boolean setValue(String value) throws MetaException {
		return this.value.setValue(value);
	}

	public String toString(){
		return value.toString();
	}

	@Override
	public void clear() {
		value.clear();
	}

}
