/*
 * Builds the Help menu. When asked, it adds a tutorial item that opens the tutorial address in the
 * browser through SiteLauncher. It also records whether a help contents item is wanted, for the
 * frame to read.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The Help menu: help contents, and optionally the online tutorial.
 */
public class HelpMenu extends JMenu {

  private final boolean itsShowContents;

  public HelpMenu(Frame owner, String text, boolean showContents) {
    super(text);
    itsShowContents = showContents;
  }

  public HelpMenu(Frame owner, String text, boolean showContents, URL tourURL, String tourImage,
      boolean showTutorial, String tutorialLabel) {
    this(owner, text, showContents);
    // Without showTutorial the menu starts empty.
    if (showTutorial) {
      JMenuItem tutorial = new JMenuItem(new AbstractAction(tutorialLabel) {
        public void actionPerformed(ActionEvent event) {
          SiteLauncher.displaySite(tourURL.toString());
        }
      });
      // tourImage is a class-path resource name, resolved with this class's loader.
      tutorial.setIcon(new ImageIcon(getClass().getClassLoader().getResource(tourImage)));
      // With no address the item is still shown, but greyed out.
      tutorial.setEnabled(tourURL != null);
      add(tutorial);
    }
  }

  /**
   * Whether the frame adds the help contents item.
   */
  public boolean isShowContents() {
    return itsShowContents;
  }
}
