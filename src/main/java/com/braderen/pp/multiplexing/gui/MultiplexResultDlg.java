/*
 * Cross-dimer result dialog for one multiplexed set. It is built on the general MultiplexResultDlg
 * with the multiplex help file, and shows the set name in the accession field.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.SwingUtilities;

/**
 * Dialog listing the cross-dimers found between the primers of a multiplexed set.
 */
public class MultiplexResultDlg extends com.braderen.oligoproject.general.gui.MultiplexResultDlg {

    public MultiplexResultDlg(TopFrame parentFrame, String title, String setName) {
        super(parentFrame, 1, FileBundle.getValue("MULTIPLEX_HELP_FILE"), title);
        itsViewPanel.setAccessionNumber(setName);
    }

    // rows come from the analysis thread; they are added on the event thread
    public void addRow(String accNo1, String accNo2, String oligoType1, String oligoType2, String bases1,
                       String bases2, boolean isSense1, boolean isSense2, float deltaG, String bondString) {
        // The count rises at once on the calling thread, while the row reaches the view panel
        // later on the event thread. For a moment, the count can be ahead of the rows shown.
        itsRowCount++;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                itsViewPanel.addRow(accNo1, accNo2, oligoType1, oligoType2, bases1, bases2,
                        isSense1, isSense2, deltaG, bondString, true);
            }
        });
    }
}
