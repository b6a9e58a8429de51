/*
 * Keeps the mutation features (types Snp, MNP, DIP and Mixed) of the selected sequences in step
 * between the database, the search-status table and the mutation panels. The search and delete
 * overrides lead into an add flow and a delete flow. The add flow takes entries from a dialog,
 * stores them and marks them selected. The delete flow checks which features are used elsewhere
 * before it removes them and their dependent records. The load, selectSnp and unselectSnp methods
 * fill the mutation panels and record the user's chosen mutation. Status text ("Selected", "Not
 * selected" or empty) is always written both to the database and to the matching search-status
 * cell, and the isAllFeaturesDelete field carries the user's delete choice from the confirmation
 * step to the deferred deletion.
 */
package com.braderen.ad.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.oligoproject.snp.gui.SNPAddDlg;
import com.braderen.oligoproject.snp.gui.SNPDeletePanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Database work goes either through the SeqFeatureModule from DBModuleFactory or through raw
 * queries. For a raw query, a named template is fetched with getQuery(key, id) and its #NAME#
 * tokens are then filled from a HashMap by a second getQuery call.
 */
public class ADFeatureManager extends FeatureManager
{
	public ADFeatureManager(TopFrame topFrame) {
		super(topFrame);
	}

	/**
	 * Searching in this manager means adding mutations to the selected sequence.
	 */
	@Override
	public void search()
	{
		addSNPAction();
	}

