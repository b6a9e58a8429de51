package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Parameters of a project BLAST (all selected sequences against each other).
 */
public class ProjectBlastDlg extends PAbstractDlg {

    public ProjectBlastDlg(TopFrame frame, String helpFile, String advHelpFile, int searchFor) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getBlastParameter() {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getBlastFor() {
        throw new UnsupportedOperationException("not yet written");
    }
}
