/*
 * Holds the two sides of one cross dimer with its free energy, its drawing and an identifier. All
 * values are set by the caller, and no consistency between them is checked.
 */
package com.braderen.common.oligo.data;

/**
 * A cross dimer found between two oligos of different sequences.
 */
public class CrossDimers {
  private CrossDimerOligo itsFirstDimerOligo;
  private CrossDimerOligo itsSecondDimerOligo;
  private String itsBondString;
  /**
   * Defaults to 0, the same value crossDimerDg returns when no stable duplex exists.
   */
  private float itsDGValue;
  private String itsCrossDimerID;

  public void setFirstDimerOligo(CrossDimerOligo oligo) {
    itsFirstDimerOligo = oligo;
  }

  public CrossDimerOligo getFirstDimerOligo() {
    return itsFirstDimerOligo;
  }

  public void setSecondDimerOligo(CrossDimerOligo oligo) {
    itsSecondDimerOligo = oligo;
  }

  public CrossDimerOligo getSecondDimerOligo() {
    return itsSecondDimerOligo;
  }

  public void setBondString(String bondString) {
    itsBondString = bondString;
  }

  public String getBondString() {
    return itsBondString;
  }

  public void setDGValue(float dg) {
    itsDGValue = dg;
  }

  public float getDGValue() {
    return itsDGValue;
  }

  public void setCrossDimerID(String id) {
    itsCrossDimerID = id;
  }

  public String getCrossDimerID() {
    return itsCrossDimerID;
  }
}
