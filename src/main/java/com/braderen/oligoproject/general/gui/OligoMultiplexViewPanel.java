/*
 * Shows cross-dimer rows in a seven-column table and, below it, the drawing of the selected row's
 * dimer in a monospaced text area. Two lists run parallel to the table rows: one holds the
 * in-range flag the renderer reads, the other the drawing the selection listener shows. addRow,
 * addNotFoundRow and clearTableData change both lists together with the model, so index i always
 * means row i. The owner fills the accession field and the status label through setAccessionNumber
 * and setError.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;

/**
 * Panel of an evaluation dialog listing the oligo pairs that interact in the multiplex: one row per
 * cross dimer, its dG in red when outside the limit, and the drawing of the selected row's dimer.
 */
public class OligoMultiplexViewPanel extends JPanel {

    private PDefaultTableModel itsTableModel;
    private JTable itsTable;
    // out-of-range flag and drawing of each row
    private List itsInRangeList = new ArrayList();
    private List itsBondList = new ArrayList();
    private JTextField itsAccNoTxtFld = new JTextField(20);
    private JLabel itsErrorLabel = new JLabel(" ");
    private JTextArea itsBondTxtArea = new JTextArea(6, 40);

    public OligoMultiplexViewPanel(JDialog aOwner, EvalInputAndStatusPanel aInputPanel) {
        Vector columnNames = new Vector();
        columnNames.add(MenuBundle.getValue("ACCESSION_LBL"));
        // Each label appears twice, one column for each oligo of the pair.
        columnNames.add(MenuBundle.getValue("ACCESSION_LBL"));
        columnNames.add(MenuBundle.getValue("MUX_VIEW_TYPE_COL"));
        columnNames.add(MenuBundle.getValue("MUX_VIEW_TYPE_COL"));
        columnNames.add(MenuBundle.getValue("BASES"));
        columnNames.add(MenuBundle.getValue("BASES"));
        columnNames.add(MenuBundle.getValue("CROSSDIMERDG") + " (" + MenuBundle.getValue("KCAL_LBL1") + ")");
        itsTableModel = new PDefaultTableModel(new Vector(), columnNames);
        itsTable = new JTable(itsTableModel);
        // With columns fixed in place, column 6 in the renderer is always the dG column.
        itsTable.getTableHeader().setReorderingAllowed(false);
        itsTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aSelected,
                    boolean aFocus, int aRow, int aColumn) {
                Component c = super.getTableCellRendererComponent(aTable, aValue, aSelected, aFocus, aRow, aColumn);
                // The size check covers a row that reached the model without a flag; such a row is
                // drawn as in range.
                boolean isOutOfRange = aColumn == 6 && aRow < itsInRangeList.size()
                        && !((Boolean) itsInRangeList.get(aRow)).booleanValue();
                // One renderer component paints every cell, so the colour is set on each call;
                // otherwise the red of a dG cell would carry into the cells painted after it.
                // Out-of-range red wins even on a selected row.
                c.setForeground(isOutOfRange ? GUIConstants.ERROR_COLOR : aSelected ? aTable.getSelectionForeground() : Color.black);
                return c;
            }
        });
        itsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent aEvent) {
                int row = itsTable.getSelectedRow();
                // A cleared selection gives -1, which empties the drawing; no sorter is set here,
                // so the view row indexes the lists directly.
                itsBondTxtArea.setText(row < 0 || row >= itsBondList.size() ? "" : (String) itsBondList.get(row));
            }
        });
        itsAccNoTxtFld.setEditable(false);
        itsBondTxtArea.setEditable(false);
        // A fixed-width font keeps the lines of the drawing aligned character by character.
        itsBondTxtArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        topPanel.add(itsAccNoTxtFld);
        JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.add(new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " "), BorderLayout.WEST);
        statusPanel.add(itsErrorLabel, BorderLayout.CENTER);
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(topPanel, BorderLayout.NORTH);
        northPanel.add(statusPanel, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(northPanel, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
        add(new JScrollPane(itsBondTxtArea), BorderLayout.SOUTH);
    }

    public void clearTableData() {
        itsTableModel.deleteAllRows();
        itsInRangeList.clear();
        itsBondList.clear();
        // Cleared directly as well, so no drawing of a removed row stays on screen.
        itsBondTxtArea.setText("");
    }

    public void setAccessionNumber(String aAccNo) {
        itsAccNoTxtFld.setText(aAccNo);
    }

    public void setError(String aError) {
        itsErrorLabel.setText(aError);
    }

    // aInRange false shows the dG in red; the sense flags are not shown
    public void addRow(String aAccNo1, String aAccNo2, String aType1, String aType2, String aBases1, String aBases2,
            boolean aSense1, boolean aSense2, float aDg, String aBond, boolean aInRange) {
        // The flag and drawing are appended before the row, so they are already in place when the
        // model announces the new row and the table paints or selects it.
        itsInRangeList.add(Boolean.valueOf(aInRange));
        itsBondList.add(aBond);
        itsTableModel.addRow(new Object[] {aAccNo1, aAccNo2, aType1, aType2, aBases1, aBases2, GeneralUtility.formatValue(aDg)});
    }

    public void addNotFoundRow() {
        // TRUE keeps the not-found row black, and its empty drawing clears the area when the row
        // is selected.
        itsInRangeList.add(Boolean.TRUE);
        itsBondList.add("");
        itsTableModel.addRow(new Object[] {MenuBundle.getValue("MUX_VIEW_NOT_FOUND"), "", "", "", "", "", ""});
    }
}
