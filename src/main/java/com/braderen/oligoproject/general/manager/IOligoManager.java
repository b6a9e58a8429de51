package com.braderen.oligoproject.general.manager;

import javax.swing.table.TableModel;

/**
 * The operations a manager of one kind of oligo result offers to the main window.
 */
public interface IOligoManager {

    void search();

    void delete();

    void deleteAll();

    void load();

    void clearResults();

    void export();

    void generateReport();

    void showAlternetResults();

    void showAlternetResults(int seqInfoIndex);

    void showSecStructure();

    void showSecStructure(int parentRow, TableModel contentsTableModel);
}
