/*
 * Edits a cell with one text field reused for every cell: the field takes the cell's text when
 * editing starts, and its text, always a String whatever the cell held, is the edited value.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import com.braderen.oligoproject.general.gui.TopFrame;

/** Editor of the accession cell of the search status table. */
public class SeqTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    private TopFrame itsTopFrame;
    private JTextField itsTextField = new JTextField();

    public SeqTableCellEditor(TopFrame aTopFrame) {
        itsTopFrame = aTopFrame;
    }

    public Object getCellEditorValue() {
        return itsTextField.getText();
    }

    public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean aIsSelected,
            int aRow, int aColumn) {
        // A null cell opens as an empty field.
        itsTextField.setText(aValue == null ? "" : aValue.toString());
        return itsTextField;
    }
}
