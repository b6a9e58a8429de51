package com.braderen.oligoproject.general.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

/**
 * Modal dialog with OK, Cancel and Help buttons; showDlg() returns the option the user chose
 * (0 for OK, CANCEL_OPTION).
 */
public class PAbstractDlg extends JDialog {

    public static final int CANCEL_OPTION = 2;

    protected TopFrame itsParentFrame;
    protected JButton itsOkBtn;
    protected JButton itsCancelBtn;
    protected JButton itsHelpBtn;
    // passes the button events to actions(ActionEvent)
    protected ActionListener itsBtnListener;
    protected HelpDialog itsHelpDialog;
    protected TKFldFocusManager itsTKFldFocusManager;
    protected int itsOption;

    public PAbstractDlg(TopFrame aParentFrame) {
        super(aParentFrame, true);
        itsParentFrame = aParentFrame;
    }

    public PAbstractDlg(TopFrame aParentFrame, String aTitle) {
        super(aParentFrame, aTitle, true);
        itsParentFrame = aParentFrame;
    }

    // makes the buttons, the button listener and the focus manager
    protected void initializeComponents() {
        // Cancel closes the dialog here; every other button goes to actions(ActionEvent)
        itsBtnListener = new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
                    closeDialog();
                } else {
                    actions(aEvent);
                }
            }
        };
        itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
        itsOkBtn.addActionListener(itsBtnListener);
        itsCancelBtn.addActionListener(itsBtnListener);
        itsHelpBtn.addActionListener(itsBtnListener);
        itsTKFldFocusManager = new TKFldFocusManager();
    }

    // places the components of the dialog
    protected void setLayout() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void actions(ActionEvent aEvent) {
        throw new UnsupportedOperationException("not yet written");
    }

    // modal: returns when the dialog is hidden, with CANCEL_OPTION unless actions set another
    public int showDlg() {
        itsOption = CANCEL_OPTION;
        setLocationRelativeTo(getParent());
        setVisible(true);
        return itsOption;
    }

    public void closeDialog() {
        itsOption = CANCEL_OPTION;
        setVisible(false);
        dispose();
    }

    protected boolean checkValidity(PJTextField aField) throws TKOutOfRangeException {
        throw new UnsupportedOperationException("not yet written");
    }

    // component that had the focus when a field check failed
    protected Component getIntiatorComponent() {
        throw new UnsupportedOperationException("not yet written");
    }
}
