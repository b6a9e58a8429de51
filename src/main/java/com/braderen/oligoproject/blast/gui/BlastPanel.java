/*
 * Lays out a BLAST result view with a left-aligned top row above the scrolling table that
 * ViewPanel builds from the given model. The top row holds a labelled accession number field and
 * the detail button. Callers fill the field through setAccessionNumber. They give the button its
 * behaviour through getBlastDetailBtn, because it is created with neither text nor action.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * BLAST result tab: the BLAST status rows of the selected sequence, its accession number and the
 * cross homology (BLAST detail) button.
 */
public class BlastPanel extends ViewPanel {

    protected JTextField itsAccessionNoTxtField;
    protected JButton itsBlastDetailBtn;
    /**
     * Protected so that MutantBlastPanel can append its own fields to this same row after this
     * constructor has run.
     */
    protected JPanel itsTopPanel;

    public BlastPanel(PDefaultTableModel model) {
        super(model);
        itsBlastDetailBtn = new JButton();
        itsTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        itsAccessionNoTxtField = addField(itsTopPanel, MenuBundle.getValue("ACCESSIONNUMBER_LABEL"), 12);
        itsTopPanel.add(itsBlastDetailBtn);
        setLayout(new BorderLayout());
        add(itsTopPanel, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }

    public JButton getBlastDetailBtn() {
        return itsBlastDetailBtn;
    }

    public void setAccessionNumber(String accNo) {
        itsAccessionNoTxtField.setText(accNo);
    }
}
