/*
 * Builds and runs the program's main window: a chosen folder, a table of its subdirectories that
 * hold mp3 files, and Start, Browse, Rescan and Exit controls. The list in model is shared by the
 * table model, the scan, the worker thread and the saved state; scanDirectory rebuilds it while
 * keeping each entry's link and checkmark. Start hands the checked rows to a background thread
 * that, for each directory, picks a DataRetriever from its link, fetches release info and runs
 * that retriever's actions while advancing the progress panel on the glass pane. Exit saves the
 * list, folder, window geometry and properties, then disposes the window.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.exec.DataRetriever;
import ru.veldelin.industrial.jmp3manager.exec.DiscogsComDownloader;
import ru.veldelin.industrial.jmp3manager.exec.ModelAction;
import ru.veldelin.industrial.jmp3manager.exec.TagsInfoRetriever;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.util.AppProperties;

/**
 * Main program dialog et al
 * 
 */
public class Dialog extends JFrame
{
    private static final Logger log = Logger.getLogger(Dialog.class);

    private static final long serialVersionUID = 8033696458902068731L;
    
    private static final String PROGRAM_TITLE = "JMp3Manager 1.2.1";

    /**
     * Keys into retrievers. getDataRetriever only ever looks up one of these two or a key with no
     * entry.
     */
    private static final String DISCOGS_COM_RETRIEVER = "DISCOGS";

    private static final String TAGS_RETRIEVER = "TAGS";

    private JButton startButton;

    private JButton exitButton;

    private JButton browseButton;

    private JLabel label;
    
    /**
     * Live list behind the table: table row i is model.get(i). It is replaced by
     * restoreCurrentState and rebuilt in place by scanDirectory.
     */
    private List<Directory> model = new ArrayList<Directory>();
    
    /**
     * Chosen folder path. It stays null until restored or browsed, and while it is null the scan
     * lists nothing.
     */
    private String directory;
    
    /**
     * The one window returned by getInstance.
     */
    private static Dialog instance;

    private JTable directoriesTable;

    private DirectoriesTableModel tableModel;

    private AbstractAction exitAction;

    private AbstractAction rescanAction;

    private WorkerPanel workerPanel;
    
    /**
     * Stores and restores this window's size and location under the property prefix "main".
     */
    private PositionManager positionManager = new PositionManager(this, "main");
    
    /**
     * Shared by all instances and filled once by the static block below.
     */
    private static Map<String, DataRetriever> retrievers = new HashMap<String, DataRetriever>();
    
    static 
    {
        retrievers.put(DISCOGS_COM_RETRIEVER, new DiscogsComDownloader());
        retrievers.put(TAGS_RETRIEVER, new TagsInfoRetriever());
    }
    
    /**
     * The order matters: restoring first gives createDialog the saved folder for the label.
     * scanDirectory must run after createDialog because it uses tableModel and startButton, which
     * are null before that.
     */
    private Dialog()
    {
        super(PROGRAM_TITLE);
        restoreCurrentState();
        createDialog();
        scanDirectory();
    }

