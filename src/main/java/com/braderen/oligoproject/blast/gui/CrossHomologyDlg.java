/*
 * Shows a hit list in a table in which only the check column can be edited. The user can check
 * hits by an E-value threshold, and the checks are returned by row. The table works on copies of
 * the row vectors, so editing it leaves itsHitList unchanged until a subclass writes the checks
 * back after OK. A NaN expect value hides the threshold row, and OK then skips the threshold check
 * because the field is not showing.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Cross homology hits of a sequence: check the hits to keep, set the expect value threshold.
 * The hits are rows of checked, accession, definition, E-value and identities; Enter in the
 * threshold field checks the hits within it.
 */
public class CrossHomologyDlg extends PAbstractDlg {

    /**
     * The caller's list, kept as given; table row i is element i of it, which MicrobCHomologyDlg
     * relies on when it writes the checks back.
     */
    protected List itsHitList;
    private String itsHelpFile;
    private DefaultTableModel itsTableModel;
    private JTextField itsThresholdTxtFld;
    private JButton itsBlastDetailBtn = new JButton();

    public CrossHomologyDlg(TopFrame frame, List hitList, String helpFile, double expectVal) {
        super(frame, MenuBundle.getValue("CH_DLG_TITLE"));
        itsHitList = hitList;
        itsHelpFile = helpFile;
        Vector rows = new Vector();
        for (int i = 0; i < hitList.size(); i++) {
            // Each element must be a Vector; it is copied so that ticking a box does not change
            // the caller's row.
            rows.add(new Vector((Vector) hitList.get(i)));
        }
        Vector columns = new Vector();
        for (String key : new String[] {"CH_CHECK_COL", "CH_ACC_COL", "CH_DEF_COL", "CH_EVALUE_COL", "CH_IDENTITY_COL"}) {
            columns.add(MenuBundle.getValue(key));
        }
        itsTableModel = new DefaultTableModel(rows, columns) {
            // Column 0 reports Boolean so that the table draws and edits it as a checkbox; its
            // cells must hold Boolean values, since getCheckedValues casts them.
            public Class getColumnClass(int column) {
                return column == 0 ? Boolean.class : Object.class;
            }

            // The hit data stays read-only; only the checks change.
            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }
        };
        itsThresholdTxtFld = new JTextField(String.valueOf(expectVal), 8);
        // Fires only on Enter in the field; typing alone does not change the checks.
        itsThresholdTxtFld.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                checkWithinThreshold();
            }
        });
        initializeComponents();
        JTable table = new JTable(itsTableModel);
        // Widens the definition column; the other columns share the rest of the width.
        table.getColumnModel().getColumn(2).setPreferredWidth(300);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(650, 250));
        JPanel thresholdPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        thresholdPanel.add(new JLabel(MenuBundle.getValue("CH_THRESHOLD_LBL")));
        thresholdPanel.add(itsThresholdTxtFld);
        // a list without a threshold shows the checks only
        thresholdPanel.setVisible(!Double.isNaN(expectVal));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(itsBlastDetailBtn);
        buttons.add(itsOkBtn);
        buttons.add(itsCancelBtn);
        buttons.add(itsHelpBtn);
        getContentPane().add(thresholdPanel, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    // the button opening the BLAST report
    public void setBlastDetailAction(Action action) {
        itsBlastDetailBtn.setAction(action);
    }

    // checks the hits whose E-value is within the threshold, unchecks the others
    private void checkWithinThreshold() {
        // A threshold that is not a number, or not above 0, leaves every check as it was.
        double threshold = getThresholdVal();
        if (threshold > 0) {
            for (int i = 0; i < itsTableModel.getRowCount(); i++) {
                // Column 3 must hold Double values; for example, with threshold 0.01 a hit of
                // 0.001 is checked, one of 0.5 is unchecked, and one of exactly 0.01 is checked.
                itsTableModel.setValueAt(Boolean.valueOf((Double) itsTableModel.getValueAt(i, 3) <= threshold), i, 0);
            }
        }
    }

    protected void actions(ActionEvent aEvent) {
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            new HelpDialog(itsParentFrame, itsHelpFile).showHelp();
        } else if (itsThresholdTxtFld.isShowing() && !(getThresholdVal() > 0)) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_EXPECT_VALUE"), PApplication.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
        } else {
            super.actions(aEvent);
        }
    }

    public boolean[] getCheckedValues() {
        // One entry per table row in row order, which is also the order of the hit list.
        boolean[] checked = new boolean[itsTableModel.getRowCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = ((Boolean) itsTableModel.getValueAt(i, 0)).booleanValue();
        }
        return checked;
    }

    // the threshold entered, 0 when it is not a number
    public double getThresholdVal() {
        try {
            // The text NaN parses to NaN, which callers reject because they test for greater than
            // 0.
            return Double.parseDouble(itsThresholdTxtFld.getText().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
