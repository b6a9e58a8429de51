/*
 * Swing action that, when fired, calls deleteTagInfo on the panel's top frame after casting it to
 * PPTopFrame.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteTagInfoAction
        extends AbstractAction {
	
    private final PPMuxOligoPanel panel;
    
    DeleteTagInfoAction(PPMuxOligoPanel oligoPanel, String name) {
    	
    	super(name);
    	
    	this.panel = oligoPanel;
    	
    }
    
    /**
     * Assumes itsTopFrame holds a PPTopFrame; any other type makes the cast throw
     * ClassCastException.
     */
    public void actionPerformed(ActionEvent event) {
    	
        ((PPTopFrame) this.panel.itsTopFrame)
        .deleteTagInfo();
        
    }
    
}