    private void createDialog()
    {
        // Sets the window's preferred size from saved properties, so the pack() call at the end
        // keeps the saved size instead of the layout's own.
        positionManager.restore();
        
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JPanel contentPane = new JPanel();
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        JPanel dirPanel = new JPanel(new BorderLayout());
        dirPanel.setPreferredSize(new Dimension(610, 26));
        dirPanel.setMaximumSize(new Dimension(10000, 26));
        JPanel currentDirButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        
        browseButton = new JButton("Browse");
        browseButton.setPreferredSize(new Dimension(95, 26));
        browseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onBrowse();
            }
        });
        currentDirButtonsPanel.add(browseButton);
        
        // The action is kept so onStart can disable the Rescan button through it.
        JButton rescanButton = new JButton(rescanAction = new RescanAction());
        rescanButton.setPreferredSize(new Dimension(95, 26));
        currentDirButtonsPanel.add(rescanButton);
        
        JPanel currentDirPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 4));
        currentDirPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
        label = new JLabel(directory);
        currentDirPanel.add(label);
        dirPanel.add(currentDirButtonsPanel, BorderLayout.WEST);
        dirPanel.add(currentDirPanel, BorderLayout.CENTER);
        contentPane.add(dirPanel);
     
        JPanel directoriesPanel = new JPanel(new BorderLayout());
        directoriesPanel.setBorder(BorderFactory.createTitledBorder(" Directories to work with: "));
        tableModel = new DirectoriesTableModel();
        directoriesTable = new JTable(tableModel);

        // Column 0 holds the checkbox, so it is kept narrow.
        directoriesTable.getColumnModel().getColumn(0).setMaxWidth(30);
        directoriesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        JScrollPane directoriesScrollpane = new JScrollPane(directoriesTable);
        directoriesScrollpane.setPreferredSize(new Dimension(660, 340));
        directoriesPanel.add(directoriesScrollpane);
        contentPane.add(directoriesPanel);

        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.setPreferredSize(new Dimension(510, 36));

        startButton = new JButton("Start");
        startButton.setPreferredSize(new Dimension(95, 29));
        startButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e){
                onStart();
            }
        });
        buttonsPanel.add(startButton);

        exitButton = new JButton(exitAction = new ExitAction());
        exitButton.setPreferredSize(new Dimension(95, 29));
        buttonsPanel.add(exitButton);

        contentPane.add(buttonsPanel);

        // Pressing Enter in the window triggers Start.
        getRootPane().setDefaultButton(startButton);

        JDialog.setDefaultLookAndFeelDecorated(true);
        if(isDefaultLookAndFeelDecorated())
        {
            boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if(supportsWindowDecorations)
                getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
        }
        
        // Replaces the DISPOSE_ON_CLOSE set above, so the close box goes through the listener
        // below and ExitAction, which saves state before disposing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                exitAction.actionPerformed(null);
            }
        });
        
        setContentPane(contentPane);
        
        // A single-cell GridBagLayout centres the WorkerPanel on the glass pane. onStart shows the
        // glass pane during processing, which lays the panel over the window.
        JPanel glass = (JPanel) getGlassPane();
        glass.setLayout(new GridBagLayout());
        glass.add(workerPanel = new WorkerPanel());
        
        pack();
        // The window becomes visible inside the constructor, so getInstance returns it already
        // shown.
        setVisible(true);
    }

    /**
     * Method invoked by Browse dir button click 
     */
    private void onBrowse() {
      // Opens at the current folder; when directory is null the chooser starts at its default
      // folder.
      final JFileChooser dirChooser = new JFileChooser(directory);
      dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int returnValue = dirChooser.showOpenDialog(this);
      // Cancelling leaves the folder, the list and the label unchanged.
      if(returnValue == JFileChooser.APPROVE_OPTION) {
          directory = dirChooser.getSelectedFile().toString();
          scanDirectory();
          label.setText(directory);
      }
    }
    
    /**
     * Starts process of renaming directories and tag reformatting
     */
    private void onStart() {
        // All work runs off the event thread so the window keeps painting. The event-thread blocks
        // before and after the loop disable the controls and re-enable them.
        Thread worker = new Thread(new Runnable(){
        
            public void run()
            {
                // Widgets and the table's model are changed on the event thread only, so they are
                // never painted half changed.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getGlassPane().setVisible(true);

                        exitAction.setEnabled(false);
                        startButton.setEnabled(false);
                        browseButton.setEnabled(false);
                        rescanAction.setEnabled(false);
                        directoriesTable.setEnabled(false);
                    }
                });
            
                // The checked rows are collected once here, so checking more rows during the run
                // does not add them to it.
                List<Directory> processingDirectories = getProcessingDirectories();
                int currentProcess = 0;
                // The maximum counts one step per directory for retrieval plus one per action of
                // its retriever. For example, two directories whose retrievers have 3 and 2
                // actions give 1+3+1+2 = 7.
                workerPanel.setMaximum(getProgressbarMaximum(processingDirectories));
                
                for (final Directory dir : processingDirectories)
                {
                    int directoryStart = currentProcess;
                    try {
                        workerPanel.setCurrentDirectory(dir.getDirectory());
                                           
                        log.debug("Retrieving release info");
                        workerPanel.setCurrentJob("Downloading release info...");
                        
                        // Throws for a link that matches no registered retriever; the catch below
                        // then shows the message and moves the counter past this directory.
                        DataRetriever retriever = getDataRetriever(dir);
                        ReleaseInfo info = retriever.getArtistData(dir);
                        // One step for the retrieval, then one step after each action.
                        workerPanel.setProgressValue(++currentProcess);
                        
                        log.debug("Processing release info");
                        
                        for (ModelAction action : retriever.getActions())
                        {
                            workerPanel.setCurrentJob(action.getName());
                            
                            action.perform(dir, info);
                            
                            workerPanel.setProgressValue(++currentProcess);
                        }
                        // A directory is unchecked only after all its actions succeed, so failed
                        // ones stay checked for another run. The row to repaint is found with
                        // indexOf on the current model.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                dir.setActive(false);
                                int index = model.indexOf(dir);
                                tableModel.fireTableRowsUpdated(index, index);
                            }
                        });
                    } catch(Exception e) {
                        // The error is shown before the loop goes on to the next directory.
                        JOptionPane.showMessageDialog(Dialog.this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                        // After a failure the counter jumps past this directory's steps, as counted
                        // by getProgressbarMaximum, so the next directory starts where it would have.
                        currentProcess = directoryStart + getProgressbarMaximum(Arrays.asList(dir));
                        
                        workerPanel.setProgressValue(currentProcess);
                        e.printStackTrace();
                    }
                }    
                
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getGlassPane().setVisible(false);

                        // scanDirectory rebuilds the list, and its checkStartAvailability call
                        // re-enables Start only if some row is still checked; Start is not
                        // re-enabled directly here.
                        JOptionPane.showMessageDialog(Dialog.this, "Everything is done");
                        scanDirectory();

                        exitAction.setEnabled(true);
                        browseButton.setEnabled(true);
                        rescanAction.setEnabled(true);
                        directoriesTable.setEnabled(true);
                    }
                });
            }
        });
        
        // As a daemon the worker does not keep the JVM alive on its own.
        worker.setDaemon(true);
        worker.start();
    }
    
    private List<Directory> getProcessingDirectories()
    {
        List<Directory> result = new ArrayList<Directory>();
        
        for(Directory dir : model)
        {
            if(dir.isActive())
                result.add(dir);
        }
        
        return result;
    }

    /**
     * A directory whose retriever cannot be found counts as one step only, matching the single
     * retrieval step that throws for it in onStart.
     */
    private int getProgressbarMaximum(List<Directory> directories)
    {
        int result = 0;
        
        for(Directory dir : directories)
        {
            result++;
            
            try {
                result += getDataRetriever(dir).getActions().size();
            }catch(Exception e) {
                
            }
        }
        
        return result;
    }

    /**
     * Saves current directories model and selected path to serialized file
     */
    private void saveCurrentState()
    {
        // A failure is shown to the user before the window closes.
        ObjectOutputStream stream = null;
        try
        {
            // Writes to state.dat relative to the working directory, the same file that
            // restoreCurrentState reads.
            CurrentStateModel saveState = new CurrentStateModel(this.model, this.directory);
            stream = new ObjectOutputStream(new FileOutputStream("state.dat"));
            stream.writeObject(saveState);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            try
            {
                if(stream != null)
                    stream.close();
            }
            catch (IOException e)
            {
                // ignore
            }
        }
    }
    /**
     * Restores current working directory state from {@link #saveCurrentState()}  
     */
    private void restoreCurrentState()
    {
        ObjectInputStream stream = null;
        try
        {
            // Any failure here, such as a missing file on the first run or an object of another
            // class, leaves model as the empty list and directory as null.
            stream = new ObjectInputStream(new FileInputStream("state.dat"));
            CurrentStateModel stateModel = (CurrentStateModel)stream.readObject();
            directory = stateModel.getCurrentDirectory();
            // The restored list is not shown as it stands: the constructor's scanDirectory
            // rebuilds it from disk, carrying over links and checkmarks of entries that still
            // exist.
            model = stateModel.getModel();
        }
        catch (Exception e)
        {
            // ignore
        }
        finally {
            try
            {
                if(stream != null)
                    stream.close();
            }
            catch (IOException e)
            {
                // ignore
            }
        }
    }
    /**
     * Method scans selected directory for mp3 files and displays their containers
     */
    private void scanDirectory()
    {
        // A copy is needed because model is cleared in place below. Old entries are matched to new
        // ones with indexOf, so Directory's equals decides which entry counts as the same
        // directory.
        List<Directory> previousModel = new ArrayList<Directory>(model);
        model.clear();
        // The table and Start follow the cleared model, also when nothing is listed below.
        tableModel.fireTableDataChanged();
        checkStartAvailability();
        
        // With no directory chosen, or one that cannot be listed, the table is left empty.
        if(directory == null)
            return;
        
        File file = new File(directory);

        File[] files = file.listFiles();
        if(files == null)
            return;
        
        for(final File dir : files)
        {
            // Only immediate subdirectories that hold at least one file ending in ".mp3" (any
            // case) are listed. Deeper levels are not searched, and one that cannot be listed is
            // left out.
            String[] mp3Files = dir.list(new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    return name.toLowerCase().endsWith(".mp3");
                }
            });
            // list is called on every entry, including plain files, for which it returns null, so
            // the isDirectory and null checks drop those.
            if(dir.isDirectory() && mp3Files != null && mp3Files.length != 0)
            {
                // A new entry starts unchecked and without a link unless a matching previous entry
                // supplies both.
                Directory modelDir = new Directory();
                modelDir.setActive(false);
                modelDir.setDirectory(dir.getName());
                modelDir.setFile(dir);
                
                if(previousModel != null && previousModel.indexOf(modelDir) != -1)
                {
                    Directory prev = previousModel.get(previousModel.indexOf(modelDir));
                    modelDir.setLink(prev.getLink());
                    modelDir.setActive(prev.isActive());
                }
                model.add(modelDir);
            }
        }
        tableModel.fireTableDataChanged();
        
        checkStartAvailability();
    }

    /**
     * Returns instance of this class. First created instance is untouchable so it's singleton
     */
    public static Dialog getInstance()
    {
        // Created on the first call only; every later call returns the same window.
        if(instance == null)
            instance = new Dialog();
        
        return instance;
    }

    /**
     * Reads straight from model instead of DefaultTableModel's own row storage, so every change to
     * model must be followed by a fire call, as scanDirectory and the worker do.
     */
    private class DirectoriesTableModel extends DefaultTableModel
    {
        private static final long serialVersionUID = -1627504238695186277L;

        @Override
        public String getColumnName(int columnIndex)
        {
            switch(columnIndex)
            {
            case 0:
                return " ";
            case 1:
                return "Directory";
            case 2:
                return "Link";
            default:
                return " ";
            }
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            switch(column)
            {
            case 0:
                return Boolean.class;

            default:
                return String.class;
            }
        }

        public int getRowCount()
        {
            return model.size();
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            // The checkbox and link columns are editable; the directory name is not.
            if(column != 1)
                return true;
            
            return false;
        }

        public int getColumnCount()
        {
            return 3;
        }

        public Object getValueAt(int row, int column)
        {
            switch(column)
            {
            case 0:
                // Returns a Boolean, which together with getColumnClass makes the table draw
                // column 0 as a checkbox.
                return model.get(row).isActive();
            case 1:
                return model.get(row).getDirectory();
            case 2:
                return model.get(row).getLink();
            default:
                return null;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column)
        {
            switch(column)
            {
            case 0:
                model.get(row).setActive(((Boolean)value).booleanValue());
                break;
                
            // Typing a link checks the row, and clearing it (blank after trimming) unchecks it.
            // Column 0 is repainted because it changed too.
            case 2:
                Directory directory = model.get(row);
                directory.setLink(value.toString());
                directory.setActive(!"".equals(value.toString().trim()));
                fireTableCellUpdated(row, 0);
                break;

            default:
                break;
            }

            // Runs after any edit so Start follows the checkmarks.
            checkStartAvailability();
        }

    }
    
    /**
     * Start is enabled only while at least one row is checked; an empty list disables it.
     */
    private void checkStartAvailability() {
        boolean enabled = false;
        
        for(Directory dir : model)
        {
            if(dir.isActive())
            {
                enabled = true;
                break;
            }
        }
        
        startButton.setEnabled(enabled);
        
    }

    private class ExitAction extends AbstractAction
    {
        private static final long serialVersionUID = 2727510113579737527L;

    
        public ExitAction()
        {
            putValue(NAME, "Exit");
        }

        /**
         * Runs for both the Exit button and the window's close box. Properties are saved after
         * positionManager.save has put the window geometry into them, so the geometry is part of
         * what gets saved.
         */
        public void actionPerformed(ActionEvent event)
        {
            saveCurrentState();
            positionManager.save();
            AppProperties.saveProperties();
            
            dispose();
        }
    
    }
    
    private class RescanAction extends AbstractAction
    {
        private static final long serialVersionUID = -217649504876691216L;

        public RescanAction()
        {
            putValue(NAME, "Rescan");
        }

        public void actionPerformed(ActionEvent event)
        {
            scanDirectory();
        }
    }
    
    /**
     * A link with a host under one fixed domain, an optional path, then "release/" and digits at
     * its very end, in any case, selects the DISCOGS retriever. A null or blank link selects TAGS.
     * Any other link keeps "NOT_FOUND", which has no entry, so the method throws
     * IllegalStateException. A link with anything after the digits, such as a query, does not
     * match.
     */
    protected static DataRetriever getDataRetriever(Directory directory) 
    {
        String retrieverAlias = "NOT_FOUND";       

        if(directory.getLink() != null && directory.getLink().matches("(?i).*\\.valvivia\\.com/(.*/)?release/[\\d]+"))
            retrieverAlias = DISCOGS_COM_RETRIEVER;
        
        // Checked second, so a null or blank link always selects TAGS; for a null link the first
        // check is skipped by its own null test.
        if(directory.getLink() == null || "".equals(directory.getLink().trim()))
            retrieverAlias = TAGS_RETRIEVER;
        
        DataRetriever result = retrievers.get(retrieverAlias);
        
        if(result == null)
            throw new IllegalStateException(String.format("Data retriever for parameter '%s' is not registered", directory.getLink()));
        
        return result;
    }
}
