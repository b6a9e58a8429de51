/*
 * Runs the capture probe search behind the progress dialog. execute walks the selected sequences,
 * analyse designs the primer pairs and probes of each (or places an entered probe), save writes
 * them with their statuses, and multiplex turns all gathered results into one master set. Every
 * result, designed or handed in as evaluated, goes to itsSeqAndOligoPropsInfoList in that order,
 * and multiplex and getSeqAndOligoPropsInfoList read that list. Probe lists keep each wild probe
 * directly followed by its mutant partner, which numbering, probes(), save and multiplex all rely
 * on. The search model is marked done when execute ends, however it ends.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * The capture probe search (design, or evaluation of entered probes) over the selected sequences.
 *
 * The amplification primer pairs come first (ExpPrimerSearchAnaMng; for a mutation they flank
 * it). The probes lie between the primers of a pair, on the strands asked for, rated by OligoAnalysis; per
 * start and strand the best length is kept. For a mutation each probe covers it: a wild probe and
 * the same with the mutant bases (probe types 1 and 2), the mutation as near the middle as the
 * rating allows. A probe keeps the numbers of the pairs around it and the best of them.
 * Type 1 evaluates the entered probes (found on either strand, primers designed around them);
 * type 2 designs the sequences left after an evaluation, keeps the evaluated results and, when
 * multiplexing, makes a set of them all.
 */
public class CaptureProbeSearchAnaMng extends OligoAnalysisManager {

    // probes kept per sequence, wild and mutant probes counting one each
    private static final int PROBE_COUNT = 10;

    /**
     * The probe parameters taken from the search parameters: lengths, strands, entered probes, the
     * multiplex DG limit and the set name.
     */
    private EvalCaptureProbeParameters itsParams;
    private boolean isMultiplexing;
    /**
     * -1 makes multiplex take the next free master set number.
     */
    private int itsMasterSetNo;
    /**
     * Results of this run, in order: analysed sequences first, then the evaluated results.
     */
    private List itsSeqAndOligoPropsInfoList = new ArrayList();
    /**
     * Evaluated results handed in before execute. They are stored without analysis.
     */
    private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
    private boolean isNo_SelSequences_To_Design;
    private CaptureProbeProgressBarManager itsProgressManager;

