/*
 * Background thread that reads the export settings from the dialog and hands them to the manager's
 * fetchAndExportSortedData. Along with them it passes the analysis list, search type and two flags
 * captured at construction. The progress model is marked done on both the normal and the exception
 * path, so a progress display waiting on it is released even when the export fails.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

class ExportSortedDataAltThread 
	extends Thread 
{
	
	private final ExportDlg exportDlg;
    
    private final ProgressBarModel progressModel;
    
    private final List anaList;
    
    private final int searchType;
    
    private final boolean isPrimerSearched;
    
    private final boolean isTagAddedOnSet;
    
    private final MultiplexManager manager;
    
    /**
     * Only stores the arguments; no work happens until the thread is started. The list is kept by
     * reference, so changes made to it before run reaches the export are seen by the export.
     */
    ExportSortedDataAltThread(MultiplexManager multiplexManager, 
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
    	
        // Once started, both getExportInfo and the export run on this worker thread, not the Swing
        // event thread.
        try {
        	
            ExportInfo exportInfo = this.exportDlg.getExportInfo();
            
            this.manager.fetchAndExportSortedData(exportInfo, 
            														 this.progressModel, 
            														 this.anaList, 
            														 this.searchType, 
            														 this.isPrimerSearched, 
            														 this.isTagAddedOnSet);
            
        } 
        catch (Exception exception) {
      
            // The message is fetched and discarded; only the stack trace is printed.
            exception.getLocalizedMessage();
            
            this.progressModel.setDone();
            
            exception.printStackTrace();
            
            // Returning here keeps the setDone below from being called a second time for the same
            // failure.
            return;
        
        }
        
        this.progressModel.setDone();
      
    }
    
}
