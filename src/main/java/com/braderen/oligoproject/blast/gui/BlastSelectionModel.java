/*
 * Carries the BlastAdvParameter from the search dialog's OK handling to its getBlastParameter;
 * null until the first validated OK.
 */
package com.braderen.oligoproject.blast.gui;

/**
 * Choices made in the BLAST search dialog; holds the advanced parameters.
 */
public class BlastSelectionModel {

    private BlastAdvParameter itsAdvParam;

    public BlastAdvParameter getAdvParam() {
        return itsAdvParam;
    }

    public void setAdvParam(BlastAdvParameter advParam) {
        itsAdvParam = advParam;
    }
}
