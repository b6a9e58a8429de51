/*
 * Literal substring replacement that scans left to right. Matches never overlap, so replace("aaa",
 * "aa", "b") gives "ba".
 */
package com.braderen.common.general.utility;

public class StringUtility {

  /**
   * Replaces every occurrence of find in src by repl.
   */
  public static String replace(String src, String find, String repl) {
    // An empty find would match at every index without moving from forward, so src is returned
    // unchanged.
    if (find.length() == 0) {
      return src;
    }
    StringBuffer sb = new StringBuffer();
    int from = 0;
    int index;
    while ((index = src.indexOf(find, from)) != -1) {
      sb.append(src, from, index).append(repl);
      from = index + find.length();
    }
    return sb.append(src.substring(from)).toString();
  }
}
