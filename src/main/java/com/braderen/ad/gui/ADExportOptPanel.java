/*
 * Shows two radio buttons in one column, for exporting either the best oligo of each sequence or
 * all of its oligos. The buttons start from the flag of the given ExportOutputInfo, and the choice
 * is written back into that object only when setValues is called.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.ExportOutputInfo;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Export option of the application: the best oligo of each sequence only, or all its alternates. */
public class ADExportOptPanel extends JPanel {

    private ExportOutputInfo itsOutputInfo;
    private JRadioButton itsBestRadioBtn;

    public ADExportOptPanel(int appMode, ExportOutputInfo exportOutputInfo, String label) {
        itsOutputInfo = exportOutputInfo;
        setLayout(new GridLayout(0, 1));
        setBorder(BorderFactory.createTitledBorder(label));
        itsBestRadioBtn = new JRadioButton(ADMenuBundle.getValue("EXPOER_BEST_OLIGO"), exportOutputInfo.isExportBestOligo());
        JRadioButton all = new JRadioButton(ADMenuBundle.getValue("EXPOER_ALL_OLIGO"), !exportOutputInfo.isExportBestOligo());
        ButtonGroup group = new ButtonGroup();
        group.add(itsBestRadioBtn);
        group.add(all);
        add(itsBestRadioBtn);
        add(all);
    }

    /**
     * The shared ButtonGroup keeps exactly one button selected, so the flag is simply whether the
     * best button is selected.
     */
    public void setValues() {
        itsOutputInfo.setExportBestOligo(itsBestRadioBtn.isSelected());
    }
}
