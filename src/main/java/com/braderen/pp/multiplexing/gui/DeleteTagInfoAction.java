/*
 * Popup menu action that asks the panel's top frame, cast to PPTopFrame, to delete tag
 * information; the frame must be set and must be a PPTopFrame.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteTagInfoAction extends AbstractAction {
    private final PPMuxOligoPanel outer;

    DeleteTagInfoAction(PPMuxOligoPanel outer, String label) {
        super(label);
        this.outer = outer;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ((PPTopFrame) outer.itsTopFrame).deleteTagInfo();
    }
}
