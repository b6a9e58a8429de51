/*
 * Opens a new preferences dialog for the frame each time it fires; because the dialog is set to
 * dispose on close, each one is released when closed instead of being hidden.
 */
package com.braderen.ad.gui;

import com.braderen.pp.multiplexing.gui.PreferencesDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

class PreferencesAction extends AbstractAction {

    private final PPTopFrame frame;

    PreferencesAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        PreferencesDlg p = new PreferencesDlg(frame);
        p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        p.showDlg();
    }
}
