package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Base of the managers that serve the main window.
 */
public abstract class AbstractManager {

    protected TopFrame itsTopFrame;

    public AbstractManager(TopFrame topFrame) {
        itsTopFrame = topFrame;
    }
}
