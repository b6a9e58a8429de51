/*
 * Lets the user edit an EvalASPEParameters object through spinners and two strand check boxes. A
 * multiplexed search also gets a set-name field and an alternate-set spinner. The constructor
 * loads the held parameters into the widgets. A valid OK runs setValues, which writes the widgets
 * back into that same object, then sets itsOption to 0 and hides the dialog. Callers read the
 * object afterwards through getParameters.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Parameters of the ASPE primer evaluation (lengths, sense output, multiplex limit). Made for a
 * search (isMultiplex), it also asks the set name and the number of alternate sets, and its
 * parameters multiplex the results into a new set.
 */
public class EvalASPEParamDlg extends PAbstractDlg {

    /**
     * Chosen in the constructor; it adds the set-name and alternate-set rows to the layout and the
     * multiplex values written by setValues.
     */
    private boolean isMultiplex;
    private String itsHelpFile;
    private EvalASPEParameters itsParams = new EvalASPEParameters();
    /**
     * The spinner models fix the ranges: both lengths 10 to 99, and alternates 1 to 20.
     * Integer-based models yield Integer values, which the casts in isValidInput, setValues and
     * updateASPEParams rely on.
     */
    private JSpinner itsMinLengthSpinner = new JSpinner(new SpinnerNumberModel(18, 10, 99, 1));
    private JSpinner itsMaxLengthSpinner = new JSpinner(new SpinnerNumberModel(25, 10, 99, 1));
    private JCheckBox itsSenseChkBox = new JCheckBox(MenuBundle.getValue("ASPE_SENSE_CHK"));
    private JCheckBox itsAntiSenseChkBox = new JCheckBox(MenuBundle.getValue("ASPE_ANTISENSE_CHK"));
    /**
     * Built from double arguments, so the model yields Double values in steps of 0.5 between 0 and
     * 20, matching the Double cast in setValues.
     */
    private JSpinner itsDGLimitSpinner = new JSpinner(new SpinnerNumberModel(6.0, 0.0, 20.0, 0.5));
    private JSpinner itsAlternateSpinner = new JSpinner(new SpinnerNumberModel(5, 1, 20, 1));
    private JTextField itsSetNameTxtFld = new JTextField(15);

    public EvalASPEParamDlg(TopFrame frame, boolean isMultiplex, String setName, String helpFile) {
        super(frame, MenuBundle.getValue("EVAL_ASPE_PARAMETER"));
        this.isMultiplex = isMultiplex;
        itsHelpFile = helpFile;
        itsSetNameTxtFld.setText(setName);
        // a search offers both strands at first
        itsParams.setOutputAntiSenseProbe(isMultiplex);
        initializeComponents();
        // Runs after the antisense flag is set, so the check boxes reflect it; sense stays ticked
        // from the default. The set-name field keeps the constructor argument, since the
        // parameters are not read for it.
        updateASPEParams(itsParams);
        setLayout();
        pack();
        setLocationRelativeTo(frame);
    }

