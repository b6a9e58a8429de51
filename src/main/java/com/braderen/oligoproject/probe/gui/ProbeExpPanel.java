/*
 * Builds a two-column grid of check boxes, one for each entry of the probe column map and then
 * each entry of the tag column map. ExpColumnBoxes creates and owns the boxes, starting from the
 * parameters' unselected set. It also turns the ticked boxes into the database column and header
 * lists the export reads. The parameters object is kept only so callers can get it back.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.sequence.gui.ExpColumnBoxes;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Export columns of probes (capture probes or ASPE primers, and tags when added), one check box per
 * database column of the maps.
 */
public class ProbeExpPanel extends JPanel {

    private ProbeExpParameters itsParams;
    private ExpColumnBoxes itsBoxes;

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap) {
        this(params, probeColNamesMap, new HashMap());
    }

    public ProbeExpPanel(ProbeExpParameters params, HashMap probeColNamesMap, HashMap tagColNamesMap) {
        itsParams = params;
        // The boxes start from the columns listed as unselected in the parameters, so an earlier
        // choice appears again when the panel is reopened.
        itsBoxes = new ExpColumnBoxes(params.getUnselected());
        setLayout(new GridLayout(0, 2));
        // Probe columns are added before tag columns. With the two-map constructor the tag map is
        // empty, so only probe boxes appear.
        for (HashMap map : new HashMap[] {probeColNamesMap, tagColNamesMap}) {
            for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                // Each map key becomes the box's text and its value is passed along as the column
                // data; order within a map follows HashMap iteration, not insertion.
                add(itsBoxes.add((String) entry.getKey(), entry.getValue()));
            }
        }
    }

    // keeps the choice; the best-only flag of the output options needs no column
    public void setValues(boolean isExportBestOligo) {
        // The argument plays no part; only the state of the boxes is stored.
        itsBoxes.setValues();
    }

    public List getProbeDBColsList() {
        return itsBoxes.getDBColsList();
    }

    public List getHeaderList() {
        return itsBoxes.getHeaderList();
    }

    public ProbeExpParameters getProbeExpParams() {
        return itsParams;
    }

    public void selectAll(boolean isSelected) {
        // A predicate that accepts every box makes this tick or clear all columns, both probe and
        // tag.
        itsBoxes.select(isSelected, new Predicate<JCheckBox>() {
            public boolean test(JCheckBox box) {
                return true;
            }
        });
    }
}
