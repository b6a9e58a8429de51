/*
 * A view panel for probe results whose table contents come entirely from the model passed to the
 * constructor.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Probe result table of the application (its selected rows index the sorted probe list).
 */
public class ADProbePanel extends ViewPanel {

    public ADProbePanel(PDefaultTableModel model) {
        super(model);
    }
}
