/*
 * Builds a one-column panel with the question label and, when asked, two grouped radio buttons;
 * the confirmation that shows it then reads isDeletSelectedSNP to learn the scope of the deletion.
 */
package com.braderen.oligoproject.snp.gui;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Content of the delete-mutations confirmation: delete the selected mutation only, or all
 * mutations of the selected sequences.
 */
public class SNPDeletePanel extends JPanel {

    private JRadioButton itsSelectedSNPRBtn;
    private JRadioButton itsAllSNPRBtn;

    public SNPDeletePanel(boolean showSelectedOnlyOption, boolean isS2TGroupSelected) {
        super(new GridLayout(0, 1));
        itsSelectedSNPRBtn = new JRadioButton("Delete selected mutation only");
        // Delete-all starts selected, so when the radio buttons are not shown, isDeletSelectedSNP
        // returns false and the answer means all mutations.
        itsAllSNPRBtn = new JRadioButton("Delete all mutations", true);
        ButtonGroup group = new ButtonGroup();
        group.add(itsSelectedSNPRBtn);
        group.add(itsAllSNPRBtn);
        add(new JLabel("Delete mutations of the selected sequences?"));
        if (showSelectedOnlyOption) {
            add(itsSelectedSNPRBtn);
            add(itsAllSNPRBtn);
        }
    }

    public boolean isDeletSelectedSNP() {
        return itsSelectedSNPRBtn.isSelected();
    }
}
