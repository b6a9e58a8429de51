/*
 * Builds and shows a modal About dialog that names the application and its version, with an OK
 * button that closes it.
 */
package com.braderen.toolkit300.help;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The About box; it shows itself when built.
 */
public class AboutBox extends JDialog {

  public AboutBox(Frame owner, String title) {
    // Because the dialog is modal, the constructor itself blocks at setVisible until the dialog is
    // disposed, so new AboutBox(...) returns only after the user closes it.
    super(owner, title, true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JLabel label = new JLabel(PApplication.APP_NAME + " " + PApplication.VERSION, SwingConstants.CENTER);
    // Pads the text with 20 pixels above and below and 40 at each side.
    label.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
    JButton ok = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    getContentPane().add(label, BorderLayout.CENTER);
    getContentPane().add(ok, BorderLayout.SOUTH);
    // Pressing Enter presses OK.
    getRootPane().setDefaultButton(ok);
    // Packing first gives the dialog its size, which setLocationRelativeTo needs in order to
    // centre it on the owner.
    pack();
    setLocationRelativeTo(owner);
    setVisible(true);
  }
}
