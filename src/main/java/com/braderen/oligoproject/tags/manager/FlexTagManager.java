/*
 * Manages bead tags for capture probes and ASPE primers. It builds tag-dialog rows from the
 * database, saves the chosen tags, deletes them, and exports probe results. The main path is
 * launchTagDlg, which runs these steps in order: it chooses the sequence or multiplex source from
 * the selected tab; it builds rows with getCaptureProbeDataVector or getMultiplexSetVector; it
 * calls setParamForTagDlg to pick the tag map and set the shared GUIConstants column indexes; it
 * shows two dialogs; it saves through saveTagInfoDB. The row builders refill itsErrorAccNoList,
 * which showLogErrorMsg reads. setParamForTagDlg must run before either save method. Export runs
 * fetchAndExportSortedData on a worker thread that shares a ProgressBarModel with a progress
 * dialog.
 */
package com.braderen.oligoproject.tags.manager;

import com.braderen.ad.gui.AddFlexTagDlg;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.oligoproject.tags.gui.TagSelectionDlg;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Several interface methods below (clearResults, deleteAll, load, search, generateReport,
 * showAlternetResults, showSecStructure) have empty bodies, so calling them on this manager does
 * nothing.
 */
public class FlexTagManager extends AbstractManager implements IOligoManager {
	TopFrame itsTopFrame;
	/**
	 * Accession numbers of sequences whose features gave no probes or primers. Each row builder
	 * replaces it with a new list, and launchTagDlg and showLogErrorMsg read it afterwards.
	 */
	List itsErrorAccNoList;
    /**
     * Maps tag name to tag sequence in insertion order. It is chosen by setParamForTagDlg, and the
     * save methods copy it into parallel arrays so that one combo-box index selects both the name
     * and the sequence.
     */
    LinkedHashMap itsTagDBMap;
    /**
     * Answer from the continue prompt in showLogErrorMsg: set to 1 before the prompt, 0 after Yes,
     * 1 after No.
     */
    int itsLogOption;
    /**
     * getMultiplexSetVector sets this when the set's search type is not 1 or 2. launchTagDlg
     * clears it first and reads it to choose which empty-data message to show.
     */
    boolean isAddTAG_NotApplicable;
    /**
     * Values stored in the hidden seqType cell of SNP rows; the save methods parse the '-W' and
     * '-M' label cell instead.
     */
    private final String WILD_STRING = "Wild";
    private final String MUTANT_STRING = "Mutant";
    /**
     * File in the data-files folder under the working directory; it holds the tag dialog
     * parameters in Java serialized form between runs.
     */
    private String itsFileName="TagParam.dat";
    
    
	/**
	 * The frame is kept as a TopFrame, but many methods cast it to PPTopFrame, so those methods
	 * need a PPTopFrame instance.
	 */
	public FlexTagManager(TopFrame topFrame) {
		super(topFrame);
		itsTopFrame = topFrame;

	}


