package ru.veldelin.industrial.jmp3manager.util;

import java.text.Normalizer;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Characters of the release pages and of the names made from them.
 */
public final class Char {
	private Char() {
	}

	/**
	 * Turns HTML character references, numeric and named, into the characters they stand for.
	 */
	public static String decode( String value ) {
		return StringEscapeUtils.unescapeHtml4( StringUtils.parseHtmlCodes( value ) );
	}

	/**
	 * Folds accented letters to their plain ones, so "Beyoncé" gives "Beyonce".
	 */
	public static String normalize( String value ) {
		return Normalizer.normalize( value, Normalizer.Form.NFD ).replaceAll( "\\p{InCombiningDiacriticalMarks}", "" );
	}
}
