/*
 * Fills an Oligo from a base string. Composition and the longest run are counted in one pass, Tm
 * comes from nearest-neighbour sums in tm, and four structure energies come from a DuplexAnalysis
 * that shares the same conditions. The rating then combines all of these.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Computes the properties of an oligo (Tm, GC%, hairpin and self-dimer dG, run, rating).
 *
 * Tm is the two-state nearest-neighbour melting temperature of the oligo on its complement,
 * SantaLucia 1998 (PNAS 95:1460) eq. 3: Tm = dH / (dS + R ln(Ct / x)) with x = 4, or x = 1 and
 * the symmetry term for a self-complementary oligo, Ct the oligo concentration, and the Na+
 * entropy correction of the same paper, dS(Na) = dS(1 M) + 0.368 (L - 1) ln[Na+].
 */
public class OligoAnalysis {
  private ReactionConditions itsRConds;
  private DuplexAnalysis itsDuplexAnalysis;

  public OligoAnalysis(ReactionConditions rConds) {
    itsRConds = rConds == null ? new ReactionConditions() : rConds;
    itsDuplexAnalysis = new DuplexAnalysis(itsRConds);
  }

  /**
   * The oligo with its properties; the start position is left to the caller. Empty input gives
   * zeros; Tm is 0 when a base is not A, C, G or T (such bases pair with nothing).
   */
  public Oligo analyze(String bases) {
    String seq = bases == null ? "" : bases.toUpperCase();
    int n = seq.length();
    Oligo oligo = new Oligo();
    oligo.setBases(seq);
    oligo.setLength(n);
    if (n == 0) {
      return oligo;
    }
    int gc = 0;
    int run = 1;
    int longest = 1;
    for (int k = 0; k < n; k++) {
      char c = seq.charAt(k);
      if (c == 'G' || c == 'C') {
        gc++;
      }
      // run restarts at 1 whenever the base changes, so "AAAGC" peaks at 3.
      run = k > 0 && c == seq.charAt(k - 1) ? run + 1 : 1;
      longest = Math.max(longest, run);
    }
    float gcPer = 100f * gc / n;
    oligo.setGCPer(gcPer);
    oligo.setRunLength(longest);
    oligo.setTm(tm(seq));
    // Each structure is scored twice: anywhere, and restricted to pairs at a 3' end.
    float hpIntr = itsDuplexAnalysis.hairpinDg(seq, false);
    float hp3End = itsDuplexAnalysis.hairpinDg(seq, true);
    float dimerIntr = itsDuplexAnalysis.dimerDg(seq, seq, false);
    float dimer3End = itsDuplexAnalysis.dimerDg(seq, seq, true);
    oligo.setHPDgIntr(hpIntr);
    oligo.setHPDg3End(hp3End);
    oligo.setDimerDgIntr(dimerIntr);
    oligo.setDimerDg3End(dimer3End);
    // 100 less penalties from common primer-design guidance: GC 40-60 %, runs up to 4 bases,
    // hairpins above -2 (3' end) and -3 kcal/mol, self dimers above -5 (3' end) and -6 kcal/mol
    float rating = 100
        - 2 * Math.max(0, Math.abs(gcPer - 50) - 10)
        - 10 * Math.max(0, longest - 4)
        - 5 * Math.max(0, -hp3End - 2) - 5 * Math.max(0, -hpIntr - 3)
        - 5 * Math.max(0, -dimer3End - 5) - 5 * Math.max(0, -dimerIntr - 6);
    // For example, 70 % GC costs 2 * (20 - 10) = 20 and a run of 6 costs 20, which leaves 60
    // before the clamp to the range 0 to 100.
    oligo.setRating(Math.max(0, Math.min(100, rating)));
    return oligo;
  }

  private float tm(String seq) {
    int n = seq.length();
    int[] c = new int[n];
    for (int k = 0; k < n; k++) {
      c[k] = DuplexAnalysis.code(seq.charAt(k));
      // Any base other than A, C, G or T makes Tm 0; this is checked before the length test.
      if (c[k] < 0) {
        return 0;
      }
    }
    if (n < 2) {
      return 0;
    }
    double dh = 0;
    double ds = 0;
    for (int k = 0; k < n - 1; k++) {
      dh += DuplexAnalysis.STACK[c[k]][c[k + 1]][0];
      ds += DuplexAnalysis.STACK[c[k]][c[k + 1]][1];
    }
    // Initiation is added once for each end, chosen by the base at that end.
    for (int end : new int[] {c[0], c[n - 1]}) {
      double[] init = DuplexAnalysis.isAT(end) ? DuplexAnalysis.INIT_AT : DuplexAnalysis.INIT_GC;
      dh += init[0];
      ds += init[1];
    }
    boolean selfComplementary = seq.equals(GeneralUtility.reverseComplement(seq));
    if (selfComplementary) {
      ds += DuplexAnalysis.SYMMETRY_DS;
    }
    // For a 20-mer at 50 mM, 0.368 * 19 * ln 0.05 is about -20.9 cal/(K mol).
    ds += 0.368 * (n - 1) * Math.log(DuplexAnalysis.naMolar(itsRConds));
    double ct = itsRConds.getOligoConc() * 1e-9;
    // dH is in kcal/mol, so * 1000 matches dS in cal. At the default 250 nM, a
    // non-self-complementary oligo uses R ln(6.25e-8), about -33 cal/(K mol).
    double tmK = dh * 1000 / (ds + DuplexAnalysis.R * Math.log(selfComplementary ? ct : ct / 4));
    return (float) (tmK - 273.15);
  }
}
