/*
 * Deletes any .sfv files already in the folder, then writes 00-<folder text>.sfv. The file holds a
 * comment header and a blank line, then one line per mp3 file recorded in the Context, giving its
 * name and CRC32. An I/O error is printed and ends the step.
 */
package ru.veldelin.industrial.jrenamer.steps;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.CRC32;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Step;

public class SFVCreator
	implements Step
{
    public void execute(File folder, Context context)
    {
        try{
			for(File f : folder.listFiles(new FilenameFilter(){
				@Override
					public boolean accept(File dir, String name) {
					if(name.toLowerCase().endsWith(".sfv")){
						return true;
					}
					return false;
				}			
			})){
				f.delete();
			}
            FileWriter writer = new FileWriter(folder.getCanonicalPath() + File.separator + "00-" + context.getText() + ".sfv");
            writer.write("; Created by Zed's JRenamer" + System.getProperty("line.separator"));
			writer.write(System.getProperty("line.separator"));
            // This needs Mp3FilesRenamer to have filled the same Context first. Entries use bare
            // names, so they resolve relative to the folder.
            for(File mp3 : context.getFiles())
            {
                CRC32 crc = new CRC32();
				BufferedInputStream stream = new BufferedInputStream(new FileInputStream(mp3));
				while(stream.available() > 0){
					// Each buffer is sized from available(), capped at 10 KiB, and is fed to the
					// checksum until the stream reports nothing left.
					byte[] content = new byte[(stream.available() > 10*1024 ? 10*1024 : stream.available())];
					stream.read(content);
					crc.update(content);
				}
				stream.close();
				
                // Always eight hex digits: a CRC of 0x0000abcd is written "0000abcd".
                writer.write(mp3.getName() + " " + String.format("%08x", crc.getValue()) + System.getProperty("line.separator"));
            }
            writer.close();
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }
}
