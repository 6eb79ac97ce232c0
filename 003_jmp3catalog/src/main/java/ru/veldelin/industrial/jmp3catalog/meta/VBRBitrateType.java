/*
 * Bitrate type for variable-bitrate audio, named "VBR" and holding a bitrate number that callers
 * may change.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

public class VBRBitrateType implements BitrateType {

	private int bitrate;
	
	public VBRBitrateType(int bitrate) {
		this.bitrate = bitrate;
	}
	
	public String getName() {
		return "VBR";
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

}
