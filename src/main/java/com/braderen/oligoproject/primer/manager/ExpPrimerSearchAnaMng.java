/*
 * Runs the primer search over the selected sequences, stores each sequence's best pairs or its
 * error, and builds a multiplex master set from them when multiplexing is requested. execute sends
 * each sequence through design, which limits the search window to the two sides of a selected
 * mutation, and then through designPairs, which finds candidates on each side, pairs and scores
 * them, rates the top pairs and keeps the requested count. Pairs from an earlier evaluation,
 * passed in through setSeqAndOligoPropsInfoList_Eval, are then saved as results too. itsSeqInfos
 * and itsPairLists grow together, one entry per sequence at the same index, and multiplex reads
 * both after every sequence is done.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * The PCR primer search (design, or evaluation of entered primers) over the selected sequences.
 *
 * Design: every sense primer (top strand, 5'-3') and antisense primer (reverse complement) of the
 * allowed lengths whose GC and Tm lie in the limits is rated (OligoAnalysis); per start the best length is
 * kept, then the candidates of the two strands are paired by product size and Tm difference,
 * the best pairs rated (PrimerPair.calcProductProps) and the best kept with their alternates. A
 * mutation's primers flank it: the sense primer ends before it and the antisense starts after it.
 */
public class ExpPrimerSearchAnaMng extends OligoAnalysisManager {

    // pairs whose product properties are computed
    private static final int CANDIDATES = 200;

    /**
     * Read at every step: the limits for candidates and pairs, the number of pairs kept, and the
     * multiplexing flag, set name and ΔG limit.
     */
    private PrimerParameters itsParams;
    private boolean isMultiplexSet;
    /**
     * Used as the master set number only when isMultiplexSet is true; otherwise multiplex asks the
     * database for the next free number.
     */
    private int itsMasterSetNo;
    /**
     * Evaluated results that execute saves after the designed ones; empty unless set before
     * execute runs.
     */
    private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
    /**
     * When true, execute designs nothing and only saves the evaluated results.
     */
    private boolean isNo_SelSequences_To_Design;
    // per sequence of the search, its pairs best first (empty when none), for multiplexing
    private List itsSeqInfos = new ArrayList();
    /**
     * Kept in step with itsSeqInfos, because multiplex maps each chosen pair index back through
     * the same sequence position in both lists.
     */
    private List itsPairLists = new ArrayList();

