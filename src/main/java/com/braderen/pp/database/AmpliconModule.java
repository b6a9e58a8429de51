/*
 * Deletes stored amplicon results from the AMPLICONRESULT table, one sequence-and-feature pair at
 * a time.
 */
package com.braderen.pp.database;

import com.braderen.oligoproject.general.database.AbstractOligoModule;

/** Amplicons of the primer pairs. */
public class AmpliconModule extends AbstractOligoModule {

    public void deleteAmplicon(int seqNo, int featureNo) {
        update("DELETE FROM AMPLICONRESULT WHERE SEQNO = ? AND FEATURENO = ?", seqNo, featureNo);
    }
}
