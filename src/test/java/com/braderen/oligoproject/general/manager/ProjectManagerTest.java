/*
 * Tests the project lifecycle on disk: each test gets a ProjectManager rooted in a temporary
 * directory with its own recent-projects file, then creates, closes, reopens, copies or upgrades
 * projects and reads the results from the shared project database through PAppDataBase and the
 * module factories. The open database and Database.IS_OPEN_PROJECT are global, so setUp makes a
 * fresh manager for every test and tearDown always closes whatever project is still open. Older
 * projects are written straight through JDBC in the earlier table layout, and the tests then check
 * row by row what opening them turns them into.
 */
package com.braderen.oligoproject.general.manager;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectManagerTest {

    /**
     * JUnit makes a new directory for each test, so project files, data directories and the recent
     * list never carry over from one test to the next.
     */
    @TempDir
    Path itsDir;
    ProjectManager itsManager;

    @BeforeEach
    void setUp() {
        itsManager = new ProjectManager(itsDir.toString(), itsDir.resolve("recent.txt").toFile());
    }

    @AfterEach
    void tearDown() {
        // This also runs after a test has already closed its project, as the menu test does
        // through TestWindows.close, so a second close must not fail.
        itsManager.closeProject();
    }

    /**
     * Runs the query on the open project's database and joins each row's columns with '|'. For
     * example, the row (1, 0, 'G') becomes "1|0|G", and an SQL null prints as "null" through
     * StringBuilder.append. Whole result sets can then be compared as lists of strings.
     */
    static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                row.append(i > 1 ? "|" : "").append(rs.getObject(i));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Writes one row into each of several stores, all keyed to sequence 1: the sequence itself,
     * its primer search status, a probe search error and a tag entry. Reopening can then be
     * checked across several tables at once.
     */
    private void addRows() {
        PAppDataBase.getDatabase().executeUpdate("INSERT INTO NSEQUENCE (SEQNO, ACCNO, BASES) VALUES (1, 'NM_1', 'ACGT')");
        PApplication.itsSeqModule.updateSearchStatus(1, "PRIMERSEARCHSTATUS", "Good");
        DBModuleFactory.getPPlexProbeModule().addSearchError(1, "no probe");
        DBModuleFactory.getFlexTagModule().addForSetWithSNP(-1, -1, 1, 2, -1, 1, 0, "T1", "ACGT", true);
    }

    /**
     * Reads back every value that addRows wrote, each through the module that stores it.
     */
    private void assertRows() {
        assertEquals("NM_1", PApplication.itsSeqModule.getAccNo(1));
        assertEquals("ACGT", PApplication.itsSeqModule.getBases(1));
        assertEquals("Good", PApplication.itsSeqModule.getSearchStatus(1, "PRIMERSEARCHSTATUS"));
        assertEquals("no probe", DBModuleFactory.getPPlexProbeModule().getErrorMessage(1));
        assertEquals("T1", DBModuleFactory.getFlexTagModule().getTAGString(-1, -1, 1, -1, 2, 1, 0));
    }

    @Test
    void projectMadeClosedAndReopenedFromRecentListKeepsItsRows() throws Exception {
        // The name has no extension, and the file that gets created carries PApplication.APP_EXTN,
        // which the next line relies on.
        assertTrue(itsManager.createProject(itsDir.resolve("first").toFile()));
        File file = itsDir.resolve("first" + PApplication.APP_EXTN).toFile();
        assertTrue(file.isFile() && Database.IS_OPEN_PROJECT);
        addRows();
        itsManager.closeProject();
        assertFalse(Database.IS_OPEN_PROJECT);
        // Closing must also close the JDBC connection, not just clear the open flag.
        assertTrue(PAppDataBase.getDatabase().getConnection().isClosed());

        // The recent list holds exactly the one project path, and the reopen takes its file from
        // that list.
        assertEquals(List.of(file.getPath()), itsManager.getRecentProjects());
        assertTrue(itsManager.openProject(new File(itsManager.getRecentProjects().get(0))));
        assertRows();
        // The reopened project reports the current format, so no further upgrade is pending.
        assertEquals(ProjectInfo.CURRENT_FORMAT, ProjectManager.readFormat(PAppDataBase.getDatabase().getConnection()));
        // the feature export whose GROUP BY never ran
        assertNotNull(DBModuleFactory.getPPlexProbeModule().getAllExportRSWithOutPrimer(
                new ArrayList(List.of("PROBEBASES")), 1, 0, false));
    }

    @Test
    void saveAsOpensACopyWithTheSameRows() throws Exception {
        // Here the name already carries the .ppx extension.
        assertTrue(itsManager.createProject(itsDir.resolve("orig.ppx").toFile()));
        addRows();
        File copy = itsDir.resolve("copy.ppx").toFile();
        // After save-as, the copy becomes the open project.
        assertTrue(itsManager.saveAsProject(copy));
        assertEquals(copy, itsManager.getProjectFile());
        assertRows();
        // Emptying NSEQUENCE in the copy and then reopening the original shows that the two are
        // separate databases, because the original still holds its rows.
        PAppDataBase.getDatabase().executeUpdate("DELETE FROM NSEQUENCE");
        assertTrue(itsManager.openProject(itsDir.resolve("orig.ppx").toFile()));
        assertRows();
        // The copy stays in the recent list, at index 1, after the original has been reopened.
        assertEquals(copy.getPath(), itsManager.getRecentProjects().get(1));
    }

    // File > Save Project As in the program, which is not activated: the demo message, and no copy
    @Test
    void saveProjectAsShowsTheDemoMessageAndMakesNoCopy() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        assertTrue(itsManager.createProject(itsDir.resolve("p").toFile()));
        File project = itsManager.getProjectFile();
        // TestWindows.frame closes this manager's project and opens it again in a new main window,
        // so from here on the frame's own manager owns the database.
        PPTopFrame frame = TestWindows.frame(itsManager);
        try {
            // The TreeSet makes the snapshot of file names independent of the order File.list
            // returns them in.
            TreeSet<String> files = new TreeSet<String>(List.of(itsDir.toFile().list()));
            TestWindows.menu(frame, "File", "Save Project As...");
            // The menu click is queued with invokeLater, so the modal message box is polled for
            // instead of blocking the test.
            JOptionPane message = TestWindows.waitShown(JOptionPane.class);
            assertEquals(MSGBundle.getValue("DEMO_MESSAGE"), message.getMessage());
            TestWindows.click(TestWindows.button(message, "OK"));
            // The same file names after the message is dismissed means no copy was written.
            assertEquals(files, new TreeSet<String>(List.of(itsDir.toFile().list())));
            // The frame's manager still has the original project open.
            assertEquals(project, frame.itsProjectManager.getProjectFile());
        } finally {
            TestWindows.close(frame, null);
        }
    }

    /** A project of the format before 200: no PROJECTINFO, NSNPSEQUENCE, FEATURESUSEDINFO or FEATURENO columns. */
    private File buildOldProject(String setInfo) throws Exception {
        // The project file only holds the text "old"; the rows go into an HSQLDB database under
        // the data directory derived from that file.
        File file = itsDir.resolve("old.ppx").toFile();
        Files.writeString(file.toPath(), "old");
        ProjectManager.getDataDir(file).mkdirs();
        // shutdown=true makes HSQLDB shut the database down and write it out when this connection
        // closes, so the manager can open the same files afterwards.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:file:" + ProjectManager.getDatabasePath(file)
                + ";shutdown=true", "SA", ""); Statement st = c.createStatement()) {
            // The setInfo text is the only part that changes between callers; it decides which set
            // of each master set is checked.
            for (String sql : new String[] {
                "CREATE TABLE NSEQUENCE (SEQNO INT, ACCNO VARCHAR(20), BASES LONGVARCHAR, PRIMERSEARCHSTATUS VARCHAR(50),"
                    + " PROBESEARCHSTATUS VARCHAR(50), PPAIRBLASTSEARCHSTATUS VARCHAR(50),"
                    + " AMPLICONBLASTSEARCHSTATUS VARCHAR(50), PROBEBLASTSEARCHSTATUS VARCHAR(50))",
                "CREATE TABLE CAPTUREPROBEPROPERTIES (MSETNO INT, SETNO INT, SEQNO INT, PROBENO INT, OLIGOTYPE INT,"
                    + " PROBEBASES VARCHAR(99), STARTPOS INT, CHECKED INT)",
                "CREATE TABLE FEATUREINFO (SEQNO INT, FEATURENO INT, FEATURETYPE VARCHAR(20), STARTPOS INT,"
                    + " BASES VARCHAR(99), STATUS BOOLEAN)",
                "CREATE TABLE MASTERSETINFO (MSETNO INT, SETNAME VARCHAR(20), SEARCHTYPE INT)",
                "CREATE TABLE SETINFO (MSETNO INT, SETNO INT, CHECKED INT)",
                "CREATE TABLE SETSEQUENCEINFO (MSETNO INT, SETNO INT, SEQNO INT, PRIMERSEARCHSTATUS VARCHAR(50),"
                    + " CAPTUREPROBESEARCHSTATUS VARCHAR(50))",
                "CREATE TABLE PRIMERBLASTINFO (BLASTID INT)",
                "CREATE TABLE BLASTRESULT (BLASTID INT)",
                "INSERT INTO NSEQUENCE VALUES (1, 'A1', 'GGACGTAA', 'Good', 'Excellent', ' ', ' ', ' '),"
                    + " (2, 'A2', 'GGACGTAA', ' ', ' ', ' ', ' ', ' '), (3, 'A3', 'TTACGTAA', ' ', ' ', ' ', ' ', ' ')",
                // wild and mutant probes of sequence 1 outside sets, of 2 in master set 5 and of 3 in master set 7
                "INSERT INTO CAPTUREPROBEPROPERTIES VALUES (-1, -1, 1, 1, 1, 'ACGT', 3, 1), (-1, -1, 1, 2, 2, 'ACTT', 3, 1),"
                    + " (5, 1, 2, 1, 1, 'ACGT', 3, 1), (5, 1, 2, 2, 2, 'ACTT', 3, 1),"
                    + " (7, 2, 3, 1, 1, 'ACGT', 3, 1), (7, 2, 3, 2, 2, 'AGGT', 3, 1)",
                "INSERT INTO MASTERSETINFO VALUES (5, 'S5', 3), (7, 'S7', 7)",
                "INSERT INTO SETINFO VALUES " + setInfo,
                "INSERT INTO SETSEQUENCEINFO VALUES (5, 1, 2, ' ', 'Good'), (7, 2, 3, ' ', 'Good')",
                "INSERT INTO PRIMERBLASTINFO VALUES (9)",
                "INSERT INTO BLASTRESULT VALUES (9), (10)"}) {
                st.execute(sql);
            }
        }
        return file;
    }

    @Test
    void olderProjectIsUpgradedOnceWhenOpened() throws Exception {
        // In SETINFO (MSETNO, SETNO, CHECKED), set 1 of master set 5 and set 2 of master set 7 are
        // checked.
        File file = buildOldProject("(5, 0, 0), (5, 1, 1), (7, 2, 1)");
        assertTrue(itsManager.openProject(file));
        String snp = "SELECT SEQNO, FEATURENO, STARTPOS, BASES, WILDBASES, MUTANTBASESLIST FROM FEATUREINFO ORDER BY SEQNO";
        // Each sequence gets one SNP, feature 0, where its wild and mutant probes differ. ACGT and
        // ACTT differ at the third base, so with STARTPOS 3 that is position 3 + 3 - 1 = 5 (G/T)
        // in sequences 1 and 2. ACGT and AGGT differ at the second base, so for sequence 3 it is
        // position 4 (C/G).
        List<String> features = List.of("1|0|5|G/T|G|[T]", "2|0|5|G/T|G|[T]", "3|0|4|C/G|C|[G]");
        assertEquals(features, rows(snp));
        // Only sequence 1 had statuses, and they are split: feature -1 keeps the primer status
        // Good and feature 0 gets the probe status Excellent.
        assertEquals(List.of("1|-1|Good| | | | ", "1|0| |Excellent| | | "),
                rows("SELECT * FROM NSNPSEQUENCE ORDER BY FEATURENO"));
        // the set of master set 7 is 2: its rows get the feature number too
        assertEquals(List.of("1|-1|-1|-1|1", "1|0|-1|-1|2", "2|0|1|5|2", "3|0|2|7|2"),
                rows("SELECT * FROM FEATURESUSEDINFO ORDER BY SEQNO, USEDFOR"));
        // All six probes, whether inside or outside sets, get feature number 0.
        assertEquals(List.of("0", "0", "0", "0", "0", "0"), rows("SELECT FEATURENO FROM CAPTUREPROBEPROPERTIES"));
        assertEquals(List.of("0", "0"), rows("SELECT FEATURENO FROM SETSEQUENCEINFO"));
        // Master set 5 keeps search type 3 and master set 7 goes from 7 to 8.
        assertEquals(List.of("3", "8"), rows("SELECT SEARCHTYPE FROM MASTERSETINFO ORDER BY MSETNO"));
        // Primer blast id 9 is removed from both tables, while BLASTRESULT keeps id 10.
        assertEquals(List.of("10"), rows("SELECT BLASTID FROM BLASTRESULT"));
        assertEquals(List.of(), rows("SELECT * FROM PRIMERBLASTINFO"));
        // The column layout of the two upgraded tables is kept so it can be compared with a
        // project created new.
        String columns = "SELECT TABLE_NAME, COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC'"
                + " AND TABLE_NAME IN ('FEATUREINFO', 'CAPTUREPROBEPROPERTIES') ORDER BY 1, ORDINAL_POSITION";
        List<String> upgraded = rows(columns);

        itsManager.closeProject();
        // Opening the project a second time must not upgrade it again: the features are unchanged
        // and NSNPSEQUENCE keeps its two rows.
        assertTrue(itsManager.openProject(file));
        assertEquals(features, rows(snp));
        assertEquals(2, rows("SELECT * FROM NSNPSEQUENCE").size());
        assertEquals(ProjectInfo.CURRENT_FORMAT, ProjectManager.readFormat(PAppDataBase.getDatabase().getConnection()));

        assertTrue(itsManager.createProject(itsDir.resolve("new.ppx").toFile()));
        // A newly created project has the same columns, in the same order, as the upgraded one.
        assertEquals(rows(columns), upgraded);
    }

    // master set 5 has no checked set: it is skipped, and master set 7 still gets its feature number
    @Test
    void olderProjectWithAMasterSetWithoutCheckedSetIsUpgraded() throws Exception {
        // Here set 1 of master set 5 is unchecked too, so master set 5 has no checked set at all.
        assertTrue(itsManager.openProject(buildOldProject("(5, 0, 0), (5, 1, 0), (7, 2, 1)")));
        assertEquals(List.of("0", "0"), rows("SELECT FEATURENO FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = 7"));
    }
}
