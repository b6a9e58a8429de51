/*
 * Checks that FlexTagDB's group map is a subset of its full tag map, each counting a "no tag"
 * entry alongside its tags.
 */
package com.braderen.oligoproject.tags.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

class FlexTagDBTest {

    // what the Add xTAG dialog rests on: the group list for a set of 52 oligos or fewer, the whole list of 100
    // distinct tags otherwise (after "no tag" in each)
    @Test
    void theListHoldsOneHundredDistinctTagsFiftyTwoOfThemInTheGroupList() {
        assertEquals(101, new HashSet(FlexTagDB.getTagMap().values()).size());
        assertEquals(53, FlexTagDB.getGroupMFIMap().size());
        // Comparing entries, not just values, means each group tag keeps the same key as in the
        // full map.
        assertTrue(FlexTagDB.getTagMap().entrySet().containsAll(FlexTagDB.getGroupMFIMap().entrySet()));
    }
}
