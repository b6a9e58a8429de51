package com.braderen.oligoproject.general.gui;

import javax.swing.JDialog;

import com.braderen.common.general.data.SearchProgressModel;

/** Modal progress of a search, with Cancel. */
public class SearchProgressDialog extends JDialog {

    public SearchProgressDialog(TopFrame aParentFrame, SearchProgressModel aModel) {
        super(aParentFrame, true);
        throw new UnsupportedOperationException("not yet written");
    }

    public SearchProgressDialog(JDialog aParentDialog, SearchProgressModel aModel) {
        super(aParentDialog, true);
        throw new UnsupportedOperationException("not yet written");
    }

    public void setUpdateWhileMux(boolean aFlag) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void showDlg() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isCanceled() {
        throw new UnsupportedOperationException("not yet written");
    }
}
