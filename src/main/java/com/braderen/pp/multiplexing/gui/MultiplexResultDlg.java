package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Dialog listing the cross-dimers found between the primers of a multiplexed set.
 */
public class MultiplexResultDlg extends PAbstractDlg {

    private OligoMultiplexViewPanel itsViewPanel;
    private int itsRowCount;

    public MultiplexResultDlg(TopFrame parentFrame, String title, String setName) {
        super(parentFrame, title);
        initializeComponents();
        itsViewPanel = new OligoMultiplexViewPanel(this, null);
        itsViewPanel.setAccessionNumber(setName);
        getContentPane().add(itsViewPanel, BorderLayout.CENTER);
        itsCancelBtn.setVisible(false);
        setLayout();
        setSize(760, 480);
    }

    // rows come from the analysis thread; they are added on the event thread
    public void addRow(String accNo1, String accNo2, String oligoType1, String oligoType2, String bases1,
                       String bases2, boolean isSense1, boolean isSense2, float deltaG, String bondString) {
        itsRowCount++;
        SwingUtilities.invokeLater(() -> itsViewPanel.addRow(accNo1, accNo2, oligoType1, oligoType2, bases1, bases2,
                isSense1, isSense2, deltaG, bondString, true));
    }

    /** Shows the rows, or a "not found" row when no primers of the set form a cross dimer. */
    public int showDlg() {
        if (itsRowCount == 0) {
            itsViewPanel.addNotFoundRow();
        }
        return super.showDlg();
    }

    protected void actions(ActionEvent event) {
        super.actions(event);
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            new HelpDialog(itsParentFrame, FileBundle.getValue("MULTIPLEX_HELP_FILE")).showHelp();
        }
    }
}
