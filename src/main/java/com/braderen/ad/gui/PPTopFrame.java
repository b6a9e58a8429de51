package com.braderen.ad.gui;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.manager.ADBlastManager;
import com.braderen.ad.manager.ADFeatureManager;
import com.braderen.ad.manager.ExpPrimerManager;
import com.braderen.ad.manager.ProbeManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.FindSequenceDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.oligoproject.tags.manager.FlexTagManager;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.manager.ASPEManager;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

/**
 * The main frame that builds its own actions and the File, Edit and View menus on top of TopFrame.
 * Several actions declared in TopFrame are replaced with versions defined here.
 *
 * Top frame class.
 * This class setups menu bar, tool bar and menu components.
 *
 * Main frame: wires the actions to menus and panels, enables or disables
 * them, and shows the results for the selected sequences and sets.
 *
 * Top frame for this mode. It owns the capture probe, blast and oligo panels shown as result tabs
 * and decides which toolbar actions are enabled for the current selection.
 *
 * Top frame that adds multiplex set views, mutant sequence panels and blast action switching to
 * TopFrame.
 */
public class PPTopFrame extends TopFrame 
{
      
	//==================================================================
	// number of tab representation
	//==================================================================
    private final int PRIMER_TAB = 0; 
	/**
	 * Result tab positions. The multiplexed layout and the per-sequence layout built in
	 * setResultViewLayout and updateTab use the same four slots, so MUX_TAB shares 0 with
	 * PRIMER_TAB and SEQ_VIEW_TAB shares 1 with PROBE_TAB, while the blast panel always sits at 2
	 * and the mutations panel at 3.
	 */
	private final int MUX_TAB  = 0;
	private final int PROBE_TAB= 1;   
	private final int SEQ_VIEW_TAB = 1;
	private final int BLAST_TAB = 2;  
	private final int SNP_TAB = 3;
	/**
	 * Index of the extra sequence view tab. viewSeqDetails(int) appends it only while the result
	 * pane holds exactly NONSNP_RESULT_TAB_COUNT tabs, so it always lands at position 4.
	 */
	private final int MUTATION_SEQ_VIEW_TAB = 4; 
	private final int NONSNP_RESULT_TAB_COUNT = 4; 
	/**
	 * Both hold 2, and intializeGUIConst copies them into GUIConstants. setSelectedRows selects
	 * nothing while the sequence info pane shows the tab at GUIConstants.RESEQUENCING_RESULTS_TAB.
	 */
	public final static int RESEQUENCING_RESULTS_TAB=2; 
	public final static int TILING_PROBE_SEARCH_TAB=2;
		
	//===========================================================================
	// Columns representation of ProbeSelection
	//===========================================================================

	public final static int ACCNNO_COLUMN_INDEX = 0;	
	/**
	 * Search status table column positions. Together with ACCNNO_COLUMN_INDEX they carry the same
	 * numbers that intializeGUIConst writes into GUIConstants, and the methods of this frame read
	 * the GUIConstants copies. The tiling and genome status indices reuse 18 and 19, the same
	 * slots as the amp primer blast and capture probe amp blast statuses.
	 */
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
	public final static int TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
	public final static int GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
	public final static int TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
	public final static int GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
	public final static int PROJECTBLAST_COLUMN_INDEX = 22;
	
	public static int itsLastGenomeMode =-1;
	
	// Menu Action
	/**
	 * This action is created with an empty label and passes the click to the feature manager's
	 * overLookSnp.
	 */
	protected Action itsOverLookSnpAction;
	/**
	 * Bound to the cross homology toolbar button, the View menu item and the detail button of both
	 * blast panels. Outside the multiplexed tab, updateActionState enables it only for a single
	 * selected row whose blast status is neither SEARCH_STATUS entry 0 nor entry 3.
	 */
	protected Action itsCrossHomologyAction;
	/**
	 * Action object for pair primer blast
	 */
	protected Action itsPPairBlastAction;
	/**
	 * Action object for amplicon blast
	 */
	protected Action itsAmpliconBlastAction;
	/**
	 * Action object for probe blast
	 */
	protected Action itsProbeBlastAction;
	/**
	 * Action object for ASPE primer blast
	 */
	protected Action itsASPEBlastAction;
	/**
	 * Action object for amp primer blast
	 */
	protected Action itsAmpPrimerBlastAction;
	/**
	 * Action object for capture probe amplicon blast
	 */
	protected Action itsCaptureProbeAmpBlastAction;
	/**
	 * action for the sequence blast detail view.
	 *
	 * Detail sequence details action
	 */
	protected Action itsBlastDetailSequence;
	/**
	 * action for the primer blast detail view.
	 * Each blast detail action is enabled from its own status table column in updateActionState.
	 */
	protected Action itsBlastDetailPrimer;
	/**
	 * action for the amplicon blast detail view.
	 */
	protected Action itsBlastDetailAmplicon;
	/**
	 * action for the probe blast detail view.
	 */
	protected Action itsBlastDetailProbe;
	/**
	 * Action object for Primer Export File under output option.
	 */
	private Action itsPrimerExportAction;
	/**
	 * Action for the overlapping details.
	 */
	private Action itsOverlappingAction;
	/**
	 * search probe action for menu.
	 */
	private Action itsProbeSearchAction;
	/**
	 * copy probe action for menu.
	 */
	private Action itsCopyProbe;
	/**
	 * show all probes action for menu.
	 */
	private Action itsAllProbesAction;
	/**
	 * Turned on and off together with the copy probe and all probes actions through
	 * setProbeActions, which updateActionState drives from the probe status column.
	 */
	private Action itsProbeStructAction;
	/**
	 * Action for probe export
	 */
	private Action itsProbeExportAction;
	/**
	 * Action for Export Multiplex Set
	 */
	private Action itsMuxExportAction;
	/*
	 * below actions are for save blast-result as xml file
	 */
	private Action itsExportSeqBlastXMLAction;
	/**
	 * Each XML export action pairs with one result type constant passed to
	 * exportBlastXMLResutls.
	 */
	private Action itsExportPPairBlastXMLAction;
	/**
	 * Like the sequence and primer pair XML exports, these two are enabled in setAction and
	 * sequenceTabChanged and disabled in disableCommonActions, always as one group of four.
	 */
	private Action itsExportAmpBlastXMLAction;
	private Action itsExportProbeBlastXMLAction;
	/**
	 * Placed only in the Online menu built by createOnlineMenu.
	 */
	private Action itsRepeatMaskAction;
	/**
	 * Bound to the alternate set button of the multiplex oligo panel. On the multiplexed tab,
	 * updateActionState enables it only when column 2 of the selected set row holds a nonzero
	 * float.
	 */
	private Action itsAltPPMuxSetAction;
	/**
	 * Shares the Delete accelerator with the delete sequence action. setAction enables at most one
	 * of the two, depending on whether the multiplexed tab is selected.
	 */
	private Action itsDeleteSetAction;
	/**
	 * Added to the Tools menu only when PApplication.OS_NAME is not 1.
	 */
	private Action itsAppPrefAction;
	/**
	 * Combines the amp primer panel and the capture probe panel. It fills the probe result tab and
	 * receives the accession number of each sequence shown.
	 */
	PrimerPlexOligoPanel itsPrimerPlexOligoPanel; 	
	/**
	 * Follows Database.IS_OPEN_PROJECT through setProjectAction, like the load and close actions.
	 */
	private Action itsSaveAsPrjAction;
	private Action itsAppColorAction;

	// Manager
	ProbeManager itsProbeManager;
	FlexTagManager itsFlexTagManager;
	/**
	 * Supplies the amp primer and capture probe table models used in init. It also supplies the
	 * oligo drawing data that viewSeqDetails merges with the primer and feature managers' data.
	 */
	CaptureProbeManager itsCaptureProbeManager;
	ASPEManager itsASPEManager;
	
	/**
	 * Owns the set sequence model and the multiplex status model. It loads the multiplexing
	 * results and draws oligos on the view panel kept for the multiplexed tab.
	 */
	MultiplexManager itsMultiplexManager;
	
	/**
	 * action for addTagToPrimer.
	 */
	protected Action itsAddFlexTagAction;
	
	/**
	 * Capture probe table panel; getTable returns its table for the table id 6.
	 */
	protected CaptureProbePanel itsCaptureProbePanel;
	/**
	 * Blast panel currently in the blast tab. It points at itsNonMutantBlastPanel for plain
	 * sequences and at itsMutantBlastPanel after loadSelectedTabResults(int) or updateBlastPanel
	 * switch it, so code reading this field always gets the panel on screen.
	 */
	private BlastPanel itsBlastPanel;
	private BlastPanel itsNonMutantBlastPanel;
	/**
	 * Replaced by a new instance on every updateBlastPanel call, each built on the same blast
	 * manager model.
	 */
	private MutantBlastPanel itsMutantBlastPanel;
	public JButton itsViewAllSeqButton;
	public JButton itsViewGenomeAnalysedSeqButton;
	/**
	 * Saves the selected sequence under a new name; setAction enables it only when exactly one
	 * search status row is selected.
	 */
	private Action itsSaveSeqAction;
	/**
	 * Enabled in updateActionState from the status column that matches the visible result tab, or
	 * from the rating value of the selected set on the multiplexed tab.
	 */
	private Action itsAlternateResultAction; 
	
	/**
	 * radio menu items for grouping bases in the sequence.
	 */
	protected PRadioButtonMenuItem its3GrpRBtn;
	/**
	 * Grouped with its3GrpRBtn in init, so only one block size can be selected; the 3 item starts
	 * selected.
	 */
	protected PRadioButtonMenuItem its10GrpRBtn;
	/**
	 * single & double strands
	 */
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	/**
	 * Grouped with the single strand item in init; single strand starts selected.
	 */
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	/**
	 * Toolbar toggles for block size and strand; addSeqViewActionToToolbar binds them to the same
	 * actions as the radio items.
	 */
	JToggleButton itsBaseGroupTlgBtn;
	JToggleButton itsStrandTglBtn;
	private Action itsStrandAction;
	private Action itsBaseGroupAction; 
	/**
	 * Mutation list of the sequence shown. It stays null until updateMutantSeqSearchStatusPanel
	 * builds it or setMutantSeqSearchStatusPanel sets it, and it is replaced each time another
	 * mutant sequence is loaded.
	 */
	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
	/**
	 * Set by updateRowSelection just before it clears and rebuilds the selection. The one call of
	 * showResultsPerSeq that sees the empty selection then keeps the panels and resets the flag
	 * instead of clearing them.
	 */
	private boolean isUpdateSeqRowSelection_Automatic = false;
	 
	/**
	 * Runs the setup steps in a fixed order: internet settings, menus and toolbar, panel button
	 * bindings, table properties, layout and popups, and setAction last. setAction comes last so
	 * that the initial enabled state reaches every menu item, button and popup item already made.
	 */
	public PPTopFrame(PApplication app)
	{
		super(app
    			,"PrimerPlexIcon.jpg"
    			,ADFileBundle.getValue("AD_HELPFILE"));
		
			// Loads the internet settings before any menu or toolbar is built.
			intializeInternetSettings();	
			createMenuToolBar();	
			setActionToPanels();
			setTableProperties();
			
	    	setLayout();	    	
	    	createSeqPopupMenu();	    
	    	createMuxSearchStatusPopupMenu();
	    	updatePanelsPopupMenu();
	    	// Computed once all menus, toolbar buttons and popups share the action objects, so
	    	// each of them starts with the right enabled state.
	    	setAction();	    		    		
	    	
	    	// set dividerLocation
		    //===================================
	    	itsSplitPanePosition = GeneralUtility.screenPosition(0.695, true);
	    	itsSplitPane.setDividerLocation(itsSplitPanePosition);
	}
	/**
	 * Builds the data layer first and the views on top of it: the search status model, the
	 * sequence and multiplex managers, the tables that share their models, then the result
	 * managers and their panels, then the layouts and mouse listeners. Each panel takes a
	 * manager's model, so a manager must be created before the panel that uses it. super.init runs
	 * first.
	 */
	protected void init()
	{
		super.init();
		 // The search status model starts empty and takes its header from getSearchStatusColNames.
		 // It is shared with the sequence manager and later linked to the sequence view model.
		 ADSearchStatusModel searchStatusModel = new ADSearchStatusModel(new Vector(),getSearchStatusColNames(),this);		
		itsViewOligoPanel = new ViewOligoPanel();
		// A separate oligo view for the multiplexed tab, so drawing a set's oligos leaves the
		// per-sequence view untouched.
		itsViewOligoPanelForMultiplexTab = new ViewOligoPanel();
		itsSeqManager = new SeqManager(this,searchStatusModel,1900);
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);
		boolean editable =false;
		
		itsMultiplexManager = new MultiplexManager(this);
		itsMultiplexManager.setViewOligoPanel(itsViewOligoPanelForMultiplexTab);		
		// The set sequence table uses the multiplex manager's model. Its selection listener loads
		// the result tab for the chosen row's column 9 value, or runs the no-argument loader when
		// there is none.
		itsMultiplexSetSeqPanel = new MultiplexSetSeqPanel(itsMultiplexManager.getSetSeqTableModel()
				,getMultiplexSetSeqColNames());
		 MultiplexSetSeqTableSelectionListener multiplexSearchListener =
			  new MultiplexSetSeqTableSelectionListener();
		itsMultiplexSetSeqPanel.getTable().getSelectionModel().addListSelectionListener(multiplexSearchListener);
		
		itsPPMuxOligoPanel = new PPMuxOligoPanel();
		itsPPMuxOligoPanel.setTopFrame(this);
		
		// Not editable. Both this panel and the search status panel below are built on the
		// sequence manager's model and row header model, so the two tables list the same
		// sequences.
		itsSeqViewPanel = new ADSequenceViewPanel(itsSeqManager.getModel()
										,getSeqViewColNames()
										,itsSeqManager.getRowHeaderModel(),editable,this);
		 FontMetrics fontMetrics =				
				   itsSeqViewPanel.getTable().getFontMetrics
				   (itsSeqViewPanel.getTable().getFont());		 
		 // Widens the Definition column to six times the pixel width of its own label in the table
		 // font; a label 50 pixels wide gives a preferred width of 300. The column is looked up by
		 // that label, so the name in getSeqViewColNames must match.
		 itsSeqViewPanel.getTable()
				        .getColumn(MenuBundle.getValue("DEFINITION_LBL"))
				        .setPreferredWidth
				                      (6 * fontMetrics
				                    		  .stringWidth 
				                    		       (MenuBundle.getValue("DEFINITION_LBL")));
		itsSearchStatusPanel = new ADSearchStatusPanel(itsSeqManager.getModel(),itsSeqManager.getRowHeaderModel(),editable,this);
		
		// The multiplex status table gets an empty row header model. Its selection listener below
		// updates the set name, the set counter on the status bar and the set results.
		itsMultiplexSearchStatusPanel = new MultiplexSearchStatusPanel(itsMultiplexManager.getModel(),new PDefaultTableModel(),editable,this);
		
		MultiplexSetTableSelectionListener multiplexSetSearchListener =
			  new MultiplexSetTableSelectionListener();
		itsMultiplexSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(multiplexSetSearchListener);
		
	    // Registers the sequence view model as a dependant of the search status model, linking the
	    // two tables that show the same sequences.
	    searchStatusModel.addDependantModel(itsSeqViewPanel.getModel());		    	
		itsSearchStatusTbl = itsSearchStatusPanel.getTable();
		itsMultiplexSearchStatusTable = itsMultiplexSearchStatusPanel.getTable();
		// itsAllSearchStatusPanel refers to the same panel object as itsSearchStatusPanel.
		itsAllSearchStatusPanel = itsSearchStatusPanel;
		
		// Every manager receives this frame. The result panels created next take the managers'
		// models, so these lines must stay above them.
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
		
	    // The blast tab starts with the non-mutant panel; loadSelectedTabResults puts it back
	    // whenever a plain sequence is loaded.
	    itsNonMutantBlastPanel = new BlastPanel(itsBlastManager.getModel());		
	    itsBlastPanel = itsNonMutantBlastPanel;
		
	    itsSnpPanel =  new SnpPanel(itsFeatureManager.getModel());				
		itsPPlexSNPPanel = new PPlexSnpPanel(itsFeatureManager.getModel(),this);
		itsPPlexMutantPanel = new PPlexMutantPanel(this,itsFeatureManager.getMutantModel());
		
		// Wraps the amp primer and capture probe panels built above, so those must exist first.
		itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel(itsAmpPrimerPanel,itsCaptureProbePanel,true);		
		
