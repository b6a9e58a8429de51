/*
 * Runs a modal dialog where the user types an ASPE primer for each selected mutant sequence,
 * analyzes those primers, checks the analyzed sequences against each other for cross dimers, and
 * names a multiplex set. The input table rows, the SelectedSeqInfo list from the parent frame and
 * the SeqAndOligoPropsInfo entries in itsPropsList start out in the same order, so a row index, a
 * stored table index and a list position all point to one sequence. Analyze reads primers from
 * column 2, checks their lengths against the parameter range and passes unanalyzed rows to
 * ASPESearchAnaMng, whose results go back into itsPropsList by table index. The multiplex button
 * pairs the primers of flagged sequences, keeps every pair with negative free energy and grades
 * each sequence against the multiplex limit. The OK path checks the set name against the database,
 * records whether design also covers unflagged sequences, writes the settings into the parameter
 * dialog and disposes with option 0.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.CrossDimerOligo;
import com.braderen.common.oligo.data.CrossDimers;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.manager.ASPESearchAnaMng;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extends PAbstractDlg and uses its inherited itsOkBtn, itsCancelBtn, itsHelpBtn, itsBtnListener,
 * itsParentFrame, itsOption and itsHelpDialog; actions tells the buttons apart by their action
 * command strings from the menu bundle.
 */
public class ASPEEvaluateAndMuxDlg extends PAbstractDlg{
	
	/**
	 * list contains SelectedSeqInfo objects of the selected mutants,
	 * it is taken from the parent frame.
	 */
	public List itsSelectedSeqInfoList; 
	/**
	 * list contains SeqAndOligoPropsInfo objects, this is used for multiplex
	 * as well as for the analysis results. 
	 */
	private List itsPropsList = null;
	
	/**
	 * Holds the multiplex set name. Its trimmed text must be non-blank and absent from the
	 * database before the OK path closes the dialog, and setValues copies it into the parameters
	 * as the set name.
	 */
	private JTextField  itsMultiplexSetNameTxtFld;

	private JLabel      itsMultiplexSetNameLbl;
	private String      itsSetName;
	private JButton itsDefaultButton;
	/**
	 * Calls reset directly, without the confirmation the parameter button asks for.
	 */
	private JButton itsResetButton;
	
	/**
	 * Index handed to HelpDialog when the standard help command arrives; the instant help icon
	 * uses itsHelpFileNameForAnalyzedOligo instead.
	 */
	private String itsHelpIndex;
	//tabbed pane
	private JTabbedPane  itsTabbedPane;
	
	/**
	 * Input and status table on top, result tabs below; setResizeWeight(0.5) later splits extra
	 * height equally between the two.
	 */
	private JSplitPane   itsSplitPane;
	
	private CaptureProbePanel itsCaptureProbePanel;
	/**
	 * Supplies the table models for the capture probe and amplification primer panels built in
	 * initializeComponents.
	 */
	private CaptureProbeManager itsCaptureProbeManager;
	private AmpPrimerPanel    itsAmpPrimerPanel;
	/**
	 * Analysis tab content; showEvaluateResultsPerSeq fills its table with one row per analyzed
	 * primer of the current sequence.
	 */
	private ASPEPropsPanel itsASPEPropsPanel;
	
    /**
     * Live parameter object taken from itsEvalASPEParamDlg. It is re-read after the parameter
     * dialog is accepted, the Analyze path may widen its length limits, and setValues writes it
     * back to the dialog.
     */
    private EvalASPEParameters itsEvalASPEParams;
	private EvalASPEParamDlg   itsEvalASPEParamDlg;
	
	/**
	 * Table model behind the input and status panel; each row holds eight values (see
	 * getEvalInputAndStatusDataVector) though only five headers are defined, and other methods
	 * read the extra values by index.
	 */
	public PDefaultTableModel itsInputAndStatusTableModel;
	public EvalInputAndStatusPanel itsEvalInputAndStatusPanel;
	
	private JButton    itsASPEParametersButton,
					   itsAnalyzeButton,
					   itsMuxButton;
	                  
	/**
	 * Primer strings from createASPEList, one per table row, with "" for a blank or already
	 * analyzed row, so an index equals a row number until setValues strips the blanks.
	 */
	private List itsASPEList;
					   
	
	///////////////////////////// F L A G S ///////////////////////
    public final static int      ANALYSIS_RESULT_TAB = 0;
	/**
	 * Tab positions follow the addTab order in initializeComponents: the analysis panel is added
	 * first and the multiplex view second.
	 */
	public final static int      MUX_RESULT_TAB = 1;
	
	/**
	 * Model column indexes of the analysis and multiplex status cells. The constructor sets them
	 * to 3 and 4, and the accession number sits at itsMuxColIndex + 2, column 6.
	 */
	public int                   itsAnalysisColIndex=-1;
	public int                   itsMuxColIndex=-1;
	
	//OligoMultiplexViewPanel
	private OligoMultiplexViewPanel  itsOligoMultiplexViewPanel;
	
	/**
	 * Search type string; multiplex compares it to "ASPE" to decide which primer keys of each
	 * sequence to follow when collecting dimers.
	 */
	private String                   itsSearchType;
	
	/**
	 * Recreated on every multiplex run; itsAccNoMap maps each primer key "<accession>_<type>" to
	 * the keys of primers on other sequences it forms a negative free energy pair with.
	 */
	protected HashMap              itsAccNoMap,
								   itsErrorAccNoMap;
    /**
     * Number of sequences flagged for analysis at the last multiplex run.
     */
    protected int                  itsAccNoCount;
    
	/**
	 * Holds the pair currently being built in multiplex; a new object is made for each stored
	 * pair, so the map values are distinct objects.
	 */
	protected CrossDimers          itsCrossDimer;
	
	/**
	 * Maps a cross dimer ID, which is two primer keys joined with no separator such as "A_2B_1",
	 * to its CrossDimers object.
	 */
	protected HashMap              itsCrossDimersMap;
	
	private JCheckBox itsDesignIfEvalFailedChkBox;
	
	/**
	 * Overlap check flag copied into the parameters by setValues; it is enabled only when the
	 * constructor's selection argument is true.
	 */
	private JCheckBox itsOverlappingCheckBox;
	
	private boolean   isMultipleSnpExists = false;
	
	/**
	 * Mirrors column 0 of the selected row. setSelectForAnalysisChkBox sets its state from a
	 * status code, and ChkBoxListener writes user changes back to the table and itsPropsList.
	 */
	private JCheckBox itsSelectForAnalysisCheckBox; 
	
	private JButton       itsInstantHelpButton;
	
	/**
	 * if true, designer should perform design for the sequences that are not 
	 * selected by user for analysis, else design for only selected ones.
	 */
	private boolean isToDesignOnNonSelectedSequences = true;
	
	/**
	 * Length range that createASPEList widens to cover every entered primer. The Analyze path
	 * rejects the widened range when its maximum exceeds 99, its minimum is under 10, or its two
	 * ends differ by 10 or more.
	 */
	public int itsMaxInputOligoLength;
	public int itsMinInputOligoLength;
	/**
	 * Sense output choice read from the parameters; setValues sets sense and antisense output to
	 * opposite values based on it.
	 */
	public boolean isToOutputSense;
	
	/**
	 * Help page name from the bundle entry with ".htm" appended; the instant help icon button
	 * opens it.
	 */
	private String itsHelpFileNameForAnalyzedOligo;
	
