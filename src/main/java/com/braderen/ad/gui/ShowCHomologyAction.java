/*
 * Asks the BLAST manager to show C homology, which exists only on ADBlastManager, so the frame's
 * manager must be of that type or the cast throws.
 */
package com.braderen.ad.gui;

import com.braderen.ad.manager.ADBlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ShowCHomologyAction extends AbstractAction {

    private final PPTopFrame frame;

    ShowCHomologyAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        ((ADBlastManager) frame.itsBlastManager).showCHomology();
    }
}
