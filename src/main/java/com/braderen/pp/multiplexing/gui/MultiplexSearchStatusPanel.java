/*
 * Status table of the multiplex search: a SearchStatusPanel built from the given table model,
 * row-header model and editable flag, with no behaviour of its own.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Status table of the multiplexed sets (set name, assay type, rating, number of sequences).
 */
public class MultiplexSearchStatusPanel extends SearchStatusPanel {

    public MultiplexSearchStatusPanel(PDefaultTableModel model, PDefaultTableModel rowHeaderModel, boolean editable,
                                      PPTopFrame topFrame) {
        super(model, rowHeaderModel, editable);
    }
}
