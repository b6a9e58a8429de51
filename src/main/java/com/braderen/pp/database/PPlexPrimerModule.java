/*
 * Stores and reads the primer-side results of multiplexed searches. PRIMERPROPERTIES holds the
 * primer pairs of a set, AMPPRIMERPROPERTIES and AMPLICONRESULT hold amplification pairs and their
 * products, and ASPEPRIMERPROPERTIES holds the ASPE primers that PPlexMultiplexModule writes.
 * Inserts are positional, so argument order must follow each table's column order. Readers rebuild
 * Primer, PrimerPair and ASPEPrimer objects from rows, and getColNamesMap with getSetExportRS
 * supply the header-to-expression map and the rows for exports.
 */
package com.braderen.pp.database;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.pp.aspe.data.ASPEPrimer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Primer pairs and ASPE primers of the multiplexed searches and sets. */
public class PPlexPrimerModule extends AbstractOligoModule {

    /** Stores the primer pairs of multiplexed sets, each under its master set, set and feature. */
    public void add(List primerPairList, int searchType) {
        // No column list is given, so the 31 bound values plus the trailing literal 0 must match
        // PRIMERPROPERTIES' column order exactly: pair identifiers and product values, then sense
        // primer properties, then anti-sense, then status.
        for (Object pair : primerPairList) {
            PrimerPair primerPair = (PrimerPair) pair;
            Primer s = primerPair.getSensePrimer();
            Primer a = primerPair.getAntiSensePrimer();
            update("INSERT INTO PRIMERPROPERTIES VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0)",
                    primerPair.getMasterSetNo(), primerPair.getSetNo(), primerPair.getSeqNo(), primerPair.getFeatureNo(),
                    primerPair.getPrimerPairNo(), primerPair.getPairRating(), primerPair.getProdLength(),
                    primerPair.getProdTm(), primerPair.getProdTaOpt(), primerPair.getCrossDimerDgIntr(),
                    s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), s.getGCPer(), s.getHPDgIntr(),
                    s.getDimerDgIntr(), s.getRunLength(), s.getGCClamp(), s.getRating(),
                    a.getBases(), a.getstartPos(), a.getLength(), a.getTm(), a.getGCPer(), a.getHPDgIntr(),
                    a.getDimerDgIntr(), a.getRunLength(), a.getGCClamp(), a.getRating(), primerPair.getStatus());
        }
    }

    /**
     * Each pair under its master set, set, sequence, feature and number, with its product as an
     * amplicon of the search type (2 the capture probes of a sequence, else the set's type).
     */
    public void addAmpPrimers(List primerPairList, int searchType) {
        // Each pair gives two rows: its properties in AMPPRIMERPROPERTIES, with a status derived
        // from the pair rating, and an AMPLICONRESULT row that ties the same master set, set,
        // sequence, feature and pair number to searchType.
        for (Object p : primerPairList) {
            PrimerPair pair = (PrimerPair) p;
            Primer s = pair.getSensePrimer();
            Primer a = pair.getAntiSensePrimer();
            update("INSERT INTO AMPPRIMERPROPERTIES VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", pair.getMasterSetNo(),
                    pair.getSetNo(), pair.getSeqNo(), pair.getFeatureNo(), pair.getPrimerPairNo(), pair.getPairRating(),
                    s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), a.getBases(), a.getstartPos(), a.getLength(),
                    a.getTm(), pair.getProdLength(), pair.getProdTm(), GeneralUtility.ratingStatus(pair.getPairRating()));
            update("INSERT INTO AMPLICONRESULT (SEQNO, MSETNO, SETNO, FEATURENO, PPAIRNO, SEARCHTYPE) VALUES (?,?,?,?,?,?)",
                    pair.getSeqNo(), pair.getMasterSetNo(), pair.getSetNo(), pair.getFeatureNo(), pair.getPrimerPairNo(),
                    searchType);
        }
    }

    // the pairs and products of the sequence or mutation in the master set (-1 the sequence's own)
    public void deleteAmpPrimer(int masterSetNo, int seqNo, int featureNo) {
        // Both tables are cleared for the same key, so no AMPLICONRESULT row is left for a removed
        // pair.
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", masterSetNo, seqNo,
                featureNo);
        update("DELETE FROM AMPLICONRESULT WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", masterSetNo, seqNo,
                featureNo);
    }

    public void deleteAmpPrimer(int seqNo, int featureNo) {
        // Unlike the three-argument form, this spans every master set and leaves AMPLICONRESULT
        // rows in place.
        update("DELETE FROM AMPPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    // the numbers of the sequence's ASPE primers in the set, of all its mutations
    public List getASPENumList(int seqNo, int setNo, int masterSetNo) {
        // Sorted by feature, then primer number; since numbering restarts per feature, the same
        // number can appear more than once.
        return numbers("SELECT PRIMERNO FROM ASPEPRIMERPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? "
                + "ORDER BY FEATURENO, PRIMERNO", seqNo, setNo, masterSetNo);
    }

    public List getASPENumList(int seqNo, int featureNo, int setNo, int masterSetNo) {
        return numbers("SELECT PRIMERNO FROM ASPEPRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? "
                + "AND MSETNO = ? ORDER BY PRIMERNO", seqNo, featureNo, setNo, masterSetNo);
    }

    /**
     * Collects the first column of each row as an Integer; a query error is printed and the
     * numbers read so far are returned.
     */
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
        // An empty condition leaves exactly the three bound values for master set, set and
        // sequence.
        return aspePrimers("", masterSetNo, setNo, seqNo);
    }

    public List getASPEPrimerList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        // The extra placeholder comes after SEQNO, so featureNo is passed fourth to line up with
        // it.
        return aspePrimers(" AND FEATURENO = ?", masterSetNo, setNo, seqNo, featureNo);
    }

    // the ASPE primers of a sequence in a set, in primer number order
    private static List aspePrimers(String condition, Object... values) {
        List primers = new ArrayList();
        try {
            // The condition is spliced between the fixed WHERE clause and ORDER BY, so values must
            // hold exactly as many numbers as the combined placeholders.
            ResultSet rs = prepare("SELECT * FROM ASPEPRIMERPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ?"
                    + condition + " ORDER BY FEATURENO, PRIMERNO", values).executeQuery();
            while (rs.next()) {
                // Each row is read by column name into a new ASPEPrimer; the stored STATUS column
                // is not read.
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

    /**
     * The pair of the number; the primers' properties and the product's are computed again from
     * the bases, under the sequence's reaction conditions.
     */
    public List<PrimerPair> getAmpPrimerPairList(int masterSetNo, int seqNo, int ampPairNo, int featureNo) {
        List pairs = new ArrayList();
        // Reaction conditions and the upper-cased sequence bases are fetched once, before the
        // query, and shared by every row.
        ReactionConditions rConds = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(seqNo, 0);
        String bases = PApplication.itsSeqModule.getBases(seqNo).toUpperCase();
        try {
            ResultSet rs = prepare("SELECT * FROM AMPPRIMERPROPERTIES WHERE MSETNO = ? AND SEQNO = ? AND PRIMERPAIRNO = ? "
                    + "AND FEATURENO = ?", masterSetNo, seqNo, ampPairNo, featureNo).executeQuery();
            while (rs.next()) {
                PrimerPair pair = new PrimerPair();
                // Only bases and start position come from the row; primer properties are
                // recomputed from the bases, so the row's stored Tm, length and rating are not
                // used.
                pair.setSensePrimer(primer(rConds, rs, "SENSE"));
                pair.setAntiSensePrimer(primer(rConds, rs, "ANTISENSE"));
                // Start positions are 1-based, and the product runs from the sense start to the
                // end of the anti-sense site. E.g. sense start 10 with anti-sense start 180 and
                // length 20 gives substring(9, 199), 190 bases. Positions outside the sequence
                // throw StringIndexOutOfBoundsException, which the SQLException handler does not
                // catch.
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
        // Column names are built from the strand prefix; "ANTISENSE" gives ANTISENSEBASES and
        // ANTISENSESTARTPOS.
        Primer primer = new Primer(new OligoAnalysis(rConds).analyze(rs.getString(strand + "BASES")));
        primer.setStartPos(rs.getInt(strand + "STARTPOS"));
        return primer;
    }

    public List<PrimerPair> getPrimerPairList(int masterSetNo, int setNo, int seqNo, int featureNo) {
        // ExpPrimerModule.pairs turns the rows into pairs, ordered by pair number.
        return ExpPrimerModule.pairs("SELECT * FROM PRIMERPROPERTIES WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? "
                + "AND FEATURENO = ? ORDER BY PRIMERPAIRNO", masterSetNo, setNo, seqNo, featureNo);
    }

    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo) {
        // Feature -1 selects the pair of the sequence itself rather than of one of its mutations.
        return getPrimerPair(masterSetNo, seqNo, pairNo, -1);
    }

    // the amplification pair a capture probe of the set chose, null when there is none
    public PrimerPair getPrimerPair(int masterSetNo, int seqNo, int pairNo, int featureNo) {
        List pairs = getAmpPrimerPairList(masterSetNo, seqNo, pairNo, featureNo);
        // When several rows match, only the first is returned.
        return pairs.isEmpty() ? null : (PrimerPair) pairs.get(0);
    }

    // the number of the sequence's pair in the set, -1 when there is none
    public int getPrimerPairNum(int seqNo, int setNo, int masterSetNo) {
        // MIN returns the lowest pair number across all features of the sequence when several are
        // stored.
        return queryInt("SELECT MIN(PRIMERPAIRNO) FROM PRIMERPROPERTIES WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ?", -1,
                seqNo, setNo, masterSetNo);
    }

    public int getPrimerPairNum(int seqNo, int featureNo, int setNo, int masterSetNo) {
        return queryInt("SELECT MIN(PRIMERPAIRNO) FROM PRIMERPROPERTIES WHERE SEQNO = ? AND FEATURENO = ? AND SETNO = ? "
                + "AND MSETNO = ?", -1, seqNo, featureNo, setNo, masterSetNo);
    }

    /**
     * Export columns: 0 the ASPE primers of a set, 1 its primer pairs (as the primer export), 2 the
     * amplification primers of a capture probe set.
     */
    public HashMap getColNamesMap(int mapType) {
        // Type 1 delegates to the primer export's map; any type other than 0 or 1 falls to the
        // amplification columns.
        if (mapType == 1) {
            return DBModuleFactory.getExpPrimerModule().getColNamesMap(0);
        }
        // A LinkedHashMap keeps insertion order, so export headers come out in the order they are
        // put; keys are headers and values are the SQL expressions selected.
        HashMap map = new LinkedHashMap();
        if (mapType == 0) {
            // These expressions use alias A, which getSetExportRS gives to ASPEPRIMERPROPERTIES,
            // so this map goes with that query.
            map.put("ASPE Strand", "CASE WHEN A.SENSETYPE = 0 THEN 'Sense' ELSE 'Anti-sense' END");
            // OLIGOTYPE 0 or 1 shows as Wild, any higher value as Mutant.
            map.put("ASPE Allele", "CASE WHEN A.OLIGOTYPE <= 1 THEN 'Wild' ELSE 'Mutant' END");
            map.put("ASPE Primer", "A.PROBEBASES");
            map.put("ASPE Position", "A.STARTPOS");
            map.put("ASPE Length", "A.LENGTH");
            map.put("ASPE Tm", "A.TM");
            map.put("ASPE GC%", "A.GCPERCENT");
            map.put("ASPE Hairpin DG", "A.HAIRPIN");
            map.put("ASPE Dimer DG", "A.SELFDIMER");
            map.put("ASPE Run", "A.RUNLENGTH");
            map.put("ASPE Rating", "A.RATING");
        } else {
            for (String strand : new String[] {"Sense", "Anti-sense"}) {
                // The hyphen is dropped before upper-casing, so "Anti-sense" yields the prefix
                // AMPPRIMERPROPERTIES.ANTISENSE and columns such as ANTISENSEBASES.
                String col = "AMPPRIMERPROPERTIES." + strand.replace("-", "").toUpperCase();
                map.put(strand + " Primer", col + "BASES");
                map.put(strand + " Position", col + "STARTPOS");
                map.put(strand + " Length", col + "LENGTH");
                map.put(strand + " Tm", col + "TM");
            }
            map.put("Pair Rating", "AMPPRIMERPROPERTIES.RATING");
            map.put("Product Length", "AMPPRIMERPROPERTIES.PRODUCTLENGTH");
            map.put("Product Tm", "AMPPRIMERPROPERTIES.PRODUCTTM");
        }
        return map;
    }

    /**
     * The export rows of a sequence (or its mutation) of an ASPE or primer set: the sequence
     * columns, then those of its ASPE primers (A.) with their tags and its primer pair (P.), by primer number.
     */
    public ResultSet getSetExportRS(List columns, int masterSetNo, int setNo, int seqNo, int featureNo)
            throws SQLException {
        // The columns are caller-supplied SQL expressions joined verbatim into the select list.
        // Bind values follow the placeholders in order: featureNo for FEATUREINFO, then master
        // set, set and feature for A, then the same for P, then seqNo. Because A and P are both
        // left-joined on the sequence, each ASPE primer row repeats for every matching primer
        // pair, and with neither present one row of NULLs remains.
        return prepare("SELECT NSEQUENCE.SEQNO, " + String.join(", ", columns) + " FROM NSEQUENCE "
                + "LEFT JOIN FEATUREINFO ON FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND FEATUREINFO.FEATURENO = ? "
                + "LEFT JOIN ASPEPRIMERPROPERTIES A ON A.SEQNO = NSEQUENCE.SEQNO AND A.MSETNO = ? AND A.SETNO = ? "
                + "AND A.FEATURENO = ? LEFT JOIN FLEXTAGRESULTS ON FLEXTAGRESULTS.MSETNO = A.MSETNO "
                + "AND FLEXTAGRESULTS.SETNO = A.SETNO AND FLEXTAGRESULTS.SEQNO = A.SEQNO AND FLEXTAGRESULTS.FEATURENO = "
                + "A.FEATURENO AND FLEXTAGRESULTS.OLIGONO = A.PRIMERNO AND FLEXTAGRESULTS.OLIGOKIND = 2 "
                + "LEFT JOIN PRIMERPROPERTIES P ON P.SEQNO = NSEQUENCE.SEQNO AND P.MSETNO = ? "
                + "AND P.SETNO = ? AND P.FEATURENO = ? WHERE NSEQUENCE.SEQNO = ? ORDER BY A.PRIMERNO", featureNo,
                masterSetNo, setNo, featureNo, masterSetNo, setNo, featureNo, seqNo).executeQuery();
    }

    /** Whether the master set holds primer pairs (of a primer search or of capture probes). */
    public boolean isPrimerSearched(int masterSetNo) {
        // + binds tighter than >, so the two counts are summed before the comparison.
        return queryInt("SELECT COUNT(*) FROM PRIMERPROPERTIES WHERE MSETNO = ?", 0, masterSetNo)
                + queryInt("SELECT COUNT(*) FROM AMPPRIMERPROPERTIES WHERE MSETNO = ?", 0, masterSetNo) > 0;
    }
}
