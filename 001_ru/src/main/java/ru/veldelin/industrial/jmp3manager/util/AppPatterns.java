/*
 * Builds directory names, support file names and track file names for a release by putting release
 * data into text templates that hold percent-delimited tokens. The templates and flags are static
 * state. They are first read from a properties file when the class loads and can then be changed
 * through the setters, so every later call uses the latest values. getAttributes and getFormats
 * build the list fragments that getDirectoryName inserts, and getSupportFilename reuses that
 * directory name. getZeros sets the width that getTrackNumber pads to for getTrackName. Directory
 * and track names pass through Char.normalize and then getOSFriendlyValue; support file names also
 * pass through getOSFriendlyValue.
 */
package ru.veldelin.industrial.jmp3manager.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

import ru.veldelin.industrial.jmp3manager.model.Format;
import ru.veldelin.industrial.jmp3manager.model.ReleaseAttribute;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;

public class AppPatterns {
	private final static String PATTERNS_FILENAME = "patterns.properties";

	//replacement values
	private final static String ARTIST = "%ARTIST%";
	private final static String RELEASE = "%TITLE%";
	private final static String LABEL = "%LABEL%";
	private final static String CATALOG_NR = "%CATALOG#%";
	private final static String ATTRIBUTES = "%ATTRIBUTES%";
	private final static String ATTRIBUTE = "%ATTRIBUTE%";
	private final static String FORMATS = "%FORMATS%";
	private final static String FORMAT = "%FORMAT%";
	private final static String YEAR = "%YEAR%";
	private final static String DIRECTORY = "%DIRECTORY%";

	private final static String ZEROS = "%ZEROS%";
	private final static String TRACKNO = "%TRACKNO%";
	private final static String TRACKTITLE = "%TRACKTITLE%";

	//configuration
	private static boolean lowerCase = true;
	private static boolean replaceSpaces = true;
	private static String directoryPattern;
	private static String attributesPattern;
	private static String commonAttributePattern;
	private static String lastAttributePattern;
	private static String formatsPattern;
	private static String commonFormatPattern;
	private static String lastFormatPattern;
	private static boolean ignoreSingleCD = true;
	private static String supportFilesPattern;
	private static String MP3_EXTENSION = ".mp3";
	private static String trackNamePattern;

	static {
		loadPatterns();
	}

	/**
	 * Reads patterns.properties relative to the process working directory. If the file is missing
	 * or cannot be read, the Properties stay empty and every setting falls back to the default
	 * given here.
	 */
	private static void loadPatterns() {
		Properties p = new Properties();
		try {
			FileInputStream stream = new FileInputStream( PATTERNS_FILENAME );
			p.load( stream );
			stream.close();
		}
		catch( FileNotFoundException e ) {
		}
		catch( IOException e ) {
		}
		lowerCase = Boolean.parseBoolean( p.getProperty( "patterns.lower.case", "true" ) );
		replaceSpaces = Boolean.parseBoolean( p.getProperty( "patterns.replace.spaces", "true" ) );
		// With the defaults, artist "A", title "T", label "L", the attribute Promo, no formats and
		// an empty year give "a-t-.l.-promo-".
		directoryPattern = p.getProperty( "directory.pattern", ARTIST + "-" + RELEASE + "-." + LABEL + ".-" + ATTRIBUTES + FORMATS + YEAR );
		attributesPattern = p.getProperty( "directory.attributes.pattern", ATTRIBUTES );
		commonAttributePattern = p.getProperty( "directory.attributes.common.pattern", ATTRIBUTE + "-" );
		lastAttributePattern = p.getProperty( "directory.attributes.last.pattern", ATTRIBUTE + "-" );
		formatsPattern = p.getProperty( "directory.formats.pattern", FORMATS );
		commonFormatPattern = p.getProperty( "directory.formats.common.pattern", FORMAT + "+" );
		lastFormatPattern = p.getProperty( "directory.formats.last.pattern", FORMAT + "-" );
		ignoreSingleCD = Boolean.parseBoolean( p.getProperty( "directory.formats.ignore.single.cd", "true" ) );
		supportFilesPattern = p.getProperty( "support.filename.pattern", ZEROS + "-" + DIRECTORY );
		trackNamePattern = p.getProperty( "media.filename.pattern", TRACKNO + "-" + ARTIST + "-" + TRACKTITLE );
	}

	public static void setLowerCase( boolean lowerCase ) {
		AppPatterns.lowerCase = lowerCase;
	}

	public static void setReplaceSpaces( boolean replaceSpaces ) {
		AppPatterns.replaceSpaces = replaceSpaces;
	}

	public static void setAttributesPattern( String pattern ) {
		AppPatterns.attributesPattern = pattern;
	}

	public static void setDirectoryPattern( String pattern ) {
		AppPatterns.directoryPattern = pattern;
	}

	public static void setCommonAttributePattern( String pattern ) {
		AppPatterns.commonAttributePattern = pattern;
	}

