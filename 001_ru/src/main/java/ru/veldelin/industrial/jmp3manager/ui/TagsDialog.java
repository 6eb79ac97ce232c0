/*
 * Modal Swing dialog that edits one ReleaseInfo: release-level fields in a header, per-track
 * number, artist and title in a table, plus Save and Cancel buttons. The constructor builds every
 * panel through createDialog, copies values from info into the fields, and then shows the dialog;
 * because it is modal, the constructor returns only after dispose. Header fields reach info only
 * through SaveAction, which also sets saved. Table edits and the format Add/X buttons change info
 * at once, so Cancel does not undo them. Every close path runs the overridden dispose, which
 * stores the window position.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import ru.veldelin.industrial.jmp3manager.model.ArtistModel;
import ru.veldelin.industrial.jmp3manager.model.DiskInfo;
import ru.veldelin.industrial.jmp3manager.model.Format;
import ru.veldelin.industrial.jmp3manager.model.LabelModel;
import ru.veldelin.industrial.jmp3manager.model.ReleaseAttribute;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TitleModel;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;

/**
 * Shows tags modification dialog.
 *
 */
public class TagsDialog extends JDialog {

    private static final long serialVersionUID = -6737412054631389887L;
    /**
     * Created with the key "tags"; restore runs while the dialog is being built and save runs in
     * dispose, so each close stores the geometry for the next opening.
     */
    private PositionManager positionManager;

    /** Store dialog modification state (saved by pressing "Save" button or not) */
    private boolean saved;

    /**
     * Shared by the constructor, the format buttons, SaveAction and TracksTableModel; they all
     * read and write this same object rather than a copy.
     */
    private ReleaseInfo info;
    /**
     * Row i of the table shows files[i], but the row count comes from info.getTracksCount(), so
     * this array needs at least that many entries or getValueAt throws
     * ArrayIndexOutOfBoundsException.
     */
    private File[] files;

    private AbstractAction saveAction;
    private JTable tracksTable;
    private JLabeledEdit releaseArtistEdit;
    private JLabeledEdit releaseTitleEdit;
    private JLabeledEdit releaseYearEdit;
    private JLabeledEdit releaseStyleEdit;
    private JLabeledEdit releaseGenreEdit;
    private JTextArea releaseNotes;
    private JTextField releaseLabelEdit;
    private JTextField releaseCodeEdit;
    private JCheckBox limEd;
    private JCheckBox bootleg;
    private JCheckBox promo;

    public TagsDialog( JFrame owner, ReleaseInfo info, File[] files)
    {
        // Modal, so setVisible(true) below blocks until the dialog is disposed; callers can read
        // isSaved right after the constructor returns.
        super(owner, "Tags information", true);
        this.info = info;
        try
        {
            // A CD format with "1" is added on every opening; any exception from formatFactory or
            // addFormat is swallowed so the dialog still opens.
            info.addFormat(Format.formatFactory("CD", "1"));
        }
        catch (Exception e)
        {
        }
        this.files = files;
        
        positionManager = new PositionManager(this, "tags");
        // Must run before the setText calls below, because it is what creates the edit fields and
        // check boxes they fill.
        createDialog();
        releaseArtistEdit.setText(info.getArtist().toString());
        releaseTitleEdit.setText(info.getRelease().toString());
        releaseYearEdit.setText(info.getYear());
        releaseGenreEdit.setText(info.getGenre());
        releaseStyleEdit.setText(info.getStyle());
        // A null label or catalog shows as empty text; SaveAction always stores new LabelModel and
        // TitleModel objects, so after Save they are no longer null, only empty.
        releaseLabelEdit.setText(info.getLabel() == null ? "" : info.getLabel().toString());
        releaseCodeEdit.setText(info.getCatalog() == null ? "" : info.getCatalog().toString());
        releaseNotes.setText(info.getNotes());
        // Each box starts checked only if info already holds that attribute.
        limEd.setSelected(info.getAttributes().contains(ReleaseAttribute.LIMITED_EDITION));
        bootleg.setSelected(info.getAttributes().contains(ReleaseAttribute.BOOTLEG));
        promo.setSelected(info.getAttributes().contains(ReleaseAttribute.PROMO));
        pack();
        // Blocks here until Save, Cancel or the window close calls dispose.
        setVisible(true);
        
    }
    
