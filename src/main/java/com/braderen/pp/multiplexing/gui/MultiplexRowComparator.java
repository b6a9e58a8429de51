/*
 * Compares nested PPMasterSet.SetInfo objects; any other type fails the cast.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.Comparator;

/**
 * Orders multiplexed sets (PPMasterSet.SetInfo) best first: more sequences passed, then the higher
 * rating, then the weaker (less negative) cross dimer.
 */
public class MultiplexRowComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        PPMasterSet.SetInfo set1 = (PPMasterSet.SetInfo) o1;
        PPMasterSet.SetInfo set2 = (PPMasterSet.SetInfo) o2;
        if (set1.getMaxSeqPassed() != set2.getMaxSeqPassed()) {
            // The reversed order puts the larger count first: 5 against 3 gives 3 - 5 = -2.
            return set2.getMaxSeqPassed() - set1.getMaxSeqPassed();
        }
        if (set1.getRating() != set2.getRating()) {
            return Float.compare(set2.getRating(), set1.getRating());
        }
        // The arguments are swapped, so a cross dimer of -3.0 sorts before one of -8.0.
        return Float.compare(set2.getCrossDimer(), set1.getCrossDimer());
    }
}
