/*
 * Supplies the labels of the multiplexing screens as a ListResourceBundle, loaded once by class
 * name when the class is initialized. getValue returns the text for a key, and getContents returns
 * the whole table. Callers both display these texts and, for row labels, search them for words, so
 * changing a text can change how a row is classified as well as what is shown.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Menu, button, column and row labels of the multiplexing screens, keyed by constant name.
 * Row labels are matched by the callers: probe rows contain "Probe", primer rows "Primer",
 * anti-sense rows "Anti-sense", and wild/mutant rows "Wild"/"Mutant"; keep those words.
 */
public class PPMenuBundle extends ListResourceBundle {

  /**
   * getBundle finds this class by its fully qualified name, so the string must follow the package
   * and class name if either is renamed.
   */
  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.pp.PPMenuBundle");

  public static String getValue(String inKey) {
    // Throws MissingResourceException for a key not in the table, so a misspelled key fails at the
    // call instead of showing a blank label.
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    // menus and buttons
    {"ALT_MUX_SET_BTN_LBL", "Alternate Sets..."},
    {"ALT_PRIMER_BTN_LBL", "All Primers..."},
    {"ALT_PROBE_BTN_LBL", "All Probes..."},
    {"ALT_RESULT_MENU", "Alternate Results..."},
    {"ALT_SET_LBL", "Alternate Sets..."},
    {"APP_COL_MENUITEM_LBL", "Application Colors..."},
    {"APP_PREF_MENU_ITEM_TITLE", "Preferences..."},
    {"SET_DELETE", "Delete Multiplexed Set"},
    {"COPY_ALL", "Copy All"},
    {"COPY_ALL_BASES", "Copy All Bases"},
    {"COPY_SENSE_PRIMER", "Copy Sense Primer"},
    {"COPY_ANTI_SENSE_PRIMER", "Copy Anti-sense Primer"},
    {"POPUP_MENU_COPY_PROBE_SEQ", "Copy Probe Sequence"},
    {"DELETE_TAG_INFO", "Delete xTAG"},
    {"EXPORT_TO_FILE", "Export to File..."},
    {"EXPORT_TO_HTML_FILE", "Export to HTML File..."},
    {"ALLELE_SPECIFIC_PROBE_CHK", "Allele-specific probes"},
    // tabs, titles and labels
    {"MUX_RESULT_TAB_TITLE", "Multiplex Results"},
    {"SEQ_VIEW_TAB_TITLE", "Sequence View"},
    {"PROBE_TAB", "Probe Properties"},
    {"EXP_ASPE_TAB_NAME", "ASPE Primer"},
    {"EXP_CAPTURE_PROBE_BORDER_TITLE", "Capture Probe"},
    {"EXPORT_CP_DLG_TITLE", "Exporting Capture Probe Results..."},
    {"ASPE_SEC_STRUCT_DLG_TITLE", "ASPE Primer Secondary Structure"},
    {"PROBE_SEC_STRUCT_DLG_TITLE", "Probe Secondary Structure"},
    {"MULTIPLEXED_SET_NAME_LBL", "Multiplexed Set Name:"},
    {"PPLEX_MSG", "Multiplexed Set"},
    {"STATUS", "Status:"},
    // multiplexed set table columns
    {"SET_NAME_COL_NAME", "Set Name"},
    {"MUX_ASSAY_TYPE_COL_NAME", "Assay Type"},
    {"RATING_COLUMN", "Rating"},
    {"NO_OF_SEQ_COL_NAME", "No. of Sequences"},
    // search status column tooltips
    {"TOOLTIP_PRIMER_SEARCH_STATUS", "Primer Search Status"},
    {"TOOLTIP_CP_SEARCH_STATUS", "Capture Probe Search Status"},
    {"TOOLTIP_ASPE_SEARCH_STATUS", "ASPE Primer Search Status"},
    {"TOOLTIP_BLAST_SEARCH_STATUS", "BLAST Search Status"},
    // oligo names shown by the search progress
    {"SEARCH_PROG_OLIGO_NAME_PRIMER", "Primers"},
    {"SEARCH_PROG_OLIGO_NAME_CP", "Capture Probes"},
    {"SEARCH_PROG_OLIGO_NAME_ASEP", "ASPE Primers"},
    // probe kinds
    {"CAPTURE_PROBE_TYPE", "Capture Probe"},
    {"WILD", "Wild"},
    {"MUTANT", "Mutant"},
    {"ASPE", "ASPE"},
    // result table row labels
    {"SENSE_OLIGO_TYPE", "Sense Oligo"},
    {"ANTISENSE_OLIGO_TYPE", "Anti-sense Oligo"},
    {"SENSE_CAPTURE_PROBE_TYPE", "Sense Capture Probe"},
    {"ANTISENSE_CAPTURE_PROBE_TYPE", "Anti-sense Capture Probe"},
    {"SENSE_WILD_PROBE_TYPE", "Sense Wild Probe"},
    {"ANTISENSE_WILD_PROBE_TYPE", "Anti-sense Wild Probe"},
    {"SENSE_MUTANT_PROBE_TYPE", "Sense Mutant Probe"},
    {"ANTISENSE_MUTANT_PROBE_TYPE", "Anti-sense Mutant Probe"},
    {"SENSE_PRIMER_ROW", "Sense Primer"},
    {"ANTISENSE_PRIMER_ROW", "Anti-sense Primer"},
    {"PRODUCT_ROW", "Product"},
    {"SENSE_SIMPLE", "Sense ASPE"},
    {"ANTISENSE_SIMPLE", "Anti-sense ASPE"},
    {"SENSE_WILD", "Sense Wild ASPE"},
    {"ANTISENSE_WILD", "Anti-sense Wild ASPE"},
    {"SENSE_MUTANT", "Sense Mutant ASPE"},
    {"ANTISENSE_MUTANT", "Anti-sense Mutant ASPE"},
    // HTML export headers
    {"HTML_EXP_HEADER_TYPE", "Type"},
    {"HTML_EXP_HEADER_RATING", "Rating"},
    {"HTML_EXP_HEADER_SEQ", "Sequence"},
    {"HTML_EXP_HEADER_POS", "Position"},
    {"HTML_EXP_HEADER_LEN", "Length (bp)"},
    {"HTML_EXP_HEADER_TM", "Tm (\u00b0C)"},
    {"HTML_EXP_HEADER_GC", "GC%"},
    {"HTML_EXP_HEADER_SELF_DIMER", "Self Dimer DG (kcal/mol)"},
    {"HTML_EXP_HEADER_HAIRPIN", "Hairpin DG (kcal/mol)"},
    {"HTML_EXP_HEADER_RUN_REPEAT", "Run/Repeat (bp)"},
    {"HTML_EXP_HEADER_GC_CLAMP", "GC Clamp"},
    {"HTML_EXP_HEADER_TAOPT", "Ta Opt (\u00b0C)"},
    {"HTML_EXP_HEADER_CROSS_DIMER", "Cross Dimer DG (kcal/mol)"},
    // preferences dialog
    {"PREF_DLG_TITLE", "Preferences"},
    {"PREF_COLORS_LBL", "Row Colors"},
    {"PREF_ALT_ROW_1", "Alternate Row 1"},
    {"PREF_ALT_ROW_2", "Alternate Row 2"},
    {"PREF_OUTPUT_PATH_LBL", "Output Folder:"},
    {"PREF_FILE_DIALOG_CHK", "Use the system file dialog"},
    // alternate sets dialog
    {"ALT_SET_COL_SET", "Set"},
    {"ALT_SET_COL_PASSED", "Sequences Passed"},
    {"ALT_SET_COL_SHOWN", "Shown"}
  };

  public Object[][] getContents() {
    // Returns the array itself rather than a copy; the bundle builds its lookup from it.
    return itsGenralContents;
  }
}
