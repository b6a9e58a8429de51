/*
 * Drives ASPE runs from the top frame. Each entry point gathers the selected SNP sequences, asks
 * for parameters in a dialog, builds an ASPESearchAnaMng and hands it to runSearch. runSearch
 * shows progress and, unless cancelled, switches to the multiplexed tab, reloads the results and
 * selects the last set row. A search started on the multiplexed tab works from a stored set and
 * passes its master set and set numbers; other runs pass -1 for both.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.gui.ASPEEvaluateAndMuxDlg;
import com.braderen.pp.aspe.gui.EvalASPEParamDlg;
import com.braderen.pp.multiplexing.data.SetInfo;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Starts the ASPE primer search and the evaluation of entered ASPE primers. Both end with a new
 * multiplexed set, shown selected in the multiplexed tab.
 */
public class ASPEManager extends AbstractManager {

    public ASPEManager(TopFrame topFrame) {
        super(topFrame);
    }

    /**
     * Designs ASPE primers for the selected SNPs of the selected sequences and multiplexes them into
     * a new set; on the multiplexed tab the search is run again on the selected set.
     */
    public void search() {
        // On the multiplexed tab the selection is a set rather than sequences, so the set path is
        // taken instead.
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == multiplexedTab()) {
            searchSet();
            return;
        }
        List seqInfoList = getSelectedMutants();
        if (seqInfoList.isEmpty()) {
            return;
        }
        // Passes -1 for both the master set and the set number, since no stored set is involved.
        search(seqInfoList, -1, -1);
    }

    /**
     * The search run again on the SNPs of the sequences of the set selected in the multiplexed tab;
     * the new set keeps the primer pairs the selected set holds for those SNPs.
     */
    private void searchSet() {
        List setInfoList = ((PPTopFrame) itsTopFrame).getSelectedSetInfo();
        if (setInfoList.isEmpty()) {
            return;
        }
        // Only the first selected set is used when several are selected.
        SetInfo setInfo = (SetInfo) setInfoList.get(0);
        List seqInfoList = ((PPTopFrame) itsTopFrame).getSetSeqInfo_WithMutantionInfo();
        if (seqInfoList.isEmpty()) {
            JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("NO_SNP_INFO"), PApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        search(seqInfoList, setInfo.getMasterSetNo(), setInfo.getSetNo());
    }

    // the parameters asked, then the search of the SNPs into a new set (keeping the pairs of the set given)
    private void search(List seqInfoList, int masterSetNo, int setNo) {
        // Passing true gives the multiplexed form with set name and alternates, and the name field
        // starts empty. A showDlg result other than 0 means the dialog was not confirmed.
        EvalASPEParamDlg paramDlg = new EvalASPEParamDlg(itsTopFrame, true, "",
                FileBundle.getValue("ASPE_HELP_FILE") + ".htm");
        if (paramDlg.showDlg() != 0) {
            return;
        }
        SearchProgressModel searchPrgModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));
        // The parameters object handed over is the one the dialog filled on OK.
        ASPESearchAnaMng searchMng = new ASPESearchAnaMng(seqInfoList, searchPrgModel,
                itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(),
                (EvalASPEParameters) paramDlg.getParameters(), masterSetNo, setNo, false);
        runSearch(searchMng, searchPrgModel);
    }

    /**
     * Opens the evaluation dialog on the selected SNPs; on OK the primers of the sequences left are
     * designed and multiplexed with the evaluated ones into a new set.
     */
    public void manualSearch() {
        List seqInfoList = getSelectedMutants();
        if (seqInfoList.isEmpty()) {
            return;
        }
        ASPEEvaluateAndMuxDlg evalDlg = new ASPEEvaluateAndMuxDlg(itsTopFrame, "ASPE", false,
                DBModuleFactory.getSeqFeatureModule().isMultipleSnpSelected(seqInfoList), "",
                FileBundle.getValue("EVAL_ASPE_HELP_FILE") + ".htm");
        if (evalDlg.showDlg() != 0) {
            return;
        }
        EvalASPEParameters params = (EvalASPEParameters) evalDlg.getParameters();
        SearchProgressModel searchPrgModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));
        // Only the sequences the dialog returns for design are searched. The evaluated primers and
        // the flag for no sequence to design are handed over before runSearch starts the analysis.
        ASPESearchAnaMng searchMng = new ASPESearchAnaMng(evalDlg.getDesignSeqList(), searchPrgModel,
                itsTopFrame.getApp().getReactionConditions(), itsTopFrame.getSearchStatusTable().getModel(), params,
                -1, -1, false, 2);
        searchMng.setSeqAndOligoPropsInfoList_Eval(evalDlg.getSeqAndOligoPropsInfoList_Eval());
        searchMng.setNo_SelSequences_To_Design(evalDlg.isNo_SelSeq_For_Design());
        runSearch(searchMng, searchPrgModel);
        // Runs after runSearch, on whatever set is selected then; after a completed run, that is
        // the new last row.
        if (params.isToCheckForOverlapping()) {
            ((PPTopFrame) itsTopFrame).getMultiplexManager().searchOverlappings(((PPTopFrame) itsTopFrame).getSelectedSetInfo());
        }
    }

    // the selected SNPs; none is refused with a message
    private List getSelectedMutants() {
        // Both callers return on an empty list, so this message is the only feedback the user
        // gets.
        List seqInfoList = itsTopFrame.getSelectedSeqInfo_ForSelectedMutantsOnly();
        if (seqInfoList.isEmpty()) {
            JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("NO_SNP_INFO"), PApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        }
        return seqInfoList;
    }

    // runs the search behind its progress dialog, then selects the new set in the multiplexed tab
    private void runSearch(ASPESearchAnaMng searchMng, SearchProgressModel searchPrgModel) {
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));
        SearchProgressDialog progressDlg = new SearchProgressDialog(itsTopFrame, searchPrgModel);
        progressDlg.setUpdateWhileMux(true);
        // analyze is called before the progress dialog is shown, and the status bar returns to
        // READY once showDlg returns.
        searchMng.analyze();
        progressDlg.showDlg();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        // A cancelled run leaves the tab and the table selection as they were.
        if (progressDlg.isCanceled()) {
            return;
        }
        // Results are reloaded after the tab switch so the set table holds the new set, which is
        // expected as its last row. That row is scrolled into view and selected.
        itsTopFrame.getSeqInfoTabPane().setSelectedIndex(multiplexedTab());
        ((PPTopFrame) itsTopFrame).getMultiplexManager().loadMultiplexingResults();
        JTable setTable = itsTopFrame.getMultiplexSetTable();
        int lastRow = setTable.getRowCount() - 1;
        setTable.scrollRectToVisible(setTable.getCellRect(lastRow, 1, false));
        setTable.getSelectionModel().setSelectionInterval(lastRow, lastRow);
    }

    private int multiplexedTab() {
        // Looks the tab up by its localized title, so the index follows the tab order at the time
        // of the call.
        return itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
    }
}
