/*
 * Table model that shows any blast-column value other than the first search status as an
 * underlined HTML "Complete" label, so the cell reads as a link. Other columns and sorting are
 * passed straight to the superclass.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Vector;

/**
 * A SearchStatusModel that also makes the blast status a hyperlink
 */
public class ADSearchStatusModel extends SearchStatusModel {
	TopFrame itsTopFrame;
	public ADSearchStatusModel(Vector columnsNames , Vector rowData,PPTopFrame itsTopFrame){
		super(columnsNames, rowData);
		this.itsTopFrame = itsTopFrame;
	}
	public Object getValueAt(int row, int col)
	{   if(col == GUIConstants.BLAST_COLUMN_INDEX){
			// For example, a cell that still holds SEARCH_STATUS[0] is returned unchanged, while
			// any other stored status is replaced by the label.
			String temp = (String) super.getValueAt(row, col);
			if(!temp.equals(IAppParameters.SEARCH_STATUS[0])) 			    
			    return "<HTML><U>Complete</U></HTML>";
			else return temp;
		}
		return super.getValueAt(row,col);
	}
	public int sortColumn(int col)
	{
		return super.sortColumn(col);
	}
}
