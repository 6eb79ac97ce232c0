/*
 * Gathers what is known about one release: names, formats, flags, text fields, disks of tracks and
 * cover bytes. Callers fill it through setters, addFormat and the disks map, then read derived
 * output: a cached directory name, a label and catalog comment, track lookup across disks and a
 * plain-text NFO report. Disks live in a TreeMap keyed by string, and each method that walks
 * tracks follows that key order. As a result, a global track index counts through the disks in
 * that order.
 */
package ru.veldelin.industrial.jmp3manager.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import ru.veldelin.industrial.jmp3manager.ui.Dialog;
import ru.veldelin.industrial.jmp3manager.util.AppPatterns;
import ru.veldelin.industrial.jmp3manager.util.Char;

public class ReleaseInfo
{
    private ArtistModel artist;
    private TitleModel release;
    private LabelModel label;
    private TitleModel catalog;
    /**
     * Kept in insertion order; addFormat merges entries of the same type instead of appending a
     * duplicate.
     */
    private List<Format> formats = new ArrayList<Format>();
    /**
     * A TreeSet of enum constants, so attributes stay unique and iterate in declaration order.
     */
    private Set<ReleaseAttribute> attributes = new TreeSet<ReleaseAttribute>();
    private String genre;
    private String style;
    private String credits;
    private String notes;
    /**
     * Starts empty rather than null, so getNfo prints nothing instead of "null" when no year is
     * set.
     */
    private String year = "";
    private boolean longTrackNrFormat;
    private String directoryName;
    private Map<String, DiskInfo> disks = new TreeMap<String, DiskInfo>();
    private byte[] imageData;
    
    public String getYear() { return year;}
    public void setYear(String year) { this.year = year; }
    
    public TitleModel getCatalog() { return catalog; }
    public void setCatalog(TitleModel catalog) { this.catalog = catalog; }
    
    public LabelModel getLabel() { return label; }
    public void setLabel(LabelModel label) { this.label = label; }
    
    public ArtistModel getArtist() { return artist; }
    public void setArtist(ArtistModel artist) { this.artist = artist; }
    
    public TitleModel getRelease() { return release; }
    public void setRelease(TitleModel release) { this.release = release; }
    
    public String getDirectoryName()
    {
        // A name computed earlier is reused, so the prompt below can appear only on the first
        // call; the cached name is stored raw and normalised on each return.
        if (directoryName != null)
            return Char.normalize(directoryName);
        
        directoryName = AppPatterns.getDirectoryName(this);
        // keep asking until the user supplies a short enough name
        while (directoryName.length() > 100)
        {
            // A cancelled (null) or blank answer leaves the name unchanged, so the loop asks
            // again; only a name of at most 100 characters ends it.
            String res = JOptionPane.showInputDialog(Dialog.getInstance(), "Directory name is too long", directoryName);
            if (res != null && !"".equals(res.trim()))
                directoryName = res;
        }
        return Char.normalize(directoryName);
    }
    
