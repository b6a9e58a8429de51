package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * The sequences table of the main frame (accession, definition, length).
 */
public class ADSequenceViewPanel extends ViewPanel {

    public ADSequenceViewPanel(PDefaultTableModel tableModel, Vector colNameVector, TableModel rowHeaderModel,
                               boolean editable, TopFrame topFrame) {
        super(tableModel);
    }
}