    public CaptureProbeSearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel,
            CaptureProbeSearchParameters searchParams, boolean isMultiplexing, int masterSetNo,
            int analysisType) {
        super(seqInfoList, searchPrgModel, rConds, tableModel);
        itsParams = searchParams.getEvalCaptureProbeParameters();
        this.isMultiplexing = isMultiplexing;
        itsMasterSetNo = masterSetNo;
        itsAnalysisType = analysisType;
        itsProgressManager = new CaptureProbeProgressBarManager(searchPrgModel);
    }

    public void execute() {
        // With no sequences to design, the loop is skipped and the bar's maximum is 0.
        List seqInfos = isNo_SelSequences_To_Design ? new ArrayList() : itsSelSeqInfoList;
        itsSearchPrgModel.setMaxValue(seqInfos.size());
        try {
            for (int i = 0; i < seqInfos.size() && itsSearchPrgModel.getContinueSearch(); i++) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfos.get(i);
                SeqAndOligoPropsInfo props = analyse(seqInfo,
                        itsAnalysisType == 1 ? (String) itsParams.getProbeSeqList().get(i) : null);
                // Type 1 only evaluates: the results are gathered but nothing is stored.
                if (itsAnalysisType != 1) {
                    save(props, seqInfo.getTableIndex());
                }
                itsSeqAndOligoPropsInfoList.add(props);
                itsSearchPrgModel.incrementNumSeqsProcessed(1, seqInfo.getSeqNo());
                // Progress counts finished sequences, from 1 up to the number of sequences.
                itsSearchPrgModel.updateCurrentValue(i + 1);
            }
            // the evaluated probes become the results of their sequences
            for (Object info : itsSeqAndOligoPropsInfoList_Eval) {
                SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo) info;
                int row = -1;
                // The row is the last status-table row with the same sequence number. When none
                // matches, it stays -1 and save skips the table cell.
                for (int k = 0; k < itsTableModel.getRowCount(); k++) {
                    if (Integer.valueOf(props.getSeqNo()).equals(itsTableModel.getValueAt(k, GUIConstants.SEQNO_COLUMN_INDEX))) {
                        row = k;
                    }
                }
                save(props, row);
                itsSeqAndOligoPropsInfoList.add(props);
            }
            // A stopped search skips multiplexing.
            if (itsSearchPrgModel.getContinueSearch() && isMultiplexing) {
                itsSearchPrgModel.setProcessType(1);
                multiplex();
            }
        } catch (Exception ex) {
            // An exception ends the loops at that point. It is printed, and setDone below still
            // runs.
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * The probes and pairs of one sequence or mutation; evalProbe is the entered probe (type 1),
     * null to design them.
     */
    SeqAndOligoPropsInfo analyse(SelectedSeqInfo seqInfo, String evalProbe) {
        int seqNo = seqInfo.getSeqNo();
        String bases = getSeqFromDB(seqNo);
        // the mutation as 0-based [from, to) and its mutant bases; from -1 for none
        int from = -1;
        int to = -1;
        String mutant = "";
        if (seqInfo.getFeatureNo() != -1) {
            SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo, seqInfo.getFeatureNo());
            // Feature positions are 1-based and inclusive. to is never below start, so the span
            // has at least one base: start 101 with end 99 gives [100, 101).
            from = feature.getStartPos() - 1;
            to = Math.max(feature.getStartPos(), feature.getEndPos());
            String all = feature.getCompleteFeatureBasesStr();
            // The mutant bases follow the last slash, with dashes dropped: from A/G the mutant is
            // G, and from A/- it is empty.
            mutant = all.substring(all.lastIndexOf('/') + 1).replace("-", "");
        }
        OligoAnalysis analysis = new OligoAnalysis(itsRConds);
        // A primer designer with no sequence list, model or table, used only for designPairs.
        ExpPrimerSearchAnaMng designer = new ExpPrimerSearchAnaMng(null, null, itsRConds, null, new PrimerParameters(),
                false, -1);
        List probes = new ArrayList();
        List pairs = new ArrayList();
        String error;
        if (evalProbe != null) {
            // The entered probe is looked for on the top strand, then as its reverse complement.
            // If neither is found, isSense is false and at is -1.
            String top = evalProbe.trim().toUpperCase();
            boolean isSense = bases.indexOf(top) >= 0;
            top = isSense ? top : GeneralUtility.reverseComplement(top);
            int at = bases.indexOf(top);
            // The probe is rejected when it is not found or, for a mutation, when it does not
            // cover [from, to). A probe at 90 of length 20 covers [100, 101); one at 101 does not.
            if (at < 0 || from >= 0 && (at > from || at + top.length() < to)) {
                error = PPMSGBundle.getValue(at < 0 ? "EVAL_PROBE_NOT_FOUND_MSG" : "EVAL_PROBE_OFF_MUTATION_MSG");
                // The rejected probe is still rated as entered, as a sense probe at position 1
                // with no pairs. Having no pairs also means save stores no probe for it.
                probes.add(probe(analysis, evalProbe.trim().toUpperCase(), 0, true, from < 0 ? 0 : 1, new TreeSet()));
            } else {
                // Pairs are designed around the probe's top-strand span.
                error = designer.designPairs(bases, at, at + top.length(), seqNo, seqInfo.getFeatureNo(), pairs);
                number(pairs);
                // The mutation bounds are passed relative to the probe. Without a mutation, from
                // is -1, so off is negative and only one probe is made.
                addProbes(probes, analysis, top, at, isSense, from - at, to - at, mutant, amplifying(pairs, at, at + top.length()));
            }
        } else {
            // Without a mutation the designer is given bases.length() and 0 as the span; with one,
            // it gets the mutation's [from, to).
            error = designer.designPairs(bases, from < 0 ? bases.length() : from, from < 0 ? 0 : to, seqNo,
                    seqInfo.getFeatureNo(), pairs);
            number(pairs);
            design(probes, analysis, bases, pairs, from, to, mutant);
            // A designer error is kept in place of the no-probe message.
            if (probes.isEmpty() && error.length() == 0) {
                error = PPMSGBundle.getValue("NO_CAPTURE_PROBE_MSG");
            }
        }
        // Numbers follow list order, so wild probes get odd numbers and their mutant partners the
        // next even ones. Only the best probe, or the best pair for a mutation, is checked.
        for (int i = 0; i < probes.size(); i++) {
            CaptureProbe probe = (CaptureProbe) probes.get(i);
            probe.setSeqNo(seqNo);
            probe.setFeatureNo(seqInfo.getFeatureNo());
            probe.setProbeNo(i + 1);
            probe.setChecked(i < (from < 0 ? 1 : 2) ? 1 : 0);
        }
        CaptureProbeInfo info = new CaptureProbeInfo();
        for (Object p : probes) {
            int type = ((CaptureProbe) p).getProbeType();
            (type == 0 ? info.getProbesList() : type == 1 ? info.getWildProbesList() : info.getMutantProbesList()).add(p);
        }
        SeqAndOligoPropsInfo props = new SeqAndOligoPropsInfo();
        props.setSeqNo(seqNo);
        props.setFeatureNo(seqInfo.getFeatureNo());
        props.setSeqAccNo(seqInfo.getFormattedAccNo());
        // A sequence's info is wrapped in a one-element array, while a mutation's is stored as is;
        // probes() accepts both.
        props.setOligoPropsList(new ArrayList(Collections.singletonList(from < 0 ? new CaptureProbeInfo[] {info} : info)));
        props.setPrimerPairPropsList(pairs);
        props.setAnalysisErrorMsg(error);
        // Status is 1 when there are no probes or no pairs, otherwise 3.
        props.setAnalysisStatus(probes.isEmpty() || pairs.isEmpty() ? 1 : 3);
        props.setSelectedForAnalysis(true);
        props.setAnalysisType(itsAnalysisType);
        return props;
    }

    // the best probes between the primers of the pairs, best first
    private void design(List probes, OligoAnalysis analysis, String bases, List pairs, int from, int to, String mutant) {
        List scored = new ArrayList();
        int min = itsParams.getMinLength();
        // Every start at which the minimum length fits is tried, on each requested strand.
        for (int start = 0; start + min <= bases.length(); start++) {
            for (int strand = 0; strand < 2; strand++) {
                if (strand == 0 ? !itsParams.isOutputSenseProbe() : !itsParams.isOutputAntiSenseProbe()) {
                    continue;
                }
                List kept = null;
                // Of the lengths at one start and strand, only the best-scoring group is kept. A
                // tie keeps the shorter length, since the score must rise to replace it.
                for (int len = min; len <= itsParams.getMaxLength() && start + len <= bases.length(); len++) {
                    String top = bases.substring(start, start + len);
                    TreeSet amplified = amplifying(pairs, start, start + len);
                    // Windows are skipped if they hold anything but ACGT, if no pair amplifies
                    // them, or, for a mutation, if they do not cover [from, to).
                    if (!top.matches("[ACGT]+") || amplified.isEmpty() || from >= 0 && (start > from || start + len < to)) {
                        continue;
                    }
                    List found = new ArrayList();
                    float score = addProbes(found, analysis, top, start, strand == 0, from - start, to - start, mutant, amplified);
                    if (kept == null || score > ((Float) kept.get(0)).floatValue()) {
                        // The score goes in front of the group (one probe, or a wild and mutant
                        // pair) for the sort below.
                        found.add(0, Float.valueOf(score));
                        kept = found;
                    }
                }
                if (kept != null) {
                    scored.add(kept);
                }
            }
        }
        // Sorts with the best score first.
        scored.sort(new Comparator() {
            public int compare(Object x, Object y) {
                return ((Float) ((List) y).get(0)).compareTo((Float) ((List) x).get(0));
            }
        });
        // Groups are taken whole, best first, until ten probes are reached: ten single probes, or
        // five wild and mutant pairs.
        for (Object found : scored) {
            if (probes.size() < PROBE_COUNT) {
                probes.addAll(((List) found).subList(1, ((List) found).size()));
            }
        }
    }

    /**
     * Adds the probe of the top-strand bases at 0-based start, or for a mutation at [off, end) of
     * them its wild and mutant probes; returns the score: the rating, for a mutation the mean of
     * both less the distance of the mutation from the middle.
     */
    private float addProbes(List probes, OligoAnalysis analysis, String top, int start, boolean isSense, int off, int end,
            String mutant, TreeSet amplified) {
        // Makes type 0 when the window holds no mutation, otherwise the wild probe of type 1.
        CaptureProbe probe = probe(analysis, top, start, isSense, off < 0 ? 0 : 1, amplified);
        probes.add(probe);
        if (off < 0) {
            return probe.getRating();
        }
        // The mutant probe replaces [off, end) with the mutant bases and keeps the same start.
        CaptureProbe mutantProbe = probe(analysis, top.substring(0, off) + mutant + top.substring(end), start, isSense, 2,
                amplified);
        probes.add(mutantProbe);
        // Example: ratings 80 and 76, a window of 25 with the mutation at [10, 11): the mean 78
        // less |10 − 14| gives 74.
        return (probe.getRating() + mutantProbe.getRating()) / 2 - Math.abs(off - (top.length() - end));
    }

    private static CaptureProbe probe(OligoAnalysis analysis, String top, int start, boolean isSense, int probeType, TreeSet amplified) {
        // An antisense probe is rated on the reverse complement but keeps the 1-based start of its
        // top-strand window.
        CaptureProbe probe = new CaptureProbe(analysis.analyze(isSense ? top : GeneralUtility.reverseComplement(top)));
        probe.setStartPos(start + 1);
        probe.setType(isSense ? 0 : 1);
        probe.setProbeType(probeType);
        probe.setPrimerIndexSet(amplified);
        // The lowest amplifying pair number becomes the chosen pair, or -1 if there is none.
        probe.setSelectedPrimer(amplified.isEmpty() ? -1 : ((Integer) amplified.first()).intValue());
        return probe;
    }

    // the numbers of the pairs whose primers lie outside [start, end)
    private static TreeSet amplifying(List pairs, int start, int end) {
        TreeSet numbers = new TreeSet();
        for (Object p : pairs) {
            PrimerPair pair = (PrimerPair) p;
            // The sense primer must end at or before start, and the antisense primer must begin at
            // or after end. A sense primer at 11 of length 20 ends at 30, so probes start at 30 or
            // later.
            if (pair.getSensePrimer().getstartPos() - 1 + pair.getSensePrimer().getLength() <= start
                    && pair.getAntiSensePrimer().getstartPos() - 1 >= end) {
                numbers.add(Integer.valueOf(pair.getPrimerPairNo()));
            }
        }
        return numbers;
    }

    private static void number(List pairs) {
        // Pairs are renumbered from 1 in the designer's order and given the status of their
        // rating.
        for (int i = 0; i < pairs.size(); i++) {
            ((PrimerPair) pairs.get(i)).setPrimerPairNo(i + 1);
            ((PrimerPair) pairs.get(i)).setStatus(GeneralUtility.ratingStatus(((PrimerPair) pairs.get(i)).getPairRating()));
        }
    }

    // the probes of the results, wild and mutant alternating
    static List probes(SeqAndOligoPropsInfo props) {
        Object first = props.getOligoPropsList().get(0);
        CaptureProbeInfo info = first instanceof CaptureProbeInfo[] ? ((CaptureProbeInfo[]) first)[0] : (CaptureProbeInfo) first;
        // Example: wild w1, w2 and mutant m1, m2 give w1, m1, w2, m2, after any type 0 probes.
        List probes = new ArrayList(info.getProbesList());
        for (int i = 0; i < info.getWildProbesList().size(); i++) {
            probes.add(info.getWildProbesList().get(i));
            if (i < info.getMutantProbesList().size()) {
                probes.add(info.getMutantProbesList().get(i));
            }
        }
        return probes;
    }

    // stores the probes, their pairs (or the error), the conditions and the status of the sequence
    private void save(SeqAndOligoPropsInfo props, int tableIndex) {
        int seqNo = props.getSeqNo();
        int featureNo = props.getFeatureNo();
        // Without pairs no probes are stored, so an entered probe that was not found leaves none
        // and a failure status.
        List probes = props.getPrimerPairPropsList().isEmpty() ? new ArrayList() : probes(props);
        DBModuleFactory.getPPlexProbeModule().add(probes, -1, -1, seqNo, featureNo);
        // The old amplification pairs of the sequence or mutation are deleted before the new ones
        // are added.
        DBModuleFactory.getPPlexPrimerModule().deleteAmpPrimer(-1, seqNo, featureNo);
        DBModuleFactory.getPPlexPrimerModule().addAmpPrimers(props.getPrimerPairPropsList(), 2);
        if (props.getAnalysisErrorMsg().length() > 0) {
            DBModuleFactory.getPPlexProbeModule().addSearchError(seqNo, featureNo, props.getAnalysisErrorMsg());
        }
        DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
        // Index 3 when nothing was kept, otherwise the rating status of the first probe, which is
        // the best one.
        String status = probes.isEmpty() ? IAppParameters.SEARCH_STATUS[3]
                : GeneralUtility.ratingStatus(((CaptureProbe) probes.get(0)).getRating());
        if (featureNo != -1) {
            PApplication.itsSeqModule.updateBlastSearchStatusNSNPSequence(seqNo, featureNo, "PROBESEARCHSTATUS", status);
            // Records usage 2 for the mutation, the value the export's mutation list asks for.
            DBModuleFactory.getSeqFeatureModule().addFeatureUsage(seqNo, featureNo, 2);
        }
        // a mutation's probes also mark its sequence searched (the probe actions follow that status)
        if (featureNo == -1 || !probes.isEmpty()) {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", status);
            if (tableIndex >= 0) {
                // The status cell is set on the Swing event thread through invokeLater.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        itsTableModel.setValueAt(status, tableIndex, GUIConstants.PROBE_COLUMN_INDEX);
                    }
                });
            }
        }
    }

    /**
     * Makes the master set: per sequence its probes (wild and mutant together) go to
     * MultiplexingOligoAlgo, each result becomes a set of one probe (pair) per sequence with the
     * primer pair around it, the sets are sorted and the first checked, then all are stored.
     */
    private void multiplex() {
        int n = itsSeqAndOligoPropsInfoList.size();
        List[] senses = new List[n];
        List[] antis = new List[n];
        boolean isMutation = false;
        for (int i = 0; i < n; i++) {
            SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);
            isMutation |= props.getFeatureNo() != -1;
            int step = props.getFeatureNo() == -1 ? 1 : 2;
            List probes = props.getPrimerPairPropsList().isEmpty() ? new ArrayList() : probes(props);
            senses[i] = new ArrayList();
            antis[i] = new ArrayList();
            // Each candidate goes to the algorithm as its bases, with a mutation's mutant bases as
            // the partner and null for sequences. Four mutation probes give w1, w2 with partners
            // m1, m2.
            for (int k = 0; k + step <= probes.size(); k += step) {
                senses[i].add(((CaptureProbe) probes.get(k)).getBases());
                antis[i].add(step == 1 ? null : ((CaptureProbe) probes.get(k + 1)).getBases());
            }
        }
        // The DG limit is passed negated. The algorithm's progress counts as phase 2 of the bar.
        List results = new MultiplexingOligoAlgo(senses, antis, itsRConds, PROBE_COUNT, -itsParams.getMultiplexDGlimit(),
                itsProgressManager.getDefaultProgressModel(n, 2)).getFinalResults();
        int mSetNo = itsMasterSetNo != -1 ? itsMasterSetNo : DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        PPMasterSet masterSet = new PPMasterSet(mSetNo, itsParams.getMultiplexSetName());
        // Search type 4 when any mutation was searched, otherwise 6. The pairs are stored with
        // this same type.
        masterSet.setSearchType(isMutation ? 4 : 6);
        // With no result, one set is made in which every index is -1, so every sequence fails.
        if (results.isEmpty()) {
            int[] none = new int[n];
            Arrays.fill(none, -1);
            results = Collections.singletonList(new MultiplexSetOligo(none, 0));
        }
        List sets = new ArrayList();
        for (int s = 0; s < results.size(); s++) {
            MultiplexSetOligo result = (MultiplexSetOligo) results.get(s);
            PPMasterSet.SetInfo setInfo = masterSet.createSet();
            List setProbes = new ArrayList();
            List setPairs = new ArrayList();
            float rating = 0;
            int passed = 0;
            for (int i = 0; i < n; i++) {
                SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);
                String key = props.getSeqNo() + "_" + props.getFeatureNo();
                int step = props.getFeatureNo() == -1 ? 1 : 2;
                int index = result.getOligoIndexArr()[i];
                if (index == -1) {
                    setInfo.getSeqPrimerStatusMap().put(key, IAppParameters.SEARCH_STATUS[3]);
                    setInfo.getSeqErrorMap().put(key, "Failed in multiplexing");
                } else {
                    // Index i of the result picks candidate i: index 1 with step 2 takes probes 2
                    // and 3, the second wild and mutant pair.
                    List chosen = probes(props).subList(index * step, index * step + step);
                    CaptureProbe probe = (CaptureProbe) chosen.get(0);
                    for (Object p : props.getPrimerPairPropsList()) {
                        if (((PrimerPair) p).getPrimerPairNo() == probe.getSelectedPrimer()) {
                            // The pair the probe chose is copied, so the set and master set
                            // numbers go on the copy only.
                            PrimerPair pair = (PrimerPair) ((PrimerPair) p).clone();
                            pair.setMasterSetNo(mSetNo);
                            pair.setSetNo(setInfo.getSetNo());
                            setPairs.add(pair);
                        }
                    }
                    setProbes.addAll(chosen);
                    setInfo.getSeqPrimerStatusMap().put(key, GeneralUtility.ratingStatus(probe.getRating()));
                    rating += probe.getRating();
                    passed++;
                }
                setInfo.getAnalysisTypeMap().put(key, Integer.valueOf(itsAnalysisType));
                // The first set fills the master set's sequence and feature lists once.
                if (s == 0) {
                    masterSet.getSeqList().add(Integer.valueOf(props.getSeqNo()));
                    masterSet.getSeqFeaturesList().add(Integer.valueOf(props.getFeatureNo()));
                }
            }
            // The mean rating is rounded to one decimal: 223 over 3 gives 74.3. It is 0 when no
            // sequence passed.
            float avg = passed == 0 ? 0 : Math.round(10 * rating / passed) / 10f;
            setInfo.setSearchStatus(passed == 0 ? IAppParameters.SEARCH_STATUS[3] : GeneralUtility.ratingStatus(avg));
            setInfo.setRating(avg);
            setInfo.setCrossDimer(result.getCrossDimer());
            setInfo.setMaxSeqPassed(passed);
            sets.add(new Object[] {setInfo, setProbes, setPairs});
        }
        // After sorting with MultiplexRowComparator the first set is checked. The local list sets
        // keeps the creation order for storing.
        Collections.sort(masterSet.getSetList(), new MultiplexRowComparator());
        ((PPMasterSet.SetInfo) masterSet.getSetList().get(0)).setChecked(1);
        DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
        // a master set holds each amplification pair once, whichever of its sets chose it (the
        // pair is read by master set, sequence, mutation and number)
        Set storedPairs = new HashSet();
        for (Object set : sets) {
            int setNo = ((PPMasterSet.SetInfo) ((Object[]) set)[0]).getSetNo();
            // The same probe objects can be chosen by several sets. Each set's probes are
            // therefore stored right after they are stamped, before the next set stamps them
            // again.
            for (Object p : (List) ((Object[]) set)[1]) {
                ((CaptureProbe) p).setMasterSetNo(mSetNo);
                ((CaptureProbe) p).setSetNo(setNo);
                ((CaptureProbe) p).setChecked(1);
            }
            DBModuleFactory.getPPlexProbeModule().add((List) ((Object[]) set)[1]);
            List pairs = new ArrayList();
            for (Object p : (List) ((Object[]) set)[2]) {
                PrimerPair pair = (PrimerPair) p;
                if (storedPairs.add(pair.getSeqNo() + "_" + pair.getFeatureNo() + "_" + pair.getPrimerPairNo())) {
                    pairs.add(pair);
                }
            }
            DBModuleFactory.getPPlexPrimerModule().addAmpPrimers(pairs, masterSet.getSearchType());
        }
    }

    /**
     * Results gathered by the last execute. For type 1 this is the only output, since nothing is
     * stored.
     */
    public List getSeqAndOligoPropsInfoList() {
        return itsSeqAndOligoPropsInfoList;
    }

    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList) {
        itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList;
    }

    public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design) {
        this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
    }
}
