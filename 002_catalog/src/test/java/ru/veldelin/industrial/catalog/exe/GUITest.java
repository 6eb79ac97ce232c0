package ru.veldelin.industrial.catalog.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ru.veldelin.industrial.DialogAnswers;

/**
 * JFilesCatalog's window (job F1): a run that cannot start gives its message and its controls back.
 */
public class GUITest {

  @Test
  public void startWithoutParsersSaysSoAndEnablesTheControlsAgain() throws Exception {
    Files.write(Paths.get("parser.ini"), ("[Catalog parameters]\r\n"
        + "Data provider=ru.veldelin.industrial.catalog.demo.FilesDataProvider\r\n").getBytes());
    Application.main(new String[0]);
    Window window = null;
    for (Window each : Window.getWindows()) {
      window = each instanceof GUI ? each : window;
    }
    final Window gui = window;
    final String[] message = new String[1];
    DialogAnswers answers = new DialogAnswers(JDialog.class) {
      protected void answer(Window dialog) {
        message[0] = ((JOptionPane) ((JDialog) dialog).getContentPane().getComponent(0)).getMessage().toString();
        press(dialog, "OK");
      }
    };
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        DialogAnswers.press(gui, "Start");
      }
    });
    answers.join(60000);

    assertEquals("No parsers are loaded", message[0]);
    assertTrue(DialogAnswers.button(gui, "Start").isEnabled() && DialogAnswers.button(gui, "Exit").isEnabled()
        && DialogAnswers.button(gui, "Options").isEnabled());
  }
}
