package com.braderen.oligoproject.seqview;

/**
 * An oligo as drawn on the sequence view: its place, strand, kind, tool tip and bases.
 */
public class ImageData {
  private int itsStartPos;
  private int itsLength;
  private boolean itsSense;
  private int itsType;
  private String itsToolTip;
  private String itsOligoBases;

  public ImageData(int startPos, int length, boolean isSense, int type, String toolTip) {
    itsStartPos = startPos;
    itsLength = length;
    itsSense = isSense;
    itsType = type;
    itsToolTip = toolTip;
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

  public int getType() {
    return itsType;
  }

  public String getToolTip() {
    return itsToolTip;
  }

  public void setOligoBases(String bases) {
    itsOligoBases = bases;
  }

  public String getOligoBases() {
    return itsOligoBases;
  }
}