    /**
     * 
     * @param parent TopFrame
     * @param searchType String
     * @param selectionOnly boolean
     * @param selection boolean, true if multiple SNPs exist
     * @param setName String
     * @param helpIndex String
     */
	public ASPEEvaluateAndMuxDlg(TopFrame parent, String searchType, boolean selectionOnly, boolean selection, String setName, String helpIndex) {
		// Order matters here: initializeComponents builds the table from itsSelectedSeqInfoList
		// and passes the two column index fields to the status panel, so both must be set before
		// that call.
		super(parent, MSGBundle.getValue("EVAL_ASPE_DLG_TITLE"));
  
		// Only mutant sequences the parent frame has selected are taken; this list fixes the row
		// order for the whole dialog.
		itsSelectedSeqInfoList = parent.getSelectedSeqInfo_ForSelectedMutantsOnly();
		itsSearchType = searchType;
		
		itsAnalysisColIndex = 3;
		itsMuxColIndex = 4;
		
		// Decides whether the overlap check box is enabled.
		isMultipleSnpExists = selection;
		
		itsHelpFileNameForAnalyzedOligo = new StringBuffer()
		    .append(FileBundle.getValue("SELECT_ANALYSED_OLIGO_HELP_LINK"))
		    .append(".htm")
		    .toString();
		
		itsHelpIndex = helpIndex;
		itsSetName = setName;
		initializeComponents();
		setLayout();
		// Calls the overridden pack below, which sets a screen-based size instead of the preferred
		// size.
		pack();
		
		
		// Closing the window from the frame control goes through closeDialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				closeDialog();
			}
		});
		
	}

	/**
	 * The table model and itsPropsList are built first, because the Mux button's enabled state and
	 * the status panel created later depend on them.
	 */
	public void initializeComponents() {
		super.initializeComponents();
		initInputAndStatusTableModel();
		
		// Creates one empty SeqAndOligoPropsInfo per selected sequence in table order, plus an
		// empty primer list.
		initPropsList();
		
		itsASPEParametersButton = new JButton(MenuBundle.getValue("EVAL_ASPE_PARAMETER"));
		itsASPEParametersButton.addActionListener(itsBtnListener);
		itsASPEParametersButton.setActionCommand(MenuBundle.getValue("EVAL_ASPE_PARAMETER"));
		itsASPEParametersButton.setMnemonic(KeyEvent.VK_P);
				
		itsDesignIfEvalFailedChkBox = new JCheckBox(MenuBundle.getValue("DESIGN_WHEN_EVAL_FAILED"), false);
		
		itsAnalyzeButton = new JButton(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.addActionListener(itsBtnListener);
		itsAnalyzeButton.setActionCommand(MenuBundle.getValue("ANALYZE"));
		itsAnalyzeButton.setMnemonic(KeyEvent.VK_A);
		
		itsMuxButton = new JButton(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.addActionListener(itsBtnListener);
		itsMuxButton.setActionCommand(MenuBundle.getValue("MUX_EVAL_RESULT"));
		itsMuxButton.setMnemonic(KeyEvent.VK_V);
		
		// Enabled only when at least two entries are flagged for analysis, as counted by
		// isEnableMuxTrigger.
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
		itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"));
		itsSelectForAnalysisCheckBox.addActionListener(new ChkBoxListener());
		
		itsSelectForAnalysisCheckBox.setMnemonic(KeyEvent.VK_L);
		

		/*
		 * instant help button
		 */
		
		ClassLoader cl = this.getClass().getClassLoader();
        // Loads the icon from the classpath root; the button is then sized exactly to the icon.
        ImageIcon iconC = new ImageIcon(cl.getResource("question1.gif"));
        itsInstantHelpButton = new JButton(iconC);
        itsInstantHelpButton.setPreferredSize(new Dimension(itsInstantHelpButton.getIcon().getIconWidth(), 
                                                             itsInstantHelpButton.getIcon().getIconHeight()));
		itsInstantHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
		itsInstantHelpButton.addActionListener(itsBtnListener);
		
		itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel(itsInputAndStatusTableModel, itsSearchType, itsAnalysisColIndex, itsMuxColIndex);
		// Single selection keeps one current sequence, which RowListener shows in whichever result
		// tab is visible.
		itsEvalInputAndStatusPanel.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsEvalInputAndStatusPanel.getTable().getSelectionModel()
		                                .addListSelectionListener(new RowListener());
		
		itsEvalInputAndStatusPanel.initTableHeaderRenderer();
		itsEvalInputAndStatusPanel.add(Box.createVerticalStrut(5));
		itsEvalInputAndStatusPanel.add(createInputAndStatusButtonPanel());
		
		
		itsCaptureProbeManager = new CaptureProbeManager(itsParentFrame);
		itsCaptureProbePanel = new CaptureProbePanel(itsCaptureProbeManager.getModel());
		itsCaptureProbePanel.initTableHeaderRenderer();
		
	    itsAmpPrimerPanel = new AmpPrimerPanel(itsCaptureProbeManager.getAmpPrimerTableModel());
	    itsAmpPrimerPanel.initTableHeaderRenderer();
		
	    // Both capture probe panels have their pop-up menus removed.
	    itsCaptureProbePanel.removePopUp();
	    itsAmpPrimerPanel.removePopUp();
	    
		itsASPEPropsPanel = new ASPEPropsPanel(); 
		itsASPEPropsPanel.setTopFrame(itsParentFrame);
		
		// Status 0 leaves the check box unchecked and disabled until a row is selected.
		setSelectForAnalysisChkBox(0);
		itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel(this, itsEvalInputAndStatusPanel);
		
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_ANALYSIS_TAB_TITLE"), itsASPEPropsPanel);
		itsTabbedPane.addTab(MenuBundle.getValue("EVAL_MUX_TAB_TITLE"), itsOligoMultiplexViewPanel);
		// Switching tabs refreshes the newly shown tab for the current row through
		// ResultTabChangeListener.
		itsTabbedPane.addChangeListener(new ResultTabChangeListener());

		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				                         itsEvalInputAndStatusPanel,
				                         itsTabbedPane);
		
		
		
		itsSplitPane.setDividerSize(5);
		
		int location = GeneralUtility.screenPosition(0.25, true);
		itsSplitPane.setDividerLocation(location);
		itsSplitPane.setOneTouchExpandable(true);
		itsSplitPane.setBorder(null);
		itsSplitPane.setResizeWeight(0.5);
		
		itsMultiplexSetNameTxtFld = new JTextField(10);
		itsMultiplexSetNameTxtFld.setEnabled(true);
		itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
		itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
		itsMultiplexSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		
		itsOverlappingCheckBox = new JCheckBox(MenuBundle.getValue("OVERLAPPING_CHECK"));
		itsOverlappingCheckBox.setMnemonic(KeyEvent.VK_O);
		itsOverlappingCheckBox.setSelected(false);
		if(isMultipleSnpExists)
			itsOverlappingCheckBox.setEnabled(true);
		else
			itsOverlappingCheckBox.setEnabled(false);
		
		
		itsEvalASPEParamDlg = new EvalASPEParamDlg(itsParentFrame,false,"",new StringBuffer()
        .append(FileBundle.getValue("CP_HELP_FILE"))
        .append(".htm")
        .toString());
		// Starting parameters come from the parameter dialog, and its length range seeds
		// itsMinInputOligoLength and itsMaxInputOligoLength.
		itsEvalASPEParams = (EvalASPEParameters)itsEvalASPEParamDlg.getParameters();
		isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();
		itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
		itsMinInputOligoLength = itsEvalASPEParams.getMinLength();
		
			
		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		
		// No action command is set on this button, so Swing reports its label, the EVAL_MUX_SET
		// text, which is what actions tests for on the OK path.
		itsOkBtn = new JButton(MenuBundle.getValue("EVAL_MUX_SET"));
		itsOkBtn.setMnemonic(KeyEvent.VK_D);
		
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		
		
		itsResetButton = new JButton(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.addActionListener(itsBtnListener);
		itsResetButton.setActionCommand(MenuBundle.getValue("EVAL_RESET_DLG_BTN"));
		itsResetButton.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetButton.setMnemonic(KeyEvent.VK_R);
		
		// Every other button is made non-default-capable, so Enter is bound to itsOkBtn, which is
		// set as the root pane default below.
		itsCancelBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		itsDefaultButton.setDefaultCapable(false);
		itsResetButton.setDefaultCapable(false);
		itsInstantHelpButton.setDefaultCapable(false);
		itsAnalyzeButton.setDefaultCapable(false);
		itsMuxButton.setDefaultCapable(false);
		itsASPEParametersButton.setDefaultCapable(false);
		
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();
	}
	/**
	 * Handles each command in its own if block, so after the Analyze branch finishes the method
	 * keeps testing the remaining command strings.
	 */
	protected void actions(ActionEvent e) {
		
		String action = e.getActionCommand();
		
		
		// A cell still being edited is stopped first so its typed text is committed to the model
		// before createASPEList reads column 2.
		if (action.equals(MenuBundle.getValue("ANALYZE"))) {
				int column = itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
	            if (itsEvalInputAndStatusPanel.isInColEditable(column)) {
	            	itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn(column).getCellEditor().stopCellEditing(); 
	            }
	            
	            // Rebuilds the row-aligned primer list and widens the input length range to
	            // include every entered primer.
	            createASPEList();
	            
	            // True when every row is blank or already analyzed. The message then says nothing
	            // was entered when no row has results, and otherwise uses singular or plural
	            // wording for one or several analyzed rows.
	            if(isNoOligoToEvaluate()){
	            	List analysedList = getAnalysisResultList();
	            	if(analysedList.isEmpty()){
	            		JOptionPane.showMessageDialog(this, 
	    					                          new StringBuffer()
	    		                                               .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_1"))
	    		                                               .append("ASPE primer")
	    		                                               .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_2"))
	    		                                               .toString(), 
	    		                                      PApplication.APP_TITLE, 
	    		                                      JOptionPane.ERROR_MESSAGE);
	            		return;
	            	}
	            	
	            	else if(analysedList.size() == 1){
	            		        		
		            	JOptionPane.showMessageDialog(this, 
				                                      new StringBuffer()
				                                           .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4"))
				                                           .append("ASPE primer is")
				                                           .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"))
				                                           .toString(), 
				                              PApplication.APP_TITLE, 
				                              JOptionPane.ERROR_MESSAGE);
            		    return;
	            	}
	            	else{
	            		JOptionPane.showMessageDialog(this, 
		                                              new StringBuffer()
		                                                   .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_4"))
		                                                   .append("ASPE primers are")
		                                                   .append(MSGBundle.getValue("NO_OLIGO_ENTERED_ERROR_MSG_3"))
		                                                   .toString(), 
		                                      PApplication.APP_TITLE, 
		                                      JOptionPane.ERROR_MESSAGE);
	            		return;
	            	}
	            }
	            
	            // First row whose non-blank primer lies outside the parameter length range, or -1
	            // if none. This index is also a table row because the blanks are still in the
	            // list.
	            int invalidOligoRow = validateASPEList();
		        if (invalidOligoRow != -1) {
			    	    String geneName = "";
	    	    // Column 6 holds the row's accession and column 1 its mutation text.
	    	    String accNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(invalidOligoRow, 6).toString();
	    	    String mutation = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(invalidOligoRow, 1).toString();
	                String acc = new StringBuffer().append(accNo).append(mutation).toString();
	    	    int length = itsASPEList.get(invalidOligoRow).toString().length();

			    	    String errorMsg = "";
	            	// Chooses the too-short or too-long message; a row returned by
	            	// validateASPEList always fits one of the two cases.
	            	if(length < itsEvalASPEParams.getMinLength())
	            		errorMsg = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_LOWER");
	            	else if(length > itsEvalASPEParams.getMaxLength())
	            		errorMsg = MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UPPER");
			    	    
           
	    	    // Asks whether to continue with the out-of-range primer; No selects the offending
	    	    // row and stops.
	    	    int confirmation = JOptionPane.showConfirmDialog(this,
	    	                                                 new StringBuffer()
	    	                                                 .append("ASPE primer")
	    	                                                 .append(" ")
	    	                                                 .append(errorMsg)
	    	                                                 .append(MSGBundle.getValue("EVAL_INPUT_ERR_MSG_3"))
	    	                                                 .toString(), 
	    	                                                 PApplication.APP_TITLE,
	    	                                                 JOptionPane.YES_NO_OPTION,
	    	                                                 JOptionPane.QUESTION_MESSAGE);
	    	    if(confirmation == JOptionPane.NO_OPTION){
	    	    	itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(invalidOligoRow,invalidOligoRow);
	    	    	return;
	    	    }
	            	
	            	// Continuing means accepting the widened range, which must stay within 10 to
	            	// 99 bases and span less than 10. For example, limits 18–25 with a 16-base
	            	// entry give 16–25, span 9, accepted; a 30-base entry gives 18–30, span 12,
	            	// rejected.
	            	if(itsMaxInputOligoLength>99){
	    	    		JOptionPane.showMessageDialog(this, 
	            		                              MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), 
	            		                              PApplication.APP_TITLE, 
	            		                              JOptionPane.INFORMATION_MESSAGE);
	            		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(invalidOligoRow,invalidOligoRow);
	            		return;
	            	}
	            	
	            		if(itsMinInputOligoLength<10){
	    	    		JOptionPane.showMessageDialog(this, 
	            		                              MSGBundle.getValue("EVAL_INPUT_ERR_MSG_UR_AND_LR"), 
	            		                              PApplication.APP_TITLE, 
	            		                              JOptionPane.INFORMATION_MESSAGE);
	            		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(invalidOligoRow,invalidOligoRow);
	            		return;
	            	}
	            	
	            	int diff = Math.abs(itsMaxInputOligoLength - itsMinInputOligoLength);
	            	if (diff < 10){
	            		// The widened range becomes the parameter range so the search accepts the
	            		// entered lengths.
	            		itsEvalASPEParams.setMaxLength(itsMaxInputOligoLength);
	            		itsEvalASPEParams.setMinLength(itsMinInputOligoLength);
	            		// setValues strips blanks and turns the multiplex flag on; analyzeASPE
	            		// then turns it off again and passes the stripped list.
	            		setValues();
	            		analyzeASPE();
	            	}
	            	else{
	            		JOptionPane.showMessageDialog(this,  
	                            new StringBuffer()
	                                 .append(MSGBundle.getValue("OUT_OF_RANGE_DIFF_ASPE"))
	                                 .append(10)
	                                 .append(" bases.")
	                                 .toString(),
	                            PApplication.APP_TITLE, 
	                            JOptionPane.ERROR_MESSAGE);
	            	}
		    } 
				 else {
					// Every entered primer fits the range, so analysis runs with the current
					// limits.
					setValues();
					analyzeASPE();
					
				}
			
			
			}
		    
		        // Old multiplex rows are cleared before the new run fills them.
		        if (action.equals(MenuBundle.getValue("MUX_EVAL_RESULT"))) {
		        	itsOligoMultiplexViewPanel.clearTableData();
					multiplex();
		        }
		        // If results exist, a confirmed reset is required first, since they came from the
		        // old parameters. A showDlg return of 0 is taken as acceptance, and only then are
		        // the parameters and sense choice re-read.
		        if (action.equals(MenuBundle.getValue("EVAL_ASPE_PARAMETER"))) {
		        	if(!getAnalysisResultList().isEmpty()){
						int questionResult = JOptionPane.showConfirmDialog(this, 
								                                            MSGBundle.getValue("RESET_WARNING_MSG"), 
								                                            PApplication.APP_TITLE, 
								                                            JOptionPane.YES_NO_OPTION,
								                                            JOptionPane.QUESTION_MESSAGE);
						if (questionResult == JOptionPane.YES_OPTION) {
							reset();
							if (itsEvalASPEParamDlg.showDlg() == 0) {
								itsEvalASPEParams = (EvalASPEParameters)itsEvalASPEParamDlg.getParameters();
								isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();
				            }
						}
		        	} else {
		        		if (itsEvalASPEParamDlg.showDlg() == 0) {
							itsEvalASPEParams = (EvalASPEParameters)itsEvalASPEParamDlg.getParameters();
							isToOutputSense = itsEvalASPEParams.isOutputSenseProbe();
						}
		        	}
		        }
		       
		        // OK path: needs more than one sequence in the dialog and a non-blank set name
		        // that is not already in the database.
		        if (action.equals(MenuBundle.getValue("EVAL_MUX_SET"))) {
		        	
		        	if(itsPropsList.size() > 1){
		        	
			        	
						if(itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase("")){
							JOptionPane.showMessageDialog(this,  
		                                MSGBundle.getValue("INVALID_SET_NAME_MSG"), 
		                                MSGBundle.getValue("INVALID_SET_NAME_TITLE"), 
		                                JOptionPane.ERROR_MESSAGE);
							itsMultiplexSetNameTxtFld.requestFocus();
							itsMultiplexSetNameTxtFld.grabFocus();
							return;
						}
						boolean isSetNameExists;
						// The assignment stores the database answer, so inside this branch the
						// value is true: the name-taken message is shown and focus goes back to
						// the field.
						if(isSetNameExists = validateSetName()){
		        		
							String setName = itsMultiplexSetNameTxtFld.getText().trim();
		        		
							if(isSetNameExists) {
								JOptionPane.showMessageDialog(this,  
								                              new StringBuffer().append("\"")
								                                                .append(setName)
								                                                .append("\"")
								                                                .append(MSGBundle.getValue("SET_ALREADY_EXSIST_MSG"))
								                                                .toString(), 
								                              MSGBundle.getValue("INVALID_SET_NAME_TITLE"), 
								                              JOptionPane.ERROR_MESSAGE);
								itsMultiplexSetNameTxtFld.requestFocus();
								itsMultiplexSetNameTxtFld.grabFocus();
							}
		        		
						}
						else{
							
							// With no entry flagged, or only some flagged and the user agrees,
							// design also covers unflagged sequences. If the user declines, at
							// least two must be flagged and design covers only them. With all
							// flagged, design covers only the flagged ones.
							List selectedForAnalysisList = getSelectedForAnalysisList();
							if(selectedForAnalysisList.isEmpty()){
								int choice = JOptionPane.showConfirmDialog(this,
			                              new StringBuffer().append("All ")
			                                                .append(MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"))
			                                                .toString(),
								          PApplication.APP_TITLE,
								          JOptionPane.YES_NO_OPTION,
								          JOptionPane.INFORMATION_MESSAGE);
								if(choice == JOptionPane.YES_OPTION){
									isToDesignOnNonSelectedSequences = true;
									setValues();
									// Sets the inherited result option to 0 before disposing,
									// after setValues has pushed the final settings.
									itsOption = 0;
									dispose();
								}
							}
							else if(selectedForAnalysisList.size() != itsPropsList.size()){
								int choice = JOptionPane.showConfirmDialog(this,
							                                               new StringBuffer().append("Few ")
                                               				                     .append(MSGBundle.getValue("SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE"))
                                               				                     .toString(),
								                                               PApplication.APP_TITLE,
									          JOptionPane.YES_NO_OPTION,
									          JOptionPane.INFORMATION_MESSAGE);
								if(choice == JOptionPane.YES_OPTION){
									isToDesignOnNonSelectedSequences = true;
									setValues();
									itsOption = 0;
									dispose();
								}
								else{
									if(selectedForAnalysisList.size() > 1){
										isToDesignOnNonSelectedSequences = false;
										setValues();
										itsOption = 0;
										dispose();
									}
									else{
										JOptionPane.showMessageDialog(this,  
					                            MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), 
					                            PApplication.APP_TITLE, 
					                            JOptionPane.INFORMATION_MESSAGE);
									}
								}
								
							}
							else{
								isToDesignOnNonSelectedSequences = false;
								setValues();
								itsOption = 0;
								dispose();
							}
							
						}
		        	}
		        	else{
		        		// With one sequence or none there is nothing to multiplex, so the dialog
		        		// stays open.
		        		JOptionPane.showMessageDialog(this,  
                                MSGBundle.getValue("EVAL_SET_NO_OF_SEQ_ERR_MSG"), 
                                PApplication.APP_TITLE, 
                                JOptionPane.INFORMATION_MESSAGE);
		        		
		        	}
				}
		        
		        if (action.equals(MenuBundle.getValue("EVAL_RESET_DLG_BTN"))) {
		        	reset();	 
						
		        }
				// Standard help opens the index passed to the constructor; the instant help icon
				// opens the analyzed-oligo page.
				if (action.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex);
					itsHelpDialog.showHelp();
				}
				 if (action.equals(MenuBundle.getValue("INSTANT_HELP"))) {
			        	itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileNameForAnalyzedOligo);
						itsHelpDialog.showHelp();
				    }
		
		
		
	}
	
	/**
	 * shows the analysis results of the selected row
	 */
	public void showEvaluatedResults(){
		showEvaluateResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}
	
	/**
	 * Set name and overlap box on top, split pane in the centre, dialog buttons at the bottom.
	 */
	protected void setLayout() {
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(createMultiplexSetPanel());
		getContentPane().add(topPanel, BorderLayout.NORTH);
		getContentPane().add(itsSplitPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	/**
	 * Preferred sizes are ignored: the dialog is modal, fixed-size and nearly full screen. For
	 * example, a 1920×1080 screen gives 1870×1030 at (25, 15), centred and lifted 10 pixels; when
	 * PApplication.itsOS is 2 the margins are 100 and 200 instead.
	 */
	public void pack() {
		setModal(true);
		setResizable(false);
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   		 if (PApplication.itsOS != 2)
			setSize(new Dimension(screenSize.width - 50, screenSize.height - 50));
		else
			setSize(new Dimension(screenSize.width - 100, screenSize.height - 200));
   	    Dimension thisSize = getSize();
		setLocation((screenSize.width / 2) - (thisSize.width / 2),
			    	(screenSize.height / 2) - (thisSize.height / 2) - 10);
	}
	/**
	 * The upper row holds the parameters button; the lower row has Reset on the left and OK,
	 * Cancel and Help on the right.
	 */
	private JPanel btnPanel() {
			// Installs the inherited TKFldFocusManager as the current focus manager; further down
			// it is told to ignore the characters H and D and the Escape key.
			FocusManager.setCurrentManager(itsTKFldFocusManager);
			JPanel btnPanel = new JPanel();
			btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS));
			JPanel btnPanel_p1 = new JPanel();
			btnPanel_p1.setLayout(new FlowLayout(FlowLayout.RIGHT));
			JPanel btnPanel_p2 = new JPanel();
			btnPanel_p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
			btnPanel_p2.add(itsASPEParametersButton);
			
			JPanel btnPanel_p3 = new JPanel();
			btnPanel_p3.setLayout(new BorderLayout());
			
			
			JPanel btnPanelLeft  = new JPanel(new FlowLayout(FlowLayout.LEFT));
			
			btnPanelLeft.add(itsResetButton);
			
			btnPanel_p1.add(itsOkBtn);
			btnPanel_p1.add(itsCancelBtn);
			btnPanel_p1.add(itsHelpBtn);
			
			// The OK button gets its listener here rather than in initializeComponents, so its
			// clicks reach actions only once this panel has been built.
			itsDefaultButton.addActionListener(itsBtnListener);
			itsOkBtn.addActionListener(itsBtnListener);
			
			btnPanel_p3.add(btnPanel_p1, BorderLayout.EAST);
			btnPanel_p3.add(btnPanelLeft, BorderLayout.WEST);
			
			btnPanel.add(btnPanel_p2);
			
			
			btnPanel.add(btnPanel_p3);
			char cs[] = {'H', 'D'};
	        itsTKFldFocusManager.setIgnoreChars(cs);
	        int is[] = {KeyEvent.VK_ESCAPE};
	        itsTKFldFocusManager.setIgnoreKeyEvents(is);
			TKFldMouseListener mouseL = new TKFldMouseListener();
			itsHelpBtn.addMouseListener(mouseL);
			itsDefaultButton.addMouseListener(mouseL);      
			return btnPanel;
		}
	
	
	private JPanel createMultiplexSetPanel(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setNamePanel.add(itsMultiplexSetNameLbl);
		setNamePanel.add(itsMultiplexSetNameTxtFld);
		
		panel.add(setNamePanel);
		panel.add(itsOverlappingCheckBox);
		
		return panel;
	}
	
	/**
	 * creates the input and status table model and fills it with data
	 */
	public void initInputAndStatusTableModel(){
		// Five headers are defined; rows carry more values, and those extra values are read by
		// column index elsewhere.
		Vector headerVector = new Vector();
		
		headerVector.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
		headerVector.add(new HeaderUnitModel(MenuBundle.getValue("SNP_INFORMATION")));
		headerVector.add(new HeaderUnitModel(MenuBundle.getValue("ASPE_WILD")));
		headerVector.add(new HeaderUnitModel(MenuBundle.getValue("ANALYSIS_STATUS")));
		headerVector.add(new HeaderUnitModel(MenuBundle.getValue("MUX_EVAL_STATUS")));
		
		Vector tableDataVector = new Vector();
		// The model starts empty and is filled in one setModel call.
		itsInputAndStatusTableModel = new PDefaultTableModel(tableDataVector, headerVector);
		itsInputAndStatusTableModel.setModel(getEvalInputAndStatusDataVector());
	}

	private JPanel createInputAndStatusButtonPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		
		btnPanel.add(itsAnalyzeButton);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		
		btnPanel.add(itsMuxButton);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		
		JPanel pnl_1 = new JPanel();
		pnl_1.add(itsSelectForAnalysisCheckBox);
		pnl_1.add(itsInstantHelpButton);
		
		panel.add(pnl_1, BorderLayout.WEST);
		panel.add(btnPanel, BorderLayout.EAST);
		 
		return panel;
	}
	
	/**
	 * create data for table from the selected seq info list.
	 * @return Vector of table rows
	 */
	public Vector getEvalInputAndStatusDataVector(){
		// Each row holds [0] the selected-for-analysis flag 0, [1] formatted mutation text, [2]
		// primer input "", [3] analysis status 0, [4] multiplex status 0, [5] sequence number, [6]
		// accession, and [7] a Mutation built from the feature.
		Vector dataVector = new Vector();
		Iterator seqInfoIter = itsSelectedSeqInfoList.iterator();
		
		SelectedSeqInfo seqInfo;
		SeqFeature feature;
		Vector lstRowData;
		int index = -1,
		    i     = 0;
		Mutation mut;
		
		while (seqInfoIter.hasNext()) {
			index++;
		    seqInfo = (SelectedSeqInfo)seqInfoIter.next();
		    lstRowData = new Vector();
		    lstRowData.add(new Integer(0));
		    
		    // One database lookup per sequence for its feature; the row's mutation text and
		    // Mutation object both come from it.
		    feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqInfo.getSeqNo(), seqInfo.getFeatureNo());
		    mut = new Mutation(feature);
		    
		    lstRowData.add(feature.getFormattedMutationsInfo());
		    lstRowData.add("");
		    lstRowData.add(new Integer(0));
		    lstRowData.add(new Integer(0));
		    lstRowData.add(new Integer(seqInfo.getSeqNo()));
		    lstRowData.add(seqInfo.getAccNo());
		    lstRowData.add(mut);
		    
		    // Rows follow list order. After each row is added, its SelectedSeqInfo records its row
		    // position, which updatePropsList_ForEvalSeqList uses to place results in
		    // itsPropsList.
		    dataVector.add(lstRowData);
		 
		    //set indexes for reference
		    seqInfo.setTableIndex(i++);
		}
		
		return dataVector;
	}
	
	/**
	 * collects the entered ASPE primers, one entry per table row
	 */
	public void createASPEList(){
	    // Adds one entry per row: the column 2 text if it is non-blank and the row's analysis
	    // status is 0, otherwise "". The length range restarts from the parameters on every call.
	    itsASPEList = new ArrayList();
	    itsMinInputOligoLength = itsEvalASPEParams.getMinLength();
	    itsMaxInputOligoLength = itsEvalASPEParams.getMaxLength();
	    
	    for (int row = 0; row < itsInputAndStatusTableModel.getRowCount(); row++) {
	    	for (int col = 0; col < itsInputAndStatusTableModel.getColumnCount(); col++) {
	    	  // Only column 2, the primer input, is read; the column loop adds nothing for other
	    	  // columns, so the list length equals the row count.
	    	  if(col == 2){
	    	  	if(itsInputAndStatusTableModel.getValueAt(row, col).toString().trim().length()!=0){
	    	  		if(((Integer)itsInputAndStatusTableModel.getValueAt(row, itsAnalysisColIndex)).intValue()==0){
	    	  			String martix = itsInputAndStatusTableModel.getValueAt(row, col).toString();
	    	            int itemLength = martix.length();
	    	            // An entry can widen only one bound. For example, with range 18–25, a
	    	            // 30-base entry raises the maximum to 30 and a 16-base entry lowers the
	    	            // minimum to 16.
	    	            if(itemLength < itsMinInputOligoLength)
	    	
	    	            	itsMinInputOligoLength = itemLength;
	    	            else if(itemLength > itsMaxInputOligoLength)
	    	            	itsMaxInputOligoLength = itemLength;
	        	
	    	            itsASPEList.add(martix);
	    	  		}
	    	  		else{
	    	  			itsASPEList.add("");
	    	  		}
	    	  	}
	    	  	else{
	    	  		itsASPEList.add("");
	    	  	}
	    	  }
	    	}
	    } 
	}
	
	
	/**
	 * @param selectedRow int
	 * @param seqNo int
	 * @param featureNo int
	 */
	public void showEvaluateResultsPerSeq(int selectedRow, int seqNo, int featureNo){
		// With no selection, the analysis table, accession label and error text are cleared and
		// the check box is left unchecked and disabled.
		SeqAndOligoPropsInfo propsInfo = null;
		if(selectedRow == -1){
			Vector dataVector= new Vector();
			itsASPEPropsPanel.getModel().setModel(dataVector);
			setSelectForAnalysisChkBox(0);
			itsASPEPropsPanel.setAccessionNumber("");
			itsASPEPropsPanel.setError("");
			return;
		}
		
		String accno = "";
		int selRow_col=-1;
		
			// The row is read again from the table; the accession in column 6 and the mutation
			// text in column 1 together form the label.
			selRow_col = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			accno = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow_col, itsMuxColIndex + 2);
			
		
			String mutation = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow_col, 1).toString();
			itsASPEPropsPanel.setAccessionNumber(new StringBuffer().append(accno).append(mutation).toString());
			// The check box state follows the panel's selected-for-analysis status for the row.
			setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
		
		// Before any list exists, or when it is empty, the table is cleared and the error shows a
		// single space.
		if(itsPropsList == null || itsPropsList.isEmpty()){
			Vector dataVector = new Vector();
			itsASPEPropsPanel.getModel().setModel(dataVector);
			itsASPEPropsPanel.setError(" ");
			
			return;
		}
		propsInfo = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);
		if(propsInfo!=null){
			// Analysis status 0 means not analyzed, so only the message is shown, with an empty
			// table; any other status lists the primers.
			if(propsInfo.getAnalysisStatus() != 0){
				Vector dataVector = getDataVectorForASPE(propsInfo);
				itsASPEPropsPanel.getModel().setModel(dataVector);
				itsASPEPropsPanel.setError(propsInfo.getAnalysisErrorMsg());

			}
			else{
				Vector dataVector = new Vector();
				itsASPEPropsPanel.getModel().setModel(dataVector);
				itsASPEPropsPanel.setError(propsInfo.getAnalysisErrorMsg());
			}
		}
		
	}
	
	
	
	/**
	 * Flattens the nested primer list (a list of lists of ASPEPrimer) into one row per primer:
	 * type label, rating, bases, start, length, Tm, GC percent, hairpin dG, dimer dG and run
	 * length, with numbers passed through GeneralUtility.formatValue.
	 */
	public Vector getDataVectorForASPE(SeqAndOligoPropsInfo propsInfo){
		Vector dataRowVector = new Vector();
		int seqNo = propsInfo.getSeqNo();
		List oligoPropsList = propsInfo.getOligoPropsList();
		
		List secondaryList;
		ASPEPrimer oligo;
		Vector rowData;
		int oligoType;
		int senseType;
		
		for(int i=0; i< oligoPropsList.size();i++){
			secondaryList = (List)oligoPropsList.get(i);
			for(int j=0;j<secondaryList.size();j++){
				oligo = (ASPEPrimer)secondaryList.get(j);
				rowData = new Vector();
				
				oligoType = oligo.getOligoType();
				senseType = oligo.getSenseType();
			
				// oligo type: 0 simple, 1 wild, 2 mutant, 3 ASPE; sense type 0 is sense
				if(oligoType == 0){
					if(senseType == 0)
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("SENSE_SIMPLE")));
					else
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("ANTISENSE_SIMPLE")));
				}
				else if(oligoType == 1){
					if(senseType == 0)
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("SENSE_WILD")));
					else
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("ANTISENSE_WILD")));
				}
				
				else if(oligoType == 2){ 
					if(senseType == 0)
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("SENSE_MUTANT")));
					else
						rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("ANTISENSE_MUTANT")));
				}
				else if(oligoType == 3)
					rowData.add(GeneralUtility.nullToEmpty(PPMenuBundle.getValue("ASPE")));
				
				rowData.add(GeneralUtility.formatValue(oligo.getRating()));
                rowData.add(GeneralUtility.nullToEmpty(oligo.getBases()));
                rowData.add(String.valueOf(oligo.getstartPos()));
                rowData.add(String.valueOf(oligo.getLength()));
                rowData.add(GeneralUtility.formatValue(oligo.getTm()));
                rowData.add(GeneralUtility.formatValue(oligo.getGCPer()));
                rowData.add(GeneralUtility.formatValue(oligo.getHPDgIntr()));
                rowData.add(GeneralUtility.formatValue(oligo.getDimerDgIntr()));  
                rowData.add(String.valueOf(oligo.getRunLength()));
                
                dataRowVector.add(rowData);
					
			}
		}
		return dataRowVector;
	}
	
	/**
	 * Runs three passes. It splits itsPropsList by the selected-for-analysis flag, computes the
	 * cross dimer free energy for every pair of primer slots of the flagged sequences, then grades
	 * each flagged sequence by its dimers against the multiplex limit. Unflagged sequences get
	 * multiplex status 0, and the list is rebuilt and sorted before the multiplex tab is shown.
	 */
	public void multiplex(){
		
		Iterator seqListIter = itsPropsList.iterator();
		
		SeqAndOligoPropsInfo propsInfo;
		
		ArrayList arraySection = new ArrayList();
		ArrayList notArraySection = new ArrayList();
		
		while(seqListIter.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)seqListIter.next();
			
			if(propsInfo.isSelectedForAnalysis()){
				arraySection.add(propsInfo);
			}else
				notArraySection.add(propsInfo);
		}
		
		
		// Two slots per flagged sequence, so slot k belongs to sequence k/2; this requires the
		// first group in each oligo list to hold at most two primers.
		String[] seqAccNos = new String[arraySection.size()];
		String[] oligoSequences = new String[2*arraySection.size()];
		// Sense flag per slot: true for sense type 0 and for padding slots.
		boolean[] oligoType = new boolean[oligoSequences.length];
		
		String[] probeType = new String[oligoSequences.length];
		int index = 0;
		int k = 0;
		itsAccNoMap = new HashMap();
		itsErrorAccNoMap = new HashMap();
		itsCrossDimersMap = new HashMap();
		
		itsAccNoCount = arraySection.size();
		
		// Key type per slot: 0 for simple or ASPE primers, 1 for wild, 2 for mutant; padding slots
		// keep the int default 0.
		int[] oligoTypeNew = new int[oligoSequences.length];
		
		Iterator arraySeqIter = arraySection.iterator();
		int j = -1;
		
		while(arraySeqIter.hasNext()){
			
			j++;
			propsInfo = (SeqAndOligoPropsInfo)arraySeqIter.next();
			// Every flagged sequence starts at status 2; the grading pass below sets its final
			// value.
			propsInfo.setMuxStatus(2);
			seqAccNos[index] = propsInfo.getSeqAccNo();
			
			// Only the first group of the nested primer list is used.
			List oligoList = (List)propsInfo.getOligoPropsList().get(0);
						
			for(int y=0; y < oligoList.size(); y++){
				
			
				ASPEPrimer oligo = (ASPEPrimer)oligoList.get(y);
			
				oligoSequences[k] = oligo.getBases();
				oligoType[k] = (oligo.getSenseType() == 0);
			
			
			
				// oligo type: 0 simple, 1 wild, 2 mutant, 3 ASPE
				if(oligo.getOligoType() == 0 || 
				   oligo.getOligoType() == 3)
				{
					probeType[k] = PPMenuBundle.getValue("ASPE");
					oligoTypeNew[k] = 0;
					// Registers an empty partner list under "<accession>_0"; wild and mutant
					// primers use the suffixes _1 and _2 below.
					itsAccNoMap.put((String)new StringBuffer()
						                    .append(seqAccNos[index])
						                    .append("_")
						                    .append(0)
						                    .toString(), new ArrayList());
				}
				
				else if(oligo.getOligoType() == 1)
				{ 
					probeType[k] = PPMenuBundle.getValue("WILD");
					oligoTypeNew[k] = 1;
					itsAccNoMap.put((String)new StringBuffer()
						                    .append(seqAccNos[index])
						                    .append("_")
						                    .append(1)
						                    .toString(), new ArrayList());
				}
			
			
        	
				else{ 
					probeType[k] = PPMenuBundle.getValue("MUTANT");
					oligoTypeNew[k] = 2;
				
					itsAccNoMap.put((String)new StringBuffer()
						                    .append(seqAccNos[index])
						                    .append("_")
						                    .append(2)
						                    .toString(), new ArrayList());
				}
				k++;
			
			}
			index++;
			
			// Pads each sequence to two slots: one primer gets an empty mutant slot, and no
			// primers gets empty wild and mutant slots, which keeps sequence k/2 aligned.
			if(oligoList.size() == 1){
				oligoSequences[k] = "";
				oligoType[k] = true;
				probeType[k] = PPMenuBundle.getValue("MUTANT");
				k++;
			}
		
			if(oligoList.size() == 0){
				oligoSequences[k] = "";
				oligoType[k] = true;
				probeType[k] = PPMenuBundle.getValue("WILD");
				k++;
				oligoSequences[k] = "";
				oligoType[k] = true;
				probeType[k] = PPMenuBundle.getValue("MUTANT");
				k++;
			}
			
		}
		
		
		
		
		// Reaction conditions from the application drive the duplex free energy calculation.
		ReactionConditions rc = itsParentFrame.getApp().getReactionConditions();
    	DuplexAnalysis analyser = new DuplexAnalysis(rc);
		float dgValue;
		
		// Each unordered slot pair is visited once (l > i); for example, two sequences give slots
		// 0–3 and six pairs.
		for(int i = 0; i < oligoSequences.length; i++){
			
			for(int l = i+1; l < oligoSequences.length; l++){
				itsCrossDimer = new CrossDimers();
				String[] crossDimerList = {oligoSequences[i], oligoSequences[l]};
		    
				dgValue = 0.0f;
			    
		    
				// A failing calculation is printed and the pair skipped, since nothing is stored
				// until after the value is computed.
				try{
		    	// Duplex over the full length of both strings; the value is used only when both
		    	// strings are non-blank.
		    	dgValue = analyser.crossDimerDg(0, 
					                                           1, 
					                                           crossDimerList, 
					                                           0, 
					                                           crossDimerList[0].length(), 
					                                           0, 
					                                           crossDimerList[1].length(), 
					                                           true);
		        
		        
		        // A pair is recorded only when both slots hold primers and the free energy is
		        // negative.
		        if((!crossDimerList[0].trim().equals("")) 
		        		&&(!crossDimerList[1].trim().equals("")))
		        	
		        if(dgValue < 0.0f){ 
		        	
		        	boolean addOtherCorresponding = true;
		        	
		        	String key;
		        	// Scans the keys for the entry of either primer and links the two keys both
		        	// ways, skipping partners already listed, so each link is stored once per
		        	// direction.
		        	for(Iterator it = itsAccNoMap.keySet().iterator(); it.hasNext();){
		        		
		        		// dimers within the same sequence are not linked
		        		if(seqAccNos[i/2].equals(seqAccNos[l/2])){
		        			
		        			break;
		        		}
		        		
	                    key = (String)it.next();
	                    // Found primer i's key: add primer l's key to its list and primer i's key
	                    // to primer l's list.
	                    if(key.equals((String)new StringBuffer()
                                .append(seqAccNos[i/2])
                                .append("_")
                                .append(oligoTypeNew[i])
                                .toString())){
	                    	
	                    	ArrayList values = (ArrayList)itsAccNoMap.get(key);
	                    	if(!values.contains((String)new StringBuffer()
                                    .append(seqAccNos[l/2])
                                    .append("_")
                                    .append(oligoTypeNew[l])
                                    .toString())){
	                    	
	                    		values.add((String)new StringBuffer()
	                                   .append(seqAccNos[l/2])
	                                   .append("_")
	                                   .append(oligoTypeNew[l])
	                                   .toString());
	                    		itsAccNoMap.put(key, values);
	                    		
	                    	}
	                    	
	                    	ArrayList secondValues = (ArrayList)itsAccNoMap.get((String)new StringBuffer()
	                                .append(seqAccNos[l/2])
	                                .append("_")
	                                .append(oligoTypeNew[l])
	                                .toString());
	                    	if(!secondValues.contains((String)new StringBuffer()
                                    .append(seqAccNos[i/2])
                                    .append("_")
                                    .append(oligoTypeNew[i])
                                    .toString())){
	                    		if(addOtherCorresponding){
	                    			secondValues.add((String)new StringBuffer()
		                                   .append(seqAccNos[i/2])
		                                   .append("_")
		                                   .append(oligoTypeNew[i])
		                                   .toString());
	                    			itsAccNoMap.put((String)new StringBuffer()
                                    .append(seqAccNos[l/2])
                                    .append("_")
                                    .append(oligoTypeNew[l])
                                    .toString(), secondValues);
	                    		}
	                    	}
	                    	
	                    	
	                    	
	                    }else if(key.equals((String)new StringBuffer()
                                .append(seqAccNos[l/2])
                                .append("_")
                                .append(oligoTypeNew[l])
                                .toString())){
	                    	
	                    	// Found primer l's key: the same two-way link, made from the other
	                    	// side.
	                    	ArrayList values = (ArrayList)itsAccNoMap.get(key);
                    		if(!values.contains((String)new StringBuffer()
                                    .append(seqAccNos[i/2])
                                    .append("_")
                                    .append(oligoTypeNew[i])
                                    .toString())){
                    	
                    			values.add((String)new StringBuffer()
                                       .append(seqAccNos[i/2])
                                       .append("_")
                                       .append(oligoTypeNew[i])
                                       .toString());
                    			itsAccNoMap.put(key, values);
                        		
                    		}
                    	
                    		ArrayList secondValues = (ArrayList)itsAccNoMap.get((String)new StringBuffer()
                                    .append(seqAccNos[i/2])
                                    .append("_")
                                    .append(oligoTypeNew[i])
                                    .toString());
                    		if(!secondValues.contains((String)new StringBuffer()
                                        .append(seqAccNos[l/2])
                                        .append("_")
                                        .append(oligoTypeNew[l])
                                        .toString())){
                    			if(addOtherCorresponding){
                    				secondValues.add((String)new StringBuffer()
	                                       .append(seqAccNos[l/2])
	                                       .append("_")
	                                       .append(oligoTypeNew[l])
	                                       .toString());
                    				itsAccNoMap.put((String)new StringBuffer()
                                        .append(seqAccNos[i/2])
                                        .append("_")
                                        .append(oligoTypeNew[i])
                                        .toString(), secondValues);
                    			}
                    		}
	                    	
	                    }
	                      
	                }
		        	
		        	// Records both primers with accession, bases, sense flag and probe type, plus
		        	// the bond string left by the crossDimerDg call for this pair.
		        	itsCrossDimer.setFirstDimerOligo(new CrossDimerOligo());
		        	itsCrossDimer.getFirstDimerOligo().setAccessionNo(seqAccNos[i/2]);
		        	itsCrossDimer.setSecondDimerOligo(new CrossDimerOligo());
		        	itsCrossDimer.getSecondDimerOligo().setAccessionNo(seqAccNos[l/2]);
		        	
		        	itsCrossDimer.getFirstDimerOligo().setOligoBases(oligoSequences[i]);
		        	itsCrossDimer.getSecondDimerOligo().setOligoBases(oligoSequences[l]);
		        	
		        	itsCrossDimer.getFirstDimerOligo().setOligoType(oligoType[i]);
		        	itsCrossDimer.getSecondDimerOligo().setOligoType(oligoType[l]);
		        	
		        	itsCrossDimer.getFirstDimerOligo().setProbeType(probeType[i]);
		        	itsCrossDimer.getSecondDimerOligo().setProbeType(probeType[l]);
		        	
		        	itsCrossDimer.setBondString(analyser.getBondString());
		        	
		        	itsCrossDimer.setDGValue((float)dgValue);
		        	
		        	// The ID is primer i's key followed by primer l's key, for example "A_2B_1";
		        	// only this order is stored, so the lookup below tries both orders.
		        	itsCrossDimer.setCrossDimerID(
		        			new StringBuffer()
		        			.append(seqAccNos[i/2])
		        			.append("_")
		        			.append(oligoTypeNew[i])
		        			.append(seqAccNos[l/2])
		        			.append("_")
		        			.append(oligoTypeNew[l])
		        			.toString());
		        		
		        			
		        	itsCrossDimersMap.put(itsCrossDimer.getCrossDimerID(), itsCrossDimer);
		        	
		        }
		        
		       
		    	}catch(Exception e){e.printStackTrace();}
			
		    }
		}
    
    Iterator oligoListIter;
    
    
    
    // Grading pass over the flagged sequences in the order they were split.
    for(propsInfo = null, seqListIter = arraySection.iterator();seqListIter.hasNext();){
    	
    	propsInfo = (SeqAndOligoPropsInfo)seqListIter.next();
    	String outerAccNo = propsInfo.getSeqAccNo();
    	ArrayList outerData = null;
    	List crossDimerList = new ArrayList();
    	ArrayList arrayListForKey = new ArrayList();
    	ArrayList newCrossDimerList = new ArrayList();
    	// With search type "ASPE", the sequence's wild and mutant keys are followed; otherwise its
    	// _0 key. A key with no map entry yields null and is skipped.
    	if(itsSearchType.equals("ASPE")){
    		arrayListForKey.add(itsAccNoMap.get((String)new StringBuffer().append(outerAccNo).append("_1").toString()));
    		arrayListForKey.add(itsAccNoMap.get((String)new StringBuffer().append(outerAccNo).append("_2").toString()));
    	}
    	else
    		arrayListForKey.add(itsAccNoMap.get((String)new StringBuffer().append(outerAccNo).append("_0").toString()));
		
		
		for(oligoListIter = arrayListForKey.iterator(),j=0;oligoListIter.hasNext();j++){
    		outerData = (ArrayList)oligoListIter.next();
    		
    		if (outerData == null)
    			continue;
    		
    		// Each partner key produces two candidate IDs, own plus partner and partner plus own,
    		// because the pair was stored in whichever order the slot loop met it.
    		for(Iterator dataIter = outerData.iterator(); dataIter.hasNext();){
    			String secondDimerID = "";
    			String crossDimerID;
    			String secondDimerOligo = dataIter.next().toString();
    			
    			if(itsSearchType.equals("ASPE")){
    				if(j==0)
    					crossDimerID = (String)new StringBuffer().append(outerAccNo).append("_1").toString().concat(secondDimerOligo);
    				else
    					crossDimerID = (String)new StringBuffer().append(outerAccNo).append("_2").toString().concat(secondDimerOligo);
    				crossDimerList.add(crossDimerID);
    				if(j==0)
    					secondDimerID = (String)secondDimerOligo.concat((String)new StringBuffer().append(outerAccNo).append("_1").toString());
    				else
    					secondDimerID = (String)secondDimerOligo.concat((String)new StringBuffer().append(outerAccNo).append("_2").toString());
    				crossDimerList.add(secondDimerID);
    			}
    			else{
    				crossDimerID = (String)new StringBuffer().append(outerAccNo).append("_0").toString().concat(secondDimerOligo);
    				crossDimerList.add(crossDimerID);
    				secondDimerID = (String)secondDimerOligo.concat((String)new StringBuffer().append(outerAccNo).append("_0").toString());
    				crossDimerList.add(secondDimerID);
    			}
    			    			
    			
    		}
    	}	
    		
    		

    	int noOfGoodMutationFound = 0;
    	boolean isAllWithinRange = true;
    	
    	// Candidate IDs missing from the map are ignored. A stored dimer counts as good when its
    	// free energy lies between the negated limit and 0; for example, a limit of 9 accepts -5
    	// but not -12.
    	for(Iterator it = crossDimerList.iterator();it.hasNext();){
    		
    		String crossDimerMapKey = it.next().toString();
    		if(itsCrossDimersMap.containsKey(crossDimerMapKey)){
    			
                CrossDimers newCrossDimer = (CrossDimers)itsCrossDimersMap.get(crossDimerMapKey);
                // Negated so it bounds negative free energies from below; stored dimers are
                // already below 0, so "out of range" means at or below this value.
                float multiplexDGLimit = -itsEvalASPEParams.getMultiplexDGlimit();
                
                if(newCrossDimer.getDGValue() > multiplexDGLimit && newCrossDimer.getDGValue() < 0.0f){
                	
                	newCrossDimerList.add(newCrossDimer);
                	
                	noOfGoodMutationFound ++;
                }
                else{
                	newCrossDimerList.add(newCrossDimer);
                	isAllWithinRange = false;
                }
                
    		}
    	
    	}
    	
    	// No dimers gives status 3 with a blank message; dimers with none good gives 2; at least
    	// one good gives 3, with a note when some are out of range.
    	if(!newCrossDimerList.isEmpty()){
    		
    		if(noOfGoodMutationFound == 0){
    			propsInfo.setMuxStatus(2);
    			propsInfo.setMuxErrorMsg("All cross dimer out of range(DG value shown in red)");
    		}
    		else{
    			propsInfo.setMuxStatus(3);
	        	if(isAllWithinRange){
	        		propsInfo.setMuxErrorMsg(" ");
	        	}else{
	        		propsInfo.setMuxErrorMsg("Some cross dimers out of range(DG value shown in red)");
	        	}
    		}
    	}
    	
    	else{
	    	propsInfo.setMuxStatus(3);
	    	propsInfo.setMuxErrorMsg(" ");
    	}
    	
    	// Every collected dimer, in range or not, is kept for the multiplex view.
    	propsInfo.setCrossDimersList(newCrossDimerList);
    	
    }
    
    
    // Unflagged sequences show multiplex status 0.
    for(seqListIter = notArraySection.iterator();seqListIter.hasNext();){
        propsInfo = (SeqAndOligoPropsInfo)seqListIter.next();
        propsInfo.setMuxStatus(0);
    }
    
    // The same entry objects are put back, unflagged first and flagged second, then sorted by
    // SeqAndOligoPropsInfo's natural order.
    itsPropsList.clear();
    itsPropsList.addAll(notArraySection);
    itsPropsList.addAll(arraySection);
    Collections.sort(itsPropsList);
    // Shows the multiplex tab, writes each entry's status to column 4, then redraws for the
    // current row.
    itsTabbedPane.setSelectedIndex(MUX_RESULT_TAB);
	updateStatusForCol(itsMuxColIndex);
	
	showMultiplexedResults();
	}
	
	public void showMultiplexedResults(){
		showMuxResultsPerSeq(itsEvalInputAndStatusPanel.getTable().getSelectedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo());
	}
	/**
	 * Row -1 clears the view. Otherwise the view lists the row's stored dimers, each flagged true
	 * when its free energy lies within (−limit, 0), with the sequence's message. No dimers gives a
	 * not-found row; multiplex status 0 shows only the message.
	 */
	public void showMuxResultsPerSeq(int selectedRow, int seqNo, int featureNo){
		SeqAndOligoPropsInfo propsInfo = null;
		if(selectedRow == -1){
			itsOligoMultiplexViewPanel.clearTableData(); 
			setSelectForAnalysisChkBox(0);
			itsOligoMultiplexViewPanel.setAccessionNumber("");
			itsOligoMultiplexViewPanel.setError("");
			// repaint, updateUI and validate make the view redraw after its rows change.
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;
		}
		
		
		String accno = "";
		int selRow_col = -1;
		
		// The row is read through the panel's getSeletedRow; the accession is in column
		// itsMuxColIndex + 2, that is 6.
		selRow_col = itsEvalInputAndStatusPanel.getSeletedRow();
		
		accno = (String) itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow_col, itsMuxColIndex + 2);
		
		String mutation = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt(selRow_col, 1).toString();
		itsOligoMultiplexViewPanel.setAccessionNumber(new StringBuffer().append(accno).append(mutation).toString());
		setSelectForAnalysisChkBox(itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus());
		
		if(itsPropsList == null || itsPropsList.isEmpty()){
			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.setError("");
			itsOligoMultiplexViewPanel.repaint();
			 itsOligoMultiplexViewPanel.updateUI();
			 itsOligoMultiplexViewPanel.validate();
			return;
		}
		
		
		propsInfo = findSeqAndOligoPropsObjInList(itsPropsList, seqNo, featureNo);
		
		if(propsInfo!=null){
			if(propsInfo.getMuxStatus() != 0){
				
				List crossDimersList = propsInfo.getCrossDimersList();
				if(crossDimersList!=null && !crossDimersList.isEmpty()){
					Iterator cdIter = crossDimersList.iterator();
				    
					itsOligoMultiplexViewPanel.clearTableData();
				    while(cdIter.hasNext()){
				    	CrossDimers cd = ((CrossDimers)cdIter.next());
				    	
				    	CrossDimerOligo fcdo = cd.getFirstDimerOligo();
				    	CrossDimerOligo scdo = cd.getSecondDimerOligo();
				    	float dgValue = cd.getDGValue();
				    	
				    	if(dgValue > - itsEvalASPEParams.getMultiplexDGlimit() && dgValue < 0.0f){
				    	
					    	itsOligoMultiplexViewPanel.addRow(fcdo.getAccessionNo(),
					    			                          scdo.getAccessionNo(), 
					    			                          fcdo.getProbeType(),
					    			                          scdo.getProbeType(),
					    			                          fcdo.getOligoBases(),
					    			                          scdo.getOligoBases(),
					    			                          fcdo.getOligoType(),
					    			                          scdo.getOligoType(),
					    			                          cd.getDGValue(),
					    			                          cd.getBondString(), true);
				    	}
				    	else{
				    		itsOligoMultiplexViewPanel.addRow(fcdo.getAccessionNo(),
                                    						  scdo.getAccessionNo(), 
                                    						  fcdo.getProbeType(),
                                    						  scdo.getProbeType(),
                                    						  fcdo.getOligoBases(),
                                    						  scdo.getOligoBases(),
                                    						  fcdo.getOligoType(),
                                    						  scdo.getOligoType(),
                                    						  cd.getDGValue(),
                                    						  cd.getBondString(), false);
				    		
				    	}
					    	
					    
				    }
				    
				    itsOligoMultiplexViewPanel.setError(propsInfo.getMuxErrorMsg());
				    
				}
				else{
					itsOligoMultiplexViewPanel.setError(propsInfo.getMuxErrorMsg());
					itsOligoMultiplexViewPanel.clearTableData();
					itsOligoMultiplexViewPanel.addNotFoundRow();
				}
				itsOligoMultiplexViewPanel.repaint();
				itsOligoMultiplexViewPanel.updateUI();
				itsOligoMultiplexViewPanel.validate();
			}
			else{
				itsOligoMultiplexViewPanel.setError(propsInfo.getMuxErrorMsg());
				itsOligoMultiplexViewPanel.clearTableData();	
				itsOligoMultiplexViewPanel.repaint();
				itsOligoMultiplexViewPanel.updateUI();
				itsOligoMultiplexViewPanel.validate();
			}
			
		}
	}
	
	/**
	 * 
	 * @param column int
	 */
	public void updateStatusForCol(int column){
		// Writes one status per entry into the given column, finding the row by sequence and
		// feature number. Column 0 receives the analysis status, which updateStatus reduces to
		// flag 0 or 4.
		int seqNo,
			featureNo,
			selectedRow;
		
		Iterator propsListIter = itsPropsList.iterator();
	    SeqAndOligoPropsInfo propsInfo;
		
		for(;propsListIter.hasNext();){
			propsInfo = (SeqAndOligoPropsInfo)propsListIter.next();
			seqNo = propsInfo.getSeqNo();
			featureNo = propsInfo.getFeatureNo();
			selectedRow = itsEvalInputAndStatusPanel.getRowForSeqNo(seqNo, featureNo);
			
			if(column == itsAnalysisColIndex)
				updateStatus(propsInfo.getAnalysisStatus(), selectedRow, column);
			else if(column == itsMuxColIndex)
				updateStatus(propsInfo.getMuxStatus(), selectedRow, column);
			else if(column == 0)
				updateStatus(propsInfo.getAnalysisStatus(), selectedRow, column);
		}
	}
	
	
	
	/**
	 * Any nonzero status becomes 4 in column 0, and 0 stays 0; for example, analysis status 3
	 * becomes 4. Other columns get the status unchanged.
	 */
	public void updateStatus(int status, int selectedRow, int selectedColumn){

		// column 0 holds the selected for analysis flag
		if(selectedColumn == 0){
			if(status == 0){
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(0), selectedRow, 0);
			}else
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(4), selectedRow, 0);
		}else
			itsEvalInputAndStatusPanel.getTable().getModel().setValueAt(new Integer(status), selectedRow, selectedColumn);
	}
	
	/**
	 * analyzes the entered ASPE primers which are not analyzed yet
	 */
	public void analyzeASPE(){
		// Status bar text is set before the search so it shows while the search runs.
		itsParentFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));
		ReactionConditions rc = itsParentFrame.getApp().getReactionConditions();
		SearchProgressModel dialogProgressModel = new SearchProgressModel(PPMenuBundle
        .getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));
		
		// Turns multiplex off for the search, replacing the value setValues left, and passes the
		// blank-free primer list.
		itsEvalASPEParams.setMultiplex(false);
		itsEvalASPEParams.setASPEList(itsASPEList);
		
		List list = new ArrayList();
		// Rows with input in column 2 that the panel still reports as unanalyzed, in ascending row
		// order. With none, the search is skipped but the statuses below are still refreshed.
		List seqInfoList = getSelSeqInfoList_ForEval(); 
		if(!seqInfoList.isEmpty()){
			
			ASPESearchAnaMng searchManager = new ASPESearchAnaMng(seqInfoList, 
					dialogProgressModel,
                    rc,
                    itsParentFrame.getSearchStatusTable().getModel(),
                    itsEvalASPEParams,
                    -1,
                    -1, 
                    false,
                    1
                    );
			
			   SearchProgressDialog progressDialog = new SearchProgressDialog(itsParentFrame, dialogProgressModel);
			   progressDialog.setUpdateWhileMux(true);
			   // The search starts before the progress dialog is shown, and results are read after
			   // showDlg returns.
			   searchManager.analyze();
			   progressDialog.showDlg();
			   
			   list = searchManager.getSeqAndOligoPropsInfoList();
			   // Result i belongs to sequence i of seqInfoList and is stored at that sequence's
			   // table index.
			   updatePropsList_ForEvalSeqList(list, seqInfoList);
		}
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo sap;
	
		// A new analysis clears every multiplex status, since the set of primers may have changed.
		while(iterator.hasNext()){
	        sap = (SeqAndOligoPropsInfo)iterator.next();
	        updatePropsListForMuxStatus(sap.getSeqNo(), sap.getFeatureNo(), 0);
	       
        }
		
		// Refreshes the analysis column, flag column 0 and multiplex column, then the Mux button
		// and the analysis tab.
		updateStatusForCol(itsAnalysisColIndex);
		updateStatusForCol(0);
		updateStatusForCol(itsMuxColIndex);
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
		showEvaluatedResults();
		
	}
	
	/**
	 * Returns true once a second flagged entry is found; for example, flags [true, false, true]
	 * stop at the third entry. A null or empty list gives false.
	 */
	public boolean isEnableMuxTrigger(){
		boolean muxFlag = false;
		Iterator iterator;
		if(itsPropsList != null){
			if(!itsPropsList.isEmpty()){
			iterator = itsPropsList.iterator();
			int count = 0;
	    	while(iterator.hasNext()){
	    		if(((SeqAndOligoPropsInfo)iterator.next()).isSelectedForAnalysis()){
	    			if(++count > 1){
	    				muxFlag = true;
	    				break;
	    			}
	    		}
	    	}
			}
		
		}
		return muxFlag;
	}
	
	/**
	 * Updates a analysis state of sequence which is selected for evaluate.
	 * @param seqNo
	 * @param featureNo
	 * @param status
	 */
	public void updatePropsListForAnalysisStatus(int seqNo, int featureNo, int status){
		// Updates only the first entry whose sequence number matches and, unless featureNo is -1,
		// whose feature number matches too; -1 matches the first entry of that sequence. The Mux
		// button is then re-evaluated.
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo propsInfo;
		
		while(iterator.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getSeqNo() == seqNo){
				if(featureNo != -1){
					if(propsInfo.getFeatureNo() == featureNo){
						propsInfo.setAnalysisStatus(status);
						break;
					}
				}
				else{
					propsInfo.setAnalysisStatus(status);
					break;
				}
			}
		}
		
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
	}
	
	/**
	 * Same first-match rule as updatePropsListForAnalysisStatus, but the Mux button is not
	 * touched.
	 */
	public void updatePropsListForMuxStatus(int seqNo, int featureNo,int status){
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo propsInfo;
		
		while(iterator.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getSeqNo() == seqNo){
				if(featureNo != -1){
					if(propsInfo.getFeatureNo() == featureNo){
						propsInfo.setMuxStatus(status);
						break;
					}
				}else{
					propsInfo.setMuxStatus(status);
					break;
				}
			}
		}
		
	}
	
	
	/**
	 * Maps flagged entries back to their SelectedSeqInfo by sequence and feature number, in
	 * itsPropsList order; entries with no match are left out.
	 */
	public ArrayList getSelSeqInfoList_Eval(){
		ArrayList list = new ArrayList();
		Iterator propsListIter = itsPropsList.iterator();
		SeqAndOligoPropsInfo propsInfo;
		int seqNo;
		int featureNo;
		SelectedSeqInfo seqInfo;
		
		while(propsListIter.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)propsListIter.next();
			if(propsInfo.isSelectedForAnalysis()){
				seqNo = propsInfo.getSeqNo();
				featureNo = propsInfo.getFeatureNo();
				seqInfo = findSelSeqInfoInList(itsSelectedSeqInfoList, seqNo, featureNo);
				if(seqInfo!=null)
					list.add(seqInfo);
			}
		}
		return list;
	}
	
	/**
	 * When isToDesignOnNonSelectedSequences is set, returns every sequence whose column 0 status
	 * is 0 or 5 (never flagged, or unflagged through the check box); otherwise returns the flagged
	 * ones from getSelSeqInfoList_Eval.
	 */
	public ArrayList getDesignSeqList(){
		
		ArrayList designSeqList = new ArrayList();
		
		if(isToDesignOnNonSelectedSequences){
			SelectedSeqInfo  selSeqInfo;
			Iterator seqListIter = itsSelectedSeqInfoList.iterator();
			
			while(seqListIter.hasNext()) {
				selSeqInfo = (SelectedSeqInfo)seqListIter.next();
				int analysisStatus = itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo(selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo()); 
				if(	analysisStatus == 0 || 
						analysisStatus == 5)
				designSeqList.add(selSeqInfo);
			}	
		}
		else
			designSeqList = getSelSeqInfoList_Eval();
		
		return designSeqList;
	}
	
	/**
	 * Inverse of isToDesignOnNonSelectedSequences, which the OK path sets before closing.
	 */
	public boolean isNo_SelSeq_For_Design(){
		
		if(isToDesignOnNonSelectedSequences) 
			return false;
		else 
			return true;
		
	}
	/**
	 * 
	 * @return List
	 */
	private List getSelSeqInfoList_ForEval(){
		// The TreeSet keeps row numbers ascending and unique. Row r is read as
		// itsSelectedSeqInfoList.get(r), which relies on the table keeping list order.
		Set indexSet = new TreeSet();
		for (int row = 0; row < itsInputAndStatusTableModel.getRowCount(); row++) {
	    		if(itsInputAndStatusTableModel.getValueAt(row, 2).toString().trim().length()!=0){
	    			indexSet.add(new Integer(row));
	    		}
		}
		List list = new ArrayList();
		SelectedSeqInfo seqInfo;
		for (Iterator iterator = indexSet.iterator(); iterator
				.hasNext();) {
			int row = ((Integer)iterator.next()).intValue();
			seqInfo = (SelectedSeqInfo)itsSelectedSeqInfoList.get(row);
			int errStstus = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo(seqInfo.getSeqNo(), seqInfo.getFeatureNo());
			//check the sequence was already evaluated or not
			if(errStstus == 0){
				list.add(seqInfo);
			}
		}
		
		return list;
	}
	
	/**
	 * 
	 * @param resultList
	 * @param seqInfoList
	 */
	private void updatePropsList_ForEvalSeqList(List resultList, List seqInfoList){
		// Loops over the results, so resultList must not be longer than seqInfoList.
		SelectedSeqInfo seqInfo;
		int tableIndex;
		for(int i =0; i<resultList.size(); i++){
			seqInfo = (SelectedSeqInfo)seqInfoList.get(i);
			tableIndex = seqInfo.getTableIndex();
			// Replaces the placeholder made by initPropsList; this assumes position tableIndex in
			// itsPropsList still belongs to that row.
			itsPropsList.set(tableIndex, resultList.get(i));
			
		}
	}
	
	
	/**
	 * init itsPropsList from itsSelectedSeqInfoList
	 */
	private void initPropsList(){
		// A fresh list each time, so reset discards all analysis and multiplex results; entries
		// carry only accession, sequence number and feature number.
		itsPropsList = new ArrayList();
		SeqAndOligoPropsInfo propsInfo; 
		SelectedSeqInfo seqInfo; 
		
		for(int i = 0; i < itsSelectedSeqInfoList.size(); i++){
			propsInfo = new SeqAndOligoPropsInfo();
			seqInfo = (SelectedSeqInfo)itsSelectedSeqInfoList.get(i);
			
			propsInfo.setSeqAccNo(seqInfo.getAccNo());
			propsInfo.setSeqNo(seqInfo.getSeqNo());
			propsInfo.setFeatureNo(seqInfo.getFeatureNo());
			itsPropsList.add(propsInfo);
		}
		// Also empties the primer list.
		initOligoList();
	}
	
	private void initOligoList(){
		itsASPEList = new ArrayList();
	}
	
	public void setValues(){
		// remove the empty entries from the ASPE list
		removeBlankSpacesFromList();
		// Exactly one of sense or antisense output is turned on.
		itsEvalASPEParams.setOutputSenseProbe(isToOutputSense);
		itsEvalASPEParams.setOutputAntiSenseProbe(!isToOutputSense);
		itsEvalASPEParams.setMultiplex(true);
		itsEvalASPEParams.setASPEList(itsASPEList);
		itsEvalASPEParams.setPPlexSetName(itsMultiplexSetNameTxtFld.getText().trim());
		itsEvalASPEParams.setCheckForOverlapping(itsOverlappingCheckBox.isSelected());
		// Writes the updated parameters back into the parameter dialog.
		itsEvalASPEParamDlg.updateASPEParams(itsEvalASPEParams);
	}
	/**
	 * removes empty entries from the ASPE list
	 *
	 */
	public void removeBlankSpacesFromList(){
		// Removes exact empty strings through the iterator; the list shrinks and no longer lines
		// up with table rows.
		Iterator atpListIter = itsASPEList.iterator();
		while(atpListIter.hasNext()){
			String str = atpListIter.next().toString();
			if(str.equals("")){
				atpListIter.remove();
			
			}
		}
	}
	
	/**
	 * Returns the live parameter object field itself.
	 */
	public Object getParameters(){
		return itsEvalASPEParams;
	}
	
	/**
	 * Flagged entries in current itsPropsList order, which after a multiplex run is the sorted
	 * order.
	 */
	public List getSeqAndOligoPropsInfoList_Eval(){
		List list = new ArrayList();
		Iterator propsListIter = itsPropsList.iterator();
		SeqAndOligoPropsInfo propsInfo;

		
		while(propsListIter.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)propsListIter.next();
			if(propsInfo.isSelectedForAnalysis()){
				list.add(propsInfo);
			}
		}
		return list;
	}
	/**
	 * Looks up the trimmed, upper-cased name; true means the name is already taken.
	 */
	public boolean validateSetName(){
		
		String setName = new String();
		setName = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();	
		return DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(setName);
	}
	
	/**
	 * Returns true whatever the dialog state.
	 */
	public boolean isToDesignOnEvalErrorSequences(){
		return 	true;
		
	}
	/**
	 * Restores the table, rebuilds the empty results and primer list, returns to the analysis tab
	 * and selects row 0, which needs at least one row; the Mux button is disabled.
	 */
	public void reset(){
		itsEvalInputAndStatusPanel.resetTable();
		initPropsList();
		itsTabbedPane.setSelectedIndex(ANALYSIS_RESULT_TAB);
		itsEvalInputAndStatusPanel.getTable().clearSelection();
		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval(0, 0);
		itsMuxButton.setEnabled(false);
	}
	
	/**
	 * 
	 * @return true if no ASPE primer is entered
	 */
	protected boolean isNoOligoToEvaluate(){
		// Returns false at the first non-empty entry; an empty list counts as nothing to evaluate.
		boolean allAreNullLength = true;
		Iterator iterator = itsASPEList.iterator();
		String oligo;
		while (iterator.hasNext()) {
			oligo = iterator.next().toString();
			if(!oligo.equals(""))
				return false;
		}
		return allAreNullLength;		
	}
	
	/**
	 * Compares untrimmed lengths to the parameter range, not the widened one. It must run before
	 * setValues strips blanks so the index is a table row; for example, with range 18–25 and
	 * entries ["", a 16-base primer] it returns 1.
	 */
	public int validateASPEList(){
		Iterator iterator = itsASPEList.iterator();
		int rowIndex = -1;
		while (iterator.hasNext()) {
			rowIndex++;
			String oligo = iterator.next().toString();
			if(!oligo.trim().equals("")){
				if(oligo.length() < itsEvalASPEParams.getMinLength() || oligo.length() > itsEvalASPEParams.getMaxLength())
					return rowIndex;
			}
		}
		return -1;
	}

	/**
	 * 
	 * @param seqNo int
	 * @param featureNo int
	 * @param selected boolean
	 */
	public void updatePropsListForSelectedForAnalysisStatus(int seqNo, int featureNo, boolean selected){
		// Same first-match rule as the other update methods; the Mux button is re-evaluated
		// because this flag decides whether it is enabled.
		Iterator iterator = itsPropsList.iterator();
		SeqAndOligoPropsInfo propsInfo;
		
		while(iterator.hasNext()){
			propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getSeqNo() == seqNo){
				if(featureNo != -1){
					if(propsInfo.getFeatureNo() == featureNo){
						propsInfo.setSelectedForAnalysis(selected);
						break;
					}
				}
				else{
					propsInfo.setSelectedForAnalysis(selected);
					break;
				}
			}
		}
		
		itsMuxButton.setEnabled(isEnableMuxTrigger());
		
	}
	
	
	/**
	 * 
	 * @param seqNo int
	 * @return SeqAndOligoPropsInfo
	 */
	public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList(List seqAndOligoPropsInfoList, int seqNo, int featureNo){
		// Returns the first entry matching both numbers, or null.
		SeqAndOligoPropsInfo propsInfo = null;
		for(Iterator iterator = seqAndOligoPropsInfoList.iterator(); iterator.hasNext();){
			propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getSeqNo() == seqNo)
				if(propsInfo.getFeatureNo() == featureNo)
					return propsInfo;
		}
		
		return null;
	}
	
	
	/**
	 * Returns the first SelectedSeqInfo matching both numbers, or null.
	 */
	public SelectedSeqInfo findSelSeqInfoInList(List selSeqList, int seqNo, int featureNo){
	    SelectedSeqInfo seqInfo = null;
		for(Iterator iterator = selSeqList.iterator(); iterator.hasNext();){
			seqInfo = (SelectedSeqInfo)iterator.next();
			if(seqInfo.getSeqNo() == seqNo)
				if(seqInfo.getFeatureNo() == featureNo)
					return seqInfo;
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param status int
	 */
	public void setSelectForAnalysisChkBox(int status){
		
		
		// Statuses 4 and 1 give checked and enabled; 3 checked but disabled; 5 unchecked and
		// enabled; 0 unchecked and disabled; any other value unchecked and enabled.
		if(status == 4){
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(status == 5){
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(status == 3){
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		}
		else if(status == 1){
			itsSelectForAnalysisCheckBox.setSelected(true);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		else if(status == 0){
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(false);
		}
		else{
			itsSelectForAnalysisCheckBox.setSelected(false);
			itsSelectForAnalysisCheckBox.setEnabled(true);
		}
		

	}
	
	
	/**
	 * Returns true at the first entry with a nonzero multiplex status.
	 */
	public boolean isMultiplexResultsPresent(){
		
		boolean multiplexResultPresent = false;
		for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();){
			SeqAndOligoPropsInfo propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getMuxStatus() != 0)
				return true;
		}
		return multiplexResultPresent;
	}
	
	/**
	 * Clears status and message so the multiplex tab shows nothing until the next run.
	 */
	public void resetMuxStatusInPropsList(){
		for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();){
			SeqAndOligoPropsInfo propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			propsInfo.setMuxStatus(0);
			propsInfo.setMuxErrorMsg("");
			
		}
	}
	
	/**
	 * Returns true at the first entry with a nonzero analysis status.
	 */
	public boolean isAnalysisResultPresent(){
		boolean analysisResultPresent = false;
		for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();){
			SeqAndOligoPropsInfo propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getAnalysisStatus() != 0)
				return true;
		}
		return analysisResultPresent;
	}
	
	
	/**
	 * Tolerates a null list, unlike getAnalysisResultList.
	 */
	public List getSelectedForAnalysisList(){
		List list = new ArrayList();
		if(itsPropsList != null){
			if(!itsPropsList.isEmpty()){
			for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();){
				SeqAndOligoPropsInfo propsInfo = (SeqAndOligoPropsInfo)iterator.next();
				if(propsInfo.isSelectedForAnalysis())
					list.add(propsInfo);
			}
			}
		}
		
		return list;
	}
	/**
	 * Entries with nonzero analysis status; the Analyze path counts them to word its message, and
	 * the parameter button checks for an empty list to decide whether to ask for a reset.
	 */
	public List getAnalysisResultList(){
		List list = new ArrayList();
		for(Iterator iterator = itsPropsList.iterator(); iterator.hasNext();){
			SeqAndOligoPropsInfo propsInfo = (SeqAndOligoPropsInfo)iterator.next();
			if(propsInfo.getAnalysisStatus() != 0)
				list.add(propsInfo);
		}
		return list;
	}
	
	/**
	 * Applies check box changes to the selected row's column 0 and its props entry. confirmation
	 * starts at 0, which equals JOptionPane.YES_OPTION, so without multiplex results the change
	 * goes through unasked; with results, answering No flips the box back.
	 */
	private class ChkBoxListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			if(e.getSource() instanceof JCheckBox){
				int selectedRow = itsEvalInputAndStatusPanel.getSeletedRow();					
				if(selectedRow != -1){
					int confirmation = 0;
					int selectedCol=0;
					int errorStatusCol=0;
					int analysisStat;
					
					errorStatusCol = itsEvalInputAndStatusPanel.getAnalysisColIndex();
					//get analysis status
					analysisStat = ((Integer)itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow, errorStatusCol)).intValue();
					 
					boolean isMultiplexResultsPresent;
					if (itsSelectForAnalysisCheckBox.isSelected()){
					
						if(isMultiplexResultsPresent = isMultiplexResultsPresent())
							confirmation = JOptionPane.showConfirmDialog(ASPEEvaluateAndMuxDlg.this, 
										                                    MSGBundle.getValue("RESET_WARNING_MSG"), 
										                                    PApplication.APP_TITLE, 
										                                    JOptionPane.YES_NO_OPTION,
										                                    JOptionPane.QUESTION_MESSAGE);
						if (confirmation == JOptionPane.YES_OPTION){
							// Writes only when the row is not already flagged 4.
							if(!itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow, selectedCol).equals(new Integer(4))){
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(4), selectedRow, selectedCol);
								
								if(analysisStat == 2)
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
								else
									updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 3);
								
								updatePropsListForSelectedForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), true);
							}
							// An accepted change invalidates the multiplex run: statuses are
							// cleared, column 4 is refreshed and the view is emptied.
							if(isMultiplexResultsPresent){
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}
						}else{
							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}
					}else{
						
						if(isMultiplexResultsPresent = isMultiplexResultsPresent())
							confirmation = JOptionPane.showConfirmDialog(ASPEEvaluateAndMuxDlg.this, 
						                                    MSGBundle.getValue("RESET_WARNING_MSG"), 
						                                    PApplication.APP_TITLE, 
						                                    JOptionPane.YES_NO_OPTION,
						                                    JOptionPane.QUESTION_MESSAGE);
						if (confirmation == JOptionPane.YES_OPTION){
							// Unchecking a row flagged 4 sets column 0 to 5 and analysis status 2
							// and clears the flag; a row with another value is left alone.
							if(itsEvalInputAndStatusPanel.getModel().getValueAt(selectedRow, selectedCol).equals(new Integer(4))){
								itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(5), selectedRow, selectedCol);
								updatePropsListForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
								updatePropsListForSelectedForAnalysisStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), false);
							}
							if(isMultiplexResultsPresent){
								resetMuxStatusInPropsList();
								updateStatusForCol(itsMuxColIndex);
								itsOligoMultiplexViewPanel.clearTableData();
							}
						}else{
							itsSelectForAnalysisCheckBox.setSelected(!itsSelectForAnalysisCheckBox.isSelected());
						}
					}
				}
			
			}
			
		}
	}
	
	/**
	 * Refreshes whichever tab became visible, for the current row.
	 */
	public class ResultTabChangeListener implements ChangeListener{
	    public void stateChanged(ChangeEvent e){
			int selectedRow;
			int seqNo;
			int featureNo;
	    	
	    	selectedRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();

	    	if(itsTabbedPane.getSelectedIndex()==ANALYSIS_RESULT_TAB){
				showEvaluateResultsPerSeq(selectedRow, seqNo, featureNo);
			} 
			if(itsTabbedPane.getSelectedIndex()==MUX_RESULT_TAB){
				showMuxResultsPerSeq(selectedRow, seqNo, featureNo);
			}
	    }
	}
	
	/**
	 * Ignores events while the selection is still adjusting, so one refresh runs per settled
	 * selection.
	 */
	private class RowListener implements ListSelectionListener{
		public void valueChanged(ListSelectionEvent e){
			if(e.getValueIsAdjusting()){
				return;
			}
			
			int selectedRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();


			if(itsTabbedPane.getSelectedIndex()==ANALYSIS_RESULT_TAB){
				showEvaluateResultsPerSeq(selectedRow, seqNo, featureNo);

			}

			if(itsTabbedPane.getSelectedIndex()==MUX_RESULT_TAB){
				showMuxResultsPerSeq(selectedRow, seqNo, featureNo);
			}
		}
	}
	
}
