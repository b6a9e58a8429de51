/*
 * Mutable record of one oligo's properties. OligoAnalysis.analyze fills every field except the
 * start position, and the copy constructor lets Primer start from an analysed Oligo. Fields that
 * are never set stay 0 or null.
 */
package com.braderen.common.oligo.data;

/**
 * An oligo and its computed properties: bases, place, Tm, GC%, secondary-structure dG, run and rating.
 */
public class Oligo {
  private String itsBases;
  /**
   * analyze leaves this at 0; only callers set it.
   */
  private int itsStartPos;
  /**
   * analyze sets this to the base count. It is stored rather than derived, so calling setBases
   * alone does not change it.
   */
  private int itsLength;
  private float itsTm;
  private float itsGCPer;
  private float itsHPDgIntr;
  /**
   * The Intr and 3End pairs come from scoring with and without the 3'-end restriction; 0 means no
   * stable structure was found.
   */
  private float itsHPDg3End;
  private float itsDimerDgIntr;
  private float itsDimerDg3End;
  /**
   * Longest stretch of one repeated base, at least 1 whenever the bases are not empty.
   */
  private int itsRunLength;
  /**
   * In the range 0 to 100 after analyze; Primer may lower it further.
   */
  private float itsRating;

  public Oligo() {
  }

  /**
   * Copies every field; the bases reference is shared.
   */
  public Oligo(Oligo oligo) {
    itsBases = oligo.itsBases;
    itsStartPos = oligo.itsStartPos;
    itsLength = oligo.itsLength;
    itsTm = oligo.itsTm;
    itsGCPer = oligo.itsGCPer;
    itsHPDgIntr = oligo.itsHPDgIntr;
    itsHPDg3End = oligo.itsHPDg3End;
    itsDimerDgIntr = oligo.itsDimerDgIntr;
    itsDimerDg3End = oligo.itsDimerDg3End;
    itsRunLength = oligo.itsRunLength;
    itsRating = oligo.itsRating;
  }

  public void setBases(String bases) {
    itsBases = bases;
  }

  public String getBases() {
    return itsBases;
  }

  /** 1-based start; for an antisense oligo the position of its last base. */
  public void setStartPos(int startPos) {
    itsStartPos = startPos;
  }

  public int getstartPos() {
    return itsStartPos;
  }

  public void setLength(int length) {
    itsLength = length;
  }

  public int getLength() {
    return itsLength;
  }

  public void setTm(float tm) {
    itsTm = tm;
  }

  public float getTm() {
    return itsTm;
  }

  public void setGCPer(float gcPer) {
    itsGCPer = gcPer;
  }

  public float getGCPer() {
    return itsGCPer;
  }

  public void setHPDgIntr(float dg) {
    itsHPDgIntr = dg;
  }

  public float getHPDgIntr() {
    return itsHPDgIntr;
  }

  public void setHPDg3End(float dg) {
    itsHPDg3End = dg;
  }

  public float getHPDg3End() {
    return itsHPDg3End;
  }

  public void setDimerDgIntr(float dg) {
    itsDimerDgIntr = dg;
  }

  public float getDimerDgIntr() {
    return itsDimerDgIntr;
  }

  public void setDimerDg3End(float dg) {
    itsDimerDg3End = dg;
  }

  public float getDimerDg3End() {
    return itsDimerDg3End;
  }

  public void setRunLength(int runLength) {
    itsRunLength = runLength;
  }

  public int getRunLength() {
    return itsRunLength;
  }

  public void setRating(float rating) {
    itsRating = rating;
  }

  public float getRating() {
    return itsRating;
  }
}
