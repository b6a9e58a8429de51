/*
 * Scores DNA duplexes and hairpins with a gapless dynamic program over antiparallel pairing
 * diagonals. Every public method funnels into find, which builds per-diagonal tables of best
 * partial dG from the shared STACK, initiation and loop values. It hands each winning span to
 * structure, which returns a Dimer or Hairpin with a text drawing. STACK is built once at class
 * load and is also read by OligoAnalysis.
 */
package com.braderen.common.oligo.analysis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Finds the most stable duplex (cross dimer) between two oligos, and the dimers and hairpins of
 * oligos, under given reaction conditions.
 *
 * Free energies are dG at 37 C in kcal/mol, negative when stable: the nearest-neighbour stacks
 * and initiation of SantaLucia 1998 (PNAS 95:1460, unified parameters, Table 2), the internal and
 * hairpin loops of SantaLucia and Hicks 2004 (Annu Rev Biophys Biomol Struct 33:415, Table 4), and
 * the Na+ correction of SantaLucia 1998, dG(Na) = dG(1 M) - 0.114 N ln[Na+], N the phosphates per
 * strand. The strands are aligned without gaps: a structure is Watson-Crick stems joined by
 * symmetric internal loops (2x2, 3x3); single mismatches and bulges are not scored.
 */
public class DuplexAnalysis {
  static final double R = 1.9872;
  // 5'-XY-3'/3'-X'Y'-5': dH kcal/mol, dS cal/(K mol), dG37 kcal/mol
  private static final String NN_KEYS = "AA AT TA CA GT CT GA CG GC GG";
  private static final double[][] NN = {
      {-7.9, -22.2, -1.00}, {-7.2, -20.4, -0.88}, {-7.2, -21.3, -0.58}, {-8.5, -22.7, -1.45},
      {-8.4, -22.4, -1.44}, {-7.8, -21.0, -1.28}, {-8.2, -22.2, -1.30}, {-10.6, -27.2, -2.17},
      {-9.8, -24.4, -2.24}, {-8.0, -19.9, -1.84}};
  /**
   * Indexed by the codes of two adjacent top-strand bases read 5'-3'. Each cell holds the {dH, dS,
   * dG37} row of NN itself, assigned by reference.
   */
  static final double[][][] STACK = new double[4][4][];
  // initiation per duplex end with a terminal G.C or an A.T pair: dH, dS, dG37
  static final double[] INIT_GC = {0.1, -2.8, 0.98};
  static final double[] INIT_AT = {2.3, 4.1, 1.03};
  // symmetry term of a self-complementary duplex: dS, dG37
  static final double SYMMETRY_DS = -1.4;
  private static final double SYMMETRY_DG = 0.43;
  // a hairpin stem has no initiation, only the terminal A.T penalty (1.03 - 0.98)
  private static final double AT_PENALTY = 0.05;
  private static final int[] LOOP_SIZES = {3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20, 25, 30};
  private static final double[] INTERNAL_LOOP =
      {3.2, 3.6, 4.0, 4.4, 4.6, 4.8, 4.9, 4.9, 5.2, 5.4, 5.6, 5.8, 5.9, 6.3, 6.6};
  private static final double[] HAIRPIN_LOOP =
      {3.5, 3.5, 3.3, 4.0, 4.2, 4.3, 4.5, 4.6, 5.0, 5.1, 5.3, 5.5, 5.7, 6.1, 6.3};
  private static final int MAX_INTERNAL_SIDE = 3;
  private static final double NONE = Double.MAX_VALUE;

  static {
    // Each key fills its own cell and the cell for the same stack read 5'-3' on the partner
    // strand, so ten keys cover all sixteen cells; for example, "CA" also sets TG. The complement
    // is 3 - code because A=0 pairs with T=3 and C=1 pairs with G=2.
    String[] keys = NN_KEYS.split(" ");
    for (int k = 0; k < keys.length; k++) {
      int x = code(keys[k].charAt(0));
      int y = code(keys[k].charAt(1));
      STACK[x][y] = NN[k];
      STACK[3 - y][3 - x] = NN[k];
    }
  }

