package ru.veldelin.industrial.catalog.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Parse text file and return it either as List of Strings (lines), or
 * as a single StringBuffer.
 *
 */
public class TextFileReader {

	private static final Logger log = Logger.getLogger(TextFileReader.class);
	public static final String SYMBOLS_CRLF = "\r\n";
	public static final String SYMBOLS_EMPTY = "";
	
	private StringBuffer buffer = new StringBuffer();
	
	/**
	 * Construct class without file reading 
	 */
	public TextFileReader(){						
	}
	
	/**
	 * Read text file with given encoding 
	 */
	public TextFileReader(String fileName, String encoding) throws FileReaderException{
		// readLine drops "\n", "\r" or "\r\n", and every line is stored followed by "\r\n".
		read(fileName, encoding);
	}
	
	/**
	 * Return text buffer. Can be used together with getBuffer(StringBuffer) 
	 */
	public StringBuffer getBuffer(){		
		return buffer;
	}
	
	/**
	 * Present given buffer as list of string, broken via crlf-symbols.
	 * @param buf
	 */
	public List<String> getBuffer(StringBuffer buf){
		if( buf == null ){
			return new ArrayList<String>(0);
		}
		
		// split drops trailing empty strings, and an empty buffer gives one empty string. The list
		// from Arrays.asList is fixed-size.
		String[] result = buf.toString().split(SYMBOLS_CRLF);
		return Arrays.asList(result); 
	}
	
	/*
	 * Read & parse file 
	 */
	protected void read(String fileName, String encoding) throws FileReaderException{
		buffer = new StringBuffer();
		
		try {
			log.debug("Starting reading file: " + fileName);
			BufferedReader inputFile =  
				new BufferedReader(
						new InputStreamReader(
								new FileInputStream(fileName),
								encoding
						)
				);
			String str = null;
			while ((str = inputFile.readLine()) != null) {
				buffer.append(str).append(SYMBOLS_CRLF);
			}
			inputFile.close();
			log.debug("File successfully read: " + fileName);
		} catch (FileNotFoundException e) {
			String msg = "File not found: " + fileName;
			log.error(msg);
			throw new FileReaderException(msg);
		} catch (IOException e){
			String msg = "I/O error reading file: " + fileName;
			log.error(msg);
			throw new FileReaderException(msg);
		}
	}
	

	/**
	 * Search lines in parsed files, corresponding to given RE expression.
	 * Will return both matched elements and empty list if nothing found. 
	 * @param re - regular expresion
	 * @return list of matching elements 
	 */
	public List<String> search(String re){
		List<String> result = new ArrayList<String>();
		// A null or blank pattern gives an empty list. Matches run over the whole buffer,
		// including the "\r\n" marks.
		if( buffer == null || re == null || "".equals(re.trim()) ) return result; 
		
		Pattern p;
		Matcher m;
		
		p = Pattern.compile(re);
		m = p.matcher(buffer.toString());
		
		while(m.find()){
			result.add(m.group());
		}
		
		return result;
	}
	
}
