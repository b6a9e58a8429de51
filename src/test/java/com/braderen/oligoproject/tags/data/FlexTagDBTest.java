package com.braderen.oligoproject.tags.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.analysis.b;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FlexTagDBTest {

    // the list that ships: after "no tag", 100 tags of 24 bases, 52 of them in the group list;
    // a tag binds its own complement and no other tag's
    @Test
    void noTwoTagsOfTheListCrossHybridise() {
        List names = new ArrayList(FlexTagDB.getTagMap().keySet());
        assertEquals(101, names.size());
        assertEquals("", FlexTagDB.getTagSequence(""));
        assertEquals(53, FlexTagDB.getGroupMFIMap().size());
        assertTrue(FlexTagDB.getTagMap().entrySet().containsAll(FlexTagDB.getGroupMFIMap().entrySet()));
        b duplex = new b(new ReactionConditions());
        for (int i = 1; i < names.size(); i++) {
            String tag = FlexTagDB.getTagSequence((String) names.get(i));
            assertTrue(tag.matches("[ACGT]{24}"), tag);
            for (int j = 1; j < names.size(); j++) {
                String[] pair = {tag, d.do_(FlexTagDB.getTagSequence((String) names.get(j)))};
                float dg = duplex.a(0, 1, pair, 0, 24, 0, 24, true);
                assertTrue(i == j ? dg < -15 : dg > -5, names.get(i) + " with " + names.get(j) + ": " + dg);
            }
        }
    }
}
