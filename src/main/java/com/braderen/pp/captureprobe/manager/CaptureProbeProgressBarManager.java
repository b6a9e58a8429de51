package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;

/**
 * Splits one search progress bar across the phases of a search (analysis, multiplexing).
 */
public class CaptureProbeProgressBarManager {

    public CaptureProbeProgressBarManager(SearchProgressModel searchPrgModel) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setWeight(float analysisWeight, float secondWeight, float multiplexWeight) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ProgressBarModel getDefaultProgressModel(int maxValue, int phase) {
        throw new UnsupportedOperationException("not yet written");
    }
}
