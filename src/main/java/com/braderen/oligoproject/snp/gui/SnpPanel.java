/*
 * Lays out the mutation view as a left-aligned top row of labelled text fields above the inherited
 * table, which sits in a scroll pane. Subclasses append their buttons to itsTopPanel after this
 * constructor returns, so the buttons follow the three fields in the row. Callers fill the fields
 * through the setters and read them through the getters.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Mutation (SNP) tab: the mutations of the selected sequence, with the accession number and the
 * base and position of the selected mutation.
 */
public class SnpPanel extends ViewPanel {

    protected JTextField itsAccessionNoTxtField;
    protected JTextField itsMutantBaseTxtField;
    protected JTextField itsSnpPositionTxtField;
    /**
     * Shared with subclasses, which append controls to it; FlowLayout.LEFT keeps the row
     * left-aligned and wraps it onto further lines when it is too wide.
     */
    protected JPanel itsTopPanel;

    public SnpPanel(PDefaultTableModel model) {
        super(model);
        itsTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsAccessionNoTxtField = addField(itsTopPanel, MenuBundle.getValue("ACCESSIONNUMBER_LABEL"), 12);
        itsMutantBaseTxtField = addField(itsTopPanel, MenuBundle.getValue("MUT_BASE_LBL"), 6);
        itsSnpPositionTxtField = addField(itsTopPanel, MenuBundle.getValue("POS_LBL"), 6);
        setLayout(new BorderLayout());
        add(itsTopPanel, BorderLayout.NORTH);
        // itsTable comes from ViewPanel, built from the model passed to super; the scroll pane
        // gives it a column header and scrolling.
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    public JTextField getMutantBaseTxtField() {
        return itsMutantBaseTxtField;
    }

    public JTextField getSnpPositionTxtField() {
        return itsSnpPositionTxtField;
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
