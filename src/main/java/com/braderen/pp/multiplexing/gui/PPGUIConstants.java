package com.braderen.pp.multiplexing.gui;

/**
 * Copy labels and column indexes of the multiplexed oligo table (PPMuxOligoPanel).
 */
public class PPGUIConstants {
}
