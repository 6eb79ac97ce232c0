/*
 * Gathers stream data and tags for one MP3 file behind the MediaInfo interface, all at
 * construction. Bitrate, length and the VBR flag come from MP3FileInfo. Artist, album, year, genre
 * and comment come first from an ID3v2.3 tag, and the ID3v1 tag then fills any of them that are
 * still null or blank. Each tag is read inside its own catch, so a bad or missing tag leaves those
 * fields as they were and the object is still built.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;
import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;

import ru.veldelin.industrial.catalog.util.UtilException;

public class MP3Info implements MediaInfo {

    private static final Logger log = Logger.getLogger(MP3Info.class);

    /**
     * These stay 0 and false when MP3FileInfo cannot read the stream; the tags are still tried.
     */
    private int bitrate;
    private int time;
    private String artist;
    private String release;
    private String year;
    private String genre;
    private String comment;
    private boolean vbr;

    public MP3Info(String filename) throws UtilException {
        try {
            File file = new File(filename);
            MP3FileInfo fileInfo = new MP3FileInfo();
            if (fileInfo.readMP3Information(file)) {
                bitrate = fileInfo.getBitrate();
                time = fileInfo.getLength();
                vbr = fileInfo.isVBR();
            } else {
                log.info("Error reading info of file: " + filename);
            }
            MP3File mp3File = new MP3File(file);

            try {
                // A v2 tag of another class makes this cast throw; the catch below logs it, and
                // the v1 tag then fills every field.
                ID3V2_3_0Tag tag = (ID3V2_3_0Tag) mp3File.getID3V2Tag();
                if (tag != null) {
                    artist = tag.getArtist();
                    // A tag without an artist frame has no encoding, and keeps its other fields.
                    String encoding = tag.getTPE1TextInformationFrame() == null ? null
                            : tag.getTPE1TextInformationFrame().getTextEncoding().getEncodingString();
                    // Without flags, \W covers anything outside [a-zA-Z_0-9], including non-Latin
                    // letters and spaces. An artist declared ISO-8859-1 and made entirely of such
                    // characters (four or more) is re-decoded: its bytes are read again in the
                    // platform charset. Unicode text is already decoded right and is kept.
                    if ("ISO-8859-1".equals(encoding) && artist.matches("[\\W]{4,}")) {
                        artist = new String(artist.getBytes(encoding), Charset.defaultCharset());
                    }
                    release = tag.getAlbum();
                    try {
                        // A failed year conversion leaves year null so that the v1 tag can supply
                        // it, and the remaining v2 fields are still read.
                        year = String.valueOf(tag.getYear());
                    } catch (Exception e) {
                        log.debug("Could not convert year for file: " + file);
                    }
                    genre = tag.getGenre();
                    comment = tag.getComment();
                }
            } catch (Exception e) {
                log.debug("Error reading tag v2 for file: " + file);
            }

            try {
                ID3V1Tag tag = mp3File.getID3V1Tag();
                if (tag != null) {
                    // Blank values count as missing, so an empty v2 artist is replaced by the v1
                    // one.
                    if (artist == null || artist.trim().equals("")) {
                        artist = tag.getArtist();
                    }
                    if (release == null || release.trim().equals("")) {
                        release = tag.getAlbum();
                    }
                    if (year == null || year.trim().equals("")) {
                        try {
                            year = String.valueOf(tag.getYear());
                        } catch (Exception e) {
                            log.debug("Could not convert year for file: " + file);
                        }
                    }
                    if (genre == null || genre.trim().equals("")) {
                        // The v1 genre is an object whose toString gives the text; a null genre
                        // leaves the field unset.
                        ID3V1Tag.Genre gen = tag.getGenre();
                        if (gen != null) {
                            genre = gen.toString();
                        }
                    }
                    if (comment == null || comment.trim().equals("")) {
                        comment = tag.getComment();
                    }
                }
            } catch (Exception e) {
                log.debug("Error reading tag v1 for file: " + file);
            }
            log.debug("File info for file=" + file + ": " + toString());
        } catch (Exception e) {
            log.debug("Error on creating MP3 info", e);
            throw new UtilException(e.getMessage());
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Widens the stored int length to the long the interface returns.
     */
    public long getTime() {
        return time;
    }

    public String getArtist() {
        return artist;
    }

    public String getRelease() {
        return release;
    }

    public String getYear() {
        return year;
    }

    public String getGenre() {
        return genre;
    }

    public String getComment() {
        return comment;
    }

    public boolean isVBR() {
        return vbr;
    }

    /**
     * Prints only the stream data, not the tags.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("bitrate=").append(bitrate);
        builder.append(";time=").append(time);
        builder.append(";vbr=").append(vbr);
        return builder.toString();
    }
}
