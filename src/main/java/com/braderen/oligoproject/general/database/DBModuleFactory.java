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

    private static SeqFeatureModule itsSeqFeatureModule;

    public static SeqFeatureModule getSeqFeatureModule() {
        if (itsSeqFeatureModule == null) {
            itsSeqFeatureModule = new SeqFeatureModule();
        }
        return itsSeqFeatureModule;
    }

    private static PPlexProbeModule itsPPlexProbeModule;

    public static PPlexProbeModule getPPlexProbeModule() {
        if (itsPPlexProbeModule == null) {
            itsPPlexProbeModule = new PPlexProbeModule();
        }
        return itsPPlexProbeModule;
    }

    private static PPlexPrimerModule itsPPlexPrimerModule;

    public static PPlexPrimerModule getPPlexPrimerModule() {
        if (itsPPlexPrimerModule == null) {
            itsPPlexPrimerModule = new PPlexPrimerModule();
        }
        return itsPPlexPrimerModule;
    }

    private static PPlexMultiplexModule itsPPlexMultiplexModule;

    public static PPlexMultiplexModule getPPlexMultiplexModule() {
        if (itsPPlexMultiplexModule == null) {
            itsPPlexMultiplexModule = new PPlexMultiplexModule();
        }
        return itsPPlexMultiplexModule;
    }

    private static FlexTagModule itsFlexTagModule;

    public static FlexTagModule getFlexTagModule() {
        if (itsFlexTagModule == null) {
            itsFlexTagModule = new FlexTagModule();
        }
        return itsFlexTagModule;
    }

    private static BlastModule itsBlastModule;

    public static BlastModule getBlastModuleInstance() {
        if (itsBlastModule == null) {
            itsBlastModule = new BlastModule();
        }
        return itsBlastModule;
    }

    private static BlastParameterModule itsBlastParameterModule;

    public static BlastParameterModule getBlastParameterModule() {
        if (itsBlastParameterModule == null) {
            itsBlastParameterModule = new BlastParameterModule();
        }
        return itsBlastParameterModule;
    }

    private static ExpPrimerModule itsExpPrimerModule;

    public static ExpPrimerModule getExpPrimerModule() {
        if (itsExpPrimerModule == null) {
            itsExpPrimerModule = new ExpPrimerModule();
        }
        return itsExpPrimerModule;
    }

    private static ExpProbeModule itsExpProbeModule;

    public static ExpProbeModule getExpProbeModuleInstance() {
        if (itsExpProbeModule == null) {
            itsExpProbeModule = new ExpProbeModule();
        }
        return itsExpProbeModule;
    }

    private static RCondModule itsRCondModule;

    public static RCondModule getRCondModuleInstance() {
        if (itsRCondModule == null) {
            itsRCondModule = new RCondModule();
        }
        return itsRCondModule;
    }

    private static AmpliconModule itsAmpliconModule;

    public static AmpliconModule getAmpliconModule() {
        if (itsAmpliconModule == null) {
            itsAmpliconModule = new AmpliconModule();
        }
        return itsAmpliconModule;
    }
}
