/*
 * Shared base of the BLAST managers. It owns the four-column status table model shown by the BLAST
 * panels and the ids of reports waiting to be opened. Subclasses run searches and load and view
 * results. export(int) either writes the pending reports to the output file and opens it in the
 * browser, or falls back to the subclass's viewBlastResult. The pending list is emptied on each
 * call, so each report is launched once.
 */
package com.braderen.oligoproject.blast.manager;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.general.utility.StyleSheetLinker;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.braderen.toolkit300.SiteLauncher;

import javax.swing.table.DefaultTableModel;

/**
 * Base of the managers of BLAST searches and their results.
 */
public abstract class BlastManager extends AbstractManager {

    protected DefaultTableModel itsTableModel;

    // the BLAST ids of the reports a search with "launch results" stored for the first sequence (or mutation) it searched
    public List itsRunBlastIds = new ArrayList();

    public BlastManager(TopFrame topFrame) {
        super(topFrame);
        // The inherited columnNames turns the keys into headers; the table starts with no rows.
        itsTableModel = new PDefaultTableModel(new Vector(), columnNames(new String[] {"SERIAL_NUM_COLUMN",
                "BLAST_FOR_COLUMN", "BASES", "BLAST_STATUS_COLUMN"}));
    }

    public abstract void search();

    public abstract void blastSearch(int srchType);

    public abstract void load();

    public abstract void load(int selectedResultNo);

    public abstract void exportBlastXMLResutls(int callingBlastSearch);

    public abstract void viewBlastResult(int searchType, int funcSeqDetNo, int blastFor);

    public abstract void viewBlastResult(int searchType, List selectedBlastResultNos, int blastFor);

    protected abstract void viewBlastResult(int searchType);

    public abstract String processOutputXML(String xmlContent);

    // the reports of the search just ended in the browser, else (cross homology) those of the first selected sequence
    public void export(int searchType) {
        List blastIds = itsRunBlastIds;
        // Swapped for a fresh list before any work, so even when an exception follows no ids stay
        // pending, and the next call takes the fallback path.
        itsRunBlastIds = new ArrayList();
        if (blastIds.isEmpty()) {
            viewBlastResult(searchType);
            return;
        }
        try {
            StringBuffer doc = new StringBuffer();
            for (int i = 0; i < blastIds.size(); i++) {
                // The stored pages are joined in list order into one document.
                doc.append(DBModuleFactory.getBlastModuleInstance().getBlastResultPg(((Integer) blastIds.get(i)).intValue()));
            }
            // Paths are built under the working directory the application was started in.
            String folder = System.getProperty("user.dir") + File.separator;
            File outputFile = new File(folder + FileBundle.getValue("OUT_FILES_FOLDER") + File.separator + FileBundle.getValue("OUTPUT_FILE"));
            // The output counts as XML if any part holds an XML declaration; then processOutputXML
            // rewrites it for every search type but 100, while type 100 is written as stored.
            boolean xml = doc.indexOf("<?xml") != -1;
            GeneralUtility.writeFile(xml && searchType != 100 ? processOutputXML(doc.toString()) : doc.toString(), outputFile.getPath());
            if (xml) {
                // Only XML output gets the viewer folder's stylesheet linked in; HTML is shown as
                // written.
                StyleSheetLinker.link(new File(folder + FileBundle.getValue("VIEWER_FLDR") + File.separator + "Blast" + File.separator
                        + FileBundle.getValue("BLAST_VIEWER_FILE")), outputFile);
            }
            // Opened through a file URL.
            SiteLauncher.displaySite("file://" + outputFile.getPath());
        } catch (Exception ex) {
            // Failures are printed to standard error and not passed on.
            ex.printStackTrace();
        }
    }

    // the report of the search type (blastFor names its stored format: 0 the sequence BLAST)
    public void export(int searchType, int blastFor) {
        // -1 asks for the report of the whole sequence rather than of a feature.
        viewBlastResult(searchType, -1, blastFor);
    }

    // the same for a mutation of the sequence
    public void export(int searchType, int blastFor, int featureNo) {
        viewBlastResult(searchType, featureNo, blastFor);
    }

    public PDefaultTableModel getModel() {
        return (PDefaultTableModel) itsTableModel;
    }

    public void clearResults() {
        // Removes the rows only; the column headers stay.
        itsTableModel.setRowCount(0);
    }

    protected int getBlastIdForCompleteSequence(int seqNo) {
        return getBlastIdForCompleteSequence(seqNo, 100);
    }

    // the id of the sequence's BLAST report (blastFor 0 and 100 the sequence BLAST), -1 when there is none
    protected int getBlastIdForCompleteSequence(int seqNo, int blastFor) {
        return DBModuleFactory.getBlastModuleInstance().getBlastId(seqNo, blastFor);
    }
}
