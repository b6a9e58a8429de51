package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This panel is used in the primer evaluate and multiplex dialog.
 * It displays the table showing evaluate status and multiplex status along with a list of primer
 * tokens to be evaluated or multiplexed.
 */
public class EvalInputAndStatusPanel extends JPanel {
	public JTable itsTable;

	/**
	 * The popup items that are displayed.
	 */
	protected JPopupMenu itsPopupMenu;

	/**
	 * The ScrollPane that contains the table.
	 */
	protected JScrollPane itsScrollPane;

	/**
	 * The table model contains the evaluate and multiplex status of the primer token.
	 */
	protected PDefaultTableModel itsTableModel;
	private String itsSearchType;

	int itsAnaysisColIndex;

	int itsMuxColIndex;

	private ClassLoader itsImageLoader;

	public final static int MAX_INPUT_CHAR = 99;
	public final static int MIN_INPUT_CHAR = 10;
	/**
	 * Returned by the getters only; the editor reads the constants instead.
	 */
	public int itsMinChar = MIN_INPUT_CHAR;
	public int itsMaxChar = MAX_INPUT_CHAR;

	private final char[] ALLOWED_CHARS = new char[] { 'A', 'T', 'G', 'C' };
	private int[] itsColEditable = null;

	/**
	 * Leaves search type, model and editable columns unset. Methods reading them need the other
	 * constructor.
	 */
	public EvalInputAndStatusPanel() {
		itsTable = new JTable();
	}

	/**
	 * Makes this object a JPanel containing a JScrollPane that contains a JTable.
	 * 
	 * @param aModel
	 *            the table model that will contain all data.
	 * 
	 * @param aSearchType
	 *            is the type of oligo that will be created.
	 * 
	 * @param aEvalColIndex
	 *            the column of the analysis status.
	 * 
	 * @param aMuxStatusColIndex
	 *            the column of the multiplex status.
	 */
	public EvalInputAndStatusPanel(PDefaultTableModel aModel, String aSearchType, int aEvalColIndex, int aMuxStatusColIndex) {
		itsSearchType = aSearchType;
		// aSearchType must be one of the five names below. Any other leaves itsColEditable null,
		// yet the renderer, initTableHeaderRenderer and isInColEditable all read its length.
		if (itsSearchType.equals("Primers"))
			itsColEditable = new int[] { 1, 2 };
		else if (itsSearchType.equals("Mutation Flanking Primers"))
			itsColEditable = new int[] { 2, 3 };
		else if (itsSearchType.equals("Capture Probe"))
			itsColEditable = new int[] { 1 };
		else if (itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE"))
			itsColEditable = new int[] { 2 };

		itsTableModel = aModel;

		// used for image icons
		itsImageLoader = getClass().getClassLoader();

		itsAnaysisColIndex = aEvalColIndex;

		itsMuxColIndex = aMuxStatusColIndex;

		// Final copy of the editable columns, captured at construction for use inside the
		// anonymous table.
		final int[] aColEditable = itsColEditable;

		// Renderers and editors are chosen per column
		itsTable = new JTable(aModel) {
			// Each call installs a fresh renderer on the column for status and select columns.
			// Other columns get the default renderer for their class, row-striped. Editable
			// columns then swap in the help-text renderer.
			public TableCellRenderer getCellRenderer(int row, int column) {

				TableCellRenderer tableCellRenderer;
				if (column == itsAnaysisColIndex || column == itsMuxColIndex) {

					tableCellRenderer = new EvalAndMuxStatusImageRenderer(EvalInputAndStatusPanel.this);
					getColumnModel().getColumn(column).setCellRenderer(tableCellRenderer);

				} else if (column == 0) {

					tableCellRenderer = new SelectForAnalysisStatusImageRenderer(EvalInputAndStatusPanel.this);
					getColumnModel().getColumn(column).setCellRenderer(tableCellRenderer);

				} else {

					tableCellRenderer = getDefaultRenderer(getColumnClass(column));

					// Set the background and foreground color for any renderer
					Component c = tableCellRenderer.getTableCellRendererComponent(this, null, false, false, row, column);
					setBackgroundColor(c, row, column);
					setForegroundColor(c, row, column);
					for (int col = 0; col < aColEditable.length; col++)
						if (column == aColEditable[col]) {
							tableCellRenderer = new EditableColHelpTextRenderer(EvalInputAndStatusPanel.this);
							getColumnModel().getColumn(column).setCellRenderer(tableCellRenderer);
						}

				}
				return tableCellRenderer;
			}

			public TableCellEditor getCellEditor(int row, int column) {
				return drawCellEdit(row, column);
			}
		};

		JTableHeader th = itsTable.getTableHeader();
		// Column indices are compared as view indices throughout, so column reordering stays off
		// to keep them equal to model indices.
		th.setReorderingAllowed(false);

		itsTable.repaint();
		itsTable.updateUI();
		itsTable.setRowHeight(18);
		// Only the last column absorbs width changes
		itsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// To be used by the editor and renderer
		aModel.setEditingColumns(itsColEditable);

		MouseMotionListener mouseMotionListener = new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				setHeaderToolTips(e);
			}
		};
		th.addMouseMotionListener(mouseMotionListener);

