/*
 * Opens a project in a new frame, stores the ASPE test sequences and runs a multiplex ASPE search
 * into a set named T1, then selects that set and launches the tag dialog. The dialogs are driven
 * by clicks queued on the event thread, while the test thread waits with waitShown and waitFor for
 * each window or state before the next step. The saved FLEXTAGRESULTS rows are checked against the
 * tags shown in the oligo panel, then deleted. A last step feeds bestSeqListWithTag four rows that
 * tie on one tag, and the frame is closed in finally whatever the outcome.
 */
package com.braderen.ad.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.braderen.oligoproject.general.manager.TestWindows.button;
import static com.braderen.oligoproject.general.manager.TestWindows.find;
import static com.braderen.oligoproject.general.manager.TestWindows.waitFor;
import static com.braderen.oligoproject.general.manager.TestWindows.waitShown;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.oligoproject.tags.gui.TagSelectionDlg;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.manager.ASPESearchAnaMng;
import com.braderen.toolkit300.utility.FloatField;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddFlexTagDlgTest {

    /**
     * JUnit supplies a fresh empty directory for each run and removes it afterwards, so the
     * project created in it starts with no data.
     */
    @TempDir
    Path itsDir;

    /**
     * Reads the first column of the first row, so the query must return at least one row; a
     * COUNT(*) query always does.
     */
    private static int count(String sql) throws Exception {
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    // the tag bases shown on the ASPE rows of the set's oligo table
    private static List shownTags(PPTopFrame f) {
        List tags = new ArrayList();
        for (Object row : f.getPPMuxOligoPanel().getModel().getDataVector()) {
            // Column 17 holds an Integer row type, and only types 8 and 9 contribute their column
            // 20 value, in table order, so get(0) below is the first such row.
            int rowType = ((Integer) ((Vector) row).get(17)).intValue();
            if (rowType == 8 || rowType == 9) {
                tags.add(((Vector) row).get(20));
            }
        }
        return tags;
    }

    @Test
    void tagsAddedToAnAspeSetShowWithItsOligosAndAreDeleted() throws Exception {
        // A headless run skips the test instead of failing it.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        final AtomicReference<PPTopFrame> frame = new AtomicReference<>();
        // invokeAndWait finishes building the frame and project before the test goes on; the
        // AtomicReference carries the frame out of the anonymous class, which may only read
        // effectively final locals.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.set(PApplication.createFrame());
                frame.get().itsProjectManager.createProject(itsDir.resolve("tags").toFile());
            }
        });
        final PPTopFrame f = frame.get();
        try {
            AspeTestSequences.store();
            EvalASPEParameters params = new EvalASPEParameters();
            params.setMultiplex(true);
            params.setPPlexSetName("T1");
            // execute runs the search on the test thread, so the stored set T1 exists before the
            // selections below.
            new ASPESearchAnaMng(AspeTestSequences.mutants(), new SearchProgressModel("ASPE"), new ReactionConditions(), null, params,
                    -1, -1, false).execute();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // The sequences are loaded and the first status row, tab 2 and the first
                    // multiplex set are selected before the tag dialog is launched.
                    f.itsSeqManager.load();
                    f.itsSearchStatusTbl.setRowSelectionInterval(0, 0);
                    f.getSeqInfoTabPane().setSelectedIndex(2);
                    f.getMultiplexSetTable().setRowSelectionInterval(0, 0);
                }
            });
            // invokeLater leaves the test thread free to wait for the dialog that launchTagDlg
            // opens; invokeAndWait would hold it until launchTagDlg returns.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    f.itsFlexTagManager.launchTagDlg();
                }
            });

            // a limit beyond its range is refused, then the automatic choice goes on
            final TagSelectionDlg selection = waitShown(TagSelectionDlg.class);
            final FloatField hairpin = find(selection, FloatField.class);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    hairpin.setText("25");
                    button(selection, "OK").doClick();
                }
            });
            final JOptionPane refusal = waitShown(JOptionPane.class);
            // The refusal names the allowed range, 0.0 to 20.0 kcal/mol, so 25 lies above it.
            assertTrue(refusal.getMessage().toString().endsWith("0.0 - 20.0 kcal/mol"));
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    button(refusal, "OK").doClick();
                }
            });
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // 6 lies inside the range, so OK now goes on to the AddFlexTagDlg.
                    hairpin.setText("6");
                    button(selection, "OK").doClick();
                }
            });

            final AddFlexTagDlg dlg = waitShown(AddFlexTagDlg.class);
            // The supplier returns null until row 5, the sixth row, shows Added in column 6.
            waitFor(new Supplier<Object>() {
                public Object get() {
                    return "Added".equals(dlg.getFlexTableModel().getValueAt(5, 6)) ? dlg : null;
                }
            });
            // the tag-name column shows the name of the tag whose sequence stands beside it
            final Component[] name = new Component[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    JTable table = dlg.getTagTable();
                    // prepareRenderer returns the component that draws the cell, and the cast
                    // below requires it to be a JComboBox whose selected item is the tag name.
                    name[0] = table.prepareRenderer(table.getCellRenderer(5, GUIConstants.BEAD_TAG_COL), 5,
                            GUIConstants.BEAD_TAG_COL);
                }
            });
            assertEquals(dlg.getFlexTableModel().getValueAt(5, GUIConstants.BEAD_TAG_SEQ_COL),
                    FlexTagDB.getTagSequence((String) ((JComboBox) name[0]).getSelectedItem()));

            // a Failed row viewed with the xTAG box unticked stays Failed
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Queued with invokeLater because launchSecStructDlg opens the viewer, which
                    // the test thread then waits for.
                    dlg.getFlexTableModel().setValueAt("Failed", 5, GUIConstants.STATUS_COL);
                    dlg.getTagTable().setRowSelectionInterval(5, 5);
                    dlg.launchSecStructDlg();
                }
            });
            final ViewSecStructWithTagDlg viewer = waitShown(ViewSecStructWithTagDlg.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    button(viewer, MenuBundle.getValue("STRUCT_TAG_CHK")).doClick();
                }
            });
            TestWindows.click(button(viewer, "OK"));
            assertEquals("Failed", dlg.getFlexTableModel().getValueAt(5, GUIConstants.STATUS_COL));
            // Row 5 goes back to Added before OK, matching the six saved tags checked below.
            dlg.getFlexTableModel().setValueAt("Added", 5, GUIConstants.STATUS_COL);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    button(dlg, "OK").doClick();
                }
            });
            waitFor(new Supplier<Object>() {
                public Object get() {
                    // Waits until the dialog has closed and the panel shows six tag rows with a
                    // non-empty first tag, so the database is read only after the tags are shown.
                    return !dlg.isShowing() && shownTags(f).size() == 6 && !"".equals(shownTags(f).get(0)) ? dlg : null;
                }
            });

            // every wild and mutant primer has its own tag of the list, as saved
            ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT TAGID, TAGSEQ FROM FLEXTAGRESULTS");
            Set saved = new HashSet();
            while (rs.next()) {
                // Each stored TAGSEQ must be the sequence FlexTagDB gives for its TAGID, and the
                // set's size of 6 proves six distinct sequences.
                assertEquals(FlexTagDB.getTagSequence(rs.getString(1)), rs.getString(2));
                saved.add(rs.getString(2));
            }
            assertEquals(6, saved.size());
            assertEquals(saved, new HashSet(shownTags(f)));

            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    f.deleteTagInfo();
                }
            });
            // After deleteTagInfo the table is empty and every tag cell of the panel reads as an
            // empty string.
            assertEquals(0, count("SELECT COUNT(*) FROM FLEXTAGRESULTS"));
            assertEquals(Arrays.asList("", "", "", "", "", ""), shownTags(f));

            // rows that share their best tag: it goes to the lowest score, the others try again
            LinkedHashMap contenders = new LinkedHashMap();
            // Each key is a row number as a String, mapped to a list holding a list of tag names
            // and a list of scores; LinkedHashMap keeps rows 0 to 3 in order.
            double[] scores = {2.0, 1.5, 3.0, 1.8};
            for (int row = 0; row < scores.length; row++) {
                contenders.put(row + "", Arrays.asList(new LinkedList(Arrays.asList("TAG001")),
                        new LinkedList(Arrays.asList(scores[row]))));
            }
            dlg.bestSeqListWithTag(contenders);
            // All four rows want TAG001 with scores 2.0, 1.5, 3.0 and 1.8; the lowest, 1.5,
            // belongs to row "1", so the first entry is row 1 with TAG001 and 1.5.
            assertEquals(Arrays.asList("1", "TAG001", "1.5"), dlg.itsBestTagNameDgList.get(0));
        } finally {
            // The frame is closed even when an assertion fails, so no window is left open.
            TestWindows.close(f, null);
        }
    }
}
