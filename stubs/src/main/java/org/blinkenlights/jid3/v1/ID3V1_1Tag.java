// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3.v1;

/**
 * An ID3v1.1 tag: MP3File writes it in the v1.1 layout, which has room for a track number.
 */
public class ID3V1_1Tag extends ID3V1Tag {
}
