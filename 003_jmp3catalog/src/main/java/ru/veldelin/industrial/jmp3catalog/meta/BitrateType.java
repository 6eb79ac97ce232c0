package ru.veldelin.industrial.jmp3catalog.meta;

/**
 * Bitrate types interface
 *
 */
public interface BitrateType {
	/**
	 * @return bitrate type name (CBR, OGG / etc.)
	 */
	String getName();
	/**
	 * @return bitrate value 
	 */
	int getBitrate();
	/**
	 * Sets bitrate value
	 * @param bitrate
	 */
	void setBitrate(int bitrate);
}
