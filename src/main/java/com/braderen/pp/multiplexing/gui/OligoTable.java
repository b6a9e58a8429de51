/*
 * A table whose renderer lookup gives the tag column (index 2) its own panel tag renderer. For
 * every other column it returns the default renderer for the column's class, after the panel has
 * coloured that renderer's component.
 */
package com.braderen.pp.multiplexing.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class OligoTable extends JTable
{
	private final com.braderen.pp.multiplexing.gui.PPMuxOligoPanel panel;
	
	OligoTable(PPMuxOligoPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	public TableCellRenderer getCellRenderer(int row, int col)
	{
		TableCellRenderer tcr = this.getDefaultRenderer(this.getColumnClass(col));
		Component c = tcr.getTableCellRendererComponent(this, null, false, false, row, col);
		if (col == 2)
		{
			// A new renderer is built on each call for column 2, and the panel's colour calls
			// below are skipped for it.
			return new com.braderen.pp.multiplexing.gui.PPMuxOligoPanel.TableTAGRenderer(this.panel);
		}
		else if (col == 0)
		{
			c.setSize(c.getWidth() * 5, c.getHeight());
		}
		this.panel.setBackgroundColor(c, row, col);
		this.panel.setForegroundColor(c, row, col);
		return tcr;
	}
}
