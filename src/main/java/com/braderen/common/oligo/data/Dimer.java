package com.braderen.common.oligo.data;

/**
 * One dimer between two oligos and its free energy (kcal/mol).
 */
public class Dimer {
  private float itsDg;

  public void setDg(float dg) {
    itsDg = dg;
  }

  public float getDg() {
    return itsDg;
  }
}
