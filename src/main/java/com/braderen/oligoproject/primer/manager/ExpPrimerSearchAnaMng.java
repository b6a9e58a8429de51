package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * The PCR primer search (design, or evaluation of entered primers) over the selected sequences.
 */
public class ExpPrimerSearchAnaMng extends OligoAnalysisManager {

    public ExpPrimerSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel, PrimerParameters primerParams,
            boolean isMultiplexSet, int masterSetNo) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        throw new UnsupportedOperationException("not yet written");
    }

    public ExpPrimerSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel, EvalPrimerParameters primerParams,
            boolean isMultiplexSet, int masterSetNo, int analysisType) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        throw new UnsupportedOperationException("not yet written");
    }

    public void execute() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design) {
        throw new UnsupportedOperationException("not yet written");
    }
}
