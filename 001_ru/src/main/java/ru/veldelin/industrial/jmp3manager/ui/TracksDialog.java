/*
 * Modal dialog in which the user assigns a track number, artist and title to each given file, with
 * the release's own track list shown beside it for reference. The constructor seeds one TrackInfo
 * per file, then builds a split pane: the left table reads from ReleaseInfo and the right table
 * edits the local tracks list through TracksEditTableModel. Each edit rechecks every row and
 * enables Save only when all required values are filled. Save replaces the release's disks with a
 * single disk holding the edited tracks and sets tracksRenamed. Because the dialog is modal and
 * shown from the constructor, callers read getTracksRenamed once construction returns.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import ru.veldelin.industrial.jmp3manager.model.ArtistModel;
import ru.veldelin.industrial.jmp3manager.model.DiskInfo;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;
import ru.veldelin.industrial.jmp3manager.util.AppProperties;

public class TracksDialog extends JDialog
{
	/**
	 * Key under which SaveAction stores the single edited disk; main uses the same key for its
	 * sample data.
	 */
	private static final String	DISK_INFO_ID	= "1";

	/**
	 * Holds one entry per element of files, at the same index; the edit table's rows are this
	 * list, not DefaultTableModel's own data.
	 */
	private List<TrackInfo>		tracks			= new ArrayList<TrackInfo>();

	private File[]				files;

	private DefaultTableModel	tracksEditTableModel;

	private JTable				tracksTable;

	private JTable				editTable;

	private ReleaseInfo			info;

	/**
	 * When false the edit table has 2 columns (Filename, Track name); when true it has 4
	 * (Filename, TrNo, Artist, Track name), so column 1 changes meaning with this flag.
	 */
	private boolean				extendedMode	= false;

	/**
	 * Only SaveAction sets this; Exit or closing the window leaves it false.
	 */
	private boolean				tracksRenamed	= false;

	private AbstractAction		saveAction;

	private AbstractAction		copyTitleAction;

	private JSplitPane			splitPane;

	private PositionManager		positionManager;

	protected class SaveAction extends AbstractAction
	{
		public SaveAction()
		{
			putValue(AbstractAction.NAME, "Save"); //$NON-NLS-1$
			setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			DiskInfo diskInfo = new DiskInfo();
			diskInfo.setTracks(tracks);
			// Clearing first leaves the release with exactly one disk, so any earlier split into
			// several disks is replaced by the flat edited list.
			info.getDisks().clear();
			info.getDisks().put(DISK_INFO_ID, diskInfo);

			tracksRenamed = true;

			dispose();
		}
	}

	protected class CopyTitleAction extends AbstractAction
	{
		public CopyTitleAction()
		{
			putValue(AbstractAction.NAME, "Set track name from info"); //$NON-NLS-1$
			// Enabled only while both tables have a selected row, as set by their two selection
			// listeners.
			setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			String infoTitle = tracksTable.getModel().getValueAt(tracksTable.getSelectedRow(), 1).toString();
			int editRow = editTable.getSelectedRow();
			// The title column is 3 in extended mode and 1 otherwise.
			String editTitle = tracksEditTableModel.getValueAt(editRow, extendedMode ? 3 : 1).toString();
			// A non-empty existing title is kept and the info title appended, e.g. edit "Intro"
			// and info "Overture" give "Intro / Overture".
			if (editTitle != null && !"".equals(editTitle)) //$NON-NLS-1$
			{
				infoTitle = editTitle + " / " + infoTitle; //$NON-NLS-1$
			}
			// Goes through the overridden setValueAt, so tracks is updated and Save is
			// re-evaluated; that override fires no events, hence the explicit row update below.
			tracksEditTableModel.setValueAt(infoTitle, editRow, extendedMode ? 3 : 1);
			tracksEditTableModel.fireTableRowsUpdated(editRow, editRow);
		}
	}

	protected class TracksEditTableModel extends DefaultTableModel
	{
		@Override
		public String getColumnName(int column)
		{
			switch (column)
			{
				case 0:
					return "Filename"; //$NON-NLS-1$
				case 1:
					return extendedMode ? "TrNo" : "Track name"; //$NON-NLS-1$ //$NON-NLS-2$
				case 2:
					return "Artist"; //$NON-NLS-1$
				case 3:
					return "Track name"; //$NON-NLS-1$
			}

			return ""; //$NON-NLS-1$
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			// Column 0 shows the file name and cannot be edited; every other column can.
			if (column > 0)
			{
				return true;
			}
			return false;
		}

		public int getRowCount()
		{
			return tracks.size();
		}

		public int getColumnCount()
		{
			return extendedMode ? 4 : 2;
		}

		public Object getValueAt(int row, int column)
		{
			switch (column)
			{
				case 0:
					// Relies on files and tracks having equal length, which the constructor
					// guarantees.
					return files[row].getName();
				case 1:
					return extendedMode ? tracks.get(row).getTrackNo() : tracks.get(row).getTitle();
				case 2:
					return tracks.get(row).getArtist().toString();
				case 3:
					return tracks.get(row).getTitle();
			}
			return null;
		}

		@Override
		public void setValueAt(Object value, int row, int column)
		{
			// Column 0 has no case, so edits to it would be ignored.
			switch (column)
			{
				case 1:
					if (extendedMode)
					{
						tracks.get(row).setTrackNo(value.toString());
					}
					else
					{
						tracks.get(row).setTitle(value.toString());
					}
					updateSaveAction();
					break;
				case 2:
					tracks.get(row).setArtist(new ArtistModel(value.toString()));
					updateSaveAction();
					break;
				case 3:
					tracks.get(row).setTitle(value.toString());
					updateSaveAction();
					break;
			}
		}

		/**
		 * Scans every row: a missing title, an empty artist, or in extended mode a missing track
		 * number disables Save. In normal mode track numbers are not checked, since the
		 * constructor prefills them.
		 */
		private void updateSaveAction()
		{
			// check if all values entered
			boolean allValuesSet = true;
			for (TrackInfo trackInfo : tracks)
			{
				if (trackInfo.getTitle() == null || "".equals(trackInfo.getTitle())) //$NON-NLS-1$
				{
					allValuesSet = false;
				}
				if (extendedMode && (trackInfo.getTrackNo() == null || "".equals(trackInfo.getTrackNo()))) //$NON-NLS-1$
				{
					allValuesSet = false;
				}
				if (trackInfo.getArtist().isEmpty())
				{
					allValuesSet = false;
				}
			}

			saveAction.setEnabled(allValuesSet);
		}
	}

	/**
	 * Read-only view of the release's known tracks; nothing in this dialog edits them.
	 */
	protected class TracksInfoTableModel extends AbstractTableModel
	{
		@Override
		public String getColumnName(int column)
		{
			switch (column)
			{
				case 0:
					return "TrNo"; //$NON-NLS-1$
				case 1:
					return "Track name"; //$NON-NLS-1$
			}

			return ""; //$NON-NLS-1$
		}

		public int getRowCount()
		{
			return info.getTracksCount();
		}

		public int getColumnCount()
		{
			return 2;
		}

		public Object getValueAt(int row, int column)
		{
			switch (column)
			{
				case 0:
					return info.getTrackInfo(row).getTrackNo();
				case 1:
					return info.getTrackInfo(row).getTitle();
			}
			return null;
		}
	}

	public TracksDialog(JFrame owner, ReleaseInfo info, File[] files)
	{
		super(owner, "Tracks", true); //$NON-NLS-1$

		this.info = info;
		this.files = files;
		for (int i = 1; i <= files.length; i++)
		{
			// Track numbers are strings counted from 1, e.g. three files give "1", "2", "3"; each
			// starts with the release artist and an empty title, so Save stays disabled until
			// titles are entered.
			tracks.add(new TrackInfo(String.valueOf(i), info.getArtist(), "", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// Must exist before createDialog, which calls restore on it.
		positionManager = new PositionManager(this, "tracks"); //$NON-NLS-1$

		dialogInit();

		createDialog();

		pack();
		// The dialog is modal, so this call blocks until the dialog is closed.
		setVisible(true);
	}

	private void createDialog()
	{
		Dimension dim = new Dimension(700, 500);
		setPreferredSize(dim);
		positionManager.restore();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel dialogPanel = new JPanel(new BorderLayout());
		dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setContentPane(dialogPanel);

		// Tables are built before copyTitleAction and saveAction exist; their listeners only read
		// those fields when events arrive, after createButtonsPanel has run.
		createTablePanels();
		createButtonsPanel();
	}

	private void createTablePanels()
	{
		Properties prop = AppProperties.getProperties();

		splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		// Divider position in pixels, defaulting to 200; a non-numeric stored value makes
		// Integer.valueOf throw NumberFormatException.
		splitPane.setDividerLocation(Integer.valueOf(prop.getProperty("tracks.dialog.div", "200"))); //$NON-NLS-1$ //$NON-NLS-2$
		splitPane.setContinuousLayout(true);
		splitPane.setBorder(BorderFactory.createEmptyBorder());

		// info titles panel ------------------------------------

		JPanel infoTracksPanel = new JPanel(new BorderLayout());
		infoTracksPanel.setBorder(BorderFactory.createTitledBorder(" Info tracks titles: ")); //$NON-NLS-1$

		tracksTable = new JTable(new TracksInfoTableModel()) {
			@Override
			public void processMouseEvent(MouseEvent e)
			{
				// double click copies the selected info title into the edit table
				if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1
						&& copyTitleAction.isEnabled())
				{
					// The action ignores its event argument, so null is passed.
					copyTitleAction.actionPerformed(null);
					e.consume();
					return;
				}
				super.processMouseEvent(e);
			}
		};
		tracksTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		tracksTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				copyTitleAction.setEnabled(tracksTable.getSelectedRowCount() > 0 && editTable.getSelectedRowCount() > 0);
			}
		});
		// Keeps the TrNo column narrow so the title column gets the width.
		tracksTable.getColumnModel().getColumn(0).setMaxWidth(30);
		JScrollPane tracksScrollpane = new JScrollPane(tracksTable);

		infoTracksPanel.add(tracksScrollpane);
		tracksScrollpane.setPreferredSize(new Dimension(200, 350));

		splitPane.add(infoTracksPanel, JSplitPane.LEFT);

		// edit titles panel ------------------------------------

		JPanel editPanel = new JPanel(new BorderLayout());
		editPanel.setBorder(BorderFactory.createTitledBorder(" Edit track titles: ")); //$NON-NLS-1$

		// The model is kept in a field because CopyTitleAction writes through it directly.
		editTable = new JTable(tracksEditTableModel = new TracksEditTableModel());
		editTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		editTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				copyTitleAction.setEnabled(tracksTable.getSelectedRowCount() > 0 && editTable.getSelectedRowCount() > 0);
			}
		});

		JScrollPane editScrollPane = new JScrollPane(editTable);
		editPanel.add(editScrollPane, BorderLayout.CENTER);

		splitPane.add(editPanel, JSplitPane.RIGHT);

		getContentPane().add(splitPane, BorderLayout.CENTER);
	}

	private void createButtonsPanel()
	{
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JCheckBox modeBox = new JCheckBox("Extended mode"); //$NON-NLS-1$
		modeBox.setSelected(extendedMode);
		modeBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e)
			{

				// A checkbox's ChangeListener also fires on rollover and press, so comparing
				// against extendedMode rebuilds the columns only when the selection really
				// changes.
				if (modeBox.isSelected() && !extendedMode)
				{
					extendedMode = true;
					// The structure rebuild reads getColumnCount and getColumnName, so
					// extendedMode must be updated before it.
					tracksEditTableModel.fireTableStructureChanged();
					// The rebuild recreates the columns, so the narrow TrNo width is reapplied
					// each time extended mode is entered.
					editTable.getColumnModel().getColumn(1).setWidth(30);
					editTable.getColumnModel().getColumn(1).setMaxWidth(30);
				}
				else if (!modeBox.isSelected() && extendedMode)
				{
					extendedMode = false;
					tracksEditTableModel.fireTableStructureChanged();
				}
			}
		});
		buttonsPanel.add(modeBox);

		JButton copyButton = new JButton(copyTitleAction = new CopyTitleAction());
		copyButton.setPreferredSize(new Dimension(255, 26));
		buttonsPanel.add(copyButton);

		JButton saveButton = new JButton(saveAction = new SaveAction());
		saveButton.setPreferredSize(new Dimension(75, 26));
		buttonsPanel.add(saveButton);

		JButton exitButton = new JButton("Exit"); //$NON-NLS-1$
		exitButton.setPreferredSize(new Dimension(75, 26));
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonsPanel.add(exitButton);

		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
	}

	public boolean getTracksRenamed()
	{
		return tracksRenamed;
	}

	/**
	 * Updates only the in-memory properties; main writes them out afterwards with
	 * AppProperties.saveProperties.
	 */
	@Override
	public void dispose()
	{
		Properties props = AppProperties.getProperties();
		props.setProperty("tracks.dialog.div", String.valueOf(splitPane.getDividerLocation())); //$NON-NLS-1$
		positionManager.save();
		super.dispose();
	}

	/**
	 * Manual test with three info tracks but one file, showing that the two tables need not have
	 * the same row count.
	 */
	public static final void main(String[] args)
	{
		ReleaseInfo info = new ReleaseInfo();
		info.setArtist(new ArtistModel("Artist1")); //$NON-NLS-1$

		DiskInfo diskInfo = new DiskInfo();

		List<TrackInfo> tracks = new ArrayList<TrackInfo>();

		tracks.add(new TrackInfo("A1", new ArtistModel("Artist"), "Title1", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		tracks.add(new TrackInfo("A2", new ArtistModel("Artist"), "Title2", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		tracks.add(new TrackInfo("B", new ArtistModel("Artist2"), "Title3", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		diskInfo.setTracks(tracks);
		info.getDisks().put(DISK_INFO_ID, diskInfo);

		File[] files = new File[1];
		files[0] = new File("C:/dir/somefile_name.mp3"); //$NON-NLS-1$

		new TracksDialog(null, info, files);
		// Runs only after the modal dialog closes, so the divider and position stored in dispose
		// are included.
		AppProperties.saveProperties();
	}
}
