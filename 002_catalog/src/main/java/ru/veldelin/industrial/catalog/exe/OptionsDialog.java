/*
 * A modal options window that edits the application's Configuration in place through four tabbed
 * tables: fields, sort order, variables and formatting. Each table model is an anonymous
 * AbstractTableModel that reads from and writes to the lists the Configuration returns, so a
 * committed cell edit changes the configuration at once; Close only disposes the window. The
 * fields table and the sorting table are linked: ticking "Sorted by" adds or removes that field in
 * the sort-field list and gives the sorting table a new model. The Up and Down buttons reorder
 * that list by moving the selected entry one place.
 */
package ru.veldelin.industrial.catalog.exe;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.config.Formatting;
import ru.veldelin.industrial.catalog.config.Variable;

/**
 * Options dialog window
 */
public class OptionsDialog extends JDialog {

	private static final long serialVersionUID = 339028604051175266L;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public OptionsDialog(JFrame frame) {
		// Modal, so the owner frame takes no input while the dialog is visible. The constructor
		// does not show the dialog; the caller must call setVisible.
		super(frame, "Options", true);

		buildDialog();

		// pack runs after buildDialog so it can size the window from the preferred sizes set on
		// the scroll panes and buttons.
		pack();

		// A null reference centres the dialog on the screen, not on the owner frame.
		setLocationRelativeTo(null);
		setResizable(false);
	}

