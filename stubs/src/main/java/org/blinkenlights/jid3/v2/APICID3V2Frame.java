// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3.v2;

/**
 * An attached picture (APIC frame) of an ID3v2 tag.
 */
public class APICID3V2Frame {

	/**
	 * The ID3v2 picture types, in the order of their numbers.
	 */
	public enum PictureType {
		Other, FileIcon, OtherFileIcon, FrontCover, BackCover
	}

	private final String mimeType;
	private final PictureType pictureType;
	private final String description;
	private final byte[] pictureData;

	public APICID3V2Frame(String mimeType, PictureType pictureType, String description, byte[] pictureData) {
		this.mimeType = mimeType;
		this.pictureType = pictureType;
		this.description = description;
		this.pictureData = pictureData;
	}

	public String getMimeType() {
		return mimeType;
	}

	public PictureType getPictureType() {
		return pictureType;
	}

	public String getDescription() {
		return description;
	}

	public byte[] getPictureData() {
		return pictureData;
	}
}
