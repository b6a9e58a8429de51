/*
 * Holds a primer pair and the product properties derived from it. calcProductProps needs both
 * primers set, with bases, because it reads their Tm, bases and ratings. It overwrites the product
 * length, Tm, annealing temperature, cross dimer dG and pair rating. clone is shallow, so clones
 * share the Primer objects.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;

/**
 * A sense and an antisense primer with the properties of their product.
 */
public class PrimerPair implements Cloneable {
  private Primer itsSensePrimer;
  private Primer itsAntiSensePrimer;
  private float itsPairRating;
  private int itsProdLength;
  private float itsProdTm;
  private float itsProdTaOpt;
  private float itsCrossDimerDgIntr;
  private String itsStatus;
  private int itsSeqNo;
  private int itsPrimerPairNo;
  /**
   * The set and feature numbers start at -1; the other numbers start at 0.
   */
  private int itsMasterSetNo = -1;
  private int itsSetNo = -1;
  private int itsFeatureNo = -1;

  /**
   * From the product bases (sense primer to antisense primer) and the two primers: the product
   * length; the product Tm, 81.5 + 16.6 log10[Na+] + 0.41 %GC - 675 / length, and the optimal
   * annealing temperature, 0.3 Tm(less stable primer) + 0.7 Tm(product) - 14.9 (Rychlik,
   * Spencer and Rhoads 1990, Nucleic Acids Res 18:6409); the primers' cross dimer (DuplexAnalysis); and the
   * pair rating, the mean primer rating less 3 per C of Tm difference past 2 and 5 per kcal/mol
   * of cross dimer below -6.
   */
  public void calcProductProps(String productBases, ReactionConditions rConds) {
    // Null conditions use the defaults: 50 mM Na+ and 250 nM oligo.
    rConds = rConds == null ? new ReactionConditions() : rConds;
    String product = productBases == null ? "" : productBases.toUpperCase();
    itsProdLength = product.length();
    int gc = 0;
    for (int k = 0; k < itsProdLength; k++) {
      if (product.charAt(k) == 'G' || product.charAt(k) == 'C') {
        gc++;
      }
    }
    // For example, 100 bases with 50 G or C at 50 mM give 81.5 - 21.6 + 20.5 - 6.75, about 73.6.
    // An empty product gives 0.
    itsProdTm = itsProdLength == 0 ? 0 : (float) (81.5 + 16.6 * Math.log10(rConds.getNaConc() / 1000.0)
        + 0.41 * 100.0 * gc / itsProdLength - 675.0 / itsProdLength);
    float primerTm = Math.min(itsSensePrimer.getTm(), itsAntiSensePrimer.getTm());
    // With the weaker primer at 58 C and the product at 73.6 C, this is 17.4 + 51.5 - 14.9, about
    // 54.0.
    itsProdTaOpt = (float) (0.3 * primerTm + 0.7 * itsProdTm - 14.9);
    String[] primers = {itsSensePrimer.getBases(), itsAntiSensePrimer.getBases()};
    // flag true scores duplexes anywhere, not only at the 3' ends. The result is 0 when no duplex
    // is stable.
    itsCrossDimerDgIntr = new DuplexAnalysis(rConds).crossDimerDg(0, 1, primers, 0, primers[0].length(), 0, primers[1].length(), true);
    // For example, primer ratings of 80 and 80, Tms of 58 and 63, and a cross dimer of -8 give 80
    // - 9 - 10 = 61.
    float rating = (itsSensePrimer.getRating() + itsAntiSensePrimer.getRating()) / 2
        - 3 * Math.max(0, Math.abs(itsSensePrimer.getTm() - itsAntiSensePrimer.getTm()) - 2)
        - 5 * Math.max(0, -itsCrossDimerDgIntr - 6);
    // Floored at 0; no upper clamp is applied here.
    itsPairRating = Math.max(0, rating);
  }

  public void setSensePrimer(Primer primer) {
    itsSensePrimer = primer;
  }

  public Primer getSensePrimer() {
    return itsSensePrimer;
  }

  public void setAntiSensePrimer(Primer primer) {
    itsAntiSensePrimer = primer;
  }

  public Primer getAntiSensePrimer() {
    return itsAntiSensePrimer;
  }

  public void setPairRating(float rating) {
    itsPairRating = rating;
  }

  public float getPairRating() {
    return itsPairRating;
  }

  public void setProdLength(int length) {
    itsProdLength = length;
  }

  public int getProdLength() {
    return itsProdLength;
  }

  public void setProdTm(float tm) {
    itsProdTm = tm;
  }

  public float getProdTm() {
    return itsProdTm;
  }

  public void setProdTaOpt(float taOpt) {
    itsProdTaOpt = taOpt;
  }

  public float getProdTaOpt() {
    return itsProdTaOpt;
  }

  public void setCrossDimerDgIntr(float dg) {
    itsCrossDimerDgIntr = dg;
  }

  public float getCrossDimerDgIntr() {
    return itsCrossDimerDgIntr;
  }

  public void setStatus(String status) {
    itsStatus = status;
  }

  public String getStatus() {
    return itsStatus;
  }

  public void setSeqNo(int seqNo) {
    itsSeqNo = seqNo;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  public void setPrimerPairNo(int primerPairNo) {
    itsPrimerPairNo = primerPairNo;
  }

  public int getPrimerPairNo() {
    return itsPrimerPairNo;
  }

  public void setMasterSetNo(int masterSetNo) {
    itsMasterSetNo = masterSetNo;
  }

  public int getMasterSetNo() {
    return itsMasterSetNo;
  }

  public void setSetNo(int setNo) {
    itsSetNo = setNo;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  public void setFeatureNo(int featureNo) {
    itsFeatureNo = featureNo;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  /**
   * A shallow copy through Object.clone: the primer references are shared, so editing a primer
   * through one pair shows in the other. The catch cannot run because the class implements
   * Cloneable.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
