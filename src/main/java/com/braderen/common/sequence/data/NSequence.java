/*
 * Plain holder for one sequence record: identifiers, the bases as a BigString, a growing feature
 * list and three status texts. Every field is set and read on its own, so nothing keeps the stored
 * length in step with the bases; callers set both. The master number and the start offset default
 * to 0 until a piece sets them.
 */
package com.braderen.common.sequence.data;

import com.braderen.common.general.data.BigString;

import java.util.ArrayList;
import java.util.List;

/**
 * One sequence of a project: its bases, description and features.
 */
public class NSequence {
  private String itsDefinition;
  private int itsGINo;
  private int itsOriginalFormat;
  private int itsSource;
  private int itsSeqMode;
  private int itsSeqType;
  /**
   * The three status texts start empty rather than null, so they can be shown or compared before
   * any search sets them.
   */
  private String itsSnpStatus = "";
  private BigString itsBases;
  /**
   * Created here and never replaced, so getFeatures always returns the same list that addFeatures
   * grows.
   */
  private List itsFeatures = new ArrayList();
  private String itsAccNo;
  private int itsSeqNo;
  /**
   * Held apart from the bases and not computed from them.
   */
  private int itsLength;
  private int itsMSeqNo;
  private int itsStartFrom;
  private String itsPrimerStatus = "";
  private String itsProbeStatus = "";

  public void setDefinition(String definition) {
    itsDefinition = definition;
  }

  public String getDefinition() {
    return itsDefinition;
  }

  public void setGINo(int giNo) {
    itsGINo = giNo;
  }

  public int getGINo() {
    return itsGINo;
  }

  public void setOriginalFormat(int format) {
    itsOriginalFormat = format;
  }

  public int getOriginalFormat() {
    return itsOriginalFormat;
  }

  public void setSource(int source) {
    itsSource = source;
  }

  public int getSource() {
    return itsSource;
  }

  public void setSeqMode(int seqMode) {
    itsSeqMode = seqMode;
  }

  public int getSeqMode() {
    return itsSeqMode;
  }

  public void setSeqType(int seqType) {
    itsSeqType = seqType;
  }

  public int getSeqType() {
    return itsSeqType;
  }

  public void setSnpStatus(String status) {
    itsSnpStatus = status;
  }

  public String getSnpStatus() {
    return itsSnpStatus;
  }

  public void setBases(BigString bases) {
    itsBases = bases;
  }

  public BigString getBases() {
    return itsBases;
  }

  public void addFeatures(List features) {
    // Appends the given features after those already held, with no check for duplicates; a null
    // list makes addAll throw NullPointerException.
    itsFeatures.addAll(features);
  }

  public List getFeatures() {
    // Returns the internal list itself, so a caller's changes change this sequence.
    return itsFeatures;
  }

  public void setAccNo(String accNo) {
    itsAccNo = accNo;
  }

  public String getAccNo() {
    return itsAccNo;
  }

  public void setSeqNo(int seqNo) {
    itsSeqNo = seqNo;
  }

  public int getSeqNo() {
    return itsSeqNo;
  }

  public void setLength(int length) {
    itsLength = length;
  }

  public int getLength() {
    return itsLength;
  }

  /** The master sequence this one is a piece of. */
  public void setMSeqNo(int mSeqNo) {
    itsMSeqNo = mSeqNo;
  }

  public int getMSeqNo() {
    return itsMSeqNo;
  }

  /** Where a piece starts in its master sequence. */
  public void setStartFrom(int startFrom) {
    itsStartFrom = startFrom;
  }

  public int getStartFrom() {
    return itsStartFrom;
  }

  public void setPrimerStatus(String status) {
    itsPrimerStatus = status;
  }

  public String getPrimerStatus() {
    return itsPrimerStatus;
  }

  public void setProbeStatus(String status) {
    itsProbeStatus = status;
  }

  public String getProbeStatus() {
    return itsProbeStatus;
  }
}
