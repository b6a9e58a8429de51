/*
 * Base panel that wraps a JTable around a PDefaultTableModel and gives it a shared popup menu.
 * Subclasses call addProbePopupMenu, which empties the menu and installs one mouse listener, and
 * then add their own items. A right-click, or the platform's popup trigger, shows the menu only
 * when it has items, and it stores the click point for the item actions to read. Static and
 * protected helpers build read-only labelled fields, alternate row backgrounds for renderers and
 * install header renderers that show units.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseAdapter;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Panel showing one result or sequence table, with its popup menu. */
public class ViewPanel extends JPanel {

    public JTable itsTable;
    public PDefaultTableModel itsTableModel;
    protected JPopupMenu itsPopupMenu;
    // where the popup menu was opened, in table coordinates
    protected int itsContextMenuXPosition;
    protected int itsContextMenuYPosition;
    private MouseListener itsPopupListener;
    /**
     * The system clipboard, held here so that subclasses can reach it.
     */
    protected Clipboard itsClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    public ViewPanel(PDefaultTableModel aTableModel) {
        itsTableModel = aTableModel;
        // The table is built on the same model object, so changes to itsTableModel appear in
        // itsTable.
        itsTable = new JTable(aTableModel);
        itsPopupMenu = new JPopupMenu();
    }

    // an uneditable field of the given width, shown after its label in the panel when one is given
    protected static JTextField addField(JPanel aPanel, String aLabel, int aColumns) {
        JTextField field = new JTextField(aColumns);
        field.setEditable(false);
        if (aPanel != null) {
            aPanel.add(new JLabel(aLabel));
            aPanel.add(field);
        }
        // The field is returned even when aPanel is null, so the caller can place it somewhere
        // else.
        return field;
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

    // the rows alternate between the two row colours of the preferences
    protected void setBackgroundColor(Component aComponent, int aRow, int aColumn) {
        // Even rows take colour 1 and odd rows colour 2, so rows 0, 1 and 2 get colours 1, 2 and
        // 1. The preferences are read on every call, so a changed colour shows at the next
        // repaint.
        aComponent.setBackground(aRow % 2 == 0 ? PApplication.getAppPreferences().getAlternateRow_1_Color()
                : PApplication.getAppPreferences().getAlternateRow_2_Color());
    }

    // header renderers showing the column units
    public void initTableHeaderRenderer() {
        // One renderer instance serves every column. Only the columns present at the time of the
        // call receive it, so call this after the table's columns are set up.
        HeaderUnitRenderer renderer = new HeaderUnitRenderer();
        renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
        for (int i = 0; i < itsTable.getColumnCount(); i++) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
        }
    }

    // common items of the popup menu and the mouse listener opening it
    public void addProbePopupMenu() {
        // The items are cleared on every call so that a subclass can add them again without
        // duplicates.
        itsPopupMenu.removeAll();
        // The null check installs the listener only once, so repeated calls don't stack listeners
        // that would open the menu twice.
        if (itsPopupListener == null) {
            itsPopupListener = new MouseAdapter() {
                // Both press and release are handled because isPopupTrigger is true on press on
                // some platforms and on release on others.
                public void mousePressed(MouseEvent aEvent) {
                    showPopup(aEvent);
                }

                public void mouseReleased(MouseEvent aEvent) {
                    showPopup(aEvent);
                }
            };
            itsTable.addMouseListener(itsPopupListener);
        }
    }

    private void showPopup(MouseEvent aEvent) {
        // An empty menu is never shown, which is how removePopUp switches the popup off.
        if (aEvent.isPopupTrigger() && itsPopupMenu.getComponentCount() > 0) {
            // The coordinates are relative to the component that got the event, which is the
            // table.
            itsContextMenuXPosition = aEvent.getX();
            itsContextMenuYPosition = aEvent.getY();
            itsPopupMenu.show(aEvent.getComponent(), aEvent.getX(), aEvent.getY());
        }
    }

    // the table opens no popup menu any more
    public void removePopUp() {
        itsPopupMenu.removeAll();
    }
}
