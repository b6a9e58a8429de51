package com.braderen.oligoproject.snp.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.JButton;

/**
 * SNP half of the mutation tab: the SNPs of the selected sequence and the unselect button.
 */
public class PPlexSnpPanel extends SnpPanel {

    private JButton itsUnselectBtn;
    private int itsSeqNo;

    public PPlexSnpPanel(PDefaultTableModel model, PPTopFrame topFrame) {
        super(model);
        itsUnselectBtn = new JButton();
        itsTopPanel.add(itsUnselectBtn);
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
        throw new UnsupportedOperationException("not yet written");
    }
}
