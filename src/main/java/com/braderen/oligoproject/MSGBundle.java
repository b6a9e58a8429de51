/*
 * Holds the user-facing texts of the oligo design program, grouped by dialog or task, and hands
 * them out by key through the static getValue. Keys are fixed constant names, and many values are
 * only pieces of a message. A caller joins these pieces with names, counts, accession numbers or
 * other entries, so each piece's leading and trailing spaces, colons and line breaks are part of
 * how it is used. Rewording a value does not affect lookup, but moving a space or a line break
 * changes every message built from it.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Message, tooltip and status-bar texts, keyed by constant name. Fragments that callers join
 * with other text carry the spaces and line breaks the join needs. Tooltips are compared with
 * each other to pick the status-bar text, so each TOOLTIP_ value stays distinct.
 */
public class MSGBundle extends ListResourceBundle {

  /**
   * Built in the static initializer from this class's fully qualified name, so the bundle resolves
   * to this table unless a locale-specific MSGBundle exists for the default locale. In that case
   * its keys win and the rest fall back here. Because getValue is static and reads this field, the
   * first call to getValue triggers the load. ResourceBundle caches the loaded bundle, and an
   * exception thrown while loading would surface as ExceptionInInitializerError on first use of
   * the class.
   */
  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.oligoproject.MSGBundle");

  /**
   * Returns the text for a key as stored, with no formatting or argument substitution, so callers
   * add numbers, names and lists by joining strings. An unknown key throws
   * MissingResourceException, and a key matches only with exact spelling and case.
   */
  public static String getValue(String inKey) {
    return (itsResourceBundle.getString(inKey));
  }