    protected void setLayout() {
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        if (isMultiplex) {
            fieldPanel.add(new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL")));
            fieldPanel.add(itsSetNameTxtFld);
        }
        fieldPanel.add(new JLabel(MenuBundle.getValue("ASPE_MIN_LENGTH_LBL")));
        fieldPanel.add(itsMinLengthSpinner);
        fieldPanel.add(new JLabel(MenuBundle.getValue("ASPE_MAX_LENGTH_LBL")));
        fieldPanel.add(itsMaxLengthSpinner);
        fieldPanel.add(itsSenseChkBox);
        fieldPanel.add(itsAntiSenseChkBox);
        fieldPanel.add(new JLabel(MenuBundle.getValue("ASPE_MUX_DG_LIMIT_LBL")));
        fieldPanel.add(itsDGLimitSpinner);
        if (isMultiplex) {
            fieldPanel.add(new JLabel(MenuBundle.getValue("ASPE_ALTERNATE_SETS_LBL")));
            fieldPanel.add(itsAlternateSpinner);
        }
        // The OK button is wired to itsBtnListener before the base layout runs. It is also made
        // the default button, so Enter tries to confirm.
        itsOkBtn.addActionListener(itsBtnListener);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        super.setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
    }

    /**
     * Commands are matched by their localized button labels. An OK with invalid input leaves the
     * dialog open after the error message. Only a valid OK stores the values and sets itsOption to
     * 0, the value ASPEManager treats as confirmed.
     */
    protected void actions(ActionEvent e) {
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
            itsHelpDialog.showHelp();
        } else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")) && isValidInput()) {
            setValues();
            itsOption = 0;
            setVisible(false);
        }
    }

    // the lengths span fewer than 10 bases, a strand is chosen and a new set gets a new name
    private boolean isValidInput() {
        // The checks run in order, and only the first failing one is reported. For example, min 18
        // and max 28 differ by 10 and fail, while min 18 and max 27 pass. The duplicate-name check
        // queries the database, and only for a multiplexed search.
        int minLength = ((Integer) itsMinLengthSpinner.getValue()).intValue();
        int maxLength = ((Integer) itsMaxLengthSpinner.getValue()).intValue();
        String message = null;
        if (minLength > maxLength) {
            message = MSGBundle.getValue("ASPE_LENGTH_RANGE_MSG");
        } else if (maxLength - minLength >= 10) {
            message = MSGBundle.getValue("OUT_OF_RANGE_DIFF_ASPE") + 10 + " bases.";
        } else if (!itsSenseChkBox.isSelected() && !itsAntiSenseChkBox.isSelected()) {
            message = MSGBundle.getValue("ASPE_NO_STRAND_MSG");
        } else if (isMultiplex && itsSetNameTxtFld.getText().trim().length() == 0) {
            message = MSGBundle.getValue("INVALID_SET_NAME_MSG");
        } else if (isMultiplex && DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(itsSetNameTxtFld.getText().trim())) {
            message = "\"" + itsSetNameTxtFld.getText().trim() + "\"" + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG");
        }
        if (message != null) {
            JOptionPane.showMessageDialog(this, message, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
        }
        return message == null;
    }

    /**
     * Writes into the object last given to updateASPEParams, so the caller's instance receives the
     * values. Without isMultiplex, the multiplex flag, set name and alternate count keep what that
     * object already held.
     */
    private void setValues() {
        itsParams.setMinLength(((Integer) itsMinLengthSpinner.getValue()).intValue());
        itsParams.setMaxLength(((Integer) itsMaxLengthSpinner.getValue()).intValue());
        itsParams.setOutputSenseProbe(itsSenseChkBox.isSelected());
        itsParams.setOutputAntiSenseProbe(itsAntiSenseChkBox.isSelected());
        itsParams.setMultiplexDGlimit(((Double) itsDGLimitSpinner.getValue()).floatValue());
        if (isMultiplex) {
            itsParams.setMultiplex(true);
            itsParams.setPPlexSetName(itsSetNameTxtFld.getText().trim());
            itsParams.setAlternateOligoCount(((Integer) itsAlternateSpinner.getValue()).intValue());
        }
    }

    /** The EvalASPEParameters; as entered once the dialog closed with OK. */
    public Object getParameters() {
        return itsParams;
    }

    /** Takes params as the dialog's parameters and shows their values. */
    public void updateASPEParams(EvalASPEParameters params) {
        // Replaces the held object instead of copying it; the set-name field is left untouched.
        itsParams = params;
        itsMinLengthSpinner.setValue(new Integer(params.getMinLength()));
        itsMaxLengthSpinner.setValue(new Integer(params.getMaxLength()));
        itsSenseChkBox.setSelected(params.isOutputSenseProbe());
        itsAntiSenseChkBox.setSelected(params.isOutputAntiSenseProbe());
        itsDGLimitSpinner.setValue(new Double(params.getMultiplexDGlimit()));
        itsAlternateSpinner.setValue(new Integer(params.getAlternateOligoCount()));
    }
}
