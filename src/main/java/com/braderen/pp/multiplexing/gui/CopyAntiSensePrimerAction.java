/*
 * Reads the selected row's hidden master set, set, sequence, feature and search-type values from
 * the panel's table model. It then runs one of two primer-module queries, chosen by search type,
 * and builds the clipboard text from the returned list.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.multiplexing.manager.MultiplexManager;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Action that takes the first primer pair for the selected row and passes its antisense bases,
 * followed by a newline, to GeneralUtility.copyToClipboard.
 */
class CopyAntiSensePrimerAction
        extends AbstractAction {
	
    private final PPMuxOligoPanel panel;
    
    CopyAntiSensePrimerAction(PPMuxOligoPanel oligoPanel, String name) {
    	
    	super(name);
    	
    	this.panel = oligoPanel;
    	
    }
    
    public void actionPerformed(ActionEvent event) {
    	
        // A row must be selected: with none, getSelectedRow returns -1 and the getValueAt calls
        // below fail.
        int selectedRow = this.panel.itsTable.getSelectedRow();
        
        // Columns 15, 14 and 18 are read by fixed index and cast to Integer, so those model cells
        // must hold Integer values.
        int masterSetNo = 
        	((Integer)this.panel.itsTableModel.getValueAt(selectedRow, 15)).intValue();
        
        int setNo = 
        	((Integer)this.panel.itsTableModel.getValueAt(selectedRow, 14)).intValue();
        
        int seq_no = 
        	((Integer)this.panel.itsTableModel.getValueAt(selectedRow, MultiplexManager.SEQNO_INDEX)).intValue();
        
        int feature_no = ((Integer)this.panel.itsTableModel
        				.getValueAt(selectedRow, GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
        
        int searchType = 
        	((Integer)this.panel.itsTableModel.getValueAt(selectedRow, 18)).intValue();
        
        // result is not used; the list is fetched again below
        DBModuleFactory.
        	getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seq_no, feature_no);
        
        List<PrimerPair> primerPairList;
        
        // For search types 3 to 6, pairs are looked up with the column-16 value and the set number
        // is not used. Every other type uses the set-number query.
        if ((searchType == 3) 
        		|| (searchType == 4) 
        		|| (searchType == 5) 
        		|| (searchType == 6)) {
        	
          int ampColumnValue = ((Integer)this.panel.itsTableModel.getValueAt(selectedRow, 16)).intValue();
          
          primerPairList = DBModuleFactory.
        		  getPPlexPrimerModule().getAmpPrimerPairList(masterSetNo, seq_no, ampColumnValue, feature_no);
          
        } else {
          primerPairList = DBModuleFactory.
        		  getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seq_no, feature_no);
          
        }
        String bases = "";
        
        // An empty result leaves bases as the empty string, and that empty string is still copied.
        if (!primerPairList.isEmpty()) {
        	
          // Only the first pair is used; any later pairs in the list are ignored.
          PrimerPair primerPair2 = (PrimerPair)primerPairList.get(0);
         
          bases = bases + primerPair2.getAntiSensePrimer().getBases() + "\n";
          
        }
        
        GeneralUtility.copyToClipboard(bases);
        
    }
    
}
