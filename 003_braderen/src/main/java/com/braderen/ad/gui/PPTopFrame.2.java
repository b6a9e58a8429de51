package com.braderen.ad.gui;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.FindSequenceDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * The main frame that builds its own actions and the File, Edit and View menus on top of TopFrame.
 * Several actions declared in TopFrame are replaced with versions defined here.
 */
public class PPTopFrame extends TopFrame {

	/**
	 * This action is created with an empty label and switches the blast result action on or off
	 * after showing the overview.
	 */
	protected Action itsOverLookSnpAction;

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
	 */
	protected Action itsBlastDetailSequence;

	/**
	 * action for the primer blast detail view.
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
	 * doExportBlastXMLOptions.
	 */
	private Action itsExportPPairBlastXMLAction;
	private Action itsExportAmpBlastXMLAction;
	private Action itsExportProbeBlastXMLAction;
	
	private Action itsRepeatMaskAction;
	private Action itsAltPPMuxSetAction;
	private Action itsDeleteSetAction;
	private Action itsAppPrefAction;
	
	private Action itsSaveAsPrjAction;
	private Action itsAppColorAction;
	
	/**
	 * action for addTagToPrimer.
	 */
	protected Action itsAddFlexTagAction;
	
	private Action itsSaveSeqAction;
	
	private Action itsAlternateResultAction;
	
	/**
	 * radio menu items for grouping bases in the sequence.
	 */
	protected PRadioButtonMenuItem its3GrpRBtn;
	/**
	 * This is the second choice in the bases-per-block menu. It is added next to its3GrpRBtn but
	 * not created in this class.
	 */
	protected PRadioButtonMenuItem its10GrpRBtn;
	
	/**
	 * single & double strands
	 */
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	/**
	 * This is the second choice in the strand menu. It is added next to itsSingleStrndRBtn but not
	 * created in this class.
	 */
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	
	private Action itsStrandAction;
	
	private Action itsBaseGroupAction;

	/**
	 * Instantiate action objects
	 */
	protected void instantiateActionObjects() {
		// The superclass runs first so that its actions exist. Several inherited fields are then
		// overwritten below, and the last assignment is the one the menus use.
		super.instantiateActionObjects();
		ImageIcon lEditIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
		// This replaces the inherited delete action. Moving it above the super call would let the
		// superclass version replace it again.
		itsDeleteSequenceAction = new AbstractAction(MenuBundle.getValue("EDIT_DELETE"), lEditIcon) {
			public void actionPerformed(ActionEvent aE) {
				doDeleteSequenceAction();
			}
		};
		
		lEditIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteMultiplexSet.gif"));
		itsDeleteSetAction = new AbstractAction(PPMenuBundle.getValue("SET_DELETE"), lEditIcon) {
			public void actionPerformed(ActionEvent aE) {
				doDeleteSetAction();
			}
		};
		
		itsAppPrefAction = new AbstractAction(PPMenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE")) {
			public void actionPerformed(ActionEvent aE) {
				doAppPreferences();
			}
		};
		
		
		ImageIcon lSearchIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsPrimerSearchAction = new AbstractAction(MenuBundle.getValue("PRIMER_SEARCH"), lSearchIcon) {
			public void actionPerformed(ActionEvent aE) {
				doSearchAction();
			}

		};
		
		ImageIcon lManualPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/EvalPrimer.gif"));
		itsEvaluatePrimerAction = new AbstractAction(MenuBundle.getValue("MANUAL_PRIMER_SEARCH"), lManualPrimerIcon){		
			public void actionPerformed(ActionEvent aE){
				doManualPrimerSearchAction();
			}
		};
		
		ImageIcon lASPEIcon = new ImageIcon(itsImageLoader.getResource("images/ASPE.gif"));
		itsASPESearchAction = new AbstractAction(MenuBundle.getValue("OPTION_ASPE_SEARCH_MENUITEM"), lASPEIcon){		
			public void actionPerformed(ActionEvent aE) {doASPETool();}	
		};
		
		lASPEIcon = new ImageIcon(itsImageLoader.getResource("images/EvalASPE.gif"));
		itsEvalASPEAction = new AbstractAction(MenuBundle.getValue("OPTION_ASPE_EVAL_MENUITEM"), lASPEIcon){		
			public void actionPerformed(ActionEvent aE) {doManualASPETool();}	
		};
		
		// This label is a literal rather than a bundle value, so it is not localised like the
		// others.
		itsOverlappingAction = new AbstractAction("Overlapping Details...", new ImageIcon(itsImageLoader.getResource("images/Overlapping.gif"))){		
			public void actionPerformed(ActionEvent aE) {
				doOverlappingAction();
			}	
		};
		itsAltPPMuxSetAction = new AbstractAction(PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doAltPPMuxSetAction();
			}
		};

