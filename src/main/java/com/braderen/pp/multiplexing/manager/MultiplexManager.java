/*
 * Keeps two table models: the master sets, and the sequences of the set shown. It fills the
 * frame's oligo panel and sequence view from the database modules for the master set last passed
 * to loadMultiplexingSeqResults. That master set number is the state shared by the load, image,
 * status and export methods, so loadMultiplexingSeqResults has to run before them; until it does,
 * the number is -1. Set-sequence rows are found by the seqNo in column 5 and the featureNo in
 * column 9, and the setNo in column 6 of such a row picks the oligos to read. Overlap search and
 * export run on their own threads while a progress dialog is shown.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Manages multiplexed sets: the set tables, their oligos, overlapping details, alternates,
 * deletion and export.
 */
public class MultiplexManager extends AbstractManager {

    /** Hidden column of the set oligo rows that holds the sequence number. */
    public static final int SEQNO_INDEX = 13;

    // the multiplexed sets, and the sequences of the selected set
    protected PDefaultTableModel itsTableModel;
    protected PDefaultTableModel itsSetSeqTableModel;
    /**
     * Must be given through setViewOligoPanel before viewOligo or clearResults run, because both
     * call it without a null check.
     */
    protected ViewOligoPanel itsViewOligoPanel;
    // the master set whose sequences are shown
    private int itsMasterSetNo = -1;

    public MultiplexManager(TopFrame topFrame) {
        super(topFrame);
        // Both tables start empty, with the column names the frame supplies; the set table gets
        // its rows from loadMultiplexingResults.
        itsTableModel = new PDefaultTableModel(new Vector(), topFrame.getMultiplexColNames());
        itsSetSeqTableModel = new PDefaultTableModel(new Vector(), topFrame.getMultiplexSetSeqColNames());
    }

    public void setViewOligoPanel(ViewOligoPanel viewOligoPanel) {
        itsViewOligoPanel = viewOligoPanel;
    }

