package com.braderen.oligoproject.blast.manager;

import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;

/**
 * Runs a project BLAST (the selected sequences against each other) for the download dialog.
 */
public class ProjectBlastSearchJobHandler {

    public ProjectBlastSearchJobHandler(TopFrame topFrame, PDefaultTableModel model,
            List selectedSeqInfo, List seqObjs, ProjectBlastParameter blastParameter) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void execute() {
        throw new UnsupportedOperationException("not yet written");
    }
}
