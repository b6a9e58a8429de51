package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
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
    protected JPanel itsTopPanel;

    public SnpPanel(PDefaultTableModel model) {
        super(model);
        itsAccessionNoTxtField = new JTextField(12);
        itsAccessionNoTxtField.setEditable(false);
        itsMutantBaseTxtField = new JTextField(6);
        itsMutantBaseTxtField.setEditable(false);
        itsSnpPositionTxtField = new JTextField(6);
        itsSnpPositionTxtField.setEditable(false);
        itsTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsTopPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        itsTopPanel.add(itsAccessionNoTxtField);
        itsTopPanel.add(new JLabel("Mutant Base:"));
        itsTopPanel.add(itsMutantBaseTxtField);
        itsTopPanel.add(new JLabel("Position:"));
        itsTopPanel.add(itsSnpPositionTxtField);
        setLayout(new BorderLayout());
        add(itsTopPanel, BorderLayout.NORTH);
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
