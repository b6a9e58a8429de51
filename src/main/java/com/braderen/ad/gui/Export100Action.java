/*
 * Menu action that calls the BLAST manager export with 100 and a second argument of 0.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Export100Action extends AbstractAction {

    private final PPTopFrame frame;

    Export100Action(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.export(100, 0);
    }
}
