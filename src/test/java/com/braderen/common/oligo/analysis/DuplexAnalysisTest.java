/*
 * Checks DuplexAnalysis.crossDimerDg against nearest-neighbour sums worked by hand. The cases are
 * a fully complementary 6-mer pair, a self-complementary 6-mer, poly-A that forms nothing, and the
 * flag that counts only duplexes reaching a 3' end. getBondString shows the duplex found by the
 * latest call and is empty when none was found.
 */
package com.braderen.common.oligo.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.jupiter.api.Test;

class DuplexAnalysisTest {

  /**
   * Passes the two oligos as entries 0 and 1 of one array, each spanning its whole length.
   */
  private static float dimer(DuplexAnalysis analysis, String first, String second, boolean any) {
    return analysis.crossDimerDg(0, 1, new String[] {first, second}, 0, first.length(), 0, second.length(), any);
  }

  @Test
  void duplexDgIsTheWorkedExampleOfSantaLucia1998() {
    // SantaLucia 1998 (PNAS 95:1460), 5'-CGTTGA-3' on its complement in 1 M NaCl, Table 2 terms:
    // 0.98 (init, G.C end) + 1.03 (init, A.T end) - 2.17 CG - 1.44 GT - 1.00 TT - 1.45 TG
    // - 1.30 GA = -5.35 kcal/mol; at the default 50 mM Na+, -0.114 ln 0.05 more a stack (eq. 5)
    DuplexAnalysis analysis = new DuplexAnalysis(new ReactionConditions());
    // The salt term is -0.114 * 5 * ln 0.05 = +1.708, so the expected value is -5.35 + 1.708 =
    // -3.642 kcal/mol.
    assertEquals(-5.35f - 0.114f * 5 * (float) Math.log(0.05), dimer(analysis, "CGTTGA", "TCAACG", true), 0.005f);
    // The drawing gives the first strand 5' to 3', a bar under each paired base, and the partner
    // strand 3' to 5'.
    assertEquals("5' CGTTGA\n   ||||||\n3' GCAACT", analysis.getBondString());
  }

  @Test
  void selfComplementaryOligoGivesADimerAndPolyANone() {
    DuplexAnalysis analysis = new DuplexAnalysis(new ReactionConditions());
    // 50 mM Na+: the 6-mer duplex above with 5 phosphates per strand, -0.114 * 5 * ln 0.05 more
    // (SantaLucia 1998 eq. 5); GAATTC: 0.98 + 0.98 - 1.30 - 1.00 - 0.88 - 1.00 - 1.30 + 0.43
    // (symmetry) = -3.09 in 1 M
    assertEquals(-3.09f - 0.114f * 5 * (float) Math.log(0.05), dimer(analysis, "GAATTC", "GAATTC", true), 0.005f);
    assertTrue(analysis.getBondString().contains("||||||"));
    // Poly-A against itself pairs no bases, so dG is exactly 0 and the bond string from the
    // previous call is not kept.
    assertEquals(0f, dimer(analysis, "AAAAAAAAAAAAAAAAAAAA", "AAAAAAAAAAAAAAAAAAAA", true));
    assertEquals("", analysis.getBondString());
  }

  @Test
  void threeEndFlagCountsOnlyDuplexesPairingA3EndBase() {
    // GGGCCC pairs inside both 14-mers, never at their 3' ends (the TTTT tails do not pair)
    DuplexAnalysis analysis = new DuplexAnalysis(new ReactionConditions());
    assertTrue(dimer(analysis, "TTTTGGGCCCTTTT", "TTTTGGGCCCTTTT", true) < 0);
    // With the flag false the inner GGGCCC duplex is not counted at all, so the result is exactly
    // 0.
    assertEquals(0f, dimer(analysis, "TTTTGGGCCCTTTT", "TTTTGGGCCCTTTT", false));
  }
}
