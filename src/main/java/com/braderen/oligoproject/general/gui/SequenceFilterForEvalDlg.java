/*
 * Modal two-choice dialog built on PAbstractDlg that asks whether an evaluation runs on plain or
 * mutant sequences. The caller shows it with showDlg and, when that returns 0, reads isSnp.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import com.braderen.oligoproject.MenuBundle;

/** Dialog choosing which sequences (plain or mutant) an evaluation runs on. */
public class SequenceFilterForEvalDlg extends PAbstractDlg {

    private JRadioButton itsSnpRadioBtn;

    public SequenceFilterForEvalDlg(TopFrame aParentFrame, String aOligoType) {
        super(aParentFrame);
        setTitle(aOligoType);
        // Must come before setLayout and the default button, which both use the buttons made here.
        initializeComponents();
        JRadioButton plain = new JRadioButton(MenuBundle.getValue("EVAL_PLAIN_SEQ"), true);
        itsSnpRadioBtn = new JRadioButton(MenuBundle.getValue("EVAL_MUTANT_SEQ"));
        // The group keeps exactly one choice selected, with plain selected at the start.
        ButtonGroup group = new ButtonGroup();
        group.add(plain);
        group.add(itsSnpRadioBtn);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        panel.add(plain);
        panel.add(itsSnpRadioBtn);
        getContentPane().add(panel, BorderLayout.CENTER);
        setLayout();
        // Enter presses OK; PAbstractDlg attaches OK's listener when setVisible first shows the
        // dialog.
        getRootPane().setDefaultButton(itsOkBtn);
        pack();
    }

    // true when the mutant sequences were chosen
    public boolean isSnp() {
        // The selection can still be read after Cancel, so callers check showDlg's result first.
        return itsSnpRadioBtn.isSelected();
    }
}
