package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;
import java.util.Vector;

/**
 * Manages capture probe results: search, evaluation, alternates, export and the probe tables.
 */
public class CaptureProbeManager extends AbstractManager {

    TopFrame itsTopFrame;
    // the capture probes of a sequence, and the primer pair that amplifies them
    protected PDefaultTableModel itsTableModel;
    protected PDefaultTableModel itsAmpPrimerTableModel;

    public CaptureProbeManager(TopFrame topFrame) {
        super(topFrame);
        itsTopFrame = topFrame;
        String[] oligoColumns = {"SERIAL_NUM_COLUMN", "RATING", "BASES", "POSITION", "LENGTH", "TM",
                "GCPERCENTAGE", "HAIRPINDG", "DIMERDG", "RUNLENGTH"};
        itsTableModel = new PDefaultTableModel(new Vector(), columnNames(oligoColumns));
        itsAmpPrimerTableModel = new PDefaultTableModel(new Vector(), columnNames(oligoColumns));
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    public PDefaultTableModel getAmpPrimerTableModel() {
        return itsAmpPrimerTableModel;
    }

    public void search() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void manualSearch() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void export() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void showAlternetResults() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void showAlternetResults(int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setProbeDataVector() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setProbeDataVector(int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void loadPPOligoResults() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void loadPPOligoResults(int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData(int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearResults() {
        itsTableModel.deleteAllRows();
        itsAmpPrimerTableModel.deleteAllRows();
    }

    protected void fetchAndExportSortedData(ExportInfo exportInfo, ProgressBarModel model,
            List seqInfoList, boolean isSNP, int tagStatus) throws Exception {
        throw new UnsupportedOperationException("not yet written");
    }
}
