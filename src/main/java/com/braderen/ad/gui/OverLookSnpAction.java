/*
 * Menu action that calls overLookSnp on the frame's feature manager, passing nothing and returning
 * nothing.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OverLookSnpAction extends AbstractAction {

    private final PPTopFrame frame;

    OverLookSnpAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsFeatureManager.overLookSnp();

    }
}
