/*
 * Loads sequences through the three online sources against the server from StandInServer. The
 * proxy is first set in the internet settings dialog and written to a settings file in the
 * per-test folder. Then GenBank, dbSNP and Batch Entrez are started from their actions with their
 * dialogs answered. The test reads back the stored accessions, the mutations and the length of the
 * first sequence's bases.
 */
package com.braderen.oligoproject.general.gui;

import static com.braderen.oligoproject.general.gui.SequenceJobsTest.click;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.dialog;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.idle;
import static com.braderen.oligoproject.general.manager.TestWindows.find;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.rows;
import static com.braderen.oligoproject.general.gui.SequenceJobsTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** GenBank, dbSNP and Batch Entrez through the stand-in, set as the proxy in the internet settings. */
class OnlineJobsTest {

  @TempDir Path itsDir;
  TopFrame itsFrame;
  HttpServer itsServer;

  @AfterEach
  void tearDown() throws Exception {
    // Closes the frame and stops the server after every test, a failed one included.
    TestWindows.close(itsFrame, itsServer);
  }

  @Test
  @Timeout(120)
  void sequencesComeFromGenBankDbSnpAndBatchEntrezThroughTheProxy() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    itsServer = StandInServer.start(0);
    edt(new Runnable() {
      public void run() {
        itsFrame = PApplication.createFrame();
      }
    });
    Path settings = itsDir.resolve("InternetSettings.dat");
    // The settings are loaded from the per-test folder before the dialog opens, so the assertion
    // below reads the file this dialog writes.
    InternetSettingMng.getISettingMgr().load(settings.toString());

    // the proxy is kept once the connection through it is checked
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Queued with invokeLater so the test thread can fill and answer the settings dialog.
        itsFrame.showInternetSettings();
      }
    });
    final JTextField host = find(dialog("OK"), JTextField.class, null);
    // The port field is the fourth child of the host field's parent; this follows the dialog's
    // layout.
    final JTextField port = (JTextField) host.getParent().getComponent(3);
    edt(new Runnable() {
      public void run() {
        host.setText("127.0.0.1");
        port.setText("" + itsServer.getAddress().getPort());
      }
    });
    click("OK");
    // The first OK submits the settings; the second answers the dialog that follows.
    click("OK");
    assertTrue(Files.readString(settings).contains("PROXY_PORT=" + itsServer.getAddress().getPort()));

    edt(new Runnable() {
      public void run() {
        itsFrame.itsProjectManager.createProject(itsDir.resolve("p").toFile());
      }
    });
    // two accessions, one the service does not know: the user is told and does not ask again
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsLoadGBSeqAction.actionPerformed(null);
      }
    });
    // Two accessions separated by a comma: NM_000100 is known to the service, XX9 is not.
    type("Cancel", "NM_000100, XX9");
    click("OK");
    assertEquals("XX9: not known to the service.\n", find(dialog("Cancel", JTextComponent.class), JTextComponent.class, null).getText());
    click("Cancel");
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsDBSnpAction.actionPerformed(null);
      }
    });
    type("Cancel", "rs123");
    click("OK");
    idle();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsBatchEntrezAction.actionPerformed(null);
      }
    });
    // One accession per line, in the field of the dialog with a From File... button.
    type("From File...", "AB000300\nNM_000200");
    click("OK");
    idle();
    // The four accessions are stored in the order loaded: GenBank, dbSNP, then Batch Entrez.
    assertEquals("NM_000100,rs123,AB000300,NM_000200", rows("SELECT ACCNO FROM NSEQUENCE ORDER BY SEQNO"));
    assertEquals("1:T/G:31,2:G/A:6,3:G/T:12",
        rows("SELECT SEQNO || ':' || BASES || ':' || STARTPOS FROM FEATUREINFO ORDER BY SEQNO"));
    assertEquals(81, PApplication.itsSeqModule.getBases(1).length());
  }
}
