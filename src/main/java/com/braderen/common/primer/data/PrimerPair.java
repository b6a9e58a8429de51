package com.braderen.common.primer.data;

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
  private int itsMasterSetNo = -1;
  private int itsSetNo = -1;
  private int itsFeatureNo = -1;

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

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
