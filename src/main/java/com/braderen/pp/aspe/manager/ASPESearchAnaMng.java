package com.braderen.pp.aspe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.pp.aspe.analysis.ASPEAnalysis;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeProgressBarManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * This Class handles the Management of ASPE search
 */
public class ASPESearchAnaMng  extends OligoAnalysisManager { 
    // ASPE search parameters
    private ASPESearchParameters itsASPESearchParameters;
    //Get the Primer result for a mutation.
    private List itsAllSeqResultList ;
    /**
     * One error message per result index, sized together with itsAllSeqResultList.
     */
    private String[] itsErrorMessages ;
    private PPMasterSet itsPPMasterSet ;
    /**
     * -1 means no master set was given. This selects search type 2 and skips loading primer pairs.
     */
    private int itsMasterSetNo = -1;
    private int itsPrimerSetNo = -1;
    // indicates multiplexing or not
    private boolean isMultiplex = false;

    // Primer pairs of the selected sequence features (one entry per feature, null if none)
    private List itsPrimerPairList ;
    /**
     * This collects the cloned primer pairs of the created sets, which are saved after
     * multiplexing.
     */
    private List itsPrimerPairNewList = new ArrayList();
    CaptureProbeProgressBarManager itsProgressManager ;
    
    // List of SeqAndOligoPropsInfo class objects holding data for oligos
    // to be analyzed
    private List itsSeqAndOligoPropsInfoList = new ArrayList();
    private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
    private boolean isNo_SelSequences_To_Design = false;
    
    // sub string offset (to update mutation positions)
    protected int itsOrgSeq_Modified_SubStringOffset = 0; 
    
    /**
     * Holds the cross dimer of the multiplexing result currently being turned into a set.
     */
    private float itsCrossDimer = 0.0f;
    
    /**
     * Executes oligo analysis as per analysis type.
     */
    public void execute() {
        // Type 1 runs the manual evaluation. Type 2 and every other value, including the 0 set by
        // the short constructor, run the design search.
        switch (itsAnalysisType) {
            case 1 :        
                manualASPESearch();
                break;
            case 2 :            
                aspeSearch();
                break;
            default:
                aspeSearch();
                break;                
        }
    }

