/*
 * Opens BLAST results for the first selected sequence, using the probe BLAST status of table 0's
 * selected row to decide whether to show anything.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ViewBlastResultAction extends AbstractAction {

    private final PPTopFrame frame;

    ViewBlastResultAction(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        int seqNo = ((SelectedSeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
        int featureNo = 0;
        int oligoNum = 0;
        int selectedRow = frame.getTable(0).getSelectedRow();
        String probeBlastStatus = (String) frame.itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBEBLAST_COLUMN_INDEX);
        // Only a status longer than one character opens results, with 103 as both database and
        // BLAST index and the oligo numbers from the probe manager.
        if (probeBlastStatus.length() > 1) {
            int dbIndex = 103;
            int blastIndex = 103;
            frame.itsBlastManager.viewBlastResult(dbIndex, frame.itsProbeManager.getOligoNums(seqNo, dbIndex), blastIndex);
        }
    }
}
