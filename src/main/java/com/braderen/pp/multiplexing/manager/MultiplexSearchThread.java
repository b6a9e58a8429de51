/*
 * Runs a background multiplex check that loads the selected sequences, takes one primer pair per
 * sequence and reports primer pairs likely to form cross dimers. The sense and antisense bases of
 * each sequence's pair are laid out in one array. Every pair of entries in that array is scored
 * with a duplex analysis under the application's reaction conditions. Any comparison with a
 * negative score is added as a row to the result dialog. The progress model is marked done when
 * the work ends, whether it succeeds or fails.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MultiplexSearchThread
    extends Thread
{
    /**
     * The search type chooses two things: which sequence list is loaded, and whether primers come
     * from capture probes or from the stored primer pair list.
     */
    private final int searchType;
    private final int masterSetNo;
    private final int setNo;
    private final MultiplexResultDlg resultDlg;
    private final ProgressBarModel progressModel;
    private final MultiplexManager manager;
    
    MultiplexSearchThread(final MultiplexManager manager, final int searchType, final int masterSetNo, final int setNo, final MultiplexResultDlg resultDlg, final ProgressBarModel progressModel) {
        this.manager = manager;
        this.searchType = searchType;
        this.masterSetNo = masterSetNo;
        this.setNo = setNo;
        this.resultDlg = resultDlg;
        this.progressModel = progressModel;
    }
    
    public void run() {
        try {
            final List list = new ArrayList();
            Object seqInfoList;
            // Types 1, 2, 3, 4 and 7 load the master set's sequences with their mutation info.
            // Every other type loads the list without it.
            if (this.searchType != 3 && this.searchType != 4 && this.searchType != 7 && this.searchType != 1 && this.searchType != 2) {
                seqInfoList = ((PPTopFrame)this.manager.itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
            }
            else {
                seqInfoList = ((PPTopFrame)this.manager.itsTopFrame).getSetSeqInfo_WithMutantionInfo_Used(this.masterSetNo);
            }
            final Iterator<SelectedSeqInfo> iterator = ((List<SelectedSeqInfo>)seqInfoList).iterator();
            final String[] accNos = new String[((List<SelectedSeqInfo>)seqInfoList).size()];
            // sense and antisense bases of each sequence's primer pair, stored alternately
            final String[] primerBases = new String[((List<SelectedSeqInfo>)seqInfoList).size() * 2];
            final PrimerPair[] primerPairs = new PrimerPair[((List<SelectedSeqInfo>)seqInfoList).size()];
            final int[] primerIndices = new int[primerPairs.length];
            // baseIndex moves by two for each sequence, once inside the branch and once at the end
            // of the loop. So sequence n fills slots 2n and 2n+1.
            int baseIndex = 0;
            int seqIndex = 0;
            while (iterator.hasNext()) {
                final SelectedSeqInfo selectedSeqInfo = iterator.next();
                accNos[seqIndex] = selectedSeqInfo.getFormattedAccNo();
                // Types 3 to 6 use the primer chosen by the first capture probe of the sequence
                // whose selected primer is not -1. All other types use the first primer pair
                // stored for the sequence.
                if (this.searchType == 3 || this.searchType == 4 || this.searchType == 5 || this.searchType == 6) {
                    int selectedPrimer = -1;
                    final List probesList = DBModuleFactory.getPPlexProbeModule().getProbesList(this.masterSetNo, this.setNo, selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
                    for (int i = 0; i < probesList.size(); ++i) {
                        selectedPrimer = ((CaptureProbe)probesList.get(i)).getSelectedPrimer();
                        if (selectedPrimer != -1) {
                            primerPairs[seqIndex] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(this.masterSetNo, selectedSeqInfo.getSeqNo(), selectedPrimer, selectedSeqInfo.getFeatureNo());
                            primerBases[baseIndex] = primerPairs[seqIndex].getSensePrimer().getBases();
                            ++baseIndex;
                            primerBases[baseIndex] = primerPairs[seqIndex].getAntiSensePrimer().getBases();
                            break;
                        }
                    }
                    // If there are no probes, or no probe has a selected primer, selectedPrimer is
                    // still -1. Both slots then get empty strings so later sequences keep their
                    // slot positions, and the primerPairs entry stays null.
                    if (selectedPrimer == -1) {
                        primerBases[baseIndex] = "";
                        ++baseIndex;
                        primerBases[baseIndex] = "";
                    }
                }
                else {
                    final List primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(this.masterSetNo, this.setNo, selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
                    // An empty primer pair list is handled like a missing probe selection: two
                    // empty strings and a null primerPairs entry.
                    if (primerPairList.size() != 0) {
                        primerPairs[seqIndex] = (PrimerPair)primerPairList.get(0);
                        primerBases[baseIndex] = primerPairs[seqIndex].getSensePrimer().getBases();
                        ++baseIndex;
                        primerBases[baseIndex] = primerPairs[seqIndex].getAntiSensePrimer().getBases();
                    }
                    else {
                        primerBases[baseIndex] = "";
                        ++baseIndex;
                        primerBases[baseIndex] = "";
                    }
                }
                ++seqIndex;
                ++baseIndex;
            }
            final ReactionConditions reactionConditions = this.manager.itsTopFrame.getApp().getReactionConditions();
            final DuplexAnalysis analyzer = new DuplexAnalysis(reactionConditions);
            // compare every pair of primers and report those with a negative score
            for (int j = 0; j <= primerBases.length; ++j) {
                for (int k = j + 1; k < primerBases.length; ++k) {
                    final String[] comparedBases = { primerBases[j], primerBases[k] };
                    // The score starts at zero, so a comparison whose analysis throws is only
                    // logged. It adds no row, because only scores below zero are reported.
                    float score = 0.0f;
                    try {
                        score = analyzer.crossDimerDg(0, 1, comparedBases, 0, comparedBases[0].length(), 0, comparedBases[1].length(), true);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    boolean firstIsSense = false;
                    boolean secondIsSense = false;
                    // Even slots hold sense primers and odd slots hold antisense primers. Dividing
                    // by two gives the sequence, so slot 5 is the antisense primer of sequence 2.
                    if (j % 2 == 0) {
                        firstIsSense = true;
                    }
                    if (k % 2 == 0) {
                        secondIsSense = true;
                    }
                    if (score < 0.0) {
                        this.resultDlg.addRow(accNos[j / 2], accNos[k / 2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), primerBases[j], primerBases[k], firstIsSense, secondIsSense, score, analyzer.getBondString());
                    }
                }
            }
        }
        catch (Exception e) {
            e.getLocalizedMessage();
            // The progress model is set done on both the failure path and the normal path, so the
            // progress display always finishes.
            this.progressModel.setDone();
            e.printStackTrace();
            return;
        }
        this.progressModel.setDone();
    }
}
