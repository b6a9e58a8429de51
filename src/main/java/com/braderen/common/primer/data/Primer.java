/*
 * A Primer is an Oligo plus a GC clamp count. Building one from an analysed Oligo copies its
 * properties and adjusts the rating by the clamp.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.Oligo;

/**
 * A PCR primer: an oligo with its GC clamp.
 */
public class Primer extends Oligo {
  private int itsGCClamp;

  public Primer() {
  }

  /** The oligo's properties and its GC clamp; the rating loses 5 without a clamp and 5 per G/C past 3. */
  public Primer(Oligo oligo) {
    super(oligo);
    String bases = oligo.getBases() == null ? "" : oligo.getBases().toUpperCase();
    // Counts G and C in the last five bases, or in all of them when the primer is shorter. For
    // example, "AGCGCG" counts 5 and costs 5 * 2 = 10.
    for (int k = Math.max(0, bases.length() - 5); k < bases.length(); k++) {
      if (bases.charAt(k) == 'G' || bases.charAt(k) == 'C') {
        itsGCClamp++;
      }
    }
    if (bases.length() > 0) {
      int penalty = itsGCClamp == 0 ? 5 : 5 * Math.max(0, itsGCClamp - 3);
      setRating(Math.max(0, getRating() - penalty));
    }
  }

  /**
   * Setting the clamp here leaves the rating unchanged.
   */
  public void setGCClamp(int gcClamp) {
    itsGCClamp = gcClamp;
  }

  /** G/C count in the 3'-terminal 5 bases. */
  public int getGCClamp() {
    return itsGCClamp;
  }
}
