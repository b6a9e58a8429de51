package com.braderen.common.primer.data;

import java.io.Serializable;

/**
 * The settings of a primer search.
 */
public class PrimerParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  private boolean itsMultiplexing;
  private int itsSequenceType = 1;
  private boolean itsCheckForOverlapping;

  public void setMultiplexing(boolean multiplexing) {
    itsMultiplexing = multiplexing;
  }

  public boolean isMultiplexing() {
    return itsMultiplexing;
  }

  /** 0 for mutation-flanking (allele-specific) primers, 1 for plain sequences. */
  public void setSequenceType(int sequenceType) {
    itsSequenceType = sequenceType;
  }

  public int getSequenceType() {
    return itsSequenceType;
  }

  public void setCheckForOverlapping(boolean check) {
    itsCheckForOverlapping = check;
  }

  public boolean isToCheckForOverlapping() {
    return itsCheckForOverlapping;
  }
}
