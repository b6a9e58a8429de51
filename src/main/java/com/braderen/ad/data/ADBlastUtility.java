package com.braderen.ad.data;

import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

/**
 * Builds the BLAST queries of the selected sequences and stores their replies.
 */
public class ADBlastUtility {

    public ADBlastUtility(TopFrame topFrame, List seqKeys, List jobHandlers) {
        throw new UnsupportedOperationException("not yet written");
    }
}
