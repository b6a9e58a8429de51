package com.braderen.pp.multiplexing.algo;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.List;

/**
 * Chooses one candidate oligo (pair) per sequence so that no cross dimer between the chosen oligos
 * is more stable than the limit.
 */
public class MultiplexingOligoAlgo {
  private List[] itsSenseList;
  private List[] itsAntiSenseList;
  private ReactionConditions itsRConds;
  private int itsAlternateOligoCount;
  private float itsMaxDimerStability;
  private DefaultProgressBarModel itsProgressModel;

  /**
   * @param senseList per sequence, the sense bases of each candidate
   * @param antiSenseList per sequence, the antisense bases of each candidate (null when absent)
   * @param maxDimerStability the most negative cross-dimer dG allowed
   */
  public MultiplexingOligoAlgo(List[] senseList, List[] antiSenseList, ReactionConditions rConds,
      int alternateOligoCount, float maxDimerStability, DefaultProgressBarModel progressModel) {
    itsSenseList = senseList;
    itsAntiSenseList = antiSenseList;
    itsRConds = rConds;
    itsAlternateOligoCount = alternateOligoCount;
    itsMaxDimerStability = maxDimerStability;
    itsProgressModel = progressModel;
  }

  /** Up to the alternate count of MultiplexSetOligo, best first; empty when none is found. */
  public List getFinalResults() {
    throw new UnsupportedOperationException("not yet written");
  }
}
