package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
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

    // the project's sequences into the search status rows, numbered in the row header
    public void load() {
        Vector rows = PApplication.itsSeqModule.getSearchStatusDataVector();
        Vector numbers = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Vector number = new Vector();
            number.add(Integer.valueOf(i + 1));
            numbers.add(number);
        }
        itsTableModel.setModel(rows);
        itsRowHeaderModel.setModel(numbers);
    }

    public String getSeqFromDB(int seqNo) {
        return PApplication.itsSeqModule.getBases(seqNo);
    }

    public int getSeqLength(int seqNo) {
        return PApplication.itsSeqModule.getNSeqObjWithoutBases(seqNo).getLength();
    }

    public void delete() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void duplicateSeq() {
        throw new UnsupportedOperationException("not yet written");
    }

    // the bases of the first selected sequence with the given oligos (ImageData) marked
    public void viewOligo(List oligoList) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty()) {
            clearViewOligo();
        } else {
            itsViewOligoPanel.setView(getSeqFromDB(((SelectedSeqInfo) selected.get(0)).getSeqNo()), oligoList);
        }
    }

    public void clearResults() {
        itsTableModel.deleteAllRows();
        itsRowHeaderModel.deleteAllRows();
        clearViewOligo();
    }

    public void clearViewOligo() {
        itsViewOligoPanel.clearView();
    }
}