    /**
     * An unset label or catalog is appended as the text "null".
     */
    public String getComment()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Lbl:").append(label);
        sb.append(" C:").append(catalog);
        return sb.toString();
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("artist=").append(artist);
        sb.append("; release=").append(release);
        sb.append("; label=").append(label);
        sb.append("; catalog=").append(catalog);
        sb.append("; formats=").append(formats);
        sb.append("; attributes=").append(attributes);
        sb.append("; year=").append(year);
        sb.append("; genre=").append(genre);
        sb.append("; style=").append(style);
        sb.append("; credits=").append(credits);
        sb.append("; notes=").append(notes);
        sb.append("; disks=").append(disks);
        return sb.toString();
    }
    
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }

    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }

    public String getCredits() { return credits; }
    public void setCredits(String credits) { this.credits = credits; }

    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }

    public Map<String, DiskInfo> getDisks() { return disks; }
    
    public int getTracksCount()
    {
        int result = 0;
        for (Entry<String, DiskInfo> entry :  disks.entrySet())
            result += entry.getValue().getTracks().size();
        return result;
    }
    
    /**
     * Maps a zero-based index across all disks by subtracting each earlier disk's size. Example:
     * with disks of 3 and 5 tracks, index 4 skips the first disk (4-3=1) and returns the second
     * track of the second disk. An index at or past the total throws IllegalArgumentException.
     */
    public TrackInfo getTrackInfo(int index)
    {
        if (index >= getTracksCount())
            throw new IllegalArgumentException("Wrong track index");
        
        Entry<String, DiskInfo> entry = null;
        for (Entry<String, DiskInfo> _entry :  disks.entrySet())
        {
            if (index < _entry.getValue().getTracks().size())
            {
                entry = _entry;
                break;
            }
            index -= _entry.getValue().getTracks().size();
        }
        return entry.getValue().getTracks().get(index);
    }
    
    /**
     * Same walk as getTrackInfo, but it also counts disks to give the track's disk a one-based
     * position; in the example above, diskIndex ends as 2. AppPatterns builds the name from that
     * position and the track.
     */
    public String getTrackTitle(int index)
    {
        if (index >= getTracksCount())
            throw new IllegalArgumentException("Wrong track index");
        
        Entry<String, DiskInfo> entry = null;
        int diskIndex = 0;
        for (Entry<String, DiskInfo> _entry :  disks.entrySet())
        {
            diskIndex++;
            if (index < _entry.getValue().getTracks().size())
            {
                entry = _entry;
                break;
            }
            index -= _entry.getValue().getTracks().size();
        }
        TrackInfo track = entry.getValue().getTracks().get(index);
        return AppPatterns.getTrackName(this, diskIndex, track);
    }
    
    /**
     * Builds the NFO report: a header block, credits and notes wrapped at 60 columns, then the
     * tracks of each disk under an optional quoted disk title. Lines end with the platform
     * separator, except the footer line, which ends in CRLF.
     */
    public String getNfo()
    {
        String br = System.getProperty("line.separator");
        
        StringBuilder sb = new StringBuilder();
        sb.append("Artist: ........... ").append(" ").append(artist).append(br);
        sb.append("Release: .......... ").append(" ").append(release).append(br);
        sb.append("Label: ............ ").append(" ").append(label).append(br);
        sb.append("CatalogNr: ........ ").append(" ").append(catalog).append(br);
        sb.append("Format: ........... ").append(" ");
        int i = 1;
        for (Format format : formats)
        {
            if (format.getNumberOfDisks() > 1)
                sb.append(format.getNumberOfDisks()).append(" x ");
            sb.append(format.getType());
            // Commas go only between entries. With three formats, i runs 1, 2, 3 and the third
            // entry gets no comma; with a single format the counter is never tested.
            if (formats.size() > 1 && i++ < formats.size())
                sb.append(", ");
        }
        sb.append(br);
        sb.append("Released: ......... ").append(" ").append(year).append(br);
        sb.append("Genre: ............ ").append(" ").append(genre).append(br);
        sb.append("Style: ............ ").append(" ").append(style).append(br);
        sb.append(br);
        // Credits need only be non-null, while notes must also be non-empty to appear.
        if (credits != null)
        {
            sb.append("Credits:").append(br);
            sb.append(splitLine(credits, 60));
            sb.append(br).append(br);
        }
        if (notes != null && !"".equals(notes))
        {
            sb.append("Notes:").append(br);
            sb.append(splitLine(notes, 60));
            sb.append(br).append(br);
        }
        sb.append(br);
        sb.append("Tracks:").append(br).append(br);
        for (Entry<String, DiskInfo> entry : disks.entrySet())
        {
            if (entry.getValue().getTitle() != null)
                sb.append(" \"").append(entry.getValue().getTitle()).append("\"").append(br);
            // Per-track artists are printed only when the disk's tracks do not all share one
            // artist string.
            boolean isArtistDifferent = isArtistsDifferent(entry.getValue().getTracks());
            for (TrackInfo info : entry.getValue().getTracks())
            {
                // Right-aligns the track number in three columns: "1" gets two spaces, "12" one,
                // "123" none.
                if (info.getTrackNo().length() < 3)
                    sb.append(" ");
                if (info.getTrackNo().length() < 2)
                    sb.append(" ");
                sb.append(info.getTrackNo()).append(". ");
                if (isArtistDifferent)
                    sb.append(info.getArtist()).append(" - ");
                sb.append(info.getTitle());
                if (info.getTime() != null && !"".equals(info.getTime()))
                    sb.append(" (").append(info.getTime()).append(")");
                sb.append(br);
                for (String credit : info.getCredits())
                    sb.append("       ").append(credit).append(br);
            }
            sb.append(br);
        }
        sb.append(br).append(br);
        sb.append("NFO created by JMp3Manager (Lic, 2009)").append("\r\n");
        return sb.toString();
    }

    /**
     * Compares each track's artist text with the previous one; returns false for an empty or
     * single-track list.
     */
    private boolean isArtistsDifferent(List<TrackInfo> tracks)
    {
        String artist = null;
        for (TrackInfo info : tracks)
        {
            if (artist != null && !info.getArtist().toString().equals(artist))
                return true;
            artist = info.getArtist().toString();
        }
        return false;
    }

    /**
     * Wraps text by turning a space into a line separator once the current line has reached
     * maxLength characters. Words are never split, so a line can run longer than the limit. The
     * space used for a break is dropped, and a CR or LF resets the count.
     */
    protected String splitLine(String line, int maxLength)
    {
        // First, a newline followed by whitespace becomes one separator. This drops indentation
        // and also merges any blank lines that follow.
        line = line.replaceAll("\r?\n\\s+", System.getProperty("line.separator"));
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int length = 0;
        while (i < line.length())
        {
            if (line.charAt(i) == '\r' || line.charAt(i) == '\n')
                length = 0;
            if (line.charAt(i) == ' ' && length >= maxLength)
            {
                sb.append(System.getProperty("line.separator"));
                length = 0;
            }
            else
            {
                sb.append(line.charAt(i));
            }
            i++;
            length++;
        }
        return sb.toString();
    }
    public boolean isLongTrackNrFormat() { return longTrackNrFormat; }
    public void setLongTrackNrFormat(boolean longTrackNrFormat) { this.longTrackNrFormat = longTrackNrFormat; }
    /**
     * A format equal by type to an existing entry adds its disk count to that entry, which is
     * changed in place. Otherwise, a CD-family type such as CDM joins an existing plain CD entry:
     * CD x2 plus CDM x1 gives CD x3. Only a type matched neither way is appended.
     */
    public void addFormat(Format format)
    {
        Format generalFormat = null;
        if (format.getType().matches("CD.*"))
            generalFormat = new Format("CD", format.getNumberOfDisks());
        if (formats.contains(format))
        {
            Format existingFormat = formats.get(formats.indexOf(format));
            existingFormat.setNumberOfDisks(existingFormat.getNumberOfDisks()+format.getNumberOfDisks());
        }
        else if (generalFormat != null && formats.contains(generalFormat))
        {
            Format existingFormat = formats.get(formats.indexOf(generalFormat));
            existingFormat.setNumberOfDisks(existingFormat.getNumberOfDisks()+format.getNumberOfDisks());
        }
        else
            formats.add(format);
    }
    public List<Format> getFormats() { return formats; }
    public Set<ReleaseAttribute> getAttributes() { return attributes; }
    public void addAttribute(ReleaseAttribute attribute) { attributes.add(attribute); }
    /**
     * Concatenates the tracks of every disk in key order into a new list, matching the global
     * index used by getTrackInfo.
     */
    public List<TrackInfo> getAllTracks()
    {
        List<TrackInfo> result = new ArrayList<TrackInfo>();
        for (String key : disks.keySet())
            result.addAll(disks.get(key).getTracks());
        return result;
    }
    public void setImageData(byte[] data) { this.imageData = data; }
    public byte[] getImageData() { return this.imageData; }
}
