package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that passes the panel's full table data, as returned by getAllTableData, to d.try_.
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
	
		d.try_(this.panel.getAllTableData());
		
	}
	
}
