// Stand-in for the ID3 tag library org.blinkenlights.jid3, which no registry serves: only the
// members this project calls, written from its callers. It reads and writes real tags through
// jaudiotagger.
package org.blinkenlights.jid3.v1;

import org.blinkenlights.jid3.ID3Exception;
import org.jaudiotagger.tag.reference.GenreTypes;

/**
 * The fields of an ID3v1 tag; MP3File reads and writes them.
 */
public class ID3V1Tag {

	/**
	 * One of the numbered ID3v1 genres.
	 */
	public static class Genre {
		private final int id;

		private Genre(int id) {
			this.id = id;
		}

		/**
		 * Finds a genre by its name, ignoring case.
		 */
		public static Genre lookupGenre(String name) throws ID3Exception {
			Integer id = name == null ? null : GenreTypes.getInstanceOf().getIdForName(name.trim());
			if (id == null || id > GenreTypes.getMaxStandardGenreId()) {
				throw new ID3Exception("Unknown ID3v1 genre: " + name);
			}
			return new Genre(id);
		}

		@Override
		public String toString() {
			return GenreTypes.getInstanceOf().getValueForId(id);
		}
	}

	private String artist = "";
	private String album = "";
	private String title = "";
	private String comment = "";
	private String year = "";
	private Genre genre;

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

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Null when the tag names no genre.
	 */
	public Genre getGenre() {
		return genre;
	}

	public void setGenre(Genre genre) {
		this.genre = genre;
	}
}
