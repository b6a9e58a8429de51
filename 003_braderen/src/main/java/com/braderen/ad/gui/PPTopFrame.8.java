package com.braderen.ad.gui;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.manager.ADFeatureManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class PPTopFrame extends TopFrame {

  private Action itsRepeatMaskAction;
  PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
  private BlastPanel itsBlastPanel;
  private boolean isUpdateSeqRowSelection_Automatic = false;
  
  
  /**
   * Scans from the lowest to the highest selected index and skips unselected rows in between. An
   * empty selection gives indices of -1, and the result is an empty list. Each selected row with a
   * non-blank SNP status adds one entry per selected mutation, so one row can yield several
   * entries or none. The SNP status cell must hold a non-null string.
   */
  public List getSelectedSeqInfo_ForSelectedMutantsOnly() {
      List selectedSeqInfoList = new ArrayList();
      String aaChangeStr = "";
      ListSelectionModel selectionModel = this.itsSearchStatusTbl.getSelectionModel();
      TableModel model = this.itsSearchStatusTbl.getModel();
      if (model.getRowCount() > 0) {
          int firstSelectedRowIndex = selectionModel.getMinSelectionIndex();
          int lastSelectedRowIndex = selectionModel.getMaxSelectionIndex();
          for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
              if (selectionModel.isSelectedIndex(i)) {
                  String accno = (String)model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                  Integer seqno = (Integer)model.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                  Integer length = (Integer)model.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                  Integer source = (Integer)model.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                  Integer mSeqno = (Integer)model.getValueAt(i, GUIConstants.MSEQNO_COLUMN_INDEX);
                  Integer startFrom = (Integer)model.getValueAt(i, GUIConstants.START_FROM_COLUMN_INDEX);
                  Integer seqMode = (Integer)model.getValueAt(i, GUIConstants.SEQMODE_COLUMN_INDEX);
                  String snpStatus = (String)model.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                  String primerStatus = "";
                  String probeStatus = "";
                  Integer featureNo;
                  NSequence selectedMutantSeq;
                  String formattedAccStr;
                  SelectedSeqInfo selectedSeqInfo;
                  featureNo = new Integer(-1);
                  // only rows with selected mutations contribute, one entry per mutation
                  if (!snpStatus.trim().equals("")) {
                     List selectedMutationFeatureList = new ArrayList();
                     List selectedMutationsList = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqno);
                      for (Iterator iter = selectedMutationsList.iterator(); iter.hasNext();) {
                          SeqFeature seqFeature = (SeqFeature)iter.next();
                          featureNo = new Integer(seqFeature.getFeatureNo());
                          formattedAccStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqno, featureNo);
                          selectedMutantSeq = PApplication.itsSeqModule.getNSnpSequenceObj(seqno, featureNo);
                           primerStatus = selectedMutantSeq.getPrimerStatus();
                           probeStatus = selectedMutantSeq.getProbeStatus();
                           CDSInfo cdsInfo = null;
                           // An index of -1 means the table has no range column, and the CDS info
                           // stays null.
                           if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                               cdsInfo = (CDSInfo)model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                           }
                           selectedSeqInfo = new SelectedSeqInfo(seqno, accno, source.intValue(), length.intValue(), i, snpStatus, cdsInfo, mSeqno.intValue(), startFrom.intValue(), probeStatus, primerStatus, featureNo.intValue());
                          
                           selectedSeqInfo.setFormattedAccNo(formattedAccStr);
                           selectedSeqInfoList.add(selectedSeqInfo);
                           selectedSeqInfo = null;
                     }
                     System.gc();
                  }
              }
          }
      }
      return selectedSeqInfoList;
  }

  
  
	/**
	 * Fixed columns: 0 is the set name, 4 the set number, 5 the sequence count and 7 the selected
	 * sequence number.
	 */
	public List getSelectedSetInfo() {
		int selectedRowsIndex = 0;
		ListSelectionModel rowSelectionModel = itsMultiplexSearchStatusPanel
				.getTable().getSelectionModel();
		TableModel model = itsMultiplexSearchStatusPanel.getTable().getModel();
		int rowCount = itsMultiplexSearchStatusPanel.getTable().getRowCount();
		List selectedSetInfoList = new ArrayList();
		if (rowCount > 0) {
			int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
			int lastSelectedRowIndex = rowSelectionModel.getMaxSelectionIndex();
			for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
				if (rowSelectionModel.isSelectedIndex(i)) {

					int setNo = ((Integer)model.getValueAt(i, 4)).intValue();
					int setSeqCount = ((Integer)model.getValueAt(i, 5)).intValue();
					String setName = (String)model.getValueAt(i, 0);

					int selectedSeqNo = ((Integer)model.getValueAt(i, 7)).intValue();

                    SetInfo setInfo = new SetInfo(setSeqCount, setNo, i, setName, selectedSeqNo);
					
					selectedSetInfoList.add(setInfo);
				}
			}
		}
		return selectedSetInfoList;

	}

	/**
	 * OS_NAME 1 picks the Mac tour page and 0 the Windows page. Any other value leaves the URL
	 * null. Any exception returns null.
	 */
	public HelpMenu createHelpMenu() {
		try {
			URL tourImageURL = null;
			String tourImageString = ADFileBundle.getValue("LAUNCH_TOUR_IMAGE");
			String tutorialBtnLabel = "Online Tutorial...";
			if (Application.OS_NAME == 1) {
				tourImageURL = new URL(
						"http://www.vendor.example/primerplex/tourp2/tourp2_mac.html");
			} else if (Application.OS_NAME == 0) {
				tourImageURL = new URL(
						"http://www.vendor.example/primerplex/tourp2/tourp2_win.html");
			}
			return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true,
					tourImageURL, tourImageString,
					Application.IS_SHOW_TUTORIAL_BTN, tutorialBtnLabel);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Lists the fragments of the first selected sequence only, so a selection is needed whenever
	 * the table has rows. Every entry gets table index 0 and no CDS info.
	 */
	public List getSelectedFragInfo() {
		ListSelectionModel rowSelectionModel = itsSearchStatusTbl
				.getSelectionModel();
		TableModel model = itsSearchStatusTbl.getModel();
		List selectedSeqInfoList = new ArrayList();

		if (itsSearchStatusTbl.getRowCount() > 0) {

			Integer seqNo = (Integer) model.getValueAt(rowSelectionModel
					.getMinSelectionIndex(), GUIConstants.SEQNO_COLUMN_INDEX);
			String seqSort = "ASC";
			PDefaultTableModel tableModel = (PDefaultTableModel) itsSearchStatusTbl
					.getModel();
			int lastSortedColIndex = tableModel
					.getRowComparator().getNewColIndex();
			int previousColIndex = ((PDefaultTableModel) itsSearchStatusTbl
					.getModel()).getLastSortedColIndex();

			// Ascending when the sort column is unchanged or is the sequence number column;
			// otherwise descending.
			if ((lastSortedColIndex == previousColIndex)
					|| (lastSortedColIndex == GUIConstants.SEQNO_COLUMN_INDEX)) {
				seqSort = "ASC";
			} else {
				seqSort = "DESC";
			}
			// Sorting by accession orders the fragments by sequence number instead.
			if (lastSortedColIndex == GUIConstants.ACCNNO_COLUMN_INDEX) {
				lastSortedColIndex = GUIConstants.SEQNO_COLUMN_INDEX;
			}
			// The column is passed one higher than its table index; after an accession sort the
			// fragment list gets SEQNO_COLUMN_INDEX + 1.
			lastSortedColIndex++;
			List nSeqFragList = (ArrayList) PApplication.itsSeqModule.getNSeqFragList(seqNo,
					itsApp.getAppMode(), lastSortedColIndex, seqSort);
			for (int i = 0; i < nSeqFragList.size(); i++) {
				NSequence nSeqRecord = (NSequence) nSeqFragList.get(i);
				String accno = nSeqRecord.getAccNo();
				Integer seqno = new Integer(nSeqRecord.getSeqNo());
				Integer length = new Integer(nSeqRecord.getLength());
				Integer source = new Integer(nSeqRecord.getSource());
				Integer mSeqno = new Integer(nSeqRecord.getMSeqNo());
				Integer startFrom = new Integer(nSeqRecord.getStartFrom());
				Integer seqMode = new Integer(nSeqRecord.getSeqMode());
				String snpStatus = nSeqRecord.getSnpStatus();
				String primerStatus = nSeqRecord.getPrimerStatus();
				String probeStatus = nSeqRecord.getProbeStatus();
				SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno,
						accno, source.intValue(), length.intValue(), 0,
						snpStatus, null, mSeqno.intValue(), startFrom
								.intValue(), probeStatus, primerStatus);
				selectedSeqInfoList.add(selectedSeqInfo);
			}
		}
		return selectedSeqInfoList;
	}

	/**
	 * A new selection model is built on every call.
	 */
	public ListSelectionModel getListSelectionModel() {
		ListSelectionModel rowSM = new ADListSelectionModel(this, itsSeqManager
				.getModel());
		return rowSM;
	}

	/**
	 * Builds a fresh bar that replaces the current one. itsFileMenu must be assigned before
	 * createFileMenu, which takes no argument. The add order sets the left-to-right order of the
	 * menus.
	 */
	private void updateMenuBar() {
		itsMenuBar = new JMenuBar();
		setJMenuBar(itsMenuBar);

		itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
		PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
		PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
		PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
		PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
		HelpMenu helpMenu = createHelpMenu();
		// createHelpMenu returns null on failure, so a help menu without the tour is used instead.
		if (helpMenu == null) {
			helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"),
					true);
		}
		itsFileMenu.setMnemonic(KeyEvent.VK_F);
		editMenu.setMnemonic(KeyEvent.VK_E);
		viewMenu.setMnemonic(KeyEvent.VK_V);
		analyzeMenu.setMnemonic(KeyEvent.VK_A);
		toolsMenu.setMnemonic(KeyEvent.VK_T);
		onlineMenu.setMnemonic(KeyEvent.VK_O);

		createFileMenu();

		createEditMenu(editMenu);

		createViewMenu(viewMenu);

		createAnalyzeMenu(analyzeMenu);

		createToolsMenu(toolsMenu);

		createOnlineMenu(onlineMenu);
		
		createHelp(helpMenu);

		itsMenuBar.add(itsFileMenu);
		itsMenuBar.add(editMenu);
		itsMenuBar.add(viewMenu);
		itsMenuBar.add(analyzeMenu);
		itsMenuBar.add(toolsMenu);
		itsMenuBar.add(onlineMenu);
		itsMenuBar.add(helpMenu);

	}

	/**
	 * The toolbar is emptied first so that rebuilding it does not duplicate its buttons.
	 */
	private void updateModeToolbarAndPopup() {
		itsToolBar.removeAll();
		createToolBar();
		itsToolBar.updateUI();
		createSeqPopupMenu();
		createMuxSearchStatusPopupMenu();
	}


	protected void createOnlineMenu(PMenu onlinePMenu) {
		PMenuItem batchEntrezMenuItem = new PMenuItem(itsBatchEntrezAction);
		batchEntrezMenuItem.setMnemonic(KeyEvent.VK_E);
		onlinePMenu.add(batchEntrezMenuItem);

		// the repeat mask item is built but not added to the menu
		PMenuItem repeatMaskMenuItem = new PMenuItem(itsRepeatMaskAction);
		repeatMaskMenuItem.setMnemonic(KeyEvent.VK_R);
		PMenuItem internetSettingsMenuItem = new PMenuItem(itsInternetSettingAction);
		internetSettingsMenuItem.setMnemonic(KeyEvent.VK_I);
		onlinePMenu.add(internetSettingsMenuItem);
	}






	
	public PApplication getApp() {
		return itsApp;
	}





	protected void createSeqViewLayout() {
		super.createSeqViewLayout();
		
		
	}

	protected void setTableProperties() {
		super.setTableProperties();


	}



	/**
	 * Three images per column, given in up, down and plain order.
	 */
	public void setHeaderProperties() {
		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsSearchStatusTbl
		.getModel()).getHeaderRenderer();
		headerRenderer.setImages(GUIConstants.PROBE_COLUMN_INDEX,
				"CaptureProbeUp.gif", "CaptureProbeDown.gif",
		"CaptureProbe.gif");

		headerRenderer.setImages(GUIConstants.SNPSTATUS_COLUMN_INDEX,
				"SelectMutationUp.gif", "SelectMutationDown.gif",
		"SelectMutation.gif");
	}



	/**
	 * Does nothing while the resequencing results tab is showing. With several indices, rows are
	 * added to the current selection without clearing it. With one index past the enabled rows,
	 * the row before it is selected; with 5 enabled rows, index 5 selects row 4. Any exception,
	 * including an empty array, falls back to selecting row 0 when enabled rows exist.
	 */
	public void setSelectedRows(int[] selectedRowsIndex ) {
		try {


			if (itsSeqInfoTabPane.getSelectedIndex() != GUIConstants.RESEQUENCING_RESULTS_TAB) {
				if (( (PDefaultTableModel) itsSearchStatusTbl.getModel())
						.getEnabledRowCount() > 0) {
					if (selectedRowsIndex.length > 1) {
						for (int i = 0; i < selectedRowsIndex.length; i++) {
							itsSearchStatusTbl.addRowSelectionInterval(
									selectedRowsIndex[i], selectedRowsIndex[i]);
						}
					} else {
						if (( (PDefaultTableModel) itsSearchStatusTbl.getModel())
								.getEnabledRowCount() > selectedRowsIndex[0]) {

							itsSearchStatusTbl.setRowSelectionInterval(
									selectedRowsIndex[0], selectedRowsIndex[0]);
						} else {
							itsSearchStatusTbl.setRowSelectionInterval(
									selectedRowsIndex[0] - 1,
									selectedRowsIndex[0] - 1);
						}
					}
				}
			}
		} catch (Exception ex) {
			if (((PDefaultTableModel) itsSearchStatusTbl.getModel())
					.getEnabledRowCount() > 0) {
				itsSearchStatusTbl.setRowSelectionInterval(0, 0);
			}

		}
	}

	/**
	 * The minimum size of zero lets the split pane divider shrink the panel fully. The seq manager
	 * is given the same panel shown in the split pane.
	 */
	public void updateViewOligoPanelRef() {
		Dimension size = itsViewOligoPanel.getPreferredSize();
		// Six times the preferred width, at the preferred height.
		itsViewOligoPanel.setSize(6 * size.width, size.height);
		itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
		JSplitPane splitPane = getSplitPane();
		splitPane.setRightComponent(itsViewOligoPanel);
		splitPane.setDividerLocation(d.a(0.5, false));
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);
	}

	public PrimerPlexOligoPanel getPrimerPlexOligoPanel() {
		return itsPrimerPlexOligoPanel;
	}

	public BlastPanel getBlastPanel() {
		return itsBlastPanel;
	}

	/**
	 * The accession comes from the sequence module rather than the table cell. The row index is
	 * kept as the table index.
	 */
	public List getSelectedSetSeqInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		if (rowCount > 0) {
			int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
			int lastSelectedRowIndex = rowSelectionModel.getMaxSelectionIndex();
			for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
				if (rowSelectionModel.isSelectedIndex(i)) {

					Integer seqno = (Integer) model.getValueAt(i, 5);
					String accno = PApplication.itsSeqModule.getOriginalAccNo(seqno);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = ((Integer) model
							.getValueAt(i, 9)).intValue();
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					selectedSeqInfoList.add(selectedSeqInfo);

				}

			}
		}
		return selectedSeqInfoList;

	}

	/**
	 * Reads the first selected row; with no selection the index is -1.
	 */
	public String getSelectedMuxSetSeqAccNo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		String seqName = "";
		int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
		seqName = (String) model.getValueAt(firstSelectedRowIndex, GUIConstants.ACCNNO_COLUMN_INDEX);
		Integer seqno = (Integer) model.getValueAt(firstSelectedRowIndex, 5);

		return seqName;
	}

	public int getSelectedMuxSetSeqNo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		String seqName = "";
		int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
		seqName = (String) model.getValueAt(firstSelectedRowIndex, GUIConstants.ACCNNO_COLUMN_INDEX);
		Integer seqno = (Integer) model.getValueAt(firstSelectedRowIndex, 5);
		return seqno.intValue();
	}

	/**
	 * Expects a non-empty list sorted by ascending table index, because the first and last entries
	 * are taken as the range ends. The whole range is selected and the gaps are then removed: for
	 * indices 2, 5 and 7, rows 2 to 7 are selected and rows 3, 4 and 6 are deselected. The
	 * automatic flag is set and this method does not reset it.
	 */
	public void updateRowSelection(List selectedSeqInfoList) {
		isUpdateSeqRowSelection_Automatic = true;
		getSearchStatusTable().clearSelection();
		getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)selectedSeqInfoList.get(0)).getTableIndex(), ((SelectedSeqInfo)selectedSeqInfoList.get(selectedSeqInfoList.size()-1)).getTableIndex()   );
		int min = ((SelectedSeqInfo)selectedSeqInfoList.get(0)).getTableIndex();
		int max = ((SelectedSeqInfo)selectedSeqInfoList.get(selectedSeqInfoList.size()-1)).getTableIndex();
		List rowList = new ArrayList();
		for (int i = 0; i < selectedSeqInfoList.size(); i++){
			rowList.add(new Integer(((SelectedSeqInfo)selectedSeqInfoList.get(i)).getTableIndex()));
		}
		
		// deselect the rows in the range that are not in the list
		for (int i = min; i < max; i++){
			if (!rowList.contains(new Integer(i))){
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(i,i);				
				
			}
		}
		
		

	}

	/**
	 * Reads every row whatever the selection. Column 5 holds the sequence number and column 9 the
	 * feature number.
	 */
	public List getSetSeqInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					String accno = (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);						
					// Cuts the accession at the first "[" and trims it, so "AB0001 [m1]" becomes
					// "AB0001".
					if (accno.indexOf("[") != -1) {
						accno = accno.substring(0,accno.indexOf("[")).trim();
					}
					
					Integer seqno = (Integer) model.getValueAt(i, 5);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = ((Integer) model
							.getValueAt(i, 9)).intValue();
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					selectedSeqInfoList.add(selectedSeqInfo);				
			}
		}
		return selectedSeqInfoList;
	}
	
	/**
	 * One feature number per row, in table row order, with no deduplication.
	 */
	public List getSetSeqFeatureNoList() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List featureNoList = new ArrayList();
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					featureNoList.add((Integer)model.getValueAt(i, 9));
			}
		}
		return featureNoList;
	}
	

	
	/**
	 * Keeps the first row for each sequence number and drops later mutant rows of the same
	 * sequence. Every entry gets feature number -1.
	 */
	public List getSetSeqInfo_WithoutMutantionInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		List accNoList_notIncludingSNPVersion = new ArrayList();		
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					String accno = (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);						
					if (accno.indexOf("[") != -1) {
						accno = accno.substring(0,accno.indexOf("[")).trim();
					}
					
					Integer seqno = (Integer) model.getValueAt(i, 5);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = -1;
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					// one entry per sequence number
					if (!accNoList_notIncludingSNPVersion.contains(seqno)) {
						accNoList_notIncludingSNPVersion.add(seqno);
						selectedSeqInfoList.add(selectedSeqInfo);
					}
			}
		}
		return selectedSeqInfoList;
	}
	
	/**
	 * The deduplicated list from the method above is passed to the overload.
	 */
	public List getSetSeqInfo_WithMutantionInfo() {
		List setSeqInfo = getSetSeqInfo_WithoutMutantionInfo();
		return getSetSeqInfo_WithMutantionInfo(setSeqInfo);
	}

 
}
