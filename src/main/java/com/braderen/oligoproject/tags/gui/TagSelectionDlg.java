/*
 * Shows two grouped radio buttons, best tag (preselected) or manual choice, and two float fields
 * for the hairpin and self-dimer limits. The fields are seeded from the FlexTagParameters passed
 * in and bounded by its ranges. OK checks both fields before writing anything, so the parameters
 * change only when both limits are in range; getFlexTagParam then returns that same object. Help
 * opens a HelpDialog on the file given to the constructor, and the caller reads getBestTagBtn to
 * learn how tags are to be chosen.
 */
package com.braderen.oligoproject.tags.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * First step of adding tags: tag parameters and the choice between the best tag and all tags.
 */
public class TagSelectionDlg extends PAbstractDlg {

    private JRadioButton itsBestTagBtn;
    private JRadioButton itsManualTagBtn;
    private FloatField itsHairpinFld;
    private FloatField itsSelfDimerFld;
    /**
     * The caller's own object: OK writes the edited limits straight into it.
     */
    private FlexTagParameters itsParams;
    private String itsHelpFile;

    public TagSelectionDlg(TopFrame frame, FlexTagParameters params, String title, String helpFile) {
        super(frame, title);
        itsParams = params;
        itsHelpFile = helpFile;
        initializeComponents();
        itsBestTagBtn = new JRadioButton(MenuBundle.getValue("AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"), true);
        itsManualTagBtn = new JRadioButton(MenuBundle.getValue("MANUAL_TAG_SELECTION_BTN_LABEL"));
        ButtonGroup group = new ButtonGroup();
        group.add(itsBestTagBtn);
        group.add(itsManualTagBtn);
        try {
            // Each field gets the current limit, its lower and upper bound and its default; any
            // exception from FloatField is rethrown unchecked, which ends the construction.
            itsHairpinFld = new FloatField(params.getHairpin3EndDG(), params.getHPDG3EndLR(), params.getHPDG3EndUR(),
                    params.getHPDG3EndDefault(), 6);
            itsSelfDimerFld = new FloatField(params.getSelfDimer3EndDG(), params.getDimerDG3EndLR(),
                    params.getDimerDG3EndUR(), params.getDimerDG3EndDefault(), 6);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        JPanel choice = new JPanel(new GridLayout(0, 1));
        choice.setBorder(BorderFactory.createTitledBorder(MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE")));
        choice.add(itsBestTagBtn);
        choice.add(itsManualTagBtn);
        // Three columns per row, label then field then unit, with 5-pixel gaps between the cells.
        JPanel limits = new JPanel(new GridLayout(0, 3, 5, 5));
        limits.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL")));
        limits.add(new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL")));
        limits.add(itsHairpinFld);
        limits.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        limits.add(new JLabel(MenuBundle.getValue("SELF_DIMER_LBL")));
        limits.add(itsSelfDimerFld);
        limits.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        getContentPane().add(choice, BorderLayout.NORTH);
        getContentPane().add(limits, BorderLayout.CENTER);
        setLayout();
        // Pressing Enter in a field triggers OK and so runs the range check in actions.
        getRootPane().setDefaultButton(itsOkBtn);
        pack();
    }

    protected void actions(ActionEvent e) {
        // Commands are matched against the bundle texts, so the button labels and these keys must
        // stay in step.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
            itsHelpDialog.showHelp();
        } else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // a limit out of its range keeps the dialog open
            for (FloatField field : new FloatField[] {itsHairpinFld, itsSelfDimerFld}) {
                if (!field.validateText()) {
                    // Both limits share the range 0 to 20, so the hairpin bounds shown here are
                    // also right for the self-dimer field.
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("TAG_LIMIT_RANGE_MSG") + " "
                            + itsParams.getHPDG3EndLR() + " - " + itsParams.getHPDG3EndUR() + " "
                            + MenuBundle.getValue("KCAL_LBL"), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                    // Focus moves to the first failing field, and returning here leaves the
                    // parameters as they were.
                    field.requestFocusInWindow();
                    return;
                }
            }
            try {
                itsParams.setHairpin3EndDG(itsHairpinFld.getValue());
                itsParams.setSelfDimerDG3EndDG(itsSelfDimerFld.getValue());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            // PAbstractDlg handles OK only after both values are stored.
            super.actions(e);
        }
    }

    public AbstractButton getBestTagBtn() {
        return itsBestTagBtn;
    }

    public FlexTagParameters getFlexTagParam() {
        return itsParams;
    }
}
