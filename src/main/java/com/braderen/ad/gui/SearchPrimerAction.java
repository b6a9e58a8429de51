/*
 * Menu action that starts a primer search through the frame's primer manager, passing no
 * arguments.
 */
package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SearchPrimerAction extends AbstractAction {

    private final PPTopFrame frame;

    SearchPrimerAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.itsPrimerManager.search();
    }
}
