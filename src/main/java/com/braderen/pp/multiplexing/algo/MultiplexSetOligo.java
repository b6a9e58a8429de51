/*
 * Holds one result of MultiplexingOligoAlgo, which passes in a fresh copy of its choice array. The
 * array is stored and returned as it is, so a caller that edits it changes this object.
 */
package com.braderen.pp.multiplexing.algo;

/**
 * One combination found by the multiplexing algorithm: the chosen candidate per sequence and the
 * most stable cross dimer among them.
 */
public class MultiplexSetOligo {
  private int[] itsOligoIndexArr;
  /**
   * This value is zero or negative, because worstDimer starts at 0 and only takes minimums.
   */
  private float itsCrossDimer;

  public MultiplexSetOligo(int[] oligoIndexArr, float crossDimer) {
    itsOligoIndexArr = oligoIndexArr;
    itsCrossDimer = crossDimer;
  }

  /** One entry per sequence: the candidate index, or -1 when none fits. */
  public int[] getOligoIndexArr() {
    return itsOligoIndexArr;
  }

  public float getCrossDimer() {
    return itsCrossDimer;
  }
}
