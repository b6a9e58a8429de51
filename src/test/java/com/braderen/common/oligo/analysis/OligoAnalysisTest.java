/*
 * Checks the values OligoAnalysis.analyze puts on an Oligo for fixed sequences: the
 * nearest-neighbour Tm at default conditions, GC percentage and longest run, hairpin dG with the
 * salt correction, and rating penalties. Null conditions are passed where the tests read only
 * values that are independent of them.
 */
package com.braderen.common.oligo.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.jupiter.api.Test;

class OligoAnalysisTest {

  @Test
  void tmIsTheNearestNeighbourTmOfSantaLucia1998() {
    // GTAAAACGACGGCCAGT, 50 mM Na+, 250 nM (the defaults). SantaLucia 1998 Table 2: the 16 stacks
    // give dH -136.0 kcal/mol, dS -362.0 cal/(K mol); ends G.C and T.A: +0.1 +2.3, -2.8 +4.1;
    // salt 0.368 * 16 * ln 0.05 = -17.639; R ln(250e-9 / 4) = -32.964;
    // Tm = -133.6e3 / (-360.7 - 17.639 - 32.964) - 273.15 = 51.67 C
    Oligo oligo = new OligoAnalysis(new ReactionConditions()).analyze("GTAAAACGACGGCCAGT");
    assertEquals(51.67f, oligo.getTm(), 0.01f);
    assertEquals(17, oligo.getLength());
  }

  @Test
  void gcPercentAndLongestRun() {
    Oligo oligo = new OligoAnalysis(null).analyze("GGGCAAAAAT");
    // GGGCAAAAAT has 4 G or C in 10 bases, which is 40 %, and its longest run is the five A's.
    assertEquals(40f, oligo.getGCPer(), 1e-4f);
    assertEquals(5, oligo.getRunLength());
  }

  @Test
  void hairpinDgIsStemStacksPlusLoop() {
    // GCGCG TTTT CGCGC in 1 M Na+: stacks GC CG GC CG (SantaLucia 1998) -2.24 -2.17 -2.24 -2.17
    // plus the 4-base hairpin loop +3.5 (SantaLucia and Hicks 2004, Table 4) = -5.32 kcal/mol;
    // at the default 50 mM Na+, -0.114 ln 0.05 more a stack
    Oligo oligo = new OligoAnalysis(new ReactionConditions()).analyze("GCGCGTTTTCGCGC");
    // -0.114 * 4 * ln 0.05 = +1.366, so the expected hairpin dG is -5.32 + 1.366 = -3.954
    // kcal/mol.
    float dg = -5.32f - 0.114f * 4 * (float) Math.log(0.05);
    assertEquals(dg, oligo.getHPDgIntr(), 0.005f);
    // The stem reaches the last base, so the 3'-end hairpin value equals the internal one.
    assertEquals(dg, oligo.getHPDg3End(), 0.005f);
  }

  @Test
  void ratingLosesPointsForRunsAndSecondaryStructure() {
    OligoAnalysis analysis = new OligoAnalysis(null);
    assertEquals(100f, analysis.analyze("GTAAAACGACGGCCAGT").getRating());
    // a run of 6 costs 10 per base past 4: GC 50 %, no structure
    assertEquals(80f, analysis.analyze("AAAAAAGCGCCGTA").getRating(), 0.01f);
  }
}
