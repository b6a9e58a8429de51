package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;

/**
 * Splits one search progress bar across the phases of a search (analysis, multiplexing).
 */
public class CaptureProbeProgressBarManager {

    private SearchProgressModel itsSearchPrgModel;
    // share of the search progress per phase
    private float[] itsWeights = {1, 0, 0};

    public CaptureProbeProgressBarManager(SearchProgressModel searchPrgModel) {
        itsSearchPrgModel = searchPrgModel;
    }

    public void setWeight(float analysisWeight, float secondWeight, float multiplexWeight) {
        itsWeights = new float[] {analysisWeight, secondWeight, multiplexWeight};
    }

    /**
     * A model of one task of the phase; its value, weighted, adds to the search progress reached
     * when the model was made.
     */
    public ProgressBarModel getDefaultProgressModel(int maxValue, int phase) {
        final ProgressBarModel model = new ProgressBarModel(0, maxValue);
        final int start = itsSearchPrgModel.getCurrentValue();
        final float weight = itsWeights[phase];
        model.addChangeListener(e -> itsSearchPrgModel.updateCurrentValue(start + (int) (weight * model.getValue())));
        return model;
    }
}
