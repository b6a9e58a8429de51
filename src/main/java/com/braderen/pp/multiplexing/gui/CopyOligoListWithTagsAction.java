/*
 * Copies every non-blank oligo from view column 2 to the clipboard, one per line, in a single
 * format chosen for the whole table. A first pass sets TagDesigned if any row's hidden tag-bases
 * cell is non-blank, stopping at the first one found. The second pass then prefixes every line
 * with "TAG:<tag>\t" when that flag is set, using an empty tag for rows without one. Otherwise it
 * writes only "Oligo Bases:<oligo>".
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

class CopyOligoListWithTagsAction 
	extends AbstractAction 
{

	private final PPMuxOligoPanel panel;
	
	CopyOligoListWithTagsAction(PPMuxOligoPanel oligoPanel, String name) 
	{

		super(name);
		
		this.panel = oligoPanel;
		
	}

	public void actionPerformed(ActionEvent event) 
	{

		String text = "";
		
		boolean TagDesigned = false;
		
		Vector dataVector = this.panel.itsTableModel.getDataVector();
		
		// Shared by both passes. In the first pass a short row keeps the previous row's value,
		// which can only be null or blank there, because the loop stops at the first non-blank
		// one.
		String tagBases = "";
		
		for (int i = 0; i < this.panel.itsTable.getRowCount(); i++) 
		{
			
			if (((Vector) dataVector.get(i)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) 
			{
				
				tagBases = (String) ((Vector) dataVector.get(i))
								  .get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
				
			}
			
			if ((tagBases != null) 
					&& (tagBases.trim().length() != 0)) 
			{
				
				TagDesigned = true;
				
				break;
				
			}
			
		}
		
		for (int i = 0; i < this.panel.itsTable.getRowCount(); i++) 
		{
			
			// Rows whose column-2 text is blank are skipped in both formats. The cast assumes a
			// non-null String in that column.
			if (((String) this.panel.itsTable.getValueAt(i, 2)).trim().length() != 0) 
			{
				
				if (TagDesigned) 
				{
					
					// The explicit reset to "" stops a short row from reusing the tag left over
					// from an earlier row.
					if (((Vector) dataVector.get(i)).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) 
					{
					
						tagBases = (String) ((Vector) dataVector.get(i)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
						
					}
					else tagBases = "";

					text = text + "TAG:" + tagBases + "\t"
					
							+ "Oligo Bases:"
							
							+ (String) this.panel.itsTable.getValueAt(i, 2) + "\n";
					
				} 
				else 
				{
				
					text = text + "Oligo Bases:"
					
						  + (String) this.panel.itsTable.getValueAt(i, 2) + "\n";
					
				}
				
			}
			
		}
		
		GeneralUtility.copyToClipboard(text);
		
	}
	
}
