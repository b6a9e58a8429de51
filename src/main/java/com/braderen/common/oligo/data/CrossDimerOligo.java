/*
 * Plain holder for one side of a cross dimer. Every field starts as null or false and is filled
 * only through the setters.
 */
package com.braderen.common.oligo.data;

/**
 * One oligo of a cross dimer: its sequence's accession, bases, strand and probe type.
 */
public class CrossDimerOligo {
  private String itsAccessionNo;
  private String itsOligoBases;
  /**
   * Strand flag stored as a boolean, so only two strands can be represented; it is read back
   * through getOligoType.
   */
  private boolean itsOligoType;
  private String itsProbeType;

  public void setAccessionNo(String accessionNo) {
    itsAccessionNo = accessionNo;
  }

  public String getAccessionNo() {
    return itsAccessionNo;
  }

  public void setOligoBases(String oligoBases) {
    itsOligoBases = oligoBases;
  }

  public String getOligoBases() {
    return itsOligoBases;
  }

  /** true for a sense oligo. */
  public void setOligoType(boolean isSense) {
    itsOligoType = isSense;
  }

  public boolean getOligoType() {
    return itsOligoType;
  }

  public void setProbeType(String probeType) {
    itsProbeType = probeType;
  }

  public String getProbeType() {
    return itsProbeType;
  }
}
