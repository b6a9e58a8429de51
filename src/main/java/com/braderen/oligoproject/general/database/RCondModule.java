package com.braderen.oligoproject.general.database;

import com.braderen.common.oligo.data.ReactionConditions;

/** Reaction conditions stored with each sequence. */
public class RCondModule extends AbstractOligoModule {

    public void add(int seqNo, int paramType, ReactionConditions reactionConditions) {
        throw new UnsupportedOperationException("not yet written");
    }

    public Object getParam(int seqNo, int paramType) {
        throw new UnsupportedOperationException("not yet written");
    }
}
