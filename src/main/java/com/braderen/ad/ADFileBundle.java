/*
 * Serves fixed names of help pages, page anchors, an image, a folder and a dialog title through a
 * list bundle that loads itself by class name. getValue reads through one shared bundle, loaded
 * when the class initializes, and that bundle's table is the single static array that getContents
 * returns for every instance.
 */
package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Help page, image and folder names of the array-design screens, keyed by constant name.
 * Values the callers complete with ".htm" are page names without the suffix; *_ADV_HELP* values
 * are anchors inside a page.
 */
public class ADFileBundle extends ListResourceBundle {

  /**
   * Because the bundle loads in the static initializer, a missing bundle fails class
   * initialization. getString throws MissingResourceException for any key that is not in the table
   * below.
   */
  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.ad.ADFileBundle");

  public static String getValue(String inKey) {
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    {"AD_HELPFILE", "Help.htm"},
    {"BLAST_ADV_HELP_INDEX", "AdvancedBLAST"},
    {"BLAST_CHOMOLOGY_HELP_INDEX", "CrossHomology"},
    {"BLAST_LOCAL_GENOME_HELP_FILE", "LocalGenomeBLAST.htm"},
    {"BLAST_LOCAL_HELP_FILE", "LocalBLAST.htm"},
    {"BLAST_Search_Parameters", "BLASTSearchParameters"},
    {"CROSS_HYBRID_HELP", "CrossHybridization"},
    {"DEFAULT_PROJ_DIR", "Projects"},
    {"LAUNCH_TOUR_IMAGE", "Tour.gif"},
    {"MULTIPLEX_HELP_INDEX", "Multiplex"},
    {"PRIMER_SEC_STRUCTURE_HELP_INDEX", "PrimerSecondaryStructure"},
    {"PROJECT_BLAST_ADV_HELP", "AdvancedProjectBLAST"},
    {"PROJECT_BLAST_HELP", "ProjectBLAST"},
    // read as the first title of the XML export dialog
    {"XML_BLAST_RESULT_TAG", "Export BLAST Results in XML"}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
