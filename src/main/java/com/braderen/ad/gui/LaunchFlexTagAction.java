/*
 * Menu action that has the frame's FlexTag manager open its tag dialog every time the action
 * fires.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LaunchFlexTagAction extends AbstractAction {

    private final PPTopFrame frame;

    LaunchFlexTagAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsFlexTagManager.launchTagDlg();
    }
}
