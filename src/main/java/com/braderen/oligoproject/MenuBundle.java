package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Menu, button, tab, column and label texts, keyed by constant name. Several values are also
 * action commands or tab and column identifiers that callers compare, so ANALYZE, MUX_EVAL_RESULT,
 * EVAL_*_PARAMETER, EVAL_MUX_SET, EVAL_RESET_DLG_BTN, DIALOG_BUTTON_* and INSTANT_HELP stay distinct.
 */
public class MenuBundle extends ListResourceBundle {

  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.oligoproject.MenuBundle");

  public static String getValue(String inKey) {
    return (itsResourceBundle.getString(inKey));
  }

  static final Object[][] itsGenralContents = {
    // main menus
    {"FILE_MENU", "File"},
    {"EDIT_MENU", "Edit"},
    {"VIEW_MENU", "View"},
    {"ANALYZE_MENU", "Analyze"},
    {"TOOL_MENU", "Tools"},
    {"ONLINE_MENU", "Online"},
    {"HELP_MENU", "Help"},
    {"SNP_MENU", "SNP"},
    // menu items
    {"NEW_MENU", "New"},
    {"OPEN_MENU", "Open"},
    {"FILE_LOADSEQUENCES_MENU", "Load Sequences"},
    {"EDIT_DELETE", "Delete"},
    {"EDIT_SELECTALL", "Select All"},
    {"EDIT_COPY_SENSE_PRIMER", "Sense Primer"},
    {"EDIT_COPY_ANTISENSE_PRIMER", "Anti-sense Primer"},
    {"FIND_MENU_ITEM", "Find..."},
    {"VIEW_BLASTRESULT", "BLAST Details"},
    {"PRIMER_SEARCH", "Primer Search..."},
    {"RELAUNCH_PRIMER_SEARCH", "Relaunch Primer Search"},
    {"MANUAL_PRIMER_SEARCH", "Evaluate Primers..."},
    {"OPTION_ASPE_SEARCH_MENUITEM", "ASPE Primer Search..."},
    {"RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM", "Relaunch ASPE Primer Search"},
    {"OPTION_ASPE_EVAL_MENUITEM", "Evaluate ASPE Primers..."},
    {"ALLPRIMERS_BTN", "All Primers..."},
    {"DBSNP_TOOLTIP", "Load SNPs From dbSNP"},
    // file chooser
    {"NEW_PROJECT_TITLE", "New Project"},
    {"NEW_PRJ_FILE_CH_LBL", "Create"},
    {"FILE_CH_TOOLTIP", "Create the new project"},
    {"OPEN_PROJECT_TITLE", "Open Project"},
    {"OPEN_FILE_TITLE", "Open File"},
    {"FILE_LOADSEQUENCE", "Open Sequence(s) From File"},
    {"HTML_FILES", "HTML Files (*.htm, *.html)"},
    {"GB_FILES", "GenBank Files (*.gb)"},
    {"TXT_FILES", "Text Files (*.txt)"},
    // dialog buttons (also action commands)
    {"DIALOG_BUTTON_OK", "OK"},
    {"DIALOG_BUTTON_CANCEL", "Cancel"},
    {"DIALOG_BUTTON_HELP", "Help"},
    {"DIALOG_BUTTON_DEFAULT", "Default"},
    {"DIALOG_BUTTON_ADD_MUTATION", "Add"},
    {"INSTANT_HELP", "Instant Help"},
    {"CLEARALL_BTN", "Clear All"},
    {"EXPORT_DLG_BTN", "Export"},
    // tabs and column headers of the sequence tables
    {"MULTIPLEXED_TAB", "Multiplexed Sets"},
    {"ACCESSION_LBL", "Accession Number"},
    {"DEFINITION_LBL", "Definition"},
    {"SEQ_LEN_TBL_COL", "Length"},
    {"SEQUENCE_INDEX_HEADER", "No."},
    {"SEQUENCE_INDEX_TOOLTIP", "Sequence Index"},
    {"PRIMER_SEARCH_TOOLTIP", "Primer Search Status"},
    {"PROBE_SEARCH_TOOLTIP", "Probe Search Status"},
    // oligo property columns and their units
    {"RATING", "Rating"},
    {"BASES", "Bases"},
    {"POSITION", "Position"},
    {"LENGTH", "Length"},
    {"TM", "Tm"},
    {"GCPERCENTAGE", "GC%"},
    {"HAIRPINDG", "Hairpin DG"},
    {"DIMERDG", "Dimer DG"},
    {"CROSSDIMERDG", "Cross Dimer DG"},
    {"RUNLENGTH", "Run/Repeat"},
    {"GCCLAMP", "GC Clamp"},
    {"TAOPT", "Ta Opt"},
    {"RELATIVE", "Relative Position"},
    {"BP_LBL", "bp"},
    {"C_DEGREE_LBL", "\u00b0C"},
    {"KCAL_LBL", "kcal/mol"},
    {"KCAL_LBL1", "kcal/mol"},
    {"STATUS_LBL", "Status:"},
    {"SERIAL_NUM_COLUMN", "S.No."},
    {"MUX_PRIMER", "Primer"},
    {"PRIMER__PAIR_BORDER_TITLE", "Primer Pair"},
    // evaluate and multiplex dialogs
    {"ACCESSIONNUMBER_LABEL", "Accession Number:"},
    {"ANALYZE", "Analyze"},
    {"MUX_EVAL_RESULT", "Multiplex"},
    {"EVAL_PROBE_PARAMETER", "Probe Parameters..."},
    {"EVAL_ASPE_PARAMETER", "ASPE Parameters..."},
    {"EVAL_MUX_SET", "Save Set"},
    {"EVAL_RESET_DLG_BTN", "Reset"},
    {"EVAL_ANALYSIS_TAB_TITLE", "Analysis"},
    {"EVAL_MUX_TAB_TITLE", "Multiplexing"},
    {"EVAL_HELP_STRING", "Click to enter oligo bases"},
    {"ANALYSIS_STATUS", "Analysis Status"},
    {"MUX_EVAL_STATUS", "Multiplex Status"},
    {"DESIGN_WHEN_EVAL_FAILED", "Design new oligos when evaluation fails"},
    {"SELECT_FOR_ANALYSIS", "Select all for analysis"},
    {"OVERLAPPING_CHECK", "Overlapping check"},
    {"MULTIPLEX_SET_NAME_LBL", "Set Name:"},
    {"MULTIPLEX_PRIMER_TITLE", "Multiplex Primers"},
    {"SENSE_PRIMER", "Sense Primer"},
    {"ANTISENSE_PRIMER", "Anti-sense Primer"},
    {"TOOLTIP_SENSE_PRIMER", "Sense Primer"},
    {"TOOLTIP_ANTISENSE_PRIMER", "Anti-sense Primer"},
    {"CAPTURE_PROBE", "Capture Probe"},
    {"CAPTURE_PROBE_WILD", "Wild Capture Probe"},
    {"ASPE_WILD", "Wild ASPE Primer"},
    {"SNP_INFORMATION", "SNP Information"},
    // mutation dialog
    {"ADDMUTANT_DLG_TITLE", "Specify Mutations"},
    {"DELETE_MUTATION_TITLE", "Delete Mutations"},
    {"ADD_MUT_SITE", "Add Mutation Site"},
    {"ACC_NO", "Accession Number:"},
    {"MUT_TYPE_LBL", "Variation Type:"},
    {"SUB_TYPE_LBL", "Subtype:"},
    {"POS_LBL", "Position:"},
    {"TO_LBL", "to"},
    {"WILD_BASE_LBL", "Wild Bases:"},
    {"MUT_BASE_LBL", "Mutant Bases:"},
    {"MUTANT_BASE_COLUMN", "Mutant Bases"},
    {"MUTANT_POS_COLUMN", "Position"},
    {"SNP_MUT", "SNP"},
    {"MNP_MUT", "MNP"},
    {"DIP_MUT", "DIP"},
    {"MIX_MUT", "Mixed"},
    // xTAG dialog
    {"AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL", "Automatic xTAG selection"},
    {"MANUAL_TAG_SELECTION_BTN_LABEL", "Manual xTAG selection"},
    {"RESET_ALL_TAG_RADIO_BTN_LABEL", "Reset All"},
    {"SET_PARAMETERS_BTN_LABEL", "Parameters..."},
    {"SEC_STRUCT_LAUNCH_CHK_BOX_LABEL", "Launch secondary structure view"},
    {"ERROR_MSG_REPEAT_BTN_LABEL", "Do not show this message again"},
    {"DEFAULT_PARAM_DLG_LABEL", "xTAG Parameters"},
    {"MAX_HAIRPIN_LBL", "Maximum 3' end hairpin DG:"},
    {"SELF_DIMER_LBL", "Maximum 3' end self dimer DG:"},
    {"PROGRESS_BAR_DLG_LABEL", "Selecting xTAGs..."},
    {"TAG_SEQ_COL_NAME_LABEL", "xTAG Sequence"},
    {"TAG_COL_NAME_CAPTUREPROBE_LABEL", "Capture Probe"},
    {"TAG_COL_NAME_ASPE_LABEL", "ASPE Primer"},
    {"SNP_COL_NAME_LABEL", "SNP"},
    {"BEAD_COL_NAME_LABEL", "Bead"},
    {"STATUS_COL_NAME_LABEL", "Status"},
    // errors of the multiplexed set panel
    {"CANNOT_COPY", "Unable to copy the probe sequence."},
    {"CANNOT_COPY_ASPE", "Unable to copy the ASPE primer sequence."},
    {"CANNOT_PRIMER", "Unable to copy the primer sequence."},
    {"CANNOT_SNPORMUTATION", "Unable to copy the bases with their SNP or mutation details."},
    {"CANNOT_COPY_TABLE_DATA", "Unable to copy the table data."},
    {"CANNOT_EXPORT_FILE_DATA", "Unable to export the table data to the file."},
    {"CANNOT_SHOW_CHANGE_COMP", "Unable to show the popup menu."}
  };

  public Object[][] getContents() {
    return itsGenralContents;
  }
}
