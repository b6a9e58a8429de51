/*
 * Edits a CaptureProbeSearchParameters object through three FloatFields, a sense/antisense radio
 * pair and an allele-specific check box. updateCaptureProbeParam loads the fields from the held
 * object, both at construction and again in showDlg. A command other than help first runs
 * setValues, which validates the fields and writes them into that object's
 * EvalCaptureProbeParameters; only then does it reach PAbstractDlg.actions. getParameters returns
 * that same object.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Parameters of the capture probe search and evaluation (lengths, sense/antisense output, multiplex
 * limit, and for selected mutations the allele-specific probes).
 */
public class EvalCaptureProbeParamDlg extends PAbstractDlg {

    // the range of probe lengths must span fewer bases than this
    private static final int MAX_LENGTH_RANGE = 10;

    private CaptureProbeSearchParameters itsParams = new CaptureProbeSearchParameters();
    private String itsHelpFile;
    // min and max length, then the multiplex limit
    private FloatField[] itsFields = new FloatField[3];
    private JRadioButton itsSenseBtn;
    private JRadioButton itsAntiSenseBtn;
    private JCheckBox itsAlleleSpecificChkBox;

    public EvalCaptureProbeParamDlg(TopFrame frame, boolean isMultiplex, int searchType, int blastCount,
                                    String setName, String helpFile, boolean isAlleleSpecific) {
        super(frame);
        setTitle(MenuBundle.getValue("EVAL_PROBE_PARAMETER"));
        itsHelpFile = helpFile;
        initializeComponents();
        // One low and high pair per field, in the order of itsFields: both lengths 10 to 99, and
        // the limit 0 to 50.
        float[][] ranges = {{10, 99}, {10, 99}, {0, 50}};
        try {
            for (int i = 0; i < itsFields.length; i++) {
                // A failure while building a field aborts the constructor with an
                // IllegalStateException rather than leaving a null field behind.
                itsFields[i] = new FloatField(ranges[i][0], ranges[i][0], ranges[i][1], ranges[i][0], 5);
                itsFields[i].setColumns(6);
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        itsSenseBtn = new JRadioButton(MenuBundle.getValue("STRUCT_SENSE"));
        itsAntiSenseBtn = new JRadioButton(MenuBundle.getValue("STRUCT_ANTISENSE"));
        // The group lets at most one strand button be selected, and updateCaptureProbeParam always
        // selects one of them.
        ButtonGroup group = new ButtonGroup();
        group.add(itsSenseBtn);
        group.add(itsAntiSenseBtn);
        // Ticked and enabled only when isAlleleSpecific is true. Otherwise it stays unticked and
        // locked, so setValues picks sequence type 1.
        itsAlleleSpecificChkBox = new JCheckBox(PPMenuBundle.getValue("ALLELE_SPECIFIC_PROBE_CHK"), isAlleleSpecific);
        itsAlleleSpecificChkBox.setEnabled(isAlleleSpecific);
        // Three columns: a header row, the min and max length row, the limit row with a blank
        // cell, then the strand row.
        JPanel fields = new JPanel(new GridLayout(0, 3, 4, 4));
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fields.add(new JLabel(""));
        fields.add(new JLabel(MenuBundle.getValue("MIN_LBL")));
        fields.add(new JLabel(MenuBundle.getValue("MAX_LBL")));
        fields.add(new JLabel(MenuBundle.getValue("PROBE_LENGTH_LBL")));
        fields.add(itsFields[0]);
        fields.add(itsFields[1]);
        fields.add(new JLabel(MenuBundle.getValue("MUX_DG_LIMIT_LBL")));
        fields.add(new JLabel(""));
        fields.add(itsFields[2]);
        fields.add(new JLabel(MenuBundle.getValue("PROBE_STRAND_LBL")));
        fields.add(itsSenseBtn);
        fields.add(itsAntiSenseBtn);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(itsAlleleSpecificChkBox, BorderLayout.CENTER);
        setLayout();
        getRootPane().setDefaultButton(itsOkBtn);
        // Runs after the fields and buttons exist, because it writes into them.
        updateCaptureProbeParam(itsParams);
        pack();
    }

    protected void actions(ActionEvent aEvent) {
        // Help is tested first so it never triggers validation; every other command is validated
        // before the base dialog handles it.
        if (MenuBundle.getValue("DIALOG_BUTTON_HELP").equals(aEvent.getActionCommand())) {
            new HelpDialog(itsParentFrame, itsHelpFile).showHelp();
        } else if (setValues()) {
            super.actions(aEvent);
        }
    }

    // reads the fields into the parameters; false, after a message, when they are not usable
    private boolean setValues() {
        float[] v = new float[itsFields.length];
        try {
            for (int i = 0; i < v.length; i++) {
                // A field whose getValue throws stops the read; one error message is shown and the
                // dialog stays open.
                v[i] = itsFields[i].getValue();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Min 20 and max 30 differ by 10 and are refused; min 20 and max 29 pass, as does a min
        // equal to the max.
        if (v[0] > v[1] || v[1] - v[0] >= MAX_LENGTH_RANGE) {
            JOptionPane.showMessageDialog(this, PPMSGBundle.getValue("DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG")
                    + MAX_LENGTH_RANGE + " bases.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        EvalCaptureProbeParameters params = itsParams.getEvalCaptureProbeParameters();
        // Lengths are truncated to whole bases, so 20.7 is stored as 20, while the limit keeps its
        // fraction.
        params.setMinLength((int) v[0]);
        params.setMaxLength((int) v[1]);
        params.setMultiplexDGlimit(v[2]);
        params.setOutputSenseProbe(itsSenseBtn.isSelected());
        params.setOutputAntiSenseProbe(itsAntiSenseBtn.isSelected());
        params.setSequenceType(itsAlleleSpecificChkBox.isSelected() ? 0 : 1);
        return true;
    }

    // the fields show the parameters as they are now (an evaluation may have widened the lengths)
    public int showDlg() {
        // Input typed in an earlier opening that was never stored is overwritten here.
        updateCaptureProbeParam(itsParams);
        return super.showDlg();
    }

    public Object getParameters() {
        return itsParams;
    }

    // these parameters from now on, shown in the fields
    public void updateCaptureProbeParam(CaptureProbeSearchParameters params) {
        // Keeps the given object itself, so setValues later writes into the caller's instance. An
        // exception from a field's setValue is printed and skips the remaining fields, but the
        // strand buttons are still set.
        itsParams = params;
        EvalCaptureProbeParameters eval = params.getEvalCaptureProbeParameters();
        try {
            itsFields[0].setValue(eval.getMinLength());
            itsFields[1].setValue(eval.getMaxLength());
            itsFields[2].setValue(eval.getMultiplexDGlimit());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSenseBtn.setSelected(eval.isOutputSenseProbe());
        // Antisense is selected exactly when sense is not, so a stored pair with both flags true
        // shows as sense only.
        itsAntiSenseBtn.setSelected(!eval.isOutputSenseProbe());
    }
}
