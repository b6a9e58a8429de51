/*
 * Shows the panel's popup menu on the platform's popup trigger. It also keeps the copy sense and
 * antisense primer items in step with whether primer results exist. The row under the pointer is
 * selected before the popup opens, so the copy actions, which read the selected row, work on the
 * row that was clicked.
 */
package com.braderen.pp.multiplexing.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePopupMouseListener extends MouseAdapter
{
	private final PPMuxOligoPanel panel;
	
	TablePopupMouseListener(PPMuxOligoPanel panel)
	{
		this.panel = panel;
	}
	
	public void mouseClicked(MouseEvent e)
	{
		// The trigger is checked in every handler because platforms report it on press or on
		// release.
		if (e.isPopupTrigger())
		{
			int row = this.panel.itsTable.rowAtPoint(e.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(e);
		}
		if (this.panel.isPrimerResultExists)
		{
			this.panel.itsCopyAntiSensePrimerMenuItem.setEnabled(true);
			this.panel.itsCopySensePrimerMenuItem.setEnabled(true);
		}
		else
		{
			this.panel.itsCopyAntiSensePrimerMenuItem.setEnabled(false);
			this.panel.itsCopySensePrimerMenuItem.setEnabled(false);
		}
	}
	
	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			int row = this.panel.itsTable.rowAtPoint(e.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(e);
		}
	}
	
	public void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			int row = this.panel.itsTable.rowAtPoint(e.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(e);
		}
		// The menu items are updated on each press and click, whether or not a popup was shown.
		if (this.panel.isPrimerResultExists)
		{
			this.panel.itsCopyAntiSensePrimerMenuItem.setEnabled(true);
			this.panel.itsCopySensePrimerMenuItem.setEnabled(true);
		}
		else
		{
			this.panel.itsCopyAntiSensePrimerMenuItem.setEnabled(false);
			this.panel.itsCopySensePrimerMenuItem.setEnabled(false);
		}
	}
}
