/*
 * Copies the antisense amplification primer text from its panel's table model to the clipboard
 * when its popup entry is chosen.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyAntiSenseAmpPrimerAction extends AbstractAction {

   private final AmpPrimerPanel panel;


   /**
    * name becomes the popup label; the panel is held so that each click reads the table model the
    * panel has at that moment.
    */
   CopyAntiSenseAmpPrimerAction(AmpPrimerPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent evt) {
      String itsSelectedCellContents = "";
      // Fixed to row 1, column 2, ignoring selection; a null cell passes the cast and reaches
      // GeneralUtility.copyToClipboard.
      itsSelectedCellContents = (String)this.panel.itsTableModel.getValueAt(1, 2);
      GeneralUtility.copyToClipboard(itsSelectedCellContents);
   }
}
