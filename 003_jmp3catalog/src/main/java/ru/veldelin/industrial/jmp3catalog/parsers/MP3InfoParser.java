/*
 * Specialises AbstractMediaParser for MP3: it selects regular files ending in .mp3 in any letter
 * case, reads each through MP3Info, and wraps the averaged bitrate in a VBR or CBR type depending
 * on whether any file was variable-bitrate.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.io.File;
import java.io.FileFilter;

import ru.veldelin.industrial.catalog.util.UtilException;
import ru.veldelin.industrial.jmp3catalog.meta.BitrateType;
import ru.veldelin.industrial.jmp3catalog.meta.CBRBitrateType;
import ru.veldelin.industrial.jmp3catalog.meta.VBRBitrateType;
import ru.veldelin.industrial.jmp3catalog.util.MP3Info;
import ru.veldelin.industrial.jmp3catalog.util.MediaInfo;

public class MP3InfoParser extends AbstractMediaParser {

	@Override
	public String getName() {
		return "Mp3 info/tags parser";
	}

	@Override
	protected FileFilter getFileFilter() {
		return new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.toString().toLowerCase().endsWith(".mp3") && pathname.isFile();
			}
		};
	}

	@Override
	protected MediaInfo getMediaInfo(String file) throws UtilException {
		// A UtilException thrown here makes the base parse log the file and skip it.
		return new MP3Info(file);
	}

	@Override
	protected BitrateType getBitrateType(int bitrate, boolean isVBR) {
		if(isVBR) return new VBRBitrateType(bitrate);
		else return new CBRBitrateType(bitrate);
	}

}
