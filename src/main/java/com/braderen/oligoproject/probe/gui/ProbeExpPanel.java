package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Export columns of probes (capture probes or ASPE primers, and tags when added), one check box per
 * database column of the maps.
 */
public class ProbeExpPanel extends JPanel {

    private ProbeExpParameters itsParams;
    private List itsBoxes = new ArrayList();
    private List itsColumns = new ArrayList();

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap) {
        this(params, probeColNamesMap, new HashMap());
    }

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap, HashMap tagColNamesMap) {
        super(new GridLayout(0, 2));
        itsParams = params;
        HashMap map = new java.util.LinkedHashMap(probeColNamesMap);
        map.putAll(tagColNamesMap);
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            JCheckBox box = new JCheckBox((String) entry.getKey(), !params.getUnselected().contains(entry.getKey()));
            itsBoxes.add(box);
            itsColumns.add(entry.getValue());
            add(box);
        }
    }

    // keeps the choices; every column is exported whether the best or all probes are
    public void setValues(boolean isExportBestOligo) {
        for (Object b : itsBoxes) {
            JCheckBox box = (JCheckBox) b;
            if (box.isSelected()) {
                itsParams.getUnselected().remove(box.getText());
            } else {
                itsParams.getUnselected().add(box.getText());
            }
        }
    }

    public List getProbeDBColsList() {
        List columns = new ArrayList();
        for (int i = 0; i < itsBoxes.size(); i++) {
            if (((JCheckBox) itsBoxes.get(i)).isSelected()) {
                columns.add(itsColumns.get(i));
            }
        }
        return columns;
    }

    public List getHeaderList() {
        List headers = new ArrayList();
        for (Object box : itsBoxes) {
            if (((JCheckBox) box).isSelected()) {
                headers.add(((JCheckBox) box).getText());
            }
        }
        return headers;
    }

    public ProbeExpParameters getProbeExpParams() {
        return itsParams;
    }

    public void selectAll(boolean isSelected) {
        for (Object box : itsBoxes) {
            ((JCheckBox) box).setSelected(isSelected);
        }
    }
}