		// The primer manager is given the primer panel, and the feature manager is given the
		// search status table.
		itsPrimerManager.setOligoPanel(itsPrimerPanel);
		itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);
	    
		// setResultViewLayout creates itsMutationsPanel, which showAppModeChanges and
		// enablePPlexMutantPanel rely on later.
		createSeqViewLayout();
		
		setResultViewLayout();
		//===========================================
		// add mouse action event for the tables
	    //============================================
		TableMouseAdapter tableMouseAdapter 
		                   = new TableMouseAdapter(PPTopFrame.this);
		
		//===========================================
		
		itsSearchStatusTbl.addMouseListener(tableMouseAdapter);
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
		itsStrandTglBtn = new JToggleButton
                                 (new ImageIcon("images/double.gif"));
		
		its10GrpRBtn = new PRadioButtonMenuItem("10");
		its3GrpRBtn  = new PRadioButtonMenuItem("3");
		its3GrpRBtn.setSelected(true);
		
		itsSingleStrndRBtn = 
			new PRadioButtonMenuItem("Single Strand");
		itsDblStrndRBtn    = 
			new PRadioButtonMenuItem("Double Strand");
		itsSingleStrndRBtn.setSelected(true);
		
		// Each ButtonGroup makes its pair of radio items mutually exclusive.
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
    	int result=-1;
    	final JTable table = itsMultiplexSetSeqPanel.getTable();
    	PDefaultTableModel model =
           (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();        	
    	int selectedRow = table.getSelectedRow();
    	if (selectedRow!=-1 )
    	{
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
		
		// The result tabs must match the new tab before any results load, because
		// loadSelectedTabResults reads the selected result tab index.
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
		
		// Indices GUIConstants.SEQ_TAB and 1 are handled per sequence. Any other index, such as
		// the multiplexed tab, reloads the multiplexing results and shows the selected set.
		if (pane.getSelectedIndex()==
				                     GUIConstants.SEQ_TAB 
			 ||
		    pane.getSelectedIndex() == 
		                         SEQ_VIEW_TAB   				         
		   )
		{
		
            try
            {
            	// getDataBase is called before the PAppDataBase connection is checked, and results
            	// load only while that connection is open. Any exception is printed, and the
            	// method still rebuilds the menu and calls the superclass.
            	itsApp.getDataBase();         
            	if (!PAppDataBase.getDatabase().getConnection().isClosed())
            	{        
		           // getApp().isToUpdateSeqView() decides whether the oligo drawing is regenerated
		           // or only the panels are refreshed.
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
			
		// The Analyse menu labels depend on the selected tab, so the menu is rebuilt on every tab
		// change.
		updateAnalyseMenuBar();
		
		super.sequenceTabChanged(e);
	}
	
	//====================================================================
	//
	// selection listener for the multiplex set sequence table
	//=====================================================================
	private class MultiplexSetSeqTableSelectionListener
	              implements ListSelectionListener
	{
		/**
		 * A column 9 value of -1 means no set sequence row is chosen, so the no-argument loader
		 * runs instead. updateActionState runs only when the table has rows, since it reads the
		 * selected rows.
		 */
		public void valueChanged(ListSelectionEvent e) 
		{		
			int muxSetFeatureNo 
			         = getSelectedMUXSetFeatureNo();	
		    
			if (muxSetFeatureNo!=-1)
			    loadSelectedTabResults(muxSetFeatureNo);
			else 
			    loadSelectedTabResults( );
		  			    		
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
	    itsMenuBar.remove(3);
		PMenu anaylseMenu         = new PMenu
		                             (MenuBundle.getValue("ANALYZE_MENU"));
	    anaylseMenu.setMnemonic('A');
		createAnalyzeMenu(anaylseMenu);
		itsMenuBar.add(anaylseMenu,3);
	}

	/**
	 * Instantiate action objects
	 */
	protected void instantiateActionObjects() {
		super.instantiateActionObjects();
		ImageIcon lEditIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
		itsDeleteSequenceAction = new DeleteSelectionAction(this, MenuBundle.getValue("EDIT_DELETE"), lEditIcon);
		
		lEditIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteMultiplexSet.gif"));
		itsDeleteSetAction = new DeleteMultiplexAction(this, PPMenuBundle.getValue("SET_DELETE"), lEditIcon);
		
		itsAppPrefAction = new PreferencesAction(this, PPMenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE"));
		
		
		ImageIcon lSearchIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsPrimerSearchAction = new SearchPrimerAction(this, MenuBundle.getValue("PRIMER_SEARCH"), lSearchIcon);
		
		ImageIcon lManualPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/EvalPrimer.gif"));
		itsEvaluatePrimerAction = new EvaluatePrimerAction(this, MenuBundle.getValue("MANUAL_PRIMER_SEARCH"), lManualPrimerIcon);
		
		ImageIcon lASPEIcon = new ImageIcon(itsImageLoader.getResource("images/ASPE.gif"));
		itsASPESearchAction = new AspeSearchAction(this, MenuBundle.getValue("OPTION_ASPE_SEARCH_MENUITEM"), lASPEIcon);
		
		lASPEIcon = new ImageIcon(itsImageLoader.getResource("images/EvalASPE.gif"));
		itsEvalASPEAction = new EvaluateAspeAction(this, MenuBundle.getValue("OPTION_ASPE_EVAL_MENUITEM"), lASPEIcon);
		
		// The overlapping details label is a literal rather than a bundle value. updateActionState
		// turns this action on only on the multiplexed tab, when a set is selected.
		itsOverlappingAction = new OverlappingDetailsAction(this, "Overlapping Details...", new ImageIcon(itsImageLoader.getResource("images/Overlapping.gif")));
		itsAltPPMuxSetAction = new AlternateMuxSetAction(this, PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"), new ImageIcon(""));

		System.getProperty("file.separator");
		lManualPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"));
		itsPrimerExportAction = new ExportPrimerAction(this, ADMenuBundle.getValue("EXPORT_PRIMER"), lManualPrimerIcon);
		
		itsSaveAsPrjAction = new SaveProjectAsAction(this, ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));

		itsAppColorAction = new ChooseAppColorAction(this, PPMenuBundle.getValue("APP_COL_MENUITEM_LBL"));
		
		/* probe setup */
		ImageIcon lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
		itsProbeSearchAction = new SearchCaptureProbeAction(this, ADMenuBundle.getValue("PROBE_SEARCH"), lProbeIcon);

		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/EvalCaptureProbe.gif"));
		// Probe search, manual probe evaluation and probe export each get their own image;
		// disableCommonActions turns all three off together.
		itsEvaluateCaptureProbeAction = new ManualSearchCaptureProbeAction(this, ADMenuBundle.getValue("EVAL_CAPTURE_PROBE"), lProbeIcon);
		
		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbeExport.gif"));
		itsProbeExportAction = new ExportCaptureProbeAction(this, ADMenuBundle.getValue("EXPORT_PROBE"), lProbeIcon);
		
		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/MultiplexExport.gif"));
		itsMuxExportAction = new ExportMultiplexAction(this, ADMenuBundle.getValue("EXPORT_MUX_SET"), lProbeIcon);
		
		// Each of the four XML exports has its own action class. Only the result type passed to
		// exportBlastXMLResutls differs (0, 101, 102, 103), so a new export needs its own class.
		itsExportSeqBlastXMLAction = new ExportBlastXmlDefaultAction(this, ADMenuBundle.getValue("EXPORT_SEQ_BLAST_XML"));
		
		itsExportPPairBlastXMLAction = new ExportBlastXml102Action(this, ADMenuBundle.getValue("EXPORT_PPAIR_BLAST_XML"));
		
		itsExportAmpBlastXMLAction = new ExportBlastXml101Action(this, ADMenuBundle.getValue("EXPORT_AMPLICON_BLAST_XML"));
		
		itsExportProbeBlastXMLAction = new ExportBlastXml103Action(this, ADMenuBundle.getValue("EXPORT_PROBE_BLAST_XML"));
		
		itsCopyProbe = new CopyProbeSeqAction(this, ADMenuBundle.getValue("COPY_PROBE"), new ImageIcon(""));

		// Given a label but no icon; it is enabled and disabled only through setProbeActions and
		// setActionStatus.
		itsProbeStructAction = new NoOpAction(this, ADMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(""));

		itsAllProbesAction = new ShowAlternateResultsAction(this, ADMenuBundle.getValue("ALL_PROBES_BTN"), new ImageIcon(""));

		/* Blast setup */
		lSearchIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		// The general blast search; updateBlastAction keeps it disabled while the multiplexed tab
		// is selected.
		itsAdvanceBlastAction = new BlastSearchAction(this, ADMenuBundle.getValue("BLAST_ADVANCEBLAST"), lSearchIcon);
		
		/* Pair blast setup */
		itsPPairBlastAction = new BlastSearch102Action(this, ADMenuBundle.getValue("PPAIRBLAST_SEARCH"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif")));
		
		itsAmpliconBlastAction = new BlastSearch101Action(this, ADMenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif")));
		
		itsProbeBlastAction = new BlastSearch103Action(this, ADMenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		
		itsASPEBlastAction = new BlastSearch108Action(this, ADMenuBundle.getValue("ASPE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		
		itsAmpPrimerBlastAction = new BlastSearch109Action(this, ADMenuBundle.getValue("AMP_PRIMER_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		
		ImageIcon lAddTagIcon = new ImageIcon(itsImageLoader.getResource("images/AddTAG.gif"));
		itsAddFlexTagAction = new LaunchFlexTagAction(this, ADMenuBundle.getValue("ADD_TAG_MENUITEM"), lAddTagIcon);
		/*Captureprobe blast */
		itsCaptureProbeAmpBlastAction = new BlastSearch110Action(this, ADMenuBundle.getValue("CP_AMP_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif")));
		
		ImageIcon lSearchIcon1 = new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif"));
		itsCrossHomologyAction = new ShowCHomologyAction(this, ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), lSearchIcon1);
		
		// The four blast detail actions; updateActionState enables each one only when its status
		// cell text is longer than one character.
		itsBlastDetailAmplicon = new Export101Action(this, ADMenuBundle.getValue("AMPLICON_BLAST_DETAIL"));
		
		itsBlastDetailPrimer = new Export102Action(this, ADMenuBundle.getValue("PRIMER_BLAST_DETAIL"));
		
		itsBlastDetailProbe = new ViewBlastResultAction(this, ADMenuBundle.getValue("PROBE_BLAST_DETAIL"));
		
		itsBlastDetailSequence = new Export100Action(this, ADMenuBundle.getValue("SEQ_BLAST_DETAIL"));
		
		// Enabled by updateActionState when the blast status is not SEARCH_STATUS entry 0.
		itsBlastResultAction = new Export100SingleAction(this, ADMenuBundle.getValue("VIEW_BLASTRESULT"));
		
		// This action has an empty label. It passes the click to the feature manager's
		// overLookSnp.
		itsOverLookSnpAction = new OverLookSnpAction(this, "");	

		itsSaveSeqAction = new DuplicateSeqAction(this, ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"),new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		itsRepeatMaskAction = new RepeatMaskerAction(this, ADMenuBundle.getValue("ONLINE_REPEATMASKER"), new ImageIcon(""));	
		
		/* Find Seq setup */
		ImageIcon lFindIcon = new ImageIcon(itsImageLoader.getResource("Find.gif"));
		itsFindAction = new FindSequenceAction(this, MenuBundle.getValue("FIND_MENU_ITEM"), lFindIcon);

		lEditIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsSelectAllAction = new SelectAllAction(this, MenuBundle.getValue("EDIT_SELECTALL"), lEditIcon);
		itsCopySense = new CopySensePrimerAction(this, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon(""));
	
		itsCopyAntisense = new CopyAntisensePrimerAction(this, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon(""));
		
		// The multiplexed tab, then the selected result tab, decides which manager shows the
		// alternate results.
		itsAlternateResultAction = new AlternateResultAction(this, PPMenuBundle.getValue("ALT_RESULT_MENU"), new ImageIcon(""));
		
		// Both sequence view actions have empty labels; addSeqViewActionToToolbar writes the texts
		// onto the radio items after binding them.
		itsBaseGroupAction = new BaseGroupAction(this, "");
		
		itsStrandAction = new StrandAction(this, "");
		
		// Bound to the alternate primer button of the primer panel in setActionToPanels.
		itsAltPrimerAction = new AllPrimersAction(this, MenuBundle.getValue("ALLPRIMERS_BTN"), new ImageIcon(""));
	}

	
	/**
	 * shows the find dialog and selects the chosen sequence row,
	 * unless that sequence is disabled.
	 */
	protected void findSequence(){
		FindSequenceDlg lFind = new FindSequenceDlg(this, FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
		if(lFind.showDlg() == 0){
			int lRowToFind = lFind.getRowToFind();
			if(lRowToFind > -1){
				Integer lStatus = (Integer)itsSearchStatusTbl.getModel().getValueAt(lRowToFind, GUIConstants.SEQSTATUS_COLUMN_INDEX); 
				
				if(lStatus.intValue() == 1){
					JOptionPane.showMessageDialog(this,ADMSGBundle.getValue("DISABLED_SEQ"),
							PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				}else{
					itsSearchStatusTbl.setRowSelectionInterval(lRowToFind, lRowToFind);
					scrollRectVisible();
				}
			}
		}
	}

	/**
	 * create Menu for the File MenuBar.
	 */
	public void createFileMenu() {
		ImageIcon lIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		PMenu lNewMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));		
		lNewMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lNewMenu.setMnemonic(KeyEvent.VK_N);
		PMenuItem lNewMenuItem = new PMenuItem(itsNewProjectAction);
		setMenuItemProps(lNewMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));		
		lNewMenu.add(lNewMenuItem);
		
		lNewMenuItem = new PMenuItem(itsAddTxSeqAction);
		setMenuItemProps(lNewMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
		lNewMenu.add(lNewMenuItem);
		
		itsFileMenu.add(lNewMenu);

		/* Open menu and project items */
		lNewMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
		lNewMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lNewMenu.setMnemonic(KeyEvent.VK_O);
		PMenuItem lSaveAsPrjItem = new PMenuItem(itsSaveAsPrjAction);
		lSaveAsPrjItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lSaveAsPrjItem.setText(ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
		lSaveAsPrjItem.setMnemonic(KeyEvent.VK_A);
		// The underlined character is chosen by position 13 of the label text, so it depends on
		// the wording in the bundle.
		lSaveAsPrjItem.setDisplayedMnemonicIndex(13);
	
		PMenuItem lSubItem3 = new PMenuItem(itsSaveSeqAction);
		lSubItem3.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lSubItem3.setText(ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
		setMenuItemProps(lSubItem3, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		
		PMenu lSubMenu = new PMenu();
		lSubMenu.setLabel(MenuBundle.getValue("FILE_LOADSEQUENCES_MENU"));
		lSubMenu.setMnemonic(KeyEvent.VK_S);
		lSubMenu.setIcon(lIcon);
		
		PMenuItem lSubItem = new PMenuItem(itsLoadLocalSeqAction);
		setMenuItemProps(lSubItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
		lSubMenu.add(lSubItem);

		lSubItem = new PMenuItem(itsLoadGBSeqAction);
		setMenuItemProps(lSubItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));		
		lSubMenu.add(lSubItem);
			
		lSubItem = new PMenuItem(itsDBSnpAction);	
		setMenuItemProps(lSubItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		lSubMenu.add(lSubItem);
		
		lSubItem = new PMenuItem(itsOpenProjectAction);
		setMenuItemProps(lSubItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		
		lNewMenu.add(lSubItem);	
		lNewMenu.add(lSubMenu);		
		itsFileMenu.add(lNewMenu);

		// Close Project is created here but added after the two save items, so it ends at position
		// 4 with the separator at 5 and Export at 6.
		lSubItem = new PMenuItem(itsCloseProjectAction);
		lSubItem.setMnemonic(KeyEvent.VK_C);
		lSubItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
	
		itsFileMenu.add(lSaveAsPrjItem);
		itsFileMenu.add(lSubItem3);
		itsFileMenu.add(lSubItem);
		itsFileMenu.addSeparator();
		
		/* Export menu */
		lNewMenu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
		lNewMenu.setMnemonic(KeyEvent.VK_E);
		lNewMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem lExportPrimer = new PMenuItem(itsPrimerExportAction);
		// The export items use Ctrl+Shift with P, R and M; the popup menu items for the same
		// actions show the same keystrokes.
		setMenuItemProps(lExportPrimer, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		lNewMenu.add(lExportPrimer);
		
		PMenuItem lExportProbe = new PMenuItem(itsProbeExportAction);
		setMenuItemProps(lExportProbe, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		lNewMenu.add(lExportProbe);
		
		PMenuItem lExportMuxSet = new PMenuItem(itsMuxExportAction);
		setMenuItemProps(lExportMuxSet, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		lNewMenu.add(lExportMuxSet);
		
		PMenu lBlastXMLMenu = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
		lBlastXMLMenu.setMnemonic(KeyEvent.VK_B);
		lBlastXMLMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		PMenuItem lExportBlastXML = new PMenuItem(itsExportSeqBlastXMLAction);
		// The blast XML exports use Ctrl+Alt with E, I, N and U, repeated on the popup menus.
		setMenuItemProps(lExportBlastXML, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		PMenuItem lExportPPairBlastXML = new PMenuItem(itsExportPPairBlastXMLAction);
		setMenuItemProps(lExportPPairBlastXML, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		PMenuItem lExportAmpBlastXML = new PMenuItem(itsExportAmpBlastXMLAction);
		setMenuItemProps(lExportAmpBlastXML, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		PMenuItem lExportProbeBlastXML = new PMenuItem(itsExportProbeBlastXMLAction);
		setMenuItemProps(lExportProbeBlastXML, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		
		lBlastXMLMenu.add(lExportBlastXML);
		lBlastXMLMenu.add(lExportPPairBlastXML);
		lBlastXMLMenu.add(lExportAmpBlastXML);
		lBlastXMLMenu.add(lExportProbeBlastXML);
		lNewMenu.add(lBlastXMLMenu);
		
		itsFileMenu.add(lNewMenu);
		// updateHistoryMenuItems runs last, after all the fixed items are in place.
		updateHistoryMenuItems();	
	}

	
	/**
	 * below menu will be created in edit menu.
	 */
	protected void createEditMenu(PMenu aMenu) {
	
		PMenuItem lMenuItem = new PMenuItem(itsSelectAllAction);
		setMenuItemProps(lMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));		
		aMenu.add(lMenuItem);
		
		lMenuItem = new PMenuItem(itsDeleteSequenceAction);
		setMenuItemProps(lMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		aMenu.add(lMenuItem);
			
		
		lMenuItem = new PMenuItem(itsDeleteSetAction);
		setMenuItemProps(lMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		aMenu.add(lMenuItem);
		
		lMenuItem = new PMenuItem(itsFindAction);
		setMenuItemProps(lMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));		
		aMenu.add(lMenuItem);
	}

	
	/**
	 * create View menu.
	 */
	protected void createViewMenu(PMenu aMenu) {
	
		PMenuItem lViewSequence = new PMenuItem(itsViewSeqAction);
		lViewSequence.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		setMenuItemProps(lViewSequence, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK));
		aMenu.add(lViewSequence);
		aMenu.addSeparator();
		/* add sub-menu detail into View menu. */
		aMenu.add(addBlastDetailSubMenu());
		
		PMenuItem lCrossHomology = new PMenuItem(itsCrossHomologyAction);
		lCrossHomology.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
		setMenuItemProps(lCrossHomology, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK));
		aMenu.add(lCrossHomology);
		
		aMenu.addSeparator();
		PMenuItem lColorMarkup = new PMenuItem(itsAlternateResultAction);
		lColorMarkup.setMnemonic(KeyEvent.VK_A);
		// setText runs after the action is bound, because binding an action resets the item text
		// to the action's name.
		lColorMarkup.setText(PPMenuBundle.getValue("ALT_RESULT_MENU"));
		lColorMarkup.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		aMenu.add(lColorMarkup);
		aMenu.addSeparator();
		
		PMenuItem lOverLappingItem = new PMenuItem(itsOverlappingAction);
		setMenuItemProps(lOverLappingItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		aMenu.add(lOverLappingItem);
		
		aMenu.addSeparator();
		
		PMenu lBasesGrpMenu = new PMenu(ADMenuBundle.getValue("BASES_PER_BLOCK"));
		lBasesGrpMenu.setMnemonic(KeyEvent.VK_P);
		lBasesGrpMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		// The radio items are created once in init. A Swing component has only one parent, so
		// adding them again when updateMenuBar rebuilds the menu moves them into the new submenu
		// and keeps their selection.
		lBasesGrpMenu.add(its3GrpRBtn);
		lBasesGrpMenu.add(its10GrpRBtn);
		aMenu.add(lBasesGrpMenu);
		
		PMenu lStrandMenu = new PMenu(ADMenuBundle.getValue("SEQUENCE_STRAND"));
		lStrandMenu.setMnemonic(KeyEvent.VK_E);
		lStrandMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lStrandMenu.add(itsSingleStrndRBtn);
		lStrandMenu.add(itsDblStrndRBtn);
		aMenu.add(lStrandMenu);
		aMenu.addSeparator();
		
		
		// The toolbar and status bar items are created only the first time and reused on later
		// rebuilds of the View menu.
		if(itsToolBarChkBox == null){
			itsToolBarChkBox = new PMenuItem(itsToolBarAction );
			itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);		
		}		
		aMenu.add(itsToolBarChkBox);			
		if(itsStatusBarChkBox == null){
			itsStatusBarChkBox = new PMenuItem(itsStatusBarAction );
			itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);			
		}
		aMenu.add(itsStatusBarChkBox);
	}

	

    /**
     * Builds the blast detail menu and its items; returns the menu.
     */
    private PMenu addBlastDetailSubMenu() {
        PMenu blastDetailMenu;
        /* View Blast details items */
        blastDetailMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastDetailMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Close.gif")));
        blastDetailMenu.setMnemonic( KeyEvent.VK_B );
        PMenuItem item1 = new PMenuItem( itsBlastDetailSequence );
        item1.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Close.gif")));
        item1.setMnemonic(KeyEvent.VK_S);
        KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_S,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item1.setAccelerator( keyStroke);

        PMenuItem item2 = new PMenuItem( itsBlastDetailPrimer );
        item2.setMnemonic(KeyEvent.VK_P);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_P,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item2.setAccelerator( keyStroke);

        PMenuItem item3 = new PMenuItem( itsBlastDetailAmplicon );
        item3.setMnemonic(KeyEvent.VK_A);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_C,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item3.setAccelerator( keyStroke );

        PMenuItem item4 = new PMenuItem( itsBlastDetailProbe );
        item4.setMnemonic(KeyEvent.VK_R);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_R,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item4.setAccelerator( keyStroke);
        blastDetailMenu.add(item1);
        blastDetailMenu.add(item2);
        blastDetailMenu.add(item3);
        blastDetailMenu.add(item4);
        return blastDetailMenu;
    }


    /**
     * Creates analyze menu.
     */
    protected void createAnalyzeMenu(PMenu analyzeMenu) {
        PMenuItem primerSearchItem, probeSearchItem, aspeSearchItem;
        PMenuItem evalItem, evalAspeItem;

        primerSearchItem = new PMenuItem(itsPrimerSearchAction);
        setMenuItemProps(primerSearchItem, KeyEvent.VK_P,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(primerSearchItem);
        aspeSearchItem = new PMenuItem(itsASPESearchAction);
        setMenuItemProps(aspeSearchItem, KeyEvent.VK_A,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(aspeSearchItem);
        probeSearchItem = new PMenuItem(itsProbeSearchAction);
        setMenuItemProps(probeSearchItem, KeyEvent.VK_C,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(probeSearchItem);
        analyzeMenu.addSeparator();
        evalItem = new PMenuItem(itsEvaluatePrimerAction);
        setMenuItemProps(evalItem, KeyEvent.VK_U,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_I,
                             KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evalItem);
        evalAspeItem = new PMenuItem(itsEvalASPEAction);
        setMenuItemProps(evalAspeItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_E,
                        KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evalAspeItem);
        //evaluate CaptureProbe
       PMenuItem evaluateCaptureProbeItem=new PMenuItem(itsEvaluateCaptureProbeAction);
        setMenuItemProps(evaluateCaptureProbeItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_B,
                        KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evaluateCaptureProbeItem);
        analyzeMenu.addSeparator();
        // Tab index 2 gives the relaunch labels and any other tab the plain search labels. These
        // labels are set after the items exist, so they override the action names.
        if(itsSeqInfoTabPane.getSelectedIndex() == 2) {
            primerSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH"));
            aspeSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM"));
            probeSearchItem.setLabel(ADMenuBundle.getValue("RELAUNCH_PROBE_SEARCH"));
        } else {
            primerSearchItem.setLabel(MenuBundle.getValue("PRIMER_SEARCH"));
            aspeSearchItem.setLabel(MenuBundle.getValue("OPTION_ASPE_SEARCH_MENUITEM"));
            probeSearchItem.setLabel(ADMenuBundle.getValue("PROBE_SEARCH"));
        }

        PMenuItem item = new PMenuItem(itsAddFlexTagAction);
        setMenuItemProps(item, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                       KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(item);

        analyzeMenu.addSeparator();
       analyzeMenu.add(addBlastSearchSubMenu());
    }

    /**
     * BLAST submenu.
     *
     * @return BLAST submenu.
     */
    private PMenu addBlastSearchSubMenu() {
        PMenu blastMenu;

        // BLAST Submenu
        blastMenu = new PMenu(ADMenuBundle.getValue(
            "BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        blastMenu.setMnemonic(KeyEvent.VK_B);
        PMenuItem item1 = new PMenuItem(itsAdvanceBlastAction);
        item1.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Blast.gif")));
        setMenuItemProps(item1, KeyEvent.VK_S,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        
        blastMenu.add(item1);
        blastMenu.addSeparator();
        PMenuItem item2 = new PMenuItem(itsPPairBlastAction);
        item2.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/PPBlast.gif")));
        setMenuItemProps(item2, KeyEvent.VK_P,
                              KeyStroke.getKeyStroke(
                                      KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item2 );
        PMenuItem item3 = new PMenuItem(itsAmpliconBlastAction);
        item3.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/AmpBlast.gif")));
        setMenuItemProps(item3, KeyEvent.VK_A,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item3 );
        blastMenu.addSeparator();
        PMenuItem item9 = new PMenuItem(itsASPEBlastAction);
        item9.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item9, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add(item9);

        blastMenu.addSeparator();
        PMenuItem item4 = new PMenuItem(itsProbeBlastAction);
        item4.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item4, KeyEvent.VK_R,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item4 );
        PMenuItem item5 = new PMenuItem(itsAmpPrimerBlastAction);
        item5.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item5, KeyEvent.VK_M,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item5 );
        //capture probe blast
        PMenuItem item10 = new PMenuItem(itsCaptureProbeAmpBlastAction);
        item10.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item10, KeyEvent.VK_C,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item10 );
        return blastMenu;
    }

    /**
     * Create Tools Menu.
     */
    protected void createToolsMenu(PMenu toolsMenu) {
        super.createToolsMenu(toolsMenu);

        if( PApplication.OS_NAME != 1) {
            toolsMenu.addSeparator();
            PMenuItem item = new PMenuItem(itsAppPrefAction);
            item.setMnemonic(KeyEvent.VK_A);
            toolsMenu.add(item);
        }
    }

    /**
     * Updates File Menu.
     */
    public void updateFileMenu() {
        Component f = itsFileMenu.getMenuComponent(0);
        Component f1 = itsFileMenu.getMenuComponent(1);
        Component f2 = itsFileMenu.getMenuComponent(2);
        Component f3 = itsFileMenu.getMenuComponent(3);
        Component f4 = itsFileMenu.getMenuComponent(4);
        Component f5 = itsFileMenu.getMenuComponent(6);

        itsFileMenu.removeAll();
        itsFileMenu.add(f);
        itsFileMenu.add(f1);
        itsFileMenu.add(f2);
        itsFileMenu.add(f3);
        itsFileMenu.add(f4);
        itsFileMenu.addSeparator();
        itsFileMenu.add(f5);
        updateHistoryMenuItems();
    }

    /**
     * Creates Tool Bar.
     */
    protected void createToolBar() {
        JButton button;
        String s;

        // new project
        button = itsToolBar.add(itsNewProjectAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsAddTxSeqAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsOpenProjectAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsLoadLocalSeqAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsLoadGBSeqAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsDBSnpAction);
        s = MenuBundle.getValue("DBSNP_TOOLTIP");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());

        // delete
        button = itsToolBar.add(itsDeleteSequenceAction);
        s = MSGBundle.getValue("TOOLTIP_EDIT_DELETE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
     
        // delete set
         button = itsToolBar.add(itsDeleteSetAction);
        s = MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SET");
        setToolbarBtnProp(button, itsStatusBarListener, s);
  // find
        button = itsToolBar.add(itsFindAction);
        s = MSGBundle.getValue("TOOLTIP_FIND");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        
        itsToolBar.add(makeSeparator());
        // Output
        button = itsToolBar.add(itsPrimerExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_PRIMER_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsProbeExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_PROBE_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsMuxExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_MUX_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());

        // primer search
        button = itsToolBar.add(itsPrimerSearchAction);
        s = MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsASPESearchAction);
        s = MSGBundle.getValue("TOOLTIP_ASPE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsProbeSearchAction);
        s = ADMSGBundle.getValue("TOOLTIP_PROBE_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());
        button = itsToolBar.add(itsEvaluatePrimerAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_PRIMER");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsEvalASPEAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_ASPE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //Evaluate capture Probe
        button = itsToolBar.add(itsEvaluateCaptureProbeAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_PROBE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //Flex tag(For Toolbar)
        button = itsToolBar.add( itsAddFlexTagAction );
        s = MSGBundle.getValue( "TOOLTIP_ADD_TAG" );
        setToolbarBtnProp( button, itsStatusBarListener, s );

        itsToolBar.add(makeSeparator());
        button = itsToolBar.add(itsAdvanceBlastAction);
        s = MSGBundle.getValue("TOOLTIP_BLAST_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //cross homology
        button = itsToolBar.add(itsCrossHomologyAction);
        s = ADMSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        itsToolBar.add(makeSeparator());
        // Add Mutation
        addSNPActionToToolbar();
        
        itsToolBar.add(makeSeparator());
        // sequence view actions
        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();
        // help
        HelpMenu menu = createHelpMenu();
        if (menu == null) {
            menu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
        }
        createHelp(menu);
    }

    
   private void addSNPActionToToolbar() {
        JButton button;
        String s;
        // Add Mutation
        button = itsToolBar.add(itsAddSNPAction);
        s = ADMSGBundle.getValue("TOOLTIP_ADD_MUTATION");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        // Remove Mutation
        button = itsToolBar.add(itsDeleteSNPAction);
        s = MSGBundle.getValue("TOOLTIP_DELETE_MUTATION");
        setToolbarBtnProp(button, itsStatusBarListener, s);
    }

 private void updatePanelsPopupMenu() {
        updatePrimerPanelsPopupMenu(itsPrimerPanel);
    }

    /**
     * Update popup menu of the primer panels.
     */
    protected void updatePrimerPanelsPopupMenu(PrimerPanel panel) {
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem)elements[0];

        item.setAction(itsCopySense);
        item.setText(ADMenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item = (JMenuItem)elements[1];
        item.setAction(itsCopyAntisense);
        item.setText(ADMenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item.setIcon(null);
    }

    /**
     * Creates sequence popup menus.
     */
    private void createSeqPopupMenu() {
        PMenu menu;
        PMenuItem item;
        ImageIcon icon = null;
        PMenu menu1;

        icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

        JPopupMenu popup = itsSeqViewPanel.getPopupenu();
        popup.removeAll();

        // select all
        item = new PMenuItem(itsSelectAllAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        // delete
        item = new PMenuItem(itsDeleteSequenceAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0));
        popup.add(item);

        //    find
        item = new PMenuItem(itsFindAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        popup.addSeparator();
        // primer search
        item = new PMenuItem(itsPrimerSearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        item = new PMenuItem(itsASPESearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        item = new PMenuItem(itsProbeSearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);
        popup.addSeparator();

        item = new PMenuItem(itsEvaluatePrimerAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,
                                     KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        item.setMnemonic(KeyEvent.VK_U);
        popup.add(item);

        item = new PMenuItem(itsEvalASPEAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        //capture probe
        item = new PMenuItem(itsEvaluateCaptureProbeAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        popup.addSeparator();

        /* Blast Submenu */
        menu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        menu.setIcon(icon);
        item = new PMenuItem(itsAdvanceBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        menu.addSeparator();


        item = new PMenuItem(itsPPairBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsAmpliconBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        menu.addSeparator();
        /* ASPE blast*/
        item = new PMenuItem(itsASPEBlastAction);
        item.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        menu.addSeparator();


        item = new PMenuItem(itsProbeBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsAmpPrimerBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
         //capture probe blast
        item = new PMenuItem(itsCaptureProbeAmpBlastAction);
        item.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        popup.add(menu);

        popup.addSeparator();
        // SNP submenu with the add and delete mutation actions, shown with Ctrl+Shift+N and
        // Ctrl+Shift+D.
        menu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        menu.setIcon(icon);
        item = new PMenuItem(itsAddSNPAction);
        item.setAccelerator(
             KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsDeleteSNPAction);
        item.setAccelerator(
             KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);

        popup.add(menu);
        popup.addSeparator();
        // Output
        menu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
        menu.setIcon(icon);
        item = new PMenuItem(itsPrimerExportAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsProbeExportAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        // Export BLAST results as XML (built but not attached to the popup)
        menu1 = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
        menu1.setMnemonic( KeyEvent.VK_B );
        menu1.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        PMenuItem itemExportSeq = new PMenuItem(itsExportSeqBlastXMLAction);
        setMenuItemProps(itemExportSeq, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportPPair = new PMenuItem(itsExportPPairBlastXMLAction);
        setMenuItemProps(itemExportPPair, KeyEvent.VK_I,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportAmp = new PMenuItem(itsExportAmpBlastXMLAction);
        setMenuItemProps(itemExportAmp, KeyEvent.VK_N,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportProbe = new PMenuItem(itsExportProbeBlastXMLAction);
        setMenuItemProps(itemExportProbe, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        
        menu1.add( itemExportSeq);
        menu1.add( itemExportPPair);
        menu1.add( itemExportAmp);
        menu1.add( itemExportProbe);
        popup.add(menu);
    }


    /**
     * Rebuilds the multiplex status table's popup from scratch: select all, delete set, the three
     * searches, a blast submenu and an output submenu. The blast submenu has no general blast
     * item, which matches updateBlastAction keeping that action disabled on the multiplexed tab.
     */
    public void createMuxSearchStatusPopupMenu() {
        ImageIcon icon = null;
        icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        JPopupMenu tPPMuxSeqSearchStatusPopUpMenu = itsMultiplexSearchStatusPanel.getPopupenu();
        tPPMuxSeqSearchStatusPopUpMenu.removeAll();

            PMenuItem tSelectAllMenuItem = new PMenuItem(itsSelectAllAction);
            tSelectAllMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_A, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tSelectAllMenuItem);

            PMenuItem tDeleteSetMenuItem = new PMenuItem(itsDeleteSetAction);
            tDeleteSetMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0));
            tPPMuxSeqSearchStatusPopUpMenu.add(tDeleteSetMenuItem);
            tPPMuxSeqSearchStatusPopUpMenu.addSeparator();

            PMenuItem tPrimerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
            tPrimerSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tPrimerSearchMenuItem);

            PMenuItem tASPESearchMenuItem = new PMenuItem(itsASPESearchAction);
            tASPESearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_H, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tASPESearchMenuItem);

            PMenuItem tProbeSearchMenuItem = new PMenuItem(itsProbeSearchAction);
            tProbeSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_R, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tProbeSearchMenuItem);

            PMenu tRunBlastMenu = null;

            tRunBlastMenu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
            tRunBlastMenu.setIcon(icon);

            PMenuItem tPrimerBlastMenuItem = new PMenuItem(itsPPairBlastAction);
            tPrimerBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tPrimerBlastMenuItem);

            PMenuItem tAmpliconBlastMenuItem = new PMenuItem(itsAmpliconBlastAction);
            tAmpliconBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tAmpliconBlastMenuItem);
            tRunBlastMenu.addSeparator();

            PMenuItem tASPEBlastMenuItem = new PMenuItem(itsASPEBlastAction);
            tASPEBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tASPEBlastMenuItem);
            tRunBlastMenu.addSeparator();

            PMenuItem tProbeBlastMenuItem = new PMenuItem(itsProbeBlastAction);
            tProbeBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tProbeBlastMenuItem);

            PMenuItem tAmpPrimerBlastMenuItem = new PMenuItem(itsAmpPrimerBlastAction);
            tAmpPrimerBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tAmpPrimerBlastMenuItem);

            PMenuItem tCaptureProbeAmpBlastMenuItem = new PMenuItem(itsCaptureProbeAmpBlastAction);
            tCaptureProbeAmpBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tCaptureProbeAmpBlastMenuItem);

            tPPMuxSeqSearchStatusPopUpMenu.add(tRunBlastMenu);
            tPPMuxSeqSearchStatusPopUpMenu.addSeparator();

            PMenu tExMuxSubMenu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
            tExMuxSubMenu.setIcon(icon);

            PMenuItem tExportToMuxFile = new PMenuItem(itsMuxExportAction);
            tExportToMuxFile.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            tExMuxSubMenu.add(tExportToMuxFile);

            PMenu tExportBlastXMLMenu = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
            tExportBlastXMLMenu.setMnemonic(KeyEvent.VK_B);
            tExportBlastXMLMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

            PMenuItem xmlExportSeqBlast = new PMenuItem(itsExportSeqBlastXMLAction);
            setMenuItemProps(xmlExportSeqBlast, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportPPairBlast = new PMenuItem(itsExportPPairBlastXMLAction);
            setMenuItemProps(xmlExportPPairBlast, KeyEvent.VK_I, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportAmpBlast = new PMenuItem(itsExportAmpBlastXMLAction);
            setMenuItemProps(xmlExportAmpBlast, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportProbeBlast = new PMenuItem(itsExportProbeBlastXMLAction);
            setMenuItemProps(xmlExportProbeBlast, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            tExportBlastXMLMenu.add(xmlExportSeqBlast);
            tExportBlastXMLMenu.add(xmlExportPPairBlast);
            tExportBlastXMLMenu.add(xmlExportAmpBlast);
            tExportBlastXMLMenu.add(xmlExportProbeBlast);

            tPPMuxSeqSearchStatusPopUpMenu.add(tExMuxSubMenu);
    }

    /**
     * Binds the result panels' buttons to actions: alternate primers, secondary structure,
     * alternate probes, alternate sets and cross homology. It then lets the feature manager set up
     * its actions and gives its overlook button images. Each button is labelled after setAction,
     * because binding copies the action's name and icon, which setButtonProperties then
     * overwrites.
     */
    private void setActionToPanels() {

        // The size is measured from a button that carries the all-primers label plus a space.
        final Dimension tPreferredSize = new JButton(MenuBundle.getValue("ALLPRIMERS_BTN") + " ").getPreferredSize();

        JButton tAlternatePrimerBtn = itsPrimerPanel.getAlternateBtn();
        tAlternatePrimerBtn.setAction(itsAltPrimerAction);
        this.setButtonProperties(tAlternatePrimerBtn, PPMenuBundle.getValue("ALT_PRIMER_BTN_LBL"),
                                 KeyEvent.VK_P, tPreferredSize);

        JButton tViewSecStructBtn = itsPrimerPanel.getSecStructBtn();
        tViewSecStructBtn.setAction(itsPrimerSecStructAction);
        this.setButtonProperties(tViewSecStructBtn, ADMenuBundle.
                                 getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S,
                                 tPreferredSize);

        JButton tAlternateProbeBtn = itsPrimerPlexOligoPanel.getAltProbeBtn();
        tAlternateProbeBtn.setAction(itsAllProbesAction);
        this.setButtonProperties(tAlternateProbeBtn, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
                                 KeyEvent.VK_R, tPreferredSize);

        JButton tALtMuxSetBtn = itsPPMuxOligoPanel.getAltSetBtn();
        tALtMuxSetBtn.setAction(itsAltPPMuxSetAction);
        this.setButtonProperties(tALtMuxSetBtn, PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
                                 KeyEvent.VK_M, tPreferredSize);

        JButton tBlastDetailBtn = itsBlastPanel.getBlastDetailBtn();
        tBlastDetailBtn.setAction(itsCrossHomologyAction);
        this.setButtonProperties(tBlastDetailBtn, ADMenuBundle.
                                 getValue("CROSS_HOMOLOGY_BTN"), KeyEvent.VK_C,
                                 tPreferredSize);

        itsFeatureManager.setAction();

        // One image per overlook button state. updateOverLookSnpActionState sets states 0, 1 and
        // 2, and all three use the same picture.
        Icon[] t2iconOl = new Icon[3];
	t2iconOl[0] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
	t2iconOl[1] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
	t2iconOl[2] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
        itsFeatureManager.getOverLookSnpBtn().setImageArr(t2iconOl);
    }

    /**
     * Enables or disables the actions based on the project state,
     * the selected tab and the current row selection.
     */
    public void setAction() {

        // Project-level actions follow the open-project flag first, whatever the tab.
        this.setProjectAction();
        if (Database.IS_OPEN_PROJECT) {

            // The multiplexed tab is found by its title, so its position in the pane does not
            // matter.
            if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){

		if (itsSearchStatusTbl.getRowCount() > 0) {
		    itsSelectAllAction.setEnabled(true);
		    if (itsSearchStatusTbl.getSelectedRowCount() > 0) {

			// Saving a sequence works on one row, so two or more selected rows disable it.
			if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
			    itsSaveSeqAction.setEnabled(true);
			} else {
			    itsSaveSeqAction.setEnabled(false);
			}

			itsDeleteSequenceAction.setEnabled(true);
			itsFindAction.setEnabled(true);
		    itsViewSeqAction.setEnabled(true);
		    itsProbeExportAction.setEnabled(true);
                itsPrimerExportAction.setEnabled(true);

		    itsPrimerSearchAction.setEnabled(true);

                itsProbeSearchAction.setEnabled(true);
                itsAddFlexTagAction.setEnabled(true);
                itsEvaluatePrimerAction.setEnabled(true);
                itsEvaluateCaptureProbeAction.setEnabled(true);
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    itsASPESearchAction.setEnabled(true);
                    itsEvalASPEAction.setEnabled(true);
                }
                else{
                    itsASPESearchAction.setEnabled(false);
                    itsEvalASPEAction.setEnabled(false);
                }
                itsASPESearchAction.setEnabled(true);

                itsAddSNPAction.setEnabled(true);
                itsAdvanceBlastAction.setEnabled(true);

                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsCaptureProbeAmpBlastAction.setEnabled(true);
                itsAmpPrimerBlastAction.setEnabled(true);
                itsExportSeqBlastXMLAction.setEnabled(true);

                itsExportSeqBlastXMLAction.setEnabled(true);
                itsExportPPairBlastXMLAction.setEnabled(true);
                itsExportAmpBlastXMLAction.setEnabled(true);
                itsExportProbeBlastXMLAction.setEnabled(true);

              // Muxs Option is disabled
			    itsMuxExportAction.setEnabled(false);
                itsDeleteSetAction.setEnabled(false);
               //Add FLex Tag disabled
                itsAddFlexTagAction.setEnabled(false);

                itsBaseGroupAction.setEnabled(true);
			    itsStrandAction.setEnabled(true);
                // disableSnp acts only on an empty table, so here it leaves the delete SNP action
                // as it was.
                disableSnp();
		    }
		    // When rows exist but none is selected, every selection-dependent action is turned
		    // off, select all included.
		    if (itsSearchStatusTbl.getSelectedRowCount() < 1) {
			    disableCommonActions();
		    }
		} else {	// Row count is 0.
		    itsSelectAllAction.setEnabled(false);
		    disableCommonActions();
		}

            }
            else{			// Multiplexed tab is selected.

                // On the multiplexed tab the per-sequence actions are off. Primer and probe search
                // start enabled and are narrowed by the set selection below.
                itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		this.disableOverlookSnpAction();

		itsProbeSearchAction.setEnabled(true);
		itsPrimerSearchAction.setEnabled(true);
		itsProbeExportAction.setEnabled(false);
		itsPrimerExportAction.setEnabled(false);

		if (itsMultiplexSearchStatusPanel.getTable().getRowCount() > 0) {

		    itsSelectAllAction.setEnabled(true);
		    if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() > 0) {
			itsViewSeqAction.setEnabled(true);
			itsASPESearchAction.setEnabled(true);
			itsMuxExportAction.setEnabled(true);
            itsDeleteSetAction.setEnabled(true);

			// Searches, set export and tagging need exactly one selected set. With several sets
			// selected, they and the ASPE evaluation are disabled.
			if (itsMultiplexSearchStatusPanel.getTable().
				getSelectedRowCount() == 1) {
			    itsProbeSearchAction.setEnabled(true);
			    itsPrimerSearchAction.setEnabled(true);
			    itsASPESearchAction.setEnabled(true);
			    itsMuxExportAction.setEnabled(true);
			    itsAddFlexTagAction.setEnabled(true);
			} else {
			    itsProbeSearchAction.setEnabled(false);
			    itsPrimerSearchAction.setEnabled(false);
			    itsASPESearchAction.setEnabled(false);
			    itsEvalASPEAction.setEnabled(false);
			    itsMuxExportAction.setEnabled(false);
			    itsAddFlexTagAction.setEnabled(false);
			}

			itsBaseGroupAction.setEnabled(true);
			itsStrandAction.setEnabled(true);

			// updateBlastAction then sets the blast actions from the selected set's search type.
			this.updateBlastAction();
		    }else {
			// When sets are listed but none is selected, disableCommonActions also turns off the
			// searches enabled above.
			this.disableCommonActions();
		    }
		} else {	// Row count is 0.
		    itsSelectAllAction.setEnabled(false);
		    disableCommonActions();
		}
            }
        } else {	// Project is not open.
            // With no project open, no action that needs a selection stays enabled.
            itsSelectAllAction.setEnabled(false);
            disableCommonActions();
        }

    }

    /**
     * All six load, close and save-as actions follow Database.IS_OPEN_PROJECT, so they switch
     * together when a project opens or closes.
     */
    private void setProjectAction() {
        itsLoadGBSeqAction.
                setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalSeqAction.
                setEnabled(Database.IS_OPEN_PROJECT);
        itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
    }

    /**
     * Turns off every action that works on a selection: select all, primer copy and probe actions,
     * blasts, detail views, searches, exports, mutations and the sequence view toggles.
     * Project-level actions are left alone. A caller that wants select all on must enable it after
     * this call.
     */
    private void disableCommonActions() {
        this.setPrimerCopyAction(false);
        this.setProbeActions(false);
        itsDeleteSequenceAction.setEnabled(false);
	itsFindAction.setEnabled(false);
	itsSaveSeqAction.setEnabled(false);
	itsSelectAllAction.setEnabled(false);
	itsViewSeqAction.setEnabled(false);
	itsAdvanceBlastAction.setEnabled(false);
	itsPPairBlastAction.setEnabled(false);
	itsAmpliconBlastAction.setEnabled(false);
	itsProbeBlastAction.setEnabled(false);
	itsCaptureProbeAmpBlastAction.setEnabled(false);
	itsAmpPrimerBlastAction.setEnabled(false);
	itsASPEBlastAction.setEnabled(false);
        itsAddFlexTagAction.setEnabled(false);
        itsAlternateResultAction.setEnabled(false);
        itsAltPPMuxSetAction.setEnabled(false);
	itsBlastResultAction.setEnabled(false);
	itsBlastDetailSequence.setEnabled(false);
	itsBlastDetailAmplicon.setEnabled(false);
	itsBlastDetailPrimer.setEnabled(false);
	itsBlastDetailProbe.setEnabled(false);
	itsCrossHomologyAction.setEnabled(false);
	itsPrimerSearchAction.setEnabled(false);
	itsASPESearchAction.setEnabled(false);
	itsEvalASPEAction.setEnabled(false);
	itsProbeSearchAction.setEnabled(false);
	itsProbeExportAction.setEnabled(false);
	itsPrimerExportAction.setEnabled(false);
	itsMuxExportAction.setEnabled(false);
    itsDeleteSetAction.setEnabled(false);
	itsAddSNPAction.setEnabled(false);
	itsDeleteSNPAction.setEnabled(false);
        itsBaseGroupAction.setEnabled(false);
	itsStrandAction.setEnabled(false);

	disableOverlookSnpAction();

        itsExportSeqBlastXMLAction.setEnabled(false);
        itsExportPPairBlastXMLAction.setEnabled(false);
        itsExportAmpBlastXMLAction.setEnabled(false);
        itsExportProbeBlastXMLAction.setEnabled(false);
	itsEvaluatePrimerAction.setEnabled(false);
	itsEvaluateCaptureProbeAction.setEnabled(false);
	itsOverlappingAction.setEnabled(false);
    }

    /**
     * One flag for all three probe result actions.
     */
    protected void setProbeActions(boolean pFlag) {

        itsCopyProbe.setEnabled(pFlag);
        itsAllProbesAction.setEnabled(pFlag);
        itsProbeStructAction.setEnabled(pFlag);
    }

    /**
     * Enable or disable all actions
     *
     * @param pFlag
     */
    public void setActionStatus(boolean pFlag) {

        /**
         * Parent class actions.
         */
        super.setActionStatus(pFlag);

        /**
         * Tool and Menu actions
         */
        itsOverLookSnpAction.setEnabled(pFlag);
        itsCrossHomologyAction.setEnabled(pFlag);
        itsPPairBlastAction.setEnabled(pFlag);
        itsAmpliconBlastAction.setEnabled(pFlag);
        itsProbeBlastAction.setEnabled(pFlag);

        itsPrimerExportAction.setEnabled(pFlag);

        itsProbeSearchAction.setEnabled(pFlag);
        itsCopyProbe.setEnabled(pFlag);
        itsAllProbesAction.setEnabled(pFlag);
        itsProbeStructAction.setEnabled(pFlag);
        itsProbeExportAction.setEnabled(pFlag);
    }

    /**
     * Shows the results of the selected sequence, or clears them
     * when no sequence is selected.
     */
    public void showResultsPerSeq() {
        if (!this.getSelectedSeqInfo().isEmpty()) {
            showSelectedSeqResults();

        } else {
            if (!this.isUpdateSeqRowSelection_Automatic) {
                clearPreviousResults();
                itsSplitPane.setRightComponent(itsViewOligoPanel);
            } else {
                isUpdateSeqRowSelection_Automatic = false;
            }
        }
    }

    /**
     * This method does the same as showResultsPerSeq(),
     * except that it force updates the Panels.
     *
     */
    public void showResultsPerSeq(boolean pForceUpdateFlag) {
        if (!this.getSelectedSeqInfo().isEmpty()) {
            showSelectedSeqResults(pForceUpdateFlag);
        } else {
            //If no row is selected from Search Status table.
            clearPreviousResults();
            itsSplitPane.setRightComponent(itsViewOligoPanel);
        }
    }

    /**
     * An empty set selection clears the set views through clearResultsForSets.
     */
    public void showResultsPerSet() {
        if (!this.getSelectedSetInfo().isEmpty()) {
            showSelectedSetResults();
        } else {
            clearResultsForSets();
        }
    }

    /**
     * Uses the first selected sequence. Its accession goes to the tooltips and headers of every
     * result panel, then the SNP status cell picks the plain or the mutant path.
     * getSelectedSeqInfo and getSelectedRow both start from the lowest selected index, so they
     * describe the same row. Exceptions are printed, and the panels keep whatever they had.
     */
    private void showSelectedSeqResults() {
        SelectedSeqInfo tSelectedSeqInfo =
                (SelectedSeqInfo) this.getSelectedSeqInfo().get(0);
        String mutantSeqTab = "";
        String accessionNUm = tSelectedSeqInfo.getAccNo();
        try {

            ((ADPrimerPanel) itsPrimerPanel).setToolTip(accessionNUm);
            itsSnpPanel.setToolTip(accessionNUm);
            itsPPlexMutantPanel.setToolTip(accessionNUm);
            itsPPlexSNPPanel.setToolTip(accessionNUm);
            itsBlastPanel.setToolTipText(accessionNUm);

            ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(
                    accessionNUm);
            itsPrimerPlexOligoPanel.setAccessionNumber(accessionNUm);
            itsSnpPanel.setAccessionNumber(accessionNUm);
            itsPPlexMutantPanel.setAccessionNumber(accessionNUm);
            itsPPlexSNPPanel.setAccessionNumber(accessionNUm);
            itsBlastPanel.setAccessionNumber(accessionNUm);
            itsPPlexSNPPanel.setSeqNo(tSelectedSeqInfo.getSeqNo());

	    String tMuxStatus = ((String) itsSearchStatusTbl.getModel().
                getValueAt(itsSearchStatusTbl.getSelectedRow(),
                           GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            int mutantSeqNo=0;
	    // A non-blank SNP status means the sequence carries mutations.
	    if(!tMuxStatus.equals("")){
                // Sequence has a SNP status: show the mutant sequence results.
                MutantSeqSearchStatusPanel tMutantStatusPanel;
                // Right after a tab change, if a mutant panel already exists, that panel and its
                // selected row are kept and the flag is reset. Otherwise the panel is rebuilt for
                // this sequence, which also rebuilds the mutant blast panel.
                if(!isTabChangedFlag || itsMutantSeqSearchStatusPanel == null){
                    this.updateMutantSeqSearchStatusPanel(tSelectedSeqInfo);
                    tMutantStatusPanel = this.itsMutantSeqSearchStatusPanel;
                }
                else{
                    tMutantStatusPanel = this.itsMutantSeqSearchStatusPanel;
                    setIsTabChanged(false);
                }
                // The feature chosen in the mutant panel drives the result tab, the action states
                // and the sequence view.
                mutantSeqNo = tMutantStatusPanel.getSelectedFeatureNo();

		loadSelectedTabResults(mutantSeqNo);
		this.updateActionState();

                viewSeqDetails(mutantSeqNo);
	    } else {
		    loadSelectedTabResults();
		    this.updateActionState();
                    viewSeqDetails();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates detailed sequence results for the user-selected
     * sequence and loads the corresponding GUI tab.
     */
    private void showSelectedSeqResults(boolean updOligoView) {
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
        String selectedAccNo = "";
        
        // set the Accession # to each of the GUI output panels
        
        selectedAccNo = selectedSeqInfo.getAccNo();        
        try {
            ((ADPrimerPanel) itsPrimerPanel).setToolTip(selectedAccNo);
            itsSnpPanel.setToolTip(selectedAccNo);
            itsPPlexMutantPanel.setToolTip(selectedAccNo);
            itsPPlexSNPPanel.setToolTip(selectedAccNo);
            itsBlastPanel.setToolTipText(selectedAccNo); 
            
            ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(selectedAccNo);
            itsPrimerPlexOligoPanel.setAccessionNumber(selectedAccNo);
            itsSnpPanel.setAccessionNumber(selectedAccNo);
            itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
            itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
            itsBlastPanel.setAccessionNumber(selectedAccNo);
            
            //the selected seqNo will be always retrived from 
            //selectedSeqInfo
            itsPPlexSNPPanel.setSeqNo(selectedSeqInfo.getSeqNo());
            
            // An empty SNP status marks a non-mutant sequence.
            if (((String) (itsSearchStatusTbl.getModel().getValueAt
    				(itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX))).trim().equals("")) {
            	
            	loadSelectedTabResults();
                updateActionState();
                viewSeqDetails(updOligoView);
            } else {
            	//1.Retrieve the mutant search status data for the selected sequence.
                //2.Display results for the selected mutation of the
                //   selected sequence.
                if (isTabChangedFlag && itsMutantSeqSearchStatusPanel != null) {
                	setIsTabChanged(false);
                } else {
                	updateMutantSeqSearchStatusPanel(selectedSeqInfo);
                }
                int featureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
                loadSelectedTabResults(featureNo);
                updateActionState();
                viewSeqDetails(featureNo, updOligoView);
            }            
        } catch (Exception e){
        	e.printStackTrace();
            
        }
    }

    
    
    /**
     * On the multiplexed tab the no-argument loader reads the set sequence table, and
     * viewSeqDetails then shows the set sequence panel on the right.
     */
    private void showSelectedSetResults(){
    	loadSelectedTabResults();
        updateActionState();
        viewSeqDetails();
    	
    }

    
    /**
     * Updates details of the sequence view based on user-selected
     * sequence and selected GUI tab.
     */
    public void viewSeqDetails() {
        try {
            if (itsSeqInfoTabPane.getSelectedIndex() ==  getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	itsSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
            } else {
            	//For non-mutant sequences, the sequence view panel 
            	//will contain all previously searched oligos.
            	List oligoList = new ArrayList();
            	oligoList.addAll(itsCaptureProbeManager.getOligoImageData());
            	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData());
            	oligoList.addAll(itsFeatureManager.getOligoImageData());
            	itsSeqManager.viewOligo(oligoList);
            	itsSplitPane.setRightComponent(itsViewOligoPanel);
            }
        }
        catch(Exception e) {
            System.out.println(".. UI Exception caught ..");
        }
    }

    
    /**
     * Deletes through the flex tag manager, then reloads the probe results so the removed tag no
     * longer shows.
     */
    public void deleteTagInfo(){
    	itsFlexTagManager.delete();
    	reloadSelectedProbeResultsUpdates();
    }

    
    /**
     * For the sequence tabs (SEQ_TAB or index 1), it switches the sequence info pane to index 1
     * and the result pane to the probe tab, then loads the probe data for the shown feature. On
     * any other tab it reloads the multiplexing results on tab 2 and selects again the set that
     * was selected before.
     */
    public void reloadSelectedProbeResultsUpdates(){
    	/******To Check if the Result Section belongs to Traditional PCR */
		if(((itsSeqInfoTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB))
				|| itsSeqInfoTabPane.getSelectedIndex() == 1){
		// -1 stands for the plain sequence; a mutant row with an existing mutant panel supplies
		// the selected feature instead.
		int featureNo = -1;
		//No Feature is selected if the sequence is non-mutant
		if(!(((String) (itsSearchStatusTbl.getModel().getValueAt
				(itsSearchStatusTbl.getSelectedRow(), GUIConstants.SNPSTATUS_COLUMN_INDEX))).trim().equals("")) 
				&&  itsMutantSeqSearchStatusPanel!=null ){
			featureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
       }
		
		getSeqInfoTabPane().setSelectedIndex(1);
		this.setSelectedResultTab(GUIConstants.PROBE_TAB);
		itsCaptureProbeManager.setProbeDataVector(featureNo);
    	itsCaptureProbeManager.loadPPOligoResults(featureNo);
    	/*****End of the Section for Traditional PCR Results****/
    	}else{
    		// The master set number is captured before the tab switch and the reload. Afterwards
    		// the row whose column 4 holds it is selected and scrolled into view; column 4 is also
    		// the value getSelectedSetInfo passes to SetInfo as the set number.
    		int masterSetNo = ((SetInfo)((ArrayList)getSelectedSetInfo()).get(0)).getMasterSetNo();
    		itsSeqInfoTabPane.setSelectedIndex(2);
        	itsMultiplexManager.loadMultiplexingResults();
    		/***** Put to The correct row for Multiplexed Set****/
    		PDefaultTableModel pdmModel = getMultiplexSearchStatusPanel().getModel();
    		for(int row = 0; row < pdmModel.getRowCount(); row++){
    			if(((Integer) pdmModel.getValueAt(row, 4)).intValue() == masterSetNo){
    				itsMultiplexSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(row,row);
    				
 					//Need to find the correct visible cell        				        				
					Rectangle r = itsMultiplexSearchStatusPanel.getTable().getCellRect(row, 1, false);
					itsMultiplexSearchStatusPanel.getTable().scrollRectToVisible(r);
    				break;
    			}
    		}
    		
    	}
		

	}

    
    /**
     * On the sequence tabs the oligo drawing is regenerated only when updOligoView is true; the
     * oligo view is shown either way.
     */
    public void viewSeqDetails(boolean updOligoView) {
        try {
        	
            if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	itsSplitPane.setRightComponent(itsMultiplexSetSeqPanel);
            } else {
            	//For non-mutant sequences, the sequence view panel 
            	//will contain all previously searched oligos.
            	if (updOligoView) {
            		List oligoList = new ArrayList();
                	oligoList.addAll(itsCaptureProbeManager.getOligoImageData());
                	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData());
                	oligoList.addAll(itsFeatureManager.getOligoImageData());
                	itsSeqManager.viewOligo(oligoList);
            	}       	                	
            	itsSplitPane.setRightComponent(itsViewOligoPanel);
            }
        }
        catch(Exception e) {
            System.out.println(".. UI Exception caught ..");
        }
    }

    
    /**
     * Updates details of sequence view panel based on user-selected
     * SNP feature for a mutant sequence. 
     */
    public void viewSeqDetails(int featureNo) {
        itsSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
    	List oligoList = new ArrayList();
        //For SNP seq, the sequence view will contain oligos
        //related to the SNP feature currently selected by
        //the user. 
    	oligoList.addAll(itsCaptureProbeManager.getOligoImageData(featureNo));
    	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData(featureNo));
    	oligoList.addAll(itsFeatureManager.getOligoImageData());
    	itsSeqManager.viewOligo(oligoList);
        
        if (itsTabbedPane.getTabCount() == 4 && itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
        	itsTabbedPane.addTab("Sequence View", itsViewOligoPanel);
    	} else if(itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
    		showResultsPerSet();
    	}
    }

    
    /**
     * Updates details of sequence view panel based on user-selected
     * SNP feature for a mutant sequence. 
     */
    public void viewSeqDetails(int featureNo, boolean updOligoView) {
        itsSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
        if (updOligoView) {
        	List oligoList = new ArrayList();
            //For SNP seq, the sequence view will contain oligos
            //related to the SNP feature currently selected by
            //the user. 
        	oligoList.addAll(itsCaptureProbeManager.getOligoImageData(featureNo));
        	oligoList.addAll(((ExpPrimerManager)itsPrimerManager).getOligoImageData(featureNo));
        	oligoList.addAll(itsFeatureManager.getOligoImageData());
        	itsSeqManager.viewOligo(oligoList);
        }               
        if (itsTabbedPane.getTabCount() == 4) {
			itsTabbedPane.addTab("Sequence View", itsViewOligoPanel);
    	}        
    }

    
    
   
 
    /**
     * Updates the mutant search status panel based on user-selected sequence.
     * 
     * @param selectedSeqInfo The user-selected sequence details
     */
    private void updateMutantSeqSearchStatusPanel(SelectedSeqInfo selectedSeqInfo) {
        int selectedSeqNo = selectedSeqInfo.getSeqNo();
        Vector data = new Vector();
        PDefaultTableModel dftblModel =
        	new PDefaultTableModel(data, getMutantSearchStatusPanelColNames());
        dftblModel.setModel(PApplication.itsSeqModule.
        		getMutantPrimerSearchDataVector(selectedSeqNo));
        itsMutantSeqSearchStatusPanel = new MutantSeqSearchStatusPanel
        		(dftblModel, getMutantSearchStatusPanelColNames(), selectedSeqInfo.getAccNo(), this);
        updateBlastPanel(itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
        
    }

    
	/**
	 * Retrieves details of the selected sequences and loads the GUI tab
	 * for the one currently being viewed by the user.
	 */
	private void loadSelectedTabResults() {
    
    	//Traditional PCR
        if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
        	//associate the non-mutant components with blast panel
        	itsBlastPanel = itsNonMutantBlastPanel;
      	// Puts the non-mutant blast panel back into the blast slot; the guard skips this while the
      	// result pane has fewer than three tabs.
      	if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
          itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
      	}
      				
    	// The selected result tab picks the manager: 0 loads primers, 1 capture probes, 2 blast
    	// results with the first row selected, and 3 mutations with the mutation panels enabled.
    	switch (itsTabbedPane.getSelectedIndex()){
        	case 0:
            	//set to load primers pertaining to non-mutant sequences
				itsPrimerManager.load();

				break;
        	case 1:
        		itsCaptureProbeManager.setProbeDataVector();
				itsCaptureProbeManager.loadPPOligoResults();
				itsCaptureProbePanel.initTableHeaderRenderer();
        		break;
			case 2:
            //set to load BLAST results pertaining to non-mutant sequences
            	itsBlastManager.load();
            	// Selecting the first blast row brings its details into view; an empty result
            	// leaves nothing selected.
            	if (itsBlastPanel.getModel().getRowCount() > 0)
            		itsBlastPanel.getTable().addRowSelectionInterval(0,0);
            	
            	break;
        	case 3:
        		
                enablePPlexMutantPanel(true);
        	
        		itsFeatureManager.load();
        			
        		break;
        	default:
        			
             	break;
        	}
        }
        
        else {
        	//SET OPTION FOR Muliplexed Primers
        	
        	List seqList = getSelectedSetSeqInfo();
        	
        	//if the set sequence table has a selected row load details for it
        	if(itsMultiplexSetSeqPanel.getTable().getSelectedRow() != -1){

        		// The column 9 value of the selected set sequence row is passed as the feature
        		// number to loadSelectedTabResults(int).
        		int row = itsMultiplexSetSeqPanel.getTable().getSelectedRow();

        		int masterSetNo = ((Integer)itsMultiplexSetSeqPanel.getTable().getModel().getValueAt(row, 9)).intValue();
        		loadSelectedTabResults(masterSetNo);
        	}
        	//otherwise load details (probe/primer/blast/snp) for 
        	// the first selected sequence
        	else if(seqList.size()>0) {
        		// Uses the first entry of the set sequence selection. Tab 0 selects and scrolls to
        		// its row in the multiplex oligo table and loads that sequence, 1 draws the set's
        		// oligos, 2 loads blast results, and 3 loads mutations with the mutation panels
        		// disabled.
        		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqList.get(0);
        		String selectedAccNo = selectedSeqInfo.getAccNo();
        		int seqNo = selectedSeqInfo.getSeqNo();
        		PPDefaultTableModel model;
        		Rectangle r;
        		switch (itsTabbedPane.getSelectedIndex()) {
        			case 0:
        				model = (PPDefaultTableModel)itsPPMuxOligoPanel.getTable().getModel();
        				// Stops at the first row whose sequence number column matches.
        				for(int i =0; i < model.getRowCount(); i++){
            				
            				if( ((Integer)model.getValueAt(i,MultiplexManager.SEQNO_INDEX)).intValue() == seqNo ){
            					
            					itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
            					//Need to find the correct visible cell        				        				
        						r = itsPPMuxOligoPanel.getTable().getCellRect
        							(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
        						itsPPMuxOligoPanel.getTable().scrollRectToVisible(r);
        						break;
            				}
        				}
        				itsMultiplexManager.load(seqNo);
        				
        				break;
        			case 1:
            			 List oligoList = new ArrayList();
                		 oligoList = itsMultiplexManager.getOligoImageData();
                		 itsMultiplexManager.viewOligo(oligoList);
        				break;
        			case 2:
        			{
        				itsBlastManager.load();
        				itsBlastPanel.setAccessionNumber(selectedAccNo);
	
	    				if (itsBlastPanel.getModel().getRowCount() > 0)
	    					itsBlastPanel.getTable().addRowSelectionInterval(0,0);
            		break;
        			}
					case 3:
                		itsFeatureManager.load();
	    				itsSnpPanel.setAccessionNumber(selectedAccNo);
	    	            itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
	    	            itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
	    	        	enablePPlexMutantPanel(false);
                	break;
                default:
                	break;
        		}
        	}
        	else{
        		
        		// With nothing to show, feature and blast results are cleared and the mutation and
        		// blast panels lose their accession numbers.
        		itsFeatureManager.clearResults() ;
				itsBlastManager.clearResults();    
				itsSnpPanel.setAccessionNumber("");
	           	itsPPlexMutantPanel.setAccessionNumber("");
                itsPPlexSNPPanel.setAccessionNumber("");
                itsBlastPanel.setAccessionNumber("");
        	}
        }
            
    }

    
    

    /**
     * Method loads Results for secondary Tabs (other than search status)
     * Primer Search /Sequence View / SNPs Search/BLAST Search tabs
     *
     * @param featureNo for which result needs to be diaplayed
     */
    public void loadSelectedTabResults(int featureNo) {  
    	
    	 String selectedAccNo = "";

    	 //Traditional PCR
         if (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
        	 
             // The accession comes from the first selected search status row.
             selectedAccNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getAccNo();
             
             // Tab 0 loads primers for the feature, 1 capture probes, 2 blast results in the
             // mutant blast panel, 3 mutations, and 4 the appended sequence view.
             switch (itsTabbedPane.getSelectedIndex()){
             
             	case 0: 
            	
            		//Load SNP NO based Primers
            		itsPrimerManager.load(featureNo);
            		
            		
            		break;
        		case 1: 
        		
	        		itsCaptureProbeManager.setProbeDataVector(featureNo);
					itsCaptureProbeManager.loadPPOligoResults(featureNo);
					itsCaptureProbePanel.initTableHeaderRenderer();
			            	
	            	break;
        		case 2:
    	        	int selectedRow = itsMutantSeqSearchStatusPanel.getTable().getSelectedRow();
    	        	String oldBase = "";
    	        	String basePosition = "";
    	        	
    	        	// Base and position come from columns 0 and 1 of the mutant panel's selected
    	        	// row, which getMutantSearchStatusPanelColNames names Mutation and Mutation
    	        	// Position. With no row selected or a feature of -1, both stay empty.
    	        	if ((selectedRow != -1) && (featureNo != -1)) {
    	        		oldBase = ("" + itsMutantSeqSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, 0));
		        		basePosition = ("" + itsMutantSeqSearchStatusPanel.getTable().getModel().getValueAt(selectedRow, 1));
    	        	}
    	        	
	                itsMutantBlastPanel.setMutantBaseText(oldBase);
	                itsMutantBlastPanel.setMutantPositionText(basePosition);
                
        			// The mutant blast panel replaces the plain one in the blast slot before
        			// loading, so the results appear in the panel on screen.
        			itsBlastPanel = itsMutantBlastPanel;
            	if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
            		 itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
            	}
            	
            	itsBlastManager.load(featureNo);
            	itsBlastPanel.setAccessionNumber(selectedAccNo);
            	if (itsBlastPanel.getModel().getRowCount() > 0)
	    			itsBlastPanel.getTable().addRowSelectionInterval(0,0);
        		break;
            	case 3:
                    enablePPlexMutantPanel(true);
					itsFeatureManager.load();
					
					break;
				case 4:
					// Tab 4 exists only after viewSeqDetails(int) has appended the sequence view.
					viewSeqDetails(featureNo, getApp().isToUpdateSeqView());				
					break;
				default:
					break;
            }     
        }
         
         else {
        	//SET OPTION FOR Muliplexed Primers
         	
         	List seqList = getSelectedSetSeqInfo();
         	
         	//load details for the first selected sequence
         	if(seqList.size()>0) {
        		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) seqList.get(0);
        		selectedAccNo = selectedSeqInfo.getAccNo();
        		int seqNo = selectedSeqInfo.getSeqNo();
        		
         		
        		Rectangle r;
         		boolean isRowSelected = false;
         		
         		
         		String snpAccNoStr = "";
         		
        		switch (itsTabbedPane.getSelectedIndex()) {
        			case 0:
        				PPDefaultTableModel ppModel = (PPDefaultTableModel)itsPPMuxOligoPanel.getTable().getModel();
        				
        				for(int i =0; i < ppModel.getRowCount(); i++){
        					// With a feature, the row is matched by the formatted mutant
        					// accession; otherwise it is matched by the plain accession. Either is
        					// compared against column 0 of the multiplex oligo table.
        					if(featureNo != -1){
		    					snpAccNoStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, 
		    							featureNo);
	    					} else {
		    					snpAccNoStr = selectedAccNo;
		    				}
        					
        					if( (snpAccNoStr.equals(ppModel.getValueAt(i,0)))){
        						itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
 								//Need to find the correct visible cell        				        				
        					    r = itsPPMuxOligoPanel.getTable().getCellRect
        							(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
        						itsPPMuxOligoPanel.getTable().scrollRectToVisible(r);
        						isRowSelected = true;
        						break;
            				}
        				}
        				
        				// When no row matches, every row is deselected so no stale selection
        				// remains.
        				if(isRowSelected == false){
        					itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0, (itsPPMuxOligoPanel.getTable().getRowCount() - 1));
        				}
        				// Loads the multiplex results for this sequence and feature pair.
        				itsMultiplexManager.load(seqNo, featureNo);
        				
        				break;
        			case 1:
            			 List oligoList = new ArrayList();
                		 oligoList = itsMultiplexManager.getOligoImageData(featureNo);
                		 itsMultiplexManager.viewOligo(oligoList);
        				break;
        			case 2:
        			{
        				int selectedRow = itsMultiplexSetSeqPanel.getTable().getSelectedRow();
    	        	
	    	        	String oldBase = "";
	    	        	String basePosition = "";
	    	        	
	    	        	// On the multiplexed tab, the base text and start position come from the
	    	        	// feature record rather than from a table.
	    	        	if ((selectedRow != -1) && (featureNo != -1)) {
	    	        		SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeqInfo.getSeqNo(), featureNo);
	    	        		oldBase = seqFeature.getCompleteFeatureBasesStr();
	    	        		basePosition = seqFeature.getStartPos() + "";
	    	        	}
	    	        	// updateBlastPanel creates a new mutant blast panel, so the base and
	    	        	// position texts must be set after it. Set earlier, they would land on the
	    	        	// replaced panel.
	    	        	updateBlastPanel(featureNo);
		                itsMutantBlastPanel.setMutantBaseText(oldBase);
		                itsMutantBlastPanel.setMutantPositionText(basePosition);
	                    itsBlastPanel = itsMutantBlastPanel;
	        			if (itsTabbedPane.getTabCount() > GUIConstants.BLAST_TAB) {
	        				itsTabbedPane.setComponentAt(GUIConstants.BLAST_TAB, itsBlastPanel);
	        			}
	        			itsBlastManager.load(featureNo);
	        			itsBlastPanel.setAccessionNumber(selectedAccNo);
	        			if (itsBlastPanel.getModel().getRowCount() > 0) {
	        				itsBlastPanel.getTable().addRowSelectionInterval(0,0);
	        			}
        				break;
        			}
	                case 3:
	                	itsFeatureManager.load();
           				itsSnpPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexMutantPanel.setAccessionNumber(selectedAccNo);
		            	itsPPlexSNPPanel.setAccessionNumber(selectedAccNo);
		            	enablePPlexMutantPanel(false);
	                break;
        			default:
	                	break;
	        		}
         		}
         		else{
         			// Same clearing as the no-argument loader uses when no set sequence is
         			// selected.
         			itsFeatureManager.clearResults() ;
    				itsBlastManager.clearResults(); 
    				itsSnpPanel.setAccessionNumber("");
	            	itsPPlexMutantPanel.setAccessionNumber("");
	                itsPPlexSNPPanel.setAccessionNumber("");
	                itsBlastPanel.setAccessionNumber("");
         		}
         	}
         }
    

    /**
     * Two modes of enabling actions. Outside the multiplexed tab, every rule reads the row
     * selected in the search status table. On that tab, the rules read the multiplex set sequence
     * table and the multiplex status table instead. A sequence row is expected to be selected
     * outside that tab, and a set on it; a set's sequence row need not be.
     */
    void updateActionState() {
        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

            // The rules below read the first selected row of the search status table.
            int selectedRow = itsSearchStatusTbl.getSelectedRow();
            String primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PRIMER_COLUMN_INDEX);

            // A primer status equal to SEARCH_STATUS entry 0 or entry 3 disables the primer copy
            // actions; any other value enables them.
            if (primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || primerStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setPrimerCopyAction(false);
            } else {
                setPrimerCopyAction(true);
            }

            String probeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);

            // The probe status column drives the probe actions by the same rule.
            if (probeStatus.equals(IAppParameters.SEARCH_STATUS[0]) || probeStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setProbeActions(false);
            } else {
                setProbeActions(true);
            }
            
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BLAST_COLUMN_INDEX);
            // Blast status entry 0 turns off both the blast result view and cross homology.
            // Otherwise the result view is on, and cross homology also needs exactly one selected
            // row and a status other than entry 3.
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !blastStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(true);
                } else {
                    itsCrossHomologyAction.setEnabled(false);
                }
            }

            // A detail action is enabled only when its cell text is longer than one character, so
            // an empty or single-character cell leaves it disabled. The primer pair and amplicon
            // statuses are those of the mutation shown, when one is.
            int featureNo = selectedSeqRowFeatureNo();
            // Sequence number of the first selected row, used for the per-mutation status lookups
            // below.
            int seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
            if ((featureNo == -1 ? (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PPBLAST_COLUMN_INDEX)
                    : PApplication.itsSeqModule.getSearchStatusNSNPSequence(seqNo, featureNo, "PPAIRBLASTSEARCHSTATUS")).length() > 1) {
                itsBlastDetailPrimer.setEnabled(true);
            } else {
                itsBlastDetailPrimer.setEnabled(false);
            }

            if ((featureNo == -1 ? (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.AMPBLAST_COLUMN_INDEX)
                    : PApplication.itsSeqModule.getSearchStatusNSNPSequence(seqNo, featureNo, "AMPLICONBLASTSEARCHSTATUS")).length() > 1) {
                itsBlastDetailAmplicon.setEnabled(true);
            } else {
                itsBlastDetailAmplicon.setEnabled(false);
            }
            
            // The sequence and probe blast details always read the table cells, with no
            // per-mutation lookup.
            if (((String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BLAST_COLUMN_INDEX)).length() > 1) {
                itsBlastDetailSequence.setEnabled(true);
            } else {
                itsBlastDetailSequence.setEnabled(false);
            }
            
            if (((String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBEBLAST_COLUMN_INDEX)).length() > 1) {
                itsBlastDetailProbe.setEnabled(true);
            } else {
                itsBlastDetailProbe.setEnabled(false);
            }
            
            // An empty table turns off every selection-dependent action, overriding the settings
            // above.
            if (itsSearchStatusTbl.getRowCount() ==0){
                disableCommonActions();
            }
            disableSnp();
            // Delete SNP and overlook SNP follow the SNP statuses of all the selected rows.
            updateOverLookSnpActionState();

            // The alternate results action follows the status of the visible result tab, found by
            // its title: the primer status on the primer tab, the probe status on the probe tab,
            // and off on any other tab.
            if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(ADMenuBundle.getValue("PRIMER_TAB"))) {
                String status = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PRIMER_COLUMN_INDEX);
                if (status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsAlternateResultAction.setEnabled(false);
                } else {
                    itsAlternateResultAction.setEnabled(true);
                }
            } else if (itsTabbedPane.getSelectedIndex() == itsTabbedPane.indexOfTab(PPMenuBundle.getValue("PROBE_TAB"))) {
                String status = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);
                if (status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsAlternateResultAction.setEnabled(false);
                } else {
                    itsAlternateResultAction.setEnabled(true);
                }
            } else {
                itsAlternateResultAction.setEnabled(false);
            }
            // Overlapping details is turned on only in the multiplexed branch below.
            itsOverlappingAction.setEnabled(false);
        } else {
            JTable table = itsMultiplexSetSeqPanel.getTable();
            int selectedSeqID = table.getSelectedRow();
            // Column 8 of the set sequence model holds the status used for sequence detail and
            // cross homology; with no sequence row chosen there is none.
            String status = selectedSeqID == -1 ? IAppParameters.SEARCH_STATUS[0] : (String) table.getModel().getValueAt(selectedSeqID, 8);
            if(status.equals(IAppParameters.SEARCH_STATUS[0])){
                itsBlastDetailSequence.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
            }else{
                itsBlastDetailSequence.setEnabled(true);
                if (table.getSelectedRowCount() == 1 && !status.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(true);
                } else {
                    itsCrossHomologyAction.setEnabled(false);
                }                
            }
            
            JTable pTable = itsMultiplexSearchStatusTable;
            selectedSeqID = pTable.getSelectedRow();
            // A zero float in column 2 of the selected set row turns off alternate results and
            // alternate sets; any other value turns both on.
            if (((Float) pTable.getModel().getValueAt(selectedSeqID, 2)).floatValue() == 0.0f) {
                itsAlternateResultAction.setEnabled(false);
                itsAltPPMuxSetAction.setEnabled(false);
            } else {
                itsAlternateResultAction.setEnabled(true);
                itsAltPPMuxSetAction.setEnabled(true);
            }
            // Manual evaluations are never offered on the multiplexed tab. Overlapping details is
            // turned on when a set row is selected and otherwise left as it was.
            itsEvalASPEAction.setEnabled(false);
            itsEvaluateCaptureProbeAction.setEnabled(false);
            itsEvaluatePrimerAction.setEnabled(false);
            if (selectedSeqID != -1) {
                itsOverlappingAction.setEnabled(true);               
            }

        }
    }

    /**
     * Clears the result panels and also the sequence manager's own results.
     */
    public void clearResults() {
        clearPreviousResults();
        itsSeqManager.clearResults();
    }

    /**
     * Empties the accession label, every result manager, the oligo drawing, each panel's accession
     * number and the mutant text fields. The mutant status panel is cleared only when one has been
     * built.
     */
    private void clearPreviousResults() {
        itsAccnNumLabel.setText("");                
        itsPrimerManager.clearResults();
        itsFeatureManager.clearResults();
        itsBlastManager.clearResults();
        itsSeqManager.clearViewOligo();
        itsCaptureProbeManager.clearResults();
        ((ADPrimerPanel)itsPrimerPanel).setAccessionNumber("");
        itsSnpPanel.setAccessionNumber("");
        itsPPlexMutantPanel.setAccessionNumber("");
        itsPPlexMutantPanel.setMutantBaseTxtFieldStr("");
        itsPPlexMutantPanel.setMutantPosTxtFieldStr("");
        itsPPlexSNPPanel.setAccessionNumber("");
        itsBlastPanel.setAccessionNumber("");
        itsPrimerPlexOligoPanel.setAccessionNumber("");
        if(itsMutantSeqSearchStatusPanel != null) {
            itsMutantSeqSearchStatusPanel.clearView();
        }
    }    

    
    /**
     * After the superclass scroll, scrolls the sequence view table to column 1 of its first
     * selected row.
     */
    public void scrollRectVisible() {
        super.scrollRectVisible();
        JTable seqTable = itsSeqViewPanel.getTable();
        Rectangle rect = seqTable.getCellRect(seqTable.getSelectedRow(), 1, false);
        seqTable.scrollRectToVisible(rect);
    }    

    
    /**
     * Picks the status bar message by comparing the button's tooltip text with the bundle values
     * used in createToolBar, so both must change together. The probe and ASPE search messages
     * differ while sequence info tab 2 is selected. The border is drawn only for enabled buttons,
     * and the mode combo box gets the mode message.
     */
    protected void mouseEnteredOnToolbarButton(MouseEvent e) {
        Object eventSource = e.getSource();
        if (eventSource instanceof JButton) {
            super.mouseEnteredOnToolbarButton(e);
            JButton btn = (JButton) e.getSource();
            if (btn.isEnabled()) {
                btn.setBorderPainted(true);
            }
            if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PROBE_SEARCH"))) {
                if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE_SET"));
                } else {
                    itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE"));
                }
            } else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PRIMER_EXPORT"));
            } else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_PROBE_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_PROBE_EXPORT"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
                itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_BLAST"));
            } else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"))) {
                itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_CROSSHOMOLOGY"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_TAG"))) {
                itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_ADD_TAG"));
            } else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_ADD_MUTATION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_SNP"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_DELETE_MUTATION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND_BASEPOSITION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ_BASE"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_FIND_PROBEPOSITION"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ_PROBE"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_BASE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ_BASES"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SEQ_PROBE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SEQ_PROBES"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SET"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_DELETE_SET"));
            } else if (btn.getToolTipText().equals(ADMSGBundle.getValue("TOOLTIP_MUX_EXPORT"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_EXPORT"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ASPE"))) {
                if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ASPE_SEARCH_SET"));
                } else {
                    itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));
                }
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_ASPE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_ASPE"));
            } else if (btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_ADD_PROBE"))) {
                itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PROBE"));
            }
        } else if (eventSource instanceof JComboBox) {
            itsStatusBar.setStatusBarLbl(MSGBundle.getValue("MODE_TOOLTIP"));
        }
    }       

    
    /**
     * Hides the button border and resets the status bar to READY, whatever the source.
     */
    protected void mouseExitedFromToolbarButton(MouseEvent e) {
        Object eventSource = e.getSource();
        if (eventSource instanceof JButton) {
            super.mouseExitedFromToolbarButton(e);
            JButton b = (JButton) eventSource;
            b.setBorderPainted(false);
        }
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }    

    
    /**
     * Applies the mode to the project info, the application, the sequence module and the search
     * status panel. It then rebuilds the menus, toolbar and popups, reloads the sequences through
     * showAppModeChanges and selects the first row. Focus goes to the sequence table on tab 0 and
     * to the search status table on tab 1.
     */
    public void switchToMode(int n) {
        // this frame always runs in mode 2, whatever mode is requested
        n = 2;
        // Resets the renderer's last opened sequence to 0, the same value showSeqDetails uses when
        // the GN status is not 1.
        ADMSeqCellRenderer.itsLastOpenedSeq = 0;
        this.itsProjectManager.getProjectInfo().setMode(n);
        this.itsApp.setAppMode(n);
        PApplication.itsSeqModule.setAppMode(n);
        this.itsSearchStatusPanel.setAppMode(n);
        this.itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        ((ADPrimerPanel) itsPrimerPanel).hideColumn();
        ProbeManager.PROBE_BLAST_COL = 10;
        this.updateMenuBar();
        this.updateModeToolbarAndPopup();
        ADMenuBundle.getValue("DEFAULT_MODE");
        String l = "PP16x16.jpg";
        this.getStatusBar().setModeImage(new ImageIcon(this.itsImageLoader.getResource(l)),
                "");
        this.itsApp.switchRCond(n);
        this.scrollRectVisible();
        this.showAppModeChanges();
        // Row 0 is selected after the reload so the results start from the first sequence;
        // setSelectedRows also falls back to row 0 on any error.
        int[] arrrow = new int[]{0};
        this.setSelectedRows(arrrow);
        if (this.getSeqInfoTabPane().getSelectedIndex() == 0) {
            this.getSequencePanel().getTable().requestFocus();
        } else if (this.getSeqInfoTabPane().getSelectedIndex() == 1) {
            this.getSearchStatusTable().requestFocus();
        }
        arrrow = new int[]{};
        ((PDefaultTableModel) this.getSearchStatusTable().getModel()).setEditingColumns(arrrow);
        ((PDefaultTableModel) this.getSequencePanel().getTable().getModel()).setEditingColumns(arrrow);

    }    

    
    /**
     * Five headers: the accession label, then four empty headers for the primer, probe, blast and
     * SNP status columns at positions 1 to 4. setHeaderProperties puts images on the probe and SNP
     * headers.
     */
    protected Vector getSearchStatusColNames() {
        Vector<String> colNames = new Vector<String>();
        colNames.add(MenuBundle.getValue("ACCESSION_LBL"));
        colNames.add("");
        colNames.add("");
        colNames.add("");
        colNames.add("");
        return colNames;
    }

    /**
     * The Definition label here is also the key init uses to find and widen that column.
     */
    protected Vector getSeqViewColNames() {
        Vector<String> colNames = new Vector<String>();
        colNames.add(MenuBundle.getValue("ACCESSION_LBL"));
        colNames.add(MenuBundle.getValue("DEFINITION_LBL"));
        colNames.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
        return colNames;
    }

    
    public Vector getMultiplexColNames() {
        Vector<String> colNames = new Vector<String>();
        colNames.add(PPMenuBundle.getValue("SET_NAME_COL_NAME"));
        colNames.add(PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
        colNames.add(PPMenuBundle.getValue("RATING_COLUMN"));
        colNames.add(PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));
        return colNames;
    }

    
    /**
     * A # header followed by five empty ones.
     */
    public Vector getMultiplexSetSeqColNames() {
        Vector<String> multiplexSetSeqColNames = new Vector<String>();
        multiplexSetSeqColNames.add("#");
        multiplexSetSeqColNames.add("");
        multiplexSetSeqColNames.add("");
        multiplexSetSeqColNames.add("");
        multiplexSetSeqColNames.add("");
        multiplexSetSeqColNames.add("");
        return multiplexSetSeqColNames;
    }

    /**
     * loadSelectedTabResults(int) reads columns 0 and 1 as the mutant base and its position.
     */
    public Vector getMutantSearchStatusPanelColNames() {
        Vector columnNames = new Vector();
        columnNames.add("Mutation ");
        columnNames.add("Mutation Position");
        columnNames.add("");
        columnNames.add("");
        return columnNames;
    }    

    
    /**
     * Creates the vertical box panel for mutations and adds four result tabs. Sequence info tab 2
     * at this point gives the layout with the set oligo panel and the set sequence view; any other
     * tab gives primers and probes. Both layouts keep blast at GUIConstants.BLAST_TAB and
     * mutations at index 3. The mutations panel stays empty until showAppModeChanges fills it.
     */
    protected void setResultViewLayout() {
        
        this.itsMutationsPanel = new JPanel();
        this.itsMutationsPanel.setLayout(new BoxLayout(this.itsMutationsPanel, BoxLayout.Y_AXIS));
        
        ImageIcon icon = null;
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
            icon = new ImageIcon(this.itsImageLoader.getResource("images/Multiplex.gif"));
            this.itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), icon, this.itsPPMuxOligoPanel);
            this.itsTabbedPane.add(PPMenuBundle.getValue("SEQ_VIEW_TAB_TITLE"), itsViewOligoPanelForMultiplexTab);

            ImageIcon iconBlast = new ImageIcon(this.itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), iconBlast, itsBlastPanel);
            
            ImageIcon mutantPrimerPlexIcon = new ImageIcon(this.itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), mutantPrimerPlexIcon, itsMutationsPanel);
        } else {
            icon = new ImageIcon(this.itsImageLoader.getResource("images/Primer.gif"));
            this.itsTabbedPane.addTab(ADMenuBundle.getValue("PRIMER_TAB"), icon, this.itsPrimerPanel);

            icon = new ImageIcon(this.itsImageLoader.getResource("images/CaptureProbe.gif"));
            this.itsTabbedPane.addTab(PPMenuBundle.getValue("PROBE_TAB"), icon, itsPrimerPlexOligoPanel);
            
            ImageIcon iconBlast = new ImageIcon(this.itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), iconBlast, itsBlastPanel);          
            
            ImageIcon mutantPrimerPlexIcon = new ImageIcon(this.itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), mutantPrimerPlexIcon, itsMutationsPanel);

        }
    }

    /**
     * Rebuilds the result tabs depending on whether the multiplexed tab is selected.
     */
    public void updateTab() {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            itsTabbedPane.removeAll();

            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
            itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), icon, itsPPMuxOligoPanel);
            itsTabbedPane.add(PPMenuBundle.getValue("SEQ_VIEW_TAB_TITLE"), itsViewOligoPanelForMultiplexTab);

            icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
            icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);
        } else {
            itsTabbedPane.removeAll();

            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("PRIMER_TAB"), icon, itsPrimerPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            itsTabbedPane.addTab(PPMenuBundle.getValue("PROBE_TAB"), icon, itsPrimerPlexOligoPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);
        }
    }

    /**
     * Creates a new mutant blast panel on the blast manager model, binds its detail button to
     * cross homology, attaches fresh table mouse adapters to its table and makes it the current
     * blast panel. The result pane is not touched here; callers put itsBlastPanel into the blast
     * slot.
     */
    public void updateBlastPanel(int table) {

        itsMutantBlastPanel = new MutantBlastPanel(itsBlastManager.getModel(), this);

        JButton b = new JButton(MenuBundle.getValue("ALLPRIMERS_BTN") + " ");
        Dimension d = b.getPreferredSize();
        itsMutantBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        // The char 'C' has the same code as KeyEvent.VK_C.
        setButtonProperties(itsMutantBlastPanel.getBlastDetailBtn(), ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), 'C', d);

        itsBlastPanel.getTable().removeMouseListener(new TableMouseAdapter(this));
        itsBlastPanel.getTable().removeMouseMotionListener(new TableMouseAdapter(this));
        itsMutantBlastPanel.getTable().addMouseListener(new TableMouseAdapter(this));
        itsMutantBlastPanel.getTable().addMouseMotionListener(new TableMouseAdapter(this));

        itsBlastPanel = itsMutantBlastPanel;
    }

    /**
     * Intializes the constants used in PrimerPlex Desktop GUI.
     */

    protected void intializeGUIConst() {
        GUIConstants.PRIMER_TAB = 0;
        GUIConstants.PROBE_TAB = 1;
        GUIConstants.BLAST_TAB = 2;
        GUIConstants.SNP_TAB = 3;

        GUIConstants.ACCNNO_COLUMN_INDEX = 0;
        GUIConstants.PRIMER_COLUMN_INDEX = 1;
        GUIConstants.PROBE_COLUMN_INDEX = 2;
        GUIConstants.BLAST_COLUMN_INDEX = 3;
        GUIConstants.PPBLAST_COLUMN_INDEX = 5;
        GUIConstants.AMPBLAST_COLUMN_INDEX = 6;
        GUIConstants.PROBEBLAST_COLUMN_INDEX = 7;
        GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
        GUIConstants.DEFINITION_COLUMN_INDEX = 8;
        GUIConstants.LENGTH_COLUMN_INDEX = 10;
        GUIConstants.SEQNO_COLUMN_INDEX = 9;
        GUIConstants.SOURCE_COLUMN_INDEX = 11;
        GUIConstants.MSEQNO_COLUMN_INDEX = 12;
        GUIConstants.START_FROM_COLUMN_INDEX = 13;
        GUIConstants.SEQMODE_COLUMN_INDEX = 14;
        GUIConstants.GNSTATUS_COLUMN_INDEX = 15;
        GUIConstants.SEQSTATUS_COLUMN_INDEX = 16;
        GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 17;
        GUIConstants.AMPPRIMERBLASTSEARCHSTATUS_COLUMN_INDEX = 18;
        GUIConstants.CPAMPBLASTSEARCHSTATUS_COLUMN_INDEX = 19;
        GUIConstants.TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
        GUIConstants.GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
        GUIConstants.TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
        GUIConstants.GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
        GUIConstants.PROJECTBLAST_COLUMN_INDEX = 22;

        GUIConstants.RANGE_COLUMN_INDEX = -1;

        JLabel lbl = new JLabel();
        lbl.disable();
        GUIConstants.DISABLED_BGCOLOR = lbl.getBackground();
        GUIConstants.DISABLED_FONTCOLOR = UIManager.getColor("textInactiveText");

        GUIConstants.RESEQUENCING_RESULTS_TAB = 2;
        GUIConstants.TILING_PROBE_SEARCH_TAB = 2;
    }

    /**
     * Creates the project manager for the default project directory.
     */

    protected void initProjectMng() {
        itsProjectManager = new ProjectManager(this, System.getProperty("user.dir") + System.getProperty("file.separator")
                + ADFileBundle.getValue("DEFAULT_PROJ_DIR"), false);
    }

    /**
     * Initialises the Internet settings.
     */

    public void intializeInternetSettings() {
        String stringSeparator = System.getProperty("file.separator");
        String internetOptionsPath = System.getProperty("user.dir") + stringSeparator + FileBundle.getValue("DATA_FILES_FOLDER")
                + stringSeparator + FileBundle.getValue("INTERNET_SETT_FILE");
        InternetSettingMng.getISettingMgr().load(internetOptionsPath);
    }

    /**
     * Enables the delete SNP and overlook SNP actions and sets the state of the overlook SNP button depending on the
     * SNP status of the selected sequences.
     */
    private void updateOverLookSnpActionState() {
        List selectedSeqInfo = getSelectedSeqInfo();
        int noSelectedSnpFind = 0;
        int noOtherSnp = 0;
        int noNotSelectedSnpFind = 0;
        int nearSnpFind = 0;
        // Each selected row counts as an empty status, as Selected, or as any other status; the
        // last two also count toward near. For rows with an empty status, Selected and some other
        // value, the counts are 1, 1 and 1 and near is 2, so delete SNP is on and the button goes
        // to state 2.
        for (Iterator iter = selectedSeqInfo.iterator(); iter.hasNext();) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();

            // Each iteration reads the SNP status of its own row.
            String status = ((String) itsSearchStatusTbl.getModel().getValueAt(seqInfo.getTableIndex(),
                    GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            if (status.equals("")) {
                noNotSelectedSnpFind++;
            } else if (status.equals("Selected")) {
                noSelectedSnpFind++;
                nearSnpFind++;
            } else {
                noOtherSnp++;
                nearSnpFind++;
            }
        }
        if (nearSnpFind > 0) {
            itsDeleteSNPAction.setEnabled(true);
        } else {
            itsDeleteSNPAction.setEnabled(false);
        }

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        // If every row is empty, or no row is selected at all (0 equals 0), overlook is disabled.
        // Only Selected rows give state 0, only other statuses give state 1, and a mix gives state
        // 2.
        if (noNotSelectedSnpFind == selectedSeqInfo.size()) {
            disableOverlookSnpAction();
        } else if (noSelectedSnpFind == nearSnpFind) {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(0);
        } else if (noOtherSnp == nearSnpFind) {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(1);
        } else {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(2);
        }
    }

    /**
     * Resets the overlook button to the plain mutation image without a border and disables its
     * action.
     */
    private void disableOverlookSnpAction() {
        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif")));
        overLookSnpBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);

    }

    /**
     * Disables delete SNP when the search status table has no rows; when rows exist it changes
     * nothing.
     */
    public void disableSnp() {
        if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteSNPAction.setEnabled(false);
            return;
        }
    }

    /**
     * Returns the seperator used between the buttons.
     * 
     * @return JLabel seperator.
     */
    protected JLabel makeSeparator() {
        JLabel btn = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));

        btn.setPreferredSize(new Dimension(5, 20));
        btn.setMaximumSize(new Dimension(5, 20));
        btn.setMinimumSize(new Dimension(5, 20));

        return btn;
    }

    /**
     * Sets the label and mnemonic, drops the icon the action brought, and makes the button not
     * default-capable so the root pane cannot make it the default button.
     */
    private void setButtonProperties(JButton btn, String name, int mnemonic, Dimension size) {
        btn.setText(name);
        btn.setMnemonic(mnemonic);
        btn.setIcon(null);
        btn.setDefaultCapable(false);
    }

    /**
     * Shows the About box.
     */
    public void showAboutBox() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        AboutBox dlg = null;

        dlg = new AboutBox(this, new StringBuffer().append(ADMenuBundle.getValue("ABOUT_LBL")).append(itsApp.APP_NAME).toString());
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Creates the filechooser for the given file type, opened in the given directory.
     * 
     * @param fileType
     * @param dirPath
     * @return fileChooser
     */
    public PFileChooser createFileChooser(int fileType, String dirPath) {
        File defaultDir;
        defaultDir = new File(dirPath);

        if (!defaultDir.exists()) {
            defaultDir.mkdir();
        }

        PFileChooser fileChooser = new PFileChooser(defaultDir);

        switch (fileType) {
            case 1001:
                // Project choosers replace the chooser built above with one that accepts
                // directories and names ending in the application extension. ProjectFileChooser
                // always labels the approve button with the new-project label.
                fileChooser = new ProjectFileChooser(this, defaultDir) {
                    public boolean accept(File f) {
                        if (f.isDirectory())
                            return true;

                        String fname = f.getName();
                        return fname.endsWith(itsApp.APP_EXTN);
                    }

                    public String getDescription() {
                        return "Primer Design project files(" + itsApp.APP_EXTN + ")";
                    }
                };

                // The project filter replaces the chooser's current filter, so only project files
                // and folders are listed.
                fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
                fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
                fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
                fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);
                fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
                break;

            case 1002:
                fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
                fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
                fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
                break;

            case 1004:
                fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_FILE_TITLE"));
                break;

            // sequence files and masked sequence files
            case 1003:
            case 1005:
                fileChooser.setMultiSelectionEnabled(true);
                if (fileType == 1003) {
                    fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
                } else {
                    fileChooser.setDialogTitle(ADMenuBundle.getValue("FILE_LOADMASKEDSEQUENCE"));
                }

                String[] htmlExtn = { "htm", "html" };
                PCustomFileFilter htmlFilter = new PCustomFileFilter(htmlExtn, MenuBundle.getValue("HTML_FILES"));
                PCustomFileFilter genbankFilter = new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES"));
                PCustomFileFilter txtFilter = new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES"));

                // The all-files filter is removed and added back after the specific filters, so it
                // sits last in the list.
                FileFilter allFilter = fileChooser.getFileFilter();
                fileChooser.removeChoosableFileFilter(allFilter);
                fileChooser.addChoosableFileFilter(genbankFilter);
                fileChooser.addChoosableFileFilter(htmlFilter);
                fileChooser.addChoosableFileFilter(txtFilter);
                fileChooser.addChoosableFileFilter(allFilter);
                break;

            default:
                break;
        }

        fileChooser.setHomeButtonToolTip(itsApp.APP_NAME);
        fileChooser.setHomeButtonText(itsApp.APP_NAME);
        return fileChooser;
    }

    /**
     * Returns the table associated with the given tabName
     * 
     * @param tableName
     * @return table
     */

    public JTable getTable(int tableName) {
        // 6 and 8 are the probe and SNP tables; every other value is the superclass lookup.
        switch (tableName) {

            case 6:
                return itsCaptureProbePanel.getTable();

            case 8:
                return itsSnpPanel.getTable();
        }
        return super.getTable(tableName);
    }

    /**
     * Remembers the first selected sequence as the last opened one if its GenBank status is set.
     */
    public void showSeqDetails() {
        if (!getSelectedSeqInfo().isEmpty()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
            itsApp.itsSeqModule.getNSeqObjWithoutBases(seqInfo.getSeqNo()).getSeqType();
            int selRow = itsSearchStatusTbl.getSelectedRow();
            int status = Integer.parseInt(itsSearchStatusTbl.getModel().getValueAt(selRow, GUIConstants.GNSTATUS_COLUMN_INDEX).toString());

            if (status == 1) {
                ADMSeqCellRenderer.itsLastOpenedSeq = seqInfo.getSeqNo();
            } else {
                ADMSeqCellRenderer.itsLastOpenedSeq = 0;
            }
        }
    }

    /**
     * Rebuilds the mutations tab and reloads the sequences after a change of the application mode.
     */
    public void showAppModeChanges() {

        itsMutationsPanel.removeAll();

        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsPPlexSNPPanel, itsPPlexMutantPanel);
        pane.setDividerSize(6);
        GeneralUtility.screenPosition(.32, false);
        pane.setDividerLocation(.5);
        pane.setOneTouchExpandable(true);
        pane.setBorder(null);
        pane.setResizeWeight(.5);
        itsMutationsPanel.add(pane);
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));

        itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);

        setSelectedResultTab(GUIConstants.PRIMER_TAB);
        setHeaderProperties();

        itsSeqManager.load();

        ((PDefaultTableModel) itsSearchStatusTbl.getModel()).sortInPrevSortOrder();
    }

    /**
     * Returns the info of the sequences selected in the search status table.
     * 
     * @return list of SelectedSeqInfo.
     */
    public List getSelectedSeqInfo() {
        List selSeqs = new ArrayList();
        ListSelectionModel selModel = itsSearchStatusTbl.getSelectionModel();
        TableModel model = itsSearchStatusTbl.getModel();
        String accnNo;
        Integer source;
        Integer length, seqNo;
        Integer seqType = null;
        Integer msNo;
        Integer startFrom;

        if (itsSearchStatusTbl.getRowCount() <= 0) {
            return selSeqs;
        }

        int first = selModel.getMinSelectionIndex();
        int last = selModel.getMaxSelectionIndex();

        for (int count = first; count <= last; count++) {
            if (selModel.isSelectedIndex(count) == true) {
                String snpStatus = "";
                accnNo = (String) model.getValueAt(count, GUIConstants.ACCNNO_COLUMN_INDEX);
                seqNo = (Integer) model.getValueAt(count, GUIConstants.SEQNO_COLUMN_INDEX);
                length = (Integer) model.getValueAt(count, GUIConstants.LENGTH_COLUMN_INDEX);
                source = (Integer) model.getValueAt(count, GUIConstants.SOURCE_COLUMN_INDEX);
                msNo = (Integer) model.getValueAt(count, GUIConstants.MSEQNO_COLUMN_INDEX);
                startFrom = (Integer) model.getValueAt(count, GUIConstants.START_FROM_COLUMN_INDEX);
                seqType = (Integer) model.getValueAt(count, GUIConstants.SEQMODE_COLUMN_INDEX);
                snpStatus = (String) model.getValueAt(count, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                String primerStatus = (String) model.getValueAt(count, GUIConstants.PRIMER_COLUMN_INDEX);
                String probeStatus = (String) model.getValueAt(count, GUIConstants.PROBE_COLUMN_INDEX);
                CDSInfo cdsInfo = null;
                // RANGE_COLUMN_INDEX is -1 in this frame, so the CDS info stays null unless that
                // field is given another value.
                if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                    cdsInfo = (CDSInfo) model.getValueAt(count, GUIConstants.RANGE_COLUMN_INDEX);
                }
                SelectedSeqInfo selSeqInfo = new SelectedSeqInfo(seqNo, accnNo, source.intValue(), length.intValue(), count, snpStatus,
                        cdsInfo, msNo.intValue(), startFrom.intValue(), probeStatus, primerStatus);
                selSeqs.add(selSeqInfo);
            }
        }
        return selSeqs;
    }

  
  
  /**
   * For each selected row with a non-blank SNP status, adds one entry per selected mutation. Each
   * entry carries that mutant's primer and probe status, the feature number and the formatted
   * mutant accession, and rows with a blank status add nothing. For example, if rows 2 and 5 are
   * selected, row 2 is blank and row 5 has two selected mutations, the result holds two entries,
   * both with table index 5.
   */
  public List getSelectedSeqInfo_ForSelectedMutantsOnly() {
      List selectedSeqInfoList = new ArrayList();
      String aaChangeStr = "";
      ListSelectionModel selectionModel = this.itsSearchStatusTbl.getSelectionModel();
      TableModel model = this.itsSearchStatusTbl.getModel();
      if (model.getRowCount() > 0) {
          int firstSelectedRowIndex = selectionModel.getMinSelectionIndex();
          int lastSelectedRowIndex = selectionModel.getMaxSelectionIndex();
          for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
              if (selectionModel.isSelectedIndex(i)) {
                  String accno = (String)model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                  Integer seqno = (Integer)model.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                  Integer length = (Integer)model.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                  Integer source = (Integer)model.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                  Integer mSeqno = (Integer)model.getValueAt(i, GUIConstants.MSEQNO_COLUMN_INDEX);
                  Integer startFrom = (Integer)model.getValueAt(i, GUIConstants.START_FROM_COLUMN_INDEX);
                  Integer seqMode = (Integer)model.getValueAt(i, GUIConstants.SEQMODE_COLUMN_INDEX);
                  String snpStatus = (String)model.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                  String primerStatus = "";
                  String probeStatus = "";
                  Integer featureNo;
                  NSequence selectedMutantSeq;
                  String formattedAccStr;
                  SelectedSeqInfo selectedSeqInfo;
                  featureNo = new Integer(-1);
                  // only rows with selected mutations contribute, one entry per mutation
                  if (!snpStatus.trim().equals("")) {
                     List selectedMutationFeatureList = new ArrayList();
                     List selectedMutationsList = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqno);
                      for (Iterator iter = selectedMutationsList.iterator(); iter.hasNext();) {
                          SeqFeature seqFeature = (SeqFeature)iter.next();
                          featureNo = new Integer(seqFeature.getFeatureNo());
                          formattedAccStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqno, featureNo);
                          selectedMutantSeq = PApplication.itsSeqModule.getNSnpSequenceObj(seqno, featureNo);
                           primerStatus = selectedMutantSeq.getPrimerStatus();
                           probeStatus = selectedMutantSeq.getProbeStatus();
                           CDSInfo cdsInfo = null;
                           if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                               cdsInfo = (CDSInfo)model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                           }
                           selectedSeqInfo = new SelectedSeqInfo(seqno, accno, source.intValue(), length.intValue(), i, snpStatus, cdsInfo, mSeqno.intValue(), startFrom.intValue(), probeStatus, primerStatus, featureNo.intValue());
                          
                           selectedSeqInfo.setFormattedAccNo(formattedAccStr);
                           selectedSeqInfoList.add(selectedSeqInfo);
                           selectedSeqInfo = null;
                     }
                     System.gc();
                  }
              }
          }
      }
      return selectedSeqInfoList;
  }

  
  
	/**
	 * Builds one SetInfo per selected multiplex status row from columns 4 (set number), 5
	 * (sequence count), 0 (name) and 7 (selected sequence number), with the row as index. The list
	 * is empty when the table has no rows or nothing is selected.
	 */
	public List getSelectedSetInfo() {
		int selectedRowsIndex = 0;
		ListSelectionModel rowSelectionModel = itsMultiplexSearchStatusPanel
				.getTable().getSelectionModel();
		TableModel model = itsMultiplexSearchStatusPanel.getTable().getModel();
		int rowCount = itsMultiplexSearchStatusPanel.getTable().getRowCount();
		List selectedSetInfoList = new ArrayList();
		if (rowCount > 0) {
			int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
			int lastSelectedRowIndex = rowSelectionModel.getMaxSelectionIndex();
			for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
				if (rowSelectionModel.isSelectedIndex(i)) {

					int setNo = ((Integer)model.getValueAt(i, 4)).intValue();
					int setSeqCount = ((Integer)model.getValueAt(i, 5)).intValue();
					String setName = (String)model.getValueAt(i, 0);

					int selectedSeqNo = ((Integer)model.getValueAt(i, 7)).intValue();

                    SetInfo setInfo = new SetInfo(setSeqCount, setNo, i, setName, selectedSeqNo);
					
					selectedSetInfoList.add(setInfo);
				}
			}
		}
		return selectedSetInfoList;

	}

	/**
	 * Builds the help menu with a tour link chosen by OS_NAME 1 or 0; any other value leaves the
	 * link null. Any exception is printed and null is returned, and callers then fall back to a
	 * plain HelpMenu.
	 */
	public HelpMenu createHelpMenu() {
		try {
			URL tourImageURL = null;
			String tourImageString = ADFileBundle.getValue("LAUNCH_TOUR_IMAGE");
			String tutorialBtnLabel = "Online Tutorial...";
			if (Application.OS_NAME == 1) {
				tourImageURL = new URL(
						"http://www.vendor.example/primerplex/tourp2/tourp2_mac.html");
			} else if (Application.OS_NAME == 0) {
				tourImageURL = new URL(
						"http://www.vendor.example/primerplex/tourp2/tourp2_win.html");
			}
			return new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true,
					tourImageURL, tourImageString,
					Application.IS_SHOW_TUTORIAL_BTN, tutorialBtnLabel);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Lists the fragments of the sequence in the lowest selected row, in the order the table was
	 * last sorted. The sort is ascending when the newest sort column equals the previous one or is
	 * the sequence number column, and descending otherwise. An accession sort becomes a sequence
	 * number sort, and the index is passed plus one. For example, new column 0 with previous
	 * column 3 gives DESC, then column 9, sent as 10. Every entry has table index 0 and no CDS
	 * info.
	 */
	public List getSelectedFragInfo() {
		ListSelectionModel rowSelectionModel = itsSearchStatusTbl
				.getSelectionModel();
		TableModel model = itsSearchStatusTbl.getModel();
		List selectedSeqInfoList = new ArrayList();

		if (itsSearchStatusTbl.getRowCount() > 0) {

			Integer seqNo = (Integer) model.getValueAt(rowSelectionModel
					.getMinSelectionIndex(), GUIConstants.SEQNO_COLUMN_INDEX);
			String seqSort = "ASC";
			PDefaultTableModel tableModel = (PDefaultTableModel) itsSearchStatusTbl
					.getModel();
			int lastSortedColIndex = tableModel
					.getRowComparator().getNewColIndex();
			int previousColIndex = ((PDefaultTableModel) itsSearchStatusTbl
					.getModel()).getLastSortedColIndex();

			if ((lastSortedColIndex == previousColIndex)
					|| (lastSortedColIndex == GUIConstants.SEQNO_COLUMN_INDEX)) {
				seqSort = "ASC";
			} else {
				seqSort = "DESC";
			}
			if (lastSortedColIndex == GUIConstants.ACCNNO_COLUMN_INDEX) {
				lastSortedColIndex = GUIConstants.SEQNO_COLUMN_INDEX;
			}
			lastSortedColIndex++;
			List nSeqFragList = (ArrayList) PApplication.itsSeqModule.getNSeqFragList(seqNo,
					itsApp.getAppMode(), lastSortedColIndex, seqSort);
			for (int i = 0; i < nSeqFragList.size(); i++) {
				NSequence nSeqRecord = (NSequence) nSeqFragList.get(i);
				String accno = nSeqRecord.getAccNo();
				Integer seqno = new Integer(nSeqRecord.getSeqNo());
				Integer length = new Integer(nSeqRecord.getLength());
				Integer source = new Integer(nSeqRecord.getSource());
				Integer mSeqno = new Integer(nSeqRecord.getMSeqNo());
				Integer startFrom = new Integer(nSeqRecord.getStartFrom());
				Integer seqMode = new Integer(nSeqRecord.getSeqMode());
				String snpStatus = nSeqRecord.getSnpStatus();
				String primerStatus = nSeqRecord.getPrimerStatus();
				String probeStatus = nSeqRecord.getProbeStatus();
				SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno,
						accno, source.intValue(), length.intValue(), 0,
						snpStatus, null, mSeqno.intValue(), startFrom
								.intValue(), probeStatus, primerStatus);
				selectedSeqInfoList.add(selectedSeqInfo);
			}
		}
		return selectedSeqInfoList;
	}

	/**
	 * Creates a new selection model over the sequence manager's model on each call; that model
	 * keeps status-1 rows out of the selection.
	 */
	public ListSelectionModel getListSelectionModel() {
		ListSelectionModel rowSM = new ADListSelectionModel(this, itsSeqManager
				.getModel());
		return rowSM;
	}

	/**
	 * The menu bar is built before the toolbar.
	 */
	protected void createMenuToolBar() {
		updateMenuBar();
		createToolBar();
	}

	/**
	 * Builds a new menu bar and installs it on the frame, replacing any earlier one. The menus are
	 * added as File, Edit, View, Analyse, Tools, Online and Help, and updateAnalyseMenuBar depends
	 * on Analyse staying at index 3. createFileMenu fills itsFileMenu, while the other builders
	 * fill the menu passed to them.
	 */
	private void updateMenuBar() {
		itsMenuBar = new JMenuBar();
		setJMenuBar(itsMenuBar);

		itsFileMenu = new PMenu(MenuBundle.getValue("FILE_MENU"));
		PMenu editMenu = new PMenu(MenuBundle.getValue("EDIT_MENU"));
		PMenu viewMenu = new PMenu(MenuBundle.getValue("VIEW_MENU"));
		PMenu analyzeMenu = new PMenu(MenuBundle.getValue("ANALYZE_MENU"));
		PMenu toolsMenu = new PMenu(MenuBundle.getValue("TOOL_MENU"));
		PMenu onlineMenu = new PMenu(MenuBundle.getValue("ONLINE_MENU"));
		HelpMenu helpMenu = createHelpMenu();
		if (helpMenu == null) {
			helpMenu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"),
					true);
		}
		itsFileMenu.setMnemonic(KeyEvent.VK_F);
		editMenu.setMnemonic(KeyEvent.VK_E);
		viewMenu.setMnemonic(KeyEvent.VK_V);
		analyzeMenu.setMnemonic(KeyEvent.VK_A);
		toolsMenu.setMnemonic(KeyEvent.VK_T);
		onlineMenu.setMnemonic(KeyEvent.VK_O);

		createFileMenu();

		createEditMenu(editMenu);

		createViewMenu(viewMenu);

		createAnalyzeMenu(analyzeMenu);

		createToolsMenu(toolsMenu);

		createOnlineMenu(onlineMenu);
		
		createHelp(helpMenu);

		itsMenuBar.add(itsFileMenu);
		itsMenuBar.add(editMenu);
		itsMenuBar.add(viewMenu);
		itsMenuBar.add(analyzeMenu);
		itsMenuBar.add(toolsMenu);
		itsMenuBar.add(onlineMenu);
		itsMenuBar.add(helpMenu);

	}

	/**
	 * Empties and rebuilds the toolbar, refreshes its look, and rebuilds both popup menus for the
	 * current mode.
	 */
	private void updateModeToolbarAndPopup() {
		itsToolBar.removeAll();
		createToolBar();
		itsToolBar.updateUI();
		createSeqPopupMenu();
		createMuxSearchStatusPopupMenu();
	}


	/**
	 * Adds batch Entrez, repeat masking and internet settings items, each with a mnemonic.
	 */
	protected void createOnlineMenu(PMenu onlinePMenu) {
		PMenuItem batchEntrezMenuItem = new PMenuItem(itsBatchEntrezAction);
		batchEntrezMenuItem.setMnemonic(KeyEvent.VK_E);
		onlinePMenu.add(batchEntrezMenuItem);

		PMenuItem repeatMaskMenuItem = new PMenuItem(itsRepeatMaskAction);
		repeatMaskMenuItem.setMnemonic(KeyEvent.VK_R);
		onlinePMenu.add(repeatMaskMenuItem);
		PMenuItem internetSettingsMenuItem = new PMenuItem(itsInternetSettingAction);
		internetSettingsMenuItem.setMnemonic(KeyEvent.VK_I);
		onlinePMenu.add(internetSettingsMenuItem);
	}






	
	public PApplication getApp() {
		return itsApp;
	}





	protected void createSeqViewLayout() {
		super.createSeqViewLayout();
		
		
	}

	protected void setTableProperties() {
		super.setTableProperties();


	}



	/**
	 * Gives the header renderer three image names for the probe column and three for the SNP
	 * status column; getSearchStatusColNames leaves both headers without text.
	 */
	public void setHeaderProperties() {
		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsSearchStatusTbl
		.getModel()).getHeaderRenderer();
		headerRenderer.setImages(GUIConstants.PROBE_COLUMN_INDEX,
				"CaptureProbeUp.gif", "CaptureProbeDown.gif",
		"CaptureProbe.gif");

		headerRenderer.setImages(GUIConstants.SNPSTATUS_COLUMN_INDEX,
				"SelectMutationUp.gif", "SelectMutationDown.gif",
		"SelectMutation.gif");
	}



	/**
	 * Selects the given rows in the search status table unless the sequence info pane shows
	 * GUIConstants.RESEQUENCING_RESULTS_TAB, and only when the model reports enabled rows. Several
	 * indices are added one by one, and a single index past the enabled rows is moved back by one.
	 * In a table of 5 rows, all enabled, [5] selects row 4, while [7] asks for row 6, which
	 * throws, and the catch selects row 0. An empty array also ends in the catch and row 0.
	 */
	public void setSelectedRows(int[] selectedRowsIndex ) {
		try {


			if (itsSeqInfoTabPane.getSelectedIndex() != GUIConstants.RESEQUENCING_RESULTS_TAB) {
				if (( (PDefaultTableModel) itsSearchStatusTbl.getModel())
						.getEnabledRowCount() > 0) {
					if (selectedRowsIndex.length > 1) {
						for (int i = 0; i < selectedRowsIndex.length; i++) {
							itsSearchStatusTbl.addRowSelectionInterval(
									selectedRowsIndex[i], selectedRowsIndex[i]);
						}
					} else {
						if (( (PDefaultTableModel) itsSearchStatusTbl.getModel())
								.getEnabledRowCount() > selectedRowsIndex[0]) {

							itsSearchStatusTbl.setRowSelectionInterval(
									selectedRowsIndex[0], selectedRowsIndex[0]);
						} else {
							itsSearchStatusTbl.setRowSelectionInterval(
									selectedRowsIndex[0] - 1,
									selectedRowsIndex[0] - 1);
						}
					}
				}
			}
		} catch (Exception ex) {
			if (((PDefaultTableModel) itsSearchStatusTbl.getModel())
					.getEnabledRowCount() > 0) {
				itsSearchStatusTbl.setRowSelectionInterval(0, 0);
			}

		}
	}

	/**
	 * Makes the oligo view six times its preferred width and lets the split pane shrink it to
	 * nothing. It is shown on the right with the divider at half the screen and handed to the
	 * sequence manager again.
	 */
	public void updateViewOligoPanelRef() {
		Dimension size = itsViewOligoPanel.getPreferredSize();
		itsViewOligoPanel.setSize(6 * size.width, size.height);
		itsViewOligoPanel.setMinimumSize(new Dimension(0,0));
		JSplitPane splitPane = getSplitPane();
		splitPane.setRightComponent(itsViewOligoPanel);
		splitPane.setDividerLocation(GeneralUtility.screenPosition(0.5, false));
		itsSeqManager.setViewOligoPanel(itsViewOligoPanel);
	}

	public PrimerPlexOligoPanel getPrimerPlexOligoPanel() {
		return itsPrimerPlexOligoPanel;
	}

	public BlastPanel getBlastPanel() {
		return itsBlastPanel;
	}

	/**
	 * Builds one entry per selected set sequence row. The sequence number comes from column 5, the
	 * accession from the sequence module, the SNP status from the feature manager, the length from
	 * the sequence manager, and the feature number from column 9.
	 */
	public List getSelectedSetSeqInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		if (rowCount > 0) {
			int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
			int lastSelectedRowIndex = rowSelectionModel.getMaxSelectionIndex();
			for (int i = firstSelectedRowIndex; i <= lastSelectedRowIndex; i++) {
				if (rowSelectionModel.isSelectedIndex(i)) {

					Integer seqno = (Integer) model.getValueAt(i, 5);
					String accno = PApplication.itsSeqModule.getOriginalAccNo(seqno);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = ((Integer) model
							.getValueAt(i, 9)).intValue();
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					selectedSeqInfoList.add(selectedSeqInfo);

				}

			}
		}
		return selectedSeqInfoList;

	}

	/**
	 * Returns the accession cell of the lowest selected set sequence row; a selection is required.
	 */
	public String getSelectedMuxSetSeqAccNo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		String seqName = "";
		int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
		seqName = (String) model.getValueAt(firstSelectedRowIndex, GUIConstants.ACCNNO_COLUMN_INDEX);
		Integer seqno = (Integer) model.getValueAt(firstSelectedRowIndex, 5);

		return seqName;
	}

	/**
	 * Returns the column 5 sequence number of the lowest selected set sequence row; a selection is
	 * required.
	 */
	public int getSelectedMuxSetSeqNo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		PDefaultTableModel model = (PDefaultTableModel) itsMultiplexSetSeqPanel.getTable().getModel();
		String seqName = "";
		int firstSelectedRowIndex = rowSelectionModel.getMinSelectionIndex();
		seqName = (String) model.getValueAt(firstSelectedRowIndex, GUIConstants.ACCNNO_COLUMN_INDEX);
		Integer seqno = (Integer) model.getValueAt(firstSelectedRowIndex, 5);
		return seqno.intValue();
	}

	/**
	 * Rebuilds the search status selection from the list, which must be non-empty and ordered by
	 * table index. The flag is set first because clearing the selection can notify listeners while
	 * nothing is selected. The method selects the range from the first index to the last, then
	 * removes each index in between that is not in the list; for 2, 4 and 7 it selects 2 to 7,
	 * then drops 3, 5 and 6.
	 */
	public void updateRowSelection(List selectedSeqInfoList) {
		isUpdateSeqRowSelection_Automatic = true;
		getSearchStatusTable().clearSelection();
		// When the table uses ADListSelectionModel, this range stops before the first status-1 row
		// in it.
		getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)selectedSeqInfoList.get(0)).getTableIndex(), ((SelectedSeqInfo)selectedSeqInfoList.get(selectedSeqInfoList.size()-1)).getTableIndex()   );
		int min = ((SelectedSeqInfo)selectedSeqInfoList.get(0)).getTableIndex();
		int max = ((SelectedSeqInfo)selectedSeqInfoList.get(selectedSeqInfoList.size()-1)).getTableIndex();
		List rowList = new ArrayList();
		for (int i = 0; i < selectedSeqInfoList.size(); i++){
			rowList.add(new Integer(((SelectedSeqInfo)selectedSeqInfoList.get(i)).getTableIndex()));
		}
		
		// deselect the rows in the range that are not in the list
		for (int i = min; i < max; i++){
			if (!rowList.contains(new Integer(i))){
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(i,i);				
				
			}
		}
		
		

	}

	/**
	 * Covers every row of the set sequence table, not only the selected ones. The accession is cut
	 * before any '[' and trimmed, so 'AB12 [x]' becomes 'AB12'.
	 */
	public List getSetSeqInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					String accno = (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);						
					if (accno.indexOf("[") != -1) {
						accno = accno.substring(0,accno.indexOf("[")).trim();
					}
					
					Integer seqno = (Integer) model.getValueAt(i, 5);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = ((Integer) model
							.getValueAt(i, 9)).intValue();
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					selectedSeqInfoList.add(selectedSeqInfo);				
			}
		}
		return selectedSeqInfoList;
	}

	
	/**
	 * Returns column 9 of every set sequence row in table order; the list is empty for an empty
	 * table.
	 */
	public List getSetSeqFeatureNoList() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List featureNoList = new ArrayList();
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					featureNoList.add((Integer)model.getValueAt(i, 9));
			}
		}
		return featureNoList;
	}

	

	
	/**
	 * Returns one entry per distinct sequence number, taken from the first row that has it, with
	 * feature -1 and the shortened accession. Rows with sequence numbers 4, 4 and 7 give two
	 * entries, from rows 0 and 2.
	 */
	public List getSetSeqInfo_WithoutMutantionInfo() {
		ListSelectionModel rowSelectionModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
		TableModel model = itsMultiplexSetSeqPanel.getTable().getModel();
		int rowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
		List selectedSeqInfoList = new ArrayList();
		List accNoList_notIncludingSNPVersion = new ArrayList();		
		if (rowCount > 0) {
			for (int i = 0; i < rowCount; i++) {
					String accno = (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);						
					if (accno.indexOf("[") != -1) {
						accno = accno.substring(0,accno.indexOf("[")).trim();
					}
					
					Integer seqno = (Integer) model.getValueAt(i, 5);
					String snpStatus =  ((ADFeatureManager)itsFeatureManager).getSnpStatus(seqno);
					int length = itsSeqManager.getSeqLength(seqno);
					int featureNo = -1;
					SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(seqno, accno, i,
							snpStatus,length);
					selectedSeqInfo.setFeatureNo(featureNo);
					// one entry per sequence number
					if (!accNoList_notIncludingSNPVersion.contains(seqno)) {
						accNoList_notIncludingSNPVersion.add(seqno);
						selectedSeqInfoList.add(selectedSeqInfo);
					}
			}
		}
		return selectedSeqInfoList;
	}

	
	/**
	 * Expands the distinct set sequences into one entry per selected mutation.
	 */
	public List getSetSeqInfo_WithMutantionInfo() {
		List setSeqInfo = getSetSeqInfo_WithoutMutantionInfo();
		return getSetSeqInfo_WithMutantionInfo(setSeqInfo);
	}

 


