/*
 * Window listener for the advanced flex-tag dialog: closing the window runs the dialog's
 * closeDialog, and opening it puts focus in itsHairpin3EndDGlimTextFld.
 */
package com.braderen.ad.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancedDialogWindowAdapter extends WindowAdapter
{   private final AddFlexTagDlg.AdvancedFlexTagDlg dialog;

    AdvancedDialogWindowAdapter(AddFlexTagDlg.AdvancedFlexTagDlg paramAdvancedDiag)
    {
        this.dialog = paramAdvancedDiag;
    }

    public void windowClosing(WindowEvent e)
    {
        dialog.closeDialog();
    }

    public void windowOpened(WindowEvent e) {
		dialog.itsHairpin3EndDGlimTextFld.requestFocus();
	}

}
