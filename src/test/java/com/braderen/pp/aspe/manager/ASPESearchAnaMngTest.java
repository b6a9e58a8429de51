/*
 * Runs ASPESearchAnaMng on a project holding the three ASPE test sequences, made fresh for each
 * test and closed after it. It checks three modes: a multiplex design that stores a set whose
 * primers end on the SNP and keep cross-dimers above the dG limit; an evaluation of given primers
 * that passes or flags each one; and a singleplex design from an existing primer set that keeps
 * one primer pair per mutation. The results are read back from the database and compared with the
 * stored bases.
 */
package com.braderen.pp.aspe.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.manager.TestProjects;
import com.braderen.pp.aspe.AspeTestSequences;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.EvalASPEParameters;

import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASPESearchAnaMngTest {

    @TempDir
    Path itsDir;
    ProjectManager itsManager;

    @BeforeEach
    void setUp() throws Exception {
        itsManager = TestProjects.withAspeSequences(itsDir);
    }

    @AfterEach
    void tearDown() {
        itsManager.closeProject();
    }

    private static String bases(int seqNo) {
        return PApplication.itsSeqModule.getBases(seqNo);
    }

    @Test
    void searchStoresASetWhosePrimersEndOnTheSnpWithNoCrossDimerBeyondTheLimit() throws Exception {
        EvalASPEParameters params = new EvalASPEParameters();
        params.setMultiplex(true);
        params.setPPlexSetName("S1");
        params.setOutputAntiSenseProbe(true);
        SearchProgressModel model = new SearchProgressModel("ASPE");
        new ASPESearchAnaMng(AspeTestSequences.mutants(), model, new ReactionConditions(), null, params, -1, -1, false).execute();
        assertTrue(model.isDone());

        Vector row = (Vector) DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector().get(0);
        // Columns 4 and 7 of this row hold the MSETNO and SETNO used by the query below.
        assertEquals(Arrays.asList("S1", 2, 3), Arrays.asList(row.get(0), row.get(1), row.get(3)));
        PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("SELECT SEQNO, OLIGOTYPE, SENSETYPE, "
                + "PROBEBASES FROM ASPEPRIMERPROPERTIES WHERE MSETNO = ? AND SETNO = ? ORDER BY SEQNO, OLIGOTYPE");
        ps.setObject(1, row.get(4));
        ps.setObject(2, row.get(7));
        ResultSet rs = ps.executeQuery();
        List primers = new ArrayList();
        while (rs.next()) {
            String seq = bases(rs.getInt(1));
            String primer = rs.getString(4);
            // SENSETYPE 0 means sense; antisense primers are turned back to the top strand first.
            boolean isSense = rs.getInt(3) == 0;
            // on the top strand the primer ends (sense) or starts (antisense) on base 101
            String top = isSense ? primer : GeneralUtility.reverseComplement(primer);
            // A sense primer of 20 bases is compared with substring(81, 101), ending on base 101;
            // an antisense one with the bases starting at base 101.
            String site = isSense ? seq.substring(101 - top.length(), 101) : seq.substring(100, 100 + top.length());
            // OLIGOTYPE 1 takes the wild base, any other the mutant base, by the same A-to-G rule
            // as AspeTestSequences.
            char snpBase = rs.getInt(2) == 1 ? seq.charAt(100) : seq.charAt(100) == 'A' ? 'G' : 'A';
            // The primer must match the sequence everywhere except the SNP position, which must
            // carry the expected wild or mutant base.
            assertEquals(isSense ? site.substring(0, site.length() - 1) + snpBase : snpBase + site.substring(1), top);
            // The sequence number is prefixed so the dimer loop below can tell sequences apart.
            primers.add(rs.getInt(1) + ":" + primer);
        }
        // Three sequences, each with two oligo types.
        assertEquals(6, primers.size());
        DuplexAnalysis dimers = new DuplexAnalysis(new ReactionConditions());
        for (Object first : primers) {
            for (Object second : primers) {
                // substring(2) drops the one-digit sequence number and its colon.
                String[] pair = {first.toString().substring(2), second.toString().substring(2)};
                // Only primers of different sequences are checked; the wild and mutant primers of
                // one SNP are skipped.
                if (first.toString().charAt(0) != second.toString().charAt(0)) {
                    assertTrue(dimers.crossDimerDg(0, 1, pair, 0, pair[0].length(), 0, pair[1].length(), true) > -6);
                }
            }
        }
    }

    @Test
    void evaluationAcceptsAPrimerEndingOnTheSnpAndFlagsOneOffItOrNotInTheSequence() {
        String onSnp = bases(1).substring(81, 101);
        EvalASPEParameters params = new EvalASPEParameters();
        // The three entries are, in order, one ending on SNP base 101 of sequence 1, one ending at
        // base 90 of sequence 2, and one that the test expects to be reported as not found in its
        // sequence.
        params.setASPEList(new ArrayList(Arrays.asList(onSnp, bases(2).substring(70, 90), "ACGTTGCAACGTTGCAACGT")));
        ASPESearchAnaMng searchMng = new ASPESearchAnaMng(AspeTestSequences.mutants(), new SearchProgressModel("ASPE"),
                new ReactionConditions(), null, params, -1, -1, false, 1);
        searchMng.execute();

        // Results follow the order of the entries, one per sequence.
        List results = searchMng.getSeqAndOligoPropsInfoList();
        SeqAndOligoPropsInfo passed = (SeqAndOligoPropsInfo) results.get(0);
        List set = (List) passed.getOligoPropsList().get(0);
        assertEquals(3, passed.getAnalysisStatus());
        assertEquals(onSnp, ((ASPEPrimer) set.get(0)).getBases());
        // The pair holds the entry as wild primer, then the mutant with its last base swapped.
        assertEquals(onSnp.substring(0, 19) + (onSnp.charAt(19) == 'A' ? 'G' : 'A'), ((ASPEPrimer) set.get(1)).getBases());
        String[] messages = {MSGBundle.getValue("ASPE_NOT_ON_SNP_ERR_MSG"), MSGBundle.getValue("ASPE_NON_HOMOLOGOUS")};
        for (int i = 1; i < 3; i++) {
            SeqAndOligoPropsInfo failed = (SeqAndOligoPropsInfo) results.get(i);
            assertEquals(1, failed.getAnalysisStatus());
            assertEquals(messages[i - 1], failed.getAnalysisErrorMsg());
            // A failed entry shows "--" in place of its mutant primer.
            assertEquals("--", ((ASPEPrimer) ((List) failed.getOligoPropsList().get(0)).get(1)).getBases());
        }
    }

    @Test
    void singleplexFromAPrimerSetGivesEachMutationItsOwnPairWhenASequenceHasTwoSnps() throws Exception {
        // Index 149 is base 150, where the second SNP of sequence 1 goes.
        char wild = bases(1).charAt(149);
        PAppDataBase.getDatabase().executeUpdate("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, STARTPOS, "
                + "ENDPOS, BASES, WILDBASES, STATUS) VALUES (1, 2, 'Snp', 150, 150, '" + wild + "/" + (wild == 'A' ? 'G' : 'A')
                + "', '" + wild + "', TRUE)");
        DBModuleFactory.getSeqFeatureModule().addFeatureSelection(1, 2, 6);
        // Primer set 50/1 already gives every mutation its own pair number: 11 and 12 for the two
        // SNPs of sequence 1, 21 and 31 for the others.
        PAppDataBase.getDatabase().executeUpdate("INSERT INTO PRIMERPROPERTIES (MSETNO, SETNO, SEQNO, FEATURENO, "
                + "PRIMERPAIRNO) VALUES (50, 1, 1, 1, 11), (50, 1, 1, 2, 12), (50, 1, 2, 1, 21), (50, 1, 3, 1, 31)");
        List seqInfos = AspeTestSequences.mutants();
        SelectedSeqInfo second = new SelectedSeqInfo(1, "SEQ1", 0, "Selected", 201);
        second.setFeatureNo(2);
        // The second SNP goes right after the first, so the list is ordered sequence 1 feature 1,
        // sequence 1 feature 2, sequence 2, sequence 3.
        seqInfos.add(1, second);
        EvalASPEParameters params = new EvalASPEParameters();
        params.setMultiplex(true);
        // 50 and 1 are the same numbers as the primer set inserted above.
        new ASPESearchAnaMng(seqInfos, new SearchProgressModel("ASPE"), new ReactionConditions(), null, params, 50, 1, false)
                .execute();

        ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT DISTINCT SEQNO, FEATURENO, PRIMERPAIRNO "
                + "FROM PRIMERPROPERTIES WHERE MSETNO <> 50 ORDER BY 1, 2, 3");
        List pairs = new ArrayList();
        while (rs.next()) {
            pairs.add(rs.getInt(1) + "/" + rs.getInt(2) + "#" + rs.getInt(3));
        }
        // The rows of the new set keep each mutation's pair number, so the two SNPs of sequence 1
        // do not share one pair.
        assertEquals(Arrays.asList("1/1#11", "1/2#12", "2/1#21", "3/1#31"), pairs);
    }
}