    /**
     * Form main dialog components.
     */
    private void createDialog()
    {
        // Used as both preferred and minimum size, so the window can never be made smaller than
        // 700x500.
        Dimension dim = new Dimension(700, 500);
        setPreferredSize(dim);
        positionManager.restore();
        setMinimumSize(dim);
        // Closing the window this way also goes through the overridden dispose, so the position is
        // stored and saved stays false.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setContentPane(main);
        // Header goes NORTH, tracks CENTER and buttons SOUTH of the BorderLayout, so the tracks
        // table takes any extra height when the dialog is resized.
        createHeaderPanel();
        createTracksPanel();
        createButtonsPanel();
    }

    /**
     *  Form panel that holds standard and additional release info.
     */
    private void createHeaderPanel()
    {
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(createStandardReleaseInfoPanel(), BorderLayout.WEST);
        headerPanel.add(createAdditionalInfoPanel(), BorderLayout.CENTER);
        getContentPane().add(headerPanel, BorderLayout.NORTH);
    }

    /**
     * Create panel for standard release info.
     * @return - the panel object.
     */
    private JPanel createStandardReleaseInfoPanel()
    {
        JPanel standardInfoPanel = new JPanel();
        standardInfoPanel.setBorder(BorderFactory.createTitledBorder(" Standard info: "));
        JPanel internalPanel = new JPanel();
        internalPanel.setLayout(new BoxLayout(internalPanel, BoxLayout.Y_AXIS));
        internalPanel.setBorder(BorderFactory.createEmptyBorder());
        // Fixed preferred size gives the five stacked edits a constant 300x210 block inside the
        // titled border.
        internalPanel.setPreferredSize(new Dimension(300, 210));
        internalPanel.add(this.releaseArtistEdit = new JLabeledEdit("Artist:", true));
        internalPanel.add(Box.createVerticalStrut(3));
        internalPanel.add(this.releaseTitleEdit = new JLabeledEdit("Title:", true));
        internalPanel.add(Box.createVerticalStrut(3));
        internalPanel.add(this.releaseYearEdit = new JLabeledEdit("Year:", true));
        internalPanel.add(Box.createVerticalStrut(3));
        internalPanel.add(this.releaseGenreEdit = new JLabeledEdit("Genre:", true));
        internalPanel.add(Box.createVerticalStrut(3));
        internalPanel.add(this.releaseStyleEdit = new JLabeledEdit("Style:", true));
        standardInfoPanel.add(internalPanel);
        return standardInfoPanel;
    }
    
