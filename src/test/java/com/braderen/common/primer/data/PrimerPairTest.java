/*
 * Checks Primer and PrimerPair scores built from Oligo values set by hand, so no analysis runs. It
 * covers the GC clamp count with its rating penalties, and the product Tm, optimal annealing
 * temperature and pair rating that calcProductProps computes.
 */
package com.braderen.common.primer.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.jupiter.api.Test;

class PrimerPairTest {

  private static Primer primer(String bases, float tm, float rating) {
    Oligo oligo = new Oligo();
    oligo.setBases(bases);
    oligo.setTm(tm);
    oligo.setRating(rating);
    return new Primer(oligo);
  }

  @Test
  void gcClampCountsGcInTheLastFiveBases() {
    // The last five bases, ATTGC, hold two G/C.
    assertEquals(2, primer("GGGGGATTGC", 60, 100).getGCClamp());
    // no clamp costs 5, more than 3 G/C costs 5 each
    assertEquals(95f, primer("GGGGGAATTA", 60, 100).getRating());
    assertEquals(90f, primer("AAAAAGGCCG", 60, 100).getRating());
  }

  @Test
  void productTmAndTaOptFollowRychlik1990() {
    // 100 bp, 50 % GC, 50 mM Na+: Tm = 81.5 + 16.6 log10 0.05 + 0.41 * 50 - 675 / 100 = 73.65;
    // Ta opt = 0.3 * 55 (less stable primer) + 0.7 * 73.65 - 14.9 = 53.16
    PrimerPair pair = new PrimerPair();
    pair.setSensePrimer(primer("AAAAAAAAAAAAAAAAAAGC", 60, 80));
    pair.setAntiSensePrimer(primer("AAAAAAAAAAAAAAAAAAGC", 55, 60));
    // "ACGT" repeated 25 times gives 100 bases with 50 G/C, which is the 50 % used above.
    pair.calcProductProps("ACGT".repeat(25), new ReactionConditions());
    assertEquals(100, pair.getProdLength());
    assertEquals(73.65f, pair.getProdTm(), 0.01f);
    assertEquals(53.16f, pair.getProdTaOpt(), 0.01f);
    // rating: mean 70, less 3 per C of Tm difference past 2: 70 - 9 = 61 (no cross dimer)
    assertEquals(0f, pair.getCrossDimerDgIntr());
    // Ratings 80 and 60 average 70. The Tms differ by 60 - 55 = 5, which is 3 past 2, so 3 * 3 = 9
    // is taken off.
    assertEquals(61f, pair.getPairRating(), 0.01f);
  }
}
