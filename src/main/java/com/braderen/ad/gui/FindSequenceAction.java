/*
 * Menu action that forwards to the frame's own findSequence method, adding no logic of its own.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FindSequenceAction extends AbstractAction {

    private final PPTopFrame frame;

    FindSequenceAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        frame.findSequence();
    }
}