	/**
	 * 
	 * @param seqInfoList
	 * @param searchPrgModel
	 * @param rConds
	 * @param tableModel
	 * @param searchParams
	 * @param masterSetNo of primer pairs to use (for singleplex)
	 * @param primerSetNo the set no of the above primer pairs 
	 *                    (unique within a master set)
	 * @param isMultiplexing (flag to indicate multiplexing/singleplex)
	 */
	public ASPESearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
                            ReactionConditions rConds,
                            TableModel tableModel, ASPESearchParameters searchParams ,
                            int masterSetNo, int primerSetNo,
                            boolean isMultiplexing){
	    // Passing 0 as searchType makes execute() run aspeSearch() through its default branch.
	    this(seqInfoList, searchPrgModel, rConds, tableModel,searchParams,masterSetNo,primerSetNo,isMultiplexing,0);
	}

    /**
	 * 
	 * @param seqInfoList
	 * @param searchPrgModel
	 * @param rConds
	 * @param tableModel
	 * @param searchParams
	 * @param masterSetNo of primer pairs to use (for singleplex)
	 * @param primerSetNo the set no of the above primer pairs 
	 *                    (unique within a master set)
	 * @param isMultiplexing (flag to indicate multiplexing/singleplex)
	 * @param searchType analysis type
	 */
	public ASPESearchAnaMng(List seqInfoList, SearchProgressModel searchPrgModel,
	                        ReactionConditions rConds,
	                        TableModel tableModel, ASPESearchParameters searchParams,
	                        int masterSetNo, int primerSetNo,
	                        boolean isMultiplexing,int searchType){
	    super(seqInfoList, searchPrgModel, rConds,  tableModel);
	    itsASPESearchParameters = searchParams;
	    itsMasterSetNo = masterSetNo; // for singleplex
	    itsPrimerSetNo = primerSetNo; // for singleplex
	    itsProgressManager = new CaptureProbeProgressBarManager(searchPrgModel);
	    //50% for doing separate analysis of selected sequences
	    //50% for Multiplexing
	    itsProgressManager.setWeight(0.5f, 0.0f,0.5f); 
	    this.isMultiplex = isMultiplexing;
	    this.itsAnalysisType = searchType; 
	}
	/**
	 * First calls the oligo analysis over all selected sequences, 
	 * and then Multiplexing is performed if it is selected.
	 */
	public void aspeSearch() {
		// In case of multiplex, this no will be used; else, a new set no
	    int multiplexSetNo = isMultiplex ? itsMasterSetNo : DBModuleFactory.
	                                        getPPlexMultiplexModule().getNextMasterSetNo();
	    //Initialize the Master Set.
	    initializeResultObjects(multiplexSetNo,itsASPESearchParameters.getPPlexSetName()); 
	    // One slot per selected sequence. Slots for sequences not reached before a cancel stay
	    // null.
	    String [] failedAccNoArr = new String[itsSelSeqInfoList.size()];
	    int failedAccNoArrIndex = -1;
		
		try {
			// this is added so that panel display will not miss the 
			// status of first sequence.
			Thread.sleep(200);
			// A cancel stops the loop only between sequences. A running analysis is checked after
			// its search() returns.
			for (Iterator seqI = itsSelSeqInfoList.iterator();seqI.hasNext()
			        && itsSearchPrgModel.getContinueSearch();) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqI.next();
			    //Set the SelectedSeqInfo needed in other classes
			    setSelectedSeqInfo(seqInfo); 
				failedAccNoArrIndex++;
				failedAccNoArr[failedAccNoArrIndex] = seqInfo.getFormattedAccNo();
				
				int featureNo = 0;
				Mutation snp = new Mutation();
				featureNo = seqInfo.getFeatureNo();
                String orgSeq   = "";
                SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().
                    getFeatureObject(seqInfo.getSeqNo(), featureNo);                       
                snp = new Mutation(seqFeature);
                // Integer.MAX_VALUE marks a feature without a SNP location. The whole sequence is
                // then used instead of a subsequence.
                if (snp.getSNPLocation() != Integer.MAX_VALUE) {                		
            		seqInfo.setSnpStatus("Selected");
            		orgSeq = getSeqFromDB(seqInfo.getSeqNo(), snp);
            		// use snp relative positions in the subsequence
            		snp = this.updateMutationPositionsRelatively(snp);            		
            	} else 
                    orgSeq = getSeqFromDB(seqInfo.getSeqNo());
                List nCBlastDBList = new ArrayList();
            	AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0, nCBlastDBList);
                
                // need sequence length also for progressbar
                int seqLength = seqInfo.getSeqLength();
                 
                ASPEAnalysis analysis = 
                    new ASPEAnalysis(orgSeq,snp,
                            itsProgressManager.getDefaultProgressModel(seqLength, 0),
                            itsASPESearchParameters,
                            itsRConds,seqInfo,avoidRegions);                    
                // For updating snp mutation start position with
                // Relative start Position
                analysis.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);                
               	analysis.search();        
               	
               	// do not allow if cancel issued.
               	if (!itsSearchPrgModel.getContinueSearch()) {
                    // Cancelling returns before prepareDataList, the multiplexing step and
                    // setDone.
                    return;
               	}
           	            
               	// updating seqAndOligoPropsInfoList
               	updateSeqAndOligoPropsInfoList(analysis, seqInfo.getSeqNo(), 
               	        seqInfo.getFormattedAccNo());
               	// Progress for type 2 is counted here. updateSeqAndOligoPropsInfoList counts it
               	// only for type 1.
               	itsSearchPrgModel.incrementNumSeqsProcessed(1, seqInfo.getSeqNo());
               	analysis = null;
			}		
            // help gc
			System.gc();
			
            // Here Added for setting up the List for Multiplexing
            prepareDataList();
			
		} catch (Exception e) {
            e.printStackTrace();
        }		
		
		// Multiplexing
		if (itsSearchPrgModel.getContinueSearch() && itsASPESearchParameters.isMultiplexing()) {	    
		    // Incase of Multiplex, Update to SearchProgressBar.
            itsSearchPrgModel.setAccNoArr(failedAccNoArr);
		    itsSearchPrgModel.setProcessType(1);
		    int failedCnt = prepareDataForMultiplexing();
		    
		    MultiplexRowComparator multiplexCmp = new MultiplexRowComparator();
		    // Sorting happens before checking, so the set marked checked is the first one in
		    // comparator order. prepareDataForMultiplexing always creates at least one set.
		    Collections.sort(itsPPMasterSet.getSetList(),multiplexCmp);		    
		    // Checking First Row
			 ((PPMasterSet.SetInfo)itsPPMasterSet.
			     getSetList().get(0)).setChecked(1);	    
		     
		    itsSearchPrgModel.setNumErrorMsgs(failedCnt);
		    // The master set and the cloned primer pairs are written to the database only in this
		    // design path. The manual path does not write them.
		    DBModuleFactory.getPPlexMultiplexModule().
		                    addMasterSetInfo(itsPPMasterSet);		    
		    DBModuleFactory.getPPlexPrimerModule().add(
		            itsPrimerPairNewList, 3);
		}
		itsSearchPrgModel.setDone();
	}
	
	/**
	 * Do Multiplexing over the collected results of all sequences
	 * and create the sets.
	 * 
	 * @return number of sequences that failed
	 */
	public int prepareDataForMultiplexing(){
	    
	    List[] sensePrimerList = new List[itsAllSeqResultList.size()];
	    List[] antiSensePrimerList = new List[itsAllSeqResultList.size()];
	    int failedCnt = 0;
	    for (int seqIndex = 0; seqIndex < itsAllSeqResultList.size(); seqIndex++) {
	        List nCBlastDBList = new ArrayList(); 
	        List antiSenseNCBlastDBList = new ArrayList();
	        
	        sensePrimerList[seqIndex] = new ArrayList();
	        antiSensePrimerList[seqIndex] = new ArrayList();
	        List seqPrimerList = (List) itsAllSeqResultList.get(seqIndex);
	        for (int primerListIndex = 0; primerListIndex < seqPrimerList.size(); primerListIndex++) {
	            List primerList = (List) seqPrimerList.get(primerListIndex);
	            
	            for (int primerNo = 0; primerNo < primerList.size(); primerNo++) {
	                ASPEPrimer primer = (ASPEPrimer)primerList.get(primerNo);
	                // Each primer is copied before use, so the lists built here do not share
	                // objects with itsAllSeqResultList.
	                primer = new ASPEPrimer(primer);
	                // Oligo types 0 and 1 go to the sense list. Every other type goes to the
	                // antisense list, including type 2 used by the "--" placeholder probes.
	                if ((primer.getOligoType() == 1)
	                        || (primer.getOligoType() == 0)){
	                 
	                    sensePrimerList[seqIndex].add(primer.getBases());
	                } else {
	                    antiSensePrimerList[seqIndex].add(primer.getBases());
	                }
	            }
	            // A primer list holding a single oligo adds a null to the antisense list in its
	            // place.
	            if (primerList.size()==1) 	                
                    antiSensePrimerList[seqIndex].add(null);
	        }
	    }

	    //Do MultiPlexing.
		int alternateOligoCount = itsASPESearchParameters.getAlternateOligoCount();
		// The algorithm receives the negated limit, so a limit of 6 is passed as -6.
		float maxDimerStability = - itsASPESearchParameters.getMultiplexDGlimit();
		
		MultiplexingOligoAlgo multiplexOligos = new MultiplexingOligoAlgo(
															sensePrimerList,antiSensePrimerList,
															itsRConds,alternateOligoCount,
															maxDimerStability,
															itsProgressManager.getDefaultProgressModel(
															        itsSearchPrgModel.getMaxValue()
															        ,2));
		// Get the final Results.
		List finalResultList= multiplexOligos.getFinalResults();
		// This must run before createSet and createErrorSet, which read itsPrimerPairList. It also
		// resets itsPrimerPairNewList, dropping clones left from an earlier call.
		preparePPairList();
		int finalResultIndex = 0;	
		// Default All the Generated Results as Masterset.
		if (finalResultList.size() > 0) {
		    for (int i = 0; i < finalResultList.size(); i++) {
		        MultiplexSetOligo setInfo = (MultiplexSetOligo) finalResultList.get(i);
		        // createSet reads itsCrossDimer, so it has to be set for each result before that
		        // call.
		        itsCrossDimer = setInfo.getCrossDimer();
		        // finalResultIndex is overwritten on each pass, so only the failure count of the
		        // last created set is returned.
		        finalResultIndex = createSet(setInfo.getOligoIndexArr(),i);
		    }
		} else {   
		    // When multiplexing yields no result, one set is created in which every sequence is
		    // reported as failed. The caller can then always read the first set.
		    finalResultIndex = createErrorSet();
		}
		return finalResultIndex;
	}

	/**
	 * This method prepares itsSeqAndOligoPropsInfoList for 
	 * analysis (mainly 2 fields, such as oligoPropList and 
	 * AnalysisErrorMsg to be set), before calling multiplexing
	 */
	public void prepareDataList() {
    	// When there are no selected sequences to design and the type is 2, the evaluation list
    	// object itself replaces the design list. Both fields then refer to the same list.
    	if (isNo_SelSequences_To_Design 
	            && (itsAnalysisType == 2)){	        
	        // get Seq and OligoPropsInfo from itsSeqAndOligoPropsInfoList_Eval
	        itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;	        
	    }
    	// For type 2 the result arrays are re-sized to the list length. Evaluation entries
    	// appended through setSeqAndOligoPropsInfoList_Eval can make the list longer than the
    	// number of selected sequences.
    	if (itsAnalysisType == 2)
	        reinitializeFewResultObjects();
	    SeqAndOligoPropsInfo seqAndOligoPropsInfo;
	    for (int i=0; i < itsSeqAndOligoPropsInfoList.size(); i++) {
	        seqAndOligoPropsInfo = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);	        
	        ((List) itsAllSeqResultList.get(i)).addAll(seqAndOligoPropsInfo.
	                getOligoPropsList());
            itsErrorMessages[i] = seqAndOligoPropsInfo.getAnalysisErrorMsg();
	    }
	}
		
	/**
	 * Evaluates the user given ASPE sequences over the selected sequences.
	 */
	public void manualASPESearch() {
	    // In case of multiplex, this no will be used; else, a new set no
	    int multiplexSetNo = isMultiplex ? itsMasterSetNo : DBModuleFactory.
	                        getPPlexMultiplexModule().getNextMasterSetNo();
	     
	    String [] failedAccNoArr = new String[itsSelSeqInfoList.size()];
	    initializeResultObjects(multiplexSetNo,itsASPESearchParameters.getPPlexSetName());
	     
	    int failedAccNoArrIndex = -1;
	    int eachSeqPrimerIndex = -1;
		
		try {
            // this is added so that panel display will not miss the 
            // status of first sequence.
            Thread.sleep(200);

            for (Iterator seqI = itsSelSeqInfoList.iterator();
    			seqI.hasNext() && itsSearchPrgModel.getContinueSearch();){
                // This counter indexes the ASPE list of EvalASPEParameters. That list needs one
                // entry per selected sequence, in selection order.
                eachSeqPrimerIndex++; 
    			SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqI.next();
    			
    			//Set the SelectedSeqInfo needed in other classes
    			setSelectedSeqInfo(seqInfo);
    			int featureNo = seqInfo.getFeatureNo();
    			failedAccNoArrIndex++;
    			failedAccNoArr[failedAccNoArrIndex] = seqInfo.getAccNo();
    	        String orgSeq   = "";
    	        SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().
    	           getFeatureObject(seqInfo.getSeqNo(), featureNo);
    	        
    			Mutation snp = new Mutation(seqFeature);
    			
    	        if (snp.getSNPLocation() != Integer.MAX_VALUE) {              		
    	        	seqInfo.setSnpStatus("Selected");
    	        	// Both branches fetch the whole sequence. In this evaluation path the SNP
    	        	// positions are never converted to relative ones.
    	        	orgSeq = getSeqFromDB(seqInfo.getSeqNo());
                    
    			} else 
                    orgSeq = getSeqFromDB(seqInfo.getSeqNo());
    	        List nCBlastDBList = new ArrayList();
                AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0, nCBlastDBList);
                
                // need sequence length also for progressbar                    
                int seqLength = seqInfo.getSeqLength();  
                SeqAndOligoPropsInfo seqAndOligoPropsInfo = 
                    new SeqAndOligoPropsInfo();
                seqAndOligoPropsInfo.setFeatureNo(featureNo);
                
                // isASPESeqExist may replace the list entry and switch the sense and antisense
                // output flags. The bases and flags are therefore read only after this call.
                if (isASPESeqExist(orgSeq, eachSeqPrimerIndex)) {
                    // ASPE seq given and found in the target seq (or its reverse complement)
                    String evalASPEBases = 
                        ((EvalASPEParameters) itsASPESearchParameters).
                        getASPEList().get(eachSeqPrimerIndex).toString();
                    
                    ASPEAnalysis analysis = 
                        new ASPEAnalysis(orgSeq,snp,
                                itsProgressManager.getDefaultProgressModel(seqLength, 0),
                                itsASPESearchParameters,
                                itsRConds,seqInfo,avoidRegions);

                    analysis.setIsEvalAnalysis(true);
                    analysis.setEvalASPEBases(evalASPEBases);
                    
                    analysis.search();        
                    // do not allow if cancel issued.
                    if (!itsSearchPrgModel.getContinueSearch()) {
                    	return;
                    }
                    // updating seqAndOligoPropsInfoList
                    updateSeqAndOligoPropsInfoList(analysis, seqInfo.getSeqNo(), 
                            seqInfo.getFormattedAccNo());					
                } else if (!((EvalASPEParameters) itsASPESearchParameters).getASPEList().get(eachSeqPrimerIndex).
                        toString().equals("")) {
                    // ASPE seq given but not found in target seq (error state)
                    // so just update progress figures
                    itsSearchPrgModel.updateCurrentValue(seqLength);
                    updateSeqAndOligoPropsInfoList(seqInfo.getSeqNo(), 
                            seqInfo.getFeatureNo(), 
                            eachSeqPrimerIndex, seqInfo.getFormattedAccNo());
                    itsSearchPrgModel.incrementNumSeqsProcessed(1);
                }
            }
            if (itsASPESearchParameters.isMultiplexing()) {
                prepareDataList();
            }
		} catch (Exception e){
            e.printStackTrace();
        }
		// Multiplexing
		if (itsSearchPrgModel.getContinueSearch() && itsASPESearchParameters.isMultiplexing()) {	    
		    // Incase of Multiplex, Update to SearchProgressBar.
            itsSearchPrgModel.setAccNoArr(failedAccNoArr);
		    itsSearchPrgModel.setProcessType(1);
		    int failedCnt = prepareDataForMultiplexing();
		    
		    MultiplexRowComparator multiplexCmp = new MultiplexRowComparator();
		    Collections.sort(itsPPMasterSet.getSetList(),multiplexCmp);		    
		    // Checking First Row
			 ((PPMasterSet.SetInfo)
			         itsPPMasterSet.getSetList().get(0)).
			         setChecked(1);	    
		     itsSearchPrgModel.setNumErrorMsgs(failedCnt);
		}
		itsSearchPrgModel.setDone();
	}
	
    /** 
     * This method update oligoPropsList only for ASPE
     *   
     * @param seqNo
     * @param featureNo
     * @param index
     * @param seqAccNo
     */
    public void updateSeqAndOligoPropsInfoList(int seqNo, int featureNo, 
            int index, String seqAccNo) {
    	List probeSetList = new ArrayList();
    	
    	SeqAndOligoPropsInfo seqAndOligoPropsInfo = 
    	    new SeqAndOligoPropsInfo();
    	seqAndOligoPropsInfo.setFeatureNo(featureNo);

    	// details obtained from the eval seq
		String evalASPEBases = 
		    ((EvalASPEParameters) itsASPESearchParameters).
		    getASPEList().get(index).toString();
		ASPEPrimer aspePrimer = calcPropsASPE(evalASPEBases, 
		        seqNo, featureNo, itsASPESearchParameters.isOutputSenseProbe());
		
		List probeList = new ArrayList();
		probeList.add(aspePrimer);
		
		// add dummy mutant probe
		ASPEPrimer dummyMutProbe = new ASPEPrimer();
		// The "--" placeholder takes the place of a mutant probe. With oligo type 2 it is sorted
		// into the antisense list during multiplexing.
		dummyMutProbe.setBases("--");
		dummyMutProbe.setSenseType(aspePrimer.getSenseType());
		dummyMutProbe.setOligoType(2);
		dummyMutProbe.setSeqNo(aspePrimer.getSeqNo());
		dummyMutProbe.setFeatureNo(aspePrimer.getFeatureNo());
		probeList.add(dummyMutProbe);
		
		probeSetList.add(probeList);
		
		// Status 1 with the non-homologous message is stored for an ASPE that was not found in the
		// target. The probe list holds [ASPE primer, placeholder].
		seqAndOligoPropsInfo.setAnalysisStatus(1);
		seqAndOligoPropsInfo.setSelectedForAnalysis(true);
		seqAndOligoPropsInfo.setOligoPropsList(probeSetList);
		seqAndOligoPropsInfo.setAnalysisErrorMsg(MSGBundle.getValue("ASPE_NON_HOMOLOGOUS"));
        seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);                
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        if (itsAnalysisType == 1)
            seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
		itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }
	
    /**
     * This method calculates the properties of the probe (at 
     * the SNP position of a sequence) and returns ASPEPrimer instance.
     * 
     * @param oligoSeq
     * @param seqNo
     * @param featureNo
     * @param isSenseProbe
     * @return
     */
    public ASPEPrimer calcPropsASPE(String oligoSeq, int seqNo, 
            int featureNo, boolean isSenseProbe) {
        // get the sequence for the seqNo
        String seq = this.getSeqFromDB(seqNo);
        // startPos stays -1 when neither form of the oligo occurs in the sequence. The start
        // position is then left unset.
        int startPos = seq.indexOf(oligoSeq);
        if (startPos == -1) {
            // try reverse complement
            String oligoSeqRC = GeneralUtility.reverseComplement(oligoSeq);
            startPos = seq.indexOf(oligoSeqRC);            
        }
        OligoAnalysis analysis = new OligoAnalysis(itsRConds);            
        Oligo baseOligo = analysis.analyze(oligoSeq);        
        ASPEPrimer aspePrimer = new ASPEPrimer(baseOligo);     
        
        if (isSenseProbe) {
            aspePrimer.setSenseType(0);
        } else {
            aspePrimer.setSenseType(1);
        } 
        aspePrimer.setOligoType(1); 

        if (startPos != -1) {            
            if (isSenseProbe) {
                // For a sense probe the start is 1-based: index 9 gives 10. For antisense it is
                // the 1-based position of the last base: index 9 with length 20 gives 29.
                aspePrimer.setStartPos(startPos + 1);
            } else {                
                aspePrimer.setStartPos(startPos + aspePrimer.getLength());
            }
        }
        else {
            System.out.println("ASPE Start POS >>>."+startPos);
        }
        aspePrimer.setSeqNo(seqNo);
        aspePrimer.setFeatureNo(featureNo);
        aspePrimer.setChecked(1);
        return aspePrimer;
    }
    
    public void setNo_SelSequences_To_Design( boolean isNo_SelSequences_To_Design )    {
    	this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design ;
    }
    
    /**
     * This method decides whether assumed ASPE region, 
     * eval seq contains ASPE or Rev Comp of ASPE
     * @param orgSeq
     * @param eachSeqPrimerIndex
     * @return 
     */
    private boolean isASPESeqExist( String orgSeq, int eachSeqPrimerIndex ) {
        // get the particular sequence (ASPE) entered by the user
        String evalASPE = ((EvalASPEParameters) itsASPESearchParameters).
        getASPEList().get(eachSeqPrimerIndex).toString().toUpperCase();
        String evalASPERC = GeneralUtility.reverseComplement(evalASPE.toUpperCase()); 
        // check whether the eval Seq is present in target
        
        if (orgSeq.indexOf(evalASPE) != -1) {            
            // This writes to the shared parameters object for each sequence. Later calls to
            // isOutputSenseProbe report the strand found for the most recently checked sequence.
            itsASPESearchParameters.setOutputSenseProbe(true);
            itsASPESearchParameters.setOutputAntiSenseProbe(false);
            return true;
        } else if (orgSeq.indexOf(evalASPERC) != -1) { 
            //Replace original ASPE sequence with ASPE RevCom
            ((EvalASPEParameters) itsASPESearchParameters).getASPEList().
                                            set(eachSeqPrimerIndex, evalASPERC);
            itsASPESearchParameters.setOutputSenseProbe(false);
            itsASPESearchParameters.setOutputAntiSenseProbe(true);
            return true;
        }
        return false;        
    }
    
    public List getSeqAndOligoPropsInfoList() {
        return itsSeqAndOligoPropsInfoList;
    }

    public void setSeqAndOligoPropsInfoList(List seqAndOligoPropsInfoList) {
        itsSeqAndOligoPropsInfoList = seqAndOligoPropsInfoList;
    }
    
    /**
     * This gets subsequence that covers mutation or within the given areas
     *  
     * @param seqNo
     * @param mut
     * @return
     */
    protected String getSeqFromDB(int seqNo, Mutation mut) {
    	String subSeq = "";
    	String sequence = "";
        
    	int mutStart = mut.getStartPos();
    	
    	try {
            // If reading or cutting the sequence throws, an empty string is returned and
            // itsOrgSeq_Modified_SubStringOffset keeps its previous value.
            sequence = PApplication.itsSeqModule.getBases(seqNo);
            int len = sequence.length(); 
            int flankLeft = 0;
            int flankRight= 0;
            int MutStartPos = 0;
            int MutEndPos = 0;
            
            // The flanks are clamped to the sequence ends. With getMaxLengthUR() 100 and a
            // 500-base sequence, mutStart 40 gives flanks 40 and 100, so the subsequence is
            // substring(0, 140) with offset 0. mutStart 300 gives substring(200, 400) with offset
            // 200.
            flankLeft = Math.min(itsASPESearchParameters.getMaxLengthUR(), mutStart);
            flankRight = Math.min(itsASPESearchParameters.getMaxLengthUR(), len - mutStart);

            // out of range positions are taken care of here
            subSeq = sequence.substring(mutStart - flankLeft, mutStart
                    + flankRight);
            // offset value (to update modified positions relatively)
            itsOrgSeq_Modified_SubStringOffset = mutStart - flankLeft;
        	
        } catch (Exception e) {
            e.printStackTrace();
        }        
    	
        return subSeq;
	}

    /**
     * This updates Relative Snp positions for a given snp object,
     * i.e. the mutation position within the subsequence.
     * 
     * @param snp
     * @return
     */
    public Mutation updateMutationPositionsRelatively(Mutation snp) {
        
        int startPos = snp.getStartPos();
        int endPos = snp.getEndPos();
        
        // Converts to positions inside the subsequence by subtracting the offset from
        // getSeqFromDB(seqNo, mut). With offset 200, a SNP at 300..300 becomes 100..100. This is
        // only valid right after that call for the same sequence.
        startPos = startPos - itsOrgSeq_Modified_SubStringOffset;
        endPos = endPos - itsOrgSeq_Modified_SubStringOffset;  
        
        snp.setStartPos(startPos);
        snp.setEndPos(endPos);  
        
        return snp;
    }
    
    /**
     * Sets the SeqAndOligoPropsInfo list of the evaluation and adds its
     * entries to itsSeqAndOligoPropsInfoList.
     * @param seqAndOligoPropsInfoList_Eval
     */
    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList_Eval) {
        itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList_Eval;
        // The evaluation entries are appended after any entries already in the list.
        itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
    }
    
    
    /**
     * Save primers result (list of primer sets for multiplexing and list of
     * primers for singleplex) for the current seqNo to database.
     * @param analysis
     * @param seqIndex current seqIndex (should represent a position in nth
     *            selected seq in the  resultList? which must be sync with
     *            seqNoList).
     */
    public void saveResults(ASPEAnalysis analysis , int seqIndex) {
        ExpProbeModule expProbeModule = DBModuleFactory.getExpProbeModuleInstance();
        TableModel tableModel = itsTableModel;
        
        int seqNo = getSelectedSeqInfo().getSeqNo();
        
        List sensePrimerSetList = new ArrayList();
        List antiSensePrimerSetList = new ArrayList();
        
        analysis.getProbesList(sensePrimerSetList, antiSensePrimerSetList);
        
        List allPrimerSetList = new ArrayList();
        
        // Antisense sets are placed before sense sets, so the checked set at index 0 is antisense
        // when any exist.
        allPrimerSetList.addAll(antiSensePrimerSetList);
        allPrimerSetList.addAll(sensePrimerSetList);
            
        if(itsSearchPrgModel.getContinueSearch()){
            // An error count of 0 stores the results and 1 records the error. Any other count
            // leaves both the database and the progress counters unchanged.
            switch (analysis.getNumErrorMsg()) {
                case 0:		
                	// The success branch needs at least one primer set holding at least one
                	// primer.
                	List primerSetList = (List) allPrimerSetList.get(0);
                	ASPEPrimer primerFirst = (ASPEPrimer) primerSetList.get(0);
                	String rating = GeneralUtility.ratingStatus(primerFirst.getRating());
                    // This is for setting the first row as Checked.
                    for (int primerNo = 0; primerNo < ((List)allPrimerSetList.get(0)).size(); primerNo++) {
                        primerFirst = (ASPEPrimer)primerSetList.get(primerNo);
                        primerFirst.setChecked(1);
                    }
                    ((List)itsAllSeqResultList.get(seqIndex)).addAll(allPrimerSetList);
                    
                    // add the rConds to database
                    DBModuleFactory.getRCondModuleInstance().
                                    add(seqNo,0,itsRConds);
                    
                    //update c-Homology status
                    updateBlastStatus(seqNo, false, tableModel);
                    itsSearchPrgModel.incrementNumSeqsProcessed(1, seqNo);
                    break;
                case 1:            	
                    expProbeModule.delete(seqNo,PApplication.itsSeqModule.getAppMode());
                    
                    //update the db error status with the proper error message
                    expProbeModule.addSearchError(seqNo, analysis.getErrorMsg());
                    
                    //update c-Homology status
                    updateBlastStatus(seqNo, true, tableModel);
                    itsErrorMessages[seqIndex] = analysis.getErrorMsg(); 
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                    itsSearchPrgModel.incrementNumSeqsProcessed(1, seqNo);
                    break;

            }
        }
    }
    
    /**
     * Updates the BlastStatus
     * @param seqNo
     * @param isFailed
     */
    private void updateBlastStatus(int seqNo, boolean isFailed, 
            TableModel tableModel) {
        if(isFailed) {
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo,
                    2);
        }else{
            int blastStatus = 0;
            // A status of 1 is stored only when avoiding C homology is selected, and 0 otherwise.
            if ( itsASPESearchParameters.isAvoidCHomology()) 
                blastStatus = 1;
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,
                    2, blastStatus);
        }
	}
    
    /**
     * Initialize the Result Object List 
     */
    private void initializeResultObjects(int multiplexSetNo, String multiplexSetName) {
        //Get Search Type Based on Multiplexing.
        itsPPMasterSet = new PPMasterSet(multiplexSetNo,multiplexSetName);
        // Search type 2 is used for multiplexing, and for singleplex without a master set (-1).
        // Type 1 is used only for singleplex with a master set.
        if (isMultiplex){
            itsPPMasterSet.setSearchType(2);
        } else{
                if(itsMasterSetNo != -1){
                    itsPPMasterSet.setSearchType(1);
                } else {
                    itsPPMasterSet.setSearchType(2);
			    }
		}
        // For Getting Every Seq as new Array
	    int seqCnt = itsSelSeqInfoList.size();
	    itsErrorMessages = new String[seqCnt];
	    itsAllSeqResultList = new ArrayList();
        // create a list of empty lists for holding the results for primerSets
        for (int seqIndex = 0; seqIndex < seqCnt; seqIndex++) {
            
            // One empty list is added per selected sequence, so result index i matches the i-th
            // selected sequence.
            itsAllSeqResultList.add(new ArrayList());
        }
    }

  
    /**
     * Initialize the Result Object List 
     */
    private void reinitializeFewResultObjects() {
        // For Getting Every Seq as new Array
	    int seqCnt = itsSeqAndOligoPropsInfoList.size();
	    itsErrorMessages = new String[seqCnt];
	    itsAllSeqResultList = new ArrayList();
        // create a list of empty lists for holding the results for primerSets
        for (int seqIndex = 0; seqIndex < seqCnt; seqIndex++) {
            itsAllSeqResultList.add(new ArrayList());
        }
    }

    public void saveResultsForSets() {
        // TEMPORARY
        // each master set must have multiple sets
        int numSets = 3; // assuming 3sets
        
        // createSet reads one index per result list, so these arrays cover at most two sequences.
        int[][] newMasterSet = {{0,0},{1,0},{2,0}};        
        
        for (int i = 0; i < numSets; i++) {
           createSet(newMasterSet[i],i);
           
        }
        
        DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
    }
    
    /**
     * For a given Master Set, this method creates a multiplexed set
     * 
     * @param indexArr index of the chosen oligo list per sequence, -1 if none
     * @param setIndex
     * @return number of sequences that failed
     */    
    public int createSet(int[] indexArr,int setIndex) {
        
        PPMasterSet.SetInfo setInfo = itsPPMasterSet.createSet();
        int seqIndex = -1; 
       	int notifyAsFailed = 0;
       	int notifyAsPassed = 0; 
       	float avgRating = 0;
       	int[] analysisTypeArr = getSeqAnalysisTypeArr();
       	for (Iterator indexI = itsAllSeqResultList.iterator(); indexI.hasNext();) {
       	    ++seqIndex;
       	    // itsSeqAndOligoPropsInfoList is read by the same index as itsAllSeqResultList. It
       	    // must hold at least as many entries, in the same sequence order.
       	    int seqNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(seqIndex)).
       	                															getSeqNo();
       		int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(seqIndex)).
																						getFeatureNo();
       	    List primerTypesList = (List) indexI.next(); // ASPE Result list.
       	    // indexArr needs one entry per result list. A value of -1 marks the sequence as failed
       	    // in this set. Any other value picks one primer list out of that sequence's results.
       	    if (indexArr[seqIndex] == -1) { // none of primerSets were passed
       	    	setInfo.getSeqASPEStatusMap().put(seqNo + "_" + featureNo,
       	                                                    IAppParameters.SEARCH_STATUS[3]);
       	        if (primerTypesList.size() == 0)
       	            setInfo.getSeqErrorMap().put(seqNo + "_" + featureNo, 
       	                                            															itsErrorMessages[seqIndex]);
       	        else 
       	            setInfo.getSeqErrorMap().put(seqNo + "_" + featureNo,"Failed in multiplexing");
                ++notifyAsFailed;
       	    } else {
                ++notifyAsPassed;
       	    	List primersList = (List) primerTypesList.get(indexArr[seqIndex]);
       	        float seqAvgRating = 0;
       	        for (int j = 0; j < primersList.size(); j++) {
       	        	ASPEPrimer aspePrimer = 
       	                (ASPEPrimer) ((ASPEPrimer) primersList.get(j)).clone(); 
       	     	   	aspePrimer.setMSetNo(itsPPMasterSet.getMSetNo());
       	        	aspePrimer.setSetNo(setInfo.getSetNo());
       	        	aspePrimer.setSeqNo(seqNo);
       	        	aspePrimer.setFeatureNo(featureNo);
       	        	aspePrimer.setChecked(1);
       	        	// Despite its name, seqAvgRating keeps the highest rating among this
       	        	// sequence's primers. Only that maximum is added to avgRating.
       	        	seqAvgRating = Math.max(seqAvgRating, aspePrimer.getRating());
       	        	setInfo.getASPEPrimerList().add(aspePrimer);
       	        }
                avgRating += seqAvgRating; 
       	        // could check if primer results updated (not critical)?
       	        setInfo.getSeqASPEStatusMap().put(seqNo + "_" + featureNo, 
       	    	            GeneralUtility.ratingStatus(seqAvgRating));
                if(itsAnalysisType == 2)
                	setInfo.getSeqErrorMap().put(seqNo + "_" + featureNo,
                			itsErrorMessages[seqIndex]);
                
       	    }            
           	// Only the first set adds the sequence and feature numbers to the master set, so each
           	// sequence appears there once however many sets are created.
           	if (setIndex == 0) {
           		// add these to the main list in master set
           			itsPPMasterSet.getSeqList().add(
           					new Integer(seqNo));
           			itsPPMasterSet.getSeqFeaturesList().add(
           					new Integer(featureNo));    
            }           
            
            // When itsPrimerPairList is non-empty, it is read by the sequence index. Entry
            // seqIndex must belong to the same sequence, and null means there is no pair. It is
            // empty for multiplexing, or when no master set number above 0 was given.
            if(itsPrimerPairList.size() > 0){
                	        	
            	if(itsPrimerPairList.get(seqIndex) != null){
                	PrimerPair primerPair = (PrimerPair) ((PrimerPair)
            		itsPrimerPairList.get(seqIndex)).clone(); 
                	
                		primerPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
                	primerPair.setSetNo(setInfo.getSetNo());
                	primerPair.setFeatureNo(featureNo);
                	itsPrimerPairNewList.add(primerPair);
                	setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                	        GeneralUtility.ratingStatus(primerPair.getPairRating())); 
                } else {
                        setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                                                            IAppParameters.SEARCH_STATUS[3]);
            	}
            } else {
                setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                                                            IAppParameters.SEARCH_STATUS[0]);
            }
       	    
       	// This reads analysisTypeArr by the same index, which has one entry per
       	// itsSeqAndOligoPropsInfoList element.
       	setInfo.getAnalysisTypeMap().put(seqNo + "_" + featureNo,
       	                   		new Integer(analysisTypeArr[seqIndex]));
        }

       	try {
       		// rounding by default rounds to nearest number, not by 0.1, hence 2stages
       		DecimalFormat df = new DecimalFormat("###0.#;-##0.#");		            
       		Number df1, df2;
       		// The average is formatted to at most one decimal and parsed back, so the stored
       		// rating is rounded to 0.1. Two passed sequences with best ratings 8.2 and 7.0 give
       		// 15.2 / 2 = 7.6. The cross dimer is rounded the same way.
       		df1 = df.parse((df.format(avgRating/notifyAsPassed)));
       		float avgRatingDf = df1.floatValue();
       		df2 = df.parse((df.format(itsCrossDimer)));
       		float crossDimerVal = df2.floatValue();
       	setInfo.setSearchStatus(GeneralUtility.ratingStatus(avgRatingDf));
       	setInfo.setRating(avgRatingDf);
       	setInfo.setCrossDimer(crossDimerVal);
       	setInfo.setMaxSeqPassed(notifyAsPassed);
       	} catch (Exception e) {
            e.printStackTrace();
        }
    	return notifyAsFailed;
    }
    
    /**
     * Creates a set with seqno, featureno, error message and rating without primers. 
     * Used when only access type table(not primers) needs to be displayed.
     */
    public int createErrorSet() {
        
        PPMasterSet.SetInfo setInfo = itsPPMasterSet.createSet();
    	// The error set is the only set, so it is checked here directly.
    	setInfo.setChecked(1);
        int notifyAsFailed = 0; 
        setInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);  
        int[] analysisTypeArr = getSeqAnalysisTypeArr();
        for (int seqIndex = 0; seqIndex < itsAllSeqResultList.size(); seqIndex++) {
       	    int seqNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(seqIndex)).
       	       													getSeqNo();
       		int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(seqIndex)).
																		getFeatureNo();
       		List probeSetList = (List) itsAllSeqResultList.get(seqIndex);
       		itsPPMasterSet.getSeqList().add(new Integer(seqNo));
		    itsPPMasterSet.getSeqFeaturesList().add(new Integer(featureNo));           
       	    setInfo.getSeqASPEStatusMap().put(seqNo + "_" + featureNo, 
       	                    		IAppParameters.SEARCH_STATUS[3]);
                    if (probeSetList.size() == 0)
                        setInfo.getSeqErrorMap().put(seqNo + "_" + featureNo, 
                                																itsErrorMessages[seqIndex]);
               	    else 
               	        setInfo.getSeqErrorMap().put(seqNo + "_" + featureNo, 
               	        										"Failed in multiplexing");
       	            // Every sequence is counted as failed in the error set.
       	            ++notifyAsFailed;
       	        
            if(itsPrimerPairList.size() > 0) {
                	        	
            	if(itsPrimerPairList.get(seqIndex) != null) {
                	PrimerPair primerPair = (PrimerPair) ((PrimerPair)
            		itsPrimerPairList.get(seqIndex)).clone(); 
                	        		
                		primerPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
                	primerPair.setSetNo(setInfo.getSetNo());
                	primerPair.setFeatureNo(featureNo);
                	itsPrimerPairNewList.add(primerPair);
                	setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                	                                    	GeneralUtility.ratingStatus(primerPair.getPairRating()));
                } else {
                        setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                                                            IAppParameters.SEARCH_STATUS[3]);
            	}
            } else {
                setInfo.getSeqPrimerStatusMap().put(seqNo + "_" + featureNo, 
                                                            IAppParameters.SEARCH_STATUS[0]);
            }
       	    
       	   setInfo.getAnalysisTypeMap().put(seqNo + "_" + featureNo,
					new Integer(analysisTypeArr[seqIndex]));  
            
        }
    	return notifyAsFailed;
    }

    /**
     * Collects the primer pairs of the selected sequence features
     * (singleplex only).
     */
    public void preparePPairList(){
        itsPrimerPairList = new ArrayList();
        itsPrimerPairNewList = new ArrayList();
		// get the primerPairs if any
		
		if(itsMasterSetNo > 0 && !isMultiplex) {
				
		    // one slot per analysed sequence and mutation, in the order createSet reads them
		    for (int i = 0; i < itsSeqAndOligoPropsInfoList.size(); i++) {
			int seqNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).getSeqNo();
				int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i)).
					getFeatureNo();
								
				List primerPairList = DBModuleFactory.getPPlexPrimerModule().
						getPrimerPairList(itsMasterSetNo, itsPrimerSetNo,
								seqNo, featureNo);
							
				// A null keeps a slot for a feature without primer pairs. A feature with several
				// pairs adds all of them.
				if(primerPairList.size() == 0){
					itsPrimerPairList.add(null);	
				} else {
						itsPrimerPairList.addAll(primerPairList);	
				}
		    }
		}
        
    }

    public void updateSeqAndOligoPropsInfoList(ASPEAnalysis analysis, 
            int seqNo, String seqAccNo){
    	
        List probeSetList = new ArrayList();
        List antiProbeSetList = new ArrayList();
        
        int featureNo = analysis.getSnp().getFeatureNo(); 

        analysis.getProbesList(probeSetList, antiProbeSetList);
        List resultList = new ArrayList();
        
        int analysisStatus = -1;
        
        String errorMessage = analysis.getErrorMsg();
        // update SeqAndOligoPropsInfo
        
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = 
            new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setFeatureNo(featureNo);
        seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);
        seqAndOligoPropsInfo.setAnalysisErrorMsg(errorMessage);
    	
        // Any non-blank error message takes the failure path. Outside evaluation this leaves an
        // empty result list with status -1.
        if (errorMessage.trim().length() > 0) {   
            if(analysis.isEvalAnalysis()){
                String evalASPEBases = analysis.getEvalASPEBases();
                boolean isSenseProbe = itsASPESearchParameters.isOutputSenseProbe();
                // For antisense output the stored bases are passed through GeneralUtility.reverseComplement before the
                // property calculation.
                if (!isSenseProbe) {
                    evalASPEBases = GeneralUtility.reverseComplement(evalASPEBases);
                }
                
                ASPEPrimer aspePrimer = calcPropsASPE(evalASPEBases, 
                                    			seqNo, featureNo, isSenseProbe);
                
                List primerList = new ArrayList();
                List newProbeSetList = new ArrayList();
                primerList.add(aspePrimer);

                // Either way, newProbeSetList ends up with primerList as the probe list that
                // starts with the evaluated ASPE primer. In the else branch that list is exactly
                // [ASPE primer, "--" placeholder].
                if (analysis.isMutantProbeEvalPossible()) {
                    // get the mutant probe feedback from the analysis
                    analysis.getProbesList(primerList, newProbeSetList);
                } else {
                    // just a dummy mutant probe
                    ASPEPrimer dummyMutProbe = new ASPEPrimer();
                    dummyMutProbe.setBases("--");
                    dummyMutProbe.setSenseType(aspePrimer.getSenseType());
                    dummyMutProbe.setOligoType(2);
                    dummyMutProbe.setSeqNo(aspePrimer.getSeqNo());
                    dummyMutProbe.setFeatureNo(aspePrimer.getFeatureNo());
                    // no probes passing the constraints
                    primerList.add(dummyMutProbe);
                    newProbeSetList.add(primerList);
                }                
                // get ready to add to the seqAndOligoPropsInfo object
                resultList.addAll(newProbeSetList);
    			
                analysisStatus = 1;
    			
			}
			// error cases
			itsSearchPrgModel.incrementNumErrorMsgs(1);
		} else { // passed one; there exists atleast one oligo passed
		    // Antisense lists come before sense lists, the same order saveResults uses, so the
		    // checked first list is an antisense one when any exist.
		    resultList.addAll(antiProbeSetList);
		    resultList.addAll(probeSetList);
			
			// mark the oligos of the first list as checked
			List firstPrimerList = new ArrayList();
			// With no result lists, nothing gets checked.
			if(resultList.size() > 0) {
			    firstPrimerList = (List) resultList.get(0);				
			}
			
			for (int primerIndex = 0; primerIndex < firstPrimerList.size(); primerIndex++) {
				ASPEPrimer aspePrimer = (ASPEPrimer)firstPrimerList.get(primerIndex);
				aspePrimer.setChecked(1);
			}			

			analysisStatus = 3;
        }        
		seqAndOligoPropsInfo.setOligoPropsList(resultList);  
		seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);        
                  
		seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        
		// The analysis type is set only for type 1. Other runs keep the SeqAndOligoPropsInfo
		// default.
		if (itsAnalysisType == 1)
		    seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);

		itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);          
        // Type 1 counts progress here. Type 2 counts it in aspeSearch after this method returns,
        // so each sequence is counted once.
        if (itsAnalysisType == 1)
            itsSearchPrgModel.incrementNumSeqsProcessed(1);
    }
    
    public int[] getSeqAnalysisTypeArr() {
        List SeqAndOligoPropsInfoList = getSeqAndOligoPropsInfoList();
        int[] analysisTypeArr = new int[SeqAndOligoPropsInfoList.size()];
        SeqAndOligoPropsInfo seqAndOligoProps = null;
        // seqIndex always equals the loop index.
        int seqIndex =-1;
        for (int eachSeqANalysis = 0; eachSeqANalysis < SeqAndOligoPropsInfoList.size(); eachSeqANalysis++) {
            seqIndex++;
            seqAndOligoProps =  (SeqAndOligoPropsInfo)SeqAndOligoPropsInfoList.get(eachSeqANalysis);
            analysisTypeArr[seqIndex] = seqAndOligoProps.getAnalysisType();
        }
        return analysisTypeArr;
    }
   
}
