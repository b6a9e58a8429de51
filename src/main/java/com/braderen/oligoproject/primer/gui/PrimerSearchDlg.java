/*
 * Shows the automatic primer search parameters in a dialog: ten numeric fields in min/max rows
 * plus two single values, check boxes for mutation flanking, multiplexing and overlap checking,
 * and a set name. The constructor fills the fields from a fresh PrimerParameters and wires the
 * multiplex box to enableMux, which keeps the overlap box and the name field usable only while
 * multiplexing is selected. When a button fires actions, the help command opens the help file. Any
 * other command reaches the base class only after setValues accepts the fields and writes them
 * into the object that getParameters returns.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Parameters of the automatic primer search (lengths, Tm, GC, product size, multiplexing, sequence
 * type, overlap check, set name).
 */
public class PrimerSearchDlg extends PAbstractDlg {

    /**
     * Starts with the defaults of PrimerParameters; the constructor reads them into the fields,
     * and setValues writes the entered values back into this same object.
     */
    private PrimerParameters itsParams = new PrimerParameters();
    private String itsHelpFile;
    // min and max of length, Tm, GC and product size, then the Tm difference and the pairs kept
    private FloatField[] itsFields;
    private JCheckBox itsFlankingChkBox;
    private JCheckBox itsMuxChkBox;
    private JCheckBox itsOverlapChkBox;
    private JTextField itsSetNameTxtField;
    /**
     * True when an existing multiplexed set is searched again; setValues then skips the empty-name
     * and duplicate-name checks.
     */
    private boolean isMuxSet;

