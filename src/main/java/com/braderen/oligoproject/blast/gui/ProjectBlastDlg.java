/*
 * The BLAST search dialog for a project BLAST, differing only in the parameter object:
 * getBlastParameter fills a ProjectBlastParameter, the type that ProjectBlastSearchJobHandler
 * takes. It passes no local help files.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Parameters of a project BLAST (the selected sequences BLASTed together); its parameter is a
 * ProjectBlastParameter.
 */
public class ProjectBlastDlg extends BlastSearchDialog {

    public ProjectBlastDlg(TopFrame frame, String helpFile, String advHelpFile, int searchFor) {
        super(frame, helpFile, advHelpFile, null, null, searchFor, false);
    }

    protected BlastParameter createBlastParameter() {
        return new ProjectBlastParameter();
    }
}