  private ReactionConditions itsRConds;
  /**
   * Overwritten by every crossDimerDg call, so it only describes the most recent one.
   */
  private String itsBondString = "";

  public DuplexAnalysis(ReactionConditions rConds) {
    itsRConds = rConds == null ? new ReactionConditions() : rConds;
  }

  /**
   * dG (kcal/mol, 0 when none) of the most stable duplex between oligos i and j of the array,
   * within the ranges [s1, e1) and [s2, e2). With flag false only duplexes that pair the 3'-end
   * base of either oligo count.
   */
  public float crossDimerDg(int i, int j, String[] oligos, int s1, int e1, int s2, int e2, boolean flag) {
    // A null oligo becomes empty and yields 0; otherwise the ranges must lie inside the string, or
    // substring throws.
    String first = oligos[i] == null ? "" : oligos[i].substring(s1, e1);
    String second = oligos[j] == null ? "" : oligos[j].substring(s2, e2);
    List found = find(first, second, false, !flag, false);
    itsBondString = "";
    if (found.isEmpty()) {
      return 0;
    }
    Dimer dimer = (Dimer) found.get(0);
    itsBondString = dimer.getDrawing();
    return dimer.getDg();
  }

  /** Drawing of the duplex found by the last call; blank when none. */
  public String getBondString() {
    return itsBondString;
  }

  /** The dimers of the two oligos (the most stable on each alignment), most stable first. */
  public List dimers(String first, String second, boolean threeEndOnly) {
    return find(first, second, false, threeEndOnly, true);
  }

  /** The hairpins of the oligo (the most stable per stem axis), most stable first. */
  public List hairpins(String bases, boolean threeEndOnly) {
    return find(bases, bases, true, threeEndOnly, true);
  }

  /** dG of the most stable dimer (0 when none). */
  float dimerDg(String first, String second, boolean threeEndOnly) {
    List found = find(first, second, false, threeEndOnly, false);
    return found.isEmpty() ? 0 : ((Dimer) found.get(0)).getDg();
  }

  /** dG of the most stable hairpin (0 when none). */
  float hairpinDg(String bases, boolean threeEndOnly) {
    List found = find(bases, bases, true, threeEndOnly, false);
    return found.isEmpty() ? 0 : ((Hairpin) found.get(0)).getDg();
  }

  static int code(char base) {
    switch (Character.toUpperCase(base)) {
      case 'A': return 0;
      case 'C': return 1;
      case 'G': return 2;
      case 'T': return 3;
      default: return -1;
    }
  }

  static boolean isAT(int code) {
    return code == 0 || code == 3;
  }

  /** Na+ in mol/l. */
  static double naMolar(ReactionConditions rConds) {
    // Concentrations are read as mmol/l. The 1e-3 floor keeps the log finite, so 0 or a negative
    // value acts as 1e-6 M, and the default 50 gives 0.05 M.
    return Math.max(rConds.getNaConc(), 1e-3) / 1000.0;
  }

  private static double loopDg(double[] table, int size) {
    int k = LOOP_SIZES.length - 1;
    // Steps down to the largest tabulated size not above size, stopping at index 0. For example,
    // size 11 lands on 10 and adds 2.44 * 1.9872 * 310.15 / 1000 * ln 1.1, about 0.14, so an
    // internal loop of 11 costs about 5.04.
    while (k > 0 && LOOP_SIZES[k] > size) {
      k--;
    }
    // sizes between and beyond the table: Jacobson-Stockmayer, + 2.44 R T ln(n / n0)
    return table[k] + 2.44 * R * 310.15 / 1000 * Math.log((double) size / LOOP_SIZES[k]);
  }

