package ru.veldelin.industrial.jrenamer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State that the steps hand on while one album folder is processed: the folder text that names
 * the new files, and the renamed mp3 files.
 */
public class Context {
	private String text;
	private List<File> files = new ArrayList<File>();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<File> getFiles() {
		return files;
	}

	public void setFiles(List<File> files) {
		this.files = files;
	}
}
