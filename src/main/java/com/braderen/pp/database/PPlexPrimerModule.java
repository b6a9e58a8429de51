package com.braderen.pp.database;

import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.analysis.e;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Primer pairs and ASPE primers of the PrimerPlex searches and multiplex sets. */
public class PPlexPrimerModule extends AbstractOligoModule {

    // the export columns of the primer pairs around capture probes (map 2)
    public HashMap getColNamesMap(int mapType) {
        if (mapType != 2) {
            throw new UnsupportedOperationException("not yet written");
        }
        HashMap map = new LinkedHashMap();
        String[][] strands = {{"Sense", "SENSE"}, {"Anti-sense", "ANTISENSE"}};
        for (int i = 0; i < strands.length; i++) {
            String col = "AMPPRIMERPROPERTIES." + strands[i][1];
            map.put(strands[i][0] + " Primer", col + "BASES");
            map.put(strands[i][0] + " Position", col + "STARTPOS");
            map.put(strands[i][0] + " Length", col + "LENGTH");
            map.put(strands[i][0] + " Tm", col + "TM");
        }
        map.put("Pair Rating", "AMPPRIMERPROPERTIES.RATING");
        map.put("Product Length", "AMPPRIMERPROPERTIES.PRODUCTLENGTH");
        map.put("Product Tm", "AMPPRIMERPROPERTIES.PRODUCTTM");
        return map;
    }

    /**
     * Each pair under its master set, set, sequence, feature and number, with its product as an
     * amplicon of the search type (2 the capture probes of a sequence, else the set's type).
     */
    public void add(List primerPairList, int searchType) {
        for (Object p : primerPairList) {
            PrimerPair pair = (PrimerPair) p;
            Primer s = pair.getSensePrimer();
            Primer a = pair.getAntiSensePrimer();
            update("INSERT INTO AMPPRIMERPROPERTIES VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", pair.getMasterSetNo(),
                    pair.getSetNo(), pair.getSeqNo(), pair.getFeatureNo(), pair.getPrimerPairNo(), pair.getPairRating(),
                    s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), a.getBases(), a.getstartPos(), a.getLength(),
                    a.getTm(), pair.getProdLength(), pair.getProdTm(), d.if_(pair.getPairRating()));
            update("INSERT INTO AMPLICONRESULT (SEQNO, MSETNO, SETNO, FEATURENO, PPAIRNO, SEARCHTYPE) VALUES (?,?,?,?,?,?)",
                    pair.getSeqNo(), pair.getMasterSetNo(), pair.getSetNo(), pair.getFeatureNo(), pair.getPrimerPairNo(),
                    searchType);
        }
    }

    // the pairs and products of the sequence or mutation in the master set (-1 the sequence's own)
    public void deleteAmpPrimer(int masterSetNo, int seqNo, int featureNo) {
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", masterSetNo, seqNo,
                featureNo);
        update("DELETE FROM AMPLICONRESULT WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", masterSetNo, seqNo,
                featureNo);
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
        throw new UnsupportedOperationException("not yet written");
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    /**
     * The pair of the number; the primers' properties and the product's are computed again from
     * the bases, under the sequence's reaction conditions.
     */
    public List<PrimerPair> getAmpPrimerPairList(int masterSetNo, int seqNo, int ampPairNo, int featureNo) {
        List pairs = new ArrayList();
        ReactionConditions rConds = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(seqNo, 0);
        String bases = PApplication.itsSeqModule.getBases(seqNo).toUpperCase();
        try {
            ResultSet rs = prepare("SELECT * FROM AMPPRIMERPROPERTIES WHERE MSETNO = ? AND SEQNO = ? AND PRIMERPAIRNO = ? "
                    + "AND FEATURENO = ?", masterSetNo, seqNo, ampPairNo, featureNo).executeQuery();
            while (rs.next()) {
                PrimerPair pair = new PrimerPair();
                pair.setSensePrimer(primer(rConds, rs, "SENSE"));
                pair.setAntiSensePrimer(primer(rConds, rs, "ANTISENSE"));
                pair.calcProductProps(bases.substring(pair.getSensePrimer().getstartPos() - 1,
                        pair.getAntiSensePrimer().getstartPos() - 1 + pair.getAntiSensePrimer().getLength()), rConds);
                pair.setSeqNo(seqNo);
                pair.setFeatureNo(featureNo);
                pair.setPrimerPairNo(ampPairNo);
                pair.setMasterSetNo(masterSetNo);
                pair.setSetNo(rs.getInt("SETNO"));
                pair.setStatus(rs.getString("STATUS"));
                pairs.add(pair);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return pairs;
    }

    private static Primer primer(ReactionConditions rConds, ResultSet rs, String strand) throws SQLException {
        Primer primer = new Primer(new e(rConds).if_(rs.getString(strand + "BASES")));
        primer.setStartPos(rs.getInt(strand + "STARTPOS"));
        return primer;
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

    public int getPrimerPairNum(int seqNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }
}
