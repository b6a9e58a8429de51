/*
 * Drives the BLAST jobs from end to end. Each test points the proxy of the internet settings at
 * the HTTP server from StandInServer, builds a project, and starts searches from menus and
 * actions. It answers their dialogs through the SequenceJobsTest helpers. It then checks database
 * rows, the report page written to Output/BlastResult.htm, and exported XML files. The report is
 * written while the test thread waits, so page polls the disk until the expected text appears. The
 * frame and server are kept in fields so tearDown can close both after every test.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.sun.net.httpserver.HttpServer;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.Random;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;
import standin.StandInServer;

/** BLAST searches through the stand-in BLAST service, set as the proxy in the internet settings. */
class BlastJobsTest {

  /**
   * A fresh folder for each test, holding the settings file, the project and the exported XML
   * files.
   */
  @TempDir Path itsDir;
  TopFrame itsFrame;
  /**
   * Started on port 0 so the system picks a free port; the tests read the real port back from
   * getAddress.
   */
  HttpServer itsServer;

  @AfterEach
  void tearDown() throws Exception {
    // Runs after every test, a failed one included, so no window or server is left for the next
    // test.
    TestWindows.close(itsFrame, itsServer);
  }

  // clicks the menu item found by the texts of its menus and its own
  void menu(String... texts) throws Exception {
    TestWindows.menu(itsFrame, texts);
  }

  /**
   * Reads the settings from a file in the per-test folder, then sets the proxy host to the
   * loopback address and the port, and saves; the port is stored as text, hence "" + port.
   */
  void proxy(int port) throws Exception {
    InternetSettingMng settings = InternetSettingMng.getISettingMgr();
    settings.load(itsDir.resolve("settings.dat").toString());
    settings.setValue(InternetSettingMng.PROXY_HOST, "127.0.0.1");
    settings.setValue(InternetSettingMng.PROXY_PORT, "" + port);
    settings.save();
  }

  @Test
  @Timeout(120)
  void sequencesAndAPrimerPairAreBlastedTheirReportsShownAndTheHitsKept() throws Exception {
    // Skips rather than fails when there is no display, since the frame and its dialogs need one.
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    itsServer = StandInServer.start(0);
    proxy(itsServer.getAddress().getPort());
    // Reads the private static DATABASE table of standin.BlastService by reflection and cuts bases
    // 100 to 400 (300 bases) from the third string of its second row, so S1 holds bases the
    // service knows.
    Field database = Class.forName("standin.BlastService").getDeclaredField("DATABASE");
    database.setAccessible(true);
    final String hit = ((String[][]) database.get(null))[1][2].substring(100, 400);
    final StringBuilder other = new StringBuilder();
    // The fixed seed makes the 300 random bases of S2 the same on every run, so its no-hit outcome
    // repeats.
    Random random = new Random(5);
    for (int i = 0; i < 300; i++) {
      other.append("ACGT".charAt(random.nextInt(4)));
    }
    edt(new Runnable() {
      public void run() {
        itsFrame = PApplication.createFrame();
        itsFrame.itsProjectManager.createProject(itsDir.resolve("p").toFile());
        // Both sequences go straight into NSEQUENCE with LENGTH 300, matching the 300 bases each
        // holds; S1 is marked Good for primer search.
        PAppDataBase.getDatabase().executeUpdate("INSERT INTO NSEQUENCE (SEQNO, ACCNO, LENGTH, BASES, PRIMERSEARCHSTATUS) "
            + "VALUES (1, 'S1', 300, '" + hit + "', 'Good'), (2, 'S2', 300, '" + other + "', ' ')");
        // the selected pair of S1: its primers cut from both strands, 260 bases apart
        PAppDataBase.getDatabase().executeUpdate("INSERT INTO PRIMERPROPERTIES (MSETNO, SEQNO, FEATURENO, PRIMERPAIRNO, "
            + "SELECTED, SENSEBASES, SENSESTARTPOS, ANTISENSEBASES, ANTISENSESTARTPOS, PRODUCTLENGTH) VALUES (-1, 1, -1, 1, 1, '"
            + hit.substring(10, 30) + "', 11, '" + GeneralUtility.reverseComplement(hit.substring(250, 270)) + "', 251, 260)");
        // Reloads the sequence manager so the table shows the rows inserted directly into the
        // database.
        itsFrame.itsSeqManager.load();
        // Both rows are selected, so the BLAST covers S1 and S2.
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1);
      }
    });

