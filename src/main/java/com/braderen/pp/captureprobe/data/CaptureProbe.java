/*
 * Holds a capture probe: the Probe data it extends, plus ints for its strand, probe kind, number,
 * sequence, feature, two sets and a checked value. It also keeps the indexes of the amplicon
 * primer pairs it can go with, and the one chosen. Every member is a plain get or set with no
 * checks.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.probe.data.Probe;

import java.util.TreeSet;

/**
 * A capture probe with its place in a sequence and a set and the amplicon primers it goes with.
 */
public class CaptureProbe extends Probe {
  private int itsType;
  private int itsProbeType;
  private int itsProbeNo;
  private int itsSeqNo;
  /**
   * Feature, set and master set numbers start at -1 until a setter assigns them.
   */
  private int itsFeatureNo = -1;
  private int itsSetNo = -1;
  private int itsMasterSetNo = -1;
  private int itsChecked;
  /**
   * A TreeSet keeps the indexes sorted and free of duplicates; adding 3, 1 and 3 leaves 1 and 3.
   */
  private TreeSet itsPrimerIndexSet = new TreeSet();
  private int itsSelectedPrimer = -1;

  public CaptureProbe() {
  }

  /** A probe with the oligo's properties. */
  public CaptureProbe(Oligo oligo) {
    // Only the Oligo part is filled; the fields here keep their defaults, with no primer chosen.
    super(oligo);
  }

  /** 0 sense, 1 antisense. */
  public void setType(int type) {
    itsType = type;
  }

  public int getType() {
    return itsType;
  }

  /** 0 capture, 1 wild, 2 mutant. */
  public void setProbeType(int probeType) {
    itsProbeType = probeType;
  }

  public int getProbeType() {
    return itsProbeType;
  }

  public void setProbeNo(int probeNo) {
    itsProbeNo = probeNo;
  }

  public int getProbeNo() {
    return itsProbeNo;
  }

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

  public void setSetNo(int setNo) {
    itsSetNo = setNo;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  public void setMasterSetNo(int masterSetNo) {
    itsMasterSetNo = masterSetNo;
  }

  public int getMasterSetNo() {
    return itsMasterSetNo;
  }

  public void setChecked(int checked) {
    itsChecked = checked;
  }

  public int getChecked() {
    return itsChecked;
  }

  /** Indexes of the amplicon primer pairs that go with this probe. */
  public void setPrimerIndexSet(TreeSet primerIndexSet) {
    // Keeps the given set itself, so later changes made by the caller show here.
    itsPrimerIndexSet = primerIndexSet;
  }

  public TreeSet getPrimerIndexSet() {
    return itsPrimerIndexSet;
  }

  /** The chosen amplicon primer pair, -1 for none. */
  public void setSelectedPrimer(int selectedPrimer) {
    itsSelectedPrimer = selectedPrimer;
  }

  public int getSelectedPrimer() {
    return itsSelectedPrimer;
  }
}
