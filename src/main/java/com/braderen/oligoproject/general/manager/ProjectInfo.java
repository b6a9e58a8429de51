package com.braderen.oligoproject.general.manager;

/**
 * What a project records about itself, such as the application mode it was made in.
 */
public class ProjectInfo {

    private int itsMode;

    public void setMode(int mode) {
        itsMode = mode;
    }
}
