package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.blast.database.BlastModule;
import com.braderen.oligoproject.blast.database.BlastParameterModule;
import com.braderen.oligoproject.primer.database.ExpPrimerModule;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.tags.database.FlexTagModule;
import com.braderen.pp.database.AmpliconModule;
import com.braderen.pp.database.PPlexMultiplexModule;
import com.braderen.pp.database.PPlexPrimerModule;
import com.braderen.pp.database.PPlexProbeModule;

/** Hands out the one instance of each database module. */
public class DBModuleFactory {

    public static SeqFeatureModule getSeqFeatureModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static PPlexProbeModule getPPlexProbeModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static PPlexPrimerModule getPPlexPrimerModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static PPlexMultiplexModule getPPlexMultiplexModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static FlexTagModule getFlexTagModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static BlastModule getBlastModuleInstance() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static BlastParameterModule getBlastParameterModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static ExpPrimerModule getExpPrimerModule() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static ExpProbeModule getExpProbeModuleInstance() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static RCondModule getRCondModuleInstance() {
        throw new UnsupportedOperationException("not yet written");
    }

    public static AmpliconModule getAmpliconModule() {
        throw new UnsupportedOperationException("not yet written");
    }
}
