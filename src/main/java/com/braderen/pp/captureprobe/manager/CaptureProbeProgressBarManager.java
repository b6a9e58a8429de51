/*
 * Maps each phase's own progress onto one shared SearchProgressModel. A phase gets a slice of the
 * bar sized by its weight, starting after the weights of the earlier phases. Every change of the
 * phase's model rewrites the search's current value.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Splits one search progress bar across the phases of a search (analysis, a second step,
 * multiplexing).
 */
public class CaptureProbeProgressBarManager {

    private SearchProgressModel itsSearchPrgModel;
    /**
     * By default the analysis phase owns the whole bar. Weights are not normalised.
     */
    private float[] itsWeights = {1, 0, 0};

    public CaptureProbeProgressBarManager(SearchProgressModel searchPrgModel) {
        itsSearchPrgModel = searchPrgModel;
    }

    public void setWeight(float analysisWeight, float secondWeight, float multiplexWeight) {
        itsWeights = new float[] {analysisWeight, secondWeight, multiplexWeight};
    }

    /**
     * A progress model of the phase (0, 1 or 2) from 0 to maxValue: its value moves the search's
     * current value within the phase's share of the search's maximum.
     */
    public ProgressBarModel getDefaultProgressModel(int maxValue, int phase) {
        // A maximum of at least 1 keeps the listener's division from being by zero.
        ProgressBarModel model = new ProgressBarModel(0, Math.max(1, maxValue));
        float before = 0;
        for (int i = 0; i < phase; i++) {
            before += itsWeights[i];
        }
        // The offset is fixed when the model is made. The phase weight is read at each change, so
        // a later setWeight changes the slice's size but not its start.
        float offset = before;
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                // Example: with weights 0.5, 0.2 and 0.3, phase 2 at 5 of 10 and a search maximum
                // of 40, the value is 40 × (0.7 + 0.3 × 0.5) = 34.
                itsSearchPrgModel.updateCurrentValue(Math.round(itsSearchPrgModel.getMaxValue()
                        * (offset + itsWeights[phase] * model.getValue() / model.getMaximum())));
            }
        });
        return model;
    }
}
