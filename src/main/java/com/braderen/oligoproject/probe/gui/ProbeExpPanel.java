package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;

import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

/**
 * Export columns of probes (capture probes or ASPE primers, and tags when added), one check box per
 * database column of the maps.
 */
public class ProbeExpPanel extends JPanel {

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap) {
        throw new UnsupportedOperationException("not yet written");
    }

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap, HashMap tagColNamesMap) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setValues(boolean isExportBestOligo) {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getProbeDBColsList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getHeaderList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ProbeExpParameters getProbeExpParams() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void selectAll(boolean isSelected) {
        throw new UnsupportedOperationException("not yet written");
    }
}
