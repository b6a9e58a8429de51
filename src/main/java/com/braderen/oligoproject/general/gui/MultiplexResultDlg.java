/*
 * Wraps an OligoMultiplexViewPanel in a dialog with only OK and Help; callers add one row per
 * interacting pair and then call showDlg.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

/** Dialog listing the oligo pairs that interact in a multiplex evaluation. */
public class MultiplexResultDlg extends PAbstractDlg {

    protected OligoMultiplexViewPanel itsViewPanel;
    private String itsHelpIndex;
    protected int itsRowCount;

    public MultiplexResultDlg(TopFrame aParentFrame, int aType, String aHelpIndex, String aTitle) {
        super(aParentFrame, aTitle);
        itsHelpIndex = aHelpIndex;
        initializeComponents();
        // No input panel is passed; here the view panel only lists rows.
        itsViewPanel = new OligoMultiplexViewPanel(this, null);
        getContentPane().add(itsViewPanel, BorderLayout.CENTER);
        itsCancelBtn.setVisible(false);
        setLayout();
        setSize(760, 480);
    }

    public void addRow(String aAccNo1, String aAccNo2, String aType1, String aType2, String aBases1,
            String aBases2, boolean aSense1, boolean aSense2, float aDg, String aBond) {
        // The count lets showDlg decide whether to add the not-found row; every row goes in with
        // aInRange true, so no dG is painted red here.
        itsRowCount++;
        itsViewPanel.addRow(aAccNo1, aAccNo2, aType1, aType2, aBases1, aBases2, aSense1, aSense2, aDg, aBond, true);
    }

    /** Shows the rows, or a "not found" row when no pair forms a cross dimer. */
    public int showDlg() {
        if (itsRowCount == 0) {
            itsViewPanel.addNotFoundRow();
        }
        return super.showDlg();
    }

    protected void actions(ActionEvent aEvent) {
        // The base dialog handles every command first, Help included, and then Help also opens
        // this dialog's own help page.
        super.actions(aEvent);
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            new HelpDialog(itsParentFrame, itsHelpIndex).showHelp();
        }
    }
}