    /**
     * isMuxSet: a multiplexed set is searched again, so multiplexing is on and its name kept;
     * isSNP: mutations are selected, so mutation-flanking primers may be asked for.
     */
    public PrimerSearchDlg(TopFrame frame, boolean isMuxSet, boolean isSNP, int fragCount, int searchedSeqCount,
                           String setName, String helpFile, String advHelpFile) {
        super(frame);
        setTitle(MenuBundle.getValue("PRIMER_SEARCH"));
        this.isMuxSet = isMuxSet;
        itsHelpFile = helpFile;
        initializeComponents();
        // Each row bounds the field with the same index in values: rows 0 to 7 are min/max pairs
        // of length, Tm, GC percent and product size, row 8 the Tm difference and row 9 the count
        // of pairs kept.
        float[][] ranges = {{10, 99}, {10, 99}, {30, 110}, {30, 110}, {0, 100}, {0, 100}, {40, 10000}, {40, 10000},
            {0, 50}, {1, 100}};
        float[] values = {itsParams.getMinLength(), itsParams.getMaxLength(), itsParams.getMinTm(),
            itsParams.getMaxTm(), itsParams.getMinGC(), itsParams.getMaxGC(), itsParams.getMinProductLength(),
            itsParams.getMaxProductLength(), itsParams.getMaxTmDiff(), itsParams.getAlternateOligoCount()};
        itsFields = new FloatField[values.length];
        try {
            for (int i = 0; i < values.length; i++) {
                // values[i] is passed as both the first and the fourth argument, with the two
                // bounds of ranges[i] between them.
                itsFields[i] = new FloatField(values[i], ranges[i][0], ranges[i][1], values[i], 5);
                itsFields[i].setColumns(6);
            }
        } catch (Exception ex) {
            // The constructor declares no checked exception, so a field that cannot be built ends
            // construction with an unchecked one.
            throw new IllegalStateException(ex);
        }
        // Three columns per row: a label, the minimum field and the maximum field; the header row
        // starts with an empty cell above the labels.
        JPanel limits = new JPanel(new GridLayout(0, 3, 4, 4));
        limits.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        limits.add(new JLabel(""));
        limits.add(new JLabel(MenuBundle.getValue("MIN_LBL")));
        limits.add(new JLabel(MenuBundle.getValue("MAX_LBL")));
        String[] rows = {"PRIMER_LENGTH_LBL", "PRIMER_TM_LBL", "PRIMER_GC_LBL", "PRODUCT_SIZE_LBL"};
        for (int i = 0; i < rows.length; i++) {
            limits.add(new JLabel(MenuBundle.getValue(rows[i])));
            // Row i takes fields 2i and 2i+1, so the order of rows must match the min/max pairs in
            // values; for example row 1 (Tm) holds fields 2 and 3.
            limits.add(itsFields[2 * i]);
            limits.add(itsFields[2 * i + 1]);
        }
        limits.add(new JLabel(MenuBundle.getValue("MAX_TM_DIFF_LBL")));
        // Single-value rows leave the min column empty and put their field under the Max header.
        limits.add(new JLabel(""));
        limits.add(itsFields[8]);
        limits.add(new JLabel(MenuBundle.getValue("PAIRS_KEPT_LBL")));
        limits.add(new JLabel(""));
        limits.add(itsFields[9]);

        itsFlankingChkBox = new JCheckBox(MenuBundle.getValue("MUTATION_FLANKING_CHK"), isSNP);
        // Flanking is preselected and changeable only when mutations are selected; otherwise it
        // stays off and setValues stores sequence type 1.
        itsFlankingChkBox.setEnabled(isSNP);
        itsMuxChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEX_CHK"), isMuxSet);
        // A set that is searched again is locked into multiplexing.
        itsMuxChkBox.setEnabled(!isMuxSet);
        itsOverlapChkBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
        itsSetNameTxtField = new JTextField(setName, 15);
        // The name of a set that is searched again cannot be changed, so its existing name is
        // passed on unchanged.
        itsSetNameTxtField.setEditable(!isMuxSet);
        itsMuxChkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableMux();
            }
        });
        // Run once so the starting enabled state matches the starting selection of the multiplex
        // box.
        enableMux();
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
        options.add(itsFlankingChkBox);
        options.add(itsMuxChkBox);
        options.add(itsOverlapChkBox);
        JPanel name = new JPanel();
        name.add(new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL")));
        name.add(itsSetNameTxtField);
        options.add(name);
        getContentPane().add(limits, BorderLayout.NORTH);
        getContentPane().add(options, BorderLayout.CENTER);
        setLayout();
        // Pressing Enter in the dialog triggers the OK button.
        getRootPane().setDefaultButton(itsOkBtn);
        pack();
    }

    /**
     * setValues also ignores the overlap box when multiplexing is off, even if it was left ticked
     * while disabled.
     */
    private void enableMux() {
        itsOverlapChkBox.setEnabled(itsMuxChkBox.isSelected());
        itsSetNameTxtField.setEnabled(itsMuxChkBox.isSelected());
    }

    /**
     * The help button is recognised by its localized label; every other command is passed on only
     * when setValues returns true.
     */
    protected void actions(ActionEvent aEvent) {
        if (MenuBundle.getValue("DIALOG_BUTTON_HELP").equals(aEvent.getActionCommand())) {
            new HelpDialog(itsParentFrame, itsHelpFile).showHelp();
        } else if (setValues()) {
            super.actions(aEvent);
        }
    }

    // reads the fields into the parameters; false, after a message, when one is not usable
    private boolean setValues() {
        float[] v = new float[itsFields.length];
        try {
            for (int i = 0; i < v.length; i++) {
                v[i] = itsFields[i].getValue();
            }
        } catch (Exception ex) {
            // If reading any field throws, the first value becomes Float.MAX_VALUE, so the range
            // check below fails and the range message is shown.
            v[0] = Float.MAX_VALUE;
        }
        // Each minimum must not exceed its maximum; equal values pass, for example a length range
        // of 20 to 20.
        if (v[0] > v[1] || v[2] > v[3] || v[4] > v[5] || v[6] > v[7]) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("PRIMER_PARAM_RANGE_MSG"), getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String setName = itsSetNameTxtField.getText().trim();
        // Only a new multiplexed set has its name checked: an empty name or one already in the
        // database is refused.
        if (itsMuxChkBox.isSelected() && !isMuxSet) {
            if (setName.length() == 0) {
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_SET_NAME_MSG"),
                        MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName)) {
                JOptionPane.showMessageDialog(this, setName + MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"),
                        MSGBundle.getValue("INVALID_SET_NAME_TITLE"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        // Length and product size are truncated to int, so 20.7 becomes 20.
        itsParams.setLengthRange((int) v[0], (int) v[1]);
        itsParams.setTmRange(v[2], v[3]);
        itsParams.setGCRange(v[4], v[5]);
        itsParams.setProductRange((int) v[6], (int) v[7]);
        itsParams.setMaxTmDiff(v[8]);
        itsParams.setAlternateOligoCount((int) v[9]);
        // 0 requests mutation-flanking primers, 1 any other search.
        itsParams.setSequenceType(itsFlankingChkBox.isSelected() ? 0 : 1);
        itsParams.setMultiplexing(itsMuxChkBox.isSelected());
        itsParams.setCheckForOverlapping(itsMuxChkBox.isSelected() && itsOverlapChkBox.isSelected());
        // The trimmed name is stored even when multiplexing is off.
        itsParams.setPPlexSetName(setName);
        return true;
    }

    public Object getParameters() {
        return itsParams;
    }
}
