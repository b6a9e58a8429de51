/*
 * Drives the capture probe result tab of the top frame. search and manualSearch open parameter
 * dialogs, hand the chosen sequences to CaptureProbeSearchAnaMng and wait on a progress dialog,
 * then refresh the tabs. showAlternetResults lets the user pick another stored probe, and export
 * writes stored results through ProbeExportThread. Two table models are shared with the panels:
 * itsTableModel holds the checked probes built by probeRow, and itsAmpPrimerTableModel holds the
 * three rows of the chosen primer pair built by pairRows. Every read passes -1 for set and master
 * set and takes the first selected sequence, with featureNo -1 for the sequence itself or else a
 * mutation number.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.SequenceFilterForEvalDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.gui.CaptureProbeEvaluateAndMuxDlg;
import com.braderen.pp.captureprobe.gui.EvalCaptureProbeParamDlg;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Manages capture probe results: search, evaluation, alternates, export and the probe tables.
 * The probes of a sequence (feature -1) or mutation are kept outside the sets (master set and set
 * -1); the checked ones, and the primer pair chosen for them, are shown.
 */
public class CaptureProbeManager extends AbstractManager {

    // the capture probes of a sequence, and the primer pair that amplifies them
    protected PDefaultTableModel itsTableModel;
    protected PDefaultTableModel itsAmpPrimerTableModel;

    /**
     * The primer table reuses the ten probe columns and adds three. Arrays.copyOf pads the copy to
     * 13 with nulls at indexes 10 to 12, which are then filled.
     */
    public CaptureProbeManager(TopFrame topFrame) {
        super(topFrame);
        String[] oligoColumns = {"SERIAL_NUM_COLUMN", "RATING", "BASES", "POSITION", "LENGTH", "TM",
                "GCPERCENTAGE", "HAIRPINDG", "DIMERDG", "RUNLENGTH"};
        itsTableModel = new PDefaultTableModel(new Vector(), columnNames(oligoColumns));
        String[] primerColumns = Arrays.copyOf(oligoColumns, 13);
        primerColumns[10] = "GCCLAMP";
        primerColumns[11] = "TAOPT";
        primerColumns[12] = "CROSSDIMERDG";
        itsAmpPrimerTableModel = new PDefaultTableModel(new Vector(), columnNames(primerColumns));
    }

    public PDefaultTableModel getModel() {
        return itsTableModel;
    }

    public PDefaultTableModel getAmpPrimerTableModel() {
        return itsAmpPrimerTableModel;
    }

