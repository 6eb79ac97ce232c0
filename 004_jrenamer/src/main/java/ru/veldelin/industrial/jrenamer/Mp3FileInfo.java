/*
 * Holds the tag fields of one track and builds its new base name from them.
 */
package ru.veldelin.industrial.jrenamer;

public class Mp3FileInfo {
	private String number;   
	private String artist;
	private String title;
	
	public void setNumber(String number) {
		this.number = number;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFilename() {
		StringBuilder builder = new StringBuilder();
		builder.append(number).append("-").append(artist).append("-").append(title);
		// For example, 3, AC DC and Back: In give 3-ac_dc-back__in.
		return builder.toString().toLowerCase().replaceAll("[\\s%*/;:\"|<>?]", "_");
	}

}
