/*
 * Carries the ASPE search settings as a serializable bean whose field initializers are the
 * defaults. A new object has an empty set name, no multiplexing, 5 alternates, a limit of 6 and
 * lengths 18 to 25, with sense output only.
 */
package com.braderen.pp.aspe.data;

import java.io.Serializable;

/**
 * The settings of an ASPE primer search.
 */
public class ASPESearchParameters implements Serializable {
  /**
   * Fixed at 1, so a stored instance is matched against this value instead of one computed from
   * the class layout.
   */
  private static final long serialVersionUID = 1L;

  private String itsPPlexSetName = "";
  private boolean itsMultiplexing;
  private int itsAlternateOligoCount = 5;
  private float itsMultiplexDGlimit = 6;
  private int itsMinLength = 18;
  private int itsMaxLength = 25;
  /**
   * No setter exists for this field in this class, so it reads 99 apart from whatever
   * deserialization restores.
   */
  private int itsMaxLengthUR = 99;
  private boolean itsOutputSenseProbe = true;
  private boolean itsOutputAntiSenseProbe;
  /**
   * Also has no setter, so it reads false unless deserialization restores another value.
   */
  private boolean itsAvoidCHomology;

  public void setPPlexSetName(String name) {
    itsPPlexSetName = name;
  }

  public String getPPlexSetName() {
    return itsPPlexSetName;
  }

  public void setMultiplex(boolean multiplex) {
    itsMultiplexing = multiplex;
  }

  public boolean isMultiplexing() {
    return itsMultiplexing;
  }

  public void setAlternateOligoCount(int count) {
    itsAlternateOligoCount = count;
  }

  public int getAlternateOligoCount() {
    return itsAlternateOligoCount;
  }

  /** The largest cross-dimer stability allowed in a set, as a positive kcal/mol value. */
  public void setMultiplexDGlimit(float limit) {
    itsMultiplexDGlimit = limit;
  }

  public float getMultiplexDGlimit() {
    return itsMultiplexDGlimit;
  }

  public void setMinLength(int length) {
    itsMinLength = length;
  }

  public int getMinLength() {
    return itsMinLength;
  }

  public void setMaxLength(int length) {
    itsMaxLength = length;
  }

  public int getMaxLength() {
    return itsMaxLength;
  }

  public int getMaxLengthUR() {
    return itsMaxLengthUR;
  }

  public void setOutputSenseProbe(boolean output) {
    itsOutputSenseProbe = output;
  }

  public boolean isOutputSenseProbe() {
    return itsOutputSenseProbe;
  }

  public void setOutputAntiSenseProbe(boolean output) {
    itsOutputAntiSenseProbe = output;
  }

  public boolean isOutputAntiSenseProbe() {
    return itsOutputAntiSenseProbe;
  }

  public boolean isAvoidCHomology() {
    return itsAvoidCHomology;
  }
}
