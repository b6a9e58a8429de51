/*
 * Deletes what the user has selected, choosing by the active tab: the multiplexed tab deletes
 * multiplex sets, while any other tab deletes sequences unless some belong to multiplexed sets, in
 * which case a log window lists the blocking sets and nothing is deleted.
 */
package com.braderen.ad.gui;

import com.braderen.ad.database.ADSequenceModule;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DeleteSelectionAction extends AbstractAction {

    private final PPTopFrame frame;

    DeleteSelectionAction(PPTopFrame frame, String name, Icon icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae) {
        // Compares the selected tab index with the index of the tab whose title is the bundle's
        // multiplexed label.
        if (frame.itsSeqInfoTabPane.getSelectedIndex() == frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            frame.itsMultiplexManager.delete();
        } else {
            // Gathers the sequence number of every selected row as an Integer, the form the
            // sequence module's lookup takes.
            List selectedSeqInfo = frame.getSelectedSeqInfo();
            List seqNos = new ArrayList();
            Iterator iter = selectedSeqInfo.iterator();
            for (; iter.hasNext(); ) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();
                seqNos.add(new Integer(seqInfo.getSeqNo()));
            }

            // Sequences that belong to multiplexed sets are not deleted; the sets are listed instead.
            HashMap mSetAccNoMap = ((ADSequenceModule) PApplication.itsSeqModule).getMSetAccNoMap(seqNos);
            // Each key is an accession number mapped to its set names; for example, two keys give
            // two blocks, each followed by a blank line, then the plural closing sentence.
            if (!mSetAccNoMap.isEmpty()) {
                String msgString = "";
                int accno_count = 0;
                for (Iterator it = mSetAccNoMap.keySet().iterator(); it.hasNext(); ) {
                    accno_count++;
                    String accNo = (String) it.next();
                    List multplexSets = (List) mSetAccNoMap.get(accNo);

                    msgString += accNo + " is already a part of these Multiplexed Sets:\n";
                    for (int set_count = 0; set_count < multplexSets.size(); set_count++) {
                        String mset_name = (String) multplexSets.get(set_count);
                        msgString += mset_name + "\n";
                    }
                    msgString += "\n";
                }
                if (accno_count > 1) {
                    msgString += "To delete these sequences, please delete the corresponding Multiplexed Sets first.";
                } else {
                    msgString += "To delete it, please delete the Multiplexed Sets first.";
                }
                // The shared message document is cleared and refilled before the ViewLog window,
                // sized 400 by 320, displays it.
                PApplication.itsMessageDoc.clear();
                PApplication.itsMessageDoc.setText(msgString);
                ViewLog showLogMsg = new ViewLog(frame);
                showLogMsg.setTitle("PrimerPlex");
                showLogMsg.pack(400, 320, false);
                showLogMsg.setOkCancelBtnTxt("Close", "Cancel");
                showLogMsg.setMessageOptions("Continue?");
                showLogMsg.showLog(false);
                // Puts the frame back on the default cursor once the message window has been
                // shown.
                frame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            } else {
                frame.itsSeqManager.delete();
            }
        }
    }
}
