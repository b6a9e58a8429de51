/*
 * Menu action that starts a capture probe search through the frame's capture probe manager,
 * passing no arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SearchCaptureProbeAction extends AbstractAction {

    private final PPTopFrame frame;

    SearchCaptureProbeAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsCaptureProbeManager.search();
    }
}
