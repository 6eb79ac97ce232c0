package ru.veldelin.industrial.jmp3catalog.meta;

/**
 * Represents CBR bitrate type
 *
 */
public class CBRBitrateType implements BitrateType  {

	private int bitrate;

	public CBRBitrateType(int bitrate) {
		this.bitrate = bitrate;
	}
	
	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.jmp3catalog.meta.BitrateType#getName()
	 */
	public String getName() {
		// BitrateValue.add matches this exact string. Changing it makes averaging with CBR values
		// produce VBR.
		return "CBR";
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
