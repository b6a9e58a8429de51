package com.braderen.pp.aspe.manager;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;

/**
 * Starts the ASPE primer search and the evaluation of entered ASPE primers.
 */
public class ASPEManager extends AbstractManager {

    public ASPEManager(TopFrame topFrame) {
        super(topFrame);
    }

    public void search() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void manualSearch() {
        throw new UnsupportedOperationException("not yet written");
    }
}
