/*
 * Holds the labels for menus, menu items, buttons, tabs, tooltips and dialog titles as a
 * ListResourceBundle table, following the same pattern as the message bundle. A static field
 * resolves a bundle for this class's own name once, during class initialisation, and static
 * accessors expose that shared bundle or a single label. Unlike the message bundle, the table here
 * is an instance field, so it is built for each instance created and is already in place when
 * ListResourceBundle first calls getContents.
 */
package com.braderen.ad;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * getBundle creates this class reflectively by name, so it needs to stay public with a usable
 * no-argument constructor, and its package and name must match the string passed to getBundle
 * below.
 */
public class ADMenuBundle extends ListResourceBundle {
  /**
   * Initialised once, when the class is first used, with the default locale at that moment. If the
   * bundle cannot be found, the failure surfaces as an error from class initialisation, and no
   * accessor of this class can be used afterwards.
   */
  static private java.util.ResourceBundle itsResourceBundle = java.util.ResourceBundle.getBundle("com.braderen.ad.ADMenuBundle");

  /**
   * Hands back the shared instance created above, the same object on every call.
   */
  public static ResourceBundle getRBInstance(){
     return itsResourceBundle;
  }

  /**
   * Returns the label for a key; for example getValue("DIALOG_BUTTON_CANCEL") gives "Cancel". Keys
   * match by exact string equality, so the OK button's key, which ends with a space, and the
   * status key written with spaces instead of underscores are found only when spelled exactly that
   * way. An unknown key throws MissingResourceException.
   */
  public static String getValue (String inKey){
    // getString returns the stored text unchanged, so padded labels such as "All Probes...   "
    // keep their trailing spaces, which matters where they are laid out.
    return (itsResourceBundle.getString(inKey));

  }
  /**
   * Rows are {key, value} pairs. When ListResourceBundle builds its map, a key listed twice keeps
   * the later row's value. EDIT_LOCAL_ADD_BTN, PROBE_TAB and EXPORT_PROJECT_BLAST_XML each appear
   * twice with identical text, so lookups are unaffected, but editing only one copy of such a key
   * takes effect only if it is the later one.
   */
  final Object [][] itsGenralContents ={
    {"HUMAN_GENOME_BLAST","Human Genome BLAST"},
    {"DROSOPHILLA_BLAST","Drosophila Genome BLAST"},
    {"EDIT_LOCAL_ADD_BTN","Edit..."},
    {"DIALOG_BUTTON_SEARCH","Search"},
    {"ADVANCE_BTN","Advanced..."},
    {"DIALOG_BUTTON_OK ","OK"},
    {"DIALOG_BUTTON_CANCEL","Cancel"},
    {"DIALOG_BUTTON_HELP","Help"},
    {"DIALOG_BUTTON_DEFAULT","Default"},
    {"LOCAL_BLAST","Local Database BLAST"},
    {"HOST_LBL","Server Name/IP Address:"},
    {"HOST_TITLE","Server Name/IP Address"},
    {"SERVER_NAME_LBL","Enter server name/IP address:"},
    {"PRIMER_TAB","Primer Properties"},
    {"RESEQUENCING_TAB","Resequencing Results"},
    {"SAVE_PRJ_AS_ACTION","Save Project As..."},
    {"SAVE_SEQ_AS_ACTION","Save Sequence As..."},
    {"BLAST_TAB","BLAST Information"},
    {"SNP_TAB","SNP Information"},
    {"MUTATION_TAB","Mutation Information"},
    {"PROBE_TAB","Probe Properties"},
    {"ADD_TAG_MENUITEM","Add xTAG..."},
    {"ADD_SNP_MENUITEM","Add..."},
    {"DELETE_SNP_MENUITEM","Delete"},
    {"OPTION_OUTPUT_MENUITEM","Export"},
    {"EXPORT_PRIMER","Primer Results..."},
    {"ONLINE_REPEATMASKER","Repeat Masker Home"},
    {"POPUP_COPY_SENSE_PRIMER","Copy Sense Primer"},
    {"POPUP_COPY_ANTISENSE_PRIMER","Copy Anti-sense Primer"},
    {"POPUP_ADD_SNP","Add SNP..."},
    {"EDIT_COPY","Copy"},
    {"COPY_PROBE","Probe Sequence"},
    {"ALT_RESULT_MENU","All "},
    {"ALL_PRIMERS_MENUITEM","Primers..."},
    {"ALL_PROBE_MENUITEM","Probes..."},
    {"ALL_STRUCT_MENU","All Structures"},
    {"ALLSTRUCT_PRIMER","Primer"},
    {"ALLSTRUCT_PROBE","Probe"},
    {"VIEW_SEC_STRUCT_BTN","All Structures"},
    {"ALL_PROBES_BTN","All Probes...   "},
    {"VIEW_BLASTRESULT","BLAST Details"},
    {"CROSS_HOMOLOGY_BTN","Cross Homology"},
    {"PROBE_SEARCH","Capture Probe Search..."},
    {"RELAUNCH_PROBE_SEARCH","Relaunch Capture Probe Search"},
    {"BLAST_ADVANCEBLAST","Sequence..."},
	{"PROJECT_BLAST","Project BLAST Search..."},
    {"PPAIRBLAST_SEARCH","Primer Pair..."},
    {"AMPLICON_BLAST","Amplicon..."},
    {"PROBE_BLAST","Capture Probe..."},
    {"ASPE_BLAST","ASPE Primer..."},
    {"AMP_PRIMER_BLAST","Primer Pair (Capture Probe)..."},
    {"CP_AMP_BLAST","Amplicon (Capture Probe)..."},
    {"BLAST_SEARCH_SUBMENU_LBL","BLAST Search"},
    {"EXPORT_PROBE","Probe Results..."},
    {"SNP_MENU","SNP"},
    {"BLAST_DETAIL_BUTTON","BLAST Details"},
    {"EDIT_LOCAL_ADD_BTN","Edit..."},
    {"PROBE_TAB","Probe Properties"},
    {"EDIT_COPY_SENSE_PRIMER","Sense Primer"},
    {"EDIT_COPY_ANTISENSE_PRIMER","Anti-sense Primer"},
    {"ALLPRIMERS_BTN","All Primers...   "},
    {"POPUP_PROBE_COPY","Copy Probe Sequence"},
    {"BLAST_OLIGO_DLG_TITLE","BLAST Search"},
    {"EXPORT_PRIMER_TITLE","Exporting Primer Results..."},
    {"EXPORT_PROBE_TITLE","Exporting Probe Results..."},
    {"EXPORT_XML_BLAST_TITLE","Exporting BLAST Results in XML..."},
    {"ABOUT_LBL","About "},
    {"TOOLTIP_OVERLOOK","Select/Unselect SNP"},
    {"DEFAULT_MODE",""},
    {"SNP_SEARCH_TOOLTIP","SNP Status"},
    {"MUTATION_SELECT_TOOLTIP","Mutation Status"},
    {"PROJECT_BLAST_TOOLTIP","Project BLAST Search Status"},
    {"PROJECT_BLAST_TOOLBAR_TOOLTIP","Project BLAST Search"},
    {"BASE_POSITION_TOOLTIP","Base Position"},
    {"RESEQUENCING_PROBE_SEARCH_TOOLTIP"," Resequencing Probe Search Status"},
    {"RESEQUENCING_PROBE_SEARCH_TOOLBAR_TOOLTIP"," Resequencing Probe Search"},
    {"RESEQ_PROBE_SEARCH_STATUS_TAB"," Resequencing Results"},
    {"RESEQUENCING_PROBE_SEARCH","Resequencing Probe Search"},
    {"VIEW_CROSS_HYBRIDIZATION","Cross Hybridization"},
    {"BLAST_ALLAGAINST_ALL","Project BLAST Search"},
    {"ACC_NO_TOOLTIP","Accession Number"},
    {"TILING_PRIMER_SEARCH","Tiling Primer Search..."},
   	{"TILING_FRAGMENT_SEARCH","Tiling Primer Redesign..."},
	{"BASE_POSITION_LBL","Base Position:"},
	{"CENTER_BASE_LBL","Resequenced Base: "},
	{"BASE_POSITION_HEADER_LBL","Base Position"},
	{"GENOME_PROBE_SEARCH","Whole Genome Probe Search..."},
	{"GENOME_FRAGMENT_SEARCH","Whole Genome Probe Redesign..."},
	{"LOAD_MASKED_SEQUENCE","Load Masked Sequence(s)..."},
	{"FILE_LOADTILINGSEQUENCE_MENU","Sequence"},
	{"FILE_LOADGENOMESEQUENCE_MENU","Sequence"},
	{"FILE_LOADMASKEDSEQUENCE_MENU","Masked Sequence(s)"},
	{"FILE_LOADMASKEDSEQUENCE","Open Masked Sequence(s) From File"},
	{"STANDARD_MODE","Standard Array Design"},
	{"TILING_MODE","Tiling Array Design"},
	{"WHOLE_GENOME_MODE","Whole Genome Array Design"},
  	{"RESEQUENCING_MODE","Resequencing Array Design"},
  	{"COMP_RESEQ_RADIOBTN","Complete Resequencing"},
    {"RGN_To_RESEQ_RADIOBTN","Region to be Resequenced"},
  	{"COPY_SEQUENCE","Duplicate Sequence(s)"},
	{"BLAST_SEARCH_TOOLTIP","Sequence BLAST Search Status"},
	{"PPBLAST_SEARCH_TOOLTIP","Primer pair BLAST Search Status"},
	{"AMPBLAST_SEARCH_TOOLTIP","Amplicon BLAST Search Status"},
	{"PROBEBLAST_SEARCH_TOOLTIP","Probe BLAST Search Status"},
	{"PROBE_SECSTRUCT_TITLE","Probe Secondary Structure"},
	{"EXPOER_OPT_PROBE","Export probe"},
	{"EXPOER_OPT_PRIMER_PAIR","Export primer pair"},
	{"EXPOER_BEST_OLIGO","Best"},
	{"EXPOER_ALL_OLIGO","All"},
    {"FILE_NEWPROJECT","New Project..."},
    {"SEQ_BLAST_DETAIL","Sequence Blast details"},
    {"PRIMER_BLAST_DETAIL","Primer Pair"},
    {"AMPLICON_BLAST_DETAIL","Amplicon"},
    {"PROBE_BLAST_DETAIL","Probe"},
    {"MODE_SHIFT","Mode"},
    {"THRESHOLD_LBL","Set cross hybridization threshhold:"},
  	{"RESEQ_PROBE_SEARCH","Resequencing Probe Search..."},
	{"CROSS_HYBRID","Cross Hybridization"},
	{"EXPORT_BLAST_XML","BLAST Results in XML..."},
	{"EXPORT_PROJECT_BLAST_XML","Project BLAST Results in XML..."},
	{"EXPORT_BLASTXML_RESULT","BLAST Results in XML"},
	{"EXPORT_SEQ_BLAST_XML","Sequence..."},
    {"EXPORT_PPAIR_BLAST_XML","Primer Pair..."},
    {"EXPORT_AMPLICON_BLAST_XML","Amplicon..."},
    {"EXPORT_PROBE_BLAST_XML","Probe..."},
    {"EXPORT_PROJECT_BLAST_XML","Project BLAST Results in XML..."},
	{"PROJECT_BLAST_DETAIL","Project BLAST Details"},
    {"TILING_PROB_SEARCH","Tiling Probe Results"},
	{"TILING PROBE SEARCH STATUS","Tiling Probe Search Status"},
	{"PROBE_BLAST_SEARCH_STATUS","Probe Blast Search Status "},
	{"PROBE_POSITION","Accession Number"},
	{"ERR_TILING_BASE_AMBIGOUS","No probe(s) found : Probes are not designed for ambiguous bases."},
  	{"NO_PROBE_FOUND","No probes found"},
  	{"ERR_SENSE_PROBE"," No sense probes found "},
  	{"ERR_ANTISENSE_PROBE"," No anti-sense probes found "},
    {"TILING_PROBE_SEARCH","Tiling Probe Search..."},
	{"PROBE_POSITION_LBL","Accession Number:"},
	{"EXPORT_MUX_SET","Multiplexed Sets..."},
    {"BASES_PER_BLOCK","Bases Per Block"},
    {"SEQUENCE_STRAND","Sequence Strands"},
    {"EVAL_CAPTURE_PROBE","Evaluate Capture Probe..."}



 };
 /**
  * Returns this instance's own array to ListResourceBundle, which reads it once, on the first
  * lookup, to build its key map. Later changes to the array are therefore not seen by getValue.
  */
 public Object [][] getContents (){
		return itsGenralContents;
		}
}
