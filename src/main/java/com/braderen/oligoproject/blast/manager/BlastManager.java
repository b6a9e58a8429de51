package com.braderen.oligoproject.blast.manager;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Base of the managers of BLAST searches and their results.
 */
public abstract class BlastManager extends AbstractManager {

    protected DefaultTableModel itsTableModel;

    public BlastManager(TopFrame topFrame) {
        super(topFrame);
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

    // the report of the first selected sequence in the browser, e.g. when a search ends
    public void export(int searchType) {
        viewBlastResult(searchType);
    }

    // the report of the search type (blastFor names its stored format: 0 the sequence BLAST)
    public void export(int searchType, int blastFor) {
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
