/*
 * Stores and queries the tag given to each oligo of a multiplexed set in the FLEXTAGRESULTS table,
 * through the update and query helpers of AbstractOligoModule. Rows are keyed by master set, set,
 * sequence, feature, oligo, kind and type. The delete and existence methods work on coarser keys,
 * such as a whole master set or one feature of a sequence.
 */
package com.braderen.oligoproject.tags.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** FlexTags assigned to the probes and ASPE primers. */
public class FlexTagModule extends AbstractOligoModule {

    // the tag columns of the set export, after the probe or ASPE columns
    public HashMap getColNamesMap(int mapType) {
        // A LinkedHashMap keeps the two columns in export order; keys are the header texts and
        // values the qualified columns, and mapType does not change them.
        HashMap map = new LinkedHashMap();
        map.put("Tag Name", "FLEXTAGRESULTS.TAGID");
        map.put("Tag Sequence", "FLEXTAGRESULTS.TAGSEQ");
        return map;
    }

    public void addForSetWithSNP(int masterSetNo, int setNo, int seqNo, int oligoNo, int featureNo, int oligoKind, int oligoType, String tagId, String tagSeq, boolean isBestTag) {
        // The INSERT names no columns, so the values are bound in the table's column order, which
        // puts featureNo before oligoNo, unlike the parameter list; isBestTag fills the BESTTAG
        // column that the getters sort on.
        update("INSERT INTO FLEXTAGRESULTS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", masterSetNo, setNo, seqNo,
                featureNo, oligoNo, oligoKind, oligoType, tagId, tagSeq, isBestTag);
    }

    // a tag on the oligo of the sequence; oligo -1 asks for any oligo of it
    public boolean isTAGAdded(int seqNo, int oligoNo) {
        // oligoNo is bound twice, once for each placeholder; for example (7, -1) counts every tag
        // row of sequence 7, and (7, 2) counts only those of oligo 2.
        return queryInt("SELECT COUNT(*) FROM FLEXTAGRESULTS WHERE SEQNO = ? AND (OLIGONO = ? OR ? = -1)", 0, seqNo,
                oligoNo, oligoNo) > 0;
    }

    public boolean isTAGAddedWithSet(int masterSetNo) {
        return queryInt("SELECT COUNT(*) FROM FLEXTAGRESULTS WHERE MSETNO = ?", 0, masterSetNo) > 0;
    }

    public boolean isTAGAddedWithFeatureNo(int masterSetNo, int seqNo, int featureNo) {
        return queryInt("SELECT COUNT(*) FROM FLEXTAGRESULTS WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", 0,
                masterSetNo, seqNo, featureNo) > 0;
    }

    public void deleteSet(int masterSetNo) {
        update("DELETE FROM FLEXTAGRESULTS WHERE MSETNO = ?", masterSetNo);
    }

    public void deleteWithSNP(int masterSetNo, int seqNo, int featureNo) {
        update("DELETE FROM FLEXTAGRESULTS WHERE MSETNO = ? AND SEQNO = ? AND FEATURENO = ?", masterSetNo, seqNo,
                featureNo);
    }

    public String getTAGString(int masterSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int oligoKind, int oligoType) {
        // ORDER BY BESTTAG DESC puts a best-tag row ahead of the others for the same oligo; the
        // null check below turns a missing result into "".
        String tagId = queryString("SELECT TAGID FROM FLEXTAGRESULTS WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? "
                + "AND FEATURENO = ? AND OLIGONO = ? AND OLIGOKIND = ? AND OLIGOTYPE = ? ORDER BY BESTTAG DESC", "",
                masterSetNo, setNo, seqNo, featureNo, oligoNo, oligoKind, oligoType);
        return tagId == null ? "" : tagId;
    }

    // the tag bases of an oligo of a set (kind 1 probe, 2 ASPE primer), "" when it has no tag
    public String getTAGSeq(int masterSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int oligoKind) {
        String tagSeq = queryString("SELECT TAGSEQ FROM FLEXTAGRESULTS WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? "
                + "AND FEATURENO = ? AND OLIGONO = ? AND OLIGOKIND = ? ORDER BY BESTTAG DESC", "",
                masterSetNo, setNo, seqNo, featureNo, oligoNo, oligoKind);
        return tagSeq == null ? "" : tagSeq;
    }
}
