package com.braderen.toolkit300.help;

import java.awt.Frame;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A window showing a help page, optionally at an anchor in it. The pages are class-path
 * resources under help/.
 */
public class HelpDialog extends JDialog {

  JEditorPane itsPane = new JEditorPane();

  public HelpDialog(Frame owner, String helpFile) {
    this(owner, helpFile, null);
  }

  public HelpDialog(Frame owner, String helpFile, String helpIndex) {
    // modal, so it is usable over the modal dialogs whose Help buttons open it
    super(owner, true);
    itsPane.setEditable(false);
    // pages load at once, so the anchor is there to scroll to
    itsPane.setEditorKit(new HTMLEditorKit() {
      public Document createDefaultDocument() {
        AbstractDocument doc = (AbstractDocument) super.createDefaultDocument();
        doc.setAsynchronousLoadPriority(-1);
        return doc;
      }
    });
    itsPane.addPropertyChangeListener("page",
        e -> setTitle((String) itsPane.getDocument().getProperty(Document.TitleProperty)));
    itsPane.addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        try {
          itsPane.setPage(e.getURL());
        } catch (IOException ex) {
          throw new UncheckedIOException(ex);
        }
      }
    });
    URL page = getClass().getClassLoader().getResource("help/" + helpFile);
    try {
      itsPane.setPage(helpIndex == null ? page : new URL(page, "#" + helpIndex));
    } catch (IOException e) {
      throw new UncheckedIOException("help page " + helpFile, e);
    }
    getContentPane().add(new JScrollPane(itsPane));
    setSize(640, 480);
    setLocationRelativeTo(owner);
  }

  public void showHelp() {
    setVisible(true);
  }
}
