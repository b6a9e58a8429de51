/*
 * A table model that, after firing each of its own change events, tells every registered dependant
 * model that all its data changed, so their tables redraw with it.
 */
package com.braderen.oligoproject.sequence.gui;

import java.util.Vector;

import javax.swing.event.TableModelEvent;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Model of the search status table; models depending on it follow its rows. */
public class SearchStatusModel extends PDefaultTableModel {

    private Vector itsDependantModels = new Vector();

    public SearchStatusModel(Vector aData, Vector aColumnNames) {
        super(aData, aColumnNames);
    }

    // keeps the rows of the given model in step with this model
    public void addDependantModel(PDefaultTableModel aModel) {
        // Registering this model with itself would make each event call back into fireTableChanged
        // without end.
        if (aModel != this) {
            itsDependantModels.add(aModel);
        }
    }

    public void fireTableChanged(TableModelEvent aEvent) {
        super.fireTableChanged(aEvent);
        // The null test covers events fired from the superclass constructor, which runs before
        // this field is set.
        for (int i = 0; itsDependantModels != null && i < itsDependantModels.size(); i++) {
            ((PDefaultTableModel) itsDependantModels.get(i)).fireTableDataChanged();
        }
    }
}
