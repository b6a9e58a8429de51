/*
 * Menu action that hands the copy of the probe sequence to the frame's probe manager whenever the
 * action fires.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CopyProbeSeqAction extends AbstractAction {

    private final PPTopFrame frame;

    CopyProbeSeqAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        frame.itsProbeManager.copyProbeSeq();
    }
}
