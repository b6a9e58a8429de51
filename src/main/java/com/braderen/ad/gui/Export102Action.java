package com.braderen.ad.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Export102Action extends AbstractAction {

    private final PPTopFrame frame;

    Export102Action(PPTopFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        // Passes 102 twice, plus the feature number currently selected in the mutant search status
        // panel (-1 while no sequence with mutations has shown that panel).
        frame.itsBlastManager.export(102,
                                         102,
                                         frame.itsMutantSeqSearchStatusPanel == null ? -1 : frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
    }
}
