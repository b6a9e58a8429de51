/*
 * Shared state between a running oligo search and the dialog showing it. The search thread raises
 * the counters and sets done; the dialog reads them and may clear continue-search to ask the
 * thread to stop. The lock on this object makes each write visible to the other thread.
 */
package com.braderen.common.general.data;

/**
 * The progress of an oligo search, shared by the search thread and the progress dialog; every
 * member is synchronized.
 */
public class SearchProgressModel {
  /**
   * Final, so getOligoName needs no lock.
   */
  private final String itsOligoName;
  private boolean itsContinueSearch = true;
  private boolean itsDone;
  private int itsNumSeqsProcessed;
  /**
   * Stays -1 until incrementNumSeqsProcessed is called with a sequence number.
   */
  private int itsCurrentSeqNo = -1;
  private int itsCurrentValue;
  private int itsMaxValue;
  private int itsProcessType;
  private int itsNumErrorMsgs;
  /**
   * Starts as an empty array, not null; setAccNoArr stores the caller's array itself.
   */
  private String[] itsAccNoArr = new String[0];

  public SearchProgressModel(String oligoName) {
    itsOligoName = oligoName;
  }

  public String getOligoName() {
    return itsOligoName;
  }

  /**
   * False once the user cancelled the search.
   */
  public synchronized boolean getContinueSearch() {
    return itsContinueSearch;
  }

  public synchronized void setContinueSearch(boolean continueSearch) {
    itsContinueSearch = continueSearch;
  }

  public synchronized int getNumSeqsProcessed() {
    return itsNumSeqsProcessed;
  }

  public synchronized void incrementNumSeqsProcessed(int count) {
    itsNumSeqsProcessed += count;
  }

  /**
   * Adds count to the processed sequences and remembers seqNo as the last one processed.
   */
  public synchronized void incrementNumSeqsProcessed(int count, int seqNo) {
    // Example: with 5 processed, a call with 3 and sequence 42 leaves 8 processed and 42 as the
    // current sequence.
    itsNumSeqsProcessed += count;
    itsCurrentSeqNo = seqNo;
  }

  public synchronized int getCurrentValue() {
    return itsCurrentValue;
  }

  public synchronized void updateCurrentValue(int value) {
    itsCurrentValue = value;
  }

  public synchronized int getMaxValue() {
    return itsMaxValue;
  }

  public synchronized void setMaxValue(int maxValue) {
    itsMaxValue = maxValue;
  }

  public synchronized void setAccNoArr(String[] accNoArr) {
    itsAccNoArr = accNoArr;
  }

  /**
   * 0 while the sequences are searched, 1 while the results are multiplexed.
   */
  public synchronized int getProcessType() {
    return itsProcessType;
  }

  public synchronized void setProcessType(int processType) {
    itsProcessType = processType;
  }

  public synchronized void setNumErrorMsgs(int numErrorMsgs) {
    itsNumErrorMsgs = numErrorMsgs;
  }

  public synchronized void incrementNumErrorMsgs(int count) {
    itsNumErrorMsgs += count;
  }

  public synchronized boolean isDone() {
    return itsDone;
  }

  public synchronized void setDone() {
    // One-way: no method clears the flag again.
    itsDone = true;
  }
}