	/**
	 * Build dialog window
	 */
	private void buildDialog() {

		// All four table models keep references to lists from this one Configuration, so edits in
		// any tab land in the same object.
		final Configuration config = Application.getConfiguration();

		GridBagLayout layout = new GridBagLayout();
		JPanel main = new JPanel(layout);
		main.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		// This BoxLayout replaces the GridBagLayout passed to the constructor. It stacks the tab
		// pane above the Close button panel.
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));

		// tabbed pane
		JTabbedPane tabPane = new JTabbedPane();

		// fields page
		layout = new GridBagLayout();
		JPanel pnlFields = new JPanel(layout);
		pnlFields.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// NOTICE declare sorting table first because it is required
		final JTable sortingTable = new JTable(getSortingTableModel(config));
		// fields grid
		final JTable fieldsTable = new JTable(getFieldsTableModel(config,
				sortingTable));
		// These column indexes follow getColumnName in the fields model: Field, Alias, Hidden,
		// Sorted by.
		fieldsTable.getColumnModel().getColumn(0).setPreferredWidth(110);
		fieldsTable.getColumnModel().getColumn(1).setPreferredWidth(130);
		fieldsTable.getColumnModel().getColumn(2).setPreferredWidth(50);
		fieldsTable.getColumnModel().getColumn(3).setPreferredWidth(50);

		// fields scroll pane
		JScrollPane scrollPane = new JScrollPane(fieldsTable);
		pnlFields.add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(350, 200));
		tabPane.addTab("Fields", pnlFields);

		// fields sorting page
		JPanel pnlSorting = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// fields list
		sortingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pnlSorting.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		scrollPane = new JScrollPane(sortingTable);
		pnlSorting.add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(265, 200));

		// Two rows and one column with a 4-pixel vertical gap put Up above Down.
		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 4));

		// up button
		JButton button = new JButton("Up");
		button.setPreferredSize(new Dimension(75, 26));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// config and sortingTable are final so this anonymous listener can capture them.
				onUp(config, sortingTable);
			}
		});
		buttons.add(button);

		// down button
		button = new JButton("Down");
		button.setPreferredSize(new Dimension(75, 26));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDown(config, sortingTable);
			}
		});
		buttons.add(button);

		pnlSorting.add(buttons);
		tabPane.addTab("Sorting", pnlSorting);

		// variables page
		layout = new GridBagLayout();
		JPanel pnlVariables = new JPanel(layout);
		pnlVariables.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// variables grid
		JTable variablesTable = new JTable(getVariablesTableModel(config));

		// scroll pane
		scrollPane = new JScrollPane(variablesTable);
		pnlVariables.add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(350, 200));

		tabPane.addTab("Variables", pnlVariables);

		// formatting page
		layout = new GridBagLayout();
		JPanel pnlFormatting = new JPanel(layout);
		pnlFormatting.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// formatting grid
		JTable formattingTable = new JTable(getFormattingTableModel(config));
		// align combo box for grid
		formattingTable.setDefaultEditor(Formatting.Align.class, new DefaultCellEditor(
				new JComboBox(Formatting.Align.values())));

		// scroll pane
		scrollPane = new JScrollPane(formattingTable);
		pnlFormatting.add(scrollPane);
		scrollPane.setPreferredSize(new Dimension(350, 200));

		tabPane.addTab("Formatting", pnlFormatting);

		main.add(tabPane);

		// close button
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.setPreferredSize(new Dimension(350, 36));

		JButton buttonClose = new JButton("Close");
		buttonClose.setPreferredSize(new Dimension(75, 26));
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Nothing is saved or rolled back here, because every cell edit has already been
				// written to the configuration.
				dispose();
			}
		});

		pnlButtons.add(buttonClose);
		main.add(pnlButtons);

		setContentPane(main);
	}

	/**
	 * Get formatting table model
	 * 
	 * @param configuration
	 * @return
	 */
	private TableModel getFormattingTableModel(final Configuration configuration) {
		// The model keeps this list reference, so its rows follow the configuration's field list.
		final List<Field> fieldsConfig = configuration.getFields();
		return new AbstractTableModel() {

			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return fieldsConfig.size();
			}

			@Override
			public int getColumnCount() {
				return 3;
			}

			@Override
			public Class<?> getColumnClass(int column) {
				switch (column) {
				case 0:
					return String.class;
				case 1:
					return Formatting.Type.class;
				case 2:
					// Declaring Align as the column class makes JTable use the combo-box editor
					// that buildDialog registers for Formatting.Align.
					return Formatting.Align.class;
				default:
					return Class.class;
				}
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the Align column (index 2) is editable. Field and Type are read-only.
				return column > 1;
			}

			@Override
			public String getColumnName(int column) {
				switch (column) {
				case 0:
					return "Field";
				case 1:
					return "Type";
				case 2:
					return "Align";
				default:
					return "";
				}
			}

			@Override
			public Object getValueAt(int row, int column) {
				switch (column) {
				case 0:
					return fieldsConfig.get(row).getName();
				case 1:
					return fieldsConfig.get(row).getFormatting().getType();
				case 2:
					return fieldsConfig.get(row).getFormatting().getAlign();
				default:
					return null;
				}
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				switch (column) {
				case 2:
					// The value comes from the combo editor, whose items are the Align constants,
					// so the cast holds.
					fieldsConfig.get(row).getFormatting()
							.setAlign((Formatting.Align) value);
					break;
				}
			}
		};
	}

	/**
	 * Get variables table model
	 * 
	 * @param configuration
	 * @return
	 */
	private TableModel getVariablesTableModel(final Configuration configuration) {

		final List<Variable> variablesConfig = configuration.getVariables();
		return new AbstractTableModel() {

			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return variablesConfig.size();
			}

			@Override
			public int getColumnCount() {
				return 3;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only Value is editable. Variable and Description are read-only.
				return column == 2;
			}

			@Override
			public String getColumnName(int column) {
				switch (column) {
				case 0:
					return "Variable";
				case 1:
					return "Description";
				case 2:
					return "Value";
				default:
					return "";
				}
			}

			@Override
			public Class<?> getColumnClass(int column) {
				switch (column) {
				case 0:
					return String.class;
				case 1:
					return String.class;
				case 2:
					return String.class;
				default:
					return Class.class;
				}
			}

			@Override
			public Object getValueAt(int row, int column) {
				switch (column) {
				case 0:
					return variablesConfig.get(row).getName();
				case 1:
					// The Description column shows the variable's alias.
					return variablesConfig.get(row).getAlias();
				case 2:
					return variablesConfig.get(row).getValue();
				default:
					return null;
				}
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				switch (column) {
				case 2:
					// Column 2 is declared String, so the editor returns text, and toString passes
					// it on unchanged.
					variablesConfig.get(row).setValue(value.toString());
					break;
				}
			}
		};
	}

	/**
	 * Get sorting table model
	 * 
	 * @param configuration
	 * @return
	 */
	private TableModel getSortingTableModel(final Configuration configuration) {
		// The list is captured when the model is built. The fields model builds a new sorting
		// model after each sort toggle.
		final List<Field> sortFields = configuration.getSortFields();
		return new AbstractTableModel() {

			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return sortFields.size();
			}

			@Override
			public int getColumnCount() {
				return 1;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// With one column, column > 0 is never true, so no cell can be edited. Order
				// changes only through Up and Down.
				return column > 0;
			}

			@Override
			public String getColumnName(int column) {
				switch (column) {
				case 0:
					return "Field";
				default:
					return "";
				}
			}

			@Override
			public Object getValueAt(int row, int column) {
				switch (column) {
				case 0:
					// Returns the Field object itself, and the default renderer shows its
					// toString.
					return sortFields.get(row);
				default:
					return null;
				}
			}
		};
	}

	/**
	 * Get fields table model
	 * 
	 * @param config
	 * @param sortingTable
	 * @return
	 */
	private TableModel getFieldsTableModel(final Configuration config,
			final JTable sortingTable) {

		// This is the same list the formatting tab reads, so alias and hidden edits here and align
		// edits there change the same Field objects.
		final List<Field> fieldConfig = config.getFields();
		return new AbstractTableModel() {

			private static final long serialVersionUID = 3610768104667010240L;

			@Override
			public int getRowCount() {
				return fieldConfig.size();
			}

			@Override
			public int getColumnCount() {
				return 4;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// The Field name column is fixed. Alias, Hidden and Sorted by can be edited.
				return column > 0;
			}

			@Override
			public String getColumnName(int column) {
				switch (column) {
				case 0:
					return "Field";
				case 1:
					return "Alias";
				case 2:
					return "Hidden";
				case 3:
					return "Sorted by";
				default:
					return "";
				}
			}

			@Override
			public Class<?> getColumnClass(int column) {
				switch (column) {
				case 0:
					return String.class;
				case 1:
					return String.class;
				case 2:
					// The Boolean class makes JTable render and edit these two columns as check
					// boxes.
					return Boolean.class;
				case 3:
					return Boolean.class;
				default:
					return Class.class;
				}
			}

			@Override
			public Object getValueAt(int row, int column) {
				switch (column) {
				case 0:
					return fieldConfig.get(row).getName();
				case 1:
					return fieldConfig.get(row).getAlias();
				case 2:
					return fieldConfig.get(row).isHidden();
				case 3:
					return fieldConfig.get(row).isSortedBy();
				default:
					return null;
				}
			}

			@Override
			synchronized public void setValueAt(Object value, int row, int column) {
				switch (column) {
				case 1:
					fieldConfig.get(row).setAlias(value.toString());
					break;
				case 2:
					// The Boolean column class gives a check-box editor, so value is a Boolean.
					fieldConfig.get(row).setHidden((Boolean) value);
					break;
				case 3:
					// Keeps the field's flag and its presence in the sort list in step. A newly
					// ticked field goes to the end: with sort list [A, B], ticking C gives [A, B,
					// C].
					fieldConfig.get(row).setSortedBy((Boolean) value);
					if ((Boolean) value) {
						config.getSortFields().add(fieldConfig.get(row));
					} else {
						config.getSortFields().remove(fieldConfig.get(row));
					}
					// No model here fires change events, so a fresh model is set. setModel makes
					// the sorting table read the new row count again.
					sortingTable.setModel(getSortingTableModel(config));
					break;
				}
			}
		};
	}

	/**
	 * Move selected row down
	 * 
	 * @param configuration
	 * @param table
	 */
	private void onDown(Configuration configuration, JTable table) {
		// The selection must exist and must not be the last row, so index + 1 is always valid.
		// With 3 entries, row 1 moves to 2, and row 2 stays put.
		if (table.getSelectedRow() > -1
				&& table.getSelectedRow() < configuration.getSortFields()
						.size() - 1) {
			int index = table.getSelectedRow();
			List<Field> sortFields = configuration.getSortFields();
			// remove returns the element, which is then inserted one place lower. With [A, B, C]
			// and index 0, the list becomes [B, C] and then [B, A, C].
			sortFields.add(index + 1, sortFields.remove(index));
			// The selection follows the moved entry, so repeated clicks keep moving the same
			// field.
			table.setRowSelectionInterval(index + 1, index + 1);
			// repaint is enough because the row count is unchanged and the model reads the list
			// directly.
			table.repaint();
		}
	}

	/**
	 * Move selected row up
	 * 
	 * @param configuration
	 * @param table
	 */
	private void onUp(Configuration configuration, JTable table) {
		// Greater than 0 rules out both the top row and no selection (-1).
		if (table.getSelectedRow() > 0) {
			int index = table.getSelectedRow();
			List<Field> sortFields = configuration.getSortFields();
			// With [A, B, C] and index 2, removing C gives [A, B], and inserting at 1 gives [A, C,
			// B].
			sortFields.add(index - 1, sortFields.remove(index));
			table.setRowSelectionInterval(index - 1, index - 1);
			table.repaint();
		}
	}

}
