package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.List;

/**
 * Manages capture probe results: search, evaluation, alternates, export and the probe tables.
 */
public class CaptureProbeManager extends AbstractManager {

    TopFrame itsTopFrame;

    public CaptureProbeManager(TopFrame topFrame) {
        super(topFrame);
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getModel() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getAmpPrimerTableModel() {
        throw new UnsupportedOperationException("not yet written");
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
        throw new UnsupportedOperationException("not yet written");
    }

    protected void fetchAndExportSortedData(ExportInfo exportInfo, ProgressBarModel model,
            List seqInfoList, boolean isSNP, int tagStatus) throws Exception {
        throw new UnsupportedOperationException("not yet written");
    }
}
