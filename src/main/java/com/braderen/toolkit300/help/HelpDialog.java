/*
 * Shows HTML help pages from the class path in a modal dialog that follows links inside itself and
 * can open scrolled to an anchor. The constructor loads the page at once and keeps the anchor.
 * showHelp queues the scroll and then shows the dialog. A listener on the pane's page property
 * keeps the title in step with whichever page is shown.
 */
package com.braderen.toolkit300.help;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A window showing a help page, optionally at an anchor in it. The pages are class-path
 * resources under help/.
 */
public class HelpDialog extends JDialog {

  JEditorPane itsPane = new JEditorPane();
  private final String itsHelpIndex;

  public HelpDialog(Frame owner, String helpFile) {
    // With no anchor, showHelp opens at the top of the page.
    this(owner, helpFile, null);
  }

  public HelpDialog(Frame owner, String helpFile, String helpIndex) {
    // modal, so it is usable over the modal dialogs whose Help buttons open it
    super(owner, true);
    itsHelpIndex = helpIndex;
    itsPane.setEditable(false);
    // pages load at once, so the anchor is there when the dialog shows
    itsPane.setEditorKit(new HTMLEditorKit() {
      public Document createDefaultDocument() {
        AbstractDocument doc = (AbstractDocument) super.createDefaultDocument();
        // A negative priority makes setPage load the document synchronously instead of on a
        // background thread.
        doc.setAsynchronousLoadPriority(-1);
        return doc;
      }
    });
    itsPane.addPropertyChangeListener("page", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        // Fired after every page change, including followed links; the title is taken from the
        // page's HTML title.
        setTitle((String) itsPane.getDocument().getProperty(Document.TitleProperty));
      }
    });
    itsPane.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          try {
            // Activated links open in this same pane and replace the page; a failed load is thrown
            // unchecked from the listener.
            itsPane.setPage(e.getURL());
          } catch (IOException ex) {
            throw new UncheckedIOException(ex);
          }
        }
      }
    });
    try {
      // The page name is resolved under help/, so "index.html" is looked up as help/index.html; a
      // failed load is rethrown with the page name.
      itsPane.setPage(getClass().getClassLoader().getResource("help/" + helpFile));
    } catch (IOException e) {
      throw new UncheckedIOException("help page " + helpFile, e);
    }
    getContentPane().add(new JScrollPane(itsPane));
    // The size is fixed and is not fitted to the page.
    setSize(640, 480);
    setLocationRelativeTo(owner);
  }

  public void showHelp() {
    // scrolls once the dialog is shown and laid out
    if (itsHelpIndex != null) {
      // Queued before setVisible: the modal setVisible blocks while it dispatches events, so the
      // scroll runs after the dialog has appeared and been laid out.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          itsPane.scrollToReference(itsHelpIndex);
        }
      });
    }
    setVisible(true);
  }
}
