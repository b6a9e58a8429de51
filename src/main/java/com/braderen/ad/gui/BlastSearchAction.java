/*
 * Menu action that calls the frame's BLAST manager search with no code argument, unlike the
 * numbered BlastSearch actions.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastSearchAction extends AbstractAction {

    private final PPTopFrame frame;

    BlastSearchAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.search();
    }
}
