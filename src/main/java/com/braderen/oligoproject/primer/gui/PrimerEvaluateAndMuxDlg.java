/*
 * Lets the user type a sense and an antisense primer for each selected sequence. Analyze checks
 * them against the sequence and rates each pair; Multiplex shows each pair's worst cross dimer
 * against all the others. Results sit in itsPairs and itsErrors, indexed like the table rows and
 * itsSeqInfos. The main action needs at least one analysed pair. The caller then reads the kept
 * pairs through getSeqAndOligoPropsInfoList_Eval and the rows to design on through
 * getDesignSeqList.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Evaluation of entered primer pairs per sequence, multiplexing of the results into a set, and
 * design on the sequences whose evaluation failed.
 */
public class PrimerEvaluateAndMuxDlg extends PAbstractDlg {

    // columns: accession, sense and antisense primer (entered), status, pair rating, product
    // length, and after Multiplex the worst cross dimer with the other pairs
    private static final int SENSE_COL = 1;
    private static final int ANTISENSE_COL = 2;
    private static final int CROSS_DIMER_COL = 6;

    /**
     * The selected sequences in table row order; every array below uses the same indices.
     */
    private List itsSeqInfos;
    // per row the pair found by Analyze, null when none
    private PrimerPair[] itsPairs;
    /**
     * For each row, the message of a failed evaluation, or "" when there is none.
     */
    private String[] itsErrors;
    private PDefaultTableModel itsTableModel;
    private JTable itsTable;
    private JCheckBox itsDesignChkBox;
    private JCheckBox itsMuxChkBox;
    private JTextField itsSetNameTxtField;
    private String itsHelpFile;
    private EvalPrimerParameters itsParams = new EvalPrimerParameters();
    /**
     * Set once any row yields a pair and never cleared afterwards; it gates the main action and is
     * what isToDesignOnEvalErrorSequences returns.
     */
    private boolean isAnalysed;

    public PrimerEvaluateAndMuxDlg(TopFrame frame, boolean isMuxSet, boolean isSNP, int maxSeq, int searchedSeqCount,
                                   String setName, String helpFile, String advHelpFile, String searchType) {
        super(frame);
        setTitle(searchType);
        itsHelpFile = helpFile;
        itsSeqInfos = frame.getSelectedSeqInfo();
        itsPairs = new PrimerPair[itsSeqInfos.size()];
        itsErrors = new String[itsSeqInfos.size()];
        initializeComponents();
        Vector rows = new Vector();
        for (Object info : itsSeqInfos) {
            Vector row = new Vector();
            row.add(((SelectedSeqInfo) info).getAccNo());
            // Cells 1 to 6 start blank, so each row has the seven cells of the column list below.
            for (int i = 1; i <= CROSS_DIMER_COL; i++) {
                row.add("");
            }
            rows.add(row);
        }
        Vector cols = new Vector();
        for (String key : new String[] {"ACCESSION_LBL", "SENSE_PRIMER", "ANTISENSE_PRIMER", "STATUS_LBL", "RATING",
            "LENGTH", "CROSSDIMERDG"}) {
            cols.add(MenuBundle.getValue(key));
        }
        itsTableModel = new PDefaultTableModel(rows, cols);
        // Only the two primer columns are passed as editing columns; the result columns are
        // written by code.
        itsTableModel.setEditingColumns(new int[] {SENSE_COL, ANTISENSE_COL});
        itsTable = new JTable(itsTableModel);
        JScrollPane pane = new JScrollPane(itsTable);
        pane.setPreferredSize(new Dimension(900, 200));
        JButton analyze = new JButton(MenuBundle.getValue("ANALYZE"));
        analyze.addActionListener(itsBtnListener);
        JButton mux = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"));
        mux.addActionListener(itsBtnListener);
        itsDesignChkBox = new JCheckBox(MenuBundle.getValue("EVAL_DESIGN_REST"), true);
        itsMuxChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEX_CHK"), isMuxSet);
        itsSetNameTxtField = new JTextField(setName, 15);
        JPanel options = new JPanel();
        options.add(analyze);
        options.add(mux);
        options.add(itsDesignChkBox);
        options.add(itsMuxChkBox);
        options.add(new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL")));
        options.add(itsSetNameTxtField);
        getContentPane().add(pane, BorderLayout.NORTH);
        getContentPane().add(options, BorderLayout.CENTER);
        setLayout();
        addWindowListener(new DialogWindowClosingAdapter(this));
        pack();
    }

    protected void actions(ActionEvent aEvent) {
        String command = aEvent.getActionCommand();
        // A cell still being edited is committed first. Otherwise a primer typed without pressing
        // Enter would not be in the model when analyze reads it.
        if (itsTable.isEditing()) {
            itsTable.getCellEditor().stopCellEditing();
        }
        if (MenuBundle.getValue("ANALYZE").equals(command)) {
            analyze();
        } else if (MenuBundle.getValue("MUX_EVAL_RESULT").equals(command)) {
            multiplex();
        } else if (MenuBundle.getValue("DIALOG_BUTTON_HELP").equals(command)) {
            new HelpDialog(itsParentFrame, itsHelpFile).showHelp();
        } else if (!isAnalysed) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_NOTHING_ANALYSED_MSG"), getTitle(),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            // The multiplex choice and the trimmed set name are copied into the parameters only
            // here, just before the parent handles the command.
            itsParams.setMultiplexing(itsMuxChkBox.isSelected());
            itsParams.setPPlexSetName(itsSetNameTxtField.getText().trim());
            super.actions(aEvent);
        }
    }