  /**
   * Scans every pairing diagonal i + j = d of the top strand (5'-3') against the bottom strand
   * (5'-3', antiparallel) and keeps the most stable structure of each, or of all when not all.
   */
  private List find(String top, String bottom, boolean hairpin, boolean threeEndOnly, boolean all) {
    top = top == null ? "" : top.toUpperCase();
    bottom = hairpin ? top : (bottom == null ? "" : bottom.toUpperCase());
    int n = top.length();
    int m = bottom.length();
    int[] s = new int[n];
    int[] t = new int[m];
    for (int k = 0; k < n; k++) {
      s[k] = code(top.charAt(k));
    }
    for (int k = 0; k < m; k++) {
      t[k] = code(bottom.charAt(k));
    }
    // Salt cost per phosphate, added once per stack and k + 1 times across an internal loop. At 50
    // mM it is -0.114 ln 0.05, about +0.34 kcal/mol, so lower salt weakens every step.
    double saltStep = -0.114 * Math.log(naMolar(itsRConds));
    boolean sameStrand = top.equals(bottom);
    List found = new ArrayList();
    double bestDg = 0;
    // Top index i pairs with bottom index d - i. With both strands read 5'-3', the pairs of one
    // gapless alignment share the sum i + j = d, and d runs over every possible sum.
    for (int d = 0; d <= n + m - 2; d++) {
      int iFirst = Math.max(0, d - m + 1);
      // For hairpins, the bound keeps i below its partner d - i with at least three bases between
      // them, so the loop d - 2i - 1 is never under 3. A small d gives a negative bound, and then
      // len below 2 skips the diagonal.
      int iLast = hairpin ? Math.floorDiv(d - 4, 2) : Math.min(n - 1, d);
      int len = iLast - iFirst + 1;
      if (len < 2) {
        continue;
      }
      boolean[] wc = new boolean[len];
      for (int p = 0; p < len; p++) {
        int i = iFirst + p;
        wc[p] = s[i] >= 0 && t[d - i] == 3 - s[i];
      }
      double dg = NONE;
      int start = -1;
      int end = -1;
      // pass 0: every start, or with threeEndOnly only at the bottom's 3' end; pass 1: ends at
      // the top's 3' end
      for (int pass = 0; pass < (threeEndOnly && !hairpin ? 2 : 1); pass++) {
        // e[p] is the best dG of a structure whose last pair is p, including its opening term;
        // from[p] is the position of that structure's first pair.
        double[] e = new double[len];
        int[] from = new int[len];
        for (int p = 0; p < len; p++) {
          e[p] = NONE;
          if (!wc[p]) {
            continue;
          }
          int i = iFirst + p;
          // Without threeEndOnly, or in pass 1, any pair may open a structure. In pass 0 with
          // threeEndOnly, only the pair holding bottom index m - 1 may open, which for a hairpin
          // is the oligo's own 3' end.
          if (!threeEndOnly || pass == 1 || d - i == m - 1) {
            e[p] = hairpin ? (isAT(s[i]) ? AT_PENALTY : 0) : (isAT(s[i]) ? INIT_AT[2] : INIT_GC[2]);
            from[p] = p;
          }
          // Extending from the previous pair adds one stack and wins only if it is lower than
          // opening fresh. For a "GC" self dimer on diagonal 1: 0.98 opening, -2.24 stack and
          // +0.34 salt give -0.92. Closing with 0.98 gives 0.06, and symmetry adds 0.43 for 0.49,
          // which is not negative, so nothing is reported.
          if (p > 0 && e[p - 1] != NONE) {
            double v = e[p - 1] + STACK[s[i - 1]][s[i]][2] + saltStep;
            if (v < e[p]) {
              e[p] = v;
              from[p] = from[p - 1];
            }
          }
          // Tries a symmetric k x k internal loop closed by pair q = p - k - 1. The k positions
          // before p must all be unpaired, so the first pair met ends the search.
          for (int k = 1; k <= MAX_INTERNAL_SIDE && p - k - 1 >= 0; k++) {
            int q = p - k - 1;
            if (wc[p - k]) {
              break;
            }
            // k = 1 would be a single mismatch, which is not scored, so only 2x2 and 3x3 loops can
            // bridge.
            if (k < 2 || e[q] == NONE) {
              continue;
            }
            // A loop of 2k bases plus k + 1 salt steps, one for each phosphate step from q to p.
            double v = e[q] + loopDg(INTERNAL_LOOP, 2 * k) + saltStep * (k + 1);
            if (v < e[p]) {
              e[p] = v;
              from[p] = from[q];
            }
          }
          // In pass 1, only a structure whose last pair holds top index n - 1 (the top's 3' end)
          // is scored.
          if (e[p] == NONE || (threeEndOnly && pass == 1 && i != n - 1)) {
            continue;
          }
          // Adds the far-end term: for a dimer the second initiation, and for a hairpin the
          // terminal A.T penalty plus the loop of d - 2i - 1 unpaired bases.
          double total = e[p] + (hairpin
              ? (isAT(s[i]) ? AT_PENALTY : 0) + loopDg(HAIRPIN_LOOP, d - 2 * i - 1)
              : (isAT(s[i]) ? INIT_AT[2] : INIT_GC[2]));
          // The symmetry term applies when the first pair's top index equals the last pair's
          // bottom index, so the paired span covers the same index range on both copies of the
          // strand.
          if (!hairpin && sameStrand && iFirst + from[p] == d - i) {
            total += SYMMETRY_DG;
          }
          if (total < dg) {
            dg = total;
            start = from[p];
            end = p;
          }
        }
      }
      // Only negative dG counts. With all, each diagonal's best is kept. Otherwise the list holds
      // one entry, replaced only by a strictly lower dG, so ties keep the earlier diagonal.
      if (dg < 0 && (all || dg < bestDg)) {
        Object structure = structure(top, bottom, hairpin, d, iFirst + start, iFirst + end, wc, iFirst, (float) dg);
        if (!all) {
          found.clear();
          bestDg = dg;
        }
        found.add(structure);
      }
    }
    found.sort(new Comparator() {
      public int compare(Object x, Object y) {
        return Float.compare(dgOf(x), dgOf(y));
      }
    });
    return found;
  }

