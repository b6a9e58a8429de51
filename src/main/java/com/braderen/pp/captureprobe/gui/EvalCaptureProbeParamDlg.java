package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;

/**
 * Parameters of the capture probe evaluation (lengths, sense/antisense output, multiplex limit).
 */
public class EvalCaptureProbeParamDlg extends PAbstractDlg {

    public EvalCaptureProbeParamDlg(TopFrame frame, boolean isMultiplex, int searchType, int blastCount,
                                    String setName, String helpFile, boolean isAlleleSpecific) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getParameters() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateCaptureProbeParam(CaptureProbeSearchParameters params) {
        throw new UnsupportedOperationException("not yet written");
    }
}
