/*
 * Forwards the close request of the evaluate-and-multiplex dialog's window to that dialog's
 * closeDialog method.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowClosingAdapter extends WindowAdapter {
	
	private final PrimerEvaluateAndMuxDlg dialog;
	
	DialogWindowClosingAdapter(PrimerEvaluateAndMuxDlg dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Only closing is handled; other window events keep WindowAdapter's empty defaults.
	 */
	public void windowClosing(WindowEvent e) {
 		dialog.closeDialog();
 	} 
}
