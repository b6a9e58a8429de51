/*
 * Supplies the application's message texts, such as dialog messages, tooltips and status-bar
 * strings, as a key/value table held in a ListResourceBundle. A static field resolves the bundle
 * once, during class initialisation, by asking ResourceBundle.getBundle for this class's own fully
 * qualified name. The two static accessors hand out that shared instance or one string from it.
 * ListResourceBundle builds its key map from getContents only on the first lookup, so the static
 * table only has to be assigned before a value is read, not before the bundle object exists.
 */
package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * getBundle finds and instantiates this class by the name given in the static field, through its
 * public no-argument constructor, so renaming or moving the class without changing that string
 * makes the lookup fail during class initialisation.
 */
public class ADMSGBundle extends ListResourceBundle {

  /**
   * Built once with the JVM's default locale during static initialisation, so later changes to the
   * default locale do not affect it. This field comes before the contents table, which works only
   * because ListResourceBundle reads getContents lazily rather than when getBundle creates the
   * instance.
   */
  static private java.util.ResourceBundle itsResourceBundle =
      java.util.ResourceBundle.getBundle(
      "com.braderen.ad.ADMSGBundle");

  /**
   * Returns the same shared bundle on every call, for callers that need the ResourceBundle API
   * itself, such as getKeys or getObject.
   */
  public static ResourceBundle getRBInstance(){
	return itsResourceBundle;
  }

  /**
   * Looks up one message by key; for example getValue("READY") returns "Ready". A key absent from
   * the table throws MissingResourceException and a null key throws NullPointerException, both
   * from getString, and nothing here catches them.
   */
  public static String getValue (String inKey){

    // getString casts the stored Object to String, which succeeds here because every value in the
    // table is a String, the numeric ones included.
    return (itsResourceBundle.getString(inKey));

  }

