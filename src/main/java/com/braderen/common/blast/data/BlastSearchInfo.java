/*
 * Read-only record of one BLAST job: each of the two constructors stores what its kind of job
 * needs, the getters hand it back, and nothing changes after construction.
 */
package com.braderen.common.blast.data;

/**
 * One BLAST job of a sequence: what is searched (the sequence, a primer pair, a probe...) and where.
 */
public class BlastSearchInfo {
  private int itsGenomeType;
  private int itsSrchType;
  private int itsOligoNo;
  /**
   * The feature, set and mutant-set numbers stay -1 when the whole-sequence constructor is used.
   */
  private int itsFeatureNo = -1;
  private int itsSetNo = -1;
  private int itsMSetNo = -1;
  private double itsExpect;

  /** A job for a whole sequence (search kind 100). */
  public BlastSearchInfo(int genomeType, int searchType, int seqLength, int srchType, int oligoNo,
      int appMode, float threshold, double expect) {
    itsGenomeType = genomeType;
    itsSrchType = srchType;
    itsOligoNo = oligoNo;
    // Only this constructor stores the E-value; jobs built by the other one report 0.0.
    itsExpect = expect;
  }

  /** A job for an oligo of a sequence, a mutation and a set. */
  public BlastSearchInfo(int genomeType, int searchType, int seqLength, int srchType, int oligoNo,
      int featureNo, int appMode, int setNo, int mSetNo) {
    itsGenomeType = genomeType;
    itsSrchType = srchType;
    itsOligoNo = oligoNo;
    itsFeatureNo = featureNo;
    itsSetNo = setNo;
    itsMSetNo = mSetNo;
  }

  public int getGenomeType() {
    return itsGenomeType;
  }

  /** 100 sequence, 101 amplicon, 102 primer pair, 103 probe, 108 ASPE, 109/110 primer pair/amplicon of a probe. */
  public int getSrchType() {
    return itsSrchType;
  }

  public int getOligoNo() {
    return itsOligoNo;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  public int getMSetNo() {
    return itsMSetNo;
  }

  public double getExpect() {
    return itsExpect;
  }
}
