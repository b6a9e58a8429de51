/*
 * Builds a scrolling status table over a PDefaultTableModel, with a narrow row-header table beside
 * it. Every cell's renderer and editor come from overridable methods, so a subclass can colour or
 * edit cells. The constructor puts the model's sorting header renderer on every column, adds
 * header tool tips that follow the mouse, and widens the first column. The base class draws all
 * cells black and edits none; the colour fields and itsAppMode are only stored here.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;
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
        // each cell is drawn and edited as the panel decides
        itsTable = new JTable(aTableModel) {
            public TableCellRenderer getCellRenderer(int aRow, int aColumn) {
                // The view column is converted to the model index, so drawCell gets model columns;
                // the row is passed on as the view index.
                return drawCell(aRow, convertColumnIndexToModel(aColumn));
            }

            public TableCellEditor getCellEditor(int aRow, int aColumn) {
                // When drawCellEdit returns null, JTable's default editor for the column's class
                // is used, so the base panel edits like a plain table.
                TableCellEditor editor = drawCellEdit(aRow, convertColumnIndexToModel(aColumn));
                return editor != null ? editor : super.getCellEditor(aRow, aColumn);
            }
        };
        // With a fixed column order, view and model indexes stay equal, so the header images set
        // per index below stay on their columns.
        itsTable.getTableHeader().setReorderingAllowed(false);
        itsRowHeaderTable = new JTable(aRowHeaderModel);
        // Only the width of 40 matters here; the scroll pane sets the row header's height from its
        // own viewport.
        itsRowHeaderTable.setPreferredScrollableViewportSize(new Dimension(40, 0));
        itsPopupMenu = new JPopupMenu();
        // Must come before setHeaderImages, which reads this renderer back from the model and
        // installs it on each column.
        aTableModel.setHeaderRenderer();
        setHeaderImages();
        aTableModel.initHeaders(itsTable.getTableHeader());
        itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent aEvent) {
                setHeaderToolTips(aEvent);
            }
        });
        setColumnSize();
        JScrollPane scrollPane = new JScrollPane(itsTable);
        scrollPane.setRowHeaderView(itsRowHeaderTable);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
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

    // the sorting header renderer on every column, with plain sort arrows
    protected void setHeaderImages() {
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(itsTableModel.getHeaderRenderer());
            itsTableModel.getHeaderRenderer().setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        }
    }

    // the name of the column under the mouse
    protected void setHeaderToolTips(MouseEvent aEvent) {
        int column = itsTable.columnAtPoint(aEvent.getPoint());
        // columnAtPoint gives -1 beyond the last column, and a null tool tip then removes the tip
        // instead of leaving a stale column name.
        itsTable.getTableHeader().setToolTipText(column < 0 ? null : itsTable.getColumnName(column));
    }

    // the first column, the name, takes the widest share
    protected void setColumnSize() {
        if (itsTable.getColumnCount() > 0) {
            // Triples the current preferred width: the TableColumn default of 75 pixels becomes
            // 225. A table with no columns is skipped.
            itsTable.getColumnModel().getColumn(0).setPreferredWidth(3 * itsTable.getColumnModel().getColumn(0).getPreferredWidth());
        }
    }

    protected TableCellRenderer drawCell(int aRow, int aColumn) {
        // A new renderer is made for each call, so a colour set for one cell does not carry over
        // into the next cell drawn.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        setForegroundColor(renderer, aRow, aColumn);
        return renderer;
    }

    // no cell is edited unless a product panel says so
    protected TableCellEditor drawCellEdit(int aRow, int aColumn) {
        return null;
    }

    protected void setForegroundColor(Component aComponent, int aRow, int aColumn) {
        // The component is the new renderer from drawCell; the base paints every cell black
        // whatever its row or column.
        aComponent.setForeground(Color.black);
    }
}
