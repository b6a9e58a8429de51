package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.List;

/**
 * Manages the sequences of the project: the search-status rows, their bases and the sequence view.
 */
public class SeqManager extends AbstractManager {

    public SeqManager(TopFrame topFrame, SearchStatusModel searchStatusModel, int appType) {
        super(topFrame);
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getModel() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getRowHeaderModel() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setViewOligoPanel(ViewOligoPanel viewOligoPanel) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void load() {
        throw new UnsupportedOperationException("not yet written");
    }

    public String getSeqFromDB(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getSeqLength(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void delete() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void duplicateSeq() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void viewOligo(List oligoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearResults() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearViewOligo() {
        throw new UnsupportedOperationException("not yet written");
    }
}
