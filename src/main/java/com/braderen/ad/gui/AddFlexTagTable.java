/*
 * Table for the flex-tag dialog that asks the dialog for each cell's renderer and shows a tooltip
 * on bead-plus-probe cells.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class AddFlexTagTable  extends JTable 
{   private final AddFlexTagDlg owner;
    
    AddFlexTagTable(AddFlexTagDlg paramDlg)
    {
        this.owner = paramDlg;
    }

	public TableCellRenderer getCellRenderer(int row, int col){
		    return owner.drawCell(row, col);
	}		
		// Implement table cell tool tips.
		public String getToolTipText(MouseEvent e) {
		    String tip = null;
		    java.awt.Point p = e.getPoint();
		    JTable itsTable = (JTable)e.getSource();
		    int curCol = itsTable.columnAtPoint(p);
		    int curRow = itsTable.rowAtPoint(p);
		    
		    // A tooltip appears only when this is the dialog's tag table and the bead-plus-probe
		    // cell holds more than one character; otherwise the null result means no tooltip.
		    if(itsTable.equals(owner.itsTagTable))
		    {
				String value = (String)itsTable.getValueAt(curRow,curCol);
				if(curCol == GUIConstants.BEAD_PLUS_PROBE_COL && value.length() > 1)
			    		    tip = new String("To view Secondary Structure click Here");
			}
		    return 	tip;
		}
}
