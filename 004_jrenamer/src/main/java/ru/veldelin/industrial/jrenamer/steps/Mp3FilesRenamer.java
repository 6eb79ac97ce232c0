/*
 * Renames each mp3 file that has an ID3v2 tag to track-artist-title taken from the tag. It then
 * records the resulting files in the Context for the playlist and checksum steps. Files with no
 * tag, or whose tag throws, are left out of that list.
 */
package ru.veldelin.industrial.jrenamer.steps;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.blinkenlights.jid3.ID3Exception;
import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v2.ID3V2Tag;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Mp3FileInfo;
import ru.veldelin.industrial.jrenamer.Step;

public class Mp3FilesRenamer implements Step
{
    @Override
    public void execute(File folder, Context context)
    {
		File[] mp3files = folder.listFiles(new FilenameFilter(){
			@Override
			public boolean accept(File dir, String name) {
				if(name.toLowerCase().endsWith(".mp3")){
					return true;
				}
				return false;
			}			
		});
		List<File> result = new ArrayList<File>();
        for(File file : mp3files){
            MP3File mp3 = new MP3File(file);
            try{
                ID3V2Tag tag = mp3.getID3V2Tag();
                if(tag != null){
                    Mp3FileInfo info = new Mp3FileInfo();
                    info.setArtist(tag.getArtist());
                    info.setTitle(tag.getTitle());
                    info.setNumber(String.valueOf(tag.getTrackNumber()));
                    
                    String filename = info.getFilename();
					// Pads single-digit track numbers, so 7-artist-title becomes 07-artist-title
					// and sorts before 10.
					if(filename.matches("[0-9]-.*")){
						filename = "0" + filename;
					}
					
					// keep letter-prefixed or three-digit track numbering from the original file name
					Pattern pattern = Pattern.compile("([a-zA-Z][0-9]{1,2}).*");
					// The match runs on the original file name, not the tag. For example, A3
					// intro.mp3 tagged as track 3 first gives 03-artist-title and then
					// a3-artist-title.
					Matcher matcher = pattern.matcher(file.getName());
					if(matcher.matches()){
						filename = filename.replaceFirst("[0-9]{2}-", matcher.group(1).toLowerCase() + "-");
					}
					pattern = Pattern.compile("([0-9]{3}).*");
					matcher = pattern.matcher(file.getName());
					// For example, 101 song.mp3 tagged as track 1 goes from 01-artist-title to
					// 101-artist-title.
					if(matcher.matches()){
						filename = filename.replaceFirst("[0-9]{2}-", matcher.group(1) + "-");
					}
					
                    String path = file.getParent() + File.separator + filename + ".mp3";
                    File target = new File(path);
                    // A name already taken, or a failed rename, leaves the file as it was, listed
                    // under the name it keeps.
                    result.add(!target.exists() && file.renameTo(target) ? target : file);
                }
            }
            catch(ID3Exception e){
                e.printStackTrace();
            }
        }
		// This replaces the Context list outright, so only files from this folder reach the later
		// steps.
		context.setFiles(result);
    }
}
