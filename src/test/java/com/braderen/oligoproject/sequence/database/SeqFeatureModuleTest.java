/*
 * Checks the multiple-mutant flag that SeqFeatureModule reports for a sequence as features are
 * added, selected, updated and deleted in a real project in a temporary directory. Sequences come
 * from AspeTestSequences, and extra features are written straight into FEATUREINFO. The project is
 * closed in a finally block so its database is released even when an assertion fails.
 */
package com.braderen.oligoproject.sequence.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.pp.aspe.AspeTestSequences;

import java.nio.file.Path;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeqFeatureModuleTest {

    @TempDir
    Path itsDir;

    /**
     * Inserts the row directly with fixed bases A/G and no status, leaving the feature unselected
     * until addFeatureSelection is called.
     */
    private static void addFeature(int seqNo, int featureNo, String type, int start, int end) throws Exception {
        PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO (SEQNO,"
                + " FEATURENO, FEATURETYPE, STARTPOS, ENDPOS, BASES) VALUES (?, ?, ?, ?, ?, 'A/G')");
        ps.setInt(1, seqNo);
        ps.setInt(2, featureNo);
        ps.setString(3, type);
        ps.setInt(4, start);
        ps.setInt(5, end);
        ps.executeUpdate();
    }

    // the mutation-flanking search sets aside a SNP inside another mutation and warns once of several SNPs
    @Test
    void multipleMutantFlag() throws Exception {
        ProjectManager manager = new ProjectManager(null, itsDir.toString(), false);
        assertTrue(manager.createProject(itsDir.resolve("flags").toFile()));
        try {
            AspeTestSequences.store();
            SeqFeatureModule module = DBModuleFactory.getSeqFeatureModule();
            // Sequence 1 starts with only its stored SNP at base 101.
            assertEquals(0, module.getMultipleMutantFlag(1));
            addFeature(1, 2, "Snp", 150, 150);
            module.addFeatureSelection(1, 2, 6);
            // With a second selected SNP on sequence 1 the flag is 1.
            assertEquals(1, module.getMultipleMutantFlag(1));
            module.updateMulipleMutantFeatureStatus(1);
            // After the status update the same two SNPs no longer raise the flag.
            assertEquals(0, module.getMultipleMutantFlag(1));
            addFeature(2, 2, "Deletion", 95, 110);
            // The deletion over 95..110 covers sequence 2's SNP at base 101, and the flag becomes
            // 2.
            assertEquals(2, module.getMultipleMutantFlag(2));
            // a deleted SNP takes its selection along: the next one numbered as it starts unselected
            module.deleteFeature(1, 2);
            addFeature(1, 2, "Snp", 160, 160);
            assertEquals(0, module.getMultipleMutantFlag(1));
        } finally {
            manager.closeProject();
        }
    }
}
