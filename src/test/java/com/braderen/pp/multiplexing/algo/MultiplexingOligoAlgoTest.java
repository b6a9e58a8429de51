/*
 * Runs MultiplexingOligoAlgo on two sequences, one fixed oligo for sequence 0 and a list of
 * candidates for sequence 1. It checks which candidate the first result set picks. A candidate
 * that pairs with the chosen oligo is skipped for a later one; if no candidate is left, the
 * sequence's index is -1.
 */
package com.braderen.pp.multiplexing.algo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MultiplexingOligoAlgoTest {

    private static final String OLIGO = "AGCTTGCATGCCTGCAGGTC";

    // the first set found for one candidate of sequence 0 and the given candidates of sequence 1
    private static MultiplexSetOligo firstSet(String... candidates) {
        List[] sense = {Arrays.asList(OLIGO), Arrays.asList(candidates)};
        // The anti-sense side gets one null per candidate, so its lists line up in size with the
        // sense lists.
        List[] antiSense = {Arrays.asList((Object) null), new ArrayList(Arrays.asList(new Object[candidates.length]))};
        List results = new MultiplexingOligoAlgo(sense, antiSense, new ReactionConditions(), 3, -6,
                new ProgressBarModel(0, 100)).getFinalResults();
        return (MultiplexSetOligo) results.get(0);
    }

    @Test
    void aCandidateDimerizingWithAChosenOneIsPassedOverElseItsSequenceIsLeftOut() {
        String complement = GeneralUtility.reverseComplement(OLIGO);
        // The reverse complement of OLIGO pairs with it along its whole length; the poly-T
        // candidate gives the algorithm a second choice.
        MultiplexSetOligo set = firstSet(complement, "TTTTTTTTTTTTTTTTTTTT");
        // Index 1 means the poly-T candidate was picked over the complement at index 0.
        assertArrayEquals(new int[] {0, 1}, set.getOligoIndexArr());
        assertTrue(set.getCrossDimer() > -6);

        // With only the complement on offer, sequence 1 gets index -1.
        assertArrayEquals(new int[] {0, -1}, firstSet(complement).getOligoIndexArr());
    }
}
