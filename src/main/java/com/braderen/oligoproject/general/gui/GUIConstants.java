/*
 * Gathers the indexes and colours that dialogs and panels use to find tabs, table columns and cell
 * colours, as static fields read wherever they are needed. The non-final ones can be reassigned,
 * so readers get the value current at the moment of reading, not one fixed at load.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.Color;

/**
 * Tab indexes, table column indexes, colours and copy labels shared by the GUI.
 * The fields that the main frame or the managers set at run time are not final.
 */
public class GUIConstants {

    // result tabs
    public static int PRIMER_TAB = 0;
    public static int PROBE_TAB = 1;
    public static int BLAST_TAB = 2;
    public static int SNP_TAB = 3;
    /**
     * BLAST_TAB, RESEQUENCING_RESULTS_TAB and TILING_PROBE_SEARCH_TAB all start at 2, so these
     * tabs cannot be told apart by index alone.
     */
    public static int RESEQUENCING_RESULTS_TAB = 2;
    public static int TILING_PROBE_SEARCH_TAB = 2;

    // sequence info tab holding the sequence table
    public static final int SEQ_TAB = 0;

    // columns of the search status table model
    public static int ACCNNO_COLUMN_INDEX = 0;
    public static int PRIMER_COLUMN_INDEX = 1;
    public static int PROBE_COLUMN_INDEX = 2;
    public static int BLAST_COLUMN_INDEX = 3;
    public static int SNPSTATUS_COLUMN_INDEX = 4;
    public static int PPBLAST_COLUMN_INDEX = 5;
    public static int AMPBLAST_COLUMN_INDEX = 6;
    public static int PROBEBLAST_COLUMN_INDEX = 7;
    /**
     * FindSequenceDlg.findRow reads the accession number and the definition through
     * ACCNNO_COLUMN_INDEX and this index.
     */
    public static int DEFINITION_COLUMN_INDEX = 8;
    public static int SEQNO_COLUMN_INDEX = 9;
    public static int LENGTH_COLUMN_INDEX = 10;
    public static int SOURCE_COLUMN_INDEX = 11;
    public static int MSEQNO_COLUMN_INDEX = 12;
    public static int START_FROM_COLUMN_INDEX = 13;
    public static int SEQMODE_COLUMN_INDEX = 14;
    public static int GNSTATUS_COLUMN_INDEX = 15;
    public static int SEQSTATUS_COLUMN_INDEX = 16;
    public static int AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 17;
    public static int AMPPRIMERBLASTSEARCHSTATUS_COLUMN_INDEX = 18;
    public static int CPAMPBLASTSEARCHSTATUS_COLUMN_INDEX = 19;
    /**
     * 18 and 19 each serve two names: the tiling and genome primer status columns share them with
     * the amplicon status columns.
     */
    public static int TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
    public static int GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
    public static int TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
    public static int GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
    public static int PROJECTBLAST_COLUMN_INDEX = 22;
    // -1: the table has no range column
    public static int RANGE_COLUMN_INDEX = -1;

    public static Color DISABLED_BGCOLOR = Color.lightGray;
    public static Color DISABLED_FONTCOLOR = Color.gray;
    /**
     * Final, unlike the disabled colours; OligoMultiplexViewPanel paints out-of-range dG values
     * and its status text with it.
     */
    public static final Color ERROR_COLOR = Color.red;

    // columns of the tag dialog table (set by FlexTagManager for SNP and non-SNP rows)
    public static int BEAD_TAG_COL = 2;
    public static int BEAD_TAG_SEQ_COL = 3;
    public static int BEAD_PLUS_PROBE_COL = 4;
    public static int STATUS_COL = 5;
    public static int HIDDEN_SEQ_INFO_COL = 6;
    public static int HIDDEN_SEQ_NO_COL = 7;

    // columns of the oligo result tables
    public static final int FLEX_TAG_COLUMN_INDEX = 2;
    public static final int ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
    /**
     * The one non-final index among these hidden columns, between the fixed 19 and 21.
     */
    public static int FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 20;
    public static final int FEATURE_NO_HIDDEN_COLUMN_INDEX = 21;

    public static final int HEADER_FONT_SIZE = 11;
}
