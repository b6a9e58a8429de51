/*
 * Starts the program and holds the state shared across the whole process. main schedules
 * createFrame on the Swing event thread, and createFrame sets the platform codes, UI colours and
 * sequence module before it builds the frame that reads them. Preferences are loaded once on first
 * request and then shared as a single static instance. Each instance keeps the current mode and
 * builds its reaction conditions lazily.
 */
package com.braderen.oligoproject.app;

import com.braderen.ad.database.ADSequenceModule;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.database.Database;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.toolkit300.activation.Application;

import java.awt.Color;
import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The application: names, platform codes, preferences, the sequence module and the message
 * document shared by the GUI, and the current application mode.
 */
public class PApplication {

    public static final String APP_NAME = "Oligo Designer";
    public static final String APP_TITLE = "Oligo Designer";
    public static final String VERSION = "2.0.0";
    // extension of a project file
    public static final String APP_EXTN = ".ppx";

    // number of search threads
    public static int MIN_THREAD = 1;
    // platform codes set at start: OS_NAME 0 Windows, 1 Mac OS (no Preferences item), 2 other;
    // itsOS 2 on Mac OS selects the alternative renderers and dialog sizes
    public static int OS_NAME;
    public static int itsOS;

    // module of the open project's sequences (an ADSequenceModule)
    public static ADSequenceModule itsSeqModule;
    // messages shown by ViewLog
    public static MessageDoc itsMessageDoc = new MessageDoc();

    private static AppPreferences itsAppPreferences;

    private int itsAppMode;
    private ReactionConditions itsReactionConditions;

    public static void main(String[] args) {
        // Building the frame inside invokeLater keeps all Swing construction on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createFrame().setVisible(true);
            }
        });
    }

    // sets what the frame reads at start and builds it
    public static PPTopFrame createFrame() {
        OS_NAME = Application.OS_NAME;
        // Maps the platform code: OS_NAME 1 gives itsOS 2, 0 gives 0, and any other value gives 1,
        // so a platform of code 2 ends with itsOS 1.
        itsOS = OS_NAME == 1 ? 2 : OS_NAME == 0 ? 0 : 1;
        System.setProperty("space", " ");
        Color appColor = Application.readAppColor();
        // UI defaults are read when components are created, so these puts must come before the
        // frame is built to colour it.
        UIManager.put("Panel.background", appColor);
        UIManager.put("MenuBar.background", appColor);
        UIManager.put("ToolBar.background", appColor);
        // Created before the frame so that the frame finds a module already in the static field.
        itsSeqModule = new ADSequenceModule();
        return new PPTopFrame(new PApplication());
    }

    // the settings file under the data folder of the working directory
    public static File getSettingsFile() {
        // Resolved against the working directory at every call, giving
        // <user.dir>/<DATA_FILES_FOLDER value>/Preferences.properties.
        return new File(new File(System.getProperty("user.dir"),
                FileBundle.getValue("DATA_FILES_FOLDER")), "Preferences.properties");
    }

    // preferences read from the settings file on first use
    public static AppPreferences getAppPreferences() {
        // Only the first call reads the file; later calls return the same object, so setter
        // changes are seen by all callers until the next write.
        if (itsAppPreferences == null) {
            itsAppPreferences = AppPreferences.read(getSettingsFile());
        }
        return itsAppPreferences;
    }

    public int getAppMode() {
        return itsAppMode;
    }

    public void setAppMode(int aAppMode) {
        itsAppMode = aAppMode;
    }

    // reaction conditions of the current mode
    public ReactionConditions getReactionConditions() {
        if (itsReactionConditions == null) {
            // Built lazily on first request; after that the stored object is returned until
            // switchRCond replaces it.
            switchRCond(itsAppMode);
        }
        return itsReactionConditions;
    }

    // switches to the reaction conditions of the given mode
    public void switchRCond(int aMode) {
        // The mode is not used: every call replaces the conditions with a new default
        // ReactionConditions and drops any changes made to the old one.
        itsReactionConditions = new ReactionConditions();
    }

    // the database of the open project
    public Database getDataBase() {
        // Comes from the static PAppDataBase holder, so every instance sees the same database.
        return PAppDataBase.getDatabase();
    }

    // the sequence view follows the selection while a project is open
    public boolean isToUpdateSeqView() {
        // Reads the static open-project flag at each call, so the answer follows project open and
        // close.
        return Database.IS_OPEN_PROJECT;
    }

    // the program is not activated: nothing in it activates it
    public boolean isActivated() {
        return false;
    }
}
