package com.braderen.oligoproject.tags.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tags.data.FlexTagParameters;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

/**
 * First step of adding tags: tag parameters and the choice between the best tag and all tags.
 */
public class TagSelectionDlg extends PAbstractDlg {

    private JRadioButton itsBestTagBtn;

    public TagSelectionDlg(TopFrame frame, FlexTagParameters params, String title, String helpFile) {
        super(frame, title);
        throw new UnsupportedOperationException("not yet written");
    }

    public AbstractButton getBestTagBtn() {
        return itsBestTagBtn;
    }

    public FlexTagParameters getFlexTagParam() {
        throw new UnsupportedOperationException("not yet written");
    }
}