    /**
     * The probe search on the selected sequences (with allele-specific probes, on their selected
     * mutations): the parameter dialog, the search with its progress, then the results.
     */
    public void search() {
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        List seqInfoList = itsTopFrame.getSelectedSeqInfo();
        EvalCaptureProbeParamDlg paramDlg = new EvalCaptureProbeParamDlg(itsTopFrame, false, 1, 0, "",
                FileBundle.getValue("CP_HELP_FILE") + ".htm",
                DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(seqInfoList));
        // Any result other than 0 leaves without searching or touching the status bar.
        if (paramDlg.showDlg() != 0) {
            return;
        }
        CaptureProbeSearchParameters params = (CaptureProbeSearchParameters) paramDlg.getParameters();
        // Sequence type 0 is the mutation search. The sequence list is then replaced by only the
        // selected mutants, each carrying its feature number.
        boolean isMutation = params.getEvalCaptureProbeParameters().getSequenceType() == 0;
        if (isMutation) {
            seqInfoList = itsTopFrame.getSelectedSeqInfo_ForSelectedMutantsOnly();
        }
        itsTopFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_CAPTURE_PROBE_SEARCH_MSG"));
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
        SearchProgressModel model = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
        // Analysis type 0 designs probes, without multiplexing and with master set -1. The
        // progress dialog then follows the same SearchProgressModel, which execute marks done when
        // it ends.
        new CaptureProbeSearchAnaMng(seqInfoList, model, itsTopFrame.getApp().getReactionConditions(),
                itsTopFrame.getSearchStatusTable().getModel(), params, false, -1, 0).analyze();
        new SearchProgressDialog(itsTopFrame, model).showDlg();
        // the status tab rebuilt the result tabs; the probe tab shows the results
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        itsTopFrame.showResultsPerSeq();
        // The mutant results need the PPTopFrame view, so the frame must be a PPTopFrame for
        // mutation searches.
        if (isMutation) {
            ((PPTopFrame) itsTopFrame).showSelectedSeqMutantResultsPerSeq();
        }
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Evaluation: the sequence filter, then the evaluate-and-multiplex dialog; on OK the sequences
     * it leaves are designed, the evaluated probes kept, and all are multiplexed into the new set,
     * which the multiplexed tab then shows selected.
     */
    public void manualSearch() {
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        SequenceFilterForEvalDlg filterDlg = new SequenceFilterForEvalDlg(itsTopFrame,
                PPMenuBundle.getValue("CAPTURE_PROBE_TYPE"));
        // Only OK continues. The filter dialog's isSnp choice later names the kind of probe in the
        // evaluate dialog's title.
        if (filterDlg.showDlg() != JOptionPane.OK_OPTION) {
            return;
        }
        List seqInfoList = itsTopFrame.getSelectedSeqInfo();
        CaptureProbeEvaluateAndMuxDlg evalDlg = new CaptureProbeEvaluateAndMuxDlg(itsTopFrame, false,
                DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(seqInfoList), seqInfoList.size(), 0, "",
                FileBundle.getValue("CP_HELP_FILE") + ".htm", FileBundle.getValue("MULTIPLEX_HELP_FILE"),
                filterDlg.isSnp() ? "Mutation Specific Capture Probe" : "Capture Probe");
        int option = evalDlg.showDlg();
        // The status bar is reset before the option is checked, so a cancel also leaves it at
        // ready.
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        if (option != JOptionPane.OK_OPTION) {
            return;
        }
        SearchProgressModel model = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
        // Analysis type 2 runs with multiplexing on and master set -1. The multiplex step
        // therefore takes the next free master set number and stores every designed and evaluated
        // result in it.
        CaptureProbeSearchAnaMng analysis = new CaptureProbeSearchAnaMng(evalDlg.getDesignSeqList(), model,
                itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(),
                evalDlg.getCaptureProbeSearchParameters(), true, -1, 2);
        // The evaluated results are not analysed again. execute stores them after the designed
        // ones and adds them to the multiplexed set.
        analysis.setSeqAndOligoPropsInfoList_Eval(evalDlg.getSeqAndOligoPropsInfoList_Eval());
        // When true, execute skips design altogether, and only the evaluated results are stored
        // and multiplexed.
        analysis.setNo_SelSequences_To_Design(evalDlg.isNo_SelSeq_For_Design());
        SearchProgressDialog progressDlg = new SearchProgressDialog(itsTopFrame, model);
        progressDlg.setUpdateWhileMux(true);
        analysis.analyze();
        progressDlg.showDlg();
        // The multiplexed tab is found by its title, not by a fixed index.
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(
                itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")));
        // Selects the last row of the multiplex set table before the optional overlap check on the
        // selected set.
        int last = itsTopFrame.getMultiplexSetTable().getRowCount() - 1;
        itsTopFrame.getMultiplexSetTable().getSelectionModel().setSelectionInterval(last, last);
        if (evalDlg.getCaptureProbeSearchParameters().isToCheckForOverlapping()) {
            ((PPTopFrame) itsTopFrame).getMultiplexManager().searchOverlappings(((PPTopFrame) itsTopFrame).getSelectedSetInfo());
        }
    }

    /**
     * The probe results of the selected sequences (their mutations with probe results each) to a
     * file, on a thread of its own while the progress dialog shows.
     */
    public void export() {
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        // The value 2 matches the feature usage that CaptureProbeSearchAnaMng.save records for a
        // mutation it searched.
        List seqInfoList = itsTopFrame.getSelectedSeqInfo_ForUsedMutants(2);
        // Any mutation in the list makes this a mutation export, which is passed both to the
        // dialog and to the thread.
        boolean isSNP = GeneralUtility.countMutations(seqInfoList) > 0;
        ExportDlg exportDlg = new ExportDlg(itsTopFrame, 1, FileBundle.getValue("CP_EXPORT_HELP_INDEX"), true, isSNP);
        if (exportDlg.showDlg() == JOptionPane.OK_OPTION) {
            // The bar runs from 0 to the number of sequences and mutations to export.
            ProgressBarModel model = new ProgressBarModel(0, seqInfoList.size());
            ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, model, ADMenuBundle.getValue("EXPORT_PROBE_TITLE"), true);
            // the same export either way; mutation results pass true
            (isSNP ? new ProbeExportThread(this, exportDlg, model, seqInfoList, true, 0)
                    : new ProbeExportThread(this, exportDlg, model, seqInfoList, false, 0)).start();
            // The thread is started before the dialog is shown, so the export runs while the
            // dialog follows the shared model.
            progressDlg.showDlg();
        }
    }

    public void showAlternetResults() {
        // Feature -1 stands for the sequence's own probes.
        showAlternetResults(-1);
    }

    /**
     * All probes of the first selected sequence or of its mutation; the one chosen (for a mutation
     * with its wild or mutant partner) becomes the checked one, with its status and BLAST status.
     */
    public void showAlternetResults(int featureNo) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        // With nothing selected, no dialog opens.
        if (selected.isEmpty()) {
            return;
        }
        itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(0);
        int seqNo = seqInfo.getSeqNo();
        Vector rows = new Vector();
        try {
            // Reads every stored probe of the sequence or mutation outside the sets. Each row's
            // last cell, index 10, is the probe number, read back once a row is chosen.
            ResultSet rs = DBModuleFactory.getPPlexProbeModule().getAllCaptureProbeResultSet(-1, -1, seqNo, featureNo);
            while (rs.next()) {
                rows.add(new Vector(Arrays.asList(GeneralUtility.formatValue(rs.getFloat("RATING")),
                        typeLabel(rs.getInt("SENSETYPE"), rs.getInt("OLIGOTYPE")), rs.getString("PROBEBASES"),
                        Integer.valueOf(rs.getInt("STARTPOS")), Integer.valueOf(rs.getInt("LENGTH")), GeneralUtility.formatValue(rs.getFloat("TM")),
                        GeneralUtility.formatValue(rs.getFloat("GCPERCENT")), GeneralUtility.formatValue(rs.getFloat("HAIRPIN")), GeneralUtility.formatValue(rs.getFloat("SELFDIMER")),
                        Integer.valueOf(rs.getInt("RUNLENGTH")), Integer.valueOf(rs.getInt("PROBENO")))));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AlternateOligoDlg dlg = new AlternateOligoDlg(itsTopFrame, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
                new PDefaultTableModel(rows, columnNames(new String[] {"RATING", "OLIGO_TYPE_COL", "BASES", "POSITION",
                    "LENGTH", "TM", "GCPERCENTAGE", "HAIRPINDG", "DIMERDG", "RUNLENGTH", "PROBE_NO_COL"})),
                this, FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX") + ".htm",
                FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"), true, 1);
        // Any result other than 0 keeps the current choice.
        if (dlg.showDialog() != 0) {
            return;
        }
        int probeNo = ((Integer) ((Vector) rows.get(dlg.getSelectedRow())).get(10)).intValue();
        List probeNos = new ArrayList(Arrays.asList(Integer.valueOf(probeNo)));
        // For a mutation the partner is checked too: choosing probe 5 checks 5 and 6, and choosing
        // 6 checks 6 and 5.
        if (featureNo != -1) {
            // wild probes have odd numbers, their mutant probes the next
            probeNos.add(Integer.valueOf(probeNo % 2 == 1 ? probeNo + 1 : probeNo - 1));
        }
        // Marks the chosen probe numbers as the checked probes of the sequence or mutation.
        DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe(-1, -1, seqNo, probeNos, featureNo);
        String status = GeneralUtility.ratingStatus(dlg.getRatingLvl());
        // The BLAST status is index 2 when a BLAST result exists for the chosen probe, otherwise
        // index 0.
        String blastStatus = IAppParameters.SEARCH_STATUS[DBModuleFactory.getBlastModuleInstance()
                .isBlastResultAvailable(seqNo, featureNo, 2, 103, probeNo) ? 2 : 0];
        // A sequence's statuses go to the sequence and to its row of the search status table. A
        // mutation's statuses go only to the mutation, and the table is left as it is.
        if (featureNo == -1) {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", status);
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBEBLASTSEARCHSTATUS", blastStatus);
            itsTopFrame.getSearchStatusTable().getModel().setValueAt(status, seqInfo.getTableIndex(),
                    GUIConstants.PROBE_COLUMN_INDEX);
            itsTopFrame.getSearchStatusTable().getModel().setValueAt(blastStatus, seqInfo.getTableIndex(),
                    GUIConstants.PROBEBLAST_COLUMN_INDEX);
        } else {
            PApplication.itsSeqModule.updateBlastSearchStatusNSNPSequence(seqNo, featureNo, "PROBESEARCHSTATUS", status);
            PApplication.itsSeqModule.updateBlastSearchStatusNSNPSequence(seqNo, featureNo, "PROBEBLASTSEARCHSTATUS",
                    blastStatus);
        }
        itsTopFrame.showResultsPerSeq();
    }

    public void setProbeDataVector() {
        setProbeDataVector(-1);
    }

    // the checked probes of the first selected sequence or its mutation, with their tags
    public void setProbeDataVector(int featureNo) {
        Vector rows = new Vector();
        for (Object p : getCheckedProbes(featureNo)) {
            CaptureProbe probe = (CaptureProbe) p;
            // Each row gets the probe's tag bases (type 1), which probeRow puts in the hidden tag
            // column when they are not empty.
            rows.add(probeRow(probe, DBModuleFactory.getFlexTagModule().getTAGSeq(-1, -1, probe.getSeqNo(), featureNo,
                    probe.getProbeNo(), 1)));
        }
        // Replaces all rows, so an empty selection or no probes empties the table.
        itsTableModel.setModel(rows);
    }

    public void loadPPOligoResults() {
        loadPPOligoResults(-1);
    }

    // the primer pair chosen for the checked probes, and the search error or warning
    public void loadPPOligoResults(int featureNo) {
        Vector rows = new Vector();
        // A single space keeps the status line's height when there is no message.
        String status = " ";
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty()) {
            int seqNo = ((SelectedSeqInfo) selected.get(0)).getSeqNo();
            // Looks up the pair chosen for the checked probes. Only the first pair found is shown,
            // as three rows.
            int pairNo = DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(seqNo, -1, featureNo);
            List pairs = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerPairList(-1, seqNo, pairNo, featureNo);
            if (!pairs.isEmpty()) {
                rows = pairRows((PrimerPair) pairs.get(0));
            }
            // The stored error or warning of that sequence or mutation.
            status = DBModuleFactory.getPPlexProbeModule().getErrorMessage(seqNo, featureNo);
        }
        // With nothing selected, both the table and the status are cleared.
        itsAmpPrimerTableModel.setModel(rows);
        ((PPTopFrame) itsTopFrame).getPrimerPlexOligoPanel().setStatus(status);
    }

    public List getOligoImageData() {
        return getOligoImageData(-1);
    }

    // the checked probes for the sequence view, outside the multiplexed tab
    public List getOligoImageData(int featureNo) {
        List images = new ArrayList();
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != 2) {
            for (Object p : getCheckedProbes(featureNo)) {
                CaptureProbe probe = (CaptureProbe) p;
                // Sense probes (type 0) are drawn as sense. The start is the 1-based top-strand
                // position stored by the search, and the label is the strand and probe type text.
                ImageData image = new ImageData(probe.getstartPos(), probe.getLength(), probe.getType() == 0, 0,
                        typeLabel(probe.getType(), probe.getProbeType()));
                image.setOligoBases(probe.getBases());
                images.add(image);
            }
        }
        return images;
    }

    private List getCheckedProbes(int featureNo) {
        List selected = itsTopFrame.getSelectedSeqInfo();
        // Only the first selected sequence is used. An empty selection gives an empty list without
        // touching the database.
        return selected.isEmpty() ? new ArrayList() : DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1,
                ((SelectedSeqInfo) selected.get(0)).getSeqNo(), featureNo);
    }

