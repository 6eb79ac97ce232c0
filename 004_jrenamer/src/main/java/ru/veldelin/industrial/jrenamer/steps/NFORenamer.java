package ru.veldelin.industrial.jrenamer.steps;

import java.io.File;
import java.io.FilenameFilter;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Step;

public class NFORenamer implements Step
{

	@Override
	public void execute(File folder, Context context)
	{
		// Every .nfo and .txt file gets the same target "00-<folder>.nfo"; with several matches,
		// whether later renames replace earlier ones depends on the platform.
		for(File file : folder.listFiles(new FilenameFilter(){
			@Override
			public boolean accept(File dir, String name) {
				if(name.toLowerCase().endsWith(".nfo")){
					return true;
				}
				if(name.toLowerCase().endsWith(".txt")){
					return true;
				}
				return false;
			}			
		})){
			File target = new File(file.getParent() + File.separator + "00-" + context.getText() + ".nfo");
			System.out.println(target);
			file.renameTo(target);
		}
	}
}
