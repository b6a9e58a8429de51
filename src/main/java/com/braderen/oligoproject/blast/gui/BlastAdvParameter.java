/*
 * Holds the expect value threshold that BlastSearchDialog stores on a validated OK and that its
 * getBlastParameter reads back.
 */
package com.braderen.oligoproject.blast.gui;

/**
 * Advanced BLAST parameters of the search dialog: the expect value threshold of the hits.
 */
public class BlastAdvParameter {

    private double itsThrshldEVal;

    public double getThrshldEVal() {
        return itsThrshldEVal;
    }

    public void setThrshldEVal(double thrshldEVal) {
        itsThrshldEVal = thrshldEVal;
    }
}
