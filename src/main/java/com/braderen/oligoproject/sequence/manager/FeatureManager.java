package com.braderen.oligoproject.sequence.manager;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;

import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Base of the managers of the SNPs and mutations (features) of the sequences.
 */
public abstract class FeatureManager extends AbstractManager {

    protected DefaultTableModel itsTableModel;
    protected PDefaultTableModel itsMutantTableModel;
    // the search status table whose selected sequences the features belong to
    protected JTable itsSeqInfoTable;
    protected PToggleBtn itsOverLookSnpBtn = new PToggleBtn();

    public FeatureManager(TopFrame topFrame) {
        super(topFrame);
        // the SNPs of a sequence: the feature number stays hidden in column 6
        itsTableModel = new PDefaultTableModel(new Vector(), columnNames(new String[] {"SERIAL_NUM_COLUMN",
                "SNP_COL_NAME_LABEL", "MUT_TYPE_COLUMN", "BASES", "POSITION", "STATUS_COL_NAME_LABEL"}));
        itsMutantTableModel = new PDefaultTableModel(new Vector(), columnNames(new String[] {"SERIAL_NUM_COLUMN",
                "MUTANT_BASE_COLUMN", "MUT_TYPE_COLUMN", "MUTANT_POS_COLUMN"}));
    }

    public abstract void search();

    public abstract void delete();

    public abstract void load();

    public void clearResults() {
        itsTableModel.setRowCount(0);
        itsMutantTableModel.setRowCount(0);
    }

    public PDefaultTableModel getModel() {
        return (PDefaultTableModel) itsTableModel;
    }

    public PDefaultTableModel getMutantModel() {
        return itsMutantTableModel;
    }

    protected void addIndexColumn(Vector rows) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setSeqInfoTable(JTable seqInfoTable) {
        itsSeqInfoTable = seqInfoTable;
    }

    // a click on the three-state button selects or unselects the SNPs of the selected sequences
    public void setAction() {
        itsOverLookSnpBtn.addActionListener(e -> overLookSnp());
    }

    public PToggleBtn getOverLookSnpBtn() {
        return itsOverLookSnpBtn;
    }

    public void overLookSnp() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData() {
        throw new UnsupportedOperationException("not yet written");
    }
}
