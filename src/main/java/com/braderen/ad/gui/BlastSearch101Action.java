/*
 * Menu action that, when fired, asks the frame's BLAST manager to run a search using the fixed
 * code 101.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastSearch101Action extends AbstractAction {

    private final PPTopFrame frame;

    BlastSearch101Action(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.blastSearch(101);
    }
}
