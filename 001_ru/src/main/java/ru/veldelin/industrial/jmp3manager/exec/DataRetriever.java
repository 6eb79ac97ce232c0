package ru.veldelin.industrial.jmp3manager.exec;

import java.util.List;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;

/**
 * Gathers the release information of a folder and names the actions that apply it.
 */
public interface DataRetriever {
	public ReleaseInfo getArtistData(Directory directory) throws Exception;
	public List<ModelAction> getActions();
}
