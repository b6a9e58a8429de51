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
  private String itsSnpStatus = "";
  private BigString itsBases;
  private List itsFeatures = new ArrayList();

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
    itsFeatures.addAll(features);
  }

  public List getFeatures() {
    return itsFeatures;
  }
}
