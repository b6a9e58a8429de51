package com.braderen.ad.gui;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.multiplexing.data.SetInfo;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

public class PPTopFrame extends TopFrame
{
	private BlastPanel itsBlastPanel;
	
	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
	
	public static final int BLAST_COLUMN_INDEX = 3;
	public static final int SEQSTATUS_COLUMN_INDEX = 16;

	public void enablePPlexMutantPanel(boolean selected)
	  {
		// Expects the mutations panel's first child to be a JSplitPane. In Swing, left and top
		// name the same slot, so the SNP panel is on one side and the mutant panel on the other.
		PPlexMutantPanel mutantPanel = (PPlexMutantPanel)((JSplitPane)getMutationsPanel().getComponent(0)).getBottomComponent();
		PPlexSnpPanel snpPanel = (PPlexSnpPanel)((JSplitPane)getMutationsPanel().getComponent(0)).getLeftComponent();
		
		snpPanel.getTable().setEnabled(selected);
		snpPanel.setEnabled(selected);
		mutantPanel.getTable().setEnabled(selected);	
		mutantPanel.setEnabled(selected);	
	  }
	
	public void showSelectedSeqMutantResultsPerSeq()
	  {
		// Uses only the first selected mutant and throws if none is selected.
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo_ForSelectedMutantsOnly().get(0);
		itsMutantSeqSearchStatusPanel.selectRowWithSeqNoAndFeatureNo(selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
	  }
	
	public int selectedSeqRowFeatureNo()
	  {
		List selectedSeqInfo = new ArrayList();
		selectedSeqInfo = getSelectedSeqInfo();
		// An empty SNP status on the first selected sequence means it has no feature, reported as
		// -1.
		if(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSnpStatus().equals(""))
		{
		  return -1;
		}
		else
		{
		  return itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
		}
	  }
	
	public List getFilteredSeqListForAlleleSpecificSearch(boolean needSnps, boolean multipleSnps, boolean skipSelection, int searchType, List selectedSeqsList)
	{
	  List snpSeqInfo = new ArrayList();
	  List nonSnpSeqInfo = new ArrayList();
	  List otherMutantSeqInfo = new ArrayList();
	  List multiplepSeqInfo = new ArrayList();
	  List multipleSeqFlaggedInfo = new ArrayList();
	  SeqFeatureModule dbModule = DBModuleFactory.getSeqFeatureModule();
  
	  if(needSnps)
	  {
        // select sequences from selected sequences
        for(int i =0; i < selectedSeqsList.size(); i++)
        {
          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeqsList.get(i);
          // The other-mutation check comes first, so a sequence with both another mutation and a
          // SNP is listed as other-mutant, not as SNP.
          if (selectedSeqInfo.getSnpStatus().equals("Selected") && dbModule.isAnyOtherMutationSelected(selectedSeqInfo.getSeqNo())) // additional mutants
          {
        	otherMutantSeqInfo.add(selectedSeqInfo);      	
          }          
          else if (selectedSeqInfo.getSnpStatus().equals("Selected") && dbModule.isAnySnpSelected(selectedSeqInfo.getSeqNo())) // atleast one snp
          {
            snpSeqInfo.add(selectedSeqInfo);
          }
          else
          {
            nonSnpSeqInfo.add(selectedSeqInfo);
          }
        }
        // check for deletion + another snp
        if(searchType == 2 || searchType == 7 || searchType == 1)
        {
          for(int i =0; i < snpSeqInfo.size(); i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)snpSeqInfo.get(i);
            int isMultipleFlag = dbModule.getMultipleMutantFlag(seqInfo.getSeqNo());
            if(isMultipleFlag == 2)
            {
              multiplepSeqInfo.add(seqInfo);
            }
            else if(isMultipleFlag == 1)
            {
              multipleSeqFlaggedInfo.add(seqInfo); // just give a warning here
            }            
          }
          snpSeqInfo.removeAll(multiplepSeqInfo);
        }
	  }
	  else
	  {
        for(int i =0; i < selectedSeqsList.size(); i++)
        {
          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeqsList.get(i);
          if (selectedSeqInfo.getSnpStatus().equals("Selected"))
          {
        	snpSeqInfo.add(selectedSeqInfo);        	
          }          
          else
          {
        	nonSnpSeqInfo.add(selectedSeqInfo);
          }
        }
	  }
	  
      // The dialog appears only when some selected sequence was set aside or flagged. Otherwise
      // the SNP list is returned without asking.
      if(!otherMutantSeqInfo.isEmpty() || !nonSnpSeqInfo.isEmpty() || !multipleSeqFlaggedInfo.isEmpty() || !multiplepSeqInfo.isEmpty())
      {
        String msg_other_mutation = "";
        String msg_nosnp_msg = "";
        String msg_deletion_msg = "";
        String msg_snp_msg = "";
        String msg = "";
        if(!nonSnpSeqInfo.isEmpty())
        {
          msg_nosnp_msg = MSGBundle.getValue("NO_SNP_INFO1");
          for(int i = 0, length = nonSnpSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)nonSnpSeqInfo.get(i);
            msg_nosnp_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          msg_nosnp_msg += "\n";
        }
        if(!otherMutantSeqInfo.isEmpty())
        {
          if(searchType == 7)
          {
            msg_other_mutation = MSGBundle.getValue("ASPE_REMUX_OTHER_MUTATION_ERROR_MSG");
          }
          else
          {
            msg_other_mutation = MSGBundle.getValue("OTHER_MUTATION_MSG")+"\n";
          }          
          
          for(int i = 0, length = otherMutantSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)otherMutantSeqInfo.get(i);
            msg_other_mutation += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          msg_other_mutation += "\n";
        }
        if(!multipleSeqFlaggedInfo.isEmpty() || !multiplepSeqInfo.isEmpty())
        {
          msg_deletion_msg= MSGBundle.getValue("MULTIPLE_MUTANTS_SNP_MSG")+"\n";
          for(int i = 0, length = multipleSeqFlaggedInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)multipleSeqFlaggedInfo.get(i);
            msg_deletion_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          // Numbering starts again at 1 here, so flagged and removed sequences are listed as two
          // separate runs.
          for(int i = 0, length = multiplepSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)multiplepSeqInfo.get(i);
            msg_deletion_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
        }
        // The SNP note is added when at most one SNP sequence remains and multiple SNPs were
        // neither requested nor found in the database.
        if(snpSeqInfo.size() <= 1 && !multipleSnps && !dbModule.isMultipleSnpSelected(snpSeqInfo) && needSnps)
        {
          msg_snp_msg += MSGBundle.getValue("NO_SNP_INFO");
        }
        msg = msg_nosnp_msg+msg_other_mutation+msg_deletion_msg+msg_snp_msg;
        PApplication.itsMessageDoc.clear();
        PApplication.itsMessageDoc.setText(msg);
        ViewLog viewLog = new ViewLog(PPTopFrame.this);
        viewLog.setTitle(PApplication.APP_TITLE);
        viewLog.pack(350,220, false);
        
        // The user may choose to continue only if at least one selected sequence is not in the
        // no-SNP group, and there are either several SNP sequences, no SNP requirement, or
        // multiple SNPs allowed.
        if((nonSnpSeqInfo.size() != selectedSeqsList.size()) && (snpSeqInfo.size() > 1 || !needSnps || multipleSnps))
        {
          viewLog.setOkCancelBtnTxt("Yes","No");
          viewLog.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
          int ret = viewLog.showLog(true);

          // A return of 1 abandons the search: the cursor and status bar are reset and the caller
          // gets an empty list.
          if(ret == 1)
          {
            setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            snpSeqInfo.clear();
          }
          else
          {
            // unflag multi-mutant sequences
            for(int i = 0; i < multipleSeqFlaggedInfo.size(); i++)
            {
              SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)multipleSeqFlaggedInfo.get(i);                
              dbModule.updateMulipleMutantFeatureStatus(selectedSeqInfo.getSeqNo());
            }
          }
        }
        else
        {
          viewLog.setOkCancelBtnTxt("Close", "Cancel");
          viewLog.setMessageOptions("");
          viewLog.showLog(false);
          setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
          getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
          snpSeqInfo.clear();
        }        
      }
      // The rows of the sequences that survive are reselected in the table unless the caller asked
      // to keep the current selection.
      if(!snpSeqInfo.isEmpty() && !skipSelection)
      {
        updateRowSelection(snpSeqInfo);
      }
	  
