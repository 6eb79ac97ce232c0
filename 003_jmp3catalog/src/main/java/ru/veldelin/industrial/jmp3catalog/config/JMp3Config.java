/*
 * Builds the default layout of the mp3 catalog. defaultConfiguration registers seventeen fields,
 * each pairing a name constant and display title with the ColumnValue class that holds its data.
 * It then attaches display formatting to eight of those fields, adds six sort entries and
 * registers thirty-two placeholder variables. The public name constants are what getFieldByName is
 * queried with, and ArtistValue, BitrateValue and CommentValue return them from getName. The
 * variables are read back by their exact names, for example by ArtistValue and CommentValue when
 * they are constructed.
 */
package ru.veldelin.industrial.jmp3catalog.config;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.config.Formatting;
import ru.veldelin.industrial.catalog.config.Variable;
import ru.veldelin.industrial.catalog.meta.DoubleValue;
import ru.veldelin.industrial.catalog.meta.IDValue;
import ru.veldelin.industrial.catalog.meta.StringValue;
import ru.veldelin.industrial.jmp3catalog.meta.ArtistValue;
import ru.veldelin.industrial.jmp3catalog.meta.BitrateValue;
import ru.veldelin.industrial.jmp3catalog.meta.CommentValue;
import ru.veldelin.industrial.jmp3catalog.meta.CurrentDateValue;
import ru.veldelin.industrial.jmp3catalog.meta.CurrentDirValue;
import ru.veldelin.industrial.jmp3catalog.meta.MarkerValue;
import ru.veldelin.industrial.jmp3catalog.meta.OriginValue;
import ru.veldelin.industrial.jmp3catalog.meta.ReleaseValue;
import ru.veldelin.industrial.jmp3catalog.meta.TimeValue;
import ru.veldelin.industrial.jmp3catalog.meta.YearValue;

public class JMp3Config extends Configuration {

	/**
	 * Fixed serialization id, so Java serialization keeps reading stored instances of this class
	 * across recompiles; changing it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 4328806870146677059L;

	/**
	 * Public field names shared with the value classes and with getFieldByName below; changing a
	 * text here changes the key every one of those lookups uses.
	 */
	public static final String FIELD_ARTIST = "Artist";
	public static final String FIELD_BITRATE = "Bitrate";
	public static final String FIELD_CODE = "Code";
	public static final String FIELD_COMMENT = "Comment";
	public static final String FIELD_GENRE = "Genre";
	public static final String FIELD_ID = "ID";
	public static final String FIELD_LABEL = "Label";
	public static final String FIELD_ORIGIN = "Origin";
	public static final String FIELD_RELEASE = "Release";
	public static final String FIELD_SIZE = "Size";
	public static final String FIELD_TIME = "Time";
	public static final String FIELD_YEAR = "Year";
	public static final String FIELD_IMAGES = "Images";
	public static final String FIELD_TXT = "Info";
	public static final String FIELD_SFV = "Sfv";
	
	/**
	 * These two names are used only inside this class, for fields whose values come from the
	 * current date and the scanned directory.
	 */
	private static final String FIELD_DATE = "DATE";
	private static final String FIELD_DIRECTORY = "DIRECTORY_NAME";
	