/**
 * For each entry in the list, adds one entry per selected mutation of its sequence, with the
 * feature number and the formatted mutant accession. The table index is the entry's position in
 * the given list, not a table row. Sequences without selected mutations contribute nothing, so the
 * result can be shorter than the input.
 */
public List getSetSeqInfo_WithMutantionInfo(List selectedSetInfo) {
           List     setSeqInfo_WithoutMutantionInfo = selectedSetInfo ,
                    setSeqInfo_WithMutantionInfo =new ArrayList<>();

           String accNum ="" ;
           SelectedSeqInfo selectedSeqInfo;
           List lstSelectedMutationsList_All ;
           SeqFeature Mutation;
           Integer noFeature ;
           Integer seqNo;
           String snpStatus="";
           int seqLngth;
           for (int i = 0; i <  setSeqInfo_WithoutMutantionInfo.size(); i++) {

                selectedSeqInfo=(SelectedSeqInfo)setSeqInfo_WithoutMutantionInfo.get(i);

                accNum =  selectedSeqInfo.getAccNo(); // set accession number
                if( accNum.indexOf("[") !=-1) accNum = accNum.substring(0, accNum.indexOf("[")).trim();
                seqNo =  selectedSeqInfo.getSeqNoObj();
                snpStatus =  selectedSeqInfo.getSnpStatus();
                seqLngth =  selectedSeqInfo.getSeqLength();
                lstSelectedMutationsList_All = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqNo);

                noFeature = -1;
                for(int j=0;j< lstSelectedMutationsList_All.size(); j++){

                        Mutation       =  (SeqFeature)lstSelectedMutationsList_All.get(j);
                        noFeature      =   Mutation.getFeatureNo();
                        String formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                        selectedSeqInfo  = new  SelectedSeqInfo (seqNo , accNum,i,snpStatus,seqLngth);
                        selectedSeqInfo.setFeatureNo(noFeature);
                        selectedSeqInfo.setFormattedAccNo(formatted_Acc);
                        setSeqInfo_WithMutantionInfo.add(selectedSeqInfo);

                }  // end for

           } // end for

    return setSeqInfo_WithMutantionInfo;
    }

     /**
      * Same expansion, but over the features that the sequence module reports as used for the
      * multiplex assay of the given primer or probe kind.
      */
     public List getSetSeqInfo_WithMutantionInfo_Used(int primerOrProbe) {

           List setSeqInfo_WithoutMutantionInfo = this.getSetSeqInfo_WithoutMutantionInfo();
           List  setSeqInfo_WithMutantionInfo =new ArrayList();
           List     lstSelectedMutationsList_Used;
           String accNum ="" ;
           SelectedSeqInfo selectedSeqInfo;
           Integer noFeature ;
           Integer seqNo;
           String snpStatus="";
           int seqLngth;
           for (int i = 0; i <  setSeqInfo_WithoutMutantionInfo.size(); i++) {

                selectedSeqInfo=(SelectedSeqInfo)setSeqInfo_WithoutMutantionInfo.get(i);
                accNum =  selectedSeqInfo.getAccNo(); // set accession number
                if( accNum.indexOf("[") !=-1) accNum = accNum.substring(0, accNum.indexOf("[")).trim();
                seqNo =  selectedSeqInfo.getSeqNoObj();
                snpStatus =  selectedSeqInfo.getSnpStatus();
                seqLngth =  selectedSeqInfo.getSeqLength();
                lstSelectedMutationsList_Used = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay_Mux(seqNo,primerOrProbe);

                noFeature = -1;
                for(int j=0;j< lstSelectedMutationsList_Used.size(); j++){

                        noFeature      =   (Integer)lstSelectedMutationsList_Used.get(j);
                        String formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                        selectedSeqInfo  = new  SelectedSeqInfo (seqNo , accNum,i,snpStatus,seqLngth);
                        selectedSeqInfo.setFeatureNo(noFeature);
                        selectedSeqInfo.setFormattedAccNo(formatted_Acc);
                        setSeqInfo_WithMutantionInfo.add(selectedSeqInfo);

                }  // end for

           } // end for

    return setSeqInfo_WithMutantionInfo;

}


 public  SearchStatusPanel getMultiplexSearchStatusPanel(){
    return itsMultiplexSearchStatusPanel;
 }

 public ViewPanel getMultiplexSetSeqPanel(){
 	return itsMultiplexSetSeqPanel;
 }

 public PPMuxOligoPanel getPPMuxOligoPanel(){
 	return itsPPMuxOligoPanel;
 }

 /**
  * A negative value does nothing. Otherwise the multiplex manager loads the set sequences for the
  * given value and then its results; the set status listener passes the master set number here.
  */
 public void seqTableValueChangedForMultiplexSet(int selectedRow) {
 	
    if (selectedRow >= 0) {


       // load seq view
        itsMultiplexManager.loadMultiplexingSeqResults(selectedRow);
        itsMultiplexManager.load();

 	
 		
 	}

 }




   /**
    * On the multiplexed tab, the search type of the first selected set decides, and type 8 is used
    * when no set is selected. Types 7 and 8 allow primer pair and amplicon blasts; 3 to 6 allow
    * probe, amp primer and capture probe amplicon blasts; 1 and 2 allow ASPE, amplicon and primer
    * pair blasts. The general blast is off for all of these, and any other type leaves the actions
    * as they were. Outside that tab, every blast action except ASPE is on.
    */
   private void updateBlastAction() {

            if ( itsSeqInfoTabPane.getSelectedIndex() ==  this.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) ) {

                // set type 8 is assumed when no set is selected
                int setType = 8;
                if( !this.getSelectedSetInfo().isEmpty() ) setType = ((SetInfo)this.getSelectedSetInfo().get(0)).getSearchType();


                if ( setType ==   7   ||  setType ==   8) {
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsASPEBlastAction.setEnabled(false);
                    itsProbeBlastAction.setEnabled(false);
                    itsAmpPrimerBlastAction.setEnabled(false);
                    itsAdvanceBlastAction.setEnabled(false);
                    itsCaptureProbeAmpBlastAction.setEnabled(false);



                } else if (   setType ==   3  ||  setType ==   4  ||   setType ==   5  ||   setType ==   6 ) {



                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsASPEBlastAction.setEnabled(false);
                    itsAdvanceBlastAction.setEnabled(false);
                    itsProbeBlastAction.setEnabled(true);
                    itsAmpPrimerBlastAction.setEnabled(true);
                    itsCaptureProbeAmpBlastAction.setEnabled(true);

               

                 } else if (   setType ==   1  ||  setType ==   2  ) {



                         itsASPEBlastAction.setEnabled(true);
                         itsAmpliconBlastAction.setEnabled(true);
                         itsAdvanceBlastAction.setEnabled(false);
                         itsProbeBlastAction.setEnabled(false);
                         itsAmpPrimerBlastAction.setEnabled(false);
                         itsPPairBlastAction.setEnabled(true);
                         itsCaptureProbeAmpBlastAction.setEnabled(false);
                 }

            }else {

                itsAdvanceBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsASPEBlastAction.setEnabled(false);
                itsAmpPrimerBlastAction.setEnabled(true);
                itsCaptureProbeAmpBlastAction.setEnabled(true);

             }


         }


            /**
             * Clears what the set views show: the accession label, the feature, blast and
             * multiplex results, the set name, and the texts of the mutation and blast panels.
             */
            public void clearResultsForSets() {

            itsAccnNumLabel.setText("");
            itsFeatureManager.clearResults();
            itsBlastManager.clearResults();

            itsMultiplexManager.clearResults();
            itsPPMuxOligoPanel.setSetName("");
            itsSnpPanel.setAccessionNumber("");


            itsPPlexMutantPanel.setAccessionNumber("");
            itsPPlexMutantPanel.setMutantBaseTxtFieldStr("");
            itsPPlexMutantPanel.setMutantPosTxtFieldStr("");

            itsBlastPanel.setAccessionNumber("");

        }


      public MultiplexManager getMultiplexManager() {
      	
	return itsMultiplexManager;
     }

 /**
  * Binds the toggles and radio items to the shared block size and strand actions, then sets their
  * texts and mnemonics, since binding copies the actions' empty names over the text. The toggles
  * join the toolbar at 24 by 24 pixels, draw their border only while selected, and get hover
  * handling and tooltips; ToggleBtnMouseListener matches those tooltip texts.
  */
 private void addSeqViewActionToToolbar() {
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);


        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        its10GrpRBtn.setText("10");

        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");

        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");

        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");


        itsToolBar.add(itsBaseGroupTlgBtn);
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);

        if (itsBaseGroupTlgBtn.isSelected()) {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        } else {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));


        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);

        if (itsStrandTglBtn.isSelected()) {
            itsStrandTglBtn.setBorderPainted(true);
        } else {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));

    }

  public void setMutantSeqSearchStatusPanel(MutantSeqSearchStatusPanel aMutantSeqSearchStatusPanel) {
        itsMutantSeqSearchStatusPanel = aMutantSeqSearchStatusPanel;
    }

    public MutantSeqSearchStatusPanel getMutantSeqSearchStatusPanel() {
        return itsMutantSeqSearchStatusPanel;
    }



  /**
   * For each selected row, if the sequence module lists features used for the assay of this search
   * type, one entry is added per feature, with that mutant's primer and probe status and the
   * formatted accession. Otherwise one entry is added with the sequence's own statuses and feature
   * -1. Two selected rows, one with used features 3 and 8 and one with none, give three entries.
   */
  public  List getSelectedSeqInfo_ForUsedMutants(int searchType ) {
         List        lstSelInfo = new ArrayList();
         ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
         TableModel model = itsSearchStatusTbl.getModel();

        if (model.getRowCount() > 0) {

            int iMinRow = lsm.getMinSelectionIndex();
            int iMaxRow = lsm.getMaxSelectionIndex();

            for (int i = iMinRow; i <= iMaxRow; i++) {

                 if (lsm.isSelectedIndex(i)) {

                    String accNo =   (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer seqNo =  (Integer) model.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer seqLength =  (Integer) model.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer gi =  (Integer) model.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                    Integer mseqNo =  (Integer) model.getValueAt(i, GUIConstants.MSEQNO_COLUMN_INDEX);
                    Integer startFrom = (Integer) model.getValueAt(i, GUIConstants.START_FROM_COLUMN_INDEX);
                    Integer seqMode=  (Integer) model.getValueAt(i, GUIConstants.SEQMODE_COLUMN_INDEX);

                    String snpStatus = (String) model.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    String primerStatus="";
                    String probeStatus="";
                    SelectedSeqInfo selectedSeqInfo;
                    Integer noFeature = new Integer(-1);
                    CDSInfo cdsInfo = null;
                    String formatted_Acc;
                    List lstMutationList = new ArrayList();
                    lstMutationList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(seqNo,searchType);
                    if (!lstMutationList.isEmpty()) {
                        for (Iterator k = lstMutationList.iterator(); k.hasNext(); ) {

                             noFeature = (Integer) k.next();
                             formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                             NSequence nSnpSequenceObj = PApplication.itsSeqModule.getNSnpSequenceObj(seqNo,noFeature);
                             primerStatus = nSnpSequenceObj.getPrimerStatus();
                             probeStatus = nSnpSequenceObj.getProbeStatus();
                             if ( GUIConstants.RANGE_COLUMN_INDEX != -1) {
                                 cdsInfo =  (CDSInfo) model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                             } else {
                                 cdsInfo = null;
                             }
                             selectedSeqInfo = new SelectedSeqInfo(seqNo, accNo, gi.intValue(), seqLength.intValue(), i, snpStatus, cdsInfo, mseqNo.intValue() ,startFrom.intValue(),probeStatus, primerStatus,noFeature.intValue());
                             selectedSeqInfo.setFormattedAccNo(formatted_Acc);
 							lstSelInfo.add(selectedSeqInfo);
 							selectedSeqInfo = null;

   					 }// end for
                     lstMutationList=null;
                     System.gc();

                } else {

                     NSequence nSequenceObj = PApplication.itsSeqModule.getNSequenceObj(seqNo);
                     primerStatus = nSequenceObj.getPrimerStatus();
                     probeStatus = nSequenceObj.getProbeStatus();
                     if ( GUIConstants.RANGE_COLUMN_INDEX != -1) {
                         cdsInfo =  (CDSInfo) model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                     } else {
                         cdsInfo = null;
                     }
                     selectedSeqInfo = new SelectedSeqInfo(seqNo, accNo, gi.intValue(), seqLength.intValue(), i, snpStatus, cdsInfo, mseqNo.intValue() ,startFrom.intValue(),probeStatus, primerStatus,noFeature.intValue());
                     lstSelInfo.add(selectedSeqInfo);
                     selectedSeqInfo = null;
                     noFeature = null;

               }


		  } // end if selected

	 } // end for


          lsm = null;
          model = null;
          System.gc();

    } // end if count > 0

     return lstSelInfo;

  }


	/**
	 * Turns the SNP and mutant panels and their tables on or off. It expects the mutations panel
	 * to hold, as component 0, the vertical split built by showAppModeChanges; in a vertical split
	 * the left component is the top one, the SNP panel. The loaders pass true on the sequence tabs
	 * and false on the multiplexed tab.
	 */
	public void enablePPlexMutantPanel(boolean selected)
	  {
		PPlexMutantPanel mutantPanel = (PPlexMutantPanel)((JSplitPane)getMutationsPanel().getComponent(0)).getBottomComponent();
		PPlexSnpPanel snpPanel = (PPlexSnpPanel)((JSplitPane)getMutationsPanel().getComponent(0)).getLeftComponent();
		
		snpPanel.getTable().setEnabled(selected);
		snpPanel.setEnabled(selected);
		mutantPanel.getTable().setEnabled(selected);	
		mutantPanel.setEnabled(selected);	
	  }

	
	/**
	 * Selects, in the mutant panel, the first mutation of the first selected mutant row; it needs
	 * at least one such entry and an existing mutant panel.
	 */
	public void showSelectedSeqMutantResultsPerSeq()
	  {
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)getSelectedSeqInfo_ForSelectedMutantsOnly().get(0);
		itsMutantSeqSearchStatusPanel.selectRowWithSeqNoAndFeatureNo(selectedSeqInfo.getSeqNo(), selectedSeqInfo.getFeatureNo());
	  }

	
	/**
	 * Returns -1 when the first selected sequence has an empty SNP status, and otherwise the
	 * feature chosen in the mutant panel; a selection is required.
	 */
	public int selectedSeqRowFeatureNo()
	  {
		List selectedSeqInfo = new ArrayList();
		selectedSeqInfo = getSelectedSeqInfo();
		if(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSnpStatus().equals(""))
		{
		  return -1;
		}
		else
		{
		  return itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
		}
	  }

	
	/**
	 * Filters the selected sequences for an allele-specific search and returns the ones to search.
	 * With needSnps, a Selected sequence goes to the other-mutation list when the module reports
	 * another mutation selected, to the SNP list when a SNP is selected, and to the no-SNP list
	 * otherwise. Without needSnps, the status alone separates Selected sequences from the rest. A
	 * message log then lists the rejected sequences and may ask whether to go on, so the returned
	 * list can be empty.
	 */
	public List getFilteredSeqListForAlleleSpecificSearch(boolean needSnps, boolean multipleSnps, boolean skipSelection, int searchType, List selectedSeqsList)
	{
	  List snpSeqInfo = new ArrayList();
	  List nonSnpSeqInfo = new ArrayList();
	  List otherMutantSeqInfo = new ArrayList();
	  List multiplepSeqInfo = new ArrayList();
	  List multipleSeqFlaggedInfo = new ArrayList();
	  SeqFeatureModule dbModule = DBModuleFactory.getSeqFeatureModule();
  
	  if(needSnps)
	  {
        // select sequences from selected sequences
        for(int i =0; i < selectedSeqsList.size(); i++)
        {
          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeqsList.get(i);
          if (selectedSeqInfo.getSnpStatus().equals("Selected") && dbModule.isAnyOtherMutationSelected(selectedSeqInfo.getSeqNo())) // additional mutants
          {
        	otherMutantSeqInfo.add(selectedSeqInfo);      	
          }          
          else if (selectedSeqInfo.getSnpStatus().equals("Selected") && dbModule.isAnySnpSelected(selectedSeqInfo.getSeqNo())) // atleast one snp
          {
            snpSeqInfo.add(selectedSeqInfo);
          }
          else
          {
            nonSnpSeqInfo.add(selectedSeqInfo);
          }
        }
        // check for deletion + another snp
        if(searchType == 2 || searchType == 7 || searchType == 1)
        {
          for(int i =0; i < snpSeqInfo.size(); i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)snpSeqInfo.get(i);
            int isMultipleFlag = dbModule.getMultipleMutantFlag(seqInfo.getSeqNo());
            if(isMultipleFlag == 2)
            {
              multiplepSeqInfo.add(seqInfo);
            }
            else if(isMultipleFlag == 1)
            {
              multipleSeqFlaggedInfo.add(seqInfo); // just give a warning here
            }            
          }
          // removeAll drops the flag-2 sequences only after the loop, so the loop walks the full
          // SNP list.
          snpSeqInfo.removeAll(multiplepSeqInfo);
        }
	  }
	  else
	  {
        for(int i =0; i < selectedSeqsList.size(); i++)
        {
          SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)selectedSeqsList.get(i);
          if (selectedSeqInfo.getSnpStatus().equals("Selected"))
          {
        	snpSeqInfo.add(selectedSeqInfo);        	
          }          
          else
          {
        	nonSnpSeqInfo.add(selectedSeqInfo);
          }
        }
	  }
	  
      if(!otherMutantSeqInfo.isEmpty() || !nonSnpSeqInfo.isEmpty() || !multipleSeqFlaggedInfo.isEmpty() || !multiplepSeqInfo.isEmpty())
      {
        String msg_other_mutation = "";
        String msg_nosnp_msg = "";
        String msg_deletion_msg = "";
        String msg_snp_msg = "";
        String msg = "";
        // Each rejected group gets a bundle heading followed by its accessions numbered from 1.
        if(!nonSnpSeqInfo.isEmpty())
        {
          msg_nosnp_msg = MSGBundle.getValue("NO_SNP_INFO1");
          for(int i = 0, length = nonSnpSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)nonSnpSeqInfo.get(i);
            msg_nosnp_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          msg_nosnp_msg += "\n";
        }
        if(!otherMutantSeqInfo.isEmpty())
        {
          if(searchType == 7)
          {
            msg_other_mutation = MSGBundle.getValue("ASPE_REMUX_OTHER_MUTATION_ERROR_MSG");
          }
          else
          {
            msg_other_mutation = MSGBundle.getValue("OTHER_MUTATION_MSG")+"\n";
          }          
          
          for(int i = 0, length = otherMutantSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)otherMutantSeqInfo.get(i);
            msg_other_mutation += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          msg_other_mutation += "\n";
        }
        // Flagged and removed multi-mutant sequences share one heading, and each of the two lists
        // is numbered from 1.
        if(!multipleSeqFlaggedInfo.isEmpty() || !multiplepSeqInfo.isEmpty())
        {
          msg_deletion_msg= MSGBundle.getValue("MULTIPLE_MUTANTS_SNP_MSG")+"\n";
          for(int i = 0, length = multipleSeqFlaggedInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)multipleSeqFlaggedInfo.get(i);
            msg_deletion_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
          for(int i = 0, length = multiplepSeqInfo.size(); i< length; i++)
          {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)multiplepSeqInfo.get(i);
            msg_deletion_msg += (i+1) +". " + seqInfo.getAccNo() + " \n";
          }
        }
        // The SNP warning is added when needSnps holds, multipleSnps does not, at most one SNP
        // sequence remains, and the module finds no multiple SNP selection.
        if(snpSeqInfo.size() <= 1 && !multipleSnps && !dbModule.isMultipleSnpSelected(snpSeqInfo) && needSnps)
        {
          msg_snp_msg += MSGBundle.getValue("NO_SNP_INFO");
        }
        msg = msg_nosnp_msg+msg_other_mutation+msg_deletion_msg+msg_snp_msg;
        PApplication.itsMessageDoc.clear();
        PApplication.itsMessageDoc.setText(msg);
        ViewLog viewLog = new ViewLog(PPTopFrame.this);
        viewLog.setTitle(PApplication.APP_TITLE);
        viewLog.pack(350,220, false);
        
        // The question is asked only when not every selected sequence landed in the no-SNP list
        // and the search can go on: more than one SNP sequence, needSnps off, or multipleSnps on.
        // With three selected, one without a SNP and two with one, and needSnps on, 1 differs from
        // 3 and 2 is above 1, so the question appears.
        if((nonSnpSeqInfo.size() != selectedSeqsList.size()) && (snpSeqInfo.size() > 1 || !needSnps || multipleSnps))
        {
          viewLog.setOkCancelBtnTxt("Yes","No");
          viewLog.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
          int ret = viewLog.showLog(true);

          // A return of 1 drops every sequence. Any other answer keeps them and updates, in the
          // database, the status of each warned multi-mutant sequence.
          if(ret == 1)
          {
            setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            snpSeqInfo.clear();
          }
          else
          {
            // unflag multi-mutant sequences
            for(int i = 0; i < multipleSeqFlaggedInfo.size(); i++)
            {
              SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)multipleSeqFlaggedInfo.get(i);                
              dbModule.updateMulipleMutantFeatureStatus(selectedSeqInfo.getSeqNo());
            }
          }
        }
        else
        {
          // Otherwise the log is only informational, and nothing is searched.
          viewLog.setOkCancelBtnTxt("Close", "Cancel");
          viewLog.setMessageOptions("");
          viewLog.showLog(false);
          setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
          getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
          snpSeqInfo.clear();
        }        
      }
      // Unless skipSelection is set, the search status selection is narrowed to the sequences
      // kept.
      if(!snpSeqInfo.isEmpty() && !skipSelection)
      {
        updateRowSelection(snpSeqInfo);
      }
	  
	  return snpSeqInfo;
	}

	
	/**
	 * This class handles table seq info table's interaction with user.
	 * It monitors user actions like mouse clicking, etc
	 * and handles it correctly (i.e, by activating or deactivating
	 * menu items.
	 */
	private class TableSelectionListener implements ListSelectionListener
	  {
	    public void valueChanged(ListSelectionEvent e) 
	    {
	      setAction();
		  showResultsPerSeq();
	      scrollRectVisible();
	    }
	  }

	
	/**
	 * Shows the first selected set: its name on the oligo panel, 'Set: selected/total' on the
	 * status bar (2 of 5 sets gives Set: 2/5), its sequences through
	 * seqTableValueChangedForMultiplexSet, then the blast and other action states. An empty
	 * selection passes -1, which loads nothing, and clears the label.
	 */
	private class MultiplexSetTableSelectionListener implements ListSelectionListener
	  {
	    public void valueChanged(ListSelectionEvent e) 
	    {
	      int totalSets = itsMultiplexSearchStatusPanel.getTable().getRowCount();
	      List selectedSetInfo = getSelectedSetInfo();
	      int selectedSetSize = selectedSetInfo.size();
	      if(selectedSetSize > 0)
	      {
	    	int masterSetNo = ((SetInfo)((ArrayList)selectedSetInfo).get(0)).getMasterSetNo();
	    	String setName = ((SetInfo)((ArrayList)selectedSetInfo).get(0)).getSetName();
	    	itsPPMuxOligoPanel.setSetName(setName);
	    	itsStatusBar.getSearchStatusBarLbl().setText("Set: " + selectedSetSize + "/"+ totalSets);
	  	    seqTableValueChangedForMultiplexSet(masterSetNo);
	  	    
	  	  updateBlastAction();
	  	  setAction();
	      }
	      else
	      {
	    	seqTableValueChangedForMultiplexSet(-1);
	    	itsStatusBar.getSearchStatusBarLbl().setText("");
	      }
	    }
	  }

	
	/**
	 * Gives hover feedback on toggle buttons, including the overlook button's tooltip: the border
	 * appears on enabled buttons, and the status bar message is picked by tooltip text. On exit, a
	 * PToggleBtn hides its border when its next state is 0, a plain toggle hides it when not
	 * selected, and the status bar returns to READY. PToggleBtn is tested first, so its own rule
	 * applies.
	 */
	protected static class ToggleBtnMouseListener extends MouseAdapter
	{
	  private final PPTopFrame frame;
	  
	  protected ToggleBtnMouseListener(PPTopFrame frame)
	  {
		  this.frame = frame;
	  }
	    public void mouseEntered(MouseEvent e) 
	    {
	    	AbstractButton btn = (AbstractButton)e.getSource();
	    	if(btn.isEnabled())
		    { 
		      btn.setBorderPainted(true);
		    }
	    	if(btn.getToolTipText().equals(ADMenuBundle.getValue("TOOLTIP_OVERLOOK")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(ADMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
	          }
	        else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
	          }
	        else if(btn.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
	          {
	            frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
	          }
	    }
	    public void mouseExited(MouseEvent e) 
	    {
	      AbstractButton btn = (AbstractButton)e.getSource();
	      if(btn instanceof PToggleBtn)
	      {
	    	if(((PToggleBtn)btn).getNextState() == 0)
		    { 
		      btn.setBorderPainted(false);
		    }
	      }	      
	      else if(btn instanceof JToggleButton)
	      {
	    	if(!((JToggleButton)btn).isSelected())
			{
			  btn.setBorderPainted(false);
			}
	      }
	      frame.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	    }
	  }

	
	/**
	 * Makes blast cells act like links: clicking exports or opens blast results, and moving over
	 * such a cell shows a hand cursor. For the click, the feature number comes from the mutant
	 * panel outside the multiplexed tab, or from column 9 of the selected set sequence row on it,
	 * and is otherwise -1.
	 */
	private static class TableMouseAdapter extends MouseInputAdapter
	  {
	    private final PPTopFrame frame;
		
		private TableMouseAdapter(PPTopFrame frame)
		{
		  this.frame = frame;  
		}
		
		public void mouseClicked(MouseEvent e)
	    {
		  JTable srcTable = (JTable)e.getSource();
		  Point mousePoint = e.getPoint();
		  final int columnIndex = srcTable.columnAtPoint(mousePoint);
		  final int rowIndex = srcTable.rowAtPoint(mousePoint);
		  int ft = -1;
		  if(frame.itsMutantSeqSearchStatusPanel != null && (frame.itsSeqInfoTabPane.getSelectedIndex() != frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))))
		  {
			ft = frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
		  }
		  else if(frame.itsMultiplexSetSeqPanel != null && (frame.itsSeqInfoTabPane.getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))))
          {
			int selectedRow = frame.itsMultiplexSetSeqPanel.getTable().getSelectedRow();
			ft = ((Integer)frame.itsMultiplexSetSeqPanel.getTable().getModel().getValueAt(selectedRow, 9)).intValue();
          }
	      // In the blast table only column 3 responds, and column 4 of the row holds the result
	      // kind. Kind 100 exports with a second argument of 0 and no feature; kinds 101 to 103
	      // and 108 to 110 pass the kind twice plus the feature; any other kind does nothing.
	      if(srcTable.equals(frame.itsBlastPanel.getTable()))
	      {	        
	    	if(columnIndex == 3)
	        {	    		
	    	  Object value = srcTable.getModel().getValueAt(rowIndex, 4);
	    	  
	    	  switch(Integer.parseInt(value.toString()))
	          {
	            case 100:
	          		frame.itsBlastManager.export(100, 0);
		        	break;
	            case 101:
	          		frame.itsBlastManager.export(101, 101, ft);
		        	break;
	            case 102:
	          		frame.itsBlastManager.export(102, 102, ft);
		        	break;
	            case 103:
	          		frame.itsBlastManager.export(103, 103, ft);
		        	break;
	            case 108:
	          		frame.itsBlastManager.export(108, 108, ft);
		        	break;
	            case 109:
	          		frame.itsBlastManager.export(109, 109, ft);
		        	break;
	            case 110:
	          		frame.itsBlastManager.export(110, 110, ft);
		        	break;
	            default:	        			
	        		break;
	          }
	        }	       
	      }
	      else if(srcTable.equals(frame.itsSearchStatusTbl))
          {
		      // Rows past the enabled count are ignored. A blast cell whose text is longer than
		      // one character opens the sequence blast result with origin kind 100 and sequence
		      // origin 0 for the current application mode.
		      if(rowIndex < ((PDefaultTableModel)frame.itsSearchStatusTbl.getModel()).getEnabledRowCount())
		      {
		    	if(columnIndex == GUIConstants.BLAST_COLUMN_INDEX)
		        {	    		
		          String value = (String)frame.itsSearchStatusTbl.getValueAt(rowIndex,columnIndex);
		          int blastOriginKind = 100;
		          int seqOriginKind = 0;
		          if(value.length() > 1)
		          {
		            frame.itsBlastManager.viewBlastResult(blastOriginKind, frame.getApp().getAppMode(), seqOriginKind);
		          }
		        }
		      }
          }
          else if(srcTable.equals(frame.itsMultiplexSetSeqPanel.getTable()))
	      {
        		String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
	    	    // In column 4 of the set sequence table, text longer than one character triggers
	    	    // the same export as kind 100.
	    	    if(columnIndex == 4 && value.length() > 1)
	            {
	    	        frame.itsBlastManager.export(100, 0);
	            }
	      }
	    }
		
		/**
		 * Uses the same cell rules as mouseClicked to show a hand cursor over active blast cells
		 * and the default cursor elsewhere.
		 */
		public void mouseMoved(MouseEvent e)
	    {
		  JTable srcTable = (JTable)e.getSource();
		  final int columnIndex = srcTable.columnAtPoint(e.getPoint());
		  final int rowIndex = srcTable.rowAtPoint(e.getPoint());
	      if(srcTable.equals(frame.itsSearchStatusTbl))
          {
		      if(rowIndex < ((PDefaultTableModel)frame.itsSearchStatusTbl.getModel()).getEnabledRowCount())
		      {
		        String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
		        if(columnIndex == GUIConstants.BLAST_COLUMN_INDEX && value.length() > 1)
		        {	          
		          srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
		        }
		        else
		        {
		          srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		        }
		      }
          }
          else if(srcTable.equals(frame.itsBlastPanel.getTable()))
	      {
        		// Only column 3 is read as a String; any other column gives an empty value and the
        		// default cursor.
        		String value = columnIndex == 3 ? (String)srcTable.getValueAt(rowIndex, columnIndex) : "";
        		if(columnIndex == 3 && value.length() > 1)
	            {	          
	              srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
	            }
	            else
	            {
	              srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	            }
	      }
          else if(srcTable.equals(frame.itsMultiplexSetSeqPanel.getTable()))
	      {
        		String value = (String)srcTable.getValueAt(rowIndex,columnIndex);
	    	  	if(columnIndex == 4 && value.length() > 1)
	            {	          
	              srcTable.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));	          
	            }
	            else
	            {
	              srcTable.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	            }
	      }
	    }
	  }

	
	/**
	 * Selection model that keeps rows with status 1 out of the selection.
	 */
	static class ADListSelectionModel extends DefaultListSelectionModel
	  {
		/**
		 * The model whose sequence status column each override checks.
		 */
		TableModel itsTableModel = null;
		/**
		 * Scratch value shared by the overrides: the status of the row checked last.
		 */
		int aSeqStatus;
		private final PPTopFrame frame;
		
		public ADListSelectionModel(PPTopFrame frame, TableModel tableModel)
		{
		  this.frame = frame;	
		  this.itsTableModel = tableModel;
		}
		public void setLeadSelectionIndex(int index)
	    {
		  // A lead on a status-1 row is moved to the highest selected index, so the lead stays
		  // inside the current selection. JTable clears the lead with -1.
		  aSeqStatus = index < 0 ? 0 : ((Integer)itsTableModel.getValueAt(index, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		     
	      if(aSeqStatus == 1)
	        {
	          super.setLeadSelectionIndex(super.getMaxSelectionIndex());
	        }
	      else
	        {
	          super.setLeadSelectionIndex(index);
	        }
	    }
	    /**
	     * If the lead row has status 1, the anchor is reported as lead instead. Indices outside
	     * the model are returned unchanged.
	     */
	    public int getLeadSelectionIndex()
	    {
	      int index = super.getLeadSelectionIndex();
	      if(index >= 0 && itsTableModel.getRowCount() > index)
	        {
	          aSeqStatus = ((Integer)itsTableModel.getValueAt(index, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
	          if(aSeqStatus == 1)
	            {
	              return super.getAnchorSelectionIndex();
	            }
	        }
	      return index;
	    }
	    public void setSelectionInterval(int index0, int index1)
	    {        
	      if(itsTableModel.getRowCount() > 0)
		        {
	    	      boolean orginalFound = true;
		          int i;
		          // JTable passes (anchor, lead), which runs backwards for an upward range.
		          int first = Math.min(index0, index1);
		          for(i = first; i <= Math.max(index0, index1); i++)
		          {
		            aSeqStatus = ((Integer)itsTableModel.getValueAt(i, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		            if(aSeqStatus == 1)
			        {
		              orginalFound = false;
		              break;
			        }
		          }
		          // Rows from the first up to the first status-1 row are selected. For example, with
		          // rows 2..5 requested and row 4 at status 1, the loop stops at i = 4 and rows 2..3
		          // are selected; a range starting on a status-1 row selects nothing.
		          if(i > first)
			      {
		            super.setSelectionInterval(first, i-1);
			      }		        
		        }
	    }
	    public void addSelectionInterval(int index0, int index1)
	    {        
		      // Each row whose status is not 1 is added on its own.
		      for(int i = Math.min(index0, index1); i <= Math.max(index0, index1); i++)
		        {
		          aSeqStatus = ((Integer)itsTableModel.getValueAt(i, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		          if(aSeqStatus != 1)
			        {
		              super.addSelectionInterval(i, i);
			        }
		        }
	    }
	    /**
	     * Delegates without filtering, since an empty selection holds no status-1 row.
	     */
	    public void clearSelection()
	    {        
		   super.clearSelection();
	    }	    
	  }
}
