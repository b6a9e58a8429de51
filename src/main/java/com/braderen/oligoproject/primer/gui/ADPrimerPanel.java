/*
 * Extends the primer result panel with an accession field and, when requested, mutant base and
 * position fields in its top row. It also lets the caller hide the relative position column.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.JTextField;

/**
 * Primer result tab of the application: adds the accession number and, for mutation flanking
 * primers, the mutant base and position.
 */
public class ADPrimerPanel extends PrimerPanel {

    private JTextField itsAccessionNoTxtField;
    private JTextField itsMutantBaseTxtField;
    private JTextField itsMutantPosTxtField;

    public ADPrimerPanel(PDefaultTableModel model, boolean isShowMutantInfo) {
        super(model);
        itsAccessionNoTxtField = addField(itsTopPanel, MenuBundle.getValue("ACCESSIONNUMBER_LABEL"), 12);
        itsMutantBaseTxtField = addField(isShowMutantInfo ? itsTopPanel : null, MenuBundle.getValue("MUT_BASE_LBL"), 6);
        itsMutantPosTxtField = addField(isShowMutantInfo ? itsTopPanel : null, MenuBundle.getValue("POS_LBL"), 6);
    }

    // a new sequence: the mutation fields wait for load(int) of its selected mutation
    public void setAccessionNumber(String accNo) {
        itsAccessionNoTxtField.setText(accNo);
        // Clearing the mutation fields keeps the previous sequence's mutant base and position from
        // showing beside the new accession.
        itsMutantBaseTxtField.setText("");
        itsMutantPosTxtField.setText("");
    }

    /**
     * The accession number becomes the tooltip of the table.
     */
    public void setToolTip(String accNo) {
        itsTable.setToolTipText(accNo);
    }

    public void setMutantBaseTxtFldStr(String bases) {
        itsMutantBaseTxtField.setText(bases);
    }

    public void setMutantPosTxtFldStr(String position) {
        itsMutantPosTxtField.setText(position);
    }

    /**
     * Hides the relative position column: positions are shown on the whole sequence.
     */
    public void hideColumn() {
        String relative = MenuBundle.getValue("RELATIVE");
        // Only the first column whose header equals the RELATIVE label is removed. The loop
        // returns at once because removing a column shifts later view indices. removeColumn takes
        // the column out of the view's column model only, so table model indices stay as they
        // were.
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            if (relative.equals(String.valueOf(itsTable.getColumnModel().getColumn(i).getHeaderValue()))) {
                itsTable.removeColumn(itsTable.getColumnModel().getColumn(i));
                return;
            }
        }
    }
}
