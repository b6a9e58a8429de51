/*
 * Maps constant names to folder, file and help-page names through a ListResourceBundle. The static
 * getValue is the lookup callers use, and the table in getContents supplies the values.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Help page, data file and folder names, keyed by constant name. Values the callers complete
 * with ".htm" are page names without the suffix; *_TYPE_HELP_INDEX, PRIMER_ADV_HELP_INDEX,
 * PRIMER_ALTERNATE_HELP_INDEX_INTR and FLEX_TAG_ADV_VALUE_HELP_INDEX are anchors inside a page.
 */
public class FileBundle extends ListResourceBundle {

  /**
   * Loaded once when the class initializes; getBundle with the default locale would prefer a
   * locale-specific bundle of the same base name over this table, and falls back to it for keys
   * that bundle lacks.
   */
  static private ResourceBundle itsResourceBundle =
      ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

  public static String getValue(String inKey) {
    // Throws MissingResourceException for an unknown key; every value here is a String, so the
    // cast inside getString holds.
    return (itsResourceBundle.getString(inKey));
  }

  /**
   * ListResourceBundle rejects null keys or values when it builds its lookup, so every row needs
   * both; keys are matched exactly, including case.
   */
  static final Object[][] itsGenralContents = {
    // folders under user.dir
    {"DATA_FILES_FOLDER", "Data"},
    {"OUT_FILES_FOLDER", "Output"},
    {"VIEWER_FLDR", "Viewer"},
    // files
    {"BLAST_VIEWER_FILE", "BlastViewer.xsl"},
    {"DEFAULT_OUTPUT_FILE", "Result.csv"},
    {"OUTPUT_EXTENSION", "csv"},
    {"OUTPUT_FILE", "BlastResult.htm"},
    {"INTERNET_SETT_FILE", "InternetSettings.dat"},
    {"PRIMER_EXPORT_PARAM", "PrimerExportParam.dat"},
    {"PROBE_EXPORT_PARAM", "ProbeExportParam.dat"},
    {"MUX_EXPORT_PARAM", "MuxExportParam.dat"},
    // help pages
    {"ADD_MUTANT_HELP_INDEX", "AddMutation"},
    {"MUTANT_TYPE_HELP_INDEX", "MutationType"},
    {"SNP_MUTANT_TYPE_HELP_INDEX", "SNP"},
    {"MNP_MUTANT_TYPE_HELP_INDEX", "MNP"},
    {"DIP_MUTANT_TYPE_HELP_INDEX", "DIP"},
    {"MIXED_MUTANT_TYPE_HELP_INDEX", "Mixed"},
    {"ALL_STRUCT_HELP_INDEX", "SecondaryStructure"},
    {"CP_EXPORT_HELP_INDEX", "ExportCaptureProbe"},
    {"CP_HELP_FILE", "EvaluateCaptureProbe"},
    {"EVAL_PRIMER_HELP_FILE", "EvaluatePrimer"},
    {"FLEX_TAG_HELP_FILE", "AddTag"},
    {"FLEX_TAG_ADV_VALUE_HELP_INDEX", "TagParameters"},
    {"MULTIPLEX_HELP_FILE", "Multiplex.htm"},
    {"PRIMER_HELP_INDEX", "PrimerSearch"},
    {"PRIMER_ADV_HELP_INDEX", "AdvancedParameters"},
    {"PRIMER_ALTERNATE_HELP_INDEX", "AllPrimers"},
    {"PRIMER_ALTERNATE_HELP_INDEX_INTR", "Interpretation"},
    {"PRIMER_EXPORT_HELP_INDEX", "ExportPrimer"},
    {"SEARCH_SEQ_HELP_INDEX", "FindSequence"},
    {"SELECT_ANALYSED_OLIGO_HELP_LINK", "SelectAnalyzedOligo"},
    // ASPE primers
    {"ASPE_HELP_FILE", "ASPESearch"},
    {"EVAL_ASPE_HELP_FILE", "EvaluateASPE"},
    // multiplexed sets
    {"MUX_EXPORT_HELP_INDEX", "Multiplex"}
  };

  public Object[][] getContents() {
    // ListResourceBundle reads this array once, on the first lookup, so later changes to its rows
    // are not seen.
    return itsGenralContents;
  }
}
