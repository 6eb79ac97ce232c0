/*
 * Opens the JFilesCatalog window with a parser.ini that names a data provider but no parsers. It
 * then presses Start and checks the error message and that the controls are enabled again.
 */
package ru.veldelin.industrial.catalog.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import ru.veldelin.industrial.DialogAnswers;

/**
 * JFilesCatalog's window: a run that cannot start gives its message and its controls back.
 */
public class GUITest {

  @Test
  public void startWithoutParsersSaysSoAndEnablesTheControlsAgain() throws Exception {
    Files.write(Paths.get("parser.ini"), ("[Catalog parameters]\r\n"
        + "Data provider=ru.veldelin.industrial.catalog.demo.FilesDataProvider\r\n").getBytes());
    Application.main(new String[0]);
    Window window = null;
    // The last GUI instance among all open windows is the one used.
    for (Window each : Window.getWindows()) {
      window = each instanceof GUI ? each : window;
    }
    // message presses Start on the event thread, answers the message dialog with OK and returns
    // its text.
    assertEquals("No parsers are loaded", DialogAnswers.message(window, "Start"));
    assertTrue(DialogAnswers.button(window, "Start").isEnabled() && DialogAnswers.button(window, "Exit").isEnabled()
        && DialogAnswers.button(window, "Options").isEnabled());
  }
}
