package com.braderen.oligoproject.app;

import com.braderen.common.database.Database;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.ad.database.ADSequenceModule;

/**
 * The application: names, platform codes, preferences, the sequence module and the message
 * document shared by the GUI, and the current application mode.
 */
public class PApplication {

    public static final String APP_NAME = "PrimerPlex";
    public static final String APP_TITLE = "PrimerPlex";
    public static final String VERSION = "2.0.0";
    // extension of a project file
    public static final String APP_EXTN = ".ppx";

    // number of search threads
    public static int MIN_THREAD = 1;
    // platform codes set at start: OS_NAME 1 hides the Preferences item, itsOS 2 selects the
    // alternative renderers and dialog sizes
    public static int OS_NAME;
    public static int itsOS;

    // module of the open project's sequences (an ADSequenceModule)
    public static ADSequenceModule itsSeqModule;
    // messages shown by ViewLog
    public static MessageDoc itsMessageDoc = new MessageDoc();

    private int itsAppMode;

    // preferences read at start
    public static AppPreferences getAppPreferences() {
        throw new UnsupportedOperationException("not yet written");
    }

    public int getAppMode() {
        return itsAppMode;
    }

    public void setAppMode(int aAppMode) {
        itsAppMode = aAppMode;
    }

    // reaction conditions of the current mode
    public ReactionConditions getReactionConditions() {
        throw new UnsupportedOperationException("not yet written");
    }

    // switches to the reaction conditions of the given mode
    public void switchRCond(int aMode) {
        throw new UnsupportedOperationException("not yet written");
    }

    // opens the project database if needed
    public Database getDataBase() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isToUpdateSeqView() {
        throw new UnsupportedOperationException("not yet written");
    }

    public boolean isActivated() {
        throw new UnsupportedOperationException("not yet written");
    }
}
