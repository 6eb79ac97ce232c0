/*
 * Tests CatalogImpl's value hashing, the order of its lines, merging one catalog into another, the
 * errors for unknown columns and lines, and the level rule of ColumnValueProxy. Any settings.cfg
 * left in the working directory is deleted once before the tests run. Catalogs to merge are made
 * with cloneCatalog, so they share the source catalog's columns until setColumns changes them.
 */
package ru.veldelin.industrial.catalog.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The catalog over the base configuration's columns: File (the sort key), Size and Type.
 */
public class CatalogImplTest {

  @BeforeClass
  public static void defaultConfiguration() {
    new File("settings.cfg").delete();
  }

  @Test
  public void valueHashDropsArticlesAndPunctuation() {
    // The hash lowercases the value and drops the article at either end along with spaces, commas
    // and hyphens.
    assertEquals("rollingstones", CatalogImpl.valueHash("The Rolling Stones"));
    assertEquals("beatles", CatalogImpl.valueHash("Beatles, The"));
    assertEquals("bigbox", CatalogImpl.valueHash("the-Big-Box"));
    // Parentheses and spaces are dropped as well, but digits stay, so "X (B) C-12" becomes
    // "xbc12".
    assertEquals("xbc12", CatalogImpl.valueHash("X (B) C-12"));
  }

  @Test
  public void linesAreSortedByKeyHashThenIdentificator() throws Exception {
    CatalogImpl catalog = new CatalogImpl();
    catalog.createCatalogLine("1").setColumnValue("File", "The Rolling Stones");
    catalog.createCatalogLine("2").setColumnValue("File", "Beatles, The");
    catalog.createCatalogLine("3").setColumnValue("File", "ABBA");
    // "Rolling Stones" and "The Rolling Stones" share the hash "rollingstones", so their order
    // comes from the identificators: "0" sorts before "1" even though line "0" was created last.
    catalog.createCatalogLine("0").setColumnValue("File", "Rolling Stones");
    List<String> order = new ArrayList<String>();
    for (CatalogLine line : catalog.getLines()) {
      order.add(line.getColumnValue("File").toString());
    }
    List<String> expected = new ArrayList<String>();
    expected.add("ABBA");
    expected.add("Beatles, The");
    expected.add("Rolling Stones");
    expected.add("The Rolling Stones");
    assertEquals(expected, order);
  }

  @Test
  public void mergingFillsOnlyEmptyValuesAndAddsNewLines() throws Exception {
    CatalogImpl catalog = new CatalogImpl();
    catalog.createCatalogLine("a").setColumnValue("File", "old");
    // The clone starts with the same columns, so the first add below is accepted.
    Catalog other = catalog.cloneCatalog();
    CatalogLine line = other.createCatalogLine("a");
    line.setColumnValue("File", "new");
    line.setColumnValue("Size", Double.valueOf(2));
    other.createCatalogLine("b").setColumnValue("Type", "txt");

    // Line "a" is in both catalogs: its File keeps "old" because it is not empty, and its empty
    // Size takes 2 from the other catalog. Line "b" exists only in other and is added, so the size
    // becomes 2.
    catalog.add(other);

    assertEquals(2, catalog.size());
    assertEquals("old", catalog.get("a").getColumnValue("File").getValue());
    assertEquals(Double.valueOf(2), catalog.get("a").getColumnValue("Size").getValue());
    assertEquals("txt", catalog.get("b").getColumnValue("Type").getValue());

    // Removing index 2 drops the third column, Type, and setting the shorter list on other makes
    // the two catalogs' columns differ, which add rejects with a MetaException.
    List<ru.veldelin.industrial.catalog.config.Field> fewer = catalog.getColumns();
    fewer.remove(2);
    other.setColumns(fewer);
    try {
      catalog.add(other);
      fail("catalogs with other columns were merged");
    } catch (MetaException e) {
      assertEquals("Adding catalog with different meta information", e.getMessage());
    }
  }

  @Test
  public void unknownColumnsAndLinesAreErrors() throws Exception {
    CatalogImpl catalog = new CatalogImpl();
    CatalogLine line = catalog.createCatalogLine("a");
    // Setting "Dummy" raises no error, unlike "Artist" below, which is not a column of this
    // configuration.
    line.setColumnValue("Dummy", "ignored");
    try {
      line.setColumnValue("Artist", "x");
      fail("unknown column was set");
    } catch (MetaException e) {
      assertEquals("Wrong column (Artist)", e.getMessage());
    }
    try {
      // An unknown identificator throws rather than returning null.
      catalog.get("b");
      fail("unknown line was found");
    } catch (MetaException e) {
      assertEquals("Element not found", e.getMessage());
    }
  }

  @Test
  public void proxyKeepsTheValueOfTheLowestLevel() throws Exception {
    @SuppressWarnings({"unchecked", "rawtypes"})
    ColumnValueProxy<Object> proxy = new ColumnValueProxy<Object>((ColumnValue) new StringValue());
    // Each value carries a level, and a lower number has priority: level 3 sets "A", another level
    // 3 cannot replace it, and level 1 does. A higher level, an empty string or null, even at
    // level 0, leaves "C" in place.
    proxy.setValue((Object) "A", 3);
    proxy.setValue((Object) "B", 3);
    assertEquals("an equal level only fills an empty value", "A", proxy.getValue());
    proxy.setValue((Object) "C", 1);
    assertEquals("a lower level overwrites", "C", proxy.getValue());
    proxy.setValue((Object) "D", 2);
    proxy.setValue((Object) "", 0);
    proxy.setValue((Object) null, 0);
    assertEquals("a higher level and empty values are ignored", "C", proxy.getValue());
  }
}
