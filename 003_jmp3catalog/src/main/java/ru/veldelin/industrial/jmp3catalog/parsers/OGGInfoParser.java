/*
 * Plugs Ogg support into the shared media-parser base: it supplies the filter that picks the files
 * to scan, the reader that builds stream and tag data for one file, and the bitrate classifier.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;
import java.io.FileFilter;

import ru.veldelin.industrial.catalog.util.UtilException;
import ru.veldelin.industrial.jmp3catalog.meta.BitrateType;
import ru.veldelin.industrial.jmp3catalog.meta.OGGBitrateType;
import ru.veldelin.industrial.jmp3catalog.util.MediaInfo;
import ru.veldelin.industrial.jmp3catalog.util.OGGInfo;

public class OGGInfoParser extends AbstractMediaParser {

    public String getName() {
        return "Ogg info/tags parser";
    }

    protected FileFilter getFileFilter() {
        return new FileFilter() {
            // Lower-cases the full path, so "Song.OGG" passes too, while isFile leaves out
            // directories whose names end in .ogg.
            public boolean accept(File file) {
                String name = file.toString().toLowerCase();
                return name.endsWith(".ogg") && file.isFile();
            }
        };
    }

    protected MediaInfo getMediaInfo(String filename) throws UtilException {
        return new OGGInfo(filename);
    }

    /**
     * The vbr flag is ignored, so Ogg rates are classed by the number alone.
     */
    protected BitrateType getBitrateType(int rate, boolean vbr) {
        return new OGGBitrateType(rate);
    }

}
