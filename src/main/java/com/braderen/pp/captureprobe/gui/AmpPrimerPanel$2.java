package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.GeneralUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AmpPrimerPanel$2 extends AbstractAction {

   private final AmpPrimerPanel this$0;


   AmpPrimerPanel$2(AmpPrimerPanel panel, String s) {
      super(s);
      this.this$0 = panel;
   }

   public void actionPerformed(ActionEvent evt) {
      String itsSelectedCellContents = "";
      // Fixed to row 1, column 2, ignoring selection; a null cell passes the cast and reaches
      // GeneralUtility.copyToClipboard.
      itsSelectedCellContents = (String)this.this$0.itsTableModel.getValueAt(1, 2);
      GeneralUtility.copyToClipboard(itsSelectedCellContents);
   }
}
