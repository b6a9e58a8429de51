package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * The settings of a BLAST run chosen in the BLAST dialog.
 */
public class BlastParameter implements Serializable {
  private static final long serialVersionUID = 1L;

  private int itsSearchType;
  private int itsGenomeType;
  private String itsOutputFormat = "HTML";
  private boolean itsResultLaunch;

  /** Where the search runs; 2 and 6 need no internet connection, 6 is the local genome BLAST. */
  public void setSearchType(int searchType) {
    itsSearchType = searchType;
  }

  public int getSearchType() {
    return itsSearchType;
  }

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
}
