/*
 * Serializable settings bean for one BLAST run; each setter stores its value without checks, so
 * any code or string passes through unchanged.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The settings of a BLAST run chosen in the BLAST dialog.
 */
public class BlastParameter implements Serializable {
  /**
   * Fixed at 1, so settings serialized earlier still deserialize as long as the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;

  private int itsSearchType;
  private int itsGenomeType;
  /**
   * Defaults until set are HTML output and an E-value of 10; the search and genome types start at
   * 0 and result launch at false.
   */
  private String itsOutputFormat = "HTML";
  private boolean itsResultLaunch;
  private double itsExpect = 10;

  /** Where the search runs: 1 the BLAST web service; 2 and 6 need no internet connection, 6 is the local genome BLAST. */
  public void setSearchType(int searchType) {
    itsSearchType = searchType;
  }

  public int getSearchType() {
    return itsSearchType;
  }

  /** The database searched: 0 nucleotide collection, 1 human genome, 2 microbial genomes. */
  public void setGenomeType(int genomeType) {
    itsGenomeType = genomeType;
  }

  public int getGenomeType() {
    return itsGenomeType;
  }

  /** "XML" or "HTML". */
  public void setOutputFormat(String format) {
    itsOutputFormat = format;
  }

  public String getOutputFormat() {
    return itsOutputFormat;
  }

  /** Whether the results are shown when the run ends. */
  public void setResultLaunch(boolean launch) {
    itsResultLaunch = launch;
  }

  public boolean isResultLaunch() {
    return itsResultLaunch;
  }

  /** The E-value up to which the service reports hits of an oligo. */
  public void setExpect(double expect) {
    itsExpect = expect;
  }

  public double getExpect() {
    return itsExpect;
  }
}
