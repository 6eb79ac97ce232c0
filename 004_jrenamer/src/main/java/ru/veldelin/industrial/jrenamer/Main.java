/*
 * Takes a root directory from the command line and treats each of its immediate subfolders as one
 * album folder. Every subfolder gets its own Context and passes through the same ordered steps, so
 * text and file lists from one folder never carry into the next. The steps rename mp3 files from
 * their tags, write playlist and checksum files, and rename images and info files.
 */
package ru.veldelin.industrial.jrenamer;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.veldelin.industrial.jrenamer.steps.DirectoryNameAnalizer;
import ru.veldelin.industrial.jrenamer.steps.ImagesRenamer;
import ru.veldelin.industrial.jrenamer.steps.M3UCreator;
import ru.veldelin.industrial.jrenamer.steps.Mp3FilesRenamer;
import ru.veldelin.industrial.jrenamer.steps.NFORenamer;
import ru.veldelin.industrial.jrenamer.steps.SFVCreator;

public class Main {

	public static void main(String[] args) {
		System.out.println("Zed's files renamer");
		System.out.println("(c)2007 Zed, all rights are reserved, if any");

		if (args.length < 1) {
			System.out.println("Please specify directory to work with");
			return;
		}
		File directory = new File(args[0]);
		System.out.println("Directory: " + directory);
		if (!directory.isDirectory()) {
			System.out.println("Don't fool me - this is not a directory");
			return;
		}
		// Only subdirectories pass the filter, so files lying directly in the root are never
		// touched and nested folders below the first level are not visited.
		File[] files = directory.listFiles(new FileFilter(){
			@Override
			public boolean accept(File pathname) {
				return pathname.isDirectory();
			}			
		});
		List<File> workDirs = Arrays.asList(files);
		System.out.println(workDirs);
		
		List<Step> steps = new ArrayList<Step>();
		// Order matters: DirectoryNameAnalizer sets the folder text used in later names, and
		// Mp3FilesRenamer fills the file list that M3UCreator and SFVCreator read.
		steps.add(new DirectoryNameAnalizer());
		steps.add(new Mp3FilesRenamer());
		steps.add(new M3UCreator());
		steps.add(new SFVCreator());
		steps.add(new ImagesRenamer());
		steps.add(new NFORenamer());
		
		for (File dir : workDirs){
			// A fresh Context here resets the folder text and mp3 list that the steps read.
			Context context = new Context();
			for(Step step : steps){
				step.execute(dir, context);
			}
		}

		System.out.println("All is done for you, lame user!");
	}
}
