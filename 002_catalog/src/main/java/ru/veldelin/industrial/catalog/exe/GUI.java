/*
 * Swing window that collects a work directory and an ID and hands Start, Cancel, Save report and
 * Exit to Application. As an Observer it advances the progress bar by one for each update. Control
 * state moves through onStart, onParsing, onReporting and onFinish, each a call to
 * changeElementsState: only onFinish re-enables input, and only onParsing enables Cancel.
 * getReportType asks for a target file in a save dialog whose filters are the available reports,
 * then stores the chosen path, with the report's extension added, as the report file name.
 */
package ru.veldelin.industrial.catalog.exe;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.reports.Report;

/**
 * 
 * Graphic User Interface
 * 
 */
public class GUI extends JFrame implements Interface {

  private static final long serialVersionUID = 0x01L;

  private JTextField infoTextField, workDirectoryTextField;

  private JButton startButton, cancelButton, exitButton, selectWorkDirButton, saveReportButton,
      optionsButton; 

  private JTextField idTextField;

  private JProgressBar progressBar;

  /**
   * Holds the report file name, set by copyFrom and by getReportType (which may append an
   * extension); no text field shows it.
   */
  private String filename;
  
  private final static Logger log = Logger.getLogger(GUI.class);

  /**
   * Lays out all components, then pack sizes the frame to their preferred sizes; nothing is shown
   * until run.
   */
  public GUI(final String name) throws Exception {
    super(name);
    buildDialog();
    pack();
  }

