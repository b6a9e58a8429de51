/*
 * Collects the settings of a BLAST search and turns them into a BlastParameter. The constructor
 * builds the widgets, fills them with defaults and then lays them out, in that order, because both
 * later steps use the widgets that initializeComponents creates. On OK, actions validates the
 * E-value and stores it in the selection model as a BlastAdvParameter. getBlastParameter later
 * reads that model and the other widgets, so it depends on an earlier OK that passed validation.
 * Subclasses choose the parameter class through createBlastParameter.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * BLAST search parameters: what is BLASTed (the sequence, or the probe, amplicon or primer pair
 * shown for an oligo search), the database of the BLAST web service, the E-value threshold, the
 * report format and whether the report opens when the search ends.
 */
public class BlastSearchDialog extends PAbstractDlg {

    protected JRadioButton itsProbeBlastRBtn;
    protected JRadioButton itsAmpliconBlastRBtn;
    protected JRadioButton itsPPairBlastRBtn;

    /**
     * The search type given to the constructor; it picks which radio button starts selected and
     * whether setLayout shows the buttons at all.
     */
    private int itsBlastFor;
    private String itsHelpFile;
    private JComboBox itsDatabaseCombo;
    private JTextField itsExpectTxtFld;
    private JComboBox itsFormatCombo;
    private JCheckBox itsLaunchChkBox;
    private JButton itsDefaultBtn;
    /**
     * Holds no advanced parameter until a validated OK, so getAdvParam returns null before then.
     */
    private BlastSelectionModel itsBlastSelectionModel = new BlastSelectionModel();

    public BlastSearchDialog(TopFrame frame, String helpFile, String advHelpFile, String localHelpFile,
                             String localGenomeHelpFile, int searchFor, boolean isWordSize) {
        super(frame, MenuBundle.getValue("BLAST_SEARCH_DLG_TITLE"));
        itsBlastFor = searchFor;
        itsHelpFile = helpFile;
        initializeComponents();
        // Pack comes last so that the dialog is sized to the finished layout.
        setDefaultValues();
        setLayout();
        pack();
    }

