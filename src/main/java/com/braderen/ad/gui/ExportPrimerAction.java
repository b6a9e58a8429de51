/*
 * Menu action that delegates primer export to the frame's primer manager, with no arguments and no
 * checks made here.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExportPrimerAction extends AbstractAction {

    private final PPTopFrame frame;

    ExportPrimerAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsPrimerManager.export();
    }
}
