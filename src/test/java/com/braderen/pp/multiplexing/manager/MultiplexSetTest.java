package com.braderen.pp.multiplexing.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.pp.database.PPlexMultiplexModule;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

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

    // choosing an alternate makes it the one set shown of its master set
    @Test
    void anAlternateSetBecomesTheCheckedSet() {
        PPlexMultiplexModule module = DBModuleFactory.getPPlexMultiplexModule();
        Vector sets = module.getSetList(1);
        assertTrue(sets.size() > 1);
        int alternate = ((Integer) ((Vector) sets.get(1)).get(0)).intValue();
        module.updateCheckedSet(1, alternate);
        assertEquals(alternate, ((Vector) module.getMasterSetDataVector().get(0)).get(7));
        assertEquals(1, module.getMasterSetDataVector().size());
    }
}
