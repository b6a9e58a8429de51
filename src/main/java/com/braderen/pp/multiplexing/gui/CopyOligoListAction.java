/*
 * For each table row, reads the hidden tag-bases cell from the model's data vector and the oligo
 * text from view column 2. It appends one line per row whose oligo text is not blank, using a
 * tagged format only for rows that carry tag bases.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

/**
 * Action that collects the non-blank oligo bases from column 2 of every row, one per line, and
 * passes them to GeneralUtility.copyToClipboard.
 */
class CopyOligoListAction extends AbstractAction {

	private final PPMuxOligoPanel panel;

	CopyOligoListAction(PPMuxOligoPanel oligoPanel, String name) {
		super(name);
		
		this.panel = oligoPanel;
		
	}

	public void actionPerformed(ActionEvent event) {

		String text = "";
		
		for (int i = 0; i < this.panel.itsTable.getRowCount(); i++) {
			
			// Row i of the model's data vector is paired with view row i, so the two line up only
			// while the view shows model rows in model order.
			Vector dataVector = this.panel.itsTableModel.getDataVector();
			
			String tagBases = "";
			
			// A row whose vector is too short to reach the hidden column is treated as untagged.
			if (((Vector) dataVector.get(i)).size() > 
							GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) {
				
				tagBases = (String) ((Vector) dataVector.get(i)).get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
				
			}
			
			// A null or blank tag gives a line holding just the oligo. Otherwise the line reads
			// "TAG:<tag>\t Oligo Bases:<oligo>", so tag ACGT with oligo GGCC gives "TAG:ACGT\t
			// Oligo Bases:GGCC".
			if ((tagBases == null) || 
					(tagBases.trim().length() == 0)) {
				
				// Cast and trim assume column 2 holds a non-null String in every row.
				if (((String) this.panel.itsTable.getValueAt(i, 2)).trim().length() != 0) 
					text += (String) this.panel.itsTable.getValueAt(i, 2) + "\n";
				
			} else {
				
				if (((String) this.panel.itsTable.getValueAt(i, 2)).trim().length() != 0) {
					
					text = text + "TAG:" + tagBases + "\t Oligo Bases:";
					
					text = text + (String) this.panel.itsTable.getValueAt(i, 2) + "\n";
					
				}
				
			}
			
		}
		
		GeneralUtility.copyToClipboard(text);
		
	}
	
}
