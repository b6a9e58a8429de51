/*
 * Window listener for the flex-tag dialog. On the first activation when the OS value is 2, it
 * focuses the dialog's initiator component and clears the first-time flag, so later activations
 * leave focus alone.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.app.PApplication;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ActivationFocusAdapter extends WindowAdapter
{   private final AddFlexTagDlg owner ;

    ActivationFocusAdapter(AddFlexTagDlg paramDlg)
    {
        this.owner = paramDlg;
    }

    public void windowActivated(WindowEvent e) {
		if(PApplication.itsOS == 2){
			if(owner.isFirstTime){
				Component c = owner.getIntiatorComponent();
				if(c != null)
					c.requestFocus();
				owner.isFirstTime = false;
			}
		}
	}
}
