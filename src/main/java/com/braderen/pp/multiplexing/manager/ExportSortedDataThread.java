/*
 * Runs the sorted-data export off the calling thread. It reads the export settings from the dialog
 * and passes them to the manager's fetchAndExportSortedData, together with the analysis list,
 * search type and the two flags given at construction. Whether the call finishes or throws an
 * Exception, the progress model ends up marked done.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

class ExportSortedDataThread
        extends Thread {
	
    private final ExportDlg exportDlg;
    
    private final ProgressBarModel progressModel;
    
    private final List anaList;
    
    private final int searchType;
    
    private final boolean isPrimerSearched;
    
    private final boolean isTagAddedOnSet;
    
    private final MultiplexManager manager;
    
    /**
     * Holds references only; the analysis list is not copied, so later changes to it before the
     * export reads it are visible to the export.
     */
    ExportSortedDataThread(MultiplexManager multiplexManager,
    						ExportDlg setExportDlg, 
    						ProgressBarModel prgBarModel, 
                           List analysisList, 
                           int searchType, 
                           boolean isPrimerSearched,
                           boolean isTagAddedOnSet) {
    	
        this.manager = multiplexManager;
        
        this.exportDlg = setExportDlg;
        
        this.progressModel = prgBarModel;
        
        this.anaList = analysisList;
        
        this.searchType = searchType;
        
        this.isPrimerSearched = isPrimerSearched;
        
        this.isTagAddedOnSet = isTagAddedOnSet;
        
    }
    
    public void run() {
    	
        // Both getExportInfo and fetchAndExportSortedData sit inside the try, so a failure in
        // either one takes the exception path.
        try {
        	
            ExportInfo exportInfo = this.exportDlg.getExportInfo();
            
            this.manager.fetchAndExportSortedData(
            														 exportInfo, 
            														 this.progressModel, 
            														 this.anaList, 
            														 this.searchType, 
            														 this.isPrimerSearched, 
            														 this.isTagAddedOnSet);
            
            
        } catch (Exception exception) {
      
            // The returned message is not used; the stack trace is the only output.
            exception.getLocalizedMessage();
            
            this.progressModel.setDone();
            
            exception.printStackTrace();
            
            // The early return means setDone runs once for a failed export rather than twice.
            return;
            
        }
        // The success path reaches this only after fetchAndExportSortedData has returned.
        this.progressModel.setDone();
    }
    
}
