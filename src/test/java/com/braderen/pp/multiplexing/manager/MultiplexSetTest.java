/*
 * Drives the main window through Swing to test the multiplexed set views: the set and sequence
 * tables, popups, menus, dialogs and exports. Before each test, setUp shows a frame with a new
 * project, stores the ASPE test sequences and runs a multiplexed primer search named P1, which
 * makes master set 1. Some tests then run a multiplexed capture probe or ASPE search, which makes
 * master set 2. Actions that may open a modal dialog are queued with later, which does not wait;
 * the dialog is awaited with waitShown and answered inside edt, which runs on the event thread and
 * waits. Results are read back through DBModuleFactory modules and the window's table models.
 */
package com.braderen.pp.multiplexing.manager;

import static com.braderen.oligoproject.general.manager.TestWindows.button;
import static com.braderen.oligoproject.general.manager.TestWindows.clipboard;
import static com.braderen.oligoproject.general.manager.TestWindows.edt;
import static com.braderen.oligoproject.general.manager.TestWindows.find;
import static com.braderen.oligoproject.general.manager.TestWindows.menuItem;
import static com.braderen.oligoproject.general.manager.TestWindows.shown;
import static com.braderen.oligoproject.general.manager.TestWindows.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.manager.ASPESearchAnaMng;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeSearchAnaMng;
import com.braderen.pp.database.PPlexMultiplexModule;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MultiplexSetTest {

    @TempDir
    Path itsDir;
    PPTopFrame itsFrame;

    // the main window, shown, with the ASPE sequences and a multiplexed primer set of them
    @BeforeEach
    void setUp() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        edt(new Runnable() {
            public void run() {
                // The frame and project are created on the event thread, and the project must
                // exist before the sequences are stored below.
                itsFrame = PApplication.createFrame();
                itsFrame.itsProjectManager.createProject(itsDir.resolve("p").toFile());
                itsFrame.setVisible(true);
            }
        });
        AspeTestSequences.store();
        PrimerParameters params = new PrimerParameters();
        // Multiplexing on with the set name P1 makes the search store master set 1, which the
        // tests look up by that name and number.
        params.setMultiplexing(true);
        params.setPPlexSetName("P1");
        params.setSequenceType(1);
        List seqInfos = new ArrayList();
        for (int seqNo = 1; seqNo <= 3; seqNo++) {
            // Three sequences of 201 bases, numbered 1 to 3.
            seqInfos.add(new SelectedSeqInfo(seqNo, "SEQ" + seqNo, seqNo - 1, "", 201));
        }
        // The search runs on the test thread, and the tests read its set as soon as setUp returns.
        new ExpPrimerSearchAnaMng(seqInfos, new SearchProgressModel("Primers"), new ReactionConditions(),
                new DefaultTableModel(3, 10), params, false, -1).execute();
    }

    @AfterEach
    void tearDown() throws Exception {
        TestWindows.close(itsFrame, null);
    }

    // run on the event thread, it waits for the events queued before it
    static final Runnable NOTHING = new Runnable() {
        public void run() {
        }
    };

    /**
     * Unlike edt, this returns at once, so a click that opens a modal dialog does not block the
     * test thread.
     */
    static void later(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    // the multiplexed tab with the set of the master set number selected
    void showSet(final int masterSetNo) throws Exception {
        edt(new Runnable() {
            public void run() {
                // Index 2 is the multiplexed tab of the sequence info pane.
                itsFrame.getSeqInfoTabPane().setSelectedIndex(2);
                JTable sets = itsFrame.getMultiplexSetTable();
                for (int row = 0; row < sets.getRowCount(); row++) {
                    // Column 4 of the set table holds the master set number; if no row matches,
                    // nothing is selected.
                    if (((Integer) sets.getModel().getValueAt(row, 4)).intValue() == masterSetNo) {
                        sets.setRowSelectionInterval(row, row);
                    }
                }
            }
        });
    }

    // a multiplexed capture probe search of the SNPs makes master set 2, shown
    void showCaptureProbeSet() throws Exception {
        new CaptureProbeSearchAnaMng(AspeTestSequences.mutants(), new SearchProgressModel("Probe"), new ReactionConditions(),
                new DefaultTableModel(3, 10), new CaptureProbeSearchParameters(), true, -1, 0).execute();
        showSet(2);
    }

    // right-clicks the row of the set's oligo table and clicks the popup item (later: it may open a dialog)
    void popup(final int row, final String item) throws Exception {
        final JTable table = itsFrame.getPPMuxOligoPanel().getTable();
        edt(new Runnable() {
            public void run() {
                Rectangle cell = table.getCellRect(row, 0, true);
                // A right-button press with the popup-trigger flag set, 2 pixels inside the cell,
                // makes the table open its popup menu.
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            }
        });
        // The item is clicked later, because it may open a modal dialog that would otherwise block
        // the test thread.
        later(new Runnable() {
            public void run() {
                button(shown(JPopupMenu.class), item).doClick();
            }
        });
    }

    // the row of the set's oligo table of the kind, its first
    int row(int rowType) {
        DefaultTableModel model = itsFrame.getPPMuxOligoPanel().getModel();
        int row = 0;
        // The type sits in column 17. If no row has that type, the loop runs past the last row and
        // getValueAt throws instead of returning a row number.
        while (((Integer) model.getValueAt(row, 17)).intValue() != rowType) {
            row++;
        }
        return row;
    }

    // the multiplexed primer search stores a primer set whose pairs read back whole
    @Test
    void primerSearchMakesASetWhosePairsExportAndDeleteWithIt() throws Exception {
        PPlexMultiplexModule module = DBModuleFactory.getPPlexMultiplexModule();
        // The first row of the master set list is master set 1, made by setUp; column 7 holds its
        // set number.
        Vector set = (Vector) module.getMasterSetDataVector().get(0);
        assertEquals(Arrays.asList("P1", 8, 3), Arrays.asList(set.get(0), set.get(1), set.get(3)));
        int setNo = ((Integer) set.get(7)).intValue();
        // One row for each of the three sequences; row 1 is SEQ2.
        Vector seqRows = module.getSetDataVector(1);
        assertEquals(3, seqRows.size());
        assertEquals(Arrays.asList("SEQ2", 2, -1), Arrays.asList(((Vector) seqRows.get(1)).get(0),
                ((Vector) seqRows.get(1)).get(5), ((Vector) seqRows.get(1)).get(9)));

        PrimerPair pair = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, 2, -1).get(0);
        assertTrue(pair.getSensePrimer().getTm() > 50 && pair.getProdTaOpt() > 40 && pair.getProdLength() >= 100);

        // The requested fields start at the result set's second column, so SEQ2's accession is
        // read at index 2 and the product length at index 4.
        ResultSet rs = DBModuleFactory.getPPlexPrimerModule().getSetExportRS(
                Arrays.asList("NSEQUENCE.ACCNO", "P.SENSEBASES", "P.PRODUCTLENGTH"), 1, setNo, 2, -1);
        assertTrue(rs.next());
        assertEquals(Arrays.asList("SEQ2", pair.getSensePrimer().getBases(), pair.getProdLength()),
                Arrays.asList(rs.getString(2), rs.getString(3), rs.getInt(4)));

        // Deleting the master set removes both its entry and its pairs.
        module.deleteMasterSet(1);
        assertTrue(module.getMasterSetDataVector().isEmpty());
        assertTrue(DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, 2, -1).isEmpty());
        // the sequence's own pairs stay
        assertTrue(!DBModuleFactory.getExpPrimerModule().getAllPrimerPairList(2).isEmpty());
    }

    // the set shown with its first sequence chosen (the set's actions are enabled by the choice of one of its sequences)
    void showSetSequence() throws Exception {
        showSet(1);
        edt(new Runnable() {
            public void run() {
                itsFrame.getMultiplexSetSeqPanel().getTable().setRowSelectionInterval(0, 0);
            }
        });
    }

    // View > Alternate Results lists the master set's sets; the one chosen becomes the set shown
    @Test
    void anAlternateSetChosenBecomesTheSetShown() throws Exception {
        showSetSequence();
        // The dialog is awaited by class once the menu item has been clicked.
        TestWindows.menu(itsFrame, "View", "Alternate Results...");
        AlternateOligoDlg dlg = TestWindows.waitShown(AlternateOligoDlg.class);
        final JTable sets = dlg.getTable();
        assertTrue(sets.getRowCount() > 1);
        // The alternate at row 1 is recorded before it is chosen, so it can be compared after OK.
        Object alternate = sets.getValueAt(1, 0);
        edt(new Runnable() {
            public void run() {
                sets.setRowSelectionInterval(1, 1);
            }
        });
        TestWindows.click(TestWindows.button(dlg, "OK"));
        // After OK, the chosen alternate appears in column 7 of the set table and column 6 of the
        // sequence table.
        assertEquals(alternate, itsFrame.getMultiplexSetTable().getModel().getValueAt(0, 7));
        assertEquals(alternate, itsFrame.getMultiplexSetSeqPanel().getTable().getModel().getValueAt(0, 6));
    }

    // View > Overlapping Details lists the cross dimers between the primers of the set shown
    @Test
    void overlappingDetailsListTheCrossDimersOfTheSetsPrimers() throws Exception {
        // The set number is read from column 7 of master set 1's row, as in the first test.
        int setNo = ((Integer) ((Vector) DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector().get(0)).get(7));
        List primers = new ArrayList();
        for (int seqNo = 1; seqNo <= 3; seqNo++) {
            PrimerPair pair = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, seqNo, -1).get(0);
            primers.addAll(Arrays.asList(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases()));
        }
        showSetSequence();
        TestWindows.menu(itsFrame, "View", "Overlapping Details...");
        final TableModel rows = TestWindows.find(TestWindows.waitShown(MultiplexResultDlg.class), JTable.class).getModel();
        // the rows reach the shown dialog on the event thread
        TestWindows.waitFor(new Supplier<Object>() {
            public Object get() {
                return rows.getRowCount() > 0 ? rows : null;
            }
        });
        // Running an empty task on the event thread lets any rows still queued behind the first
        // ones arrive before the count is read.
        TestWindows.edt(NOTHING);
        for (int i = 0; i < rows.getRowCount(); i++) {
            // Both oligos of each cross dimer row, columns 4 and 5, must be primers of the set,
            // and column 6 must hold a negative number as text.
            assertTrue(primers.contains(rows.getValueAt(i, 4)) && primers.contains(rows.getValueAt(i, 5)));
            assertTrue(Float.parseFloat((String) rows.getValueAt(i, 6)) < 0);
        }
    }

    // Edit > Delete Multiplexed Set: the set goes, and its count leaves the status bar
    @Test
    void deletingTheSetClearsItsCountFromTheStatusBar() throws Exception {
        showSet(1);
        // The status bar shows the set count while the set is shown.
        assertEquals("Set: 1/1", itsFrame.getStatusBar().getSearchStatusBarLbl().getText());
        // The menu click is queued, because the confirmation dialog is modal.
        later(new Runnable() {
            public void run() {
                menuItem(itsFrame.getJMenuBar(), "Edit", "Delete Multiplexed Set").doClick();
            }
        });
        final JOptionPane confirm = TestWindows.waitShown(JOptionPane.class);
        edt(new Runnable() {
            public void run() {
                button(confirm, "Yes").doClick();
            }
        });
        // The events that follow the Yes click must run before the table and status bar are read.
        edt(NOTHING);
        assertEquals(0, itsFrame.getMultiplexSetTable().getRowCount());
        assertEquals("", itsFrame.getStatusBar().getSearchStatusBarLbl().getText());
    }

    // the popup's copy items on a probe row copy the primers of the probe's amplification pair
    @Test
    void aProbeRowCopiesThePrimersOfItsPair() throws Exception {
        showCaptureProbeSet();
        DefaultTableModel model = itsFrame.getPPMuxOligoPanel().getModel();
        // The popup is opened on the wild probe row; the expected primers are read from the set's
        // sense and anti-sense primer rows.
        int probe = row(PPMuxOligoPanel.WILD_PROBE_ROW);
        popup(probe, "Copy Sense Primer");
        // Column 2 holds the bases, and each copy ends with a newline.
        assertEquals(model.getValueAt(row(PPMuxOligoPanel.SENSE_PRIMER_ROW), 2) + "\n", clipboard());
        popup(probe, "Copy Anti-sense Primer");
        assertEquals(model.getValueAt(row(PPMuxOligoPanel.ANTI_SENSE_PRIMER_ROW), 2) + "\n", clipboard());
    }

    // the popup saves the set's rows as CSV and as HTML in the files chosen
    @Test
    void theSetResultsAreSavedAsCsvAndHtml() throws Exception {
        // the program's own file chooser, as Tools > Preferences sets it
        PApplication.getAppPreferences().setFileChoserType(0);
        // waitShown below waits for PFileChooser, which relies on the chooser type set just above.
        showSet(1);
        String bases = (String) itsFrame.getPPMuxOligoPanel().getModel().getValueAt(row(PPMuxOligoPanel.SENSE_PRIMER_ROW), 2);
        String[] items = {"Export to File...", "Export to HTML File..."};
        String[] names = {"r.csv", "r.html"};
        for (int i = 0; i < 2; i++) {
            // Row 0 is the row right-clicked for both export items.
            popup(0, items[i]);
            final PFileChooser chooser = TestWindows.waitShown(PFileChooser.class);
            final Path file = itsDir.resolve(names[i]);
            edt(new Runnable() {
                public void run() {
                    chooser.setSelectedFile(file.toFile());
                    chooser.approveSelection();
                }
            });
            // The file is written after approveSelection returns, so the test waits until it has
            // content.
            waitFor(new Supplier<Object>() {
                public Object get() {
                    return file.toFile().length() > 0 ? file : null;
                }
            });
            String saved = new String(Files.readAllBytes(file));
            // The saved text is passed as the failure message, so a failed check shows what was
            // written.
            assertTrue(saved.contains("SEQ1") && saved.contains(bases), saved);
        }
    }

    // File > Export > Multiplexed Sets of a capture probe set: values rounded, strand and type as the labels
    // their headers name
    @Test
    void theSetExportWritesRoundedValuesAndTheLabelsItsHeadersName() throws Exception {
        showCaptureProbeSet();
        List<String> lines = exportSet(itsDir.resolve("set.csv"));
        // The two headers have commas inside their quotes, which would throw off split; turning
        // them into S and T keeps the column indexes right.
        List header = Arrays.asList(lines.get(0).replace("\"Probe Strand (0 = Sense, 1 = AntiSense)\"", "S")
                .replace("\"Probe Type (0 = Capture Probe, 1 = Wild, 2 = Mutant)\"", "T").split(","));
        int strand = header.indexOf("S");
        int type = header.indexOf("T");
        assertTrue(lines.size() > 1 && strand >= 0, lines.toString());
        for (String line : lines.subList(1, lines.size())) {
            assertTrue(line.split(",")[strand].matches("Sense|AntiSense")
                    && line.split(",")[type].matches("Wild|Mutant"), line);
            // Any number with two or more decimals fails the check: 61.25 fails, while 61.3
            // passes.
            assertFalse(line.matches(".*\\d\\.\\d\\d.*"), line);
        }
    }

    // the export of an ASPE set with tags writes each ASPE primer's tag, under FlexTagModule's columns
    @Test
    void theSetExportOfATaggedAspeSetWritesTheTags() throws Exception {
        EvalASPEParameters params = new EvalASPEParameters();
        params.setMultiplex(true);
        params.setPPlexSetName("A1");
        // With multiplexing on and the name A1, the ASPE search makes master set 2, after the
        // primer set from setUp.
        new ASPESearchAnaMng(AspeTestSequences.mutants(), new SearchProgressModel("ASPE"), new ReactionConditions(), null,
                params, -1, -1, false).execute();
        // Copies the keys of every ASPE primer in master set 2 into a tag row, all with the same
        // tag name and bases, so every exported line must show them.
        PAppDataBase.getDatabase().getConnection().createStatement().executeUpdate("INSERT INTO FLEXTAGRESULTS "
                + "SELECT MSETNO, SETNO, SEQNO, FEATURENO, PRIMERNO, 2, OLIGOTYPE, 'TAG001', 'AATGATGTGAGAATATGGTTGAGT', "
                + "TRUE FROM ASPEPRIMERPROPERTIES WHERE MSETNO = 2");
        showSet(2);
        List<String> lines = exportSet(itsDir.resolve("tagged.csv"));
        List header = Arrays.asList(lines.get(0).split(","));
        // The tag bases are expected in the column right after Tag Name.
        int tag = header.indexOf("Tag Name");
        assertTrue(tag >= 0 && lines.size() > 1, lines.toString());
        for (String line : lines.subList(1, lines.size())) {
            assertEquals("TAG001,AATGATGTGAGAATATGGTTGAGT", line.split(",")[tag] + "," + line.split(",")[tag + 1]);
        }
    }

    // File > Export > Multiplexed Sets of the set shown, all columns, into the file; its lines
    List<String> exportSet(final Path file) throws Exception {
        // The menu click is queued, because the export dialog is modal.
        later(new Runnable() {
            public void run() {
                menuItem(itsFrame.getJMenuBar(), "File", "Export", ADMenuBundle.getValue("EXPORT_MUX_SET")).doClick();
            }
        });
        final ExportDlg dlg = TestWindows.waitShown(ExportDlg.class);
        later(new Runnable() {
            public void run() {
                // The output path goes into the text field of the dialog's output options panel.
                find(find(dlg, OutputOptPanel.class), JTextField.class).setText(file.toString());
                button(dlg, "Select All").doClick();
                button(dlg, "Export").doClick();
            }
        });
        // The queued Export click must run first; otherwise the check below could see no progress
        // dialog before the export had even started.
        edt(NOTHING);
        waitFor(new Supplier<Object>() {
            public Object get() {
                return shown(ProgressDlg.class) == null ? file : null;
            }
        });
        return Files.readAllLines(file);
    }
}
