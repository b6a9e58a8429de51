/*
 * Turns a project BLAST request into one job per selected sequence and hands the jobs to a
 * LoadManager. For each SelectedSeqInfo it builds a key from sequence and feature number and a
 * one-entry job list with the project's genome type, search type and E-value. Keys and job lists
 * therefore line up by index. The download dialog watches the LoadManager from getLoadManager, and
 * execute runs it on the calling thread.
 */
package com.braderen.oligoproject.blast.manager;

import com.braderen.ad.data.ADBlastUtility;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a project BLAST for the download dialog: each selected sequence is BLASTed with the
 * project parameters, as a sequence BLAST.
 */
public class ProjectBlastSearchJobHandler {

    private LoadManager itsLoadManager;

    public ProjectBlastSearchJobHandler(TopFrame topFrame, PDefaultTableModel model,
            List selectedSeqInfo, List seqObjs, ProjectBlastParameter blastParameter) {
        List seqKeys = new ArrayList();
        List jobs = new ArrayList();
        for (int i = 0; i < selectedSeqInfo.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqInfo.get(i);
            // For example, sequence 12 with feature 3 gives "12_3"; the same pair selected twice
            // gives the same key twice.
            seqKeys.add(seqInfo.getSeqNo() + "_" + seqInfo.getFeatureNo());
            List seqJobs = new ArrayList();
            seqJobs.add(new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(),
                    seqInfo.getSeqLength(), 100, -1, topFrame.getApp().getAppMode(), 0.0F, blastParameter.getExpect()));
            jobs.add(seqJobs);
        }
        itsLoadManager = new LoadManager(selectedSeqInfo, blastParameter, model, new ADBlastUtility(topFrame, seqKeys, jobs));
    }

    // the job whose progress the download dialog shows
    public LoadManager getLoadManager() {
        return itsLoadManager;
    }

    public void execute() {
        itsLoadManager.run();
    }
}
