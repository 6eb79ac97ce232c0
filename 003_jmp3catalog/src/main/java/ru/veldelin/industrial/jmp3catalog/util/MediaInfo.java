/*
 * A common read-only view of stream data and tags, which the MP3 and Ogg readers each fill from
 * one file.
 */
package ru.veldelin.industrial.jmp3catalog.util;

public interface MediaInfo {

    public int getBitrate();

    public boolean isVBR();

    public long getTime();

    public String getArtist();

    public String getRelease();

    public String getYear();

    public String getGenre();

    public String getComment();

}
