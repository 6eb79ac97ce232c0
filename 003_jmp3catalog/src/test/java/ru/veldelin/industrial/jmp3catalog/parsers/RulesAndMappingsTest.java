/*
 * Checks RulesSupport and MappingsSupport against rules, links and mappings from an installed ini.
 * A rule is Field=[context|]regex=>replacement, where the replacement may use ${n} groups and
 * %NAME% values. [Links] makes values given for Release also go through the Comment and Year
 * rules. A mapping assigns a regex's groups to the listed columns in order.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.jmp3catalog.TestApplication;

public class RulesAndMappingsTest {

	@BeforeClass
	public static void configuration() throws Exception {
		// "Label=wrong rule" has no => part. Label still gets "Records Warp" in
		// contextRulesReadTheWholeText, so the other Label rule is applied.
		TestApplication.install("[Tags parser]", "Artists=2", "[Active processors]",
				"Action=ru.veldelin.industrial.catalog.util.VariablesAction",
				"[Rules]", "Comment=(?i).*promo.*=>%PROMO%", "Year=.*\\((\\d{2})(\\d{2})\\).*=>${2}",
				"Label=[TEXT]|(?s).*Label: (\\w+) (\\w+).*=>${2} ${1}", "Label=wrong rule",
				"Code=[TEXT]|(?s).*Label: (\\w+)( Ltd)?.*=>${1}${2}",
				"[Links]", "Release=Comment; Year",
				"[Mappings]", "DIRECTORY_NAME=.*/(.+) - (.+)=>Artist,Release", "Mapping=Code: (\\w+)=>Code");
	}

	private static String value(CatalogLine line, String column) throws Exception {
		return line.getColumnValue(column).toString();
	}

	@Test
	public void linkedFieldsTakeTheirGlobalRules() throws Exception {
		CatalogLine line = Application.getCatalog().createCatalogLine("a");
		// Through the Release link, the Comment rule turns "promo" into %PROMO%, shown as "Promo".
		// The Year rule's ${2} takes "99" from "(1999)", and YearValue makes it 1999. Release
		// itself is set by none of these rules and stays empty.
		RulesSupport.getInstance().applyRules("Release", "Album (Promo) (1999)", line);
		assertEquals("Promo", value(line, "Comment"));
		assertEquals("1999", value(line, "Year"));
		assertEquals("", value(line, "Release"));

		line = Application.getCatalog().createCatalogLine("b");
		// Applied to Comment directly, and to Release with text that only [TEXT] rules match,
		// nothing is set: all three columns stay empty.
		RulesSupport.getInstance().applyRules("Comment", "Promo (1999)", line);
		RulesSupport.getInstance().applyRules("Release", "Label: Warp Records", line);
		assertEquals("", value(line, "Comment") + value(line, "Year") + value(line, "Label"));
	}

	@Test
	public void contextRulesReadTheWholeText() throws Exception {
		CatalogLine line = Application.getCatalog().createCatalogLine("c");
		// In the [TEXT] context the Label rule swaps the groups "Warp" and "Records" into "Records
		// Warp". The Code rule joins "Warp" with the empty optional " Ltd" group.
		RulesSupport.getInstance().applyRules("Notes\r\nLabel: Warp Records\r\n", line, "[TEXT]");
		assertEquals("Records Warp", value(line, "Label"));
		assertEquals("Warp", value(line, "Code"));
		// The [NONE] context has no rules here, so "Promo" sets nothing.
		RulesSupport.getInstance().applyRules("Promo", line, "[NONE]");
		assertEquals("", value(line, "Comment"));
	}

	@Test
	public void mappingsSetColumnsFromWholeMatches() throws Exception {
		CatalogLine line = Application.getCatalog().createCatalogLine("d");
		// The two groups of "/music/Band - Album" go to Artist and Release in the order the
		// mapping lists them.
		MappingsSupport.getInstance().applyMappings("DIRECTORY_NAME", "/music/Band - Album", line);
		// "xx Code: A1" is not mapped because the pattern must match the whole text, and the exact
		// "Code: A1" below is.
		MappingsSupport.getInstance().applyMappings("xx Code: A1", line);
		assertEquals("Band", value(line, "Artist"));
		assertEquals("Album", value(line, "Release"));
		assertEquals("", value(line, "Code"));
		MappingsSupport.getInstance().applyMappings("Code: A1", line);
		assertEquals("A1", value(line, "Code"));
	}
}
