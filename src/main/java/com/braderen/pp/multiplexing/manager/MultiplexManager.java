package com.braderen.pp.multiplexing.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.PPMenuBundle;

import java.util.List;
import java.util.Vector;

/**
 * Manages multiplexed sets: the set tables, their oligos, overlapping details, alternates,
 * deletion and export.
 */
public class MultiplexManager extends AbstractManager {

    /** Hidden column of the set oligo rows that holds the sequence number. */
    public static final int SEQNO_INDEX = 13;

    TopFrame itsTopFrame;
    // the multiplexed sets, and the sequences of the selected set
    protected PDefaultTableModel itsTableModel;
    protected PDefaultTableModel itsSetSeqTableModel;
    protected ViewOligoPanel itsViewOligoPanel;

    public MultiplexManager(TopFrame topFrame) {
        super(topFrame);
        itsTopFrame = topFrame;
        itsTableModel = new PDefaultTableModel(new Vector(), topFrame.getMultiplexColNames());
        itsSetSeqTableModel = new PDefaultTableModel(new Vector(), topFrame.getMultiplexSetSeqColNames());
    }

    public void setViewOligoPanel(ViewOligoPanel viewOligoPanel) {
        itsViewOligoPanel = viewOligoPanel;
    }

    public PDefaultTableModel getSetSeqTableModel() {
        return itsSetSeqTableModel;
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    /** Fills the set table with the master sets of the project; column 1 names the assay. */
    public void loadMultiplexingResults() {
        Vector rows = DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector();
        for (Object row : rows) {
            int searchType = ((Integer) ((Vector) row).get(1)).intValue();
            ((Vector) row).set(1, searchType <= 2 ? PPMenuBundle.getValue("ASPE")
                    : searchType <= 6 ? PPMenuBundle.getValue("CAPTURE_PROBE_TYPE")
                    : PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
        }
        itsTableModel.setModel(rows);
    }

    public void loadMultiplexingSeqResults(int masterSetNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void load() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void load(int seqNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void load(int seqNo, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData(int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void viewOligo(List oligoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearResults() {
        itsTableModel.deleteAllRows();
        itsSetSeqTableModel.deleteAllRows();
    }

    public void delete() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void export() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void searchOverlappings(List setInfoList) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void showAlternetResults() {
        throw new UnsupportedOperationException("not yet written");
    }

    void fetchAndExportSortedData(ExportInfo exportInfo, ProgressBarModel model, List seqInfoList,
            int searchType, boolean isPrimerSearched, boolean isTagAddedOnSet) throws Exception {
        throw new UnsupportedOperationException("not yet written");
    }
}