    public ExpPrimerSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel, PrimerParameters primerParams,
            boolean isMultiplexSet, int masterSetNo) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        itsParams = primerParams;
        this.isMultiplexSet = isMultiplexSet;
        itsMasterSetNo = masterSetNo;
    }

    /** analysisType 2: design on the sequences given, after an evaluation whose results are set. */
    public ExpPrimerSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel, EvalPrimerParameters primerParams,
            boolean isMultiplexSet, int masterSetNo, int analysisType) {
        this(seqInfoList, searchPrgModel, rConds, tableModel, primerParams, isMultiplexSet, masterSetNo);
        // Stored for multiplex, which records it against every sequence of every set.
        itsAnalysisType = analysisType;
    }

    public void execute() {
        // An empty list skips design entirely, leaving only the evaluated results.
        List seqInfos = isNo_SelSequences_To_Design ? new ArrayList() : itsSelSeqInfoList;
        int basesDone = 0;
        try {
            // The loop stops before the next sequence once the progress model reports
            // cancellation; sequences already finished stay saved.
            for (int i = 0; i < seqInfos.size() && itsSearchPrgModel.getContinueSearch(); i++) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfos.get(i);
                List pairs = new ArrayList();
                String error = design(seqInfo, pairs);
                // Saved even when design fails, so the error and failed status replace any earlier
                // results for this sequence.
                save(seqInfo.getSeqNo(), seqInfo.getFeatureNo(), seqInfo.getTableIndex(), pairs, error);
                itsSeqInfos.add(seqInfo);
                itsPairLists.add(pairs);
                itsSearchPrgModel.incrementNumSeqsProcessed(1, seqInfo.getSeqNo());
                // Progress is counted in bases: after sequences of 500 and 800 bases the value is
                // 500, then 1300.
                basesDone += seqInfo.getSeqLength();
                itsSearchPrgModel.updateCurrentValue(basesDone);
            }
            // the evaluated pairs become the results of their sequences
            for (Object info : itsSeqAndOligoPropsInfoList_Eval) {
                SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo) info;
                // A new list is made from the evaluated pairs, so multiplex and save work on it
                // rather than on the evaluation's own list.
                List pairs = new ArrayList(props.getPrimerPairPropsList());
                int row = -1;
                // Finds the table row that shows this sequence number; the last match wins, and
                // with no match the row stays -1 and save leaves the table alone.
                for (int k = 0; k < itsTableModel.getRowCount(); k++) {
                    if (Integer.valueOf(props.getSeqNo()).equals(itsTableModel.getValueAt(k, GUIConstants.SEQNO_COLUMN_INDEX))) {
                        row = k;
                    }
                }
                save(props.getSeqNo(), props.getFeatureNo(), row, pairs, props.getAnalysisErrorMsg());
                // Lets multiplex treat evaluated sequences like designed ones, with their sequence
                // number, feature number and row.
                SelectedSeqInfo seqInfo = new SelectedSeqInfo(props.getSeqNo(), props.getSeqAccNo(), row, "", 0);
                seqInfo.setFeatureNo(props.getFeatureNo());
                itsSeqInfos.add(seqInfo);
                itsPairLists.add(pairs);
            }
            // Multiplexing is skipped after cancellation; process type 1 is set on the progress
            // model before it starts.
            if (itsSearchPrgModel.getContinueSearch() && itsParams.isMultiplexing()) {
                itsSearchPrgModel.setProcessType(1);
                multiplex();
            }
        } catch (Exception ex) {
            // An exception ends the run early, but setDone below still runs so the progress model
            // is marked finished.
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Fills pairs with the sequence's best pairs, best first; returns the error ("" when found).
     */
    String design(SelectedSeqInfo seqInfo, List pairs) {
        String bases = getSeqFromDB(seqInfo.getSeqNo());
        // the sense primer ends before senseEnd, the antisense primer starts at or after antiStart
        int senseEnd = bases.length();
        int antiStart = 0;
        if (seqInfo.getFeatureNo() != -1) {
            SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqInfo.getSeqNo(),
                    seqInfo.getFeatureNo());
            // min and max make the order of start and end irrelevant; for a feature at 101 to 105,
            // senseEnd is 100 and antiStart is 105.
            senseEnd = Math.min(feature.getStartPos(), feature.getEndPos()) - 1;
            antiStart = Math.max(feature.getStartPos(), feature.getEndPos());
            // There is no room when fewer than the minimum primer length of bases lies on either
            // side; for example, with a minimum length of 18 and a feature starting at 15,
            // senseEnd is 14.
            if (senseEnd < itsParams.getMinLength() || bases.length() - antiStart < itsParams.getMinLength()) {
                return MSGBundle.getValue("NO_FLANKING_ROOM_MSG");
            }
        }
        return designPairs(bases, senseEnd, antiStart, seqInfo.getSeqNo(), seqInfo.getFeatureNo(), pairs);
    }

    /**
     * Fills pairs with the best pairs of the sequence bases whose sense primer ends before senseEnd
     * and whose antisense primer starts at or after antiStart (0-based); returns the error.
     */
    public String designPairs(String bases, int senseEnd, int antiStart, int seqNo, int featureNo, List pairs) {
        OligoAnalysis analysis = new OligoAnalysis(itsRConds);
        // Sense candidates come from [0, senseEnd) and antisense candidates from [antiStart,
        // length); without a feature, both cover the whole sequence.
        List senses = candidates(analysis, bases, 0, senseEnd, true);
        List antis = candidates(analysis, bases, antiStart, bases.length(), false);
        if (senses.isEmpty() || antis.isEmpty()) {
            return MSGBundle.getValue("NO_PRIMER_CANDIDATE_MSG");
        }
        // pairs within the product and Tm limits, by the mean primer rating less 3 per C of Tm
        // difference past 2; the best of them get their product properties and pair rating
        List scored = new ArrayList();
        for (Object s : senses) {
            Primer sense = (Primer) s;
            for (Object a : antis) {
                Primer anti = (Primer) a;
                // startPos is 1-based and the product runs from the sense start through the
                // antisense end: a sense primer at 11 and an antisense primer at 191 of length 20
                // give 191 - 11 + 20 = 200.
                int length = anti.getstartPos() - sense.getstartPos() + anti.getLength();
                float tmDiff = Math.abs(sense.getTm() - anti.getTm());
                // The antisense primer must start after the sense primer ends, so the two never
                // overlap.
                if (anti.getstartPos() >= sense.getstartPos() + sense.getLength()
                        && length >= itsParams.getMinProductLength() && length <= itsParams.getMaxProductLength()
                        && tmDiff <= itsParams.getMaxTmDiff()) {
                    // For example, ratings 80 and 70 with a Tm difference of 4 give 75 - 3 * 2 =
                    // 69.
                    float score = (sense.getRating() + anti.getRating()) / 2 - 3 * Math.max(0, tmDiff - 2);
                    scored.add(new Object[] {sense, anti, Float.valueOf(score)});
                }
            }
        }
        // Highest score first.
        scored.sort(new Comparator() {
            public int compare(Object x, Object y) {
                return ((Float) ((Object[]) y)[2]).compareTo((Float) ((Object[]) x)[2]);
            }
        });
        // Only the top CANDIDATES scored pairs get the more expensive product analysis.
        for (Object item : scored.subList(0, Math.min(CANDIDATES, scored.size()))) {
            Primer sense = (Primer) ((Object[]) item)[0];
            Primer anti = (Primer) ((Object[]) item)[1];
            PrimerPair pair = new PrimerPair();
            pair.setSensePrimer(sense);
            pair.setAntiSensePrimer(anti);
            pair.setSeqNo(seqNo);
            pair.setFeatureNo(featureNo);
            // The substring turns the 1-based start positions into 0-based ones: a product from 11
            // to 210 is substring(10, 210).
            pair.calcProductProps(bases.substring(sense.getstartPos() - 1, anti.getstartPos() - 1 + anti.getLength()),
                    itsRConds);
            pairs.add(pair);
        }
        // Reached only when no sense/antisense combination met the product and Tm limits.
        if (pairs.isEmpty()) {
            return MSGBundle.getValue("NO_PRIMER_PAIR_MSG");
        }
        // Re-sorted by pair rating, which can order the pairs differently from the preliminary
        // score.
        pairs.sort(new Comparator() {
            public int compare(Object x, Object y) {
                return Float.compare(((PrimerPair) y).getPairRating(), ((PrimerPair) x).getPairRating());
            }
        });
        // Trims the list in place to the requested count; a larger count keeps every pair and a
        // count of zero empties the list.
        pairs.subList(Math.min(pairs.size(), itsParams.getAlternateOligoCount()), pairs.size()).clear();
        return "";
    }

    // the best primer of each start in [from, to) of the top strand
    private List candidates(OligoAnalysis analysis, String bases, int from, int to, boolean isSense) {
        // Tie-break target: the middle of the Tm limits, for example 55 for 50 to 60.
        float midTm = (itsParams.getMinTm() + itsParams.getMaxTm()) / 2;
        List best = new ArrayList();
        // Starts are 0-based here and stored 1-based; each start needs at least the minimum length
        // of bases before to.
        for (int start = from; start + itsParams.getMinLength() <= to; start++) {
            Primer kept = null;
            for (int len = itsParams.getMinLength(); len <= itsParams.getMaxLength() && start + len <= to; len++) {
                String top = bases.substring(start, start + len);
                // Stops lengthening at the first base outside ACGT, since every longer primer from
                // this start would contain it too.
                if (!top.matches("[ACGT]+")) {
                    break;
                }
                // GC percent is the count of bases left after removing A and T; for example, 9 of
                // 20 gives 45.
                float gc = 100f * top.replaceAll("[AT]", "").length() / len;
                if (gc < itsParams.getMinGC() || gc > itsParams.getMaxGC()) {
                    continue;
                }
                // An antisense candidate is analysed as the reverse complement of the top-strand
                // window, so its Tm and rating belong to that sequence.
                Oligo oligo = analysis.analyze(isSense ? top : GeneralUtility.reverseComplement(top));
                if (oligo.getTm() < itsParams.getMinTm() || oligo.getTm() > itsParams.getMaxTm()) {
                    continue;
                }
                Primer primer = new Primer(oligo);
                // Stored 1-based; designPairs subtracts 1 again when it cuts out the product.
                primer.setStartPos(start + 1);
                // The higher rating wins; on equal ratings the Tm nearer the middle wins, and on a
                // full tie the shorter primer found first stays.
                if (kept == null || primer.getRating() > kept.getRating() || primer.getRating() == kept.getRating()
                        && Math.abs(primer.getTm() - midTm) < Math.abs(kept.getTm() - midTm)) {
                    kept = primer;
                }
            }
            if (kept != null) {
                best.add(kept);
            }
        }
        return best;
    }

    // stores the pairs (or the error), the reaction conditions and the status of the sequence
    private void save(int seqNo, int featureNo, int tableIndex, List pairs, String error) {
        // Earlier results for this sequence and feature are removed first, so a repeated search
        // replaces them.
        DBModuleFactory.getExpPrimerModule().delete(seqNo, 0, featureNo);
        DBModuleFactory.getExpPrimerModule().add(pairs, -1);
        // No pairs means the failed status; otherwise the status comes from the rating of the
        // first pair, which is the best one.
        String status = pairs.isEmpty() ? IAppParameters.SEARCH_STATUS[3]
                : GeneralUtility.ratingStatus(((PrimerPair) pairs.get(0)).getPairRating());
        if (error != null && error.length() > 0) {
            DBModuleFactory.getExpPrimerModule().addSearchError(seqNo, featureNo, error);
        }
        DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
        // For a mutation, its own status and usage are updated even when no pair was found.
        if (featureNo != -1) {
            PApplication.itsSeqModule.updatePrimerSearchStatusNSNPSequence(seqNo, featureNo, status);
            DBModuleFactory.getSeqFeatureModule().addFeatureUsage(seqNo, featureNo, 1);
        }
        // a mutation's pair also marks its sequence searched (the sequence view draws it only then)
        if (featureNo == -1 || !pairs.isEmpty()) {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PRIMERSEARCHSTATUS", status);
            if (tableIndex >= 0) {
                // The cell is set through invokeLater, so the change runs on the Swing event
                // thread whichever thread calls save.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        itsTableModel.setValueAt(status, tableIndex, GUIConstants.PRIMER_COLUMN_INDEX);
                    }
                });
            }
        }
    }

    /**
     * Makes the master set as the ASPE search makes one: per sequence the sense and antisense
     * bases of its pairs go to MultiplexingOligoAlgo, each result becomes a set of one pair per
     * sequence, the sets are sorted and the first checked, then all are stored.
     */
    private void multiplex() {
        // One row per entry of itsSeqInfos, in the same order; a sequence without pairs gives
        // empty lists.
        int n = itsPairLists.size();
        List[] senses = new List[n];
        List[] antis = new List[n];
        for (int i = 0; i < n; i++) {
            senses[i] = new ArrayList();
            antis[i] = new ArrayList();
            for (Object pair : (List) itsPairLists.get(i)) {
                senses[i].add(((PrimerPair) pair).getSensePrimer().getBases());
                antis[i].add(((PrimerPair) pair).getAntiSensePrimer().getBases());
            }
        }
        // The ΔG limit is passed negated, and the progress model counts sequences.
        List results = new MultiplexingOligoAlgo(senses, antis, itsRConds, itsParams.getAlternateOligoCount(),
                -itsParams.getMultiplexDGlimit(), new DefaultProgressBarModel(0, n)).getFinalResults();
        // A set searched again keeps its master set number; a new set takes the next one from the
        // database.
        int mSetNo = isMultiplexSet ? itsMasterSetNo : DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        PPMasterSet masterSet = new PPMasterSet(mSetNo, itsParams.getPPlexSetName());
        // 7 when the pairs flank mutations, 8 for whole sequences
        masterSet.setSearchType(8);
        for (Object seqInfo : itsSeqInfos) {
            if (((SelectedSeqInfo) seqInfo).getFeatureNo() != -1) {
                masterSet.setSearchType(7);
            }
        }
        List setPairs = new ArrayList();
        // With no result, one set is made in which every sequence failed, so the master set still
        // gets a set and its sequence list.
        if (results.isEmpty()) {
            int[] none = new int[n];
            java.util.Arrays.fill(none, -1);
            results = Collections.singletonList(new MultiplexSetOligo(none, 0));
        }
        for (int s = 0; s < results.size(); s++) {
            MultiplexSetOligo result = (MultiplexSetOligo) results.get(s);
            PPMasterSet.SetInfo setInfo = masterSet.createSet();
            float rating = 0;
            int passed = 0;
            for (int i = 0; i < n; i++) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSeqInfos.get(i);
                String key = seqInfo.getSeqNo() + "_" + seqInfo.getFeatureNo();
                // For each sequence, the result holds the index of the chosen pair in that
                // sequence's list, or -1 when none was chosen.
                int index = result.getOligoIndexArr()[i];
                if (index == -1) {
                    setInfo.getSeqPrimerStatusMap().put(key, IAppParameters.SEARCH_STATUS[3]);
                    setInfo.getSeqErrorMap().put(key, "Failed in multiplexing");
                } else {
                    // The clone receives the set numbers, so the pair in itsPairLists keeps its
                    // own.
                    PrimerPair pair = (PrimerPair) ((PrimerPair) ((List) itsPairLists.get(i)).get(index)).clone();
                    pair.setMasterSetNo(mSetNo);
                    pair.setSetNo(setInfo.getSetNo());
                    setPairs.add(pair);
                    setInfo.getSeqPrimerStatusMap().put(key, GeneralUtility.ratingStatus(pair.getPairRating()));
                    rating += pair.getPairRating();
                    passed++;
                }
                setInfo.getAnalysisTypeMap().put(key, Integer.valueOf(itsAnalysisType));
                // Sequences are added to the master set only once, while the first set is built.
                if (s == 0) {
                    masterSet.getSeqList().add(Integer.valueOf(seqInfo.getSeqNo()));
                    masterSet.getSeqFeaturesList().add(Integer.valueOf(seqInfo.getFeatureNo()));
                }
            }
            // Mean rating over the sequences that got a pair, rounded to one decimal: 160.6 over 2
            // gives 803 / 10 = 80.3.
            float avg = passed == 0 ? 0 : Math.round(10 * rating / passed) / 10f;
            setInfo.setSearchStatus(passed == 0 ? IAppParameters.SEARCH_STATUS[3] : GeneralUtility.ratingStatus(avg));
            setInfo.setRating(avg);
            setInfo.setCrossDimer(result.getCrossDimer());
            setInfo.setMaxSeqPassed(passed);
        }
        // The list always has at least one set here, so the set that sorts first can be marked
        // checked.
        Collections.sort(masterSet.getSetList(), new MultiplexRowComparator());
        ((PPMasterSet.SetInfo) masterSet.getSetList().get(0)).setChecked(1);
        // The master set is stored first, then the pairs of all its sets in one call.
        DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
        DBModuleFactory.getPPlexPrimerModule().add(setPairs, 3);
    }

    /**
     * Must be called before execute for the evaluated results to be saved in that run.
     */
    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList) {
        itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList;
    }

    public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design) {
        this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
    }
}
