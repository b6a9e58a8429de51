/*
 * Holds the open project's mode and file. ProjectManager sets the file on open, clears it on
 * close, and builds the window title from getProjectName.
 */
package com.braderen.oligoproject.general.manager;

import java.io.File;

/**
 * What a project records about itself: the application mode it was
 * made in, and the project file it was opened from (null while no project is open).
 */
public class ProjectInfo {

    /** Format of the projects this version writes; older ones are upgraded when opened. */
    public static final int CURRENT_FORMAT = 200;

    /**
     * This is the mode before any project opens; opening a project replaces it with the sequence
     * module's mode.
     */
    private int itsMode = 2;
    private File itsProjectFile;

    public void setMode(int mode) {
        itsMode = mode;
    }

    public int getMode() {
        return itsMode;
    }

    public void setProjectFile(File projectFile) {
        itsProjectFile = projectFile;
    }

    public File getProjectFile() {
        return itsProjectFile;
    }

    /** The file name without the extension, or "" while no project is open. */
    public String getProjectName() {
        if (itsProjectFile == null) {
            return "";
        }
        String name = itsProjectFile.getName();
        // lastIndexOf makes "a.b.ext" give "a.b", and dot > 0 keeps a name such as ".ext" whole.
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
