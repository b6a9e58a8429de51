/*
 * Base of the managers: it keeps the main window passed at construction for subclasses. Its helper
 * turns MenuBundle keys into localized column names, in key order.
 */
package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.Vector;

/**
 * Base of the managers that serve the main window.
 */
public abstract class AbstractManager {

    public TopFrame itsTopFrame;

    public AbstractManager(TopFrame topFrame) {
        itsTopFrame = topFrame;
    }

    // the column names of a result table: the labels of the given MenuBundle keys
    protected static Vector columnNames(String[] aKeys) {
        Vector names = new Vector();
        for (int i = 0; i < aKeys.length; i++) {
            // An empty key array gives an empty Vector.
            names.add(MenuBundle.getValue(aKeys[i]));
        }
        return names;
    }
}
