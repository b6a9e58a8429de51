/*
 * Modal dialog that shows the current preferences as colour buttons, an output path field and a
 * file-chooser check box. The choices live only in the widgets until OK. Then save copies each
 * button's colour into AppPreferences by index, writes the settings file and repaints the frame;
 * Cancel just closes the dialog. COLOR_KEYS, the colors array in the constructor and the indexes
 * in save share one colour order, so all three must change together.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppPreferences;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Application preferences dialog (colours, paths, file chooser type). OK keeps them in the
 * settings file and repaints the frame's tables with them.
 */
public class PreferencesDlg extends JDialog {

    /**
     * Each key is looked up in PPMenuBundle for the label shown beside its button.
     */
    private static final String[] COLOR_KEYS = {"CAPTURE_PROBE_TYPE", "SENSE_WILD_PROBE_TYPE",
        "SENSE_MUTANT_PROBE_TYPE", "SENSE_PRIMER_ROW", "ANTISENSE_PRIMER_ROW", "PRODUCT_ROW",
        "SENSE_WILD", "SENSE_MUTANT", "PREF_ALT_ROW_1", "PREF_ALT_ROW_2"};

    private final PPTopFrame itsFrame;
    // one button a colour, in the order of COLOR_KEYS, painted in its colour
    final JButton[] itsColorBtns = new JButton[COLOR_KEYS.length];
    final JTextField itsOutputPathFld;
    final JCheckBox itsFileDialogChk;
    final JButton itsOkBtn;

    public PreferencesDlg(PPTopFrame frame) {
        // true makes the dialog modal.
        super(frame, PPMenuBundle.getValue("PREF_DLG_TITLE"), true);
        itsFrame = frame;
        AppPreferences prefs = PApplication.getAppPreferences();
        Color[] colors = {prefs.getSenseProbeRowColor(), prefs.getSenseWildProbeRowColor(),
            prefs.getSenseMutantProbeRowColor(), prefs.getSensePrimerRowColor(),
            prefs.getAntiSensePrimerRowColor(), prefs.getProductRowColor(),
            prefs.getSenseWildASPERowColor(), prefs.getSenseMutantASPERowColor(),
            prefs.getAlternateRow_1_Color(), prefs.getAlternateRow_2_Color()};
        // Zero rows lets the grid grow as needed, and the two columns pair each label with its
        // button.
        JPanel colorPanel = new JPanel(new GridLayout(0, 2, 8, 4));
        colorPanel.setBorder(BorderFactory.createTitledBorder(PPMenuBundle.getValue("PREF_COLORS_LBL")));
        for (int i = 0; i < COLOR_KEYS.length; i++) {
            String label = PPMenuBundle.getValue(COLOR_KEYS[i]);
            // The single space gives the button a size, and its background carries the colour.
            JButton button = new JButton(" ");
            button.setBackground(colors[i]);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The chooser opens at the button's current colour; cancelling it returns null
                    // and leaves the colour unchanged.
                    Color c = JColorChooser.showDialog(PreferencesDlg.this, label, button.getBackground());
                    if (c != null) {
                        button.setBackground(c);
                    }
                }
            });
            itsColorBtns[i] = button;
            colorPanel.add(new JLabel(label));
            colorPanel.add(button);
        }
        JPanel otherPanel = new JPanel(new GridLayout(0, 1, 4, 4));
        otherPanel.add(new JLabel(PPMenuBundle.getValue("PREF_OUTPUT_PATH_LBL")));
        itsOutputPathFld = new JTextField(prefs.getOutputPath(), 30);
        otherPanel.add(itsOutputPathFld);
        // Only file chooser type 1 checks the box; on OK, the check box writes back 1 or 0.
        itsFileDialogChk = new JCheckBox(PPMenuBundle.getValue("PREF_FILE_DIALOG_CHK"), prefs.getFileChoserType() == 1);
        otherPanel.add(itsFileDialogChk);

        itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsOkBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JButton cancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(cancelBtn);

        JPanel content = new JPanel(new BorderLayout(8, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(colorPanel, BorderLayout.NORTH);
        content.add(otherPanel, BorderLayout.CENTER);
        content.add(btnPanel, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter anywhere in the dialog acts as OK.
        getRootPane().setDefaultButton(itsOkBtn);
        // Packing first gives the dialog its size, which setLocationRelativeTo needs to centre it
        // on the frame.
        pack();
        setLocationRelativeTo(frame);
    }

    // takes the choices into the preferences, keeps them in the settings file and repaints
    private void save() {
        AppPreferences prefs = PApplication.getAppPreferences();
        // The indexes follow COLOR_KEYS: button 0 is CAPTURE_PROBE_TYPE, stored as the sense probe
        // row colour.
        prefs.setSenseProbeRowColor(itsColorBtns[0].getBackground());
        prefs.setSenseWildProbeRowColor(itsColorBtns[1].getBackground());
        prefs.setSenseMutantProbeRowColor(itsColorBtns[2].getBackground());
        prefs.setSensePrimerRowColor(itsColorBtns[3].getBackground());
        prefs.setAntiSensePrimerRowColor(itsColorBtns[4].getBackground());
        prefs.setProductRowColor(itsColorBtns[5].getBackground());
        prefs.setSenseWildASPERowColor(itsColorBtns[6].getBackground());
        prefs.setSenseMutantASPERowColor(itsColorBtns[7].getBackground());
        prefs.setAlternateRow_1_Color(itsColorBtns[8].getBackground());
        prefs.setAlternateRow_2_Color(itsColorBtns[9].getBackground());
        // Surrounding spaces are dropped before the path is kept.
        prefs.setOutputPath(itsOutputPathFld.getText().trim());
        prefs.setFileChoserType(itsFileDialogChk.isSelected() ? 1 : 0);
        try {
            prefs.write(PApplication.getSettingsFile());
        } catch (IOException e) {
            // After a failed write, the dialog stays open and the preferences object already holds
            // the new values.
            JOptionPane.showMessageDialog(this, e.getMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Repainting makes the frame's tables draw with the new colours at once.
        itsFrame.repaint();
        dispose();
    }

    public void showDlg() {
        // Because the dialog is modal, setVisible returns only after OK or Cancel disposes it, or
        // the window is closed.
        setVisible(true);
    }
}
