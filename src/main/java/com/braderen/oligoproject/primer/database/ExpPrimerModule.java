/*
 * Stores and reads the primer pairs that the primer search finds for a sequence (feature number
 * -1) or for one of its mutations. Every row is kept under MSETNO -1, apart from multiplexed sets.
 * add writes a ranked list and marks its first pair selected, and updateSelectedPrimerPair moves
 * that mark. The getters read the selected pair, the whole ranked list or the search error for the
 * result and alternate views. The export methods join NSEQUENCE with PRIMERPROPERTIES or ERRORINFO
 * using column expressions such as those of getColNamesMap, and queryIn expands the sequence list
 * into placeholders.
 */
package com.braderen.oligoproject.primer.database;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.pp.PPMenuBundle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/** Primer pairs found for each sequence and mutation, their selection and export. */
public class ExpPrimerModule extends AbstractOligoModule {

    // the pairs of the primer search are those outside the multiplexed sets
    private static final String PAIRS = "FROM PRIMERPROPERTIES WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ?";

    // the pairs of one sequence or mutation, best first; the first becomes the selected pair
    public void add(List pairList, int setNo) {
        // Pair numbers follow list order starting at 1, so three pairs get numbers 1, 2 and 3. The
        // final value is 1 only for i = 0, so only the first pair is marked. An empty list writes
        // nothing and leaves no selected pair.
        for (int i = 0; i < pairList.size(); i++) {
            PrimerPair pair = (PrimerPair) pairList.get(i);
            Primer s = pair.getSensePrimer();
            Primer a = pair.getAntiSensePrimer();
            update("INSERT INTO PRIMERPROPERTIES VALUES (-1,-1,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,NULL,?)",
                    pair.getSeqNo(), pair.getFeatureNo(), i + 1, pair.getPairRating(),
                    pair.getProdLength(), pair.getProdTm(), pair.getProdTaOpt(), pair.getCrossDimerDgIntr(),
                    s.getBases(), s.getstartPos(), s.getLength(), s.getTm(), s.getGCPer(), s.getHPDgIntr(),
                    s.getDimerDgIntr(), s.getRunLength(), s.getGCClamp(), s.getRating(),
                    a.getBases(), a.getstartPos(), a.getLength(), a.getTm(), a.getGCPer(), a.getHPDgIntr(),
                    a.getDimerDgIntr(), a.getRunLength(), a.getGCClamp(), a.getRating(), i == 0 ? 1 : 0);
        }
    }

    public void addSearchError(int seqNo, int featureNo, String error) {
        // The error row uses the same MSETNO -1 and the same sequence and feature key as the
        // pairs, so delete removes it with them and getSearchError finds it.
        update("INSERT INTO ERRORINFO (MSETNO, SEQNO, FEATURENO, ERROR) VALUES (-1, ?, ?, ?)", seqNo, featureNo, error);
    }

