/*
 * Creates each database module on first request and returns that same instance on every later
 * call, so all callers share one module of each kind. Every getter is static synchronized, so all
 * of them lock the one DBModuleFactory class. Two threads asking at once cannot both see null and
 * build two instances. A thread asking for one module also waits while any other module is being
 * built. Nothing here ever clears a field, so an instance lasts as long as the class.
 */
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

    /**
     * Each field stays null until its getter is first called.
     */
    private static SeqFeatureModule itsSeqFeatureModule;
    private static PPlexProbeModule itsPPlexProbeModule;
    private static PPlexPrimerModule itsPPlexPrimerModule;
    private static PPlexMultiplexModule itsPPlexMultiplexModule;
    private static FlexTagModule itsFlexTagModule;
    private static BlastModule itsBlastModule;
    private static BlastParameterModule itsBlastParameterModule;
    private static ExpPrimerModule itsExpPrimerModule;
    private static ExpProbeModule itsExpProbeModule;
    private static RCondModule itsRCondModule;
    private static AmpliconModule itsAmpliconModule;

    public static synchronized SeqFeatureModule getSeqFeatureModule() {
        // The null check and the creation must sit under the same lock; if they were split, a
        // second caller could pass the check in between and replace the first caller's instance.
        if (itsSeqFeatureModule == null) {
            itsSeqFeatureModule = new SeqFeatureModule();
        }
        return itsSeqFeatureModule;
    }

    public static synchronized PPlexProbeModule getPPlexProbeModule() {
        if (itsPPlexProbeModule == null) {
            itsPPlexProbeModule = new PPlexProbeModule();
        }
        return itsPPlexProbeModule;
    }

    public static synchronized PPlexPrimerModule getPPlexPrimerModule() {
        if (itsPPlexPrimerModule == null) {
            itsPPlexPrimerModule = new PPlexPrimerModule();
        }
        return itsPPlexPrimerModule;
    }

    public static synchronized PPlexMultiplexModule getPPlexMultiplexModule() {
        if (itsPPlexMultiplexModule == null) {
            itsPPlexMultiplexModule = new PPlexMultiplexModule();
        }
        return itsPPlexMultiplexModule;
    }

    public static synchronized FlexTagModule getFlexTagModule() {
        if (itsFlexTagModule == null) {
            itsFlexTagModule = new FlexTagModule();
        }
        return itsFlexTagModule;
    }

    /**
     * The getters with an Instance suffix follow the same create-once pattern as the rest.
     */
    public static synchronized BlastModule getBlastModuleInstance() {
        if (itsBlastModule == null) {
            itsBlastModule = new BlastModule();
        }
        return itsBlastModule;
    }

    public static synchronized BlastParameterModule getBlastParameterModule() {
        if (itsBlastParameterModule == null) {
            itsBlastParameterModule = new BlastParameterModule();
        }
        return itsBlastParameterModule;
    }

    public static synchronized ExpPrimerModule getExpPrimerModule() {
        if (itsExpPrimerModule == null) {
            itsExpPrimerModule = new ExpPrimerModule();
        }
        return itsExpPrimerModule;
    }

    public static synchronized ExpProbeModule getExpProbeModuleInstance() {
        if (itsExpProbeModule == null) {
            itsExpProbeModule = new ExpProbeModule();
        }
        return itsExpProbeModule;
    }

    public static synchronized RCondModule getRCondModuleInstance() {
        if (itsRCondModule == null) {
            itsRCondModule = new RCondModule();
        }
        return itsRCondModule;
    }

    public static synchronized AmpliconModule getAmpliconModule() {
        if (itsAmpliconModule == null) {
            itsAmpliconModule = new AmpliconModule();
        }
        return itsAmpliconModule;
    }
}
