/*
 * Adds write-back to the cross homology dialog. When showDlg returns 0, the checked values replace
 * element 0 of each row vector in the caller's hit list, so the caller sees the user's choices.
 * Any other result leaves the list untouched.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;
import java.util.Vector;

/**
 * Cross homology hits of a sequence BLASTed against a microbial genome; OK writes the checks into
 * the hit list.
 */
public class MicrobCHomologyDlg extends CrossHomologyDlg {

    public MicrobCHomologyDlg(TopFrame frame, List hitList, String helpFile, double expectVal) {
        super(frame, hitList, helpFile, expectVal);
    }

    public int showDlg() {
        int option = super.showDlg();
        if (option == 0) {
            boolean[] checked = getCheckedValues();
            for (int i = 0; i < checked.length; i++) {
                ((Vector) itsHitList.get(i)).set(0, Boolean.valueOf(checked[i]));
            }
        }
        return option;
    }
}
