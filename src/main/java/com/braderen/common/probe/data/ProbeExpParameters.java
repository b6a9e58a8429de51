/*
 * Stores the excluded export column names so the choice can be serialized and restored.
 */
package com.braderen.common.probe.data;

import java.io.Serializable;

/**
 * The probe columns chosen for an export; saved between sessions.
 */
public class ProbeExpParameters implements Serializable {
  private static final long serialVersionUID = 1L;
  // the names of the columns left out of the export
  private java.util.Set itsUnselected = new java.util.HashSet();

  public java.util.Set getUnselected() {
    // Returns the live set; callers add or remove names on it directly.
    return itsUnselected;
  }
}
