/*
 * Holds where an oligo or mutation mark sits on the sequence view and on which strand. Positions
 * are 1-based: ViewOligoPanel marks start through start plus length minus one, so start 5 with
 * length 3 covers 5 to 7.
 */
package com.braderen.oligoproject.seqview;

/**
 * An oligo as drawn on the sequence view: its place, strand, kind, tool tip and bases.
 */
public class ImageData {
  private int itsStartPos;
  private int itsLength;
  private boolean itsSense;
  private String itsOligoBases;

  public ImageData(int startPos, int length, boolean isSense, int type, String toolTip) {
    itsStartPos = startPos;
    itsLength = length;
    itsSense = isSense;
  }

  public int getStartPos() {
    return itsStartPos;
  }

  public int getLength() {
    return itsLength;
  }

  public boolean isSense() {
    return itsSense;
  }

  public void setOligoBases(String bases) {
    itsOligoBases = bases;
  }
}
