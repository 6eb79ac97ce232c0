/*
 * Holds one track's number, title, duration, artist and credit lines, all mutable; ReleaseInfo
 * reads these to build track names and the NFO text.
 */
package ru.veldelin.industrial.jmp3manager.model;

import java.util.ArrayList;
import java.util.List;

public class TrackInfo
{
    private String trackNo;
    private String title;
    private String time;
    private ArtistModel artist;
    private List<String> credits = new ArrayList<String>();

    public void setArtist(ArtistModel artist) { this.artist = artist; }
    public void setTitle(String title) { this.title = title; }
    public void setTrackNo(String trackNo) { this.trackNo = trackNo; }

    public TrackInfo(String trackNo, ArtistModel artist, String title, String time)
    {
        this.trackNo = trackNo;
        this.artist = artist;
        this.title = title;
        this.time = time;
    }

    public String getTime() { return time; }
    public String  getTitle() { return title; }
    public String getTrackNo() { return trackNo; }
    public ArtistModel getArtist() { return artist; }
    /**
     * Returns the stored list itself, so a caller adding to it changes this track's credits.
     */
    public List<String> getCredits() { return credits; }
    public void addCredit(String credit) { credits.add(credit); }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(trackNo).append(". ").append(title);
        // Only a null time is left out; an empty time prints " ()", whereas getNfo skips both.
        if (time != null)
            sb.append(" (").append(time).append(")");
        return sb.toString();
    }
}
