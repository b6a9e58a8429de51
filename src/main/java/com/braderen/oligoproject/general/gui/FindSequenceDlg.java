/*
 * Asks for text and, on OK, searches the parent frame's search status table model. While nothing
 * matches it shows a message and stays open. Once a row matches it closes with option 0 and keeps
 * that model row.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.help.HelpDialog;

/** Dialog asking for a sequence to find in the sequence table. */
public class FindSequenceDlg extends PAbstractDlg {

    private JTextField itsFindTxtFld = new JTextField(20);
    private String itsHelpIndex;
    /**
     * -1 until a search succeeds; a failed search also writes -1.
     */
    private int itsRowToFind = -1;

    public FindSequenceDlg(TopFrame aParentFrame, String aHelpIndex) {
        super(aParentFrame, MenuBundle.getValue("FIND_SEQ_DLG_TITLE"));
        itsHelpIndex = aHelpIndex;
        initializeComponents();
        setLayout();
        pack();
    }

    protected void setLayout() {
        JPanel findPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        findPanel.add(new JLabel(MenuBundle.getValue("FIND_SEQ_LBL")));
        findPanel.add(itsFindTxtFld);
        getContentPane().add(findPanel, BorderLayout.CENTER);
        // The find panel goes into CENTER before the base layout runs.
        super.setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
    }

    protected void actions(ActionEvent aEvent) {
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            // This dialog's help key is given without its ".htm" ending, which is added here.
            new HelpDialog(itsParentFrame, itsHelpIndex + ".htm").showHelp();
        } else if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            itsRowToFind = findRow(itsParentFrame.getSearchStatusTable().getModel(), itsFindTxtFld.getText());
            if (itsRowToFind < 0) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("SEQ_NOT_FOUND"), PApplication.APP_TITLE,
                        JOptionPane.INFORMATION_MESSAGE);
                // Returning here leaves the dialog open so the user can change the text and try
                // again.
                return;
            }
            itsOption = 0;
            setVisible(false);
        }
    }

    // model row of the sequence found, -1 if none
    public int getRowToFind() {
        return itsRowToFind;
    }

    /**
     * The row whose accession number is the text, else the first whose accession number or
     * definition holds it; case is ignored. -1 when none does or the text is blank.
     */
    static int findRow(TableModel aModel, String aText) {
        String text = aText.trim().toUpperCase();
        int found = -1;
        // The length test in the loop condition makes blank or all-space text return -1 without
        // reading a row.
        for (int i = 0; text.length() > 0 && i < aModel.getRowCount(); i++) {
            String accNo = String.valueOf(aModel.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX)).toUpperCase();
            // Example: for " ab1 " against accession numbers AB12, XAB1, AB1, row 0 is kept as the
            // first partial match, but row 2 equals "AB1" and is returned.
            if (accNo.equals(text)) {
                return i;
            }
            // found < 0 keeps the first partial match; later rows are then checked only for an
            // exact accession number.
            if (found < 0 && (accNo.contains(text)
                    || String.valueOf(aModel.getValueAt(i, GUIConstants.DEFINITION_COLUMN_INDEX)).toUpperCase().contains(text))) {
                found = i;
            }
        }
        return found;
    }
}
