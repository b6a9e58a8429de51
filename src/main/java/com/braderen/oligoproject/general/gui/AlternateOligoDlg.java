/*
 * Shows a single-selection table of alternate oligos and, after showDialog returns, tells which
 * model row was picked and the rating in its first column.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

/** Dialog listing the alternate oligos of a sequence; the user picks one. */
public class AlternateOligoDlg extends PAbstractDlg {

    private JTable itsTable;
    private String itsHelpIndex;

    // the rows of aTableModel, best first, rating in column 0; the first row starts selected
    public AlternateOligoDlg(TopFrame aParentFrame, String aTitle, PDefaultTableModel aTableModel,
            AbstractManager aManager, String aHelpIndex, String aHelpIndexIntr, boolean aFlag, int aType) {
        super(aParentFrame, aTitle);
        itsHelpIndex = aHelpIndex;
        initializeComponents();
        itsTable = new JTable(aTableModel);
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // An empty model has no row 0, and setRowSelectionInterval would reject it.
        if (aTableModel.getRowCount() > 0) {
            itsTable.setRowSelectionInterval(0, 0);
        }
        JScrollPane pane = new JScrollPane(itsTable);
        pane.setPreferredSize(new Dimension(900, 260));
        getContentPane().add(pane, BorderLayout.CENTER);
        setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
        pack();
    }

    protected void actions(ActionEvent aEvent) {
        if (MenuBundle.getValue("DIALOG_BUTTON_HELP").equals(aEvent.getActionCommand())) {
            new HelpDialog(itsParentFrame, itsHelpIndex).showHelp();
        } else if (itsTable.getSelectedRow() >= 0) {
            super.actions(aEvent);
        }
    }

    public JTable getTable() {
        return itsTable;
    }

    // 0 when an oligo was chosen
    public int showDialog() {
        return showDlg();
    }

    // the chosen row of the model
    public int getSelectedRow() {
        // Maps the selected view row to the model, so the index stays right if a sorter reorders
        // the table.
        return itsTable.convertRowIndexToModel(itsTable.getSelectedRow());
    }

    // the rating (column 0) of the chosen row
    public float getRatingLvl() {
        // String.valueOf lets column 0 hold either a number or its text, e.g. "0.85" gives 0.85f;
        // text that is not a number throws NumberFormatException.
        return Float.parseFloat(String.valueOf(itsTable.getModel().getValueAt(getSelectedRow(), 0)));
    }
}
