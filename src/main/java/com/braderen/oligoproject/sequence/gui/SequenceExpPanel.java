package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Export columns of the sequences: one check box per column of the map (header to SQL column). */
public class SequenceExpPanel extends JPanel {

    private SequenceExportParameters itsParams;
    private List itsBoxes = new ArrayList();
    private List itsColumns = new ArrayList();

    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap) {
        this(aParameters, aSeqFolderMap, false);
    }

    // the mutation columns (of FEATUREINFO) only when mutations are exported
    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap, boolean aIsSNPAnalysis) {
        itsParams = aParameters;
        setLayout(new GridLayout(0, 1));
        setBorder(BorderFactory.createTitledBorder("Sequence"));
        for (Iterator i = aSeqFolderMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (aIsSNPAnalysis || !((String) entry.getValue()).startsWith("FEATUREINFO.")) {
                JCheckBox box = new JCheckBox((String) entry.getKey(), !aParameters.getUnselected().contains(entry.getKey()));
                itsBoxes.add(box);
                itsColumns.add(entry.getValue());
                add(box);
            }
        }
    }

    public void setValues() {
        for (int i = 0; i < itsBoxes.size(); i++) {
            JCheckBox box = (JCheckBox) itsBoxes.get(i);
            if (box.isSelected()) {
                itsParams.getUnselected().remove(box.getText());
            } else {
                itsParams.getUnselected().add(box.getText());
            }
        }
    }

    public List getSequenceDBColsList() {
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
        for (int i = 0; i < itsBoxes.size(); i++) {
            if (((JCheckBox) itsBoxes.get(i)).isSelected()) {
                headers.add(((JCheckBox) itsBoxes.get(i)).getText());
            }
        }
        return headers;
    }

    public SequenceExportParameters getSequenceExpParams() {
        return itsParams;
    }

    public void selectAll(boolean aSelected) {
        for (Object box : itsBoxes) {
            ((JCheckBox) box).setSelected(aSelected);
        }
    }
}
