package com.braderen.oligoproject.sequence.gui;

import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import com.braderen.common.sequence.data.SequenceExportParameters;

/** Panel of the export dialog choosing what of the sequences is exported. */
public class SequenceExpPanel extends JPanel {

    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap) {
        throw new UnsupportedOperationException("not yet written");
    }

    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap, boolean aIsSNPAnalysis) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setValues() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getSequenceDBColsList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getHeaderList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public SequenceExportParameters getSequenceExpParams() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void selectAll(boolean aSelected) {
        throw new UnsupportedOperationException("not yet written");
    }
}