    /**
     * Builds 13-column display rows for the selected sequences. Each sequence with probes gets a
     * header row holding its accession number, then one row per capture probe. A probe of type 0
     * or 2 that has a selected primer is followed by sense primer, antisense primer and product
     * rows. A sequence without probes gets a single row showing its stored error text in red HTML.
     */
    public Vector getDataVectorForExport() {

        PrimerPair primerPair = null;

        // Passing -1 for both set numbers asks the probe and primer modules for results that
        // belong to no multiplex set.
        int mSetNo = -1, setNo = -1;
        
        List selectedTableContentsList = itsTopFrame.getSelectedSeqInfo();
        Vector probeList = new Vector();
        SelectedSeqInfo selectedSeqInfo;
        CaptureProbe captureProbe;
        for (int i = 0; i < selectedTableContentsList.size(); i++) {
        	selectedSeqInfo = (SelectedSeqInfo) selectedTableContentsList.get(i);
        	int selSeqNo = selectedSeqInfo.getSeqNo();
        	
        	int featureNo = -1;
        	List probesList = DBModuleFactory.getPPlexProbeModule().getAllProbesList(
        			mSetNo, setNo, selSeqNo);
        	if (probesList.size() > 0) {
            	Vector seqRow = new Vector();
            	seqRow.add(selectedSeqInfo.getAccNo());
            	// Pads the header row to 13 cells (the accession number plus 12 blanks) so it
            	// lines up with the probe rows.
            	for (int col = 1; col < 13; col++)
            		seqRow.add("");
            	probeList.add(seqRow);
        		
            	for (int j = 0; j < probesList.size(); j++) {

                    captureProbe = (CaptureProbe) probesList.get(j);
                    Vector v = new Vector();
                    
                    // As the label keys below show, probe type 0 is capture, 1 is wild and 2 is
                    // mutant, while getType selects sense (0) or antisense (any other value).
                    int probeType = captureProbe.getProbeType();

					if (captureProbe.getType() == 0) {// Sense Probe

						if (probeType == 0) {
							v.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("SENSE_CAPTURE_PROBE_TYPE")));
						} else if (probeType == 1) {
							v.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("SENSE_WILD_PROBE_TYPE")));
						} else if (probeType == 2) {
							v.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("SENSE_MUTANT_PROBE_TYPE")));
						}
					} else {// Anti-Sense probe

						if (probeType == 0) {
							v.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
						} else if (probeType == 1) {
							v.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("ANTISENSE_WILD_PROBE_TYPE")));
						} else if (probeType == 2) {
							v
									.add(GeneralUtility
											.nullToEmpty(PPMenuBundle
													.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
						}
					}
                    // After the label come rating, bases, start position, length, Tm, GC percent,
                    // hairpin and dimer values and run length, in this fixed order.
                    v.add(GeneralUtility.formatValue(captureProbe.getRating()));
                    v.add(GeneralUtility.nullToEmpty(captureProbe.getBases()));
                    v.add(String.valueOf(captureProbe.getstartPos())); // start Position
                    v.add(String.valueOf(captureProbe.getLength()));
                    v.add(GeneralUtility.formatValue(captureProbe.getTm()));
                    v.add(GeneralUtility.formatValue(captureProbe.getGCPer()));
                    v.add(GeneralUtility.formatValue(captureProbe.getHPDgIntr()));
                    v.add(GeneralUtility.formatValue(captureProbe.getDimerDgIntr()));
                    v.add(String.valueOf(captureProbe.getRunLength()));
                    // Three blank cells bring the probe row to 13 columns: 10 filled cells plus 3
                    // blanks.
                    v.add("");
                    v.add("");
                    v.add("");
                    probeList.add(v);
                    int selectedPrimerNo = captureProbe.getSelectedPrimer();
                    // -1 means no primer pair is tied to this probe, so only the probe row is
                    // written.
                    if (selectedPrimerNo != -1) {
                    	
                    	// Primer pairs are looked up only for capture (0) and mutant (2) probes;
                    	// wild probes (1) never get primer or product rows.
                    	if (probeType == 0 || probeType == 2) {
                    		// get primerpair.

                    		primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(
                    				mSetNo, selSeqNo, selectedPrimerNo);

                    		// getPrimerVector returns 18 cells: 13 display cells, then the
                    		// sequence, set and master-set numbers, then two -1 values.
                    		Vector primerVec = getPrimerVector(primerPair.getSensePrimer(), 1,
                    				primerPair.getSeqNo(), setNo,
                    				mSetNo);


                    		probeList.add(primerVec);
                    		primerVec = getPrimerVector(primerPair.getAntiSensePrimer(), 2,
                    				primerPair.getSeqNo(), setNo,
                    				mSetNo);

                    		probeList.add(primerVec);
                    		// The product row holds the label, pair rating, two blanks, product
                    		// length and Tm, five blanks, optimal Ta and the cross-dimer value, 13
                    		// cells in all.
                    		Vector v1 = new Vector();
                    		v1.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("PRODUCT_ROW")));
                    		v1.add(GeneralUtility.formatValue(primerPair.getPairRating()));
                    		v1.add("");
                    		v1.add("");
                    		v1.add(String.valueOf(primerPair.getProdLength()));
                    		v1.add(GeneralUtility.formatValue(primerPair.getProdTm()));
                    		v1.add("");
                    		v1.add("");
                    		v1.add("");
                    		v1.add("");
                    		v1.add("");
                    		v1.add(GeneralUtility.formatValue(primerPair.getProdTaOpt()));
                    		v1.add(GeneralUtility.formatValue(primerPair.getCrossDimerDgIntr()));
                    		probeList.add(v1);
                    	}
                    }
                    
                }
        	}
        	/*No Probes in Db */else {

				String errorMsg = DBModuleFactory
						.getPPlexProbeModule().getErrorMessage(selSeqNo);
				// A blank or whitespace-only stored message is shown as 'Not found'.
				if (errorMsg.trim().equals("")) {
					errorMsg = "Not found";
				}
				// Error row: accession, one blank, the red message, then 10 blanks, 13 cells to
				// match the other rows.
				Vector seqRow = new Vector();
				seqRow.add(selectedSeqInfo.getAccNo());
				seqRow.add("");
				seqRow.add("<font color = red >" + errorMsg + "</font>");
				for (int col = 0; col < 10; col++)
					seqRow.add("");
				probeList.add(seqRow);
			}
		}
        return probeList;
    }

    /**
     * Switches to the probe tab and shows the export dialog. If the dialog returns 0 and the
     * selection is not empty, the export runs on a new thread while a progress dialog follows the
     * shared model.
     */
    public void export() {

        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		// Primer columns are offered only when every selected sequence has a selected primer (see
		// isAmpPrimerSearched). The last argument tells the dialog whether the selection contains
		// any mutations.
		boolean amplicon = isAmpPrimerSearched(selectedSeqInfo);
        final ExportDlg dlg = new ExportDlg(itsTopFrame, 1, FileBundle.getValue("CP_EXPORT_HELP_INDEX"), amplicon,
				GeneralUtility.countMutations(selectedSeqInfo) > 0);
		
        if (selectedSeqInfo.size() > 0) {
        	int selectedSeqNo = ((SelectedSeqInfo) selectedSeqInfo.get(0)).getSeqNo();
        	final List seqInfoList = selectedSeqInfo;
        	if (dlg.showDlg() == 0) {
        		// Progress runs from 0 to the number of selected sequences. The worker thread and
        		// the progress dialog share this model.
        		final ProgressBarModel model = new ProgressBarModel(0, seqInfoList.size());
        		final ProgressDlg progressdlg = new ProgressDlg(itsTopFrame, model, 
        				PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE"), true);
        		new Thread() {
        			public void run() {
        				try {
        					ExportInfo exportInfo = dlg.getExportInfo();
        					fetchAndExportSortedData(exportInfo, model, seqInfoList);
        				} catch (Exception e) {
        					// Breaks the message before its first '(' so the detail goes on a
        					// second line. For example, 'Disk full (errno 28)' becomes 'Disk full
        					// ' and '(errno 28)'. With no '(' the whole text stays on the first
        					// line and the second part is empty.
        					String errMsg = e.getLocalizedMessage();
        					if (errMsg == null)
        						errMsg = e.toString();
        					int ind = errMsg.indexOf('(');
        					if (ind == -1)
        						ind = errMsg.length();
        					StringBuffer buffer = new StringBuffer(errMsg.substring(0, ind));
        					buffer.append("\n");
        					buffer.append(errMsg.substring(ind));
        					// The model is marked done before and after the error message and once
        					// on normal completion, so every path through the worker ends the
        					// progress model.
        					model.setDone();
        					JOptionPane.showMessageDialog(itsTopFrame, buffer.toString(),
        							PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
        					model.setDone();
        					e.printStackTrace();
        					return;
        				}
        				model.setDone();
        			}
        		}.start();
        		// The dialog is shown after the thread starts, so the worker may already be
        		// running or finished when it appears.
        		progressdlg.showDlg();

        	}
        	
        }
    }

   

   
    /**
     * Splits the sequences into three groups by probe search status and fetches each group with
     * its own query and column list. Each result set is passed to Export, and exportSortedResults
     * then writes everything in the original selection order.
     */
    protected void fetchAndExportSortedData(ExportInfo exportInfo,
            ProgressBarModel model, List seqInfoList) throws Exception {
    	boolean exportBestOnly = exportInfo.getExportOutputInfo().isExportBestOligo();
		Export export = new Export(itsTopFrame, exportInfo
				.getExportOutputInfo(), exportInfo.getHeaderList(), model);
		// Exported columns are the sequence columns, then the probe columns, then the primer
		// columns, which are added only when every sequence has a selected primer.
		List selectionList = exportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List headerList = exportInfo.getParamsList(new Integer(ExportDlg.PROBE_PARAM));
		List exportColumnList = new ArrayList();
		exportColumnList.addAll(selectionList);
		exportColumnList.addAll(headerList);
		boolean amplicon = isAmpPrimerSearched(seqInfoList);
		if (amplicon) {
			exportColumnList.addAll(exportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM)));
		}
		
		// Error rows and not-searched rows use only the sequence columns plus one extra column:
		// the literal ' Error ' or the quoted not-searched label.
		List errorSelColumnList = new ArrayList();
		errorSelColumnList.addAll(selectionList);
		errorSelColumnList.add(" Error ");
        
		List listNotSearchedCP = new ArrayList();
		listNotSearchedCP.addAll(selectionList);
		String notSearched = " 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'";
		listNotSearchedCP.add(notSearched);

		List seqList = new ArrayList();
    	List errorSeqList = new ArrayList();
    	List notSearchedCPSeqList = new ArrayList();
    	List allSeqList = new ArrayList();
    	
    	
    	for (int i = 0; i < seqInfoList.size(); i++) {
    		SelectedSeqInfo selObj = (SelectedSeqInfo) seqInfoList.get(i);
    		
    		String status = selObj.getProbeStatus();
    		// SEARCH_STATUS[3] puts a sequence in the error group and SEARCH_STATUS[0] in the
    		// not-searched group; every other status is exported with full results. allSeqList
    		// keeps every sequence in selection order for the final sorted write.
    		if (status.equals(IAppParameters.SEARCH_STATUS[3]))
    			errorSeqList.add(selObj.getSeqNoObj());
    		else if (status.equals(IAppParameters.SEARCH_STATUS[0]))
    			notSearchedCPSeqList.add(selObj.getSeqNoObj());
    		else
    			seqList.add(selObj.getSeqNoObj());
    		allSeqList.add(selObj.getSeqNoObj());
    	}
		
        if (seqList.size() > 0) {
        	ResultSet rs;
        	// Queries run in batches of 100 sequence numbers. For example, 250 sequences give
        	// batches 0-99, 100-199 and 200-249. Before each batch the loop checks the model and
        	// stops once it reports an interruption.
        	for (int i = 0; i < seqList.size() && !model.isIntrupted(); i += 100) {
        		List seqNoList = new ArrayList();
        		seqNoList.addAll(seqList.subList(i, Math.min(i + 100, seqList.size())));
        		// There are four query variants: with or without primer columns, each for the best
        		// oligo only or for all oligos.
        		if (amplicon) {
        			if (exportBestOnly)
        				rs = DBModuleFactory.getPPlexProbeModule().getExportRS(exportColumnList, seqNoList);
        			else
        				rs = DBModuleFactory.getPPlexProbeModule().getAllExportRS(exportColumnList, seqNoList);
        		} else {
        			if (exportBestOnly)
						rs = DBModuleFactory.getPPlexProbeModule().getExportRSWithOutPrimer(
								exportColumnList, seqNoList);
					else
						rs = DBModuleFactory.getPPlexProbeModule().getAllExportRSWithOutPrimer(
								exportColumnList, seqNoList);
        		}
        		export.addContentToMap(rs);
        	}
		}
        
        // The error group and the not-searched group are each fetched in a single unbatched query,
        // and neither checks the model for interruption.
        if (errorSeqList.size() > 0) {
        	ResultSet rs = DBModuleFactory.getPPlexProbeModule().getExportErrorRS(errorSelColumnList, errorSeqList);
        	export.addSearchMsgToMap(rs);
		}
        
        if (notSearchedCPSeqList.size() > 0) {
			ResultSet rs = DBModuleFactory.getPPlexProbeModule().getExportNotPerfRS(listNotSearchedCP, notSearchedCPSeqList);
			export.addSearchMsgToMap(rs);
    	}
		
		// exportSortedResults and exportComplete run even when the batch loop stopped early.
		export.exportSortedResults(allSeqList);
		
       	
		export.exportComplete();
		
    }

    /**
     * Returns false as soon as a sequence has no selected primer (getSelectedPrimerNo returns -1).
     * It returns true only if every sequence has one, and also for an empty list.
     */
    public boolean isAmpPrimerSearched(List seqInfoList) {
    	for (int i = 0; i < seqInfoList.size(); i++) {
    		int seqNo = ((SelectedSeqInfo) seqInfoList.get(i)).getSeqNo();
    		if (DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(seqNo, -1) == -1)
    			return false;
    	}
    	return true;
    }

    /**
     * Reports whether any selected sequence already has a tag, returning true at the first hit and
     * false if none is found. A sequence whose SNP status lacks 'Selected' and whose probe status
     * is not SEARCH_STATUS 1, 2, 4 or 6 is checked once with probe number -1. Every other sequence
     * is checked probe by probe for each of its SNP results.
     */
    public boolean isTagAdded(List seqInfoList) {
    	for (int i = 0; i < seqInfoList.size(); i++) {
    		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) seqInfoList.get(i);
    		int selectedSeqNo = selSeqInfo.getSeqNo();
    		int probeNo = -1;
    		if (selSeqInfo.getSnpStatus().indexOf("Selected") == -1
    				&& !selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[1])
    				&& !selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[2])
    				&& !selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[4])
    				&& !selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[6])) {
    			DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, selSeqInfo.getSeqNo());
    			if (DBModuleFactory.getFlexTagModule().isTAGAdded(selectedSeqNo, probeNo))
    				return true;
    		} else {
    			List mutationList = DBModuleFactory.getSeqFeatureModule()
    					.getSNPResultList(selSeqInfo.getSeqNo());
    			for (Iterator mutItr = mutationList.iterator(); mutItr.hasNext();) {
    				Mutation mutation = (Mutation) mutItr.next();
    				List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(
    						-1, -1, selSeqInfo.getSeqNo(), mutation.getFeatureNo());
    				for (Iterator probeItr = probeList.iterator(); probeItr.hasNext();) {
    					CaptureProbe captureProbe = (CaptureProbe) probeItr.next();
    					if (DBModuleFactory.getFlexTagModule().isTAGAdded(selectedSeqNo,
    							captureProbe.getProbeNo()))
    						return true;
    				}
    			}
    		}
    	}
    	return false;
    }

    /**
     * A type of 1 labels the row as a sense primer; any other value labels it antisense.
     */
    private Vector getPrimerVector(Primer primer, int type, int seqNo, int setNo, int mSetNo) {
    	Vector v = new Vector();
    	if (type == 1)
    		v.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
    	else
    		v.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
    	v.add(GeneralUtility.formatValue(primer.getRating()));
    	v.add(GeneralUtility.nullToEmpty(primer.getBases()));
    	v.add(String.valueOf(primer.getstartPos()));
    	v.add(String.valueOf(primer.getLength()));
    	v.add(GeneralUtility.formatValue(primer.getTm()));
    	v.add(GeneralUtility.formatValue(primer.getGCPer()));
    	v.add(GeneralUtility.formatValue(primer.getHPDgIntr()));
    	v.add(GeneralUtility.formatValue(primer.getDimerDgIntr()));
    	v.add(String.valueOf(primer.getRunLength()));
    	v.add(String.valueOf(primer.getGCClamp()));
    	v.add("");
    	v.add("");
    	// The last five cells hold Integer objects rather than display text: sequence, set and
    	// master-set numbers, then two -1 values.
    	v.add(new Integer(seqNo));
    	v.add(new Integer(setNo));
    	v.add(new Integer(mSetNo));
    	v.add(new Integer(-1));
    	v.add(new Integer(-1));
    	return v;
    }
    

    public void clearResults() {

    }

   
    /**
     * On the multiplexed tab, deletes the tags of the whole selected master set; otherwise deletes
     * the tags of the selected sequence and feature. Shows an information message when no tag was
     * found to delete.
     */
    public void delete() {
    	
    	boolean isTagDeleted = false; 
    	int featureNo = -1;//For no-SNP
    	
    	JTable table = itsTopFrame.getSearchStatusTable();
		TableModel model = table.getModel();
    	// A non-blank SNP status cell in the selected row marks the selection as a SNP sequence.
    	// In that case the feature number comes from the mutant panel, if that panel exists.
    	String snpString = (String) model.getValueAt(table.getSelectedRow(), 
  			  GUIConstants.SNPSTATUS_COLUMN_INDEX);

  	  	if (!snpString.trim().equals(""))// For snp
  	  		if (((PPTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel() != null)
  	  			featureNo = ((PPTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel()
  	  					.getSelectedFeatureNo();
    	
    	// The multiplexed tab is found by its title from MenuBundle, not by a fixed index.
    	if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() 
  			  == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
    		 isTagDeleted = deleteMultiplexSet();//Multiplex
    	} else {
    		isTagDeleted = deleteForSNP();
    		
    	}	
    	
    	if (!isTagDeleted)
    		JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue(
    				"TAG_NOT_FOUND_FOR_DELETION"), 
    				MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
    				JOptionPane.INFORMATION_MESSAGE);
			
    }
    
    /**
     * Deletes tags of the first selected sequence outside any master set (-1). It uses the feature
     * selected in the mutant panel, or -1 when the SNP status cell is blank or the panel is
     * absent, and returns true only if a tag existed for that key.
     */
    public boolean deleteForSNP() {
    	
    	boolean isDeleted = false;
    	Vector seqInfoVector = new Vector(itsTopFrame.getSelectedSeqInfo());
		
    	int masterSetNo = -1;
    	int selectedSeqNo = -1;
    	// Only the first selected sequence is handled; with an empty selection, get(0) throws.
    	selectedSeqNo = ((SelectedSeqInfo) seqInfoVector.get(0)).getSeqNo();
    	JTable table = itsTopFrame.getSearchStatusTable();
  	  	TableModel model = table.getModel();
  	  	String snpString = (String) model.getValueAt(table.getSelectedRow(), 
  	  			GUIConstants.SNPSTATUS_COLUMN_INDEX);

  	  	int featureNo = -1;//For no-SNP
  	  	
  	  	if (!snpString.trim().equals(""))// For snp
  	  		if (((PPTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel() != null)
  	  			featureNo = ((PPTopFrame) itsTopFrame).getMutantSeqSearchStatusPanel()
  	  					.getSelectedFeatureNo();
  	  	
  	  	if (DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo(masterSetNo, selectedSeqNo, featureNo)) {
			isDeleted = true;
			DBModuleFactory.getFlexTagModule().deleteWithSNP(masterSetNo, selectedSeqNo, featureNo);
  	  	}
		return isDeleted;
    	
    } 
    
    /**
     * Deletes all tags of the first selected master set if it has any, and returns whether a
     * deletion happened.
     */
    public boolean deleteMultiplexSet() {//Multiplex
    	boolean isDeleted = false;
		SetInfo msObj = (SetInfo)((PPTopFrame) itsTopFrame)
				.getSelectedSetInfo().get(0);
		if (msObj != null)
			if (DBModuleFactory.getFlexTagModule().isTAGAddedWithSet(msObj.getMasterSetNo())) {
				isDeleted = true;
				DBModuleFactory.getFlexTagModule().deleteSet(msObj.getMasterSetNo()); // delete set .
			}
		
		return isDeleted; //for multiplex
    	
    }
    
    
    public void deleteAll() {

	}

    public void load() {

	}

    public void search() {

    }

    public void generateReport() {

    }

    public void showAlternetResults() {

    }

    public void showAlternetResults(int seqInfoIndex) {

    }

    public void showSecStructure() {

    }

    public void showSecStructure(int parentRow, TableModel contentsTableModel) {

    }

    /**
     * Builds the tag-dialog rows for the selected sequences, one row per probe of each feature
     * used for the assay, and refills itsErrorAccNoList along the way. Non-SNP rows hold serial,
     * accession, tag, tag sequence, bead tag, status, probe and sequence number (8 cells). SNP
     * rows add a label at index 2 plus the feature number and seqType at indexes 9 and 10 (11
     * cells). These positions match the indexes that setParamForTagDlg sets.
     */
    public Vector getCaptureProbeDataVector(boolean isSNP) {
    	int snpIndex = -1; //For snp
    	String seqType = null;
    	int serialNo = 0;
    	boolean isAccNoNeedToDisp = true;
    	int featureNo = -1; 
    	int noOfProbes = 0; //No of features without probes for each sequence.
    	itsErrorAccNoList = new ArrayList();
    	
    	Vector v = new Vector();
    	Vector ssList = new Vector(itsTopFrame.getSelectedSeqInfo());
    	SelectedSeqInfo selSeqInfo;

    	Iterator iter = ssList.iterator();
    	while (iter.hasNext()) {
    		isAccNoNeedToDisp = true;
    		selSeqInfo = (SelectedSeqInfo) iter.next();
    		noOfProbes = 0;
    		int selectedSeqNo = selSeqInfo.getSeqNo();
    		              
    		// A null or empty list of assay features adds the sequence's accession to the error
    		// list.
    		ArrayList seqFeatures = (ArrayList) DBModuleFactory.getSeqFeatureModule()
    				.getFeaturesListUsedForAssay(selectedSeqNo, 2);
    		
    		if (seqFeatures == null || seqFeatures.isEmpty())
    			itsErrorAccNoList.add(selSeqInfo.getAccNo());
    		
    		Iterator featureIter = seqFeatures.iterator();
    		while(featureIter.hasNext()) {
    			featureNo = ((Integer)featureIter.next()).intValue();
    			SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule()
    					.getFeatureObject(selectedSeqNo, featureNo); // get selected Feature for Sequence
				
				List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(
						-1, -1, selectedSeqNo, featureNo);
    				
    				CaptureProbe captureProbe;
    				
    				String featureBases = "";
    				// For feature -1 the buffer becomes the wild bases followed by '/'; otherwise
    				// it becomes wild bases, '/', feature bases.
    				if (featureNo != -1)
    					featureBases = "/" + seqFeature.getFeatureBases();
    				else
    					featureBases = "/";
    				// Each SNP probe consumes one '/'-separated part from the front of fBuffer.
    				// For 'A/G' the first probe gets 'A', the buffer becomes 'G', and the second
    				// and any later probes get 'G'.
    				StringBuffer fBuffer = new StringBuffer(seqFeature.getWildBases() + featureBases);
    				
    				for (int j = 0; j < probeList.size(); j++) {
    					Vector tempVec = new Vector();
    					captureProbe = (CaptureProbe) probeList.get(j);
    					// Serial numbers continue across all sequences, and the accession appears
    					// only on each sequence's first row.
    					tempVec.add("" + ++serialNo);
    					if (isAccNoNeedToDisp) {
    						isAccNoNeedToDisp = false;
    						tempVec.add(selSeqInfo.getAccNo());
    					} else
    						tempVec.add("");
    					seqType = null;
    					if (isSNP) {
    						String snpBases;
    						if (fBuffer.indexOf("/") != -1)
    							snpBases = fBuffer.substring(0, fBuffer.indexOf("/"));
    						else
    							snpBases = fBuffer.substring(0, fBuffer.length());
    						// Probe type 1 gives a '-W' label and type 2 a '-M' label; the save
    						// methods parse these suffixes back into oligo type 1 or 2. Any other
    						// type gets ' --', which parses as 0.
    						if (captureProbe.getProbeType() == 1) {
    							tempVec.add("[" + snpBases + ":" + seqFeature.getStartPos() + "]" + "-W");
    							seqType = WILD_STRING;
    						} else if (captureProbe.getProbeType() == 2) {
    							tempVec.add("[" + snpBases + ":" + seqFeature.getStartPos() + "]" + "-M");
    							seqType = MUTANT_STRING;
    						} else {
    							tempVec.add(" --");
    							seqType = "";
    						}
    						
    						if (fBuffer.indexOf("/") != -1)
    							fBuffer = fBuffer.delete(0, fBuffer.indexOf("/") + 1);
    					}
    					// Placeholder cells for tag, tag sequence, bead tag and status; the tag
    					// dialog fills them and the save methods read them back by the
    					// GUIConstants indexes.
    					tempVec.add(""); // Tag
    					tempVec.add(""); // Tag Seq
    					tempVec.add(""); // BeadTag
    					tempVec.add(""); // status
    					tempVec.add(captureProbe); //dummy
    					tempVec.add(new Integer(selSeqInfo.getSeqNo()));//dummy,hidden for seqNo
    					if (isSNP){
    						tempVec.add(new Integer(seqFeature.getFeatureNo()));//hidden for featureNo
    						tempVec.add(seqType);//hidden for seqType
    					}
    					v.add(tempVec);
    				}
    			
    			// noOfProbes counts the features of this sequence that have no probes. When it
    			// reaches the feature count, the accession is added to the error list; for
    			// example, with 3 features and none having probes, it is added on the third.
    			if (probeList.size() == 0) {
    				noOfProbes++;
    				if (noOfProbes == seqFeatures.size()) {
    					itsErrorAccNoList.add(selSeqInfo.getAccNo() + "");
    				}
    			}
    		}
    		
    	}
    	return v;
    	
    }
    
    /**
     * Saves the dialog's table, choosing the multiplex or sequence save by the selected tab, then
     * reloads the probe results in the frame so the new tags show.
     */
    public void saveTagInfoDB(Vector snpData,LinkedHashMap comboIndex,boolean isSNP) {

    	if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() 
  			  == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
    		    saveMultiplexSetTagDB(snpData,comboIndex,isSNP);
		  } else {
			  saveCaptureProbeTagDB(snpData,comboIndex,isSNP);
		  }
    	
    	((PPTopFrame) itsTopFrame).reloadSelectedProbeResultsUpdates();
    	
    }
    
    /**
     * Saves tags for multiplex set rows. Only rows whose status is 'Added' or 'Added*' are
     * written, each with isBestTag true. Skipped rows still advance rowIndex, whose string form is
     * the key into comboIndex.
     */
    public void saveMultiplexSetTagDB(Vector snpData,LinkedHashMap comboIndex,boolean isSNP) {
    	int rowIndex = 0;
    	int selectedSeqNo = -1;
    	boolean isBestTag = false;
    	int isASpe = 0;
    	// Copies the keys and values of itsTagDBMap into parallel arrays in iteration order, so
    	// one combo index picks both a tag and its sequence. This needs setParamForTagDlg to have
    	// run.
    	String tagInfoDBKeyArray[] = new String[itsTagDBMap.keySet().size()];
    	String tagInfoDBValueArray[] = new String[itsTagDBMap.keySet().size()];
    	int cnt=0;
    	for (Iterator keyItr = itsTagDBMap.keySet().iterator();keyItr.hasNext();) {
    		String tagKey =(String)keyItr.next();
    		tagInfoDBKeyArray[cnt]=tagKey;
    		tagInfoDBValueArray[cnt] = (String) itsTagDBMap.get(tagKey);
    		cnt++;
    	}
    	
    	SetInfo objSet =  (SetInfo)((PPTopFrame) itsTopFrame).getSelectedSetInfo().get(0);//Multi
		// Search types 1 and 2 mean the hidden cell holds an ASPEPrimer; any other type means it
		// holds a CaptureProbe.
		if (objSet.getSearchType() == 1 || objSet.getSearchType() == 2)
			isASpe = 1;
        
    	for (Iterator snpItr = snpData.iterator();snpItr.hasNext();) {
    		Vector dataRow = (Vector)snpItr.next();
    		isBestTag = false;
    		String status = (String)dataRow.get(GUIConstants.STATUS_COL);
    		if (status.equals("Added*") || status.equals("Added"))
    			isBestTag = true;
    		
    		int featureSerialNo = -1;
    		int oligoType=-1;
    		
    		// Cell 2 holds the SNP label: '-W' maps to oligo type 1, '-M' to 2, anything else to
    		// 0. Cell 9 holds the feature number.
    		String seqTypeString = (String)dataRow.get(2);
    		
    		if (isSNP) {
    			if (seqTypeString.indexOf("-W") != -1) 
    				oligoType=1;
    			else if (seqTypeString.indexOf("-M") != -1)
    				oligoType=2;
    			else
    				oligoType=0;
    			
    			featureSerialNo = ((Integer)dataRow.get(9)).intValue();
    			
    		}
    		
    		int primerNo = -1,oligoKind=2;
    		int smSetNo=-1,spSetNo=-1;
    		Object userObj = dataRow.get(GUIConstants.HIDDEN_SEQ_INFO_COL);
    		// ASPE rows are saved as oligo kind 2 with the primer number. Capture probe rows are
    		// saved as kind 1 with the probe number, and for non-SNP rows they take the oligo type
    		// from the probe type.
    		if(isASpe == 1){//if ASPE TAB
    			ASPEPrimer objASPE=(ASPEPrimer)userObj;
    			smSetNo=objASPE.getMSetNo();
    			spSetNo=objASPE.getSetNo();
    			selectedSeqNo=objASPE.getSeqNo();
    			oligoKind=2;
    			primerNo = objASPE.getPrimerNo();
    		} else {
    			//For Capture probe
    			CaptureProbe objCP =(CaptureProbe)userObj;
    			smSetNo=objCP.getMasterSetNo();
    			spSetNo=objCP.getSetNo();
    			selectedSeqNo=objCP.getSeqNo();
    			oligoKind=1;
    			primerNo = objCP.getProbeNo();
    			if (!isSNP) //single test only
    			 oligoType = objCP.getProbeType();
    		}
    		
    		int selectedKeyIndex = 0;
    		String keyTag = "";
    		String keyTagSeq = "";
    		if ((status.equals("Added") || (status.equals("Added*")))) {
    			// comboIndex maps row-index strings such as "0" and "1" to positions in the tag
    			// arrays. For example, value 4 under key "2" gives row 2 the fifth tag and its
    			// sequence.
    			selectedKeyIndex = ((Integer)comboIndex.get(rowIndex+"")).intValue();
    			keyTag = tagInfoDBKeyArray[selectedKeyIndex];
    			keyTagSeq = tagInfoDBValueArray[selectedKeyIndex];
    			
    			DBModuleFactory.getFlexTagModule().addForSetWithSNP(smSetNo,spSetNo, selectedSeqNo, primerNo,
        					featureSerialNo,oligoKind,oligoType,keyTag, keyTagSeq, isBestTag);
    		}
    	    rowIndex++;
    	}
    }
    
    /**
     * Saves tags for sequence-level capture probe rows, using master-set and set numbers of -1 and
     * oligo kind 1. Only rows whose status is 'Added' or 'Added*' are written.
     */
    public void saveCaptureProbeTagDB(Vector probeData,LinkedHashMap comboIndex,boolean isSNP) {
    	int rowIndex = 0;
    	int selectedSeqNo = -1;
    	String tagInfoDBKeyArray[] = new String[itsTagDBMap.keySet().size()];
    	String tagInfoDBValueArray[] = new String[itsTagDBMap.keySet().size()];
    	int cnt=0;
    	for (Iterator keyItr = itsTagDBMap.keySet().iterator();keyItr.hasNext();) {
    		String tagKey =(String)keyItr.next();
    		tagInfoDBKeyArray[cnt]=tagKey;
    		tagInfoDBValueArray[cnt] = (String) itsTagDBMap.get(tagKey);
    		cnt++;
    	}
    	
    	for (Iterator probeItr = probeData.iterator();probeItr.hasNext();) {
    		Vector dataRow = (Vector)probeItr.next();
    		selectedSeqNo = ((Integer)dataRow.get(GUIConstants.HIDDEN_SEQ_NO_COL)).intValue();
    		CaptureProbe obj =(CaptureProbe)dataRow.get(GUIConstants.HIDDEN_SEQ_INFO_COL);
    		int smSetNo=-1,setNo=-1;
    		int oligoType = 0;//Default for non-SNP tests;
    		int probeNo=obj.getProbeNo();
    		int featureSerialNo = -1;
    		int oligoKind=1;
    		// The combo index is read for every row before the status check, so comboIndex needs
    		// an entry for each row, including rows that are not saved.
    		String keyTag = tagInfoDBKeyArray[((Integer)comboIndex.get(rowIndex+"")).intValue()];
    		String keyTagSeq = tagInfoDBValueArray[((Integer)comboIndex.get(rowIndex+"")).intValue()];
    		String seqTypeString = (String)dataRow.get(2);
    		String status = (String)dataRow.get(GUIConstants.STATUS_COL);
    		
    		// isBestTag is always true in this method.
    		boolean isBestTag = true;
    		
    		
    		if (isSNP) {
    			if (seqTypeString.indexOf("-W") != -1) 
    				oligoType=1;
    			else if (seqTypeString.indexOf("-M") != -1)
    				oligoType=2;
    			else
    				oligoType=0;
    			
    			featureSerialNo = ((Integer)dataRow.get(9)).intValue();
    			
    		}
			
    		if (status.equals("Added*") || status.equals("Added")) {
    			DBModuleFactory.getFlexTagModule().addForSetWithSNP(smSetNo, setNo, selectedSeqNo, probeNo, 
    				featureSerialNo,oligoKind,oligoType,keyTag, keyTagSeq, isBestTag);
    		}
    		
    		
    	    rowIndex++;	
    	}
    }

	/**
	 * Picks the tag map by the number of rows and sets the column indexes
	 * used by the tag dialog.
	 */
	public void setParamForTagDlg(Vector tagData, boolean isSNP) {
		new FlexTagDB();
		// More than 52 rows selects the full tag map; 52 or fewer rows select the group map. For
		// example, 53 rows use getTagMap.
		if (tagData.size() > 52) {
			itsTagDBMap = FlexTagDB.getTagMap();
		} else {
			itsTagDBMap = FlexTagDB.getGroupMFIMap();
		}
		if (isSNP) {
			// These are static fields, so each call changes the indexes read by both save methods.
			// The SNP layout has one extra label column at index 2, which shifts every index up by
			// one.
			GUIConstants.BEAD_TAG_COL = 3;//Represent Column index for user Selected Tag,Tag Seq,status
			GUIConstants.BEAD_TAG_SEQ_COL = 4;
			GUIConstants.BEAD_PLUS_PROBE_COL = 5;			
			GUIConstants.STATUS_COL = 6;//The Column index has status Value and hidden seq info obj
			GUIConstants.HIDDEN_SEQ_INFO_COL = 7;
			GUIConstants.HIDDEN_SEQ_NO_COL = 8;
		} else {
			GUIConstants.BEAD_TAG_COL = 2;//Represent Column index for user Selected Tag,Tag Seq,status
			GUIConstants.BEAD_TAG_SEQ_COL = 3;
			GUIConstants.BEAD_PLUS_PROBE_COL = 4;			
			GUIConstants.STATUS_COL = 5;//The Column index has status Value and hidden seq info obj
			GUIConstants.HIDDEN_SEQ_INFO_COL = 6;
			GUIConstants.HIDDEN_SEQ_NO_COL = 7;
		}
		
	}
    
    /**
     * Builds tag-dialog rows for the first selected set, in the same layout as
     * getCaptureProbeDataVector. Only search types 1 and 2 produce rows; for any other type it
     * sets isAddTAG_NotApplicable and returns an empty vector. It also refills itsErrorAccNoList.
     */
    public Vector getMultiplexSetVector(boolean isSNP) {
    	int selectedMasterSetNo = -1;
    	int selectedSetNo = -1;
    	String seqType = null;//SNP based
    	int serialNo = 0;
    	boolean isAccNoNeedToDisp = true;
    	int selectedFeatureNo = -1; //For snp
    	
    	int selectedSeqNo = -1;

    	int productNo = 0;
    	itsErrorAccNoList = new ArrayList();
    	
    	
    	Vector v = new Vector();
    	List selectedSetInfoVector = ((PPTopFrame) itsTopFrame).getSelectedSetInfo();
    	SetInfo setInfo = (SetInfo)((ArrayList) selectedSetInfoVector).get(0);
    	selectedMasterSetNo=setInfo.getMasterSetNo();
    	selectedSetNo=setInfo.getSetNo();
    	boolean isASpe = false;
    	if (setInfo.getSearchType() == 1 || setInfo.getSearchType() == 2) 
    		   isASpe = true;
    	else {
    		  isAddTAG_NotApplicable = true;
    		  return v;
    	}
    	
    	if (selectedSetInfoVector.size() > 0) {
    		
    		isASpe = false;
    		if (setInfo.getSearchType() == 1 || setInfo.getSearchType() == 2) 
    				isASpe = true;//Flag to capture ASPE
    		
    		// In each set row, cell 0 holds the accession, cell 5 the sequence number and cell 9
    		// the feature number; the numbers are parsed from their string form.
    		List tempVec = DBModuleFactory.getPPlexMultiplexModule().getSetDataVector(selectedMasterSetNo);
    		
    		Iterator iter = tempVec.iterator();
    		while(iter.hasNext()) {
    			isAccNoNeedToDisp = true;
    			Vector v1 = (Vector)iter.next();
    			selectedSeqNo = Integer.parseInt(v1.get(5).toString());
    			selectedFeatureNo = Integer.parseInt(v1.get(9).toString());
    			List listPrimer = null;
    			if (isSNP) {
    				if (isASpe) {
    					listPrimer = (ArrayList)DBModuleFactory.getPPlexPrimerModule().
    						getASPEPrimerList(selectedMasterSetNo, selectedSetNo, selectedSeqNo,
    								selectedFeatureNo);
    				} else {
    					listPrimer = (ArrayList) DBModuleFactory.getPPlexProbeModule().
    							getProbesList(selectedMasterSetNo, selectedSetNo, selectedSeqNo,selectedFeatureNo);
    				}
					// A SNP feature without oligos adds the set row's accession to the error list.
					if (listPrimer.isEmpty()) {
						// show Log;
						SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().
										getFeatureObject(selectedSeqNo, selectedFeatureNo);
						String snpString = "[" + seqFeature.getFeatureBases() + ":"
								+ seqFeature.getStartPos() + "]";
						itsErrorAccNoList.add(v1.get(0));
							
						StringBuffer sBuffere = new StringBuffer(seqFeature.getFeatureString());
					}
				} else {
					if (isASpe) {
						listPrimer = (ArrayList) DBModuleFactory.getPPlexPrimerModule().
								getASPEPrimerList(selectedMasterSetNo, selectedSetNo, selectedSeqNo);
					} else {
						listPrimer = DBModuleFactory.getPPlexProbeModule().
								getProbesList(selectedMasterSetNo, selectedSetNo, selectedSeqNo);
					}
					// A non-SNP entry without oligos adds the accession followed by '--' to the
					// error list.
					if (listPrimer.isEmpty()) {
						itsErrorAccNoList.add(v1.get(0) + "--");
					}
				}


				String snpString = "";

				for (int i = 0; i < listPrimer.size(); i++) {
					Object primer = listPrimer.get(i);
                    	
					if (isSNP) {
						SeqFeature seqFeature = DBModuleFactory
								.getSeqFeatureModule().getFeatureObject(selectedSeqNo, selectedFeatureNo);
						// The first oligo is labeled with the wild bases and later ones with the
						// feature bases, both at the feature start position. For example, the
						// labels are '[A:120]' and then '[G:120]'.
						if (i==0) 
							snpString="["+ seqFeature.getWildBases()+ ":"+ seqFeature.getStartPos()+ "]";
						else
							snpString="["+ seqFeature.getFeatureBases() + ":"+ seqFeature.getStartPos()+ "]";
					}

					Vector dataRow = new Vector();
					dataRow.add(++productNo + "");
					if (isAccNoNeedToDisp) {
						isAccNoNeedToDisp = false;
						dataRow.add(v1.get(0));
					} else
						dataRow.add("");
					
					if (isSNP) {
						// An ASPE oligo of type 1 is wild; any other type is mutant. If a mutant's
						// bases equal the empty-mutant marker, the loop breaks and no further
						// oligos of this set row are listed.
						if (primer instanceof ASPEPrimer) {
							if (((ASPEPrimer) primer).getOligoType() == 1) {
								dataRow.add(snpString + "-W");
								seqType = WILD_STRING;
							} else {
								if (((ASPEPrimer) primer).getBases()
										.equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
									break;
								} else {
									dataRow.add(snpString + "-M");
									seqType = MUTANT_STRING;
								}
							}
						} else if (primer instanceof CaptureProbe) {
							if (((CaptureProbe) primer).getProbeType() == 1) {//Wild
								dataRow.add(snpString + "-W");
								seqType = WILD_STRING;
							} else if (((CaptureProbe) primer).getProbeType() == 2) {//Mutant
									if (((CaptureProbe) primer).getBases().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
									break;
									}
									dataRow.add(snpString + "-M");
									seqType = MUTANT_STRING;
							} else {
								dataRow.add(snpString + "");
								seqType = "";
							}
						}
					}
					
					// Same cell order as in getCaptureProbeDataVector: 8 cells for non-SNP rows
					// and 11 for SNP rows, matching the indexes set by setParamForTagDlg.
					dataRow.add("");//Tag
					dataRow.add("");//Tag Seq
					dataRow.add("");//'BeadTag+ProductNo+Tag'
					dataRow.add("");//Status
					dataRow.add(primer);//dummy
					dataRow.add(new Integer(selectedSeqNo));//dummy,hidden for seqNo
					
					if (isSNP) {
						dataRow.add(new Integer(selectedFeatureNo));//hidden for featureNo
						dataRow.add(seqType);//hidden for seqType
					}
					
					v.add(dataRow);

                }// for
			}//while
		
    	}//if
    	return v;
    }
    

    /**
     * Drives tag addition. It shows a wait cursor and builds the rows. It then shows
     * TagSelectionDlg and, if that is confirmed, AddFlexTagDlg. If both are confirmed, it saves
     * the table and stores the parameters. The cursor and status bar are restored on every path.
     */
    public void launchTagDlg() {
    	
    	Vector snpData = null;
    	boolean isSNP = false;
    	
    	itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("ADD_BEAD_FLEX_TO_PROBE"));
		
		isAddTAG_NotApplicable = false;
		JTabbedPane seqInfoTabPane = ((PPTopFrame) itsTopFrame)
		.getSeqInfoTabPane();
		
		// The sequence tabs (SEQ_TAB or index 1) use the selected sequences; any other tab uses
		// the first selected set.
		if (seqInfoTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB 
				|| seqInfoTabPane.getSelectedIndex() == 1) {
			
			Vector ssList = new Vector(itsTopFrame.getSelectedSeqInfo());
			Iterator iter = ssList.iterator();
			while (iter.hasNext()) {
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
				// A sequence counts as SNP when its SNP status is non-empty and its probe status
				// is SEARCH_STATUS 1, 2, 4 or 6. A single such sequence makes every row use the
				// SNP layout.
				if (!selSeqInfo.getSnpStatus().equals("")) {
					if (selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[2]) ||
							selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[1])||
								selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[4]) || 
								selSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[6])
						) {
						isSNP = true; //For Sequence search
						break;
					}
				}
			}
			snpData = getCaptureProbeDataVector(isSNP);
		} else {
			SetInfo setInfo = (SetInfo)((ArrayList) ((PPTopFrame) itsTopFrame)
							.getSelectedSetInfo()).get(0);
			// Set search types 1 to 4 give SNP rows. getMultiplexSetVector produces rows only for
			// types 1 and 2.
			if (setInfo.getSearchType() == 1 || setInfo.getSearchType() == 2 || 
								   setInfo.getSearchType() == 3 || setInfo.getSearchType() == 4) 
			
				isSNP = true;
			
			snpData = getMultiplexSetVector(isSNP);
		}
    	
    	// Must run before saving, because it sets itsTagDBMap and the column indexes that the save
    	// step reads.
    	setParamForTagDlg(snpData, isSNP);
    	
    	boolean isBestTag = false;
    	// Loads the parameters saved on the previous run, or defaults if the file is missing or
    	// unreadable.
    	FlexTagParameters flexTagParam = readFlexTagParamsSearchParam();
    	AddFlexTagDlg tagDlg = null;
    	int decision = -1;
    	
    	// Empty data shows one of two messages: 'not applicable' when the set's search type
    	// excludes tags, otherwise 'no data'.
    	if (snpData.isEmpty()) {
    		// Tag addition is not applicable for the selected set's search type.
    	  if (isAddTAG_NotApplicable) {
    		  JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue(
      				"TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"), 
      				MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
      				JOptionPane.INFORMATION_MESSAGE);
    		  itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	  	  itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    	  } else {
    		  //show No data for Tags
    		  JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"),
  					MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), JOptionPane.INFORMATION_MESSAGE);
  		   itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	   itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    	  }
			
    	} else 	{
			// With no error accessions the dialogs open directly. Otherwise the error log and its
			// continue prompt come first, and any answer other than 0 restores the cursor and
			// returns.
			if (itsErrorAccNoList.isEmpty()) {
				
				TagSelectionDlg tagParamDlg = new TagSelectionDlg(itsTopFrame,
					flexTagParam, MSGBundle.getValue(
					"ADD_FLEX_TAG_DLG_TITLE"), FileBundle
					.getValue("FLEX_TAG_HELP_FILE")
					+ ".htm");
				decision = tagParamDlg.showDlg();
				
				// 0 is the result treated as confirmation for both dialogs.
				final int btnSelected = 0;
				if (decision == btnSelected) {
					
					isBestTag = tagParamDlg.getBestTagBtn().isSelected();
					flexTagParam = tagParamDlg.getFlexTagParam();
					
					tagDlg = new AddFlexTagDlg(itsTopFrame, MSGBundle.getValue(
									"ADD_FLEX_TAG_DLG_TITLE"),
							snpData, flexTagParam, isSNP,isBestTag);
					decision = tagDlg.showDlg();
				}

			} else {
				
				if (showLogErrorMsg() != 0) {
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					itsTopFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("READY"));
					return;
				}
				//show tag dlg
				TagSelectionDlg tagParamDlg = new TagSelectionDlg(itsTopFrame,
						flexTagParam, MSGBundle.getValue(
						"ADD_FLEX_TAG_DLG_TITLE"), FileBundle
						.getValue("FLEX_TAG_HELP_FILE")
						+ ".htm");
					decision = tagParamDlg.showDlg();
					
					final int btnSelected = 0;
					if (decision == btnSelected) {						
						isBestTag = tagParamDlg.getBestTagBtn().isSelected();
						flexTagParam = tagParamDlg.getFlexTagParam();
						tagDlg = new AddFlexTagDlg(itsTopFrame, MSGBundle.getValue(
										"ADD_FLEX_TAG_DLG_TITLE"), snpData,
										flexTagParam, isSNP,isBestTag);
						decision = tagDlg.showDlg();
					}
			}
			// decision holds the result of the last dialog shown. tagDlg is created only after the
			// first dialog returned 0, so decision is 0 here only when AddFlexTagDlg also returned
			// 0.
			final int btnSelected = 0;
			if (decision == btnSelected) {
				LinkedHashMap comboIndex = tagDlg.getComboBoxIndex();
				saveTagInfoDB(tagDlg.getFlexTableModel().getDataVector(), comboIndex, isSNP);
				tagDlg.dispose();
				// Parameters are saved only on confirmation, after the tags have been written.
				writeFlexTagParams(flexTagParam);

			} else
				System.out.println("cancel is clicked.");
			
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("READY"));
		}
    	
    	
	}
    
    
	/**
	 * Reads the serialized parameters from the data folder. Any exception, such as a missing file
	 * or an object of another class, is caught and discarded, and a new FlexTagParameters is
	 * returned.
	 */
	private FlexTagParameters readFlexTagParamsSearchParam() {
		ObjectInputStream flexParamsStream = null;
		FlexTagParameters tag = null;
		try {
			flexParamsStream = new ObjectInputStream(new FileInputStream(
					System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ itsFileName));
			tag = (FlexTagParameters) flexParamsStream.readObject();
			flexParamsStream.close();
		} catch (Exception ex) {
		}

		if (tag == null)
			tag = new FlexTagParameters();

		return tag;
	}
    
	/**
	 * Overwrites the parameter file with the serialized object; an I/O error is printed and
	 * otherwise ignored.
	 */
	private void writeFlexTagParams(FlexTagParameters parameters) {
		try {
			ObjectOutputStream flexParamsStream = new ObjectOutputStream(
					new FileOutputStream(System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ itsFileName));
			flexParamsStream.writeObject(parameters);
			flexParamsStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Shows the error accessions in a log window with Yes and No buttons below a continue
     * question, and returns itsLogOption. The method sets itsLogOption to 1; the Yes button sets
     * it to 0 and the No button sets it to 1.
     */
    public int showLogErrorMsg() {
    	
    	final ViewLog aLog;
    	StringBuffer errorBuffer = null;
    	
    	// List.toString gives '[a, b]', so removing the last and first characters leaves 'a, b'.
    	// For example, [X1, X2] becomes 'X1, X2'.
    	errorBuffer = new StringBuffer(itsErrorAccNoList.toString());
    	errorBuffer = errorBuffer.deleteCharAt(errorBuffer.length() - 1);
    	errorBuffer = errorBuffer.deleteCharAt(0);

    	
    	errorBuffer.insert(0, MSGBundle.getValue("INVALID_TAG_DATA1")
			+ "\n");
    	
		// The log window shows the shared application message document, so its old text is cleared
		// before the error text is set.
		PApplication.itsMessageDoc.clear();
		PApplication.itsMessageDoc.setText(errorBuffer.toString());
		aLog = new ViewLog(itsTopFrame);

		itsLogOption = 1;
		JPanel pnl = new JPanel();
		pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));
		JPanel pnlCreate = new JPanel();
		JLabel lbl = new JLabel(MSGBundle.getValue("CONTINUE_QUESTION"));
		pnlCreate.add(lbl);
		JPanel pnlBtn = new JPanel();
		
		// btnNoForBox shows 'Yes' and btnYesForBox shows 'No'. Each listener tests the action
		// command, which defaults to the button text.
		JButton btnNoForBox = new JButton("Yes");
		JButton btnYesForBox = new JButton("No");

		btnNoForBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals("Yes")) {
					aLog.setVisible(false);
					aLog.dispose();
					itsLogOption = 0;

				}
			}
		});

		btnYesForBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals("No")) {

					aLog.setVisible(false);
					aLog.dispose();
					itsLogOption = 1;

				}
			}
		});

		pnlBtn.add(btnNoForBox);
		pnlBtn.add(btnYesForBox);

		pnl.add(pnlCreate);
		pnl.add(pnlBtn);

		// Replaces the log window's second content component with the question-and-buttons panel,
		// placed at the south.
		aLog.getContentPane().remove(1);
		aLog.getContentPane().add(pnl, BorderLayout.SOUTH);
		
		aLog.setTitle(PApplication.APP_NAME + " " + PApplication.VERSION);
		aLog.pack(400, 320, false);
		aLog.setVisible(true);
		aLog.setOkCancelBtnTxt("Close", "Cancel");
		aLog.setMessageOptions("Continue?");

		return itsLogOption;
		
    }
    
}