	  return snpSeqInfo;
	}
	
	/**
	 * This class handles table seq info table's interaction with user.
	 * It monitors user actions like mouse clicking, etc
	 * and handles it correctly (i.e, by activating or deactivating
	 * menu items.
	 */
	private class TableSelectionListener implements ListSelectionListener
	  {
	    public void valueChanged(ListSelectionEvent e) 
	    {
	      setAction();
		  showResultsPerSeq();
	      scrollRectVisible();
	    }
	  }
	
	private class MultiplexSetTableSelectionListener implements ListSelectionListener
	  {
	    public void valueChanged(ListSelectionEvent e) 
	    {
	      int totalSets = itsMultiplexSearchStatusPanel.getTable().getRowCount();
	      List selectedSetInfo = getSelectedSetInfo();
	      int selectedSetSize = selectedSetInfo.size();
	      if(selectedSetSize > 0)
	      {
	    	// Only the first selected set drives the sequence table and the set name. The status
	    	// bar shows the selection count against all rows, for example "Set: 2/5".
	    	int masterSetNo = ((SetInfo)((ArrayList)selectedSetInfo).get(0)).getMasterSetNo();
	    	String setName = ((SetInfo)((ArrayList)selectedSetInfo).get(0)).getSetName();
	    	itsPPMuxOligoPanel.setSetName(setName);
	    	itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedSetSize + "/"+ totalSets);
	  	    seqTableValueChangedForMultiplexSet(masterSetNo);
	  	    
	  	  updateBlastAction();
	  	  setAction();
	      }
	      else
	      {
	    	// -1 tells the sequence table that no set is selected.
	    	seqTableValueChangedForMultiplexSet(-1);
	      }
	    }
	  }
	
	private class MultiplexSetSeqTableSelectionListener implements ListSelectionListener
	  {
	    public void valueChanged(ListSelectionEvent e) 
	    {
		  int selectedFeatureNo = getSelectedMUXSetFeatureNo();
		  // -1 means no feature is selected, so the tab falls back to its default results.
		  if(selectedFeatureNo != -1)
		  {
		    loadSelectedTabResults(selectedFeatureNo);
		  }
		  else
		  {
			loadSelectedTabResults();
          }
		  if(itsMultiplexSetSeqPanel.getTable().getRowCount() > 0)
		  {
		    updateActionState();
		  }		    
	    }
	  }
	
	protected static class ToggleBtnMouseListener extends MouseAdapter
	{
	  private final PPTopFrame frame;
	  
	  protected ToggleBtnMouseListener(PPTopFrame frame)
	  {
		  this.frame = frame;
	  }
	    public void mouseEntered(MouseEvent e) 
	    {
	    	AbstractButton btn = (AbstractButton)e.getSource();
	    	if(btn.isEnabled())
		    { 
		      btn.setBorderPainted(true);
		    }
	    	// Every button using this listener needs a tooltip, because the status text is chosen
	    	// by comparing against it and a null tooltip would throw here.
	    	if(btn.getToolTipText().equals(ADMenuBundle.getValue("TOOLTIP_OVERLOOK")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
	          }
	        else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
	          }
	        else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
	          }
	    }
	    public void mouseExited(MouseEvent e) 
	    {
	      AbstractButton btn = (AbstractButton)e.getSource();
	      // Toggle buttons keep their border while active, so leaving one that is pressed does not
	      // hide its state.
	      if(btn instanceof PToggleBtn)
	      {
	    	if(((PToggleBtn)btn).getNextState() == 0)
		    { 
		      btn.setBorderPainted(false);
		    }
	      }	      
	      else if(btn instanceof JToggleButton)
	      {
	    	if(!((JToggleButton)btn).isSelected())
			{
			  btn.setBorderPainted(false);
			}
	      }
	      frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	    }
	  }
	
	private static class TableMouseAdapter extends MouseInputAdapter
	  {
	    private final PPTopFrame frame;
		
		private TableMouseAdapter(PPTopFrame frame)
		{
		  this.frame = frame;  
		}
		
		public void mouseClicked(MouseEvent e)
	    {
		  JTable srcTable = (JTable)e.getSource();
		  Point mousePoint = e.getPoint();
		  final int columnIndex = srcTable.columnAtPoint(mousePoint);
		  final int rowIndex = srcTable.rowAtPoint(mousePoint);
		  int ft = -1;
		  // The feature number comes from the mutant status panel unless the multiplexed tab is
		  // showing. In that case it is read from column 9 of the selected multiplex row, and it
		  // stays -1 if neither panel exists.
		  if(frame.itsMutantSeqSearchStatusPanel != null && (frame.itsSeqInfoTabPane.getSelectedIndex() != frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))))
		  {
			ft = frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
		  }
		  else if(frame.itsMultiplexSetSeqPanel != null && (frame.itsSeqInfoTabPane.getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))))
          {
			int selectedRow = frame.itsMultiplexSetSeqPanel.getTable().getSelectedRow();
			ft = ((Integer)frame.itsMultiplexSetSeqPanel.getTable().getModel().getValueAt(selectedRow, 9)).intValue();
          }
	      if(srcTable.equals(frame.itsBlastPanel.getTable()))
	      {	        
	    	if(columnIndex == 3)
	        {	    		
	    	  // Clicks on column 3 are dispatched by the code held in column 4 of the model.
	    	  // Unknown codes do nothing, and code 100 exports without a feature number.
	    	  Object value = srcTable.getModel().getValueAt(rowIndex, 4);
	    	  
	    	  switch(Integer.parseInt(value.toString()))
	          {
	            case 100:
	          		frame.itsBlastManager.export(100, 0);
		        	break;
	            case 101:
	          		frame.itsBlastManager.export(101, 101, ft);
		        	break;
	            case 102:
	          		frame.itsBlastManager.export(102, 102, ft);
		        	break;
	            case 103:
	          		frame.itsBlastManager.export(103, 103, ft);
		        	break;
	            case 108:
	          		frame.itsBlastManager.export(108, 108, ft);
		        	break;
	            case 109:
	          		frame.itsBlastManager.export(109, 109, ft);
		        	break;
	            case 110:
	          		frame.itsBlastManager.export(110, 110, ft);
		        	break;
	            default:	        			
	        		break;
	          }
	        }	       
	      }
	      else if(srcTable.equals(frame.itsSearchStatusTbl))
          {
		      // Only rows below the enabled row count respond. A cell value longer than one
		      // character marks a BLAST result that can be opened.
		      if(rowIndex < ((PDefaultTableModel)frame.itsSearchStatusTbl.getModel()).getEnabledRowCount())
		      {
		    	if(columnIndex == GUIConstants.BLAST_COLUMN_INDEX)
		        {	    		
		          String value = (String)frame.itsSearchStatusTbl.getValueAt(rowIndex,columnIndex);
		          int blastOriginKind = 100;
		          int seqOriginKind = 0;
		          if(value.length() > 1)
		          {
		            frame.itsBlastManager.viewBlastResult(blastOriginKind, frame.getApp().getAppMode(), seqOriginKind);
		          }
		        }
		      }
          }
          else if(srcTable.equals(frame.itsMultiplexSetSeqPanel.getTable()))
	      {
        		String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
	    	    // Same rule as the hover cursor below: only column 4 cells holding more than one
	    	    // character trigger an export.
	    	    if(columnIndex == 4 && value.length() > 1)
	            {
	    	        frame.itsBlastManager.export(100, 0);
	            }
	      }
	    }
		
		/**
		 * The hand cursor marks exactly the cells that mouseClicked acts on, so the two methods
		 * must keep the same column and length tests.
		 */
		public void mouseMoved(MouseEvent e)
	    {
		  JTable srcTable = (JTable)e.getSource();
		  final int columnIndex = srcTable.columnAtPoint(e.getPoint());
		  final int rowIndex = srcTable.rowAtPoint(e.getPoint());
	      if(srcTable.equals(frame.itsSearchStatusTbl))
          {
		      if(rowIndex < ((PDefaultTableModel)frame.itsSearchStatusTbl.getModel()).getEnabledRowCount())
		      {
		        String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
		        if(columnIndex == GUIConstants.BLAST_COLUMN_INDEX && value.length() > 1)
		        {	          
		          srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
		        }
		        else
		        {
		          srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		        }
		      }
          }
          else if(srcTable.equals(frame.itsBlastPanel.getTable()))
	      {
        		// The hover check reads the view's column 3, while a click dispatches on model
        		// column 4 of the same row.
        		String value = (String)srcTable.getValueAt(rowIndex, columnIndex);
        		if(columnIndex == 3 && value.length() > 1)
	            {	          
	              srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
	            }
	            else
	            {
	              srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	            }
	      }
          else if(srcTable.equals(frame.itsMultiplexSetSeqPanel.getTable()))
	      {
        		String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
	    	  	if(columnIndex == 4 && value.length() > 1)
	            {	          
	              srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
	            }
	            else
	            {
	              srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	            }
	      }
	    }
	  }
	
	/**
	 * Selection model that keeps rows with status 1 out of the selection.
	 */
	static class ADListSelectionModel extends DefaultListSelectionModel
	  {
		TableModel itsTableModel = null;
		int aSeqStatus;
		private final PPTopFrame frame;
		
		public ADListSelectionModel(PPTopFrame frame, TableModel tableModel)
		{
		  this.frame = frame;	
		  this.itsTableModel = tableModel;
		}
		public void setLeadSelectionIndex(int index)
	    {
		  // A lead on a status-1 row is moved to the highest selected index, so the lead stays
		  // inside the current selection.
		  aSeqStatus = ((Integer)itsTableModel.getValueAt(index, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		     
	      if(aSeqStatus == 1)
	        {
	          super.setLeadSelectionIndex(super.getMaxSelectionIndex());
	        }
	      else
	        {
	          super.setLeadSelectionIndex(index);
	        }
	    }
	    public int getLeadSelectionIndex()
	    {
	      int index = super.getLeadSelectionIndex();
	      if(itsTableModel.getRowCount() > 0)
	        {
	          aSeqStatus = ((Integer)itsTableModel.getValueAt(index, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
	          // When the lead sits on a status-1 row, the anchor is reported instead.
	          if(aSeqStatus == 1)
	            {
	              return super.getAnchorSelectionIndex();
	            }
	        }
	      return index;
	    }
	    public void setSelectionInterval(int index0, int index1)
	    {        
	      // On an empty table the request is dropped and the selection stays unchanged.
	      if(itsTableModel.getRowCount() > 0)
		        {
	    	      boolean orginalFound = true;
		          int i;
		          // Scans the requested rows in order and stops at the first one whose status
		          // column holds 1, leaving i on that row.
		          for(i = index0; i <= index1; i++)
		          {
		            aSeqStatus = ((Integer)itsTableModel.getValueAt(i, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		            if(aSeqStatus == 1)
			        {
		              orginalFound = false;
		              break;
			        }
		          }
		          // && binds tighter than ||, so a single-row request goes through only when that
		          // row's status is not 1, while any range goes through. For example, with rows
		          // 2..5 requested and row 4 at status 1, the loop stops at i = 4 and rows 2..3
		          // are selected.
		          if((orginalFound) && (index0 == index1) || (index0 != index1))
			      {
		            super.setSelectionInterval(index0, i-1);
			      }		        
		        }
	    }
	    public void addSelectionInterval(int index0, int index1)
	    {        
		      // Each row whose status is not 1 extends the added interval from index0 up to that
		      // row.
		      for(int i = index0; i <= index1; i++)
		        {
		          aSeqStatus = ((Integer)itsTableModel.getValueAt(i, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		          if(aSeqStatus != 1)
			        {
		              super.addSelectionInterval(index0, i);
			        }
		        }
	    }
	    public void clearSelection()
	    {        
		   super.clearSelection();
	    }	    
	  }
}
