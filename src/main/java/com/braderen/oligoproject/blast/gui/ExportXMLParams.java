/*
 * Passes on the export dialog's result choice; true only when the All button was both enabled and
 * selected at the time getParams ran.
 */
package com.braderen.oligoproject.blast.gui;

/**
 * Choices of the BLAST XML export dialog: all results or the selected ones only.
 */
public class ExportXMLParams {

    private boolean itsAllRBtnStatus;

    public boolean getAllRBtnStatus() {
        return itsAllRBtnStatus;
    }

    public void setAllRBtnStatus(boolean allRBtnStatus) {
        itsAllRBtnStatus = allRBtnStatus;
    }
}
