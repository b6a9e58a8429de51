/*
 * Extends Oligo with one free-text status field that starts null.
 */
package com.braderen.common.probe.data;

import com.braderen.common.oligo.data.Oligo;

/**
 * A probe: an oligo with a status text.
 */
public class Probe extends Oligo {
  private String itsStatus;

  public Probe() {
  }

  public Probe(Oligo oligo) {
    // Copies through Oligo's own constructor; no status is taken over, so it stays null.
    super(oligo);
  }

  public void setStatus(String status) {
    itsStatus = status;
  }

  public String getStatus() {
    return itsStatus;
  }
}
