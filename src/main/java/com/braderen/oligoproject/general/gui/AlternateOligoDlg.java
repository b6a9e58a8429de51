package com.braderen.oligoproject.general.gui;

import javax.swing.JTable;

import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Dialog listing the alternate oligos of a sequence; the user picks one. */
public class AlternateOligoDlg extends PAbstractDlg {

    public AlternateOligoDlg(TopFrame aParentFrame, String aTitle, PDefaultTableModel aTableModel,
            AbstractManager aManager, String aHelpIndex, String aHelpIndexIntr, boolean aFlag, int aType) {
        super(aParentFrame, aTitle);
        throw new UnsupportedOperationException("not yet written");
    }

    public JTable getTable() {
        throw new UnsupportedOperationException("not yet written");
    }

    // 0 when an oligo was chosen
    public int showDialog() {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getSelectedRow() {
        throw new UnsupportedOperationException("not yet written");
    }

    public float getRatingLvl() {
        throw new UnsupportedOperationException("not yet written");
    }
}
