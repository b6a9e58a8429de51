package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.gui.TopFrame;

/**
 * Creates, opens, saves and closes projects.
 */
public class ProjectManager {

    public ProjectManager(TopFrame topFrame, String defaultDir, boolean isToOpen) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void saveAsProject() {
        throw new UnsupportedOperationException("not yet written");
    }

    public ProjectInfo getProjectInfo() {
        throw new UnsupportedOperationException("not yet written");
    }
}
