package com.braderen.common.oligo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The hairpins and dimers of a sense and an antisense sequence, each list most stable first.
 */
public class SecStructure {
  private List itsSenseHairPinList = new ArrayList();
  private List itsAntiSenseHairPinList = new ArrayList();
  private List itsSenseDimerList = new ArrayList();
  private List itsAntiSenseDimerList = new ArrayList();

  public SecStructure(ReactionConditions rConds, String accNo, String senseSeq, String antiSenseSeq) {
    throw new UnsupportedOperationException("not yet written");
  }

  public List getSenseHairPinList() {
    return itsSenseHairPinList;
  }

  public List getAntiSenseHairPinList() {
    return itsAntiSenseHairPinList;
  }

  public List getSenseDimerList() {
    return itsSenseDimerList;
  }

  public List getAntiSenseDimerList() {
    return itsAntiSenseDimerList;
  }
}
