/*
 * Adds an "Include all probes" checkbox to the base BLAST search dialog, under the blast-target
 * radio buttons. initializeComponents builds the checkbox, createBlastForPanel_new places it,
 * setDefaultValues resets it and callers read it through isAllProbesChecked. Whether it is enabled
 * depends on the search-for code, and whether it is checked depends on the application mode.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ADBlastSearchDlg extends BlastSearchDialog{

	protected JCheckBox itsAllProbesChkBox;
	private TopFrame itsTopFrame; 	
	/**
	 * Set only by the constructor, after the superclass constructor returns, and only when
	 * searchFor is 103.
	 */
	protected boolean isBlastForProbe = false;
	
	public ADBlastSearchDlg(TopFrame itsTopFrame,String accnNo, String dbName, String evalue, String blastMode ,int searchFor ,boolean wordSize)
	{
		super(itsTopFrame,accnNo,dbName,evalue,blastMode ,searchFor ,wordSize);
		this.itsTopFrame = itsTopFrame;
		//blast for probes
		if(searchFor == 103){
			isBlastForProbe = true;
			
		}	
		
	}
	protected void initializeComponents()
	{
		// The checkbox is built after the superclass's own initialization has run.
		super.initializeComponents();
		
		itsAllProbesChkBox = new JCheckBox("Include all probes");
		    
		// Enabled only for search-for code 103; the tiling-tab check below can still disable it.
		if(getBlastFor() == 103)
		    itsAllProbesChkBox.setEnabled(true);
		else 
		    itsAllProbesChkBox.setEnabled(false);
		    
		// The starting selection depends only on the application mode: checked in mode 10 and
		// unchecked in every other mode.
		if(itsParentFrame.getApp().getAppMode() != 10)
		{
		    itsAllProbesChkBox.setSelected(false);
		}else{
		    itsAllProbesChkBox.setSelected(true);
		}
		
		itsAllProbesChkBox.setMnemonic(KeyEvent.VK_I);
		
		// Overrides the enablement above: in mode 9, with the tiling probe search tab showing, the
		// box is always disabled.
		if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB && itsParentFrame.getApp().getAppMode() == 9){
		    itsAllProbesChkBox.setEnabled(false);
		}
	}
	
	protected JPanel createBlastForPanel_new(){
		JPanel blstForPanel = new JPanel();
		blstForPanel.setLayout(new GridLayout(1,0));
		
		JPanel pbePnl = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		pbePnl.add(itsProbeBlastRBtn);
		
		blstForPanel.add(pbePnl);
		blstForPanel.add(itsAmpliconBlastRBtn);	
		blstForPanel.add(itsPPairBlastRBtn);
		
		JPanel allProbesPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		allProbesPnl.add(itsAllProbesChkBox);
		
		// Stacks the row of three radio buttons above the checkbox row, inside one titled etched
		// border.
		JPanel blastPanel = new JPanel(new GridLayout(0,1));
		blastPanel.add(blstForPanel);
		blastPanel.add(allProbesPnl);
		blastPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"BLAST search for"));
		return blastPanel;
	}
	/**
	 * Applies the same mode rule as initializeComponents, so a reset gives the checkbox the same
	 * state as a freshly built dialog.
	 */
	public void setDefaultValues(){
		super.setDefaultValues();
		if(itsParentFrame.getApp().getAppMode() != 10)
		{
		    itsAllProbesChkBox.setSelected(false);
		}else{
		    itsAllProbesChkBox.setSelected(true);
		}
		
	}
	public boolean isAllProbesChecked(){
	    return itsAllProbesChkBox.isSelected();
	}
	
}
