/*
 * Adds nothing to PAbstractDlg but a constructor that passes frame and title through, giving
 * advanced-parameter dialogs a shared type.
 */
package com.braderen.oligoproject.general.gui;

/** Dialog of advanced parameters, opened from a search or evaluation dialog. */
public class AbstractAdvDlg extends PAbstractDlg {

    public AbstractAdvDlg(TopFrame aParentFrame, String aTitle) {
        super(aParentFrame, aTitle);
    }
}
