package com.braderen.ad.gui;
import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.tags.manager.FlexTagManager;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PPTopFrame extends TopFrame {
	PrimerPlexOligoPanel                      itsPrimerPlexOligoPanel;
	FlexTagManager itsFlexTagManager;
    CaptureProbeManager itsCaptureProbeManager;
    MultiplexManager itsMultiplexManager;
    protected  CaptureProbePanel    itsCaptureProbePanel;
    private BlastPanel itsBlastPanel;
    private BlastPanel itsNonMutantBlastPanel;
	private MutantBlastPanel        itsMutantBlastPanel;

	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;

    /**
     * Generates detailed sequence results for the user-selected
     * sequence and loads the corresponding GUI tab.
     */
    private void showSelectedSeqResults(boolean updOligoView) {
        // Only the first selected sequence is shown. An empty selection throws here, before the
        // try block, so the exception reaches the caller.
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        String selectedAccNo = "";
        
        // set the Accession # to each of the GUI output panels
        
        selectedAccNo = selectedSeqInfo.getAccNo();        
        // Any failure below is printed and swallowed, so panels not yet reached keep the previous
        // sequence's accession number and results.
        try {
            ((ADPrimerPanel) itsPrimerPanel).setToolTip(selectedAccNo);
            itsSnpPanel.setToolTip(selectedAccNo);
            itsPPlexMutantPanel.setToolTip(selectedAccNo);
            itsPPlexSNPPanel.setToolTip(selectedAccNo);
            itsBlastPanel.setToolTipText(selectedAccNo); 
            
            ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(selectedAccNo);
            itsPrimerPlexOligoPanel.setAccessionNumber(selectedAccNo);
            itsSnpPanel.setAccessionNumber(selectedAccNo);
            itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
            itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
            itsBlastPanel.setAccessionNumber(selectedAccNo);
            
            //the selected seqNo will be always retrived from 
            //selectedSeqInfo
            itsPPlexSNPPanel.setSeqNo(selectedSeqInfo.getSeqNo());
            
            // An empty SNP status marks a non-mutant sequence.
            if (((String) (itsSearchStatusTbl.getModel().getValueAt
    				(itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX))).trim().equals("")) {
            	
            	loadSelectedTabResults();
                updateActionState();
                viewSeqDetails(updOligoView);
            } else {
            	//1.Retrieve the mutant search status data for the selected sequence.
                //2.Display results for the selected mutation of the
                //   selected sequence.
                if (isTabChangedFlag && itsMutantSeqSearchStatusPanel != null) {
                	setIsTabChanged(false);
                } else {
                	updateMutantSeqSearchStatusPanel(selectedSeqInfo);
                }
                // This is read after the panel may have been rebuilt, so it reflects the newly
                // selected sequence.
                int featureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
                loadSelectedTabResults(featureNo);
                updateActionState();
                viewSeqDetails(featureNo, updOligoView);
            }            
        } catch (Exception e){
        	e.printStackTrace();
            
        }
    }
    
    
    private void showSelectedSetResults(){
    	loadSelectedTabResults();
        updateActionState();
        viewSeqDetails();
    	
    }
    
    /**
     * Updates details of the sequence view based on user-selected
     * sequence and selected GUI tab.
     */
    public void viewSeqDetails() {
        try {
            // The multiplexed tab is found by its title from MenuBundle. Changing that bundle
            // value changes which branch runs.
            if (itsSeqInfoTabPane.getSelectedIndex() ==  getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	itsSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
            } else {
            	//For non-mutant sequences, the sequence view panel 
            	//will contain all previously searched oligos.
            	List oligoList = new ArrayList();
            	// Order of the combined list is capture probes, then primers, then features.
            	oligoList.addAll(itsCaptureProbeManager.getOligoImageData());
            	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData());
            	oligoList.addAll(itsFeatureManager.getOligoImageData());
            	itsSeqManager.viewOligo(oligoList);
            	itsSplitPane.setRightComponent(itsViewOligoPanel);
            }
        }
        catch(Exception e) {
            System.out.println(".. UI Exception caught ..");
        }
    }
    
    public void deleteTagInfo(){
    	// Delete first, then reload, so the probe table no longer shows the deleted tag.
    	itsFlexTagManager.delete();
    	reloadSelectedProbeResultsUpdates();
    }
    
    public void reloadSelectedProbeResultsUpdates(){
    	/******To Check if the Result Section belongs to Traditional PCR */
		if(((itsSeqInfoTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB))
				|| itsSeqInfoTabPane.getSelectedIndex() == 1){
		// -1 means no feature. It is kept for non-mutant sequences and when no mutant panel has
		// been built yet.
		int featureNo = -1;
		//No Feature is selected if the sequence is non-mutant
		if(!(((String) (itsSearchStatusTbl.getModel().getValueAt
				(itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX))).trim().equals("")) 
				&&  itsMutantSeqSearchStatusPanel!=null ){
			featureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
       }
		
		// The probe results tab is selected before the probe data is reloaded into it.
		getSeqInfoTabPane().setSelectedIndex(1);
		this.setSelectedResultTab(GUIConstants.PROBE_TAB);
		itsCaptureProbeManager.setProbeDataVector(featureNo);
    	itsCaptureProbeManager.loadPPOligoResults(featureNo);
    	/*****End of the Section for Traditional PCR Results****/
    	}else{
    		// Requires at least one selected set; only the first one's master set number is used.
    		int masterSetNo = ((SetInfo)((ArrayList)getSelectedSetInfo()).get(0)).getMasterSetNo();
    		itsSeqInfoTabPane.setSelectedIndex(2);
        	itsMultiplexManager.loadMultiplexingResults();
    		/***** Put to The correct row for Multiplexed Set****/
    		PDefaultTableModel pdmModel = getMultiplexSearchStatusPanel().getModel();
    		for(int row = 0; row < pdmModel.getRowCount(); row++){
    			// Column 4 holds the master set number. Only the first matching row is selected.
    			if(((Integer) pdmModel.getValueAt(row, 4)).intValue() == masterSetNo){
    				itsMultiplexSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(row,row);
    				
 					//Need to find the correct visible cell        				        				
					Rectangle r = itsMultiplexSearchStatusPanel.getTable().getCellRect(row, 1, false);
					itsMultiplexSearchStatusPanel.getTable().scrollRectToVisible(r);
    				break;
    			}
    		}
    		
    	}
		

	}
    
    /**
     * With updOligoView false, the oligo image is left as it was, but the split pane is still
     * switched.
     */
    public void viewSeqDetails(boolean updOligoView) {
        try {
        	
            if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	itsSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
            } else {
            	//For non-mutant sequences, the sequence view panel 
            	//will contain all previously searched oligos.
            	if (updOligoView) {
            		List oligoList = new ArrayList();
                	oligoList.addAll(itsCaptureProbeManager.getOligoImageData());
                	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData());
                	oligoList.addAll(itsFeatureManager.getOligoImageData());
                	itsSeqManager.viewOligo(oligoList);
            	}       	                	
            	itsSplitPane.setRightComponent(itsViewOligoPanel);
            }
        }
        catch(Exception e) {
            System.out.println(".. UI Exception caught ..");
        }
    }
    
    /**
     * Updates details of sequence view panel based on user-selected
     * SNP feature for a mutant sequence. 
     */
    public void viewSeqDetails(int featureNo) {
        itsSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
    	List oligoList = new ArrayList();
        //For SNP seq, the sequence view will contain oligos
        //related to the SNP feature currently selected by
        //the user. 
    	oligoList.addAll(itsCaptureProbeManager.getOligoImageData(featureNo));
    	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData(featureNo));
    	oligoList.addAll(itsFeatureManager.getOligoImageData());
    	itsSeqManager.viewOligo(oligoList);
        
        // Four tabs means Sequence View has not been added yet. Adding it makes it index 4, which
        // loadSelectedTabResults(int) handles as case 4. The count check prevents a duplicate tab.
        if (itsTabbedPane.getTabCount() == 4 && itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
        	itsTabbedPane.addTab("Sequence View", itsViewOligoPanel);
    	} else if(itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		showResultsPerSet();
    	}
    }
    
    /**
     * Updates details of sequence view panel based on user-selected
     * SNP feature for a mutant sequence. 
     */
    public void viewSeqDetails(int featureNo, boolean updOligoView) {
        itsSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
        if (updOligoView) {
        	List oligoList = new ArrayList();
            //For SNP seq, the sequence view will contain oligos
            //related to the SNP feature currently selected by
            //the user. 
        	oligoList.addAll(itsCaptureProbeManager.getOligoImageData(featureNo));
        	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData(featureNo));
        	oligoList.addAll(itsFeatureManager.getOligoImageData());
        	itsSeqManager.viewOligo(oligoList);
        }               
        // Unlike viewSeqDetails(int), this adds the tab even when the multiplexed tab is selected.
        if (itsTabbedPane.getTabCount() == 4) {
			itsTabbedPane.addTab("Sequence View", itsViewOligoPanel);
    	}        
    }
    
    
   
 
    /**
     * Updates the mutant search status panel based on user-selected sequence.
     * 
     * @param selectedSeqInfo The user-selected sequence details
     */
    private void updateMutantSeqSearchStatusPanel(SelectedSeqInfo selectedSeqInfo) {
        int selectedSeqNo = selectedSeqInfo.getSeqNo();
        Vector data = new Vector();
        PDefaultTableModel dftblModel =
        	new PDefaultTableModel(data, getMutantSearchStatusPanelColNames());
        dftblModel.setModel(PApplication.itsSeqModule.
        		getMutantPrimerSearchDataVector(selectedSeqNo));
        // A new panel replaces the field on each call. Its initially selected feature drives the
        // BLAST panel update.
        itsMutantSeqSearchStatusPanel = new MutantSeqSearchStatusPanel
        		(dftblModel, getMutantSearchStatusPanelColNames(), selectedSeqInfo.getAccNo(), this);
        updateBlastPanel(itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
        
    }
    
	/**
	 * Retrieves details of the selected sequences and loads the GUI tab
	 * for the one currently being viewed by the user.
	 */
	private void loadSelectedTabResults() {
    
    	//Traditional PCR
        if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
        	//associate the non-mutant components with blast panel
        	itsBlastPanel = itsNonMutantBlastPanel;
      	if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
          itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
      	}
      				
    	// Result tab indexes: 0 primers, 1 probes, 2 BLAST, 3 SNP features.
    	switch (itsTabbedPane.getSelectedIndex()){
        	case 0:
            	//set to load primers pertaining to non-mutant sequences
				itsPrimerManager.load();

				break;
        	case 1:
        		itsCaptureProbeManager.setProbeDataVector();
				itsCaptureProbeManager.loadPPOligoResults();
				itsCaptureProbePanel.initTableHeaderRenderer();
        		break;
			case 2:
            //set to load BLAST results pertaining to non-mutant sequences
            	itsBlastManager.load();
            	// Preselects the first BLAST hit when there is any. addRowSelectionInterval adds
            	// to any existing selection.
            	if (itsBlastPanel.getModel().getRowCount() > 0)
            		itsBlastPanel.getTable().addRowSelectionInterval(0,0);
            	
            	break;
        	case 3:
        		
                enablePPlexMutantPanel(true);
        	
        		itsFeatureManager.load();
        			
        		break;
        	default:
        			
             	break;
        	}
        }
        
        else {
        	//SET OPTION FOR Muliplexed Primers
        	
        	List seqList = getSelectedSetSeqInfo();
        	
        	//if the set sequence table has rows load details for its selected row
        	if(itsMultiplexSetSeqPanel.getTable().getRowCount() > 0){

        		int row = itsMultiplexSetSeqPanel.getTable().getSelectedRow();

        		// Column 9 holds the master set number. It is passed on as the argument of
        		// loadSelectedTabResults(int).
        		int masterSetNo = ((Integer)itsMultiplexSetSeqPanel.getTable().getModel().getValueAt(row, 9)).intValue();
        		loadSelectedTabResults(masterSetNo);
        	}
        	//otherwise load details (probe/primer/blast/snp) for 
        	// the first selected sequence
        	else if(seqList.size()>0) {
        		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqList.get(0);
        		String selectedAccNo = selectedSeqInfo.getAccNo();
        		int seqNo = selectedSeqInfo.getSeqNo();
        		PPDefaultTableModel model;
        		Rectangle r;
        		switch (itsTabbedPane.getSelectedIndex()) {
        			case 0:
        				model = (PPDefaultTableModel)itsPPMuxOligoPanel.getTable().getModel();
        				for(int i =0; i < model.getRowCount(); i++){
            				
            				// Rows are matched on the sequence number column. The loop stops at
            				// the first match.
            				if( ((Integer)model.getValueAt(i,MultiplexManager.SEQNO_INDEX)).intValue() == seqNo ){
            					
            					itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
            					//Need to find the correct visible cell        				        				
        						r = itsPPMuxOligoPanel.getTable().getCellRect
        							(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
        						itsPPMuxOligoPanel.getTable().scrollRectToVisible(r);
        						break;
            				}
        				}
        				// The load runs whether or not a matching row was found.
        				itsMultiplexManager.load(seqNo);
        				
        				break;
        			case 1:
            			 List oligoList = new ArrayList();
                		 oligoList = itsMultiplexManager.getOligoImageData();
                		 itsMultiplexManager.viewOligo(oligoList);
        				break;
        			case 2:
        			{
        				itsBlastManager.load();
        				itsBlastPanel.setAccessionNumber(selectedAccNo);
	
	    				if (itsBlastPanel.getModel().getRowCount() > 0)
	    					itsBlastPanel.getTable().addRowSelectionInterval(0,0);
            		break;
        			}
					case 3:
                		itsFeatureManager.load();
	    				itsSnpPanel.setAccessionNumber(selectedAccNo);
	    	            itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
	    	            itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
	    	        	enablePPlexMutantPanel(false);
                	break;
                default:
                	break;
        		}
        	}
        	else{
        		
        		// With no set rows and no selected sequence, the feature and BLAST results are
        		// cleared and the accession numbers are blanked.
        		itsFeatureManager.clearResults() ;
				itsBlastManager.clearResults();    
				itsSnpPanel.setAccessionNumber("");
	           	itsPPlexMutantPanel.setAccessionNumber("");
                itsPPlexSNPPanel.setAccessionNumber("");
                itsBlastPanel.setAccessionNumber("");
        	}
        }
            
    }

    
    

    /**
     * Method loads Results for secondary Tabs (other than search status)
     * Primer Search /Sequence View / SNPs Search/BLAST Search tabs
     *
     * @param featureNo for which result needs to be diaplayed
     */
    public void loadSelectedTabResults(int featureNo) {  
    	
    	 String selectedAccNo = "";

    	 //Traditional PCR
         if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
        	 
             // Only the first selected sequence supplies the accession number.
             selectedAccNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getAccNo();
             
             switch (itsTabbedPane.getSelectedIndex()){
             
             	case 0: 
            	
            		//Load SNP NO based Primers
            		itsPrimerManager.load(featureNo);
            		
            		
            		break;
        		case 1: 
        		
	        		itsCaptureProbeManager.setProbeDataVector(featureNo);
					itsCaptureProbeManager.loadPPOligoResults(featureNo);
					itsCaptureProbePanel.initTableHeaderRenderer();
			            	
	            	break;
        		case 2:
    	        	int selectedRow = itsMutantSeqSearchStatusPanel.getTable().getSelectedRow();
    	        	String oldBase = "";
    	        	String basePosition = "";
    	        	
    	        	// -1 for either value means no row or no feature, so base and position stay
    	        	// blank.
    	        	if ((selectedRow != -1) && (featureNo != -1)) {
    	        		// Columns 0 and 1 of the mutant status table hold the old base and its
    	        		// position. String concatenation turns a null cell into the text "null".
    	        		oldBase = ("" + itsMutantSeqSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, 0));
		        		basePosition = ("" + itsMutantSeqSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, 1));
    	        	}
    	        	
	                itsMutantBlastPanel.setMutantBaseText(oldBase);
	                itsMutantBlastPanel.setMutantPositionText(basePosition);
                
        			// The mutant BLAST panel replaces the current one at BLAST_TAB. The non-mutant
        			// path in loadSelectedTabResults() swaps it back.
        			itsBlastPanel = itsMutantBlastPanel;
            	if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
            		 itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
            	}
            	
            	itsBlastManager.load(featureNo);
            	itsBlastPanel.setAccessionNumber(selectedAccNo);
            	if (itsBlastPanel.getModel().getRowCount() > 0)
	    			itsBlastPanel.getTable().addRowSelectionInterval(0,0);
        		break;
            	case 3:
                    enablePPlexMutantPanel(true);
					itsFeatureManager.load();
					
					break;
				case 4:
					// Index 4 is the Sequence View tab that viewSeqDetails adds.
					viewSeqDetails(featureNo, getApp().isToUpdateSeqView());				
					break;
				default:
					break;
            }     
        }
         
         else {
        	//SET OPTION FOR Muliplexed Primers
         	
         	List seqList = getSelectedSetSeqInfo();
         	
         	//load details for the first selected sequence
         	if(seqList.size()>0) {
        		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqList.get(0);
        		selectedAccNo = selectedSeqInfo.getAccNo();
        		int seqNo = selectedSeqInfo.getSeqNo();
        		
         		
        		Rectangle r;
         		boolean isRowSelected = false;
         		
         		
         		String snpAccNoStr = "";
         		
        		switch (itsTabbedPane.getSelectedIndex()) {
        			case 0:
        				PPDefaultTableModel ppModel = (PPDefaultTableModel)itsPPMuxOligoPanel.getTable().getModel();
        				
        				for(int i =0; i < ppModel.getRowCount(); i++){
        					// With a feature, rows are matched on the formatted accession and SNP
        					// string. Without one, they are matched on the plain accession number.
        					// Column 0 is compared.
        					if(featureNo != -1){
		    					snpAccNoStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, 
		    							featureNo);
	    					} else {
		    					snpAccNoStr = selectedAccNo;
		    				}
        					
        					if( (snpAccNoStr.equals(ppModel.getValueAt(i,0)))){
        						itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
 								//Need to find the correct visible cell        				        				
        					    r = itsPPMuxOligoPanel.getTable().getCellRect
        							(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
        						itsPPMuxOligoPanel.getTable().scrollRectToVisible(r);
        						isRowSelected = true;
        						break;
            				}
        				}
        				
        				// When no row matches, the whole selection is cleared so a row from
        				// another sequence is not left highlighted.
        				if(isRowSelected == false){
        					itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0, (itsPPMuxOligoPanel.getTable().getRowCount() - 1));
        				}
        				itsMultiplexManager.load(seqNo, featureNo);
        				
        				break;
        			case 1:
            			 List oligoList = new ArrayList();
                		 oligoList = itsMultiplexManager.getOligoImageData(featureNo);
                		 itsMultiplexManager.viewOligo(oligoList);
        				break;
        			case 2:
        			{
        				int selectedRow = itsMultiplexSetSeqPanel.getTable().getSelectedRow();
    	        	
	    	        	String oldBase = "";
	    	        	String basePosition = "";
	    	        	
	    	        	if ((selectedRow != -1) && (featureNo != -1)) {
	    	        		// In the multiplexed path, base and position come from the feature
	    	        		// record rather than from table columns.
	    	        		SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeqInfo.getSeqNo(), featureNo);
	    	        		oldBase = seqFeature.getCompleteFeatureBasesStr();
	    	        		basePosition = seqFeature.getStartPos() + "";
	    	        	}
	    	        	// The BLAST panel is updated before the mutant base and position text are
	    	        	// set on the mutant panel.
	    	        	updateBlastPanel(featureNo);
		                itsMutantBlastPanel.setMutantBaseText(oldBase);
		                itsMutantBlastPanel.setMutantPositionText(basePosition);
	                    itsBlastPanel = itsMutantBlastPanel;
	        			if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
	        				itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
	        			}
	        			itsBlastManager.load(featureNo);
	        			itsBlastPanel.setAccessionNumber(selectedAccNo);
	        			if (itsBlastPanel.getModel().getRowCount() > 0) {
	        				itsBlastPanel.getTable().addRowSelectionInterval(0,0);
	        			}
        				break;
        			}
	                case 3:
	                	itsFeatureManager.load();
           				itsSnpPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
		            	enablePPlexMutantPanel(false);
	                break;
        			default:
	                	break;
	        		}
         		}
         		else{
         			// With no selected sequence, results are cleared and accession numbers
         			// blanked, as in loadSelectedTabResults().
         			itsFeatureManager.clearResults() ;
    				itsBlastManager.clearResults(); 
    				itsSnpPanel.setAccessionNumber("");
	            	itsPPlexMutantPanel.setAccessionNumber("");
	                itsPPlexSNPPanel.setAccessionNumber("");
	                itsBlastPanel.setAccessionNumber("");
         		}
         	}
         }
    
}
