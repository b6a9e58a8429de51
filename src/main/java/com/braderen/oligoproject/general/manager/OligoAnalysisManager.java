/*
 * Holds the inputs a search needs (the selected sequences, progress model, reaction conditions and
 * result table model) and runs a subclass's execute() on a background thread. analyze() first sets
 * the progress model's maximum to the summed sequence lengths, so execute() is expected to report
 * progress in bases. analyze() does not wait for execute() to finish. getSeqFromDB reads through
 * the shared PApplication.itsSeqModule, which must already be set. The single selected sequence is
 * set apart from the constructor's list and starts null.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.app.PApplication;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Base of the searches that analyse the selected sequences while a progress dialog shows.
 */
public abstract class OligoAnalysisManager {

    protected int itsAnalysisType;
    /**
     * Raw list: analyze() casts each element to SelectedSeqInfo, so an element of another type
     * throws ClassCastException on the caller's thread.
     */
    protected List itsSelSeqInfoList;
    protected SearchProgressModel itsSearchPrgModel;
    protected ReactionConditions itsRConds;
    protected TableModel itsTableModel;
    private SelectedSeqInfo itsSelectedSeqInfo;

    public OligoAnalysisManager(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel) {
        itsSelSeqInfoList = seqInfoList;
        itsSearchPrgModel = searchPrgModel;
        itsRConds = rConds;
        itsTableModel = tableModel;
    }

    public void setSelectedSeqInfo(SelectedSeqInfo seqInfo) {
        itsSelectedSeqInfo = seqInfo;
    }

    public SelectedSeqInfo getSelectedSeqInfo() {
        return itsSelectedSeqInfo;
    }

    // the whole sequence, upper case
    protected String getSeqFromDB(int seqNo) {
        return PApplication.itsSeqModule.getBases(seqNo).toUpperCase();
    }

    /**
     * Runs execute() on its own thread and returns at once; the progress scale is the total length
     * of the selected sequences.
     */
    public void analyze() {
        int total = 0;
        for (Object seqInfo : itsSelSeqInfoList) {
            total += ((SelectedSeqInfo) seqInfo).getSeqLength();
        }
        itsSearchPrgModel.setMaxValue(total);
        new Thread(new Runnable() {
            public void run() {
                execute();
            }
        }).start();
    }

    public abstract void execute();
}
