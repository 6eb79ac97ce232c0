package ru.veldelin.industrial.jmp3manager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of one disk of a release; the title is null when the disk has none of its own.
 */
public class DiskInfo
{
    private List<TrackInfo> tracks = new ArrayList<TrackInfo>();
    private String title;

    public List<TrackInfo> getTracks() { return tracks; }
    public void setTracks(List<TrackInfo> tracks) { this.tracks = tracks; }

    public String getTitle() { return title; }
}