    /**
     * Form panel that holds release formats, attributes and notes.
     * @return the panel.
     */
    private JPanel createAdditionalInfoPanel()
    {
        JPanel additionalInfoPanel = new JPanel();
        additionalInfoPanel.setBorder(BorderFactory.createTitledBorder(" Additional info: "));
        additionalInfoPanel.setLayout(new BorderLayout());
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(new JLabel("Label:"));
        labelPanel.add(this.releaseLabelEdit = new JTextField());
        // FlowLayout sizes components to their preferred size, and a JTextField made without
        // columns would otherwise be very narrow, so widths are set by hand.
        this.releaseLabelEdit.setPreferredSize(new Dimension(143, 23));
        labelPanel.add(new JLabel("Code:"));
        labelPanel.add(this.releaseCodeEdit = new JTextField());
        this.releaseCodeEdit.setPreferredSize(new Dimension(100, 23));
        additionalInfoPanel.add(labelPanel, BorderLayout.NORTH);
        JPanel notesPanel = new JPanel();
        notesPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        notesPanel.setLayout(new BoxLayout(notesPanel, BoxLayout.Y_AXIS));
        notesPanel.add(new JLabel("Notes:"));
        notesPanel.add(Box.createVerticalStrut(3));
        // The text area sits in a scroll pane so long notes scroll instead of growing the dialog.
        JScrollPane notesScrollPane = new JScrollPane(this.releaseNotes = new JTextArea());
        // Left alignment lines the scroll pane up with the "Notes:" label in the vertical
        // BoxLayout.
        notesScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        notesPanel.add(notesScrollPane);
        additionalInfoPanel.add(notesPanel, BorderLayout.CENTER);
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
        //Formats panel
        JPanel formatsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        formatsPanel.add(new JLabel("Formats:"));
        JPanel formatsEditPanel = new JPanel();
        final JTextField formatEditField = new JTextField();
        formatEditField.setPreferredSize(new Dimension(42, 23));
        formatsEditPanel.add(formatEditField);
        final JTextField formatsShowField = new JTextField();
        formatsShowField.setPreferredSize(new Dimension(95, 23));
        formatsShowField.setEditable(false);
        formatsShowField.setFocusable(false);
        // The regex strips every '[' and ']' from the collection text, so a list printing as "[CD,
        // Vinyl]" shows as "CD, Vinyl".
        formatsShowField.setText(info.getFormats().toString().replaceAll("[\\[\\]]", ""));
        JButton addButton = new JButton("Add");
        addButton.setPreferredSize(new Dimension(65, 22));
        formatsEditPanel.add(addButton);
        // Add new format action handler.
        addButton.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Null, empty or whitespace-only input is ignored; non-blank text is passed on
                    // untrimmed, so " LP" reaches formatFactory with its space.
                    if ((formatEditField.getText() != null)&&(!"".equals(formatEditField.getText().trim()))) {
                        // If this throws, the exception is swallowed and the next two lines are
                        // skipped, so the shown list is not refreshed and the typed text stays in
                        // the field.
                        info.addFormat(Format.formatFactory(formatEditField.getText(), "1"));
                        formatsShowField.setText(info.getFormats().toString().replaceAll("[\\[\\]]", ""));
                        formatEditField.setText("");
                    }
                }
                catch (Exception ex)
                {
                }
            }
        });
        formatsEditPanel.add(formatsShowField);
        JButton clearButton = new JButton("X");
        clearButton.setPreferredSize(new Dimension(45, 22));
        clearButton.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Empties info's format list directly, including the CD added by the constructor;
                // the change stands even if Cancel is pressed afterwards.
                info.getFormats().clear();
                formatsShowField.setText("");
            }
        });
        formatsEditPanel.add(clearButton);
        formatsPanel.add(formatsEditPanel);
        southPanel.add(formatsPanel);

        //Attributes panel
        JPanel attributesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Negative top and left insets pull the check box row up and left to sit closer to the
        // formats row.
        attributesPanel.setBorder(BorderFactory.createEmptyBorder(-10, -5, 0, 0));
        attributesPanel.add(limEd = new JCheckBox("Limited edition"));
        attributesPanel.add(bootleg = new JCheckBox("Bootleg"));
        attributesPanel.add(promo = new JCheckBox("Promo"));
        southPanel.add(attributesPanel);

        // Add south panel to addtional info panel
        additionalInfoPanel.add(southPanel, BorderLayout.SOUTH);
        return additionalInfoPanel;
    }
    
    /**
     * Form panel for tracks tags info.
     */
    private void createTracksPanel()
    {
        JPanel tracksPanel = new JPanel(new BorderLayout());
        tracksPanel.setBorder(BorderFactory.createTitledBorder(" Files: "));
        this.tracksTable = new JTable(new TracksTableModel());
        // Caps the "#" column at 40 pixels so Filename, Artist and Title share the rest of the
        // width.
        this.tracksTable.getColumnModel().getColumn(1).setMaxWidth(40);
        this.tracksTable.getColumnModel().getColumn(1).setPreferredWidth(40);
        JScrollPane tracksScrollpane = new JScrollPane(this.tracksTable);
        tracksPanel.add(tracksScrollpane);
        getContentPane().add(tracksPanel, BorderLayout.CENTER);
    }

    /**
     * Create and set layout for buttons panel.
     */
    private void createButtonsPanel()
    {
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // The button takes its "Save" caption from the action, and pressing it runs
        // SaveAction.actionPerformed.
        JButton saveButton = new JButton(this.saveAction = new SaveAction());
        saveButton.setPreferredSize(new Dimension(75, 26));
        buttonsPanel.add(saveButton);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setPreferredSize(new Dimension(75, 26));
        cancelButton.addActionListener(new ActionListener()
        {
            
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Only closes the dialog; saved stays false, but table and format edits already
                // made to info remain.
                dispose();
            }
        });
        buttonsPanel.add(cancelButton);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
    }

    /**
     * Accessor for saved field.
     * @return the saved field value.
     */
    public boolean isSaved()
    {
        // Becomes true only in SaveAction, and because the dialog is modal the value is final once
        // the constructor has returned.
        return saved;
    }
    
    @Override
    public void dispose()
    {
        // Every close path (Save, Cancel, window close) ends here, so the position is stored once
        // per closing.
        positionManager.save();
        super.dispose();
    }

    private class SaveAction extends AbstractAction
    {
        private static final long serialVersionUID = -693790665321067697L;

        public SaveAction()
        {
            super();
            putValue(NAME, "Save");
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Artist and release objects are updated in place through setValue rather than
            // replaced, so other holders of those objects see the new text.
            info.getArtist().setValue(releaseArtistEdit.getText());
            info.getRelease().setValue(releaseTitleEdit.getText());
            info.setYear(releaseYearEdit.getText());
            info.setGenre(releaseGenreEdit.getText());
            info.setStyle(releaseStyleEdit.getText());
            // Label, code and notes are filled from info when the dialog opens, so Save keeps them
            // unless they were edited.
            info.setLabel(new LabelModel(releaseLabelEdit.getText()));
            // The catalog code is stored as a TitleModel, the same type used for the release
            // title.
            info.setCatalog(new TitleModel(releaseCodeEdit.getText()));
            info.setNotes(releaseNotes.getText());
            // The boxes start as info has them, and are its attributes after Save.
            info.getAttributes().clear();
            if (limEd.isSelected()) info.addAttribute(ReleaseAttribute.LIMITED_EDITION);
            if (bootleg.isSelected()) info.addAttribute(ReleaseAttribute.BOOTLEG);
            if (promo.isSelected()) info.addAttribute(ReleaseAttribute.PROMO);
            
            // Set before dispose so the caller, resumed when the modal dialog closes, sees true.
            saved = true;
            dispose();
        }
    }
    
    private class TracksTableModel extends DefaultTableModel
    {

        private static final long serialVersionUID = -2626342336416254864L;

        @Override
        public int getColumnCount()
        {
            // Column count is fixed at four and must match the cases in getColumnName, getValueAt
            // and setValueAt.
            return 4;
        }
        
        @Override
        public String getColumnName(int column)
        {
            switch (column) {
                case 0: return "Filename";
                case 1: return "#";
                case 2: return "Artist";
                case 3: return "Title";
                default: return null;
                
            }
        }

        @Override
        public int getRowCount()
        {
            // Row count follows info rather than files.length; see the files field for the bound
            // this places on the array.
            return info.getTracksCount();
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            // Only the Filename column (0) is read-only; number, artist and title can be edited in
            // the table.
            if (column > 0) return true;
            return false;
        }

        @Override
        public Object getValueAt(int row, int column)
        {
            switch (column) {
                case 0: 
                    // The file name only, without its directory, e.g. "somefile_name.mp3" for
                    // "C:/dir/somefile_name.mp3".
                    return files[row].getName();
                case 1: 
                    return info.getTrackInfo(row).getTrackNo();
                case 2: 
                    return info.getTrackInfo(row).getArtist().toString();
                case 3: 
                    return info.getTrackInfo(row).getTitle();
                default: return null;
            
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column)
        {
            switch (column)
            {
                case 1:
                    // Each edit is written straight into the TrackInfo, and getValueAt reads from
                    // info again, so the table shows the new value without a separate copy.
                    info.getTrackInfo(row).setTrackNo(aValue.toString());
                    break;
                case 2:
                    info.getTrackInfo(row).getArtist().setValue(aValue.toString());
                    break;
                case 3:
                    info.getTrackInfo(row).setTitle(aValue.toString());
                    break;
                // Column 0 is never editable, so it and any other index change nothing.
                default: 
                    break;
            }
        }
        
    }
    
    /**
     * Create dialog instance and show it.
     */
    public final static void main(String[] arg)
    {
        // Demo data: one release with three tracks on disk "1" and three matching files, so every
        // table row has a file.
        ReleaseInfo info = new ReleaseInfo();
        info.setArtist(new ArtistModel("Artist1"));
        info.setRelease(new TitleModel("Release1"));
        info.setYear("1992");
        info.setStyle("Techno");
        info.setGenre("Electronic");
        DiskInfo diskInfo = new DiskInfo();
        List<TrackInfo> tracks = new ArrayList<>();
        tracks.add(new TrackInfo("A1", new ArtistModel("Artist"), "Title1", ""));
        tracks.add(new TrackInfo("A2", new ArtistModel("Artist"), "Title2", ""));
        tracks.add(new TrackInfo("B", new ArtistModel("Artist2"), "Title3", ""));
        diskInfo.setTracks(tracks);
        info.getDisks().put("1", diskInfo);
        File[] files = new File[3];
        files[0] = new File("C:/dir/somefile_name.mp3");
        files[1] = new File("C:/dir/somefile_name2.mp3");
        files[2] = new File("C:/dir/somefile_name3.mp3");
        
        // A null owner gives an ownerless dialog; the call returns only after it is closed.
        new TagsDialog(null, info, files);
        
        // Prints info after the dialog closes, so it shows any saved header changes and any table
        // or format edits.
        System.out.println(info);
    }
}
