package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Finds the most stable duplex (cross dimer) between two oligos under given reaction conditions.
 */
public class b {
  private ReactionConditions itsRConds;

  public b(ReactionConditions rConds) {
    itsRConds = rConds;
  }

  /**
   * dG (kcal/mol, 0 when none) of the most stable duplex between oligos i and j of the array,
   * within the ranges [s1, e1) and [s2, e2).
   */
  public float a(int i, int j, String[] oligos, int s1, int e1, int s2, int e2, boolean flag) {
    throw new UnsupportedOperationException("not yet written");
  }

  /** Drawing of the duplex found by the last call. */
  public String a() {
    throw new UnsupportedOperationException("not yet written");
  }
}
