package ru.veldelin.industrial.jrenamer.steps;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collections;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Step;

public class M3UCreator
	implements Step
{
    public void execute(File folder, Context context)
    {
        try{
			for(File f : folder.listFiles(new FilenameFilter(){
					@Override
					public boolean accept(File dir, String name) {
						if(name.toLowerCase().endsWith(".m3u")){
							return true;
						}
						return false;
					}			
			})){
				// Old playlists are deleted first, so only "00-<folder>.m3u" remains.
				f.delete();
			}
            FileWriter writer = new FileWriter(folder.getCanonicalPath() + File.separator + "00-" + context.getText() + ".m3u");
            // Lists only the mp3 files Mp3FilesRenamer collected, by bare name so entries are
            // relative to the folder, sorted by name, which starts with the track number.
            Collections.sort(context.getFiles());
            for(File mp3 : context.getFiles())
                writer.write(mp3.getName() + "\n");
            writer.close();
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }
}
