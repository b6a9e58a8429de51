/*
 * Lays out a result view around ViewPanel's table and popup menu. The top row has a left part that
 * subclasses fill with fields and a right part with the alternate and secondary structure buttons.
 * The table sits in the middle and the error line at the bottom. The buttons are created without
 * text and handed out through getters.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Primer result tab: the best primer pair and product of the selected sequence, the alternate
 * primers and secondary structure buttons, the search error line and a copy popup whose first two
 * items copy the sense and antisense primer.
 */
public class PrimerPanel extends ViewPanel {

    protected JButton itsAlternateBtn;
    protected JButton itsSecStructBtn;
    protected JLabel itsErrorLbl;
    protected JPanel itsTopPanel;

    public PrimerPanel(PDefaultTableModel model) {
        super(model);
        itsAlternateBtn = new JButton();
        itsSecStructBtn = new JButton();
        // A single space rather than empty text gives the label a height, so the table does not
        // shift when an error is shown.
        itsErrorLbl = new JLabel(" ");
        itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER")));
        itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER")));
        // Attaching the popup to the table makes it open on the table's own popup trigger.
        itsTable.setComponentPopupMenu(itsPopupMenu);
        itsTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsAlternateBtn);
        btnPanel.add(itsSecStructBtn);
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(itsTopPanel, BorderLayout.WEST);
        northPanel.add(btnPanel, BorderLayout.EAST);
        setLayout(new BorderLayout());
        add(northPanel, BorderLayout.NORTH);
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
        add(itsErrorLbl, BorderLayout.SOUTH);
    }

    public JButton getAlternateBtn() {
        return itsAlternateBtn;
    }

    public JButton getSecStructBtn() {
        return itsSecStructBtn;
    }

    /**
     * Shows the search error (or warning) of the selected sequence under the table.
     */
    public void setError(String error) {
        itsErrorLbl.setText(error);
    }
}
