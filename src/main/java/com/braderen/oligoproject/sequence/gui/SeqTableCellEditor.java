package com.braderen.oligoproject.sequence.gui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import com.braderen.oligoproject.general.gui.TopFrame;

/** Editor of the accession cell of the search status table. */
public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    private TopFrame itsTopFrame;

    public SeqTableCellEditor(TopFrame aTopFrame) {
        itsTopFrame = aTopFrame;
    }

    public Object getCellEditorValue() {
        throw new UnsupportedOperationException("not yet written");
    }

    public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean aIsSelected,
            int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }
}