		System.getProperty("file.separator");
		lManualPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/PrimerEx.gif"));
		itsPrimerExportAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_PRIMER"), lManualPrimerIcon) {
			public void actionPerformed(ActionEvent aE) {
				doPrimerExportAction();
			}
		};
		
		itsSaveAsPrjAction = new AbstractAction(ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION")) {
			public void actionPerformed(ActionEvent aE) {
				doSaveAsPrjAction();
			}
		};

		itsAppColorAction = new AbstractAction(PPMenuBundle.getValue("APP_COL_MENUITEM_LBL")) {
			public void actionPerformed(ActionEvent aE) {
				doAppColorsAction();
			}
		};
		
		/* probe setup */
		ImageIcon lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
		itsProbeSearchAction = new AbstractAction(ADMenuBundle.getValue("PROBE_SEARCH"), lProbeIcon) {
			public void actionPerformed(ActionEvent aE) {
				doProbeSearchAction();
			}
		};

		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/EvalCaptureProbe.gif"));
		itsEvaluateCaptureProbeAction = new AbstractAction(ADMenuBundle.getValue("EVAL_CAPTURE_PROBE"), lProbeIcon) {
			public void actionPerformed(ActionEvent aE) {
				doEvaluateProbeAction();
			}
		};
		
		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbeExport.gif"));
		itsProbeExportAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_PROBE"), lProbeIcon) {
			public void actionPerformed(ActionEvent aE) {
				doProbeExportAction();
			}
		};
		
		lProbeIcon = new ImageIcon(itsImageLoader.getResource("images/MultiplexExport.gif"));
		itsMuxExportAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_MUX_SET"), lProbeIcon) {
				public void actionPerformed(ActionEvent aE) {
				doMultiplexFileExportAction();
			}
		};
		
		itsExportSeqBlastXMLAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_SEQ_BLAST_XML")) {
			public void actionPerformed(ActionEvent aE) {
				// One handler serves all four XML exports. Only the result type constant passed in
				// differs, so a new export needs its own constant rather than a new method.
				doExportBlastXMLOptions(PPConstants.SEQ_BLAST_RESULT);
			}
		};
		
		itsExportPPairBlastXMLAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_PPAIR_BLAST_XML")) {
			public void actionPerformed(ActionEvent aE) {
				doExportBlastXMLOptions(PPairBlastConstant.PPPRIMER_BLAST_RESULT);
			}
		};
		
		itsExportAmpBlastXMLAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_AMPLICON_BLAST_XML")) {
			public void actionPerformed(ActionEvent aE) {
				doExportBlastXMLOptions(PPairBlastConstant.AMPLICON_RESULT);
			}
		};
		
		itsExportProbeBlastXMLAction = new AbstractAction(ADMenuBundle.getValue("EXPORT_PROBE_BLAST_XML")) {
			public void actionPerformed(ActionEvent aE) {
				doExportBlastXMLOptions(ProbeConstant.CPPROBE_BLAST_RESULT);
			}
		};
		
		itsCopyProbe = new AbstractAction(ADMenuBundle.getValue("COPY_PROBE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doSaveProbeAsCustom();
			}
		};

		itsProbeStructAction = new AbstractAction(ADMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doProbeSecStructAction();
			}
		};

		itsAllProbesAction = new AbstractAction(ADMenuBundle.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doViewAllProbes();
			}
		};

		/* Blast setup */
		lSearchIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new AbstractAction(ADMenuBundle.getValue("BLAST_ADVANCEBLAST"), lSearchIcon) {
			public void actionPerformed(ActionEvent aE) {
				doAdvanceBlastAction();
			}
		};
		
		/* Pair blast setup */
		itsPPairBlastAction = new AbstractAction(ADMenuBundle.getValue("PPAIRBLAST_SEARCH"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))){
			public void actionPerformed(ActionEvent aE) {doPPBlastFastaSearch();}
		};
		
		itsAmpliconBlastAction = new AbstractAction(ADMenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))){
			public void actionPerformed(ActionEvent aE) {doAmpliconBlastAction();}
		};
		
		itsProbeBlastAction = new AbstractAction(ADMenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))){
			public void actionPerformed(ActionEvent aE){doProbeBlastAction();}
		};
		
		// The ASPE, amp primer and capture probe blast actions reuse the probe blast icon.
		itsASPEBlastAction = new AbstractAction(ADMenuBundle.getValue("ASPE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))){
			public void actionPerformed(ActionEvent aE){doASPEBlastAction();}
		};
		
		itsAmpPrimerBlastAction = new AbstractAction(ADMenuBundle.getValue("AMP_PRIMER_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))){
			public void actionPerformed(ActionEvent aE){doAmpPrimerBlastAction();}
		};
		
		ImageIcon lAddTagIcon = new ImageIcon(itsImageLoader.getResource("images/AddTAG.gif"));
		itsAddFlexTagAction = new AbstractAction(ADMenuBundle.getValue("ADD_TAG_MENUITEM"), lAddTagIcon) {
			public void actionPerformed(ActionEvent aE) {
				doAddFlexTagToPrimer();
			}
		};
		/*Captureprobe blast */
		itsCaptureProbeAmpBlastAction = new AbstractAction(ADMenuBundle.getValue("CP_AMP_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))){
			public void actionPerformed(ActionEvent aE){doCaptureProbeAmpBlastAction();}
		};
		
		ImageIcon lSearchIcon1 = new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif"));
		itsCrossHomologyAction = new AbstractAction(ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), lSearchIcon1){		
			public void actionPerformed(ActionEvent aE){doCrossHomologyAction();}
		};
		
		itsBlastDetailAmplicon = new AbstractAction(ADMenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent aE) {
				doViewBlastDetailAmplicon();
			}
		};
		
		itsBlastDetailPrimer = new AbstractAction(ADMenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent aE) {
				doViewBlastDetailPrimers();
			}
		};
		
		itsBlastDetailProbe = new AbstractAction(ADMenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent aE) {
				doViewBlastDetailProbe();
			}
		};
		
		itsBlastDetailSequence = new AbstractAction(ADMenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent aE) {
				doViewBlastDetailSeq();
			}
		};
		
		itsBlastResultAction = new AbstractAction(ADMenuBundle.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(ActionEvent aE) {
				doBlastResult();
			}
		};
		
		// This action has an empty label. After the overview call it disables the blast result
		// action while the blast result panel is the current one, and enables it otherwise.
		itsOverLookSnpAction = new AbstractAction(""){		
			public void actionPerformed(ActionEvent aE){
				doOverViewAction(10);
				// This is an identity comparison, so only the exact panel instance held in
				// itsBlastResultPanel counts.
				if (itsCurrentPanel == itsBlastResultPanel) {
					itsBlastResultAction.setEnabled(false);
				} else
					itsBlastResultAction.setEnabled(true);
				
			}
		};	

		itsSaveSeqAction = new AbstractAction(ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"),new ImageIcon(itsImageLoader.getResource("images/Close.gif"))){
			public void actionPerformed(ActionEvent aE) {
				doSaveAsAction();
			}
		};
		
		itsRepeatMaskAction = new AbstractAction(ADMenuBundle.getValue("ONLINE_REPEATMASKER"), new ImageIcon(""))
		{		
			public void actionPerformed(ActionEvent aE)
			{
				doRepeatMasker();
			}
		};	
		
		/* Find Seq setup */
		ImageIcon lFindIcon = new ImageIcon(itsImageLoader.getResource("Find.gif"));
		itsFindAction = new AbstractAction(MenuBundle.getValue("FIND_MENU_ITEM"), lFindIcon) {
			public void actionPerformed(ActionEvent aE) {
				doFindAction();
			}
		};

		lEditIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsSelectAllAction = new AbstractAction(MenuBundle.getValue("EDIT_SELECTALL"), lEditIcon) {
			public void actionPerformed(ActionEvent aE) {
				doSelectAllAction();
			}
		};
		itsCopySense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doCopySenseAction();
			}
		};
	
		itsCopyAntisense = new AbstractAction(MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent aE) {
				doCopyAntisenseAction();
			}
		};
		
		itsAlternateResultAction = new AbstractAction(PPMenuBundle.getValue("ALT_RESULT_MENU"), new ImageIcon("") ){
			// This delegates to itsView, which must be set before the menu item can fire.
			public void actionPerformed(ActionEvent aE){ itsView.doAlternateResultLogic();}
		};
		
		// The label is empty; menu wiring for this action is not done in this class.
		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent e) {
				doModifyBasesGroup();
			}
		};
		
		itsStrandAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent e) {
				doModifyStrand();
			}
		};
		
		itsAltPrimerAction = new AbstractAction(MenuBundle.getValue("ALLPRIMERS_BTN"), new ImageIcon("")){
			public void actionPerformed(ActionEvent aE){ doAltPrimerAction();}
		};
	}
	
	/**
	 * shows the find dialog and selects the chosen sequence row,
	 * unless that sequence is disabled.
	 */
	protected void findSequence(){
		FindSequenceDlg lFind = new FindSequenceDlg(this, FileBundle.getValue("SEARCH_SEQ_HELP_INDEX"));
		// The row is used only when the dialog returns 0; any other result leaves the selection
		// unchanged.
		if(lFind.showDlg() == 0){
			int lRowToFind = lFind.getRowToFind();
			// A negative row means nothing was found, so neither the message nor a selection
			// happens.
			if(lRowToFind > -1){
				// The status column must hold an Integer. Any other type throws
				// ClassCastException, and a null throws on intValue below.
				Integer lStatus = (Integer)itsSearchStatusTbl.getModel().getValueAt(lRowToFind, GUIConstants.SEQSTATUS_COLUMN_INDEX); 
				
				// A status of 1 marks a disabled sequence. The user gets a message and the
				// selection stays where it was.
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
		// This icon is shared only by the load-sequences submenu. The other menus create their own
		// icon instances.
		ImageIcon lIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		PMenu lNewMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));		
		lNewMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lNewMenu.setMnemonic(KeyEvent.VK_N);
		PMenuItem lNewMenuItem = new PMenuItem(itsNewProjectAction);
		// Ctrl+N creates a new project and Ctrl+E adds a sequence. The mnemonics P and S apply
		// inside the New submenu.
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
		// The text is set again from the same bundle key as the action name, and the mnemonic
		// index below depends on this exact string.
		lSaveAsPrjItem.setText(ADMenuBundle.getValue("SAVE_PRJ_AS_ACTION"));
		lSaveAsPrjItem.setMnemonic(KeyEvent.VK_A);
		// Swing recomputes the underlined index whenever setText or setMnemonic runs, so this call
		// must stay after both of them. The index counts from zero into the bundle label, so that
		// label needs at least 14 characters or Swing throws IllegalArgumentException.
		lSaveAsPrjItem.setDisplayedMnemonicIndex(13);
	
		PMenuItem lSubItem3 = new PMenuItem(itsSaveSeqAction);
		lSubItem3.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		lSubItem3.setText(ADMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
		// Ctrl+D is bound to save sequence; check other menus before reusing it.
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
		
		// The Open menu lists the open-project item first and the load-sequences submenu after it.
		lNewMenu.add(lSubItem);	
		lNewMenu.add(lSubMenu);		
		itsFileMenu.add(lNewMenu);

		// lSubItem is reused here for close project. The earlier items were already added to their
		// menus, so reassigning it does not affect them.
		lSubItem = new PMenuItem(itsCloseProjectAction);
		lSubItem.setMnemonic(KeyEvent.VK_C);
		lSubItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
	
		// The two save items and close project go straight into the File menu rather than into the
		// Open submenu, in the order save project, save sequence, close.
		itsFileMenu.add(lSaveAsPrjItem);
		itsFileMenu.add(lSubItem3);
		itsFileMenu.add(lSubItem);
		itsFileMenu.addSeparator();
		
		/* Export menu */
		lNewMenu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
		lNewMenu.setMnemonic(KeyEvent.VK_E);
		lNewMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		PMenuItem lExportPrimer = new PMenuItem(itsPrimerExportAction);
		// The export items use Ctrl+Shift because Ctrl alone with P, R or M could collide with
		// other bindings. Keep accelerators unique across all menus built here.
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
		
		itsFileMenu.add(lNewMenu);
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
	
		// Ctrl+Alt+Q opens the sequence view; Q is also the mnemonic inside the menu.
		PMenuItem lViewSequence = new PMenuItem(itsViewSeqAction);
		lViewSequence.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		setMenuItemProps(lViewSequence, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK));
		aMenu.add(lViewSequence);
		aMenu.addSeparator();
		/* add sub-menu detail into View menu. */
		aMenu.add(addBlastDetailSubMenu());
		
		// The icon set here replaces the one the action already carries, using the same image.
		PMenuItem lCrossHomology = new PMenuItem(itsCrossHomologyAction);
		lCrossHomology.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
		setMenuItemProps(lCrossHomology, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.ALT_MASK | ActionEvent.CTRL_MASK));
		aMenu.add(lCrossHomology);
		
		aMenu.addSeparator();
		PMenuItem lColorMarkup = new PMenuItem(itsAlternateResultAction);
		lColorMarkup.setMnemonic(KeyEvent.VK_A);
		// The label is set explicitly from the same key as the action name. Any change to the key
		// must be made in both places.
		lColorMarkup.setText(PPMenuBundle.getValue("ALT_RESULT_MENU"));
		lColorMarkup.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		aMenu.add(lColorMarkup);
		aMenu.addSeparator();
		
		PMenuItem lOverLappingItem = new PMenuItem(itsOverlappingAction);
		// Ctrl+Shift+O matches the Ctrl+Shift pattern used for the export items; the L mnemonic
		// avoids the O already taken by the tool bar toggle.
		setMenuItemProps(lOverLappingItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		aMenu.add(lOverLappingItem);
		
		aMenu.addSeparator();
		
		PMenu lBasesGrpMenu = new PMenu(ADMenuBundle.getValue("BASES_PER_BLOCK"));
		lBasesGrpMenu.setMnemonic(KeyEvent.VK_P);
		lBasesGrpMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		// The base-group and strand radio items are not created in this class. They must already
		// exist when the View menu is built.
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
		
		
		// The check toggle is created once and reused when the View menu is rebuilt, so it keeps
		// its state. Swing gives a component only one parent, so adding it here detaches it from
		// any earlier menu.
		if(itsToolBarChkBox == null){
			itsToolBarChkBox = new PMenuItem(itsToolBarAction );
			itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);		
		}		
		aMenu.add(itsToolBarChkBox);			
		// Same reuse rule as the tool bar item: create it only on the first build, then keep
		// adding the same instance.
		if(itsStatusBarChkBox == null){
			itsStatusBarChkBox = new PMenuItem(itsStatusBarAction );
			itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);			
		}
		aMenu.add(itsStatusBarChkBox);
	}

	
}
