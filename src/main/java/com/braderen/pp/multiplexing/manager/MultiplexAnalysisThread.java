/*
 * Background thread that checks every pair of primers in a multiplex set for cross-dimer formation
 * and reports each pair with a negative score to the result dialog. It first fetches the set's
 * sequences from the top frame. For each sequence it picks one primer pair and lays that pair's
 * sense and antisense bases out in a flat array, two slots per sequence. It then scores all
 * unordered pairs of slots with DuplexAnalysis.crossDimerDg, and marks the progress model done on
 * both the success and the failure path.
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

class MultiplexAnalysisThread 
	extends Thread 
{
 
	private final int searchType;
  
	private final int masterSetNo;
  
	private final int setNo;
  
	private final MultiplexResultDlg resultDlg;
  
	private final ProgressBarModel progressModel;
  
	private final MultiplexManager manager;
  
	MultiplexAnalysisThread(MultiplexManager multiplexManager, 
			int searchType, 
			int masterSetNo, 
			int setNo, 
			MultiplexResultDlg multiplexResultDlg, 
			ProgressBarModel prgBarModel) 
	{
    
		this.manager = multiplexManager;
    
		this.searchType = searchType;
    
		this.masterSetNo = masterSetNo;
    
		this.setNo = setNo;
    
		this.resultDlg = multiplexResultDlg;
    
		this.progressModel = prgBarModel;
    
	}
  
	public void run() 
	{
    
		try 
		{
    	
			List<SelectedSeqInfo> setSequenceInfoList = new ArrayList();
    	
			// Search types 1, 2, 3, 4 and 7 fetch the sequence list that carries mutation info for
			// this master set. All other types use the list without it.
			if ((this.searchType == 3) 
					|| (this.searchType == 4) 
					|| (this.searchType == 7) 
						|| (this.searchType == 1) 
							|| (this.searchType == 2)) 
			{
      
				setSequenceInfoList = ((PPTopFrame) this.manager.itsTopFrame)
												.getSetSeqInfo_WithMutantionInfo_Used(this.masterSetNo);
      
			}
			else 
			{
      
				setSequenceInfoList = ((PPTopFrame) this.manager.itsTopFrame)
												.getSetSeqInfo_WithoutMutantionInfo();
      		}

			Iterator setSeqInfoIter 		= setSequenceInfoList.iterator();
      
			String[] accessionNoArray 	= new String[setSequenceInfoList.size()];
      
			// sense and antisense bases of each sequence, stored one after the other
			String[] primerBasesArray 	= new String[setSequenceInfoList.size() * 2];
      
			// One pair per sequence, indexed by j like accessionNoArray. The entry stays null when
			// no pair is found.
			PrimerPair[] primerPairArray = new PrimerPair[setSequenceInfoList.size()];
      
			int[] primerIndexArray 			= new int[primerPairArray.length];
			
			// i indexes primerBasesArray and j indexes the per-sequence arrays. At the top of each
			// iteration i equals 2*j, so sequence j's sense bases sit in slot 2j and its antisense
			// bases in slot 2j+1.
			int i = 0;
      
			int j = 0;
      
			while (setSeqInfoIter.hasNext()) 
			{
        
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) setSeqInfoIter.next();
        
				accessionNoArray[j] = seqInfo.getFormattedAccNo();
        
				// Search types 3 to 6 take the pair named by a capture probe's selected primer.
				// Other types take the first pair in the set's list.
				if ((this.searchType == 3) 
						|| (this.searchType == 4) 
							|| (this.searchType == 5) 
								|| (this.searchType == 6)) 
				{
					
					// Stays -1 when the sequence has no probes or none has a selected primer. The
					// check after the loop then fills both slots with empty strings.
					int selectedPrimerNo = -1;
					
					List<CaptureProbe> capProbeList =
								DBModuleFactory
											.getPPlexProbeModule()
												.getProbesList(
												this.masterSetNo, 
												this.setNo, 
												seqInfo.getSeqNo(), 
												seqInfo.getFeatureNo());

					for (int capProbeIndex = 0; capProbeIndex < capProbeList.size(); capProbeIndex++) 
					{
          
						CaptureProbe capProbe = (CaptureProbe) capProbeList.get(capProbeIndex);
          
						selectedPrimerNo = capProbe.getSelectedPrimer();
          
						// Probes without a selected primer are skipped. The first probe that has
						// one decides the pair, and break ends the search.
						if (selectedPrimerNo == -1) 
							continue;
          
						primerPairArray[j] = DBModuleFactory
																				.getPPlexPrimerModule()
																				    .getPrimerPair(
																				    			           this.masterSetNo, 
																				    			           seqInfo.getSeqNo(), 
																				    			           selectedPrimerNo, 
																				    			           seqInfo.getFeatureNo());
          
						primerBasesArray[i] = primerPairArray[j].getSensePrimer().getBases();
          
						// Each branch advances i by only one here; the i++ at the end of the outer
						// loop supplies the second step, keeping i == 2*j.
						i++;
          
						primerBasesArray[i] = primerPairArray[j].getAntiSensePrimer().getBases();
	          
						break;
          
					}
					
					if (selectedPrimerNo == -1) 
					{
          
						primerBasesArray[i] = "";
          
						i++;
          
						primerBasesArray[i] = "";
          
					}
					
				} 
				else 
				{
        
					List<PrimerPair>  primerPairList =
								DBModuleFactory
											.getPPlexPrimerModule()
												.getPrimerPairList(
													               this.masterSetNo, 
													               this.setNo, 
													               seqInfo.getSeqNo(), 
													               seqInfo.getFeatureNo());
          
					// Only the first pair in the list is analysed; with no pairs, both slots
					// become empty strings.
					if (primerPairList.size() != 0) 
					{
          
						primerPairArray[j] = primerPairList.get(0);
          
						primerBasesArray[i] = primerPairArray[j].getSensePrimer().getBases();
          
						i++; 
          
						primerBasesArray[i] = primerPairArray[j]
																				.getAntiSensePrimer()
																				   .getBases();
          
					}
					else 
					{
           
						primerBasesArray[i] = ""; 
          
						i++; 
          
						primerBasesArray[i] = ""; 
          
					}
          
				}
				
				j++;
        
				i++;
           
			}
      
			ReactionConditions reactionConditions = this.manager.itsTopFrame.getApp()
																																			.getReactionConditions();
			
			DuplexAnalysis analysis = new DuplexAnalysis(reactionConditions);
      
			int secScore = 0;
      
			// When i reaches the array length, the inner loop starts past the end and runs zero
			// times, so no slot beyond the array is read.
			for (i = 0; i <= primerBasesArray.length; i++) 
			{
        
				// Scores each unordered pair of slots once, including a sequence's own sense
				// strand against its antisense strand. Three sequences give 6 slots and 15 pairs.
				for (j = i + 1; j < primerBasesArray.length; j++) 
				{
          
					String[] orgAndMatchStr = { primerBasesArray[i], 
																		  primerBasesArray[j] };
          
					float score = 0.0F;
          
					// If the analysis throws, score stays 0.0 and the pair is not reported,
					// because only negative scores become rows.
					try 
					{
          
						score = analysis.crossDimerDg(0, 
																		1, 
																		orgAndMatchStr, 
																		0, 
																		orgAndMatchStr[0].length(), 
																		0, 
																		orgAndMatchStr[1].length(), 
																		true);
          
					} 
					catch (Exception e) 
					{
          
						e.printStackTrace();
          
					}
					
					boolean org = false;
          
					boolean match = false;
          
					// Even slots hold sense bases and odd slots hold antisense bases. For example,
					// i=2 and j=5 give org true and match false.
					if (i % 2 == 0) 
					{
          	
						org = true;
          	
					}
					
					if (j % 2 == 0) 
					{
          	
						match = true;
          	
					}
					
					if (score < 0.0D) 
					{
          	
						// i / 2 and j / 2 map each slot back to its sequence's accession number;
						// slot 5, for instance, belongs to sequence 2.
						this.resultDlg.addRow(
									accessionNoArray[(i / 2)], 
									accessionNoArray[(j / 2)], 
									MenuBundle.getValue("MUX_PRIMER"), 
									MenuBundle.getValue("MUX_PRIMER"), 
									primerBasesArray[i], 
									primerBasesArray[j], 
									org, 
									match, 
									score, 
									analysis.getBondString());
          	
					}
					
          
				}
        
			}
    	
		} 
		catch (Exception exception) 
		{
       
			exception.getLocalizedMessage();
      
			// The progress model is released even when the analysis fails, so anything waiting on
			// it can close.
			this.progressModel.setDone();
		
			exception.printStackTrace();
      
			return;
    	
		}
		
		// Reached only after every slot pair has been scored and the qualifying rows added to the
		// dialog.
		this.progressModel.setDone();
    
	}
  
}
