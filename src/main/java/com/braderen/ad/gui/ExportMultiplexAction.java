/*
 * Menu action that delegates multiplex export to the frame's multiplex manager, with no arguments
 * and no checks made here.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExportMultiplexAction extends AbstractAction {

    private final PPTopFrame frame;

    ExportMultiplexAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsMultiplexManager.export();
    }
}
