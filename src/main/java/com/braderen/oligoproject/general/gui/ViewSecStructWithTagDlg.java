/*
 * Shows the hairpins and self dimers of one or two oligos in a two-column table and draws the
 * selected structure in a text area below it. The constructor fills the rows through addRows,
 * which appends each structure's drawing to itsDrawings in the same order as the table rows, so
 * the selection listener finds a drawing by row index. The tag row and tag status panel are laid
 * out only when tag bases are given, and the caller reads and sets their check boxes through the
 * accessors at the end. The base class handles each action before the help button is checked.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

/**
 * Dialog listing the hairpins and self dimers of one or two oligos (with their tag when one is
 * given), most stable first, with the dG and the drawing of the chosen structure.
 */
public class ViewSecStructWithTagDlg extends PAbstractDlg {

    /**
     * Indexed directly by a structure type code, so the order must match the codes the constructor
     * accepts; a code outside 0 to 5 makes addRows throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPE_KEYS = {"STRUCT_SENSE", "STRUCT_ANTISENSE", "STRUCT_SENSE_WILD",
        "STRUCT_SENSE_MUTANT", "STRUCT_ANTISENSE_WILD", "STRUCT_ANTISENSE_MUTANT"};
    /**
     * Indexed directly by aMode, so a mode outside 0 to 2 throws in addRows.
     */
    private static final String[] MODE_KEYS = {"STRUCT_PRIMER", "STRUCT_ASPE", "STRUCT_PROBE"};

    private String itsHelpIndex;
    private JTable itsTable;
    private JTextArea itsDrawingArea;
    private JCheckBox itsTagSelChkBox;
    private JTextField itsTagNameTxtField;
    private JPanel itsTagStatusPanel;
    // the status of the tag against the limits, and whether the user accepts it all the same
    private JLabel itsTagStatusLabel = new JLabel();
    private JCheckBox itsTagStatusChkBox = new JCheckBox(MenuBundle.getValue("STRUCT_TAG_ACCEPT"));
    // the drawing of each table row
    private List itsDrawings = new ArrayList();

