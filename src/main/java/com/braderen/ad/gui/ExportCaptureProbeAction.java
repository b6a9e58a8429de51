/*
 * Menu action that delegates capture probe export to the frame's capture probe manager, with no
 * arguments and no checks made here.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExportCaptureProbeAction extends AbstractAction {

    private final PPTopFrame frame;

    ExportCaptureProbeAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsCaptureProbeManager.export();
    }
}
