/*
 * Drives the ASPE evaluation and multiplex dialog in a real frame: openEvaluation makes a project,
 * stores the three test sequences, selects all three rows and starts a manual search, which shows
 * the dialog. The tests then type primers into the entry table, analyze them and check the status
 * column, the popup's copy and export items, the Save Set flow and the length limits. Work on
 * Swing components runs on the event thread; any click that opens a modal window goes through
 * invokeLater, so the test thread stays free to wait for that window and answer it. Each test
 * closes the frame in a finally block.
 */
package com.braderen.pp.aspe.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.button;
import static com.braderen.oligoproject.general.manager.TestWindows.find;
import static com.braderen.oligoproject.general.manager.TestWindows.waitFor;
import static com.braderen.oligoproject.general.manager.TestWindows.waitShown;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.manager.ASPEManager;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASPEEvaluateAndMuxDlgTest {

    @TempDir
    Path itsDir;

    // exports through the popup item, saving as the given file in the chooser
    private static String export(final ASPEPropsPanel panel, final String item, final File file) throws Exception {
        // invokeLater, because the export opens a modal chooser and invokeAndWait would block
        // until it closed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button(panel.itsPopupMenu, item).doClick();
            }
        });
        final JFileChooser chooser = waitShown(JFileChooser.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        // The file is polled until it has content, since it is written only after the chooser is
        // approved.
        waitFor(new Supplier<Object>() {
            public Object get() {
                return file.length() > 0 ? file : null;
            }
        });
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    // the project of the three ASPE sequences, all selected, opening the evaluation dialog on them
    private PPTopFrame openEvaluation() throws Exception {
        final AtomicReference<PPTopFrame> frame = new AtomicReference<>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.set(PApplication.createFrame());
                // The project is created on the event thread because the frame updates its
                // windows.
                frame.get().itsProjectManager.createProject(itsDir.resolve("aspe").toFile());
            }
        });
        final PPTopFrame f = frame.get();
        // The rows are inserted on the test thread, before the frame loads them, so that the three
        // rows can be selected.
        AspeTestSequences.store();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                f.itsSeqManager.load();
                f.itsSearchStatusTbl.setRowSelectionInterval(0, 2);
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // manualSearch opens the modal dialog, so it must not hold up this thread; the
                // tests find the dialog with waitShown.
                new ASPEManager(f).manualSearch();
            }
        });
        return f;
    }

    // clicks the button of the message shown next
    private static void answer(final String text) throws Exception {
        // Polls until a showing option pane has a button with this text, then clicks it, so
        // answers go in the order the messages appear.
        TestWindows.click(waitFor(new Supplier<AbstractButton>() {
            public AbstractButton get() {
                JOptionPane pane = TestWindows.shown(JOptionPane.class);
                return pane == null ? null : button(pane, text);
            }
        }));
    }

    @Test
    void analyzedPrimersShowWithAPopupThatCopiesAndExportsAndOkMakesTheSet() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        final PPTopFrame f = openEvaluation();
        try {
            // Bases 82 to 101: a 20-base primer whose last base is the SNP at base 101.
            final String onSnp = PApplication.itsSeqModule.getBases(1).substring(81, 101);
            final ASPEEvaluateAndMuxDlg dlg = (ASPEEvaluateAndMuxDlg) SwingUtilities.getWindowAncestor(
                    waitShown(ASPEPropsPanel.class));
            // a primer on the SNP and one not on it; the third sequence is left to design
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dlg.itsInputAndStatusTableModel.setValueAt(onSnp, 0, 2);
                    // Bases 71 to 90 end 11 bases before the SNP, so this entry must fail.
                    dlg.itsInputAndStatusTableModel.setValueAt(PApplication.itsSeqModule.getBases(2).substring(70, 90), 1, 2);
                    button(dlg, MenuBundle.getValue("ANALYZE")).doClick();
                    // Selecting row 0 fills the properties panel with the passing primer's pair.
                    dlg.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
                }
            });
            // Status 3 is the passing entry and 1 the failing one, the same codes the analysis
            // manager test checks.
            assertEquals(3, dlg.itsInputAndStatusTableModel.getValueAt(0, 3));
            assertEquals(1, dlg.itsInputAndStatusTableModel.getValueAt(1, 3));

            final ASPEPropsPanel panel = find(dlg, ASPEPropsPanel.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // A right-button press at (20, 5) with the popup-trigger flag set, which the
                    // table answers by showing its popup menu.
                    panel.getTable().dispatchEvent(new MouseEvent(panel.getTable(),
                            MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 20, 5, 1, true, MouseEvent.BUTTON3));
                }
            });
            assertTrue(panel.itsPopupMenu.isVisible());
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    button(panel.itsPopupMenu, PPMenuBundle.getValue("COPY_ALL_BASES")).doClick();
                }
            });
            // The mutant primer differs from the wild one only in its last base, by the A-to-G,
            // otherwise-A rule; for sequence 1 the G becomes A.
            String mutant = onSnp.substring(0, 19) + (onSnp.charAt(19) == 'A' ? 'G' : 'A');
            assertEquals(onSnp + "\n" + mutant + "\n", TestWindows.clipboard());
            // The export is tab-separated despite the .csv name, so the mutant row is matched with
            // tabs.
            assertTrue(export(panel, PPMenuBundle.getValue("EXPORT_TO_FILE"), itsDir.resolve("r.csv").toFile())
                    .contains("Sense Mutant ASPE\t100.0\t" + mutant + "\t"));
            assertTrue(export(panel, PPMenuBundle.getValue("EXPORT_TO_HTML_FILE"), itsDir.resolve("r.html").toFile())
                    .contains("<td>" + mutant + "</td>"));

            // Save Set with the third sequence not evaluated: Yes designs it into the set
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    find(dlg, javax.swing.JTextField.class).setText("EvalSet");
                    button(dlg, MenuBundle.getValue("EVAL_MUX_SET")).doClick();
                }
            });
            // The question is matched by its Yes button in any other showing window, since its
            // type is not fixed here.
            final AbstractButton yes = waitFor(new Supplier<AbstractButton>() {
                public AbstractButton get() {
                    for (Window window : Window.getWindows()) {
                        AbstractButton found = window.isShowing() && window != dlg ? button(window, "Yes") : null;
                        if (found != null) {
                            return found;
                        }
                    }
                    return null;
                }
            });
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    yes.doClick();
                }
            });
            // Waits for the set to reach the main frame's table, since saving finishes after the
            // click returns.
            waitFor(new Supplier<Object>() {
                public Object get() {
                    return f.getMultiplexSetTable().getRowCount() > 0 ? f : null;
                }
            });
            assertEquals("EvalSet", f.getMultiplexSetTable().getValueAt(0, 0));
            // Column 3 counts all three sequences, the third one included once it has been
            // designed.
            assertEquals(3, f.getMultiplexSetTable().getValueAt(0, 3));
            ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT COUNT(*) FROM ASPEPRIMERPROPERTIES WHERE SEQNO = 3");
            rs.next();
            // Primer rows for sequence 3 show the design really ran rather than the set just
            // listing it.
            assertTrue(rs.getInt(1) > 0);
        } finally {
            TestWindows.close(f, null);
        }
    }

    @Test
    void acceptedOutOfRangeEntriesWhoseRangeIsRefusedLeaveTheLengthLimits() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        final PPTopFrame f = openEvaluation();
        try {
            final ASPEEvaluateAndMuxDlg dlg = (ASPEEvaluateAndMuxDlg) SwingUtilities.getWindowAncestor(
                    waitShown(ASPEPropsPanel.class));
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // An 8-base entry and a 30-base entry, both outside the length limits asserted
                    // below.
                    dlg.itsInputAndStatusTableModel.setValueAt("ACGTACGT", 0, 2);
                    dlg.itsInputAndStatusTableModel.setValueAt("ACGTTGCAAC".repeat(3), 1, 2);
                    button(dlg, MenuBundle.getValue("ANALYZE")).doClick();
                }
            });
            // The first message accepts the out-of-range entries; the second only needs
            // acknowledging.
            answer("Yes");
            answer("OK");
            EvalASPEParameters params = (EvalASPEParameters) dlg.getParameters();
            // The limits stay at 18 and 25 even after entries of 8 and 30 bases were accepted.
            assertEquals(25, params.getMaxLength());
            assertEquals(18, params.getMinLength());
        } finally {
            TestWindows.close(f, null);
        }
    }
}
