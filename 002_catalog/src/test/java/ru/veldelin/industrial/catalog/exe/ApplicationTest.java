/*
 * Runs Application.main with console keys, captures what it prints, and checks the report it
 * writes and the settings it saves. The class setup copies the project's parser.ini into the
 * working directory and deletes the saved settings files, so each run starts from the same
 * configuration.
 */
package ru.veldelin.industrial.catalog.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.Printed;

/**
 * JFilesCatalog run from the console, as its main joins the framework.
 */
public class ApplicationTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void runFolder() throws Exception {
    Files.copy(Paths.get(System.getProperty("project.root"), "002_catalog/run/jfilescatalog/parser.ini"),
        Paths.get("parser.ini"), StandardCopyOption.REPLACE_EXISTING);
    new File("settings.ini").delete();
    new File("settings.cfg").delete();
  }

  private String run(String... args) throws Exception {
    // Printed.by gives the text that the call printed.
    return Printed.by(() -> Application.main(args));
  }

  @Test
  public void consoleWritesOneSortedLinePerFile() throws Exception {
    File dir = tmp.newFolder("files");
    Files.write(new File(dir, "b.txt").toPath(), new byte[2048]);
    new File(dir, "sub").mkdir();
    Files.write(new File(dir, "sub/a.dat").toPath(), new byte[512]);
    new File(dir, "v1.2").mkdir();
    Files.write(new File(dir, "v1.2/readme").toPath(), new byte[0]);
    File quoted = new File(dir, "say \"hi\".txt");
    Files.write(quoted.toPath(), new byte[0]);
    String report = new File(tmp.getRoot(), "report").getPath();

    // -s is the source folder, -i the identifier, -n the report path without extension and -r the
    // report type; csv adds the .csv extension.
    String output = run("-s", dir.getPath(), "-i", "\u042f\u0449\u0438\u043a", "-n", report, "-r", "csv");

    assertTrue(output, output.contains("Finished with 0 errors"));
    // Each line is the path, the size in KiB with two decimals, and the extension: 2048 bytes give
    // 2.00 and 512 bytes give 0.50. Lines are sorted by path. A path containing quotes is quoted,
    // with its quotes doubled. A name with no extension has an empty last column, even inside a
    // folder with a dot in its name.
    assertEquals(Arrays.asList(
        new File(dir, "b.txt").getCanonicalPath() + ",2.00,txt",
        "\"" + quoted.getCanonicalPath().replace("\"", "\"\"") + "\",0.00,txt",
        new File(dir, "sub/a.dat").getCanonicalPath() + ",0.50,dat",
        new File(dir, "v1.2/readme").getCanonicalPath() + ",0.00,"),
        Files.readAllLines(Paths.get(report + ".csv")));
    // The identifier is saved, and a new StoredParams reads it back.
    assertEquals("\u042f\u0449\u0438\u043a", new StoredParams().getID());
  }

  @Test
  public void consoleLeavesHiddenColumnsOutOfTheCsv() throws Exception {
    File dir = tmp.newFolder("files");
    Files.write(new File(dir, "a.dat").toPath(), new byte[512]);
    String report = new File(tmp.getRoot(), "report").getPath();
    // The configuration is shared, so the column is shown again in finally, or later tests would
    // run without it.
    Application.getConfiguration().getFieldByName("Type").setHidden(true);
    try {
      run("-s", dir.getPath(), "-i", "X", "-n", report, "-r", "csv");
    } finally {
      Application.getConfiguration().getFieldByName("Type").setHidden(false);
    }
    assertEquals(Arrays.asList(new File(dir, "a.dat").getCanonicalPath() + ",0.50"),
        Files.readAllLines(Paths.get(report + ".csv")));
  }

  @Test
  public void consoleRefusesWhatIsNotAFolderAndMissingValues() throws Exception {
    String report = new File(tmp.getRoot(), "report").getPath();
    // A missing folder turns the provider's message into an error, and no report file is written.
    String output = run("-s", new File(tmp.getRoot(), "none").getPath(), "-i", "X", "-n", report, "-r", "txt");
    assertTrue(output, output.contains("ERROR: Only directories are allowed"));
    assertFalse(new File(report + ".txt").exists());

    // -i followed directly by another key counts as a missing value, and the usage text is
    // printed.
    output = run("-s", tmp.getRoot().getPath(), "-i", "-n", report);
    assertTrue(output, output.contains("Value for key is missing: -i"));
    assertTrue(output, output.contains("Usage: ProgName keys"));
  }
}
