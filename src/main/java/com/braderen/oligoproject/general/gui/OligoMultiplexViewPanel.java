package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;

/**
 * Panel of an evaluation dialog listing the oligo pairs that interact in the multiplex: one row
 * per cross dimer, its dG red when it is more stable than the limit, and the drawing of the dimer
 * of the chosen row below.
 */
public class OligoMultiplexViewPanel extends JPanel {

    // the shown columns, then the drawing and whether the dG lies within the limit
    private static final int DG_COL = 6;
    private static final int DRAWING_COL = 7;
    private static final int IN_RANGE_COL = 8;

    private PDefaultTableModel itsModel;
    private JTable itsTable;
    private JTextField itsAccNoTxtField = new JTextField(16);
    private JLabel itsErrorLbl = new JLabel(" ");
    private JTextArea itsDrawingArea = new JTextArea(4, 40);

    public OligoMultiplexViewPanel(JDialog aOwner, EvalInputAndStatusPanel aInputPanel) {
        super(new BorderLayout());
        Vector cols = new Vector();
        for (String key : new String[] {"ACCESSION_LBL", "OLIGO_TYPE_COL", "BASES", "ACCESSION_LBL", "OLIGO_TYPE_COL",
            "BASES", "CROSSDIMERDG"}) {
            cols.add(MenuBundle.getValue(key));
        }
        itsModel = new PDefaultTableModel(new Vector(), cols);
        itsTable = new JTable(itsModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTable.getColumnModel().getColumn(DG_COL).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aSelected,
                    boolean aFocus, int aRow, int aColumn) {
                Component c = super.getTableCellRendererComponent(aTable, aValue, aSelected, aFocus, aRow, aColumn);
                Vector row = (Vector) itsModel.getDataVector().get(aRow);
                c.setForeground(row.size() > IN_RANGE_COL && Boolean.FALSE.equals(row.get(IN_RANGE_COL))
                        ? GUIConstants.ERROR_COLOR : aTable.getForeground());
                return c;
            }
        });
        itsTable.getSelectionModel().addListSelectionListener(e -> {
            int row = itsTable.getSelectedRow();
            Vector cells = row < 0 ? new Vector() : (Vector) itsModel.getDataVector().get(row);
            itsDrawingArea.setText(cells.size() > DRAWING_COL ? (String) cells.get(DRAWING_COL) : "");
        });
        itsAccNoTxtField.setEditable(false);
        itsDrawingArea.setEditable(false);
        itsDrawingArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        top.add(itsAccNoTxtField);
        itsErrorLbl.setForeground(GUIConstants.ERROR_COLOR);
        add(top, BorderLayout.NORTH);
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(itsTable),
                new JScrollPane(itsDrawingArea));
        splitPane.setResizeWeight(0.8);
        add(splitPane, BorderLayout.CENTER);
        add(itsErrorLbl, BorderLayout.SOUTH);
    }

    public void clearTableData() {
        itsModel.deleteAllRows();
        itsDrawingArea.setText("");
    }

    public void setAccessionNumber(String aAccNo) {
        itsAccNoTxtField.setText(aAccNo);
    }

    public void setError(String aError) {
        itsErrorLbl.setText(aError == null || aError.length() == 0 ? " " : aError);
    }

    // aInRange: the dG lies between the limit and 0, so the dimer is tolerated in the set
    public void addRow(String aAccNo1, String aAccNo2, String aType1, String aType2, String aBases1, String aBases2,
            boolean aSense1, boolean aSense2, float aDg, String aBond, boolean aInRange) {
        add(new Vector(Arrays.asList(aAccNo1, strand(aType1, aSense1), aBases1, aAccNo2, strand(aType2, aSense2), aBases2,
                d.a(aDg), aBond, Boolean.valueOf(aInRange))));
    }

    // a row with its hidden cells (addRow would cut them)
    private void add(Vector aRow) {
        itsModel.getDataVector().add(aRow);
        itsModel.fireTableRowsInserted(itsModel.getRowCount() - 1, itsModel.getRowCount() - 1);
    }

    private static String strand(String aType, boolean aSense) {
        return aType + " (" + MenuBundle.getValue(aSense ? "STRUCT_SENSE" : "STRUCT_ANTISENSE") + ")";
    }

    // the oligos of the sequence form no cross dimer
    public void addNotFoundRow() {
        add(new Vector(Arrays.asList(MenuBundle.getValue("NO_CROSS_DIMER_ROW"), "", "", "", "", "", "")));
    }
}
