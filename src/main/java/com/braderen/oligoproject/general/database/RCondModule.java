/*
 * Stores and reads back one reaction-conditions object per sequence number and parameter type in
 * REACTIONCONDITIONS, through the parameterised helpers of AbstractOligoModule.
 */
package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import com.braderen.common.oligo.data.ReactionConditions;

/** Reaction conditions stored with each sequence. */
public class RCondModule extends AbstractOligoModule {

    // the conditions a search ran under replace those stored before for the sequence
    public void add(int seqNo, int paramType, ReactionConditions reactionConditions) {
        // Deleting first keeps one row per sequence and type for rows written through add.
        update("DELETE FROM REACTIONCONDITIONS WHERE SEQNO = ? AND PARAMTYPE = ?", seqNo, paramType);
        update("INSERT INTO REACTIONCONDITIONS (SEQNO, PARAMTYPE, PARAMS) VALUES (?, ?, ?)",
                seqNo, paramType, reactionConditions);
    }

    // the stored conditions, or null when the sequence was never searched
    public Object getParam(int seqNo, int paramType) {
        try {
            ResultSet rs = prepare("SELECT PARAMS FROM REACTIONCONDITIONS WHERE SEQNO = ? AND PARAMTYPE = ?",
                    seqNo, paramType).executeQuery();
            // Only the first matching row is read; an SQLException also gives null, after its
            // stack trace is printed.
            return rs.next() ? rs.getObject(1) : null;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
