package com.braderen.ad.gui;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.manager.ADBlastManager;
import com.braderen.ad.manager.ADFeatureManager;
import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.ad.manager.ProbeManager;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.tags.manager.FlexTagManager;
import com.braderen.pp.aspe.manager.ASPEManager;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.FontMetrics;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PPTopFrame extends TopFrame 
{
      
	//==================================================================
	// number of tab representation
	//==================================================================
    private final int PRIMER_TAB = 0; 
	/**
	 * These tab indexes repeat across names (0, 1 and 2 each appear more than once), so a value
	 * alone does not identify a tab; compare it only against the tabbed pane its name refers to.
	 */
	private final int MUX_TAB  = 0;
	private final int PROBE_TAB= 1;   
	private final int SEQ_VIEW_TAB = 1;
	private final int BLAST_TAB = 2;  
	private final int SNP_TAB = 3;
	private final int MUTATION_SEQ_VIEW_TAB = 4; 
	private final int NONSNP_RESULT_TAB_COUNT = 4; 
	public final static int RESEQUENCING_RESULTS_TAB=2; 
	public final static int TILING_PROBE_SEARCH_TAB=2;
		
	//===========================================================================
	// Columns representation of ProbeSelection
	//===========================================================================

	public final static int ACCNNO_COLUMN_INDEX = 0;	
	public final static int PRIMER_COLUMN_INDEX = 1;	
	public final static int PROBE_COLUMN_INDEX =2;
	public final static int BLAST_COLUMN_INDEX =3;	
	public final static int SNPSTATUS_COLUMN_INDEX = 4;
	public final static int PPBLAST_COLUMN_INDEX = 5;
	public final static int AMPBLAST_COLUMN_INDEX =6;
	public final static int PROBEBLAST_COLUMN_INDEX =7;
	public final static int DEFINITION_COLUMN_INDEX = 8;	
	public final static int SEQNO_COLUMN_INDEX = 9;	
	public final static int LENGTH_COLUMN_INDEX =10;
	public final static int SOURCE_COLUMN_INDEX =11;	
	public final static int MSEQ_COLUMN_INDEX =12;	
	public final static int START_FROM_COLUMN_INDEX =13;
	public final static int SEQMODE_COLUMN_INDEX =14;
	public final static int GNSTATUS_COLUMN_INDEX = 15;
	public final static int SEQSTATUS_COLUMN_INDEX = 16;
	public final static int AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 17;
	public final static int AMPPRIMERBLASTSEARCHSTATUS_COLUMN_INDEX = 18;
	public final static int CPAMPBLASTSEARCHSTATUS_COLUMN_INDEX = 19;
	/**
	 * Columns 18 and 19 are each named twice, so both names in a pair address the same model
	 * column and a table can hold only one of the two meanings there.
	 */
	public final static int TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
	public final static int GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
	public final static int TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
	public final static int GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
	public final static int PROJECTBLAST_COLUMN_INDEX = 22;
	
	/**
	 * Static, so all PPTopFrame instances share it; it starts at -1.
	 */
	public static int itsLastGenomeMode =-1;
	
	// Menu Action
	protected Action itsOverLookSnpAction;
	protected Action itsCrossHomologyAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsASPEBlastAction;
	protected Action itsAmpPrimerBlastAction;
	protected Action itsCaptureProbeAmpBlastAction;
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailProbe;
	private Action itsPrimerExportAction;
	private Action itsOverlappingAction;
	private Action itsProbeSearchAction;
	private Action itsCopyProbe;
	private Action itsAllProbesAction;
	private Action itsProbeStructAction;
	private Action itsProbeExportAction;
	private Action itsMuxExportAction;
	private Action itsExportSeqBlastXMLAction;
	private Action itsExportPPairBlastXMLAction;
	private Action itsExportAmpBlastXMLAction;
	private Action itsExportProbeBlastXMLAction;
	private Action itsRepeatMaskAction;
	private Action itsAltPPMuxSetAction;
	private Action itsDeleteSetAction;
	private Action itsAppPrefAction;
	PrimerPlexOligoPanel itsPrimerPlexOligoPanel; 	
	private Action itsSaveAsPrjAction;
	private Action itsAppColorAction;

	// Manager
	ProbeManager itsProbeManager;
	FlexTagManager itsFlexTagManager;
	CaptureProbeManager itsCaptureProbeManager;
	ASPEManager itsASPEManager;
	
	MultiplexManager itsMultiplexManager;
	
	protected Action itsAddFlexTagAction;
	
	protected CaptureProbePanel itsCaptureProbePanel;
	private BlastPanel itsBlastPanel;
	private BlastPanel itsNonMutantBlastPanel;
	private MutantBlastPanel itsMutantBlastPanel;
	public JButton itsViewAllSeqButton;
	public JButton itsViewGenomeAnalysedSeqButton;
	private Action itsSaveSeqAction;
	private Action itsAlternateResultAction; 
	
	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	JToggleButton itsBaseGroupTlgBtn;
	JToggleButton itsStrandTglBtn;
	private Action itsStrandAction;
	private Action itsBaseGroupAction; 
	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
	private boolean isUpdateSeqRowSelection_Automatic = false;
	 
	public PPTopFrame(PApplication app)
	{
		super(app
    			,"PrimerPlexIcon.jpg"
    			,ADFileBundle.getValue("AD_HELPFILE"));
		
			intializeInternetSettings();	
			createMenuToolBar();	
			setActionToPanels();
			setTableProperties();
			
	    	setLayout();	    	
	    	createSeqPopupMenu();	    
	    	createMuxSearchStatusPopupMenu();
	    	updatePanelsPopupMenu();
	    	setAction();	    		    		
	    	
	    	// set dividerLocation
		    //===================================
	    	itsSplitPanePosition = d.a(0.695, true);
	    	// Set at the end of the constructor, after setLayout has run.
	    	itsSplitPane.setDividerLocation(itsSplitPanePosition);
	}
	protected void init()
	{
		super.init();
		 ADSearchStatusModel searchStatusModel = new ADSearchStatusModel(new Vector(),getSearchStatusColNames(),this);		
		itsViewOligoPanel = new ViewOligoPanel();
		// Separate panels for the sequence and multiplex managers, because a Swing component can
		// sit in only one container at a time.
		itsViewOligoPanelForMultiplexTab = new ViewOligoPanel();
		itsSeqManager = new SeqManager(this,searchStatusModel,1900);
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);
		boolean editable =false;
		
		itsMultiplexManager = new MultiplexManager(this);
		itsMultiplexManager.setViewOligoPanel(itsViewOligoPanelForMultiplexTab);		
		itsMultiplexSetSeqPanel = new MultiplexSetSeqPanel(itsMultiplexManager.getSetSeqTableModel()
				,getMultiplexSetSeqColNames());
		 MultiplexSetSeqTableSelectionListener multiplexSearchListener =
			  new MultiplexSetSeqTableSelectionListener();
		itsMultiplexSetSeqPanel.getTable().getSelectionModel().addListSelectionListener(multiplexSearchListener);
		
		itsPPMuxOligoPanel = new PPMuxOligoPanel();
		itsPPMuxOligoPanel.setTopFrame(this);
		
		itsSeqViewPanel = new ADSequenceViewPanel(itsSeqManager.getModel()
										,getSeqViewColNames()
										,itsSeqManager.getRowHeaderModel(),editable,this);
		 FontMetrics fontMetrics =				
				   itsSeqViewPanel.getTable().getFontMetrics
				   (itsSeqViewPanel.getTable().getFont());		 
		 // Preferred width is six times the label's pixel width; a label 60 px wide gives a 360 px
		 // column.
		 itsSeqViewPanel.getTable()
				        .getColumn(MenuBundle.getValue("DEFINITION_LBL"))
				        .setPreferredWidth
				                      (6 * fontMetrics
				                    		  .stringWidth 
				                    		       (MenuBundle.getValue("DEFINITION_LBL")));
		itsSearchStatusPanel = new ADSearchStatusPanel(itsSeqManager.getModel(),itsSeqManager.getRowHeaderModel(),editable,this);
		
		itsMultiplexSearchStatusPanel = new MultiplexSearchStatusPanel(itsMultiplexManager.getModel(),new PDefaultTableModel(),editable,this);
		
		MultiplexSetTableSelectionListener multiplexSetSearchListener =
			  new MultiplexSetTableSelectionListener();
		itsMultiplexSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(multiplexSetSearchListener);
		
	    // Needs itsSeqViewPanel to exist, so it cannot move above that panel's construction.
	    searchStatusModel.addDependantModel(itsSeqViewPanel.getModel());		    	
		itsSearchStatusTbl = itsSearchStatusPanel.getTable();
		itsMultiplexSearchStatusTable = itsMultiplexSearchStatusPanel.getTable();
		itsAllSearchStatusPanel = itsSearchStatusPanel;
		
		// Managers are created before the panels below, because each panel is built from its
		// manager's model.
		itsPrimerManager = new ExpPrimerManager(this);		
		itsProbeManager = new ProbeManager(this);
		itsFlexTagManager = new FlexTagManager(this);
		itsCaptureProbeManager = new CaptureProbeManager(this);
	    itsASPEManager = new ASPEManager(this);
	    
		itsBlastManager = new ADBlastManager(this);
		itsFeatureManager = new ADFeatureManager(this);	

		itsPrimerPanel = new ADPrimerPanel(itsPrimerManager.getModel(),true);		
		itsPrimerPanel.initTableHeaderRenderer();
		
		itsAmpPrimerPanel = new AmpPrimerPanel(itsCaptureProbeManager.getAmpPrimerTableModel());		 
		itsAmpPrimerPanel.initTableHeaderRenderer();
		
		itsCaptureProbePanel = new CaptureProbePanel(this,itsCaptureProbeManager.getModel());		
		itsCaptureProbePanel.initTableHeaderRenderer();
		
	    itsNonMutantBlastPanel = new BlastPanel(itsBlastManager.getModel());		
	    // itsBlastPanel starts as the non-mutant panel, so the mouse listeners added below go to
	    // that panel's table.
	    itsBlastPanel = itsNonMutantBlastPanel;
		
	    itsSnpPanel =  new SnpPanel(itsFeatureManager.getModel());				
		itsPPlexSNPPanel = new PPlexSnpPanel(itsFeatureManager.getModel(),this);
		itsPPlexMutantPanel = new PPlexMutantPanel(this,itsFeatureManager.getMutantModel());
		
		// Must follow the amp primer and capture probe panels, which it is built from.
		itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel(itsAmpPrimerPanel,itsCaptureProbePanel,true);		
		
		itsPrimerManager.setOligoPanel(itsPrimerPanel);
		// Runs after itsSearchStatusTbl is assigned above; earlier it would still be null.
		itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
	    
		// Layouts are built only once every panel they place has been created.
		createSeqViewLayout();
		
		setResultViewLayout();
		//===========================================
		// add mouse action event for the tables
	    //============================================
		TableMouseAdapter tableMouseAdapter 
		                   = new TableMouseAdapter(PPTopFrame.this);
		
		//===========================================
		
		itsSearchStatusTbl.addMouseListener(tableMouseAdapter);
		// One adapter serves three tables for both click and motion events.
		itsSearchStatusTbl.addMouseMotionListener(tableMouseAdapter);
		itsBlastPanel.getTable().addMouseListener(tableMouseAdapter);
		itsBlastPanel.getTable().addMouseMotionListener(tableMouseAdapter);
		itsMultiplexSetSeqPanel.getTable().addMouseListener(tableMouseAdapter);
		itsMultiplexSetSeqPanel.getTable().addMouseMotionListener(tableMouseAdapter);		
		//============================================
		// add image
		//============================================
		itsStatusBar.setModeImage(
				new ImageIcon(itsImageLoader.getResource("PP16x16.jpg")), "");
		//====================================================
		// add base group and strand radio button
		//====================================================
		itsBaseGroupTlgBtn = new JToggleButton
                                 (new ImageIcon("images/three10.gif"));	
		// ImageIcon(String) reads a file path, so these images resolve against the working
		// directory, unlike the status bar icon loaded through itsImageLoader.
		itsStrandTglBtn = new JToggleButton
                                 (new ImageIcon("images/double.gif"));
		
		its10GrpRBtn = new PRadioButtonMenuItem("10");
		its3GrpRBtn  = new PRadioButtonMenuItem("3");
		// Three-base grouping and single strand are the starting choices; the ButtonGroups below
		// keep one choice per pair selected.
		its3GrpRBtn.setSelected(true);
		
		itsSingleStrndRBtn = 
			new PRadioButtonMenuItem("Single Strand");
		itsDblStrndRBtn    = 
			new PRadioButtonMenuItem("Double Strand");
		itsSingleStrndRBtn.setSelected(true);
		
		ButtonGroup groupBySize = new ButtonGroup();
		groupBySize.add(its3GrpRBtn);
		groupBySize.add(its10GrpRBtn);
		
		ButtonGroup groupByStrand = new ButtonGroup();
		groupByStrand.add(itsSingleStrndRBtn);
		groupByStrand.add(itsDblStrndRBtn);
		
	}	  	
	
	//=====================================================
	public void updateViewSeqDetails( )
	{		
		showResultsPerSeq();       
	}			
	//================================
	// return the select mux set 
	// feature number
	//=================================
    public int getSelectedMUXSetFeatureNo()
    {
    	// Stays -1 when no row is selected, which callers treat as having no set.
    	int result=-1;
    	final JTable table = itsMultiplexSetSeqPanel.getTable();
    	PDefaultTableModel model =
           (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();        	
    	int selectedRow = table.getSelectedRow();
    	if (selectedRow!=-1 )
    	{
    		// Column 9 of the set-sequence model must hold a non-null Integer; a null would throw
    		// on unboxing. With several rows selected, only the lowest selected row is read.
    		result = (Integer)model.getValueAt(selectedRow,9);
    	}
    	
    	return result;
    }
    //===================================================================
	// tab changed TabChangeListener event  for sequenceTab
	//===================================================================
	protected void sequenceTabChanged(ChangeEvent e)
	{
		final JTabbedPane pane = (JTabbedPane)e.getSource();		       
		 
		//===========================================
		itsViewSeqAction.setEnabled(true);
		
		// Runs before the selection-dependent enabling below.
		updateTab();		
		
		//===========================================		
		if (itsSearchStatusTbl.getSelectedRowCount() !=0)
		{
			itsSaveSeqAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);
			itsPrimerExportAction.setEnabled(true);
			itsProbeExportAction.setEnabled(true);			
			//==========================================================
			itsExportSeqBlastXMLAction.setEnabled(true);
			itsExportSeqBlastXMLAction.setEnabled(true); 
			itsExportPPairBlastXMLAction.setEnabled(true);
			itsExportAmpBlastXMLAction.setEnabled(true);
			itsExportProbeBlastXMLAction.setEnabled(true);
			
			itsFindAction.setEnabled(true);
			itsPrimerExportAction.setEnabled(true);			
			// sequence tab sepecific action
			// for sequence tab 					
			itsViewSeqAction.setEnabled(true);
			itsDeleteSequenceAction.setEnabled(true);            
		}
		else
		{
			disableCommonActions( );
		}			
		
		// Index SEQ_VIEW_TAB (1) and GUIConstants.SEQ_TAB show per-sequence results; every other
		// index is treated as the multiplex view.
		if (pane.getSelectedIndex()==
				                     GUIConstants.SEQ_TAB 
			 ||
		    pane.getSelectedIndex() == 
		                         SEQ_VIEW_TAB   				         
		   )
		{
		
            // Any exception is printed and swallowed, so updateAnalyseMenuBar and the superclass
            // handler below still run. Results load only while the database connection is open.
            try
            {
            	itsApp.getDataBase();         
            	if (!PAppDataBase.getDatabase().getConnection().isClosed())
            	{        
		           showResultsPerSeq(getApp().isToUpdateSeqView());		             	       
		           scrollRectVisible();
		           updateBlastAction();    
            	}   
            }
            catch( Exception e1)
            {
            	e1.printStackTrace();
            }
               
		}     
		else 
		{
		  try
		  {
              itsApp.getDataBase();         
              
            	if (!PAppDataBase.getDatabase().getConnection().isClosed())
            	{        
                   //=====================================================
	  	           // if database anaysis and Analyse tab is changed
	               // update multiplex search panel
	  	           //=====================================================
                   itsMultiplexManager.loadMultiplexingResults();	  	    
				   showResultsPerSet();
				   updateBlastAction();
				   
            	}
		  }
		  catch( Exception e1)
		  {
			  e1.printStackTrace();
		  }
		  
		} 
			
		updateAnalyseMenuBar();
		
		// Called last so the superclass sees the action states and results already updated for the
		// new tab.
		super.sequenceTabChanged(e);
	}
	
	//====================================================================
	//
	// selection listener for the multiplex set sequence table
	//=====================================================================
	private class MultiplexSetSeqTableSelectionListener
	              implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e) 
		{		
			int muxSetFeatureNo 
			         = getSelectedMUXSetFeatureNo();	
		    
			// -1 means no set row is selected, so the no-argument load runs instead.
			if (muxSetFeatureNo!=-1)
			    loadSelectedTabResults(muxSetFeatureNo);
			else 
			    loadSelectedTabResults( );
		  			    		
			// Action states are refreshed only while the table has rows.
			if (itsMultiplexSetSeqPanel
					.getTable().getRowCount()>0
				)
				updateActionState( ); 				
			
		}
	}
	//========================================================================
	//
	// rebuild the Analyse menu
	//=========================================================================
	public void updateAnalyseMenuBar()
	{
	    // Removing and re-adding at index 3 keeps the Analyse menu in the same slot. The menu bar
	    // must already hold at least four menus, or remove(3) throws.
	    itsMenuBar.remove(3);
		PMenu anaylseMenu         = new PMenu
		                             (MenuBundle.getValue("ANALYZE_MENU"));
	    anaylseMenu.setMnemonic('A');
		createAnalyzeMenu(anaylseMenu);
		itsMenuBar.add(anaylseMenu,3);
	}
}
