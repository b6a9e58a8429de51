/*
 * Describes one feature of a sequence: its positions, its wild and feature bases, and the
 * qualifiers gathered in a list that starts empty. The three string methods at the end build
 * display text from the stored fields. getCompleteFeatureBasesStr joins the wild and feature
 * bases, and getFeatureString puts the type in front of getFormattedMutationsInfo.
 */
package com.braderen.common.sequence.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature of a sequence (a row of FEATUREINFO): its type, place and bases.
 * Feature bases take the form "WILD/MUTANT1/MUTANT2".
 */
public class SeqFeature {
  private int itsSeqNo;
  private int itsFeatureNo;
  private String itsFeatureType;
  private String itsLocationDescription;
  private int itsStartPos;
  private int itsEndPos;
  private String itsWildBases;
  private String itsFeatureBases;
  /**
   * Filled only through addQualifier; getQualifiers hands out this same list.
   */
  private List itsQualifiers = new ArrayList();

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

  public void setFeatureType(String featureType) {
    itsFeatureType = featureType;
  }

  public String getFeatureType() {
    return itsFeatureType;
  }

  public void setLocationDescription(String location) {
    itsLocationDescription = location;
  }

  public String getLocationDescription() {
    return itsLocationDescription;
  }

  public void setStartPos(int startPos) {
    itsStartPos = startPos;
  }

  public int getStartPos() {
    return itsStartPos;
  }

  public void setEndPos(int endPos) {
    itsEndPos = endPos;
  }

  public int getEndPos() {
    return itsEndPos;
  }

  public void setWildBases(String wildBases) {
    itsWildBases = wildBases;
  }

  public String getWildBases() {
    return itsWildBases;
  }

  public void setFeatureBases(String featureBases) {
    itsFeatureBases = featureBases;
  }

  public String getFeatureBases() {
    return itsFeatureBases;
  }

  public void addQualifier(Qualifier qualifier) {
    itsQualifiers.add(qualifier);
  }

  public List getQualifiers() {
    return itsQualifiers;
  }

  /** The wild bases followed by the mutant bases, e.g. "A/G". */
  public String getCompleteFeatureBasesStr() {
    // With no feature bases the wild bases alone are returned, or the empty string when those are
    // null too.
    if (itsFeatureBases == null || itsFeatureBases.length() == 0) {
      return itsWildBases == null ? "" : itsWildBases;
    }
    // Feature bases that already begin with the wild bases and a slash are complete: wild "A" and
    // feature "A/G" give "A/G" unchanged rather than "A/A/G".
    if (itsWildBases == null || itsWildBases.length() == 0 || itsFeatureBases.startsWith(itsWildBases + "/")) {
      return itsFeatureBases;
    }
    // Otherwise the wild bases are put in front: wild "A" and feature "G/T" give "A/G/T".
    return itsWildBases + "/" + itsFeatureBases;
  }

  /** The feature as shown in tables and messages: "[bases:position]". */
  public String getFormattedMutationsInfo() {
    // Uses the feature bases as stored, not the completed form; bases "G" at start 120 give
    // "[G:120]".
    return "[" + itsFeatureBases + ":" + itsStartPos + "]";
  }

  /** The feature with its type, e.g. "Snp [A/G:120]". */
  public String getFeatureString() {
    return itsFeatureType + " " + getFormattedMutationsInfo();
  }
}
