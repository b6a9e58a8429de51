/*
 * Shows the text of PApplication.itsMessageDoc read-only in a scrolling, word-wrapped area, with
 * an optional question and OK/Cancel buttons below it. A caller sizes the dialog with pack(int,
 * int, boolean), may relabel the buttons and set the question, then calls showLog. Because the
 * dialog is modal, showLog waits inside setVisible(true) until a button listener calls close,
 * which records the choice and hides the window. showLog then returns 0 for OK and 1 for anything
 * else.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

/** Window showing the messages of PApplication.itsMessageDoc, with OK / Cancel buttons. */
public class ViewLog extends JDialog {

    private JLabel itsMessageOptions = new JLabel();
    private JButton itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
    private JButton itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
    // 0 for OK, 1 for Cancel or a closed window
    private int itsOption;

    // the messages above (content index 0), the question and the buttons below (index 1)
    public ViewLog(TopFrame aParentFrame) {
        // Modal, so the setVisible(true) in showLog does not return until the dialog is hidden.
        super(aParentFrame, true);
        JTextArea text = new JTextArea(PApplication.itsMessageDoc);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(itsOkBtn);
        buttons.add(itsCancelBtn);
        JPanel south = new JPanel();
        south.setLayout(new BoxLayout(south, BoxLayout.Y_AXIS));
        south.add(itsMessageOptions);
        south.add(buttons);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        itsOkBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(0);
            }
        });
        itsCancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(1);
            }
        });
    }

    // sizes the window; the flag keeps it resizable
    public void pack(int aWidth, int aHeight, boolean aResizable) {
        // Unlike the inherited pack(), this does not size to the components' preferred sizes; it
        // sets the given size exactly.
        setSize(aWidth, aHeight);
        setResizable(aResizable);
    }

    public void setOkCancelBtnTxt(String aOkText, String aCancelText) {
        itsOkBtn.setText(aOkText);
        itsCancelBtn.setText(aCancelText);
    }

    // question shown under the messages
    public void setMessageOptions(String aMessage) {
        itsMessageOptions.setText(aMessage);
    }

    // shows the messages of PApplication.itsMessageDoc modally; returns the JOptionPane option chosen
    public int showLog(boolean aWithCancel) {
        // without Cancel there is nothing to choose, so the question is left out
        itsCancelBtn.setVisible(aWithCancel);
        itsMessageOptions.setVisible(aWithCancel);
        // The default is 1 because closing the window from its frame never calls close, so a
        // closed window must already read as Cancel.
        itsOption = 1;
        setLocationRelativeTo(getParent());
        // Blocks here, because the dialog is modal, until close or the window's close box hides
        // it.
        setVisible(true);
        return itsOption;
    }

    private void close(int aOption) {
        // The option must be stored before hiding, since hiding releases showLog, which reads it
        // straight away.
        itsOption = aOption;
        setVisible(false);
    }
}
