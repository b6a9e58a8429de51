/*
 * Builds a one-column panel of check boxes from a map of header to SQL column and leaves the
 * choice to ExpColumnBoxes, which records unchecked headers in the parameters' unselected set.
 * setValues must run before that set is read, or the user's choice is not saved. The header list
 * and the column list share one order and one filter, so entry i of each belongs together.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Export columns of the sequences: one check box per column of the map (header to SQL column). */
public class SequenceExpPanel extends JPanel {

    private SequenceExportParameters itsParams;
    private ExpColumnBoxes itsBoxes;

    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap) {
        this(aParameters, aSeqFolderMap, false);
    }

    // the mutation columns (of FEATUREINFO) only when mutations are exported
    public SequenceExpPanel(SequenceExportParameters aParameters, HashMap aSeqFolderMap, boolean aIsSNPAnalysis) {
        itsParams = aParameters;
        itsBoxes = new ExpColumnBoxes(aParameters.getUnselected());
        setLayout(new GridLayout(0, 1));
        setBorder(BorderFactory.createTitledBorder("Sequence"));
        // HashMap iteration order decides the order of the boxes and of both lists, not the order
        // the entries were put in.
        for (Iterator i = aSeqFolderMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            // Keys and values must be Strings; any other type fails the cast.
            if (aIsSNPAnalysis || !((String) entry.getValue()).startsWith("FEATUREINFO.")) {
                add(itsBoxes.add((String) entry.getKey(), entry.getValue()));
            }
        }
    }

    public void setValues() {
        itsBoxes.setValues();
    }

    public List getSequenceDBColsList() {
        return itsBoxes.getDBColsList();
    }

    public List getHeaderList() {
        return itsBoxes.getHeaderList();
    }

    public SequenceExportParameters getSequenceExpParams() {
        return itsParams;
    }

    public void selectAll(boolean aSelected) {
        itsBoxes.select(aSelected, new Predicate<JCheckBox>() {
            public boolean test(JCheckBox box) {
                return true;
            }
        });
    }
}
