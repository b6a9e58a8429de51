/*
 * Shows the amplification primers in a scrollable table and adds two popup entries. Each entry's
 * action keeps a reference to this panel and reads a fixed cell of its table model.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Table of the amplification primers (sense, antisense and product rows) of a capture probe result;
 * its popup copies the sense (row 0) or antisense (row 1) primer.
 */
public class AmpPrimerPanel extends ViewPanel {

    public AmpPrimerPanel(PDefaultTableModel model) {
        super(model);
        itsPopupMenu.add(new CopySenseAmpPrimerAction(this, PPMenuBundle.getValue("COPY_SENSE_PRIMER")));
        itsPopupMenu.add(new CopyAntiSenseAmpPrimerAction(this, PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")));
        // Installed as the table's component popup, so right-clicking the table shows the two copy
        // entries.
        itsTable.setComponentPopupMenu(itsPopupMenu);
        setLayout(new BorderLayout());
        add(new JScrollPane(itsTable), BorderLayout.CENTER);
    }
}
