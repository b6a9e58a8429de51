package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AmpPrimerPanel$1 extends AbstractAction {

   private final AmpPrimerPanel this$0;


   AmpPrimerPanel$1(AmpPrimerPanel panel, String s) {
      super(s);
      this.this$0 = panel;
   }

   public void actionPerformed(ActionEvent evt) {
      String itsSelectedCellContents = "";
      // Always reads row 0, column 2, whatever row is selected; a non-String cell value fails the
      // cast.
      itsSelectedCellContents = (String)this.this$0.itsTableModel.getValueAt(0, 2);
      GeneralUtility.copyToClipboard(itsSelectedCellContents);
   }
}
