package ru.veldelin.industrial.jmp3catalog.exe;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * Mp3Catalog is a main class of JMp3Catalog application
 *
 */
public class Mp3Catalog  {
	
	/**
	 * Entry point
	 * 
	 * @param args command line arguments
	 * @throws Exception If failed to run application
	 */
	public static void main(String[] args) throws Exception
	{
		// This must run before runApplication: value classes such as ArtistValue and CommentValue
		// read this configuration in their constructors.
		Application.setConfiguration(new JMp3Config());
		Application.runApplication("JMp3Catalog 1.0.0 beta 23", "(c)2005-2007 Sample Author (email: author@mail.example)", args);
	}
}
