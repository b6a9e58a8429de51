/*
 * Copies the sense primer bases of the first primer pair found for the selected row to the
 * clipboard, followed by a newline. The lookup keys come from hidden columns of that row in the
 * panel's table model. The oligo type in column 18 chooses which of two primer database queries
 * supplies the pairs.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.multiplexing.manager.MultiplexManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

class SensePrimerCopyAction extends AbstractAction
{
	private final PPMuxOligoPanel panel;
	
	SensePrimerCopyAction(PPMuxOligoPanel panel, String str)
	{
		super(str);
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// A row must be selected, because each model lookup below uses this index.
		int row = this.panel.itsTable.getSelectedRow();
		
		int masterSetNo = ((Integer)this.panel.itsTableModel.getValueAt(row, 15)).intValue();
		int setNo = ((Integer)this.panel.itsTableModel.getValueAt(row, 14)).intValue();
		int seqNo = ((Integer)this.panel.itsTableModel.getValueAt(row, MultiplexManager.SEQNO_INDEX)).intValue();
		int featureNo = ((Integer)this.panel.itsTableModel.getValueAt(row, GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
		int oligoType = ((Integer)this.panel.itsTableModel.getValueAt(row, 18)).intValue();
		
		// This empty list is always replaced by one of the two queries below.
		List primerPairList = new ArrayList();
		// Oligo types 3 to 6 look up amplification pairs by the window number in column 16,
		// without the set number. All other types use the set number.
		if ((oligoType == 3) || (oligoType == 4) || (oligoType == 5) || (oligoType == 6))
		{
			int windowNo = ((Integer)this.panel.itsTableModel.getValueAt(row, 16)).intValue();
			primerPairList = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(masterSetNo, seqNo, windowNo, featureNo);
		}
		else
		{
			primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seqNo, featureNo);
		}
		StringBuffer strBuf = new StringBuffer();
		String sense = "";
		// An empty result copies an empty string, so the clipboard is still overwritten.
		if (!primerPairList.isEmpty())
		{
			// Only the first pair is used; any further pairs in the list are ignored.
			PrimerPair pp = (PrimerPair)primerPairList.get(0);
			sense = pp.getSensePrimer().getBases() + "\n";
		}
		strBuf.append(sense);
		GeneralUtility.copyToClipboard(strBuf.toString());
	}
}
