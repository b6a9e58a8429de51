package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Parameters of the automatic primer search (lengths, Tm, GC, product size, multiplexing, sequence
 * type, overlap check, set name).
 */
public class PrimerSearchDlg extends PAbstractDlg {

    public PrimerSearchDlg(TopFrame frame, boolean isMuxSet, boolean isSNP, int fragCount, int searchedSeqCount,
                           String setName, String helpFile, String advHelpFile) {
        super(frame);
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getParameters() {
        throw new UnsupportedOperationException("not yet written");
    }
}
