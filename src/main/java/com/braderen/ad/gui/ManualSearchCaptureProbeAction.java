/*
 * Menu action that starts a manual capture probe search through the frame's capture probe manager,
 * passing no arguments or state.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ManualSearchCaptureProbeAction extends AbstractAction {

    private final PPTopFrame frame;

    ManualSearchCaptureProbeAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsCaptureProbeManager.manualSearch();
    }
}