		// make the main panel a box layout object
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		itsScrollPane = new JScrollPane(itsTable);
		this.add(itsScrollPane);
	}

	/**
	 * Returns the default renderer for the column's class with this panel's foreground applied.
	 */
	protected TableCellRenderer drawCell(final int row, final int column) {

		TableCellRenderer tableCellRenderer = itsTable.getDefaultRenderer(itsTable.getColumnClass(column));

		// set foreground if needed
		Component tableCellRendererComponent = tableCellRenderer.getTableCellRendererComponent(itsTable, null, false, false, row, column);
		setForegroundColor(tableCellRendererComponent, row, column);

		Object aValue = itsTable.getValueAt(row, 0);
		aValue.toString();

		return tableCellRenderer;
	}

	/**
	 * Builds an editor only for the editable columns of the current search type and returns null
	 * for every other column. These column sets match itsColEditable.
	 */
	protected TableCellEditor drawCellEdit(int row, int column) {
		InputTableCellEditor inputTableCellEditor = null;
		if (itsSearchType.equals("Primers")) {
			// Here only let the antisense and sense string be editable
			if (column == 1 || column == 2) {
				inputTableCellEditor = new InputTableCellEditor(this);

				// Let the table be able to update the model
				itsTable.getColumnModel().getColumn(column).setCellEditor(inputTableCellEditor);
			}
		} else if (itsSearchType.equals("Capture Probe")) {
			// Here only let the capture probe string be editable
			if (column == 1) {
				inputTableCellEditor = new InputTableCellEditor(this);

				// Let the table be able to update the model
				itsTable.getColumnModel().getColumn(column).setCellEditor(inputTableCellEditor);
			}
		} else if (itsSearchType.equals("Mutation Flanking Primers")) {

			// Here only let the antisense and sense string be editable
			if (column == 2 || column == 3) {
				inputTableCellEditor = new InputTableCellEditor(this);

				// Let the table be able to update the model
				itsTable.getColumnModel().getColumn(column).setCellEditor(inputTableCellEditor);
			}
		} else if (itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE")) {

			// Here only let the wild string be editable
			if (column == 2) {
				inputTableCellEditor = new InputTableCellEditor(this);
				// Let the table be able to update the model
				itsTable.getColumnModel().getColumn(column).setCellEditor(inputTableCellEditor);
			}
		}
		return inputTableCellEditor;
	}

	protected void setForegroundColor(Component c, int row, int column) {
		c.setForeground(Color.black);
	}

	public void setCustomForegroundColor(Component c, int row, int column) {
		setForegroundColor(c, row, column);
	}

	/**
	 * The white set first is always replaced by one of the alternate row colors.
	 */
	protected void setBackgroundColor(Component c, int row, int column) {
		c.setBackground(Color.white);
		// alternate the row colors
		if (row % 2 == 0) {
			// Even rows use the first alternate color and odd rows the second. For example, row 0
			// gets color 1 and row 3 gets color 2.
			c.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
		} else {
			c.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
		}
	}

	public void setModel(PDefaultTableModel aModel) {
		itsTableModel = aModel;
		itsTable.setModel(itsTableModel);
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}

	public JTable getTable() {
		return itsTable;
	}

	public void initTableHeaderRenderer() {
		Vector aColVector = null;
		for (int col = 0; col < itsTable.getModel().getColumnCount(); col++) {
			HeaderUnitRenderer headerUnitRenderer = new HeaderUnitRenderer();
			headerUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsTable.getColumnModel().getColumn(col).setHeaderRenderer(headerUnitRenderer);

			// Every entry of the column vector must be a HeaderUnitModel. Its toString becomes the
			// column identifier.
			aColVector = ((PDefaultTableModel) itsTable.getModel()).getColVector();
			HeaderUnitModel headerUnitModel = (HeaderUnitModel) aColVector.get(col);
			itsTable.getColumnModel().getColumn(col).setHeaderValue(headerUnitModel);
			itsTable.getColumnModel().getColumn(col).setIdentifier(headerUnitModel.toString());

			// Increase the width of the editing columns
			for (int editableCol = 0; editableCol < itsColEditable.length; editableCol++) {
				// Editable columns get a preferred width of 150 to fit entered sequences.
				if (col == itsColEditable[editableCol])
					itsTable.getColumnModel().getColumn(col).setPreferredWidth(150);
			}
		}

	}

	public int getAnalysisColIndex() {
		return itsAnaysisColIndex;
	}

	public int getMuxColIndex() {
		return itsMuxColIndex;
	}

	public int getSeletedRow() {
		return getTable().getSelectedRow();
	}

	public int getSelectedRow_SeqNo() {
		// Column itsMuxColIndex + 1 holds the sequence number as an Integer. Returns -1 when no
		// row is selected.
		return getSeletedRow() != -1 ? ((Integer) getModel().getValueAt(getSeletedRow(), itsMuxColIndex + 1)).intValue() : -1;
	}

	public int getSelectedRow_FeatureNo() {
		int aFeatureNo = -1;
		if (itsSearchType.equals("Mutation Flanking Primers") || itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE")) {
			if (getSeletedRow() != -1) {
				// Column itsMuxColIndex + 3 holds a Mutation only for the mutation search types.
				// Other types return -1 without reading it.
				aFeatureNo = ((Mutation) getModel().getValueAt(getSeletedRow(), itsMuxColIndex + 3)).getFeatureNo();
			} else
				aFeatureNo = -1;
		}
		return aFeatureNo;
	}

	// Return the select-for-analysis status of the seq in the selected row
	public int getSelSeqAnalysisStatus() {
		return getSeletedRow() != -1 ? ((Integer) getModel().getValueAt(getSeletedRow(), 0)).intValue() : -1;
	}

	public int getSelSeqMuxStatus() {
		return getSeletedRow() != -1 ? ((Integer) getModel().getValueAt(getSeletedRow(), itsMuxColIndex)).intValue() : -1;
	}

	// Find the row index for the seq no in the table model
	public int getRowForSeqNo(int aSeqNo) {
		// The first row holding aSeqNo wins when duplicates exist. Returns -1 if none does.
		int aSelectedRow = -1;
		for (int row = 0; row < itsTable.getModel().getRowCount(); row++)
			if (aSeqNo == ((Integer) itsTable.getModel().getValueAt(row, itsMuxColIndex + 1)).intValue()) {
				aSelectedRow = row;
				break;
			}

		return aSelectedRow;
	}

	/**
	 * With aFeatureNo -1, the first row with the sequence number matches. Otherwise the Mutation's
	 * feature number must also match. Returns -1 when nothing matches.
	 */
	public int getRowForSeqNo(int aSeqNo, int aFeatureNo) {
		int aSelectedRow = -1;
		for (int row = 0; row < itsTable.getModel().getRowCount(); row++)
			if (aSeqNo == ((Integer) itsTable.getModel().getValueAt(row, itsMuxColIndex + 1)).intValue()) {
				if (aFeatureNo == -1)
					return row;
				else if (aFeatureNo == ((Mutation) (itsTable.getModel().getValueAt(row, itsMuxColIndex + 3))).getFeatureNo())
					return row;
			}
		return aSelectedRow;
	}

	public int getMinChar() {
		return itsMinChar;
	}

	public int getMaxChar() {
		return itsMaxChar;
	}

	public int getAnalysisStatusForSeqNo(int aSeqNo) {
		// aSeqNo must be present. The row index is used unchecked, so -1 reaches the model.
		int aRowNo = getRowForSeqNo(aSeqNo);
		Integer status = (Integer) itsTable.getModel().getValueAt(aRowNo, itsAnaysisColIndex);
		return status.intValue();
	}

	public int getMuxStatusForSeqNo(int aSeqNo) {
		int aRowNo = getRowForSeqNo(aSeqNo);
		Integer status = (Integer) itsTable.getModel().getValueAt(aRowNo, itsMuxColIndex);
		return status.intValue();
	}

	public int getAnalysisStatusForSeqNo(int aSeqNo, int aFeatureNo) {
		// The sequence and feature pair must be present, since the row index is used unchecked.
		int aRowNo = getRowForSeqNo(aSeqNo, aFeatureNo);
		Integer status = (Integer) itsTable.getModel().getValueAt(aRowNo, itsAnaysisColIndex);
		return status.intValue();
	}

	public int getSelectedForAnalysisStatusForSeqNo(int aSeqNo, int aFeatureNo) {
		int aRowNo = getRowForSeqNo(aSeqNo, aFeatureNo);
		Integer selectForAnalysisStatus = (Integer) itsTable.getModel().getValueAt(aRowNo, 0);
		return selectForAnalysisStatus.intValue();
	}

	public int getMuxStatusForSeqNo(int aSeqNo, int aFeatureNo) {
		int aRowNo = getRowForSeqNo(aSeqNo, aFeatureNo);
		Integer status = (Integer) itsTable.getModel().getValueAt(aRowNo, itsMuxColIndex);
		return status.intValue();
	}

	/**
	 * Tells whether col is one of the editable columns for this search type.
	 */
	public boolean isInColEditable(int col) {
		boolean aInCol = false;
		for (int colIdx = 0; colIdx < itsColEditable.length; colIdx++) {
			if (itsColEditable[colIdx] == col) {
				aInCol = true;
				break;
			}
		}
		return aInCol;
	}

	public void resetTable() {
		// Writes go straight into the data vector and fire no model events. The repaint and
		// updateUI calls are what make the zeros show.
		Vector modelData = itsTableModel.getDataVector();
		Iterator iter = modelData.iterator();
		Vector row = null;

		while (iter.hasNext()) {
			row = (Vector) iter.next();
			// Clears the analysis, mux and select-for-analysis statuses of every row to 0.
			row.set(itsAnaysisColIndex, new Integer(0));
			row.set(itsMuxColIndex, new Integer(0));
			row.set(0, new Integer(0));
		}
		itsTable.repaint();
		itsTable.updateUI();
	}

	protected void setHeaderToolTips(MouseEvent e) {
		try {
			JTableHeader th = (JTableHeader) e.getSource();
			// columnAtPoint returns -1 outside any column, which matches none of the branches.
			// Columns with no match keep the header's previous tool tip.
			int aCol = itsTable.columnAtPoint(e.getPoint());

			if (aCol == itsAnaysisColIndex) {
				th.setToolTipText(MenuBundle.getValue("ANALYSIS_STATUS"));
			} else if (aCol == itsMuxColIndex) {
				th.setToolTipText(MenuBundle.getValue("MUX_EVAL_STATUS"));
			} else if (aCol == 0) {
				th.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
			} else if (itsSearchType.equals("Primers")) {
				if (aCol == 1)
					th.setToolTipText(MenuBundle.getValue("SENSE_PRIMER"));
				else if (aCol == 2)
					th.setToolTipText(MenuBundle.getValue("ANTISENSE_PRIMER"));
			} else if (itsSearchType.equals("Mutation Flanking Primers")) {

				if (aCol == 2)
					th.setToolTipText(MenuBundle.getValue("SENSE_PRIMER"));
				else if (aCol == 3)
					th.setToolTipText(MenuBundle.getValue("ANTISENSE_PRIMER"));
				else if (aCol == 1)
					th.setToolTipText(MenuBundle.getValue("SNP_INFORMATION"));
			} else if (itsSearchType.equals("Capture Probe")) {
				if (aCol == 1)
					th.setToolTipText(MenuBundle.getValue("CAPTURE_PROBE"));
			} else if (itsSearchType.equals("Mutation Specific Capture Probe")) {
				if (aCol == 2)
					th.setToolTipText(MenuBundle.getValue("CAPTURE_PROBE_WILD"));
				else if (aCol == 1)
					th.setToolTipText(MenuBundle.getValue("SNP_INFORMATION"));
			} else if (itsSearchType.equals("ASPE")) {
				if (aCol == 2)
					th.setToolTipText(MenuBundle.getValue("ASPE_WILD"));
				else if (aCol == 1)
					th.setToolTipText(MenuBundle.getValue("SNP_INFORMATION"));
			}
		} catch (Exception ex) {
			// Exceptions are printed and swallowed so mouse motion over the header never
			// propagates them.
			ex.printStackTrace();
		}
	}

   	/**
   	 * Renders editable sequence cells. An empty string shows the help text in gray, centered.
   	 */
   	static class EditableColHelpTextRenderer extends JPanel implements
			TableCellRenderer {

		private final EvalInputAndStatusPanel panel;

		EditableColHelpTextRenderer(EvalInputAndStatusPanel panel) {
			this.panel = panel;
			this.setLayout(new BorderLayout());
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {

			if (isSelected) {
				setBackground(panel.itsTable.getSelectionBackground());
				setForeground(panel.itsTable.getSelectionForeground());
			} else {
				// Set the background and foreground color only if needed
				panel.setBackgroundColor(this, row, col);

				panel.setForegroundColor(this, row, col);
			}

			// if the value is not available, overwrite the string value to
			// permit font color changes
			JLabel aLabel = new JLabel();
			// The model value must not be null here. The empty string is the only placeholder
			// recognized.
			if (panel.itsTable.getModel().getValueAt(row, col).equals("")) {
				aLabel.setText(MenuBundle.getValue("EVAL_HELP_STRING"));
				aLabel.setToolTipText(MenuBundle.getValue("EVAL_HELP_STRING"));
				aLabel.setForeground(Color.GRAY);
				aLabel.setHorizontalAlignment(JLabel.CENTER);
			} else {
				aLabel.setText(value.toString());
				aLabel.setToolTipText(value.toString());
			}

			if (isSelected) {
				// White text keeps the label readable on the selection background.
				aLabel.setForeground(Color.WHITE);
			}
			add(aLabel, BorderLayout.CENTER);

			return this;
		}
	}

	/**
	 * Renderer for the select-for-analysis column that shows an image for the selection status
	 * next to the row's label text.
	 */
	static class SelectForAnalysisStatusImageRenderer extends JPanel implements
			TableCellRenderer {

		private final EvalInputAndStatusPanel panel;

		public SelectForAnalysisStatusImageRenderer(EvalInputAndStatusPanel panel) {
			this.panel = panel;
			setLayout(new BorderLayout());
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			if (isSelected) {
				setBackground(panel.itsTable.getSelectionBackground());
				setForeground(panel.itsTable.getSelectionForeground());
			} else {
				// Set the background and foreground color only if needed
				panel.setBackgroundColor(this, row, col);

				panel.setForegroundColor(this, row, col);
			}
			ImageIcon anImageIcon = null;
			// Status 4 shows Right.gif and status 5 shows Close.gif. Any other value shows no
			// icon.
			if (panel.itsTable.getModel().getValueAt(row, col).equals(
					new Integer(4))) {
				anImageIcon = new ImageIcon(
						panel.itsImageLoader.getResource("images/Right.gif"));
			} else if (panel.itsTable.getModel().getValueAt(row, col).equals(
					new Integer(5))) {
				anImageIcon = new ImageIcon(
						panel.itsImageLoader.getResource("images/Close.gif"));
			}
			
			// The text comes from column itsMuxColIndex + 2, whatever column is being rendered.
			String aLabelText = panel.itsTable.getModel()
					.getValueAt(row, panel.itsMuxColIndex + 2).toString();
     
			JLabel aLabel = new JLabel(aLabelText, anImageIcon, SwingConstants.LEFT);
			aLabel.setHorizontalTextPosition(SwingConstants.LEFT);
				

			if (isSelected) {
				aLabel.setBackground(panel.itsTable.getSelectionBackground());
				aLabel.setForeground(panel.itsTable.getSelectionForeground());
			} else {
				// Set the background and foreground color only if needed
				panel.setBackgroundColor(this, row, col);

				panel.setForegroundColor(this, row, col);
			}

			add(aLabel, BorderLayout.WEST);
			return this;
		}
	}

	/**
	 * Renderer for the multiplex status and the evaluation status that renders the status text
	 * for the status codes.
	 */
	static class EvalAndMuxStatusImageRenderer extends JPanel implements
			TableCellRenderer {
		private final EvalInputAndStatusPanel panel;

		public EvalAndMuxStatusImageRenderer(EvalInputAndStatusPanel panel) {
			this.panel = panel;
			setLayout(new BorderLayout());
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			if (isSelected) {
				setBackground(panel.itsTable.getSelectionBackground());
				setForeground(panel.itsTable.getSelectionForeground());
			} else {
				// Set the background and foreground color only if needed
				panel.setBackgroundColor(this, row, col);

				panel.setForegroundColor(this, row, col);
			}

			String aLabelText = "";
			// For the mux column, any non-zero status shows SEARCH_STATUS[6].
			if (col == panel.itsMuxColIndex) {
				if (!panel.itsTable.getModel().getValueAt(row, col).equals(
						new Integer(0)))
					aLabelText = IAppParameters.SEARCH_STATUS[6];
			} else {
				// For the analysis column, 3 maps to SEARCH_STATUS[7], and 1 or 2 map to
				// SEARCH_STATUS[8]. 0 and any other value show nothing.
				if (panel.itsTable.getModel().getValueAt(row, col).equals(
						new Integer(3))) {
					aLabelText = IAppParameters.SEARCH_STATUS[7];
				} else if (panel.itsTable.getModel().getValueAt(row, col).equals(
						new Integer(2))
						|| panel.itsTable.getModel().getValueAt(row, col)
								.equals(
										new Integer(1))) {
					aLabelText = IAppParameters.SEARCH_STATUS[8];
				} else if (panel.itsTable.getModel().getValueAt(row, col).equals(
						new Integer(0))) {
					aLabelText = "";
				}
			}

			JLabel aLabel = new JLabel(aLabelText, SwingConstants.CENTER);

			if (isSelected) {
				aLabel.setBackground(panel.itsTable.getSelectionBackground());
				aLabel.setForeground(panel.itsTable.getSelectionForeground());
			} else {
				// Set the background and foreground color only if needed
				panel.setBackgroundColor(this, row, col);

				panel.setForegroundColor(this, row, col);
			}

			add(aLabel, BorderLayout.CENTER);
			return this;
		}
	}

	/**
	 * Establishes a cell editor for sequences of the letters A/T/G/C.
	 */
	public static class InputTableCellEditor extends AbstractCellEditor
			implements TableCellEditor {
		JComponent itsInputField;
		int itsEditorRow;

		int itsEditorCol;

		private final EvalInputAndStatusPanel panel;

		/*
		 * Establishes the string editor.
		 */
		public InputTableCellEditor(EvalInputAndStatusPanel panel) {
			this.panel = panel;
			// Input is limited to ALLOWED_CHARS with the MIN_INPUT_CHAR and MAX_INPUT_CHAR bounds.
			// itsMinChar and itsMaxChar are not read here.
			itsInputField = new StringField(panel.ALLOWED_CHARS, MIN_INPUT_CHAR, MAX_INPUT_CHAR);

			// -1 until the first call to getTableCellEditorComponent records the cell.
			itsEditorRow = -1;
			itsEditorCol = -1;

		}

		/*
		 * Returns an input field for sequence entry; it is read-only once the row has an
		 * analysis status.
		 * 
		 * @param table the table passed in.
		 * 
		 * @param value the value passed in.
		 * 
		 * @param row the row passed in.
		 * 
		 * @param col the column passed in.
		 * 
		 * @return Component the input field.
		 */
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int col) {
			// A non-zero analysis status makes the field read-only.
			if (!panel.itsTable.getModel().getValueAt(row, panel.itsAnaysisColIndex).equals(
					new Integer(0))) {

				try {
					((StringField) itsInputField).setValue((String) value);
					((StringField) itsInputField).setEditable(false);

				} catch (Exception anException) {
					// do nothing
				}
			}
			try {
				// Row and column are remembered so stopCellEditing can write back to the right
				// cell.
				itsEditorRow = row;
				itsEditorCol = col;

				((StringField) itsInputField).setShowCaps(true);
				((StringField) itsInputField).setValue((String) value);
			} catch (Exception anException) {
				// do nothing
			}

			return itsInputField;
		}

		/*
		 * @return Object the text of the input field.
		 */
		public Object getCellEditorValue() {
			return ((StringField) itsInputField).getText();
		}

		public boolean stopCellEditing() {
			// The text is pushed into the table before the stop event fires, so listeners see the
			// new value.
			panel.getTable().setValueAt(
					((StringField) itsInputField).getText(), itsEditorRow,
					itsEditorCol);
			return super.stopCellEditing();
		}

	}

	// used to change foregrounds
	static class ForeGroundRenderer extends DefaultTableCellRenderer {
		private final EvalInputAndStatusPanel panel;

		public ForeGroundRenderer(EvalInputAndStatusPanel panel) {
			this.panel = panel;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			panel.setForegroundColor(c, row, column);

			return c;
		}
	}

}
