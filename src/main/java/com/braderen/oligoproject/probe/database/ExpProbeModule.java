/*
 * Reads and clears one sequence's probe results kept outside the master sets. Reads query
 * CAPTUREPROBEPROPERTIES directly, limited to rows with MSETNO -1, using the inherited query
 * helpers. Deletion, search errors and the list of checked probes go to the PPlex probe module
 * obtained from DBModuleFactory.
 */
package com.braderen.oligoproject.probe.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Probes found for each sequence (outside the sets), their search errors and numbers. */
public class ExpProbeModule extends AbstractOligoModule {

    public void delete(int seqNo, int appMode) {
        DBModuleFactory.getPPlexProbeModule().delete(-1, -1, seqNo, -1);
    }

    public void addSearchError(int seqNo, String errMessage) {
        DBModuleFactory.getPPlexProbeModule().addSearchError(seqNo, errMessage);
    }

    // 0 capture, 1 wild, 2 mutant
    public int getProbeType(int seqNo, int probeNo) {
        // A probe with no matching row gives 0, the fallback value passed to queryInt.
        return queryInt("SELECT OLIGOTYPE FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND PROBENO = ? AND MSETNO = -1",
                0, seqNo, probeNo);
    }

    // every probe number of the sequence, in the probe table's order
    public List getSortedProbeNums(int seqNo) {
        List probeNos = new ArrayList();
        try {
            // Rows come in ascending PROBENO order, so for probes 3, 1 and 7 the list holds 1, 3,
            // 7 as Integer objects.
            ResultSet rs = prepare("SELECT PROBENO FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND MSETNO = -1 "
                    + "ORDER BY PROBENO", seqNo).executeQuery();
            while (rs.next()) {
                probeNos.add(Integer.valueOf(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            // A failed query is only printed, so the caller gets the numbers read so far, possibly
            // an empty list, instead of an exception.
            ex.printStackTrace();
        }
        return probeNos;
    }

    // all the probes for a design, else the checked ones
    public List getProbeNum(int seqNo, boolean isForDesign) {
        // A design takes every probe number from this module's own query, while any other use asks
        // the PPlex module for its list of the sequence.
        return isForDesign ? getSortedProbeNums(seqNo) : DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqNo, -1, -1);
    }
}