  /**
   * The pieces fit together through their own punctuation. NO_OLIGO_ENTERED_ERROR_MSG_1 ends with
   * a space and _2 starts with one, leaving room for an oligo name between them, and _4 and _3 do
   * the same. EVAL_INPUT_ERR_MSG_3 begins with a period and a line break, so it fits after the
   * LOWER and UPPER texts, which have no closing period. NO_SNP_INFO1, SEQ_FILE_ERRORS and
   * NO_CONNECTION end in a line break, so what is appended starts on a new line. Limits such as 10
   * and 99 bases are plain text here and follow no setting.
   */
  static final Object[][] itsGenralContents = {
    {"DEMO_MESSAGE", "This feature is not available in the demo version. Activate the program to use it."},
    {"READY", "Ready"},
    {"MODE_TOOLTIP", "Selects the design mode"},
    // toolbar tooltips
    {"TOOLTIP_FILE_NEWPROJECT", "New Project"},
    {"TOOLTIP_FILE_OPENPROJECT", "Open Project"},
    {"TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK", "Open Sequences From File"},
    {"TOOLTIP_FILE_LOADSEQUENCE_GENBANK", "Load Sequences From GenBank"},
    {"TOOLTIP_ADD_TEXT_SEQ", "Add Sequence as Text"},
    {"TOOLTIP_EDIT_DELETE", "Delete Sequences"},
    {"TOOLTIP_EDIT_DELETE_SEQ_BASE", "Delete Base Positions"},
    {"TOOLTIP_EDIT_DELETE_SEQ_PROBE", "Delete Probe Positions"},
    {"TOOLTIP_EDIT_DELETE_SET", "Delete Multiplexed Sets"},
    {"TOOLTIP_FIND", "Find Sequence"},
    {"TOOLTIP_FIND_BASEPOSITION", "Find Base Position"},
    {"TOOLTIP_FIND_PROBEPOSITION", "Find Probe Position"},
    {"TOOLTIP_PRIMER_SEARCH", "Primer Search"},
    {"TOOLTIP_ASPE", "ASPE Primer Search"},
    {"TOOLTIP_ADD_PRIMER", "Evaluate Primers"},
    {"TOOLTIP_ADD_ASPE", "Evaluate ASPE Primers"},
    {"TOOLTIP_ADD_PROBE", "Evaluate Capture Probes"},
    {"TOOLTIP_ADD_TAG", "Add xTAG"},
    {"TOOLTIP_BLAST_SEARCH", "BLAST Search"},
    {"TOOLTIP_DELETE_MUTATION", "Delete Mutations"},
    {"TOOLTIP_BASES_PER_BLOCK", "Bases Per Block"},
    {"TOOLTIP_SEQUENCE_STRAND", "Sequence Strands"},
    // status-bar texts
    {"STATUSBAR_ADD_SNP", "Adds mutations to the selected sequence"},
    {"STATUSBAR_DELETE_MUTATION", "Deletes mutations from the selected sequences"},
    {"STATUSBAR_FIND_SEQ", "Finds a sequence in the project"},
    {"STATUSBAR_FIND_SEQ_BASE", "Finds a base position"},
    {"STATUSBAR_FIND_SEQ_PROBE", "Finds a probe position"},
    {"STATUSBAR_DELETE_SEQ_BASES", "Deletes the selected base positions"},
    {"STATUSBAR_DELETE_SEQ_PROBES", "Deletes the selected probe positions"},
    {"STATUSBAR_DELETE_SET", "Deletes the selected multiplexed sets"},
    {"STATUSBAR_MUX_EXPORT", "Exports the selected multiplexed sets"},
    {"STATUSBAR_ASPE_SEARCH", "Searches ASPE primers for the selected sequences"},
    {"STATUSBAR_ASPE_SEARCH_SET", "Searches ASPE primers for the selected multiplexed set"},
    {"STATUSBAR_ADD_PRIMER", "Evaluates primers entered for the selected sequences"},
    {"STATUSBAR_ADD_ASPE", "Evaluates ASPE primers entered for the selected sequences"},
    {"STATUSBAR_ADD_PROBE", "Evaluates capture probes entered for the selected sequences"},
    {"STATUSBAR_BASES_PER_BLOCK", "Sets the number of bases shown per block"},
    {"STATUSBAR_SEQUENCE_STRAND", "Shows one or both strands of the sequence"},
    {"STATUSBAR_PRIMER_SEARCH", "Searching for primers..."},
    {"MULTIPLEX_TITLE", "Multiplexing primers..."},
    {"ADD_BEAD_FLEX_TO_PROBE", "Adding xTAGs to the selected oligos..."},
    // BLAST
    {"BLAST_RESULT", "Waiting for BLAST to complete..."},
    {"BLAST_LOAD_TITLE", "Executing BLAST Search..."},
    {"PROJECT_BLAST_LOAD_TITLE", "Executing Project BLAST Search..."},
    // search preconditions; lists of accession numbers follow
    {"NO_SNP_INFO1", "The following sequences have no SNP information and are left out:\n"},
    {"OTHER_MUTATION_MSG", "The following sequences hold mutations other than SNPs and are left out:"},
    {"ASPE_REMUX_OTHER_MUTATION_ERROR_MSG", "ASPE primers are designed for SNPs only. The following sequences hold other mutations and are left out:\n"},
    {"MULTIPLE_MUTANTS_SNP_MSG", "The following sequences have more than one selected mutation:"},
    {"NO_SNP_INFO", "At least two sequences with a selected SNP are needed for multiplexing."},
    {"NO_SNP_INFO_FOR_MUX", "Select at least two sequences for multiplexing."},
    {"NO_PRIMER_MUX", "No primers were found for the following sequences:"},
    {"INVALID_COMBINATION_MUX", "The selected sequences cannot be multiplexed together. Select sequences searched with the same assay type."},
    {"INVALID_TILING_COMBINATION_MUX", "Tiling primers cannot be multiplexed with the selected sequences."},
    {"DELETE_OLD_SET_MSG", "The existing multiplexed set will be replaced. Do you want to continue?"},
    {"INVALID_PRIMER_SET_MSG", "The selected multiplexed set is not a primer set."},
    {"INVALID_SET_TYPE_TITLE", "Invalid Set Type"},
    // caller wraps it as " 'Primer ... '" or " 'Probe ... '"
    {"NOT_SEARCHED", "not searched"},
    {"ALLPRIMER_DLG_TITLE", "All Primers"},
    // evaluate dialogs
    {"EVAL_PROBE_DLG_TITLE", "Evaluate Capture Probes"},
    {"EVAL_ASPE_DLG_TITLE", "Evaluate ASPE Primers"},
    {"NO_OLIGO_ENTERED_ERROR_MSG_1", "Please enter at least one "},
    {"NO_OLIGO_ENTERED_ERROR_MSG_2", " to evaluate."},
    {"NO_OLIGO_ENTERED_ERROR_MSG_4", "No new oligo to evaluate. The entered "},
    {"NO_OLIGO_ENTERED_ERROR_MSG_3", " already analyzed."},
    {"EVAL_INPUT_ERR_MSG_LOWER", "length is below the minimum length in the parameters"},
    {"EVAL_INPUT_ERR_MSG_UPPER", "length is above the maximum length in the parameters"},
    {"EVAL_INPUT_ERR_MSG_3", ".\nDo you want to change the length limits to include it?"},
    {"EVAL_INPUT_ERR_MSG_UR_AND_LR", "Oligo lengths must lie between 10 and 99 bases."},
    {"EVAL_SET_NO_OF_SEQ_ERR_MSG", "Select at least two entries to create a multiplexed set."},
    // caller puts "All " or "Few " in front
    {"SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE", "sequences are not selected for analysis.\nDo you want to design new oligos for them?"},
    {"RESET_WARNING_MSG", "All analysis results will be cleared. Do you want to continue?"},
    {"INVALID_SET_NAME_MSG", "Please enter a valid set name."},
    {"INVALID_SET_NAME_TITLE", "Invalid Set Name"},
    // caller puts the quoted set name in front
    {"SET_ALREADY_EXSIST_MSG", " already exists. Please enter another set name."},
    // callers append the number and " bases."
    {"OUT_OF_RANGE_DIFF_ASPE", "The difference between the maximum and minimum ASPE primer length must not exceed "},
    {"ASPE_NON_HOMOLOGOUS", "ASPE primers cannot be designed for non-homologous mutations."},
    // mutation dialog
    {"VALID_BASE_POS", "Please enter a valid base position."},
    {"INVALIDNUMBER", "Invalid Number"},
    {"INVALIDCHARACTER", "Invalid Bases"},
    {"EXISTINGCHARACTER", "Duplicate Bases"},
    {"INVALID_FORMATE_FOR_MUTATION", "Invalid Format"},
    {"INVALID_BASE_POSITION", "Invalid Base Position"},
    {"OUT_OF_RANGE_TITLE", "Out of Range"},
    {"EMPTY_FIELD_CHARACTER", "Please enter the mutant bases."},
    {"EMPTY_FIELD_NUMBER", "Please enter the position."},
    // shown as "<type> position must lie between 1 and <length>."
    {"MUTATION_POSITION_EXCEEDS_SEQ_LIMIT", "position must lie between 1 and"},
    {"INVALID_MUTATION_RANGE", "The end position must be greater than the start position."},
    {"INVALID_MUTATION_LENGTH", "The mutant bases do not fit the length of the position range."},
    {"MUTATION_RANGE_DIFF_GREATER_THEN_ZERO", "The difference between the end and start positions must be greater than zero."},
    {"DUPLICACY_IN_WILD_MUTANT", "The mutant bases must differ from the wild bases."},
    {"DELETE_MUTATIONS_WITH_MUX_RESULT_1", "The following mutations are used in multiplexed sets and cannot be deleted:"},
    {"DELETE_MUTATIONS_WITH_MUX_RESULT_2", "Delete those multiplexed sets first."},
    {"DELETE_MUTATIONS_WITH_ASSAY_RESULT_1", "The following mutations are used in search results:"},
    {"DELETE_MUTATIONS_WITH_ASSAY_RESULT_2", "Deleting them also deletes those results."},
    {"DELETE_MUTATIONS_WITH_ASSAY_RESULT_3", "Do you want to delete them?"},
    // export dialog titles
    {"EXPORT_PRIMER_TITLE", "Export Primer Results"},
    {"EXPORT_PROBE_TITLE", "Export Probe Results"},
    // xTAG dialog
    {"ADD_FLEX_TAG_DLG_TITLE", "Add xTAG"},
    {"EMPTY_DATA_FOR_TAG_MSG", "No oligo results are available for adding xTAGs."},
    {"TAG_ADDITON_FOR_PIRME_NOT_AVILABLE", "xTAGs cannot be added to primers."},
    {"TAG_NOT_FOUND_FOR_DELETION", "No xTAG found to delete."},
    {"TAG_ALREADY_SELECTED_MSG", "This xTAG is already selected for another oligo."},
    {"DO_YOU_STILL_ADD_IT", "Do you still want to add it?"},
    {"CONTINUE_QUESTION", "Do you want to continue?"},
    {"OLIGO_EXCEEDS_TAGS_LIMIT_MSG", "The number of oligos exceeds the number of available xTAGs."},
    // caller appends ".<br>"
    {"TAG_RESULTS_LOST_MSG", "The current xTAG results will be lost"},
    {"REANALYSE_FOR_RESULT_MSG", "The xTAGs will be selected again with the new parameters and the current xTAG results cleared."},
    {"REANALYSE_FOR_RESULT_MSG_MANUAL", "The new parameters clear the current xTAG selection; the xTAGs must be selected again."},
    {"INCREASE_SEC_STRUCT_RANGE", "No xTAG fits the secondary structure limits. Do you want to widen the limits?"},
    {"INVALID_TAG_ADDITION_FOR_SET", "Every oligo of a multiplexed set needs an xTAG before the xTAGs can be added."},
    {"OK_WITHOUT_TAG_ADDITION_MSG", "No xTAG was added."},
    {"INVALID_TAG_DATA1", "xTAGs could not be added for the following sequences:"},
    {"INVALID_WILD_MUTANT_TAG_ADDITION", "The same xTAG cannot be added to the wild and mutant oligos of:"},
    // primer search
    {"PRIMER_PARAM_RANGE_MSG", "Each minimum must lie in its field's range and not above its maximum."},
    {"NO_PRIMER_CANDIDATE_MSG", "No primer within the length, Tm and GC limits."},
    {"NO_PRIMER_PAIR_MSG", "No primer pair within the product size and Tm difference limits."},
    {"NO_FLANKING_ROOM_MSG", "The mutation leaves no room for primers on one side."},
    {"EVAL_PRIMER_BASES_MSG", "A primer may hold only A, C, G and T, 10 to 99 bases: "},
    {"EVAL_NOTHING_ANALYSED_MSG", "Please enter a sense and an antisense primer and press Analyze."},
    // ASPE primer analysis
    {"ASPE_NO_SNP_ERR_MSG", "No SNP is selected for this sequence."},
    {"ASPE_NO_PRIMER_ERR_MSG", "No ASPE primer of the given lengths ends on the SNP."},
    {"ASPE_NOT_ON_SNP_ERR_MSG", "The 3' end of the ASPE primer does not sit on the SNP."},
    {"ASPE_NO_STRAND_MSG", "Choose sense or anti-sense ASPE primers, or both."},
    {"ASPE_LENGTH_RANGE_MSG", "The minimum length must not exceed the maximum length."},
    // search progress dialog; the oligo name and the count follow
    {"SEARCH_PRG_SEARCHING", "Searching "},
    {"SEARCH_PRG_DONE", " - sequences done: "},
    {"SEARCH_PRG_MULTIPLEXING", "Multiplexing "},
    // sequences: adding, loading, finding and deleting
    {"EMPTY_ACC_NO", "Please enter an accession number."},
    // caller appends the accession number
    {"NO_BASES", "There are no bases in the sequence "},
    {"NOT_GENBANK", "Not a GenBank record: no accession number or no ORIGIN."},
    // caller appends one line per file
    {"SEQ_FILE_ERRORS", "These files could not be read:\n"},
    {"SEQ_NOT_FOUND", "No sequence matches the text."},
    {"DELETE_SEQ_CONFIRM", "Delete the selected sequences with all their results?"},
    // sequences from GenBank and dbSNP, internet settings; callers append the detail
    {"NO_CONNECTION", "The internet could not be reached. Please check the internet settings.\n"},
    {"CONNECTION_OK", "The internet can be reached with these settings."},
    {"NOT_KNOWN_TO_SERVICE", "not known to the service."},
    {"NOT_SNP_REPORT", "the dbSNP report could not be read."},
    {"SEQ_LOAD_TITLE", "Loading Sequences..."},
    {"RETRY_QUERIES", "Ask for these again?"},
    {"NO_PROJECT", "Please open or create a project first."},
    // multiplexed sets
    {"DELETE_SET_MSG", "Delete the selected multiplexed sets and their results?"},
    // BLAST searches; callers append the detail
    {"BLAST_NOTHING_TO_SEARCH", "there is no oligo to BLAST."},
    {"BLAST_REFUSED", "the BLAST service refused the search: "},
    {"BLAST_FAILED", "the BLAST search did not finish: "},
    {"INVALID_EXPECT_VALUE", "Please enter an E-value above 0."},
    {"XML_EXPORT_NO_FOLDER", "Please choose an existing folder."},
    {"XML_EXPORT_FAILED", "No BLAST result in XML was written for "},
    // xTAG limits; the caller appends the range
    {"TAG_LIMIT_RANGE_MSG", "Each limit must lie in the range"}
  };

  /**
   * Returns the same static array on every call rather than a copy; ListResourceBundle reads it
   * once, on the first lookup, into its own map, so edits to the array after that are not seen. A
   * repeated key in the table would leave only one of its values reachable, so each key appears
   * once.
   */
  public Object[][] getContents() {
    return itsGenralContents;
  }
}
