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

    public FeatureManager(TopFrame topFrame) {
        super(topFrame);
    }

    public abstract void search();

    public abstract void delete();

    public abstract void load();

    public void clearResults() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getModel() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PDefaultTableModel getMutantModel() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void addIndexColumn(Vector rows) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setSeqInfoTable(JTable seqInfoTable) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setAction() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PToggleBtn getOverLookSnpBtn() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void overLookSnp() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getOligoImageData() {
        throw new UnsupportedOperationException("not yet written");
    }
}
