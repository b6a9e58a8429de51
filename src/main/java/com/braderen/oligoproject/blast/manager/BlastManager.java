package com.braderen.oligoproject.blast.manager;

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

    public void export(int searchType) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void export(int searchType, int blastFor) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void export(int searchType, int blastFor, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getModel() {
        return (PDefaultTableModel) itsTableModel;
    }

    public void clearResults() {
        itsTableModel.setRowCount(0);
    }

    protected int getBlastIdForCompleteSequence(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected int getBlastIdForCompleteSequence(int seqNo, int blastFor) {
        throw new UnsupportedOperationException("not yet written");
    }
}
