/*
 * Builds pairs of allele-specific primers for one sequence and one SNP and ranks them, or checks a
 * single primer the user entered. The caller constructs it, sets the offset, the evaluation flag
 * and the entered bases, then calls search. search fills the sense and antisense set lists or an
 * error message and moves the progress model to its maximum. getProbesList, getErrorMsg and
 * isMutantProbeEvalPossible then read the outcome. The lists are never cleared, so a second search
 * appends its sets to those of the first.
 */
package com.braderen.pp.aspe.analysis;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Designs (or evaluates) the ASPE primers of one sequence, whose 3' base sits on the SNP: a sense
 * primer is the sequence ending at the SNP, an antisense primer the reverse complement of the
 * sequence starting at it. Each set holds the wild primer (oligo type 1) and the mutant primer
 * (type 2, the mutant allele at the 3' end). SNP positions are 1-based within the sequence given;
 * primer positions are 1-based in the whole sequence (an antisense primer's is that of its 5' end).
 */
public class ASPEAnalysis {

    private String itsSeq;
    private Mutation itsSnp;
    private ProgressBarModel itsProgressModel;
    private ASPESearchParameters itsParams;
    private OligoAnalysis itsOligoAnalysis;
    private SelectedSeqInfo itsSeqInfo;
    private int itsOffset;
    private boolean isEvalAnalysis;
    private String itsEvalASPEBases = "";
    private boolean isMutantProbeEvalPossible;
    // sets of [wild, mutant] primers, best first
    private List itsSenseSetList = new ArrayList();
    private List itsAntiSenseSetList = new ArrayList();
    private String itsErrorMsg = "";

    public ASPEAnalysis(String seq, Mutation snp, ProgressBarModel progressModel,
            ASPESearchParameters searchParams, ReactionConditions rConds, SelectedSeqInfo seqInfo,
            AvoidRegions avoidRegions) {
        // Uppercasing here lets the [ACGT] check in addSet and the indexOf in evaluate accept
        // lowercase input.
        itsSeq = seq.toUpperCase();
        itsSnp = snp;
        itsProgressModel = progressModel;
        itsParams = searchParams;
        itsOligoAnalysis = new OligoAnalysis(rConds);
        itsSeqInfo = seqInfo;
    }

    /** Where the sequence given starts in the whole sequence (0 when it is the whole sequence). */
    public void setOrgSeq_Modified_SubStringOffset(int offset) {
        itsOffset = offset;
    }

    public void search() {
        // A SNP location of Integer.MAX_VALUE is treated as no SNP: neither design nor evaluation
        // runs, but the progress bar still reaches its end.
        if (itsSnp.getSNPLocation() == Integer.MAX_VALUE) {
            itsErrorMsg = MSGBundle.getValue("ASPE_NO_SNP_ERR_MSG");
        } else if (isEvalAnalysis) {
            evaluate();
        } else {
            design();
        }
        itsProgressModel.updateCurrentValue(itsProgressModel.getMaximum());
    }

    // every length on the strands asked for
    private void design() {
        int snpIndex = itsSnp.getStartPos() - 1;
        for (int length = itsParams.getMinLength(); length <= itsParams.getMaxLength(); length++) {
            // A sense primer of length L spans snpIndex-L+1 to snpIndex; for example startPos 4
            // (index 3) with L=3 gives indexes 1 to 3, while L=5 would start at -1 and is skipped.
            if (itsParams.isOutputSenseProbe() && snpIndex - length + 1 >= 0) {
                addSet(snpIndex - length + 1, snpIndex + 1, true);
            }
            // An antisense primer spans snpIndex to snpIndex+L-1 on the top strand; with 10 bases
            // and index 3, L=7 fits (end 10) and L=8 does not.
            if (itsParams.isOutputAntiSenseProbe() && snpIndex + length <= itsSeq.length()) {
                addSet(snpIndex, snpIndex + length, false);
            }
        }
        Comparator bestFirst = new Comparator() {
            public int compare(Object s1, Object s2) {
                // The arguments are swapped so that higher average ratings come first;
                // Collections.sort is stable, so equal ratings keep the loop's shorter-first
                // order.
                return Float.compare(setRating((List) s2), setRating((List) s1));
            }
        };
        Collections.sort(itsSenseSetList, bestFirst);
        Collections.sort(itsAntiSenseSetList, bestFirst);
        // The error is set only when neither strand gave a set, so one empty strand on its own is
        // not reported.
        if (itsSenseSetList.isEmpty() && itsAntiSenseSetList.isEmpty()) {
            itsErrorMsg = MSGBundle.getValue("ASPE_NO_PRIMER_ERR_MSG");
        }
    }

    // the entered primer (given as on the sequence) must end on the SNP
    private void evaluate() {
        int snpIndex = itsSnp.getStartPos() - 1;
        String bases = itsEvalASPEBases.toUpperCase();
        // Only the first occurrence of the entered bases is tried, and the strand comes from the
        // sense-output flag, not from where the bases were found.
        int start = itsSeq.indexOf(bases);
        boolean isSense = itsParams.isOutputSenseProbe();
        // For example, in AACGTT with SNP startPos 3 (index 2), sense AAC passes (0+3-1=2) and
        // antisense CGT passes (start 2).
        isMutantProbeEvalPossible = start != -1 && (isSense ? start + bases.length() - 1 : start) == snpIndex;
        if (isMutantProbeEvalPossible) {
            addSet(start, start + bases.length(), isSense);
        } else {
            itsErrorMsg = MSGBundle.getValue("ASPE_NOT_ON_SNP_ERR_MSG");
        }
    }

    /**
     * Adds the wild and mutant primers made from the top-strand bases from..to (0-based, end
     * excluded) that end (sense) or start (antisense) on the SNP; bases other than A, C, G, T leave
     * no set.
     */
    private void addSet(int from, int to, boolean isSense) {
        String wildTop = itsSeq.substring(from, to);
        String mutant = mutantAllele();
        if (!wildTop.matches("[ACGT]+") || !mutant.matches("[ACGT]")) {
            return;
        }
        // The SNP base is replaced by the mutant: the last base of a sense primer, or the first
        // top-strand base of an antisense one, which reverse complementing turns into the 3' end.
        String mutantTop = isSense ? wildTop.substring(0, wildTop.length() - 1) + mutant
                : mutant + wildTop.substring(1);
        // For example, with offset 100, from 3 and to 8, a sense primer starts at 104 and an
        // antisense one at 108, its last top-strand base.
        int startPos = itsOffset + (isSense ? from + 1 : to);
        List set = new ArrayList();
        set.add(primer(isSense ? wildTop : GeneralUtility.reverseComplement(wildTop), isSense, 1, startPos));
        set.add(primer(isSense ? mutantTop : GeneralUtility.reverseComplement(mutantTop), isSense, 2, startPos));
        (isSense ? itsSenseSetList : itsAntiSenseSetList).add(set);
    }

    // the first mutant of the feature bases "WILD/MUTANT..."
    private String mutantAllele() {
        String[] alleles = String.valueOf(itsSnp.getFeatureBases()).split("/");
        // For example "c/t" and "C/T/G" both give "T"; without a "/" the result is "", which fails
        // the one-base check in addSet, so no set is made.
        return alleles.length > 1 ? alleles[1].trim().toUpperCase() : "";
    }

    private ASPEPrimer primer(String bases, boolean isSense, int oligoType, int startPos) {
        ASPEPrimer primer = new ASPEPrimer(itsOligoAnalysis.analyze(bases));
        primer.setOligoType(oligoType);
        primer.setSenseType(isSense ? 0 : 1);
        primer.setStartPos(startPos);
        primer.setSeqNo(itsSeqInfo.getSeqNo());
        primer.setFeatureNo(itsSnp.getFeatureNo());
        return primer;
    }

    private static float setRating(List set) {
        // A pair is ranked by the mean of its wild and mutant ratings, so a weak mutant primer
        // pulls down a strong wild one.
        return (((ASPEPrimer) set.get(0)).getRating() + ((ASPEPrimer) set.get(1)).getRating()) / 2;
    }

    public void setIsEvalAnalysis(boolean isEvalAnalysis) {
        this.isEvalAnalysis = isEvalAnalysis;
    }

    public boolean isEvalAnalysis() {
        return isEvalAnalysis;
    }

    public void setEvalASPEBases(String evalASPEBases) {
        itsEvalASPEBases = evalASPEBases;
    }

    public String getEvalASPEBases() {
        return itsEvalASPEBases;
    }

    /** Adds the sense sets to the first list and the antisense sets to the second. */
    public void getProbesList(List senseSetList, List antiSenseSetList) {
        // Appends to the caller's lists without clearing them; each element is a two-item list
        // with the wild primer first.
        senseSetList.addAll(itsSenseSetList);
        antiSenseSetList.addAll(itsAntiSenseSetList);
    }

    public int getNumErrorMsg() {
        // 0 or 1, since the analysis keeps a single message.
        return itsErrorMsg.length() > 0 ? 1 : 0;
    }

    /** Blank when the search succeeded. */
    public String getErrorMsg() {
        return itsErrorMsg;
    }

    public Mutation getSnp() {
        return itsSnp;
    }

    /** True when the evaluated primer ends on the SNP, so its mutant primer could be made. */
    public boolean isMutantProbeEvalPossible() {
        return isMutantProbeEvalPossible;
    }
}