	/**
	 * Adds necessary fields, variables, formattings and sorting columns
	 *
	 */
	public void defaultConfiguration(){
		// The order of these addField calls may matter for the numeric sort entries further down,
		// so keep the first six in place unless those entries are updated too.
		this.addField(new Field(FIELD_ARTIST, "Artist", true, ArtistValue.class));
		this.addField(new Field(FIELD_RELEASE, "Release", true, ReleaseValue.class));
		this.addField(new Field(FIELD_ORIGIN, "Origin", true, OriginValue.class));
		this.addField(new Field(FIELD_YEAR, "Year", true, YearValue.class));
		this.addField(new Field(FIELD_LABEL, "Label", true, StringValue.class));
		this.addField(new Field(FIELD_CODE, "Code", true, StringValue.class));
		this.addField(new Field(FIELD_TIME, "Time", false, TimeValue.class));
		this.addField(new Field(FIELD_BITRATE, "Bitrate", false, BitrateValue.class));
		// Size is held by the generic DoubleValue; it is shown as a size only because of the SIZE
		// formatting attached to it below.
		this.addField(new Field(FIELD_SIZE, "Size", false, DoubleValue.class));
		this.addField(new Field(FIELD_ID, "ID", false, IDValue.class));
		this.addField(new Field(FIELD_COMMENT, "Comment", false, CommentValue.class));
		this.addField(new Field(FIELD_GENRE, "Genre", false, StringValue.class));
		// The three marker fields hold a Boolean and print "  +  " when set and blanks otherwise,
		// which is why they get centred formatting below.
		this.addField(new Field(FIELD_IMAGES, "Images", false, MarkerValue.class));
		this.addField(new Field(FIELD_TXT, "Info", false, MarkerValue.class));
		this.addField(new Field(FIELD_SFV, "SFV", false, MarkerValue.class));
		// Date and Directory take their values from CurrentDateValue, which stamps the time of
		// creation, and CurrentDirValue, which holds a directory string.
		this.addField(new Field(FIELD_DATE, "Date", false, CurrentDateValue.class));
		this.addField(new Field(FIELD_DIRECTORY, "Directory", false, CurrentDirValue.class));
		
		// Each lookup below uses a name added above, so these steps must stay after the addField
		// calls; a field not yet added cannot be found here.
		Formatting formatSize = new Formatting(Formatting.Type.SIZE, Formatting.Align.DEFAULT);
		this.getFieldByName(FIELD_SIZE).setFormatting(formatSize);
		Formatting formatYear = new Formatting(Formatting.Type.NUMBER, Formatting.Align.RIGHT);
		this.getFieldByName(FIELD_YEAR).setFormatting(formatYear);
		// Bitrate is right-aligned but formatted as STRING, not NUMBER, because BitrateValue
		// prints its type before the number, for example "CBR 192".
		Formatting formatBitrate = new Formatting(Formatting.Type.STRING, Formatting.Align.RIGHT);
		this.getFieldByName(FIELD_BITRATE).setFormatting(formatBitrate);
		Formatting formatTime = new Formatting(Formatting.Type.TIME, Formatting.Align.RIGHT);
		this.getFieldByName(FIELD_TIME).setFormatting(formatTime);
		Formatting formatID = new Formatting(Formatting.Type.STRING, Formatting.Align.RIGHT);
		this.getFieldByName(FIELD_ID).setFormatting(formatID);
		// Each marker field is given its own new Formatting object rather than one shared
		// instance.
		Formatting markerFormat = new Formatting(Formatting.Type.STRING, Formatting.Align.CENTER);
		this.getFieldByName(FIELD_IMAGES).setFormatting(markerFormat);
		markerFormat = new Formatting(Formatting.Type.STRING, Formatting.Align.CENTER);
		this.getFieldByName(FIELD_TXT).setFormatting(markerFormat);
		markerFormat = new Formatting(Formatting.Type.STRING, Formatting.Align.CENTER);
		this.getFieldByName(FIELD_SFV).setFormatting(markerFormat);
		
		// Indices 0 to 5 coincide with the positions of the first six fields added above (Artist,
		// Release, Origin, Year, Label, Code). If addSortField counts by that position, rows are
		// ordered by Artist, then Year, Release, Label, Code and finally Origin.
		this.addSortField(0);
		this.addSortField(3);
		this.addSortField(1);
		this.addSortField(4);
		this.addSortField(5);
		this.addSortField(2);
		
		// Placeholders are looked up by the exact key in the first argument. ArtistValue reads
		// %VARIOUSARTISTS% to replace a long artist list, so renaming a key here means renaming it
		// in that lookup too.
		this.addVariable(new Variable("%VARIOUSARTISTS%", "Various artists", "Various Artists"));
		this.addVariable(new Variable("%BONUSDISC%", "Bonus disc", "Bonus Disc"));
		this.addVariable(new Variable("%TRACKFIX%", "Trackfix", "Trackfix"));
		// The fourteen variables from %LIMITEDEDITION% through %DIGIPAK% are the attribute texts
		// CommentValue accepts; comment pieces are compared against the value each one returns,
		// exactly and case-sensitively.
		this.addVariable(new Variable("%LIMITEDEDITION%", "Limited edition", "Limited edition"));
		this.addVariable(new Variable("%PROMO%", "Promo", "Promo"));
		this.addVariable(new Variable("%ADVANCE%", "Advance", "Advance"));
		this.addVariable(new Variable("%RETAIL%", "Retail", "Retail"));
		this.addVariable(new Variable("%BOOTLEG%", "Bootleg", "Bootleg"));
		this.addVariable(new Variable("%RERELEASE%", "Rerelease", "Rerelease"));
		this.addVariable(new Variable("%REMASTERED%", "Remastered", "Remastered"));
		this.addVariable(new Variable("%TESTPRESSING%", "Test pressing", "Test pressing"));
		this.addVariable(new Variable("%SNIPET%", "Snipet", "Release snipet"));
		this.addVariable(new Variable("%DEMOS%", "Demos", "Demos"));
		this.addVariable(new Variable("%UNRELEASED%", "Unreleased", "Unreleased"));
		this.addVariable(new Variable("%FUNCLUB%", "Funclub", "Funclub release"));
		this.addVariable(new Variable("%WEBRELEASE%", "Web only release", "Web release"));
		this.addVariable(new Variable("%DIGIPAK%", "Digipak edition", "Digipak"));
		this.addVariable(new Variable("%MEDIA_CD%", "Compact disc", "CD"));
		this.addVariable(new Variable("%MEDIA_DVDA%", "DVD audio rip", "DVDA"));
		this.addVariable(new Variable("%MEDIA_CDEP%", "CD EP", "CDEP"));
		this.addVariable(new Variable("%MEDIA_CDM%", "CD maxi single", "CD5"));
		this.addVariable(new Variable("%MEDIA_CDS%", "CD single", "CDS"));
		this.addVariable(new Variable("%MEDIA_CDMINI%", "3\" CD", "CD3"));
		this.addVariable(new Variable("%MEDIA_CDR%", "CD-Recordable", "CDR"));
		this.addVariable(new Variable("%MEDIA_TAPE%", "Compact cassette", "CS"));
		this.addVariable(new Variable("%MEDIA_VINYL%", "Vinyl release", "Vinyl"));
		this.addVariable(new Variable("%MEDIA_LP%", "Long play", "LP"));
		this.addVariable(new Variable("%MEDIA_12INCH%", "12\" vinyl single", "12\""));
		this.addVariable(new Variable("%MEDIA_10INCH%", "10\" vinyl single", "10\""));
		this.addVariable(new Variable("%MEDIA_7INCH%", "7\" vinyl single", "7\""));
		this.addVariable(new Variable("%MEDIA_9INCH%", "9\" vinyl single", "9\""));
		this.addVariable(new Variable("%MEDIA_MP3%", "MP3 release", "MP3"));
	}
}
