/*
 * Shows a multiplexed oligo result set in a Swing JTable with thirteen header columns, plus hidden
 * per-row entries (row type, analysis type, parameter id, flex tag bases) that drive colouring,
 * tag drawing and the secondary structure dialog. Constructors build the model, table, header
 * renderers and popup menu first, then the labels and layout, because later steps read fields set
 * by earlier ones. Selecting a row reads primer and Ta opt temperatures at fixed offsets in
 * five-row blocks and posts a concentration warning. The popup menu is pruned per showing from row
 * labels, and setTopFrame must run before colouring, rendering or popups.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class PPMuxOligoPanel extends JPanel  {

    /**
     * When false, the Tm getters parse an empty string, which throws, so each returns 0; with all
     * three at 0 updateWarningMessage matches no branch and the warning line is cleared.
     */
    protected boolean isPrimerResultExists = true;
	
	/**
	 * Valid only after init has created the text field; every constructor calls init, so any
	 * constructed panel qualifies.
	 */
	public void setSetName( String setName ) {
		itsSetNameTxtFld.setText( setName );
	}
	
    /**
     * The model must exist before initTable installs it on the table; initTable must precede the
     * header setup, addMuxPopupMenu and init, which all use itsTable; init must precede
     * setPanelLayout, which places the labels and text field that init creates.
     */
    public PPMuxOligoPanel() {
    	// Starts with no rows and the thirteen header columns; getProbeTblHeader also records that
    	// count in itsNoOfColumn.
    	itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        
        init();
        setPanelLayout();
        // Of the four constructors, only this one and the boolean one install these click and
        // hover listeners.
        this.itsTable.addMouseListener(new TableMouseListener(this));
        this.itsTable.addMouseMotionListener(new TableMouseAdapter(this));
    }

    public PPMuxOligoPanel(boolean showAltBtn) {
        // Assigned before setPanelLayout runs, because that method uses this flag to decide
        // whether to add the row holding the set name and alternate set button.
        isToShowAltBtn = showAltBtn;
    	itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        
        init();
        setPanelLayout();
        this.itsTable.addMouseListener(new TableMouseListener(this));
        this.itsTable.addMouseMotionListener(new TableMouseAdapter(this));
    }

    public PPDefaultTableModel getModel(){
        return itsTableModel;
    }

    /**
     * Replaces only the field: the JTable keeps the model set in initTable, while code that reads
     * itsTableModel directly (renderer, listeners, popup logic, setDataVector) uses the new one.
     */
    public void setModel(PPDefaultTableModel newModel){
        itsTableModel = newModel;
    }

    public JTable getTable(){
        return itsTable;
    }

    public void setShowSeqId(boolean isShowSeqId) {
        this.isShowSeqId = isShowSeqId;
    }

    /**
     * Creates the model empty and sets its header vector afterwards, then follows the same setup
     * order as the other constructors; it adds no click or hover listener.
     */
    public PPMuxOligoPanel( boolean isShowSeqId, int probeLength, List allProbeList) {
        this.isShowSeqId = isShowSeqId;
        itsTableModel = new PPDefaultTableModel();
        itsTableModel.setColVector(getProbeTblHeader());
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        
        init();
        setPanelLayout();
        ToolTipHeader.setToolTipHeader(itsTable);
    }
    
    /**
     * Always shows sequence ids and starts from a freshly built model; like the previous
     * constructor, it adds no click or hover listener.
     */
    public PPMuxOligoPanel( int probeLength, PPDefaultTableModel tableModel) {
        this.isShowSeqId = true;
        itsTableModel = new PPDefaultTableModel();
        Vector newDataVect = itsTableModel.getDataVector();
        itsTableModel.setModel( newDataVect );
        itsTableModel.setColVector( getProbeTblHeader() );
        itsProbeStr = "Probe";
        initTable();
        initTableHeaderRenderer();
        addMuxPopupMenu();
        
        init();
        setPanelLayout();
    }

    /**
     * Creates the status and error labels, wires row selection to the warning line and prepares
     * the set name field; must run after initTable, since it replaces itsTable's selection model.
     */
    private void init() {
        itsErrorLabel = new JLabel();
    	itsStatusLbl = new JLabel( PPMenuBundle.getValue( "STATUS" ) );
    	itsStatusLb2 = new JLabel( "     " );
        itsStatusValue = new JLabel( "Not Found" );
        itsStatusValue1 = new JLabel( "" );
        itsStatusValue2 = new JLabel( "" );
        
        itsStatusValue.setForeground( Color.red );
        itsStatusValue1.setForeground( Color.red );
        itsStatusValue2.setForeground( Color.red );
        
        // The selection model of a throwaway JList is given to the table with
        // TableSelectionListener attached, so each selection change recomputes the primer warning;
        // single selection keeps getSelectedRow on the one row the Tm getters use.
        JList list = new JList();
        ListSelectionModel lsm = list.getSelectionModel();	
 		lsm.addListSelectionListener( new TableSelectionListener() );
 		itsTable.setSelectionModel( lsm );
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // Read-only, with background and selection colours matching the panel, so the set name
        // reads like a label; selected text stays black.
        itsSetNameTxtFld = new JTextField( 20 );
        itsSetNameTxtFld.setEditable( false );
        itsSetNameTxtFld.setSelectionColor( getBackground() );
        itsSetNameTxtFld.setBackground( getBackground() );
        itsSetNameTxtFld.setSelectedTextColor( Color.black );
    }


    /**
     * Treats row as an index into the data vector. Analysis type 1 paints accession rows black and
     * all others gray; types 0 and 2 use the preference colour for the row type; any other
     * analysis type, or a row type without a case, leaves the foreground as it was. Reads
     * preferences through itsTopFrame, so setTopFrame must have run.
     */
    protected void setForegroundColor(Component comp, int row, int col) {
        Vector collVect = itsTableModel.getDataVector().get(row);
        // hidden column 17 holds the row type
        int rowType = ((Integer) collVect.get( 17 )).intValue();
    	int analysisType = ((Integer) collVect.get(GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX)).intValue();

    	if( analysisType == 1 ) {
   			switch( rowType ) {
    			case ACC_NUM_ROW:
    				comp.setForeground( ACC_NUM );
    				break;
    			default:
    				comp.setForeground( Color.gray );
    		}			
    		
    	} else if( analysisType == 0 ||  analysisType == 2 ) {
 		   	switch( rowType ) {
    			case ACC_NUM_ROW:
    				comp.setForeground( ACC_NUM );
    				break;
    			case CAPTURE_PROBE_ROW: //Capture Probe
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSenseProbeRowColor());
    				break;
    			case WILD_PROBE_ROW: //Wild Sense Probe
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSenseWildProbeRowColor() );
    				break;
    			case MUTANT_PROBE_ROW: //Mutant Sense Probe
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor() );
    				break;
    			case SENSE_PRIMER_ROW: //Sense Primer
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor() );
    				break;
    			case ANTI_SENSE_PRIMER_ROW: //Anti-sense Primer
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor() );
    				break;
    			case PRODUCT_ROW: //Product Row
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getProductRowColor() );
    				break;
    			case WILD_ASPE_ROW: //Wild ASPE
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSenseWildASPERowColor() );
    				break;
    			case MUTANT_ASPE_ROW: //Mutant ASPE
                    comp.setForeground( itsTopFrame.getApp().getAppPreferences().getSenseMutantASPERowColor() );
    				break;
    			default :
                    break;
    		}
        }
    }
    
    /**
     * Puts the scrolled table in CENTER and, in NORTH, a vertical stack of the optional set-name
     * and alternate-set-button row above the status/error panel.
     */
    private void setPanelLayout() {
    	setLayout( new BorderLayout() );

    	JPanel btnPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		Dimension d = ( new JButton( PPMenuBundle.getValue( "ALT_SET_LBL" ) + " " ) ).getPreferredSize();
		itsAltSetBtn = new JButton( "" );
        setButtonProperties( itsAltSetBtn, PPMenuBundle.getValue( "ALT_SET_LBL" ), 'S', d );
    	btnPanel.add( itsAltSetBtn );
    	itsAltSetBtn.setRequestFocusEnabled( false );
    	
    	
        JPanel tempSetNamePanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
    	tempSetNamePanel.add( new JLabel( PPMenuBundle.getValue( "MULTIPLEXED_SET_NAME_LBL" ) ) );
    	tempSetNamePanel.add( itsSetNameTxtFld );
    	
    	JPanel temp = new JPanel();
    	temp.setLayout( new BoxLayout( temp, BoxLayout.Y_AXIS ) );
    	temp.add( itsStatusLbl );
    	temp.add( itsStatusLb2 );
    	
    	JPanel temp1 = new JPanel();
    	temp1.setLayout( new BoxLayout( temp1, BoxLayout.Y_AXIS ) );
    	temp1.add( itsStatusValue );
    	temp1.add( itsStatusValue1 );

    	JPanel temp2 = new JPanel();
    	temp2.setLayout( new BoxLayout( temp2, BoxLayout.X_AXIS ) );
    	temp2.add( temp );
    	temp2.add( temp1 );
    	
    	JPanel temp3 = new JPanel();
    	temp3.setLayout( new GridLayout( 2, 1 ) );    	
    	temp3.add( temp2 );
    	temp3.add( itsStatusValue2 );
    	
    	JPanel statusPnl = new JPanel();
    	statusPnl.setLayout( new BoxLayout( statusPnl, BoxLayout.X_AXIS ) );
    	statusPnl.add( tempSetNamePanel );
    	statusPnl.add( btnPanel );
    	


        JPanel mainPnl = new JPanel();
    	mainPnl.setLayout( new BorderLayout() );
    	
        add(createPanel(), BorderLayout.CENTER);
    	add( mainPnl, BorderLayout.NORTH );
    	
    	JPanel infoPanel = new JPanel();
    	infoPanel.setLayout( new BoxLayout( infoPanel, BoxLayout.Y_AXIS ));
    	// Only the isToShowAltBtn constructor can turn this row off; the field defaults to true.
    	if(isToShowAltBtn){
			infoPanel.add(statusPnl);
    	}
		infoPanel.add(createErrorPanel());
    	// BorderLayout keeps one component per region, so infoPanel replaces mainPnl in NORTH.
    	add( infoPanel, BorderLayout.NORTH );
    	
    	revalidate();
    }
    
    private JPanel getPanel( JComponent comp ) {
    	JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
    	panel.add( comp );
    	return panel;
    }
	
    /**
     * Wrapping the table in a JScrollPane makes the JTable show its header, where the header-unit
     * renderers draw names and units.
     */
    private JPanel createPanel() {
        JPanel panel = new JPanel( new BorderLayout() );
        panel.setBackground(Color.white);
        panel.setSize(600, 200);
        panel.add(new JScrollPane(itsTable), BorderLayout.CENTER);

        return panel;
    }
   
    private void setButtonProperties( JButton button, String text, int mnemonic, Dimension d ) {        
    	button.setText( text );
        button.setMnemonic( mnemonic );
        button.setIcon(null);
    }
    
    private void initTable() {
        // OligoTable colours the rows by type and draws tag bases in the bases column
        itsTable = new OligoTable( this );
    	
		// Column order is locked because other code addresses view columns by fixed index: 2 for
		// bases, 5 for Tm and 11 for Ta opt.
		itsTable.getTableHeader().setReorderingAllowed( false );
		itsTable.setModel( itsTableModel );
    	setColumnSize();
    }

	/**
	 * Stripes rows by index parity: row 4 gets the first alternate colour and row 5 the second;
	 * the white set first is always overwritten. Needs itsTopFrame set.
	 */
	protected void setBackgroundColor(Component comp, int row, int col) {
        comp.setBackground(Color.white);
        if (row%2 == 0) {
           comp.setBackground( itsTopFrame.getApp().getAppPreferences().getAlternateRow_1_Color());
        } else {
           comp.setBackground( itsTopFrame.getApp().getAppPreferences().getAlternateRow_2_Color());
        }
   }

	/**
	 * Sizes only column 0 (the row label) and column 2 (bases), to the width of 23 and 32 '#'
	 * characters in the table's current font, so the widths follow the font; other columns keep
	 * their default widths.
	 */
	private void setColumnSize() {
        FontMetrics fm = itsTable.getFontMetrics( itsTable.getFont() );
        int w = 0;
        
        Object colJMainName = null;
		for( int i = 0; i < itsTable.getModel().getColumnCount(); i++ ) {
 			if( i == 0 ) {
 			    w = fm.stringWidth( "#######################" );
 			    itsTable.getColumnModel().getColumn( i ).setPreferredWidth( w );
 			}
 			if( i == 2 ) {
 			    w = fm.stringWidth( "################################" );
 			    itsTable.getColumnModel().getColumn( i ).setPreferredWidth( w );
 			}
	    }
	}

    /**
     * Builds the thirteen header units, some paired with a unit label. Their positions are relied
     * on elsewhere: 2 is bases, 5 is Tm and 11 is Ta opt. Data rows carry further hidden entries
     * past these, such as index 13, which is read as the parameter id.
     */
    private Vector getProbeTblHeader() {
    	
        Vector colVect = new Vector();
        colVect.add( new HeaderUnitModel( "" ) );
		colVect.add(new HeaderUnitModel( MenuBundle.getValue( "RATING" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "BASES" ) ) );
        
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "POSITION" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );

        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "GCPERCENTAGE" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );

        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );

        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "GCCLAMP" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "TAOPT" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
        colVect.add(new HeaderUnitModel( MenuBundle.getValue( "CROSSDIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
	
        // Records the header count as a side effect, so each constructor sets it through this
        // call.
        itsNoOfColumn = colVect.size();
		
		return colVect;
    }

    /**
     * Opens the secondary structure dialog for the oligo in the given row together with its tag bases.
     */
    public void viewSecStructWithTag( int row, int[] rowNo ) {
        // Reads bases from column 2 and the reaction parameter id from hidden column 13 of the
        // model row.
        String bases = itsTable.getModel().getValueAt( row, 2 ).toString();
        int paramId = ( ( Integer )itsTable.getModel().getValueAt( row, 13 ) ).intValue();
        String tagBases = ( String )itsTable.getModel().getValueAt( row, GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
        // The parameter id selects the stored reaction conditions from the database module.
        ReactionConditions rCond = ( ReactionConditions )DBModuleFactory.getRCondModuleInstance().getParam( paramId, 0 );
        int featureNo = -1;
        // The feature number is read only when rows are wide enough to hold it, judged from row 0;
        // otherwise -1 goes into the formatted string lookup.
        if( itsTableModel.getDataVector().get( 0 ).size() > GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX ) {
            featureNo = ( ( Integer )itsTable.getModel().getValueAt( row, GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX ) ).intValue();
        }
        String accSNPStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( paramId, featureNo );
        // The structure is built on the tag bases followed by the oligo bases, passed in both
        // sequence slots, so the tag is analysed as part of the oligo: tag ACGT with bases TTGG
        // gives ACGTTTGG.
        SecStructure secStruct = new SecStructure( rCond, accSNPStr, tagBases + bases, tagBases + bases );
        // rowNo[1] is reset to -1 here, whatever the caller passed.
        rowNo[ 1 ] = -1;
        ViewSecStructWithTagDlg dlg;
        // Row 1's label picks the dialog, so the table needs at least two rows. Without "Probe"
        // the set is treated as ASPE (mode 1, ASPE title). For probe sets, the boolean argument is
        // false only when rowNo[0] is 0 or 1, the codes the click listener gives to probe labels
        // outside the four wild/mutant types.
        if( ( ( String )itsTableModel.getValueAt( 1, 0 ) ).indexOf( "Probe" ) == -1 ) {
            dlg = new ViewSecStructWithTagDlg( itsTopFrame, secStruct, rowNo, 1,
                    FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm",
                    PPMenuBundle.getValue( "ASPE_SEC_STRUCT_DLG_TITLE" ), true, tagBases );
        } else if( rowNo[ 0 ] != 0 && rowNo[ 0 ] != 1 ) {
            dlg = new ViewSecStructWithTagDlg( itsTopFrame, secStruct, rowNo, 2,
                    FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm",
                    PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), true, tagBases );
        } else {
            dlg = new ViewSecStructWithTagDlg( itsTopFrame, secStruct, rowNo, 2,
                    FileBundle.getValue( "ALL_STRUCT_HELP_INDEX" ) + ".htm",
                    PPMenuBundle.getValue( "PROBE_SEC_STRUCT_DLG_TITLE" ), false, tagBases );
        }
        // The tag checkbox is pre-ticked, and the name field is filled only when getTagName finds
        // a match; on an empty result it keeps its default text.
        dlg.setTagSelChkBox( true );
        String tagName = getTagName( tagBases );
        if( tagName != null && tagName.trim().length() != 0 ) {
            dlg.getTagNameTxtField().setText( tagName );
        }
        dlg.getTagStatusPanel().removeAll();
        dlg.showDlg();
    }

    /**
     * Returns the name of the tag whose bases match the given bases, or an empty string if none matches.
     */
    public String getTagName( String tagBases ) {
        // A FlexTagDB is constructed before the static map is read; the instance itself is
        // discarded.
        new FlexTagDB();
        LinkedHashMap tagMap = FlexTagDB.getTagMap();
        String tagName = "";
        // Keys are tag names and values their bases; LinkedHashMap iterates in insertion order, so
        // when two names map to the same bases the first inserted wins. The comparison is exact,
        // with no trimming or case folding.
        Iterator iter = tagMap.keySet().iterator();
        while( iter.hasNext() ) {
            tagName = ( String )iter.next();
            if( ( ( String )tagMap.get( tagName ) ).equals( tagBases ) ) {
                return tagName;
            }
        }
        // By this point tagName holds the last key checked, so the empty string is returned
        // explicitly.
        return "";
    }

    /**
     * Gives each column its own renderer and sets the header value to the model's HeaderUnitModel,
     * so headers show name and unit. The identifier set to the header's text is what
     * JTable.getColumn matches when getAllTableData looks columns up by name. Must run after the
     * model's header vector is in place.
     */
    public void initTableHeaderRenderer() {
        for( int i = 0; i < itsTable.getModel().getColumnCount(); i++ ) {
            HeaderUnitRenderer renderer = new HeaderUnitRenderer();
            renderer.setFontSize( GUIConstants.HEADER_FONT_SIZE );
            itsTable.getColumnModel().getColumn( i ).setHeaderRenderer( renderer );
            HeaderUnitModel hdrModel = ( HeaderUnitModel )( ( PPDefaultTableModel )itsTable.getModel() ).getColVector().get( i );
            itsTable.getColumnModel().getColumn( i ).setHeaderValue( hdrModel );
            itsTable.getColumnModel().getColumn( i ).setIdentifier( hdrModel.toString() );
        }
    }
    
    /**
     * Opens the secondary structure view when a tagged cell is clicked.
     */
    private static class TableMouseListener extends MouseAdapter{
    	private final PPMuxOligoPanel outer;

		private TableMouseListener( PPMuxOligoPanel outer )
		{
			this.outer = outer;
		}

		/**
		 * Opens the tag structure dialog only for a left click in the flex tag column of a probe,
		 * primer or accession row that carries a tag longer than one character; on the way, it
		 * encodes the row label into rowNo[0] for the dialog.
		 */
		public void mouseClicked( MouseEvent e ) {
	        	JTable table = (JTable) e.getSource();
	        	Point p = e.getPoint();
        		int column = table.columnAtPoint(p);
		    int row = table.rowAtPoint(p);
		    String tagStr = null;
        		// rowNo[0] carries the oligo kind to the dialog as a code from 0 to 5, set by the
        		// label branches below; the click path never changes rowNo[1].
        		int rowNo[] = { -1, -1 };

	        	// The gate reads the clicked row's set search type at data column 18, as the hover
	        	// gate does.
	        	Vector vect = outer.itsTableModel.getDataVector().get( row );
	        	// The entry is parsed from its text, whereas the hover path casts the same entry
	        	// to Integer.
	        	Integer x = new Integer( vect.get( 18 ).toString() );
        		int rowType = x.intValue();
                if( (rowType == WILD_PROBE_ROW ||rowType == MUTANT_PROBE_ROW || rowType == SENSE_PRIMER_ROW || rowType == ANTI_SENSE_PRIMER_ROW ||
                	 rowType == CAPTURE_PROBE_ROW || rowType == ACC_NUM_ROW ) && table.equals(outer.itsTable) )
                {
            		boolean popUpFlag = false;
            		String originalName = (String)outer.itsTableModel.getValueAt( row, 0 );
            		Vector rowVect = outer.itsTableModel.getDataVector().get( row );
            		if( rowVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX ) {
		        		tagStr = (String) rowVect.get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
		        		if( tagStr != null && tagStr.trim().length() != 0 ) {
		        			popUpFlag = true;
		        			if( !( originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) )
		        					&& !( originalName.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) )
		        					&& !( originalName.equals( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) )
		        					&& !( originalName.equals( PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) ) ) {
				        		// Labels outside the four named wild/mutant probe types are
				        		// decoded by substring. Without "Probe", "Wild" gives 2, or 4 when
				        		// the label also contains "Anti-sense", and any other label gives
				        		// 3 or 5 by the same test. With "Probe", only the exact sense
				        		// capture label gives 0 and all others give 1. For example, a
				        		// label containing "Wild" and "Anti-sense" but not "Probe" gives
				        		// 4.
				        		if( originalName.indexOf( "Probe" ) == -1 ) {
				        			if( originalName.indexOf( "Wild" ) != -1 ) {
				        				if( originalName.indexOf( "Anti-sense" ) != -1 ) {
							        		rowNo[ 0 ] = 4;
							        	} else {
							        		rowNo[ 0 ] = 2;
							        	}
				        			} else {
								        if( originalName.indexOf( "Anti-sense" ) != -1 ) {
								        	rowNo[ 0 ] = 5;
								        } else {
								        	rowNo[ 0 ] = 3;
								        }
				        			}
				        		} else {
				        			if( originalName.equals(PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) ) {
				        				rowNo[ 0 ] = 0; 
				        			} else {
				        				rowNo[ 0 ] = 1;
				        			}
				        		}
		        			} else if( !( originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) )
		        					&& !( originalName.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) ) ) {
		        				if( originalName.equals( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) ) {
		        					rowNo[ 0 ] = 4;
		        				} else {
		        					rowNo[ 0 ] = 5;
		        				}
		        			} else if( originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) ) {
		        				rowNo[ 0 ] = 2;
		        			} else {
		        				rowNo[ 0 ] = 3;
		        			}
		        		}
            		}
		        	
		        	// tagStr is non-null whenever popUpFlag is set; its untrimmed length must
		        	// exceed 1, so a one-character tag never opens the dialog.
		        	if( popUpFlag && column == GUIConstants.FLEX_TAG_COLUMN_INDEX && tagStr.length() > 1
		        			&& SwingUtilities.isLeftMouseButton( e ) ) {
		        		outer.viewSecStructWithTag( row, rowNo );
		        	}
                }

	    }
    }
	  
    private static class TableMouseAdapter extends MouseInputAdapter {
    	private final PPMuxOligoPanel outer;

		private TableMouseAdapter( PPMuxOligoPanel outer )
		{
			this.outer = outer;
		}

	  // Mouse motion events
        public void mouseMoved(MouseEvent e) {
	        // Uses the same row-type gate as the click path to choose between the hand and default
	        // cursor, but reads the tag only when hidden column 17 is not a primer, accession or
	        // product row, so those rows always get the default cursor.
	        JTable table = (JTable) e.getSource();
	        int column = table.columnAtPoint(e.getPoint());
	        int row = table.rowAtPoint(e.getPoint());
	        Vector vect = (Vector) outer.itsTableModel.getDataVector();
	        // Casts the column 18 entry straight to Integer, so here it must be stored as an
	        // Integer.
	        int rowType = ( (Integer)outer.itsTableModel.getValueAt(row, 18)).intValue();
            if( (rowType == WILD_PROBE_ROW || rowType == MUTANT_PROBE_ROW || rowType == SENSE_PRIMER_ROW || rowType == ANTI_SENSE_PRIMER_ROW 
            	 || rowType == ACC_NUM_ROW || rowType == CAPTURE_PROBE_ROW) && table.equals(outer.itsTable)) {
                boolean popUpFlag = false;
                String tagStr = "";
                int rowNo[] = { -1, -1 };
                String originalName = ( String )outer.itsTableModel.getValueAt( row, 0 );
                Vector vectInterior = (Vector) vect.get( row );
                
                int rowTypeInt = ( ((Integer)outer.itsTableModel.getValueAt(row, 17)).intValue() );
                if(rowTypeInt != SENSE_PRIMER_ROW && rowTypeInt != ANTI_SENSE_PRIMER_ROW && rowTypeInt != ACC_NUM_ROW && rowTypeInt != PRODUCT_ROW ) {
					tagStr = (String) vectInterior.get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
					if( tagStr != null ) {
						if( tagStr.trim().length() != 0 ) {
							popUpFlag = true;
							// Sense and anti-sense oligo labels set rowNo to {0, 1}; other labels
							// get the same codes as in the click listener.
							if( !(originalName.equals( PPMenuBundle.getValue( "SENSE_OLIGO_TYPE")) || 
						  	      originalName.equals( PPMenuBundle.getValue( "ANTISENSE_OLIGO_TYPE" )))	) {
								if( !originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) )
										&& !originalName.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) )
										&& !originalName.equals( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) )
										&& !originalName.equals( PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) ) {
									if( originalName.equals( PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) ) {
										rowNo[ 0 ] = 0;
									} else {
										rowNo[ 0 ] = 1;
									}
								} else if( !originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) )
										&& !originalName.equals( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) ) {
									if( originalName.equals( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) ) {
										rowNo[ 0 ] = 4;
									} else {
										rowNo[ 0 ] = 5;
									}
								} else if( originalName.equals( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) ) {
									rowNo[ 0 ] = 2;
								} else {
									rowNo[ 0 ] = 3;
								}
							} else {
								rowNo[ 0 ] = 0;
								rowNo[ 1 ] = 1;
							}
						}
					}
                }
                
			    //Set the cursor based on which cell you are hovering.
	        	if( popUpFlag && (column == GUIConstants.FLEX_TAG_COLUMN_INDEX ) && tagStr.trim().length() > 1 ) {
                    table.setCursor( new Cursor( java.awt.Cursor.HAND_CURSOR ) );
	        	}
	        	//Else have it revert to the default cursor.
                else {
    			        // Leaving a tag cell also clears any table-level tooltip.
    			        table.setToolTipText(null);
			        table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        	}

            }
	    }
	}
    
    public void setOligoObjList(List oligoList) {
    }     
    
   
    /**
     * Makes the alternate set button visible; the button sits in the row that is added only when
     * isToShowAltBtn is true.
     */
    public void adjustAltSetBtn() {
        itsAltSetBtn.setVisible( true );
    }
    
    public JButton getAltSetBtn() {
    	return itsAltSetBtn;
    }
    
    /**
     * This method sets the status of oligo whether the probe found or not.
     */
    public void setOligoStatus( String status ) {
        // A case-insensitive "Not Perform" blanks both the label and the value; otherwise only
        // strings longer than one character update them, so an empty or one-character status
        // leaves the previous one on show.
        if(status.equalsIgnoreCase("Not Perform")) {
            itsStatusLbl.setText(" ");
            setStatusValue(" ");
        }else if (status.length() > 1) {
    	    itsStatusLbl.setText( PPMenuBundle.getValue( "STATUS" ) );
    	    setStatusValue( status );
        }
    }
    
    /**
     * Values over 125 characters are split at the last space within the first 125: s1 is the text
     * before that space, and s2 is the text after it plus everything past position 125. Example: a
     * 130-character value whose last early space is at 120 gives s1 = characters 0-119 and s2 =
     * characters 121-129. The tooltip joins both with a newline.
     */
    private void setStatusValue( String value ) {
    	if( value.length() > 125 ) {
    		String tm = value.substring( 0, 125 );
    		String tm1 = value.substring( 125, value.length() );
    		
    		int in = tm.lastIndexOf( " " );
    		String s1 = tm.substring( 0, in );
    		String s2 = tm.substring( in + 1, tm.length() );
    		s2 += tm1; 	
    		String tip = s1 + "\n" + s2;
            itsStatusValue.setText( s1 );
            itsStatusValue1.setText( s2 );
            itsStatusValue1.setVisible( true );  
            itsStatusLb2.setVisible( true );
            itsStatusValue.setToolTipText( tip );
    	} else {
    		// Short values hide the second line and its spacer, so a continuation from an earlier
    		// long status does not linger.
    		itsStatusValue.setText( value );
    		itsStatusValue1.setVisible( false );  
    		itsStatusLb2.setVisible( false );
    		itsStatusValue.setToolTipText( value );
    	}
    }
    
    /**
     * Shows the primer concentration warning on the line below the status; an empty string leaves
     * that line visible but blank.
     */
    private void setStatus2Value( String value ) {
        itsStatusValue2.setText( value );  
        itsStatusValue2.setVisible( true );         
    }
    
	protected JTextField itsSetNameTxtFld;

	/**
	 * Created once in addMuxPopupMenu; showPopup then adds or removes these same instances on
	 * every showing, according to the current rows.
	 */
	JMenuItem itsCopyOligoMenuItem;
	JMenuItem itsCopyASPEMenuItem;
	JMenuItem itsCopySensePrimerMenuItem;
	JMenuItem itsCopyAntiSensePrimerMenuItem;
	JMenuItem itsCopyAllBasesMenuItem;
	JMenuItem itsCopyAllTableData;
	JMenuItem itsExportToFileTableData;
        
	/**
	 * showPopup removes this item at the start and re-adds it only when isTagAddedWithOligo is
	 * true.
	 */
	JMenuItem itsDeleteTagMenuItem;
	
	JMenuItem itsExportToHTMLFileTableData;
	
	/**
	 * Created in init, placed by createErrorPanel and written by setError.
	 */
	protected JLabel itsErrorLabel;
	
	
	/**
	 * Returns true at the first row whose hidden tag entry exists and is not blank after trimming;
	 * rows too short to hold it are skipped, and an empty vector gives false.
	 */
	public boolean isTagAddedWithOligo( Vector tableDataVect ) {
		for( int i = 0; i < tableDataVect.size(); i++ ) {
			Vector vect = ( Vector )tableDataVect.get( i );
			 if( vect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX ) { 
	            	String tagStr = ( String )vect.get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
	            	if( tagStr != null ) {
	            		if( tagStr.trim().length() != 0 ) {
	            			return true;
	            		}
	            	}
	            }
		}
		return false;
	}
	
	/**
	 * Draws a cell as two labels on a panel, the tag bases followed by the cell value, with
	 * row-type text colours and a tooltip. Stripe colours come from PApplication's preferences,
	 * while text colours come through the panel's top frame.
	 */
	static class TableTAGRenderer extends DefaultTableCellRenderer 
	{
		private final PPMuxOligoPanel outer;

		TableTAGRenderer(PPMuxOligoPanel outer)
		{
			this.outer = outer;
		}

		public Component getTableCellRendererComponent( JTable table, Object value,
			  								boolean isSelected, boolean hasFocus, int row, int column ) 
		{

			JPanel panel = new JPanel();
			panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS ) );
			JLabel tagLabel = new JLabel();
			JLabel probeLabel = new JLabel();
			
			tagLabel.setOpaque( true );
			probeLabel.setOpaque( true );
			
			panel.add( tagLabel );
			panel.add( probeLabel );
	        Color foreground = null;
	        // The row index is used on the data vector directly, and hidden column 17 again gives
	        // the row type.
	        Vector collVect = outer.itsTableModel.getDataVector().get( row );
	        int rowType = ( ( Integer )collVect.get( 17 ) ).intValue(); 
	        // A fresh JTextField supplies the look and feel's text selection colour for selected
	        // cells.
	        Color c = new JTextField().getSelectionColor();
	        int analysisType = ( ( Integer )collVect.get( GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX ) ).intValue();

	        // Analysis type 1 greys every row; otherwise the row type picks the colour, and
	        // accession rows share the capture probe colour here, whereas setForegroundColor
	        // paints them black.
	        if( analysisType == 1 ) {
	            foreground = Color.gray;
	        } else { 
				switch( rowType ) {
			    	case CAPTURE_PROBE_ROW:
			    	case ACC_NUM_ROW:
                        foreground = outer.itsTopFrame.getApp().getAppPreferences().getSenseProbeRowColor();
			    		break;
			    	case WILD_PROBE_ROW:
                        foreground = outer.itsTopFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
                        break;
			    	case MUTANT_PROBE_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor();
			    		break;
			    	case SENSE_PRIMER_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor();
			    		break;	
			    	case ANTI_SENSE_PRIMER_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor();
			    		break;
			    	case PRODUCT_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getProductRowColor();
			    		break;
			    	case WILD_ASPE_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getSenseWildASPERowColor();
			    		break;
			    	case MUTANT_ASPE_ROW:
			    		foreground = outer.itsTopFrame.getApp().getAppPreferences().getSenseMutantASPERowColor();
			    		break;
			    	default :
			    		break;
				}
			}
			
			String tagBases = ""; 
			// Tags are drawn only for probe and ASPE rows; primer, product and accession rows
			// render only the value even when a tag is stored.
			if( rowType == CAPTURE_PROBE_ROW || rowType == MUTANT_PROBE_ROW || rowType == WILD_PROBE_ROW || rowType == WILD_ASPE_ROW || rowType == MUTANT_ASPE_ROW )
			{
			    if( collVect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX )
		        {
					tagBases = (String) collVect.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) ;
		        }
			}

			
        	// A tag must be longer than one character after trimming to be drawn; shorter ones
        	// fall through to the plain branch.
        	if( tagBases != null && tagBases.trim().length() > 1 ) { 
                    
                    tagLabel.setText( tagBases );
                    probeLabel.setText( value.toString() );
                    if (row%2 == 0) {
                        tagLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color() );
                        probeLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color());
                        panel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color());
                    } else {
                        tagLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                        probeLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                        panel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                    }
                    
                    probeLabel.setForeground( foreground );
                    // Selection overrides the stripes: the selection colour goes behind, tag text
                    // turns yellow and value text white.
                    if ( isSelected ) {
                      	tagLabel.setBackground(c);
                      	probeLabel.setBackground( c );
                      	panel.setBackground( c );
                      	tagLabel.setForeground( Color.yellow );
                      	probeLabel.setForeground( Color.white );
                    }
                    
                    // The tooltip gives the value's colour as hex RGB with alpha masked off: red,
                    // 0xFFFF0000, masked with 0x00FFFFFF prints as ff0000.
                    String tip = ( ( ( "<HTML>" + "<FONT Color = black " + "<I>" + tagBases + "</I>" ) + "</FONT>" + "<FONT Color =" + Integer.toHexString( foreground.getRGB() & 0x00FFFFFF ) + " >" + value.toString() + "</FONT><BR>Click here to view Secondary Structure. </BR> </HTML>" ) );
                    panel.setToolTipText( tip );
                } else {
                    // In the plain branch the tag label stays empty but is still striped, so the
                    // whole cell shares one background.
                    probeLabel.setText( value.toString() );

                    probeLabel.setForeground( foreground );
                    if( row % 2 == 0 ) {
                            tagLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color() );
                            probeLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color());
                            panel.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color());
                    } else {
                            tagLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                            probeLabel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                            panel.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color());
                    }
                    
                    if ( isSelected ) {
                            	probeLabel.setBackground( c );
                            	tagLabel.setBackground( c );
                            	panel.setBackground( c );
                            	tagLabel.setForeground( Color.yellow );
                            	probeLabel.setForeground( Color.white );
                    }

                    String tip = "<HTML>" + "<FONT Color =" + Integer.toHexString( foreground.getRGB() & 0x00FFFFFF ) + " >" 
                          + value + "</FONT></HTML>";
                    panel.setToolTipText( tip );
                }
		     return panel;
		}
	}
		
		/**
		 * Built once in addMuxPopupMenu; showPopup adjusts its items before each showing.
		 */
		protected JPopupMenu itsPopupMenu;
	
	    /**
	     * This method shows the popup menu with various options.
	     */
	    final void showPopup( MouseEvent e ) {
	    	// Expects at least two table rows, since row 1's label is read, and a selected row in
	    	// the top frame's multiplex set table, whose column 1 gives the set mode. The delete
	    	// item is removed first so that it reappears only when tags are present.
	    	if( itsPopupMenu.getComponentIndex( itsDeleteTagMenuItem ) != -1 ) {
	    		itsPopupMenu.remove( itsDeleteTagMenuItem );
	    	}
	    	
	        itsPopupMenu.setInvoker( itsTable );
	        // Re-adding the four copy items resets them before the label checks prune them.
	        addAllMenuItemsInPopup();
	        String label = "";
	        
	        label = ( String )itsTableModel.getValueAt( 1, 0 );
	        
	        int selRow = ((PPTopFrame)itsTopFrame).getMultiplexSetTable().getSelectedRow();
	        String modeSel = ( String )( ( PPTopFrame )itsTopFrame ).getMultiplexSetTable().getModel().getValueAt( selRow, 1 );
	        // When row 1 lacks "Probe", the set is handled as primer/ASPE: the copy items are
	        // pruned by whether that label mentions Wild/Mutant or Primer, the ASPE item is shown
	        // only when the set mode contains "ASPE", and the primer items are restored when row 2
	        // or 3 mentions Primer.
	        if( label.indexOf("Probe") == -1 ) {
	        	itsPopupMenu.remove( itsCopyOligoMenuItem );
	        	itsPopupMenu.remove( itsCopyASPEMenuItem );
		        label = ( String )itsTableModel.getValueAt( 1, 0 );
		        if( label.indexOf( "Wild" ) == -1 && label.indexOf( "Mutant" ) == -1) {
		        	itsPopupMenu.remove( itsCopyOligoMenuItem );
		        } else {
		        	itsPopupMenu.add( itsCopyOligoMenuItem );
		        }
		        if( label != null && label.indexOf( "Primer" ) != -1 ) {
		        	itsPopupMenu.add( itsCopySensePrimerMenuItem );
		        	itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );
		        }
		        else {
		        	itsPopupMenu.remove( itsCopySensePrimerMenuItem );
		        	itsPopupMenu.remove( itsCopyAntiSensePrimerMenuItem );
		        }
        		if( modeSel.indexOf( "ASPE" ) != -1 ) {
		        	itsPopupMenu.add( itsCopyASPEMenuItem );
		        	itsPopupMenu.remove( itsCopyOligoMenuItem );
		        }
		        else {
		        	itsPopupMenu.remove( itsCopyASPEMenuItem );
		        }
				// Rows 2 and 3 are read only when the view has more than three rows.
				if( itsTable.getRowCount() > 3 ) {
					String mess2 = ( String )itsTableModel.getValueAt( 2, 0 );
		        	String mess3 = ( String )itsTableModel.getValueAt( 3, 0 );

					if( mess2.indexOf( "Primer" ) != -1 || mess3.indexOf( "Primer" ) != -1 ) {
			        	itsPopupMenu.add( itsCopySensePrimerMenuItem );
			        	itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );
					}
				}
	        } else {
	        	// Probe sets never offer the ASPE copy; the primer copies depend on row 2's label,
	        	// and row 3 can restore them only while the menu already holds more than two
	        	// items.
	        	itsPopupMenu.remove( itsCopyASPEMenuItem );
		        label = ( String )itsTableModel.getValueAt( 2, 0 );
		        if( label.indexOf("Sense Primer") == -1 ) {
		        	itsPopupMenu.remove( itsCopySensePrimerMenuItem );
		        	itsPopupMenu.remove( itsCopyAntiSensePrimerMenuItem );
		        } else {
		        	itsPopupMenu.add( itsCopySensePrimerMenuItem );
		        	itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );
		        }
			
				if( itsTableModel.getRowCount() > 3 ) {
					label = ( String )itsTableModel.getValueAt( 3, 0 );
			        if( ( ( label.indexOf( "Sense Primer" ) ) != -1 ) && ( itsPopupMenu.getComponentCount() > 2 ) ) {
			            itsPopupMenu.add( itsCopySensePrimerMenuItem );
			        	itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );
			        }
				}
	        }
	        
	        // The trailing items are re-added each time, which moves them after the copy items, so
	        // their order stays fixed; an empty menu gets none of them.
	        if(itsPopupMenu.countComponents() > 0 ) {
	        	itsPopupMenu.add( itsCopyAllBasesMenuItem );
	        	itsPopupMenu.add( itsCopyAllTableData );
	        	//Offer tag deletion only when some oligo carries a tag
				if(isTagAddedWithOligo(itsTableModel.getDataVector())) {
					itsPopupMenu.add(itsDeleteTagMenuItem);
				   }
	        	itsPopupMenu.add( itsExportToFileTableData );
	        	itsPopupMenu.add( itsExportToHTMLFileTableData );
	        }	        
	        
			Component topComp = SwingUtilities.getRoot( itsTable );
			Rectangle rec = topComp.getBounds();
			Dimension popupSize = itsPopupMenu.getPreferredSize();
				
			// Converts the click to screen coordinates, then flips the menu above or left of the
			// pointer when it would pass the root window's height or width. Example: newY 700,
			// menu height 150 and root height 800 give 850 > 800, so newY becomes 550.
			int newX = itsTable.getLocationOnScreen().x + e.getX();
   			int newY = itsTable.getLocationOnScreen().y + e.getY();
			
			//Condition to Check y-axis
			if( ( newY + popupSize.height ) > rec.height ) {
  				newY = newY - popupSize.height;
      		}
				
			//Condition to Check x-axis
			if( ( newX + popupSize.width ) > rec.width ) {
      			newX = newX - popupSize.width;
    		}
					
    		// JPopupMenu.setLocation takes screen coordinates, which match the values computed
    		// above.
    		itsPopupMenu.setLocation( newX, newY );
    		itsPopupMenu.setVisible( true );			
    }	    

    /**
     * Adds the copy menu items back to the popup menu.
     */
	public void addAllMenuItemsInPopup()
	{
		// Container.add moves an item already in the menu to the end instead of duplicating it, so
		// repeated calls keep one copy of each.
		itsPopupMenu.add( itsCopyOligoMenuItem );
	    itsPopupMenu.add( itsCopyASPEMenuItem );
	    itsPopupMenu.add( itsCopySensePrimerMenuItem );
	    itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );	    
	}
	
	/**
	 * This method is checking whether any flex tag is added to either of the given rows.
	 * The second row is skipped when it is -1.
	 */
	public boolean isTagAdded( int row_1, int row_2 ) {
		 // row_1 must be a valid data index; row_2 is checked only when it is not -1. A blank or
		 // missing tag in both rows gives false.
		 String tagStr =  "";
		 Vector vect = itsTableModel.getDataVector().get( row_1 ); 
		 if ( vect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX ) { 
				tagStr = ( String )vect.get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
		        if( tagStr != null ) {
		            if( tagStr.trim().length() != 0 ) {
		        		return true;
		            }
		        }
		 } 
		if( row_2 != -1 ) {
			vect = itsTableModel.getDataVector().get( row_2 );
			if ( vect.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX ) { 
				tagStr = ( String )vect.get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
				if( tagStr != null ) {
					if( tagStr.trim().length() != 0 ) {
	        			return true;
					}
				}
			} 
		}	
		return false;
	}
	
	/**
	 * This method returns the Flex Tag Bases set with an Oligo, or an empty string if there are none.
	 */
	public String getTagBases( int rowIndex ) {
		// A short row, a null entry or whitespace alone all give the empty string, so callers
		// never receive null.
		Vector dataVec = itsTableModel.getDataVector();		
		String tagBases = "";
		if ( ( ( Vector ) dataVec.get( rowIndex ) ).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX  ) { 
			tagBases = ( String ) ( ( Vector ) dataVec.get( rowIndex ) ).get( GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX );
		}
		if( tagBases != null ) {
			if( tagBases.trim().length() != 0 ) {
        		return tagBases;
			}
		}
		return "";
	}
	
    /**
     * This method will add the popup menu with desired properties.
     */
	public void addMuxPopupMenu()
    {
	    // Needs itsTable, which initTable creates before this runs in every constructor. Every
	    // item is added once here; showPopup later removes and re-adds items to fit the table's
	    // contents.
	    itsPopupMenu = new JPopupMenu();
		String sizeString = "";
		
	    // The copy items are the action classes of this package: they copy whole result groups,
	    // read the set's oligos from the database and put tag bases in front.
	    itsCopyOligoMenuItem = new JMenuItem( new ProbeCopyAction( this, "Copy Probe" ) );
	    itsPopupMenu.add( itsCopyOligoMenuItem );
	    
	    itsCopyASPEMenuItem = new JMenuItem( new AspePrimerCopyAction( this, "Copy ASPE" ) );
	    itsPopupMenu.add( itsCopyASPEMenuItem );
	    
	    itsCopySensePrimerMenuItem = new JMenuItem( new SensePrimerCopyAction( this, PPMenuBundle.getValue( "COPY_SENSE_PRIMER" ) ) );
	    itsPopupMenu.add( itsCopySensePrimerMenuItem );
	    
	    itsCopyAntiSensePrimerMenuItem = new JMenuItem( new CopyAntiSensePrimerAction( this, PPMenuBundle.getValue( "COPY_ANTI_SENSE_PRIMER" ) ) );
	    itsPopupMenu.add( itsCopyAntiSensePrimerMenuItem );

	    // the bases of every row, each after its tag when any row has one
	    itsCopyAllBasesMenuItem = new JMenuItem( new CopyOligoListWithTagsAction( this, PPMenuBundle.getValue( "COPY_ALL_BASES" ) ) );
	    itsPopupMenu.add( itsCopyAllBasesMenuItem );
	    
	    // Copies getAllTableData to the system clipboard as plain text; any exception is reported
	    // through PPTopFrame.setErrorMessage instead of propagating.
	    itsCopyAllTableData = new JMenuItem( new AbstractAction( PPMenuBundle.getValue( "COPY_ALL" ) ) 
		    	{
		    		public void actionPerformed( ActionEvent e ) {
		    		    try {
			        			StringBuffer label = new StringBuffer();
			        			label.append( getAllTableData() );
			    				
			    				StringSelection stsel = new StringSelection( label.toString() );
			    				Toolkit toolkit = Toolkit.getDefaultToolkit();
			    				toolkit.getSystemClipboard().setContents( stsel, null );	    					    		    		
		    				} catch( Exception ex ) {
			    	    		PPTopFrame.setErrorMessage( MenuBundle.getValue( "CANNOT_COPY_TABLE_DATA" ) );
			    	    	}
		    		}
	    	}
	    );
	    itsPopupMenu.add( itsCopyAllTableData );
	    
	    // The delete action calls back into the PPTopFrame held by this panel.
	    itsDeleteTagMenuItem = new JMenuItem( new DeleteTagInfoAction( this, PPMenuBundle.getValue( "DELETE_TAG_INFO" ) ) );
	    itsPopupMenu.add( itsDeleteTagMenuItem );
	    
	    // Both exports save under the output folder of the preferences and open the file saved.
	    itsExportToFileTableData = new JMenuItem( new SaveResultCsvAction( this, PPMenuBundle.getValue( "EXPORT_TO_FILE" ) ) );
	    itsPopupMenu.add( itsExportToFileTableData );
	    
	    itsExportToHTMLFileTableData = new JMenuItem( new SaveResultHtmlAction( this, PPMenuBundle.getValue( "EXPORT_TO_HTML_FILE" ) ) );
		itsPopupMenu.add( itsExportToHTMLFileTableData );
        
	    // The popup opens on the platform's trigger over the row under the pointer.
	    itsTable.addMouseListener( new TablePopupMouseListener( this ) );
    }
	
	
	
	/**
     * This method returns the table headers, units and all the values added in the table.
     */
	final String getAllTableData() {    		 		
 		// Produces tab-separated text: a header line, a unit line, then one line per row, with
 		// every cell, the last included, followed by a tab. Column 2 gets any tag bases and " - "
 		// in front: tag ACGT with bases TTGG becomes "ACGT - TTGG".
 		int rowCount = itsTable.getRowCount();
 		int colCount = itsTable.getColumnCount();
 		
 		final String TAB = "\t";
 		final String NEWLINE = "\n";
 		    		
 		StringBuffer probeData = new StringBuffer();

 		HeaderUnitModel hdrVal;
 		for( int i = 0; i < colCount; i++ ) {
 			// Columns are found by the name JTable reports, which relies on the identifiers set in
 			// initTableHeaderRenderer.
 			hdrVal = ( HeaderUnitModel )itsTable.getColumn( itsTable.getColumnName( i ) ).getHeaderValue();
 			probeData.append( hdrVal.getHeader() + TAB );
 		}	    			
			
 		probeData.append( NEWLINE );			

 		for( int i = 0; i < colCount; i++ ) {
			hdrVal = ( HeaderUnitModel )itsTable.getColumn( itsTable.getColumnName( i ) ).getHeaderValue();
			probeData.append( hdrVal.getUnit() + TAB );
 		}
		 		
 		probeData.append( NEWLINE );
 		
 		for( int j = 0; j < rowCount; j++ ) {   
 	        String tagStr = "";
     		for (int i = 0; i < colCount; i++ ) {
	            if( i == 2 ) { //bases column: prefix any tag bases
		            tagStr = ( String )itsTable.getModel().getValueAt( j, GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
					if( tagStr != null ) {
						if( tagStr.trim().length() != 0 ) {
							tagStr = tagStr + " - ";
						} else {
							tagStr = "";
						}	
					} else {
						tagStr = "";
					}	
	                probeData.append( tagStr + itsTable.getValueAt( j, i ) + TAB );
	            } else {
 					probeData.append( itsTable.getValueAt( j, i ) + TAB );
	            }
     		}   			
			     		    			
     		probeData.append( NEWLINE );    			
     	}
		 		
 		return probeData.toString();
     }
	
	
	/**
	 * Rows come in blocks of five per oligo set, with the sense primer at offset 2: selected row 7
	 * gives (7 / 5) * 5 + 2 = 7, and row 3 gives 2. It reads view column 5 (Tm) of that row. Without a
	 * primer result the empty string fails to parse; that and any other exception return 0.
	 */
	private float getSensePrimerTm() {
		try {
			int rowsPerOligoSet = 5;
			int sensePrimerRow = 2;
			int selectedRow = itsTable.getSelectedRow();
			int rowIndex = ( selectedRow / rowsPerOligoSet ) * rowsPerOligoSet + sensePrimerRow;
			if( rowIndex < 0 ) {
				return 0;
			}
			String temp1 = "";
			if( isPrimerResultExists ) {
				temp1 = ( String )itsTable.getValueAt( rowIndex, 5 );
			}
			return ( Float.parseFloat( temp1 ) );
		}catch( Exception e ) {
		}
		return 0;
	}
	
	/**
	 * Uses offset 3 and view column 5: selected row 7 gives 8. With no selection, -1 / 5 truncates
	 * to 0 in Java, so row 3 of the first block is read.
	 */
	private float getAntiSensePrimerTm() {
		try {
			int rowsPerOligoSet = 5;
			int antiSensePrimerRow = 3;
			int selectedRow = itsTable.getSelectedRow();
			int rowIndex = ( selectedRow / rowsPerOligoSet ) * rowsPerOligoSet + antiSensePrimerRow;
			if( rowIndex < 0 ) {
				return 0;
			}
			String temp1 = "";
			if( isPrimerResultExists ) {
				temp1 = ( String )itsTable.getValueAt( rowIndex, 5 );
			}
			return ( Float.parseFloat( temp1 ) );
		}catch( Exception e ) {
		}
		return 0;
	}
	
	/**
	 * Offset 4 and view column 11 (Ta opt): selected row 7 gives 9.
	 */
	private float getTaqOptTm() {
		// With no selection, -1 / 5 is 0, so row 4 is read; a missing or non-numeric cell returns
		// 0.
		try {
			int rowsPerOligoSet = 5;
			int taqOptRow = 4;
			int selectedRow = itsTable.getSelectedRow();
			int rowIndex = ( selectedRow / rowsPerOligoSet ) * rowsPerOligoSet + taqOptRow;
			if( rowIndex < 0 ) {
				return 0;
			}
			String temp1 = "";
			if( isPrimerResultExists ) {
				temp1 = ( String )itsTable.getValueAt( rowIndex, 11 );
			}
			return ( Float.parseFloat( temp1 ) );
		}catch( Exception e ) {
		}
		return 0;
	}
	
	/**
	 * Runs on every selection event, including intermediate ones while the selection is still
	 * adjusting, and always replaces the warning line.
	 */
	private class TableSelectionListener implements ListSelectionListener {  	    
	    public void valueChanged( ListSelectionEvent e ) {	     
		      String temp = updateWarningMessage( getSensePrimerTm(), getAntiSensePrimerTm(), getTaqOptTm() );
		      setStatus2Value( temp );
	    }
	}
	
	/**
	 * Names the primer whose Tm falls below Ta opt; when both do, it names the lower one, and
	 * equal values name sense. Example: sense 58, anti-sense 56 and Ta opt 60 give "...temperature
	 * of 60.0ºC, please increase anti-sense primer concentration." When neither Tm is lower the
	 * result is empty, so zeros from failed reads produce no warning.
	 */
	public String updateWarningMessage( float sensePrimerTm, float antiSensePrimerTm, float taoptTm ) {
		String mess = "";
			String mainMess = " \nFor success at the reaction temperature of ";
			String mainMess1 = "\u00baC, please increase";
			String mainMess2 = " primer concentration.";
		   
			float senseT = sensePrimerTm;
			float antisenseT = antiSensePrimerTm;
			float taopt = taoptTm;
			
			if( ( senseT < taopt ) && ( antisenseT < taopt ) ) {
				//Tm is lower for both sense and anti-Sense
				if( senseT > antisenseT ) {
					//Tm of Anti-Sense is the lower one
					 mess = mainMess + taopt + mainMess1 + " anti-sense" + mainMess2;
				} else {
					//Tm of Sense is the lower one
				    mess = mainMess + taopt + mainMess1 + " sense" + mainMess2;
				}
			} else if( senseT < taopt) {
				//Tm of sense < Taopt
				 mess = mainMess + taopt + mainMess1 + " sense" + mainMess2;
			} else if( antisenseT < taopt) {
				//Tm of Anti-Sense < Taopt
				mess = mainMess + taopt + mainMess1 + " anti-sense" + mainMess2;
			}
		
		return mess;
	}
	/**
	 * Accession row text colour used by setForegroundColor.
	 */
	public static final Color ACC_NUM = Color.black;
	public static final String NOT_PERFORM = "Not Perform";
	//for row colors
	public static final int ACC_NUM_ROW = 1;
	/**
	 * Row type codes, together with ACC_NUM_ROW = 1 above, stored in the hidden row-type columns
	 * and compared by the colouring, rendering and mouse code.
	 */
	public static final int CAPTURE_PROBE_ROW = 2; 
	public static final int WILD_PROBE_ROW = 3; 
	public static final int MUTANT_PROBE_ROW = 4;
	public static final int SENSE_PRIMER_ROW = 5; 
	public static final int ANTI_SENSE_PRIMER_ROW = 6; 
	public static final int PRODUCT_ROW = 7;
	public static final int WILD_ASPE_ROW = 8; 
	public static final int MUTANT_ASPE_ROW = 9;
	
	/**
	 * Package-visible so the renderer and actions can reach preferences and frame operations
	 * through it; null until setTopFrame is called.
	 */
	TopFrame itsTopFrame;
	private boolean isShowSeqId;
	private boolean isToShowAltBtn = true;
	
	private JButton itsAltSetBtn;
	protected JButton itsSecStructBtn;
	protected JPanel itsBtnPanel;
	
    /**
     * The model read by most of this class; setModel can point it at a model other than the
     * table's.
     */
    PPDefaultTableModel itsTableModel;

	/**
	 * An OligoTable created in initTable.
	 */
	JTable itsTable;
	private JLabel itsStatusValue;
	private JLabel itsStatusLbl;
	private JLabel itsStatusValue1;
	private JLabel itsStatusLb2;
	private JLabel itsStatusValue2;
	String itsProbeStr = "";
	/**
	 * Header count recorded by getProbeTblHeader.
	 */
	private int itsNoOfColumn;

	
	public void setTopFrame( TopFrame topFrame ) {
	    this.itsTopFrame = topFrame;
	}

    /**
     * Must run after init, which creates itsErrorLabel; setPanelLayout calls it to build the info
     * panel.
     */
    protected JPanel createErrorPanel() {
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        JLabel label = new JLabel("  " + MenuBundle.getValue( "STATUS_LBL" ) + " ");
        itsErrorLabel.setForeground( GUIConstants.ERROR_COLOR );
        topPanel.add(label, BorderLayout.WEST);
        topPanel.add(itsErrorLabel, BorderLayout.CENTER);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(topPanel);

        return panel;
    }

    /**
     * The label always gets the full message; only the tooltip is split. Over 110 characters, the
     * tooltip becomes HTML with a break after character 110: a 150-character message yields the
     * first 110, then <br>, then the last 40. Messages of length 0 or 1 clear the tooltip.
     */
    public void setError(String message) {
        String tool = message;
        if(message.length() > 110) {
                String tempStr = message.substring(0, 110);
                tool = "<html>" + tempStr + "<br>" + message.substring(110, message.length()); 
        }
        itsErrorLabel.setText(message);
    	
        if(tool.length() > 1 ) {
            itsErrorLabel.setToolTipText(tool);
        }
        else {
            itsErrorLabel.setToolTipText( null );
        }
    }

    /**
     * Replaces the rows through the model; each row must carry the hidden entries read elsewhere
     * (13, 17, 18, tag bases, analysis type), or rendering and the mouse listeners can throw on
     * it.
     */
    public void setDataVector( Vector dataVct ) {
        itsTableModel.setModel( dataVct );
    }

}
