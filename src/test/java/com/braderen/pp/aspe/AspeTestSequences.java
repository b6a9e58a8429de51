/*
 * Fills the open project's database with three 201-base sequences and one selected SNP each,
 * through direct inserts plus the feature module, and builds the matching SelectedSeqInfo list. A
 * project must be open before store() runs, since every statement goes to PAppDataBase's current
 * database. Tests pass mutants() to the ASPE search so that it reads exactly the rows store()
 * wrote.
 */
package com.braderen.pp.aspe;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Three sequences of the open project, each with a selected SNP at base 101, as ASPE tests use them. */
public class AspeTestSequences {

    /**
     * Each sequence joins two neighbouring strings: the first is 100 bases and the second 101, so
     * every sequence is 201 bases and base 101 opens the second string, with 100 bases on each
     * side.
     */
    public static final String[] BASES = {
            "GGCCCCCCACGATCAGCAGTTCGGCTTGTGAGGTCTTCGCCGGGTGGTCTCCCGCATTTATACCTTGCTGGCGCCTCAAGGCGCCACCATATGAACGATG",
            "GATGAAGGCTTCCGATCCGTCGTCGCGTCGTAGTTAAAAGCTTTGAGTCCAAGCCGGTGAGCAGTTTAGGCAGCCACCATGAGGCACCTCTAAACGTGCGG",
            "AGAACAAGAGTCGAAAGTTTTGCCTGAAGGGCCGTCTTGCTTCTTCAATCCAACGATACTAACGCATGCTAACGATGCATCAAGCTGCGCGAGCCCAACA",
            "TGTTTATGGTACGTATTGATTTTAAGCACGGCTGACAACATCGCACCAACTCTATCAAGACATGTGCGGTGGCAACAAGCCGAATTAATCTCTGGAATAAG",
            "TATCACCGCTTAGGGGCACCCTATATTCCTATTGTTGACTCATTATCACACTATGTAGCTTCTCTTATTCCTCAAATTTCTATTTAAATCCAATCTTATA",
            "CGTCCCACAGCTCTACATAAATCCAATCTGCTCCCATCTTCGGTAATTCCGATCGACTGCTATGACAGTAAAAGACTTATAGGATTACGCACATGTGTCTC"
    };

    /** Stores the sequences (numbers 1 to 3, accessions SEQ1 to SEQ3) and their SNPs (feature 1, wild/mutant). */
    public static void store() throws SQLException {
        for (int i = 0; i < 3; i++) {
            String bases = BASES[2 * i] + BASES[2 * i + 1];
            // Index 100 is 1-based base 101, the STARTPOS and ENDPOS written below; for sequence 1
            // it is G.
            char wild = bases.charAt(100);
            PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO NSEQUENCE "
                    + "(SEQNO, ACCNO, LENGTH, BASES, SNPSTATUS) VALUES (?, ?, ?, ?, 'Selected')");
            ps.setInt(1, i + 1);
            ps.setString(2, "SEQ" + (i + 1));
            ps.setInt(3, bases.length());
            ps.setString(4, bases);
            ps.executeUpdate();
            ps = PAppDataBase.getDatabase().getPreparedStatement("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, "
                    + "FEATURETYPE, STARTPOS, ENDPOS, BASES, WILDBASES, STATUS) VALUES (?, 1, 'Snp', 101, 101, ?, ?, TRUE)");
            ps.setInt(1, i + 1);
            // The mutant base is G when the wild base is A and A otherwise, so sequence 1 gets
            // G/A; the tests apply the same rule when they predict mutant primers.
            ps.setString(2, wild + "/" + (wild == 'A' ? 'G' : 'A'));
            ps.setString(3, String.valueOf(wild));
            ps.executeUpdate();
            // The row inserts alone leave the SNP unselected; this call selects feature 1.
            DBModuleFactory.getSeqFeatureModule().addFeatureSelection(i + 1, 1, 6);
        }
    }

    /** The SNP of each sequence, as the main window lists them. */
    public static List mutants() {
        List list = new ArrayList();
        for (int seqNo = 1; seqNo <= 3; seqNo++) {
            // 201 is each stored sequence's length, and feature 1 is the SNP that store() writes.
            SelectedSeqInfo seqInfo = new SelectedSeqInfo(seqNo, "SEQ" + seqNo, seqNo - 1, "Selected", 201);
            seqInfo.setFeatureNo(1);
            list.add(seqInfo);
        }
        return list;
    }
}
