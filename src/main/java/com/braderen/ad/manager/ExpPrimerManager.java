/*
 * Drives primer design in the sequence window. It opens the search, evaluation, alternate-result,
 * multiplex and export dialogs, and passes their parameters to ExpPrimerSearchAnaMng or to the
 * primer database module. The results are then written back into the frame's status tables and the
 * database. Most methods start from itsTopFrame.getSelectedSeqInfo() and use only its first entry
 * when one sequence is meant. Status strings are compared against slots of
 * IAppParameters.SEARCH_STATUS: slot 3 is routed to error handling and slot 0 to not-searched
 * handling. Exports run on a worker thread that reports through a ProgressBarModel shown by a
 * progress dialog.
 */
package com.braderen.ad.manager;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.MutantSeqSearchStatusPanel;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.SequenceFilterForEvalDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerEvaluateAndMuxDlg;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.ExpPrimerSearchAnaMng;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Built on PrimerManager, whose inherited fields itsTopFrame, itsPrimerModule, itsTableModel,
 * itsSeqTable and itsOligoPanel carry the state every method below works on. The constructor hands
 * the superclass the module returned by DBModuleFactory.getExpPrimerModule().
 */
public class ExpPrimerManager extends PrimerManager {
	
	/**
	 * Holds the parameters of the last confirmed manualSearch dialog. It is set before the design
	 * step and again before the overlap check.
	 */
	EvalPrimerParameters itsEvalPrimerParams;

	/**
	 * Help file names are built as a bundle value plus ".htm", so a bundle value of "mux_index"
	 * yields "mux_index.htm".
	 */
	public ExpPrimerManager(TopFrame topFrame) {
		super(topFrame, DBModuleFactory.getExpPrimerModule(), 1);
		setMultiplexingHlpFileName(new StringBuffer().append(ADFileBundle
				.getValue("MULTIPLEX_HELP_INDEX")).append(".htm")
				.toString());
		setSecStructHlpFileName(new StringBuffer().append(ADFileBundle
				.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")).append(
				".htm").toString());
	}

	/**
	 * Builds the 14-column header of the primer result table. The columns are an unlabelled first
	 * column, then rating, bases, position, length, Tm, GC percentage, hairpin and dimer energies,
	 * run length, GC clamp, optimal annealing temperature, cross-dimer energy and relative
	 * position. Headers given a second bundle value carry it as a unit label such as bp, degrees
	 * or kcal. The model starts with no rows; load() fills it later through setModel.
	 */
	protected void init() {
		Vector headerModel = new Vector();
		Object obj = null;
		headerModel.add(new HeaderUnitModel());
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		headerModel.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		headerModel.add(new HeaderUnitModel(MenuBundle
				.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		headerModel
				.add(new HeaderUnitModel(MenuBundle.getValue("RELATIVE")));

		Vector rows = new Vector();
		itsTableModel = new PDefaultTableModel(rows, headerModel);
	}
	
	
	/**
	 * Lists every stored primer pair of the first selected sequence and, once the user confirms
	 * one, makes it the selected pair. The primer status is updated only when its rating text
	 * changed. Both BLAST statuses are recomputed for the new pair, and updateSelectedPrimerPair
	 * swaps the old pair number for the new one. Any failure during these updates is printed, and
	 * the per-sequence view is still refreshed.
	 */
	public void showAlternetResults() {

		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (selectedSeqInfoList.isEmpty() == false) {
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selectedSeqInfoList
					.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			// Read before the dialog opens, so that updateSelectedPrimerPair below knows which
			// pair it replaces.
			int selectedPrimerNum = itsPrimerModule.getPrimerPairNum(seqNo);

			Vector allPrimerDataVec = new Vector();

			// 20 - 10 gives column 10 for the pair number in the alternate table; in app modes 7
			// and 9 it becomes 11.
			int primerNumColIndex = 20 - 10;
			Vector columnNames;
			ResultSet rs = null;
			switch (itsTopFrame.getApp().getAppMode()) {
			case 7:
			case 9:
				// Adds the relative position header at index 4 of the standard header vector; the
				// rows for these modes come from getAltRSWithRelPos.
				columnNames = addColsToVector(
						new String[] { MenuBundle.getValue("RELATIVE") },
						new int[] { 4 });
				rs = itsPrimerModule.getAltRSWithRelPos(seqNo);
				// the extra relative position column shifts the primer number column
				primerNumColIndex = primerNumColIndex + 1;
				break;
			default:
				columnNames = getColNameVector();
				rs = itsPrimerModule.getAlternateRS(seqNo);
			}

			PDefaultTableModel allPrimerTableModel = new PDefaultTableModel(
					allPrimerDataVec, columnNames);
			allPrimerDataVec.addAll(getRowVector(rs));

			AlternateOligoDlg allPrimerDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle
					.getValue("ALLPRIMER_DLG_TITLE"),
					allPrimerTableModel, this,
					FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"),
					FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"),
					true, 0);
			JTable allPrimerTable = allPrimerDlg.getTable();
			// A return value of 0 counts as confirmation. Any other value leaves the stored
			// selection and every status column as they were.
			if (allPrimerDlg.showDialog() == 0) {
				try {
					TableModel moduleTableModel = itsTopFrame.getSearchStatusTable().getModel();
					// The pair number is read from the dialog's own table at primerNumColIndex, so
					// that index must match the header built above. A non-Integer cell throws
					// ClassCastException, which the catch below prints.
					Integer selectedPrimerName = (Integer) allPrimerTable
							.getModel().getValueAt(allPrimerDlg.getSelectedRow(),
									primerNumColIndex);

					// The status text comes from GeneralUtility.ratingStatus applied to the rating
					// level the dialog reports.
					String currentStatus = GeneralUtility
							.ratingStatus(allPrimerDlg.getRatingLvl());

					String currentPrimerStatus = (String) moduleTableModel
							.getValueAt(selSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);
					// The database column and the table cell are written only when the text
					// differs, so re-picking a pair with the same rating triggers no status write.
					if (!currentPrimerStatus.equals(currentStatus)) {
						PApplication.itsSeqModule.updateSearchStatus(seqNo,
								"PRIMERSEARCHSTATUS", currentStatus);
						moduleTableModel.setValueAt(currentStatus, selSeqInfo.getTableIndex(),
								GUIConstants.PRIMER_COLUMN_INDEX);
					}
					// Unboxing here means a null pair number throws NullPointerException, which is
					// caught and printed like any other failure.
					int primerNumber = selectedPrimerName;

					// Each BLAST status starts at slot 0 and becomes slot 2 only when
					// isBlastResultAvailable reports a stored result for this sequence and pair
					// number. The database column and the matching table column are both set
					// either way, so a pair without BLAST results resets a status left from the
					// previous pair.
					String currentPPairBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance()
							.isBlastResultAvailable(seqNo, 2,
									102,
									primerNumber) == true) {
						currentPPairBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"PPAIRBLASTSEARCHSTATUS", currentPPairBlastStatus);
					moduleTableModel.setValueAt(currentPPairBlastStatus, selSeqInfo.getTableIndex(),
							GUIConstants.PPBLAST_COLUMN_INDEX);

					String primerProductBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance()
							.isBlastResultAvailable(seqNo, 2,
									101,
									primerNumber) == true) {
						primerProductBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}
					PApplication.itsSeqModule.updateSearchStatus(seqNo,
							"AMPLICONBLASTSEARCHSTATUS", primerProductBlastStatus);
					moduleTableModel.setValueAt(primerProductBlastStatus,
							selSeqInfo.getTableIndex(),
							GUIConstants.AMPBLAST_COLUMN_INDEX);
					// Runs last, after every status column is written, with both the previously
					// selected pair number and the new one.
					DBModuleFactory.getExpPrimerModule().updateSelectedPrimerPair(seqNo,
							selectedPrimerNum, primerNumber);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				// Refreshes the result view after a confirmed choice even when an update above
				// failed.
				itsTopFrame.showResultsPerSeq();
			}
		}
		// The wait cursor set on entry is reset here on every path, including an empty selection.
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Runs an automatic primer search. When the multiplexed tab is showing it searches the
	 * selected set; otherwise it searches the selected sequences. It counts how many of them
	 * already show a non-slot-0 status and opens PrimerSearchDlg. It then filters the list by the
	 * chosen sequence type, runs ExpPrimerSearchAnaMng with a progress dialog, and finally points
	 * the view at the new results.
	 */
	public void search() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		PrimerSearchDlg primerDlg;
		boolean isPrimerMuxSelected = false;
		List<SetInfo> multiplexedSetSelInfoList = new ArrayList<SetInfo>();
		// primerMuxSetNo stays -1 and primerMuxSetName stays empty unless a set is searched; both
		// are handed to the dialog and the set number to the analyzer.
		int primerMuxSetNo = -1, searchedMasterSeqNum = 0;
		String primerMuxSetName = "";
		List sequenceSelInfoList;
		if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			SetInfo selSetInfo = (SetInfo) ((PPTopFrame) itsTopFrame).getSelectedSetInfo().get(0);
			// Only sets whose search type is 7 or 8 can be searched from the multiplexed tab. Any
			// other set gets an information message and the method returns without opening the
			// search dialog.
			if (selSetInfo.getSearchType() != 7
					&& selSetInfo.getSearchType() != 8) {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("INVALID_PRIMER_SET_MSG"), MSGBundle
						.getValue("INVALID_SET_TYPE_TITLE"),
						JOptionPane.INFORMATION_MESSAGE);
				itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				return;
			}
			isPrimerMuxSelected = true;
			primerMuxSetName = selSetInfo.getSetName();
			primerMuxSetNo = selSetInfo.getMasterSetNo();
			sequenceSelInfoList = ((PPTopFrame) itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
			// Counts the set's sequences whose column 4 in the multiplex set sequence table is not
			// slot 0. List index i is paired with table row i, so both must be in the same order,
			// and the table must have at least as many rows as the list has entries.
			for (int i = 0; i < sequenceSelInfoList.size(); i++) {
				if (!((String) ((PPTopFrame) itsTopFrame).getMultiplexSetSeqPanel().getTable()
						.getModel().getValueAt(i, 4))
						.equals(IAppParameters.SEARCH_STATUS[0])) {
					searchedMasterSeqNum++;
				}
			}
		} else {
			sequenceSelInfoList = itsTopFrame.getSelectedSeqInfo();
			int[] selectedSeqRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			// A seqNo is counted only when it differs from the previous entry's, and each such
			// change advances rowCount to the next selected table row. For a list with seqNo 5, 5,
			// 7, rowCount takes 0 then 1, so the BLAST status column is read from
			// selectedSeqRows[0] and selectedSeqRows[1].
			int lastMSeqNo = -1, rowCount = -1;
			for (Object seqInfo : sequenceSelInfoList) {
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqInfo;
				if (lastMSeqNo != selectedSeqInfo.getSeqNo()) {
					rowCount++;
					if (!((String) itsTopFrame.getSearchStatusTable().getModel()
							.getValueAt(selectedSeqRows[rowCount],
									GUIConstants.BLAST_COLUMN_INDEX))
							.equals(IAppParameters.SEARCH_STATUS[0])) {
						searchedMasterSeqNum++;
					}
					lastMSeqNo = selectedSeqInfo.getSeqNo();
				}

			}
		}
		int selFragCount = GeneralUtility.countMutations(sequenceSelInfoList);
		boolean isSNPSelected = DBModuleFactory.getSeqFeatureModule()
				.isMultipleSnpSelected(sequenceSelInfoList);

