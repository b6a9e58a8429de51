/*
 * A set picked from a table, naming a master set and one of its sets; only the master set number,
 * set name and set number are kept.
 */
package com.braderen.pp.multiplexing.data;

import com.braderen.oligoproject.general.database.DBModuleFactory;

/**
 * A set selected in the multiplexed-set table.
 */
public class SetInfo {
  private int itsMasterSetNo;
  private String itsSetName;
  private int itsSetNo;

  public SetInfo(int setSeqCount, int masterSetNo, int rowIndex, String setName, int setNo) {
    itsMasterSetNo = masterSetNo;
    itsSetName = setName;
    itsSetNo = setNo;
  }

  public int getMasterSetNo() {
    return itsMasterSetNo;
  }

  public String getSetName() {
    return itsSetName;
  }

  public int getSetNo() {
    return itsSetNo;
  }

  /**
   * The kind of the master set, as stored with it: 1, 2 ASPE; 3, 4 capture probes with mutations;
   * 5, 6 capture probes; 7 primers with mutations; 8 primers.
   */
  public int getSearchType() {
    // Asks the database module on every call, so the value follows whatever is stored for the
    // master set at that moment.
    return DBModuleFactory.getPPlexMultiplexModule().getSearchType(itsMasterSetNo);
  }
}
