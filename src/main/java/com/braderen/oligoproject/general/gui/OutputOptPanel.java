/*
 * Lets the user pick an export format and a target file, keeps the file's extension in step with
 * the format, and writes both back into the ExportOutputInfo given to the constructor. The combo
 * index is both the output type and the index into EXTENSIONS, so the combo entries and the
 * extension array must stay in the same order. checkPath tests the typed path and shows a message
 * when it fails. setValues copies the combo index and the trimmed path into the shared info
 * object.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.general.data.ExportOutputInfo;

/** Panel of the export dialog choosing the output folder and format. */
public class OutputOptPanel extends JPanel {

    // output types 0 and 1: their file extensions
    private static final String[] EXTENSIONS = {"csv", "html"};

    private ExportOutputInfo itsOutputInfo;
    private JTextField itsPathTxtField;
    private JComboBox itsFormatCombo;

    public OutputOptPanel(ExportOutputInfo aOutputInfo, TopFrame aParentFrame) {
        itsOutputInfo = aOutputInfo;
        setBorder(BorderFactory.createTitledBorder("Output"));
        itsFormatCombo = new JComboBox(new String[] {"CSV (comma separated)", "HTML table"});
        // The stored output type selects the combo entry directly, so it must be 0 or 1; with an
        // index past the last entry, JComboBox throws IllegalArgumentException.
        itsFormatCombo.setSelectedIndex(aOutputInfo.getOutputType());
        itsPathTxtField = new JTextField(aOutputInfo.getPath(), 30);
        JButton browse = new JButton("Browse...");
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser opens in the folder of the typed path. For an empty text or a bare
                // name, getParentFile is null and JFileChooser opens its default folder.
                JFileChooser chooser = new JFileChooser(new File(itsPathTxtField.getText()).getParentFile());
                chooser.setSelectedFile(new File(itsPathTxtField.getText()));
                if (chooser.showSaveDialog(OutputOptPanel.this) == JFileChooser.APPROVE_OPTION) {
                    // Only an approved save dialog changes the field; cancelling leaves the typed
                    // path as it was.
                    itsPathTxtField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        // the file name follows the format chosen
        itsFormatCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The character class excludes dots and both slashes, so only an extension in the
                // last path element is removed. Choosing HTML turns "out\report.csv" into
                // "out\report.html"; choosing CSV turns "results" into "results.csv"; choosing
                // HTML turns "/data.v2/out" into "/data.v2/out.html", keeping the folder's dot.
                itsPathTxtField.setText(itsPathTxtField.getText().replaceAll("\\.[^.\\\\/]*$", "") + "."
                        + EXTENSIONS[itsFormatCombo.getSelectedIndex()]);
            }
        });
        add(new JLabel("Format:"));
        add(itsFormatCombo);
        add(new JLabel("File:"));
        add(itsPathTxtField);
        add(browse);
    }

    // copies the fields into the output info
    public void setValues() {
        int type = itsFormatCombo.getSelectedIndex();
        // The path is trimmed the same way checkPath trimmed it before testing it.
        itsOutputInfo.setOutput(type, itsPathTxtField.getText().trim());
    }

    public ExportOutputInfo getExportOutputInfo() {
        return itsOutputInfo;
    }

    // false, after a message, when the file cannot be written in its folder
    public boolean checkPath() {
        File file = new File(itsPathTxtField.getText().trim());
        // getAbsoluteFile comes first, so a bare name such as "out.csv" resolves against the
        // working folder instead of giving a null parent.
        File folder = file.getAbsoluteFile().getParentFile();
        // Fails for an empty name, a path that is an existing folder, or a parent that is missing,
        // is not a folder or cannot be written; an existing file at the path passes.
        if (file.getName().length() == 0 || file.isDirectory() || folder == null || !folder.isDirectory()
                || !folder.canWrite()) {
            JOptionPane.showMessageDialog(this, "Please choose a file in an existing folder.", "Export",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
