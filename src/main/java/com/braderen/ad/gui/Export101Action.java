package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Export101Action extends AbstractAction {

    private final PPTopFrame frame;

    Export101Action(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes 101 twice, plus the feature number currently selected in the mutant search status
        // panel (-1 while no sequence with mutations has shown that panel).
        frame.itsBlastManager.export(101,
                                         101,
                                         frame.itsMutantSeqSearchStatusPanel == null ? -1 : frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
    }
}
