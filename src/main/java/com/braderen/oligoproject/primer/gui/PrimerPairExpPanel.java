package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Export columns of primer pairs: tab 0 the primer columns, tab 1 the product columns, one check box
 * per database column of the map.
 */
public class PrimerPairExpPanel extends JTabbedPane {

    private PrimerExpParameters itsParams;
    // check boxes and their columns, primers then pair and product (names "Pair ..." and "Product ...")
    private List itsBoxes = new ArrayList();
    private List itsColumns = new ArrayList();
    private JPanel itsPrimerPanel = new JPanel(new GridLayout(0, 2));
    private JPanel itsProductPanel = new JPanel(new GridLayout(0, 1));

    public PrimerPairExpPanel(PrimerExpParameters params, boolean isSNP, HashMap colNamesMap) {
        itsParams = params;
        for (Iterator i = colNamesMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            JCheckBox box = new JCheckBox(name, !params.getUnselected().contains(name));
            itsBoxes.add(box);
            itsColumns.add(entry.getValue());
            (isProduct(box) ? itsProductPanel : itsPrimerPanel).add(box);
        }
        addTab("Primers", itsPrimerPanel);
        addTab("Product", itsProductPanel);
    }

    private static boolean isProduct(JCheckBox box) {
        return box.getText().startsWith("Pair ") || box.getText().startsWith("Product ")
                || box.getText().startsWith("Ta ") || box.getText().startsWith("Cross ");
    }

    public void setValues() {
        for (Object b : itsBoxes) {
            JCheckBox box = (JCheckBox) b;
            if (box.isSelected()) {
                itsParams.getUnselected().remove(box.getText());
            } else {
                itsParams.getUnselected().add(box.getText());
            }
        }
    }

    public List getPrimerDBColsList() {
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

    public PrimerExpParameters getPrimerExpParams() {
        return itsParams;
    }

    public void selectAllPrimers(boolean isSelected) {
        select(false, isSelected);
    }

    public void selectAllProduct(boolean isSelected) {
        select(true, isSelected);
    }

    private void select(boolean isProduct, boolean isSelected) {
        for (Object box : itsBoxes) {
            if (isProduct((JCheckBox) box) == isProduct) {
                ((JCheckBox) box).setSelected(isSelected);
            }
        }
    }
}
