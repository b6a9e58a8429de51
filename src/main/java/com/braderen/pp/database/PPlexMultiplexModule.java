package com.braderen.pp.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** Master sets, their sets and the sequences in each set. */
public class PPlexMultiplexModule extends AbstractOligoModule {

    /** The status columns of SETSEQUENCEINFO a caller may name. */
    public static final List STATUS_COLUMNS = Arrays.asList(new String[] {"PRIMERSEARCHSTATUS",
            "CAPTUREPROBESEARCHSTATUS", "ASPESEARCHSTATUS"});

    public int getNextMasterSetNo() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addMasterSetInfo(PPMasterSet masterSet) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void deleteMasterSet(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isSetNameExists(String setName) {
        return queryInt("SELECT COUNT(*) FROM MASTERSETINFO WHERE SETNAME = ?", 0, setName) > 0;
    }

    public String getSearchStatus(String statusColumn, int seqNo, int featureNo, int setNo, int masterSetNo) {
        String column = statusColumn.trim().toUpperCase();
        if (!STATUS_COLUMNS.contains(column)) {
            throw new IllegalArgumentException("not a status column: " + statusColumn);
        }
        String status = queryString("SELECT " + column + " FROM SETSEQUENCEINFO WHERE SEQNO = ? AND FEATURENO = ? "
                + "AND SETNO = ? AND MSETNO = ?", " ", seqNo, featureNo, setNo, masterSetNo);
        return status == null ? " " : status;
    }

    public Vector getSetDataVector(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }
}
