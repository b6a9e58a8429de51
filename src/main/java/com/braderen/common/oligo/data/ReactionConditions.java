/*
 * Serializable holder of sodium and oligo concentrations, with fixed defaults and getters only.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

/**
 * The reaction conditions an analysis runs under; stored per sequence with the results.
 */
public class ReactionConditions implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * In mmol/l: naMolar and the product Tm both divide it by 1000.
   */
  private float itsNaConc = 50;
  /**
   * In nmol/l: tm multiplies it by 1e-9.
   */
  private float itsOligoConc = 250;

  public float getNaConc() {
    return itsNaConc;
  }

  public float getOligoConc() {
    return itsOligoConc;
  }
}