  private static float dgOf(Object structure) {
    return structure instanceof Dimer ? ((Dimer) structure).getDg() : ((Hairpin) structure).getDg();
  }

  /** A Dimer or Hairpin with its drawing: the top 5'-3', pair bars, the bottom 3'-5'. */
  private static Object structure(String top, String bottom, boolean hairpin, int d, int iStart, int iEnd,
      boolean[] wc, int iFirst, float dg) {
    int m = bottom.length();
    String topLine = top;
    String bottomLine = new StringBuilder(bottom).reverse().toString();
    if (hairpin) {
      // half reaches the middle of the loop beyond the last stem pair. The strand splits there:
      // the first part forms the top line and the rest, reversed, the bottom line.
      int half = (d - 2 * iEnd) / 2;
      topLine = top.substring(0, iEnd + half + 1);
      bottomLine = new StringBuilder(top.substring(iEnd + half + 1)).reverse().toString();
    }
    // Reversed, bottom index j sits at column m - 1 - j, which for j = d - i is i - shift. Padding
    // the top by -shift or the bottom by shift, whichever is positive, puts each pair in one
    // column.
    int shift = d - m + 1;
    int topOff = Math.max(0, -shift);
    StringBuilder bars = new StringBuilder();
    for (int i = 0; i <= iEnd; i++) {
      bars.append(i >= iStart && wc[i - iFirst] ? '|' : ' ');
    }
    if (hairpin) {
      bars.append(" ".repeat(topLine.length() - iEnd - 1)).append(')');
    }
    String drawing = "5' " + " ".repeat(topOff) + topLine + "\n"
        + "   " + " ".repeat(topOff) + bars + "\n"
        + "3' " + " ".repeat(Math.max(0, shift)) + bottomLine;
    if (hairpin) {
      Hairpin h = new Hairpin();
      h.setDg(dg);
      h.setDrawing(drawing);
      return h;
    }
    Dimer dimer = new Dimer();
    dimer.setDg(dg);
    dimer.setDrawing(drawing);
    return dimer;
  }
}
