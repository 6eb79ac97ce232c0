// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3;

/**
 * A tag that cannot be read or written, or a field that the tag does not hold.
 */
public class ID3Exception extends Exception {
	private static final long serialVersionUID = 1L;

	public ID3Exception(String message) {
		super(message);
	}

	public ID3Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
