/*
 * Holds what the primer result managers share: the primer database module, the primer table model,
 * the sequence status table, the panel that shows errors, and help file names. The constructor
 * takes the status table from the frame and then calls init, where subclasses set up their parts.
 * load fills the primer table for the first selected sequence, and showSecStructure reads the two
 * primers back out of that table. The remaining helpers build column and row vectors for alternate
 * pair tables and look up the selected sequence's mutation.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.primer.gui.PrimerPanel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Base of the managers of primer results: search, alternate pairs, export and the primer table.
 */
public abstract class PrimerManager extends AbstractManager {

    protected ExpPrimerModule itsPrimerModule;
    /**
     * load and getModel cast it to PDefaultTableModel, so it must be one.
     */
    protected DefaultTableModel itsTableModel;
    protected JTable itsSeqTable;
    /**
     * Set through setOligoPanel; load writes the error or warning into it.
     */
    protected PrimerPanel itsOligoPanel;
    protected String itsMultiplexingHlpFileName;
    private String itsSecStructHlpFileName;

    public PrimerManager(TopFrame topFrame, ExpPrimerModule primerModule, int appType) {
        super(topFrame);
        itsPrimerModule = primerModule;
        itsSeqTable = topFrame.getSearchStatusTable();
        // init runs inside this constructor, before any subclass field initializers, so it sees
        // only what has been set up to this point.
        init();
    }

    protected abstract void init();

    public abstract void search();

    public abstract void manualSearch();

    public abstract void export();

    public abstract void showAlternetResults();

    public abstract void showAlternetResults(int mutantSeqSelRowNum);

    public abstract void load(int seqSelMutantRow);

    /**
     * The selected pair of the first selected sequence into the primer table, with its search
     * error or warning under it; a sequence whose search failed shows only its error.
     */
    public void load() {
        // With nothing selected, the table is emptied and the error cleared.
        Vector rows = new Vector();
        String error = "";
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(0);
            // A failed search shows no rows, only its stored error.
            if (IAppParameters.SEARCH_STATUS[3].equals(seqInfo.getPrimerStatus())) {
                error = itsPrimerModule.getSearchError(seqInfo.getSeqNo());
            } else {
                // Feature number -1 selects the whole-sequence results, as the search saves them,
                // not a mutation's.
                rows = itsPrimerModule.getDataVector(seqInfo.getSeqNo(), -1);
                error = updateWarningMessage(itsPrimerModule, seqInfo.getSeqNo(), -1);
            }
        }
        ((PDefaultTableModel) itsTableModel).setModel(rows);
        itsOligoPanel.setError(error);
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
        // Needs a selection and both primer rows; otherwise nothing is shown.
        if (selected.isEmpty() || itsTableModel.getRowCount() < 2) {
            return;
        }
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(0);
        ReactionConditions rConds = (ReactionConditions) DBModuleFactory.getRCondModuleInstance()
                .getParam(seqInfo.getSeqNo(), 0);
        // When no conditions are stored for the sequence, the application's current ones are used.
        if (rConds == null) {
            rConds = itsTopFrame.getApp().getReactionConditions();
        }
        SecStructure structure = new SecStructure(rConds, seqInfo.getAccNo(),
                (String) itsTableModel.getValueAt(0, 2), (String) itsTableModel.getValueAt(1, 2));
        new ViewSecStructWithTagDlg(itsTopFrame, structure, new int[] {0, 1}, 0, itsSecStructHlpFileName,
                MenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false, "").showDlg();
    }

    // the alternate columns with the named ones put in at their indexes
    protected Vector addColsToVector(String[] colNames, int[] colIndexes) {
        Vector columns = getColNameVector();
        for (int i = 0; i < colNames.length; i++) {
            // Each insert shifts the later columns, so indexes refer to the growing vector;
            // inserting at 0 and then at 1 puts both names at the front in order.
            columns.add(colIndexes[i], colNames[i]);
        }
        return columns;
    }

    // the columns of the alternate pairs (ExpPrimerModule.getAlternateRS), the pair number last
    protected Vector getColNameVector() {
        return columnNames(new String[] {"RATING", "SENSE_PRIMER", "POSITION", "TM", "ANTISENSE_PRIMER",
            "POSITION", "TM", "LENGTH", "TAOPT", "CROSSDIMERDG", "ALT_PAIR_COL"});
    }

    // the rows of the result set, real numbers as the tables show them
    protected Vector getRowVector(ResultSet rs) {
        Vector rows = new Vector();
        try {
            while (rs.next()) {
                Vector row = new Vector();
                // JDBC columns are numbered from 1.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    // Non-integer numbers such as Float or Double are formatted; Integers and all
                    // other values pass unchanged.
                    row.add(value instanceof Number && !(value instanceof Integer)
                            ? GeneralUtility.formatValue(((Number) value).floatValue()) : value);
                }
                rows.add(row);
            }
        } catch (SQLException ex) {
            // On an SQL error, the rows read so far are returned.
            ex.printStackTrace();
        }
        return rows;
    }

    // what the search noted for a sequence that has pairs
    protected String updateWarningMessage(ExpPrimerModule primerModule, int seqNo, int featureNo) {
        return primerModule.getSearchError(seqNo, featureNo);
    }

    // the start of the mutation of the first selected sequence
    protected int getMutantPosition(int featureNo) {
        return getMutation(featureNo).getStartPos();
    }

    protected String getMutantBases(int featureNo) {
        return getMutation(featureNo).getCompleteFeatureBasesStr();
    }

    private SeqFeature getMutation(int featureNo) {
        // Always uses the first selected sequence, so at least one must be selected.
        int seqNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        return DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo, featureNo);
    }
}
