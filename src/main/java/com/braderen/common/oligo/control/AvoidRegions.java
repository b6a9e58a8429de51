package com.braderen.common.oligo.control;

import java.util.List;

/**
 * Regions of a sequence that designed oligos must not overlap.
 */
public interface AvoidRegions {
  /** Adds regions of the given kind (0 = cross-homology hits). */
  void addAvoidedRegions(int type, List regions);
}
