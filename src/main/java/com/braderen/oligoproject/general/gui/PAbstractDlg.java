/*
 * Base for modal dialogs with OK, Cancel and Help buttons: a subclass calls initializeComponents,
 * adds its own content, calls setLayout, then reads the user's choice from showDlg. All button
 * events go through one listener that compares the action command, which is the button's localized
 * text, with the MenuBundle labels. Cancel closes the dialog; any other command reaches actions().
 * The OK button's listener is attached only when setVisible first shows the dialog, and itsOption
 * carries the choice from the event handler back to the blocked showDlg call.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

/**
 * Modal dialog with OK, Cancel and Help buttons; showDlg() returns the option the user chose
 * (0 for OK, CANCEL_OPTION).
 */
public class PAbstractDlg extends JDialog {

    /**
     * showDlg returns this whenever the dialog is closed in any way other than OK.
     */
    public static final int CANCEL_OPTION = 2;

    protected TopFrame itsParentFrame;
    protected JButton itsOkBtn;
    protected JButton itsCancelBtn;
    protected JButton itsHelpBtn;
    // passes the button events to actions(ActionEvent)
    protected ActionListener itsBtnListener;
    protected HelpDialog itsHelpDialog;
    protected TKFldFocusManager itsTKFldFocusManager;
    /**
     * Written by actions() and closeDialog(); showDlg reads it once the modal setVisible returns.
     */
    protected int itsOption;

    public PAbstractDlg(TopFrame aParentFrame) {
        super(aParentFrame, true);
        itsParentFrame = aParentFrame;
    }

    public PAbstractDlg(TopFrame aParentFrame, String aTitle) {
        super(aParentFrame, aTitle, true);
        itsParentFrame = aParentFrame;
    }

    // makes the buttons, the button listener and the focus manager; Cancel closes the dialog
    protected void initializeComponents() {
        itsBtnListener = new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                // Matching is by label, so any button whose text equals the Cancel label is
                // treated as Cancel.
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
        for (JButton button : new JButton[] {itsOkBtn, itsCancelBtn, itsHelpBtn}) {
            // The command is set to the localized label so the listener can compare it with
            // MenuBundle values.
            button.setActionCommand(button.getText());
        }
        // OK is not attached here; setVisible attaches it when the dialog is first shown.
        itsCancelBtn.addActionListener(itsBtnListener);
        itsHelpBtn.addActionListener(itsBtnListener);
        itsTKFldFocusManager = new TKFldFocusManager();
    }

    // places the components of the dialog: here only the buttons, at the bottom
    protected void setLayout() {
        // Must run after initializeComponents, because it adds the buttons that method creates.
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(itsOkBtn);
        buttons.add(itsCancelBtn);
        buttons.add(itsHelpBtn);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    // OK closes the dialog with option 0
    protected void actions(ActionEvent aEvent) {
        if (MenuBundle.getValue("DIALOG_BUTTON_OK").equals(aEvent.getActionCommand())) {
            itsOption = 0;
            // OK only hides the dialog and does not dispose it, so showDlg returns 0 and the
            // caller can still read the dialog's fields.
            setVisible(false);
        }
    }

    // shows the dialog modally; CANCEL_OPTION unless the dialog set another option
    public int showDlg() {
        // Preset to Cancel, so closing with the window button, which never runs actions(), still
        // reports Cancel.
        itsOption = CANCEL_OPTION;
        setLocationRelativeTo(getOwner());
        // For a modal dialog this blocks until the dialog is hidden, for example by OK after it
        // sets option 0.
        setVisible(true);
        return itsOption;
    }

    // OK goes to actions() unless the dialog joined it itself, also for dialogs shown their own way
    public void setVisible(boolean aVisible) {
        // The contains check stops repeated showings from adding the listener twice, which would
        // run actions() twice per click. The null check covers a dialog shown before
        // initializeComponents ran.
        if (aVisible && itsOkBtn != null && !Arrays.asList(itsOkBtn.getActionListeners()).contains(itsBtnListener)) {
            itsOkBtn.addActionListener(itsBtnListener);
        }
        super.setVisible(aVisible);
    }

    public void closeDialog() {
        // Reset to Cancel, so a dialog that had set another option reports Cancel once closed this
        // way.
        itsOption = CANCEL_OPTION;
        setVisible(false);
        dispose();
    }

    protected boolean checkValidity(PJTextField aField) throws TKOutOfRangeException {
        // Any TKOutOfRangeException from the field's own check passes on to the caller.
        return aField.validateText();
    }

    // the component that gets the focus when the dialog is first shown
    protected Component getIntiatorComponent() {
        // The base returns the component that last had the focus in this window; a subclass can
        // override it.
        return getMostRecentFocusOwner();
    }
}
