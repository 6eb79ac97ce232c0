/*
 * Shared base for the file actions. It lists a directory's files whose names match a regex, sorted
 * by path, with case-insensitive .mp3 as the default pattern. It also makes the user shorten names
 * longer than the limit through a modal input dialog.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ru.veldelin.industrial.jmp3manager.exec.ModelAction;
import ru.veldelin.industrial.jmp3manager.ui.Dialog;

public abstract class AbstractModelAction implements ModelAction {

	protected static final int MAX_FILENAME_LENGTH = 100;

	/**
	 * Returns null when dir cannot be listed. The pattern must match the whole name, so
	 * "(?i).*\\.mp3" accepts "01 Intro.MP3" but not "a.mp3.bak".
	 */
	protected File[] listFiles(File dir, final String pattern) {
		File[] files = dir.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				return name.matches(pattern);
			}
		});
		// Sorted by name, so every action sees the files in the same, track order.
		if (files != null) {
			Arrays.sort(files);
		}
		return files;
	}

	protected File[] listFiles(File dir) {
		return listFiles(dir, "(?i).*\\.mp3");
	}

	/**
	 * Names within the limit are returned unchanged. Otherwise the prompt repeats, ignoring cancel
	 * and empty input, until the answer has at most 100 characters.
	 */
	protected String checkFilenameLength(String filename) {
		if (filename.length() > MAX_FILENAME_LENGTH) {
			do {
				filename = JOptionPane.showInputDialog(Dialog.getInstance(), "Filename/directoryname is too long, please shortern it:", filename);
			} while (filename == null || "".equals(filename) || filename.length() > MAX_FILENAME_LENGTH);
		}
		return filename;
	}

}
