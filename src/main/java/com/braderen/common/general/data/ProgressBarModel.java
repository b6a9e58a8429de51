package com.braderen.common.general.data;

import javax.swing.DefaultBoundedRangeModel;

/**
 * The progress of a long task, from min to max.
 */
public class ProgressBarModel extends DefaultBoundedRangeModel {

  public ProgressBarModel(int min, int max) {
    super(min, 0, min, max);
  }
}