	public static void setLastAttributePattern( String pattern ) {
		AppPatterns.lastAttributePattern = pattern;
	}

	public static void setFormatsPattern( String pattern ) {
		AppPatterns.formatsPattern = pattern;
	}

	public static void setCommonFormatPattern( String pattern ) {
		AppPatterns.commonFormatPattern = pattern;
	}

	public static void setLastFormatPattern( String pattern ) {
		AppPatterns.lastFormatPattern = pattern;
	}

	public static void setIgnoreSingleCD( boolean ignoreSingleCD ) {
		AppPatterns.ignoreSingleCD = ignoreSingleCD;
	}

	/**
	 * Each of : \ / % > < " ? * | becomes an underscore. The flags then decide lowercasing in the
	 * default locale and whether each whitespace character becomes its own underscore, e.g. "Live:
	 * A B" turns into "live__a_b".
	 */
	public static String getOSFriendlyValue( String value ) {
		//replace characters not allowed in file names
		value = value.replaceAll( "[:\\\\/%><\"?*|]", "_" );
		value = value.replaceAll( "\"", "''" );
		if( lowerCase ) {
			value = value.toLowerCase();
		}
		if( replaceSpaces ) {
			value = value.replaceAll( "\\s", "_" );
		}
		return value;
	}

	public static String getDirectoryName( ReleaseInfo model ) {
		String dirName = directoryPattern;

		// Tokens go through String.replaceAll, so they act as regular expressions whose characters
		// are all literal there. Model values are wrapped in quoteReplacement so that a "$" or "\"
		// in them is inserted as plain text.
		dirName = dirName.replaceAll( ARTIST, Matcher.quoteReplacement( model.getArtist().toString() ) );
		dirName = dirName.replaceAll( RELEASE, Matcher.quoteReplacement( model.getRelease().toString() ) );
		dirName = dirName.replaceAll( LABEL, Matcher.quoteReplacement( model.getLabel().toString() ) );

		// With no catalog, a %CATALOG#% token in the pattern stays in place, and
		// getOSFriendlyValue later turns its percent signs into underscores.
		if( model.getCatalog() != null ) {
			dirName = dirName.replaceAll( CATALOG_NR, Matcher.quoteReplacement( model.getCatalog().toString() ) );
		}

		// The joined attributes are first wrapped in attributesPattern, so wrapper text such as
		// "[%ATTRIBUTES%]" appears only when there is at least one attribute. An empty set removes
		// the token outright.
		if( !model.getAttributes().isEmpty() ) {
			String attribute = attributesPattern.replaceAll( ATTRIBUTES, getAttributes( model.getAttributes() ) );
			dirName = dirName.replaceAll( ATTRIBUTES, attribute );
		}
		else {
			dirName = dirName.replaceAll( ATTRIBUTES, "" );
		}

		// Formats follow the same wrapping rule. A list that getFormats renders as empty, such as
		// an ignored lone CD, still leaves the wrapper's own text.
		if( !model.getFormats().isEmpty() ) {
			String format = formatsPattern.replaceAll( FORMATS, getFormats( model.getFormats() ) );
			dirName = dirName.replaceAll( FORMATS, format );
		}
		else {
			dirName = dirName.replaceAll( FORMATS, "" );
		}

		dirName = dirName.replaceAll( YEAR, model.getYear() );

		dirName = Char.normalize( dirName );
		dirName = AppPatterns.getOSFriendlyValue( dirName );
		// When spaces are kept, trimming drops the space left where an empty token ended the
		// pattern, e.g. "%ARTIST% - %TITLE% (%LABEL%) %ATTRIBUTES%" with no attributes.
		dirName = dirName.trim();

		return dirName;
	}

	/**
	 * The default pattern gives the zero run, a dash and the directory name, e.g. "00-" plus the
	 * directory for one disk with two-digit track numbers. The second OS-friendly pass applies the
	 * same rules to the pattern's own text.
	 */
	public static String getSupportFilename( ReleaseInfo info ) {
		String filename = supportFilesPattern;
		filename = filename.replaceAll( ZEROS, getZeros( info ) );
		filename = filename.replaceAll( DIRECTORY, Matcher.quoteReplacement( getDirectoryName( info ) ) );
		filename = AppPatterns.getOSFriendlyValue( filename );
		return filename;
	}

