/*
 * Builds a ReleaseInfo from the ID3 tags of the MP3 files in a directory, then opens TagsDialog on
 * the result so the user can edit it. If the dialog is not saved, getArtistData throws. The files
 * are sorted by name and read in that order. readTagsInfo places every track on a single disc, and
 * each release-wide field is taken from the first tag that gives it a non-empty value. Within one
 * file the ID3v2 tag is read before the ID3v1 tag. getActions returns the same seven actions as
 * the web-page retriever.
 */
package ru.veldelin.industrial.jmp3manager.exec;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.blinkenlights.jid3.ID3Exception;
import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v2.ID3V2Tag;

import ru.veldelin.industrial.jmp3manager.actions.CreateNfoAction;
import ru.veldelin.industrial.jmp3manager.actions.CreatePlaylistAction;
import ru.veldelin.industrial.jmp3manager.actions.CreateSfvAction;
import ru.veldelin.industrial.jmp3manager.actions.CreateTagsAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameDirectoryAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameImagesAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameMp3FilesAction;
import ru.veldelin.industrial.jmp3manager.model.ArtistModel;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.DiskInfo;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TitleModel;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;
import ru.veldelin.industrial.jmp3manager.ui.Dialog;
import ru.veldelin.industrial.jmp3manager.ui.TagsDialog;

public class TagsInfoRetriever implements DataRetriever {

	@Override
	public List<ModelAction> getActions() {
		List<ModelAction> result = new ArrayList<ModelAction>();
		result.add(new RenameDirectoryAction());
		result.add(new CreateNfoAction());
		result.add(new RenameMp3FilesAction());
		result.add(new CreatePlaylistAction());
		result.add(new CreateTagsAction());
		result.add(new CreateSfvAction());
		result.add(new RenameImagesAction());
		return result;
	}

	@Override
	public ReleaseInfo getArtistData(Directory directory) throws Exception {
		ReleaseInfo result = new ReleaseInfo();
		FilenameFilter filenameFilter = new FilenameFilter(){
			@Override
			public boolean accept(File dir, String name) {			
				return name.matches("(?i).*\\.(mp3)");
			}
		};
		File[] files = directory.getFile().listFiles(filenameFilter);
		// Sorting by path name orders "01.mp3" before "02.mp3", but "10.mp3" before "2.mp3". Track
		// numbers follow this order.
		Arrays.sort(files);
		readTagsInfo(files, result);
		// The dialog receives the same ReleaseInfo and file array, and isSaved() being false
		// counts as cancellation.
		TagsDialog tagsDialog = new TagsDialog(Dialog.getInstance(), result, files);
		if(!tagsDialog.isSaved()){
			throw new Exception("Working with release was cancelled by user");
		}
		return result;
	}
	
	/**
	 * Track numbers are 1-based positions in the name order of the files, the order in which the
	 * actions rename and tag them. Every file yields a track, even when its tags are missing or
	 * unreadable.
	 */
	private void readTagsInfo(File[] files, ReleaseInfo info){
		DiskInfo diskInfo = new DiskInfo();
		int tracksCount = 0;
		for(File file : files){
			tracksCount++;
			MP3File mp3File = new MP3File(file);
			// Each track starts with an empty title and artist and a null time, so the ID3v1
			// checks below can tell which fields are still unset.
			TrackInfo trackInfo = new TrackInfo("", new ArtistModel(""), "", null);
			try {
				ID3V2Tag tag = mp3File.getID3V2Tag();
				if(tag != null){
					trackInfo.setTitle(tag.getTitle());
					trackInfo.setArtist(new ArtistModel(tag.getArtist()));
					// Release fields are set only while they are still null or blank, so earlier
					// files take precedence over later ones.
					if(info.getArtist() == null || "".equals(info.getArtist().toString().trim())){
						info.setArtist(new ArtistModel(tag.getArtist()));
					}
					if(info.getRelease() == null || "".equals(info.getRelease().toString().trim())){
						info.setRelease(new TitleModel(tag.getAlbum()));
					}
					if(info.getYear() == null || "".equals(info.getYear().trim())){
						info.setYear(String.valueOf(tag.getYear()));
					}
					if(info.getStyle() == null || "".equals(info.getStyle().trim())){
						// The ID3v2 genre fills the style field, while the ID3v1 genre below fills
						// the genre field.
						info.setStyle(tag.getGenre());
					}
				}
			} catch (ID3Exception e) {
			}
			try {
				ID3V1Tag tag = mp3File.getID3V1Tag();
				// ID3v1 only fills what ID3v2 left empty, both for the release and for this
				// track's title and artist.
				if(tag != null){
					if(info.getArtist() == null || "".equals(info.getArtist().toString().trim())){
						info.setArtist(new ArtistModel(tag.getArtist()));
					}
					if(info.getRelease() == null || "".equals(info.getRelease().toString().trim())){
						info.setRelease(new TitleModel(tag.getAlbum()));
					}
					if(info.getYear() == null || "".equals(info.getYear().trim())){
						info.setYear(tag.getYear());
					}
					if((info.getGenre() == null || "".equals(info.getGenre().trim())) && tag.getGenre() != null){
						info.setGenre(tag.getGenre().toString());
					}
					// The title is replaced only when it is exactly empty. The artist check below
					// also treats whitespace-only values as empty.
					if("".equals(trackInfo.getTitle())){
						trackInfo.setTitle(tag.getTitle());
					};
					if(trackInfo.getArtist() == null || "".equals(trackInfo.getArtist().toString().trim())){
						trackInfo.setArtist(new ArtistModel(tag.getArtist()));
					}
				}
			} catch (ID3Exception e) {
			}
			// The counter counts every file, so tracks are numbered "1", "2", … with no padding.
			trackInfo.setTrackNo(String.valueOf(tracksCount));
			diskInfo.getTracks().add(trackInfo);
		}
		// If no tag supplied an artist or release, empty models are set, so neither is null on
		// return.
		if(info.getArtist() == null){
			info.setArtist(new ArtistModel(""));
		}
		if(info.getRelease() == null){
			info.setRelease(new TitleModel(""));
		}
		// All tracks are stored on one disc under the key "DEFAULT".
		info.getDisks().put("DEFAULT", diskInfo);		
	}

}
