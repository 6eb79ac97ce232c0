package ru.veldelin.industrial.jmp3manager.exec;

import java.util.ArrayList;
import java.util.List;

/**
 * What one release download found: the page text and the addresses of its images.
 */
public class DownloadedContext {
	private String context;
	private List<String> images = new ArrayList<String>();

	public void setContext(String context) {
		this.context = context;
	}

	public void addImage(String address) {
		images.add(address);
	}

	public List<String> getImages() {
		return images;
	}
}
