/*
 * Keeps two static, insertion-ordered maps from tag name to tag sequence, filled on first use from
 * a resource on the class path. Every public entry point calls load first. load is synchronized
 * and returns at once when the tag map already holds entries, so the file is read a single time.
 * Callers receive the shared maps themselves, so a change made through one is seen by every
 * caller.
 */
package com.braderen.oligoproject.tags.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * The tag list: tag name to tag sequence, in list order, the first entry being "no tag" ("").
 * The group map is the smaller list used for few oligos. Creating an instance loads both.
 */
public class FlexTagDB {
  // name, sequence and "G" for the group list, tab separated, one tag a line; # starts a comment
  private static final String TAG_FILE = "/tags/TagList.txt";
  private static LinkedHashMap itsTagMap = new LinkedHashMap();
  private static LinkedHashMap itsGroupMFIMap = new LinkedHashMap();

  public FlexTagDB() {
    load();
  }

  public static LinkedHashMap getTagMap() {
    load();
    return itsTagMap;
  }

  public static LinkedHashMap getGroupMFIMap() {
    load();
    return itsGroupMFIMap;
  }

  /** The sequence of the named tag, null when the name is not in the list. */
  public static String getTagSequence(String tagName) {
    return (String) getTagMap().get(tagName);
  }

  // reads the tag list that ships with the program, once
  private static synchronized void load() {
    // The "" entry put below makes the map non-empty after the first call, even when the file
    // lists no tags, so this check ends every later call.
    if (!itsTagMap.isEmpty()) {
      return;
    }
    itsTagMap.put("", "");
    itsGroupMFIMap.put("", "");
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        FlexTagDB.class.getResourceAsStream(TAG_FILE), StandardCharsets.US_ASCII))) {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        // A blank line splits into one empty field and is skipped like a comment; for example
        // "T1\tACGT\tG" gives name T1 and sequence ACGT, and also enters the group map.
        String[] fields = line.split("\t");
        if (line.startsWith("#") || fields.length < 2) {
          continue;
        }
        // A repeated name replaces the earlier sequence but keeps the earlier name's place in the
        // order.
        itsTagMap.put(fields[0], fields[1]);
        if (fields.length > 2 && fields[2].equals("G")) {
          itsGroupMFIMap.put(fields[0], fields[1]);
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException("The tag list " + TAG_FILE + " cannot be read", e);
    }
  }
}