    protected void initializeComponents() {
        super.initializeComponents();
        // Each button starts selected only for its own search types: 103 the probe, 101 or 110 the
        // amplicon, 102 or 109 the primer pair; any other value, such as 100, leaves all three
        // unselected.
        itsProbeBlastRBtn = new JRadioButton(MenuBundle.getValue("BLAST_FOR_103"), itsBlastFor == 103);
        itsAmpliconBlastRBtn = new JRadioButton(MenuBundle.getValue("BLAST_FOR_101"), itsBlastFor == 101 || itsBlastFor == 110);
        itsPPairBlastRBtn = new JRadioButton(MenuBundle.getValue("BLAST_FOR_102"), itsBlastFor == 102 || itsBlastFor == 109);
        ButtonGroup group = new ButtonGroup();
        // they show what the search BLASTs; the menu item chose it
        for (JRadioButton button : new JRadioButton[] {itsProbeBlastRBtn, itsAmpliconBlastRBtn, itsPPairBlastRBtn}) {
            group.add(button);
            button.setEnabled(false);
        }
        // The selected index, not the text, becomes the genome type in getBlastParameter, so the
        // order of these three entries is the order of those indexes.
        itsDatabaseCombo = new JComboBox(new String[] {MenuBundle.getValue("BLAST_DB_0"), MenuBundle.getValue("BLAST_DB_1"),
                MenuBundle.getValue("BLAST_DB_2")});
        itsExpectTxtFld = new JTextField(8);
        // The selected item text itself is passed on as the output format.
        itsFormatCombo = new JComboBox(new String[] {"HTML", "XML"});
        itsLaunchChkBox = new JCheckBox(MenuBundle.getValue("BLAST_LAUNCH_CHK"));
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        // Default resets the fields in place and leaves the dialog open.
        itsDefaultBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setDefaultValues();
            }
        });
    }

    protected void setLayout() {
        // Two columns of label and field with rows added as needed, so the launch checkbox alone
        // fills the left cell of the last row.
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        fields.add(new JLabel(MenuBundle.getValue("BLAST_DB_LBL")));
        fields.add(itsDatabaseCombo);
        fields.add(new JLabel(MenuBundle.getValue("BLAST_EXPECT_LBL")));
        fields.add(itsExpectTxtFld);
        fields.add(new JLabel(MenuBundle.getValue("BLAST_FORMAT_LBL")));
        fields.add(itsFormatCombo);
        fields.add(itsLaunchChkBox);
        JPanel center = new JPanel(new BorderLayout());
        // For 100 the three search-for buttons would all be unselected, so they are not shown.
        if (itsBlastFor != 100) {
            center.add(createBlastForPanel_new(), BorderLayout.NORTH);
        }
        center.add(fields, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(itsOkBtn);
        buttons.add(itsCancelBtn);
        buttons.add(itsDefaultBtn);
        buttons.add(itsHelpBtn);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter in the dialog presses OK and so goes through the E-value check in actions.
        getRootPane().setDefaultButton(itsOkBtn);
    }

    protected JPanel createBlastForPanel_new() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(itsProbeBlastRBtn);
        panel.add(itsAmpliconBlastRBtn);
        panel.add(itsPPairBlastRBtn);
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "BLAST search for"));
        return panel;
    }

    public void setDefaultValues() {
        itsDatabaseCombo.setSelectedIndex(0);
        // The threshold is held as text and parsed only when OK is pressed.
        itsExpectTxtFld.setText("10.0");
        itsFormatCombo.setSelectedIndex(0);
        itsLaunchChkBox.setSelected(false);
    }

    // OK takes an E-value above 0 only
    protected void actions(ActionEvent aEvent) {
        // Help opens the help file and returns before the E-value check, so an invalid value never
        // blocks it.
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            new HelpDialog(itsParentFrame, itsHelpFile).showHelp();
            return;
        }
        double expect;
        try {
            // Surrounding blanks are trimmed; text that is no number becomes 0, so it fails the
            // same check as a zero or negative value.
            expect = Double.parseDouble(itsExpectTxtFld.getText().trim());
        } catch (NumberFormatException ex) {
            expect = 0;
        }
        // Written as a negated greater-than so that NaN, which Double.parseDouble accepts for the
        // text NaN, is refused as well; for example "0", "-1" and "abc" all show the error and
        // keep the dialog open.
        if (!(expect > 0)) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_EXPECT_VALUE"), PApplication.APP_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A new object on each OK, replacing the previous one in the model.
        BlastAdvParameter advParam = new BlastAdvParameter();
        advParam.setThrshldEVal(expect);
        itsBlastSelectionModel.setAdvParam(advParam);
        // Only a value that passed the check reaches the superclass handling.
        super.actions(aEvent);
    }

    /** The parameters chosen, taken when OK closed the dialog; the search runs on the BLAST web service (1). */
    public Object getBlastParameter() {
        // The hook picks the class, and the fields are then set the same way for every class.
        BlastParameter parameter = createBlastParameter();
        parameter.setSearchType(1);
        parameter.setGenomeType(itsDatabaseCombo.getSelectedIndex());
        // Relies on the advanced parameter stored by a validated OK; before that the model holds
        // null.
        parameter.setExpect(itsBlastSelectionModel.getAdvParam().getThrshldEVal());
        parameter.setOutputFormat((String) itsFormatCombo.getSelectedItem());
        parameter.setResultLaunch(itsLaunchChkBox.isSelected());
        return parameter;
    }

    /**
     * Called anew by each getBlastParameter, so each call returns a fresh object; ProjectBlastDlg
     * overrides it.
     */
    protected BlastParameter createBlastParameter() {
        return new BlastParameter();
    }

    // what is BLASTed: 100 the sequence, else the oligo search type the dialog was opened for
    public int getBlastFor() {
        return itsBlastFor;
    }

    public BlastSelectionModel getBlastSelectionModel() {
        return itsBlastSelectionModel;
    }
}
