package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.CrossDimerOligo;
import com.braderen.common.oligo.data.CrossDimers;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.OligoMultiplexViewPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import com.braderen.pp.captureprobe.manager.CaptureProbeSearchAnaMng;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Extends PAbstractDlg, from which it takes itsParentFrame, itsOption, itsBtnListener,
 * itsCancelBtn, itsHelpBtn, itsHelpDialog and itsTKFldFocusManager; the button commands set here
 * are matched by string in actions.
 */
public class CaptureProbeEvaluateAndMuxDlg extends PAbstractDlg
{

	/**
	 * Only the two search types "Capture Probe" and "Mutation Specific Capture Probe" are handled;
	 * for each, the constructor fixes where the analysis and multiplex status columns sit and
	 * which selected sequences become table rows, and all of this must be set before
	 * initializeComponents_CaptureProbe builds the table from them.
	 */
	public CaptureProbeEvaluateAndMuxDlg( TopFrame itsFrame, boolean itsDesignType, boolean selectedItsSeqHasRAS, int itsMaxSeq, int blastCheckResult, String itsAlleleSpecificProbeChkBoxInOligoProperties, String itsHelpIndex, String helpIndexForMultiplex, String searchType )
	{

		super( itsFrame, MSGBundle.getValue( "EVAL_PROBE_DLG_TITLE" ) );
		itsSearchType = searchType;
		itsBlastCount = blastCheckResult;
		// In the plain layout a row holds an integer first cell, the probe, analysis status, mux
		// status, then a sequence number and an accession cell; the mutation layout inserts SNP
		// information after the first cell, shifting each of these by one. In both layouts
		// itsMuxColIndex + 1 is the sequence number cell and itsMuxColIndex + 2 the accession
		// cell.
		if( itsSearchType.equals( "Capture Probe" ) )
		{
			itsAnalysisColIndex = 2;
			itsMuxColIndex = 3;
			itsSelectedSeqInfoList = itsFrame.getSelectedSeqInfo();
		}
		else if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
		{
			itsAnalysisColIndex = 3;
			itsMuxColIndex = 4;
			// The mutation-specific search takes its rows from the frame's selected mutants only,
			// and each row then names a sequence feature through its feature number.
			itsSelectedSeqInfoList = itsFrame.getSelectedSeqInfo_ForSelectedMutantsOnly();
		}
		isMultipleSnpExists = selectedItsSeqHasRAS;
		this.itsHelpIndex = itsHelpIndex;
		itsSetName = itsAlleleSpecificProbeChkBoxInOligoProperties;
		// Help page for the instant help button: the bundle value with ".htm" appended.
		itsHelpFileNameForAnalyzedOligo = ( new StringBuffer() ).append( FileBundle.getValue( "SELECT_ANALYSED_OLIGO_HELP_LINK" ) ).append( ".htm" ).toString();
		// Components first, then layout, then the overridden pack, which sizes the dialog from the
		// screen rather than from its contents; setLayout places components that exist only after
		// initialization.
		initializeComponents_CaptureProbe();
		setLayout();
		pack();
		// Closing from the window frame disposes without passing through the set button's branch,
		// so itsOption is not set to 0 on this path.
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				dispose();
			}
		} );
	}

	/**
	 * Builds every component and the model state behind them. The superclass initialization runs
	 * first because the code below attaches itsBtnListener and copies sizes from itsCancelBtn and
	 * itsHelpBtn, none of which are declared in this class.
	 */
	public void initializeComponents_CaptureProbe()
	{
		super.initializeComponents();
		// The table model is built before initPropsList because building its rows stamps each
		// SelectedSeqInfo with its table index, which later maps analysis results back into
		// itsPropsList.
		if( itsSearchType.equals( "Capture Probe" ) )
			initInputAndStatusTableModelForCaptureProbe();
		else
		if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
			initInputAndStatusTableModelForCaptureProbe_SNP();
		// itsPropsList gets one entry per row in the same order, so a row index and a props index
		// agree until multiplex rebuilds and sorts the list.
		initPropsList();
		itsProbeParametersButton = new JButton( MenuBundle.getValue( "EVAL_PROBE_PARAMETER" ) );
		itsProbeParametersButton.addActionListener( itsBtnListener );
		itsProbeParametersButton.setActionCommand( MenuBundle.getValue( "EVAL_PROBE_PARAMETER" ) );
		itsProbeParametersButton.setMnemonic( 80 );
		itsDesignIfEvalFailedChkBox = new JCheckBox( MenuBundle.getValue( "DESIGN_WHEN_EVAL_FAILED" ), false );
		itsAnalyzeButton = new JButton( MenuBundle.getValue( "ANALYZE" ) );
		itsAnalyzeButton.addActionListener( itsBtnListener );
		itsAnalyzeButton.setActionCommand( MenuBundle.getValue( "ANALYZE" ) );
		itsAnalyzeButton.setMnemonic( 65 );
		itsMuxButton = new JButton( MenuBundle.getValue( "MUX_EVAL_RESULT" ) );
		itsMuxButton.addActionListener( itsBtnListener );
		itsMuxButton.setActionCommand( MenuBundle.getValue( "MUX_EVAL_RESULT" ) );
		itsMuxButton.setMnemonic( 86 );
		// The mux button needs at least two entries selected for analysis; isEnableMuxTrigger is
		// rechecked whenever selection or analysis state changes.
		itsMuxButton.setEnabled( isEnableMuxTrigger() );
		itsSelectForAnalysisCheckBox = new JCheckBox( MenuBundle.getValue( "SELECT_FOR_ANALYSIS" ) );
		itsSelectForAnalysisCheckBox.addActionListener( new ChkBoxListener() );
		itsSelectForAnalysisCheckBox.setMnemonic( 76 );
		ClassLoader loader = getClass().getClassLoader();
		ImageIcon qMark = new ImageIcon( loader.getResource( "question1.gif" ) );
		itsInstantHelpButton = new JButton( qMark );
		itsInstantHelpButton.setPreferredSize( new Dimension( itsInstantHelpButton.getIcon().getIconWidth(), itsInstantHelpButton.getIcon().getIconHeight() ) );
		itsInstantHelpButton.setActionCommand( MenuBundle.getValue( "INSTANT_HELP" ) );
		itsInstantHelpButton.addActionListener( itsBtnListener );
		// The panel is told both status column indices, which differ by search type.
		itsEvalInputAndStatusPanel = new EvalInputAndStatusPanel( itsInputAndStatusTableModel, itsSearchType, itsAnalysisColIndex, itsMuxColIndex );
		// Selection mode 0 is ListSelectionModel.SINGLE_SELECTION, so one row at a time drives the
		// result tabs, and RowListener redraws the visible tab when it changes.
		itsEvalInputAndStatusPanel.getTable().setSelectionMode( 0 );
		itsEvalInputAndStatusPanel.getTable().getSelectionModel().addListSelectionListener( new RowListener() );
		itsEvalInputAndStatusPanel.initTableHeaderRenderer();
		itsEvalInputAndStatusPanel.add( Box.createVerticalStrut( 5 ) );
		itsEvalInputAndStatusPanel.add( createInputAndStatusButtonPanel() );
		// The manager owns the two table models that showEvaluateResultsPerSeq refills: its main
		// model backs the probe panel and its amplification primer model backs the primer panel,
		// and both panels are shown together on the analysis tab.
		itsCaptureProbeManager = new CaptureProbeManager( itsParentFrame );
		itsCaptureProbePanel = new CaptureProbePanel( itsCaptureProbeManager.getModel() );
		itsCaptureProbePanel.initTableHeaderRenderer();
		itsAmpPrimerPanel = new AmpPrimerPanel( itsCaptureProbeManager.getAmpPrimerTableModel() );
		itsAmpPrimerPanel.initTableHeaderRenderer();
		itsPrimerPlexOligoPanel = new PrimerPlexOligoPanel( itsAmpPrimerPanel, itsCaptureProbePanel, true, false );
		// Status 0 leaves the select-for-analysis box unchecked and disabled until a row is shown.
		setSelectForAnalysisChkBox( 0 );
		itsOligoMultiplexViewPanel = new OligoMultiplexViewPanel( this, itsEvalInputAndStatusPanel );
		// Tab order fixes the indices tested by ResultTabChangeListener and RowListener: 0 is the
		// analysis view and 1 the multiplex view, as in ANALYSIS_RESULT_TAB and MUX_RESULT_TAB.
		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab( MenuBundle.getValue( "EVAL_ANALYSIS_TAB_TITLE" ), itsPrimerPlexOligoPanel );
		itsTabbedPane.addTab( MenuBundle.getValue( "EVAL_MUX_TAB_TITLE" ), itsOligoMultiplexViewPanel );
		itsTabbedPane.addChangeListener( new ResultTabChangeListener() );
		// Orientation 0 is JSplitPane.VERTICAL_SPLIT, putting the input and status table above the
		// result tabs; the resize weight of 0.5 shares extra height equally between them.
		itsSplitPane = new JSplitPane( 0, itsEvalInputAndStatusPanel, itsTabbedPane );
		itsSplitPane.setDividerSize( 5 );
		int dividerLoc = GeneralUtility.screenPosition( 0.22D, true );
		itsSplitPane.setDividerLocation( dividerLoc );
		itsSplitPane.setOneTouchExpandable( true );
		itsSplitPane.setBorder( null );
		itsSplitPane.setResizeWeight( 0.5D );
		itsMultiplexSetNameTxtFld = new JTextField( 10 );
		itsMultiplexSetNameTxtFld.setEnabled( true );
		itsMultiplexSetNameLbl = new JLabel( MenuBundle.getValue( "MULTIPLEX_SET_NAME_LBL" ) );
		itsMultiplexSetNameLbl.setLabelFor( itsMultiplexSetNameTxtFld );
		itsMultiplexSetNameLbl.setDisplayedMnemonic( 83 );
		// The allele-specific box is display only: it is checked for the mutation-specific search,
		// never enabled, and its state is passed on when the parameters dialog is created below.
		itsAlleleSpecificProbeChk = new JCheckBox();
		if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
			itsAlleleSpecificProbeChk.setSelected( true );
		else
			itsAlleleSpecificProbeChk.setSelected( false );
		itsAlleleSpecificProbeChk.setEnabled( false );
		itsOverlappingCheckBox = new JCheckBox( MenuBundle.getValue( "OVERLAPPING_CHECK" ) );
		itsOverlappingCheckBox.setMnemonic( 79 );
		itsOverlappingCheckBox.setSelected( false );
		// Overlap checking can be switched on only when the caller's flag is set and the search is
		// mutation specific; setValues copies the choice into the parameters.
		if( isMultipleSnpExists && itsSearchType.equals( "Mutation Specific Capture Probe" ) )
			itsOverlappingCheckBox.setEnabled( true );
		else
			itsOverlappingCheckBox.setEnabled( false );
		itsEvalCaptureProbeParamDlg = new EvalCaptureProbeParamDlg( itsParentFrame, false, 0, itsBlastCount, "", ( new StringBuffer() ).append( FileBundle.getValue( "CP_HELP_FILE" ) ).append( ".htm" ).toString(), itsAlleleSpecificProbeChk.isSelected() );
		// The starting parameters come from the parameters dialog. The length limits are copied
		// out so createProbesList can widen them without touching the parameters until the user
		// accepts the wider range.
		itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)itsEvalCaptureProbeParamDlg.getParameters();
		isToOutputSense = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
		itsMaxInputOligoLength = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
		itsMinInputOligoLength = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
		itsDefaultButton = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) );
		itsDefaultButton.setMnemonic( 68 );
		// No action command is set on this button, so Swing reports its label text, the
		// EVAL_MUX_SET value, which actions matches; its listener is attached in btnPanel.
		itsOkBtn = new JButton( MenuBundle.getValue( "EVAL_MUX_SET" ) );
		itsOkBtn.setMnemonic( 68 );
		itsHelpBtn.setMaximumSize( itsCancelBtn.getPreferredSize() );
		itsHelpBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
		itsResetButton = new JButton( MenuBundle.getValue( "EVAL_RESET_DLG_BTN" ) );
		itsResetButton.addActionListener( itsBtnListener );
		itsResetButton.setActionCommand( MenuBundle.getValue( "EVAL_RESET_DLG_BTN" ) );
		itsResetButton.setPreferredSize( itsCancelBtn.getPreferredSize() );
		itsResetButton.setMnemonic( 82 );
		// Every other button is made non-default-capable so the root pane's default button, set
		// next, stays the set button and Enter triggers the set action.
		itsCancelBtn.setDefaultCapable( false );
		itsHelpBtn.setDefaultCapable( false );
		itsDefaultButton.setDefaultCapable( false );
		itsResetButton.setDefaultCapable( false );
		itsInstantHelpButton.setDefaultCapable( false );
		itsAnalyzeButton.setDefaultCapable( false );
		itsMuxButton.setDefaultCapable( false );
		itsProbeParametersButton.setDefaultCapable( false );
		getRootPane().setDefaultButton( itsOkBtn );
		itsOkBtn.grabFocus();
	}

	/**
	 * Dispatches on the action command string compared with bundle values. The branches are
	 * separate if statements, so with distinct command strings at most one runs per event.
	 */
	protected void actions( ActionEvent e )
	{
		String cmd = e.getActionCommand();
		if( cmd.equals( MenuBundle.getValue( "ANALYZE" ) ) )
		{
			// An open cell editor is stopped first so text still being typed in the probe column
			// reaches the model before createProbesList reads it.
			int editedColIndex = itsEvalInputAndStatusPanel.getTable().getSelectedColumn();
			if( itsEvalInputAndStatusPanel.isInColEditable( editedColIndex ) )
				itsEvalInputAndStatusPanel.getTable().getColumnModel().getColumn( editedColIndex ).getCellEditor().stopCellEditing();
			createProbesList();
			// With no probe to evaluate, the message wording depends on how many rows already
			// carry analysis results: none, one, or several.
			if( isNoOligoToEvaluate() )
			{
				List seqAndPropsInfoList = getAnalysisResultList();
				if( seqAndPropsInfoList.isEmpty() )
					JOptionPane.showMessageDialog( this, ( new StringBuffer() ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_1" ) ).append( "capture probe" ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_2" ) ).toString(), PApplication.APP_TITLE, 0 );
				else
				if( seqAndPropsInfoList.size() == 1 )
					JOptionPane.showMessageDialog( this, ( new StringBuffer() ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_4" ) ).append( "capture probe is" ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_3" ) ).toString(), PApplication.APP_TITLE, 0 );
				else
					JOptionPane.showMessageDialog( this, ( new StringBuffer() ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_4" ) ).append( "capture probes are" ).append( MSGBundle.getValue( "NO_OLIGO_ENTERED_ERROR_MSG_3" ) ).toString(), PApplication.APP_TITLE, 0 );
			} else
			{
				// A non-negative result means at least one probe lies outside the limits; because
				// createProbesList adds exactly one entry per row, it is also the table row to
				// select.
				int indexIfProbeIsNotInPerfectLength = validateProbesList();
				if( indexIfProbeIsNotInPerfectLength != -1 )
				{
					String RASSeqNoAsStrng = "";
					if( itsSearchType.equals( "Capture Probe" ) )
						RASSeqNoAsStrng = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( indexIfProbeIsNotInPerfectLength, 5 ).toString();
					else
					if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
					{
						String RASMutationInfo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( indexIfProbeIsNotInPerfectLength, 6 ).toString();
						String RASMutationNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( indexIfProbeIsNotInPerfectLength, 1 ).toString();
						RASSeqNoAsStrng = ( new StringBuffer() ).append( RASMutationInfo ).append( RASMutationNo ).toString();
					}
					// The offending probe was tested against these same limits in
					// validateProbesList, so one of the two messages always applies.
					int lgth = itsProbeList.get( indexIfProbeIsNotInPerfectLength ).toString().length();
					String errMsg = "";
					if( lgth < itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength() )
						errMsg = MSGBundle.getValue( "EVAL_INPUT_ERR_MSG_LOWER" );
					else
					if( lgth > itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength() )
						errMsg = MSGBundle.getValue( "EVAL_INPUT_ERR_MSG_UPPER" );
					// Option type 0 is YES_NO_OPTION and 1 is the No answer, which selects the
					// offending row and leaves everything unchanged; closing the prompt returns
					// -1, so it proceeds as Yes does.
					int ans = JOptionPane.showConfirmDialog( this, ( new StringBuffer() ).append( "Capture Probe" ).append( " " ).append( errMsg ).append( MSGBundle.getValue( "EVAL_INPUT_ERR_MSG_3" ) ).toString(), PApplication.APP_TITLE, 0, 3 );
					if( ans == 1 )
					{
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval( indexIfProbeIsNotInPerfectLength, indexIfProbeIsNotInPerfectLength );
						return;
					}
					// Accepting adopts the lengths widened by createProbesList as the search
					// limits. They are refused above 99 or below 10, and the parameters are
					// written only once the range is accepted.
					if( itsMaxInputOligoLength > 99 )
					{
						JOptionPane.showMessageDialog( this, MSGBundle.getValue( "EVAL_INPUT_ERR_MSG_UR_AND_LR" ), PApplication.APP_TITLE, 1 );
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval( indexIfProbeIsNotInPerfectLength, indexIfProbeIsNotInPerfectLength );
						return;
					}
					if( itsMinInputOligoLength < 10 )
					{
						JOptionPane.showMessageDialog( this, MSGBundle.getValue( "EVAL_INPUT_ERR_MSG_UR_AND_LR" ), PApplication.APP_TITLE, 1 );
						itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval( indexIfProbeIsNotInPerfectLength, indexIfProbeIsNotInPerfectLength );
						return;
					}
					// The widened range must span fewer than 10 bases. Example: limits 18..25 with
					// a 15-base probe give 15..25, a width of 10, which is refused. A 17-base
					// probe gives 17..25, a width of 8, which is accepted.
					int diff_btw_max_min_probe_len = Math.abs( itsMaxInputOligoLength - itsMinInputOligoLength );
					int max_diff_btw_max_min_probe_len = 10;
					if( diff_btw_max_min_probe_len < max_diff_btw_max_min_probe_len )
					{
						// The widened limits are written into the parameters before setValues
						// hands the parameters to the parameters dialog and analyzeCaptureProbes
						// runs with them.
						itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMaxLength( itsMaxInputOligoLength );
						itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMinLength( itsMinInputOligoLength );
						setValues();
						analyzeCaptureProbes();
					} else
					{
						JOptionPane.showMessageDialog( this, ( new StringBuffer() ).append( PPMSGBundle.getValue( "DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG" ) ).append( max_diff_btw_max_min_probe_len ).append( " bases." ).toString(), PApplication.APP_TITLE, 0 );
						return;
					}
				} else
				{
					// Every non-blank probe fits, so the search limits stay as they were.
					setValues();
					analyzeCaptureProbes();
				}
			}
		}
		// Old multiplex rows are cleared before the pairwise check reruns over the current
		// selection.
		if( cmd.equals( MenuBundle.getValue( "MUX_EVAL_RESULT" ) ) )
		{
			itsOligoMultiplexViewPanel.clearTableData();
			multiplex();
		}
		// The set needs more than one entry in itsPropsList, which holds one entry per table row.
		if( cmd.equals( MenuBundle.getValue( "EVAL_MUX_SET" ) ) )
			if( itsPropsList.size() > 1 )
			{
				// A blank or all-space name is rejected and focus returns to the name field.
				if( itsMultiplexSetNameTxtFld.getText().trim().equalsIgnoreCase( "" ) )
				{
					JOptionPane.showMessageDialog( this, MSGBundle.getValue( "INVALID_SET_NAME_MSG" ), MSGBundle.getValue( "INVALID_SET_NAME_TITLE" ), 0 );
					itsMultiplexSetNameTxtFld.requestFocus();
					itsMultiplexSetNameTxtFld.grabFocus();
					return;
				}
				boolean isSetExist;
				// validateSetName looks the uppercased name up in the database; an existing name
				// is refused here, so only an unused name reaches the selection checks below.
				if( isSetExist = validateSetName() )
				{
					String name = itsMultiplexSetNameTxtFld.getText().trim();
					if( isSetExist )
					{
						JOptionPane.showMessageDialog( this, ( new StringBuffer() ).append( "\"" ).append( name ).append( "\"" ).append( MSGBundle.getValue( "SET_ALREADY_EXSIST_MSG" ) ).toString(), MSGBundle.getValue( "INVALID_SET_NAME_TITLE" ), 0 );
						itsMultiplexSetNameTxtFld.requestFocus();
						itsMultiplexSetNameTxtFld.grabFocus();
						return;
					}
				} else
				{
					// Which sequences the caller designs on depends on how many rows are selected
					// for analysis. None selected: Yes turns on design over unselected rows. Some
					// selected: Yes does the same, No keeps only the selected ones if there are at
					// least two, otherwise an error keeps the dialog open. All selected: the
					// selected ones. Example: four rows, two selected, answer No gives a design
					// list of those two.
					List selSeqInfoList = getSelectedForAnalysisList();
					if( selSeqInfoList.isEmpty() )
					{
						int resp = JOptionPane.showConfirmDialog( this, ( new StringBuffer() ).append( "All " ).append( MSGBundle.getValue( "SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE" ) ).toString(), PApplication.APP_TITLE, 0, 1 );
						if( resp == 0 )
						{
							isToDesignOnNonSelectedSequences = true;
							setValues();
							// itsOption is set to 0 only on these accepting paths, just before
							// dispose; setValues first copies the name, sense choice and overlap
							// flag into the parameters.
							itsOption = 0;
							dispose();
						}
					} else
					if( selSeqInfoList.size() != itsPropsList.size() )
					{
						int resp = JOptionPane.showConfirmDialog( this, ( new StringBuffer() ).append( "Few " ).append( MSGBundle.getValue( "SEQ_SEL_FOR_ANALYSIS_MSG_MULTIPLE" ) ).toString(), PApplication.APP_TITLE, 0, 1 );
						if( resp == 0 )
						{
							isToDesignOnNonSelectedSequences = true;
							setValues();
							itsOption = 0;
							dispose();
						} else
						if( selSeqInfoList.size() > 1 )
						{
							isToDesignOnNonSelectedSequences = false;
							setValues();
							itsOption = 0;
							dispose();
						} else
						{
							JOptionPane.showMessageDialog( this, MSGBundle.getValue( "EVAL_SET_NO_OF_SEQ_ERR_MSG" ), PApplication.APP_TITLE, 1 );
						}
					} else
					{
						isToDesignOnNonSelectedSequences = false;
						setValues();
						itsOption = 0;
						dispose();
					}
				}
			} else
			{
				JOptionPane.showMessageDialog( this, MSGBundle.getValue( "EVAL_SET_NO_OF_SEQ_ERR_MSG" ), PApplication.APP_TITLE, 1 );
			}
		if( cmd.equals( MenuBundle.getValue( "EVAL_PROBE_PARAMETER" ) ) )
		{
			// Changing parameters makes existing results stale, so when any row has been analyzed
			// the user must agree to a full reset before the parameters dialog opens.
			List oldList = getAnalysisResultList();
			if( !oldList.isEmpty() )
			{
				int ans = JOptionPane.showConfirmDialog( this, MSGBundle.getValue( "RESET_WARNING_MSG" ), PApplication.APP_TITLE, 0, 3 );
				if( ans == 0 )
				{
					reset();
					// A showDlg result of 0 is taken as acceptance; only the sense choice is read
					// back here, since createProbesList rereads the length limits on every
					// Analyze.
					if( itsEvalCaptureProbeParamDlg.showDlg() == 0 )
					{
						itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)itsEvalCaptureProbeParamDlg.getParameters();
						isToOutputSense = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
					}
				}
			} else
			if( itsEvalCaptureProbeParamDlg.showDlg() == 0 )
			{
				itsCaptureProbeSearchParams = (CaptureProbeSearchParameters)itsEvalCaptureProbeParamDlg.getParameters();
				isToOutputSense = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().isOutputSenseProbe();
			}
		}
		if( cmd.equals( MenuBundle.getValue( "EVAL_RESET_DLG_BTN" ) ) )
			reset();
		if( cmd.equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" ) ) )
		{
			itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpIndex );
			itsHelpDialog.showHelp();
		}
		// The instant help button opens the page built in the constructor rather than the dialog's
		// general help index.
		if( cmd.equals( MenuBundle.getValue( "INSTANT_HELP" ) ) )
		{
			itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpFileNameForAnalyzedOligo );
			itsHelpDialog.showHelp();
		}
	}

	/**
	 * Returns the list index of the first non-blank probe whose untrimmed length falls outside the
	 * current minimum and maximum, inclusive at both ends, or -1 when none does. Blank entries are
	 * skipped but still counted, so the index matches the table row. Example: limits 18 to 25 and
	 * the list "", a 17-base probe, a 20-base probe gives 1.
	 */
	public int validateProbesList()
	{
		Iterator seqIterator = itsProbeList.iterator();
		int indx = -1;
		do
		{
			if( !seqIterator.hasNext() )
				break;
			indx++;
			String oligoSeq = seqIterator.next().toString();
			if( !oligoSeq.trim().equals( "" ) )
			{
				int minLen = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
				int maxLen = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
				boolean isUnacceptable = true;
				if( oligoSeq.trim().length() != 0 && oligoSeq.length() >= minLen && oligoSeq.length() <= maxLen )
					isUnacceptable = false;
				if( isUnacceptable )
					return indx;
			}
		} while( true );
		return -1;
	}

	/**
	 * Redraws the analysis tab for whichever row the table has selected.
	 */
	public void showEvaluatedResults()
	{
		showEvaluateResultsPerSeq( itsEvalInputAndStatusPanel.getTable().getSelectedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo() );
	}

	/**
	 * Gives the sequences the caller should design on, chosen by the flag the set button leaves
	 * behind. With the flag on, the rows whose select-for-analysis status from the panel is 0 or 5
	 * are taken, ChkBoxListener writing 4 when a row is checked and 5 when unchecked; otherwise
	 * only the rows selected for analysis. The flag starts true, so before the set button is used
	 * the first mode applies.
	 */
	public ArrayList getDesignSeqList()
	{
		ArrayList seqInfoList = new ArrayList();
		if( isToDesignOnNonSelectedSequences )
		{
			for( Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext(); )
			{
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iterator.next();
				int sel_Status = itsEvalInputAndStatusPanel.getSelectedForAnalysisStatusForSeqNo( selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo() );
				if( sel_Status == 0 || sel_Status == 5 )
					seqInfoList.add( selSeqInfo );
			}

		} else
		{
			seqInfoList = getSelSeqInfoList_Eval();
		}
		return seqInfoList;
	}

	/**
	 * Maps each itsPropsList entry marked selected back to its SelectedSeqInfo by sequence and
	 * feature number; entries with no match are dropped, and order follows itsPropsList, which
	 * multiplex may have re-sorted.
	 */
	public ArrayList getSelSeqInfoList_Eval()
	{
		ArrayList seqInfoList = new ArrayList();
		for( Iterator seqAndPropsInfo = itsPropsList.iterator(); seqAndPropsInfo.hasNext(); )
		{
			SeqAndOligoPropsInfo seqObj = (SeqAndOligoPropsInfo)seqAndPropsInfo.next();
			if( seqObj.isSelectedForAnalysis() )
			{
				int seqNo = seqObj.getSeqNo();
				int featureNo = seqObj.getFeatureNo();
				SelectedSeqInfo selSeqInfo = findSelSeqInfoInList( itsSelectedSeqInfoList, seqNo, featureNo );
				if( selSeqInfo != null )
					seqInfoList.add( selSeqInfo );
			}
		}

		return seqInfoList;
	}

	/**
	 * True only after the set button chose to design on the selected rows alone.
	 */
	public boolean isNo_SelSeq_For_Design()
	{
		return !isToDesignOnNonSelectedSequences;
	}

	/**
	 * Picks the rows to send to analysis: those whose probe cell holds non-blank text and whose
	 * analysis status is still 0. The TreeSet removes duplicates and yields rows in ascending
	 * order. Row numbers index itsSelectedSeqInfoList directly, which holds because the table rows
	 * were built from that list in order.
	 */
	private List getSelSeqInfoList_ForEval()
	{
		TreeSet selectedSeqIndexSet = new TreeSet();
		for( int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++ )
		{
			for( int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++ )
				if( itsSearchType.equals( "Capture Probe" ) )
				{
					if( j == 1 && itsInputAndStatusTableModel.getValueAt( i, j ).toString().trim().length() != 0 )
						selectedSeqIndexSet.add( new Integer( i ) );
				} else
				if( itsSearchType.equals( "Mutation Specific Capture Probe" ) && j == 2 && itsInputAndStatusTableModel.getValueAt( i, j ).toString().trim().length() != 0 )
					selectedSeqIndexSet.add( new Integer( i ) );
		}

		List seqInfoList = new ArrayList();
		for( Iterator i = selectedSeqIndexSet.iterator(); i.hasNext(); )
		{
			int selectedSeqIndex = ( (Integer)i.next() ).intValue();
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)itsSelectedSeqInfoList.get( selectedSeqIndex );
			int sel_Status = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo( selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo() );
			if( sel_Status == 0 )
				seqInfoList.add( selSeqInfo );
		}

		return seqInfoList;
	}

	/**
	 * Writes the i-th result into itsPropsList at the table index of the i-th analyzed sequence,
	 * so both lists must be in the same order and the result list no longer than the sequence
	 * list. Example: rows 1 and 3 analyzed give results 0 and 1, stored at positions 1 and 3.
	 */
	private void updatePropsList_ForEvalSeqList( List seqAndOligoPropsInfoList, List selSeqInfoList )
	{
		for( int i = 0; i < seqAndOligoPropsInfoList.size(); i++ )
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selSeqInfoList.get( i );
			itsPropsList.set( selSeqInfo.getTableIndex(), seqAndOligoPropsInfoList.get( i ) );
		}

	}

	/**
	 * Starts fresh state: a new props entry per selected sequence carrying its accession, sequence
	 * and feature numbers, and an empty probe list. reset calls it to drop all analysis and
	 * multiplex results.
	 */
	private void initPropsList()
	{
		itsPropsList = new ArrayList();
		for( int i = 0; i < itsSelectedSeqInfoList.size(); i++ )
		{
			SeqAndOligoPropsInfo seqObj = new SeqAndOligoPropsInfo();
			SelectedSeqInfo selSeqObj = (SelectedSeqInfo)itsSelectedSeqInfoList.get( i );
			seqObj.setSeqAccNo( selSeqObj.getAccNo() );
			seqObj.setSeqNo( selSeqObj.getSeqNo() );
			seqObj.setFeatureNo( selSeqObj.getFeatureNo() );
			itsPropsList.add( seqObj );
		}

		initOligoList();
	}

	private void initOligoList()
	{
		itsProbeList = new ArrayList();
	}

	/**
	 * Name and option panel across the top (BoxLayout axis 0 is X_AXIS), the split pane in the
	 * center and the button rows at the bottom. btnPanel also attaches the set button's listener,
	 * so this must run before the dialog is used.
	 */
	protected void setLayout()
	{
		JPanel htmlAndTree = new JPanel();
		htmlAndTree.setLayout( new BoxLayout( htmlAndTree, 0 ) );
		htmlAndTree.add( createMultiplexSetPanel() );
		getContentPane().add( htmlAndTree, "North" );
		getContentPane().add( itsSplitPane, "Center" );
		getContentPane().add( btnPanel(), "South" );
	}

	/**
	 * Replaces normal packing: the dialog is made modal and non-resizable, sized from the screen,
	 * then centered and raised by 10 pixels. Example: a 1920 by 1080 screen with itsOS not 2 gives
	 * 1870 by 1030 placed at (25, 15); with itsOS 2 the size is 1820 by 880.
	 */
	public void pack()
	{
		setModal( true );
		setResizable( false );
		itsHelpBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if( PApplication.itsOS != 2 )
			setSize( new Dimension( screenSize.width - 50, screenSize.height - 50 ) );
		else
			setSize( new Dimension( screenSize.width - 100, screenSize.height - 200 ) );
		Dimension frameSize = getSize();
		setLocation( screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2 - 10 );
	}

	/**
	 * Builds the two bottom rows: the probe parameters button alone, right aligned, above a row
	 * with reset on the left and set, cancel and help on the right. It also installs
	 * itsTKFldFocusManager through FocusManager.setCurrentManager, which applies application-wide,
	 * not just to this dialog.
	 */
	private JPanel btnPanel()
	{
		FocusManager.setCurrentManager( itsTKFldFocusManager );
		JPanel panel1 = new JPanel();
		panel1.setLayout( new BoxLayout( panel1, 1 ) );
		JPanel panel4 = new JPanel();
		panel4.setLayout( new FlowLayout( 2 ) );
		JPanel panel3 = new JPanel();
		panel3.setLayout( new FlowLayout( 2 ) );
		panel3.add( itsProbeParametersButton );
		JPanel panel2 = new JPanel();
		panel2.setLayout( new BorderLayout() );
		JPanel panel5 = new JPanel( new FlowLayout( 0 ) );
		panel5.add( itsResetButton );
		panel4.add( itsOkBtn );
		panel4.add( itsCancelBtn );
		panel4.add( itsHelpBtn );
		// The set button gets its listener here, not in initializeComponents_CaptureProbe, so it
		// does nothing until this panel has been built.
		itsDefaultButton.addActionListener( itsBtnListener );
		itsOkBtn.addActionListener( itsBtnListener );
		panel2.add( panel4, "East" );
		panel2.add( panel5, "West" );
		panel1.add( panel3 );
		panel1.add( panel2 );
		char ignoreChars[] = {
			'H', 'D'
		};
		int ignoreKeyEvents[] = {
			27
		};
		itsTKFldFocusManager.setIgnoreChars( ignoreChars );
		itsTKFldFocusManager.setIgnoreKeyEvents( ignoreKeyEvents );
		TKFldMouseListener mouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener( mouseListener );
		itsDefaultButton.addMouseListener( mouseListener );
		return panel1;
	}

	/**
	 * Name label and field on the left; on the right the overlap box, the allele-specific box with
	 * zero margins, and a separate label tied to it that is enabled only for the mutation-specific
	 * search.
	 */
	private JPanel createMultiplexSetPanel()
	{
		JPanel setNamePanel = new JPanel( new BorderLayout() );
		JPanel namePanel = new JPanel( new FlowLayout( 0 ) );
		namePanel.add( itsMultiplexSetNameLbl );
		namePanel.add( itsMultiplexSetNameTxtFld );
		setNamePanel.add( namePanel, "West" );
		JPanel pnl = new JPanel();
		pnl.setLayout( new FlowLayout( 2 ) );
		pnl.add( itsOverlappingCheckBox );
		pnl.add( itsAlleleSpecificProbeChk );
		Insets btnInset = new Insets( 0, 0, 0, 0 );
		itsAlleleSpecificProbeChk.setMargin( btnInset );
		JLabel lbl = new JLabel( PPMenuBundle.getValue( "ALLELE_SPECIFIC_PROBE_CHK" ) );
		if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
			lbl.setEnabled( true );
		else
			lbl.setEnabled( false );
		lbl.setLabelFor( itsAlleleSpecificProbeChk );
		pnl.add( lbl );
		setNamePanel.add( pnl, "East" );
		return setNamePanel;
	}

	/**
	 * Plain layout: four headers, while each row built by
	 * getEvalInputAndStatusDataVector_CaptureProbe carries six cells; the two extra cells hold the
	 * sequence number and accession read through itsMuxColIndex + 1 and + 2.
	 */
	public void initInputAndStatusTableModelForCaptureProbe()
	{
		Vector columnNames = new Vector();
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "ACCESSION_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "CAPTURE_PROBE" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "ANALYSIS_STATUS" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "MUX_EVAL_STATUS" ) ) );
		Vector dataVector = new Vector();
		itsInputAndStatusTableModel = new PDefaultTableModel( dataVector, columnNames );
		itsInputAndStatusTableModel.setModel( getEvalInputAndStatusDataVector_CaptureProbe() );
	}

	/**
	 * Mutation layout: five headers over eight-cell rows; besides the sequence number and
	 * accession, the extra cells hold the Mutation object of the row's feature.
	 */
	public void initInputAndStatusTableModelForCaptureProbe_SNP()
	{
		Vector columnNames = new Vector();
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "ACCESSION_LBL" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "SNP_INFORMATION" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "CAPTURE_PROBE_WILD" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "ANALYSIS_STATUS" ) ) );
		columnNames.add( new HeaderUnitModel( MenuBundle.getValue( "MUX_EVAL_STATUS" ) ) );
		Vector dataVector = new Vector();
		itsInputAndStatusTableModel = new PDefaultTableModel( dataVector, columnNames );
		itsInputAndStatusTableModel.setModel( getEvalInputAndStatusDataVector_CaptureProbe_SNP() );
	}

	/**
	 * Select-for-analysis box and instant help on the left, analyze and mux buttons on the right
	 * with 5-pixel gaps.
	 */
	private JPanel createInputAndStatusButtonPanel()
	{
		JPanel summaryPanel = new JPanel();
		JPanel btnPanel = new JPanel();
		summaryPanel.setLayout( new BorderLayout() );
		btnPanel.setLayout( new BoxLayout( btnPanel, 0 ) );
		btnPanel.add( itsAnalyzeButton );
		btnPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
		btnPanel.add( itsMuxButton );
		btnPanel.add( Box.createRigidArea( new Dimension( 5, 5 ) ) );
		JPanel p = new JPanel();
		p.add( itsSelectForAnalysisCheckBox );
		p.add( itsInstantHelpButton );
		summaryPanel.add( p, "West" );
		summaryPanel.add( btnPanel, "East" );
		return summaryPanel;
	}

	/**
	 * One row per selected sequence, in list order: integer 0 in the first cell, blank probe text,
	 * analysis and mux statuses 0, then sequence number and accession. Each SelectedSeqInfo is
	 * stamped with its row number so results can be mapped back.
	 */
	public Vector getEvalInputAndStatusDataVector_CaptureProbe()
	{
		Vector dataVector = new Vector();
		int index = 0;
		for( Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext(); )
		{
			SelectedSeqInfo selSeqObj = (SelectedSeqInfo)iterator.next();
			Vector vectorAtIndex = new Vector();
			vectorAtIndex.add( new Integer( 0 ) );
			vectorAtIndex.add( "" );
			vectorAtIndex.add( new Integer( 0 ) );
			vectorAtIndex.add( new Integer( 0 ) );
			vectorAtIndex.add( new Integer( selSeqObj.getSeqNo() ) );
			vectorAtIndex.add( selSeqObj.getAccNo() );
			dataVector.add( vectorAtIndex );
			selSeqObj.setTableIndex( index );
			index++;
		}

		return dataVector;
	}

	/**
	 * Same as the plain rows, with the feature's formatted mutation text as the second cell and
	 * its Mutation object as the last. Each row costs a database lookup of the feature by sequence
	 * and feature number.
	 */
	public Vector getEvalInputAndStatusDataVector_CaptureProbe_SNP()
	{
		Vector dataVector = new Vector();
		int index = -1;
		int selSeqObjIndx = 0;
		for( Iterator iterator = itsSelectedSeqInfoList.iterator(); iterator.hasNext(); )
		{
			index++;
			SelectedSeqInfo selSeqObj = (SelectedSeqInfo)iterator.next();
			Vector vectorAtIndex = new Vector();
			int colIndx = 0;
			vectorAtIndex.add( new Integer( 0 ) );
			colIndx++;
			SeqFeature feature = DBModuleFactory.getSeqFeatureModule().getFeatureObject( selSeqObj.getSeqNo(), selSeqObj.getFeatureNo() );
			Mutation itsMutationList = new Mutation( feature );
			vectorAtIndex.add( feature.getFormattedMutationsInfo() );
			vectorAtIndex.add( "" );
			vectorAtIndex.add( new Integer( 0 ) );
			vectorAtIndex.add( new Integer( 0 ) );
			vectorAtIndex.add( new Integer( selSeqObj.getSeqNo() ) );
			vectorAtIndex.add( selSeqObj.getAccNo() );
			vectorAtIndex.add( itsMutationList );
			dataVector.add( vectorAtIndex );
			selSeqObj.setTableIndex( selSeqObjIndx );
			selSeqObjIndx++;
		}

		return dataVector;
	}

	/**
	 * Rebuilds itsProbeList with exactly one entry per row, taken from the probe column of the
	 * active layout. A row gives "" when its text is blank, equals the help placeholder, or has an
	 * analysis status other than 0; otherwise its raw text. The working limits are reset from the
	 * parameters first and each kept probe may widen them. Example: limits 18 to 25 with probes of
	 * 16 and 28 bases give 16 to 28, a span of 12, which actions refuses.
	 */
	public void createProbesList()
	{
		itsProbeList = new ArrayList();
		itsMinInputOligoLength = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMinLength();
		itsMaxInputOligoLength = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMaxLength();
		for( int i = 0; i < itsInputAndStatusTableModel.getRowCount(); i++ )
		{
			for( int j = 0; j < itsInputAndStatusTableModel.getColumnCount(); j++ )
			{
				if( itsSearchType.equals( "Capture Probe" ) )
					if( j == 1 )
						if( itsInputAndStatusTableModel.getValueAt( i, j ).toString().equals( MenuBundle.getValue( "EVAL_HELP_STRING" ) ) || itsInputAndStatusTableModel.getValueAt( i, j ).toString().trim().length() == 0 )
						{
							itsProbeList.add( "" );
						} else
						{
							int status = ( (Integer)itsInputAndStatusTableModel.getValueAt( i, itsAnalysisColIndex ) ).intValue();
							if( status == 0 )
							{
								String tempOligo = itsInputAndStatusTableModel.getValueAt( i, j ).toString();
								int tempOligoLen = tempOligo.length();
								// Only one side can move per probe: while the minimum is at most
								// the maximum, a length below the minimum cannot also exceed the
								// maximum.
								if( tempOligoLen < itsMinInputOligoLength )
									itsMinInputOligoLength = tempOligoLen;
								else
								if( tempOligoLen > itsMaxInputOligoLength )
									itsMaxInputOligoLength = tempOligoLen;
								itsProbeList.add( tempOligo );
							} else
							{
								itsProbeList.add( "" );
							}
						}
				// The mutation layout holds its probe one column further right.
				if( itsSearchType.equals( "Mutation Specific Capture Probe" ) && j == 2 )
					if( itsInputAndStatusTableModel.getValueAt( i, j ).toString().equals( MenuBundle.getValue( "EVAL_HELP_STRING" ) ) || itsInputAndStatusTableModel.getValueAt( i, j ).toString().trim().length() == 0 )
					{
						itsProbeList.add( "" );
					} else
					{
						int status = ( (Integer)itsInputAndStatusTableModel.getValueAt( i, itsAnalysisColIndex ) ).intValue();
						if( status == 0 )
						{
							String tempOligo = itsInputAndStatusTableModel.getValueAt( i, j ).toString();
							int tempOligoLen = tempOligo.length();
							if( tempOligoLen < itsMinInputOligoLength )
								itsMinInputOligoLength = tempOligoLen;
							else
							if( tempOligoLen > itsMaxInputOligoLength )
								itsMaxInputOligoLength = tempOligoLen;
							itsProbeList.add( tempOligo );
						} else
						{
							itsProbeList.add( "" );
						}
					}
			}

		}

	}

	/**
	 * Refills the analysis tab for one row; -1 clears both tables, the status text, the accession
	 * and the checkbox. Otherwise the accession comes from the row's cell at itsMuxColIndex + 2,
	 * with the SNP text appended in the mutation layout, and the checkbox follows the row's select
	 * status. Probe and primer tables are filled only when the row's props entry has a nonzero
	 * analysis status; a row with no props entry leaves both tables as they were.
	 */
	public void showEvaluateResultsPerSeq( int selectedRow, int seqNo, int featureNo )
	{
		SeqAndOligoPropsInfo seqAndOligoPropsInfoObj = null;
		if( selectedRow == -1 )
		{
			Vector targetTableData = new Vector();
			itsCaptureProbeManager.getModel().setModel( targetTableData );
			itsCaptureProbeManager.getAmpPrimerTableModel().setModel( targetTableData );
			itsPrimerPlexOligoPanel.setStatus( " " );
			setSelectForAnalysisChkBox( 0 );
			itsPrimerPlexOligoPanel.setAccessionNumber( "" );
			return;
		}
		// The row is read from the table again; the passed row index is only tested for -1.
		int seletedRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
		String accNo = (String)itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( seletedRow, itsMuxColIndex + 2 );
		if( itsSearchType.equals( "Capture Probe" ) )
			itsPrimerPlexOligoPanel.setAccessionNumber( accNo );
		if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
		{
			String selectedRowNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( seletedRow, 1 ).toString();
			itsPrimerPlexOligoPanel.setAccessionNumber( ( new StringBuffer() ).append( accNo ).append( selectedRowNo ).toString() );
		}
		setSelectForAnalysisChkBox( itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus() );
		if( itsPropsList == null || itsPropsList.isEmpty() )
		{
			Vector targetTableData = new Vector();
			itsCaptureProbeManager.getModel().setModel( targetTableData );
			itsCaptureProbeManager.getAmpPrimerTableModel().setModel( targetTableData );
			itsPrimerPlexOligoPanel.setStatus( " " );
		} else
		{
			seqAndOligoPropsInfoObj = findSeqAndOligoPropsObjInList( itsPropsList, seqNo, featureNo );
			if( seqAndOligoPropsInfoObj != null )
				if( seqAndOligoPropsInfoObj.getAnalysisStatus() != 0 )
				{
					Vector targetTableData1 = getProbeDataVector( seqAndOligoPropsInfoObj );
					itsCaptureProbeManager.getModel().setModel( targetTableData1 );
					itsCaptureProbeManager.getAmpPrimerTableModel().setModel( getPrimerDataVector( seqAndOligoPropsInfoObj ) );
					itsPrimerPlexOligoPanel.setStatus( seqAndOligoPropsInfoObj.getAnalysisErrorMsg() );
				} else
				{
					Vector targetTableData = new Vector();
					itsCaptureProbeManager.getModel().setModel( targetTableData );
					itsCaptureProbeManager.getAmpPrimerTableModel().setModel( targetTableData );
					itsPrimerPlexOligoPanel.setStatus( seqAndOligoPropsInfoObj.getAnalysisErrorMsg() );
				}
		}
	}

	/**
	 * Turns one sequence's analysis results into probe table rows. The sequence type set by
	 * analyzeCaptureProbes says how results are stored: type 0, the mutation search, holds one
	 * CaptureProbeInfo per item whose wild and mutant probes are listed; type 1, the plain search,
	 * holds an array per item of which only the first element is read. Each probe's first cell
	 * names its strand, sense when getType is 0, and its probe type 0, 1 or 2.
	 */
	public Vector getProbeDataVector( SeqAndOligoPropsInfo seqProps )
	{
		List oligoInfoList = seqProps.getOligoPropsList();
		Vector probeVectorList = new Vector();
		for( int oligoIndex = 0; oligoIndex < oligoInfoList.size(); oligoIndex++ )
		{
			CaptureProbeInfo oligoObj = new CaptureProbeInfo();
			if( itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 0 )
				oligoObj = (CaptureProbeInfo)oligoInfoList.get( oligoIndex );
			else
			if( itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 1 )
				oligoObj = ( (CaptureProbeInfo[])oligoInfoList.get( oligoIndex ) )[0];
			List captureProbsList = new ArrayList();
			if( itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 0 )
			{
				captureProbsList.addAll( oligoObj.getWildProbesList() );
				captureProbsList.addAll( oligoObj.getMutantProbesList() );
			} else
			if( itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getSequenceType() == 1 )
				captureProbsList = oligoObj.getProbesList();
			for( int i = 0; i < captureProbsList.size(); i++ )
			{
				CaptureProbe probe = (CaptureProbe)captureProbsList.get( i );
				Vector probeDetailsList = new Vector();
				int prbType = probe.getProbeType();
				if( probe.getType() == 0 )
				{
					if( prbType == 0 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) );
					else
					if( prbType == 1 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) );
					else
					if( prbType == 2 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) );
				} else
				if( prbType == 0 )
					probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_CAPTURE_PROBE_TYPE" ) ) );
				else
				if( prbType == 1 )
					probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) );
				else
				if( prbType == 2 )
					probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) );
				// Then rating, bases, start, length, Tm, GC percent, hairpin and dimer dG, run
				// length and a fixed text cell, followed by integer sequence, set, master set,
				// selected primer, probe number and probe type.
				probeDetailsList.add( GeneralUtility.formatValue( probe.getRating() ) );
				probeDetailsList.add( GeneralUtility.nullToEmpty( probe.getBases() ) );
				probeDetailsList.add( String.valueOf( probe.getstartPos() ) );
				probeDetailsList.add( String.valueOf( probe.getLength() ) );
				probeDetailsList.add( GeneralUtility.formatValue( probe.getTm() ) );
				probeDetailsList.add( GeneralUtility.formatValue( probe.getGCPer() ) );
				probeDetailsList.add( GeneralUtility.formatValue( probe.getHPDgIntr() ) );
				probeDetailsList.add( GeneralUtility.formatValue( probe.getDimerDgIntr() ) );
				probeDetailsList.add( String.valueOf( probe.getRunLength() ) );
				probeDetailsList.add( String.valueOf( 1111111 ) );
				probeDetailsList.add( new Integer( probe.getSeqNo() ) );
				probeDetailsList.add( new Integer( probe.getSetNo() ) );
				probeDetailsList.add( new Integer( probe.getMasterSetNo() ) );
				probeDetailsList.add( new Integer( probe.getSelectedPrimer() ) );
				probeDetailsList.add( new Integer( probe.getProbeNo() ) );
				probeDetailsList.add( new Integer( prbType ) );
				// The empty tag cell goes at the shared tag column, as in the main window's rows.
				while( probeDetailsList.size() < GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX )
					probeDetailsList.add( "" );
				probeDetailsList.add( "" );
				probeVectorList.add( probeDetailsList );
			}

		}

		return probeVectorList;
	}

	/**
	 * Like getProbeDataVector for the plain search but addressed by position in itsPropsList,
	 * reading every element of each stored array instead of the first, and without the trailing
	 * tag cell.
	 */
	public Vector getProbeDataVector_MuxWithoutSNP( int selRow )
	{
		SeqAndOligoPropsInfo seqProps = (SeqAndOligoPropsInfo)itsPropsList.get( selRow );
		List oligoInfoList = seqProps.getOligoPropsList();
		Vector probeVectorList = new Vector();
		for( int oligoIndex = 0; oligoIndex < oligoInfoList.size(); oligoIndex++ )
		{
			CaptureProbeInfo oligoObjLs[] = (CaptureProbeInfo[])oligoInfoList.get( oligoIndex );
			for( int l = 0; l < oligoObjLs.length; l++ )
			{
				CaptureProbeInfo oligoObj = oligoObjLs[l];
				List captureProbsList = oligoObj.getProbesList();
				for( int i = 0; i < captureProbsList.size(); i++ )
				{
					CaptureProbe probe = (CaptureProbe)captureProbsList.get( i );
					Vector probeDetailsList = new Vector();
					int prbType = probe.getProbeType();
					if( probe.getType() == 0 )
					{
						if( prbType == 0 )
							probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_CAPTURE_PROBE_TYPE" ) ) );
						else
						if( prbType == 1 )
							probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_WILD_PROBE_TYPE" ) ) );
						else
						if( prbType == 2 )
							probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_MUTANT_PROBE_TYPE" ) ) );
					} else
					if( prbType == 0 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_CAPTURE_PROBE_TYPE" ) ) );
					else
					if( prbType == 1 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_WILD_PROBE_TYPE" ) ) );
					else
					if( prbType == 2 )
						probeDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_MUTANT_PROBE_TYPE" ) ) );
					probeDetailsList.add( GeneralUtility.formatValue( probe.getRating() ) );
					probeDetailsList.add( GeneralUtility.nullToEmpty( probe.getBases() ) );
					probeDetailsList.add( String.valueOf( probe.getstartPos() ) );
					probeDetailsList.add( String.valueOf( probe.getLength() ) );
					probeDetailsList.add( GeneralUtility.formatValue( probe.getTm() ) );
					probeDetailsList.add( GeneralUtility.formatValue( probe.getGCPer() ) );
					probeDetailsList.add( GeneralUtility.formatValue( probe.getHPDgIntr() ) );
					probeDetailsList.add( GeneralUtility.formatValue( probe.getDimerDgIntr() ) );
					probeDetailsList.add( String.valueOf( probe.getRunLength() ) );
					probeDetailsList.add( String.valueOf( 1111111 ) );
					probeDetailsList.add( new Integer( probe.getSeqNo() ) );
					probeDetailsList.add( new Integer( probe.getSetNo() ) );
					probeDetailsList.add( new Integer( probe.getMasterSetNo() ) );
					probeDetailsList.add( new Integer( probe.getSelectedPrimer() ) );
					probeDetailsList.add( new Integer( probe.getProbeNo() ) );
					probeDetailsList.add( new Integer( prbType ) );
					probeVectorList.add( probeDetailsList );
				}

			}

		}

		return probeVectorList;
	}

	/**
	 * Checks the probes of all sequences selected for analysis against each other for cross dimers
	 * and sets each sequence's multiplex status, message and dimer list; unselected sequences get
	 * mux status 0. Results live in itsAccNoMap, which links each probe key accession_type to the
	 * keys it dimerizes with, and itsCrossDimersMap, which holds each recorded dimer under the two
	 * keys joined.
	 */
	public void multiplex()
	{
		Iterator i = itsPropsList.iterator();
		ArrayList selSeqNoList = new ArrayList();
		ArrayList ignoredSeqList = new ArrayList();
		do
		{
			if( !i.hasNext() )
				break;
			SeqAndOligoPropsInfo s = (SeqAndOligoPropsInfo)i.next();
			if( s.isSelectedForAnalysis() )
				selSeqNoList.add( s );
			else
				ignoredSeqList.add( s );
		} while( true );
		Iterator iteratorSel = selSeqNoList.iterator();
		List itsAccNoList = new ArrayList();
		while( iteratorSel.hasNext() )
		{
			SeqAndOligoPropsInfo s = (SeqAndOligoPropsInfo)iteratorSel.next();
			itsAccNoList.add( s.getSeqAccNo() );
		}
		// each sequence takes two oligo slots; missing probes are padded with empty bases
		String oligos[] = new String[2 * itsAccNoList.size()];
		boolean isSense[] = new boolean[oligos.length];
		String itsProbeTypeString[] = new String[oligos.length];
		int j = 0;
		int pCount = 0;
		itsAccNoMap = new HashMap();
		itsErrorAccNoMap = new HashMap();
		itsCrossDimersMap = new HashMap();
		itsAccNoCount = itsAccNoList.size();
		int itsProbeTypeCodeString[] = new int[oligos.length];
		for( Iterator iterator = selSeqNoList.iterator(); iterator.hasNext(); )
		{
			j++;
			SeqAndOligoPropsInfo s = (SeqAndOligoPropsInfo)iterator.next();
			// Accessions were collected in the same order as selSeqNoList, so entry j - 1 belongs
			// to this sequence.
			String accNo = itsAccNoList.get( j - 1 ).toString();
			List oligoList = new ArrayList();
			List oligoObjectList = s.getOligoPropsList();
			Object oligoObj = null;
			// Stored results differ by search: the plain search keeps arrays and their first
			// element is used, the mutation search keeps a single object with wild and mutant
			// lists.
			if( !itsSearchType.equals( "Mutation Specific Capture Probe" ) )
				oligoObj = ( (CaptureProbeInfo[])oligoObjectList.get( 0 ) )[0];
			else
				oligoObj = (CaptureProbeInfo)oligoObjectList.get( 0 );
			if( itsSearchType.equals( "Capture Probe" ) )
				oligoList = ( (CaptureProbeInfo)oligoObj ).getProbesList();
			else
			{
				oligoList.addAll( ( (CaptureProbeInfo)oligoObj ).getWildProbesList() );
				oligoList.addAll( ( (CaptureProbeInfo)oligoObj ).getMutantProbesList() );
			}
			// Each probe takes the next slot; sense is recorded when getType is 0, and its key
			// accession_type starts with an empty partner list. Slots 2k and 2k+1 belong to the
			// k-th sequence, which is why slot / 2 finds its accession below; this holds while no
			// sequence has more than two probes.
			for( int i1 = 0; i1 < oligoList.size(); i1++ )
			{
				CaptureProbe probe = (CaptureProbe)oligoList.get( i1 );
				String string = probe.getBases();
				oligos[pCount] = string;
				isSense[pCount] = probe.getType() == 0;
				switch( probe.getProbeType() )
				{
				case 0:
					itsProbeTypeString[pCount] = PPMenuBundle.getValue( "CAPTURE_PROBE_TYPE" );
					itsProbeTypeCodeString[pCount] = 0;
					itsAccNoMap.put( ( new StringBuffer() ).append( accNo ).append( "_" ).append( "0" ).toString(), new ArrayList() );
					break;

				case 1:
					itsProbeTypeString[pCount] = PPMenuBundle.getValue( "WILD" );
					itsProbeTypeCodeString[pCount] = 1;
					itsAccNoMap.put( ( new StringBuffer() ).append( accNo ).append( "_" ).append( "1" ).toString(), new ArrayList() );
					break;

				case 2:
					itsProbeTypeString[pCount] = PPMenuBundle.getValue( "MUTANT" );
					itsProbeTypeCodeString[pCount] = 2;
					itsAccNoMap.put( ( new StringBuffer() ).append( accNo ).append( "_" ).append( "2" ).toString(), new ArrayList() );
					break;
				}
				pCount++;
			}

			// A single probe gets a blank slot labelled mutant, none gets blank wild and mutant
			// slots; blank slots fail the pair loop's non-blank test and their type code stays 0.
			if( oligoList.size() == 1 )
			{
				oligos[pCount] = "";
				isSense[pCount] = true;
				itsProbeTypeString[pCount] = PPMenuBundle.getValue( "MUTANT" );
				pCount++;
			}
			if( oligoList.size() == 0 )
			{
				oligos[pCount] = "";
				isSense[pCount] = true;
				itsProbeTypeString[pCount] = PPMenuBundle.getValue( "WILD" );
				pCount++;
				oligos[pCount] = "";
				isSense[pCount] = true;
				itsProbeTypeString[pCount] = PPMenuBundle.getValue( "MUTANT" );
				pCount++;
			}
		}

		// Every unordered pair of slots is scored once with the application's reaction conditions;
		// three sequences give six slots and fifteen pairs. A pair is recorded only when both
		// bases are non-blank and the dG is below zero, and an exception skips that pair after
		// printing its trace.
		ReactionConditions dimerParms = itsParentFrame.getApp().getReactionConditions();
		DuplexAnalysis oligoCrossHyb = new DuplexAnalysis( dimerParms );
		for( int primerIndex = 0; primerIndex < oligos.length; primerIndex++ )
		{
			for( int primer = primerIndex + 1; primer < oligos.length; primer++ )
				try
				{
					itsCrossDimer = new CrossDimers();
					String sqs[] =
					{
						oligos[primerIndex], oligos[primer]
					};
					float itsDgValue = 0.0F;
					itsDgValue = oligoCrossHyb.crossDimerDg( 0, 1, sqs, 0, sqs[0].length(), 0, sqs[1].length(), true );
					if( !sqs[0].trim().equals( "" ) && !sqs[1].trim().equals( "" ) )
						if( itsDgValue < 0.0D )
						{
							boolean putVal = true;
							// link the two probe keys to each other when they belong to different sequences
							for( Iterator iter = itsAccNoMap.keySet().iterator(); iter.hasNext(); )
							{
								Object mapKey = iter.next();
								// Partners are linked only across different accessions, in both
								// directions and without duplicates; a wild and a mutant probe of
								// the same sequence are stored in itsCrossDimersMap but never
								// linked, so they are not reported.
								if( !itsAccNoList.get( primerIndex / 2 ).equals( itsAccNoList.get( primer / 2 ) ) )
									if( mapKey.equals( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() ) )
									{
										ArrayList tempCrossDimer = (ArrayList)itsAccNoMap.get( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() );
										if( !tempCrossDimer.contains( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() ) )
										{
											tempCrossDimer.add( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() );
											itsAccNoMap.put( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString(), tempCrossDimer );
										}
										ArrayList tempCrossDimer1 = (ArrayList)itsAccNoMap.get( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() );
										if( !tempCrossDimer1.contains( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() ) && putVal )
										{
											tempCrossDimer1.add( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() );
											itsAccNoMap.put( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString(), tempCrossDimer1 );
										}
									} else
									if( mapKey.equals( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() ) )
									{
										ArrayList tempCrossDimer = (ArrayList)itsAccNoMap.get( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() );
										if( !tempCrossDimer.contains( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() ) )
										{
											tempCrossDimer.add( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() );
											itsAccNoMap.put( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString(), tempCrossDimer );
										}
										ArrayList tempCrossDimer1 = (ArrayList)itsAccNoMap.get( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString() );
										if( !tempCrossDimer1.contains( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() ) && putVal )
										{
											tempCrossDimer1.add( ( new StringBuffer() ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() );
											itsAccNoMap.put( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).toString(), tempCrossDimer1 );
										}
									}
							}

							itsCrossDimer.setFirstDimerOligo( new CrossDimerOligo() );
							itsCrossDimer.getFirstDimerOligo().setAccessionNo( itsAccNoList.get( primerIndex / 2 ).toString() );
							itsCrossDimer.setSecondDimerOligo( new CrossDimerOligo() );
							itsCrossDimer.getSecondDimerOligo().setAccessionNo( itsAccNoList.get( primer / 2 ).toString() );
							itsCrossDimer.getFirstDimerOligo().setOligoBases( oligos[primerIndex] );
							itsCrossDimer.getSecondDimerOligo().setOligoBases( oligos[primer] );
							itsCrossDimer.getFirstDimerOligo().setOligoType( isSense[primerIndex] );
							itsCrossDimer.getSecondDimerOligo().setOligoType( isSense[primer] );
							itsCrossDimer.getFirstDimerOligo().setProbeType( itsProbeTypeString[primerIndex] );
							itsCrossDimer.getSecondDimerOligo().setProbeType( itsProbeTypeString[primer] );
							itsCrossDimer.setBondString( oligoCrossHyb.getBondString() );
							itsCrossDimer.setDGValue( itsDgValue );
							// The ID joins the lower slot's key and the higher slot's key with
							// nothing between. Example: a plain search pairing accession X before
							// Y gives "X_0Y_0".
							itsCrossDimer.setCrossDimerID( ( new StringBuffer() ).append( itsAccNoList.get( primerIndex / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primerIndex] ).append( itsAccNoList.get( primer / 2 ) ).append( "_" ).append( itsProbeTypeCodeString[primer] ).toString() );
							itsCrossDimersMap.put( itsCrossDimer.getCrossDimerID(), itsCrossDimer );
						}
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}

		}

		int totalHairpin = 1;
		for( Iterator iter = itsAccNoMap.keySet().iterator(); iter.hasNext(); )
		{
			String key = (String)iter.next();
			totalHairpin++;
		}

		// Second pass over the selected sequences: collect the partner lists of the sequence's own
		// keys, _1 and _2 for the mutation search and _0 otherwise.
		i = selSeqNoList.iterator();
		do
		{
			if( !i.hasNext() )
				break;
			SeqAndOligoPropsInfo s = (SeqAndOligoPropsInfo)i.next();
			String key = s.getSeqAccNo();
			ArrayList id = new ArrayList();
			ArrayList id1 = new ArrayList();
			ArrayList crossDimerList = new ArrayList();
			if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
			{
				id1.add( itsAccNoMap.get( ( new StringBuffer() ).append( key ).append( "_" ).append( "1" ).toString() ) );
				id1.add( itsAccNoMap.get( ( new StringBuffer() ).append( key ).append( "_" ).append( "2" ).toString() ) );
			} else
			{
				id1.add( itsAccNoMap.get( ( new StringBuffer() ).append( key ).append( "_" ).append( "0" ).toString() ) );
			}
			Iterator id2 = id1.iterator();
			int indx = 0;
			do
			{
				if( !id2.hasNext() )
					break;
				indx++;
				ArrayList coupledPrimers = (ArrayList)id2.next();
				if( coupledPrimers == null )
					continue;
				for( Iterator j1 = coupledPrimers.iterator(); j1.hasNext(); )
				{
					// Each partner yields both candidate IDs, own key first and partner first,
					// because the map holds only the order in which the pair loop met them.
					// Example: own key Y_0 with partner X_0 gives "Y_0X_0" and "X_0Y_0", and only
					// the second is found.
					String secondPrimer = "";
					String firstPrimer = j1.next().toString();
					String primer = "";
					String primer1;
					if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
					{
						if( indx == 1 )
							primer1 = ( new StringBuffer() ).append( key ).append( "_" ).append( "1" ).toString().concat( firstPrimer );
						else
							primer1 = ( new StringBuffer() ).append( key ).append( "_" ).append( "2" ).toString().concat( firstPrimer );
					} else
					{
						primer1 = ( new StringBuffer() ).append( key ).append( "_" ).append( "0" ).toString().concat( firstPrimer );
					}
					id.add( primer1 );
					if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
					{
						if( indx == 1 )
							secondPrimer = firstPrimer.concat( ( new StringBuffer() ).append( key ).append( "_" ).append( "1" ).toString() );
						else
							secondPrimer = firstPrimer.concat( ( new StringBuffer() ).append( key ).append( "_" ).append( "2" ).toString() );
					} else
					{
						secondPrimer = firstPrimer.concat( ( new StringBuffer() ).append( key ).append( "_" ).append( "0" ).toString() );
					}
					id.add( secondPrimer );
				}

			} while( true );
			boolean deleteRow = false;
			boolean ctcPresent = true;
			// The limit is negated before comparing. A dimer whose dG lies strictly between the
			// negated limit and 0 counts as within the limit; any other dimer found sets
			// ctcPresent to false. Example: limit 9 makes -5 within and -12 outside.
			float maxDGLimit = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMultiplexDGlimit();
			maxDGLimit = -maxDGLimit;
			for( Iterator j1 = id.iterator(); j1.hasNext(); )
			{
				String sequenceToFindInMap = j1.next().toString();
				if( itsCrossDimersMap.containsKey( sequenceToFindInMap ) )
				{
					CrossDimers cd = (CrossDimers)itsCrossDimersMap.get( sequenceToFindInMap );
					if( cd.getDGValue() > maxDGLimit && cd.getDGValue() < 0.0D )
					{
						deleteRow = true;
						crossDimerList.add( cd );
					} else
					{
						crossDimerList.add( cd );
						ctcPresent = false;
					}
				}
			}

			// No dimers, or all within the limit, gives status 3 and a blank message; some within
			// and some outside gives 3 with a partial message; none within gives 2 with a message
			// that all are out of range.
			if( !crossDimerList.isEmpty() )
			{
				if( deleteRow )
				{
					if( ctcPresent )
					{
						s.setMuxStatus( 3 );
						s.setMuxErrorMsg( " " );
					} else
					{
						s.setMuxStatus( 3 );
						s.setMuxErrorMsg( "Some cross dimers out of range(DG value shown in red)" );
					}
				} else
				{
					s.setMuxStatus( 2 );
					s.setMuxErrorMsg( "All cross dimer out of range(DG value shown in red)" );
				}
			} else
			{
				s.setMuxStatus( 3 );
				s.setMuxErrorMsg( " " );
			}
			s.setCrossDimersList( crossDimerList );
		} while( true );
		for( Iterator iterator = ignoredSeqList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo s = (SeqAndOligoPropsInfo)iterator.next();
			s.setMuxStatus( 0 );
		}

		// itsPropsList is rebuilt from both groups and sorted by the entries' natural ordering;
		// later status writes find table rows by sequence and feature number rather than by
		// position.
		itsPropsList.clear();
		itsPropsList.addAll( ignoredSeqList );
		itsPropsList.addAll( selSeqNoList );
		Collections.sort( itsPropsList );
		// If the analysis tab was showing, selecting tab 1 fires ResultTabChangeListener, which
		// draws the multiplex view once; showMultiplexedResults draws it again after the mux
		// column is updated.
		itsTabbedPane.setSelectedIndex( 1 );
		updateStatusForCol( itsMuxColIndex );
		showMultiplexedResults();
	}

	public void showMultiplexedResults()
	{
		showMuxResultsPerSeq( itsEvalInputAndStatusPanel.getTable().getSelectedRow(), itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo() );
	}

	/**
	 * Refills the multiplex tab for one row, like showEvaluateResultsPerSeq. With a nonzero mux
	 * status, an empty dimer list shows the row's message and a not-found row; otherwise each
	 * dimer becomes a row flagged true when its dG lies strictly between the negated limit and
	 * zero, the same test multiplex uses. A zero mux status shows only the message.
	 */
	public void showMuxResultsPerSeq( int selectedRow, int seqNo, int featureNo )
	{
		SeqAndOligoPropsInfo seqAndOligoPropsInfoObj = null;
		if( selectedRow == -1 )
		{
			itsOligoMultiplexViewPanel.clearTableData();
			setSelectForAnalysisChkBox( 0 );
			itsOligoMultiplexViewPanel.setAccessionNumber( "" );
			itsOligoMultiplexViewPanel.setError( "" );
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
			return;
		}
		// The row comes from the panel's own selection accessor; the passed index is only tested
		// for -1.
		int seletedRow = itsEvalInputAndStatusPanel.getSeletedRow();
		String accNo = (String)itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( seletedRow, itsMuxColIndex + 2 );
		if( itsSearchType.equals( "Capture Probe" ) )
			itsOligoMultiplexViewPanel.setAccessionNumber( accNo );
		if( itsSearchType.equals( "Mutation Specific Capture Probe" ) )
		{
			String selectedRowNo = itsEvalInputAndStatusPanel.getTable().getModel().getValueAt( seletedRow, 1 ).toString();
			itsOligoMultiplexViewPanel.setAccessionNumber( ( new StringBuffer() ).append( accNo ).append( selectedRowNo ).toString() );
		}
		setSelectForAnalysisChkBox( itsEvalInputAndStatusPanel.getSelSeqAnalysisStatus() );
		if( itsPropsList == null || itsPropsList.isEmpty() )
		{
			itsOligoMultiplexViewPanel.clearTableData();
			itsOligoMultiplexViewPanel.setError( "" );
			itsOligoMultiplexViewPanel.repaint();
			itsOligoMultiplexViewPanel.updateUI();
			itsOligoMultiplexViewPanel.validate();
		} else
		{
			seqAndOligoPropsInfoObj = findSeqAndOligoPropsObjInList( itsPropsList, seqNo, featureNo );
			if( seqAndOligoPropsInfoObj != null )
				if( seqAndOligoPropsInfoObj.getMuxStatus() != 0 )
				{
					CrossDimers cd = null;
					List crossDimerList = seqAndOligoPropsInfoObj.getCrossDimersList();
					if( crossDimerList == null || crossDimerList.isEmpty() )
					{
						itsOligoMultiplexViewPanel.setError( seqAndOligoPropsInfoObj.getMuxErrorMsg() );
						itsOligoMultiplexViewPanel.clearTableData();
						itsOligoMultiplexViewPanel.addNotFoundRow();
					} else
					{
						itsOligoMultiplexViewPanel.clearTableData();
						for( Iterator iterator = crossDimerList.iterator(); iterator.hasNext(); )
						{
							cd = (CrossDimers)iterator.next();
							CrossDimerOligo fOligo = cd.getFirstDimerOligo();
							CrossDimerOligo sOligo = cd.getSecondDimerOligo();
							float itsDgValue = cd.getDGValue();
							float maxDGLimit = itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().getMultiplexDGlimit();
							maxDGLimit = -maxDGLimit;
							if( itsDgValue > maxDGLimit && itsDgValue < 0.0D )
								itsOligoMultiplexViewPanel.addRow( fOligo.getAccessionNo(), sOligo.getAccessionNo(), fOligo.getProbeType(), sOligo.getProbeType(), fOligo.getOligoBases(), sOligo.getOligoBases(), fOligo.getOligoType(), sOligo.getOligoType(), cd.getDGValue(), cd.getBondString(), true );
							else
								itsOligoMultiplexViewPanel.addRow( fOligo.getAccessionNo(), sOligo.getAccessionNo(), fOligo.getProbeType(), sOligo.getProbeType(), fOligo.getOligoBases(), sOligo.getOligoBases(), fOligo.getOligoType(), sOligo.getOligoType(), cd.getDGValue(), cd.getBondString(), false );
						}

						itsOligoMultiplexViewPanel.setError( seqAndOligoPropsInfoObj.getMuxErrorMsg() );
					}
					itsOligoMultiplexViewPanel.repaint();
					itsOligoMultiplexViewPanel.updateUI();
					itsOligoMultiplexViewPanel.validate();
				} else
				{
					itsOligoMultiplexViewPanel.setError( seqAndOligoPropsInfoObj.getMuxErrorMsg() );
					itsOligoMultiplexViewPanel.clearTableData();
					itsOligoMultiplexViewPanel.repaint();
					itsOligoMultiplexViewPanel.updateUI();
					itsOligoMultiplexViewPanel.validate();
				}
		}
	}

	/**
	 * Entries selected for analysis, in itsPropsList order.
	 */
	public List getSeqAndOligoPropsInfoList_Eval()
	{
		List evalSeqPropsList = new ArrayList();
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
			if( props.isSelectedForAnalysis() )
				evalSeqPropsList.add( props );
		}

		return evalSeqPropsList;
	}

	/**
	 * Copies one kind of status from every itsPropsList entry into the given table column, finding
	 * each entry's row by sequence and feature number, so the list's order does not matter. Column
	 * 0 receives the analysis status, reduced by updateStatus; a column matching neither index nor
	 * 0 is left alone.
	 */
	public void updateStatusForCol( int col )
	{
		for( Iterator props = itsPropsList.iterator(); props.hasNext(); )
		{
			SeqAndOligoPropsInfo seqAndOligoProps = (SeqAndOligoPropsInfo)props.next();
			int seqNo = seqAndOligoProps.getSeqNo();
			int featureNo = seqAndOligoProps.getFeatureNo();
			int row = itsEvalInputAndStatusPanel.getRowForSeqNo( seqNo, featureNo );
			if( col == itsAnalysisColIndex )
				updateStatus( seqAndOligoProps.getAnalysisStatus(), row, col );
			else
			if( col == itsMuxColIndex )
				updateStatus( seqAndOligoProps.getMuxStatus(), row, col );
			else
			if( col == 0 )
				updateStatus( seqAndOligoProps.getAnalysisStatus(), row, col );
		}

	}

	/**
	 * Column 0 holds only 0 or 4: any nonzero status becomes 4, which setSelectForAnalysisChkBox
	 * shows as checked and enabled. Other columns take the status as given.
	 */
	public void updateStatus( int status, int rowNo, int colNo )
	{
		if( colNo == 0 )
			if( status == 0 )
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt( new Integer( 0 ), rowNo, colNo );
			else
				itsEvalInputAndStatusPanel.getTable().getModel().setValueAt( new Integer( 4 ), rowNo, colNo );
		else
			itsEvalInputAndStatusPanel.getTable().getModel().setValueAt( new Integer( status ), rowNo, colNo );
	}

	/**
	 * Runs the search on rows not yet analyzed and folds the results back. Rows are those with
	 * probe text and analysis status 0; if there are none the search is skipped but the status
	 * refresh below still runs. Sequence type 1 for the plain search and 0 for the mutation search
	 * decides how results are stored and read by getProbeDataVector, and multiplex is turned off
	 * for this run though setValues had turned it on.
	 */
	public void analyzeCaptureProbes()
	{
		itsParentFrame.getStatusBar().setStatusBarLbl( PPMSGBundle.getValue( "STATUSBAR_CAPTURE_PROBE_SEARCH_MSG" ) );
		ReactionConditions dimerParms = itsParentFrame.getApp().getReactionConditions();
		SearchProgressModel searchProgressModel = new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );
		CaptureProbeSearchParameters itsCaptureProbeSearchParams = this.itsCaptureProbeSearchParams;
		// setValues has already stripped the blank entries, leaving the probes of the kept rows in
		// ascending row order, as are the rows selected below.
		itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setProbeSeqList( itsProbeList );
		List selSeqInfoList = new ArrayList();
		selSeqInfoList = getSelSeqInfoList_ForEval();
		if( !selSeqInfoList.isEmpty() )
		{
			itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplex( false );
			if( itsSearchType.equals( "Capture Probe" ) )
				itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType( 1 );
			else
				itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setSequenceType( 0 );
			CaptureProbeSearchAnaMng itsCaptureProbeAnalyzeMgr = new CaptureProbeSearchAnaMng( selSeqInfoList, searchProgressModel, dimerParms, itsParentFrame.getSearchStatusTable().getModel(), itsCaptureProbeSearchParams, false, -1, 1 );
			SearchProgressDialog searchProgressDialog = new SearchProgressDialog( this, searchProgressModel );
			searchProgressDialog.setUpdateWhileMux( true );
			itsCaptureProbeAnalyzeMgr.analyze();
			// If the progress dialog was canceled the thread waits 500 milliseconds before the
			// results are read.
			searchProgressDialog.showDlg();
			try
			{
				if( searchProgressDialog.isCanceled() )
					Thread.sleep( 500L );
			}
			catch( InterruptedException e ) { }
			updatePropsList_ForEvalSeqList( itsCaptureProbeAnalyzeMgr.getSeqAndOligoPropsInfoList(), selSeqInfoList );
		}
		// Any analysis makes earlier multiplex results stale, so every entry's mux status returns
		// to 0 before the columns are refreshed.
		for( Iterator i = itsPropsList.iterator(); i.hasNext(); )
		{
			SeqAndOligoPropsInfo seqObj = (SeqAndOligoPropsInfo)i.next();
			updatePropsListForMuxStatus( seqObj.getSeqNo(), seqObj.getFeatureNo(), 0 );
		}

		updateStatusForCol( itsAnalysisColIndex );
		updateStatusForCol( 0 );
		updateStatusForCol( itsMuxColIndex );
		itsMuxButton.setEnabled( isEnableMuxTrigger() );
		showEvaluatedResults();
	}

	/**
	 * Maps each row's sequence number, read from the cell at itsMuxColIndex + 1, to the feature
	 * number of the selected sequence at the same index; a sequence number seen twice keeps the
	 * last row's feature.
	 */
	public HashMap createSeqAndFeatureMap()
	{
		int rowCount = itsEvalInputAndStatusPanel.getModel().getRowCount();
		HashMap seqAndFeatureMapObj = new HashMap();
		for( int i = 0; i < rowCount; i++ )
		{
			int tempSeqNoInt = ( (Integer)itsEvalInputAndStatusPanel.getModel().getValueAt( i, itsMuxColIndex + 1 ) ).intValue();
			int tempFeatureNoInt = ( (SelectedSeqInfo)itsSelectedSeqInfoList.get( i ) ).getFeatureNo();
			seqAndFeatureMapObj.put( new Integer( tempSeqNoInt ), new Integer( tempFeatureNoInt ) );
		}

		return seqAndFeatureMapObj;
	}

	/**
	 * True once a second entry selected for analysis is found; a null or empty list, or a single
	 * selected entry, gives false.
	 */
	public boolean isEnableMuxTrigger()
	{
		boolean isEnable = false;
		if( itsPropsList != null && !itsPropsList.isEmpty() )
		{
			int selCount = 0;
			for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
			{
				SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
				if( props.isSelectedForAnalysis() )
				{
					selCount++;
					if( selCount > 1 )
					{
						isEnable = true;
						break;
					}
				}
			}

		}
		return isEnable;
	}

	/**
	 * Sets the analysis status of the first entry matching the sequence number; featureNo -1
	 * matches any feature, so only the first entry of that sequence changes. The mux button is
	 * then rechecked.
	 */
	public void updatePropsListForAnalysisStatus( int seqNo, int featureNo, int status )
	{
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo seqAndOligoPropsInfoObj = (SeqAndOligoPropsInfo)iterator.next();
			if( seqAndOligoPropsInfoObj.getSeqNo() == seqNo && ( featureNo == -1 || seqAndOligoPropsInfoObj.getFeatureNo() == featureNo ) )
			{
				seqAndOligoPropsInfoObj.setAnalysisStatus( status );
				break;
			}
		}

		itsMuxButton.setEnabled( isEnableMuxTrigger() );
	}

	/**
	 * Same match rules, for the mux status; the mux button is left as it is.
	 */
	public void updatePropsListForMuxStatus( int seqNo, int featureNo, int status )
	{
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo seqAndOligoPropsInfoObj = (SeqAndOligoPropsInfo)iterator.next();
			if( seqAndOligoPropsInfoObj.getSeqNo() == seqNo && ( featureNo == -1 || seqAndOligoPropsInfoObj.getFeatureNo() == featureNo ) )
			{
				seqAndOligoPropsInfoObj.setMuxStatus( status );
				break;
			}
		}

	}

	/**
	 * Builds the amplification primer rows from the first primer pair only: sense row, antisense
	 * row, then a product row, or nothing when there are no pairs. All three rows have eighteen
	 * cells; the product row reuses the rating, length and Tm columns and puts the optimal
	 * annealing temperature and the pair's cross-dimer dG in the two cells primer rows leave
	 * blank.
	 */
	public Vector getPrimerDataVector( SeqAndOligoPropsInfo seqProps )
	{
		List primerPairsList = seqProps.getPrimerPairPropsList();
		Vector primerVectorList = new Vector();
		if( primerPairsList == null || primerPairsList.isEmpty() )
			return primerVectorList;
		PrimerPair prPair = (PrimerPair)primerPairsList.get( 0 );
		primerVectorList.add( getPrimerVector( prPair.getSensePrimer(), 1, prPair.getSeqNo(), -1, -1 ) );
		primerVectorList.add( getPrimerVector( prPair.getAntiSensePrimer(), 2, prPair.getSeqNo(), -1, -1 ) );
		Vector productDetailsList = new Vector();
		productDetailsList.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "PRODUCT_ROW" ) ) );
		productDetailsList.add( GeneralUtility.formatValue( prPair.getPairRating() ) );
		productDetailsList.add( "" );
		productDetailsList.add( "" );
		productDetailsList.add( String.valueOf( prPair.getProdLength() ) );
		productDetailsList.add( GeneralUtility.formatValue( prPair.getProdTm() ) );
		productDetailsList.add( "" );
		productDetailsList.add( "" );
		productDetailsList.add( "" );
		productDetailsList.add( "" );
		productDetailsList.add( "" );
		productDetailsList.add( GeneralUtility.formatValue( prPair.getProdTaOpt() ) );
		productDetailsList.add( GeneralUtility.formatValue( prPair.getCrossDimerDgIntr() ) );
		productDetailsList.add( new Integer( prPair.getSeqNo() ) );
		productDetailsList.add( new Integer( -1 ) );
		productDetailsList.add( new Integer( -1 ) );
		productDetailsList.add( new Integer( prPair.getPrimerPairNo() ) );
		productDetailsList.add( new Integer( -1 ) );
		primerVectorList.add( productDetailsList );
		return primerVectorList;
	}

	/**
	 * probeType 1 labels the row sense, anything else antisense. The primer's measures are
	 * followed by two blank cells, the sequence, set and master set numbers and two -1 cells.
	 */
	private Vector getPrimerVector( Primer primer, int probeType, int seqNo, int setNo, int masterSetNo )
	{
		Vector primerVector = new Vector();
		if( probeType == 1 )
			primerVector.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "SENSE_PRIMER_ROW" ) ) );
		else
			primerVector.add( GeneralUtility.nullToEmpty( PPMenuBundle.getValue( "ANTISENSE_PRIMER_ROW" ) ) );
		primerVector.add( GeneralUtility.formatValue( primer.getRating() ) );
		primerVector.add( GeneralUtility.nullToEmpty( primer.getBases() ) );
		primerVector.add( String.valueOf( primer.getstartPos() ) );
		primerVector.add( String.valueOf( primer.getLength() ) );
		primerVector.add( GeneralUtility.formatValue( primer.getTm() ) );
		primerVector.add( GeneralUtility.formatValue( primer.getGCPer() ) );
		primerVector.add( GeneralUtility.formatValue( primer.getHPDgIntr() ) );
		primerVector.add( GeneralUtility.formatValue( primer.getDimerDgIntr() ) );
		primerVector.add( String.valueOf( primer.getRunLength() ) );
		primerVector.add( String.valueOf( primer.getGCClamp() ) );
		primerVector.add( "" );
		primerVector.add( "" );
		primerVector.add( new Integer( seqNo ) );
		primerVector.add( new Integer( setNo ) );
		primerVector.add( new Integer( masterSetNo ) );
		primerVector.add( new Integer( -1 ) );
		primerVector.add( new Integer( -1 ) );
		return primerVector;
	}

	public CaptureProbeSearchParameters getCaptureProbeSearchParameters()
	{
		return itsCaptureProbeSearchParams;
	}

	/**
	 * Prepares the parameters for a search or for the caller: strips blank probes, makes sense and
	 * antisense output mutually exclusive from isToOutputSense, turns multiplex on, copies the set
	 * name and overlap choice, and hands the parameter object to the parameters dialog. Afterwards
	 * positions in itsProbeList no longer line up with table rows.
	 */
	private void setValues()
	{
		removeBlankSpacesFromList();
		itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setOutputSenseProbe( isToOutputSense );
		itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setOutputAntiSenseProbe( !isToOutputSense );
		itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplex( true );
		itsCaptureProbeSearchParams.getEvalCaptureProbeParameters().setMultiplexSetName( itsMultiplexSetNameTxtFld.getText().trim() );
		itsCaptureProbeSearchParams.setCheckForOverlapping( itsOverlappingCheckBox.isSelected() );
		itsEvalCaptureProbeParamDlg.updateCaptureProbeParam( itsCaptureProbeSearchParams );
	}

	/**
	 * Removes entries equal to the empty string; createProbesList stores exactly "" for every
	 * skipped row.
	 */
	public void removeBlankSpacesFromList()
	{
		for( Iterator iterator = itsProbeList.iterator(); iterator.hasNext(); )
			if( iterator.next().toString().equals( "" ) )
				iterator.remove();

	}

	/**
	 * The name is trimmed and uppercased before the database check, so names differing only in
	 * case or surrounding spaces count as the same.
	 */
	public boolean validateSetName()
	{
		String input = new String();
		input = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
		int size = 0;
		boolean isSetNameExist = false;
		isSetNameExist = DBModuleFactory.getPPlexMultiplexModule().isSetNameExists( input );
		return isSetNameExist;
	}

	/**
	 * Answers true whatever the dialog's state.
	 */
	public boolean isToDesignOnEvalErrorSequences()
	{
		return true;
	}

	/**
	 * True when every probe entry is the empty string, including when the list is empty.
	 */
	protected boolean isNoOligoToEvaluate()
	{
		boolean isNOOligo = true;
		for( Iterator iterator = itsProbeList.iterator(); iterator.hasNext(); )
		{
			Object oligo = iterator.next();
			if( !oligo.toString().equals( "" ) )
			{
				isNOOligo = false;
				break;
			}
		}

		return isNOOligo;
	}

	/**
	 * Clears the table through the panel, drops all results by rebuilding itsPropsList and
	 * emptying itsProbeList, returns to the analysis tab and disables the mux button. Clearing
	 * before selecting row 0 guarantees a selection event, so RowListener redraws the tab; the
	 * table needs at least one row, since JTable rejects an interval outside its rows.
	 */
	public void reset()
	{
		itsEvalInputAndStatusPanel.resetTable();
		initPropsList();
		itsTabbedPane.setSelectedIndex( 0 );
		itsEvalInputAndStatusPanel.getTable().clearSelection();
		itsEvalInputAndStatusPanel.getTable().setRowSelectionInterval( 0, 0 );
		itsMuxButton.setEnabled( false );
	}

	/**
	 * Same first-match rules as updatePropsListForAnalysisStatus, for the selected-for-analysis
	 * flag, and the mux button is rechecked.
	 */
	public void updatePropsListForSelectedForAnalysisStatus( int seqNo, int featureNo, boolean selected )
	{
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo seqAndOligoPropsInfoObj = (SeqAndOligoPropsInfo)iterator.next();
			if( seqAndOligoPropsInfoObj.getSeqNo() == seqNo && ( featureNo == -1 || seqAndOligoPropsInfoObj.getFeatureNo() == featureNo ) )
			{
				seqAndOligoPropsInfoObj.setSelectedForAnalysis( selected );
				break;
			}
		}

		itsMuxButton.setEnabled( isEnableMuxTrigger() );
	}

	/**
	 * Like getSeqAndOligoPropsInfoList_Eval, but answers an empty list when itsPropsList is null.
	 */
	public List getSelectedForAnalysisList()
	{
		List selForAnaList = new ArrayList();
		if( itsPropsList != null && !itsPropsList.isEmpty() )
		{
			for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
			{
				SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
				if( props.isSelectedForAnalysis() )
					selForAnaList.add( props );
			}

		}
		return selForAnaList;
	}

	/**
	 * First entry matching both sequence and feature number, or null.
	 */
	public SeqAndOligoPropsInfo findSeqAndOligoPropsObjInList( List propsList, int seqNo, int featureNo )
	{
		SeqAndOligoPropsInfo propsObj = null;
		for( Iterator iterator = propsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo propsObj1 = (SeqAndOligoPropsInfo)iterator.next();
			if( propsObj1.getSeqNo() == seqNo && propsObj1.getFeatureNo() == featureNo )
				return propsObj1;
		}

		return null;
	}

	/**
	 * Maps a row's status to the checkbox: 4 and 1 checked and enabled, 3 checked but locked, 5
	 * unchecked and enabled, 0 unchecked and locked, any other value unchecked and enabled.
	 */
	public void setSelectForAnalysisChkBox( int status )
	{
		if( status == 4 )
		{
			itsSelectForAnalysisCheckBox.setSelected( true );
			itsSelectForAnalysisCheckBox.setEnabled( true );
		} else
		if( status == 5 )
		{
			itsSelectForAnalysisCheckBox.setSelected( false );
			itsSelectForAnalysisCheckBox.setEnabled( true );
		} else
		if( status == 3 )
		{
			itsSelectForAnalysisCheckBox.setSelected( true );
			itsSelectForAnalysisCheckBox.setEnabled( false );
		} else
		if( status == 1 )
		{
			itsSelectForAnalysisCheckBox.setSelected( true );
			itsSelectForAnalysisCheckBox.setEnabled( true );
		} else
		if( status == 0 )
		{
			itsSelectForAnalysisCheckBox.setSelected( false );
			itsSelectForAnalysisCheckBox.setEnabled( false );
		} else
		{
			itsSelectForAnalysisCheckBox.setSelected( false );
			itsSelectForAnalysisCheckBox.setEnabled( true );
		}
	}

	/**
	 * True if any entry has a nonzero mux status; ChkBoxListener uses it to decide whether to warn
	 * before discarding multiplex results.
	 */
	public boolean isMultiplexResultsPresent()
	{
		boolean muxRsltPr = false;
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
			if( props.getMuxStatus() != 0 )
			{
				muxRsltPr = true;
				break;
			}
		}

		return muxRsltPr;
	}

	/**
	 * Clears mux status and message on every entry; the table column is refreshed separately
	 * through updateStatusForCol.
	 */
	public void resetMuxStatusInPropsList()
	{
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
			props.setMuxStatus( 0 );
			props.setMuxErrorMsg( "" );
		}

	}

	public boolean isAnalysisResultPresent()
	{
		boolean analysisRsltPr = false;
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo props = (SeqAndOligoPropsInfo)iterator.next();
			if( props.getAnalysisStatus() != 0 )
			{
				analysisRsltPr = true;
				break;
			}
		}

		return analysisRsltPr;
	}

	/**
	 * First SelectedSeqInfo matching both numbers, or null.
	 */
	public SelectedSeqInfo findSelSeqInfoInList( List selSeqInfoList, int seqNo, int featureNo )
	{
		SeqAndOligoPropsInfo propsObj = null;
		for( Iterator iterator = selSeqInfoList.iterator(); iterator.hasNext(); )
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iterator.next();
			if( selSeqInfo.getSeqNo() == seqNo && selSeqInfo.getFeatureNo() == featureNo )
				return selSeqInfo;
		}

		return null;
	}

	/**
	 * Entries with a nonzero analysis status; actions uses the result to word the no-probe message
	 * and to decide whether changing parameters needs a reset.
	 */
	public List getAnalysisResultList()
	{
		List seqAndPropsList = new ArrayList();
		for( Iterator iterator = itsPropsList.iterator(); iterator.hasNext(); )
		{
			SeqAndOligoPropsInfo seqAndPropsInfoObj = (SeqAndOligoPropsInfo)iterator.next();
			if( seqAndPropsInfoObj.getAnalysisStatus() != 0 )
				seqAndPropsList.add( seqAndPropsInfoObj );
		}

		return seqAndPropsList;
	}

	/**
	 * Tab indices for the analysis and multiplex views, matching the order in which the tabs are
	 * added.
	 */
	public static final int ANALYSIS_RESULT_TAB = 0;
	public static final int MUX_RESULT_TAB = 1;
	/**
	 * Table columns of the analysis and mux statuses; -1 until the constructor matches a search
	 * type.
	 */
	public int itsAnalysisColIndex = -1;
	public int itsMuxColIndex = -1;
	public int itsBlastCount;
	public PDefaultTableModel itsInputAndStatusTableModel;
	public EvalInputAndStatusPanel itsEvalInputAndStatusPanel;
	public List itsSelectedSeqInfoList;
	/**
	 * Probe keys of the form accession_type mapped to the keys of other sequences' probes they
	 * form cross dimers with; rebuilt by each multiplex run.
	 */
	protected HashMap itsAccNoMap;
	protected HashMap itsErrorAccNoMap;
	protected int itsAccNoCount;
	/**
	 * Filled anew for each recorded pair in multiplex; each recorded dimer is a new instance
	 * placed in itsCrossDimersMap.
	 */
	protected CrossDimers itsCrossDimer;
	/**
	 * Recorded cross dimers keyed by the two probe keys joined, lower slot first.
	 */
	protected HashMap itsCrossDimersMap;
	/**
	 * Working length limits; createProbesList resets them from the parameters and widens them to
	 * fit the entered probes.
	 */
	public int itsMaxInputOligoLength;
	public int itsMinInputOligoLength;
	/**
	 * Chooses sense or antisense probe output; read from the parameters and written back by
	 * setValues.
	 */
	public boolean isToOutputSense;
	private JTextField itsMultiplexSetNameTxtFld;
	private JLabel itsMultiplexSetNameLbl;
	private String itsSetName;
	private boolean isMultipleSnpExists = false;
	private JCheckBox itsDesignIfEvalFailedChkBox;
	private JCheckBox itsOverlappingCheckBox;
	private JCheckBox itsAlleleSpecificProbeChk;
	private JCheckBox itsSelectForAnalysisCheckBox;
	private JButton itsDefaultButton;
	private JButton itsResetButton;
	private JButton itsInstantHelpButton;
	private String itsHelpIndex;
	private String itsHelpFileNameForAnalyzedOligo;
	private JTabbedPane itsTabbedPane;
	private JSplitPane itsSplitPane;
	private CaptureProbePanel itsCaptureProbePanel;
	private CaptureProbeManager itsCaptureProbeManager;
	private AmpPrimerPanel itsAmpPrimerPanel;
	private PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
	private CaptureProbeSearchParameters itsCaptureProbeSearchParams;
	private EvalCaptureProbeParamDlg itsEvalCaptureProbeParamDlg;
	private JButton itsProbeParametersButton;
	private JButton itsAnalyzeButton;
	private JButton itsMuxButton;
	/**
	 * One entry per table row, in row order until multiplex re-sorts it; holds each row's analysis
	 * and multiplex results.
	 */
	private List itsPropsList = null;
	/**
	 * Probe text per row from createProbesList; setValues strips its blank entries.
	 */
	private List itsProbeList;
	private OligoMultiplexViewPanel itsOligoMultiplexViewPanel;
	/**
	 * Set by the set button: true means the caller designs on rows not selected for analysis,
	 * false on the selected rows only.
	 */
	private boolean isToDesignOnNonSelectedSequences = true;
	private String itsSearchType;

	/**
	 * Handles the select-for-analysis box for the selected table row. If multiplex results exist
	 * the user must confirm first, and agreeing clears them; declining flips the box back.
	 * Checking a row writes 4 to column 0, sets its analysis status to 1 when it was 2 and to 3
	 * otherwise, and marks it selected; unchecking a row at 4 writes 5, sets analysis status 2 and
	 * deselects it.
	 */
	private class ChkBoxListener
		implements ActionListener
	{

		public void actionPerformed( ActionEvent e )
		{
			if( e.getSource() instanceof JCheckBox )
			{
				int seletedRow = itsEvalInputAndStatusPanel.getSeletedRow();
				if( seletedRow != -1 )
				{
					// resp stays 0 when there are no multiplex results, so no prompt is shown and
					// the change goes through.
					int resp = 0;
					boolean isMuxExists = false;
					int statusCol = 0;
					int analysisCol = itsEvalInputAndStatusPanel.getAnalysisColIndex();
					// The analysis status is read from the table before any change, so a row at 2
					// becomes 1 once checked.
					int analysisStatus = ( (Integer)itsEvalInputAndStatusPanel.getModel().getValueAt( seletedRow, analysisCol ) ).intValue();
					if( itsSelectForAnalysisCheckBox.isSelected() )
					{
						if( isMuxExists = isMultiplexResultsPresent() )
							resp = JOptionPane.showConfirmDialog( CaptureProbeEvaluateAndMuxDlg.this, MSGBundle.getValue( "RESET_WARNING_MSG" ), PApplication.APP_TITLE, 0, 3 );
						if( resp == 0 )
						{
							// Checking a row already at 4 changes nothing in it but may still
							// clear multiplex results.
							if( !itsEvalInputAndStatusPanel.getModel().getValueAt( seletedRow, statusCol ).equals( new Integer( 4 ) ) )
							{
								itsEvalInputAndStatusPanel.getModel().setValueAt( new Integer( 4 ), seletedRow, statusCol );
								if( analysisStatus == 2 )
									updatePropsListForAnalysisStatus( itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1 );
								else
									updatePropsListForAnalysisStatus( itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 3 );
								updatePropsListForSelectedForAnalysisStatus( itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), true );
							}
							if( isMuxExists )
							{
								resetMuxStatusInPropsList();
								updateStatusForCol( itsMuxColIndex );
								itsOligoMultiplexViewPanel.clearTableData();
							}
						} else
						{
							itsSelectForAnalysisCheckBox.setSelected( !itsSelectForAnalysisCheckBox.isSelected() );
						}
					} else
					{
						if( isMuxExists = isMultiplexResultsPresent() )
							resp = JOptionPane.showConfirmDialog( CaptureProbeEvaluateAndMuxDlg.this, MSGBundle.getValue( "RESET_WARNING_MSG" ), PApplication.APP_TITLE, 0, 3 );
						if( resp == 0 )
						{
							if( itsEvalInputAndStatusPanel.getModel().getValueAt( seletedRow, statusCol ).equals( new Integer( 4 ) ) )
							{
								itsEvalInputAndStatusPanel.getModel().setValueAt( new Integer( 5 ), seletedRow, statusCol );
								updatePropsListForAnalysisStatus( itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2 );
								updatePropsListForSelectedForAnalysisStatus( itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), false );
							}
							if( isMuxExists )
							{
								resetMuxStatusInPropsList();
								updateStatusForCol( itsMuxColIndex );
								itsOligoMultiplexViewPanel.clearTableData();
							}
						} else
						{
							itsSelectForAnalysisCheckBox.setSelected( !itsSelectForAnalysisCheckBox.isSelected() );
						}
					}
				}
			}
		}

		private ChkBoxListener()
		{
		}

	}

	/**
	 * Redraws whichever tab is now selected for the current table row.
	 */
	public class ResultTabChangeListener
		implements ChangeListener
	{

		public void stateChanged( ChangeEvent e )
		{
			int selectedRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			if( itsTabbedPane.getSelectedIndex() == 0 )
				showEvaluateResultsPerSeq( selectedRow, seqNo, featureNo );
			if( itsTabbedPane.getSelectedIndex() == 1 )
				showMuxResultsPerSeq( selectedRow, seqNo, featureNo );
		}

		public ResultTabChangeListener()
		{
		}
	}

	class InputTableModelListener
		implements TableModelListener
	{

		public void tableChanged( TableModelEvent e )
		{
			int row = e.getFirstRow();
			int col = e.getColumn();
			PDefaultTableModel pDefModel = (PDefaultTableModel)e.getSource();
			String columnName = pDefModel.getColumnName( col );
			Object data = pDefModel.getValueAt( row, col );
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			int analysisStatus = itsEvalInputAndStatusPanel.getAnalysisStatusForSeqNo( seqNo, featureNo );
			int selectStatus = itsEvalInputAndStatusPanel.getMuxStatusForSeqNo( seqNo, featureNo );
			Object probeInEditableTable = null;
			if( itsProbeList != null && !itsProbeList.isEmpty() )
				probeInEditableTable = itsProbeList.get( row );
			if( itsSearchType.equals( "Capture Probe" ) )
			{
				if( ( col == 1 || col == 2 ) && analysisStatus != 0 && col == 1 )
					if( probeInEditableTable.equals( data ) )
					{
						return;
					} else
					{
						JOptionPane.showMessageDialog( CaptureProbeEvaluateAndMuxDlg.this, "Hello dnt modify the table" );
						pDefModel.setValueAt( probeInEditableTable, row, col );
						return;
					}
			} else
			if( itsSearchType.equals( "Mutation Specific Capture Probe" ) && col == 2 && analysisStatus != 0 && col == 2 )
				if( probeInEditableTable.equals( data ) )
				{
					return;
				} else
				{
					JOptionPane.showMessageDialog( CaptureProbeEvaluateAndMuxDlg.this, "Hello dnt modify the table" );
					pDefModel.setValueAt( probeInEditableTable, row, col );
					return;
				}
		}

		InputTableModelListener()
		{
		}
	}

	/**
	 * Skips events while the selection is still adjusting, so each completed selection change
	 * redraws the visible tab once.
	 */
	private class RowListener
		implements ListSelectionListener
	{

		public void valueChanged( ListSelectionEvent e )
		{
			if( e.getValueIsAdjusting() )
				return;
			int selectedRow = itsEvalInputAndStatusPanel.getTable().getSelectedRow();
			int seqNo = itsEvalInputAndStatusPanel.getSelectedRow_SeqNo();
			int featureNo = itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo();
			if( itsTabbedPane.getSelectedIndex() == 0 )
				showEvaluateResultsPerSeq( selectedRow, seqNo, featureNo );
			if( itsTabbedPane.getSelectedIndex() == 1 )
				showMuxResultsPerSeq( selectedRow, seqNo, featureNo );
		}

		private RowListener()
		{
		}

	}

}
