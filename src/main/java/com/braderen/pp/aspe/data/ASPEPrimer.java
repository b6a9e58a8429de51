/*
 * Holds an ASPE primer: the Oligo data it extends, plus ints that tie it to an oligo type, a
 * strand, a sequence, a feature, two set numbers and a primer number. The copy constructor carries
 * all of these across. The Oligo constructor leaves them at their defaults.
 */
package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.Oligo;

/**
 * An allele-specific primer extension (ASPE) primer with its place in a sequence and a set.
 */
public class ASPEPrimer extends Oligo implements Cloneable {
  private int itsOligoType;
  private int itsSenseType;
  private int itsSeqNo;
  /**
   * Feature, master set and set numbers start at -1 until a setter assigns them, so a primer built
   * from a plain Oligo reads -1 here.
   */
  private int itsFeatureNo = -1;
  private int itsChecked;
  private int itsMSetNo = -1;
  private int itsSetNo = -1;
  private int itsPrimerNo;

  public ASPEPrimer() {
  }

  /**
   * Only what the Oligo constructor copies is filled; the ASPE fields keep their defaults, which
   * are 0, or -1 for the feature and set numbers.
   */
  public ASPEPrimer(Oligo oligo) {
    super(oligo);
  }

  public ASPEPrimer(ASPEPrimer primer) {
    super(primer);
    itsOligoType = primer.itsOligoType;
    itsSenseType = primer.itsSenseType;
    itsSeqNo = primer.itsSeqNo;
    itsFeatureNo = primer.itsFeatureNo;
    itsChecked = primer.itsChecked;
    itsMSetNo = primer.itsMSetNo;
    itsSetNo = primer.itsSetNo;
    itsPrimerNo = primer.itsPrimerNo;
  }

  /** 0 simple, 1 wild, 2 mutant, 3 ASPE. */
  public void setOligoType(int oligoType) {
    itsOligoType = oligoType;
  }

  public int getOligoType() {
    return itsOligoType;
  }

  /** 0 sense, 1 antisense. */
  public void setSenseType(int senseType) {
    itsSenseType = senseType;
  }

  public int getSenseType() {
    return itsSenseType;
  }

  public void setSeqNo(int seqNo) {
    itsSeqNo = seqNo;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  public void setFeatureNo(int featureNo) {
    itsFeatureNo = featureNo;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  public void setChecked(int checked) {
    itsChecked = checked;
  }

  public int getChecked() {
    return itsChecked;
  }

  public void setMSetNo(int mSetNo) {
    itsMSetNo = mSetNo;
  }

  public int getMSetNo() {
    return itsMSetNo;
  }

  public void setSetNo(int setNo) {
    itsSetNo = setNo;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  public void setPrimerNo(int primerNo) {
    itsPrimerNo = primerNo;
  }

  public int getPrimerNo() {
    return itsPrimerNo;
  }

  /**
   * Delegates to super.clone and turns the checked CloneNotSupportedException into an
   * InternalError, so callers need no try block.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
