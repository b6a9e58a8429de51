package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.Oligo;

/**
 * A PCR primer: an oligo with its GC clamp.
 */
public class Primer extends Oligo {
  private int itsGCClamp;

  public void setGCClamp(int gcClamp) {
    itsGCClamp = gcClamp;
  }

  /** G/C count in the 3'-terminal bases. */
  public int getGCClamp() {
    return itsGCClamp;
  }
}
