package com.braderen.pp.aspe.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.button;
import static com.braderen.oligoproject.general.manager.TestWindows.find;
import static com.braderen.oligoproject.general.manager.TestWindows.shown;
import static com.braderen.oligoproject.general.manager.TestWindows.waitFor;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.pp.aspe.manager.ASPEManager;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASPEEvaluateAndMuxDlgTest {

    @TempDir
    Path itsDir;

    // exports through the popup item, saving as the given file in the chooser
    private static String export(ASPEPropsPanel panel, String item, File file) throws Exception {
        SwingUtilities.invokeLater(() -> button(panel.itsPopupMenu, item).doClick());
        JFileChooser chooser = waitFor(() -> shown(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        waitFor(() -> file.length() > 0 ? file : null);
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    void analyzedPrimersShowWithAPopupThatCopiesAndExportsAndOkMakesTheSet() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        AtomicReference<PPTopFrame> frame = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            frame.set(PApplication.createFrame());
            frame.get().itsProjectManager.createProject(itsDir.resolve("aspe").toFile());
        });
        PPTopFrame f = frame.get();
        try {
            AspeTestSequences.store();
            String onSnp = PApplication.itsSeqModule.getBases(1).substring(81, 101);
            SwingUtilities.invokeAndWait(() -> {
                f.itsSeqManager.load();
                f.itsSearchStatusTbl.setRowSelectionInterval(0, 2);
            });
            SwingUtilities.invokeLater(() -> new ASPEManager(f).manualSearch());
            ASPEEvaluateAndMuxDlg dlg = (ASPEEvaluateAndMuxDlg) SwingUtilities.getWindowAncestor(
                    waitFor(() -> shown(ASPEPropsPanel.class)));
            // a primer on the SNP and one not on it; the third sequence is left to design
            SwingUtilities.invokeAndWait(() -> {
                dlg.itsInputAndStatusTableModel.setValueAt(onSnp, 0, 2);
                dlg.itsInputAndStatusTableModel.setValueAt(PApplication.itsSeqModule.getBases(2).substring(70, 90), 1, 2);
                button(dlg, MenuBundle.getValue("ANALYZE")).doClick();
                dlg.itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
            });
            assertEquals(3, dlg.itsInputAndStatusTableModel.getValueAt(0, 3));
            assertEquals(1, dlg.itsInputAndStatusTableModel.getValueAt(1, 3));

            ASPEPropsPanel panel = find(dlg, ASPEPropsPanel.class);
            SwingUtilities.invokeAndWait(() -> panel.getTable().dispatchEvent(new MouseEvent(panel.getTable(),
                    MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 20, 5, 1, true, MouseEvent.BUTTON3)));
            assertTrue(panel.itsPopupMenu.isVisible());
            SwingUtilities.invokeAndWait(() -> button(panel.itsPopupMenu, PPMenuBundle.getValue("COPY_ALL_BASES")).doClick());
            String mutant = onSnp.substring(0, 19) + (onSnp.charAt(19) == 'A' ? 'G' : 'A');
            assertEquals(onSnp + "\n" + mutant + "\n",
                    Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            assertTrue(export(panel, PPMenuBundle.getValue("EXPORT_TO_FILE"), itsDir.resolve("r.csv").toFile())
                    .contains("Sense Mutant ASPE\t100.0\t" + mutant + "\t"));
            assertTrue(export(panel, PPMenuBundle.getValue("EXPORT_TO_HTML_FILE"), itsDir.resolve("r.html").toFile())
                    .contains("<td>" + mutant + "</td>"));

            // Save Set with the third sequence not evaluated: Yes designs it into the set
            SwingUtilities.invokeLater(() -> {
                find(dlg, javax.swing.JTextField.class).setText("EvalSet");
                button(dlg, MenuBundle.getValue("EVAL_MUX_SET")).doClick();
            });
            AbstractButton yes = waitFor(() -> {
                for (Window window : Window.getWindows()) {
                    AbstractButton found = window.isShowing() && window != dlg ? button(window, "Yes") : null;
                    if (found != null) {
                        return found;
                    }
                }
                return null;
            });
            SwingUtilities.invokeLater(yes::doClick);
            waitFor(() -> f.getMultiplexSetTable().getRowCount() > 0 ? f : null);
            assertEquals("EvalSet", f.getMultiplexSetTable().getValueAt(0, 0));
            assertEquals(3, f.getMultiplexSetTable().getValueAt(0, 3));
            ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT COUNT(*) FROM ASPEPRIMERPROPERTIES WHERE SEQNO = 3");
            rs.next();
            assertTrue(rs.getInt(1) > 0);
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                f.itsProjectManager.closeProject();
                f.dispose();
            });
        }
    }
}
