/*
 * Copies the sense amplification primer text from its panel's table model to the clipboard when
 * its popup entry is chosen.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopySenseAmpPrimerAction extends AbstractAction {

   private final AmpPrimerPanel panel;


   /**
    * name becomes the entry's label; the panel reference is read on each click, so replaced table
    * contents are picked up.
    */
   CopySenseAmpPrimerAction(AmpPrimerPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent evt) {
      String itsSelectedCellContents = "";
      // Always reads row 0, column 2, whatever row is selected; a non-String cell value fails the
      // cast.
      itsSelectedCellContents = (String)this.panel.itsTableModel.getValueAt(0, 2);
      GeneralUtility.copyToClipboard(itsSelectedCellContents);
   }
}
