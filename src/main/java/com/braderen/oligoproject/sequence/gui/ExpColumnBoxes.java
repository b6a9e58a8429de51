/*
 * Keeps one check box per export column and records the headers left unchecked in a set handed in
 * by the caller, not copied. Boxes start checked unless their header is already in that set, and
 * setValues writes the current check marks back into it. add grows the box list and the column
 * list together, so entry i of one always belongs to entry i of the other. Both getters return the
 * checked items in the order they were added.
 */
package com.braderen.oligoproject.sequence.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JCheckBox;

/** The check boxes of an export panel, one per database column; the choice is kept as the set of unselected headers. */
public class ExpColumnBoxes {

    private Set itsUnselected;
    private List itsBoxes = new ArrayList();
    private List itsColumns = new ArrayList();

    public ExpColumnBoxes(Set unselected) {
        itsUnselected = unselected;
    }

    public JCheckBox add(String header, Object column) {
        JCheckBox box = new JCheckBox(header, !itsUnselected.contains(header));
        itsBoxes.add(box);
        itsColumns.add(column);
        return box;
    }

    public void setValues() {
        for (Object b : itsBoxes) {
            JCheckBox box = (JCheckBox) b;
            if (box.isSelected()) {
                // Keyed by box text, so two boxes with the same header share one entry and the
                // later box in the list decides it.
                itsUnselected.remove(box.getText());
            } else {
                itsUnselected.add(box.getText());
            }
        }
    }

    public List getDBColsList() {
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

    public void select(boolean isSelected, Predicate<JCheckBox> which) {
        for (Object box : itsBoxes) {
            if (which.test((JCheckBox) box)) {
                ((JCheckBox) box).setSelected(isSelected);
            }
        }
    }
}
