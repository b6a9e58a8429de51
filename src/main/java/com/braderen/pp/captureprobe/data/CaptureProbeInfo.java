/*
 * Groups one sequence's capture probes in three lists that start empty. With no setters, callers
 * fill them in place through the live lists the getters return.
 */
package com.braderen.pp.captureprobe.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The capture probes found for one sequence: plain probes, or wild and mutant probes.
 */
public class CaptureProbeInfo {
  private List itsProbesList = new ArrayList();
  private List itsWildProbesList = new ArrayList();
  private List itsMutantProbesList = new ArrayList();

  public List getProbesList() {
    return itsProbesList;
  }

  public List getWildProbesList() {
    return itsWildProbesList;
  }

  public List getMutantProbesList() {
    return itsMutantProbesList;
  }
}
