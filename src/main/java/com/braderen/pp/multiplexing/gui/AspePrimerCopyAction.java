/*
 * Copies the ASPE primers for the selected table row to the clipboard, one line per primer. The
 * master set, set, sequence and feature numbers come from hidden columns of that row in the
 * panel's table model. They are used to fetch the primer list from the primer database module. The
 * list is walked twice: the first pass only decides whether any primer has a non-blank tag, and
 * the second writes each primer line with a TAG prefix and a Wild or Mutant label.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.multiplexing.manager.MultiplexManager;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;

class AspePrimerCopyAction extends AbstractAction
{
	private final PPMuxOligoPanel panel;
	
	AspePrimerCopyAction(PPMuxOligoPanel panel, String str)
	{
		super(str);
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// A row must be selected, because every model lookup below uses this index.
		int row = this.panel.itsTable.getSelectedRow();
		
		int masterSetNo = ((Integer)this.panel.itsTableModel.getValueAt(row, 15)).intValue();
		int setNo = ((Integer)this.panel.itsTableModel.getValueAt(row, 14)).intValue();
		int seqNo = ((Integer)this.panel.itsTableModel.getValueAt(row, MultiplexManager.SEQNO_INDEX)).intValue();
		int featureNo = ((Integer)this.panel.itsTableModel.getValueAt(row, GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX)).intValue();
		
		String nextPrimerTag = "";
		boolean flag = false;
		
		// The same list backs both passes, so each primer's tag is looked up twice, once per pass.
		List aspePrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(masterSetNo, setNo, seqNo, featureNo);
		
		StringBuffer strBuf = new StringBuffer("");
		Iterator it = aspePrimerList.iterator();
		// A TAG column is written for every primer as soon as any primer carries a tag
		for (ASPEPrimer aspePrimer : (List<ASPEPrimer>)aspePrimerList)
		{
			int primerNo = aspePrimer.getPrimerNo();
			int primerType = aspePrimer.getOligoType();
			String temp = DBModuleFactory.getFlexTagModule().getTAGString(masterSetNo, setNo, seqNo, featureNo, primerNo, 2, primerType);
			// Trimming means a tag string made only of whitespace does not turn the TAG column on.
			if (temp.trim().length() != 0) {
				flag = true;
			}
		}
		while (it.hasNext())
		{
			ASPEPrimer aspePrimer = (ASPEPrimer)it.next();
			int primerNo = aspePrimer.getPrimerNo();
			int primerType = aspePrimer.getOligoType();
			String primerTag = DBModuleFactory.getFlexTagModule().getTAGString(masterSetNo, setNo, seqNo, featureNo, primerNo, 2, primerType);
			if (flag)
			{
				strBuf.append("TAG:");
				// An untagged primer still gets "TAG:" and two tabs, so its label stays in the
				// same column as the labels of tagged primers.
				if ((primerTag == null) || (primerTag.trim().length() == 0)) {
					strBuf.append("\t\t");
				} else {
					strBuf.append(FlexTagDB.getTagSequence(primerTag) + "\t");
				}
			}
			// Oligo types 0 and 1 are labelled wild and every other type is labelled mutant; a
			// primer of type 2 prints "Mutant ASPE: " followed by its bases.
			if ((aspePrimer.getOligoType() == 0) || (aspePrimer.getOligoType() == 1)) {
				strBuf.append("Wild ASPE: " + aspePrimer.getBases() + "\n");
			} else {
				strBuf.append("Mutant ASPE: " + aspePrimer.getBases() + "\n");
			}
		}
		GeneralUtility.copyToClipboard(strBuf.toString());
	}
}
