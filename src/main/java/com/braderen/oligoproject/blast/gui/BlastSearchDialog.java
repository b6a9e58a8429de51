package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * BLAST search parameters: what to BLAST (sequence, primer pair, amplicon, probe), database,
 * expect value, local or online search.
 */
public class BlastSearchDialog extends PAbstractDlg {

    protected JRadioButton itsProbeBlastRBtn;
    protected JRadioButton itsAmpliconBlastRBtn;
    protected JRadioButton itsPPairBlastRBtn;

    public BlastSearchDialog(TopFrame frame, String helpFile, String advHelpFile, String localHelpFile,
                             String localGenomeHelpFile, int searchFor, boolean isWordSize) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    protected JPanel createBlastForPanel_new() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setDefaultValues() {
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getBlastParameter() {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getBlastFor() {
        throw new UnsupportedOperationException("not yet written");
    }

    public BlastSelectionModel getBlastSelectionModel() {
        throw new UnsupportedOperationException("not yet written");
    }
}
