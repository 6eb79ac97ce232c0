package ru.veldelin.industrial.jmp3catalog.meta;

import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * Represents Bitrate column value with it's type
 *
 */
public class BitrateValue implements ColumnValue<BitrateType> {
	/**
	 * Holds the object passed to setValue itself, so add may later change that object's bitrate.
	 */
	private BitrateType value;

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.meta.ColumnValue#getName()
	 */
	public String getName() {
		return JMp3Config.FIELD_BITRATE;
	}
	
	public boolean setValue(BitrateType value) throws MetaException {
		if (value == null) {
			return false;
		}
		this.value = value;

		return true;
	}

	/**
	 *  Not implemented
	 */
	public boolean setValue(String type) throws MetaException {
		return false;
	}

	/**
	 * @return bitrate type
	 */
	public BitrateType getValue() {
		return this.value;
	}
	
	/**
	 * @return true if value is null or bitrate of value is 0 
	 */
	public boolean isEmpty() {
		if (this.value == null) {
			return true;
		} else {
			return (this.value.getBitrate() == 0);
		}
	}

	/**
	 * Adds value to current, recalculating value's bitrates accordingly
	 */
	public void add(BitrateType value) throws MetaException {
		if (value == null) {
			return;
		}
		// Expects a value to be set first. The result is the integer mean, e.g. 128 and 193 give
		// 160.
		int averageBitrate = (value.getBitrate() + this.value.getBitrate()) / 2;
		// Any non-CBR incoming value turns the result into VBR. A CBR incoming value keeps the
		// current type and updates it in place, so a current VBR stays VBR.
		if (!value.getName().equals("CBR")) {
			this.value = new VBRBitrateType(averageBitrate);
		} else {
			this.value.setBitrate(averageBitrate);
		}
	}

	/**
	 * @return bitrate type in string representation
	 */
	@Override
	public String toString() {
		if (this.value == null) {
			return "";
		} else {
			// E.g. "CBR 192", or "OGG / 160" for the OGG type.
			return this.value.getName() + " " + String.valueOf(this.value.getBitrate());
		}
	}

	/**
	 * Clears value by assigning null 
	 */
	public void clear() {
		this.value = null;
	}

}
