/*
 * Decodes decimal character references of one to three digits, such as "&#91;" to "[", into
 * characters; null is returned unchanged.
 */
package ru.veldelin.industrial.jmp3manager.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
	private static Pattern htmlCode = Pattern.compile( "(&#\\d{1,3};)" );

	public static String parseHtmlCodes( String value ) {
		if( value == null ) {
			return value;
		}

		Matcher matcher = htmlCode.matcher( value );
		while( matcher.find() ) {
			String strCode = matcher.group( 0 ).substring( 2, matcher.group( 0 ).length() - 1 );
			int chCode = Integer.valueOf( strCode );
			String chCodeStr = String.valueOf( (char)chCode );
			// All copies of a reference are replaced at its first find. quoteReplacement keeps a
			// decoded "$" or "\" literal.
			value = value.replaceAll( matcher.group( 0 ), Matcher.quoteReplacement( chCodeStr ) );
		}

		return value;
	}
}
