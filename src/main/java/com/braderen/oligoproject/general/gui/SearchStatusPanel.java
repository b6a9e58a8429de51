package com.braderen.oligoproject.general.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Panel with the search status table of the sequences (or sets) and a row header table. */
public class SearchStatusPanel extends JPanel {

    protected JTable itsTable;
    protected PDefaultTableModel itsTableModel;
    protected JTable itsRowHeaderTable;
    protected JPopupMenu itsPopupMenu;
    protected int itsAppMode;
    // status colours
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(0.75f, 0, 0.3f);

    public SearchStatusPanel(PDefaultTableModel aTableModel, TableModel aRowHeaderModel, boolean aEditable) {
        itsTableModel = aTableModel;
        itsTable = new JTable(aTableModel);
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        itsPopupMenu = new JPopupMenu();
    }

    public JTable getTable() {
        return itsTable;
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    public JPopupMenu getPopupenu() {
        return itsPopupMenu;
    }

    public void setAppMode(int aAppMode) {
        itsAppMode = aAppMode;
    }

    // changes of a product to the table and its columns
    public void initGuiChanges() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setHeaderImages() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setHeaderToolTips(MouseEvent aEvent) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setColumnSize() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected TableCellRenderer drawCell(int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected TableCellEditor drawCellEdit(int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setForegroundColor(Component aComponent, int aRow, int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void removeColumn(int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void addColumn(int aColumn) {
        throw new UnsupportedOperationException("not yet written");
    }
}
