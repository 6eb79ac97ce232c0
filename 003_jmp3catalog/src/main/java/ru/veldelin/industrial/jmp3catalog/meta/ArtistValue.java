package ru.veldelin.industrial.jmp3catalog.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.CatalogImpl;
import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * Artists column value. Control artists number (for "Various artists") 
 *
 */
public class ArtistValue implements ColumnValue<String> {

	/**
	 * Kept in insertion order; toString joins them in this order.
	 */
	private List<String> artists = new ArrayList<String>();
	private int maxArtistsCount;
	private String variousArtistsTitle;
	
	private static final Logger log;
	
	static {
		log = Logger.getLogger(ArtistValue.class);
	}
	
	/**
	 * Constructs artists value
	 *
	 * @throws MetaException When failed to get global configuration parameters 
	 */
	public ArtistValue() throws MetaException{
		try {
			// The "Artists" parameter of the "Tags parser" section must parse as an int. Any
			// failure here or in the variable lookup becomes a MetaException with the original
			// message.
			this.maxArtistsCount = Integer.parseInt(Application.getIniFile().getParam("Tags parser", "Artists"));
			this.variousArtistsTitle = Application.getConfiguration().getVariableByName("%VARIOUSARTISTS%").getValue();
		} catch (Exception ex) {
			log.error("Error in Artists submodule", ex);
			throw new MetaException(ex.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getName()
	 */
	public String getName() {
		return JMp3Config.FIELD_ARTIST;
	}

	/**
	 * Adds value to current value if it's absent. Returns false on failed adding (when value is empty or an existing artist already contains it) 
	 */
	public boolean setValue(String name) throws MetaException {
		// Null or blank names are rejected. Names are compared by CatalogImpl.valueHash
		// containment, not by plain equality.
		if (name != null && !name.trim().equals("")) {
			List<String> tmpToRemove = new ArrayList<String>();
			for (String artist : this.artists) {
				String key = CatalogImpl.valueHash(name);
				String artistKey = CatalogImpl.valueHash(artist);
				// If an existing artist's hash already contains the new one, the new name is
				// dropped. If the new hash contains an existing one, the existing entry is
				// replaced by the new name.
				if (artistKey.contains(key)){
					return false;
				} else if (key.contains(artistKey)) {
					tmpToRemove.add(artist);
				} 
			}
			// Removal runs after the loop; removing inside the for-each would throw
			// ConcurrentModificationException.
			for (String artist : tmpToRemove) {
				this.artists.remove(artist);
			}
	
			this.artists.add(name.trim());
			return true;
		}
		return false;
	}
	
	/**
	 * Returns Artist column value in it's string representation. See toString method
	 * @return string representation of the value 
	 */
	public String getValue() {
		return this.toString();
	}

	/**
	 * Not implemented
	 */
	public boolean isEmpty() {
		return true;
	}

	/**
	 * Not implemented
	 */
	public void add(String artist) throws MetaException {
	}

	/**
	 * See also {@link ArtistValue#getName()} 
	 * Returns several artists separated by ' / ' sign or variousArtists title row if size of artist list is greater than maxArtistsCount

	 */
	@Override
	public String toString() {
		// With maxArtistsCount 2, the names A and B show as "A / B", but three artists show only
		// the various-artists title.
		if (this.artists.size()>this.maxArtistsCount) {
			return this.variousArtistsTitle;
		} else {
			StringBuffer value = new StringBuffer("");
			for (Iterator<String> i = this.artists.iterator(); i.hasNext(); ){
				value.append(i.next());
				if (i.hasNext()) {
					value.append(" / ");
				}
			}
			return value.toString();
		}
	}

	/**
	 * Clears artists list
	 */
	public void clear() {
		// A fresh list replaces the old one rather than emptying it.
		this.artists = new ArrayList<String>();
	}

}
