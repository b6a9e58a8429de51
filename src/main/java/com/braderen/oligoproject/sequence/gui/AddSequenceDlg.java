/*
 * A dialog where the user types an accession number, a definition and bases. Pressing OK runs
 * SeqFileReader.textSequence on them with source 1, so bracketed groups in the bases become
 * mutations. The result is kept for getSequence. An error message keeps the dialog open, and a
 * parsed sequence sets itsOption to 0 and hides the dialog.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.control.SeqFileReader;

/** Asks for the accession number, definition and bases of a typed sequence. */
public class AddSequenceDlg extends PAbstractDlg {

    JTextField itsAccNoTxtFld = new JTextField(20);
    JTextField itsDefinitionTxtFld = new JTextField(40);
    JTextArea itsBasesTxtArea = new JTextArea(10, 60);
    /**
     * Null until an OK press has parsed the text into a sequence.
     */
    private NSequence itsSequence;

    public AddSequenceDlg(TopFrame aParentFrame) {
        super(aParentFrame, MenuBundle.getValue("ADD_TEXT_SEQ_TITLE"));
        // Components are set up before setLayout adds them, and pack runs last so the window fits
        // the finished layout.
        initializeComponents();
        setLayout();
        pack();
    }

    protected void setLayout() {
        JPanel fields = new JPanel(new GridLayout(2, 2));
        fields.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        fields.add(itsAccNoTxtFld);
        fields.add(new JLabel(MenuBundle.getValue("SEQ_DEFINITION_LBL")));
        fields.add(itsDefinitionTxtFld);
        // Line wrapping keeps long runs of bases on screen without horizontal scrolling.
        itsBasesTxtArea.setLineWrap(true);
        JPanel bases = new JPanel(new BorderLayout());
        bases.add(new JLabel(MenuBundle.getValue("SEQ_BASES_LBL")), BorderLayout.NORTH);
        bases.add(new JScrollPane(itsBasesTxtArea), BorderLayout.CENTER);
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(bases, BorderLayout.CENTER);
        getContentPane().add(btnPanel, BorderLayout.SOUTH);
    }

    // OK keeps the dialog open with a message until the accession number and the bases are given
    protected void actions(ActionEvent aEvent) {
        // The action command is compared with the localized OK label, so every other command is
        // ignored here.
        if (!aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            return;
        }
        String message = null;
        if (itsAccNoTxtFld.getText().trim().length() == 0) {
            message = MSGBundle.getValue("EMPTY_ACC_NO");
        } else {
            try {
                // The bases are passed untrimmed, since the parser reads them from the text
                // itself, while the accession number and definition are trimmed.
                itsSequence = SeqFileReader.textSequence(itsAccNoTxtFld.getText().trim(),
                        itsDefinitionTxtFld.getText().trim(), itsBasesTxtArea.getText(), 1);
            } catch (UnrecognizedFormatException ex) {
                // Shows the parser's message, such as the no-bases text followed by the accession
                // number.
                message = ex.getMessage();
            }
        }
        if (message != null) {
            JOptionPane.showMessageDialog(this, message, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The sequence is stored before itsOption is set to 0 and the dialog hides.
        itsOption = 0;
        setVisible(false);
    }

    /**
     * Null if the dialog was closed without a successful OK.
     */
    public NSequence getSequence() {
        return itsSequence;
    }
}
