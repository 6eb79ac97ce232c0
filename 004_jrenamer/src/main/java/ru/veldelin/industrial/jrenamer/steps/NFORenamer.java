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
		// Every .nfo and .txt file is meant for "00-<folder>.nfo"; once that name is taken, the
		// others keep their names, so none is overwritten.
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
			if(!target.exists()){
				System.out.println(target);
				file.renameTo(target);
			}
		}
	}
}
