/*
 * Keeps the tooltip in step with the mouse over the table of MultiplexSetSeqPanel. On each move it
 * finds the cell under the pointer and puts that cell's text from getRowTooltip on the renderer
 * component the table uses for it.
 */
package com.braderen.pp.multiplexing.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;

class CellTooltipListener
  extends MouseMotionAdapter
{
  private final MultiplexSetSeqPanel panel;
  
  CellTooltipListener(MultiplexSetSeqPanel panel)
  {
    this.panel = panel;
  }
  
  /**
   * Each mouse move sets the hovered cell renderer's tooltip from getRowTooltip; the cast requires
   * that renderer to be a JLabel.
   */
  public void mouseMoved(MouseEvent e)
  {
    int column = this.panel.itsTable.columnAtPoint(e.getPoint());
    int row = this.panel.itsTable.rowAtPoint(e.getPoint());
    // Update the tooltip of the renderer for the cell under the cursor
    JLabel renderer = (JLabel)this.panel.itsTable.getCellRenderer(row, column).getTableCellRendererComponent(this.panel.itsTable, null, false, false, row, column);
    

    // Below the last row, rowAtPoint gives -1 and getRowTooltip returns null, which clears the
    // tooltip text.
    renderer.setToolTipText(this.panel.getRowTooltip(row, column));
  }
}
