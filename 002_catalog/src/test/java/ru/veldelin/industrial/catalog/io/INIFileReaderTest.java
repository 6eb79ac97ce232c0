/*
 * Checks INIFileReader on files written in cp1251 with CRLF line endings in a temporary folder. It
 * covers sections, semicolon comments, keys repeated within a section, a section that appears
 * twice, list values split on unescaped semicolons, and the error for a missing file.
 */
package ru.veldelin.industrial.catalog.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class INIFileReaderTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private INIFileReader read(String text) throws Exception {
    File file = tmp.newFile();
    Files.write(file.toPath(), text.getBytes("cp1251"));
    return new INIFileReader(file.getPath());
  }

  @Test
  public void sectionsCommentsAndRepeatedNames() throws Exception {
    // The key before any section, the commented key and the first [First] block all vanish from
    // lookups, because the later [First] block replaces the earlier one. name=a=b splits only at
    // the first '='.
    INIFileReader ini = read("key=before any section\r\n[First]\r\n; key=comment\r\nkey=one\r\nkey=two\r\n"
        + "[Second]\r\nname=a=b\r\n[First]\r\nother=x\r\n");
    assertEquals(Arrays.asList("x"), ini.getListParam("First", "other"));
    // The repeated section replaced the earlier one.
    assertNull(ini.getParam("First", "key"));
    assertEquals("a=b", ini.getParam("Second", "name"));
    // A missing section gives an empty list, not null, while getParam on a missing key of an
    // existing section gives null.
    assertTrue(ini.getListParam("Missing", "key").isEmpty());
    assertNull(ini.getParam("Second", "missing"));
  }

  @Test
  public void listsSplitOnSemicolonsUnlessEscaped() throws Exception {
    // Items are trimmed, so "red; green" gives "red" and "green", and the backslash keeps
    // "green;blue" as one item without the backslash.
    INIFileReader ini = read("[S]\r\ncolors=red; green\\;blue ;white\r\nkey=one\r\nkey=two\r\n");
    assertEquals(Arrays.asList("red", "green;blue", "white"), ini.getListParam("S", "colors"));
    assertEquals(Arrays.asList("one", "two"), ini.getListParam("S", "key"));
    // getParam returns the first of the repeated values, while getListParam returns them all in
    // file order.
    assertEquals("one", ini.getParam("S", "key"));
  }

  @Test(expected = FileReaderException.class)
  public void missingFileIsAnError() throws Exception {
    // The constructor itself throws, so a missing file fails before any lookup.
    new INIFileReader(new File(tmp.getRoot(), "none.ini").getPath());
  }
}
