package com.braderen.oligoproject.tags.data;

import java.util.LinkedHashMap;

/**
 * The tag list: tag name to tag sequence, in list order, the first entry being "no tag" ("").
 * The group map is the smaller list used for few oligos. Creating an instance loads both.
 */
public class FlexTagDB {
  private static LinkedHashMap itsTagMap = new LinkedHashMap();
  private static LinkedHashMap itsGroupMFIMap = new LinkedHashMap();

  public FlexTagDB() {
    throw new UnsupportedOperationException("not yet written");
  }

  public static LinkedHashMap getTagMap() {
    return itsTagMap;
  }

  public static LinkedHashMap getGroupMFIMap() {
    return itsGroupMFIMap;
  }

  /** The sequence of the named tag, null when the name is not in the list. */
  public static String getTagSequence(String tagName) {
    return (String) itsTagMap.get(tagName);
  }
}
