package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * The reaction conditions an analysis runs under; stored per sequence with the results.
 */
public class ReactionConditions implements Serializable {
  private static final long serialVersionUID = 1L;
  private float itsNaConc = 50;
  private float itsOligoConc = 250;

  /** Monovalent cation (Na+) concentration, mM. */
  public void setNaConc(float naConc) {
    itsNaConc = naConc;
  }

  public float getNaConc() {
    return itsNaConc;
  }

  /** Total oligo strand concentration, nM. */
  public void setOligoConc(float oligoConc) {
    itsOligoConc = oligoConc;
  }

  public float getOligoConc() {
    return itsOligoConc;
  }
}
