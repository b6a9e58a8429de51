package com.braderen.pp.multiplexing.gui;

import java.util.Comparator;

/**
 * Orders multiplexed sets (PPMasterSet.SetInfo) best first.
 */
public class MultiplexRowComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("not yet written");
    }
}
