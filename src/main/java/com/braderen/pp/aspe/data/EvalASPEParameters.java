/*
 * Extends the ASPE search settings with the list of primers to evaluate and a flag that asks for
 * an overlap check once the run is done.
 */
package com.braderen.pp.aspe.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an ASPE evaluation, with the entered ASPE primers.
 */
public class EvalASPEParameters extends ASPESearchParameters {
  private static final long serialVersionUID = 1L;

  private List itsASPEList = new ArrayList();
  private boolean itsCheckForOverlapping;

  /**
   * Stores the given list itself rather than a copy.
   */
  public void setASPEList(List list) {
    itsASPEList = list;
  }

  public List getASPEList() {
    return itsASPEList;
  }

  public void setCheckForOverlapping(boolean check) {
    itsCheckForOverlapping = check;
  }

  public boolean isToCheckForOverlapping() {
    return itsCheckForOverlapping;
  }
}
