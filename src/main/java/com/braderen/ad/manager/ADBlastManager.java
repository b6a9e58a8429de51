/*
 * Runs BLAST searches for whole sequences, primer pairs, probes, ASPE oligos and amplicon primer
 * pairs, and lets the user view, export and check cross homology in the stored results. The search
 * entry points (search, blastSearch(int), projectBlastSearch) show a parameter dialog and narrow
 * the selected sequences. The two single-sequence entry points then call
 * blastSearch(BlastParameter, int, List), which builds one list of BlastSearchInfo per sequence
 * and runs a LoadManager thread behind a progress dialog; projectBlastSearch starts its own job
 * handler. The viewers collect result numbers through the getSelected* helpers, join the stored
 * pages, merge XML with processOutputXML and open a file from the output folder in the browser.
 * Most methods first check whether the multiplexed tab is selected: if so, the selected set
 * supplies the set and master set numbers, otherwise both stay -1.
 */
package com.braderen.ad.manager;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.data.ADBlastUtility;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.ad.gui.ADBlastSearchDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.ProjectBlastParameter;
import com.braderen.common.blast.utility.LocalBlastSwitch;
import com.braderen.common.blast.utility.LocalBlastSettings;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.general.utility.StyleSheetLinker;
import com.braderen.common.general.utility.ConnectionErrorDialog;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.CrossHomologyDlg;
import com.braderen.oligoproject.blast.gui.ExportXMLResultDlg;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.ProjectBlastDlg;
import com.braderen.oligoproject.blast.gui.ViewMicobialCHThresholdDlg;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.blast.manager.ProjectBlastSearchJobHandler;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ADBlastManager extends BlastManager {
	
	/**
	 * Set from the dialog's all-probes check box each time blastSearch(int) gets an accepted
	 * dialog; it stays false until then.
	 */
	boolean isBlastAllChkProbes = false;
	public int isBlastPerf; 
	private final int NOT_FOUND = 1;
	private final int FOUND = 2;

	public ADBlastManager(TopFrame aTopFrame) {
		super(aTopFrame);
	}
	
	/**
	 * Starts a project BLAST over every selected sequence and returns right after starting the
	 * worker threads, without waiting for the search to end.
	 */
	public void projectBlastSearch(){
		// At least two sequences must be selected, since a project search compares the selection
		// as a whole; with zero or one it only shows a notice.
		if ( itsTopFrame.getSelectedSeqInfo().size() <= 1 )	{
			JOptionPane.showMessageDialog( itsTopFrame, ADMSGBundle.getValue("PROJECT_BLAST_BOUNDATION"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE );
			return;
		}
		//Create the blast search dlg
		ProjectBlastDlg dlg = new ProjectBlastDlg(itsTopFrame, ADFileBundle.getValue("PROJECT_BLAST_HELP") + ".htm",ADFileBundle.getValue("PROJECT_BLAST_ADV_HELP"), 107);
		// Nothing below runs unless the dialog returns OK, so a cancel leaves the status bar, the
		// tabs and the output folder untouched.
		int retval = dlg.showDlg();
		if( retval == JOptionPane.OK_OPTION )
		{
			itsTopFrame.getStatusBar().setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROJECT_BLAST"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			ProjectBlastParameter blastParameter = (ProjectBlastParameter)dlg.getBlastParameter();

			// The output folder sits under the working directory; mkdir creates only that last
			// folder, and the line after creates it only when it is missing.
			File file = new File( new StringBuffer(System.getProperty("user.dir")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUT_FILES_FOLDER")).toString());
			if( !file.exists() ) file.mkdir();
			
			dlg.getBlastFor();
			List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			// seqObjs is built in the same order as selectedSeqInfo, so index i of both lists
			// refers to the same sequence when the job handler pairs them.
			List seqObjs = new ArrayList();
			ADSequenceModule itsSeqModule = (ADSequenceModule)PApplication.itsSeqModule;
			for(int i = 0;i<selectedSeqInfo.size();i++){
				seqObjs.add(itsSeqModule.getNSequenceObj(((SelectedSeqInfo)selectedSeqInfo.get(i)).getSeqNo()));
			}
			
			//Download progress panel
			PDefaultTableModel model = itsTopFrame.getSeqManager().getModel();
			// Cleared before the job starts, so the log only holds messages from this run.
			PApplication.itsMessageDoc.clear();
			final ProjectBlastSearchJobHandler aBlastSearchJobHandler = new ProjectBlastSearchJobHandler(itsTopFrame, model, selectedSeqInfo, seqObjs, blastParameter);
			final DownLoadPrgDlg aDlg = new DownLoadPrgDlg(itsTopFrame, aBlastSearchJobHandler, MSGBundle.getValue("PROJECT_BLAST_LOAD_TITLE"));
			// The progress dialog is shown from its own thread, so that showing it cannot hold up
			// the start of the worker thread below.
			Runnable showDlgTask = new Runnable() {
				public void run() {
					aDlg.showDownLoadPrgDlg();
				}
			};
			Thread showDlgThread = new Thread(showDlgTask);
			showDlgThread.start();
			final Runnable execTask = new Runnable() {
				public void run() {
					aBlastSearchJobHandler.execute();
				}
			};
			// Both threads share aBlastSearchJobHandler, which is why it and aDlg are final for
			// use inside the anonymous Runnables.
			Thread execThread = new Thread(execTask);
			execThread.start();
		}
	}
	
	/** This method performs the blast search **/
	public void search(){
		// Runs a whole-sequence BLAST (the dialog is opened with type 100). The resequencing
		// results tab stays selected if it already is; any other tab is replaced by index 1 so the
		// results are visible.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != GUIConstants.RESEQUENCING_RESULTS_TAB){
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		}
		BlastSearchDialog dialog=null;
		dialog=new BlastSearchDialog(itsTopFrame, ADFileBundle.getValue("BLAST_Search_Parameters")+".htm", ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"), ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"), ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 100, false );
		
		if(dialog.showDlg()==JOptionPane.OK_OPTION)	{
			//In this variable the blast Parameters are returned from search dialog
			BlastParameter blastParameter = (BlastParameter)dialog.getBlastParameter();
			double thrshldEVal =  dialog.getBlastSelectionModel().getAdvParam().getThrshldEVal();
			int blastFor=dialog.getBlastFor();
			// The threshold is written to the database before the search starts, and blastSearch
			// later reads it back from the PROJECTEXPECT column for each sequence.
			saveEValToDb(thrshldEVal, blastFor);
			blastSearch(blastParameter, blastFor, itsTopFrame.getSelectedSeqInfo());
			itsTopFrame.showResultsPerSeq();
		}
	}
	
	/**
	 * Stores the threshold e-value for every selected sequence, but only when blastFor is 100; for
	 * any other value the loop runs and writes nothing. For example, with three sequences selected
	 * and blastFor 100, updateRgnExpectValue is called three times, each time with flag 0.
	 */
	private void saveEValToDb(double thrshldEVal, int blastFor) {
		int seqNo = 0;
		for(int j = 0;j<itsTopFrame.getSelectedSeqInfo().size();j++){
			seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(j)).getSeqNo();
			
			if(blastFor == 100)
				DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo,thrshldEVal,0);
		}
	}
	
	/**
	 * Runs an oligo BLAST of a given type on sequences that already hold results of that type.
	 * Types 101 and 102 are primer searches, 103 probes, 108 ASPE, and 109 and 110 amplicon primer
	 * pairs.
	 */
	public void blastSearch(int srchType){   
		List selectedSeqInfo;
		// On the multiplexed tab the sequences come from the selected set, and result tab 0 is
		// shown; otherwise the result tab is chosen from the type.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selectedSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
			itsTopFrame.setSelectedResultTab(0);
		}else{
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			switch(srchType){
				case 101:
				case 102:
					itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
					break;
				case 103:
				case 109:
				case 110:
					itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
					break;
				default:
					break;
			}
			
			// Maps the search type to the blastFor code that getSelectedSeqInfo_ForUsedMutants
			// takes: 101 or 102 give 1, 103, 109 or 110 give 2, 108 gives 7, and any other type
			// stays -1. For example, 109 selects the probe result tab and blastFor 2.
			int blastFor = -1;
			if(srchType == 103 ||srchType == 110||srchType == 109 ){
				blastFor = 2;
			}else if(srchType == 102 ||srchType == 101){
				blastFor = 1;
			}else if(srchType == 108){
				blastFor = 7;
			}
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo_ForUsedMutants(blastFor);
		}
		
		
		//Here select the sequence which are having primers/probes already selected.
		List seqsWithResults = getSeqsWithResults(selectedSeqInfo, srchType);
		//Prompt error method, if no seq with results are found.
		if(seqsWithResults.isEmpty())
		{
			// Only t goes into the general message; for a type outside the switch, t stays empty
			// and the message is just parts 1 and 3 joined by spaces.
			String productType = ""; String t = "";
			
			switch (srchType)
			{
				case 101: 
					productType =ADMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
					break;
				case 102:
					productType = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
					break;
        
				case 103: 
					productType = ADMSGBundle.getValue("BLAST_MESSAGE_PROBE");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH");
					break;
        
				case 108: 
					productType = ADMSGBundle.getValue("BLAST_MESSAGE_ASPE");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_ASPESEARCH");
					break;
        
				case 109:
					productType = ADMSGBundle.getValue("BLAST_MESSAGE_AMP_PRIMER");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_AMPPRIMERSEARCH");
					break;
					
				case 110:
					productType = ADMSGBundle.getValue("BLAST_MESSAGE_CP_AMP");
					t = ADMSGBundle.getValue("BLAST_MESSAGE_AMPPRIMERSEARCH");
					break;
			}
			String msgPt1 = ADMSGBundle.getValue("BLAST_MESSAGE_1");
			String msg = msgPt1+" "+t+" "+ADMSGBundle.getValue("BLAST_MESSAGE_3");
			// Amplicon types 109 and 110 replace the whole general message with their own text.
			if(srchType == 110 ||srchType == 109 )
				msg = ADMSGBundle.getValue("BLAST_ERR_MESSAGE_CP_PPAIR_AMP");
			JOptionPane.showMessageDialog( itsTopFrame, msg, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE );
			return;
		}
		
		//Create the blast search dlg
		String title = ADMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");
		// Copies the type for the six known types; any other type is passed to the dialog as 0.
		int overallSearchType = 0;
		switch (srchType)
		{
			case 101:
				overallSearchType = 101;
				break;
			case 102:
				overallSearchType = 102;
				break;
			case 103:
				overallSearchType = 103;
				break;	
			case 108:
				overallSearchType = 108;
				break;	      
			case 109:
				overallSearchType = 109;
				break;
			case 110:
				overallSearchType = 110;
				break;
		}
		
		ADBlastSearchDlg dlg = new ADBlastSearchDlg(itsTopFrame, ADFileBundle.getValue("BLAST_Search_Parameters")+".htm", ADFileBundle.getValue("BLAST_ADV_HELP_INDEX"), ADFileBundle.getValue("BLAST_LOCAL_HELP_FILE"), ADFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), overallSearchType, false );
		int retval = dlg.showDlg();
		
		if (retval==JOptionPane.OK_OPTION){	
			// Read only after OK, so a cancelled dialog leaves the previous value in place.
			this.isBlastAllChkProbes = dlg.isAllProbesChecked();
			BlastParameter blastParameter = (BlastParameter)dlg.getBlastParameter();
			File file = new File( new StringBuffer(System.getProperty("user.dir")).
			append(System.getProperty("file.separator")).
			append(FileBundle.getValue("OUT_FILES_FOLDER")).toString());
			if( !file.exists() ) file.mkdir();
			
			// The search runs only on the filtered list, not on the full selection, so sequences
			// without results of this type are skipped.
			blastSearch(blastParameter, srchType, seqsWithResults);
			itsTopFrame.showResultsPerSeq();
		}
	}
	
	/**
	 * Fills the result table for the first selected sequence, or for the first sequence of the
	 * selected set on the multiplexed tab. The selection list must not be empty, because get(0)
	 * throws on an empty list. The rows come from getDataVector, filtered by the result numbers
	 * that getSelResultNos gathers, and replace the model's rows.
	 */
	public void load(){
		int seqNo;
		int setNo = -1;
		int masterSetNo = -1;
		SelectedSeqInfo selectedSeqInfo;
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selectedSeqInfo = (SelectedSeqInfo)((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			setNo = aSetInfo.getSetNo();
			masterSetNo = aSetInfo.getMasterSetNo();
		}else{
			selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		}
		Vector tableRows = new Vector();
		seqNo = selectedSeqInfo.getSeqNo();
		tableRows = DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,setNo,masterSetNo,this.itsTopFrame.getApp().getAppMode(),getSelResultNos(seqNo));
		((PDefaultTableModel)this.itsTableModel).setModel(tableRows);
	}
	
	/**
	 * Same as load(), but narrows both the stored rows and the chosen result numbers to
	 * selectedResultNo.
	 */
	public void load(int selectedResultNo){
		int seqNo;
		int setNo = -1;
		int masterSetNo = -1;
		SelectedSeqInfo selectedSeqInfo;
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selectedSeqInfo = (SelectedSeqInfo)((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			setNo = aSetInfo.getSetNo();
			masterSetNo = aSetInfo.getMasterSetNo();
		}else{
			selectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		}
		Vector tableRows = new Vector();
		seqNo = selectedSeqInfo.getSeqNo();
		tableRows = DBModuleFactory.getBlastModuleInstance().getDataVector(seqNo,setNo,selectedResultNo ,masterSetNo,this.itsTopFrame.getApp().getAppMode(),getSelResultNos(seqNo,selectedResultNo));
		((PDefaultTableModel)this.itsTableModel).setModel(tableRows);
	}
	
	/**
	 * 0 = primer pair result is selected, 1 = amplicon primer pair is selected, others are probe results selected.
	 * @param seqNo
	 * @return res
	 */
	public int[] getSelResultNos(int seqNo){
		// Builds the array as [primer pair, amplicon primer pair, probe numbers...]. For example,
		// pair 4, amplicon pair -1 and probes 7 and 9 give {4, -1, 7, 9}, so the array always has
		// the probe count plus two entries. Outside the multiplexed tab the set numbers stay -1,
		// and the primer pair is looked up by sequence alone.
		int setNo = -1;
		int masterSetNo = -1;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			setNo = aSetInfo.getSetNo();
			masterSetNo = aSetInfo.getMasterSetNo();
		}
		int ppairNo;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			ppairNo = getSelectedPPairNo(seqNo,setNo,masterSetNo);
		}else{
			ppairNo = getSelectedPPairNo(seqNo);
		}
		int ampPPairNo = getSelectedAmpPPairNo(seqNo,setNo,masterSetNo);
		List probeNos = getSelectedProbeNo(seqNo,setNo,masterSetNo);
		int[] res = new int[probeNos.size()+2];
		res[0] = ppairNo;
		res[1] = ampPPairNo;
		for(int i = 0;i<probeNos.size();i++){
			// The probe list must hold Integer values; any other type makes this cast throw.
			res[i+2] = (Integer)probeNos.get(i);
		}
		return res;
	}
	
	/**
	 * 0 = primer pair result is selected, 1 = amplicon primer pair is selected, others are probe results selected.
	 * @param seqNo
	 * @param result_No
	 * @return res
	 */
	public int[] getSelResultNos(int seqNo, int result_No){
		// Same layout as getSelResultNos(int), but every lookup is narrowed to result_No, and the
		// non-multiplexed primer lookup uses the two-argument overload.
		int setNo = -1;
		int masterSetNo = -1;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			setNo = aSetInfo.getSetNo();
			masterSetNo = aSetInfo.getMasterSetNo();
		}
		int ppairNo;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			ppairNo = getSelectedPPairNo(seqNo,result_No,setNo,masterSetNo);
		}else{
			ppairNo = getSelectedPPairNo(seqNo,result_No);
		}
		int ampPPairNo = getSelectedAmpPPairNo(seqNo,setNo,masterSetNo,result_No);
		List probeNos = getSelectedProbeNo(seqNo,result_No,setNo,masterSetNo);
		int[] res = new int[probeNos.size()+2];
		res[0] = ppairNo;
		res[1] = ampPPairNo;
		for(int i = 0;i<probeNos.size();i++){
			res[i+2] = (Integer)probeNos.get(i);
		}
		return res;
	}
	
	public void export(){
		
	}
	
	/**
	 * This method initializes the XML Export dialog, based on the blast search type
	 * @param callingBlastSearch: indicates whether the BLAST search is Oligo BLAST or Project BLAST
	 */
	public void exportBlastXMLResutls(int callingBlastSearch) {
		// Mode 10 and probe exports (103) keep the current tab; every other case switches to index
		// 1.
		if((PApplication.itsSeqModule.getAppMode()!= 10) && (callingBlastSearch!= 103)) 
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		
		String title = ADFileBundle.getValue("XML_BLAST_RESULT_TAG");
		ExportXMLResultDlg dlg = new ExportXMLResultDlg(itsTopFrame, title);
		
		// Type 1 is the project BLAST export; every other type gets the general title.
		if (callingBlastSearch == 1)
			dlg.setTitle("Export Project BLAST Results in XML");
		else dlg.setTitle("Export BLAST Results in XML");
		
		boolean isTilingTabSelected = false;
		if(itsTopFrame.getApp().getAppMode() == 9 && (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB)){
			isTilingTabSelected = true;
		}
		// The radio buttons are enabled only for probe exports outside the tiling tab, and their
		// state later decides whether all probes or just the selected ones are written.
		if((callingBlastSearch == 103 )&& !isTilingTabSelected)	dlg.UpdateRBtn(true, callingBlastSearch);
		else dlg.UpdateRBtn(false, callingBlastSearch);
			
		final boolean tilingTabSelected = isTilingTabSelected;
		final int xmlBlastSearch = callingBlastSearch;
		// Types above 100 take the selection of used mutants (blastFor 2 for probes, 1 otherwise),
		// while types 100 and below take the plain selection; the worker below works through this
		// list.
		final List selectedSeqInfos = callingBlastSearch > 100 ? itsTopFrame.getSelectedSeqInfo_ForUsedMutants(callingBlastSearch == 103 ? 2 : 1) : itsTopFrame.getSelectedSeqInfo();
		
		int dlgReturn = dlg.showDlg();
		
		// The folder is read before the OK check; it is only used when the user accepts.
		final String folder = dlg.getOutputFile();
		// Synchronized because the worker thread adds to it while this thread reads it after the
		// progress dialog.
		final List errArray = Collections.synchronizedList(new ArrayList());
		if (dlgReturn == JOptionPane.OK_OPTION) {
			final boolean isAllResults = dlg.getParams().getAllRBtnStatus();
			// The progress runs from 0 to the number of sequences and is advanced once per
			// sequence, whether or not it failed.
			final ProgressBarModel prgBarModel = new ProgressBarModel(0, selectedSeqInfos.size());
			//Export results to XML
			final ProgressDlg prgDlg = new ProgressDlg(itsTopFrame, prgBarModel, ADMenuBundle.getValue("EXPORT_XML_BLAST_TITLE"), true);
			
				try {
					PApplication.itsMessageDoc.clear();
					// The guard tests the top frame's plain selection, not selectedSeqInfos, so an
					// empty used-mutant list just gives a worker that does nothing.
					if (itsTopFrame.getSelectedSeqInfo().isEmpty() == false) 
					{
						Thread progressThread = new Thread() {
							public void run() {
								List seqInfos = selectedSeqInfos;
								for (int i = 0; i < seqInfos.size(); i++) {
									SelectedSeqInfo aSelectedSeq = (SelectedSeqInfo) seqInfos.get(i);
									int seqNo = aSelectedSeq.getSeqNo();
									int featureNo = aSelectedSeq.getFeatureNo();
									try {
										// Result numbers to export for this sequence
										List results;
										// For probes, a sequence with no feature (-1) takes its
										// probe numbers from the design overload, where
										// isAllResults chooses all probes or only the table rows
										// selected in mode 10. A sequence with a feature number
										// takes the probe numbers of that feature, with set
										// numbers -1.
										if (xmlBlastSearch == 103 && !tilingTabSelected) {
											results = featureNo == -1 ? getSelectedProbeNo(seqNo, isAllResults) : getSelectedProbeNo(seqNo, featureNo, -1, -1);
										} else if (xmlBlastSearch == 102 || xmlBlastSearch == 101) {
											results = new ArrayList();
											results.add(Integer.toString(getSelectedPPairNo(seqNo, featureNo)));
										} else {
											results = new ArrayList();
											results.add(Integer.toString(getBlastIdForCompleteSequence(seqNo)));
										}
										// results may hold Strings or Integers; toString below
										// handles both.
										for (int j = 0; j < results.size(); j++) {
											int resultNo = Integer.parseInt(results.get(j).toString());
											// Types above 100 look up the page by sequence,
											// feature, type and result; the others by sequence,
											// type and result.
											String docStr = xmlBlastSearch > 100 ? DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNo, -1, -1, featureNo, xmlBlastSearch, resultNo) : DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNo, xmlBlastSearch, resultNo);
											// A result not found, or kept only in HTML, fails the sequence: no file is written for it
											if (docStr.indexOf("<?xml") == -1) throw new SQLException(aSelectedSeq.getAccNo());
											// Create XML file, a mutation's named by its feature number
											StringBuffer outPath = getXMLFileNameToBeExported(new StringBuffer(folder).append(File.separator).append(aSelectedSeq.getAccNo()).append(featureNo == -1 ? "" : "_" + featureNo).append("-").append(resultNo), xmlBlastSearch);
											// the reports of a primer pair or amplicon merged into one document, as the details page does
											GeneralUtility.writeFile(xmlBlastSearch == 102 || xmlBlastSearch == 101 ? processOutputXML(docStr) : docStr, outPath.append(".xml").toString());
										}
									} catch (Exception ke) {
										// The exception ends the inner loop, so the remaining
										// results of this sequence are skipped and the accession
										// is logged once.
										errArray.add(aSelectedSeq.getAccNo());
									}
									prgBarModel.setValue(i + 1);
								}
							}
						};
						progressThread.start();
						prgDlg.showDlg();

						// the sequences whose results were not written go to the log shown below
						if (!errArray.isEmpty()) {
							// The accessions are added as a list, for example "[ACC1, ACC2]",
							// after the fixed failure message.
							PApplication.itsMessageDoc.appendMessage(MSGBundle.getValue("XML_EXPORT_FAILED") + errArray);
						}

						// The log is shown whenever any message was recorded, including messages
						// from code other than the error list.
						if (PApplication.itsMessageDoc.getLength()!= 0) {
							new ViewLog(itsTopFrame).showLog(false);
						}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This method is for generating XML file name while exporting to XML
	 * @param outPath
	 * @param callingBlastSearch
	 * @return StringBuffer
	 */
	public StringBuffer getXMLFileNameToBeExported(StringBuffer outPath, int callingBlastSearch) {
		
		// Splits the path at its last dash into a base and a result-number part. A dash at index
		// 0, or no dash, leaves the buffer itself as the base, with an empty number part. The
		// suffix is then chosen by application mode and search type. A mode or type with no case
		// returns the base alone, so the dash and the number are dropped.
		int tempIndex = new String(outPath).lastIndexOf("-");
		int suffix = 0;
		StringBuffer sbtmp = outPath;
		String tmpStr = "";
		if (tempIndex > 0) {
			suffix = tempIndex;
			// The dash was appended last by the caller, so lastIndexOf finds it even when the
			// folder or accession also contains dashes.
			sbtmp = new StringBuffer(outPath.substring(0, suffix));
			tmpStr = outPath.substring(suffix + 1, outPath.length());
		}
			switch (PApplication.itsSeqModule.getAppMode()) {
				// In this mode only probes, several a sequence, keep the result number. For
				// example, "out/ACC-5" with type 102 becomes "out/ACC_PP", with 103 "out/ACC_PR5".
				case 2:
					switch (callingBlastSearch) {
					case 102 :  sbtmp.append("_PP"); break;
					case 1 :  sbtmp.append("_ProjectBLAST"); break;
					case 103 :  sbtmp.append("_PR").append(tmpStr); break;
					case 101:  sbtmp.append("_Amplicon"); break;
					}
					break;
				case 9:
					// Mode 9 drops everything up to and including "PP" in the number part. For
					// example, "out/ACC-PP4" with type 102 becomes "out/ACC_PP4", and with type 0
					// "out/ACC_Subsequence4".
					if (tmpStr.indexOf("PP") != -1)
						tmpStr = tmpStr.substring(tmpStr.indexOf("PP") + 2, tmpStr.length());
					switch (callingBlastSearch) {
						case 0 : sbtmp.append("_Subsequence").append(tmpStr); break;
						case 102 : sbtmp.append("_PP").append(tmpStr); break;
						case 103 : sbtmp.append("_PR").append(tmpStr); break;
						case 101:sbtmp.append("_Amplicon").append(tmpStr); break;		
					}
					break;
				case 7:
					// Mode 7 drops everything up to and including "PR". For example, "out/ACC-PR3"
					// with type 103 gives "out/ACC_PR3", and with type 0 "out/ACC_Fragment3".
					if (tmpStr.indexOf("PR") != -1)
						tmpStr = tmpStr.substring(tmpStr.indexOf("PR") + 2, tmpStr.length());
					switch (callingBlastSearch) {
						case 0 : sbtmp.append("_Fragment").append(tmpStr); break;
						case 102 : sbtmp.append("_PP").append(tmpStr); break;
						case 103 : sbtmp.append("_PR").append(tmpStr); break;
						case 101:sbtmp.append("_Amplicon").append(tmpStr); break;						
					}
					break;
				case 10:
					int tmpExportInd = 0;
					// Mode 10 keeps only what comes before "BP". For example, "out/ACC-3BP" with
					// type 103 gives "out/ACC_BP3"; project BLAST (type 1) ignores the number.
					if (tmpStr.indexOf("BP") != -1) {
						tmpExportInd = tmpStr.indexOf("BP");
						tmpStr = tmpStr.substring(0, tmpExportInd);
					}
					switch (callingBlastSearch) {
						case 102 : sbtmp.append("_PP").append(tmpStr); break;
						case 103 : sbtmp.append("_BP").append(tmpStr); break;
						case 101:sbtmp.append("_Amplicon").append(tmpStr); break;		
						case 1 : sbtmp.append("_ProjectBLAST"); break;
					}
					break;	
			}
		return sbtmp;
	}
	
	/**
	 * Utility method to get the probe Types.
	 * 
	 * @param
	 *            seqNo
	 * @param
	 *            funcSeqDetNo
	 * @return probeType
	 */
	public int getProbeType(int seqNo, int funcSeqDetNo) {
		// Delegates to the probe module; the initial 0 is always replaced by the module's value.
		int probeType = 0;
		probeType = DBModuleFactory.getExpProbeModuleInstance().getProbeType(seqNo, funcSeqDetNo);
		return probeType;
	}
	
	
	/**
	 * Builds one job per selected sequence and runs the search through LoadManager, retrying when
	 * the log dialog is accepted. Search types 2 and 6 skip the internet check; any other type
	 * stops silently here when no connection is found.
	 */
	protected void blastSearch(BlastParameter blastParameter, int srchType, List selectedSeqs) {
		if(blastParameter.getSearchType() != 2 && blastParameter.getSearchType() !=6){
			boolean isConnectionAvail= InternetSettingMng.getISettingMgr().verifyConnection();
			if(!isConnectionAvail){
				return;
			}
		}
		List finalSeqs = selectedSeqs;
		if(finalSeqs.isEmpty()) return;
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		int maxNoOfThreads = 1;
		// A single worker thread is set as the application minimum before the load manager runs.
		PApplication.MIN_THREAD = maxNoOfThreads;
		List jobHandlers = new ArrayList();
		
		String[] accNos = new String[finalSeqs.size()];
		List seqKeys = new ArrayList();
		int masterSetNo = -1;
		int setNo = -1;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			masterSetNo = aSetInfo.getMasterSetNo();
			setNo = aSetInfo.getSetNo();
		}
		// Each pass adds exactly one list to jobHandlers and one key to seqKeys, so index j of
		// both matches finalSeqs; a key has the form seqNo_featureNo, for example "12_-1" for
		// sequence 12 without a feature.
		for(int j = 0;j < finalSeqs.size();j++){
			List blastSearchInfos = new ArrayList();
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)finalSeqs.get(j);
			accNos[j] = aSelectedSeqInfo.getAccNo();
			int primerNo = -1;
			int funcSeqDetFno = aSelectedSeqInfo.getFeatureNo(); 
			
			BlastSearchInfo blastInfo;
			switch(srchType)	
			{
				case 100 : 
					double expectVal =0.0;
					try{
						ResultSet rs = DBModuleFactory.getBlastParameterModule().getBlastParameterRS(aSelectedSeqInfo.getSeqNo(), 0);
						// The last row read wins; if the read fails, expectVal stays 0.0 and the
						// search still runs.
						while(rs.next()){
							expectVal = Double.valueOf(rs.getString("PROJECTEXPECT"));
						}
					}catch(Exception Ex){
						Ex.printStackTrace();
					}
					// The whole-sequence job passes primer number -1 and uses the constructor
					// without feature or set numbers.
					blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, itsTopFrame.getApp().getAppMode(),0.0F,expectVal); 
					blastSearchInfos.add(blastInfo);
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
          
				case 102: 
				case 101:
					if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
						primerNo = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(),funcSeqDetFno, setNo, masterSetNo);
					}else{
						primerNo = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(),funcSeqDetFno);
					}
					blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, funcSeqDetFno, itsTopFrame.getApp().getAppMode(),setNo,masterSetNo);
					blastSearchInfos.add(blastInfo);
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
				
				case 103:
					List probeNos = getSelectedProbeNo(aSelectedSeqInfo.getSeqNo(),funcSeqDetFno, setNo, masterSetNo);
					// One job per probe number; a sequence with no probes still gets an empty job
					// list and a key, which keeps the indexes aligned.
					for(int i = 0;i<probeNos.size();i++){
						primerNo = (Integer)probeNos.get(i);
						blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, funcSeqDetFno, itsTopFrame.getApp().getAppMode(),setNo,masterSetNo);
						blastSearchInfos.add(blastInfo);
					}
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
					
				case 108:
					List aspeList = getSelectedASPENo(aSelectedSeqInfo.getSeqNo(),funcSeqDetFno, setNo, masterSetNo);
					for(int i = 0;i<aspeList.size();i++){
						primerNo = (Integer)aspeList.get(i);
						blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, funcSeqDetFno, itsTopFrame.getApp().getAppMode(),setNo,masterSetNo);
						blastSearchInfos.add(blastInfo);
					}
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
					
				case 109:
					// The amplicon primer pair is read from the first capture probe of the
					// feature, and is -1 when the feature has no probes.
					primerNo =  getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(),setNo, masterSetNo,funcSeqDetFno);
					blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, funcSeqDetFno, itsTopFrame.getApp().getAppMode(),setNo,masterSetNo);
					blastSearchInfos.add(blastInfo);
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
					
				case 110:
					primerNo =  getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(),setNo, masterSetNo,funcSeqDetFno);
					blastInfo = new BlastSearchInfo(blastParameter.getGenomeType(), blastParameter.getSearchType(), aSelectedSeqInfo.getSeqLength(), srchType, primerNo, funcSeqDetFno, itsTopFrame.getApp().getAppMode(),setNo,masterSetNo);
					blastSearchInfos.add(blastInfo);
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
					
				default:
					// An unknown type adds an empty job list so that the key and sequence lists
					// stay aligned.
					jobHandlers.add(blastSearchInfos);
					seqKeys.add(new StringBuffer().append(aSelectedSeqInfo.getSeqNo()).append("_").append(funcSeqDetFno).toString());
					break;
			}
		}
		
		//Makes sure the output folder exists for the XML option.
		if(blastParameter.getOutputFormat().equals("XML"))
		{
			File file = new File( new StringBuffer(System.getProperty("user.dir")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUT_FILES_FOLDER")).toString());
			if( !file.exists() ) file.mkdir();
		}
		
		// ADBlastUtility gets the keys and job lists in parallel; LoadManager gets the sequences
		// in the same order.
		ADBlastUtility aBlastUtility = new ADBlastUtility(itsTopFrame,seqKeys,jobHandlers);
		PDefaultTableModel model = itsTopFrame.getSeqManager().getModel();
		// For type 6, switchDirectConnection is called with the local host before the run and
		// again after it.
		if(blastParameter.getSearchType() ==6)
		{
			try
			{
				LocalBlastSwitch.switchDirectConnection(LocalBlastSettings.itsHost);
			}
			catch(Exception ex){ex.printStackTrace();}
		}
		
		LoadManager manager = new LoadManager(finalSeqs, blastParameter, model, aBlastUtility);
		int res;
		int logRes;
		// Each pass starts the manager on a lower-priority thread and then shows the progress
		// dialog. logRes starts at 1, which is not JOptionPane.OK_OPTION (0), so without a pop-up
		// message the loop runs once.
		do{
			Thread loadManagerThread = new Thread(manager);
			loadManagerThread.setPriority(Thread.NORM_PRIORITY-1);
			loadManagerThread.start();

			//Call the download process dlg - It is modal dialog
			DownLoadPrgDlg dlg = new DownLoadPrgDlg(itsTopFrame, manager, MSGBundle.getValue("BLAST_LOAD_TITLE"));
			res = dlg.showDownLoadPrgDlg();

			//If not on-line and message is available
			if(manager.isOffLine()) ConnectionErrorDialog.show(manager.getIOMessage());
			
			logRes = 1;
			if(manager.isPopUpMessage())
			{
				logRes = new ViewLog(itsTopFrame).showLog(true);
				// Accepting the log builds a new LoadManager from the batch query and the same
				// model, and the loop runs the search again.
				if(logRes == JOptionPane.OK_OPTION)
				{
					BatchQuery aBatchQuery = manager.getBatchQuery();
					//Create new Load Manager, with existing model
					manager = new LoadManager(aBatchQuery, finalSeqs, model);
				}
			}
			// Cleared on every pass, so each retry starts with an empty log.
			PApplication.itsMessageDoc.clear();
		}while(logRes == JOptionPane.OK_OPTION);
		
		if(blastParameter.getSearchType() ==6)
		{
			try
			{
				LocalBlastSwitch.switchDirectConnection(LocalBlastSettings.itsHost);
			}
			catch(Exception ex){ex.printStackTrace();}
		}
		// Results are exported only if the progress dialog was not cancelled, the parameters ask
		// for launching results, and the manager did not go off-line.
		if(res != JOptionPane.CANCEL_OPTION )
		{
			if( blastParameter.isResultLaunch() && !manager.isOffLine() )
			{
				export(srchType);
			}
		}
		itsTopFrame.scrollRectVisible();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	
	/**
	 * Shows the cross-homology review for the first selected sequence.
	 */
	public void showCHomology(){	
	
		crossHomologyAction();
	}
	
	/**
	 * Shows the threshold review list, type 1, for the first selected sequence.
	 */
	public void showCHThreshold(){

		crossHThresholdAction();
	
	}

	/**
	 * Loads the list of homologous sequences with type 1, lets the user check entries, and on OK
	 * writes the checks back with the same type. Any failure is printed and nothing is saved.
	 */
	private void crossHThresholdAction(){
		try{
			int seqNo = 0;
			List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			if(selectedSeqInfo.isEmpty()) return;
			seqNo = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
     
			List aList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo, 1);
			ViewMicobialCHThresholdDlg dlg = new ViewMicobialCHThresholdDlg(itsTopFrame, aList, ADFileBundle.getValue("CROSS_HYBRID_HELP")+".htm"); 
			dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			if(dlg.showDlg()==JOptionPane.OK_OPTION ){
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo, aList, 1);
			}
		}catch(Exception Ex){
			Ex.printStackTrace();
		}

	}
	
	/**
	 * Reviews cross homology for the first sequence of the selection, or of the selected set on
	 * the multiplexed tab. It starts with the PROJECTEXPECT threshold stored for that sequence, or
	 * 0.0 if none can be read. Alignment type 2 opens the microbial dialog, which saves the list
	 * itself; any other type opens the general dialog, which saves one boolean per row. Both save
	 * the new threshold.
	 */
	private void crossHomologyAction(){
		List selectedSeqInfo;
		int seqNo = 0;
		
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selectedSeqInfo = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		}else{
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		}
    
		if(selectedSeqInfo.isEmpty()) return;
		seqNo = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
    
		double expectVal =0.0;
		try{
			ResultSet rs = DBModuleFactory.getBlastParameterModule().getBlastParameterRS(seqNo, 0);
			while(rs.next()){
				// Later rows overwrite earlier ones, so the value of the last row is used.
				expectVal = Double.valueOf(rs.getString("PROJECTEXPECT"));
			}
		}catch(Exception Ex){
			Ex.printStackTrace();
		}
    
		try{
     
			List list = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo, 0);
			if(DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(seqNo, 0)==2){
				MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(itsTopFrame, list, ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm" ,expectVal);
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				if(dlg.showDlg()==JOptionPane.OK_OPTION ){
       
					DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo, list, 0);
					DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo,dlg.getThresholdVal(),0);
       
				}
			}else{
				CrossHomologyDlg dlg = new CrossHomologyDlg(itsTopFrame, list, ADFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm",expectVal );
				dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
				if(dlg.showDlg()==JOptionPane.OK_OPTION ){
					boolean[] chflags = dlg.getCheckedValues();
					DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(seqNo, chflags, 0);
					DBModuleFactory.getBlastParameterModule().updateRgnExpectValue(seqNo,dlg.getThresholdVal(),0);
				}
			}
		}catch(Exception Ex){
			Ex.printStackTrace();
		}

	}

	/**
	 * This method returns the primerPairNo for a given sequence
	 * This primerPairNo is the selected one, ie, the one from which the probes(capture) have selected.
	 * There will be only one primer for a seq, from which the probes have been selected.
	 * @param seqNo
	 * @return 
	 */
	protected int getSelectedPPairNo(int seqNo){
		// Looks up the sequence's primer pair number in the experiment primer module; the -1 is
		// always replaced by the module's result.
		int ppairNo = -1;
		ppairNo = DBModuleFactory.getExpPrimerModule().getPrimerPairNum(seqNo);
		return ppairNo;
	}
	
	/**
	 * This method returns the primerPairNo for a given sequence
	 * This primerPairNo is the selected one, ie, the one from which the probes(capture) have selected.
	 * There will be only one primer for a seq, from which the probes have been selected.
	 * @param seqNo
	 * @param setNo
	 * @return 
	 */
	protected int getSelectedPPairNo(int seqNo, int setNo,int masterSetNo ){
		// The multiplexed form, which reads the primer pair from the multiplex primer module by
		// set and master set.
		int ppairNo = -1;
		ppairNo = DBModuleFactory.getPPlexPrimerModule().getPrimerPairNum(seqNo, setNo,masterSetNo);
		return ppairNo;
	}
	
	/**
	 * This method is an overloaded method, in which an additional funcSeqDetNo is 
	 * sent as a parameter
	 */
	protected int getSelectedPPairNo(int seqNo, int funcSeqDetNo, int setNo,int masterSetNo){
		// Adds the feature number, so each feature of a sequence can have its own pair in a set.
		int ppairNo = -1;
		ppairNo = DBModuleFactory.getPPlexPrimerModule().getPrimerPairNum(seqNo, funcSeqDetNo,setNo,masterSetNo);
		return ppairNo;
	}
	
	/**
	 * The non-multiplexed form narrowed by feature; it reads the experiment primer module like the
	 * one-argument form.
	 */
	protected int getSelectedPPairNo(int seqNo, int funcSeqDetNo){
		int ppairNo = -1;
		ppairNo = DBModuleFactory.getExpPrimerModule().getPrimerPairNum(seqNo, funcSeqDetNo);
		return ppairNo;
	}
	
	/**
	 * Returns the ASPE numbers stored for the sequence in the given set.
	 */
	protected List getSelectedASPENo(int seqNo, int setNo,int masterSetNo){
		return DBModuleFactory.getPPlexPrimerModule().getASPENumList(seqNo,setNo,masterSetNo);
	}
	
	/**
	 * Same as the three-argument form, narrowed to one feature.
	 */
	protected List getSelectedASPENo(int seqNo, int funcSeqDetNo, int setNo,int masterSetNo){
		return (DBModuleFactory.getPPlexPrimerModule().getASPENumList(seqNo, funcSeqDetNo, setNo,masterSetNo));
	}
	
	
	/**
	 * Returns the selected primer no, if not selected returns -1.
	 * @param seqNo
	 * @param setNo
	 * @return
	 */
	protected int getSelectedAmpPPairNo(int seqNo,int setNo, int masterSetNo ){
		// The probe module takes its arguments in the order master set, set, sequence, the reverse
		// of this method's. Only the first capture probe is read, so its selected primer stands
		// for the sequence; with no probes the result is -1.
		int ampPrimerNo = -1;
		List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqNo);
		if(probeList.size()>0){
			CaptureProbe aCaptureProbe = (CaptureProbe)probeList.get(0) ;
			ampPrimerNo = aCaptureProbe.getSelectedPrimer();
		}
		return ampPrimerNo;
	}
	
	/**
	 * Same rule as the three-argument form, with the feature number as a fourth key.
	 */
	protected int getSelectedAmpPPairNo(int seqNo, int setNo,int masterSetNo, int funcSeqDetNo ){
		int ampPrimerNo = -1;
		List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqNo, funcSeqDetNo);
		if(probeList.size()>0){
			CaptureProbe aCaptureProbe = (CaptureProbe)probeList.get(0) ;
			ampPrimerNo = aCaptureProbe.getSelectedPrimer();
		}
		return ampPrimerNo;
	}
	
	/**
	 * Returns all the probe nums for a given sequence
	 * @param seqNo
	 * @return
	 */
	protected List getSelectedProbeNo(int seqNo, boolean isBlastForDesign){
		// In mode 10, design requests return every probe number in sorted order. Other requests
		// map the probe table's selected rows to the sorted list by index: selected rows {0, 2}
		// give the first and third numbers, so the table rows must follow that sorted order. Other
		// modes pass the flag to the probe module.
		List probeNos;
		if(itsTopFrame.getApp().getAppMode()== 10){
			List dbProbeNos = DBModuleFactory.getExpProbeModuleInstance().getSortedProbeNums(seqNo);
			probeNos = new ArrayList();
			if(isBlastForDesign){
				probeNos = dbProbeNos;
			}else{
				int selRowCount = ((ADProbePanel)(Object)itsTopFrame.getProbePanel()).getTable().getSelectedRowCount();
				int[] selRows = ((ADProbePanel)(Object)itsTopFrame.getProbePanel()).getTable().getSelectedRows();
				if(selRowCount >0){
					for(int j = 1; j <= selRowCount; j++){
						probeNos.add(j-1, dbProbeNos.get(selRows[j-1]));
					}
				}
			}
		}else{
			probeNos = DBModuleFactory.getExpProbeModuleInstance().getProbeNum(seqNo,isBlastForDesign);
		}
		return probeNos;
	}
	
	/**
	 * Returns all the probe nums for a given sequence
	 * @param seqNo
	 * @param setNo
	 * @return
	 */
	protected List getSelectedProbeNo(int seqNo,int setNo,int masterSetNo){
		// Returns the probe numbers of the sequence in the given set.
		return DBModuleFactory.getPPlexProbeModule().getProbeNumList( seqNo, setNo, masterSetNo);
	}
	
	/**
	 * Same as the three-argument form, narrowed to one feature.
	 */
	protected List getSelectedProbeNo(int seqNo, int funcSeqDetNo, int setNo,int masterSetNo){
		return  DBModuleFactory.getPPlexProbeModule().getProbeNumList( seqNo, funcSeqDetNo,setNo,masterSetNo);
	}
	
	/**
	 * Returns the selected sequences which already have results for the given search type.
	 * @param selectedSeqInfo
	 * @param srchType
	 * @return
	 */
  private List getSeqsWithResults(List selectedSeqInfo, int srchType) { 
    // Returns a new list, in the original order, of the sequences that already have results for
    // the type; the caller's list is not changed.
    List selectedSeqInfoCopy = new ArrayList(); 
    String columnName = "";
	if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		int masterSetNo = aSetInfo.getMasterSetNo();
		int setNo = aSetInfo.getSetNo();
		// Primer-based types read the primer status column, probes the capture probe column and
		// ASPE its own column; any other type leaves the column name empty.
		switch(srchType)  {      
			case 101:
			case 102:
			case 109:
			case 110:
				columnName = "PRIMERSEARCHSTATUS";
				break;
			case 103:
				columnName = "CAPTUREPROBESEARCHSTATUS"; 
				break;    	      
			case 108:
				columnName = "ASPESEARCHSTATUS";
				break;
			}
			String searchStatus;
			String searchDone = IAppParameters.SEARCH_STATUS[3].toUpperCase(Locale.ENGLISH);
			String noSearch = " ";
			for(int j = 0;j<selectedSeqInfo.size();j++){
				SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)selectedSeqInfo.get(j);
				int seqNo = aSelectedSeqInfo.getSeqNo();
				int funcSeqDetNo = aSelectedSeqInfo.getFeatureNo();
				searchStatus = DBModuleFactory.getPPlexMultiplexModule().getSearchStatus(columnName,seqNo, funcSeqDetNo, setNo, masterSetNo).toUpperCase(Locale.ENGLISH);
				// A sequence is kept unless its status equals the status in entry 3 of
				// SEARCH_STATUS, upper-cased, or is a single space.
				if(!searchStatus.equals(searchDone) && !searchStatus.equals(noSearch)){
					selectedSeqInfoCopy.add(aSelectedSeqInfo);
				}
			}
    }else{
		int index=-1;
		// Outside the multiplexed tab, type 108 or any other type leaves the index at -1, so no
		// sequence is kept and the caller shows its notice.
		if(srchType == 102 ||srchType == 101 ) index = 1;
		else if(srchType == 103 ||srchType == 110 ||srchType == 109 ) index = 2;
		for(int i=0; i<selectedSeqInfo.size();i++){
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)selectedSeqInfo.get(i);
			String primerStatus = aSelectedSeqInfo.getPrimerStatus();
			String probeStatus = aSelectedSeqInfo.getProbeStatus();
      	
			if(index==1){
				if(!primerStatus.trim().equals("")){
					selectedSeqInfoCopy.add(aSelectedSeqInfo);
				}
			}else if(index == 2){
				// Amplicon types need a selected primer on the feature (not -1), checked through
				// the probe module rather than the status text.
				if(srchType == 110 ||srchType == 109 ){
					int seqNo = aSelectedSeqInfo.getSeqNo();
					if(DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(seqNo, -1, aSelectedSeqInfo.getFeatureNo())!=-1){
						selectedSeqInfoCopy.add(aSelectedSeqInfo);
					}
				}else if(srchType == 103 ){
					if(!probeStatus.trim().equals("")){
						selectedSeqInfoCopy.add(aSelectedSeqInfo);
					}
				}
			}
		}
    
    }
    return selectedSeqInfoCopy;
  }

  /**
	 * Utility method to view blast results in Browser.
	 * @param searchType : Blast type
	 */
	 protected void viewBlastResult(int searchType){
		// Opens the stored pages of the first selected sequence. Primer types use the single pair
		// number, type 100 the whole-sequence BLAST id, and any other type the probe numbers,
		// which in mode 10 come from the selected table rows. The pages are joined unchanged, with
		// no XML merge or style sheet, written to the output file and opened as a file URL.
		StringBuffer doc = new StringBuffer();
		List tempPrimers = null;
		if(itsTopFrame.getSelectedSeqInfo().isEmpty()) return;
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		try{
			if(searchType!=100){
				if(searchType == 102 || searchType == 101){
					int tempPrimer = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo());
					tempPrimers = new ArrayList();
					tempPrimers.add(Integer.toString(tempPrimer));
				}else{ //Probe section
					tempPrimers = getSelectedProbeNo(aSelectedSeqInfo.getSeqNo(),false);
				}
			}
			if(searchType == 100 ){
				tempPrimers = new ArrayList();
				tempPrimers.add(Integer.toString(getBlastIdForCompleteSequence(aSelectedSeqInfo.getSeqNo())));
			}
			// toString accepts the Strings stored above and the probe numbers' Integers.
			for(int i=0; i<tempPrimers.size(); i++){
				int temp = Integer.parseInt(tempPrimers.get(i).toString());
				doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelectedSeqInfo.getSeqNo(),searchType, temp));
			}
			//Temp file to display
			String tempFile = new StringBuffer(System.getProperty("user.dir")).append
			        (System.getProperty("file.separator")).append
			        (FileBundle.getValue("OUT_FILES_FOLDER")).append
			   (System.getProperty("file.separator")).append
			        (FileBundle.getValue("OUTPUT_FILE")).toString();
			GeneralUtility.writeFile(doc.toString(), tempFile);
  	    
			//launch the browser to view the temp files
			SiteLauncher.displaySite(new StringBuffer("file://").append(tempFile).toString());
    	    
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * This method is an Overloaded method, takes the search type and 
	 * the feature number of the selected sequence.
	 * @param searchType
	 * @param funcSeqDetNo
	 * @param blastFor
	 */
	public void viewBlastResult(int searchType, int funcSeqDetNo, int blastFor){
		// Opens the pages of the first selected sequence, or of the first sequence of the set on
		// the multiplexed tab, for one feature. Numbers are gathered per type and joined into one
		// document. Primer and probe XML is merged, written to the output file, linked to the
		// BLAST viewer style sheet when the format is XML, and opened in the browser.
		StringBuffer doc = new StringBuffer();
		List tempPrimers = null;
		List selSeqInfo;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selSeqInfo = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		}else{
			selSeqInfo = itsTopFrame.getSelectedSeqInfo();
		}
		if(selSeqInfo.isEmpty()) return;
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)selSeqInfo.get(0);
		try{
			int setNo = -1;
			int masterSetNo = -1;
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
				SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
				setNo = aSetInfo.getSetNo();
				masterSetNo = aSetInfo.getMasterSetNo();
			}
			// The format comes from the stored parameters for blastFor, not from the page content.
			String outputFormat=getOutputFormat(aSelectedSeqInfo.getSeqNo(), blastFor);
			if(searchType!=100){
				if(searchType == 102 || searchType == 101){
					int tempPrimer;
					if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
						// On the multiplexed tab the primer pair is looked up by set alone, so
						// funcSeqDetNo does not narrow it here.
						tempPrimer = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(), setNo, masterSetNo);
					}else{
						tempPrimer= getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(), funcSeqDetNo);
					}
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}else if(searchType == 103){
					tempPrimers = getSelectedProbeNo(aSelectedSeqInfo.getSeqNo(),setNo, masterSetNo);
				}else if(searchType == 108){
					tempPrimers = getSelectedASPENo(aSelectedSeqInfo.getSeqNo(),setNo, masterSetNo);
				}else if(searchType == 109){
					int tempPrimer = getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(), setNo, masterSetNo);
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}else if(searchType == 110){
					int tempPrimer = getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(), setNo, masterSetNo);
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}
			}
			if(searchType == 100 ){
				tempPrimers = new ArrayList();
				// Type 100 reads the whole-sequence BLAST id for blastFor, and below fetches its
				// page by that id alone.
				int blastNo =getBlastIdForCompleteSequence(aSelectedSeqInfo.getSeqNo(), blastFor);
				tempPrimers.add(new Integer(blastNo));
			}
			for(int i=0; i<tempPrimers.size(); i++){
				int temp = ((Integer)tempPrimers.get(i)).intValue();
				if(searchType == 100 ){
					doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(temp));
				}else{
					doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelectedSeqInfo.getSeqNo(),
					  setNo, masterSetNo, funcSeqDetNo, searchType, temp));
				}
				//Merges the XML outputs into a single document, once all are appended
				if((searchType == 102 || searchType == 101 || searchType == 103) && (outputFormat.equals("XML")) && i == tempPrimers.size() - 1)
				{
					String outputXMLStr = processOutputXML(doc.toString());
					doc = new StringBuffer(outputXMLStr);
				}	
			}
			//Temp file to display
			String tempFile = new StringBuffer(System.getProperty("user.dir")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUT_FILES_FOLDER")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUTPUT_FILE")).toString();
			File outputFile = new File(tempFile);
			GeneralUtility.writeFile(doc.toString(), tempFile);
			if(outputFormat.equals("XML"))	
			{
				String blastViewerFile = new StringBuffer(System.getProperty("user.dir")).append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("VIEWER_FLDR")).append
				(System.getProperty("file.separator")).append
				("Blast").append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("BLAST_VIEWER_FILE")).toString();
				File styleSheetFile = new File(blastViewerFile);
				// Links the XML to the viewer style sheet under the viewer folder's Blast
				// subfolder so the browser shows it formatted.
				StyleSheetLinker.link(styleSheetFile,outputFile);
							
			}
			//launch the browser to view the temp files
			SiteLauncher.displaySite(new StringBuffer("file://").append(tempFile).toString());
			
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * This method is an Overloaded method, takes the search type, the feature number and 
	 * the BlastResultNo for
	 * a given primer.
	 * @param searchType
	 * @param featureNo
	 * @param selectedBlastResultNo
	 * @param blastFor
	 */
	public void viewBlastResult(int searchType, int featureNo, int selectedBlastResultNo, int blastFor){
		// Like the three-argument viewer, but the page lookup is narrowed to selectedBlastResultNo
		// and takes no set numbers. On the multiplexed tab the primer pair is looked up by feature
		// as well.
		StringBuffer doc = new StringBuffer();
		List tempPrimers = null;
		List selSeqInfo;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			selSeqInfo = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		}else{
			selSeqInfo = itsTopFrame.getSelectedSeqInfo();
		}
		if(selSeqInfo.isEmpty()) return;
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)selSeqInfo.get(0);
		try{
			int setNum = -1;
			int masterSetNo = -1;
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
				SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
				setNum = aSetInfo.getSetNo();
				masterSetNo = aSetInfo.getMasterSetNo();
			}
			String outputFormat=getOutputFormat(aSelectedSeqInfo.getSeqNo(), blastFor);
			if(searchType!=100){
				if(searchType == 102 || searchType == 101){
					int tempPrimer;
					if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex()== itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
						tempPrimer = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(), featureNo, setNum, masterSetNo);
					}else{
						tempPrimer = getSelectedPPairNo(aSelectedSeqInfo.getSeqNo(), featureNo);
					}
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}else if(searchType == 103){
					tempPrimers = getSelectedProbeNo(aSelectedSeqInfo.getSeqNo(), featureNo, setNum, masterSetNo);
				}else if(searchType == 108){
					tempPrimers = getSelectedASPENo(aSelectedSeqInfo.getSeqNo(), featureNo, setNum, masterSetNo);
				}else if(searchType == 109){
					int tempPrimer = getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(), setNum, masterSetNo);
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}else if(searchType == 110 ){
					int tempPrimer = getSelectedAmpPPairNo(aSelectedSeqInfo.getSeqNo(), setNum, masterSetNo);
					tempPrimers = new ArrayList();
					tempPrimers.add(new Integer(tempPrimer));
				}
			}
			if(searchType == 100 ){
				tempPrimers = new ArrayList();
				int blastNo =getBlastIdForCompleteSequence(aSelectedSeqInfo.getSeqNo(), blastFor);
				tempPrimers.add(new Integer(blastNo));
			}
			for(int i=0; i<tempPrimers.size(); i++){
				int temp = ((Integer)tempPrimers.get(i)).intValue();
				if(searchType == 100 ){
					doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(temp));
				}else{
					doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelectedSeqInfo.getSeqNo(), featureNo, selectedBlastResultNo, searchType, temp));
				}
				//Merges the XML outputs into a single document, once all are appended
				if((searchType == 102 || searchType == 101 || searchType == 103) && (outputFormat.equals("XML")) && i == tempPrimers.size() - 1)
				{
					String outputXMLStr = processOutputXML(doc.toString());
					doc = new StringBuffer(outputXMLStr);
				}	
			}
			//Temp file to display
			String tempFile = new StringBuffer(System.getProperty("user.dir")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUT_FILES_FOLDER")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUTPUT_FILE")).toString();
			File outputFile = new File(tempFile);
			GeneralUtility.writeFile(doc.toString(), tempFile);
			if(outputFormat.equals("XML"))	
			{
				String blastViewerFile = new StringBuffer(System.getProperty("user.dir")).append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("VIEWER_FLDR")).append
				(System.getProperty("file.separator")).append
				("Blast").append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("BLAST_VIEWER_FILE")).toString();
				File styleSheetFile = new File(blastViewerFile);
				StyleSheetLinker.link(styleSheetFile,outputFile);
              	            
			}
			//launch the browser to view the temp files
			SiteLauncher.displaySite(new StringBuffer("file://").append(tempFile).toString());
			
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public String processOutputXML(String xmlContent)
	{
		//Keeps the first document and the last BlastOutput, wrapped in one XMLBlastOutput element
		String tmpOutputStr1 = xmlContent;
		// Assumes at least one "<?xml" and one "</BlastOutput>" exist; if either is missing, an
		// index is -1 and substring throws.
		int firstBOutputInd = tmpOutputStr1.indexOf("<?xml");
		int lastBOutputInd = tmpOutputStr1.indexOf("</BlastOutput>");
		String outputXMLStr1 = tmpOutputStr1.substring(firstBOutputInd, lastBOutputInd + "</BlastOutput>".length());
		
		int firstBOutSInd2 = tmpOutputStr1.lastIndexOf("<BlastOutput>");
		int lastBOutInd2 = tmpOutputStr1.lastIndexOf("</BlastOutput>");
		int lastOfIndex = tmpOutputStr1.lastIndexOf("<?xml");
		String outputXMLStr2 = "";
		// With three joined documents A, B and C, A is kept whole with its prolog, C adds only its
		// BlastOutput element, and B is dropped. With a single document nothing is added.
		if(lastOfIndex!=firstBOutputInd) 
		{
			outputXMLStr2 = tmpOutputStr1.substring(firstBOutSInd2, lastBOutInd2 + "</BlastOutput>".length());
		}	
		
		String outputXMLStr = new StringBuffer().append(outputXMLStr1).append(outputXMLStr2).toString();
		StringBuffer tmpSBuff = new StringBuffer(outputXMLStr);
		int tempBSttInd = outputXMLStr.indexOf("<BlastOutput>");
		// The wrapper tags are placed only around exact "<BlastOutput>" tags; a tag with
		// attributes is not matched, and the wrapper is then missing.
		if(tempBSttInd > 0)
			tmpSBuff.insert(tempBSttInd,"<XMLBlastOutput>");
		int tempBEndInd = (tmpSBuff.toString()).lastIndexOf("</BlastOutput>");
		if(tempBEndInd > 0)
		{
			tmpSBuff.insert((tempBEndInd + "</BlastOutput>".length()),"</XMLBlastOutput>");
		}
		return tmpSBuff.toString();
	}
	
	
	//To show XML blast results in xml format
	public void viewBlastResult(int searchType, int selectedBlastResultNo){
		// Writes the single stored page for selectedBlastResultNo of the first selected sequence
		// and opens it unchanged, with no merge or style sheet.
		if (itsTopFrame.getSelectedSeqInfo().isEmpty()) return;
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) (itsTopFrame.getSelectedSeqInfo().get(0));
		try {
			String doc = DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelectedSeqInfo.getSeqNo(), searchType, selectedBlastResultNo);
			// Temp file to display
			StringBuffer tempFile = new StringBuffer(System.getProperty("user.dir"));
			tempFile = tempFile.append(System.getProperty("file.separator"));
			tempFile = tempFile.append(FileBundle.getValue("OUT_FILES_FOLDER"));
			tempFile = tempFile.append(System.getProperty("file.separator"));
			tempFile = tempFile.append(FileBundle.getValue("OUTPUT_FILE"));
			// Write the contents to the temp file
			GeneralUtility.writeFile(doc,tempFile.toString());
			// launch the browser to view the temp files
			SiteLauncher.displaySite(new StringBuffer("file://").append(tempFile).toString());
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Joins the pages of the given result numbers, which must be Integers, for the first selected
	 * sequence. The XML or HTML format is decided from the content: any "<?xml" in the joined text
	 * means XML.
	 */
	public void viewBlastResult(int searchType, List selectedBlastResultNos, int blastFor){
		StringBuffer doc = new StringBuffer();
		if(itsTopFrame.getSelectedSeqInfo().isEmpty()) return;
    
		if(selectedBlastResultNos.isEmpty()) return;
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		getOutputFormat(aSelectedSeqInfo.getSeqNo(), blastFor);
		try{
			for(int i=0; i<selectedBlastResultNos.size(); i++){
				int temp = ((Integer)selectedBlastResultNos.get(i)).intValue();
				doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aSelectedSeqInfo.getSeqNo(),searchType, temp));
			}
			//The output format is taken from the result content
			String outputFormat;
			if(doc.toString().indexOf("<?xml") != -1)
				outputFormat = "XML";
			else
				outputFormat = "HTML";
			//Merges the XML outputs into a single document
			if((searchType == 102 || searchType == 101 || searchType == 103) && (outputFormat.equals("XML")) && doc.length() > 0)
			{
				String outputXMLStr = processOutputXML(doc.toString());
				doc = new StringBuffer(outputXMLStr);
			}
			//Temp file to display
			String tempFile = new StringBuffer(System.getProperty("user.dir")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUT_FILES_FOLDER")).append
			(System.getProperty("file.separator")).append
			(FileBundle.getValue("OUTPUT_FILE")).toString();
			File outputFile = new File(tempFile);
			GeneralUtility.writeFile(doc.toString(), tempFile);
			if(outputFormat.equals("XML"))	
			{
				String blastViewerFile = new StringBuffer(System.getProperty("user.dir")).append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("VIEWER_FLDR")).append
				(System.getProperty("file.separator")).append
				("Blast").append
				(System.getProperty("file.separator")).append
				(FileBundle.getValue("BLAST_VIEWER_FILE")).toString();
				File styleSheetFile = new File(blastViewerFile);
				StyleSheetLinker.link(styleSheetFile,outputFile);
            	            
			}
			//launch the browser to view the temp files
			SiteLauncher.displaySite(new StringBuffer("file://").append(tempFile).toString());
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	
	
	/**
	 * This method returns the output format associated with a blast result.
	 * This is to get the output format in a blast result panel, since different output format results of the seq may be present in blastresultpage table.
	 * @param seqNo
	 * @param searchType
	 * @return the output format, or null if it could not be read
	 */
	public String getOutputFormat(int seqNo, int searchType){
		// Callers in this class pass blastFor as the second argument; any exception from the
		// lookup gives null.
		try{
			return DBModuleFactory.getBlastParameterModule().getOutputFromat(seqNo, searchType);
		}catch(Exception Ex){
			return null;
		}
	}

}
