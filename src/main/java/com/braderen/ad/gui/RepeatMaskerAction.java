/*
 * Opens a fixed web page through SiteLauncher when the action fires.
 */
package com.braderen.ad.gui;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class RepeatMaskerAction extends AbstractAction {

    private final PPTopFrame frame;

    RepeatMaskerAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        try {
            SiteLauncher.displaySite("http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
