package ru.veldelin.industrial.jmp3catalog.util;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.audio.mp3.MPEGFrameHeader;

/**
 * Bitrate, length and VBR flag of an mp3 file, from its MPEG frames. A Xing or VBRI header gives
 * them for the whole stream; without one every frame is read, and frames of differing bitrates
 * make the file VBR with their mean as its bitrate.
 */
public class MP3FileInfo {

    private static final Logger log = Logger.getLogger(MP3FileInfo.class);

    private int bitrate;
    private int length;
    private boolean vbr;

    /**
     * Returns false when the file holds no MPEG audio frame or cannot be read.
     */
    public boolean readMP3Information(File file) {
        try {
            MP3AudioHeader header = new MP3AudioHeader(file);
            if (header.isVariableBitRate()) {
                bitrate = (int) header.getBitRateAsNumber();
                length = header.getTrackLength();
                vbr = true;
                return true;
            }
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            int position = (int) header.getMp3StartByte();
            long frames = 0;
            long bitrates = 0;
            double seconds = 0;
            int firstBitrate = 0;
            vbr = false;
            // Frames follow each other up to the end of the stream, or up to an ID3v1 tag.
            while (position + MPEGFrameHeader.HEADER_SIZE <= data.limit()) {
                data.position(position);
                if (!MPEGFrameHeader.isMPEGFrame(data)) {
                    break;
                }
                MPEGFrameHeader frame = MPEGFrameHeader.parseMPEGHeader(data);
                if (frames == 0) {
                    firstBitrate = frame.getBitRate();
                } else if (frame.getBitRate() != firstBitrate) {
                    vbr = true;
                }
                frames++;
                bitrates += frame.getBitRate();
                seconds += (double) frame.getNoOfSamples() / frame.getSamplingRate();
                position += frame.getFrameLength();
            }
            if (frames == 0) {
                return false;
            }
            bitrate = (int) (bitrates / frames);
            length = (int) seconds;
            return true;
        } catch (Exception e) {
            log.debug("No MPEG frames read from " + file + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * In kbit/s.
     */
    public int getBitrate() {
        return bitrate;
    }

    /**
     * In seconds.
     */
    public int getLength() {
        return length;
    }

    public boolean isVBR() {
        return vbr;
    }
}
