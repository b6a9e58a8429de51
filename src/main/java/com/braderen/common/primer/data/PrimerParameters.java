/*
 * Holds the limits of one primer search, each field starting at a working default, so a new object
 * can be used before any setter runs. Ranges are set as min and max pairs in one call, and the
 * getters return the stored values unchanged. No setter checks its input, so callers must keep
 * each minimum at or below its maximum. The object holds only primitives and a String and is
 * Serializable, so it can be saved whole with its fields as they stand.
 */
package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * The settings of a primer search.
 */
public class PrimerParameters implements Serializable {
  /**
   * Fixed at 1 so saved parameter objects keep loading while the field set stays compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * False by default, so a search is single-plex until set.
   */
  private boolean itsMultiplexing;
  /**
   * The default of 1 selects plain sequences.
   */
  private int itsSequenceType = 1;
  private boolean itsCheckForOverlapping;
  private int itsMinLength = 18;
  private int itsMaxLength = 24;
  private float itsMinTm = 55;
  private float itsMaxTm = 65;
  private float itsMinGC = 40;
  private float itsMaxGC = 60;
  private int itsMinProductLength = 100;
  private int itsMaxProductLength = 300;
  private float itsMaxTmDiff = 5;
  private int itsAlternateCount = 10;
  /**
   * Has a getter but no setter here, so it stays 6 for every object.
   */
  private float itsMultiplexDGlimit = 6;
  /**
   * Starts empty rather than null, so callers can read it before any set name is given.
   */
  private String itsSetName = "";

  /** Primer lengths, bp. */
  public void setLengthRange(int min, int max) {
    itsMinLength = min;
    itsMaxLength = max;
  }

  public int getMinLength() {
    return itsMinLength;
  }

  public int getMaxLength() {
    return itsMaxLength;
  }

  /** Primer Tm, C. */
  public void setTmRange(float min, float max) {
    itsMinTm = min;
    itsMaxTm = max;
  }

  public float getMinTm() {
    return itsMinTm;
  }

  public float getMaxTm() {
    return itsMaxTm;
  }

  /** Primer GC, %. */
  public void setGCRange(float min, float max) {
    itsMinGC = min;
    itsMaxGC = max;
  }

  public float getMinGC() {
    return itsMinGC;
  }

  public float getMaxGC() {
    return itsMaxGC;
  }

  /** Product lengths, bp. */
  public void setProductRange(int min, int max) {
    itsMinProductLength = min;
    itsMaxProductLength = max;
  }

  public int getMinProductLength() {
    return itsMinProductLength;
  }

  public int getMaxProductLength() {
    return itsMaxProductLength;
  }

  /** Largest Tm difference of the two primers of a pair, C. */
  public void setMaxTmDiff(float maxTmDiff) {
    itsMaxTmDiff = maxTmDiff;
  }

  public float getMaxTmDiff() {
    return itsMaxTmDiff;
  }

  /** Pairs kept per sequence: the best and its alternates. */
  public void setAlternateOligoCount(int count) {
    itsAlternateCount = count;
  }

  public int getAlternateOligoCount() {
    return itsAlternateCount;
  }

  /** Cross dimers of a multiplexed set must stay above minus this dG, kcal/mol. */
  public float getMultiplexDGlimit() {
    return itsMultiplexDGlimit;
  }

  public void setPPlexSetName(String setName) {
    itsSetName = setName;
  }

  public String getPPlexSetName() {
    return itsSetName;
  }

  public void setMultiplexing(boolean multiplexing) {
    itsMultiplexing = multiplexing;
  }

  public boolean isMultiplexing() {
    return itsMultiplexing;
  }

  /** 0 for mutation-flanking (allele-specific) primers, 1 for plain sequences. */
  public void setSequenceType(int sequenceType) {
    itsSequenceType = sequenceType;
  }

  public int getSequenceType() {
    return itsSequenceType;
  }

  public void setCheckForOverlapping(boolean check) {
    itsCheckForOverlapping = check;
  }

  public boolean isToCheckForOverlapping() {
    return itsCheckForOverlapping;
  }
}
