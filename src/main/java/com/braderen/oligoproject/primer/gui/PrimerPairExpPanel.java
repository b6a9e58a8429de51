/*
 * Builds the column choice for primer pair export. Each map entry, a display name and a database
 * column, becomes a check box in ExpColumnBoxes and is shown on the Primers or Product tab by its
 * label. Selection, saving and the column and header lists all go through itsBoxes, created from
 * the parameters' unselected columns; the tabs only lay the boxes out.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.sequence.gui.ExpColumnBoxes;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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
    private ExpColumnBoxes itsBoxes;
    /**
     * Primer boxes are laid out in two columns, product boxes in one.
     */
    private JPanel itsPrimerPanel = new JPanel(new GridLayout(0, 2));
    private JPanel itsProductPanel = new JPanel(new GridLayout(0, 1));

    public PrimerPairExpPanel(PrimerExpParameters params, boolean isSNP, HashMap colNamesMap) {
        itsParams = params;
        itsBoxes = new ExpColumnBoxes(params.getUnselected());
        for (Iterator i = colNamesMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            // Boxes appear in the map's iteration order within each tab.
            JCheckBox box = itsBoxes.add((String) entry.getKey(), entry.getValue());
            (isProduct(box) ? itsProductPanel : itsPrimerPanel).add(box);
        }
        addTab("Primers", itsPrimerPanel);
        addTab("Product", itsProductPanel);
    }

    private static boolean isProduct(JCheckBox box) {
        // The four prefixes cover the names getColNamesMap gives the pair and product columns,
        // such as "Pair Rating" and "Ta Opt"; any other label goes to the Primers tab.
        return box.getText().startsWith("Pair ") || box.getText().startsWith("Product ")
                || box.getText().startsWith("Ta ") || box.getText().startsWith("Cross ");
    }

    public void setValues() {
        itsBoxes.setValues();
    }

    public List getPrimerDBColsList() {
        return itsBoxes.getDBColsList();
    }

    public List getHeaderList() {
        return itsBoxes.getHeaderList();
    }

    public PrimerExpParameters getPrimerExpParams() {
        return itsParams;
    }

    public void selectAllPrimers(boolean isSelected) {
        itsBoxes.select(isSelected, new Predicate<JCheckBox>() {
            public boolean test(JCheckBox box) {
                return !isProduct(box);
            }
        });
    }

    public void selectAllProduct(boolean isSelected) {
        itsBoxes.select(isSelected, new Predicate<JCheckBox>() {
            public boolean test(JCheckBox box) {
                return isProduct(box);
            }
        });
    }
}
