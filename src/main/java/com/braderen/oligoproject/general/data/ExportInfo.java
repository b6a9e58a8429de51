/*
 * Holds what an export needs in one place: the output settings, a list of column expressions per
 * kind key, and headers kept in the order they are added.
 */
package com.braderen.oligoproject.general.data;

import com.braderen.common.general.data.ExportOutputInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What an export writes: the output settings, the database columns per kind (ExportDlg.*_PARAM)
 * and the column headers in order.
 */
public class ExportInfo {
  private ExportOutputInfo itsExportOutputInfo;
  private HashMap itsParamsMap = new HashMap();
  private List itsHeaderList = new ArrayList();

  public void setExportOutputInfo(ExportOutputInfo info) {
    itsExportOutputInfo = info;
  }

  public ExportOutputInfo getExportOutputInfo() {
    return itsExportOutputInfo;
  }

  /**
   * A second put for the same key replaces its list; getParamsList gives null for a key never put.
   */
  public void put(Integer key, List columns) {
    itsParamsMap.put(key, columns);
  }

  public List getParamsList(Integer key) {
    return (List) itsParamsMap.get(key);
  }

  /**
   * Appends, so two calls give the headers of both in call order; getHeaderList hands back this
   * same list, not a copy.
   */
  public void addHeaderList(List headers) {
    itsHeaderList.addAll(headers);
  }

  public List getHeaderList() {
    return itsHeaderList;
  }
}
