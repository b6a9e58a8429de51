package com.braderen.pp.multiplexing.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.general.manager.TestWindows;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.pp.database.PPlexMultiplexModule;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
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
    ProjectManager itsManager;

    @BeforeEach
    void setUp() throws Exception {
        itsManager = TestProjects.withAspeSequences(itsDir);
        PrimerParameters params = new PrimerParameters();
        params.setMultiplexing(true);
        params.setPPlexSetName("P1");
        params.setSequenceType(1);
        List seqInfos = new ArrayList();
        for (int seqNo = 1; seqNo <= 3; seqNo++) {
            seqInfos.add(new SelectedSeqInfo(seqNo, "SEQ" + seqNo, seqNo - 1, "", 201));
        }
        new ExpPrimerSearchAnaMng(seqInfos, new SearchProgressModel("Primers"), new ReactionConditions(),
                new DefaultTableModel(3, 10), params, false, -1).execute();
    }

    @AfterEach
    void tearDown() {
        itsManager.closeProject();
    }

    // the multiplexed primer search (issue 11) stores a primer set whose pairs read back whole
    @Test
    void primerSearchMakesASetWhosePairsExportAndDeleteWithIt() throws Exception {
        PPlexMultiplexModule module = DBModuleFactory.getPPlexMultiplexModule();
        Vector set = (Vector) module.getMasterSetDataVector().get(0);
        assertEquals(Arrays.asList("P1", 8, 3), Arrays.asList(set.get(0), set.get(1), set.get(3)));
        int setNo = ((Integer) set.get(7)).intValue();
        Vector seqRows = module.getSetDataVector(1);
        assertEquals(3, seqRows.size());
        assertEquals(Arrays.asList("SEQ2", 2, -1), Arrays.asList(((Vector) seqRows.get(1)).get(0),
                ((Vector) seqRows.get(1)).get(5), ((Vector) seqRows.get(1)).get(9)));

        PrimerPair pair = (PrimerPair) DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, 2, -1).get(0);
        assertTrue(pair.getSensePrimer().getTm() > 50 && pair.getProdTaOpt() > 40 && pair.getProdLength() >= 100);

        ResultSet rs = DBModuleFactory.getPPlexPrimerModule().getSetExportRS(
                Arrays.asList("NSEQUENCE.ACCNO", "P.SENSEBASES", "P.PRODUCTLENGTH"), 1, setNo, 2, -1);
        assertTrue(rs.next());
        assertEquals(Arrays.asList("SEQ2", pair.getSensePrimer().getBases(), pair.getProdLength()),
                Arrays.asList(rs.getString(2), rs.getString(3), rs.getInt(4)));

        module.deleteMasterSet(1);
        assertTrue(module.getMasterSetDataVector().isEmpty());
        assertTrue(DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, 2, -1).isEmpty());
        // the sequence's own pairs stay
        assertTrue(!DBModuleFactory.getExpPrimerModule().getAllPrimerPairList(2).isEmpty());
    }

    // the program's window on the project, its multiplexed tab showing the set with its first sequence chosen
    // (the set's actions are enabled by the choice of one of its sequences)
    private static PPTopFrame showSet(ProjectManager manager) throws Exception {
        final PPTopFrame frame = TestWindows.frame(manager);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.getSeqInfoTabPane().setSelectedIndex(2);
                frame.getMultiplexSetTable().setRowSelectionInterval(0, 0);
                frame.getMultiplexSetSeqPanel().getTable().setRowSelectionInterval(0, 0);
            }
        });
        return frame;
    }

    // X3: View > Alternate Results lists the master set's sets; the one chosen becomes the set shown
    @Test
    void anAlternateSetChosenBecomesTheSetShown() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        PPTopFrame frame = showSet(itsManager);
        try {
            TestWindows.menu(frame, "View", "Alternate Results...");
            AlternateOligoDlg dlg = TestWindows.waitShown(AlternateOligoDlg.class);
            final JTable sets = dlg.getTable();
            assertTrue(sets.getRowCount() > 1);
            Object alternate = sets.getValueAt(1, 0);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    sets.setRowSelectionInterval(1, 1);
                }
            });
            TestWindows.click(TestWindows.button(dlg, "OK"));
            assertEquals(alternate, frame.getMultiplexSetTable().getModel().getValueAt(0, 7));
            assertEquals(alternate, frame.getMultiplexSetSeqPanel().getTable().getModel().getValueAt(0, 6));
        } finally {
            TestWindows.close(frame, null);
        }
    }

    // X2: View > Overlapping Details lists the cross dimers between the primers of the set shown
    @Test
    void overlappingDetailsListTheCrossDimersOfTheSetsPrimers() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under xvfb-run)");
        int setNo = ((Integer) ((Vector) DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector().get(0)).get(7));
        List primers = new ArrayList();
        for (int seqNo = 1; seqNo <= 3; seqNo++) {
            PrimerPair pair = (PrimerPair) DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(1, setNo, seqNo, -1).get(0);
            primers.addAll(Arrays.asList(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases()));
        }
        PPTopFrame frame = showSet(itsManager);
        try {
            TestWindows.menu(frame, "View", "Overlapping Details...");
            TableModel rows = TestWindows.find(TestWindows.waitShown(MultiplexResultDlg.class), JTable.class).getModel();
            assertTrue(rows.getRowCount() > 0);
            for (int i = 0; i < rows.getRowCount(); i++) {
                assertTrue(primers.contains(rows.getValueAt(i, 4)) && primers.contains(rows.getValueAt(i, 5)));
                assertTrue(Float.parseFloat((String) rows.getValueAt(i, 6)) < 0);
            }
        } finally {
            TestWindows.close(frame, null);
        }
    }
}
