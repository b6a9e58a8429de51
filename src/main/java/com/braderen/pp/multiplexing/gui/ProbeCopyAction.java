/*
 * Copies the probe of the result group that holds the selected row to the clipboard, with tag
 * sequences when the panel reports them. The table is read as fixed-size groups of rows, and the
 * probe sits in column 2 of the group's second row. The group size is inferred from the labels in
 * column 0 of rows 2 and 3. A "Primer" label at row 2 means groups of five. A "Mutant" label means
 * wild and mutant probe pairs in groups of six or three. Any other label means groups of two.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProbeCopyAction extends AbstractAction
{
	private final PPMuxOligoPanel panel;
	
	ProbeCopyAction(PPMuxOligoPanel panel, String str)
	{
		super(str);
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		int startRow = -1;
		int row = this.panel.itsTable.getSelectedRow();
		String probe = "";
		// This value is replaced below whenever the table has more than two rows.
		String type = (String)this.panel.itsTable.getValueAt(row, 0);
		Object obj = null;
		String nextProbe = "";
		boolean flag = false;
		if (this.panel.itsTableModel.getRowCount() > 2)
		{
			// The row label of the third row tells how many rows make up one result group
			type = (String)this.panel.itsTableModel.getValueAt(2, 0);
			if (type.indexOf("Primer") != -1)
			{
				// Integer division rounds down to the start of the group: selected row 7 gives 7 /
				// 5 * 5 = 5, so the probe is read from row 6.
				startRow = this.panel.itsTable.getSelectedRow() / 5 * 5;
				probe = (String)this.panel.itsTable.getValueAt(startRow + 1, 2);
				
				StringBuffer strBuf = new StringBuffer();
				// A second row of -1 is passed when the group has only one probe row to check.
				if (this.panel.isTagAdded(startRow + 1, -1))
				{
					strBuf.append("TAG:" + this.panel.getTagBases(startRow + 1) + "\t");
					strBuf.append("Probe: " + probe + "\n");
				}
				else
				{
					strBuf.append("Probe: " + probe + "\n");
				}
				GeneralUtility.copyToClipboard(strBuf.toString());
			}
			else if (type.indexOf("Mutant") != -1)
			{
				if (this.panel.itsTableModel.getRowCount() > 3)
				{
					type = (String)this.panel.itsTableModel.getValueAt(3, 0);
					// A "Primer" label at row 3 after a "Mutant" label at row 2 means six rows per
					// group; otherwise each group has three rows.
					if (type.indexOf("Primer") != -1)
					{
						startRow = this.panel.itsTable.getSelectedRow() / 6 * 6;
						probe = (String)this.panel.itsTable.getValueAt(startRow + 1, 2);
						
						StringBuffer strBuf = new StringBuffer();
						// The wild probe is at the group start + 1 and the mutant probe at start +
						// 2. Tags are written for both of them or for neither.
						if (this.panel.isTagAdded(startRow + 1, startRow + 2))
						{
							strBuf.append("TAG:" + this.panel.getTagBases(startRow + 1) + "\t");
							strBuf.append("Wild Probe: " + probe + "\n");
							strBuf.append("TAG:" + this.panel.getTagBases(startRow + 2) + "\t");
							strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(startRow + 2, 2));
						}
						else
						{
							strBuf.append("Wild Probe: " + probe + "\n");
							strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(startRow + 2, 2));
						}
						GeneralUtility.copyToClipboard(strBuf.toString());
					}
					else
					{
						// Three-row groups: selected row 4 gives 4 / 3 * 3 = 3, so the wild probe
						// comes from row 4 and the mutant probe from row 5.
						startRow = this.panel.itsTable.getSelectedRow() / 3 * 3;
						probe = (String)this.panel.itsTable.getValueAt(startRow + 1, 2);
						
						StringBuffer strBuf = new StringBuffer();
						if (this.panel.isTagAdded(startRow + 1, startRow + 2))
						{
							strBuf.append("TAG:" + this.panel.getTagBases(startRow + 1) + "\t");
							strBuf.append("Wild Probe: " + probe + "\n");
							strBuf.append("TAG:" + this.panel.getTagBases(startRow + 2) + "\t");
							strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(startRow + 2, 2));
						}
						else
						{
							strBuf.append("Wild Probe: " + probe + "\n");
							strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(startRow + 2, 2));
						}
						GeneralUtility.copyToClipboard(strBuf.toString());
					}
				}
				else
				{
					// With exactly three rows there is a single group, so rows 1 and 2 are read
					// directly whatever row is selected.
					probe = (String)this.panel.itsTable.getValueAt(1, 2);
					
					StringBuffer strBuf = new StringBuffer();
					if (this.panel.isTagAdded(1, 2))
					{
						strBuf.append("TAG:" + this.panel.getTagBases(1) + "\t");
						strBuf.append("Wild Probe: " + probe + "\n");
						strBuf.append("TAG:" + this.panel.getTagBases(2) + "\t");
						strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(2, 2));
					}
					else
					{
						strBuf.append("Wild Probe: " + probe + "\n");
						strBuf.append("Mutant Probe: " + (String)this.panel.itsTable.getValueAt(2, 2));
					}
					GeneralUtility.copyToClipboard(strBuf.toString());
				}
			}
			else
			{
				// Two-row groups: selected row 5 gives 5 / 2 * 2 = 4, so the probe is read from
				// row 5.
				startRow = this.panel.itsTable.getSelectedRow() / 2 * 2;
				probe = (String)this.panel.itsTable.getValueAt(startRow + 1, 2);
				
				StringBuffer strBuf = new StringBuffer();
				if (this.panel.isTagAdded(startRow + 1, -1))
				{
					strBuf.append("TAG:" + this.panel.getTagBases(startRow + 1) + "\t");
					strBuf.append("Probe: " + probe + "\n");
				}
				else
				{
					strBuf.append("Probe: " + probe + "\n");
				}
				GeneralUtility.copyToClipboard(strBuf.toString());
			}
		}
		else
		{
			// With two rows or fewer, the probe is always taken from row 1.
			probe = (String)this.panel.itsTable.getValueAt(1, 2);
			
			StringBuffer strBuf = new StringBuffer();
			if (flag)
			{
				strBuf.append("TAG:" + this.panel.getTagBases(1) + "\t");
				strBuf.append("Probe: " + probe + "\n");
			}
			else
			{
				strBuf.append("Probe: " + probe + "\n");
			}
			GeneralUtility.copyToClipboard(strBuf.toString());
		}
	}
}
