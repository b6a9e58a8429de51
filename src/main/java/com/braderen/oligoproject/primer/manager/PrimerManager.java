package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.primer.gui.PrimerPanel;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Base of the managers of primer results: search, alternate pairs, export and the primer table.
 */
public abstract class PrimerManager extends AbstractManager {

    protected ExpPrimerModule itsPrimerModule;
    protected DefaultTableModel itsTableModel;
    protected JTable itsSeqTable;
    protected PrimerPanel itsOligoPanel;
    protected String itsMultiplexingHlpFileName;
    private String itsSecStructHlpFileName;

    public PrimerManager(TopFrame topFrame, ExpPrimerModule primerModule, int appType) {
        super(topFrame);
        itsPrimerModule = primerModule;
        init();
    }

    protected abstract void init();

    public abstract void search();

    public abstract void manualSearch();

    public abstract void export();

    public abstract void showAlternetResults();

    public abstract void showAlternetResults(int mutantSeqSelRowNum);

    public abstract void load(int seqSelMutantRow);

    protected abstract void fetchDataAndExport(ExportInfo exportInfo, ProgressBarModel model,
            List seqInfoList) throws Exception;

    public void load() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void clearResults() {
        itsTableModel.setRowCount(0);
    }

    public PDefaultTableModel getModel() {
        return (PDefaultTableModel) itsTableModel;
    }

    public void setOligoPanel(PrimerPanel oligoPanel) {
        itsOligoPanel = oligoPanel;
    }

    public void setMultiplexingHlpFileName(String fileName) {
        itsMultiplexingHlpFileName = fileName;
    }

    public void setSecStructHlpFileName(String fileName) {
        itsSecStructHlpFileName = fileName;
    }

    /**
     * All Structures: the hairpins and self dimers of the sense and antisense primer shown in the
     * primer table (rows 0 and 1, bases in column 2), under the sequence's reaction conditions.
     */
    public void showSecStructure() {
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (selected.isEmpty() || itsTableModel.getRowCount() < 2) {
            return;
        }
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(0);
        ReactionConditions rConds = (ReactionConditions) DBModuleFactory.getRCondModuleInstance()
                .getParam(seqInfo.getSeqNo(), 0);
        if (rConds == null) {
            rConds = itsTopFrame.getApp().getReactionConditions();
        }
        SecStructure structure = new SecStructure(rConds, seqInfo.getAccNo(),
                (String) itsTableModel.getValueAt(0, 2), (String) itsTableModel.getValueAt(1, 2));
        new ViewSecStructWithTagDlg(itsTopFrame, structure, new int[] {0, 1}, 0, itsSecStructHlpFileName,
                MenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false, "").showDlg();
    }

    protected Vector addColsToVector(String[] colNames, int[] colIndexes) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected Vector getColNameVector() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected Vector getRowVector(ResultSet rs) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected String updateWarningMessage(ExpPrimerModule primerModule, int seqNo, int mutantRow) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected int getMutantPosition(int mutantRow) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected String getMutantBases(int mutantRow) {
        throw new UnsupportedOperationException("not yet written");
    }
}