	/**
	 * The width is the longest track number across all tracks, at least two. Multi-disk releases
	 * add the digit count of the disk total, but only while the width is still two. For example,
	 * 12 disks of track "1" give 2 + 2 = 4, so "0000", while three-character track numbers keep
	 * the width at 3.
	 */
	public static String getZeros( ReleaseInfo model ) {
		int length = 0;
		for( TrackInfo t : model.getAllTracks() ) {
			if( t.getTrackNo().length() > length ) {
				length = t.getTrackNo().length();
			}
		}
		if( length < 2 ) {
			length = 2;
		}

		if( model.getDisks().size() > 1 && length == 2 ) {
			length += String.valueOf( model.getDisks().size() ).length();
		}

		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < length; i++ ) {
			sb.append( "0" );
		}
		return sb.toString();
	}

	/**
	 * Walks the set in its own iteration order; the last attribute uses lastAttributePattern and
	 * the rest use commonAttributePattern. With "%ATTRIBUTE%; " and "%ATTRIBUTE%" two attributes
	 * render as "Lim.Ed.; Promo". Tokens are replaced literally here, and an empty set yields an
	 * empty string.
	 */
	public static String getAttributes( Set<ReleaseAttribute> attributes ) {
		StringBuilder attributesText = new StringBuilder();
		Object[] attr = attributes.toArray();
		for( int i = 0; i < attributes.size(); i++ ) {
			String pattern;
			if( i == attributes.size() - 1 ) {
				pattern = lastAttributePattern;
			}
			else {
				pattern = commonAttributePattern;
			}
			attributesText.append( pattern.replace( ATTRIBUTE, attr[i].toString() ) );
		}

		return attributesText.toString();
	}

	/**
	 * Formats keep list order and are joined like attributes, with each one shown through
	 * getOSFriendlyString.
	 */
	public static String getFormats( List<Format> formats ) {
		StringBuilder formatsText = new StringBuilder();

		// A single format whose text is "cd" in any letter case is dropped while ignoreSingleCD is
		// set, leaving an empty string.
		if( formats.size() == 1 && formats.get( 0 ).toString().toLowerCase().equals( "cd" ) && ignoreSingleCD ) {
			//skip
		}
		else {
			for( int i = 0; i < formats.size(); i++ ) {
				String pattern;
				if( i == formats.size() - 1 ) {
					pattern = lastFormatPattern;
				}
				else {
					pattern = commonFormatPattern;
				}
				formatsText.append( pattern.replace( FORMAT, formats.get( i ).getOSFriendlyString() ) );
			}
		}

		return formatsText.toString();
	}

	/**
	 * On multi-disk releases a numeric track number is prefixed with the disk index before
	 * padding. A number that starts with a letter never gets that prefix.
	 */
	protected static String getTrackNumber( ReleaseInfo model, int diskIndex, TrackInfo track ) {
		int trackNrLength = getZeros( model ).length();
		StringBuilder sb = new StringBuilder();

		if( !track.getTrackNo().matches( "(?i)[a-z]+.*" ) && model.getDisks().size() > 1 ) {
			sb.append( diskIndex );
		}
		sb.append( track.getTrackNo() );
		// A bare single letter such as "a" becomes "a1" so that it has a number to pad.
		if( sb.toString().matches( "(?i)[a-z]" ) ) {
			sb.append( "1" );
		}

		//disk index and disk count as text, to compare their digit counts
		String diskIndexText = String.valueOf( diskIndex );
		String diskCountText = String.valueOf( model.getDisks().size() );
		// Each pass inserts exactly one zero, so the loop ends once the width is reached.
		// Letter-prefixed numbers take zeros right after the first character, e.g. "b1" at width 3
		// becomes "b01".
		while( sb.length() < trackNrLength ) {
			if( sb.toString().matches( "(?i)[a-z]+[0-9]*" ) ) {//letter-prefixed track numbers
				sb.insert( 1, "0" );
			}
			else if( model.getDisks().size() > 1 ) {
				// A disc index shorter than the disc count is padded in front once, and
				// diskIndexText grows so later zeros go after the disc digits. With 12 discs, disc
				// 1, track "1": "11" becomes "011", then "0101".
				if( diskIndexText.length() < diskCountText.length() ) {//diskNo is less digits
					sb.insert( 0, "0" );
					diskIndexText += "0";
				}
				else {
					// Once the disk digits fill the disk count's width, zeros go right after them,
					// e.g. two disks, disk 2, track "1": "21" becomes "201".
					sb.insert( diskCountText.length(), "0" );
				}
			}
			else {
				// Single-disk numbers are padded in front, e.g. "7" at width 2 becomes "07".
				sb.insert( 0, "0" );
			}
		}
		return sb.toString();
	}

	/**
	 * The ".mp3" extension is appended before normalizing, so it goes through the same lowercasing
	 * and character rules. The default pattern with track "1", artist "A B" and title "Go" on a
	 * one-disk release gives "01-a_b-go.mp3".
	 */
	public static String getTrackName( ReleaseInfo info, int diskIndex, TrackInfo track ) {
		String trackName = trackNamePattern;

		trackName = trackName.replaceAll( TRACKNO, getTrackNumber( info, diskIndex, track ) );
		trackName = trackName.replaceAll( ARTIST, Matcher.quoteReplacement( track.getArtist().toString() ) );

		String trackTitle = track.getTitle();
		trackTitle = Matcher.quoteReplacement( trackTitle );
		trackName = trackName.replaceAll( TRACKTITLE, trackTitle );

		trackName += MP3_EXTENSION;

		trackName = Char.normalize( trackName );
		trackName = AppPatterns.getOSFriendlyValue( trackName );

		return trackName;
	}
}
