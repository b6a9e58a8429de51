/*
 * Bottom bar of the main frame with three labels: a message on the left, a search-status label in
 * the middle that callers fill through its getter, and a mode icon with a tool tip on the right.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Status bar of the main frame: a message, the search status and the mode image. */
public class StatusBar extends JPanel {

    private JLabel itsStatusBarLbl = new JLabel();
    private JLabel itsSearchStatusBarLbl = new JLabel();
    private JLabel itsModeLbl = new JLabel();

    public StatusBar() {
        // a gap keeps the message apart from the search status beside it
        super(new BorderLayout(20, 0));
        add(itsStatusBarLbl, BorderLayout.WEST);
        add(itsSearchStatusBarLbl, BorderLayout.CENTER);
        add(itsModeLbl, BorderLayout.EAST);
    }

    public void setStatusBarLbl(String aText) {
        // TopFrame puts a tool bar button's tool tip here while the mouse is over the button and
        // the READY text after it leaves.
        itsStatusBarLbl.setText(aText);
    }

    public JLabel getSearchStatusBarLbl() {
        // The label itself is returned, so callers set its text or icon directly.
        return itsSearchStatusBarLbl;
    }

    public void setModeImage(ImageIcon aImage, String aToolTip) {
        itsModeLbl.setIcon(aImage);
        itsModeLbl.setToolTipText(aToolTip);
    }
}
