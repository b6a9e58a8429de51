/*
 * Holds the data of one master set: sequence and feature numbers in two parallel lists, and the
 * sets found for them as nested SetInfo objects. The getters hand out the lists and maps
 * themselves, so callers fill and read them in place. Adding through createSet keeps each set
 * number in line with the list size. The nested SetInfo is a separate type from the top-level
 * SetInfo of this package.
 */
package com.braderen.pp.multiplexing.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A master set: the sequences of one multiplex search and the alternative sets found for them.
 */
public class PPMasterSet {
  private int itsMSetNo;
  private String itsSetName;
  private int itsSearchType;
  private List itsSetList = new ArrayList();
  private List itsSeqList = new ArrayList();
  private List itsSeqFeaturesList = new ArrayList();

  public PPMasterSet(int mSetNo, String setName) {
    itsMSetNo = mSetNo;
    itsSetName = setName;
  }

  public int getMSetNo() {
    return itsMSetNo;
  }

  public String getSetName() {
    return itsSetName;
  }

  /** 1 singleplex ASPE in an existing master set, 2 multiplexed or new (see SetInfo.getSearchType). */
  public void setSearchType(int searchType) {
    itsSearchType = searchType;
  }

  public int getSearchType() {
    return itsSearchType;
  }

  /** The sets of this master set (SetInfo). */
  public List getSetList() {
    return itsSetList;
  }

  /** Sequence numbers (Integer), one per sequence, in step with getSeqFeaturesList. */
  public List getSeqList() {
    return itsSeqList;
  }

  /** Feature numbers (Integer), one per sequence. */
  public List getSeqFeaturesList() {
    return itsSeqFeaturesList;
  }

  /** Appends a new set, numbered from 1. */
  public SetInfo createSet() {
    // Numbers come from the list size, so the third set created gets 3. A set added straight to
    // getSetList also moves the numbers that later sets receive.
    SetInfo setInfo = new SetInfo(itsSetList.size() + 1);
    itsSetList.add(setInfo);
    return setInfo;
  }

  /**
   * One set of a master set: the chosen oligos per sequence and the per-sequence statuses, keyed
   * "seqNo_featureNo".
   */
  public static class SetInfo {
    private int itsSetNo;
    private int itsChecked;
    /**
     * Starts empty rather than null, so a set that was never given a status reads as an empty
     * string.
     */
    private String itsSearchStatus = "";
    /**
     * Read by MultiplexRowComparator, which orders sets by itsMaxSeqPassed first, then by this
     * rating, then by itsCrossDimer.
     */
    private float itsRating;
    private float itsCrossDimer;
    private int itsMaxSeqPassed;
    /**
     * The four maps and the primer list are created with the object and never replaced, so their
     * getters never return null.
     */
    private Map itsSeqASPEStatusMap = new HashMap();
    private Map itsSeqErrorMap = new HashMap();
    private Map itsSeqPrimerStatusMap = new HashMap();
    private Map itsAnalysisTypeMap = new HashMap();
    private List itsASPEPrimerList = new ArrayList();

    public SetInfo(int setNo) {
      itsSetNo = setNo;
    }

    public int getSetNo() {
      return itsSetNo;
    }

    public void setChecked(int checked) {
      itsChecked = checked;
    }

    public int getChecked() {
      return itsChecked;
    }

    public void setSearchStatus(String status) {
      itsSearchStatus = status;
    }

    public String getSearchStatus() {
      return itsSearchStatus;
    }

    public void setRating(float rating) {
      itsRating = rating;
    }

    public float getRating() {
      return itsRating;
    }

    public void setCrossDimer(float crossDimer) {
      itsCrossDimer = crossDimer;
    }

    public float getCrossDimer() {
      return itsCrossDimer;
    }

    public void setMaxSeqPassed(int count) {
      itsMaxSeqPassed = count;
    }

    public int getMaxSeqPassed() {
      return itsMaxSeqPassed;
    }

    public Map getSeqASPEStatusMap() {
      return itsSeqASPEStatusMap;
    }

    public Map getSeqErrorMap() {
      return itsSeqErrorMap;
    }

    public Map getSeqPrimerStatusMap() {
      return itsSeqPrimerStatusMap;
    }

    /** Analysis type (Integer) per sequence. */
    public Map getAnalysisTypeMap() {
      return itsAnalysisTypeMap;
    }

    public List getASPEPrimerList() {
      return itsASPEPrimerList;
    }
  }
}
