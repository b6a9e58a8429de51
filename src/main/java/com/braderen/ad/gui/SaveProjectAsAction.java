/*
 * Runs Save Project As only when the application reports itself activated; otherwise the frame
 * shows its demo message and nothing is saved.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveProjectAsAction extends AbstractAction {

    private final PPTopFrame frame;

    SaveProjectAsAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        if (frame.itsApp.isActivated()) {
            frame.itsProjectManager.saveAsProject();
        } else {
            frame.displayDemoMessage();
        }
    }
}
