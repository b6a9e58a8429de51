/*
 * Per-sequence record of an evaluation: its identity (accession, sequence and feature numbers),
 * analysis state and results, and multiplexing state and cross dimers. compareTo orders by
 * sequence number, then feature number, so sorting keeps a sequence's entries together. The lists
 * start empty, not null, until replaced.
 */
package com.braderen.common.oligo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis and multiplexing result of one sequence (or mutation) in an evaluation; ordered
 * by sequence number, then feature number.
 */
public class SeqAndOligoPropsInfo implements Comparable {
  private String itsSeqAccNo;
  private int itsSeqNo;
  /**
   * -1 sorts before any higher feature number within the same sequence.
   */
  private int itsFeatureNo = -1;
  private int itsAnalysisStatus;
  /**
   * Both error messages start empty rather than null.
   */
  private String itsAnalysisErrorMsg = "";
  private int itsAnalysisType;
  private boolean itsSelectedForAnalysis;
  /**
   * The list setters store the caller's list reference, so later edits made by the caller show
   * through the getters.
   */
  private List itsOligoPropsList = new ArrayList();
  private List itsPrimerPairPropsList = new ArrayList();
  private int itsMuxStatus;
  private String itsMuxErrorMsg = "";
  private List itsCrossDimersList = new ArrayList();

  public void setSeqAccNo(String seqAccNo) {
    itsSeqAccNo = seqAccNo;
  }

  public String getSeqAccNo() {
    return itsSeqAccNo;
  }

  public void setSeqNo(int seqNo) {
    itsSeqNo = seqNo;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  /** -1 for a sequence without a mutation. */
  public void setFeatureNo(int featureNo) {
    itsFeatureNo = featureNo;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  /** 0 not analysed, 1 error and selected, 2 error and deselected, 3 analysed. */
  public void setAnalysisStatus(int status) {
    itsAnalysisStatus = status;
  }

  public int getAnalysisStatus() {
    return itsAnalysisStatus;
  }

  public void setAnalysisErrorMsg(String msg) {
    itsAnalysisErrorMsg = msg;
  }

  public String getAnalysisErrorMsg() {
    return itsAnalysisErrorMsg;
  }

  public void setAnalysisType(int analysisType) {
    itsAnalysisType = analysisType;
  }

  public int getAnalysisType() {
    return itsAnalysisType;
  }

  public void setSelectedForAnalysis(boolean selected) {
    itsSelectedForAnalysis = selected;
  }

  public boolean isSelectedForAnalysis() {
    return itsSelectedForAnalysis;
  }

  public void setOligoPropsList(List oligoPropsList) {
    itsOligoPropsList = oligoPropsList;
  }

  public List getOligoPropsList() {
    return itsOligoPropsList;
  }

  public void setPrimerPairPropsList(List primerPairPropsList) {
    itsPrimerPairPropsList = primerPairPropsList;
  }

  public List getPrimerPairPropsList() {
    return itsPrimerPairPropsList;
  }

  /** 0 none, 2 every cross dimer out of range, 3 none or some out of range. */
  public void setMuxStatus(int muxStatus) {
    itsMuxStatus = muxStatus;
  }

  public int getMuxStatus() {
    return itsMuxStatus;
  }

  public void setMuxErrorMsg(String msg) {
    itsMuxErrorMsg = msg;
  }

  public String getMuxErrorMsg() {
    return itsMuxErrorMsg;
  }

  public void setCrossDimersList(List crossDimersList) {
    itsCrossDimersList = crossDimersList;
  }

  public List getCrossDimersList() {
    return itsCrossDimersList;
  }

  /**
   * Compares with explicit branches, so extreme values cannot overflow as a subtraction could.
   * Equal numbers give 0 even when the accessions differ.
   */
  public int compareTo(Object o) {
    // An argument of any other type throws ClassCastException.
    SeqAndOligoPropsInfo other = (SeqAndOligoPropsInfo) o;
    if (itsSeqNo != other.itsSeqNo) {
      return itsSeqNo < other.itsSeqNo ? -1 : 1;
    }
    if (itsFeatureNo != other.itsFeatureNo) {
      return itsFeatureNo < other.itsFeatureNo ? -1 : 1;
    }
    return 0;
  }
}
