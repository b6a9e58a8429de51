/*
 * Menu action that asks the frame's multiplex manager to delete, with no check of the selection
 * made here.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DeleteMultiplexAction extends AbstractAction {

    private final PPTopFrame frame;

    DeleteMultiplexAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        frame.itsMultiplexManager.delete();
    }
}
