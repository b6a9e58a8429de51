package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.aspe.data.EvalASPEParameters;

/**
 * Parameters of the ASPE primer evaluation (lengths, sense output, multiplex limit).
 */
public class EvalASPEParamDlg extends PAbstractDlg {

    public EvalASPEParamDlg(TopFrame frame, boolean isMultiplex, String setName, String helpFile) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getParameters() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void updateASPEParams(EvalASPEParameters params) {
        throw new UnsupportedOperationException("not yet written");
    }
}
