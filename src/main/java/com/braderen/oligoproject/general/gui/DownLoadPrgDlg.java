package com.braderen.oligoproject.general.gui;

import javax.swing.JDialog;

import com.braderen.oligoproject.blast.manager.ProjectBlastSearchJobHandler;
import com.braderen.oligoproject.general.control.LoadManager;

/** Progress of a download or remote job (sequence loading, project BLAST), with Cancel. */
public class DownLoadPrgDlg extends JDialog {

    public DownLoadPrgDlg(TopFrame aParentFrame, LoadManager aLoadManager, String aTitle) {
        super(aParentFrame, aTitle, true);
        throw new UnsupportedOperationException("not yet written");
    }

    public DownLoadPrgDlg(TopFrame aParentFrame, ProjectBlastSearchJobHandler aJobHandler, String aTitle) {
        super(aParentFrame, aTitle, true);
        throw new UnsupportedOperationException("not yet written");
    }

    // runs the job while showing its progress; JOptionPane.CANCEL_OPTION when cancelled
    public int showDownLoadPrgDlg() {
        throw new UnsupportedOperationException("not yet written");
    }
}
