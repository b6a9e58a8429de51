/*
 * Builds the probe result tab as a BorderLayout panel with three parts: a left-aligned top row
 * with the optional read-only accession number and the alternate probe button, a vertical split
 * with the given primer panel over the given probe panel, and a status label at the bottom. The
 * two result panels are passed in and only placed here. The panel itself fills only the accession
 * field and the status label, through its setters. The button is created without text and handed
 * out by getAltProbeBtn.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

/**
 * Probe result tab: the amplification primer panel above the capture probe panel, with the
 * accession number, an alternate probe button and a status line.
 */
public class PrimerPlexOligoPanel extends JPanel {

    private AmpPrimerPanel itsAmpPrimerPanel;
    private CaptureProbePanel itsCaptureProbePanel;
    private JTextField itsAccessionNoTxtField;
    private JLabel itsStatusLbl;
    private JButton itsAltProbeBtn;

    /**
     * Shows the alternate probe button by default.
     */
    public PrimerPlexOligoPanel(AmpPrimerPanel ampPrimerPanel, CaptureProbePanel captureProbePanel,
                                boolean isShowAccessionNo) {
        this(ampPrimerPanel, captureProbePanel, isShowAccessionNo, true);
    }

    public PrimerPlexOligoPanel(AmpPrimerPanel ampPrimerPanel, CaptureProbePanel captureProbePanel,
                                boolean isShowAccessionNo, boolean isShowAltProbeBtn) {
        super(new BorderLayout());
        itsAmpPrimerPanel = ampPrimerPanel;
        itsCaptureProbePanel = captureProbePanel;
        // Twelve columns wide and not editable. The field exists even when it is not shown, so
        // setAccessionNumber works either way.
        itsAccessionNoTxtField = new JTextField(12);
        itsAccessionNoTxtField.setEditable(false);
        // Starts with a single space rather than empty text, so the status line keeps a text
        // height before the first setStatus.
        itsStatusLbl = new JLabel(" ");
        itsAltProbeBtn = new JButton();

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (isShowAccessionNo) {
            topPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
            topPanel.add(itsAccessionNoTxtField);
        }
        if (isShowAltProbeBtn) {
            topPanel.add(itsAltProbeBtn);
        }
        add(topPanel, BorderLayout.NORTH);
        // the three primer rows above, the probes below
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsAmpPrimerPanel, itsCaptureProbePanel);
        // When the split is resized, the primer panel gets 30% of any extra height and the probe
        // panel 70%.
        splitPane.setResizeWeight(0.3);
        add(splitPane, BorderLayout.CENTER);
        add(itsStatusLbl, BorderLayout.SOUTH);
    }

    public void setAccessionNumber(String accNo) {
        itsAccessionNoTxtField.setText(accNo);
    }

    public void setStatus(String status) {
        itsStatusLbl.setText(status);
    }

    public JButton getAltProbeBtn() {
        return itsAltProbeBtn;
    }
}
