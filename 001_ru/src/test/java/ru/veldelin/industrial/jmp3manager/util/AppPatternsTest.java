/*
 * Unit tests for AppPatterns that build small ReleaseInfo models and check directory names, format
 * lists, zero widths and padded track numbers. AppPatterns keeps its settings in static fields, so
 * settings from one test carry over into the next, and each test sets the patterns it relies on
 * itself.
 */
package ru.veldelin.industrial.jmp3manager.util;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import ru.veldelin.industrial.jmp3manager.model.ArtistModel;
import ru.veldelin.industrial.jmp3manager.model.DiskInfo;
import ru.veldelin.industrial.jmp3manager.model.Format;
import ru.veldelin.industrial.jmp3manager.model.LabelModel;
import ru.veldelin.industrial.jmp3manager.model.ReleaseAttribute;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TitleModel;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;

public class AppPatternsTest extends TestCase {

	public void testGetDirectoryName() {
		ReleaseInfo model = new ReleaseInfo();
		model.setArtist( new ArtistModel( "Artist Name" ) );
		model.setRelease( new TitleModel( "Release Title" ) );
		model.setLabel( new LabelModel( "Label Title" ) );

		AppPatterns.setLowerCase( false );
		AppPatterns.setReplaceSpaces( false );
		AppPatterns.setDirectoryPattern( "%ARTIST% - %TITLE% (%LABEL%) %ATTRIBUTES%" );
		AppPatterns.setAttributesPattern( "[%ATTRIBUTES%]" );
		AppPatterns.setCommonAttributePattern( "%ATTRIBUTE%; " );
		AppPatterns.setLastAttributePattern( "%ATTRIBUTE%" );
		// With no attributes the token becomes empty, and the space before it is trimmed away.
		assertEquals( "Artist Name - Release Title (Label Title)", AppPatterns.getDirectoryName( model ) );

		model.addAttribute( ReleaseAttribute.PROMO );
		assertEquals( "Artist Name - Release Title (Label Title) [Promo]", AppPatterns.getDirectoryName( model ) );

		model.addAttribute( ReleaseAttribute.LIMITED_EDITION );
		// Attributes come out in the set's iteration order, not the order they were added, so
		// Lim.Ed. is listed first here.
		assertEquals( "Artist Name - Release Title (Label Title) [Lim.Ed.; Promo]", AppPatterns.getDirectoryName( model ) );

		AppPatterns.setLowerCase( true );
		AppPatterns.setReplaceSpaces( true );
		AppPatterns.setDirectoryPattern( "%ARTIST%-%TITLE%-.%LABEL%.-%ATTRIBUTES%" );
		AppPatterns.setAttributesPattern( "%ATTRIBUTES%" );
		AppPatterns.setCommonAttributePattern( "%ATTRIBUTE%-" );
		AppPatterns.setLastAttributePattern( "%ATTRIBUTE%-" );
		// Lowercasing and underscored spaces now apply, and the last-attribute pattern keeps its
		// trailing dash.
		assertEquals( "artist_name-release_title-.label_title.-lim.ed.-promo-", AppPatterns.getDirectoryName( model ) );
	}

	public void testGetFormats() {
		AppPatterns.setCommonFormatPattern( "%FORMAT%+" );
		AppPatterns.setLastFormatPattern( "%FORMAT%" );
		AppPatterns.setIgnoreSingleCD( true );

		List<Format> formats = new ArrayList<>();
		formats.add( new Format( "CD", 1 ) );
		// A lone one-disk CD is dropped entirely while ignoreSingleCD is set, whereas the two-disk
		// CD below is kept.
		assertEquals( "", AppPatterns.getFormats( formats ) );

		formats.clear();
		formats.add( new Format( "CD", 2 ) );
		assertEquals( "2CD", AppPatterns.getFormats( formats ) );
	}

	public void testGetZeros() {
		List<TrackInfo> tracks = new ArrayList<>();
		tracks.add( new TrackInfo( "01", new ArtistModel( "Artist" ), "Title", "" ) );
		ReleaseInfo info = new ReleaseInfo();
		DiskInfo disk = new DiskInfo();
		disk.setTracks( tracks );
		info.getDisks().put( "1", disk );

		// One disk with two-digit numbers gives the minimum width of two.
		assertEquals( "00", AppPatterns.getZeros( info ) );
	}

	public void testGetTrackNumber() {
		List<TrackInfo> tracks = new ArrayList<>();
		TrackInfo trackInfo1 = new TrackInfo( "01", new ArtistModel( "Artist" ), "Title", "" );
		tracks.add( trackInfo1 );
		ReleaseInfo info = new ReleaseInfo();
		DiskInfo disk = new DiskInfo();
		disk.setTracks( tracks );
		info.getDisks().put( "1", disk );

		assertEquals( "01", AppPatterns.getTrackNumber( info, 1, trackInfo1 ) );

		TrackInfo trackInfo4 = new TrackInfo( "b12", new ArtistModel( "Artist" ), "Title", "" );
		tracks.add( trackInfo4 );
		trackInfo1.setTrackNo( "b1" );
		// Track "b12" raises the width to three. With one disk no disk prefix is added, so "b1"
		// gains one zero after its letter.
		assertEquals( "b01", AppPatterns.getTrackNumber( info, 2, trackInfo1 ) );

		trackInfo4.setTrackNo( "1" );
		trackInfo1.setTrackNo( "1" );
		info.getDisks().put( "1", disk );
		// Putting key "1" again overwrites it, so the map now holds two disks that share one track
		// list. The width is 2 + 1 = 3, and disk 1 track "1" goes from "11" to "101".
		info.getDisks().put( "2", disk );
		assertEquals( "101", AppPatterns.getTrackNumber( info, 1, trackInfo1 ) );
		assertEquals( "201", AppPatterns.getTrackNumber( info, 2, trackInfo1 ) );

		trackInfo4.setTrackNo( "1" );
		trackInfo1.setTrackNo( "1" );
		info.getDisks().put( "1", disk );
		info.getDisks().put( "2", disk );
		info.getDisks().put( "3", disk );
		info.getDisks().put( "4", disk );
		info.getDisks().put( "5", disk );
		info.getDisks().put( "6", disk );
		info.getDisks().put( "7", disk );
		info.getDisks().put( "8", disk );
		info.getDisks().put( "9", disk );
		info.getDisks().put( "10", disk );
		info.getDisks().put( "11", disk );
		info.getDisks().put( "12", disk );
		assertEquals( "0101", AppPatterns.getTrackNumber( info, 1, trackInfo1 ) );
		// Disk 12 matches the two digits of the disk count, so the zero goes after them and "121"
		// becomes "1201".
		assertEquals( "1201", AppPatterns.getTrackNumber( info, 12, trackInfo1 ) );
	}
}
