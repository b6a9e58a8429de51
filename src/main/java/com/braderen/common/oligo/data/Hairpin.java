package com.braderen.common.oligo.data;

/**
 * One hairpin of an oligo and its free energy (kcal/mol).
 */
public class Hairpin {
  private float itsDg;

  public void setDg(float dg) {
    itsDg = dg;
  }

  public float getDg() {
    return itsDg;
  }
}
