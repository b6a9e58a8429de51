package com.braderen.oligoproject.general.manager;

import javax.swing.table.TableModel;

/**
 * The operations a manager of one kind of oligo result offers to the main window.
 */
public interface IOligoManager {
}
