/*
 * Wraps the capture-probe evaluation settings together with a flag asking for an overlap check, in
 * a serializable object.
 */
package com.braderen.pp.captureprobe.data;

import java.io.Serializable;

/**
 * The settings of a capture-probe search, holding the evaluation settings.
 */
public class CaptureProbeSearchParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Created once and never replaced, so callers such as the parameter dialog change its values in
   * place.
   */
  private EvalCaptureProbeParameters itsEvalCaptureProbeParameters = new EvalCaptureProbeParameters();
  private boolean itsCheckForOverlapping;

  public EvalCaptureProbeParameters getEvalCaptureProbeParameters() {
    return itsEvalCaptureProbeParameters;
  }

  public void setCheckForOverlapping(boolean check) {
    itsCheckForOverlapping = check;
  }

  public boolean isToCheckForOverlapping() {
    return itsCheckForOverlapping;
  }
}
