/*
 * Computes everything eagerly in the constructor with one DuplexAnalysis and afterwards only
 * exposes the lists. Nothing is recomputed later.
 */
package com.braderen.common.oligo.data;

import java.util.List;

import com.braderen.common.oligo.analysis.DuplexAnalysis;

/**
 * The hairpins and dimers of a sense and an antisense sequence, each list most stable first.
 */
public class SecStructure {
  private String itsAccNo;
  private List itsSenseHairPinList;
  private List itsAntiSenseHairPinList;
  private List itsSenseDimerList;
  private List itsAntiSenseDimerList;

  /** Each sequence 5'-3'; its Hairpin list and its self-Dimer list (with DuplexAnalysis's model). */
  public SecStructure(ReactionConditions rConds, String accNo, String senseSeq, String antiSenseSeq) {
    // Null conditions fall back to the defaults inside DuplexAnalysis.
    DuplexAnalysis analysis = new DuplexAnalysis(rConds);
    itsAccNo = accNo;
    // false asks for every structure, not only those at the 3' end. A null sequence yields an
    // empty list.
    itsSenseHairPinList = analysis.hairpins(senseSeq, false);
    itsAntiSenseHairPinList = analysis.hairpins(antiSenseSeq, false);
    // Self dimers pass the same string twice, so find adds the symmetry term to spans that cover
    // the same index range on both copies.
    itsSenseDimerList = analysis.dimers(senseSeq, senseSeq, false);
    itsAntiSenseDimerList = analysis.dimers(antiSenseSeq, antiSenseSeq, false);
  }

  public String getAccNo() {
    return itsAccNo;
  }

  public List getSenseHairPinList() {
    return itsSenseHairPinList;
  }

  public List getAntiSenseHairPinList() {
    return itsAntiSenseHairPinList;
  }

  public List getSenseDimerList() {
    return itsSenseDimerList;
  }

  public List getAntiSenseDimerList() {
    return itsAntiSenseDimerList;
  }
}
