package com.braderen.oligoproject.general.gui;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.oligo.data.SecStructure;

/** Dialog showing the secondary structures of an oligo together with its tag. */
public class ViewSecStructWithTagDlg extends PAbstractDlg {

    public ViewSecStructWithTagDlg(TopFrame aParentFrame, SecStructure aSecStructure, int[] aStructTypes,
            int aMode, String aHelpIndex, String aTitle, boolean aFlag, String aTagBases) {
        super(aParentFrame, aTitle);
        throw new UnsupportedOperationException("not yet written");
    }

    public void setTagSelChkBox(boolean aSelected) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isTagSelChkBox() {
        throw new UnsupportedOperationException("not yet written");
    }

    public JTextField getTagNameTxtField() {
        throw new UnsupportedOperationException("not yet written");
    }

    public JPanel getTagStatusPanel() {
        throw new UnsupportedOperationException("not yet written");
    }

    public JCheckBox getTagStatusChkBox() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setTagStatusLabelStr(String aText) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setTagStatus(boolean aStatus) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isTagStatus() {
        throw new UnsupportedOperationException("not yet written");
    }
}
