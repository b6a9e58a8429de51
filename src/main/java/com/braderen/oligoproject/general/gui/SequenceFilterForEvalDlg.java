package com.braderen.oligoproject.general.gui;

/** Dialog choosing which sequences (plain or mutant) an evaluation runs on. */
public class SequenceFilterForEvalDlg extends PAbstractDlg {

    public SequenceFilterForEvalDlg(TopFrame aParentFrame, String aOligoType) {
        super(aParentFrame);
        throw new UnsupportedOperationException("not yet written");
    }

    // true when the mutant sequences were chosen
    public boolean isSnp() {
        throw new UnsupportedOperationException("not yet written");
    }
}