    public PDefaultTableModel getSetSeqTableModel() {
        return itsSetSeqTableModel;
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    /** Fills the set table with the master sets of the project; column 1 names the assay. */
    public void loadMultiplexingResults() {
        Vector rows = DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector();
        for (Object row : rows) {
            // Column 1 arrives as the search type number and is replaced in place by its label, so
            // afterwards it holds text. Types up to 2 read as ASPE, 3 to 6 as capture probe, and
            // any other, such as 7, as primer.
            int searchType = ((Integer) ((Vector) row).get(1)).intValue();
            ((Vector) row).set(1, searchType <= 2 ? PPMenuBundle.getValue("ASPE")
                    : searchType <= 6 ? PPMenuBundle.getValue("CAPTURE_PROBE_TYPE")
                    : PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
        }
        itsTableModel.setModel(rows);
    }

    /** Fills the set-sequence table with the sequences of the checked set of the master set. */
    public void loadMultiplexingSeqResults(int masterSetNo) {
        // Remembered for every later load, image, status and export call, and it stays the same
        // when the set-sequence table is refilled.
        itsMasterSetNo = masterSetNo;
        // the selection (and its anchor) is let go while the table is empty: the table's selection listener
        // reads the selected row whenever the table has rows
        itsSetSeqTableModel.deleteAllRows();
        ListSelectionModel selection = ((PPTopFrame) itsTopFrame).getMultiplexSetSeqPanel().getTable().getSelectionModel();
        selection.setAnchorSelectionIndex(-1);
        selection.setLeadSelectionIndex(-1);
        itsSetSeqTableModel.setModel(DBModuleFactory.getPPlexMultiplexModule().getSetDataVector(masterSetNo));
        // the set's sequences take the place of the sequence view
        ((PPTopFrame) itsTopFrame).viewSeqDetails();
    }

    /**
     * Fills the oligo table with every sequence of the shown set: its accession row, then its ASPE
     * primers, and its primer pair with the product; the set's status and the errors go below.
     */
    public void load() {
        Vector rows = new Vector();
        StringBuffer errors = new StringBuffer();
        int searchType = DBModuleFactory.getPPlexMultiplexModule().getSearchType(itsMasterSetNo);
        for (int i = 0; i < itsSetSeqTableModel.getRowCount(); i++) {
            int seqNo = ((Integer) itsSetSeqTableModel.getValueAt(i, 5)).intValue();
            int setNo = ((Integer) itsSetSeqTableModel.getValueAt(i, 6)).intValue();
            int featureNo = ((Integer) itsSetSeqTableModel.getValueAt(i, 9)).intValue();
            // The analysis type is taken from the row vector itself at index 10, not through
            // getValueAt.
            int analysisType = ((Integer) itsSetSeqTableModel.getDataVector().get(i).get(10)).intValue();
            String accNo = (String) itsSetSeqTableModel.getValueAt(i, 0);
            // Search types up to 2 keep the status in column 3 of the set-sequence row and all
            // others in column 1; type 5, for example, reads column 1.
            String status = (String) itsSetSeqTableModel.getValueAt(i, searchType <= 2 ? 3 : 1);
            // One keys array serves every row of this sequence. row() copies its values into new
            // Integer objects, so changing keys[3] for the next oligo leaves the rows already
            // added unchanged. keys[3] is -1 on the accession row.
            int[] keys = {seqNo, setNo, itsMasterSetNo, -1, 0, searchType, analysisType, featureNo};
            rows.add(row(accNo, status, "", null, keys, PPMuxOligoPanel.ACC_NUM_ROW, ""));
            for (Object o : DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(itsMasterSetNo, setNo, seqNo, featureNo)) {
                ASPEPrimer primer = (ASPEPrimer) o;
                // Oligo types 0 and 1 count as wild and any other as mutant, while sense type 0
                // counts as sense. For example, sense type 1 with oligo type 2 gives the label
                // ANTISENSE_MUTANT and the row type MUTANT_ASPE_ROW.
                boolean isWild = primer.getOligoType() == 0 || primer.getOligoType() == 1;
                String label = (primer.getSenseType() == 0 ? "SENSE_" : "ANTISENSE_") + (isWild ? "WILD" : "MUTANT");
                keys[3] = primer.getPrimerNo();
                // The tag sequence is looked up by the primer number with a last argument of 2,
                // whereas probes below pass 1.
                rows.add(row(PPMenuBundle.getValue(label), GeneralUtility.formatValue(primer.getRating()), primer.getBases(), primer, keys,
                        isWild ? PPMuxOligoPanel.WILD_ASPE_ROW : PPMuxOligoPanel.MUTANT_ASPE_ROW,
                        DBModuleFactory.getFlexTagModule().getTAGSeq(itsMasterSetNo, setNo, seqNo, featureNo,
                                primer.getPrimerNo(), 2)));
            }
            List probes = DBModuleFactory.getPPlexProbeModule().getProbesList(itsMasterSetNo, setNo, seqNo, featureNo);
            for (Object o : probes) {
                CaptureProbe probe = (CaptureProbe) o;
                // A probe row keeps its selected primer pair in the key slot rather than its own
                // number, but its tag is still fetched by its probe number.
                keys[3] = probe.getSelectedPrimer();
                // The row type is CAPTURE_PROBE_ROW plus the probe type, so each probe type
                // reaches the panel as its own row type.
                rows.add(row(CaptureProbeManager.typeLabel(probe.getType(), probe.getProbeType()), GeneralUtility.formatValue(probe.getRating()),
                        probe.getBases(), probe, keys, PPMuxOligoPanel.CAPTURE_PROBE_ROW + probe.getProbeType(),
                        DBModuleFactory.getFlexTagModule().getTAGSeq(itsMasterSetNo, setNo, seqNo, featureNo,
                                probe.getProbeNo(), 1)));
            }
            // setPairs receives the probes just read, so in a capture probe set the pair rows show
            // the amplification pair the probes chose.
            for (Object o : setPairs(setNo, seqNo, featureNo, probes)) {
                PrimerPair pair = (PrimerPair) o;
                keys[3] = pair.getPrimerPairNo();
                Vector sense = row(PPMenuBundle.getValue("SENSE_PRIMER_ROW"), GeneralUtility.formatValue(pair.getSensePrimer().getRating()),
                        pair.getSensePrimer().getBases(), pair.getSensePrimer(), keys, PPMuxOligoPanel.SENSE_PRIMER_ROW, "");
                // Cell 10 of a primer row holds the GC clamp instead of staying blank.
                sense.set(10, String.valueOf(pair.getSensePrimer().getGCClamp()));
                rows.add(sense);
                Vector anti = row(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW"), GeneralUtility.formatValue(pair.getAntiSensePrimer().getRating()),
                        pair.getAntiSensePrimer().getBases(), pair.getAntiSensePrimer(), keys,
                        PPMuxOligoPanel.ANTI_SENSE_PRIMER_ROW, "");
                anti.set(10, String.valueOf(pair.getAntiSensePrimer().getGCClamp()));
                rows.add(anti);
                Vector product = row(PPMenuBundle.getValue("PRODUCT_ROW"), GeneralUtility.formatValue(pair.getPairRating()), "", null, keys,
                        PPMuxOligoPanel.PRODUCT_ROW, "");
                // The product row has no oligo of its own; its length, Tm, optimal Ta and
                // cross-dimer dG go into cells 4, 5, 11 and 12.
                product.set(4, String.valueOf(pair.getProdLength()));
                product.set(5, GeneralUtility.formatValue(pair.getProdTm()));
                product.set(11, GeneralUtility.formatValue(pair.getProdTaOpt()));
                product.set(12, GeneralUtility.formatValue(pair.getCrossDimerDgIntr()));
                rows.add(product);
            }
            String error = DBModuleFactory.getPPlexMultiplexModule().getError(itsMasterSetNo, setNo, seqNo, featureNo);
            if (error != null && error.trim().length() > 0) {
                // Errors of several sequences are joined with a semicolon; two failing accessions
                // A1 and A2 give "A1: e1; A2: e2".
                errors.append(errors.length() > 0 ? "; " : "").append(accNo).append(": ").append(error);
            }
        }
        PPMuxOligoPanel panel = ((PPTopFrame) itsTopFrame).getPPMuxOligoPanel();
        panel.setDataVector(rows);
        panel.initTableHeaderRenderer();
        // An empty row list means the set has no sequences and shows NOT_PERFORM; otherwise the
        // status comes from the set's rating in the set table.
        panel.setOligoStatus(rows.isEmpty() ? PPMuxOligoPanel.NOT_PERFORM : setStatus());
        panel.setError(errors.toString());
    }

    // the status of the shown set, from the rating of its row in the set table
    private String setStatus() {
        // Column 4 of the set table holds the master set number and column 2 its rating as a
        // Float. A rating of 0, or no matching row, gives SEARCH_STATUS[3]; any other rating is
        // turned into text by ratingStatus.
        for (int i = 0; i < itsTableModel.getRowCount(); i++) {
            if (((Integer) itsTableModel.getValueAt(i, 4)).intValue() == itsMasterSetNo) {
                float rating = ((Float) itsTableModel.getValueAt(i, 2)).floatValue();
                return rating == 0 ? IAppParameters.SEARCH_STATUS[3] : GeneralUtility.ratingStatus(rating);
            }
        }
        return IAppParameters.SEARCH_STATUS[3];
    }

    /*
     * A row of the oligo table: the 13 shown cells (text), then the seqNo, setNo, master set no.,
     * oligo or pair no. (a probe's: its pair), row type, search type, analysis type, tag bases and featureNo.
     */
    private static Vector row(String name, String rating, String bases, Oligo oligo, int[] keys, int rowType,
            String tagBases) {
        // Every row has 22 cells. Cells 0 to 12 are text, 13 to 16 hold keys 0 to 3, 17 the row
        // type, 18 and 19 keys 5 and 6, 20 the tag bases and 21 keys[7]. This is why SEQNO_INDEX
        // 13 finds the seqNo.
        Vector row = new Vector();
        row.add(name);
        row.add(rating);
        row.add(bases);
        // Cells 3 to 12 start blank, so rows without an oligo, such as the accession and product
        // rows, show only a name, a rating and bases.
        for (int i = 3; i < 13; i++) {
            row.add("");
        }
        // An oligo fills cells 3 to 9; cells 10 to 12 are left for callers to set, as load() does
        // for GC clamps and product values.
        if (oligo != null) {
            row.set(3, String.valueOf(oligo.getstartPos()));
            row.set(4, String.valueOf(oligo.getLength()));
            row.set(5, GeneralUtility.formatValue(oligo.getTm()));
            row.set(6, GeneralUtility.formatValue(oligo.getGCPer()));
            row.set(7, GeneralUtility.formatValue(oligo.getHPDgIntr()));
            row.set(8, GeneralUtility.formatValue(oligo.getDimerDgIntr()));
            row.set(9, String.valueOf(oligo.getRunLength()));
        }
        for (int i = 0; i < 4; i++) {
            row.add(Integer.valueOf(keys[i]));
        }
        row.add(Integer.valueOf(rowType));
        row.add(Integer.valueOf(keys[5]));
        row.add(Integer.valueOf(keys[6]));
        row.add(tagBases);
        row.add(Integer.valueOf(keys[7]));
        return row;
    }

    public void load(int seqNo) {
        // -1 accepts any feature, so the sequence's first set-sequence row is used.
        load(seqNo, -1);
    }

    /** Shows the status and the error of the sequence (or its mutation) in the set. */
    public void load(int seqNo, int featureNo) {
        PPMuxOligoPanel panel = ((PPTopFrame) itsTopFrame).getPPMuxOligoPanel();
        int row = setSeqRow(seqNo, featureNo);
        // A sequence that is not in the shown set returns at once, leaving the panel's status and
        // error as they were.
        if (row == -1) {
            return;
        }
        int setNo = ((Integer) itsSetSeqTableModel.getValueAt(row, 6)).intValue();
        int searchType = DBModuleFactory.getPPlexMultiplexModule().getSearchType(itsMasterSetNo);
        panel.setOligoStatus((String) itsSetSeqTableModel.getValueAt(row, searchType <= 2 ? 3 : 1));
        // The featureNo passed on comes from the row, so a call with -1 still queries the error of
        // a real feature.
        panel.setError(DBModuleFactory.getPPlexMultiplexModule().getError(itsMasterSetNo, setNo, seqNo,
                ((Integer) itsSetSeqTableModel.getValueAt(row, 9)).intValue()));
    }

    // the set-sequence row of the sequence and feature; with feature -1 its first row; -1 if none
    private int setSeqRow(int seqNo, int featureNo) {
        for (int i = 0; i < itsSetSeqTableModel.getRowCount(); i++) {
            // A row must match the seqNo and, unless featureNo is -1, the featureNo as well; the
            // first match wins.
            if (((Integer) itsSetSeqTableModel.getValueAt(i, 5)).intValue() == seqNo
                    && (featureNo == -1 || ((Integer) itsSetSeqTableModel.getValueAt(i, 9)).intValue() == featureNo)) {
                return i;
            }
        }
        return -1;
    }

    public List getOligoImageData() {
        return getOligoImageData(-1);
    }

    /** The oligos of the selected set sequence (and mutation), to be marked on its bases. */
    public List getOligoImageData(int featureNo) {
        List images = new ArrayList();
        List selected = ((PPTopFrame) itsTopFrame).getSelectedSetSeqInfo();
        // Only the first selected sequence counts; with none selected the search uses seqNo -1.
        int seqNo = selected.isEmpty() ? -1 : ((SelectedSeqInfo) selected.get(0)).getSeqNo();
        int row = setSeqRow(seqNo, featureNo);
        if (row == -1) {
            return images;
        }
        int setNo = ((Integer) itsSetSeqTableModel.getValueAt(row, 6)).intValue();
        // The row's own feature replaces the argument before the oligos are read, so -1 becomes
        // the feature of the sequence's first row.
        featureNo = ((Integer) itsSetSeqTableModel.getValueAt(row, 9)).intValue();
        for (Object o : DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(itsMasterSetNo, setNo, seqNo, featureNo)) {
            ASPEPrimer primer = (ASPEPrimer) o;
            // ASPE primers of sense type 0 and probes of type 0 are drawn as sense, and every pair
            // adds one sense and one antisense mark.
            images.add(image(primer, primer.getSenseType() == 0, PPMenuBundle.getValue("ASPE")));
        }
        List probes = DBModuleFactory.getPPlexProbeModule().getProbesList(itsMasterSetNo, setNo, seqNo, featureNo);
        for (Object o : probes) {
            CaptureProbe probe = (CaptureProbe) o;
            images.add(image(probe, probe.getType() == 0, CaptureProbeManager.typeLabel(probe.getType(),
                    probe.getProbeType())));
        }
        for (Object o : setPairs(setNo, seqNo, featureNo, probes)) {
            PrimerPair pair = (PrimerPair) o;
            images.add(image(pair.getSensePrimer(), true, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
            images.add(image(pair.getAntiSensePrimer(), false, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
        }
        return images;
    }

    // the primer pairs of a set sequence; in a capture probe set, the amplification pair its probes chose
    private List setPairs(int setNo, int seqNo, int featureNo, List probes) {
        // The first probe with a selected pair decides, and its pair list is queried without the
        // set number. If no probe has one, or the list is empty, the set's own primer pairs are
        // read.
        for (Object o : probes) {
            int pairNo = ((CaptureProbe) o).getSelectedPrimer();
            if (pairNo != -1) {
                return DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(itsMasterSetNo, seqNo, pairNo, featureNo);
            }
        }
        return DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(itsMasterSetNo, setNo, seqNo, featureNo);
    }

    private static ImageData image(Oligo oligo, boolean isSense, String toolTip) {
        ImageData image = new ImageData(oligo.getstartPos(), oligo.getLength(), isSense, 0, toolTip);
        image.setOligoBases(oligo.getBases());
        return image;
    }

    /** Shows the bases of the selected set sequence with the oligos marked. */
    public void viewOligo(List oligoList) {
        List selected = ((PPTopFrame) itsTopFrame).getSelectedSetSeqInfo();
        // Only the first selected sequence is drawn; with none selected the view is cleared
        // instead.
        if (selected.isEmpty()) {
            itsViewOligoPanel.clearView();
        } else {
            itsViewOligoPanel.setView(PApplication.itsSeqModule.getBases(
                    ((SelectedSeqInfo) selected.get(0)).getSeqNo()), oligoList);
        }
    }

    /** Empties the results of the set shown (PPTopFrame calls it when no set is selected); the sets stay. */
    public void clearResults() {
        // Only the shown set's sequences, the oligo panel and the view are emptied; the set table
        // and its rows are left alone.
        itsSetSeqTableModel.deleteAllRows();
        ((PPTopFrame) itsTopFrame).getPPMuxOligoPanel().setDataVector(new Vector());
        itsViewOligoPanel.clearView();
    }

    /** Deletes the selected sets, with their sequences, oligos and tags, once confirmed. */
    public void delete() {
        List setInfoList = ((PPTopFrame) itsTopFrame).getSelectedSetInfo();
        // An empty selection returns before any dialog appears, and any answer other than Yes
        // cancels.
        if (setInfoList.isEmpty() || JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_SET_MSG"),
                PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        for (Object setInfo : setInfoList) {
            // Every selected set is deleted by its master set number, not just the first one.
            DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(((SetInfo) setInfo).getMasterSetNo());
        }
        ((PPTopFrame) itsTopFrame).clearResultsForSets();
        // The set table is reloaded only after the frame has cleared the results of the deleted
        // sets, and setAction runs last, against the new rows.
        loadMultiplexingResults();
        itsTopFrame.setAction();
    }

    /** Exports the sequences of the selected set with the columns chosen in the export dialog. */
    public void export() {
        List setInfoList = ((PPTopFrame) itsTopFrame).getSelectedSetInfo();
        if (setInfoList.isEmpty()) {
            return;
        }
        // Only the first selected set is exported. Its search type, and whether primers were
        // searched and tags added, decide what the dialog offers and which queries run later.
        SetInfo setInfo = (SetInfo) setInfoList.get(0);
        int searchType = setInfo.getSearchType();
        boolean isPrimerSearched = DBModuleFactory.getPPlexPrimerModule().isPrimerSearched(setInfo.getMasterSetNo());
        boolean isTagAdded = DBModuleFactory.getFlexTagModule().isTAGAddedWithSet(setInfo.getMasterSetNo());
        ExportDlg exportDlg = new ExportDlg(itsTopFrame, 5, FileBundle.getValue("MUX_EXPORT_HELP_INDEX"),
                isPrimerSearched, isTagAdded, searchType);
        // Cancelling the dialog ends the export before any thread or progress dialog is created.
        if (exportDlg.showDlg() != JOptionPane.OK_OPTION) {
            return;
        }
        List seqInfoList = ((PPTopFrame) itsTopFrame).getSetSeqInfo();
        // The progress range is one step per sequence of the set.
        ProgressBarModel model = new ProgressBarModel(0, seqInfoList.size());
        ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, model, PPMSGBundle.getValue("EXPORT_SET_TITLE"), true);
        // The thread is started before the progress dialog is shown, and receives the dialog's
        // choices along with the flags read above.
        new ExportSortedDataThread(this, exportDlg, model, seqInfoList, searchType, isPrimerSearched, isTagAdded).start();
        progressDlg.showDlg();
    }

    /**
     * Lists the cross dimers between the primers of the first set given (the one shown); the
     * analysis runs behind a progress dialog.
     */
    public void searchOverlappings(List setInfoList) {
        if (setInfoList.isEmpty()) {
            return;
        }
        // Only the first set in the list is compared.
        SetInfo setInfo = (SetInfo) setInfoList.get(0);
        MultiplexResultDlg resultDlg = new MultiplexResultDlg(itsTopFrame, MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"),
                setInfo.getSetName());
        // A single step, which the thread marks done when the comparison ends or fails.
        ProgressBarModel model = new ProgressBarModel(0, 1);
        ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, model, MenuBundle.getValue("OVERLAPPING_CHECK"), true);
        new OverlappingSearchThread(this, setInfo.getSearchType(), setInfo.getMasterSetNo(), setInfo.getSetNo(), resultDlg,
                model).start();
        progressDlg.showDlg();
        // The result dialog opens only after the progress dialog's showDlg returns, and shows the
        // rows the thread added.
        resultDlg.showDlg();
    }

    /** Lists the sets of the selected master set, best first; the one chosen becomes the set shown. */
    public void showAlternetResults() {
        List setInfoList = ((PPTopFrame) itsTopFrame).getSelectedSetInfo();
        if (setInfoList.isEmpty()) {
            return;
        }
        SetInfo setInfo = (SetInfo) setInfoList.get(0);
        Vector rows = DBModuleFactory.getPPlexMultiplexModule().getSetList(setInfo.getMasterSetNo());
        Vector shown = new Vector();
        for (Object row : rows) {
            Vector r = (Vector) row;
            // Each shown row holds the set number, the formatted rating and cross-dimer dG, the
            // passed value, and an asterisk where column 1 equals 1.
            shown.add(new Vector(java.util.Arrays.asList(r.get(0), GeneralUtility.formatValue(((Float) r.get(2)).floatValue()),
                    GeneralUtility.formatValue(((Float) r.get(3)).floatValue()), r.get(4), ((Integer) r.get(1)).intValue() == 1 ? "*" : "")));
        }
        Vector names = new Vector(java.util.Arrays.asList(PPMenuBundle.getValue("ALT_SET_COL_SET"),
                MenuBundle.getValue("RATING"), MenuBundle.getValue("CROSSDIMERDG"),
                PPMenuBundle.getValue("ALT_SET_COL_PASSED"), PPMenuBundle.getValue("ALT_SET_COL_SHOWN")));
        AlternateOligoDlg dlg = new AlternateOligoDlg(itsTopFrame, PPMenuBundle.getValue("ALT_SET_LBL"),
                new PDefaultTableModel(shown, names), this, FileBundle.getValue("MULTIPLEX_HELP_FILE"), "", true, 0);
        // Any result other than 0 leaves the checked set unchanged.
        if (dlg.showDialog() != 0) {
            return;
        }
        // The shown rows were built in the order of rows, so the selected index leads back to the
        // same set's row and its set number in column 0.
        int setNo = ((Integer) ((Vector) rows.get(dlg.getSelectedRow())).get(0)).intValue();
        DBModuleFactory.getPPlexMultiplexModule().updateCheckedSet(setInfo.getMasterSetNo(), setNo);
        loadMultiplexingResults();
        // Because the reload rebuilds the set table, the master set's row is found again through
        // column 4 and selected.
        JTable setTable = itsTopFrame.getMultiplexSetTable();
        for (int i = 0; i < itsTableModel.getRowCount(); i++) {
            if (((Integer) itsTableModel.getValueAt(i, 4)).intValue() == setInfo.getMasterSetNo()) {
                setTable.getSelectionModel().setSelectionInterval(i, i);
            }
        }
    }

    /**
     * Writes the export file of the shown set: capture probe sets (types 3 to 6) through the export
     * queries of PPlexProbeModule, ASPE and primer sets one sequence (or mutation) after another in
     * the order of the set's sequences.
     */
    void fetchAndExportSortedData(ExportInfo exportInfo, ProgressBarModel model, List seqInfoList,
            int searchType, boolean isPrimerSearched, boolean isTagAddedOnSet) throws Exception {
        Export export = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), model);
        // Columns are collected in a fixed order: sequence parameters first, then probe parameters
        // for every search type except 7 and 8, then primer parameters when primers were searched.
        List columns = new ArrayList(exportInfo.getParamsList(Integer.valueOf(ExportDlg.SEQ_PARAM)));
        if (searchType != 7 && searchType != 8) {
            columns.addAll(exportInfo.getParamsList(Integer.valueOf(ExportDlg.PROBE_PARAM)));
        }
        if (isPrimerSearched) {
            columns.addAll(exportInfo.getParamsList(Integer.valueOf(ExportDlg.PRIMER_PARAM)));
        }
        // The first set-sequence row supplies the set number for the whole export, and an empty
        // table gives -1.
        int setNo = itsSetSeqTableModel.getRowCount() == 0 ? -1 : ((Integer) itsSetSeqTableModel.getValueAt(0, 6)).intValue();
        if (searchType >= 3 && searchType <= 6) {
            PPlexProbeModule module = DBModuleFactory.getPPlexProbeModule();
            // Types 3 and 4 count as SNP sets, and only they, when primers were searched, pass
            // seqInfoList to the query; types 5 and 6 use the plain queries.
            boolean isSnp = searchType == 3 || searchType == 4;
            Vector rows;
            if (isPrimerSearched) {
                // Each branch picks one of four queries from the SNP and tag flags. For example,
                // type 4 with primers searched and tags added uses
                // getDataVectorForExportWithSNPWithTAG.
                rows = isSnp ? (isTagAddedOnSet
                        ? module.getDataVectorForExportWithSNPWithTAG(columns, itsMasterSetNo, setNo, seqInfoList, searchType)
                        : module.getDataVectorForExportWithSNP(columns, itsMasterSetNo, setNo, seqInfoList, searchType))
                        : isTagAddedOnSet ? module.getDataVectorForExportWithTAG(columns, itsMasterSetNo, setNo, searchType)
                        : module.getDataVectorForExport(columns, itsMasterSetNo, setNo, searchType);
            } else {
                rows = isSnp ? (isTagAddedOnSet ? module.getCPWithSNPDataVectorForExportWithTAG(columns, itsMasterSetNo, setNo)
                        : module.getCPWithSNPDataVectorForExport(columns, itsMasterSetNo, setNo))
                        : isTagAddedOnSet ? module.getCPDataVectorForExportWithTAG(columns, itsMasterSetNo, setNo)
                        : module.getCPDataVectorForExport(columns, itsMasterSetNo, setNo);
            }
            export.exportRows(rows);
        } else {
            // All other types run one query per sequence, stored under its featureNo.
            // exportSortedResults then writes them in the order of keys; seqNo 12 with feature 3,
            // for example, gives the key 12_3.
            List keys = new ArrayList();
            for (Object o : seqInfoList) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) o;
                export.addContentToMap(DBModuleFactory.getPPlexPrimerModule().getSetExportRS(columns, itsMasterSetNo, setNo,
                        seqInfo.getSeqNo(), seqInfo.getFeatureNo()), seqInfo.getFeatureNo());
                keys.add(seqInfo.getSeqNo() + "_" + seqInfo.getFeatureNo());
            }
            export.exportSortedResults(keys);
        }
        // Runs after either path has written its rows; an exception from any query leaves the
        // method before this point.
        export.exportComplete();
    }
}
