package com.braderen.oligoproject.probe.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Probes found for each sequence, their search errors and numbers. */
public class ExpProbeModule extends AbstractOligoModule {

    public void delete(int seqNo, int appMode) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addSearchError(int seqNo, String errMessage) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getProbeType(int seqNo, int probeNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSortedProbeNums(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    // the numbers (Integer) of the sequence's own capture probes outside the sets: all, or the checked ones
    public List getProbeNum(int seqNo, boolean isForDesign) {
        List probeNos = new ArrayList();
        try {
            ResultSet rs = prepare("SELECT PROBENO FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = ? AND FEATURENO = -1 AND "
                    + "SETNO = -1 AND MSETNO = -1 AND (CHECKED = 1 OR ?) ORDER BY PROBENO", seqNo, isForDesign).executeQuery();
            while (rs.next()) {
                probeNos.add(Integer.valueOf(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return probeNos;
    }
}
