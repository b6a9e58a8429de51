/*
 * Value holder for one row of the sequence selection, built by one of three constructors and then
 * adjusted through its few setters. A feature number of -1 marks a plain sequence;
 * GeneralUtility.countMutations counts the entries where it is anything else.
 */
package com.braderen.common.general.data;

import com.braderen.common.sequence.data.CDSInfo;

/**
 * One selected sequence (or one mutant of it) of the sequence table, with its row and search statuses.
 */
public class SelectedSeqInfo {
  /**
   * Boxed, so getSeqNo throws NullPointerException when unboxing a null number, while getSeqNoObj
   * returns it as stored.
   */
  private Integer itsSeqNo;
  private String itsAccNo;
  private int itsSeqLength;
  private int itsTableIndex;
  private String itsSnpStatus;
  private int itsMSeqNo;
  private String itsProbeStatus;
  private String itsPrimerStatus;
  private int itsFeatureNo = -1;
  private String itsFormattedAccNo;

  /**
   * This constructor leaves the feature number at -1; the twelve-argument constructor calls it and
   * then sets the feature number.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int source, int seqLength, int tableIndex,
      String snpStatus, CDSInfo cdsInfo, int mSeqNo, int startFrom, String probeStatus,
      String primerStatus) {
    itsSeqNo = seqNo;
    itsAccNo = accNo;
    itsSeqLength = seqLength;
    itsTableIndex = tableIndex;
    itsSnpStatus = snpStatus;
    itsMSeqNo = mSeqNo;
    itsProbeStatus = probeStatus;
    itsPrimerStatus = primerStatus;
  }

  public SelectedSeqInfo(Integer seqNo, String accNo, int source, int seqLength, int tableIndex,
      String snpStatus, CDSInfo cdsInfo, int mSeqNo, int startFrom, String probeStatus,
      String primerStatus, int featureNo) {
    this(seqNo, accNo, source, seqLength, tableIndex, snpStatus, cdsInfo, mSeqNo, startFrom,
        probeStatus, primerStatus);
    itsFeatureNo = featureNo;
  }

  /**
   * Short form: the mutant sequence number stays 0, the probe and primer statuses stay null and
   * the feature number stays -1.
   */
  public SelectedSeqInfo(Integer seqNo, String accNo, int tableIndex, String snpStatus, int seqLength) {
    itsSeqNo = seqNo;
    itsAccNo = accNo;
    itsTableIndex = tableIndex;
    itsSnpStatus = snpStatus;
    itsSeqLength = seqLength;
  }

  public int getSeqNo() {
    return itsSeqNo.intValue();
  }

  public Integer getSeqNoObj() {
    return itsSeqNo;
  }

  public String getAccNo() {
    return itsAccNo;
  }

  /**
   * The accession number with the mutation it stands for; the plain accession number when none was set.
   */
  public String getFormattedAccNo() {
    return itsFormattedAccNo == null ? itsAccNo : itsFormattedAccNo;
  }

  public void setFormattedAccNo(String formattedAccNo) {
    itsFormattedAccNo = formattedAccNo;
  }

  public int getSeqLength() {
    return itsSeqLength;
  }

  public int getTableIndex() {
    return itsTableIndex;
  }

  public void setTableIndex(int tableIndex) {
    itsTableIndex = tableIndex;
  }

  public String getSnpStatus() {
    return itsSnpStatus;
  }

  /**
   * The SNP status can be replaced after construction, but the probe and primer statuses have no
   * setters and stay as built.
   */
  public void setSnpStatus(String snpStatus) {
    itsSnpStatus = snpStatus;
  }

  public int getMSeqNo() {
    return itsMSeqNo;
  }

  public String getProbeStatus() {
    return itsProbeStatus;
  }

  public String getPrimerStatus() {
    return itsPrimerStatus;
  }

  public int getFeatureNo() {
    return itsFeatureNo;
  }

  public void setFeatureNo(int featureNo) {
    itsFeatureNo = featureNo;
  }
}
