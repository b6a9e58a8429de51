package com.braderen.oligoproject.general.gui;

import javax.swing.JPanel;

import com.braderen.common.general.data.ExportOutputInfo;

/** Panel of the export dialog choosing the output folder and format. */
public class OutputOptPanel extends JPanel {

    public OutputOptPanel(ExportOutputInfo aOutputInfo, TopFrame aParentFrame) {
        throw new UnsupportedOperationException("not yet written");
    }

    // copies the fields into the output info
    public void setValues() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ExportOutputInfo getExportOutputInfo() {
        throw new UnsupportedOperationException("not yet written");
    }

    // false when the output folder is not usable
    public boolean checkPath() {
        throw new UnsupportedOperationException("not yet written");
    }
}