	/**
	 * Works only on the first entry of the frame's selected-sequence list, so an empty selection
	 * makes get(0) throw before any dialog opens.
	 */
	private void addSNPAction() {
		JTable searchStatusTbl = itsTopFrame.getSearchStatusTable();
		// The selected rows are captured before the tab switches below, so that they can be
		// restored once the status cells have been rewritten.
		int[] selRow = searchStatusTbl.getSelectedRows();

		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		itsTopFrame.setSelectedSeqTab(1);

		List selSeqInfo = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo seq = (SelectedSeqInfo)selSeqInfo.get(0);

		seq.getSeqLength();
		String accnNo = seq.getAccNo();
		int seqno  = seq.getSeqNo();

		// show add snp dialog
		SNPAddDlg dlg = new SNPAddDlg(itsTopFrame, accnNo, seq
				, FileBundle.getValue("ADD_MUTANT_HELP_INDEX") + ".htm" );

		// Only a dialog result of 0 goes on to store anything; any other result leaves the
		// database and the table untouched.
		if( dlg.showDlg() == 0 ) {

			// drop entered SNPs that already exist for this sequence
			removeDuplicateSNPs(dlg, seqno);

			// An empty list skips every database and status update, but the row restore and the
			// refresh at the end still run.
			List snpList = dlg.getSnpList();
			try {

				if ( !(snpList.isEmpty()) ) {
					SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();
					// Each entry is cast to SeqFeature while it is copied, so a wrong element type
					// fails before anything is inserted.
					List list = new ArrayList();
					for (int i = 0; i < snpList.size(); i++) {
						list.add((SeqFeature) snpList.get(i));
					}
					// Insertion comes before the loop below, which reads each feature's number and
					// records it as a selection for this sequence.
					db.addFeatures(list); // add snps to database
					int featureSize = snpList.size() - 1;
					for (int i = 0; i < snpList.size(); i++) {
						int featureNo = ((SeqFeature) snpList
								.get(i)).getFeatureNo();
						db.addFeatureSelection(seq.getSeqNo(), featureNo, 6);
						db.updateSnpStatus(seq.getSeqNo(), "Selected");
					}

					// The status cell is set from what the database reports after the inserts, not
					// from the fact that something was added.
					if (db.isAnyMutationSelected(seqno)) {
						searchStatusTbl.getModel().setValueAt(
								"Selected",
								seq.getTableIndex(),
								GUIConstants.SNPSTATUS_COLUMN_INDEX);
					} else {
						searchStatusTbl.getModel().setValueAt(
								"Not selected",
								seq.getTableIndex(),
								GUIConstants.SNPSTATUS_COLUMN_INDEX);
					}

					// Both sides are compared trimmed, because the stored statuses are trimmed
					// when they are read.
					String not_searched = IAppParameters.SEARCH_STATUS[0].trim();
					String primerSearchStatus =PApplication.itsSeqModule.getSearchStatus(
							seqno, "PRIMERSEARCHSTATUS").trim();

					// The primer status moves to SEARCH_STATUS[6] only when it is neither already
					// that value nor the not-searched value. A sequence whose primers were never
					// searched keeps SEARCH_STATUS[0]. The database and the table cell are both
					// updated.
					if(!primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[6]) && !primerSearchStatus.equals(not_searched)){
						searchStatusTbl.getModel().setValueAt(IAppParameters.SEARCH_STATUS[6],
								seq.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);

						PApplication.itsSeqModule.updateSearchStatus(seqno,
								"PRIMERSEARCHSTATUS",IAppParameters.SEARCH_STATUS[6]);
					}

					// Same rule as the primer status, applied to the probe column.
					String probeSearchStatus = PApplication.itsSeqModule.getSearchStatus(
							seqno, "PROBESEARCHSTATUS").trim();

					if(!probeSearchStatus.equals(IAppParameters.SEARCH_STATUS[6]) && !probeSearchStatus.equals(not_searched)){
						searchStatusTbl.getModel().setValueAt(IAppParameters.SEARCH_STATUS[6],
								seq.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);

						PApplication.itsSeqModule.updateSearchStatus(seqno,
								"PROBESEARCHSTATUS",IAppParameters.SEARCH_STATUS[6]);
					}
				}

				// These steps run even when no mutation was added, so the panel is refreshed after
				// any confirmed dialog.
				itsTopFrame.setSelectedRows(selRow);
				itsTopFrame.disableSnp();

				itsTopFrame.showResultsPerSeq();
			} catch (Exception exception) {
				// A failure is only printed, and any inserts or status writes made before it stay
				// in place.
				exception.printStackTrace();
			}
		}
	}

	/**
	 * For each stored mutation feature of the sequence, asks the dialog whether one of its table
	 * rows matches and removes that row. The model is passed on every call, so row indexes are
	 * always looked up after the earlier removals. Each call removes at most one row for each
	 * stored feature.
	 */
	public void removeDuplicateSNPs(SNPAddDlg dlg, int seqno){
		DefaultTableModel tableModel = (DefaultTableModel)dlg.getSNPTable().getModel();

		SeqFeatureModule seqFeatModle = DBModuleFactory.getSeqFeatureModule();
		List list = seqFeatModle.getFeatureList(seqno,new String[]{"Snp", "MNP", "DIP", "Mixed"});
		int pos = -1;
		for(int k=0; k<list.size();k++){
			SeqFeature seqFeature = (SeqFeature)list.get(k);
			String startPos = seqFeature.getStartPos()+"";
			String endPos = seqFeature.getEndPos() + "";
			// the dialog's table holds the mutant bases alone, stored features "WILD/MUTANT"
			String newBases = seqFeature.getFeatureBases().substring(seqFeature.getFeatureBases().indexOf("/") + 1);
			String wildBases = seqFeature.getWildBases();
			String featureType = seqFeature.getFeatureType();

			pos = dlg.isDuplicate(tableModel,startPos,endPos,newBases,wildBases,featureType);
			if(pos!=-1){
				tableModel.removeRow(pos);
			}
		}

		// One change event is fired after all removals rather than one per row.
		tableModel.fireTableDataChanged();
	}

	/**
	 * Returns new Snp features for those input features whose bases differ from the bases stored
	 * at the same start position. The lookup always uses type Snp. If no row is found, dbBase
	 * stays empty, so the feature counts as changed. For example, stored "A" against new "T" is
	 * kept, while stored "A" against new "A" is dropped.
	 */
	public List intermediateSnpList(List list, int seqno) {

		List tempList = new ArrayList();
		int featureNo = -1;
		String dbBase = "";
		String featureType = "Snp";
		Iterator itr = list.iterator();
		while(itr.hasNext()) {
			SeqFeature feature = (SeqFeature)itr.next();
			int startPos = feature.getStartPos();
			String newBase = feature.getFeatureBases();
			// Reset on every pass so that a match found for the previous feature cannot carry
			// over.
			dbBase = "";
			try {
				String key = "FEATUREINFO";
				String id = "GET_RS_FEATUREINFO_QUERY";
				String query = PAppDataBase.getQueryManager().getQuery(key, id);

				HashMap itsMap = new HashMap();
				itsMap.put("#SEQNO#", seqno + "");
				itsMap.put("#SNP_LOCATION#", startPos + "");
				itsMap.put("#FEATURETYPE#", featureType);

				query = PAppDataBase.getQueryManager().getQuery(query, itsMap);

				ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

				if(rs.next()) {
					dbBase = rs.getString("BASES");
				}

				if(!dbBase.equals(newBase)) {
					featureNo = feature.getFeatureNo();

					// Only the bases, start position, sequence number and feature number are
					// copied; every other field keeps its default.
					SeqFeature snpFeature = new SeqFeature(); // instantiate
					// SeqFeature
					snpFeature.setFeatureBases(newBase);
					snpFeature.setStartPos(startPos);
					snpFeature.setSeqNo(seqno);
					snpFeature.setFeatureNo(featureNo);
					snpFeature.setFeatureType("Snp");
					tempList.add(snpFeature);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return tempList;
	}

	/**
	 * Returns the full stored feature object for each input feature that has at least one row in
	 * the feature-usage query. One exception ends the whole loop, and the features collected up to
	 * that point are returned.
	 */
	public List resultExistFeatureList(List list) {

		List retList = new ArrayList();
		try {
			Iterator itr = list.iterator();
			while(itr.hasNext()) {
				SeqFeature feature = (SeqFeature)itr.next();
				String id = "GET_RESULTSET_FROM_FEATUREUSEDINFO";
				String key = "SEQUENCE";
				String query = PAppDataBase.getQueryManager().getQuery(key, id);

				HashMap itsMap = new HashMap();
				itsMap.put("#SEQNO#",feature.getSeqNo() + "");
				itsMap.put("#FEATURENO#", feature.getFeatureNo() + "");

				query = PAppDataBase.getQueryManager().getQuery(query, itsMap);

				ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

				if(rs.next()) {
					SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();
					SeqFeature feat_bean = db.getFeatureObject(feature
							.getSeqNo(), feature.getFeatureNo());

					retList.add(feat_bean);
				}

			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return retList;
	}

	/**
	 * Deleting in this manager means deleting mutations of the selected sequences.
	 */
	@Override
	public void delete()
	{
		deleteSNPAction();
	}

	/**
	 * True when the user chose to delete all mutation features, and false when only the selected
	 * ones go. Set by deleteSNPAction and read by deleteMutantAndUpdateStatus, which may run later
	 * from the Yes button. Cleared at the end of that method, by the No button and on the
	 * multiplex-usage path.
	 */
	public boolean isAllFeaturesDelete = false;

	/**
	 * Counts the status of each selected sequence, asks which mutations to delete, and collects
	 * the features each sequence would lose. If any of them are used in multiplex results, it only
	 * informs the user. If any are used in other results, it asks again. Otherwise it deletes at
	 * once.
	 */
	private void deleteSNPAction()
	{
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// The tab switches above still happen when nothing is selected.
		if (selectedSeqInfo.isEmpty()) { return; }

		SelectedSeqInfo selSeqInfo = null;
		int selectedCnt = 0;
		int notSelectedCnt = 0;
		int emptyCnt = 0;
		int selAllMutantsStatus = 0;
		SeqFeatureModule seqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		String[] visibleTypes = {"Snp","MNP","DIP","Mixed"};

		// An empty status counts only toward emptyCnt; every other status counts toward
		// selAllMutantsStatus and toward either selectedCnt or notSelectedCnt.
		Iterator itr = selectedSeqInfo.iterator();
		while(itr.hasNext()){
			selSeqInfo = (SelectedSeqInfo)itr.next();

			String selStat = ((String)itsTopFrame.getSearchStatusTable().getModel().
					getValueAt(selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			if(selStat.equals("")){
				emptyCnt ++;
			} else if(selStat.equals("Selected")){
				selectedCnt++;
				selAllMutantsStatus++;
			} else{
				notSelectedCnt++;
				selAllMutantsStatus++;
			}
		}

		// offer deleting only the selected mutations when some sequence has a selection
		boolean showNotSelectedOption = true;
		// For example, statuses "Not selected", "Not selected" and "" give 2 == 2, so the option
		// is hidden. One "Selected" among three gives 3 against 2, so it is shown. When every
		// status is empty, 0 == 0 also hides it.
		if(selAllMutantsStatus == notSelectedCnt)
			showNotSelectedOption = false;

		int decision = JOptionPane.YES_OPTION;

		boolean isS2TGroupSelected = false;

		SNPDeletePanel deleteSnpOption = new SNPDeletePanel(showNotSelectedOption,isS2TGroupSelected);
		decision = JOptionPane.showConfirmDialog(itsTopFrame, deleteSnpOption,MenuBundle
                .getValue("DELETE_MUTATION_TITLE"), JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		// Declining or closing the dialog goes straight to the refresh at the end.
		if(decision == JOptionPane.YES_OPTION ) {

			//In case of if delete SNP used in multiplex results.
			String mux1 = MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_1") + "\n";
			String mux2 = MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_2");

			//In case of if delete SNP with results.
			String msg1 = MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_1") + "\n" + "\n";
			String msg2 = MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_2");
			String msg3 = MSGBundle.getValue("DELETE_MUTATIONS_WITH_ASSAY_RESULT_3");
			boolean isMuxFlag = false;
			boolean isResultsExist = false;
			int seqno = -1;
			String muxMsg = "";
			String resultMsg  = "";
			Iterator iterator = selectedSeqInfo.iterator();
			while(iterator.hasNext()) {

				List tempList = new ArrayList();
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)iterator.next();
				seqno = seqInfo.getSeqNo();

				// In selected-only mode, a sequence whose status cell is not "Selected"
				// contributes an empty list and so adds no usage message.
				if(deleteSnpOption.isDeletSelectedSNP()){ // to delete selected SNP's
					String selectedStat = ((String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(),
							GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();

					if(selectedStat.equals("Selected")) {
						tempList = seqFeatureModule.getSelectedFeatures(seqno);
					}
				} else { //to delete regardless of SNP selection
					tempList = seqFeatureModule.getFeatureList(seqno, visibleTypes );
					isAllFeaturesDelete = true;
				}

				// Both lookups get the same feature list; each returns the distinct feature
				// numbers found in use.
				Object[] usedFeatureMUX = getFeatureNosUsedInMUX(seqno,tempList);
				Object[] usedFeatureResults = getFeatureNoUsedInResults(seqno,tempList);

				if(usedFeatureMUX.length > 0) {
					isMuxFlag = true;

					String tempStr = muxMsg;

					// Each sequence adds one line such as "ACC: info1,info2". The trailing comma
					// is cut off after the loop.
					muxMsg = tempStr + seqInfo.getAccNo() + ": ";

					for(int k=0;k<usedFeatureMUX.length;k++){
						int temp = ((Integer)usedFeatureMUX[k]).intValue();

						SeqFeatureModule bean = DBModuleFactory.getSeqFeatureModule();
						SeqFeature f_obj = bean.getFeatureObject(seqno,temp );//seqno
						muxMsg +=  f_obj.getFormattedMutationsInfo() + ",";
					}

					muxMsg = muxMsg.substring(0,muxMsg.length()-1);
					muxMsg += "\n";
				}

				if(usedFeatureResults.length > 0){
					isResultsExist = true;
					String tempStr = resultMsg;
					resultMsg = tempStr + seqInfo.getAccNo() +": ";

					for(int k=0;k<usedFeatureResults.length;k++){
						int temp = ((Integer)usedFeatureResults[k]).intValue();

						SeqFeatureModule bean = DBModuleFactory.getSeqFeatureModule();
						SeqFeature f_obj = bean.getFeatureObject(seqno,temp );
						resultMsg += f_obj.getFormattedMutationsInfo() + ",";
					}

					resultMsg = resultMsg.substring(0,resultMsg.length()-1);
					resultMsg +="\n";
				}

			}

			//If MUX results exists donot ask for further confirmations
			if(isMuxFlag) {
				// Any multiplex usage blocks deletion for the whole selection. The flag is cleared
				// and the assay-result text is replaced by the multiplex message.
				isAllFeaturesDelete = false;
				msg1 = "";

				if(muxMsg.trim().length() > 1) {
					msg1 += mux1 + muxMsg + "\n"+ mux2;
				}

				PApplication.itsMessageDoc.clear();
				PApplication.itsMessageDoc.appendMessage(msg1);

				// The log is only informative: this path returns without calling
				// deleteMutantAndUpdateStatus, so nothing is deleted whichever button is pressed.
				ViewLog checkSeq = new ViewLog(itsTopFrame);

				checkSeq.setTitle("PrimerPlex");
				checkSeq.pack(400, 320, false);
				checkSeq.setOkCancelBtnTxt("OK", "Cancel");
				checkSeq.setMessageOptions("Continue?");
				checkSeq.showLog(false);

				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				return ;
			}

			if(isResultsExist)
			{

				// Only sequences whose features appear in results are listed. The msg3 question
				// and the Yes/No buttons are added below.
				String resultInfo = "" ;
				if(resultMsg.trim().length() > 1) {
					resultInfo += msg1 + resultMsg + "\n" +msg2;
				}

				PApplication.itsMessageDoc.clear();
				PApplication.itsMessageDoc.appendMessage(resultInfo);

				final ViewLog checkSeq = new ViewLog(itsTopFrame);
				final ViewLog aLog = checkSeq;
				JPanel dummy = new JPanel();
				dummy.setLayout(new BoxLayout(dummy,BoxLayout.Y_AXIS));
				JPanel dummyOne = new JPanel();
				dummyOne.add(new JLabel(msg3));
				JPanel dummyTwo = new JPanel();
				JButton yesBtn = new JButton("Yes");
				JButton cancelBtn = new JButton("No");

				yesBtn.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent ae) {
						String command =ae.getActionCommand();
						// A JButton's action command defaults to its label, so these checks match
						// the "Yes" and "No" texts given above.
						if(command.equals("Yes")){
							// Deletion happens here with isAllFeaturesDelete still holding the
							// choice made in the first dialog.
							deleteMutantAndUpdateStatus();
							aLog.setVisible(false);
						}
					}
				});

				cancelBtn.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent ae) {
						String command =ae.getActionCommand();
						if(command.equals("No")){
							isAllFeaturesDelete = false;
							aLog.setVisible(false);
						}
					}
				});

				dummyTwo.add(yesBtn);
				dummyTwo.add(cancelBtn);

				dummy.add(dummyOne);
				dummy.add(dummyTwo);

				// Replaces the content-pane child at index 1 with the Yes/No panel, docked at the
				// south edge.
				checkSeq.getContentPane().remove(1);
				checkSeq.getContentPane().add(dummy,BorderLayout.SOUTH);

				checkSeq.setTitle("PrimerPlex");
				checkSeq.pack(400, 320, false);
				checkSeq.setOkCancelBtnTxt("Close", "Cancel");
				checkSeq.setMessageOptions("Continue?");
				checkSeq.showLog(false);

				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				// The refresh at the end is skipped here; if the user presses Yes,
				// deleteMutantAndUpdateStatus refreshes per sequence itself.
				return ;
			}

			// No feature is used anywhere, so deletion runs without further questions.
			deleteMutantAndUpdateStatus();
		}

		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Reads the frame's current selection again rather than reusing the list the confirmation was
	 * built from. For each sequence it deletes either all mutation features or only the selected
	 * ones, depending on isAllFeaturesDelete, and then resets the statuses.
	 */
	private void deleteMutantAndUpdateStatus(){
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		SeqFeatureModule seqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		String[] visibleTypes = {"Snp","MNP","Mixed","DIP"};

		for(int i=0; i< selectedSeqInfo.size(); i++ ) {
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(i);
			int seqno = seqInfo.getSeqNo();
			List tempList = new ArrayList();

			// After a full delete, updateNSEQUENCE restores the primer and probe statuses and
			// empties the SNP status, and the cell is blanked here as well.
			if(isAllFeaturesDelete) {
				tempList = seqFeatureModule.getFeatureList(seqno, visibleTypes );
			} else {
				tempList = seqFeatureModule.getSelectedFeatures(seqno);
			}

			deleteSelectedSNPAlongWithResults(seqno,tempList);

			if(isAllFeaturesDelete) {
				//updating for internal status, PRIMERSEARCHSTATUS, PROBESEARCHSTATUS not searched
				updateNSEQUENCE(seqInfo,isAllFeaturesDelete);
				//updateSearchStatus for GUI purpose.
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("",
						seqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);
			} else {
				//checking if no mutations are there to display column as empty for that seq
				List list = DBModuleFactory.getSeqFeatureModule().getFeatureList(seqno, visibleTypes );
				// If the selected-only delete left no mutation features, the flag is set true for
				// one call so that updateNSEQUENCE performs the full reset, and then it goes back
				// to false. Otherwise the status becomes "Not selected", and updateNSEQUENCE with
				// false runs its query but writes nothing.
				if(list.isEmpty()) {
					//updateSearchStatus for GUI purpose.
					itsTopFrame.getSearchStatusTable().getModel().setValueAt("",
							seqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);
					isAllFeaturesDelete = true;
					updateNSEQUENCE(seqInfo,isAllFeaturesDelete);
					isAllFeaturesDelete = false;
				} else {
					itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not selected"
							,seqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);
					updateNSEQUENCE(seqInfo,isAllFeaturesDelete);
				}
			}

			itsTopFrame.showResultsPerSeq();
		}

		// Cleared after every sequence is done, so the next delete starts in selected-only mode.
		isAllFeaturesDelete = false;
	}

	/**
	 * Joins the feature numbers into a list, so features 12 and 15 give "12,15" and an empty list
	 * gives "". That list is put into the template with MSETNO -1, and the FEATURENO column of
	 * every row is collected. The TreeSet drops repeats and sorts ascending. On failure, whatever
	 * was collected so far is returned, possibly nothing.
	 */
	private Object[] getFeatureNosUsedInMUX(int seqno , List featureList){

		SeqFeature seqFeature = null;
		String str = "";

		for(int k=0; k < featureList.size();k++){
			seqFeature = (SeqFeature)featureList.get(k);
			str +=  seqFeature.getFeatureNo() + ",";
		}

		if(str.length() > 0){
			str = str.substring(0,str.length()-1);
		}

		SortedSet sort = new TreeSet();
		try{

			String id = "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET";
			String key = "SEQUENCE";
			String query = PAppDataBase.getQueryManager().getQuery(key, id);

			HashMap itsMap = new HashMap();
			itsMap.put("#SEQNO#",seqno + "");
			itsMap.put("#FEATURENO#", str);
			itsMap.put("#MSETNO#", -1 + "");

			query = PAppDataBase.getQueryManager().getQuery(query, itsMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

			while(rs.next()){
				sort.add(new Integer(rs.getInt("FEATURENO")));
			}

		} catch(Exception e){
			e.printStackTrace();
		}

		return sort.toArray();
	}

	/**
	 * Builds its input the same way as getFeatureNosUsedInMUX but runs a different usage query, so
	 * the two lists can differ for the same features.
	 */
	private Object[] getFeatureNoUsedInResults(int seqno, List featureList){

        /*Build the comma separated list of feature numbers.*/
		SeqFeature seqFeature = null;
		String str = "";

		for(int k=0; k < featureList.size(); k++) {
			seqFeature = (SeqFeature)featureList.get(k);
			str +=  seqFeature.getFeatureNo() + ",";
		}

		if(str.length() > 0) {
			str = str.substring(0,str.length()-1);
		}

        /*To retrieve, if any mutation is used in results.*/

		SortedSet sort = new TreeSet();
		try {

			String id = "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONSET_ONE";
			String key = "SEQUENCE";
			String query = PAppDataBase.getQueryManager().getQuery(key, id);

			HashMap itsMap = new HashMap();
			itsMap.put("#SEQNO#",seqno + "");
			itsMap.put("#FEATURENO#", str);
			itsMap.put("#MSETNO#", -1 + "");

			query = PAppDataBase.getQueryManager().getQuery(query, itsMap);

			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

			while(rs.next()) {
				sort.add(new Integer(rs.getInt("FEATURENO")));
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
		return sort.toArray();
	}

	/**
	 * Acts only when isAllSnpDelete is true. If the query with FEATURENO -1 returns a row, that
	 * row's primer and probe statuses are written back. Otherwise both become SEARCH_STATUS[0].
	 * The SNP status is emptied in either case.
	 */
	public void updateNSEQUENCE(SelectedSeqInfo  seqInfo, boolean isAllSnpDelete) {

		int seqno = seqInfo.getSeqNo();
		try {
			String id = "GET_RESULTSET_FOR_FEATURENO";
			String key = "SEQUENCE";
			String query = PAppDataBase.getQueryManager().getQuery(key, id);

			HashMap itsMap = new HashMap();
			itsMap.put("#SEQNO#", seqno + "");
			itsMap.put("#FEATURENO#", -1 + "");

			query = PAppDataBase.getQueryManager().getQuery(query, itsMap);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);

			String not_searched = IAppParameters.SEARCH_STATUS[0];
			String primerSearchStatus = IAppParameters.SEARCH_STATUS[0];
			String probeSearchStatus = IAppParameters.SEARCH_STATUS[0];
			if(isAllSnpDelete) {
				if(rs.next()) {
					primerSearchStatus = rs.getString("PRIMERSEARCHSTATUS");
					probeSearchStatus = rs.getString("PROBESEARCHSTATUS");
					updatePrimerSearchStatusNSequence(seqInfo,primerSearchStatus);
					updateProbeSearchStatusNSequence(seqInfo,probeSearchStatus);
					updateSNPStatusNSequence(seqInfo,"");

				} else {
					updatePrimerSearchStatusNSequence(seqInfo,not_searched);
					updateProbeSearchStatusNSequence(seqInfo,not_searched);
					updateSNPStatusNSequence(seqInfo,"");
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The status goes into the query as a single-quoted literal. The table cell is set only after
	 * execute returns, so a failed update leaves the cell unchanged.
	 */
	public void updatePrimerSearchStatusNSequence(SelectedSeqInfo seqInfo, String primerSearchStatus) {
		int seqno = seqInfo.getSeqNo();
		try {
			HashMap map = new HashMap();

			String key = "SEQUENCE";
			String id = "UPDATE_PRIMERSTATUS_NSEQUENCE_QRY";
			String  query;
			map.put("#PRIMERSTATUS#","'"+primerSearchStatus+"'");
			map.put("#SEQNO#",seqno + "");

			query = PAppDataBase.getQueryManager().getQuery(key,id);
			query = PAppDataBase.getQueryManager().getQuery(query,map);

			PAppDataBase.getDatabase().execute(query);
			itsTopFrame.getSearchStatusTable().getModel().setValueAt(primerSearchStatus,
					seqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same pattern as the primer update, writing the probe column.
	 */
	public void updateProbeSearchStatusNSequence(SelectedSeqInfo seqInfo, String probeSearchStatus) {
		int seqno = seqInfo.getSeqNo();

		try {
			HashMap map = new HashMap();

			String key = "SEQUENCE";
			String id = "UPDATE_PROBESTATUS_NSEQUENCE_QRY";
			String  query;
			map.put("#PROBESTATUS#","'"+probeSearchStatus+"'");
			map.put("#SEQNO#",seqno + "");

			query = PAppDataBase.getQueryManager().getQuery(key,id);
			query = PAppDataBase.getQueryManager().getQuery(query,map);

			PAppDataBase.getDatabase().execute(query);

			itsTopFrame.getSearchStatusTable().getModel().setValueAt(probeSearchStatus,
					seqInfo.getTableIndex(),GUIConstants.PROBE_COLUMN_INDEX);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * An empty status blanks both the stored SNP status and its table cell.
	 */
	public void updateSNPStatusNSequence(SelectedSeqInfo seqInfo, String status) {

		int seqno = seqInfo.getSeqNo();

		try {
			HashMap map = new HashMap();

			String key = "SEQUENCE";
			String id = "UPDATE_SNPSTATUS_NSEQUENCE_QRY";
			String  query;
			map.put("#STATUS_COL#","'"+status+"'");
			map.put("#SEQNO#",seqno + "");

			query = PAppDataBase.getQueryManager().getQuery(key,id);
			query = PAppDataBase.getQueryManager().getQuery(query,map);

			PAppDataBase.getDatabase().execute(query);
			itsTopFrame.getSearchStatusTable().getModel().
			setValueAt(status,seqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);

		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * For each feature, removes the dependent records held by the experiment primer, probe,
	 * feature info, feature usage, NSNP feature, amplicon primer and amplicon modules. The two
	 * delete calls given the app mode remove only that mode's records. There is no catch here, so
	 * one failing delete stops the loop and reaches the caller.
	 */
	private void deleteSelectedSNPAlongWithResults(int seqno, List featureList) {

		int seqNo = seqno;
		int usedFeatureNo = -1;

		for(int k=0; k < featureList.size(); k++ ) {
			SeqFeature seqFeature = (SeqFeature)featureList.get(k);
			int featureNo = seqFeature.getFeatureNo();
			DBModuleFactory.getExpPrimerModule().delete(seqno,
					PApplication.itsSeqModule.getAppMode(),
					featureNo);

			DBModuleFactory.getPPlexProbeModule().delete(seqno,featureNo);
			DBModuleFactory.getSeqFeatureModule().deleteFeatureInfo(seqno,featureNo);
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsageInfo(seqNo,
					featureNo,
					PApplication.itsSeqModule.getAppMode() );
			DBModuleFactory.getSeqFeatureModule().deleteFeatureUsageInfoSeqFeature(
					seqNo,
					featureNo);
			DBModuleFactory.getSeqFeatureModule().deleteNSNPFeature(seqno,featureNo);
			DBModuleFactory.getPPlexPrimerModule().deleteAmpPrimer(seqno,featureNo);
			DBModuleFactory.getAmpliconModule().deleteAmplicon(seqNo,featureNo);
		}

	}

	/**
	 * Removes every feature of the sequence through the module and blanks its status. It then
	 * empties the SNP table model, clears the SNP panel's text fields and disables the SNP
	 * controls.
	 */
	protected void deleteAllSNP(int seqno, SelectedSeqInfo seqInfo){
		try{
			SelectedSeqInfo selSeqInfo = seqInfo;
			SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

			db.delete(seqno);
			db.updateSnpStatus(seqno, ""); // set mutant status blank

			// update search status for table
			itsTopFrame.getSearchStatusTable().getModel().setValueAt("",
					selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);

			PDefaultTableModel model = ((PDefaultTableModel)itsTableModel);
			// Elements are removed directly from the data vector, so the change event must be
			// fired afterwards for the table to redraw.
			model.getDataVector().removeAllElements(); // table model
			model.fireTableDataChanged();

			SnpPanel panel = itsTopFrame.getSnpPanel();
			panel.getMutantBaseTxtField().setText("");
			panel.getSnpPositionTxtField().setText("");
			itsTopFrame.disableSnp();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only the first feature of the selected-mutations list; an empty list throws inside
	 * the try and is printed.
	 */
	private void deleteSelectedSNP(int seqno, SelectedSeqInfo seqInfo) {
		try {
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			itsTopFrame.setSelectedResultTab(GUIConstants.SNP_TAB);
			SelectedSeqInfo selSeqInfo = seqInfo;

			SnpPanel panel = itsTopFrame.getSnpPanel();
			panel.getMutantBaseTxtField().setText("");
			panel.getSnpPositionTxtField().setText("");

			SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();
			List snpList = db.getSelectedMutationsList_All(selSeqInfo.getSeqNo());
			SeqFeature seqfeature = (SeqFeature)(snpList.get(0));
			db.deleteFeature(seqno,seqfeature.getFeatureNo());

			// Any features left make the status "Not selected"; none left makes it empty.
			int size = (db.getDataVector(seqno).size());
			if(size != 0){
				db.updateSnpStatus(seqno, "Not selected");
				// update search status for table
				itsTopFrame.getSearchStatusTable().getModel().setValueAt
				("Not selected", selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX );
			} else{
				db.updateSnpStatus(seqno, "");

				// update search status for table
				itsTopFrame.getSearchStatusTable().getModel().setValueAt(
						"", selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears both panels' fields and loads the first selected sequence. Its features go into the
	 * SNP table and its other mutations into the mutant table. Then it restores the last selected
	 * feature's row when the sequence status is "Selected".
	 */
	public void load() {
		PPlexSnpPanel snpPanel;
		PPlexMutantPanel mutantPanel;

		// Component 0 of the mutations panel must be a JSplitPane. In JSplitPane, the bottom
		// component is the same as the right one and the left component the same as the top one.
		JSplitPane splitPane = (JSplitPane)(itsTopFrame.getMutationsPanel().getComponent(0));
		mutantPanel = (PPlexMutantPanel)splitPane.getBottomComponent();
		snpPanel = (PPlexSnpPanel) splitPane.getLeftComponent();
		mutantPanel.setMutantBaseTxtFieldStr("");
		mutantPanel.setMutantPosTxtFieldStr("");
		snpPanel.setMutantBaseTxtFieldStr("");
		snpPanel.setSnpPositionTxtFieldStr("");

		List list = null;
		// Tab index 2 takes the selection from the set-view table; any other index takes the
		// sequence-view selection.
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2) {
			// Get selected sequences form setview table
			list = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		} else {
			//Get selected sequence from sequenceview table
			list = itsTopFrame.getSelectedSeqInfo();
		}

		SelectedSeqInfo seqInfo = (SelectedSeqInfo)list.get(0);
		SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

		Vector vec = db.getDataVector(seqInfo.getSeqNo());
		addIndexColumn(vec);
		((PDefaultTableModel)itsTableModel).setModel(vec);

		// vec now holds the other-mutation rows, so the row lookup below searches that vector and
		// not the SNP table's.
		vec = db.getOtherMutationDataVector(seqInfo.getSeqNo());
		addIndexColumn(vec);
		itsMutantTableModel.setModel(vec);

		SeqFeature selFeature = db.getLastSelectedFeature(seqInfo.getSeqNo());
		int rowNo = -1;
		if(selFeature!=null)
			rowNo = getRowOfSelFeature(selFeature,vec);

		// The mutant panel is updated only for a sequence marked "Selected" whose feature was
		// found (rowNo of 0 or more).
		if( seqInfo.getSnpStatus().equals("Selected") && rowNo > -1)
		    updateSnpPanel(rowNo);

		/*Updating row button selection*/
		mutantPanel.updateRowBtnSelection();
		mutantPanel.setEnabled();
		snpPanel.setEnabled();
	}

	/**
	 * Returns the index of the first row whose element 6, parsed as an int, equals the feature's
	 * number. For example, a row at index 2 holding "17" matches feature 17 and gives 2. Returns
	 * -1 when nothing matches or when a row is too short or not numeric.
	 */
	public int getRowOfSelFeature(SeqFeature selFeature,Vector vec ) {
		try{
			int rowCnt = vec.size();
			Vector rowVector = null;
			Object obj = null;
			int objInt = -1;
			int selFeatureNo = selFeature.getFeatureNo();

			for(int k=0; k<rowCnt;k++){
				rowVector = (Vector)vec.get(k);
				obj = rowVector.get(6);
				objInt = Integer.parseInt(obj.toString());
				if(selFeatureNo==objInt) {
					return k;
				}
			}
		} catch(Exception e ){
			e.printStackTrace();
		}
		return -1;
	}

	public String getSnpStatus (int seqno) {
		SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();
		return db.getSnpStatus(seqno);
	}

	/**
	 * Passes the row number, bases and start position of the first selected mutation to the mutant
	 * panel. Returns without change when the sequence has no selected mutation.
	 */
	public void updateSnpPanel(int rowNo) {
		/*To set mutation details in the table only*/
		SelectedSeqInfo seqBean = null;
		List seqList = null;
		SeqFeature feature = null;

		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2) {
			seqList = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		} else {
			seqList = (List)itsTopFrame.getSelectedSeqInfo();
		}

		seqBean = (SelectedSeqInfo) seqList.get(0);
		int seqno = seqBean.getSeqNo();
		SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

		seqList = db.getSelectedMutationsList_All(seqno);
		if(!(seqList.isEmpty())){
			feature = (SeqFeature)seqList.get(0);
		} else {
			return ;
		}

		JSplitPane splitPane = (JSplitPane)(itsTopFrame.getMutationsPanel().getComponent(0));
		PPlexMutantPanel mutantPanel = (PPlexMutantPanel)splitPane.getBottomComponent();
		mutantPanel.setSnpPosAndBase(rowNo,feature.getFeatureBases(),feature.getStartPos());
	}

	/**
	 * Takes the row selected in the SNP panel's table and reads its feature number (column 6),
	 * mutant base (column 3) and position (column 4). It copies these into the text fields, then
	 * records the feature as selected and marks the sequence "Selected" in the database and the
	 * status table.
	 */
	public void selectSnp (){
		PPlexMutantPanel mutantPanel;

		JSplitPane splitPane = (JSplitPane)(itsTopFrame.getMutationsPanel().getComponent(0));
		mutantPanel = (PPlexMutantPanel)splitPane.getBottomComponent();

		JSplitPane pane = ((JSplitPane)itsTopFrame.getMutationsPanel().getComponent(0));
		PPlexSnpPanel snpPanel = (PPlexSnpPanel) pane.getLeftComponent();

		TableModel tblModel = itsTopFrame.getSearchStatusTable().getModel();
		JTable tbl = snpPanel.getTable();

		SelectedSeqInfo seqBean = null;
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2) {
			List setViewlist = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
			seqBean = (SelectedSeqInfo)setViewlist.get(0);
		} else {
			List list = itsTopFrame.getSelectedSeqInfo();
			seqBean = (SelectedSeqInfo)list.get(0);
		}

		int seqno = seqBean.getSeqNo();
		int selectedRow = tbl.getSelectedRow();
		// A row of -1, meaning no selection, leaves everything unchanged.
		if(selectedRow != -1) {

			Object obj = (Object)itsTableModel.getValueAt(selectedRow,6);
			String selFeatureNo =obj.toString();
			String mutantBase = itsTableModel.getValueAt(selectedRow,3).toString();
			String mutantPos = itsTableModel.getValueAt(selectedRow,4).toString();

			((PPlexSnpPanel)snpPanel).getTable().setRowSelectionInterval(selectedRow,selectedRow);
			snpPanel.setMutantBaseTxtFieldStr(mutantBase);
			snpPanel.setSnpPositionTxtFieldStr(mutantPos+"");

			snpPanel.getUnselectBtn().setEnabled(true);
			int selFeatureNoAsInt = 0;
			try{
				// If the number does not parse, 0 is passed on as the feature number.
				selFeatureNoAsInt = Integer.parseInt(selFeatureNo );
			} catch(Exception e){
				e.printStackTrace();

			}
			/* If the selected tab is single view tab...*/
			if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() !=
				2 &&	!itsTopFrame.getSelectedSeqInfo().isEmpty()) {

				/*Database connectivity*/
				SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

				// In sequence view, the stored table index gives the status row directly.
				int index = seqBean.getTableIndex();

				db.addFeatureSelection(seqno,selFeatureNoAsInt, 6);
				db.updateSnpStatus(seqno, "Selected");

				/*Updating Tabular view*/
				tblModel.setValueAt("Selected",index,GUIConstants.SNPSTATUS_COLUMN_INDEX);

			} else if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() ==
				2 && !((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo().isEmpty()) {

				/*Database connectivity*/
				SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

				// In set view, the status row is found by matching the sequence number in the
				// SEQNO column; index stays -1 when no row matches.
				int index = -1;
				for(int k=0; k < tblModel.getRowCount();k++){
					Integer seqNo = (Integer)tblModel.getValueAt(k,GUIConstants.SEQNO_COLUMN_INDEX);
					if(seqNo.intValue() == seqno){
						index = k;
						break;
					}
				}

				/*Database connectivity*/
				db.addFeatureSelection(seqno,selFeatureNoAsInt, 6);
				db.updateSnpStatus(seqno, "Selected");

				/*Updating Tabular view*/
				tblModel.setValueAt("Selected",index,GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}
		}
	}

	/**
	 * Clears the SNP panel's fields and marks the first selected sequence "Not selected" in the
	 * database and in its status row, which is located the same way as in selectSnp.
	 */
	public void unselectSnp() {
		PPlexMutantPanel mutantPanel;

		JSplitPane splitPane = (JSplitPane)(itsTopFrame.getMutationsPanel().getComponent(0));
		mutantPanel = (PPlexMutantPanel)splitPane.getBottomComponent();

		JSplitPane pane = ((JSplitPane)itsTopFrame.getMutationsPanel().getComponent(0));
		PPlexSnpPanel snpPanel = (PPlexSnpPanel) pane.getLeftComponent();

		TableModel tblModel = itsTopFrame.getSearchStatusTable().getModel();
		JTable tbl = snpPanel.getTable();
		//set text fields of SnpPanel as blank strings
		snpPanel.setMutantBaseTxtFieldStr("");
		snpPanel.setSnpPositionTxtFieldStr("");

		SelectedSeqInfo seqBean = null;

		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2) {

			List setViewlist = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
			seqBean = (SelectedSeqInfo)setViewlist.get(0);
		} else {
			List list = itsTopFrame.getSelectedSeqInfo();
			seqBean = (SelectedSeqInfo)list.get(0);
		}

		int seqno = seqBean.getSeqNo();
		// this is for unselect
		int selFeatureNoAsInt = 0;

		/* If the selected tab is single view tab...*/
		if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2
				&& !itsTopFrame.getSelectedSeqInfo().isEmpty()) {

			/*Database connectivity*/
			SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

			int index = seqBean.getTableIndex();

			int selectedRow = ((PPlexSnpPanel)snpPanel).getTable().getSelectedRow();
			try {
				Object obj = (Object)itsTableModel.getValueAt(selectedRow,6);
				selFeatureNoAsInt = Integer.parseInt(obj.toString() );
			} catch(Exception e){
				e.printStackTrace();
			}

			db.updateSnpStatus(seqno, "Not selected");

			/*Updating Tabular view*/
			tblModel.setValueAt("Not selected",index,GUIConstants.SNPSTATUS_COLUMN_INDEX);

		} else if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() ==
			2 && !((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo().isEmpty()) {

			/*Database connectivity*/
			SeqFeatureModule db = DBModuleFactory.getSeqFeatureModule();

			// Same SEQNO scan as in selectSnp; index stays -1 if the sequence is not in the table.
			int index = -1;
			for(int k=0; k < tblModel.getRowCount();k++) {
				Integer seqNo = (Integer)tblModel.getValueAt(k,GUIConstants.SEQNO_COLUMN_INDEX);
				if(seqNo.intValue() == seqno) {
					index = k;
					break;
				}
			}

			/*Database connectivity*/
			db.addFeatureSelection(seqno,selFeatureNoAsInt, 6);
			db.updateSnpStatus(seqno, "Not selected");

			/*Updating Tabular view*/
			tblModel.setValueAt("Not selected",index,GUIConstants.SNPSTATUS_COLUMN_INDEX);
		}
	}

}
