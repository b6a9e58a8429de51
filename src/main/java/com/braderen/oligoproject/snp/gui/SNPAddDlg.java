/*
 * Collects mutation sites for one stored sequence and turns them into Mutation records. Choosing a
 * mutation type refills the subtype choices and the allowed mutant characters. Key listeners fill
 * the read-only wild bases field from sequence text, loaded once through the sequence manager, as
 * positions are typed. Add validates an entry with MutationValidator and either appends an
 * eight-value table row or updates a matching one. OK adds any pending entry, converts the rows
 * through setValues, sets itsOption to 0 and hides the dialog.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.general.utility.StringUtility;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.MutationValidator;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SNPAddDlg extends PAbstractDlg {
	/**
	 * Width, in columns, of the From and To range fields.
	 */
	private final int MAX_DIGITES = 6;
	/*------------------------------------------------------
     Constants for valid dialog actions and  a result option.
   ------------------------------------------------------*/

	// Table columns
	public static final int COUNT_COLUMN = 0;
	public static final int WILD_SNP_STR_COLUMN = 1;
	public static final int SNPPOS_COLUMN = 2;
	public static final int MUT_TYPE_COLUMN = 3;
	public static final int SNPPOS_FROM_COLUMN = 4;
	public static final int SNPPOS_TO_COLUMN = 5;
	public static final int WILDBASE_COLUMN = 6;
	public static final int MUTANT_BASE_COLUMN = 7;

	private JTable itsSnpTbl;
	private JButton itsAddBtn;

	private JTextField itsAccnNoTxtFld;

	private String itsAccnNo;
	/**
	 * Rebuilt by each setValues call, with one Mutation per table row in row order.
	 */
	private List itsMutantList = new ArrayList();
	/**
	 * Serial number written into column 0 of the next new row. It grows only when a row is
	 * appended, not when a matching row is updated.
	 */
	private int itsSNPCount = 1;
	private SelectedSeqInfo itsSelSeqInfo;
	/**
	 * help file associated for the perticuler dialog
	 */
	private String itsHelpFileName = "";
	public final int POINT_MUTATION = 1;
	public final int INSERTION_MUTATION = 2;
	public final int DEL_DUP_MUT = 3;
	
	private IntegerField itsPosFromTxtFld;

	private IntegerField itsPosToTxtFld;
	JPanel itsLabelPanel;

	JPanel itsTxtFldPanel;

	JPanel itsBtnPanel; 


	StringField itsMutantBasesTxtFld;
	private String itsSelSequence;
	private TopFrame itsTopFrame;
	private String itsHelpFileNameCombobox;
	/**
	 * Indexed by the selected index of the mutation type combo. The order here must match the
	 * order SNP, MNP, DIP, MIX in which initializeComponents fills that combo.
	 */
	private String[] itsHelpFileNameArray =
		{
			FileBundle.getValue("SNP_MUTANT_TYPE_HELP_INDEX"),
			FileBundle.getValue("MNP_MUTANT_TYPE_HELP_INDEX"),
			FileBundle.getValue("DIP_MUTANT_TYPE_HELP_INDEX"),
			FileBundle.getValue("MIXED_MUTANT_TYPE_HELP_INDEX")};

	/**
	 * Internal type code: Snp, MNP, DIP or Mixed. MutationCBItemListener keeps it in step with the
	 * type combo, and it is passed to MutationValidator and isDuplicate.
	 */
	private String itsMutationType = "Snp";
	private JComboBox itsMutationTypeCB;

	/**
	 * Copies of the wild and mutant strings that addMutationTableRow last handed to
	 * MutationValidator.
	 */
	private String itsWildBasesStr = "";
	private String itsMutantBasesStr = "";


	/**
	 * Creates a new <code>SNPAddDlg</code> instance.
	 */
	public SNPAddDlg(TopFrame a_TopFrame, String a_AccnNo, SelectedSeqInfo a_SelectedSeqInfo, String a_HelpFileName) {
		super(a_TopFrame, MenuBundle.getValue("ADDMUTANT_DLG_TITLE"));
		itsTopFrame = a_TopFrame;
		itsAccnNo = a_AccnNo;
		itsSelSeqInfo = a_SelectedSeqInfo;
		itsHelpFileName = a_HelpFileName;

		// Help page shown by the icon button next to the type combo, together with the per-type
		// entry from itsHelpFileNameArray.
		itsHelpFileNameCombobox = FileBundle.getValue("MUTANT_TYPE_HELP_INDEX") + ".htm";
		// Must run before setLayout, because setLayout and addMutationPanel add the components
		// created here, and Container.add throws on a null component.
		initializeComponents();
		setLayout();
		if (PApplication.itsOS == 2)
			GeneralUtility.centerOnOwner(this);
		// Calls the override below, which fixes the final size and location after the packed
		// layout.
		pack();
	}

	protected void setLayout() {
		JPanel pnl = new JPanel();
		// Children of this vertical BoxLayout stack in the order they are added: accession row,
		// then mutation entry with table, then buttons.
		pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));

		JLabel lblAccnNo = new JLabel(MenuBundle.getValue("ACC_NO"));

		JPanel pnlLbl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlLbl.add(lblAccnNo);
		lblAccnNo.setLabelFor(itsAccnNoTxtFld);

		JPanel pnlTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlTxt.add(itsAccnNoTxtFld);

		JPanel pnlAccNo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlAccNo.add(pnlLbl);
		pnlAccNo.add(new JLabel());
		pnlAccNo.add(pnlTxt);

		JPanel pnlMutnTbl = new JPanel();
		pnlMutnTbl.setLayout(new BoxLayout(pnlMutnTbl, BoxLayout.X_AXIS));
		// Add the mutation table
		pnlMutnTbl.add(new JScrollPane(itsSnpTbl));

		JPanel pnlTblMutant = new JPanel();
		pnlTblMutant.setLayout(new BoxLayout(pnlTblMutant, BoxLayout.Y_AXIS));
		pnlTblMutant.setBorder(BorderFactory.createRaisedBevelBorder());
		pnlTblMutant.setName("Add Mutation");
		pnlTblMutant.add(addMutationPanel());
		pnlTblMutant.add(pnlMutnTbl);

		pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// BoxLayout ignores the BorderLayout constraints passed here; only the add order counts.
		pnl.add(pnlAccNo, BorderLayout.NORTH);
		pnl.add(pnlTblMutant, BorderLayout.CENTER);
		pnl.add(btnPanel(), BorderLayout.SOUTH);

		getContentPane().add(pnl);
	}

	private JComboBox itsMutantSubtypecomboBox;

	private JLabel itsPositionLbl;
	private JLabel itsBaseLbl;
	private StringField itsPositionTxtFld;
	private StringField itsWildBasesTxtFld;

	private JButton itsHelpButton;

	/**
	 * Creates the panel for entering a mutation site.
	 */

	private JPanel addMutationPanel() {
		//mutation type
		JLabel lblMutnTyp = new JLabel(MenuBundle.getValue("MUT_TYPE_LBL"));
		// Each mnemonic focuses the component given to setLabelFor. This method runs after
		// initializeComponents, so those combos and fields already exist.
		lblMutnTyp.setDisplayedMnemonic(KeyEvent.VK_V);
		lblMutnTyp.setLabelFor(itsMutationTypeCB);
		JPanel pnlTyeLabel = new JPanel();
		pnlTyeLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlTyeLabel.add(lblMutnTyp);

		// mutation subType.
		JLabel lblMutnSubTyp = new JLabel(MenuBundle.getValue("SUB_TYPE_LBL"));
		lblMutnSubTyp.setDisplayedMnemonic(KeyEvent.VK_S);
		lblMutnSubTyp.setLabelFor(itsMutantSubtypecomboBox);
		JPanel pnlSubTyeLabel = new JPanel();
		pnlSubTyeLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlSubTyeLabel.add(lblMutnSubTyp);

		//mutation position
		itsPositionLbl = new JLabel(MenuBundle.getValue("POS_LBL"));
		itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsPositionLbl.setLabelFor(itsPositionTxtFld);
		JPanel pnlPositionLabel = new JPanel();
		pnlPositionLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlPositionLabel.add(itsPositionLbl);

		//wild type base
		itsBaseLbl = new JLabel(MenuBundle.getValue("WILD_BASE_LBL"));
		// This label gets no mnemonic, unlike the others, and its field is made unfocusable in
		// initializeComponents.
		itsBaseLbl.setLabelFor(itsWildBasesTxtFld);
		JPanel pnlWildBaseLabel = new JPanel();
		pnlWildBaseLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlWildBaseLabel.add(itsBaseLbl);

		JLabel lblMutBase = new JLabel(MenuBundle.getValue("MUT_BASE_LBL"));
		lblMutBase.setDisplayedMnemonic(KeyEvent.VK_M);
		lblMutBase.setLabelFor(itsMutantBasesTxtFld);
		JPanel pnlMutBaseLabel = new JPanel();
		pnlMutBaseLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlMutBaseLabel.add(lblMutBase);

		// itsLabelPanel and itsTxtFldPanel are parallel one-column grids whose rows line up: type,
		// subtype, position, wild bases, mutant bases, and then a blank label facing the Add
		// button row. MutantSubTypeItemListener swaps the row at index 2 in both grids, so the
		// position row must stay third.
		itsLabelPanel = new JPanel(new GridLayout(0, 1));
		itsLabelPanel.add(pnlTyeLabel);
		itsLabelPanel.add(pnlSubTyeLabel);
		itsLabelPanel.add(pnlPositionLabel);
		itsLabelPanel.add(pnlWildBaseLabel);
		itsLabelPanel.add(pnlMutBaseLabel);
		itsLabelPanel.add(new JLabel(""));

		JPanel pnlposTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlposTxt.add(itsPositionTxtFld);

		JPanel pnlWildbasesTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlWildbasesTxt.add(itsWildBasesTxtFld);

		JPanel pnlMutantBasesTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlMutantBasesTxt.add(itsMutantBasesTxtFld);

		JPanel pnlMutType = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The type combo is 25 pixels narrower than the position field, and the help icon button
		// shares its row.
		itsMutationTypeCB.setPreferredSize(
			new Dimension(
				(int) itsPositionTxtFld.getPreferredSize().getWidth() - 25,
				(int) itsPositionTxtFld.getPreferredSize().getHeight()));
		pnlMutType.add(itsMutationTypeCB);
		pnlMutType.add(itsHelpButton);
		// To add multiple panel into single one.
		JPanel pnlmutSubtyCombo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The subtype combo takes the same preferred size as the wild bases field.
		itsMutantSubtypecomboBox.setPreferredSize(
			new Dimension(
				(int) itsWildBasesTxtFld.getPreferredSize().getWidth(),
				(int) itsWildBasesTxtFld.getPreferredSize().getHeight()));
		pnlmutSubtyCombo.add(itsMutantSubtypecomboBox);

		itsTxtFldPanel = new JPanel(new GridLayout(0, 1));
		itsTxtFldPanel.add(pnlMutType);
		itsTxtFldPanel.add(pnlmutSubtyCombo);
		itsTxtFldPanel.add(pnlposTxt);
		itsTxtFldPanel.add(pnlWildbasesTxt);
		itsTxtFldPanel.add(pnlMutantBasesTxt);

		JPanel pnlbtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlbtn.add(itsAddBtn);
		itsTxtFldPanel.add(pnlbtn);
		// Add the available columns panel
		JPanel pnlText = new JPanel();
		pnlText.setLayout(new BoxLayout(pnlText, BoxLayout.X_AXIS));
		pnlText.add(itsLabelPanel);

		pnlText.add(itsTxtFldPanel);

		JPanel pnl = new JPanel();
		pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));
		pnl.add(pnlText);

		//add " Add Mutation Site" to pnl.
		pnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADD_MUT_SITE")));
		return pnl;
	}

	/**
	 * Overidden. Set the size and location of the dialog box and show the dialog box on the screen.
	 */
	public void pack() {
		// The packed size is computed first and then replaced by the fixed sizes below.
		super.pack();
		setModal(true);
		setResizable(false);
		// Size depends on the platform.
		if (PApplication.itsOS == 2)
			setSize(500, 650);
		else
			setSize(370, 475);
		// Location is half the parent's size minus half the dialog's. For a 1000 by 800 parent and
		// a 370 by 475 dialog this gives (315, 163).
		Dimension dim = getParent().getSize();
		setLocation(
			(dim.width / 2) - (getSize().width / 2),
			(dim.height / 2) - (getSize().height / 2));
	}

	protected void initializeComponents() {
		// itsOkBtn, itsCancelBtn, itsHelpBtn and itsBtnListener are not declared in this class;
		// they are used here and in btnPanel after the super call.
		super.initializeComponents();

		//Creating Add Mutation button in dlg
		itsAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD_MUTATION"));
		// A JButton's action command defaults to its text, and actions compares against the same
		// bundle value.
		itsAddBtn.setMnemonic(KeyEvent.VK_A);

		try {
			itsAccnNoTxtFld = new JTextField(15);
			// The accession number is shown read-only, with the dialog's background colour.
			itsAccnNoTxtFld.setEditable(false);
			itsAccnNoTxtFld.setText(itsAccnNo);
			itsAccnNoTxtFld.setBackground(getBackground());
			// Enter triggers OK.
			getRootPane().setDefaultButton(itsOkBtn);

			Vector itsColumnVctr = new Vector();

			itsColumnVctr.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
			itsColumnVctr.add(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
			itsColumnVctr.add(MenuBundle.getValue("MUTANT_POS_COLUMN"));

			Vector rowData = new Vector();

			// Only three header names are given, even though validateText and tableRowAdded build
			// rows of eight values.
			DefaultTableModel tblMdl = new DefaultTableModel(rowData, itsColumnVctr);
			// Cells cannot be edited in the table; rows are changed by code.
			itsSnpTbl = new JTable() {
				public boolean isCellEditable(int rowIndex, int colIndex) {
					return false;
				}
			};
			itsSnpTbl.setModel(tblMdl);
			itsSnpTbl.getTableHeader().setReorderingAllowed(false);

			// The selection model is taken from a new JList and then limited to a single row.
			JList rowSM = new JList();
			ListSelectionModel rowSelectionModel = rowSM.getSelectionModel();
			itsSnpTbl.setSelectionModel(rowSelectionModel);
			itsSnpTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			itsAddBtn.addActionListener(itsBtnListener);
			// Add cannot become the default button, so Enter stays bound to OK.
			itsAddBtn.setDefaultCapable(false);

			//combo box for mutation subType.
			String mutationTypes[] = new String[] { "Point - Substitution" };
			itsMutantSubtypecomboBox = new JComboBox(mutationTypes);
			itsMutantSubtypecomboBox.addItemListener(new MutantSubTypeItemListener());

			// combo box for mutation types.	
			Vector mutationVector = new Vector();
			mutationVector.add(MenuBundle.getValue("SNP_MUT"));
			mutationVector.add(MenuBundle.getValue("MNP_MUT"));
			mutationVector.add(MenuBundle.getValue("DIP_MUT"));
			mutationVector.add(MenuBundle.getValue("MIX_MUT"));

			// Items are given to the constructor and the listener is added afterwards, so no item
			// event fires here and itsMutationType keeps Snp for the first entry.
			itsMutationTypeCB = new JComboBox(mutationVector);
			itsMutationTypeCB.addItemListener(new MutationCBItemListener());

			// One listener instance serves both From and To. Its methods tell the two fields apart
			// by the event source.
			RangePositionKeyListener rangePositionKeyListener = new RangePositionKeyListener(this);
			//textfield for mutation subType.
			itsPosFromTxtFld = new IntegerField();
			itsPosFromTxtFld.setColumns(MAX_DIGITES);
			itsPosFromTxtFld.setActionCommand("From");
			itsPosFromTxtFld.addKeyListener(rangePositionKeyListener);

			itsPosToTxtFld = new IntegerField();
			itsPosToTxtFld.setColumns(MAX_DIGITES);
			itsPosToTxtFld.setActionCommand("To");
			itsPosToTxtFld.addKeyListener(rangePositionKeyListener);

			// The constructor argument has the same form as the strings later passed to
			// setAllowedChars on the mutant field.
			itsPositionTxtFld = new StringField("0123456789");
			itsPositionTxtFld.setEditable(true);
			itsPositionTxtFld.setText("");
			itsPositionTxtFld.setColumns(19);
			itsPositionTxtFld.addKeyListener((new PositionKeyListener(this)));
			itsPositionTxtFld.setMaxChars(100);

			// Filled only by the key-listener code from itsSelSequence; the user cannot type or
			// tab into it.
			itsWildBasesTxtFld = new StringField("ATGC/");
			itsWildBasesTxtFld.setEditable(false);
			itsWildBasesTxtFld.setText("");
			itsWildBasesTxtFld.setFocusable(false);
			itsWildBasesTxtFld.setColumns(19);
			itsWildBasesTxtFld.setShowCaps(true);
			itsWildBasesTxtFld.setMaxChars(100000);
			// Needs the three columns of itsSnpTbl created above.
			setColumnSize();

			try {
				// This inner catch lets a failure while setting the minimums leave the rest of the
				// setup running.
				itsPosFromTxtFld.setMinimumValue(1);
				itsPosToTxtFld.setMinimumValue(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			itsMutantBasesTxtFld = new StringField("ATGC/,");
			itsMutantBasesTxtFld.setText("");
			itsMutantBasesTxtFld.setColumns(19);
			itsMutantBasesTxtFld.setShowCaps(true);

			itsMutantBasesTxtFld.setMaxChars(100000);
		
			Class clzz = getClass();
			ClassLoader cl = clzz.getClassLoader();
			// The icon is loaded from the class path through this class's loader.
			ImageIcon question = new ImageIcon(cl.getResource("question1.gif"));
			itsHelpButton = new JButton(question); 
			itsHelpButton.setPreferredSize(new Dimension(itsHelpButton.getIcon().getIconWidth(),itsHelpButton.getIcon().getIconHeight()));
			// The icon-only button has no text, so actions recognises it by this explicit command.
			itsHelpButton.setActionCommand(MenuBundle.getValue("INSTANT_HELP"));
			itsHelpButton.addActionListener(itsBtnListener);	
		
			// Sequence text that the wild-base lookups index with 1-based positions. If any
			// earlier step in this try throws TKOutOfRangeException, this load is skipped.
			itsSelSequence = this.itsTopFrame.getSeqManager().getSeqFromDB(this.itsSelSeqInfo.getSeqNo());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

		// Add Window Listener to the dialog box
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}

			public void windowOpened(WindowEvent event) {
				// For the mutant bases textbox gets focused
				itsMutantBasesTxtFld.requestFocus();
			}
		});

	}

	/**
	* Builds a Mutation for every row of the table and collects them
	* into the mutant list.
	*/

	public void setValues() {
		// Any exception, such as a non-numeric position, ends the loop keeping the rows built so
		// far. actions detects this by comparing the list size with the table row count.
		try {
			//Gets the next feature no. for this sequence.
			int featureNo = SeqFeatureModule.nextFNo(itsSelSeqInfo.getSeqNo());
			//Gets the number of rows in the table
			int iNoOfRows = ((DefaultTableModel) itsSnpTbl.getModel()).getRowCount();
			itsMutantList = new ArrayList();
			SeqFeatureModule itsSFModule = DBModuleFactory.getSeqFeatureModule();
			int seqNo = itsSelSeqInfo.getSeqNo();
			for (int i = 0; i < iNoOfRows; i++) {
				Mutation mutant = new Mutation();
				String position =
					(String) ((DefaultTableModel) itsSnpTbl.getModel()).getValueAt(i, SNPPOS_COLUMN);
				// get mutant base from table
				String mutantBases =
					(String) ((DefaultTableModel) itsSnpTbl.getModel()).getValueAt(i, MUTANT_BASE_COLUMN);
				// get mutation type from table
				String mutationtype =
					(String) ((DefaultTableModel) itsSnpTbl.getModel()).getValueAt(i, MUT_TYPE_COLUMN);
				String wildBases =
					(String) ((DefaultTableModel) itsSnpTbl.getModel()).getValueAt(i, WILDBASE_COLUMN);
				if (wildBases.trim().equals(""))
					wildBases = "-";
				mutant.setSeqNo(seqNo);
				// Feature numbers are consecutive from nextFNo in row order; if it returns 12,
				// three rows get 12, 13 and 14.
				mutant.setFeatureNo(featureNo++);
				// Parsing and re-joining drops leading zeros, so "012" becomes "12".
				mutant.setLocationDescription(Integer.parseInt(position) + "");
				mutant.setStartPos(Integer.parseInt(position));
				// The end position comes from the hidden To column (index 5). Point rows store the
				// same value there as their position.
				mutant.setEndPos(Integer.parseInt((String) ((DefaultTableModel) itsSnpTbl.getModel()).getValueAt(i, SNPPOS_TO_COLUMN)));
				mutant.setWildBases(wildBases);
				// Wild and mutant are upper-cased and joined with a slash. For example, wild "a"
				// and mutant "g" give "A/G"; an empty wild field gives "-/G".
				mutant.setFeatureBases(
					wildBases.toUpperCase(Locale.ENGLISH)
						+ "/"
						+ mutantBases.toUpperCase(Locale.ENGLISH));
				mutant.setFeatureType(mutationtype);
				// Status is true only for a Snp row when isAnyOtherMutationSelected returns false.
				// MNP, DIP and Mixed rows, and every row when it returns true, get false. Any
				// other type string leaves status unset here.
				if (!itsSFModule.isAnyOtherMutationSelected(seqNo)) {
					if (mutationtype.equals("Snp")) {
						mutant.setStatus(true);
					} else if (
						mutationtype.equals("MNP")
							|| mutationtype.equals("DIP")
							|| mutationtype.equals("Mixed")) {
						mutant.setStatus(false);
					}
				} else {
					mutant.setStatus(false);
				}
				itsMutantList.add(mutant);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Get the SNP information for the accession no, 
	 * will be used to pass SNP list to the SNPModule.
	 */
	public List getSnpList() {
		// The list is rebuilt from the current rows on every call, so edits made after an earlier
		// call are included.
		setValues();
		return itsMutantList;
	}

	/**
	 * Creates button panel.
	 *
	 * @return  the button panel.
	 */
	private JPanel btnPanel() {
		JPanel pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnl.add(itsOkBtn);
		pnl.add(itsCancelBtn);
		pnl.add(itsHelpBtn);
		return pnl;
	}

	

	private boolean validateText() {
		// Final check used by OK. It rejects empty fields and a position outside 1 to the sequence
		// length, then adds or updates a row like tableRowAdded does, but with the raw field
		// texts. It returns true whenever the position is in range.
		String selectedSubType = (String) itsMutantSubtypecomboBox.getSelectedItem();

		if (itsMutantBasesTxtFld.getText().length() == 0
			&& itsPositionTxtFld.getText().length() == 0) {
			JOptionPane.showMessageDialog(
				itsParentFrame,
				MSGBundle.getValue("VALID_BASE_POS"),
				MSGBundle.getValue("INVALIDNUMBER"),
				JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}
		if (itsMutantBasesTxtFld.getText().length() == 0) {
			JOptionPane.showMessageDialog(
				itsParentFrame,
				MSGBundle.getValue("EMPTY_FIELD_CHARACTER"),
				MSGBundle.getValue("INVALIDCHARACTER"),
				JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}
		if (itsPositionTxtFld.getText().length() == 0) {
			JOptionPane.showMessageDialog(
				itsParentFrame,
				MSGBundle.getValue("EMPTY_FIELD_NUMBER"),
				MSGBundle.getValue("INVALIDNUMBER"),
				JOptionPane.ERROR_MESSAGE);
			itsPositionTxtFld.requestFocus();
			return false;
		}
		  	
		int length2 = Integer.parseInt(itsPositionTxtFld.getText().trim());
		int length = itsSelSeqInfo.getSeqLength();
		// With a sequence length of 500, positions 0 and 501 both show the out-of-range message.
		if (length2 < 1 || length2 > length) {
			// The separator between message parts is read from the system property named space.
			String strSpace = System.getProperty("space");
			JOptionPane.showMessageDialog(
				itsParentFrame,
				itsMutationTypeCB.getSelectedItem()
					+ strSpace
					+ MSGBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")
					+ strSpace
					+ length
					+ ".",
				MSGBundle.getValue("OUT_OF_RANGE_TITLE"),
				JOptionPane.ERROR_MESSAGE);
			itsPositionTxtFld.grabFocus();
			return false;
		} else {
			int selectedRow = itsSnpTbl.getSelectedRow();
			String itsCount = new String(itsSNPCount + "");
			DefaultTableModel tblMdl = (DefaultTableModel) itsSnpTbl.getModel();

			Vector rowVector = new Vector();

			String position = itsPositionTxtFld.getText();
			String mutantbases = itsMutantBasesTxtFld.getText();
			String wildBases = itsWildBasesTxtFld.getText();

			int index = -1;
			String mutationType = itsMutationType;

			if (selectedSubType.equals("Point - Substitution")
				|| selectedSubType.equals("Point - Insertion"))
				index = isDuplicate(
					tblMdl,
					position,
					position,
					mutantbases,
					wildBases,
					mutationType);
			else
				index =
					isDuplicate(
						tblMdl,
						itsPosFromTxtFld.getText(),
						itsPosToTxtFld.getText(),
						mutantbases,
						wildBases,
						mutationType);

			// A match only rewrites that row's display column and clears the inputs. The serial
			// number does not advance.
			if (index != -1) {
				tblMdl.setValueAt(wildBases + "/" + mutantbases, index, WILD_SNP_STR_COLUMN);
				itsPositionTxtFld.setText("");
				itsMutantBasesTxtFld.setText("");
				itsPosFromTxtFld.setText("");
				itsPosToTxtFld.setText("");
				itsWildBasesTxtFld.setText("");
			} else {
				rowVector.add(itsCount);
				// The display column shows "wild/mutant", or just the mutant text when no wild
				// bases were filled.
				if (wildBases.trim().length() > 0) {
					rowVector.add(wildBases + "/" + mutantbases);
				} else
					rowVector.add(mutantbases);
				rowVector.add(position);
				// Maps the combo's display text to the type code stored in column 3 and compared
				// by isDuplicate.
				if (itsMutationTypeCB
					.getSelectedItem()
					.equals(MenuBundle.getValue("SNP_MUT")))
					rowVector.add("Snp");
				else if (
					itsMutationTypeCB.getSelectedItem().equals(MenuBundle.getValue("MNP_MUT")))
					rowVector.add("MNP");
				else if (
					itsMutationTypeCB.getSelectedItem().equals(MenuBundle.getValue("DIP_MUT")))
					rowVector.add("DIP");
				else if (
					itsMutationTypeCB.getSelectedItem().equals(MenuBundle.getValue("MIX_MUT")))
					rowVector.add("Mixed");

				if (selectedSubType.equals("Range - Substitution")) {
					rowVector.add(itsPosFromTxtFld.getText());
					rowVector.add(itsPosToTxtFld.getText());
				} else {
					rowVector.add(itsPositionTxtFld.getText());
					rowVector.add(itsPositionTxtFld.getText());
				}
				rowVector.add(wildBases);
				rowVector.add(mutantbases);
				// The row is added directly to the data vector to keep all eight values; addRow
				// would size the row to the three declared columns. The explicit
				// fireTableDataChanged is needed because this bypasses the model's own
				// notification.
				tblMdl.getDataVector().add(rowVector);
				tblMdl.fireTableDataChanged();

				itsPositionTxtFld.setText("");
				itsMutantBasesTxtFld.setText("");
				itsPosFromTxtFld.setText("");
				itsPosToTxtFld.setText("");
				itsWildBasesTxtFld.setText("");
				itsSNPCount++;
			}
			itsMutantBasesTxtFld.grabFocus();
			return true;
		}
	}

	public int isDuplicate(
		TableModel tm,
		String posFrom,
		String posTo,
		String mutantBase,
		String wildBase,
		String mutationType) {
		// Drops the first two characters of a mutant string that contains "-", so "-/T" compares
		// as "T". Stored values get the same treatment below.
		if (mutantBase.indexOf("-") != -1 && mutantBase.length() >= 2)
			mutantBase = mutantBase.substring(2, mutantBase.length());
		// Returns the index of the first row whose From, To, mutant, type and wild values all
		// match. Empty wild strings on either side count as "-".
		for (int cnt = 0; cnt < tm.getRowCount(); cnt++) {
			String tblPosFrom = (String) tm.getValueAt(cnt, SNPPOS_FROM_COLUMN);
			String tblPosTo = (String) tm.getValueAt(cnt, SNPPOS_TO_COLUMN);
			String tblMutantBase = (String) tm.getValueAt(cnt, MUTANT_BASE_COLUMN);
			String tblMutatationType = (String) tm.getValueAt(cnt, MUT_TYPE_COLUMN);
			String tblWildBase = (String) tm.getValueAt(cnt, WILDBASE_COLUMN);

			if (tblWildBase.trim().length() == 0)
				tblWildBase = "-";
			if (tblMutantBase.indexOf("-") != -1 && tblMutantBase.length() >= 2)
				tblMutantBase = tblMutantBase.substring(2, tblMutantBase.length());
			if (wildBase.trim().length() == 0)
				wildBase = "-";

			// Positions are compared as text, not numbers, so "07" does not match "7".
			if (tblPosFrom.equals(posFrom)
				&& tblPosTo.equals(posTo)
				&& tblMutantBase.equals(mutantBase)
				&& tblMutatationType.equals(mutationType)
				&& tblWildBase.trim().equals(wildBase.trim()))
				return cnt;
		}
		// -1 means no matching row.
		return -1;
	}
	/**
	 * Performs action based on the button pressed.
	 */
	protected void actions(ActionEvent ae) {

		// OK first commits any filled-in entry through addMutationTableRow, and stops if that
		// fails.
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			if (((String) itsMutantSubtypecomboBox.getSelectedItem()).equals("Range - Substitution")) {
				if (itsMutantBasesTxtFld.getText().length() != 0
					&& itsPosFromTxtFld.getText().length() != 0
					&& itsPosToTxtFld.getText().length() != 0) {
					if (addMutationTableRow() == false) {
						return;
					}
				}
			} else {
				if (itsMutantBasesTxtFld.getText().length() != 0
					&& itsPositionTxtFld.getText().length() != 0) {
					if (addMutationTableRow() == false) {
						return;
					}
				}

			}

			// The empty branch is intentional. With both fields cleared and at least one row
			// present, validation is skipped and the rows are converted straight away.
			if (itsMutantBasesTxtFld.getText().length() == 0
				&& itsPositionTxtFld.getText().length() == 0
				&& itsSnpTbl.getRowCount() > 0) {
			} else if (validateSNP() == false)
				return;
			else if (validateText() == false)
				return;

			setValues();
			// A shorter list means setValues stopped on an exception part way through, so the
			// dialog stays open.
			if (itsMutantList.size() != itsSnpTbl.getRowCount()) {
				JOptionPane.showMessageDialog(
					itsParentFrame,
					MSGBundle.getValue("VALID_BASE_POS"),
					MSGBundle.getValue("INVALID_FORMATE_FOR_MUTATION"),
					JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The OK result is recorded in itsOption before the modal dialog is hidden.
			itsOption = 0;
			setVisible(false);

		}
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD_MUTATION"))) {
			addMutationTableRow();
		}
		if (ae.getActionCommand().equals(MenuBundle.getValue("INSTANT_HELP"))) {
			try {
				
				// Picks the help entry for the selected mutation type, relying on the array order
				// matching the combo order.
				String tempHelpFile = itsHelpFileNameArray[itsMutationTypeCB.getSelectedIndex()];
				
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileNameCombobox,tempHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// if help button pressed then show the help screen for that dialog.
		if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// For SNPAdd dialog
				itsHelpFileName = FileBundle.getValue("ADD_MUTANT_HELP_INDEX") + ".htm";
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Validates the entered mutation and adds it to the table.
	 *
	 */
	private boolean addMutationTableRow() {
		// Entry checks run first (validateMutationEntry, then isMutantBasesEmpty), and then the
		// validator's results. The user may accept some validator warnings through Yes/No dialogs.
		// On acceptance, the validator's valid mutants are joined with slashes and passed to
		// tableRowAdded.
		int index = 0;
		boolean isValidBasedOnMutationType;
		String errMessage = "";
		String mutantBasesStr = "";
		String selectedSubType = (String) itsMutantSubtypecomboBox.getSelectedItem();
		// For an insertion the mutant text gets a "-/" prefix, so "AG" is validated as "-/AG".
		if (selectedSubType.equals("Point - Insertion"))
			mutantBasesStr = "-" + "/" + itsMutantBasesTxtFld.getText();
		else
			mutantBasesStr = itsMutantBasesTxtFld.getText();

		itsWildBasesStr = itsWildBasesTxtFld.getText();
		itsMutantBasesStr = mutantBasesStr;

		// create the instance ot the Mutation Validator.
		MutationValidator theMutationValidator =
			new MutationValidator(itsMutationType, itsWildBasesStr, itsMutantBasesStr);
		if (!validateMutationEntry())
			return false;
		if (!isMutantBasesEmpty())
			return false;


		// On an invalid format, the invalid entries are listed and the user is asked whether to go
		// on; No stops the add.
		if (!theMutationValidator.isValidMutantInputFormat()) {
			int choice =
				JOptionPane.showConfirmDialog(
					itsParentFrame,
					""
						+ (theMutationValidator.getInvalidMutantList()).toString()
						+ " -"
						+ GeneralBundle.getValue("NOT_VALID_MUTANT_MSG6")
						+ GeneralBundle.getValue("MUTATION_ERROR_MSG3"),
					"" + MSGBundle.getValue("INVALIDCHARACTER"),
					JOptionPane.YES_NO_OPTION);

			if (choice != JOptionPane.YES_OPTION)
				return false;

			// check is mutant String valid for spcified mutationt Type.
			isValidBasedOnMutationType = theMutationValidator.isMutantValidBasedOnMutationType();
			if (!isValidBasedOnMutationType) {

				if (theMutationValidator.isConfirmErrMsg() == true) {
					isValidBasedOnMutationType = JOptionPane.showConfirmDialog(
						itsParentFrame,
						"" + theMutationValidator.getErrMsgString() + GeneralBundle.getValue("MUTATION_ERROR_MSG3"),

						"" + MSGBundle.getValue("INVALID_BASE_POSITION"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;

				} else {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						GeneralBundle.getValue("NO_VALID_MUTATION_ERROR_MSG"),

						"Invalid Input",
						JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		else {

			isValidBasedOnMutationType = theMutationValidator.isMutantValidBasedOnMutationType();

			if (!isValidBasedOnMutationType) {
				if (theMutationValidator.isConfirmErrMsg() == true) {
					int choice =
						JOptionPane.showConfirmDialog(
							itsParentFrame,
							"" + theMutationValidator.getErrMsgString() + GeneralBundle.getValue("MUTATION_ERROR_MSG3"),

							"" + MSGBundle.getValue("INVALID_BASE_POSITION"),
							JOptionPane.YES_NO_OPTION);

					// JOptionPane.OK_OPTION and YES_OPTION share the value 0, so a Yes answer
					// accepts the entry.
					if (choice == JOptionPane.OK_OPTION)
						isValidBasedOnMutationType = true;
					else
						isValidBasedOnMutationType = false;
				} else {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						theMutationValidator.getErrMsgString(),
						MSGBundle.getValue("INVALID_BASE_POSITION"),
						JOptionPane.ERROR_MESSAGE);
					isValidBasedOnMutationType = false;

				}
			}
		}
		// The joined string becomes the mutant value that tableRowAdded stores and checks for
		// duplicates.
		if (isValidBasedOnMutationType) {
			tableRowAdded(convertMutantListToString(theMutationValidator.getValidMutantList()));
			return true;
		} else
			return false;
	}

	

	/**
	 * Removes the leading zeros of a position.
	 * @return the position without leading zeros
	 */
	private String discardLeadingZero(String position) {
		// The appended "$" stops the loop on all-zero or empty input and is removed afterwards.
		// "007" gives "7", and "000" gives an empty string.
		StringBuffer pos = new StringBuffer(position + "$");
		while (pos.charAt(0) == '0') {
			pos.deleteCharAt(0);
		}

		pos.deleteCharAt(pos.length() - 1);

		return pos.toString();
	}

	public String convertMutantListToString(List mutantList) {
		int pos = mutantList.indexOf("-");

		// List.toString gives "[A, G]". The brackets become U+0000, which trim removes as a
		// control character, and the ", " separators become slashes, giving "A/G".
		String strMutantsValue =
			mutantList
				.toString()
				.replace('[', Character.MIN_VALUE)
				.replace(']', Character.MIN_VALUE)
				.trim();

		strMutantsValue = StringUtility.replace(strMutantsValue, ", ", "/");
		return strMutantsValue;
	}
		/**
		 * method validates the entered mutation repion and position.
		 * @return boolean 
		 */
	private boolean validateMutationEntry() {
		int mutationPostion = 0;
		try {
			// Range entries must have From of at least 1, To of at most the sequence length, and
			// To minus From between 1 and 30. With length 500: 10 to 40 passes, 10 to 41 fails,
			// and 10 to 10 fails.
			if (((String) itsMutantSubtypecomboBox.getSelectedItem()).equals("Range - Substitution")) {
				String startPos = itsPosFromTxtFld.getText();
				String endPos = itsPosToTxtFld.getText();
				int len = itsSelSeqInfo.getSeqLength();

				if (startPos.length() == 0 || endPos.length() == 0) {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						MSGBundle.getValue("INVALID_MUTATION_RANGE"),
						MSGBundle.getValue("INVALIDNUMBER"),
						JOptionPane.ERROR_MESSAGE);
					return false;

				}

				int int_StartPos = Integer.valueOf(startPos).intValue();
				int int_endPos = Integer.valueOf(endPos).intValue();
				if (int_StartPos <= len
					&& int_endPos >= int_StartPos
					&& int_endPos <= len) {
					if (int_endPos - int_StartPos > 30) {
						JOptionPane.showMessageDialog(
							itsParentFrame,
							MSGBundle.getValue("INVALID_MUTATION_LENGTH"),
							MSGBundle.getValue("INVALIDNUMBER"),
							JOptionPane.ERROR_MESSAGE);
						return false;
					}
					if (int_endPos == int_StartPos) {
						JOptionPane.showMessageDialog(
							itsParentFrame,
							MSGBundle.getValue("MUTATION_RANGE_DIFF_GREATER_THEN_ZERO"),
							MSGBundle.getValue("INVALIDNUMBER"),
							JOptionPane.ERROR_MESSAGE);
						return false;
					}
					if (int_StartPos == 0) {
						JOptionPane.showMessageDialog(
							itsParentFrame,
							MSGBundle.getValue("INVALID_MUTATION_RANGE"),
							MSGBundle.getValue("INVALIDNUMBER"),
							JOptionPane.ERROR_MESSAGE);
						return false;
					}
				} else {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						MSGBundle.getValue("INVALID_MUTATION_RANGE"),
						MSGBundle.getValue("INVALIDNUMBER"),
						JOptionPane.ERROR_MESSAGE);
					return false;
				}
				return true;
			} else {
				if (itsPositionTxtFld.getText().length() == 0) {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						MSGBundle.getValue("EMPTY_FIELD_NUMBER"),
						MSGBundle.getValue("INVALIDNUMBER"),
						JOptionPane.ERROR_MESSAGE);
					return false;
				}
				String positionVal = itsPositionTxtFld.getText();
				String selectedSeq = itsSelSequence;
				// Text that does not parse, such as a comma-separated list, lands in the catch
				// below and returns false without a message.
				mutationPostion = new Integer(positionVal).intValue();
				// Point positions must lie from 1 to the length of the loaded sequence text.
				if (mutationPostion == 0 || selectedSeq.length() < mutationPostion) {
					JOptionPane.showMessageDialog(
						itsParentFrame,
						MSGBundle.getValue("EMPTY_FIELD_NUMBER"),
						MSGBundle.getValue("INVALIDNUMBER"),
						JOptionPane.ERROR_MESSAGE);
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * isMutantBasesEmpty
	 */
	private boolean isMutantBasesEmpty() {
		// mutation textfield validation
		if (itsMutantBasesTxtFld.getText().length() == 0) {
			// An empty field is reported and refocused and returns false; any text returns true.
			JOptionPane.showMessageDialog(
				itsParentFrame,
				MSGBundle.getValue("EMPTY_FIELD_CHARACTER"),
				MSGBundle.getValue("INVALIDCHARACTER"),
				JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}
		return true;
	}

	/**
	 * tableRowAdded
	 */
	public void tableRowAdded(String mutantBase) {
		// Adds the validated mutant string as a new row, or updates a matching row. It first
		// rechecks the position against the sequence length.
		int index = -1;
		int mutationPostion = 0;
		String nonZeroValue = "";
		String indelType = "";
		String previousValue = mutantBase;
		String wildBase = "";

		String selectedMutationSubType = (String) itsMutantSubtypecomboBox.getSelectedItem();

		// For a range, the To value is range-checked, while the row's position column gets From.
		// From "0010" and To "0015" give position "10".
		if (selectedMutationSubType.equals("Range - Substitution")) {
			mutationPostion = Integer.parseInt(itsPosToTxtFld.getText().trim());
			nonZeroValue = itsPosFromTxtFld.getText();
		} else {
			mutationPostion = Integer.parseInt(itsPositionTxtFld.getText().trim());
			nonZeroValue = itsPositionTxtFld.getText();
		}

		int length = itsSelSeqInfo.getSeqLength();
		// Leading zeros are stripped before the duplicate check and before storing.
		nonZeroValue = discardLeadingZero(nonZeroValue);

		if (mutationPostion < 1 || mutationPostion > length) {

			String strSpace = System.getProperty("space");
			JOptionPane.showMessageDialog(
				itsParentFrame,
				itsMutationTypeCB.getSelectedItem()
					+ strSpace
					+ MSGBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")
					+ strSpace
					+ length
					+ ".",
				MSGBundle.getValue("OUT_OF_RANGE_TITLE"),
				JOptionPane.ERROR_MESSAGE);

			itsPositionTxtFld.grabFocus();
		} else {
			int selectedRow = itsSnpTbl.getSelectedRow();
			String itsCount = new String(itsSNPCount + "");
			DefaultTableModel tblMdl = (DefaultTableModel) itsSnpTbl.getModel();

			Vector rowVector = new Vector();

			String mutationTypeSelected = (String) itsMutationTypeCB.getSelectedItem();
			if (mutationTypeSelected.equals(MenuBundle.getValue("SNP_MUT"))) {
				indelType = "Snp";
			} else if (mutationTypeSelected.equals(MenuBundle.getValue("MNP_MUT"))) {
				indelType = "MNP";
			} else if (mutationTypeSelected.equals(MenuBundle.getValue("DIP_MUT"))) {
				indelType = "DIP";
			} else if (mutationTypeSelected.equals(MenuBundle.getValue("MIX_MUT"))) {
				indelType = "Mixed";
			}
			wildBase = itsWildBasesTxtFld.getText();
			// An insertion with no wild bases is stored with "-" as its wild value.
			if (wildBase.trim().equals("")
				&& selectedMutationSubType.equals("Point - Insertion"))
				wildBase = "-";

			index = -1;

			if (selectedMutationSubType.equals("Point - Substitution")
				|| selectedMutationSubType.equals("Point - Insertion"))
				index =
					isDuplicate(
						tblMdl,
						nonZeroValue,
						nonZeroValue,
						mutantBase,
						wildBase,
						indelType);
			else
				index =
					isDuplicate(
						tblMdl,
						itsPosFromTxtFld.getText(),
						itsPosToTxtFld.getText(),
						mutantBase,
						wildBase,
						indelType);

			if (index != -1) {
				// A match replaces only the hidden mutant column. The display column and serial
				// number are left as they were.
				tblMdl.setValueAt(mutantBase, index, MUTANT_BASE_COLUMN);
				itsPositionTxtFld.setText("");
				itsMutantBasesTxtFld.setText("");
				itsWildBasesTxtFld.setText("");
				itsPosFromTxtFld.setText("");
				itsPosToTxtFld.setText("");
			} else {
				// Example: count 3, position "012", wild "A", mutant "G", type Snp give the row 3,
				// A/G, 12, Snp, 12, 12, A, G.
				rowVector.add(itsCount);
				rowVector.add(wildBase + "/" + previousValue);
				rowVector.add(nonZeroValue);
				rowVector.add(indelType);

				if (selectedMutationSubType.equals("Range - Substitution")) {
					rowVector.add(discardLeadingZero(itsPosFromTxtFld.getText()));
					rowVector.add(discardLeadingZero(itsPosToTxtFld.getText()));
				} else {
					rowVector.add(discardLeadingZero(itsPositionTxtFld.getText()));
					rowVector.add(discardLeadingZero(itsPositionTxtFld.getText()));
				}
				rowVector.add(wildBase);
				rowVector.add(previousValue);
				tblMdl.getDataVector().add(rowVector);
				tblMdl.fireTableDataChanged();

				itsPositionTxtFld.setText("");
				itsMutantBasesTxtFld.setText("");
				itsWildBasesTxtFld.setText("");
				itsPosFromTxtFld.setText("");
				itsPosToTxtFld.setText("");
				itsSNPCount++;
			}
			itsMutantBasesTxtFld.grabFocus();
		}
	}
	public JTable getSNPTable() {
		return itsSnpTbl;
	}
	/**
		*Fills the wild bases field with the sequence between the entered range positions.
		*/
	public void setRangeBasesTxtFldValue(KeyEvent e) {
		// Runs on key release in the From or To field and refills the wild bases with the 1-based
		// inclusive range. Example: From 3 and To 6 on "ACGTACGT" give "GTAC".
		int startPos = -1;
		int endPos = -1;
		String startPosStr = "";
		String endPosStr = "";
		JTextField currentTxtField = (JTextField) e.getSource();

		String currentTextFldStr = currentTxtField.getText();
		try {
			// An empty field leaves startPos at -1, which clears the wild bases below.
			if (!currentTextFldStr.equals(""))
				startPos = Integer.parseInt(currentTextFldStr);

			if (startPos > 0) {
				int seqLength = itsSelSeqInfo.getSeqLength();
				// A value past the sequence end goes to errorMsgOnKeyEvent, which trims the field
				// and may refill the bases.
				if (startPos > seqLength) {
					errorMsgOnKeyEvent(e);
					return;
				}
				if (currentTxtField.equals(itsPosFromTxtFld)) {
					String itsPosToTxtFldStr = itsPosToTxtFld.getText();
					startPosStr = currentTextFldStr;
					if (!itsPosToTxtFldStr.equals("") && !startPosStr.equals("")) {
						startPos = Integer.parseInt(startPosStr);
						endPos = Integer.parseInt(itsPosToTxtFldStr);
					}
				} else {
					endPosStr = currentTextFldStr;
					startPosStr = itsPosFromTxtFld.getText();
					if (!endPosStr.equals("") && !startPosStr.equals("")) {
						startPos = Integer.parseInt(startPosStr);
						endPos = Integer.parseInt(endPosStr);
					}
				}

				// If the other field is still empty, endPos stays -1, so this test clears the wild
				// bases.
				if (startPos > endPos || endPos > seqLength || startPos > seqLength) {
					itsWildBasesTxtFld.setText("");
					return;
				}

				if (startPos != 0)
					itsWildBasesTxtFld.setText(itsSelSequence.substring(startPos - 1, endPos));
				else
					itsWildBasesTxtFld.setText(itsSelSequence.substring(startPos, endPos));
			} else
				itsWildBasesTxtFld.setText("");
		} catch (Exception ex) {
			// Non-numeric text ends here, with the wild field unchanged.
			ex.printStackTrace();
		}
		return;
	}

	public void setBasesTxtFldValue(KeyEvent e) {
		// Runs on key release in the position field. Each comma-separated position is turned into
		// the base at that 1-based index, and the bases are joined with commas: "3,7" on
		// "ACGTACGT" gives "G,A".
		String currentText = itsPositionTxtFld.getText();
		StringTokenizer tokenizer = new StringTokenizer(currentText, ",");
		String bases = "";
		String position = "";
		String strSpace;
		int length = itsSelSequence.length();
	
		// The comma key is handled in PositionKeyListener.keyPressed, so the wild field keeps the
		// comma added there.
		if (e.getKeyCode() == KeyEvent.VK_COMMA)
			return;

		while (tokenizer.hasMoreTokens()) {
			String posTokenizer = tokenizer.nextToken();
			try {
				int posTokenizerNo = Integer.parseInt(posTokenizer);

				if (posTokenizerNo > itsSelSequence.length()) {
					strSpace = System.getProperty("space");
					JOptionPane.showMessageDialog(
						itsParentFrame,
						itsMutationTypeCB.getSelectedItem()
							+ strSpace
							+ MSGBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")
							+ strSpace
							+ length
							+ ".",
						MSGBundle.getValue("OUT_OF_RANGE_TITLE"),
						JOptionPane.ERROR_MESSAGE);

					// Cuts the whole text to the number of digits in the sequence length. With
					// length 500, "4567" becomes "456" and shows base 456, while "5123" becomes
					// "512" and is cut again to "51".
					int baseLength = (new StringBuffer(length + "")).toString().length();
					String actualStr = currentText.substring(0, baseLength);

					itsPositionTxtFld.setText(actualStr);

					int tempno = Integer.parseInt(actualStr);

					if (tempno <= length) {
						if (tempno != 0) {
							itsWildBasesTxtFld.setText(
								itsSelSequence.substring(tempno - 1, tempno));
						} else {
							itsWildBasesTxtFld.setText(itsSelSequence.substring(tempno, tempno));
						}
					} else
						itsPositionTxtFld.setText(
							actualStr.substring(0, actualStr.length() - 1));

					return;
				}

				// Position 0 contributes an empty string.
				if (posTokenizerNo != 0)
					bases +=
						itsSelSequence.substring(
							posTokenizerNo - 1,
							posTokenizerNo);
				else
					bases +=
						itsSelSequence.substring(
							posTokenizerNo,
							posTokenizerNo);

				position = position + (posTokenizerNo + 1) + ",";

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// A comma is appended after every token, even one that failed to parse; the trailing
			// one is removed below.
			bases = bases + ",";
		}

		// Insertions have no wild base. For MNP the field is left unchanged.
		if (((String) itsMutantSubtypecomboBox.getSelectedItem()).equals("Point - Insertion")) {

			itsWildBasesTxtFld.setText("");
		} else if (!itsMutationType.equals("MNP")) {

			if (bases.length() > 0)
				itsWildBasesTxtFld.setText(bases.substring(0, bases.length() - 1));
			else
				itsWildBasesTxtFld.setText(bases);
		}
	}

	/**
	 * Reports a position beyond the sequence length and trims the entered value.
	 * @param e the key event of the range position field
	 */
	public void errorMsgOnKeyEvent(KeyEvent e) {
		JTextField currentTxtField = (JTextField) e.getSource();
		int length = itsSelSequence.length();
		String strSpace;
		String currentTextFldStr = "";
		String startPosStr = "";
		int startPos = -1;
		int endPos = -1;
		strSpace = System.getProperty("space");
		JOptionPane.showMessageDialog(
									  itsParentFrame,
									  itsMutationTypeCB.getSelectedItem()
									  + strSpace
									  + MSGBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")
									  + strSpace
									  + length
									  + ".",
									  MSGBundle.getValue("OUT_OF_RANGE_TITLE"),
									  JOptionPane.ERROR_MESSAGE);

		// Same trimming as in setBasesTxtFldValue. With length 500, "7001" becomes "700" and then
		// "70"; if To holds "80", the wild bases become positions 70 to 80.
		int baseLength = (new StringBuffer(length + "")).toString().length();
		String actualStr =
			currentTxtField.getText().substring(0, baseLength);
		int tempno = Integer.parseInt(actualStr);
		if (tempno > length)
			actualStr = actualStr.substring(0, actualStr.length() - 1);
		currentTxtField.setText(actualStr);

		if (currentTxtField.equals(itsPosFromTxtFld)) {
			String itsPosToTxtFldStr = itsPosToTxtFld.getText();
			startPosStr = actualStr;
			if (!itsPosToTxtFldStr.equals("") && !startPosStr.equals("")) {
				startPos = Integer.parseInt(startPosStr);
				endPos = Integer.parseInt(itsPosToTxtFldStr);
			}
		} else {
			String endPosStr = actualStr;
			startPosStr = itsPosFromTxtFld.getText();
			if (!endPosStr.equals("") && !startPosStr.equals("")) {
				startPos = Integer.parseInt(startPosStr);
				endPos = Integer.parseInt(endPosStr);
			}
		}
		// Wild bases are refilled only for a range with From below To and To within the sequence.
		// Otherwise the field keeps its previous text.
		if (startPos < endPos && endPos <= length) {
			if (startPos != 0)
				itsWildBasesTxtFld.setText(itsSelSequence.substring(startPos - 1, endPos));
			else
				itsWildBasesTxtFld.setText(itsSelSequence.substring(startPos, endPos));

		}
	}


	protected Component getIntiatorComponent() {
		// Returns the same mutant bases field that gets focus when the window opens.
		return itsMutantBasesTxtFld;
	}

	private class MutantSubTypeItemListener implements ItemListener {
		/**
		 * Fires on every item change, including those caused by removeAllItems and addItem in
		 * MutationCBItemListener. Point subtypes get a single position field in grid row 2, and
		 * Range gets a From, to, To, bp panel.
		 */
		public void itemStateChanged(ItemEvent event) {
			String selected = "";
			JComboBox comboBox = (JComboBox) event.getSource();
			selected = (String) comboBox.getSelectedItem();
			if (selected != null) {
				if (selected.equals("Point - Substitution")
					|| selected.equals("Point - Insertion")) {
					itsPositionLbl.setLabelFor(itsPositionTxtFld);

					// The label and field are moved into new wrappers; a Swing component has one
					// parent, so adding them elsewhere takes them out of their old wrapper.
					JPanel pnlPositionLbl = new JPanel();
					pnlPositionLbl.setLayout(new FlowLayout(FlowLayout.LEFT));
					pnlPositionLbl.add(itsPositionLbl);

					JPanel pnlposTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
					pnlposTxt.add(itsPositionTxtFld);

					// Index 2 is the position row in both grids set up by addMutationPanel.
					itsLabelPanel.remove(2);

					itsTxtFldPanel.remove(2);

					itsLabelPanel.add(pnlPositionLbl, 2);

					itsTxtFldPanel.add(pnlposTxt, 2);
					itsLabelPanel.revalidate();
					itsTxtFldPanel.revalidate();

					//Chnage the allowed characters.
					if (itsMutationType.equals("DIP") || itsMutationType.equals("Mixed"))

						if (selected.equals("Point - Substitution"))
							itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
						else
							itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
					// Snp and MNP never allow "-". In the nested if above, the else belongs to the
					// inner test, so DIP and Mixed allow "-" only with Point - Insertion.
					if (itsMutationType.equals("Snp") || itsMutationType.equals("MNP"))
						itsMutantBasesTxtFld.setAllowedChars("ATGC/,");

				} else if (selected.equals("Range - Substitution")) {

					JPanel pnlPositionLbl = new JPanel();
					pnlPositionLbl.setLayout(new FlowLayout(FlowLayout.LEFT));
					pnlPositionLbl.add(itsPositionLbl);

					JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					panel.add(itsPosFromTxtFld);
					panel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
					panel.add(itsPosToTxtFld);
					panel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
					panel.setPreferredSize(
						new Dimension(
							(int) itsWildBasesTxtFld.getPreferredSize().getWidth(),
							(int) itsWildBasesTxtFld.getPreferredSize().getHeight()));

					itsLabelPanel.remove(2);
					itsTxtFldPanel.remove(2);

					itsLabelPanel.add(pnlPositionLbl, 2);
					itsTxtFldPanel.add(panel, 2);
					itsLabelPanel.revalidate();
					itsTxtFldPanel.revalidate();

					if (itsMutationType.equals("Mixed") || itsMutationType.equals("DIP"))
						itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
					else
						itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
				}
			}
			// Inputs are cleared on every event, including a null selection after the list is
			// emptied.
			itsPositionTxtFld.setText("");
			itsWildBasesTxtFld.setText("");
			itsMutantBasesTxtFld.setText("");
			itsPosFromTxtFld.setText("");
			itsPosToTxtFld.setText("");
		}

	}

	private class MutationCBItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			String accValue = "";
			String selected = "";
			// Runs for both the DESELECTED event of the old type and the SELECTED event of the new
			// one; only SELECTED refills the list.
			itsMutantSubtypecomboBox.removeAllItems();

			int mutationType = itsMutationTypeCB.getSelectedIndex();

			if (mutationType == 0 || mutationType == 1) {
				String allowedChars = "ATGC/,";
			} else {
				String allowedChars = "ATGC-/,";

			}

			// Maps the display text back to the type code that the rest of the dialog compares
			// against.
			if (event.getStateChange() == ItemEvent.SELECTED) {
				selected = (String) itsMutationTypeCB.getSelectedItem();
				if (selected.equals(MenuBundle.getValue("SNP_MUT"))) {
					itsMutationType = "Snp";
				} else if (selected.equals(MenuBundle.getValue("MNP_MUT"))) {
					itsMutationType = "MNP";
				} else if (selected.equals(MenuBundle.getValue("DIP_MUT"))) {
					itsMutationType = "DIP";
				} else if (selected.equals(MenuBundle.getValue("MIX_MUT"))) {
					itsMutationType = "Mixed";
				}

				itsPositionTxtFld.setText("");
				itsWildBasesTxtFld.setText("");
				itsMutantBasesTxtFld.setText("");
				itsPosFromTxtFld.setText("");
				itsPosToTxtFld.setText("");
				// The first item added to the emptied subtype combo becomes selected and fires
				// MutantSubTypeItemListener, which rebuilds row 2 and sets the allowed characters
				// again. For DIP this first item is Point - Substitution, so the set without "-"
				// applies.
				if (itsMutationType.equals("MNP")) {
					itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
					itsMutantSubtypecomboBox.addItem("Range - Substitution");
				} else if (itsMutationType.equals("Snp")) {
					itsMutantBasesTxtFld.setAllowedChars("ATGC/,");
					itsMutantSubtypecomboBox.addItem("Point - Substitution");
				} else if (itsMutationType.equals("DIP")) {
					itsMutantBasesTxtFld.setAllowedChars("ATGC/-,");
					itsMutantSubtypecomboBox.addItem("Point - Substitution");
					itsMutantSubtypecomboBox.addItem("Range - Substitution");
					itsMutantSubtypecomboBox.addItem("Point - Insertion");
				} else if (itsMutationType.equals("Mixed")) {
					itsMutantBasesTxtFld.setAllowedChars("ATGC-/,");
					itsMutantSubtypecomboBox.addItem("Point - Insertion");
				}
			}
		}
	}

	// Rejects a mutant base that equals the wild base at the entered position.
	private boolean validateSNP() {
		// OK-time check that compares the first mutant character with the sequence base at the
		// entered position. Example: on "ACGT", position 2 with mutant "CT" is rejected. Empty
		// fields and positions past the end pass, while position 0 or non-numeric text fails in
		// the catch.
		try {
			String positionVal = "";
			String mutantVal = "";
			if (itsPositionTxtFld.getText().length() == 0) {
				return true;
			}
			if (itsMutantBasesTxtFld.getText().length() == 0) {
				return true;
			}
			positionVal = itsPositionTxtFld.getText();
			mutantVal = itsMutantBasesTxtFld.getText();
			String selectedSeq = itsSelSequence;
			int mutationPostion = new Integer(positionVal).intValue();
			if (selectedSeq.length() < mutationPostion)
				return true;
			if (selectedSeq.charAt(mutationPostion - 1) == mutantVal.charAt(0)) {
				JOptionPane.showMessageDialog(
					itsParentFrame,
					MSGBundle.getValue("DUPLICACY_IN_WILD_MUTANT"),
					MSGBundle.getValue("EXISTINGCHARACTER"),
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	* 
	* set columns size, for add mutant dialog only.
	*/
	protected void setColumnSize() {
		TableColumnModel columnModel = itsSnpTbl.getColumnModel();
		FontMetrics fm = itsSnpTbl.getFontMetrics(itsSnpTbl.getFont());
		TableColumn col = null;
		// Widths are three header text widths times 8, 5 and 4. This relies on the table having
		// exactly the three columns built in initializeComponents.
		int[] columnWidth = new int[columnModel.getColumnCount()];
		int k = -1;

		columnWidth[++k] = fm.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN")) * 8;
		columnWidth[++k] = fm.stringWidth(MenuBundle.getValue("MUTANT_BASE_COLUMN")) * 5;
		columnWidth[++k] = fm.stringWidth(MenuBundle.getValue("MUTANT_POS_COLUMN")) * 4;
		for(int index = 0; index < columnModel.getColumnCount(); index++)
		{
			columnModel.getColumn(index).setPreferredWidth(columnWidth[index]);
		}
	}
	
	/**
	 * Keeps the position field and the wild bases in step. Key release rebuilds the bases, and key
	 * press manages commas and length.
	 */
	public static class PositionKeyListener extends KeyAdapter {
		private final SNPAddDlg dialog;

		public PositionKeyListener(SNPAddDlg dialog) {
			this.dialog = dialog;
		}

		public void keyReleased(KeyEvent e) {
			dialog.setBasesTxtFldValue(e);

		}

		/**
		 * Runs before the typed character reaches the field.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_COMMA) {
				String currentText = dialog.itsPositionTxtFld.getText();
				if (currentText.length() > 0
					&& currentText.charAt(currentText.length() - 1) == ',') {
					// KeyEvent.VK_COMMA equals the code of ','. A trailing comma is removed before
					// the new one arrives, so "3,7," with another comma stays "3,7,".
					dialog.itsPositionTxtFld.setText(
						currentText.substring(
							0,
							currentText.lastIndexOf(KeyEvent.VK_COMMA)));
				} else if (!dialog.itsMutationType.equals("MNP")) {
					// Adds the separator to the wild list at once, since setBasesTxtFldValue
					// returns early for the comma key.
					dialog.itsWildBasesTxtFld.setText(
						dialog.itsWildBasesTxtFld.getText() + ",");
				}
			}
			JTextField currentTxtField = (JTextField) e.getSource();
			String text = currentTxtField.getText();
			int length = text.length();
			// The text is cut back to eight characters on each key press.
			if (length > 8)
				currentTxtField.setText(text.substring(0, 8));
		}
	}

	/**
	 * Serves the From and To fields. Key release refills the range bases, and key press caps the
	 * text at eight characters.
	 */
	public static class RangePositionKeyListener extends KeyAdapter {
		private final SNPAddDlg dialog;

		public RangePositionKeyListener(SNPAddDlg dialog) {
			this.dialog = dialog;
		}

		public void keyReleased(KeyEvent e) {
			dialog.setRangeBasesTxtFldValue(e);
		}

		public void keyPressed(KeyEvent e) {
			JTextField currentTxtField = (JTextField) e.getSource();
			String text = currentTxtField.getText();
			int length = text.length();
			if (length >= 8) {
				currentTxtField.setText(text.substring(0, 8));
			}
		}
	}

	/**
	 * When exactly one row is selected, its display value (column 1, "wild/mutant") and position
	 * (column 2) are copied back into the entry fields.
	 */
	private class TableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			int selectedRow = itsSnpTbl.getSelectedRow();
			int selRows = itsSnpTbl.getSelectedRowCount();
			if (selRows != 1)
				return;
			String mutantBaseStr = (String) itsSnpTbl.getValueAt(selectedRow, 1);
			String position = (String) itsSnpTbl.getValueAt(selectedRow, 2);
			itsPositionTxtFld.setText(position);
			itsMutantBasesTxtFld.setText(mutantBaseStr);
		}
	}

}