    // the sequence BLAST: only S1 is found in the service's database within the threshold
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Queued with invokeLater rather than run through edt, so the test thread is free to find
        // and answer the dialog the action opens.
        itsFrame.itsAdvanceBlastAction.actionPerformed(null);
      }
    });
    // Puts the threshold into the first text component of the dialog that has a Default button.
    type("Default", "1e-5");
    click("OK");
    // Waiting until no dialog shows is what tells the test that the search has ended.
    idle();
    // In SEQNO order: S1 keeps Good, S2 has no result.
    assertEquals("Good,No result", rows("SELECT BLASTSEARCHSTATUS FROM NSEQUENCE ORDER BY SEQNO"));
    // Column 3 of the second row shows Complete, underlined in HTML.
    assertEquals("<HTML><U>Complete</U></HTML>", itsFrame.getSearchStatusTable().getModel().getValueAt(1, 3));
    // One hit is kept, and it starts out checked.
    assertEquals("SI000002:TRUE", rows("SELECT ACCNO || ':' || CHECKED FROM BLASTHIT"));

    // its report opens in the browser; the hit is unchecked in the cross homology dialog
    edt(new Runnable() {
      public void run() {
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
      }
    });
    Path page = Path.of(System.getProperty("user.dir"), "Output", "BlastResult.htm");
    // Deleting the page first means the wait below can only succeed on a page written by this
    // request.
    Files.deleteIfExists(page);
    menu("View", "BLAST Details", "Sequence Blast details");
    Path log = Path.of("target", "browser-standin.log");
    // Polls up to 100 times with 50 ms pauses (about five seconds) until the page exists and the
    // last line of target/browser-standin.log is the page's file URL; the assertion after it then
    // fails clearly if the wait ran out.
    for (int i = 0; i < 100 && !(Files.exists(page) && Files.exists(log) && Files.readString(log).endsWith("file://" + page + "\n")); i++) {
      Thread.sleep(50);
    }
    assertTrue(Files.readString(log).endsWith("file://" + page + "\n"));
    assertTrue(Files.readString(page).contains("SI000002"));
    menu("View", "Cross Homology");
    // The Cross Homology dialog is found by its Help button and its table; cell (0, 0) is set to
    // false to uncheck the one hit.
    final JTable hits = find(dialog("Help", JTable.class), JTable.class, null);
    edt(new Runnable() {
      public void run() {
        hits.setValueAt(false, 0, 0);
      }
    });
    click("OK");
    // OK writes the unchecked state back to BLASTHIT.
    assertEquals("SI000002:FALSE", rows("SELECT ACCNO || ':' || CHECKED FROM BLASTHIT"));

    // the primer pair BLAST: both primers hit S1's source; the report holds the two searches in XML
    edt(new Runnable() {
      public void run() {
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 1);
      }
    });
    menu("Analyze", "BLAST Search", "Primer Pair...");
    // The report format is switched to XML before OK, so the stored result page is XML.
    xml();
    click("OK");
    idle();
    assertEquals("Good", rows("SELECT PPAIRBLASTSEARCHSTATUS FROM NSEQUENCE WHERE SEQNO = 1"));
    // Splitting on the accession tag gives one more piece than there are matches, so length minus
    // one counts them: two matches give three pieces, 3 - 1 = 2, one hit for each primer.
    assertEquals(2, rows("SELECT RESULTPAGE FROM BLASTRESULT WHERE SEARCHTYPE = 102").split("<Hit_accession>SI000002").length - 1);

    // with the proxy gone the user is told and nothing runs
    itsServer.stop(0);
    proxy(itsServer.getAddress().getPort());
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        itsFrame.itsAdvanceBlastAction.actionPerformed(null);
      }
    });
    // The first OK answers the BLAST dialog; the second dismisses the message checked below.
    click("OK");
    assertTrue(find(dialog("OK", JOptionPane.class), JOptionPane.class, null).getMessage().toString()
        .startsWith("The internet could not be reached."));
    click("OK");
    idle();
    // Still two sequence results of type 100, so the failed attempt stored none.
    assertEquals("2", rows("SELECT COUNT(*) FROM BLASTRESULT WHERE SEARCHTYPE = 100"));
  }

  // waits until the details page holds the text
  static String page(String text) throws Exception {
    Path page = Path.of(System.getProperty("user.dir"), "Output", "BlastResult.htm");
    for (int i = 0; i < 100 && !(Files.exists(page) && Files.readString(page).contains(text)); i++) {
      Thread.sleep(50);
    }
    return Files.readString(page);
  }

  // the BLAST reports of a well-formed XML document
  static int reports(String xml) throws Exception {
    // Parses with the JDK DOM builder, so a document that is not well formed throws; it counts
    // BlastOutput elements at any depth, so one report holding two searches gives 2.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
        .getElementsByTagName("BlastOutput").getLength();
  }

  // the report format of the oligo BLAST dialog
  static void xml() throws Exception {
    // Finds the dialog by its Default button and takes its first combo box, then uses the sixth
    // child (index 5) of that box's parent as the format box; this depends on the dialog's layout
    // order.
    final JComboBox format = find(dialog("Default"), JComboBox.class, null);
    edt(new Runnable() {
      public void run() {
        ((JComboBox) format.getParent().getComponent(5)).setSelectedItem("XML");
      }
    });
  }

  // a project of the three sequences with a SNP each, the first rows selected
  void open(final int lastRow) throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
    itsServer = StandInServer.start(0);
    proxy(itsServer.getAddress().getPort());
    edt(new Runnable() {
      public void run() {
        itsFrame = PApplication.createFrame();
        itsFrame.itsProjectManager.createProject(itsDir.resolve("p").toFile());
        try {
          // store throws SQLException, which is wrapped as unchecked because Runnable.run cannot
          // throw checked exceptions.
          AspeTestSequences.store();
        } catch (SQLException e) {
          throw new IllegalStateException(e);
        }
        itsFrame.itsSeqManager.load();
        // open(0) selects only the first sequence; open(2) selects the first three.
        itsFrame.getSearchStatusTable().setRowSelectionInterval(0, lastRow);
      }
    });
  }

  @Test
  @Timeout(120)
  void theOligosOfAMutationAndOfTheSequenceAreBlastedShownAndExported() throws Exception {
    open(0);

    // the primer pair BLAST of the mutation's primers, its report shown when it ends; its row on the BLAST tab opens
    // the report
    menu("Analyze", "Primer Search...");
    click("OK");
    idle();
    // Removing any older page means page() later waits for the report this search shows.
    Files.deleteIfExists(Path.of(System.getProperty("user.dir"), "Output", "BlastResult.htm"));
    menu("Analyze", "BLAST Search", "Primer Pair...");
    // The checkbox is found by its own text and toggled with doClick.
    final JCheckBox show = find(dialog("OK"), JCheckBox.class, "Show the report when the search ends");
    edt(new Runnable() {
      public void run() {
        show.doClick();
      }
    });
    click("OK");
    idle();
    // A single result row: feature 1, type 102, the same type as the primer pair results of the
    // first test.
    assertEquals("1:102", rows("SELECT FEATURENO || ':' || SEARCHTYPE FROM BLASTRESULT"));
    assertTrue(page("SEQ1 sense").contains("BLAST results: SEQ1 sense"));
    // Deleted again so the next page() sees only what the table click writes.
    Files.delete(Path.of(System.getProperty("user.dir"), "Output", "BlastResult.htm"));
    edt(new Runnable() {
      public void run() {
        itsFrame.setSelectedResultTab(2);
      }
    });
    final JTable table = find(itsFrame.getContentPane(), BlastPanel.class, null).getTable();
    edt(new Runnable() {
      public void run() {
        // the pointer over the # column (numbers) keeps the default cursor
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0,
            table.getCellRect(0, 0, true).x + 1, table.getCellRect(0, 0, true).y + 1, 0, false));
        // A single click one pixel inside cell (0, 3) lands in that cell; that click opens the
        // report.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
            table.getCellRect(0, 3, true).x + 1, table.getCellRect(0, 3, true).y + 1, 1, false));
      }
    });
    assertTrue(page("SEQ1 sense").contains("BLAST results: SEQ1 sense"));

    // the sequence's own probes (not allele-specific): their BLAST report shown, kept in HTML only: not exported in XML
    menu("Analyze", "Capture Probe Search...");
    // The first checkbox of the probe dialog is the allele-specific option, toggled before OK.
    final JCheckBox alleleSpecific = find(dialog("OK"), JCheckBox.class, null);
    edt(new Runnable() {
      public void run() {
        alleleSpecific.doClick();
      }
    });
    click("OK");
    idle();
    menu("Analyze", "BLAST Search", "Capture Probe...");
    click("OK");
    idle();
    menu("View", "BLAST Details", "Probe");
    assertTrue(page("BLASTN of SEQ1 (2").contains("letters)"));
    menu("File", "Export", "BLAST Results in XML", "Probe...");
    // The per-test folder is typed as the export target.
    type("OK", itsDir.toString());
    click("OK");
    // the log names the sequence whose result was not written
    assertTrue(find(dialog("OK", JTextArea.class), JTextArea.class, null).getText().contains("SEQ1"));
    click("OK");
    idle();
    // No file is written for SEQ1's probe, matching the logged name.
    assertFalse(Files.exists(itsDir.resolve("SEQ1_PR1.xml")));
  }

  @Test
  @Timeout(120)
  void theXmlReportsOfAMutationsPrimerPairAndProbesAreShownAndExportedAsOneDocument() throws Exception {
    open(0);
    Path page = Path.of(System.getProperty("user.dir"), "Output", "BlastResult.htm");
    // the details item follows the mutation's primer pair BLAST; page and file hold its two reports
    menu("Analyze", "Primer Search...");
    click("OK");
    idle();
    menu("Analyze", "BLAST Search", "Primer Pair...");
    xml();
    click("OK");
    idle();
    // The Primer Pair item of BLAST Details must be enabled once the primer pair search has run.
    assertTrue(TestWindows.menuItem(itsFrame.getJMenuBar(), "View", "BLAST Details", "Primer Pair").isEnabled());
    Files.deleteIfExists(page);
    menu("View", "BLAST Details", "Primer Pair");
    // Waiting for the closing XMLBlastOutput tag ensures the page is complete before it is parsed.
    assertEquals(2, reports(page("</XMLBlastOutput>")));
    menu("File", "Export", "BLAST Results in XML", "Primer Pair...");
    type("OK", itsDir.toString());
    click("OK");
    idle();
    // The exported file holds the same two reports as the page.
    assertEquals(2, reports(Files.readString(itsDir.resolve("SEQ1_1_PP.xml"))));

    // the BLAST tab's probe row shows the reports of the wild and the mutant probe; each is exported
    menu("Analyze", "Capture Probe Search...");
    click("OK");
    idle();
    menu("Analyze", "BLAST Search", "Capture Probe...");
    xml();
    click("OK");
    idle();
    edt(new Runnable() {
      public void run() {
        itsFrame.setSelectedResultTab(2);
      }
    });
    final JTable table = find(itsFrame.getContentPane(), BlastPanel.class, null).getTable();
    // The probe row is the table's last row; column 4 of the model reads 103, unlike the 102 of
    // the primer pair.
    final int row = table.getRowCount() - 1;
    assertEquals("103", table.getModel().getValueAt(row, 4).toString());
    Files.deleteIfExists(page);
    edt(new Runnable() {
      public void run() {
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, table.getCellRect(row, 3, true).x + 1,
            table.getCellRect(row, 3, true).y + 1, 1, false));
      }
    });
    assertEquals(2, reports(page("</XMLBlastOutput>")));
    menu("File", "Export", "BLAST Results in XML", "Probe...");
    type("OK", itsDir.toString());
    click("OK");
    idle();
    // Each probe is exported on its own, so this file holds a single report.
    assertEquals(1, reports(Files.readString(itsDir.resolve("SEQ1_1_PR1.xml"))));
  }

  @Test
  @Timeout(120)
  void theAspePrimersOfASetAreBlastedFromTheMultiplexedTabWithNoSequenceOfTheSetChosen() throws Exception {
    open(2);
    menu("Analyze", "ASPE Primer Search...");
    // Names the ASPE set S1 in the search dialog.
    type("OK", "S1");
    click("OK");
    idle();
    PrintStream err = System.err;
    ByteArrayOutputStream trace = new ByteArrayOutputStream();
    // System.err is swapped for a buffer while the BLAST runs and restored in finally even if a
    // step fails, so anything printed, such as a stack trace, is caught.
    System.setErr(new PrintStream(trace, true));
    try {
      menu("Analyze", "BLAST Search", "ASPE Primer...");
      click("OK");
      idle();
    } finally {
      System.setErr(err);
    }
    assertEquals("6", rows("SELECT COUNT(*) FROM BLASTRESULT WHERE SEARCHTYPE = 108"));
    // Nothing was printed to System.err during the search.
    assertEquals("", trace.toString());
  }
}
