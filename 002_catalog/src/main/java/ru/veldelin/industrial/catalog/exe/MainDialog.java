/*
 * Runs a Swing window that drives a catalog build, creating parsers, reports and processors by
 * reflection from class names in parser.ini and keeping its path fields in settings.ini. Start
 * runs mainLogic on a low-priority worker thread. There the data provider supplies items, each
 * item gets a catalog line, every parser fills every line, CatalogActionsManager transforms the
 * catalog and each report writes it. mainLogic calls update after each parsed item to advance the
 * bar and estimate the remaining time. Cancel interrupts the worker, which checks the flag between
 * parsers, and static getters expose the last window, its logger and the parser.ini reader.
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
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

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
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import ru.veldelin.industrial.catalog.io.INIFileReader;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogImpl;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.reports.Report;
import ru.veldelin.industrial.catalog.util.Action;
import ru.veldelin.industrial.catalog.util.ActionsManager;
import ru.veldelin.industrial.catalog.util.CatalogAction;

@SuppressWarnings("unchecked")
public class MainDialog extends JFrame implements Observer {

    private static final long serialVersionUID = 1L;
    /**
     * Set only as the last step of the constructor, so getInstance returns null while a window is
     * still being built.
     */
    private static MainDialog instance;
    private JTextField infoTextField;
    private JTextField workDirectoryTextField;
    private JButton startButton;
    private JButton cancelButton;
    private JButton exitButton;
    private JButton selectWorkDirButton;
    private JButton selectReportDirButton;
    private JTextField idTextField;
    private JTextField reportDirectoryTextField;
    private JTextField reportFilenameTextField;
    private JTextField timeTextField;
    private JProgressBar progressBar;
    /**
     * Worker of the current or last run, and null before the first Start. onExit checks whether it
     * is alive, and mainLogic polls its interrupt flag.
     */
    private Thread workThread;
    /**
     * Both pools are filled once by the constructor, in the order their class names appear in
     * parser.ini, and are reused by every run.
     */
    private List<DataParser> parserSystemsPool;
    private List<Report> reportSystemsPool;
    private Catalog catalog;
    /**
     * Millisecond time at which the parsing phase began; update divides the time elapsed since
     * then by the steps done.
     */
    private long startTime;
    private static final Logger log = Logger.getLogger("MainDialog");
    /**
     * Read when the class initializes, before main runs, and shared by every window and by other
     * classes through getINIFile.
     */
    private static INIFileReader iniFile;

    static {
        // A failure here becomes a RuntimeException that fails class initialization, so it
        // surfaces before main's own try block can catch it.
        try {
            iniFile = new INIFileReader("parser.ini");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates new form MainDialog
     * @throws Exception 
     */
    public MainDialog(String mainTitle) throws Exception {
        // Order matters: the subsystems must be loaded before buildDialog, which lists their
        // names on the Info tab, and the fields must exist before readINIParameters fills them.
        super(mainTitle);

        // Log Handler
        FileHandler handler = new FileHandler("jcatalog.log", true);
        // The handler opens jcatalog.log in append mode, so the log grows across runs. Each
        // constructed window adds one more handler to the static logger.
        handler.setFormatter(new SimpleFormatter());
        log.addHandler(handler);

        // loading parsers
        parserSystemsPool = loadSubsystem("Active parsers", "Parser");

        // loading report systems
        reportSystemsPool = loadSubsystem("Active reports", "Report");

        // loading value processors
        // The class names are only checked when an element is used as an Action. A listed class of
        // another type fails later, inside buildDialog.
        List<Action> actions = loadSubsystem("Active processors", "Action");
        // Only the names of the value processors are used in this class. The list itself goes to
        // the shared ActionsManager.
        ActionsManager.getInstance().setActions(actions);

        // loading catalog processors
        // Uses the same "Action" keyword as the value processors, but reads a different section.
        List<CatalogAction> catActions = loadSubsystem("Active catalog processors", "Action");
        // mainLogic applies these through processCatalog once all parsers have run.
        CatalogActionsManager.getInstance().setActions(catActions);

        // building gui
        buildDialog(actions, catActions);

        // reading parameters from settings.ini
        readINIParameters();

        // pack replaces the 530x360 size set in buildDialog with the preferred sizes. The window
        // was already centred for the old size.
        pack();
        setVisible(true);

        // saving self instance
        instance = this;
        // creating catalog instance
        catalog = new CatalogImpl();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("serial")
    private void buildDialog(List<Action> actions, List<CatalogAction> catActions) {
        setBounds(0, 0, 530, 360);
        setResizable(false);
        setLocationRelativeTo(null);
        // common settings
        getRootPane().setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel tmpPanel;
        JLabel tmpLabel;
        GridBagLayout gbl;
        GridBagConstraints gbc;
        // The root pane itself gets a vertical box, so the tabs, the run panel and the button row
        // stack in that order.
        getRootPane().setLayout(new BoxLayout(getRootPane(), BoxLayout.Y_AXIS));
        JTabbedPane tabs = new JTabbedPane();
        getRootPane().add(tabs);

        // setting tab
        gbl = new GridBagLayout();
        tmpPanel = new JPanel(gbl);
        tmpPanel.setBorder(BorderFactory.createTitledBorder(" Settings "));
        tmpLabel = new JLabel(" Work directory: ");
        tmpLabel.setPreferredSize(new Dimension(150, 26));
        // One constraints object is reused for many components. setConstraints stores a copy, so
        // each later field change affects only components registered after it.
        gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        workDirectoryTextField = new JTextField();
        workDirectoryTextField.setPreferredSize(new Dimension(320, 20));
        gbl.setConstraints(workDirectoryTextField, gbc);
        tmpPanel.add(workDirectoryTextField);
        selectWorkDirButton = new JButton("...");
        selectWorkDirButton.setPreferredSize(new Dimension(20, 19));
        selectWorkDirButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onSelectDirectory(workDirectoryTextField);
            }
        });
        // REMAINDER ends the grid row, putting the label, the field and this button on one row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(selectWorkDirButton, gbc);
        tmpPanel.add(selectWorkDirButton);
        tmpLabel = new JLabel(" Report file directory: ");
        tmpLabel.setPreferredSize(new Dimension(150, 26));
        gbc.weightx = 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        reportDirectoryTextField = new JTextField();
        reportDirectoryTextField.setPreferredSize(new Dimension(320, 20));
        // This field is added without setConstraints, so the layout gives it GridBagLayout's
        // default constraints.
        tmpPanel.add(reportDirectoryTextField);
        selectReportDirButton = new JButton("...");
        selectReportDirButton.setPreferredSize(new Dimension(20, 19));
        selectReportDirButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onSelectDirectory(reportDirectoryTextField);
            }
        });
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(selectReportDirButton, gbc);
        tmpPanel.add(selectReportDirButton);
        tmpLabel = new JLabel(" Report file name: ");
        tmpLabel.setPreferredSize(new Dimension(150, 26));
        gbc.weightx = 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        reportFilenameTextField = new JTextField();
        reportFilenameTextField.setPreferredSize(new Dimension(320, 20));
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The WEST anchor stays in gbc and also applies to the Info tab labels until it is changed
        // there.
        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(reportFilenameTextField, gbc);
        tmpPanel.add(reportFilenameTextField);
        tmpLabel = new JLabel(" ID: ");
        tmpLabel.setPreferredSize(new Dimension(150, 26));
        gbc.weightx = 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        idTextField = new JTextField();
        idTextField.setPreferredSize(new Dimension(320, 20));
        tmpPanel.add(idTextField);
        tabs.add("Settings", tmpPanel);

        // info tab
        tmpPanel = new JPanel();
        // The Info tab gets a new layout but keeps the same gbc, so weightx and anchor carry over
        // from the Settings tab.
        gbl = new GridBagLayout();
        tmpPanel.setLayout(gbl);
        tmpPanel.setBorder(BorderFactory.createTitledBorder(" Info "));
        tmpLabel = new JLabel(" Loaded parsers: ");
        tmpLabel.setPreferredSize(new Dimension(170, 20));
        // Each label sits top-left beside a column of names that may be taller than the label.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        // One JLabel per loaded element, stacked vertically. The panel spans the rest of the row,
        // so the next heading starts a new row.
        JPanel forLabels = new JPanel();
        forLabels.setLayout(new BoxLayout(forLabels, BoxLayout.Y_AXIS));
        for (DataParser parser : parserSystemsPool) {
            forLabels.add(new JLabel(parser.getName()));
        }
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(forLabels, gbc);
        tmpPanel.add(forLabels);

        tmpLabel = new JLabel(" Loaded report systems: ");
        tmpLabel.setPreferredSize(new Dimension(170, 20));
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        forLabels = new JPanel();
        forLabels.setLayout(new BoxLayout(forLabels, BoxLayout.Y_AXIS));
        for (Report report : reportSystemsPool) {
            forLabels.add(new JLabel(report.getName()));
        }
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(forLabels, gbc);
        tmpPanel.add(forLabels);

        tmpLabel = new JLabel(" Loaded value processors: ");
        tmpLabel.setPreferredSize(new Dimension(170, 20));
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        forLabels = new JPanel();
        forLabels.setLayout(new BoxLayout(forLabels, BoxLayout.Y_AXIS));
        for (Action act : actions) {
            forLabels.add(new JLabel(act.getName()));
        }
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(forLabels, gbc);
        tmpPanel.add(forLabels);

        tmpLabel = new JLabel(" Loaded catalog processors: ");
        tmpLabel.setPreferredSize(new Dimension(170, 20));
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        forLabels = new JPanel();
        forLabels.setLayout(new BoxLayout(forLabels, BoxLayout.Y_AXIS));
        for (CatalogAction catAction : catActions) {
            forLabels.add(new JLabel(catAction.getName()));
        }
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(forLabels, gbc);
        tmpPanel.add(forLabels);


        // The preferred height of 70 keeps the tab small, so longer lists of loaded names scroll.
        JScrollPane infoScrollPane = new JScrollPane(tmpPanel);
        infoScrollPane.setVerticalScrollBar(new JScrollBar(JScrollBar.VERTICAL));
        infoScrollPane.setPreferredSize(new Dimension(400, 70));
        tabs.add("Info", infoScrollPane);

        // run tab
        gbl = new GridBagLayout();
        tmpPanel = new JPanel(gbl);
        tmpPanel.setBorder(BorderFactory.createTitledBorder(" Process "));
        tmpLabel = new JLabel(" Comment: ");
        tmpLabel.setPreferredSize(new Dimension(100, 25));
        // Fresh constraints for the run panel drop the anchor and gridwidth left from the tabs.
        gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        infoTextField = new JTextField();
        infoTextField.setPreferredSize(new Dimension(400, 20));
        infoTextField.setEditable(false);
        infoTextField.setFocusable(false);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(infoTextField, gbc);
        tmpPanel.add(infoTextField);
        tmpLabel = new JLabel(" Time elapsed: ");
        tmpLabel.setPreferredSize(new Dimension(100, 25));
        gbc.weightx = 1;
        gbc.gridwidth = 1;
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        timeTextField = new JTextField("");
        timeTextField.setPreferredSize(new Dimension(50, 20));
        timeTextField.setEditable(false);
        timeTextField.setFocusable(false);
        // The time field and the following label reuse gridwidth 1. The label, the time, the label
        // and the bar therefore share one row until REMAINDER closes it.
        gbl.setConstraints(timeTextField, gbc);
        tmpPanel.add(timeTextField);
        tmpLabel = new JLabel("    Overal process:");
        tmpLabel.setPreferredSize(new Dimension(120, 20));
        gbl.setConstraints(tmpLabel, gbc);
        tmpPanel.add(tmpLabel);
        // The 0 to 100 range holds only until a run starts. mainLogic then sets the maximum to the
        // number of steps.
        progressBar = new JProgressBar(0, 100);
        progressBar.setPreferredSize(new Dimension(224, 20));
        progressBar.setStringPainted(true);
        progressBar.setBorderPainted(false);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(progressBar, gbc);
        tmpPanel.add(progressBar);

        getRootPane().add(tmpPanel);

        // buttons
        tmpPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tmpPanel.setPreferredSize(new Dimension(510, 36));
        startButton = new JButton("Start");
        startButton.setPreferredSize(new Dimension(75, 26));
        startButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onStart();
            }
        });
        tmpPanel.add(startButton);
        cancelButton = new JButton("Cancel");
        cancelButton.setPreferredSize(new Dimension(75, 26));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        // Stays disabled until a run starts, so onCancel always finds a workThread.
        cancelButton.setEnabled(false);
        tmpPanel.add(cancelButton);
        exitButton = new JButton("Exit");
        exitButton.setPreferredSize(new Dimension(75, 26));
        exitButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onExit();
            }
        });
        tmpPanel.add(exitButton);

        getRootPane().add(tmpPanel);
        // Pressing Enter in the window triggers Start.
        getRootPane().setDefaultButton(startButton);

        // This is a static setting for JDialogs created afterwards, such as the chooser and
        // message dialogs. It does not change this frame.
        JDialog.setDefaultLookAndFeelDecorated(true);

        // This reads the frame's own static flag, separate from JDialog's. The style is applied
        // only when that flag is on and the look and feel supports decorations.
        if (isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
            }
        }


        // Closing the window goes through onExit, which refuses to close during a run and saves
        // the settings.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                onExit();
            }
        });
    }

    /**
     * Any exception is only logged. Fields set before the failure keep their new text, and the
     * rest keep what they had.
     */
    private void readINIParameters() {
        try {
            INIFileReader iniFile = new INIFileReader("settings.ini");
            workDirectoryTextField.setText(iniFile.getParam("Settings", "Work directory"));
            reportDirectoryTextField.setText(iniFile.getParam("Settings", "Report directory"));
            reportFilenameTextField.setText(iniFile.getParam("Settings", "Report name"));
            idTextField.setText(iniFile.getParam("Settings", "ID"));
        } catch (Exception e) {
            log.severe("Error loading ini parameters: " + e);
        }
    }


    private void onExit() {
        // A running job makes the request a no-op. Exit is disabled during a run anyway, so this
        // guard matters for the window's close button.
        if (workThread != null && workThread.isAlive()) {
            return;
        }
        // The whole file is rewritten in a fixed key order, with CRLF line ends, under the section
        // that readINIParameters reads.
        try {
            // cp1251, as INIFileReader reads it back.
            OutputStreamWriter file = new OutputStreamWriter(new FileOutputStream("settings.ini"), "cp1251");
            BufferedWriter writer = new BufferedWriter(file);
            writer.write("; Catalog settings\r\n");
            writer.write("[Settings]\r\n");
            writer.write("Work directory=" + workDirectoryTextField.getText() + "\r\n");
            writer.write("ID=" + idTextField.getText() + "\r\n");
            writer.write("Report directory=" + reportDirectoryTextField.getText() + "\r\n");
            writer.write("Report name=" + reportFilenameTextField.getText() + "\r\n");
            // Closing the writer flushes the buffered text into the file.
            writer.close();
        } catch (Exception e) {
            log.severe("Error saving parameters: " + e);
            JOptionPane.showMessageDialog(this, e, "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Close the window after saving the settings.
        dispose();
    }

    private void onCancel() {
        // interrupt only sets a flag. mainLogic checks it between parsers and before the catalog
        // and report steps, so the current parser's pass over all items is not cut short by
        // mainLogic.
        if (workThread.isAlive()) {
            workThread.interrupt();
            infoTextField.setText("Interrupting current parser...");
            progressBar.setValue(0);
        }
    }

    /*
     * Main algorithm goes here
     */
    private void mainLogic() {
        // Selects the wording of the final message. It stays false on the cancelled path, which
        // returns before that message.
        boolean err = false;
        try {
            // Runs on the worker thread: the first steps lock the settings and open Cancel for the
            // length of the run.
            changeElementsState(false);
            cancelButton.setEnabled(true);

            // ++ POINT 1: Data Provider
            infoTextField.setText("Preparing data for parsing...");
            // The items may be of any type. Each item's toString is the key of its catalog line.
            List list = getDataProvider().getData(workDirectoryTextField.getText());

            //++ POINT 2 (main)
            startTime = System.currentTimeMillis();
            // One step per parser per item, matching the update calls below. For example, 50 items
            // and 3 parsers give a maximum of 150.
            progressBar.setMaximum(list.size() * parserSystemsPool.size());
            progressBar.setValue(0);
            // Every item gets its line, keyed by its toString, before the parsers fill it.
            catalog.clear();
            for (Object item : list) {
                catalog.createCatalogLine(item.toString());
            }
            for (DataParser pSystem : parserSystemsPool) {
                // Checked once per parser, so a cancel takes effect only after the current parser
                // has visited every item.
                if (workThread.isInterrupted()) {
                    break;
                }
                infoTextField.setText(pSystem.getName());
                for (Object item : list) {
                    // Items whose toString values match share one key, so they are given the same
                    // catalog line.
                    pSystem.parse(item, catalog.get(item.toString()));
                    update(null, null);
                }
            }
            if (!workThread.isInterrupted()) {
                // ++ POINT 3: Catalog Actions
                infoTextField.setText("Catalog actions...");
                // The returned catalog replaces the field, and that replacement is the one the
                // reports receive.
                catalog = CatalogActionsManager.getInstance().processCatalog(catalog);
            }

            cancelButton.setEnabled(false);

            // A cancelled run clears the progress display, re-enables the controls and returns
            // without writing reports or showing the final message.
            if (workThread.isInterrupted()) {
                infoTextField.setText("");
                timeTextField.setText("");
                progressBar.setValue(0);
                changeElementsState(true);
                return;
            }
            // ++ POINT 4: Reporting systems

            // report directory
            String tempStr = reportDirectoryTextField.getText();
            // A blank directory means the current working directory.
            File reportDir = new File(tempStr.trim().equals("") ? "." : tempStr.trim());
            // filename
            tempStr = reportFilenameTextField.getText();
            tempStr = tempStr.trim().equals("") ? "report" : tempStr.trim();
            // The platform's separator is used. It is not doubled when the canonical path already
            // ends in one, such as a root. For example, "/work/out" with a blank name gives
            // "/work/out/report", and each report appends its own extension.
            String fName = reportDir.getCanonicalPath().endsWith(File.separator) ? tempStr : File.separator + tempStr;
            String reportFilename = reportDir.getCanonicalPath() + fName;
            // write all result
            progressBar.setMaximum(reportSystemsPool.size() * catalog.size());
            progressBar.setValue(0);
            for (Report report : reportSystemsPool) {
                infoTextField.setText("Writing " + report.getName() + " report...");
                report.setCatalog(catalog);
                // Every report gets the same base name plus its own extension, so reports with the
                // same extension write to the same path.
                report.createReport(reportFilename + report.getStdFileExt());
            }
        } catch (Exception e) {
            err = true;
            log.severe(e.getMessage());
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        infoTextField.setText("");
        timeTextField.setText("");
        progressBar.setValue(0);
        String msg = "Parsing ended " + (err ? " with error" : " successfuly");
        changeElementsState(true);
        cancelButton.setEnabled(false);
        JOptionPane.showMessageDialog(this, msg, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    private void onStart() {
        // Each Start makes a new thread. mainLogic disables Start as its first step, so one run
        // follows another.
        workThread = new Thread(new Runnable() {

            public void run() {
                mainLogic();
            }
        });
        workThread.setName("main-parsing-thread");
        //this thread must have lowest priority
        workThread.setPriority(Thread.MIN_PRIORITY);
        workThread.start();
    }

    private void onSelectDirectory(JTextField field) {
        // The chooser opens at the field's current text, and a cancelled choice leaves the field
        // unchanged.
        JFileChooser dirChooser = new JFileChooser(field.getText());
        dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int result = dirChooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            field.setText(dirChooser.getSelectedFile().toString());
        }
    }

    // Enables or disables gui elements. For use in parsing procedure
    private void changeElementsState(boolean mode) {
        workDirectoryTextField.setEnabled(mode);
        exitButton.setEnabled(mode);
        idTextField.setEnabled(mode);
        selectWorkDirButton.setEnabled(mode);
        reportDirectoryTextField.setEnabled(mode);
        reportFilenameTextField.setEnabled(mode);
        selectReportDirButton.setEnabled(mode);
        startButton.setEnabled(mode);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) throws Exception {
        // Only exceptions from the constructor reach this handler, which shows their message
        // instead of the stack trace.
        try {
            /* Create and display the dialog */
            new MainDialog("JCatalog");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Returns instance of data provider class, which is used for preparing
    // data before parsing
    private DataProvider getDataProvider() throws Exception {
        try {
            // The class name is read again on each call, so every run gets a new data provider
            // created through its no-argument constructor. Only the cause's message is kept in the
            // wrapped exception.
            return (DataProvider) Class.forName(iniFile.getParam("Catalog parameters", "Data provider")).newInstance();
        } catch (Exception e) {
            throw new Exception("Error while loading data provider: " + e.getMessage());
        }
    }

    /**
     * Creates one instance per class name listed under the keyword in the section, in list order.
     * Any failure stops the whole load, and the constructor, with one wrapped exception.
     */
    private <T> List<T> loadSubsystem(String section, String keyword) throws Exception {
        List<T> list;
        try {
            List<String> classNames = iniFile.getListParam(section, keyword);
            list = new ArrayList<T>(classNames.size());
            for (String className : classNames) {
                // Because of erasure, the cast to T checks nothing here. A class of the wrong type
                // fails only where its element is used.
                list.add((T) Class.forName(className).newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.severe(e.toString());
            throw new Exception("Error loading subsystem: " + e);
        }
        return list;
    }

    // Returns the last created dialog
    public static MainDialog getInstance() {
        return instance;
    }

    // Parsers notify the gui about progress using this method.
    public void update(Observable o, Object arg) {
        // Both arguments are ignored; each call counts one finished step.
        progressBar.setValue(progressBar.getValue() + 1);
        // Called from the worker thread: repaint only asks the event thread to paint the bar.
        progressBar.repaint();
        // The time is the average milliseconds per finished step times the steps left. For
        // example, with 10000 ms elapsed, value 20 and maximum 150, each step takes 500 ms, 130
        // steps remain and secs is 65.
        double tmpTime = (double) (System.currentTimeMillis() - startTime) / (double) progressBar.getValue();
        long secs = (long) ((progressBar.getMaximum() - progressBar.getValue()) * tmpTime / 1000);
        // Continuing the example, 65 seconds gives seconds 5, min 1 and hours 0, so the field
        // shows "0:01:05". Minutes and seconds are padded to two digits, and hours are not.
        long seconds = secs % 60;
        long min = (secs - seconds) / 60;
        long hours = (min - (min % 60)) / 60;
        String secondsString = String.valueOf(seconds).length() == 1 ? "0" + String.valueOf(seconds) : String.valueOf(seconds);
        timeTextField.setText(String.valueOf(hours) + ":" + (String.valueOf(min % 60).length() == 1 ? "0" + String.valueOf(min % 60) : String.valueOf(min % 60)) + ":" + secondsString);
    }

    public String getID() {
        return idTextField.getText();
    }

    public void setInfoTextField(String text) {
        infoTextField.setText(text);
    }

    /**
     * Sets the bar to an absolute value rather than adding to it, so later update calls count on
     * from there.
     */
    public void setInfoTextField(String text, int progress) {
        infoTextField.setText(text);
        progressBar.setValue(progress);
    }

    public void setProgress(int progress) {
        progressBar.setValue(progress);
    }

    public static Logger getLogger() {
        return log;
    }

    public static INIFileReader getINIFile() {
        return iniFile;
    }
}