  private void buildDialog() {
    // The centring below uses this 540 by 250 size, computed before pack changes the size.
    setBounds(0, 0, 540, 250);
    setResizable(false);
    setLocationRelativeTo(null);

    getRootPane().setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // The root pane stacks the settings, process and button panels from top to bottom.
    getRootPane().setLayout(new BoxLayout(getRootPane(), BoxLayout.Y_AXIS));

    GridBagLayout gridBagLayout = new GridBagLayout();
    JPanel settingsPanel = new JPanel(gridBagLayout);
    settingsPanel.setBorder(BorderFactory.createTitledBorder(" Settings "));

    JLabel label = new JLabel(" Work directory: ");
    label.setPreferredSize(new Dimension(100, 26));
    GridBagConstraints c = new GridBagConstraints();
    c.weightx = 1.0;
    gridBagLayout.setConstraints(label, c);
    settingsPanel.add(label);
    workDirectoryTextField = new JTextField();
    workDirectoryTextField.setPreferredSize(new Dimension(370, 20));
    gridBagLayout.setConstraints(workDirectoryTextField, c);
    settingsPanel.add(workDirectoryTextField);
    selectWorkDirButton = new JButton("...");
    selectWorkDirButton.setPreferredSize(new Dimension(20, 19));
    selectWorkDirButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onSelectDirectory(workDirectoryTextField);
      }
    });
    // REMAINDER ends the grid row after this button. gridwidth is reset to 1 below because the
    // same constraints object is reused for the ID row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout.setConstraints(selectWorkDirButton, c);
    settingsPanel.add(selectWorkDirButton);

    label = new JLabel(" ID: ");
    label.setPreferredSize(new Dimension(100, 26));
    c.weightx = 1.0;
    c.gridwidth = 1;
    gridBagLayout.setConstraints(label, c);
    settingsPanel.add(label);
    idTextField = new JTextField();
    idTextField.setPreferredSize(new Dimension(370, 20));
    // Added without its own constraints, so the layout applies default GridBagConstraints to this
    // field.
    settingsPanel.add(idTextField);

    getRootPane().add(settingsPanel);

    gridBagLayout = new GridBagLayout();
    JPanel processPanel = new JPanel(gridBagLayout);
    processPanel.setBorder(BorderFactory.createTitledBorder(" Process "));

    label = new JLabel(" Comment: ");
    label.setPreferredSize(new Dimension(100, 25));
    c = new GridBagConstraints();
    c.weightx = 1.0;
    gridBagLayout.setConstraints(label, c);
    processPanel.add(label);
    infoTextField = new JTextField();
    infoTextField.setPreferredSize(new Dimension(392, 20));
    infoTextField.setEditable(false);
    infoTextField.setFocusable(false);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout.setConstraints(infoTextField, c);
    processPanel.add(infoTextField);

    label = new JLabel(" Overal process:");
    c.weightx = 1.0;
    c.gridwidth = 1;
    label.setPreferredSize(new Dimension(100, 20));
    gridBagLayout.setConstraints(label, c);
    processPanel.add(label);
    // The range is 0..100 until setProgressBarMaximum sets the real total.
    progressBar = new JProgressBar(0, 100);
    progressBar.setPreferredSize(new Dimension(392, 25));
    progressBar.setStringPainted(true);
    progressBar.setBorderPainted(false);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridBagLayout.setConstraints(progressBar, c);
    processPanel.add(progressBar);
    getRootPane().add(processPanel);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.setPreferredSize(new Dimension(510, 36));

    startButton = new JButton("Start");
    startButton.setPreferredSize(new Dimension(75, 26));
    startButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onStart();
      }
    });
    buttonPanel.add(startButton);

    optionsButton = new JButton("Options");
    optionsButton.setPreferredSize(new Dimension(85, 26));
    optionsButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onOptions();
      }
    });
    buttonPanel.add(optionsButton);

    cancelButton = new JButton("Cancel");
    cancelButton.setPreferredSize(new Dimension(75, 26));
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onCancel();
      }
    });
    // Cancel starts disabled; only onParsing turns it on.
    cancelButton.setEnabled(false);
    buttonPanel.add(cancelButton);

    saveReportButton = new JButton("Save report");
    saveReportButton.setPreferredSize(new Dimension(100, 26));
    saveReportButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onSaveReport();
      }
    });
    buttonPanel.add(saveReportButton);

    exitButton = new JButton("Exit");
    exitButton.setPreferredSize(new Dimension(75, 26));
    exitButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        onExit();
      }
    });
    buttonPanel.add(exitButton);
    getRootPane().add(buttonPanel);

    // Pressing Enter in the window triggers Start.
    getRootPane().setDefaultButton(startButton);

    // Look & Feel
    JDialog.setDefaultLookAndFeelDecorated(true);
    // Decorations switch to the file-chooser style only when frames are set to look-and-feel
    // decoration and the current look and feel supports it. The JDialog call above affects dialogs
    // created afterwards.
    if(isDefaultLookAndFeelDecorated()) {
      if(UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
        getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
      }
    }

    // Closing the window goes through onExit, the same path as the Exit button.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(final WindowEvent e) {
        onExit();
      }
    });
  }

  private void onOptions() {
    new OptionsDialog(this).setVisible(true);
  }

  private void onExit() {
    // dispose runs even if quit throws; that error is logged only at debug level.
    try {
      Application.quit();
    } catch(Exception e) {
      log.debug("Error while quiting the application: "+e.getMessage());
    }
    dispose();
  }

  private void onCancel() {
    // onFinish resets the message, controls and bar only after cancel returns normally; a failure
    // is just logged.
    try {
      Application.cancel();
      onFinish();
    } catch(Exception e) {
      log.error(e.getMessage(), e);
    }
  }

  private void onStart() {
    try {
      // Every control, Cancel included, stays disabled until onParsing or onFinish changes the
      // state; a run that cannot start gives them back at once.
      changeElementsState(false, false);
      Application.runParsing();
    } catch(Exception e) {
      log.error(e.getMessage(), e);
      showModalMessage(e.getMessage(), MessageType.ERROR);
      onFinish();
    }
  }

  /**
   * The chooser opens at the field's current text and writes back the chosen directory only on
   * approval; cancelling leaves the field unchanged.
   */
  private void onSelectDirectory(final JTextField textField) {
    JFileChooser fc = new JFileChooser(textField.getText());
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      textField.setText(fc.getSelectedFile().toString());
    }
  }

  /**
   * state drives every control except Cancel, which follows cancelState alone. The callers are
   * onStart (false, false), onParsing (false, true), onReporting (false, false) and onFinish
   * (true, false).
   */
  private void changeElementsState(final boolean state, final boolean cancelState) {
    workDirectoryTextField.setEnabled(state);
    exitButton.setEnabled(state);
    optionsButton.setEnabled(state);
    idTextField.setEnabled(state);
    selectWorkDirButton.setEnabled(state);
    startButton.setEnabled(state);
    saveReportButton.setEnabled(state);
    cancelButton.setEnabled(cancelState);
  }

  /**
   * Each notification adds one step, whatever o and arg are. Any exception from the bar is
   * swallowed, so a failing update skips a step without stopping the notifier.
   */
  @Override
  public synchronized void update(final Observable o, final Object arg) {
    try {
      progressBar.setValue(progressBar.getValue() + 1);
    } catch(Exception e) {
    }
  }

  @Override
  public void run() {
    // Shows the window and returns; further work is driven by button events.
    setVisible(true);
  }

  @Override
  public void setProgressBarMaximum(final int maximum) {
    progressBar.setMinimum(0);
    // A maximum of zero becomes 100, so an empty count still gives a 0..100 range instead of a
    // zero-width one.
    progressBar.setMaximum(maximum == 0 ? 100 : maximum);
  }

  @Override
  public void showMessage(final String message) {
    infoTextField.setText(message);
  }

  @Override
  public String getID() {
    return idTextField.getText();
  }

  @Override
  public String getEntryPoint() {
    return workDirectoryTextField.getText();
  }

  @Override
  public String getReportFilename() {
    return filename;
  }
  
  /**
   * The report name has no field, so it is kept in filename for getReportFilename.
   */
  @Override
	public void copyFrom(final ParamsSource source) {
  	idTextField.setText(source.getID());
  	workDirectoryTextField.setText(source.getEntryPoint());
  	filename = source.getReportFilename();
  }

  @Override
  public void showModalMessage(final String message, final MessageType type) {
    // INFO dialogs are parented on this frame, while ERROR dialogs have no parent frame.
    if(type == MessageType.INFO) {
      JOptionPane.showMessageDialog(this, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
    if(type == MessageType.ERROR) {
      JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  @Override
  public Report getReportType(final List<Report> reports) {
    JFileChooser fc = new JFileChooser(filename);
    // Drops the chooser's first filter, normally the accept-all one, so only report filters
    // remain; each added filter keeps directories visible for navigation.
    fc.removeChoosableFileFilter(fc.getChoosableFileFilters()[0]);
    for(final Report report : reports) {
      fc.addChoosableFileFilter(new FileFilter() {
        @Override
        public boolean accept(final File f) {
          return f.isDirectory() || f.isFile() && f.getName().endsWith(report.getStdFileExt());
        }

        @Override
        public String getDescription() {
          return report.getName();
        }
      });
    }

    if(fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      StringBuffer sb = new StringBuffer();
      sb.append(fc.getSelectedFile().getAbsolutePath());
      // The chosen path is stored even when no report matches below, in which case null is
      // returned.
      filename = sb.toString();
      String filter = fc.getFileFilter().getDescription();
      for(Report report : reports) {
        // The report is chosen by the selected filter's description, which is the report's name;
        // with equal names, the first report in list order wins. Example: path "D:\out\list" under
        // a filter whose report extension is ".csv" becomes "D:\out\list.csv".
        if(filter.equals(report.getName())) {
          if(!sb.toString().endsWith(report.getStdFileExt())) {
            sb.append(report.getStdFileExt());
            filename = sb.toString();
          }
          return report;
        }
      }
    }
    return null;
  }

  /**
   * In the parsing state everything is off except Cancel, and the bar restarts at zero.
   */
  @Override
  public void onParsing() {
    changeElementsState(false, true);
    progressBar.setValue(0);
  }

  @Override
  public void onReporting() {
    changeElementsState(false, false);
    progressBar.setValue(0);
  }

  /**
   * Clears the comment, re-enables input with Cancel off and empties the bar. It is also used
   * after a cancel, a failed start and a saved report.
   */
  @Override
  public void onFinish() {
    showMessage("");
    changeElementsState(true, false);
    progressBar.setValue(0);
  }

  private void onSaveReport() {
    try {
      // onFinish follows only a normal return; on failure the error is shown modally and logged.
      Application.runReporting();
      onFinish();
    } catch(Exception e) {
      showModalMessage(e.getMessage(), MessageType.ERROR);
      log.error("Error while saving report", e);
    }
  }
}
