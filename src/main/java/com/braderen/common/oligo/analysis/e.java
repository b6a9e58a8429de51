package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Computes the properties of an oligo (Tm, GC%, hairpin and self-dimer dG, run, rating).
 */
public class e {
  private ReactionConditions itsRConds;

  public e(ReactionConditions rConds) {
    itsRConds = rConds;
  }

  public Oligo if_(String bases) {
    throw new UnsupportedOperationException("not yet written");
  }
}
