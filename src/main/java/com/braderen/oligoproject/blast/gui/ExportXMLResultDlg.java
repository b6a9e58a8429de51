/*
 * Asks for an output folder and whether to export all results or only the selected ones. The
 * folder field starts from the application's output path preference and can also be filled from a
 * chooser that shows directories only. OK is refused until the field names an existing directory.
 * getParams and getOutputFile read the widgets after the dialog closes. UpdateRBtn enables or
 * disables the results choice, and a disabled choice counts as selected results only.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Export of BLAST results as XML files: output folder and all or selected results.
 */
public class ExportXMLResultDlg extends PAbstractDlg {

    private JTextField itsFolderTxtFld;
    private JRadioButton itsAllRBtn = new JRadioButton(MenuBundle.getValue("XML_EXPORT_ALL_RBTN"));
    /**
     * Selected results is the choice at start.
     */
    private JRadioButton itsSelectedRBtn = new JRadioButton(MenuBundle.getValue("XML_EXPORT_SELECTED_RBTN"), true);

    public ExportXMLResultDlg(TopFrame frame, String title) {
        super(frame, title);
        initializeComponents();
        // Starts with the preferred output path; the user may edit it freely, and it is checked
        // only when OK is pressed.
        itsFolderTxtFld = new JTextField(PApplication.getAppPreferences().getOutputPath(), 30);
        JButton browse = new JButton(MenuBundle.getValue("XML_EXPORT_BROWSE_BTN"));
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens at the typed folder; when that text names no folder, JFileChooser falls
                // back to its default directory.
                JFileChooser chooser = new JFileChooser(itsFolderTxtFld.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showOpenDialog(ExportXMLResultDlg.this) == JFileChooser.APPROVE_OPTION) {
                    // Cancelling the chooser keeps the typed text.
                    itsFolderTxtFld.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        ButtonGroup group = new ButtonGroup();
        group.add(itsAllRBtn);
        group.add(itsSelectedRBtn);
        JPanel folderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        folderPanel.add(new JLabel(MenuBundle.getValue("XML_EXPORT_FOLDER_LBL")));
        folderPanel.add(itsFolderTxtFld);
        folderPanel.add(browse);
        JPanel resultPanel = new JPanel(new GridLayout(1, 2));
        resultPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("XML_EXPORT_RESULTS_LBL")));
        resultPanel.add(itsAllRBtn);
        resultPanel.add(itsSelectedRBtn);
        JPanel center = new JPanel(new BorderLayout());
        center.add(folderPanel, BorderLayout.NORTH);
        center.add(resultPanel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(itsOkBtn);
        buttons.add(itsCancelBtn);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Enables the all/selected results choice (enableAllRBtn) for the given export type.
     */
    public void UpdateRBtn(boolean enableAllRBtn, int exportType) {
        // Both buttons are switched together, so a disabled choice cannot be changed and getParams
        // then reports selected results only.
        itsAllRBtn.setEnabled(enableAllRBtn);
        itsSelectedRBtn.setEnabled(enableAllRBtn);
    }

    // OK takes an existing folder only
    protected void actions(ActionEvent aEvent) {
        // The trimmed text is taken as the folder; a path that leads to a file or to nothing fails
        // isDirectory and keeps the dialog open.
        if (!new File(getOutputFile()).isDirectory()) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("XML_EXPORT_NO_FOLDER"), PApplication.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.actions(aEvent);
    }

    // the folder the files are written to
    public String getOutputFile() {
        return itsFolderTxtFld.getText().trim();
    }

    public ExportXMLParams getParams() {
        ExportXMLParams params = new ExportXMLParams();
        // A disabled All button counts as not selected.
        params.setAllRBtnStatus(itsAllRBtn.isEnabled() && itsAllRBtn.isSelected());
        return params;
    }
}
