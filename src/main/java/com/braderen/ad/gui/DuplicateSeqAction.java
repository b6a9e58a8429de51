/*
 * Menu action that, whenever it fires, has the frame's sequence manager duplicate a sequence,
 * passing no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DuplicateSeqAction extends AbstractAction {

    private final PPTopFrame frame;

    DuplicateSeqAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        frame.itsSeqManager.duplicateSeq();
    }
}
