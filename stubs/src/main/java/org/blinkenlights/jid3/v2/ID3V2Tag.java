// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3.v2;

import java.util.ArrayList;
import java.util.List;

import org.blinkenlights.jid3.ID3Exception;

/**
 * The fields of an ID3v2 tag; MP3File reads and writes them. Text that the tag does not hold is
 * empty; a year or track number that it does not hold is an ID3Exception.
 */
public abstract class ID3V2Tag {
	private String artist = "";
	private String album = "";
	private String title = "";
	private String comment = "";
	private String genre = "";
	private Integer year;
	private Integer trackNumber;
	private final List<APICID3V2Frame> pictures = new ArrayList<APICID3V2Frame>();

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public int getYear() throws ID3Exception {
		if (year == null) {
			throw new ID3Exception("The tag holds no year");
		}
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getTrackNumber() throws ID3Exception {
		if (trackNumber == null) {
			throw new ID3Exception("The tag holds no track number");
		}
		return trackNumber;
	}

	public void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}

	public void addAPICFrame(APICID3V2Frame frame) {
		pictures.add(frame);
	}

	public APICID3V2Frame[] getAPICFrames() {
		return pictures.toArray(new APICID3V2Frame[pictures.size()]);
	}
}
