/*
 * Reads one Ogg Vorbis file through JOrbis at construction and keeps its bitrate, length and
 * comment tags for the MediaInfo getters. Only logical stream 0 is read, and the tag getters look
 * their keys up in the parsed comments.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import com.jcraft.jorbis.VorbisFile;

import java.util.Properties;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.util.UtilException;

public class OGGInfo implements MediaInfo {

    private static final Logger log = Logger.getLogger(OGGInfo.class);
    private int bitrate;
    private long time;
    private Properties comments = new Properties();

    public OGGInfo(String filename) throws UtilException {
        try {
            long startTime = System.currentTimeMillis();
            VorbisFile vorbisFile = new VorbisFile(filename);
            // bitrate(0) is in bits per second; integer division turns it into kilobits, so 128500
            // becomes 128.
            bitrate = vorbisFile.bitrate(0) / 1000;
            // The cast cuts off fractional seconds: 215.8 becomes 215.
            time = (long) vorbisFile.time_total(0);
            if (vorbisFile.getComment(0) != null) {
                for (int j = 0; j < vorbisFile.getComment(0).comments; j++) {
                    String s = vorbisFile.getComment(0).getComment(j);
                    if (s != null) {
                        // A "KEY=value" comment is split at its first '=', and the key is
                        // lower-cased so that "ARTIST" and "artist" both land under "artist"; a
                        // repeated key keeps its last value.
                        comments.put(s.substring(0, s.indexOf('=')).toLowerCase(), s.substring(s.indexOf('=') + 1));
                    }
                }
            }
            vorbisFile.close();
            log.debug(filename + ": " + (System.currentTimeMillis() - startTime) + " to parse");
        } catch (Exception e) {
            log.error("Error on creating OGG info", e);
            throw new UtilException(e.getMessage());
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getTime() {
        return time;
    }

    public String getArtist() {
        return comments.getProperty("artist");
    }

    public String getRelease() {
        return comments.getProperty("album");
    }

    public String getGenre() {
        return comments.getProperty("genre");
    }

    public String getYear() {
        return comments.getProperty("date");
    }

    /**
     * No Vorbis comment is mapped to the comment field.
     */
    public String getComment() {
        return null;
    }

    /**
     * Ogg files are always reported as VBR.
     */
    public boolean isVBR() {
        return true;
    }
}
