package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluation of entered primer pairs per sequence, multiplexing of the results into a set, and
 * design on the sequences whose evaluation failed.
 */
public class PrimerEvaluateAndMuxDlg extends PAbstractDlg {

    public PrimerEvaluateAndMuxDlg(TopFrame frame, boolean isMuxSet, boolean isSNP, int maxSeq, int searchedSeqCount,
                                   String setName, String helpFile, String advHelpFile, String searchType) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getParameters() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isToDesignOnEvalErrorSequences() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ArrayList getDesignSeqList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isNo_SelSeq_For_Design() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSeqAndOligoPropsInfoList_Eval() {
        throw new UnsupportedOperationException("not yet written");
    }
}
