package com.braderen.pp.database;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.pp.aspe.data.ASPEPrimer;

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
            Primer s = primerPair.getSensePrimer();
            Primer a = primerPair.getAntiSensePrimer();
            update("INSERT INTO PRIMERPROPERTIES VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    primerPair.getMasterSetNo(), primerPair.getSetNo(), primerPair.getSeqNo(), primerPair.getFeatureNo(),
                    primerPair.getPrimerPairNo(), primerPair.getPairRating(), primerPair.getProdLength(),
                    primerPair.getProdTm(), primerPair.getProdTaOpt(), primerPair.getCrossDimerDgIntr(),
                    s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), s.getGCPer(), s.getHPDgIntr(),
                    s.getDimerDgIntr(), s.getRunLength(), s.getGCClamp(), s.getRating(),
                    a.getBases(), a.getstartPos(), a.getLength(), a.getTm(), a.getGCPer(), a.getHPDgIntr(),
                    a.getDimerDgIntr(), a.getRunLength(), a.getGCClamp(), a.getRating(), primerPair.getStatus());
        }
    }

    public void deleteAmpPrimer(int seqNo, int featureNo) {
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public List getASPENumList(int seqNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPENumList(int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo) {
        return aspePrimers("", masterSetNo, setNo, seqNo);
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        return aspePrimers(" AND FEATURENO = ?", masterSetNo, setNo, seqNo, featureNo);
    }

    // the ASPE primers of a sequence in a set, in primer number order
    private static List aspePrimers(String condition, Object... values) {
        List primers = new ArrayList();
        try {
            ResultSet rs = prepare("SELECT * FROM ASPEPRIMERPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ?"
                    + condition + " ORDER BY FEATURENO, PRIMERNO", values).executeQuery();
            while (rs.next()) {
                ASPEPrimer primer = new ASPEPrimer();
                primer.setMSetNo(rs.getInt("MSETNO"));
                primer.setSetNo(rs.getInt("SETNO"));
                primer.setSeqNo(rs.getInt("SEQNO"));
                primer.setPrimerNo(rs.getInt("PRIMERNO"));
                primer.setFeatureNo(rs.getInt("FEATURENO"));
                primer.setSenseType(rs.getInt("SENSETYPE"));
                primer.setOligoType(rs.getInt("OLIGOTYPE"));
                primer.setRating(rs.getFloat("RATING"));
                primer.setBases(rs.getString("PROBEBASES"));
                primer.setStartPos(rs.getInt("STARTPOS"));
                primer.setLength(rs.getInt("LENGTH"));
                primer.setTm(rs.getFloat("TM"));
                primer.setGCPer(rs.getFloat("GCPERCENT"));
                primer.setHPDgIntr(rs.getFloat("HAIRPIN"));
                primer.setDimerDgIntr(rs.getFloat("SELFDIMER"));
                primer.setRunLength(rs.getInt("RUNLENGTH"));
                primer.setChecked(rs.getInt("CHECKED"));
                primers.add(primer);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return primers;
    }

    public List<PrimerPair> getAmpPrimerPairList(int masterSetNo, int seqNo, int ampPairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List<PrimerPair> getPrimerPairList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        return ExpPrimerModule.pairs("SELECT * FROM PRIMERPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? "
                + "AND FEATURENO = ? ORDER BY PRIMERPAIRNO", masterSetNo, setNo, seqNo, featureNo);
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }
}
