package com.braderen.oligoproject.general.control;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.sql.ResultSet;
import java.util.List;

/**
 * Writes exported results to the file that ExportOutputInfo names.
 */
public class Export {

    public Export(TopFrame topFrame, ExportOutputInfo outputInfo, List headerList,
            ProgressBarModel model) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addContentToMap(ResultSet rs) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addContentToMap(ResultSet rs, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addSearchMsgToMap(ResultSet rs) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addSearchMsgToMap(ResultSet rs, int featureNo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void exportSortedResults(List keyOrder) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void exportProps(ResultSet rs) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void exportSearchMessage(ResultSet rs) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void exportComplete() {
        throw new UnsupportedOperationException("not yet written");
    }
}
