/*
 * Collects avoided regions per kind in a map from the kind to one growing list. Repeated calls for
 * a kind append to it, and duplicates are kept.
 */
package com.braderen.common.oligo.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The default set of avoided regions, kept per kind.
 */
public class DefaultAvoidRegions implements AvoidRegions {
  private Map itsRegions = new HashMap();

  public void addAvoidedRegions(int type, List regions) {
    List list = (List) itsRegions.get(new Integer(type));
    if (list == null) {
      list = new ArrayList();
      itsRegions.put(new Integer(type), list);
    }
    list.addAll(regions);
  }
}
