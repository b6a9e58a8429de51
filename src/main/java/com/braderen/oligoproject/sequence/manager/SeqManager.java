package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.List;
import java.util.Vector;

/**
 * Manages the sequences of the project: the search-status rows, their bases and the sequence view.
 */
public class SeqManager extends AbstractManager {

    // one row per sequence of the project, with hidden cells past the named columns
    protected SearchStatusModel itsTableModel;
    // the sequence numbers shown beside the rows
    protected PDefaultTableModel itsRowHeaderModel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected int itsAppType;

    public SeqManager(TopFrame topFrame, SearchStatusModel searchStatusModel, int appType) {
        super(topFrame);
        itsTableModel = searchStatusModel;
        itsAppType = appType;
        Vector header = new Vector();
        header.add(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"));
        itsRowHeaderModel = new PDefaultTableModel(new Vector(), header);
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    public PDefaultTableModel getRowHeaderModel() {
        return itsRowHeaderModel;
    }

    public void setViewOligoPanel(ViewOligoPanel viewOligoPanel) {
        itsViewOligoPanel = viewOligoPanel;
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
