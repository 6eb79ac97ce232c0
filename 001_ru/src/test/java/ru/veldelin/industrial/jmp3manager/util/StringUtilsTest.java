package ru.veldelin.industrial.jmp3manager.util;

import org.junit.Assert;
import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void testParseHtmlCodes() {
		// Two references, "&#91;" and "&#93;", decode to square brackets.
		String src = "asa asd [&#91; asdas&#93;dda]";
		Assert.assertEquals( "asa asd [[ asdas]dda]", StringUtils.parseHtmlCodes( src ) );
	}
}
