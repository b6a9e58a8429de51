/*
 * Holds the table models of a sequence's SNPs and other mutations for subclasses, which fill them
 * through search and load, and drives the three-state select-SNP button. The button's action reads
 * the SNP status of the selected sequences from the top frame. It writes the new status to the
 * database and to the table set with setSeqInfoTable, then asks the frame to redraw the
 * per-sequence results. getOligoImageData turns the mutations of the first selected sequence into
 * marks for the sequence view.
 */
package com.braderen.oligoproject.sequence.manager;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.seqview.ImageData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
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
        // The cast holds for the model the constructor makes; a subclass that assigns another
        // DefaultTableModel to the field would make it fail.
        return (PDefaultTableModel) itsTableModel;
    }

    public PDefaultTableModel getMutantModel() {
        return itsMutantTableModel;
    }

    // the serial number, from 1, before the cells of each row
    protected void addIndexColumn(Vector rows) {
        // Rows must be Vectors, and the number goes in at index 0, so three rows start with 1, 2
        // and 3 before their cells; a second call would add another number column.
        for (int i = 0; i < rows.size(); i++) {
            ((Vector) rows.get(i)).add(0, Integer.valueOf(i + 1));
        }
    }

    public void setSeqInfoTable(JTable seqInfoTable) {
        itsSeqInfoTable = seqInfoTable;
    }

    // a click on the three-state button selects or unselects the SNPs of the selected sequences
    public void setAction() {
        // Each call adds one more listener, so calling it twice makes one click run overLookSnp
        // twice.
        itsOverLookSnpBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                overLookSnp();
            }
        });
    }

    public PToggleBtn getOverLookSnpBtn() {
        return itsOverLookSnpBtn;
    }

    /**
     * The select-SNP toggle: when the selected sequences with mutations are all "Selected" they
     * become "Not selected", otherwise they all become "Selected".
     */
    public void overLookSnp() {
        List selected = itsTopFrame.getSelectedSeqInfo();
        // the state the statuses show now, whatever happened since the button was last set
        boolean isAllSelected = true;
        for (int i = 0; i < selected.size(); i++) {
            String snpStatus = ((SelectedSeqInfo) selected.get(i)).getSnpStatus().trim();
            // A blank status counts as selected and never blocks the toggle: statuses Selected and
            // blank give true and state 0, Selected and Not selected give false and state 1, and
            // an empty selection gives true.
            isAllSelected &= snpStatus.length() == 0 || snpStatus.equals("Selected");
        }
        itsOverLookSnpBtn.setState(isAllSelected ? 0 : 1);
        int nextState = itsOverLookSnpBtn.getNextState();
        String status = nextState == 1 ? "Not selected" : "Selected";
        for (int i = 0; i < selected.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) selected.get(i);
            // Only sequences that have a status are changed, first in the database and then in the
            // table at the row's index; itsSeqInfoTable must be set by then.
            if (seqInfo.getSnpStatus().trim().length() > 0) {
                DBModuleFactory.getSeqFeatureModule().updateSnpStatus(seqInfo.getSeqNo(), status);
                itsSeqInfoTable.getModel().setValueAt(status, seqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
            }
        }
        itsOverLookSnpBtn.setState(nextState);
        itsTopFrame.showResultsPerSeq();
    }

    // the mutations of the first selected sequence, marked on the sequence view
    public List getOligoImageData() {
        List imageData = new ArrayList();
        List selected = itsTopFrame.getSelectedSeqInfo();
        if (!selected.isEmpty()) {
            List features = DBModuleFactory.getSeqFeatureModule().getFeatureList(
                    ((SelectedSeqInfo) selected.get(0)).getSeqNo(), new String[] {"Snp", "MNP", "DIP", "Mixed"});
            for (int i = 0; i < features.size(); i++) {
                SeqFeature feature = (SeqFeature) features.get(i);
                // The mark length is end minus start plus one and at least 1: start 100 and end
                // 102 give 3, and an end before the start, such as 100 and 99, gives 1.
                imageData.add(new ImageData(feature.getStartPos(),
                        Math.max(1, feature.getEndPos() - feature.getStartPos() + 1), true, 2, feature.getFeatureString()));
            }
        }
        return imageData;
    }
}
