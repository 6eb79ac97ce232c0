package ru.veldelin.industrial.jmp3catalog.meta;

/**
 * Represents item from Origin column
 *
 */
public class OriginItem {
	private int count;
	private String title;
	
	/**
	 * Initializes item
	 * 
	 * @param title Item name
	 * @param count initial number
	 */
	public OriginItem(String title, int count) {
		// Null is rejected because equals and hashCode both depend on the title.
		if (title == null) {
			throw new IllegalArgumentException("Title cannot be null");
		}
		this.title = title;
		this.count = count;
	}
	
	/**
	 * Increments number
	 */
	public void add() {
		this.count++;
	}

	/**
	 * Increments number by the value 
	 * @param count value to increment by
	 */
	public void add(int count) {
		this.count += count;
	}
	
	/**
	 * 
	 * @return number value
	 */
	public int getCount() {
		return this.count;
	}
	
	/**
	 * 
	 * @return item name
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Returns string representation of the item. If number isn't 1 returns [number]x[title]
	 */
	@Override
	public String toString() {
		// A count of 1 gives the bare title, 3 gives "3xTitle", and 0 gives "0xTitle".
		return (this.count==1?"":String.valueOf(this.count) + "x") + this.title;
	}
	
	/**
	 * Two Origin items are equal if their titles are equal 
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality ignores count, so a list or set lookup finds an item by title alone. This is
		// consistent with hashCode.
		if (obj!=null && obj instanceof OriginItem) {
			OriginItem item = (OriginItem) obj;
			return this.title.equals(item.getTitle());
		} else {
			return false;
		} 
	}

	/**
	 * Uses title hashcode
	 */
	@Override
	public int hashCode() {
		return this.title.hashCode();
	}
}