    // the pairs and the error of the sequence or mutation
    public void delete(int seqNo, int appMode, int featureNo) {
        // Both pairs and error are removed, so a new search for the same sequence or mutation
        // starts from nothing; appMode takes no part in either statement.
        update("DELETE " + PAIRS, seqNo, featureNo);
        update("DELETE FROM ERRORINFO WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }

    public int getPrimerPairNum(int seqNo) {
        // All the one-argument methods here pass feature number -1, the key under which
        // sequence-level pairs are stored.
        return getPrimerPairNum(seqNo, -1);
    }

    // the number of the selected pair, -1 when there is none
    public int getPrimerPairNum(int seqNo, int featureNo) {
        return queryInt("SELECT PRIMERPAIRNO " + PAIRS + " AND SELECTED = 1", -1, seqNo, featureNo);
    }

    public void updateSelectedPrimerPair(int seqNo, int oldPairNo, int newPairNo) {
        updateSelectedPrimerPair(seqNo, -1, oldPairNo, newPairNo);
    }

    public void updateSelectedPrimerPair(int seqNo, int featureNo, int oldPairNo, int newPairNo) {
        // Clearing comes before setting, so when oldPairNo equals newPairNo the pair ends
        // selected; in the other order it would end unselected. Both statements run even if the
        // old number matches no row.
        update("UPDATE PRIMERPROPERTIES SET SELECTED = 0 WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ? AND PRIMERPAIRNO = ?",
                seqNo, featureNo, oldPairNo);
        update("UPDATE PRIMERPROPERTIES SET SELECTED = 1 WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ? AND PRIMERPAIRNO = ?",
                seqNo, featureNo, newPairNo);
    }

    public ResultSet getAlternateRS(int seqNo) {
        return getAlternateRS(seqNo, -1);
    }

    // one row per pair, in PrimerManager's alternate columns: the pair number last (column 10)
    public ResultSet getAlternateRS(int seqNo, int featureNo) {
        // Rows come in pair number order, which is the rank order add gave them, so the best pair
        // is the first row.
        return query("SELECT RATING, SENSEBASES, SENSESTARTPOS, SENSETM, ANTISENSEBASES, ANTISENSESTARTPOS, "
                + "ANTISENSETM, PRODUCTLENGTH, TAOPT, CROSSDIMER, PRIMERPAIRNO " + PAIRS + " ORDER BY PRIMERPAIRNO",
                seqNo, featureNo);
    }

    public ResultSet getAltRSWithRelPos(int seqNo) {
        return getAltRSWithRelPos(seqNo, -1);
    }

    // the alternate columns with the sense start relative to the mutation's start at column 4
    public ResultSet getAltRSWithRelPos(int seqNo, int featureNo) {
        // The subquery looks up the mutation's start in FEATUREINFO. When no row matches, as for
        // feature number -1, COALESCE gives 0 and the relative column equals the absolute start. A
        // sense start of 120 and a mutation start of 100 give 20. Every later column shifts right
        // by one, so the pair number moves from column 10 to column 11.
        return query("SELECT RATING, SENSEBASES, SENSESTARTPOS, SENSETM, SENSESTARTPOS - COALESCE((SELECT STARTPOS FROM "
                + "FEATUREINFO F WHERE F.SEQNO = P.SEQNO AND F.FEATURENO = P.FEATURENO), 0), ANTISENSEBASES, "
                + "ANTISENSESTARTPOS, ANTISENSETM, PRODUCTLENGTH, TAOPT, CROSSDIMER, PRIMERPAIRNO FROM PRIMERPROPERTIES P "
                + "WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ? ORDER BY PRIMERPAIRNO", seqNo, featureNo);
    }

    // the selected pair, null when there is none
    public PrimerPair getPrimerPair(int seqNo) {
        // Unlike the two-argument form, this one returns null rather than a pair without status
        // when the sequence has no selected pair.
        PrimerPair pair = getPrimerPair(seqNo, -1);
        return pair.getStatus() == null ? null : pair;
    }

    // the selected pair of a mutation; a pair without status when there is none
    public PrimerPair getPrimerPair(int seqNo, int featureNo) {
        // add and updateSelectedPrimerPair leave one selected row per key, and only the first row
        // read is used.
        List pairs = pairs("SELECT * " + PAIRS + " AND SELECTED = 1", seqNo, featureNo);
        return pairs.isEmpty() ? new PrimerPair() : (PrimerPair) pairs.get(0);
    }

    public List getAllPrimerPairList(int seqNo) {
        // Returns every ranked pair of the whole sequence, not only the selected one, in the order
        // add numbered them.
        return pairs("SELECT * " + PAIRS + " ORDER BY PRIMERPAIRNO", seqNo, -1);
    }

    public String getSearchError(int seqNo) {
        return getSearchError(seqNo, -1);
    }

    public String getSearchError(int seqNo, int featureNo) {
        // The "" argument is the fallback passed to queryString, as in getPrimerSeq.
        return queryString("SELECT ERROR FROM ERRORINFO WHERE MSETNO = -1 AND SEQNO = ? AND FEATURENO = ?", "",
                seqNo, featureNo);
    }

    // the primer table rows of the selected pair: sense, antisense and product
    public Vector getDataVector(int seqNo, int featureNo) {
        // When getPrimerPair finds no selected pair, the vector stays empty and the table shows no
        // rows.
        Vector rows = new Vector();
        PrimerPair pair = getPrimerPair(seqNo, featureNo);
        if (pair.getStatus() != null) {
            rows.add(primerRow(PPMenuBundle.getValue("SENSE_PRIMER_ROW"), pair.getSensePrimer()));
            rows.add(primerRow(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW"), pair.getAntiSensePrimer()));
            // The product row has the same 14 cells as the primerRow rows, so values line up.
            // Rating sits in column 1, length in 4 and Tm in 5, under the primer columns of the
            // same names. Ta opt and cross dimer take columns 11 and 12, which are blank in the
            // primer rows.
            Vector product = new Vector();
            product.add(PPMenuBundle.getValue("PRODUCT_ROW"));
            product.add(GeneralUtility.formatValue(pair.getPairRating()));
            product.add("");
            product.add("");
            product.add(String.valueOf(pair.getProdLength()));
            product.add(GeneralUtility.formatValue(pair.getProdTm()));
            for (int i = 0; i < 5; i++) {
                product.add("");
            }
            product.add(GeneralUtility.formatValue(pair.getProdTaOpt()));
            product.add(GeneralUtility.formatValue(pair.getCrossDimerDgIntr()));
            product.add("");
            rows.add(product);
        }
        return rows;
    }

    /**
     * Ten primer values follow the label, then three blanks. The product row fills the first two
     * of these positions (columns 11 and 12) and leaves column 13 empty.
     */
    private static Vector primerRow(String label, Primer primer) {
        Vector row = new Vector();
        row.add(label);
        row.add(GeneralUtility.formatValue(primer.getRating()));
        row.add(primer.getBases());
        row.add(String.valueOf(primer.getstartPos()));
        row.add(String.valueOf(primer.getLength()));
        row.add(GeneralUtility.formatValue(primer.getTm()));
        row.add(GeneralUtility.formatValue(primer.getGCPer()));
        row.add(GeneralUtility.formatValue(primer.getHPDgIntr()));
        row.add(GeneralUtility.formatValue(primer.getDimerDgIntr()));
        row.add(String.valueOf(primer.getRunLength()));
        row.add(String.valueOf(primer.getGCClamp()));
        row.add("");
        row.add("");
        row.add("");
        return row;
    }

    // the bases of the selected pair's primer, "" when there is no pair
    public String getPrimerSeq(int seqNo, int featureNo, boolean isSense) {
        // Only the column name changes with isSense; the key and the SELECTED filter are the same
        // as in getPrimerPair.
        return queryString("SELECT " + (isSense ? "SENSEBASES " : "ANTISENSEBASES ") + PAIRS + " AND SELECTED = 1", "",
                seqNo, featureNo);
    }

    private static ResultSet query(String sql, Object... values) {
        try {
            // SQL errors are rethrown as an unchecked IllegalStateException, so the ResultSet
            // getters declare no checked exception.
            return prepare(sql, values).executeQuery();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Each row becomes a PrimerPair whose status is derived from its rating through ratingStatus,
     * not read from a column. A failing query prints its stack trace and returns the pairs read so
     * far, which may be an empty list.
     */
    public static List pairs(String sql, Object... values) {
        List pairs = new ArrayList();
        try {
            ResultSet rs = prepare(sql, values).executeQuery();
            while (rs.next()) {
                PrimerPair pair = new PrimerPair();
                pair.setSeqNo(rs.getInt("SEQNO"));
                pair.setFeatureNo(rs.getInt("FEATURENO"));
                pair.setPrimerPairNo(rs.getInt("PRIMERPAIRNO"));
                pair.setPairRating(rs.getFloat("RATING"));
                pair.setProdLength(rs.getInt("PRODUCTLENGTH"));
                pair.setProdTm(rs.getFloat("PRODUCTTM"));
                pair.setProdTaOpt(rs.getFloat("TAOPT"));
                pair.setCrossDimerDgIntr(rs.getFloat("CROSSDIMER"));
                pair.setStatus(GeneralUtility.ratingStatus(pair.getPairRating()));
                pair.setSensePrimer(primer(rs, "SENSE"));
                pair.setAntiSensePrimer(primer(rs, "ANTISENSE"));
                pairs.add(pair);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return pairs;
    }

    /**
     * Column names are the strand prefix plus a suffix: "SENSE" reads SENSEBASES, SENSESTARTPOS
     * and so on. These are the same names getColNamesMap uses for export.
     */
    private static Primer primer(ResultSet rs, String strand) throws SQLException {
        Primer primer = new Primer();
        primer.setBases(rs.getString(strand + "BASES"));
        primer.setStartPos(rs.getInt(strand + "STARTPOS"));
        primer.setLength(rs.getInt(strand + "LENGTH"));
        primer.setTm(rs.getFloat(strand + "TM"));
        primer.setGCPer(rs.getFloat(strand + "GC"));
        primer.setHPDgIntr(rs.getFloat(strand + "HAIRPIN"));
        primer.setDimerDgIntr(rs.getFloat(strand + "DIMER"));
        primer.setRunLength(rs.getInt(strand + "RUN"));
        primer.setGCClamp(rs.getInt(strand + "CLAMP"));
        primer.setRating(rs.getFloat(strand + "RATING"));
        return primer;
    }

    // the sequences' selected pairs (outside mutations)
    public ResultSet getExportRS(List colList, List seqNoList) {
        // Feature number -1 and the SELECTED filter limit export to each sequence's chosen pair.
        // The All variants pass an empty condition and export every ranked pair.
        return exportRS(colList, seqNoList, -1, " AND P.SELECTED = 1");
    }

    public ResultSet getExportRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        // The single sequence goes to queryIn as a one-element list.
        return exportRS(colList, List.of(seqNo), featureNo, " AND P.SELECTED = 1");
    }

    public ResultSet getAllExportRS(List colList, List seqNoList) {
        return exportRS(colList, seqNoList, -1, "");
    }

    public ResultSet getAllExportRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        return exportRS(colList, List.of(seqNo), featureNo, "");
    }

    public ResultSet getExportErrorRS(List colList, List seqNoList) {
        return exportErrorRS(colList, seqNoList, -1);
    }

    public ResultSet getExportErrorRS(List colList, int seqNo, int featureNo, boolean isSnpOnly) {
        return exportErrorRS(colList, List.of(seqNo), featureNo);
    }

    public ResultSet getExportNotPerfRS(List colList, List seqNoList) {
        // The feature join is fixed to FEATURENO = -1 and PRIMERPROPERTIES is not joined, so every
        // listed sequence yields at least one row whether or not it has pairs.
        return queryIn("SELECT NSEQUENCE.SEQNO, " + String.join(", ", colList) + " FROM NSEQUENCE " + FEATURE
                + "-1 WHERE NSEQUENCE.SEQNO IN ? ORDER BY NSEQUENCE.SEQNO", seqNoList);
    }

    public ResultSet getExportNotPerfRS(List colList, int seqNo, boolean isSnpOnly) {
        return getExportNotPerfRS(colList, List.of(seqNo));
    }

    // the export column expressions: primer columns, then the pair and product columns (map 0)
    public HashMap getColNamesMap(int mapType) {
        // The LinkedHashMap keeps insertion order: ten sense columns, ten anti-sense columns, then
        // five pair and product columns, 25 in all. Keys are display names. Values are SQL
        // expressions on the alias P, which only exportRS defines.
        HashMap map = new LinkedHashMap();
        String[][] strands = {{"Sense", "SENSE"}, {"Anti-sense", "ANTISENSE"}};
        for (int i = 0; i < strands.length; i++) {
            String name = strands[i][0] + " ";
            String col = "P." + strands[i][1];
            map.put(name + "Primer", col + "BASES");
            map.put(name + "Position", col + "STARTPOS");
            map.put(name + "Length", col + "LENGTH");
            map.put(name + "Tm", col + "TM");
            map.put(name + "GC%", col + "GC");
            map.put(name + "Hairpin DG", col + "HAIRPIN");
            map.put(name + "Dimer DG", col + "DIMER");
            map.put(name + "Run", col + "RUN");
            map.put(name + "GC Clamp", col + "CLAMP");
            map.put(name + "Rating", col + "RATING");
        }
        map.put("Pair Rating", "P.RATING");
        map.put("Product Length", "P.PRODUCTLENGTH");
        map.put("Product Tm", "P.PRODUCTTM");
        map.put("Ta Opt", "P.TAOPT");
        map.put("Cross Dimer DG", "P.CROSSDIMER");
        return map;
    }

    /**
     * The join condition is left open at the end; callers append the feature expression, which is
     * P.FEATURENO, ERRORINFO.FEATURENO or the literal -1.
     */
    private static final String FEATURE = "LEFT JOIN FEATUREINFO ON FEATUREINFO.SEQNO = NSEQUENCE.SEQNO "
            + "AND FEATUREINFO.FEATURENO = ";

    // the sequence and pair columns of the pairs of the sequences or their mutation, best first
    private static ResultSet exportRS(List colList, List seqNoList, int featureNo, String condition) {
        // The left join to FEATUREINFO keeps pairs whose feature has no FEATUREINFO row, such as
        // sequence-level pairs. The list placeholder comes before the feature number placeholder,
        // which is why queryIn puts the sequence numbers first.
        return queryIn("SELECT NSEQUENCE.SEQNO, " + String.join(", ", colList) + " FROM NSEQUENCE "
                + "JOIN PRIMERPROPERTIES P ON P.MSETNO = -1 AND P.SEQNO = NSEQUENCE.SEQNO " + FEATURE + "P.FEATURENO "
                + "WHERE NSEQUENCE.SEQNO IN ? AND P.FEATURENO = ?" + condition
                + " ORDER BY NSEQUENCE.SEQNO, P.PRIMERPAIRNO", seqNoList, featureNo);
    }

    private static ResultSet exportErrorRS(List colList, List seqNoList, int featureNo) {
        // Same shape as exportRS but over ERRORINFO, so only sequences with a stored error yield
        // rows. Column expressions here cannot use the P alias.
        return queryIn("SELECT NSEQUENCE.SEQNO, " + String.join(", ", colList) + " FROM NSEQUENCE "
                + "JOIN ERRORINFO ON ERRORINFO.SEQNO = NSEQUENCE.SEQNO AND ERRORINFO.MSETNO = -1 " + FEATURE
                + "ERRORINFO.FEATURENO WHERE NSEQUENCE.SEQNO IN ? AND ERRORINFO.FEATURENO = ? ORDER BY NSEQUENCE.SEQNO",
                seqNoList, featureNo);
    }

    // "IN ?" takes the sequence numbers, the values follow them
    private static ResultSet queryIn(String sql, List seqNoList, Object... values) {
        // For sequences 4 and 7 and feature number -1, "IN ?" becomes "IN (?, ?)" and the values
        // are 4, 7, -1. This matches the placeholders from left to right.
        List all = new ArrayList(seqNoList);
        all.addAll(Arrays.asList(values));
        return query(sql.replace("IN ?", "IN (" + String.join(", ", Collections.nCopies(seqNoList.size(), "?")) + ")"),
                all.toArray());
    }
}
