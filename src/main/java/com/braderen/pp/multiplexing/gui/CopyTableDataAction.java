package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that passes the panel's full table data, as returned by getAllTableData, to GeneralUtility.copyToClipboard.
 */
class CopyTableDataAction 
	extends AbstractAction 
{

	private final PPMuxOligoPanel panel;
	
	CopyTableDataAction(PPMuxOligoPanel oligoPanel, String name) 
	{
		
		super(name);
		
		this.panel = oligoPanel;
		
	}
	
	
	public void actionPerformed(ActionEvent event) 
	{
	
		GeneralUtility.copyToClipboard(this.panel.getAllTableData());
		
	}
	
}