		primerDlg = new PrimerSearchDlg(itsTopFrame, isPrimerMuxSelected, isSNPSelected,
				selFragCount, searchedMasterSeqNum, primerMuxSetName, new StringBuffer().append(
						FileBundle.getValue("PRIMER_HELP_INDEX"))
						.append(".htm").toString(), FileBundle
						.getValue("PRIMER_ADV_HELP_INDEX"));
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		// Only a return of 0 starts the search; any other value just restores the cursor.
		if (primerDlg.showDlg() == 0) {
			// From here the search is committed. The status bar is set, and unless a set is being
			// searched the sequence tab at index 1 is brought to the front.
			itsTopFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			if (!isPrimerMuxSelected) {
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			}
			ReactionConditions rCondition = itsTopFrame.getApp()
					.getReactionConditions();
			SearchProgressModel searchProModel = new SearchProgressModel(
					PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
			PrimerParameters primerParams = (PrimerParameters) primerDlg
					.getParameters();
			boolean isMultiplexing = primerParams.isMultiplexing();
			// Fixed at 1 and passed only to the allele-specific filter.
			int referenceSeqType = 1;
			// Sequence type 0 takes the allele-specific path. The list is filtered, and an empty
			// result ends the search here. The remaining list is then expanded with mutation
			// information: from the set for a set search, or from the selected mutants otherwise.
			// Any other type refuses a multiplexed search over a single sequence.
			if (primerParams.getSequenceType() == 0) {
				sequenceSelInfoList = ((PPTopFrame) itsTopFrame)
						.getFilteredSeqListForAlleleSpecificSearch(
								isMultiplexing, isSNPSelected,
								isPrimerMuxSelected, referenceSeqType,
								sequenceSelInfoList);
				if (sequenceSelInfoList.isEmpty()) {
					return;
				}
				if (isPrimerMuxSelected) {
					sequenceSelInfoList = ((PPTopFrame) itsTopFrame)
							.getSetSeqInfo_WithMutantionInfo(sequenceSelInfoList);
				} else {
					sequenceSelInfoList = ((PPTopFrame) itsTopFrame)
							.getSelectedSeqInfo_ForSelectedMutantsOnly();
				}
			} else {
				if (sequenceSelInfoList.size() == 1 && isMultiplexing == true) {
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("NO_SNP_INFO_FOR_MUX"),
							"PrimerPlex",
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			if (isPrimerMuxSelected) {

				// Searching a set replaces it. The user must confirm, and deleteMasterSet removes
				// the old set before the new analysis is built. Declining returns before anything
				// is deleted.
				if (JOptionPane.showConfirmDialog(itsTopFrame,
						MSGBundle.getValue("DELETE_OLD_SET_MSG"),
						PPMenuBundle.getValue("PPLEX_MSG"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
					return;
				}
				DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(
						primerMuxSetNo);
			}
			// The analyzer and the progress dialog share searchProModel, which is how the dialog
			// follows the search; analyze() is called before showDlg().
			ExpPrimerSearchAnaMng expPrimerSearchAnaMng = new ExpPrimerSearchAnaMng(
					sequenceSelInfoList, searchProModel, rCondition,
					itsSeqTable.getModel(), primerParams, isPrimerMuxSelected,
					primerMuxSetNo);
			SearchProgressDialog progressDlg = new SearchProgressDialog(
					itsTopFrame, searchProModel);
			progressDlg.setUpdateWhileMux(true);
			itsTopFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
			expPrimerSearchAnaMng.analyze();
			progressDlg.showDlg();

			// For multiplexing, the new set row is selected and scrolled into view. When searched
			// from the multiplexed tab, the results are reloaded and the row whose column 4 holds
			// primerMuxSetNo is chosen. Otherwise the tab at index 2 is shown and its last row is
			// selected. An overlap check on the selected set follows if the parameters ask for it.
			if (((PrimerParameters) primerDlg.getParameters())
					.isMultiplexing()) {
				if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
						.getSeqInfoTabPane().indexOfTab(
								MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					((PPTopFrame) itsTopFrame).getMultiplexManager().loadMultiplexingResults();

					PDefaultTableModel muxSearchStatusTableModel = ((PPTopFrame) itsTopFrame)
							.getMultiplexSearchStatusPanel().getModel();
					// Stops at the first row whose set number matches; if no row matches, the
					// selection is left unchanged.
					for (int i = 0; i < muxSearchStatusTableModel.getRowCount(); i++) {
						if (((Integer) muxSearchStatusTableModel.getValueAt(i,
								4)).intValue() == primerMuxSetNo) {
							((PPTopFrame) itsTopFrame)
							.getMultiplexSearchStatusPanel().getTable()
							.getSelectionModel().setSelectionInterval(i,
									i);
							Rectangle rect = ((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
								.getCellRect(i, 1, false);
							((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
									.scrollRectToVisible(rect);
							break;
						}
					}
				} else {
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex(2);
					TableModel muxSearchStatusTableModel = ((PPTopFrame) itsTopFrame)
							.getMultiplexSearchStatusPanel().getModel();
					((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
							.getSelectionModel().setSelectionInterval(
									muxSearchStatusTableModel.getRowCount() - 1,
									muxSearchStatusTableModel.getRowCount() - 1);
					Rectangle rect = ((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
							.getCellRect(((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
									.getSelectedRow(), 1, false);
					((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
							.scrollRectToVisible(rect);
				}
				if (((PrimerParameters) primerDlg.getParameters())
						.isToCheckForOverlapping()) {
					((PPTopFrame) itsTopFrame).getMultiplexManager().searchOverlappings(
							((PPTopFrame) itsTopFrame).getSelectedSetInfo());

				}
			} else {
				// Without multiplexing, sequence type 0 also refreshes the mutant results of the
				// selected sequence, in addition to the per-sequence results.
				if (((PrimerParameters) primerDlg.getParameters())
						.getSequenceType() == 0) {
					itsTopFrame.showResultsPerSeq();
					((PPTopFrame) itsTopFrame).showSelectedSeqMutantResultsPerSeq();
				} else {
					itsTopFrame.showResultsPerSeq();
				}
				itsTopFrame.getStatusBar().setStatusBarLbl(
						MSGBundle.getValue("READY"));
			}
			itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		} else {
			itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Runs primer evaluation with optional design. SequenceFilterForEvalDlg must be confirmed
	 * first, then PrimerEvaluateAndMuxDlg collects the parameters. Design runs only when that
	 * dialog asks to design on sequences whose evaluation failed. Whenever the dialog is
	 * confirmed, the multiplexed tab is shown with its last row selected, and an overlap check
	 * runs if requested.
	 */
	public void manualSearch() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		PrimerEvaluateAndMuxDlg primerDlg;
		boolean isPrimerMuxSelected = false;

		SequenceFilterForEvalDlg sequenceFilteredDlg = new SequenceFilterForEvalDlg(
				itsTopFrame, "Primers");
		if (sequenceFilteredDlg.showDlg() == JOptionPane.OK_OPTION) {
			String primerMuxSetName = "";
			int primerMuxSetNo = -1, searchedMasterSeqNum = 0;

			List sequenceSelInfoList = itsTopFrame.getSelectedSeqInfo();
			int[] selectedSeqRows = itsTopFrame.getSearchStatusTable()
					.getSelectedRows();

			// Unlike search(), each list entry i reads selectedSeqRows[i] directly. The selection
			// list and the selected table rows must therefore have the same length and order.
			for (int i = 0; i < sequenceSelInfoList.size(); i++) {
				if (!((String) itsTopFrame.getSearchStatusTable().getModel()
						.getValueAt(selectedSeqRows[i],
								GUIConstants.BLAST_COLUMN_INDEX))
						.equals(IAppParameters.SEARCH_STATUS[0])) {
					searchedMasterSeqNum++;
				}
			}
			int selFragNum = GeneralUtility.countMutations(sequenceSelInfoList);
			boolean isSNPSelected = DBModuleFactory.getSeqFeatureModule()
					.isMultipleSnpSelected(sequenceSelInfoList);

			// The dialog title depends only on whether the filter dialog was set to SNP mode.
			String formTitle = "";
			if (sequenceFilteredDlg.isSnp()) {
				formTitle = "Mutation Flanking Primers";
			} else {
				formTitle = "Primers";
			}

			primerDlg = new PrimerEvaluateAndMuxDlg(itsTopFrame,
					isPrimerMuxSelected, isSNPSelected, selFragNum,
					searchedMasterSeqNum, primerMuxSetName, new StringBuffer().append(
							FileBundle.getValue("EVAL_PRIMER_HELP_FILE"))
							.append(".htm").toString(), FileBundle
							.getValue("PRIMER_ADV_HELP_INDEX"), formTitle);

			itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			// Cancelling this dialog returns before any tab, selection or parameter field changes.
			if (primerDlg.showDlg() != JOptionPane.OK_OPTION) {
				itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				return;

			}
			// The sequences to design come from the evaluation dialog rather than the frame
			// selection. The analyzer is built with no set (false, -1) and an extra argument of 2.
			// Before analyze() runs it receives the evaluation's per-sequence oligo properties and
			// the no-selected-sequence flag.
			if (primerDlg.isToDesignOnEvalErrorSequences()) {
				itsEvalPrimerParams = (EvalPrimerParameters) primerDlg
						.getParameters();
				sequenceSelInfoList = primerDlg.getDesignSeqList();
				boolean isNo_SelSeq_For_Design = primerDlg
						.isNo_SelSeq_For_Design();

				SearchProgressModel searchProModel = new SearchProgressModel(
						PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
				ReactionConditions rCondition = itsTopFrame
						.getApp().getReactionConditions();
				ExpPrimerSearchAnaMng expPrimerSearchAnaMng = new ExpPrimerSearchAnaMng(
						sequenceSelInfoList, searchProModel, rCondition,
						itsTopFrame.getSearchStatusTable().getModel(),
						itsEvalPrimerParams, false, -1,
						2);
				expPrimerSearchAnaMng
						.setSeqAndOligoPropsInfoList_Eval(primerDlg
								.getSeqAndOligoPropsInfoList_Eval());
				expPrimerSearchAnaMng
						.setNo_SelSequences_To_Design(isNo_SelSeq_For_Design);

				SearchProgressDialog progressDlg = new SearchProgressDialog(
						itsTopFrame, searchProModel);
				progressDlg.setUpdateWhileMux(true);
				expPrimerSearchAnaMng.analyze();

				progressDlg.showDlg();

			}

			// Runs whether or not design was performed: the multiplexed tab is brought forward,
			// and its last row is selected and scrolled into view.
			int temp = itsTopFrame.getSeqInfoTabPane().indexOfTab(
					MenuBundle.getValue("MULTIPLEXED_TAB"));
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(temp);

			TableModel muxSearchStatusTableModel = ((PPTopFrame) itsTopFrame)
					.getMultiplexSearchStatusPanel().getModel();
			((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
					.getSelectionModel().setSelectionInterval(
							muxSearchStatusTableModel.getRowCount() - 1,
							muxSearchStatusTableModel.getRowCount() - 1);
			Rectangle rect = ((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel()
					.getTable().getCellRect(
							((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel()
									.getTable().getSelectedRow(), 1, false);
			((PPTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().getTable()
					.scrollRectToVisible(rect);
			// Read again here because the design branch may not have run, which would leave the
			// field from an earlier call.
			itsEvalPrimerParams = (EvalPrimerParameters) primerDlg
					.getParameters();
			if (itsEvalPrimerParams.isToCheckForOverlapping()) {
				((PPTopFrame) itsTopFrame).getMultiplexManager().searchOverlappings(
						((PPTopFrame) itsTopFrame).getSelectedSetInfo());
			}

			itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		}

	}

	
	/**
	 * Mutant-row variant of showAlternetResults(). The alternate pairs, the stored selection and
	 * every update are keyed by both seqNo and mutantSeqSelRowNum. The primer status is read from
	 * and written to the selected row of the mutant sequence status panel. The two BLAST statuses
	 * are written to the main search status table at the first selected sequence's row.
	 */
	public void showAlternetResults(int mutantSeqSelRowNum) {
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (selectedSeqInfoList.isEmpty() == false) {
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selectedSeqInfoList
					.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			int selectedPrimerNum = itsPrimerModule.getPrimerPairNum(seqNo,
					mutantSeqSelRowNum);
			Vector allPrimerDataVec = new Vector();

			// Same column rule as the other overload: 10, or 11 in app modes 7 and 9.
			int primerNumColIndex = 20 - 10;

			Vector columnNames;
			ResultSet rs = null;

			switch (itsTopFrame.getApp().getAppMode()) {
			case 7:
			case 9:

				columnNames = addColsToVector(
						new String[] { MenuBundle.getValue("RELATIVE") },
						new int[] { 4 });

				rs = itsPrimerModule.getAltRSWithRelPos(seqNo,
						mutantSeqSelRowNum);
				// the extra relative position column shifts the primer number column
				primerNumColIndex = primerNumColIndex + 1;
				break;
			default:
				columnNames = getColNameVector();
				rs = itsPrimerModule.getAlternateRS(seqNo, mutantSeqSelRowNum);
			}
			PDefaultTableModel allPrimerTableModel = new PDefaultTableModel(
					allPrimerDataVec, columnNames);
			allPrimerDataVec.addAll(getRowVector(rs));

			AlternateOligoDlg allPrimerDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle
					.getValue("ALLPRIMER_DLG_TITLE"),
					allPrimerTableModel, this,
					FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"),
					FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"),
					true, 0);
			JTable allPrimerTable = allPrimerDlg.getTable();
			if (allPrimerDlg.showDialog() == 0) {
				try {
					// Two tables are involved: moduleTableModel is the main search status table,
					// and moduleTable belongs to the mutant panel.
					TableModel moduleTableModel = itsTopFrame.getSearchStatusTable()
							.getModel();
					MutantSeqSearchStatusPanel mPros = ((PPTopFrame) itsTopFrame)
							.getMutantSeqSearchStatusPanel();
					Integer selectedPrimerName = (Integer) allPrimerTable
							.getModel().getValueAt(allPrimerDlg.getSelectedRow(),
									primerNumColIndex);

					float ratingLvl = allPrimerDlg.getRatingLvl();

					TableModel moduleTable = mPros.getTable()
							.getModel();
					String currentStatus = GeneralUtility
							.ratingStatus(ratingLvl);
					// The primer status lives in the PROBE_COLUMN_INDEX column of the mutant
					// panel's selected row, and it is written back to that same cell when it
					// changes.
					String currentPrimerStatus = (String) moduleTable
							.getValueAt(
									mPros.getTable().getSelectedRow(),
									GUIConstants.PROBE_COLUMN_INDEX);
					if (!currentPrimerStatus.equals(currentStatus)) {
						PApplication.itsSeqModule
								.updatePrimerSearchStatusNSNPSequence(seqNo,
										mutantSeqSelRowNum, currentStatus);
						moduleTable.setValueAt(currentStatus, mPros.getTable()
								.getSelectedRow(), GUIConstants.PROBE_COLUMN_INDEX);
					}
					int primerNumber = selectedPrimerName;

					String currentPPairBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance()
							.isBlastResultAvailable(seqNo, mutantSeqSelRowNum,
									2, 102,
									primerNumber) == true) {
						currentPPairBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}
					PApplication.itsSeqModule
							.updateBlastSearchStatusNSNPSequence(
									seqNo, mutantSeqSelRowNum,
									"PPAIRBLASTSEARCHSTATUS",
									currentPPairBlastStatus);
					moduleTableModel.setValueAt(currentPPairBlastStatus,
							selSeqInfo.getTableIndex(),
							GUIConstants.PPBLAST_COLUMN_INDEX);

					String primerProductBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance()
							.isBlastResultAvailable(seqNo, mutantSeqSelRowNum,
									2, 101,
									primerNumber) == true) {
						primerProductBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}
					PApplication.itsSeqModule
							.updateBlastSearchStatusNSNPSequence(
									seqNo, mutantSeqSelRowNum,
									"AMPLICONBLASTSEARCHSTATUS",
									primerProductBlastStatus);
					moduleTableModel.setValueAt(primerProductBlastStatus,
							selSeqInfo.getTableIndex(),
							GUIConstants.AMPBLAST_COLUMN_INDEX);
					// Called last with seqNo, the mutant row, the old pair number and the new one.
					DBModuleFactory.getExpPrimerModule().updateSelectedPrimerPair(seqNo,
							mutantSeqSelRowNum, selectedPrimerNum,
							primerNumber);

				} catch (Exception exc) {
					exc.printStackTrace();
				}
				itsTopFrame.showResultsPerSeq();
			}

		}
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Exports primer results for the selected fragments. The list comes from
	 * getSelectedSeqInfo_ForUsedMutants(1), and ExportDlg receives the isSNPOnly flag computed
	 * from it. After checkNoOfMasterSeq passes and the dialog is confirmed,
	 * fetchAndExportSortedData runs on a new thread while a progress dialog tied to the same
	 * ProgressBarModel is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		List selectedFragList = itsTopFrame.getSelectedSeqInfo_ForUsedMutants(1);
		// The selection must hold at least one entry; tempSeqNo is the seqNo of the first.
		int tempSeqNo = ((SelectedSeqInfo) selectedFragList.get(0)).getSeqNo();
		boolean isSNPOnly;
		// isSNPOnly is true exactly when GeneralUtility.countMutations gives a positive count for the selected list.
		if (GeneralUtility.countMutations(selectedFragList) > 0) {
			isSNPOnly = true;
		} else {
			isSNPOnly = false;
		}
		ExportDlg exportSelDlg = new ExportDlg(itsTopFrame,
				0, FileBundle
						.getValue("PRIMER_EXPORT_HELP_INDEX"), isSNPOnly);
		if (checkNoOfMasterSeq(selectedFragList)) {
			// When the first entry's mSeqNo equals its seqNo and the app mode is neither 2 nor 10,
			// the list is replaced by getSelectedFragInfo(). An empty replacement shows a message
			// and ends the export.
			if (((SelectedSeqInfo) selectedFragList.get(0)).getMSeqNo()== tempSeqNo && itsTopFrame.getApp().getAppMode() != 2 && itsTopFrame.getApp().getAppMode() != 10
			) {
				selectedFragList = itsTopFrame.getSelectedFragInfo();
				if (selectedFragList.size() == 0) {
					JOptionPane.showMessageDialog(itsTopFrame,
							ADMSGBundle.getValue("NO_RESULTS_FOR_EXPORT"),
							PApplication.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			final List list = selectedFragList;

			if (exportSelDlg.showDlg() == JOptionPane.OK_OPTION) {
				// The progress range runs from 0 to the number of list entries.
				final ProgressBarModel model = new ProgressBarModel(0, list
						.size());
				final ProgressDlg progressDlg = new ProgressDlg(itsTopFrame,
						model, ADMenuBundle.getValue("EXPORT_PRIMER_TITLE"),
						true);
				// The worker calls model.setDone() on both the success path and the failure path.
				new Thread() {
					public void run() {
						try {
							ExportInfo exportInfo = exportSelDlg
									.getExportInfo();
							fetchAndExportSortedData(exportInfo, model, list,
									isSNPOnly);
						} catch (Exception error) {
							model.setDone();
							error.printStackTrace();
							// The message is split before its first '(' so that the parenthesised
							// part starts a new line: "Write failed (out.txt)" is shown as "Write
							// failed " and "(out.txt)" on two lines. A message without '(' is
							// shown unchanged.
							String errorString = error.getLocalizedMessage();
							int index = errorString.indexOf('(');
							StringBuffer errorMsg;
							if (index >= 0) {
								errorMsg = new StringBuffer(errorString
										.substring(0, index));
								errorMsg.append("\n");
								errorMsg.append(errorString.substring(index));
							} else {
								errorMsg = new StringBuffer(errorString);
							}
							JOptionPane.showMessageDialog(itsTopFrame,
									errorMsg.toString(),
									PApplication.APP_TITLE,
									JOptionPane.ERROR_MESSAGE);
							model.setDone();
							error.printStackTrace();
							return;
						}
						model.setDone();
					}
				}.start();
				progressDlg.showDlg();
			}
		} else {
			return;
		}

	}

	/**
	 * Exports results in bulk. Selected entries are split by primer status into error (slot 3),
	 * not-searched (slot 0) and found lists of sequence numbers, and the found ones are queried in
	 * batches. The error and not-searched messages then go through the same Export object, and
	 * exportComplete() ends the output. The best-oligo option selects getExportRS over
	 * getAllExportRS.
	 */
	protected void fetchDataAndExport(ExportInfo exportInfo,
			ProgressBarModel itsProgBarMode, List selectedFragList)

	throws Exception {
		boolean isExportBestSelected = exportInfo.getExportOutputInfo()
				.isExportBestOligo();

		Export exportFile = new Export(itsTopFrame, exportInfo
				.getExportOutputInfo(), exportInfo.getHeaderList(),
				itsProgBarMode);

		// Sequence-level columns come first and primer columns after them. The error and
		// not-searched rows reuse the sequence columns followed by one message column.
		List primarMasterHeaderList = exportInfo
				.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List primarHeaderList = exportInfo
				.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));

		List headerList = new ArrayList();
		headerList.addAll(primarMasterHeaderList);
		headerList.addAll(primarHeaderList);

		List searchErrorDataList = new ArrayList();
		searchErrorDataList.addAll(primarMasterHeaderList);
		searchErrorDataList.add(" Error ");

		List searchNotPerformed = new ArrayList();
		searchNotPerformed.addAll(primarMasterHeaderList);
		searchNotPerformed.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED")
				+ "'");

		List selectedForAnalysList = new ArrayList();
		List exportErrorList = new ArrayList();
		List exportPrimerNotFound = new ArrayList();

		Iterator selectedFragListItr = selectedFragList.iterator();
		while (selectedFragListItr.hasNext()) {
			SelectedSeqInfo selectedSeqinfo = (SelectedSeqInfo) selectedFragListItr
					.next();
			String searchStatus = selectedSeqinfo.getPrimerStatus();

			if (searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
				exportErrorList.add(selectedSeqinfo.getSeqNoObj());
			} else if (searchStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
				exportPrimerNotFound.add(selectedSeqinfo.getSeqNoObj());
			} else {
				selectedForAnalysList.add(selectedSeqinfo.getSeqNoObj());
			}
		}

		if (selectedForAnalysList.size() > 0) {

			// export in batches of 100 sequences
			for (int i = 0; i < selectedForAnalysList.size()
					&& itsProgBarMode.isIntrupted() == false; i = i + 100) {
				// The subList end is capped at the list size, so 250 sequences give the batches
				// 0-99, 100-199 and 200-249. An interruption is noticed only between batches.
				List expSubList = new ArrayList();
				expSubList.addAll(selectedForAnalysList.subList(i, Math.min(i
						+ 100, selectedForAnalysList.size())));

				ResultSet expRS;
				if (isExportBestSelected) {
					expRS = DBModuleFactory.getExpPrimerModule().getExportRS(
							headerList, expSubList);
				} else {
					expRS = DBModuleFactory.getExpPrimerModule().getAllExportRS(
							headerList, expSubList);
				}
				exportFile.exportProps(expRS);

			}
		}

		if (exportErrorList.size() > 0) {
			ResultSet resultSet = DBModuleFactory.getExpPrimerModule()
					.getExportErrorRS(searchErrorDataList, exportErrorList);

			exportFile.exportSearchMessage(resultSet);

		}

		if (exportPrimerNotFound.size() > 0) {
			ResultSet resultSet = DBModuleFactory.getExpPrimerModule()
					.getExportNotPerfRS(searchNotPerformed, exportPrimerNotFound);
			exportFile.exportSearchMessage(resultSet);

		}

		exportFile.exportComplete();
	}

	/**
	 * Checks every pairing of primers from the selected sequences for cross-dimers. Each selected
	 * sequence needs a stored primer pair and a primer status other than slots 0 and 3. All
	 * entries must also agree with the first on whether seqNo equals mSeqNo; otherwise a message
	 * is shown and nothing is computed. Every pairing with negative cross-dimer free energy
	 * becomes a row in MultiplexResultDlg.
	 */
	public void multiplexPrimer() {
		// itsSeqTable is refreshed from the frame first because the status checks below read its
		// model.
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsMultiplexingHlpFileName = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		MultiplexResultDlg resultDlg = new MultiplexResultDlg(itsTopFrame,
				1, itsMultiplexingHlpFileName,
				MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		ReactionConditions rCondition = itsTopFrame.getApp()
				.getReactionConditions();

		PrimerPair[] primerPair = new PrimerPair[selectedSeqInfoList.size()];
		String[] accNoArray = new String[selectedSeqInfoList.size()];
		// Each sequence contributes two primers: index 2k holds the sense primer of sequence k and
		// 2k+1 its antisense primer.
		String[] muxPrimers = new String[2 * selectedSeqInfoList.size()];
		int index = 0, intCounter = 0;
		boolean isWrongSelectionOfSeq = false;
		boolean isToExecute = true;

		int seqNo = ((SelectedSeqInfo) selectedSeqInfoList.get(0)).getSeqNo();
		int mSeqNo = ((SelectedSeqInfo) selectedSeqInfoList.get(0)).getMSeqNo();
		// The first entry fixes the kind of selection. If its seqNo differs from its mSeqNo, every
		// entry must differ too; if they are equal, every entry must be equal. Written as (seqNo,
		// mSeqNo), the entries (5,5),(7,7) pass, while (5,5),(8,7) stop at the second entry.
		if (seqNo != mSeqNo) {
			isWrongSelectionOfSeq = true;
		}

		boolean isSeriesFine = true;
		Iterator seqInfoListIterator = selectedSeqInfoList.iterator();
		StringBuffer noPrimersSeqStr = new StringBuffer();
		TableModel seqTableModel = itsSeqTable.getModel();
		while (seqInfoListIterator.hasNext()) {
			try {

				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqInfoListIterator
						.next();

				// The pair is stored at the current index before the checks. index advances only
				// for an accepted entry, so accepted pairs fill the array from the front.
				primerPair[index] = itsPrimerModule.getPrimerPair(selectedSeqInfo.getSeqNo());
				String fragmentPrimerStatus = (String) seqTableModel
						.getValueAt(selectedSeqInfo.getTableIndex(),
								GUIConstants.PRIMER_COLUMN_INDEX);
				// A missing pair, or a status of slot 0 or slot 3, marks the series as unusable
				// and adds the accession number to the message. The loop continues so that every
				// such sequence is listed.
				if (primerPair[index] == null
						|| fragmentPrimerStatus
								.equals(IAppParameters.SEARCH_STATUS[0])
						|| fragmentPrimerStatus
								.equals(IAppParameters.SEARCH_STATUS[3])) {
					isSeriesFine = false;
					noPrimersSeqStr.append(selectedSeqInfo.getAccNo() + ", ");
				}

				// master and mutant sequences must not be mixed
				if (isWrongSelectionOfSeq == true
						&& selectedSeqInfo.getSeqNo() == selectedSeqInfo
								.getMSeqNo()) {
					isToExecute = false;
					break;

				} else if (isWrongSelectionOfSeq == true
						|| selectedSeqInfo.getSeqNo() == selectedSeqInfo
								.getMSeqNo()) {
					index++;
				} else {
					isToExecute = false;
					break;
				}

			} catch (Exception exc) {
				exc.printStackTrace();
			}

		}

		// An invalid mix is reported before missing primers are; app mode 9 has its own message
		// text.
		if (!isToExecute) {
			if (itsTopFrame.getApp().getAppMode() == 9) {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("INVALID_TILING_COMBINATION_MUX"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
						.getValue("INVALID_COMBINATION_MUX"),
						PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		if (isSeriesFine == false) {

			// Turns the trailing separator into a full stop, so "A1, B2, " becomes "A1, B2 .".
			noPrimersSeqStr.deleteCharAt(noPrimersSeqStr.toString()
					.lastIndexOf(","));
			noPrimersSeqStr.append(".");

			JOptionPane.showMessageDialog(itsTopFrame, new StringBuffer().append(
					MSGBundle.getValue("NO_PRIMER_MUX")).append("\n").append(
					noPrimersSeqStr).toString(), PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		itsTopFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("MULTIPLEX_TITLE"));
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
		// The second pass restarts index at 0 and fills accNoArray and muxPrimers in the same
		// order as primerPair.
		index = 0;
		Iterator listIterator = selectedSeqInfoList.iterator();
		while (listIterator.hasNext()) {
			try {
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) listIterator
						.next();
				accNoArray[index] = selectedSeqInfo.getAccNo();
				muxPrimers[intCounter] = primerPair[index].getSensePrimer()
						.getBases();
				intCounter++;
				muxPrimers[intCounter] = primerPair[index].getAntiSensePrimer()
						.getBases();
				index++;
				intCounter++;
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}

		// Each primer is compared with every later one, so each unordered pairing is scored once,
		// including the sense and antisense primers of the same sequence.
		DuplexAnalysis thermoAnalysis = new DuplexAnalysis(rCondition);
		for (int i = 0; i <= muxPrimers.length; i++) {
			for (int j = i + 1; j < muxPrimers.length; j++) {
				String[] twoOligos = new String[2];
				float foldingEnergy = 0;
				twoOligos[0] = muxPrimers[i];
				twoOligos[1] = muxPrimers[j];
				try {
					foldingEnergy = thermoAnalysis.crossDimerDg(
							0,
							1, twoOligos, 0,
							twoOligos[0].length(), 0, twoOligos[1].length(),
							true);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				// Even positions hold sense primers, so i % 2 == 0 marks the first oligo as sense.
				// For i = 3 and j = 4, the row compares the antisense primer of accNoArray[1] with
				// the sense primer of accNoArray[2].
				boolean isBFirstLeftSense = false, isBSecondLeftSense = false;
				if (i % 2 == 0) {
					isBFirstLeftSense = true;
				}
				if (j % 2 == 0) {
					isBSecondLeftSense = true;
				}
				// Only negative energies are listed. A crossDimerDg failure leaves the energy at
				// 0, so that pairing is not listed.
				if (foldingEnergy < 0) {

					resultDlg.addRow(accNoArray[i / 2], accNoArray[j / 2],
							MenuBundle.getValue("MUX_PRIMER"),
							MenuBundle.getValue("MUX_PRIMER"), muxPrimers[i],
							muxPrimers[j], isBFirstLeftSense,
							isBSecondLeftSense, foldingEnergy, thermoAnalysis
									.getBondString());
				}
			}
		}
		itsTopFrame.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		resultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	
	/**
	 * Exports one query per selected entry, using its seqNo and feature number. Entries are sorted
	 * into found, error and not-searched groups as in fetchDataAndExport, except that the slot 0
	 * comparison ignores surrounding whitespace. Each result set is added to the Export object's
	 * map together with its feature number. exportSortedResults then receives the keys in
	 * selection order, and exportComplete() ends the output.
	 */
	protected void fetchAndExportSortedData(ExportInfo exportInfo,
			ProgressBarModel itsProgBarMode, List selectedFragList,
			boolean isSNPOnly)

	throws Exception {
		boolean isExportBestSelected = exportInfo.getExportOutputInfo()
				.isExportBestOligo();

		Export exportFile = new Export(itsTopFrame, exportInfo
				.getExportOutputInfo(), exportInfo.getHeaderList(),
				itsProgBarMode);

		List primarMasterHeaderList = exportInfo
				.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
		List primarHeaderList = exportInfo
				.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));

		ArrayList headerList = new ArrayList();
		headerList.addAll(primarMasterHeaderList);
		headerList.addAll(primarHeaderList);

		List searchErrorDataList = new ArrayList();
		searchErrorDataList.addAll(primarMasterHeaderList);
		searchErrorDataList.add(" Error ");

		List searchNotPerformed = new ArrayList();
		searchNotPerformed.addAll(primarMasterHeaderList);
		searchNotPerformed.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED")
				+ "'");

		List selectedForAnalysList = new ArrayList();
		List exportErrorList = new ArrayList();
		List exportPrimerNotFound = new ArrayList();
		List selectedSequenceKeys = new ArrayList();
		List selectedForAnalysList_Sorted = new ArrayList();
		List exportErrorList_Sorted = new ArrayList();
		List exportPrimerNotFound_Sorted = new ArrayList();

		Iterator selectedFragListItr = selectedFragList.iterator();
		while (selectedFragListItr.hasNext()) {
			SelectedSeqInfo selectedSeqinfo = (SelectedSeqInfo) selectedFragListItr
					.next();
			String searchStatus = selectedSeqinfo.getPrimerStatus();
			int primerPairNo = selectedSeqinfo.getSeqNo();

			if (searchStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
				exportErrorList.add(selectedSeqinfo.getSeqNoObj());
				exportErrorList_Sorted.add(selectedSeqinfo);
			} else if (searchStatus.trim().equals(
					IAppParameters.SEARCH_STATUS[0].trim())) {
				exportPrimerNotFound.add(selectedSeqinfo.getSeqNoObj());
				exportPrimerNotFound_Sorted.add(selectedSeqinfo);
			} else {
				selectedForAnalysList.add(selectedSeqinfo.getSeqNoObj());
				selectedForAnalysList_Sorted.add(selectedSeqinfo);
			}
			// The key joins seqNo and feature number with an underscore, so seqNo 12 with feature
			// 3 gives "12_3". One key is added per entry, duplicates included.
			selectedSequenceKeys.add(new StringBuffer().append(""+selectedSeqinfo.getSeqNoObj().intValue()).append("_").append(
					selectedSeqinfo.getFeatureNo()).toString());

		}

		// remove duplicate entries
		HashSet selectedForAnalysList_hm = new HashSet(
				selectedForAnalysList);
		// After this step, selectedForAnalysList and exportErrorList are used only for their
		// sizes, which decide whether the loops below run. Those loops walk the _Sorted lists in
		// selection order. For not-searched entries, exportPrimerNotFound_Sorted itself is rebuilt
		// from a HashSet. Its order therefore follows the set's iteration order, and which entries
		// count as duplicates depends on SelectedSeqInfo.equals.
		selectedForAnalysList.clear();
		selectedForAnalysList = new ArrayList(selectedForAnalysList_hm);
		HashSet exportErrorList_hm = new HashSet(exportErrorList);
		exportErrorList.clear();
		exportErrorList = new ArrayList(exportErrorList_hm);
		HashSet exportPrimerNotFound_hm = new HashSet(
				exportPrimerNotFound_Sorted);
		exportPrimerNotFound_Sorted.clear();
		exportPrimerNotFound_Sorted = new ArrayList(exportPrimerNotFound_hm);

		if (selectedForAnalysList.size() > 0) {
			int primerCount = 0;
			// Each found entry is queried on its own with its seqNo, feature number and the
			// SNP-only flag. The progress model's interrupt flag is checked before each query.
			for (int i = 0; i < selectedForAnalysList_Sorted.size()
					&& itsProgBarMode.isIntrupted() == false; i++) {
				SelectedSeqInfo selectedSeqinfo = (SelectedSeqInfo) selectedForAnalysList_Sorted
						.get(i);
				int currentMasterSeqNo = selectedSeqinfo.getSeqNo();
				int mutantNumber = selectedSeqinfo.getFeatureNo();

				ResultSet expRS;
				if (isExportBestSelected) {
					expRS = DBModuleFactory.getExpPrimerModule().getExportRS(
							headerList, currentMasterSeqNo, mutantNumber,
							isSNPOnly);
				} else {
					expRS = DBModuleFactory.getExpPrimerModule().getAllExportRS(
							headerList, currentMasterSeqNo, mutantNumber,
							isSNPOnly);
				}
				exportFile.addContentToMap(expRS, mutantNumber);
				primerCount++;
			}
		}

		if (exportErrorList.size() > 0) {
			for (int i = 0; i < exportErrorList_Sorted.size(); i++) {
				SelectedSeqInfo selectedSeqinfo = (SelectedSeqInfo) exportErrorList_Sorted
						.get(i);
				int currentMasterSeqNo = selectedSeqinfo.getSeqNo();
				int mutantNumber = selectedSeqinfo.getFeatureNo();
				ResultSet resultSet = DBModuleFactory.getExpPrimerModule()
						.getExportErrorRS(searchErrorDataList,
								currentMasterSeqNo, mutantNumber, isSNPOnly);
				exportFile.addSearchMsgToMap(resultSet, mutantNumber);

			}

		}
		if (exportPrimerNotFound.size() > 0) {

			for (int i = 0; i < exportPrimerNotFound_Sorted.size(); i++) {
				SelectedSeqInfo selectedSeqinfo = (SelectedSeqInfo) exportPrimerNotFound_Sorted
						.get(i);
				int currentMasterSeqNo = selectedSeqinfo.getSeqNo();
				int mutantNumber = selectedSeqinfo.getFeatureNo();
				// The not-searched query uses only seqNo and the SNP flag, but the message is
				// still added under the entry's feature number.
				ResultSet resultSet = DBModuleFactory.getExpPrimerModule()
						.getExportNotPerfRS(searchNotPerformed,
								currentMasterSeqNo, isSNPOnly);
				exportFile.addSearchMsgToMap(resultSet, mutantNumber);
			}

		}

		// exportSortedResults runs only after every map entry is added, and exportComplete() runs
		// after it.
		exportFile.exportSortedResults(selectedSequenceKeys);
		exportFile.exportComplete();
	}

	public void generateReport() {

	}

	/**
	 * Outside app modes 2 and 10, a list of more than one entry is rejected, with a message, as
	 * soon as any entry has mSeqNo equal to its seqNo. A single-entry list passes, and so does any
	 * list in modes 2 and 10.
	 */
	private boolean checkNoOfMasterSeq(List list) {
		if (itsTopFrame.getApp().getAppMode() != 2 && itsTopFrame.getApp().getAppMode() != 10
		) {
			int counter = 0;
			int counterforMutant = 0;
			int counterforErr = 0;
			if (list.size() > 1) {
				for (int i = 0; i < list.size(); i++) {
					if (((SelectedSeqInfo) list.get(i)).getMSeqNo() == ((SelectedSeqInfo) list
							.get(i)).getSeqNo()) {
						JOptionPane.showMessageDialog(itsTopFrame,
								ADMSGBundle.getValue("SEL_CRITERIA_FOR_EXPORT"),
								PApplication.APP_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Collects the 13 HTML export header labels, then the data rows from getDataVectorForExport().
	 */
	public void exportHTML() {
		Vector DataVectorForExport = new Vector();
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RATING"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_POS"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_LEN"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TM"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC"));
		DataVectorForExport.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_SELF_DIMER"));
		DataVectorForExport.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_HAIRPIN"));
		DataVectorForExport.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
		DataVectorForExport.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_GC_CLAMP"));
		DataVectorForExport.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT"));
		DataVectorForExport.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_CROSS_DIMER"));
		DataVectorForExport = getDataVectorForExport();
	}

	/**
	 * Builds HTML-ready rows of 13 cells for each selected sequence. A sequence with stored pairs
	 * gets a row holding only its accession number, then for each pair a sense primer row, an
	 * antisense primer row and a product row. A sequence without pairs gets one row whose third
	 * cell holds the search error in red.
	 */
	public Vector getDataVectorForExport() {

		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		Vector dataVector = new Vector();
		for (int i = 0; i < selectedSeqInfoList.size(); i++) {
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selectedSeqInfoList
					.get(i);

			int seqNo = selSeqInfo.getSeqNo();
			int cntTableCell = 13;
			int cntTableRow = -1;

			List primerPairList = DBModuleFactory.getExpPrimerModule().getAllPrimerPairList(
					seqNo);
			if (primerPairList.size() > 0) {
				Vector tableRow = new Vector();
				tableRow.add(selSeqInfo.getAccNo());

				// Cells 1 to 12 are blank, so the accession row has the same 13 cells as the
				// primer rows.
				for (int col = 1; col < cntTableCell; col++) {
					tableRow.add("");
				}
				dataVector.add(tableRow);

				for (int primerPair = 0; primerPair < primerPairList.size(); primerPair++) {

					PrimerPair currentPair = (PrimerPair) primerPairList
							.get(primerPair);
					dataVector.add(getPrimerVector(currentPair.getSensePrimer(),
							1));
					dataVector
							.add(getPrimerVector(
									currentPair.getAntiSensePrimer(),
									2));
					// Product row cells: label, pair rating, two blanks, product length, product
					// Tm, five blanks, optimal annealing temperature and cross-dimer energy, 13 in
					// all.
					Vector producttableRow = new Vector();
					producttableRow.add(GeneralUtility.nullToEmpty(PPMenuBundle
							.getValue("PRODUCT_ROW")));
					producttableRow.add(GeneralUtility.formatValue(currentPair
							.getPairRating()));
					producttableRow.add("");
					producttableRow.add("");
					producttableRow.add(String.valueOf(currentPair
							.getProdLength()));
					producttableRow.add(GeneralUtility.formatValue(currentPair
							.getProdTm()));
					producttableRow.add("");
					producttableRow.add("");
					producttableRow.add("");
					producttableRow.add("");
					producttableRow.add("");
					producttableRow.add(GeneralUtility.formatValue(currentPair
							.getProdTaOpt()));
					producttableRow
							.add(GeneralUtility.formatValue(currentPair
									.getCrossDimerDgIntr()));
					dataVector.add(producttableRow);

				}
			} else {
				// The error text is trimmed only for the blank test: a blank error becomes "Not
				// found", and a non-blank error is shown untrimmed inside the red font tags.
				String searchError = DBModuleFactory.getExpPrimerModule()
						.getSearchError(seqNo);
				if (searchError.trim().equals("")) {
					searchError = "Not found";
				}
				Vector tableRow = new Vector();
				tableRow.add(selSeqInfo.getAccNo());
				tableRow.add("");
				tableRow.add(new StringBuffer("<font color = red >").append(
						searchError).append("</font>").toString());
				// Accession, blank and error make three cells, and 10 blanks bring the row to 13.
				for (int col = 0; col < cntTableCell - 3; col++) {
					tableRow.add("");
				}
				dataVector.add(tableRow);
			}
		}
		return dataVector;

	}

	/**
	 * Returns a 13-cell row for one primer; seqOrienType 1 labels it as sense and any other value
	 * as antisense. Its last two cells stay blank, since getDataVectorForExport puts the annealing
	 * temperature and cross-dimer energy on the pair's product row.
	 */
	private Vector getPrimerVector(Primer primer, int seqOrienType) {
		Vector tableRow = new Vector();
		if (seqOrienType == 1) {
			tableRow
					.add(GeneralUtility.nullToEmpty(PPMenuBundle
							.getValue("SENSE_PRIMER_ROW")));
		} else {
			tableRow.add(GeneralUtility
					.nullToEmpty(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));

		}
		tableRow.add(GeneralUtility.formatValue(primer.getRating()));
		tableRow.add(GeneralUtility.nullToEmpty(primer.getBases()));
		tableRow.add(String.valueOf(primer.getstartPos()));
		tableRow.add(String.valueOf(primer.getLength()));
		tableRow.add(GeneralUtility.formatValue(primer.getTm()));
		tableRow.add(GeneralUtility.formatValue(primer.getGCPer()));
		tableRow.add(GeneralUtility.formatValue(primer.getHPDgIntr()));
		tableRow.add(GeneralUtility.formatValue(primer.getDimerDgIntr()));
		tableRow.add(String.valueOf(primer.getRunLength()));
		tableRow.add(String.valueOf(primer.getGCClamp()));
		tableRow.add("");
		tableRow.add("");
		return tableRow;
	}

	/**
	 * Returns the sense and antisense primers of the first selected sequence's stored pair as two
	 * ImageData entries, the sense one flagged true. The list stays empty while the tab at index 2
	 * is selected, when nothing is selected, or when the primer status is slot 3 or slot 0. Any
	 * exception is printed, and an empty list is returned.
	 */
	public List getOligoImageData() {
		List imageDataList = new ArrayList();
		if (((PPTopFrame) itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2) {
			try {
				List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
				if (selectedSeqInfoList.isEmpty() == false) {
					SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selectedSeqInfoList
							.get(0);
					int seqNo = selectedSeqInfo.getSeqNo();
					String searchStatus = (String) itsTopFrame.getSearchStatusTable()
							.getModel().getValueAt(
									selectedSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);

					if (searchStatus.equals(IAppParameters.SEARCH_STATUS[3]) == false
							&& searchStatus
									.equals(IAppParameters.SEARCH_STATUS[0]) == false) {
						PrimerPair primerPair = DBModuleFactory.getExpPrimerModule()
								.getPrimerPair(seqNo);

						Primer sensePrimer = primerPair.getSensePrimer();

						Primer antiSensePrimer = primerPair.getAntiSensePrimer();

						ImageData senseImage = new ImageData(sensePrimer
								.getstartPos(), sensePrimer.getLength(), true,
								0, MenuBundle
										.getValue("TOOLTIP_SENSE_PRIMER"));
						senseImage.setOligoBases(sensePrimer.getBases());
						ImageData antiSenseImage = new ImageData(antiSensePrimer
								.getstartPos(), antiSensePrimer.getLength(),
								false, 0, MenuBundle
										.getValue("TOOLTIP_ANTISENSE_PRIMER"));
						antiSenseImage.setOligoBases(antiSensePrimer.getBases());
						imageDataList.add(senseImage);
						imageDataList.add(antiSenseImage);
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}

		}
		return imageDataList;
	}

	/**
	 * Copies to the clipboard the sense or antisense primer bases of the first selected sequence
	 * for mutant number selMutantNo; an empty selection does nothing.
	 */
	public void copyPrimerSeq(boolean isSenseSeq, int selMutantNo) {
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (selectedSeqInfoList.isEmpty() == false) {
			int seqNo = ((SelectedSeqInfo) selectedSeqInfoList.get(0))
					.getSeqNo();
			GeneralUtility
					.copyToClipboard(((ExpPrimerModule) itsPrimerModule)
							.getPrimerSeq(seqNo, selMutantNo, isSenseSeq));
		}
	}

	/**
	 * Mutant-row variant of getOligoImageData(). The pair is fetched for seqSelMutantRow, and
	 * images are produced only when the sequence's status is neither slot 3 nor slot 0 and the
	 * pair itself has a non-null status.
	 */
	public List getOligoImageData(int seqSelMutantRow) {
		List imageDataList = new ArrayList();
		if (((PPTopFrame) itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2) {
			try {
				List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
				SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) selectedSeqInfoList
						.get(0);

				int seqNo = selectedSeqInfo.getSeqNo();
				PrimerPair primerPair = DBModuleFactory.getExpPrimerModule()
						.getPrimerPair(seqNo, seqSelMutantRow);
				String searchStatus = primerPair.getStatus();
				if (selectedSeqInfoList.isEmpty() == false) {
					String searchMasterStatus = (String) itsTopFrame
							.getSearchStatusTable().getModel().getValueAt(
									selectedSeqInfo.getTableIndex(),
									GUIConstants.PRIMER_COLUMN_INDEX);

					if (searchMasterStatus
							.equals(IAppParameters.SEARCH_STATUS[3]) == false
							&& searchMasterStatus
									.equals(IAppParameters.SEARCH_STATUS[0]) == false
							&& searchStatus != null) {

						Primer sensePrimer = primerPair.getSensePrimer();

						Primer antiSensePrimer = primerPair.getAntiSensePrimer();

						ImageData senseImage = new ImageData(sensePrimer
								.getstartPos(), sensePrimer.getLength(), true,
								0, MenuBundle
										.getValue("TOOLTIP_SENSE_PRIMER"));
						senseImage.setOligoBases(sensePrimer.getBases());

						ImageData antiSenseImage = new ImageData(antiSensePrimer
								.getstartPos(), antiSensePrimer.getLength(),
								false, 0, MenuBundle
										.getValue("TOOLTIP_ANTISENSE_PRIMER"));
						antiSenseImage.setOligoBases(antiSensePrimer.getBases());
						imageDataList.add(senseImage);
						imageDataList.add(antiSenseImage);
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}

		}
		return imageDataList;
	}

	/**
	 * Fills the primer table and error text for one mutant row of the first selected sequence.
	 * With no row selected in the mutant status panel, the table is cleared and the error set to
	 * empty. A selected row whose status in column PRIMER_COLUMN_INDEX + 1 is not slot 3 loads the
	 * data and the warning text. A slot 3 status loads only the stored search error.
	 */
	public void load(int seqSelMutantRow) {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		if (itsTopFrame.getSelectedSeqInfo().size() > 0) {
			Vector primerData = new Vector();
			int selSeqNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo()
					.get(0)).getSeqNo();
			String primerSearchError = "";
			MutantSeqSearchStatusPanel pros = ((PPTopFrame) itsTopFrame)
					.getMutantSeqSearchStatusPanel();
			JTable table = pros.getTable();
			PDefaultTableModel tableModel = pros.getModel();

			if (table.getSelectedRow() != -1) {
				int selectedSeqStatusRowNo = table.getSelectedRow();

				if (((String) tableModel.getValueAt(selectedSeqStatusRowNo,
						GUIConstants.PRIMER_COLUMN_INDEX + 1))
						.equals(IAppParameters.SEARCH_STATUS[3]) == false) {
					primerData = itsPrimerModule.getDataVector(selSeqNo,
							seqSelMutantRow);
					primerSearchError = updateWarningMessage(itsPrimerModule,
							selSeqNo, seqSelMutantRow);
				} else {

					primerSearchError = itsPrimerModule.getSearchError(
							selSeqNo, seqSelMutantRow);

				}

			}
			((PDefaultTableModel) itsTableModel).setModel(primerData);
			itsOligoPanel.setError(primerSearchError);
			// A seqSelMutantRow of -1 clears the mutant position and base fields; any other value
			// fills them from getMutantPosition and getMutantBases.
			if (seqSelMutantRow == -1) {
				((ADPrimerPanel) itsOligoPanel).setMutantPosTxtFldStr("");
				((ADPrimerPanel) itsOligoPanel).setMutantBaseTxtFldStr("");
			}else{
				((ADPrimerPanel) itsOligoPanel).setMutantPosTxtFldStr(getMutantPosition(seqSelMutantRow)+"");
				((ADPrimerPanel) itsOligoPanel).setMutantBaseTxtFldStr(getMutantBases(seqSelMutantRow));
			}
		}

	}

}
