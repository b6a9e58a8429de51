/*
 * Lays out three text fields above a scrolled table of the given model, using the table and model
 * kept by ViewPanel. Callers fill the fields for the chosen mutation, select rows by their status
 * cell, and enable or label the table.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Other-mutations half of the mutation tab: the non-SNP mutations of the selected sequence.
 */
public class PPlexMutantPanel extends ViewPanel {

    private JTextField itsAccessionNoTxtField;
    private JTextField itsMutantBaseTxtField;
    private JTextField itsMutantPosTxtField;

    public PPlexMutantPanel(PPTopFrame topFrame, PDefaultTableModel model) {
        super(model);
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsAccessionNoTxtField = addField(topPanel, MenuBundle.getValue("ACCESSIONNUMBER_LABEL"), 12);
        itsMutantBaseTxtField = addField(topPanel, MenuBundle.getValue("MUT_BASE_LBL"), 6);
        itsMutantPosTxtField = addField(topPanel, MenuBundle.getValue("POS_LBL"), 6);
        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    public void setMutantBaseTxtFieldStr(String bases) {
        itsMutantBaseTxtField.setText(bases);
    }

    public void setMutantPosTxtFieldStr(String position) {
        itsMutantPosTxtField.setText(position);
    }

    /**
     * Shows the bases and start position of the mutation in the given row.
     */
    public void setSnpPosAndBase(int row, String bases, int startPos) {
        itsMutantBaseTxtField.setText(bases);
        itsMutantPosTxtField.setText("" + startPos);
        // A row past the end only fills the fields and leaves the selection as it was.
        if (row < itsTable.getRowCount()) {
            itsTable.setRowSelectionInterval(row, row);
        }
    }

    /**
     * Selects the rows of the mutations chosen for design (status cell, column 4).
     */
    public void updateRowBtnSelection() {
        // Cleared first so rows no longer marked lose their selection; the test is equals on the
        // string, so a cell of another type or with other letter case never matches.
        itsTable.clearSelection();
        for (int i = 0; i < itsTableModel.getRowCount(); i++) {
            if ("Selected".equals(itsTableModel.getValueAt(i, 4))) {
                itsTable.addRowSelectionInterval(i, i);
            }
        }
    }

    /**
     * Enables the table while it has rows.
     */
    public void setEnabled() {
        // An empty table is disabled, and it is enabled again only when this is called after rows
        // arrive.
        itsTable.setEnabled(itsTable.getRowCount() > 0);
    }

    public void setAccessionNumber(String accNo) {
        itsAccessionNoTxtField.setText(accNo);
    }

    /**
     * The accession number becomes the tooltip of the table.
     */
    public void setToolTip(String accNo) {
        itsTable.setToolTipText(accNo);
    }
}
