/*
 * Carries no state of its own; it is Serializable with a fixed serialVersionUID.
 */
package com.braderen.common.sequence.data;

import java.io.Serializable;

/**
 * The coding range of a sequence, kept in the range column of the search-status table.
 */
public class CDSInfo implements Serializable {
  private static final long serialVersionUID = 1L;
}
