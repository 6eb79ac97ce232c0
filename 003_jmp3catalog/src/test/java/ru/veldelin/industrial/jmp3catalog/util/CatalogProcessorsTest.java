/*
 * Checks JMp3Catalog's catalog actions and functions under an ini installed before any test. The
 * [Summary catalog action] key patterns and summed fields drive SummaryCatalogAction. [Functions
 * processor] chains per column drive FunctionsAction. [Active functions] registers Prefix and
 * Suffix with FunctionManager. Each catalog test fills its own clone of the application catalog,
 * so its lines stay out of the shared catalog.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.util.FunctionManager;
import ru.veldelin.industrial.catalog.util.FunctionsAction;
import ru.veldelin.industrial.jmp3catalog.TestApplication;

/**
 * The catalog processors and functions that parser.ini loads for JMp3Catalog.
 */
public class CatalogProcessorsTest {

	@BeforeClass
	public static void configuration() throws Exception {
		TestApplication.install("[Tags parser]", "Artists=2", "[Summary catalog action]", "Key=.* (CD\\d+); .* (Disc \\d+)",
				"Sum fields=Time; Origin", "[Functions processor]", "Label=Suffix(\" Records\", \"\"); Trim()",
				"Code=Replace(\"Co\", \"Company\")", "[Active functions]",
				"Function=ru.veldelin.industrial.jmp3catalog.util.PrefixFunction; ru.veldelin.industrial.jmp3catalog.util.SuffixFunction");
	}

	/**
	 * Time is given in seconds as a Long and shown as h:mm:ss, so 600 reads "0:10:00".
	 */
	private static CatalogLine line(Catalog catalog, String id, long time, String origin) throws Exception {
		CatalogLine line = catalog.createCatalogLine(id);
		line.setColumnValue("Time", Long.valueOf(time));
		line.setColumnValue("Origin", origin);
		return line;
	}

	private static String value(Catalog catalog, String id, String column) throws Exception {
		return catalog.get(id).getColumnValue(column).toString();
	}

	@Test
	public void summaryJoinsTheDisksOfOneRelease() throws Exception {
		// The clone has the application catalog's columns, so Time and Origin can be set on its
		// lines.
		Catalog catalog = Application.getCatalog().cloneCatalog();
		line(catalog, "/m/A CD1", 100, "CD");
		line(catalog, "/m/A CD2", 200, "CD");
		line(catalog, "/m/A CD3", 300, "CD");
		line(catalog, "/m/B", 50, "CD");
		line(catalog, "/m/C CD1", 10, "3xCD");
		line(catalog, "/m/C CD2", 20, "3xCD");
		line(catalog, "/m/C CD3", 30, "3xCD");
		line(catalog, "/m/D Disc 1", 40, "CD");
		line(catalog, "/m/D Disc 2", 50, "CD");

		// Lines whose identificators differ only in the "CD<n>" or "Disc <n>" group join into the
		// first one. A gets 100+200+300 = 600 s and 3xCD from three single CDs, C keeps 3xCD with
		// 10+20+30 = 60 s, and D gets 40+50 = 90 s. B has no key and is left alone, so nine lines
		// become four.
		new SummaryCatalogAction().process(catalog);

		assertEquals(4, catalog.size());
		assertEquals("3xCD", value(catalog, "/m/A CD1", "Origin"));
		assertEquals("0:10:00", value(catalog, "/m/A CD1", "Time"));
		assertEquals("CD", value(catalog, "/m/B", "Origin"));
		assertEquals("3xCD", value(catalog, "/m/C CD1", "Origin"));
		assertEquals("0:01:00", value(catalog, "/m/C CD1", "Time"));
		assertEquals("0:01:30", value(catalog, "/m/D Disc 1", "Time"));
	}

	@Test
	public void timeCheckCountsLongCdsAndShortOnesAsEps() throws Exception {
		Catalog catalog = Application.getCatalog().cloneCatalog();
		line(catalog, "long", 10000, "CD");
		line(catalog, "short", 600, "CD");
		line(catalog, "normal", 3000, "CD");
		line(catalog, "double", 600, "2xCD");

		// By running time, 10000 s turns a CD into 3xCD and 600 s turns one into CDEP, while 3000
		// s stays CD. The 600 s line already marked 2xCD keeps its Origin.
		new TimeCheckCatalogAction().process(catalog);

		assertEquals("3xCD", value(catalog, "long", "Origin"));
		assertEquals("CDEP", value(catalog, "short", "Origin"));
		assertEquals("CD", value(catalog, "normal", "Origin"));
		assertEquals("2xCD", value(catalog, "double", "Origin"));
	}

	@Test
	public void prefixAndSuffixMoveArticles() throws Exception {
		FunctionManager functions = FunctionManager.getInstance();
		// Prefix moves a leading "The " to the end as ", The". The function name and match are not
		// case-sensitive, so "suffix" with ", the" strips ", The".
		assertEquals("Beatles, The", functions.exec("The Beatles", "Prefix(\"the \", \", The\")"));
		assertEquals("Beatles", functions.exec("Beatles, The", "suffix(\", the\", \"\")"));
		// "Thebes" has no space after "The" and so is not moved; the value comes back without its
		// outer spaces.
		assertEquals("Thebes", functions.exec(" Thebes ", "Prefix(\"the \", \", The\")"));
	}

	/**
	 * The timeout stops the test if processValue keeps applying a chain without end.
	 */
	@Test(timeout = 10000)
	public void fieldFunctionsRunUntilTheValueSettlesOrGrows() throws Exception {
		FunctionsAction action = new FunctionsAction();
		// The Label chain repeats Suffix then Trim until the value stops changing. The trailing
		// space blocks the first Suffix, then "Warp Records Records" loses one " Records" per pass
		// down to "Warp".
		assertEquals("Warp", action.processValue("Label", "Warp Records Records "));
		// Replace would lengthen "Company" again on every pass, so processing stops with the first
		// result, "Company Ltd".
		assertEquals("Company Ltd", action.processValue("Code", "Co Ltd"));
	}
}
