package ru.veldelin.industrial.jmp3catalog.meta;

/**
 * Represents OGG bitrate type 
 *
 */
public class OGGBitrateType implements BitrateType  {

	private int bitrate;
	
	public OGGBitrateType(int bitrate){
		this.bitrate = bitrate;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.jmp3catalog.meta.BitrateType#getName()
	 */
	public String getName() {
		// The trailing " /" is part of the name, so BitrateValue prints "OGG / 160". Not being
		// "CBR", it averages into VBR.
		return "OGG /";
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.jmp3catalog.meta.BitrateType#getBitrate()
	 */
	public int getBitrate() {
		return this.bitrate;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.jmp3catalog.meta.BitrateType#setBitrate(int)
	 */
	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

}
