package ru.veldelin.industrial.catalog.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * INI file reader. Takes file name, reads it and allow access to the 
 * items in read file. Supported INI-files strucrure is follows:
 * 1) Strings that starts with ";" are comment lines,
 * 2) Lines before the first section are ignored
 * 3) Section is detected as a line containing "[" and "]", 
 *    optionally surrounded by spaces
 * 4) Parameters inside sections are detected as lines containing "="
 *    symbol. All symbols before first "=" symbol are interpreted as 
 *    parameter name, and all after - as ";"-delimeted list of values. 
 *    The delimiter can be escaped by "\"
 * 5) Sections and/or parameters may occur multiple times in the file. 
 *    Any issue with resolving such duplications is developer's task.
 *    Parser tries to insert all sub-elements into the map, so any 
 *    entries are logically summarized.
 * 6) The file is read by the constructor taking a file name. 
 * 7) Special characters (i.e. ";") are stored as escaped. The only 
 *    escaped sequence is \;
 *
 */
public class INIFileReader implements IniFile{
	
	/*
	 * Internal storage for all values of the section being read. Parameter values 
	 * can happear more than once, so parser treats them as a lists 
	 */
	private class IniSection {
		/*
		 * Param name [ value list ]
		 */
		private Map<String, List<String>> values = Collections.synchronizedMap( new HashMap<String, List<String>>() );
		
		/*
		 * Add value
		 */
		public synchronized void add(String name, String value){
			List<String> list = values.get(name);
			if( list == null ){
				list = new ArrayList<String>();
				values.put(name, list);
			}
			list.add(value);
		}
		
		/*
		 * Get value
		 */
		public synchronized List<String> getValue(String name){
			List<String> result = values.get(name);
			if( result == null ){
				result = new ArrayList<String>(0);
			}
			return result;
		}

		@Override
		public String toString() {
			return values.toString();
		}
	}
	
	private static final Logger log = Logger.getLogger(INIFileReader.class);
	
	/**
	 * Header lines are tested with String.matches, so the whole line must be the bracketed title
	 * with only spaces around it. A trailing tab or "\r" makes it an ordinary line.
	 */
	private static final String RE_SECTION_HEADER = "[ ]*\\[.*\\][ ]*";
	private static final String RE_SECTION_TITLE = "\\[(.*)\\]";
	/**
	 * The reluctant name group stops at the first "=", so a name never holds "="; the value takes
	 * the rest of the line. The optional "\r" consumes the line mark that read() appends.
	 */
	private static final String RE_VALUES = "((.*?)=(.*))\r?";
	/**
	 * Only "\;" is escaped. escape() swaps it for a hex byte code wrapped in "${...}$", so
	 * splitting on ";" passes over it, and unescape() turns the code back into the character.
	 */
	private static final String RE_ESCAPE = "\\\\([;]{1})";
	private static final String RE_UNESCAPE = "\\$\\{(.{2})\\}\\$";
	
	/*
	 * Section name [ <Section, contains items> ]
	 */
	private final Map<String, IniSection> iniSections;
	
	/*
	 * Delimiter for lists of values
	 */
	private String listDelimeter = ";";

	/**
	 * Create INI-file parser without reading a file.
	 */
	public INIFileReader(){
		iniSections = Collections.synchronizedMap( new HashMap<String, IniSection>() );
	}

	/**
	 * Create INI-file parser and read the given file. 
	 * @param iniFileName - INI-file name.
	 */
	public INIFileReader(String iniFileName) throws FileReaderException {
		this();
		read(iniFileName);
	}

	/*
	 * Escape escaped symbols 
	 */
	private String escape(String input){
		Pattern p = Pattern.compile(RE_ESCAPE);
		Matcher m = p.matcher(input);
		String result = input;
		// String.replace swaps every occurrence at once, so later matches of the same text change
		// nothing.
		while(m.find()){
			result = 
				result.replace(m.group(), "${"+Integer.toHexString(m.group(1).getBytes()[0])+"}$");
		}
			
		return result;
	}

	/*
	 * Unescape escaped symbols 
	 */
	private String unescape(String input){
		Pattern p = Pattern.compile(RE_UNESCAPE);
		Matcher m = p.matcher(input);
		String result = input;
		byte[] b;
		while(m.find()){
			b = new byte[1];
			b[0] = (byte)Integer.parseInt(m.group(1), 16);
			result = result.replace(m.group(), new String(b));
		}
			
		return result;
}

	/**
	 * Get list of param values. Returns empty list if 
	 * param is not exists in file, or param values 
	 * @param section - section name 
	 * @param param - param name
	 * @return List of param values. Empty list is returned if nothing found.
	 */
	public final List<String> getListParam(String section, String param){
		// When the parameter exists, the stored list itself is returned, not a copy.
		List<String> result = new ArrayList<String>();
		
		IniSection sec = iniSections.get(section);
		if( sec != null ){
			result = sec.getValue(param);
		}
		return result; 
	}

	/**
	 * Get first param value. Returns null if 
	 * param is not exists in file.
	 * @param section - section name 
	 * @param param - param name
	 * @return First param value. Null is returned if nothing found.
	 */
	public final String getParam(String section, String param){
		List<String> values = getListParam(section, param);
		if( values == null ){
			return null; 
		}
		return values.size() == 0 ? null : values.get(0); 
	}

	/*
	 * Read & parse INI file 
	 */
	private void read(String fileName) throws FileReaderException{
		
		// Drop old copy of ini-file
		iniSections.clear();
		TextFileReader reader = new TextFileReader(fileName, "cp1251");
		
		// Get far from OS dependencies 
		List<String> fileStrings = reader.getBuffer(reader.getBuffer());
		
		// Split file into sections
		List<StringBuffer> sections = new ArrayList<StringBuffer>(); 
		for (String string : fileStrings) {
			// Ignoring commented lines 
			if( string.trim().startsWith(";") ) continue;
			// Section start
			if( string.matches(RE_SECTION_HEADER) ){
				sections.add(new StringBuffer());
			}
			// Lines before the first header have no buffer yet and are dropped.
			if( sections.size() > 0 ){
				// "." does not match "\r", so this mark keeps every value match inside one line.
				sections.get(sections.size() - 1).append(string).append("\r");
			}
		}
		
		// Read sections one by one
		for (StringBuffer secBuffer : sections) {
			
			// Get section name
			Pattern p = Pattern.compile(RE_SECTION_TITLE);
			Matcher m = p.matcher(secBuffer);
			// Each buffer starts with a header line, so find() succeeds. The name runs from the
			// first "[" to the last "]" on that line.
			m.find();
			String currentSection = m.group(1);
			
			// Split section contents into values
			p = Pattern.compile(RE_VALUES);
			m = p.matcher(secBuffer);
			String[] vals;
			IniSection section = new IniSection();
			
			// Process every string in section
			while(m.find()){
				// Escaping must come before the split so that "\;" survives it. Example:
				// "colors=red; green\;blue" stores "red" and "green;blue" under "colors". The name
				// is not trimmed, so "k = v" stores "k ". "a=" stores one empty string, and
				// trailing empty pieces are dropped.
				vals = escape(m.group(3)).split(listDelimeter);
				for (String s : vals ){
					section.add(m.group(2), unescape(s.trim()));
				}
			}
			// A section name seen again replaces the earlier section and its values.
			iniSections.put(currentSection, section);
			log.debug("Section added: " + currentSection + "; section content: " + section);
		}
	}
	
}
