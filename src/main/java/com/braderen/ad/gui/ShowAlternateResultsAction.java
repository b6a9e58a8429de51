/*
 * Shows alternate capture probe results for the selected row, choosing the overload by whether
 * that row's SNP status cell holds any non-blank text.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ShowAlternateResultsAction extends AbstractAction {

    private final PPTopFrame frame;

    ShowAlternateResultsAction(PPTopFrame frame, String name
                               , Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {

        // A cell with text after trimming adds the mutant panel's selected feature number; an
        // all-blank cell calls the no-argument overload.
        if (!((String) frame.itsSearchStatusTbl.getModel().getValueAt(frame.itsSearchStatusTbl.getSelectedRow(),
                GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim().equals("")) {
            int selectedSnpLevel = frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
            frame.itsCaptureProbeManager.showAlternetResults(selectedSnpLevel);
        } else {
            frame.itsCaptureProbeManager.showAlternetResults();
        }
    }
}