  /**
   * Each row is a {key, value} pair with a String key, and when ListResourceBundle builds its map
   * a repeated key keeps only the later row's value. Values come back exactly as stored, keeping
   * leading spaces and embedded \n line breaks. Numeric settings are kept as text too, so
   * getValue("MAX_MUX_SEQ") yields the String "10", which a caller must parse. Being static and
   * final, this one array serves every instance getBundle creates.
   */
  static final Object [][] itsGenralContents ={

    {"INVALID_HOST_TITLE","Invalid Server Name/IP Address"},
    {"VALID_HOSTADD","Please specify a valid server name or IP address."},
	{"TOOLTIP_PROBE_SEARCH","Capture Probe Search"},
  	{"TOOLTIP_PRIMER_EXPORT","Export Primer Results"},
  	{"TOOLTIP_CROSS_HOMOLOGY","View Cross Homology"},
	{"TOOLTIP_CROSS_HYBRIDIZATION","View Cross Hybridization"},
  	{"STATUSBAR_PRIMER_EXPORT","Exports primer results for the selected sequences"},
	{"TOOLTIP_PROBE_EXPORT","Export Probe Results"},
    {"STATUSBAR_PROBE_EXPORT","Exports capture probe results for the selected sequences"},
  	{"STATUSBAR__RESEQ_PROBE_EXPORT","Exports probe results for the selected sequences or base positions"},
	{"STATUSBAR_PROBE","Searches optimal capture probes for selected sequences"},
  	{"STATUSBAR_PROBE_SET","Searches for optimal capture probes for selected multiplexed set"},
	{"MIN_MUX_SEQ","2"},
	{"MAX_MUX_SEQ","10"},
	{"BLAST_RESULT","Waiting for BLAST to complete..."},
	{"BLAST_LOAD_TITLE","Executing BLAST Search..."},
	{"READY","Ready"},
	{"ALLPROBE_DLG_TITLE","All Probes"},
	{"STATUSBAR_PRIMER_SEARCH","Searching for primers..."},
	{"STATUSBAR_TILING_PRIMER_SEARCH_MSG","Searching for tiling primers..."},
	{"STATUSBAR_OVERLOOK_SNP","Selects/Unselects SNP information for selected sequences"},
	{"STATUSBAR_BLAST","Performs BLAST search for selected sequences"},
	{"STATUSBAR_ALL_BLAST","Performs project BLAST search on selected sequences"},
	{"STATUSBAR_CROSSHOMOLOGY","Show cross homologies of the target with database sequences"},
	{"TOOLTIP_ADDSNP","Add a SNP"},
  	{"TOOLTIP_ADD_MUTATION","Specify Mutations"},
	{"STATUSBAR_ADDSNP","Adds a SNP to the selected sequences"},
	{"STATUSBAR_DELETE_SNP","Delete SNPs from the selected sequences"},
	{"STATUSBAR_ADD_TAG","Add xTAGs to the selected sequences"},
	{"BLAST_MESSAGE_3","first."}, {"BLAST_MESSAGE_1","Please run a"}, {"BLAST_MESSAGE_2","for the selected sequences"},
	{"BLAST_MESSAGE_2_SINGLE","on the selected sequence"},{"BLAST_MESSAGE_4",", Please perform "},
	{"BLAST_MESSAGE_5"," on these sequence(s)."},{"BLAST_MESSAGE_5_SINGLE"," on these sequences."},
	{"BLAST_MESSAGE_6","on the selected base(s)."},
	{"BLAST_MESSAGE_PROBE","probe BLAST search."},
	{"BLAST_MESSAGE_PRIMER","primer pair BLAST search."},
	{"BLAST_MESSAGE_AMPLICON","amplicon BLAST search."},
	{"BLAST_MESSAGE_PROBESEARCH","probe search"},
	{"BLAST_MESSAGE_PRIMERSEARCH","primer search"},
  	{"STATUSBAR_PROBE_SEARCH","Searching for probes..."},
	{"STATUSBAR_GENOME_PROBE_SEARCH_MSG","Searching for whole genome probes..."},
	{"TOOLTIP_TILING_PRIMER_SEARCH","Tiling Primer Search"},
	{"STATUSBAR_TILING_PRIMER_SEARCH","Searches for tiling primers on selected sequence..."},
	{"TOOLTIP_GENOME_PROBE_SEARCH","Whole Genome Probe Search"},
	{"STATUSBAR_GENOME_PROBE_SEARCH","Searches for whole genome probes on selected sequence..."},
	{"PRIMER_FRAGMENT_SEARCH_DENY_MSG","Tiling primer search cannot be performed on subsequence(s)."},
	{"PROBE_FRAGMENT_SEARCH_DENY_MSG","Whole genome probe search cannot be performed on fragment(s)."},
	{"STATUSBAR_RESEQUENCING_PROBE_SEARCH","Searches probes for the bases to be resequenced"},
	{"STATUSBAR_PROJECT_BLAST_SEARCH","Performs project BLAST search on selected sequences"},
	{"STATUSBAR_VIEW_CROSS_HYBRIDIZATION","Show cross hybridization of the target with database sequences"},
	{"TOOLTIP_TILING_FRAGMENT_SEARCH","Tiling Primer Redesign"},
	{"STATUSBAR_TILING_FRAGMENT_SEARCH","Redesigning tiling primers for subsequence(s)"},
	{"TOOLTIP_GENOME_FRAGMENT_SEARCH","Whole Genome Probe Redesign"},
	{"STATUSBAR_GENOME_FRAGMENT_SEARCH","Redesigning whole genome probes for fragment(s)"},
	{"RESOURCES_NOT_FOUND","Required resources are not avaliable"},
	{"TOOLTIP_FILE_LOADMASKEDSEQUENCE","Open Masked Sequence(s) From File"},
	{"STATUSBAR_FILE_LOADMASKEDSEQUENCE","Open masked sequence(s) from file"},
	{"TILING_SEQ_LENGTH_SEARCH_DENY_MSG","Minimum sequence length supported for tiling analysis is 200 bases."},
	{"WHOLE_GENOME_SEQ_LENGTH_SEARCH_DENY_MSG","Minimum sequence length supported for whole genome analysis is 200 bases."},
	{"RESEQUENCING_SEQ_LENGTH_SEARCH_DENY_MSG","Minimum template length is 10 bases."},
	{"RESOURCES_NOT_AVAILABLE_MSG","Sorry, the sequence is lost, please load it again."},
	{"TILING_PRIMER_REDESIGN_DENY_MSG","Tiling primer redesign can be performed only on subsequence(s)."},
	{"TILING_REDESIGN_DENY_MSG","Tiling primer redesign can  be performed only on \nsubsequence(s) with status \"Not Found\". "},
	{"WHOLE_GENOME_PROBE_REDESIGN_DENY_MSG","Whole genome probe redesign can be performed only on fragment(s)."},
	{"WHOLE_GENOME_REDESIGN_DENY_MSG","Whole genome probe redesign can only be performed on \n fragment(s) with either \"Not Found\" or no probe search status. "},
	{"SELECETED_FRAG_INFO_MSG","Selected fragments should be from the same sequence."},
	{"DISABLED_SEQ","Searched sequence is disabled."},
	{"SEL_CRITERIA_FOR_EXPORT","Export can either be performed on single master \nsequence or any number of subsequence(s)."},
	{"SELECT_CRITERIA_FOR_RESEQ_EXPORT","Please select a single resesquencing template for export."},
	{"NO_RESULTS_FOR_EXPORT","No results to export found. Please run the analysis."},
	{"TOOLTIP_ALLAGAINSTALL_BLAST_SEARCH","Project BLAST search"},
	{"PROJECT_BLAST_BOUNDATION","Please select more than one sequence for project BLAST search."},
	{"STATUSBAR_PROJECT_BLAST","Waiting for project BLAST search results..."},
	{"RESEQ_PROBE_BLAST_BOUNDATION","Probe design results are unavailable for this base position."},
	{"TILING_PROBE_FRAGMENT_SEARCH_DENY_MSG","Tiling probe search cannot be performed on subsequence(s)."},
	{"STATUSBAR_TILING_PROBE_EXPORT","Exports probe results for the selected sequence(s) or probe position(s)"},
	{"TOOLTIP_TILING_PROBE_SEARCH","Tiling Probe Search"},
	{"STATUSBAR_TILING_PROBE_SEARCH","Searches for tiling probes on selected sequence..."},
	{"SEL_CRITERIA_FOR_TILINGPROBE_EXPORT","Export can be performed on single template."},
	{"TILING_PROBE_BLAST_BOUNDATION","Probe design rAesults are unavailable for sequence."},
	{"BLAST_MESSAGE_ASPE","ASPE BLAST search."},
	{"BLAST_MESSAGE_ASPESEARCH","ASPE search"},
	{"BLAST_MESSAGE_AMP_PRIMER","amplified primer BLAST search."},
	{"BLAST_MESSAGE_CP_AMP","capture probe amplicon BLAST search."},
	{"BLAST_MESSAGE_AMPPRIMERSEARCH","probe search"},
	{"SEQ_TO_BE_DELETE_IN_SET_1"," sequence is included in Multiplexed Set. \nTo delete this, please delete the Multiplexed Set first."},
	{"SEQ_TO_BE_DELETE_IN_SET_2"," sequences are included in Multiplexed Set.\nTo delete them, please delete the Multiplexed Set first."},
	{"SEQ_TO_BE_DELETE_IN_SET_3"," sequences are included \nin Multiplexed Set. To delete them, please delete the Multiplexed Set first."},
	{"SEQ_TO_BE_DELETE_IN_SET_4"," \nsequences are included in Multiplexed Set. To delete them, please delete the Multiplexed Set first."},
	{"ERROR_DELETE_SEQ1","Error Deleting Sequences"},
	{"ERROR_DELETE_SEQ2","Error Deleting Sequence"},
	{"TOOLTIP_MUX_EXPORT","Export Multiplexed Sets"},
  	{"BLAST_ERR_MESSAGE_CP_PPAIR_AMP","Primer pair results not available."}



 };


  /**
   * Called by ListResourceBundle, which reads the array once, on the first lookup, to build its
   * key map. It returns the shared array itself, not a copy, and changes made to it after that
   * first lookup are not seen by getValue.
   */
  public Object [][] getContents (){
	return itsGenralContents;
	}

}
