/*
 * Menu action that calls the one-argument BLAST manager export with 100, unlike Export100Action's
 * two-argument call.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Export100SingleAction extends AbstractAction {

    private final PPTopFrame frame;

    Export100SingleAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.export(100);
    }
}
