/*
 * A file chooser whose accessory button returns to the folder it was created with; the button's
 * text and tooltip stay empty until the two setters give them.
 */
package com.braderen.toolkit300.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;

/**
 * A file chooser with a home button that leads back to the folder it opened in, the
 * application's folder.
 */
public class PFileChooser extends JFileChooser {

  private final JButton itsHomeButton = new JButton();

  public PFileChooser(File currentDirectory) {
    super(currentDirectory);
    itsHomeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Goes back to the constructor's folder, which the listener captured, not to wherever the
        // user has moved since.
        setCurrentDirectory(currentDirectory);
      }
    });
    // The accessory is shown beside the file list.
    setAccessory(itsHomeButton);
  }

  public void setHomeButtonToolTip(String toolTip) {
    itsHomeButton.setToolTipText(toolTip);
  }

  public void setHomeButtonText(String text) {
    itsHomeButton.setText(text);
  }
}
