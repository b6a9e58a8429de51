/*
 * Immutable pair of a header and a unit for table columns.
 */
package com.braderen.common.general.data;

/**
 * A table column header with the unit shown under it.
 */
public class HeaderUnitModel {
  private String itsHeader;
  private String itsUnit;

  /**
   * The shorter constructors fill the missing parts with empty strings, so the unit is never null
   * unless null is passed.
   */
  public HeaderUnitModel() {
    this("", "");
  }

  public HeaderUnitModel(String header) {
    this(header, "");
  }

  public HeaderUnitModel(String header, String unit) {
    itsHeader = header;
    itsUnit = unit;
  }

  public String getHeader() {
    return itsHeader;
  }

  public String getUnit() {
    return itsUnit;
  }

  /**
   * The header, which also identifies the column.
   */
  public String toString() {
    return itsHeader;
  }
}
