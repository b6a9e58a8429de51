/*
 * Finds combinations with one candidate per sequence whose cross dimers all stay above the dG
 * limit. getFinalResults runs one depth-first pass of search for each allowed number of dropped
 * sequences, each pass with a fresh node budget, until enough sets are found. search fills the
 * shared chosen array one sequence at a time. It prunes a candidate as soon as worstDimer finds it
 * too stable with the earlier choices. dimer works out each candidate pair once from the oligos of
 * both and caches the result for all passes.
 */
package com.braderen.pp.multiplexing.algo;

import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses one candidate oligo (pair) per sequence so that no cross dimer between the chosen oligos
 * is more stable than the limit.
 *
 * The candidates of each sequence are taken best first in a depth-first search; sets that leave no
 * sequence out come first, then sets that leave out one sequence, and so on. Cross dimers are
 * checked between oligos of different sequences only.
 */
public class MultiplexingOligoAlgo {
  // nodes one depth-first pass may visit
  private static final int NODE_LIMIT = 50000;

  private List[] itsSenseList;
  private List[] itsAntiSenseList;
  private int itsAlternateOligoCount;
  private float itsMaxDimerStability;
  private DefaultProgressBarModel itsProgressModel;
  private DuplexAnalysis itsDimerAnalysis;
  // dG of two candidates, by "seq:candidate:seq:candidate"
  private Map itsDimerMap = new HashMap();
  /**
   * Reset to NODE_LIMIT before each pass and decremented on every call of search, leaves included.
   * At zero, the rest of that pass returns at once.
   */
  private int itsNodesLeft;

  /**
   * @param senseList per sequence, the sense bases of each candidate
   * @param antiSenseList per sequence, the antisense bases of each candidate (null when absent)
   * @param maxDimerStability the most negative cross-dimer dG allowed
   */
  public MultiplexingOligoAlgo(List[] senseList, List[] antiSenseList, ReactionConditions rConds,
      int alternateOligoCount, float maxDimerStability, DefaultProgressBarModel progressModel) {
    itsSenseList = senseList;
    itsAntiSenseList = antiSenseList;
    itsAlternateOligoCount = alternateOligoCount;
    itsMaxDimerStability = maxDimerStability;
    itsProgressModel = progressModel;
    itsDimerAnalysis = new DuplexAnalysis(rConds);
  }

  /** Up to the alternate count of MultiplexSetOligo, best first; empty when none is found. */
  public List getFinalResults() {
    int seqCount = itsSenseList.length;
    List results = new ArrayList();
    // Passes run for 0 up to seqCount - 1 drops, so at least one sequence always keeps a
    // candidate. A pass that allows two drops also reaches sets with none or one drop, and the
    // duplicate check in search skips those.
    for (int drops = 0; drops < seqCount && results.size() < itsAlternateOligoCount; drops++) {
      itsNodesLeft = NODE_LIMIT;
      search(0, new int[seqCount], drops, results);
      // Integer progress: with a maximum of 100 and 4 sequences, the passes report 25, 50, 75 and
      // 100. The next line sets the maximum even when the loop stops early or never runs.
      itsProgressModel.updateCurrentValue(itsProgressModel.getMaximum() * (drops + 1) / seqCount);
    }
    itsProgressModel.updateCurrentValue(itsProgressModel.getMaximum());
    return results;
  }

  // chooses a candidate (or none, while drops are left) for sequence seq and the ones after it
  private void search(int seq, int[] chosen, int dropsLeft, List results) {
    if (results.size() >= itsAlternateOligoCount || itsNodesLeft-- <= 0) {
      return;
    }
    if (seq == chosen.length) {
      for (Object result : results) {
        if (Arrays.equals(((MultiplexSetOligo) result).getOligoIndexArr(), chosen)) {
          return;
        }
      }
      // chosen is reused and overwritten by later branches, so a clone is stored.
      results.add(new MultiplexSetOligo((int[]) chosen.clone(), worstDimer(chosen)));
      return;
    }
    for (int k = 0; k < itsSenseList[seq].size(); k++) {
      // Only entries before seq are read, so stale values left in chosen by earlier branches do
      // not matter. The worst dG must be strictly above the limit: with a limit of -9, a dG of
      // -8.5 passes and -9.0 is rejected.
      if (worstDimer(chosen, seq, k) > itsMaxDimerStability) {
        chosen[seq] = k;
        search(seq + 1, chosen, dropsLeft, results);
      }
    }
    // Dropping the sequence is tried after all its candidates, so within a pass the sets that keep
    // this sequence come first.
    if (dropsLeft > 0) {
      chosen[seq] = -1;
      search(seq + 1, chosen, dropsLeft - 1, results);
    }
  }

  // the most stable cross dimer among the chosen candidates
  private float worstDimer(int[] chosen) {
    float worst = 0;
    for (int seq = 1; seq < chosen.length; seq++) {
      if (chosen[seq] != -1) {
        worst = Math.min(worst, worstDimer(chosen, seq, chosen[seq]));
      }
    }
    return worst;
  }

  // the most stable cross dimer of candidate k of seq with the candidates chosen before seq
  private float worstDimer(int[] chosen, int seq, int k) {
    float worst = 0;
    for (int other = 0; other < seq; other++) {
      if (chosen[other] != -1) {
        worst = Math.min(worst, dimer(seq, k, other, chosen[other]));
      }
    }
    return worst;
  }

  private float dimer(int seq1, int k1, int seq2, int k2) {
    // search always passes seq1 greater than seq2, so each pair of candidates has only one key.
    String key = seq1 + ":" + k1 + ":" + seq2 + ":" + k2;
    Float dg = (Float) itsDimerMap.get(key);
    if (dg == null) {
      float worst = 0;
      for (String first : oligos(seq1, k1)) {
        for (String second : oligos(seq2, k2)) {
          String[] pair = {first, second};
          // A candidate with no oligo left after filtering gives 0, as does any pair whose dG is
          // not negative, since the minimum starts at 0.
          worst = Math.min(worst, itsDimerAnalysis.crossDimerDg(0, 1, pair, 0, first.length(), 0, second.length(), true));
        }
      }
      dg = new Float(worst);
      itsDimerMap.put(key, dg);
    }
    return dg.floatValue();
  }

  // the bases of candidate k of seq; null and "--" mark an absent oligo
  private List<String> oligos(int seq, int k) {
    List<String> oligos = new ArrayList<String>();
    for (Object bases : new Object[] {itsSenseList[seq].get(k), k < itsAntiSenseList[seq].size() ? itsAntiSenseList[seq].get(k) : null}) {
      if (bases != null && !bases.equals("--")) {
        oligos.add((String) bases);
      }
    }
    return oligos;
  }
}
