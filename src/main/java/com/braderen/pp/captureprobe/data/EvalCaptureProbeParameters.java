/*
 * Serializable capture-probe settings whose field initializers are the defaults: sense output
 * only, lengths 20 to 25, plain sequences, no multiplexing, a limit of 6 and an empty set name.
 * The setters store values without range checks; the length span is checked by the dialog instead.
 */
package com.braderen.pp.captureprobe.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a capture-probe evaluation, with the entered probes.
 */
public class EvalCaptureProbeParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The two strand flags are independent here, but the dialog's radio buttons always set exactly
   * one of them.
   */
  private boolean itsOutputSenseProbe = true;
  private boolean itsOutputAntiSenseProbe;
  private int itsMinLength = 20;
  private int itsMaxLength = 25;
  private int itsSequenceType = 1;
  private List itsProbeSeqList = new ArrayList();
  private boolean itsMultiplex;
  /**
   * Defaults to 6; the dialog's field for it takes the bounds 0 and 50.
   */
  private float itsMultiplexDGlimit = 6;
  private String itsMultiplexSetName = "";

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

  /** 1 plain sequences, 0 mutations. */
  public void setSequenceType(int sequenceType) {
    itsSequenceType = sequenceType;
  }

  public int getSequenceType() {
    return itsSequenceType;
  }

  /**
   * Stores the given list itself rather than a copy.
   */
  public void setProbeSeqList(List list) {
    itsProbeSeqList = list;
  }

  public List getProbeSeqList() {
    return itsProbeSeqList;
  }

  public void setMultiplex(boolean multiplex) {
    itsMultiplex = multiplex;
  }

  /** The largest cross-dimer stability allowed in a set, as a positive kcal/mol value. */
  public void setMultiplexDGlimit(float limit) {
    itsMultiplexDGlimit = limit;
  }

  public float getMultiplexDGlimit() {
    return itsMultiplexDGlimit;
  }

  public void setMultiplexSetName(String name) {
    itsMultiplexSetName = name;
  }

  public String getMultiplexSetName() {
    return itsMultiplexSetName;
  }
}