    /**
     * aStructTypes names the oligo of the first and, unless -1, the second sequence of the
     * structure: 0 sense, 1 antisense, 2/3 sense wild/mutant, 4/5 antisense wild/mutant. aMode
     * names the oligo kind: 0 primer, 1 ASPE primer, 2 probe. aFlag lets the user untick the tag.
     */
    public ViewSecStructWithTagDlg(TopFrame aParentFrame, SecStructure aSecStructure, int[] aStructTypes,
            int aMode, String aHelpIndex, String aTitle, boolean aFlag, String aTagBases) {
        super(aParentFrame, aTitle);
        itsHelpIndex = aHelpIndex;
        initializeComponents();
        Vector rows = new Vector();
        // The first oligo always takes the sense lists, whatever aStructTypes[0] is; its value
        // only picks the label.
        addRows(rows, aStructTypes[0], aMode, aSecStructure.getSenseHairPinList(), aSecStructure.getSenseDimerList());
        // A one-element array, or -1 as the second code, leaves out the antisense structures.
        if (aStructTypes.length > 1 && aStructTypes[1] != -1) {
            addRows(rows, aStructTypes[1], aMode, aSecStructure.getAntiSenseHairPinList(),
                    aSecStructure.getAntiSenseDimerList());
        }
        Vector cols = new Vector();
        cols.add(MenuBundle.getValue("STRUCT_COLUMN"));
        cols.add(MenuBundle.getValue("STRUCT_DG_COLUMN"));
        itsTable = new JTable(new PDefaultTableModel(rows, cols));
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Fires on every selection change, including the first-row selection made at the end of
        // the constructor.
        itsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                showDrawing();
            }
        });
        itsDrawingArea = new JTextArea(8, 50);
        itsDrawingArea.setEditable(false);
        // A fixed-width font keeps the characters of each drawing line in their columns.
        itsDrawingArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        itsTagSelChkBox = new JCheckBox(MenuBundle.getValue("STRUCT_TAG_CHK"));
        itsTagSelChkBox.setEnabled(aFlag);
        itsTagNameTxtField = new JTextField(aTagBases, 20);
        itsTagNameTxtField.setEditable(false);
        itsTagStatusPanel = new JPanel();
        itsTagStatusPanel.add(itsTagStatusLabel);
        itsTagStatusPanel.add(itsTagStatusChkBox);
        // isTagSelChkBox reports this enabled state, so it reads false until the caller enables
        // the box.
        itsTagStatusChkBox.setEnabled(false);

        JPanel north = new JPanel(new BorderLayout());
        north.add(new JLabel(aSecStructure.getAccNo()), BorderLayout.NORTH);
        // Without tag bases the tag check boxes and status panel still exist and their accessors
        // still work, but they are never laid out.
        if (aTagBases != null && aTagBases.length() > 0) {
            // the structures shown are those with the tag
            itsTagSelChkBox.setSelected(true);
            JPanel tag = new JPanel();
            tag.add(itsTagSelChkBox);
            tag.add(itsTagNameTxtField);
            north.add(tag, BorderLayout.CENTER);
            north.add(itsTagStatusPanel, BorderLayout.SOUTH);
        }
        JPanel drawing = new JPanel(new BorderLayout());
        drawing.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("STRUCT_DRAWING")));
        drawing.add(new JScrollPane(itsDrawingArea));
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(itsTable), drawing);
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(itsOkBtn);
        buttons.add(itsHelpBtn);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // With no rows the message stands in for a drawing; otherwise selecting row 0 makes the
        // listener show the first row's drawing.
        if (rows.isEmpty()) {
            itsDrawingArea.setText(MenuBundle.getValue("STRUCT_NONE"));
        } else {
            itsTable.setRowSelectionInterval(0, 0);
        }
        pack();
    }

    // the structures of one oligo, most stable first
    private void addRows(Vector aRows, int aType, int aMode, List aHairpins, List aDimers) {
        // For example, type 1 with mode 2 joins the antisense text and the probe text.
        String oligo = MenuBundle.getValue(TYPE_KEYS[aType]) + " " + MenuBundle.getValue(MODE_KEYS[aMode]);
        List structs = new ArrayList();
        structs.addAll(aHairpins);
        structs.addAll(aDimers);
        // Float.compare sorts ascending, so -5.2 comes before -1.3, and hairpins and dimers
        // interleave by dG rather than by kind.
        structs.sort(new Comparator() {
            public int compare(Object x, Object y) {
                return Float.compare(dg(x), dg(y));
            }
        });
        // Each row and its drawing are appended together, so a drawing's index in itsDrawings
        // equals its table row; the second oligo's rows follow all of the first's.
        for (Object struct : structs) {
            Vector row = new Vector();
            // Any structure that is not a Hairpin is labelled a self dimer.
            row.add(oligo + ": " + MenuBundle.getValue(struct instanceof Hairpin ? "STRUCT_HAIRPIN" : "STRUCT_SELF_DIMER"));
            row.add(GeneralUtility.formatValue(dg(struct)));
            aRows.add(row);
            itsDrawings.add(struct instanceof Hairpin ? ((Hairpin) struct).getDrawing() : ((Dimer) struct).getDrawing());
        }
    }

    private static float dg(Object aStruct) {
        // Any object that is not a Hairpin is cast to Dimer, so another type throws
        // ClassCastException.
        return aStruct instanceof Hairpin ? ((Hairpin) aStruct).getDg() : ((Dimer) aStruct).getDg();
    }

    private void showDrawing() {
        int row = itsTable.getSelectedRow();
        // getSelectedRow gives -1 when the selection is cleared, which empties the drawing area.
        itsDrawingArea.setText(row < 0 ? "" : (String) itsDrawings.get(row));
    }

    protected void actions(ActionEvent aEvent) {
        // The help check compares the command with the localized button text, so it depends on the
        // help button's action command being that text.
        super.actions(aEvent);
        if (MenuBundle.getValue("DIALOG_BUTTON_HELP").equals(aEvent.getActionCommand())) {
            new HelpDialog(itsParentFrame, itsHelpIndex).showHelp();
        }
    }

    public void setTagSelChkBox(boolean aSelected) {
        // Changes only the tick; whether the box can be used was fixed by aFlag in the
        // constructor.
        itsTagSelChkBox.setSelected(aSelected);
    }

    /** True when the tag's acceptance was left to the user, whether or not the tag box is ticked. */
    public boolean isTagSelChkBox() {
        return itsTagStatusChkBox.isEnabled();
    }

    public JTextField getTagNameTxtField() {
        return itsTagNameTxtField;
    }

    public JPanel getTagStatusPanel() {
        return itsTagStatusPanel;
    }

    public JCheckBox getTagStatusChkBox() {
        return itsTagStatusChkBox;
    }

    public void setTagStatusLabelStr(String aText) {
        itsTagStatusLabel.setText(aText);
    }

    public void setTagStatus(boolean aStatus) {
        // Sets the acceptance tick directly, even while the box is disabled.
        itsTagStatusChkBox.setSelected(aStatus);
    }

    /** True when the tag is accepted. */
    public boolean isTagStatus() {
        return itsTagStatusChkBox.isSelected();
    }
}
