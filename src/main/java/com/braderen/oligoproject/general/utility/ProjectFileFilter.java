/*
 * Chooser filter that accepts folders and names ending in the given extension; its description is
 * built from the application name.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter for directories and the application's project files. */
public class ProjectFileFilter extends FileFilter {

    private String itsAppName;
    private String itsExtension;

    public ProjectFileFilter(String aAppName, String aExtension) {
        itsAppName = aAppName;
        itsExtension = aExtension;
    }

    public boolean accept(File aFile) {
        // Unlike PCustomFileFilter, the match is case-sensitive and uses the extension exactly as
        // given.
        return aFile.isDirectory() || aFile.getName().endsWith(itsExtension);
    }

    public String getDescription() {
        return itsAppName + " project files (" + itsExtension + ")";
    }
}