    public void clearResults() {
        // Empties both tables and leaves the panel's status line as it is.
        itsTableModel.deleteAllRows();
        itsAmpPrimerTableModel.deleteAllRows();
    }

    /**
     * Writes the probes (best or all) and their primer pairs of each sequence or mutation, the
     * search errors and the sequences not searched, in the order of the selection.
     */
    protected void fetchAndExportSortedData(ExportInfo exportInfo, ProgressBarModel model,
            List seqInfoList, boolean isSNP, int tagStatus) throws Exception {
        // Best or all decides between getExportRS and getAllExportRS for searched sequences.
        boolean isBest = exportInfo.getExportOutputInfo().isExportBestOligo();
        Export exportFile = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), model);
        // The column lists are fresh copies, so adding the error and not-searched columns leaves
        // the export info's lists unchanged.
        ArrayList seqColumns = new ArrayList(exportInfo.getParamsList(Integer.valueOf(ExportDlg.SEQ_PARAM)));
        ArrayList columns = new ArrayList(seqColumns);
        columns.addAll(exportInfo.getParamsList(Integer.valueOf(ExportDlg.PROBE_PARAM)));
        // Primer columns are optional, and a null list adds none.
        if (exportInfo.getParamsList(Integer.valueOf(ExportDlg.PRIMER_PARAM)) != null) {
            columns.addAll(exportInfo.getParamsList(Integer.valueOf(ExportDlg.PRIMER_PARAM)));
        }
        // Error and not-searched results carry the sequence columns plus one fixed column holding
        // the message.
        ArrayList errorColumns = new ArrayList(seqColumns);
        errorColumns.add(" Error ");
        ArrayList notSearchedColumns = new ArrayList(seqColumns);
        notSearchedColumns.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");
        // the mutation columns of a sequence's own results are left blank
        boolean isHide = seqColumns.contains("FEATUREINFO.BASES MUTANTBASE") && seqColumns.contains("FEATUREINFO.STARTPOS");
        List keys = new ArrayList();
        // The loop stops at an interruption. The rows already gathered are still written, in key
        // order.
        for (int i = 0; i < seqInfoList.size() && !model.isIntrupted(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(i);
            int seqNo = seqInfo.getSeqNo();
            int featureNo = seqInfo.getFeatureNo();
            // The key joins the sequence and feature numbers, such as 12_-1 for sequence 12 itself
            // and 12_3 for its mutation 3. exportSortedResults writes the results in the order of
            // these keys.
            keys.add(seqNo + "_" + featureNo);
            // Status index 3 is what save stores when no probe was kept, so these get the error
            // rows. Index 0, compared trimmed, means not searched. Anything else exports results.
            if (seqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[3])) {
                exportFile.addSearchMsgToMap(DBModuleFactory.getPPlexProbeModule().getExportErrorRS(errorColumns, seqNo,
                        featureNo, isHide), featureNo);
            } else if (seqInfo.getProbeStatus().trim().equals(IAppParameters.SEARCH_STATUS[0].trim())) {
                exportFile.addSearchMsgToMap(DBModuleFactory.getPPlexProbeModule().getExportNotPerfRS(notSearchedColumns,
                        seqNo, featureNo, isHide), featureNo);
            } else {
                exportFile.addContentToMap(isBest
                        ? DBModuleFactory.getPPlexProbeModule().getExportRS(columns, seqNo, featureNo, isHide)
                        : DBModuleFactory.getPPlexProbeModule().getAllExportRS(columns, seqNo, featureNo, isHide), featureNo);
            }
        }
        exportFile.exportSortedResults(keys);
        // Completion is reported even after an interruption.
        exportFile.exportComplete();
    }

    // the label of the probe table's first column: strand (0 sense) and type (0 capture, 1 wild, 2 mutant)
    public static String typeLabel(int senseType, int probeType) {
        // A probe type outside 0 to 2 throws ArrayIndexOutOfBoundsException. For example, strand 1
        // with type 2 gives the key ANTISENSE_MUTANT_PROBE_TYPE.
        String[] types = {"CAPTURE_PROBE_TYPE", "WILD_PROBE_TYPE", "MUTANT_PROBE_TYPE"};
        return PPMenuBundle.getValue((senseType == 0 ? "SENSE_" : "ANTISENSE_") + types[probeType]);
    }

    /**
     * A probe table row: the 11 shown cells, then seqNo, setNo, master setNo, chosen pair, probeNo
     * and probe type, and the tag bases (when tagged) at the hidden tag column.
     */
    static Vector probeRow(CaptureProbe probe, String tagBases) {
        // The row has seventeen cells. The empty cell at index 10 is the eleventh shown cell, and
        // the six numbers follow at indexes 11 to 16.
        Vector row = new Vector(Arrays.asList(typeLabel(probe.getType(), probe.getProbeType()), GeneralUtility.formatValue(probe.getRating()),
                probe.getBases(), String.valueOf(probe.getstartPos()), String.valueOf(probe.getLength()), GeneralUtility.formatValue(probe.getTm()),
                GeneralUtility.formatValue(probe.getGCPer()), GeneralUtility.formatValue(probe.getHPDgIntr()), GeneralUtility.formatValue(probe.getDimerDgIntr()),
                String.valueOf(probe.getRunLength()), "", Integer.valueOf(probe.getSeqNo()), Integer.valueOf(probe.getSetNo()),
                Integer.valueOf(probe.getMasterSetNo()), Integer.valueOf(probe.getSelectedPrimer()),
                Integer.valueOf(probe.getProbeNo()), Integer.valueOf(probe.getProbeType())));
        // An empty tag adds nothing. Otherwise blanks pad the row so the tag lands exactly at
        // FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX, or at index 17 if that index is 17 or less.
        if (tagBases.length() > 0) {
            while (row.size() < GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) {
                row.add("");
            }
            row.add(tagBases);
        }
        return row;
    }

    // the sense primer, antisense primer and product rows of the pair
    static Vector pairRows(PrimerPair pair) {
        Vector rows = new Vector();
        rows.add(primerRow(PPMenuBundle.getValue("SENSE_PRIMER_ROW"), pair.getSensePrimer()));
        rows.add(primerRow(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW"), pair.getAntiSensePrimer()));
        // The product row puts length, Tm, optimal Ta and cross-dimer under the primer columns,
        // and the pair number at index 13, past the 13 shown columns.
        rows.add(new Vector(Arrays.asList(PPMenuBundle.getValue("PRODUCT_ROW"), GeneralUtility.formatValue(pair.getPairRating()), "", "",
                String.valueOf(pair.getProdLength()), GeneralUtility.formatValue(pair.getProdTm()), "", "", "", "", "", GeneralUtility.formatValue(pair.getProdTaOpt()),
                GeneralUtility.formatValue(pair.getCrossDimerDgIntr()), Integer.valueOf(pair.getPrimerPairNo()))));
        return rows;
    }

    private static Vector primerRow(String label, Primer primer) {
        // Thirteen cells matching the primer table: the GC clamp at index 10, and blanks under
        // optimal Ta and cross-dimer.
        return new Vector(Arrays.asList(label, GeneralUtility.formatValue(primer.getRating()), primer.getBases(), String.valueOf(primer.getstartPos()),
                String.valueOf(primer.getLength()), GeneralUtility.formatValue(primer.getTm()), GeneralUtility.formatValue(primer.getGCPer()), GeneralUtility.formatValue(primer.getHPDgIntr()),
                GeneralUtility.formatValue(primer.getDimerDgIntr()), String.valueOf(primer.getRunLength()), String.valueOf(primer.getGCClamp()), "", ""));
    }
}
