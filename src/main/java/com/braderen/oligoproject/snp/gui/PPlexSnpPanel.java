/*
 * Extends the mutation tab with Select and Unselect buttons and the feature manager's overlook
 * toggle, all appended to the inherited top row after its text fields. Both buttons hand the work
 * to the frame's feature manager and then call setEnabled. setEnabled rereads the table and the
 * stored SNP status of the sequence last passed to setSeqNo, so setSeqNo must be called whenever
 * the shown sequence changes, or the Unselect state follows the old sequence.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.ad.manager.ADFeatureManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * SNP half of the mutation tab: the SNPs of the selected sequence and the unselect button.
 */
public class PPlexSnpPanel extends SnpPanel {

    private JButton itsUnselectBtn;
    /**
     * Sequence whose stored SNP status setEnabled asks the feature module for; 0 until setSeqNo is
     * called.
     */
    private int itsSeqNo;

    private JButton itsSelectBtn;

    /**
     * Select makes the SNP of the selected row the one chosen for design; Unselect leaves the
     * sequence's SNPs out; the three-state button does either for all selected sequences.
     */
    public PPlexSnpPanel(PDefaultTableModel model, PPTopFrame topFrame) {
        super(model);
        itsSelectBtn = new JButton(MenuBundle.getValue("SELECT_SNP_BTN"));
        itsUnselectBtn = new JButton(MenuBundle.getValue("UNSELECT_SNP_BTN"));
        itsTopPanel.add(itsSelectBtn);
        itsTopPanel.add(itsUnselectBtn);
        // The toggle belongs to the feature manager; this panel only relabels it and places it in
        // the top row.
        PToggleBtn overLookSnpBtn = topFrame.itsFeatureManager.getOverLookSnpBtn();
        overLookSnpBtn.setText(ADMenuBundle.getValue("TOOLTIP_OVERLOOK"));
        itsTopPanel.add(overLookSnpBtn);
        itsSelectBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The row is read before selectSnp runs; with no selection (-1) only the manager
                // is told and the table is left as it is.
                int row = itsTable.getSelectedRow();
                ((ADFeatureManager) topFrame.itsFeatureManager).selectSnp();
                if (row >= 0) {
                    // Column 5 holds the status text, and "Selected" is the same string setEnabled
                    // compares the stored status with.
                    itsTableModel.setValueAt("Selected", row, 5);
                }
                setEnabled();
            }
        });
        itsUnselectBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((ADFeatureManager) topFrame.itsFeatureManager).unselectSnp();
                setEnabled();
            }
        });
    }

    public JButton getUnselectBtn() {
        return itsUnselectBtn;
    }

    public void setMutantBaseTxtFieldStr(String bases) {
        itsMutantBaseTxtField.setText(bases);
    }

    public void setSnpPositionTxtFieldStr(String position) {
        itsSnpPositionTxtField.setText(position);
    }

    public void setSeqNo(int seqNo) {
        itsSeqNo = seqNo;
    }

    /**
     * Enables the buttons according to the rows and the selection.
     */
    public void setEnabled() {
        // Select needs an enabled table with at least one row; Unselect needs the stored status to
        // be exactly "Selected", so a null status leaves it disabled.
        itsSelectBtn.setEnabled(itsTable.isEnabled() && itsTable.getRowCount() > 0);
        itsUnselectBtn.setEnabled(itsTable.isEnabled()
                && "Selected".equals(DBModuleFactory.getSeqFeatureModule().getSnpStatus(itsSeqNo)));
    }
}
