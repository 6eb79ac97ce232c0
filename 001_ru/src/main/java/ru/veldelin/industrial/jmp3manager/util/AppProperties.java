/*
 * Keeps one lazily loaded Properties object for the whole program: getProperties reads the file
 * from the working directory on its first call and returns that same object afterwards, and
 * saveProperties writes its current contents back. Both methods are synchronized on the class, so
 * the file is loaded only once even when several threads ask at the same time.
 */
package ru.veldelin.industrial.jmp3manager.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The program's shared properties (window positions and sizes), kept in jmp3manager.properties in
 * the working directory: loaded on first use, written by saveProperties.
 */
public final class AppProperties {
	private static final Logger log = Logger.getLogger( AppProperties.class );
	private static final String PROPERTIES_FILENAME = "jmp3manager.properties";
	private static Properties properties;

	private AppProperties() {
	}

	public static synchronized Properties getProperties() {
		if( properties == null ) {
			properties = new Properties();
			try {
				FileInputStream input = new FileInputStream( PROPERTIES_FILENAME );
				properties.load( input );
				input.close();
			}
			catch( IOException e ) {
				// A missing or unreadable file is not an error, and the program then starts from
				// empty properties.
				log.debug( "No properties read: " + e.getMessage() );
			}
		}
		return properties;
	}

	public static synchronized void saveProperties() {
		try {
			FileOutputStream output = new FileOutputStream( PROPERTIES_FILENAME );
			getProperties().store( output, "JMp3Manager" );
			output.close();
		}
		catch( IOException e ) {
			log.error( "Could not save properties", e );
		}
	}
}
