package com.braderen.pp.multiplexing.gui;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser helpers of the multiplex panels.
 */
public class GUIUtilities {

    /**
     * Filter accepting directories and files with one of the given extensions.
     */
    public static FileFilter getTextFileFilter(String[] extensions) {
        throw new UnsupportedOperationException("not yet written");
    }
}
