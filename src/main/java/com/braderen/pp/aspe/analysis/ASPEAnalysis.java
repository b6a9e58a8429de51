package com.braderen.pp.aspe.analysis;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Mutation;
import com.braderen.pp.aspe.data.ASPESearchParameters;

import java.util.List;

/**
 * Designs (or evaluates) the ASPE primers of one sequence, whose 3' base sits on the SNP.
 */
public class ASPEAnalysis {

    public ASPEAnalysis(String seq, Mutation snp, ProgressBarModel progressModel,
            ASPESearchParameters searchParams, ReactionConditions rConds, SelectedSeqInfo seqInfo,
            AvoidRegions avoidRegions) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setOrgSeq_Modified_SubStringOffset(int offset) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void search() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setIsEvalAnalysis(boolean isEvalAnalysis) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isEvalAnalysis() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setEvalASPEBases(String evalASPEBases) {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getEvalASPEBases() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void getProbesList(List senseSetList, List antiSenseSetList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getNumErrorMsg() {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getErrorMsg() {
        throw new UnsupportedOperationException("not yet written");
    }

    public Mutation getSnp() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isMutantProbeEvalPossible() {
        throw new UnsupportedOperationException("not yet written");
    }
}
