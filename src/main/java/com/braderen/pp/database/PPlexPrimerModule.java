package com.braderen.pp.database;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Primer pairs and ASPE primers of the PrimerPlex searches and multiplex sets. */
public class PPlexPrimerModule extends AbstractOligoModule {

    /** Stores the primer pairs of multiplexed sets, each under its master set, set and feature. */
    public void add(List primerPairList, int searchType) {
        for (Object pair : primerPairList) {
            PrimerPair primerPair = (PrimerPair) pair;
            update("INSERT INTO PRIMERPROPERTIES (MSETNO, SETNO, SEQNO, FEATURENO, PRIMERPAIRNO, RATING, SENSEBASES, "
                    + "SENSESTARTPOS, ANTISENSEBASES, ANTISENSESTARTPOS, PRODUCTLENGTH, STATUS) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", primerPair.getMasterSetNo(), primerPair.getSetNo(),
                    primerPair.getSeqNo(), primerPair.getFeatureNo(), primerPair.getPrimerPairNo(),
                    primerPair.getPairRating(), primerPair.getSensePrimer().getBases(),
                    primerPair.getSensePrimer().getstartPos(), primerPair.getAntiSensePrimer().getBases(),
                    primerPair.getAntiSensePrimer().getstartPos(), primerPair.getProdLength(), primerPair.getStatus());
        }
    }

    public void deleteAmpPrimer(int seqNo, int featureNo) {
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    // the numbers of the sequence's ASPE primers in the set, of all its mutations
    public List getASPENumList(int seqNo, int setNo, int masterSetNo) {
        return numbers("SELECT PRIMERNO FROM ASPEPRIMERPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? "
                + "ORDER BY FEATURENO, PRIMERNO", seqNo, setNo, masterSetNo);
    }

    public List getASPENumList(int seqNo, int featureNo, int setNo, int masterSetNo) {
        return numbers("SELECT PRIMERNO FROM ASPEPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? "
                + "AND MSETNO = ? ORDER BY PRIMERNO", seqNo, featureNo, setNo, masterSetNo);
    }

    private static List numbers(String sql, Object... values) {
        List numbers = new ArrayList();
        try {
            ResultSet rs = prepare(sql, values).executeQuery();
            while (rs.next()) {
                numbers.add(Integer.valueOf(rs.getInt(1)));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return numbers;
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<PrimerPair> getAmpPrimerPairList(int masterSetNo, int seqNo, int ampPairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<PrimerPair> getPrimerPairList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    // the number of the sequence's pair in the set, -1 when there is none
    public int getPrimerPairNum(int seqNo, int setNo, int masterSetNo) {
        return queryInt("SELECT MIN(PRIMERPAIRNO) FROM PRIMERPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ?", -1,
                seqNo, setNo, masterSetNo);
    }

    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int masterSetNo) {
        return queryInt("SELECT MIN(PRIMERPAIRNO) FROM PRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? "
                + "AND MSETNO = ?", -1, seqNo, featureNo, setNo, masterSetNo);
    }
}
