// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v1.ID3V1_1Tag;
import org.blinkenlights.jid3.v2.APICID3V2Frame;
import org.blinkenlights.jid3.v2.ID3V2Tag;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.AbstractID3v2Frame;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.ID3v11Tag;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.jaudiotagger.tag.id3.valuepair.TextEncoding;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;

/**
 * The ID3 tags of one mp3 file. Tags are read from the file on each get; the tags set are written
 * into it by sync.
 */
public class MP3File {
	private final File file;
	private ID3V1Tag v1Tag;
	private ID3V2Tag v2Tag;

	static {
		Logger.getLogger("org.jaudiotagger").setLevel(Level.SEVERE);
	}

	public MP3File(File file) {
		this.file = file;
	}

	private org.jaudiotagger.audio.mp3.MP3File open() throws ID3Exception {
		try {
			return new org.jaudiotagger.audio.mp3.MP3File(file);
		} catch (Exception e) {
			throw new ID3Exception("Could not read " + file + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Null when the file has no ID3v1 tag.
	 */
	public ID3V1Tag getID3V1Tag() throws ID3Exception {
		org.jaudiotagger.tag.id3.ID3v1Tag tag = open().getID3v1Tag();
		if (tag == null) {
			return null;
		}
		ID3V1Tag result = tag instanceof ID3v11Tag ? new ID3V1_1Tag() : new ID3V1Tag();
		result.setArtist(tag.getFirst(FieldKey.ARTIST));
		result.setAlbum(tag.getFirst(FieldKey.ALBUM));
		result.setTitle(tag.getFirst(FieldKey.TITLE));
		result.setComment(tag.getFirst(FieldKey.COMMENT));
		result.setYear(tag.getFirst(FieldKey.YEAR));
		if (!tag.getFirstGenre().isEmpty()) {
			result.setGenre(ID3V1Tag.Genre.lookupGenre(tag.getFirstGenre()));
		}
		return result;
	}

	/**
	 * Null when the file has no ID3v2 tag. A tag of any ID3v2 version is given as version 2.3.
	 */
	public ID3V2Tag getID3V2Tag() throws ID3Exception {
		AbstractID3v2Tag tag = open().getID3v2Tag();
		if (tag == null) {
			return null;
		}
		ID3V2_3_0Tag result = new ID3V2_3_0Tag();
		result.setArtist(tag.getFirst(FieldKey.ARTIST));
		result.setAlbum(tag.getFirst(FieldKey.ALBUM));
		result.setTitle(tag.getFirst(FieldKey.TITLE));
		result.setComment(tag.getFirst(FieldKey.COMMENT));
		result.setGenre(tag.getFirst(FieldKey.GENRE));
		String year = tag.getFirst(FieldKey.YEAR);
		if (year.matches("[0-9]{1,4}.*")) {
			result.setYear(Integer.parseInt(year.replaceAll("^([0-9]+).*", "$1")));
		}
		String track = tag.getFirst(FieldKey.TRACK);
		if (track.matches("[0-9]+")) {
			result.setTrackNumber(Integer.parseInt(track));
		}
		for (Artwork artwork : tag.getArtworkList()) {
			APICID3V2Frame.PictureType[] types = APICID3V2Frame.PictureType.values();
			int type = artwork.getPictureType();
			result.addAPICFrame(new APICID3V2Frame(artwork.getMimeType(), type < types.length ? types[type]
					: APICID3V2Frame.PictureType.Other, artwork.getDescription(), artwork.getBinaryData()));
		}
		Object artist = tag.getFirstField(FieldKey.ARTIST);
		if (artist instanceof AbstractID3v2Frame) {
			byte encoding = ((AbstractID3v2Frame) artist).getBody().getTextEncoding();
			result.setArtistEncoding(TextEncoding.getInstanceOf().getCharsetForId(encoding).name());
		}
		return result;
	}

	public void setID3Tag(ID3V1Tag tag) {
		v1Tag = tag;
	}

	public void setID3Tag(ID3V2Tag tag) {
		v2Tag = tag;
	}

	/**
	 * Writes the tags set into the file, in place of the ones it had.
	 */
	public void sync() throws ID3Exception {
		org.jaudiotagger.audio.mp3.MP3File mp3 = open();
		try {
			if (v1Tag != null) {
				org.jaudiotagger.tag.id3.ID3v1Tag tag = v1Tag instanceof ID3V1_1Tag ? new ID3v11Tag()
						: new org.jaudiotagger.tag.id3.ID3v1Tag();
				setText(tag, FieldKey.ARTIST, v1Tag.getArtist());
				setText(tag, FieldKey.ALBUM, v1Tag.getAlbum());
				setText(tag, FieldKey.TITLE, v1Tag.getTitle());
				setText(tag, FieldKey.COMMENT, v1Tag.getComment());
				setText(tag, FieldKey.YEAR, v1Tag.getYear());
				if (v1Tag.getGenre() != null) {
					tag.setGenre(v1Tag.getGenre().toString());
				}
				mp3.setID3v1Tag(tag);
			}
			if (v2Tag != null) {
				ID3v23Tag tag = new ID3v23Tag();
				setText(tag, FieldKey.ARTIST, v2Tag.getArtist());
				setText(tag, FieldKey.ALBUM, v2Tag.getAlbum());
				setText(tag, FieldKey.TITLE, v2Tag.getTitle());
				setText(tag, FieldKey.COMMENT, v2Tag.getComment());
				setText(tag, FieldKey.GENRE, v2Tag.getGenre());
				try {
					tag.setField(FieldKey.YEAR, String.valueOf(v2Tag.getYear()));
				} catch (ID3Exception e) {
					// No year to write
				}
				try {
					tag.setField(FieldKey.TRACK, String.valueOf(v2Tag.getTrackNumber()));
				} catch (ID3Exception e) {
					// No track number to write
				}
				for (APICID3V2Frame frame : v2Tag.getAPICFrames()) {
					Artwork artwork = ArtworkFactory.getNew();
					artwork.setBinaryData(frame.getPictureData());
					artwork.setMimeType(frame.getMimeType());
					artwork.setDescription(frame.getDescription());
					artwork.setPictureType(frame.getPictureType().ordinal());
					tag.addField(artwork);
				}
				mp3.setID3v2Tag(tag);
			}
			mp3.save();
		} catch (Exception e) {
			throw new ID3Exception("Could not write the tags of " + file + ": " + e.getMessage(), e);
		}
	}

	private static void setText(Tag tag, FieldKey key, String value) throws Exception {
		if (value != null && !value.isEmpty()) {
			tag.setField(key, value);
		}
	}
}
