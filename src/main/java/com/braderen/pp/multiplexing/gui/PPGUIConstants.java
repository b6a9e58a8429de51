package com.braderen.pp.multiplexing.gui;

/**
 * Copy labels and column indexes of the multiplexed oligo table (PPMuxOligoPanel).
 */
public class PPGUIConstants {

    public static final String COPY_PROBE_NAME = "Probe Name";
    public static final String COPY_PROBE_TYPE = "Probe Type";
    public static final String COPY_OLIGO_LENGTH = "Oligo Length";
    public static final String COPY_PROBE_TM = "Probe Tm";
    public static final String COPY_WILD_PROBE_NAME = "Wild Probe Name";
    public static final String COPY_MUTANT_PROBE_NAME = "Mutant Probe Name";

    /** Bases column. */
    public static final int PROBE_COLOUMN_INDEX = 2;
    /** Length column. */
    public static final int PROBE_LENGTH_COLOUMN_INDEX = 4;
    /** Tm column. */
    public static final int PROBE_TM_COLOUMN_INDEX = 5;
    /** GC% column. */
    public static final int PROB_GC_COLUMN_INDEX = 6;
}
