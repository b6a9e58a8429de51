/*
 * Extends the BLAST result view with two more labelled fields, the mutant bases and the position.
 * They are appended after the detail button on the top row that BlastPanel built, and callers fill
 * them through the two setters.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.JTextField;

/**
 * BLAST result tab for a mutation row: adds the mutant base and position to the BLAST panel.
 */
public class MutantBlastPanel extends BlastPanel {

    private JTextField itsMutantBaseTxtField;
    private JTextField itsMutantPositionTxtField;

    public MutantBlastPanel(PDefaultTableModel model, TopFrame topFrame) {
        super(model);
        // Runs after the BlastPanel constructor, so these fields follow the accession field and
        // the detail button.
        itsMutantBaseTxtField = addField(itsTopPanel, MenuBundle.getValue("MUT_BASE_LBL"), 6);
        itsMutantPositionTxtField = addField(itsTopPanel, MenuBundle.getValue("POS_LBL"), 6);
    }

    public void setMutantBaseText(String bases) {
        itsMutantBaseTxtField.setText(bases);
    }

    public void setMutantPositionText(String position) {
        itsMutantPositionTxtField.setText(position);
    }
}
