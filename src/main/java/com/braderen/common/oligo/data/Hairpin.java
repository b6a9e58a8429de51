/*
 * Same shape as Dimer but for a fold within one oligo. DuplexAnalysis builds it when scoring
 * hairpins, and the drawing starts as an empty string.
 */
package com.braderen.common.oligo.data;

/**
 * One hairpin of an oligo: its free energy (kcal/mol) and a text drawing of its stem and loop.
 */
public class Hairpin {
  private float itsDg;
  private String itsDrawing = "";

  public void setDg(float dg) {
    itsDg = dg;
  }

  public float getDg() {
    return itsDg;
  }

  /** Lines separated by newlines, for a monospaced font. */
  public void setDrawing(String drawing) {
    itsDrawing = drawing;
  }

  public String getDrawing() {
    return itsDrawing;
  }
}
