/*
 * Menu action that exports BLAST XML results through the frame's BLAST manager, passing the fixed
 * code 101.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportBlastXml101Action extends AbstractAction {

    private final PPTopFrame frame;

    ExportBlastXml101Action(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.exportBlastXMLResutls(101);
    }
}
