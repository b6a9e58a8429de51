/*
 * Menu action that exports BLAST XML results through the frame's BLAST manager, passing 0 instead
 * of a numbered code.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportBlastXmlDefaultAction extends AbstractAction {

    private final PPTopFrame frame;

    ExportBlastXmlDefaultAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsBlastManager.exportBlastXMLResutls(0);
    }
}
