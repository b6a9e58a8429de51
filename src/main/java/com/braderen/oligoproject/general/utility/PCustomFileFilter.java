/*
 * Chooser filter that matches extensions regardless of case and always accepts folders so the user
 * can browse.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter for directories and files with one of the given extensions. */
public class PCustomFileFilter extends FileFilter {

    private String[] itsExtensions;
    private String itsDescription;

    public PCustomFileFilter(String aExtension, String aDescription) {
        this(new String[] {aExtension}, aDescription);
    }

    public PCustomFileFilter(String[] aExtensions, String aDescription) {
        itsExtensions = aExtensions;
        itsDescription = aDescription;
    }

    public boolean accept(File aFile) {
        if (aFile.isDirectory()) {
            return true;
        }
        // Name and extensions are both lower-cased and a dot is put before the extension, so
        // "FASTA" matches "seq.fasta" but not "seqfasta"; extensions are given without the dot.
        String name = aFile.getName().toLowerCase();
        for (int i = 0; i < itsExtensions.length; i++) {
            if (name.endsWith("." + itsExtensions[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return itsDescription;
    }
}
