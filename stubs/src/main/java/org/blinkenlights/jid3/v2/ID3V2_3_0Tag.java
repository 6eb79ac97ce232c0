// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3.v2;

/**
 * An ID3v2.3 tag, the version MP3File writes and gives back.
 */
public class ID3V2_3_0Tag extends ID3V2Tag {

	/**
	 * The artist frame (TPE1) and the character set its text is stored in.
	 */
	public static class TPE1TextInformationID3V2Frame {
		private final TextEncoding textEncoding;

		public TPE1TextInformationID3V2Frame(TextEncoding textEncoding) {
			this.textEncoding = textEncoding;
		}

		public TextEncoding getTextEncoding() {
			return textEncoding;
		}
	}

	/**
	 * A text encoding of ID3v2, named by its Java character set.
	 */
	public static class TextEncoding {
		private final String encodingString;

		public TextEncoding(String encodingString) {
			this.encodingString = encodingString;
		}

		public String getEncodingString() {
			return encodingString;
		}
	}

	private String artistEncoding = "ISO-8859-1";

	public void setArtistEncoding(String artistEncoding) {
		this.artistEncoding = artistEncoding;
	}

	/**
	 * Null when the tag holds no artist.
	 */
	public TPE1TextInformationID3V2Frame getTPE1TextInformationFrame() {
		if (getArtist() == null || getArtist().isEmpty()) {
			return null;
		}
		return new TPE1TextInformationID3V2Frame(new TextEncoding(artistEncoding));
	}
}