    /**
     * Each row with both primers: the sense primer must occur in the sequence and the reverse
     * complement of the antisense primer after it; the pair then gets its properties and rating.
     */
    private void analyze() {
        ReactionConditions rConds = itsParentFrame.getApp().getReactionConditions();
        OligoAnalysis analysis = new OligoAnalysis(rConds);
        for (int row = 0; row < itsSeqInfos.size(); row++) {
            // Trimming and upper-casing let padded or lower-case input match the upper-cased
            // sequence bases.
            String sense = String.valueOf(itsTableModel.getValueAt(row, SENSE_COL)).trim().toUpperCase();
            String anti = String.valueOf(itsTableModel.getValueAt(row, ANTISENSE_COL)).trim().toUpperCase();
            // A row left empty clears its earlier result, so it has no pair and counts as a
            // sequence to design on.
            if (sense.length() == 0 && anti.length() == 0) {
                itsPairs[row] = null;
                itsErrors[row] = "";
                setRow(row, "", "", "");
                continue;
            }
            for (String primer : new String[] {sense, anti}) {
                // Each primer must be 10 to 99 letters of A, C, G and T, so one empty primer
                // beside a filled one also fails. The first bad primer stops the whole pass:
                // earlier rows keep their new results and later rows keep their old ones.
                if (!primer.matches("[ACGT]{10,99}")) {
                    JOptionPane.showMessageDialog(this, MSGBundle.getValue("EVAL_PRIMER_BASES_MSG") + primer, getTitle(),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSeqInfos.get(row);
            String bases = PApplication.itsSeqModule.getBases(seqInfo.getSeqNo()).toUpperCase();
            // Only the first occurrence of the sense primer is tried. The antisense primer's
            // reverse complement is searched from just past the sense primer's end, so the two
            // cannot overlap. A missing sense primer skips that search and leaves a at -1.
            int s = bases.indexOf(sense);
            int a = s < 0 ? -1 : bases.indexOf(GeneralUtility.reverseComplement(anti), s + sense.length());
            itsPairs[row] = null;
            itsErrors[row] = "";
            if (a < 0) {
                itsErrors[row] = MenuBundle.getValue("EVAL_PRIMER_NOT_FOUND");
                setRow(row, itsErrors[row], "", "");
                continue;
            }
            PrimerPair pair = new PrimerPair();
            Primer sensePrimer = new Primer(analysis.analyze(sense));
            // Start positions are 1-based, and the antisense start is where its reverse complement
            // begins on the given strand. A sense primer at index 10 and a complement at index 200
            // get starts 11 and 201.
            sensePrimer.setStartPos(s + 1);
            Primer antiPrimer = new Primer(analysis.analyze(anti));
            antiPrimer.setStartPos(a + 1);
            pair.setSensePrimer(sensePrimer);
            pair.setAntiSensePrimer(antiPrimer);
            pair.setSeqNo(seqInfo.getSeqNo());
            pair.setFeatureNo(seqInfo.getFeatureNo());
            // The product runs from the sense start to the end of the antisense site. With sense
            // at 10 and a 22-base antisense site at 200, substring(10, 222) gives 212 bases.
            pair.calcProductProps(bases.substring(s, a + anti.length()), rConds);
            itsPairs[row] = pair;
            setRow(row, GeneralUtility.ratingStatus(pair.getPairRating()), GeneralUtility.formatValue(pair.getPairRating()), String.valueOf(pair.getProdLength()));
            isAnalysed = true;
        }
    }

    private void setRow(int row, String status, String rating, String length) {
        // Columns 3 to 5 take status, rating and length. The cross dimer cell is cleared because
        // an earlier Multiplex value no longer applies.
        itsTableModel.setValueAt(status, row, 3);
        itsTableModel.setValueAt(rating, row, 4);
        itsTableModel.setValueAt(length, row, 5);
        itsTableModel.setValueAt("", row, CROSS_DIMER_COL);
    }

    // the most stable cross dimer of each analysed pair's primers with those of the other pairs
    private void multiplex() {
        DuplexAnalysis analysis = new DuplexAnalysis(itsParentFrame.getApp().getReactionConditions());
        for (int i = 0; i < itsPairs.length; i++) {
            // worst starts at 0 and only falls, so it ends at the most negative free energy, the
            // most stable cross dimer. That minimum covers all four primer combinations with every
            // other analysed pair. A pair with no analysed partner keeps 0.
            float worst = 0;
            for (int j = 0; j < itsPairs.length && itsPairs[i] != null; j++) {
                if (j == i || itsPairs[j] == null) {
                    continue;
                }
                for (Primer p : new Primer[] {itsPairs[i].getSensePrimer(), itsPairs[i].getAntiSensePrimer()}) {
                    for (Primer q : new Primer[] {itsPairs[j].getSensePrimer(), itsPairs[j].getAntiSensePrimer()}) {
                        String[] oligos = {p.getBases(), q.getBases()};
                        worst = Math.min(worst, analysis.crossDimerDg(0, 1, oligos, 0, oligos[0].length(), 0, oligos[1].length(), true));
                    }
                }
            }
            // Rows without a pair get a blank cell instead of 0.
            itsTableModel.setValueAt(itsPairs[i] == null ? "" : GeneralUtility.formatValue(worst), i, CROSS_DIMER_COL);
        }
    }

    public Object getParameters() {
        return itsParams;
    }

    // the analysed pairs are kept by the search that follows, which also designs on the rest
    public boolean isToDesignOnEvalErrorSequences() {
        return isAnalysed;
    }

    // the sequences without a valid pair when the rest is to be designed
    public ArrayList getDesignSeqList() {
        ArrayList list = new ArrayList();
        // The design check box is part of the loop condition, so an unchecked box gives an empty
        // list. Otherwise both empty rows and rows that failed evaluation are listed, since
        // neither has a pair.
        for (int i = 0; i < itsPairs.length && itsDesignChkBox.isSelected(); i++) {
            if (itsPairs[i] == null) {
                list.add(itsSeqInfos.get(i));
            }
        }
        return list;
    }

    public boolean isNo_SelSeq_For_Design() {
        // Also true whenever the design check box is unchecked.
        return getDesignSeqList().isEmpty();
    }

    // one entry per analysed pair: the sequence, its pair and no error
    public List getSeqAndOligoPropsInfoList_Eval() {
        List list = new ArrayList();
        for (int i = 0; i < itsPairs.length; i++) {
            if (itsPairs[i] != null) {
                SeqAndOligoPropsInfo props = new SeqAndOligoPropsInfo();
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSeqInfos.get(i);
                props.setSeqNo(seqInfo.getSeqNo());
                props.setFeatureNo(seqInfo.getFeatureNo());
                props.setSeqAccNo(seqInfo.getAccNo());
                props.setAnalysisStatus(3);
                props.setAnalysisErrorMsg("");
                // The pair goes into a new ArrayList rather than the fixed-size singleton list, so
                // the receiver gets a list it can change.
                props.setPrimerPairPropsList(new ArrayList(Collections.singletonList(itsPairs[i])));
                list.add(props);
            }
        }
        return list;
    }
}
