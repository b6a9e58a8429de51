/*
 * Progress model for long tasks that passes its minimum and maximum straight to
 * DefaultProgressBarModel.
 */
package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * The progress of a long task, from min to max.
 */
public class ProgressBarModel extends DefaultProgressBarModel {

  public ProgressBarModel(int min, int max) {
    super(min, max);
  }
}
