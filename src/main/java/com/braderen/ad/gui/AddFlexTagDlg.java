/*
 * Assigns a bead tag sequence to each row of an oligo table of capture probes or ASPE primers, and
 * tests each tag-plus-oligo join for secondary structure. The constructor builds the table from
 * the caller's row vectors. It picks a tag map (tag name to sequence) and keeps, in
 * itsComboBoxIndex, each row's chosen position in that map's key order. In automatic mode,
 * launchBestTagAddition resets the table and calls testBestTagAdd. That calls bestTagOligoAdd,
 * which starts a TagInfoThread behind a progress dialog; bestTagTableRowAdd writes one row's
 * result. In manual mode, each combo edit goes through setRepeativeErrorDlg,
 * setSecStructStatusImage and manualTagTableRowAdd. OK closes the dialog with option 0 only after
 * the status checks in actions pass.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.ProgressDlg;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class AddFlexTagDlg extends PAbstractDlg {

    /**
     * Marker values for the wild/mutant column (index 10) of SNP rows; isValidWildMutantWithTAG
     * and clearWildMutantCombination compare against them.
     */
    static final String WILD = "Wild";
    /**
     * Placed in the bead tag column when resetTagTable rebuilds rows, so the column starts blank.
     */
    static final String MULTIPLE_SELECTED = "";
    static final String MUTANT = "Mutant";
    /**
     * Status column values. launchSecStructDlg and isAllTagAdded also compare against the literal
     * text, so any change here must be made there too.
     */
    static final String STATUS_SUCCESS = "Added";
    static final String STATUS_FAILED = "Failed";
    static final String STATUS_SUCCESS_WITH_SEC_STRUCT = "Added*";
    protected JRadioButton itsBestTagBtn;
    protected JRadioButton itsManualTagBtn;
    protected JButton itsClearBtn;
    protected JButton itsParamDlgBtn;
    protected JTable itsTagTable;
    protected Vector itsSelectedSeqInfo;
    protected AdvancedFlexTagDlg itsParameterDlg;
    protected JTextField itsAccNoTxtField;
    protected boolean isFirstTime = true;
    /**
     * Holds the accession-plus-SNP prefixes (text up to and including the last ']') of wild/mutant
     * groups whose tag outcomes disagree. isValidWildMutantWithTAG rebuilds it on each call, and
     * clearWildMutantCombination reads it.
     */
    private Set itsInvalidWildMutant;
    /**
     * Written by setRepeativeErrorDlg with the user's answer about reusing a tag that another row
     * already holds.
     */
    boolean isRepeationAllowed = true;
    /**
     * Gate for launchBestTagAddition, which does nothing while this is false. The constructor and
     * the manual-mode handlers set it true, setManualBtnEnable(false) sets it false, and
     * TagTable.isCellEditable rewrites it on every call.
     */
    boolean isBestRBSelected = false;
    boolean isSNPSelected = false;
    /**
     * Log lines for disagreeing wild/mutant groups, built by isValidWildMutantWithTAG and printed
     * by showLogError.
     */
    private List itsShowErrorInfoList;
    /**
     * Shown inside the repeat-tag prompt; once ticked, setRepeativeErrorDlg accepts duplicate tags
     * without asking. resetTagTable unticks it.
     */
    JCheckBox itsErrorMsgChkbox;
    JCheckBox itsShowSecStructChkbox;
    /**
     * Tag name to tag sequence. Its key order matters: every index in itsComboBoxIndex is a
     * position in this order. Index 0 is treated as no tag by bestTagTableRowAdd, by
     * setRepeativeErrorDlg and by bestSecStructInternal, which starts scoring at key 1.
     */
    protected LinkedHashMap itsTAGDB;
    /**
     * When true, bestSeqListWithTag leaves a tag in the other rows' candidate lists after
     * assigning it, so tags may repeat. It is set by the over-100-rows prompt and cleared by every
     * radio button click.
     */
    private boolean isRepetitionAllowedAboveTagLimit = false;
    /**
     * Model behind itsTagTable. initTable replaces it with a new instance, so any reference taken
     * before a reset or rebuild points at the discarded model.
     */
    private PDefaultTableModel itsFlexTableModel;
    /**
     * Key is the row index written as a decimal string ("0", "1", ...); the value is an Integer
     * position in itsTAGDB key order. There is one entry per row, created in initializeComponents.
     * The combo renderer draws from this map, not from the cell value.
     */
    protected LinkedHashMap itsComboBoxIndex;
    /**
     * View and model index of the serial number column.
     */
    public static int ROW_INDEX = 0;
    public FlexTagParameters itsFlexTagParam;
    /**
     * Decision returned by the last secondary structure viewer. Any non-empty selection change
     * clears it, and setSecStructStatusImage reads it when asked to honour the viewer.
     */
    boolean itsTagstatus;
    private String[][] itsBestTagSeq;
    /**
     * Rows of [sequence key, tag name, score as text], rebuilt by each bestSeqListWithTag call.
     */
    ArrayList itsBestTagNameDgList;
    /**
     * Selection colour of a plain text field, reused as the selected-row background by the custom
     * renderers.
     */
    private Color itsSelColor;

    /**
     * Decides whether every row's hidden info object is cast to ASPEPrimer or to CaptureProbe, and
     * which labels the headers and viewer titles use.
     */
    protected boolean isASPE;

    private final String WILD_STRING = "Wild";
    private final String MUTANT_STRING = "Mutant";

    /**
     * Builds components before layout because setLayout places the table, buttons and check box
     * created in initializeComponents; pack is this class's override, which makes the dialog modal
     * and sizes it to the screen.
     */
    public AddFlexTagDlg(TopFrame ownerFrame, String title, Vector seqInfoContainer, FlexTagParameters parameters, boolean isSNPSel, boolean xTAGFirst) {
        super(ownerFrame, title);

        initializeComponents(seqInfoContainer, parameters, isSNPSel, xTAGFirst);
        setLayout();
        pack();
        windListener();
        addWindowListener(new ActivationFocusAdapter(this));
    }

    /**
     * Creates the mode controls and decides ASPE or probe mode from the first row. It chooses the
     * tag map, seeds one combo index per row and fills the table. If isBestTagFirst is set, it
     * then runs automatic assignment at once, before the dialog is shown.
     */
    protected void initializeComponents(Vector seqInfoContainer, FlexTagParameters flexTagParam, boolean isSNPSel, boolean isBestTagFirst) {

        super.initializeComponents();

        ButtonGroup itsRadioBtnGroup = new ButtonGroup();
        itsBestTagBtn = new JRadioButton(MenuBundle.getValue("AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"), true);
        itsManualTagBtn = new JRadioButton(MenuBundle.getValue("MANUAL_TAG_SELECTION_BTN_LABEL"));

        itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
        itsManualTagBtn.setMnemonic(KeyEvent.VK_M);

        // One action serves both radio buttons; it tells them apart by the event source.
        AbstractAction rbBtnAction = new RadioBtnAction(this);
        itsBestTagBtn.addActionListener(rbBtnAction);
        itsManualTagBtn.addActionListener(rbBtnAction);

        itsRadioBtnGroup.add(itsBestTagBtn);
        itsRadioBtnGroup.add(itsManualTagBtn);

        itsErrorMsgChkbox = new JCheckBox();
        itsClearBtn = new JButton(MenuBundle.getValue("RESET_ALL_TAG_RADIO_BTN_LABEL"));
        itsClearBtn.setMnemonic(KeyEvent.VK_R);
        TAGResetAction clearBtnAction = new TAGResetAction(this);
        itsClearBtn.addActionListener(clearBtnAction);

        itsShowSecStructChkbox = new JCheckBox(MenuBundle.getValue("SEC_STRUCT_LAUNCH_CHK_BOX_LABEL"));
        itsShowSecStructChkbox.setMnemonic(KeyEvent.VK_L);
        itsShowSecStructChkbox.setSelected(false);

        itsFlexTagParam =  flexTagParam;
        itsInvalidWildMutant = new HashSet();
        itsParamDlgBtn = new JButton(MenuBundle.getValue("SET_PARAMETERS_BTN_LABEL"));
        itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);
        // ParameterDlgAction's constructor also writes the parameter object back onto this dialog,
        // so both refer to the same FlexTagParameters instance.
        itsParamDlgBtn.addActionListener(new ParameterDlgAction(this, itsFlexTagParam , itsParentFrame, FileBundle.getValue("FLEX_TAG_HELP_FILE")
                + ".htm", FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX")));

        itsSelColor = new JTextField().getSelectionColor();
        // The table must exist before initTable, which only swaps its model and editor.
        itsTagTable = new AddFlexTagDlg.TagTable();
        // Must be set before TagColumnName and initTable below: both the header and the row layout
        // gain an SNP column only when this is true.
        isSNPSelected = isSNPSel;

        // Only the first row is inspected, so seqInfoContainer must hold at least one row, and all
        // rows are assumed to be of the same kind.
        if (((Vector) seqInfoContainer.get(0)).get(GUIConstants.HIDDEN_SEQ_INFO_COL) instanceof ASPEPrimer) {
            isASPE = true;
        } else {
            isASPE = false;
        }
        int itsNumberOfTags = seqInfoContainer.size();
        Vector headerData = TagColumnName();

        itsFlexTableModel = new PDefaultTableModel(new Vector(), headerData);
        // More than 52 rows use the full FlexTagDB tag map; 52 or fewer use the group map. With 60
        // rows, for example, the tag map comes from new FlexTagDB().getTagMap().
        if (itsNumberOfTags > 52) {
            FlexTagDB flexTagDB = new FlexTagDB();
            itsTAGDB = flexTagDB.getTagMap();
        } else {
            itsTAGDB = FlexTagDB.getGroupMFIMap();
        }

        // Every row starts at index 0, the first key of itsTAGDB.
        itsComboBoxIndex = new LinkedHashMap();
        for (int i = 0; i < itsNumberOfTags; i++) {
            itsComboBoxIndex.put(i + "", new Integer(0));
        }

        Set itsTagNameSet = itsTAGDB.keySet();

        String[] tagNames = new String[itsTagNameSet.size()];
        int index = 0;
        for (Object aTagNameSet : itsTagNameSet) {
            String tagName = (String) aTagNameSet;
            tagNames[index++] = tagName;
        }
        WideComboBox comboBox = new WideComboBox(this, tagNames);
        comboBox.addActionListener(new TAGComboBoxAction(this));

        // Runs after the tag map and combo indices exist, because initTable installs the combo
        // editor, which reads both.
        initTable(seqInfoContainer);

        // The manual branch also sets isBestRBSelected true, the same value as the automatic
        // branch; the flag only gates launchBestTagAddition.
        if (isBestTagFirst) {
            isBestRBSelected = true;
            launchBestTagAddition();
        } else {
            itsManualTagBtn.setSelected(true);
            isBestRBSelected = true;
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(new int[]{GUIConstants.BEAD_TAG_COL});
        }

        // A fresh single-selection model whose listener clears itsTagstatus. The mouse listeners
        // open the structure viewer on a click and switch the cursor on hover, and Escape closes
        // the dialog.
        ListSelectionModel rowSM = new JList().getSelectionModel();
        rowSM.addListSelectionListener(new TableSelectionListener());
        itsTagTable.setSelectionModel(rowSM);
        itsTagTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTagTable.addMouseListener(new TableMouseListener(this));
        itsTagTable.addMouseMotionListener(new TableMouseAdapter(this));
        itsTagTable.addKeyListener(new TblKeyListener());
    }

    /**
     * Runs automatic assignment only while isBestRBSelected is true. Above 100 rows it first asks
     * whether tags may repeat: YES allows it, NO forbids it, and closing the prompt switches to
     * manual mode. If any row already shows Added or Added*, it asks before discarding those
     * results.
     */
    public void launchBestTagAddition() {
        int tempSelRow = -1;

        if (isBestRBSelected) {

            // Row count, not tag count, triggers this prompt: 101 rows ask, 100 do not.
            if (itsFlexTableModel.getDataVector().size() > 100) {
                        int result = JOptionPane.showConfirmDialog(AddFlexTagDlg.this,
                                "<html>" + MSGBundle.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG") + "<BR>"
                                + MSGBundle.getValue("CONTINUE_QUESTION") + "</html>",
                                MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                                JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            isRepetitionAllowedAboveTagLimit = true;
                        } else if (result == JOptionPane.NO_OPTION) {
                            isRepetitionAllowedAboveTagLimit = false;
                        } else {
                            itsManualTagBtn.setSelected(true);
                            return;
                        }
            }
            
            if (isTagAdded(itsFlexTableModel.getDataVector())) {
                int result = JOptionPane.showConfirmDialog(AddFlexTagDlg.this,
                        "<html>" + MSGBundle.getValue("TAG_RESULTS_LOST_MSG") + ".<br>"
                        + MSGBundle.getValue("CONTINUE_QUESTION") + "</html>",
                        MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                        JOptionPane.OK_CANCEL_OPTION);
                 // With OK_CANCEL_OPTION the OK button returns 0, the same value as YES_OPTION, so
                 // OK continues here.
                 if (result == JOptionPane.YES_OPTION) {
                     resetTagTable();
                     testBestTagAdd();
                 }else {
                     // Declining keeps the existing results and moves the radio selection back to
                     // manual.
                     itsBestTagBtn.setSelected(false);
                     itsManualTagBtn.setSelected(true);
                     isBestRBSelected = true;
                     return;
                 }
                    
            } else {
                // Even with no prior results the table is rebuilt, so that combo indices and tag
                // cells start empty before scoring.
                resetTagTable(); 
                testBestTagAdd();
            }
        }

    }

    /**
     * Opens the secondary structure viewer for the selected row, so a row must be selected. The
     * structure is built from the row's current tag sequence followed by the oligo bases. When the
     * viewer closes, the row's status is rewritten from its check box and tag status.
     */
    public void launchSecStructDlg() {
        int selRow = itsTagTable.getSelectedRow();
        Object object = itsTagTable.getModel().getValueAt(selRow, GUIConstants.HIDDEN_SEQ_INFO_COL);
        String bases;
        int[] featureNoTypeArray = {-1, -1};
        String accNo = new String();
        int feature = -1;
        // featureNoTypeArray[0] becomes a type code. A label in column 2 containing "W" gives 2
        // when the sense or probe type is 0 and 4 otherwise; a label containing "M" gives 3 or 5.
        // Any other label keeps the object's own type. "W" is tested first, so a label holding
        // both letters takes the wild code.
        if (isASPE) {
            bases = ((ASPEPrimer) object).getBases();
            featureNoTypeArray[0] = ((ASPEPrimer) object).getOligoType();
            featureNoTypeArray[1] = -1;
            feature = ((ASPEPrimer) object).getFeatureNo();
            String str = (String) (itsTagTable.getValueAt(selRow, 2));
            if (str.indexOf("W") != -1) {
                if (((ASPEPrimer) object).getSenseType() == 0) {
                    featureNoTypeArray[0] = 2;
                } else {
                    featureNoTypeArray[0] = 4;
                }
            } else if (str.indexOf("M") != -1) {
                if (((ASPEPrimer) object).getSenseType() == 0) {
                    featureNoTypeArray[0] = 3;
                } else {
                    featureNoTypeArray[0] = 5;
                }
            }
        } else {
            bases = ((CaptureProbe) object).getBases();
            feature = ((CaptureProbe) object).getFeatureNo();
            if (isSNPSelected) {
                String str = (String) (itsTagTable.getValueAt(selRow, 2));
                if (str.indexOf("W") != -1) {
                    if (((CaptureProbe) object).getType() == 0) {
                        featureNoTypeArray[0] = 2;
                    } else {
                        featureNoTypeArray[0] = 4;
                    }
                } else if (str.indexOf("M") != -1) {
                    if (((CaptureProbe) object).getType() == 0) {
                        featureNoTypeArray[0] = 3;
                    } else {
                        featureNoTypeArray[0] = 5;
                    }
                } else {
                    featureNoTypeArray[0] = ((CaptureProbe) object).getType();
                }
            } else {
                featureNoTypeArray[0] = ((CaptureProbe) object).getType();
            }
        }

        int seqNo = ((Integer) (itsFlexTableModel.getValueAt(selRow, GUIConstants.HIDDEN_SEQ_NO_COL))).intValue();
        ReactionConditions reactionCond = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(seqNo, 0);

        // Walks the tag map in key order to the row's stored position. Stored position 3, for
        // example, takes the fourth key. If the position is past the end, or the map's value is
        // empty, tag stays "" and no viewer opens.
        int selectedIndex = ((Integer) itsComboBoxIndex.get(selRow + "")).intValue();
        String tag = "";
        String tagName = "";
        int count = 0;
        for (Object tagKey : itsTAGDB.keySet()) {
            tagName = (String) tagKey;
            if (selectedIndex == (count++)) {
                tag = itsTAGDB.get(tagName).toString();
                break;
            }
        }
        if (!(tag.equals(""))) {
            ViewSecStructWithTagDlg viewSecStructWithTagDlg;
            accNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo, feature);
            // The same tag-plus-bases string is passed as both sequences, so the viewer analyses
            // that join.
            SecStructure secStructure = new SecStructure(reactionCond, accNo, tag + bases, tag + bases);


            // Type code 0 selects the probe title; the other branches choose the ASPE or probe
            // title from isASPE.
            if (featureNoTypeArray[0] == 0) {
                viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame, secStructure, featureNoTypeArray, 2,
                        FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
                        itsTagTable.getValueAt(selRow, GUIConstants.BEAD_TAG_SEQ_COL).toString());
            } else if (featureNoTypeArray[1] != -1) {
                if (isASPE) {
                    viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame, secStructure, featureNoTypeArray, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), true,
                            itsTagTable.getValueAt(selRow, GUIConstants.BEAD_TAG_SEQ_COL).toString());
                } else {
                    viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame, secStructure, featureNoTypeArray, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
                            itsTagTable.getValueAt(selRow, GUIConstants.BEAD_TAG_SEQ_COL).toString());
                }
            } else {
                if (isASPE) {
                    viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame, secStructure, featureNoTypeArray, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), true,
                            itsTagTable.getValueAt(selRow, GUIConstants.BEAD_TAG_SEQ_COL).toString());
                } else {
                    viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame, secStructure, featureNoTypeArray, 2,
                            FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm", PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
                            itsTagTable.getValueAt(selRow, GUIConstants.BEAD_TAG_SEQ_COL).toString());
                }
            }

            // The current status presets the viewer's check box. Added shows it locked and ticked,
            // Failed unlocked and unticked, and Added* unlocked and ticked with tag status true.
            String SC = itsTagTable.getValueAt(selRow, GUIConstants.STATUS_COL).toString();
            if (SC.equals("Added")) {
                viewSecStructWithTagDlg.setTagStatusLabelStr("<html><FONT Color='blue'>Successful </font> </html>");
                viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(false);
                viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(true);
            }
            if (SC.equals("Failed")) {
                viewSecStructWithTagDlg.setTagStatusLabelStr("Failed");
                viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(true);
                viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(false);
            }
            if (SC.equals("Added*")) {
                viewSecStructWithTagDlg.setTagStatusLabelStr("Added*");
                viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(true);
                viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(true);
                viewSecStructWithTagDlg.setTagStatus(true);
            }
            viewSecStructWithTagDlg.getTagNameTxtField().setText(tagName);
            viewSecStructWithTagDlg.showDlg();
            // Read after showDlg returns, so this is the viewer's final decision.
            itsTagstatus = viewSecStructWithTagDlg.isTagStatus();

            // Ticked with tag status true gives Added*, ticked without it gives Failed, and
            // unticked gives Added. For example, a Failed row that the user accepts in the viewer
            // becomes Added*.
            if (viewSecStructWithTagDlg.isTagSelChkBox()) {
                if (itsTagstatus) {
                    itsTagTable.getModel().setValueAt(STATUS_SUCCESS_WITH_SEC_STRUCT, selRow, GUIConstants.STATUS_COL);
                } else {
                    itsTagTable.getModel().setValueAt("Failed", selRow, GUIConstants.STATUS_COL);
                }
            } else {
                itsTagTable.getModel().setValueAt(STATUS_SUCCESS, selRow, GUIConstants.STATUS_COL);
            }

        }
    }

    /**
     * Checks that, in each SNP group, the wild row and its mutant rows agree on whether a tag was
     * added. It returns true at once when no SNP column exists. Rows are grouped in table order: a
     * row marked Wild or "" in column 10 opens a new group, and each following row joins the most
     * recent group. Each mutant row must therefore come after its wild row.
     */
    public boolean isValidWildMutantWithTAG(Vector flexModel) {
        itsInvalidWildMutant = new HashSet();
        itsShowErrorInfoList = new ArrayList();

        if (isSNPSelected() == false) {
            return true;
        }
        ArrayList wildMuSt = null;
        ArrayList errorSeq = null;
        boolean status = true;
        String nullString = "";
        Object nullObj = null;
        String seqStr;
        int accNo;
        String seqNoStr;

        HashMap map = new HashMap();
        HashMap seqMap = new HashMap();
        for (int i = 0; i < flexModel.size(); i++) {
            Vector dataRow = (Vector) flexModel.get(i);
            // Column 10 holds the Wild/Mutant marker; it exists only in the SNP row layout built
            // by resetTagTable and setTagTableRows.
            seqStr = (String) dataRow.get(10);
            nullString = "";
            nullObj = null;
            accNo = ((Integer) dataRow.get(GUIConstants.HIDDEN_SEQ_NO_COL)).intValue();
            seqNoStr = PApplication.itsSeqModule.getAccNo(accNo);
            // Mutant rows append their success flag and their accession-plus-label text to the
            // lists of the group opened most recently.
            if (!(seqStr.equals(WILD)) && !(seqStr.equals(""))) {
                String statusStr = (String) dataRow.get(GUIConstants.STATUS_COL);
                errorSeq.add(seqNoStr + (String) dataRow.get(2));

                if (statusStr.equals(STATUS_SUCCESS) || statusStr.equals(STATUS_SUCCESS_WITH_SEC_STRUCT)) {
                    wildMuSt.add(new Boolean(true));
                } else {
                    wildMuSt.add(new Boolean(false));
                }

            } else {
                // The group key is the accession text followed by the wild row's SNP label.
                seqNoStr = seqNoStr + (String) dataRow.get(2);

                wildMuSt = new ArrayList();
                errorSeq = new ArrayList();


                String wildStatusStr = (String) dataRow.get(GUIConstants.STATUS_COL);
                boolean wildStatus;
                if (wildStatusStr.equals(STATUS_SUCCESS) || wildStatusStr.equals(STATUS_SUCCESS_WITH_SEC_STRUCT)) {
                    wildStatus = true;
                } else {
                    wildStatus = false;
                }

                // Index 0 of each group's flag list is the wild row's success; later indices line
                // up with the mutant labels in errorSeq.
                wildMuSt.add(new Boolean(wildStatus));
                map.put(seqNoStr, wildMuSt);
                seqMap.put(seqNoStr, errorSeq);
            }
        }

        // The groups are held in a HashMap, so their order, and the order of the log lines, is not
        // the table order.
        Set keys = map.keySet();
        Iterator iter = keys.iterator();
        Iterator seqiter = seqMap.keySet().iterator();
        while (iter.hasNext()) {
            int count = 0;
            seqNoStr = (String) iter.next();
            seqiter.next();

            wildMuSt = (ArrayList) map.get(seqNoStr);
            errorSeq = (ArrayList) seqMap.get(seqNoStr);
            boolean wildStatus = ((Boolean) wildMuSt.get(0)).booleanValue();
            String senMutantSeq = "";
            List otherError = wildMuSt.subList(1, wildMuSt.size());
            // Wild added but some mutant not: the group is invalid, and each mutant that failed is
            // logged. For example, wild Added with mutants Added and Failed logs the failed mutant
            // and returns false.
            if (wildStatus == true) {
                for (Iterator iterator = otherError.iterator(); iterator.hasNext();) {
                    boolean muStatus = ((Boolean) iterator.next()).booleanValue();
                    senMutantSeq = (String) errorSeq.get(count++);
                    if (muStatus == false) {
                        // The key is cut after its last ']'; a key without ']' gives lastIndexOf
                        // -1 and so an empty prefix.
                        itsInvalidWildMutant.add(seqNoStr.substring(0, seqNoStr.lastIndexOf("]") + 1));
                        status = false;
                        itsShowErrorInfoList.add(senMutantSeq);
                    }
                }
            } else {
                // Wild not added but some mutant added: the group is invalid. The log gets the
                // group key followed by the mutants that were not added, because the added ones
                // are removed from errorSeq first.
                ArrayList toRemove = new ArrayList();
                for (Iterator iterator = otherError.iterator(); iterator.hasNext();) {
                    boolean muStatus = ((Boolean) iterator.next()).booleanValue();
                    senMutantSeq = (String) errorSeq.get(count++);
                    if (muStatus == true) {
                        itsInvalidWildMutant.add(seqNoStr.substring(0, seqNoStr.lastIndexOf("]") + 1));
                        toRemove.add(senMutantSeq);
                        status = false;
                    }
                }

                if (toRemove.isEmpty() == false) {
                    errorSeq.removeAll(toRemove);
                    toRemove.clear();
                    toRemove.add(seqNoStr);
                    toRemove.addAll(errorSeq);
                    itsShowErrorInfoList.addAll(toRemove);
                }
            }
        }

        return status;

    }

    /**
     * Returns the bases of the row's hidden oligo object, using isASPE to choose the cast.
     */
    public String getOligoBases(int row) {
        String bases = new String();
        Object object = itsFlexTableModel.getValueAt(row, GUIConstants.HIDDEN_SEQ_INFO_COL);
        if (isASPE) {
            bases = ((ASPEPrimer) object).getBases();
        } else {
            bases = ((CaptureProbe) object).getBases();
        }
        return bases;
    }

    /**
     * True once any row reads Added or Added*; Failed and blank rows do not count, and an empty
     * vector gives false.
     */
    public boolean isTagAdded(Vector data) {
        boolean status = false;
        Vector row;
        for (Object aData : data) {
            row = (Vector) aData;
            String statusStr = (String) row.get(GUIConstants.STATUS_COL);
            if (statusStr.equals(STATUS_SUCCESS) || statusStr.equals(STATUS_SUCCESS_WITH_SEC_STRUCT)) {
                status = true;
                break;
            }

        }
        return status;

    }

    /**
     * Runs after the parameter dialog's OK with optionSelected 0; a value of 1 returns without
     * change. The parameter dialog was built over itsFlexTagParam, so setValues stores the new
     * limits in the object that the scoring code reads. That is why setValues runs before any
     * rescoring.
     */
    public void paramAction(int optionSelected) {
        boolean flag = false;
        Vector v1;
        int selRow = -1;
        String SC;
        for (Object o : itsFlexTableModel.getDataVector()) {
            v1 = (Vector) o;
            SC = (String) v1.get(GUIConstants.STATUS_COL);
            // Unlike isTagAdded, Failed counts here, so earlier failures also trigger the
            // reanalysis prompt.
            if (SC.equals(STATUS_SUCCESS) || SC.equals(STATUS_FAILED) || SC.equals(STATUS_SUCCESS_WITH_SEC_STRUCT)) {
                flag = true;
                break;
            }

        }
        if (optionSelected == 1) {
            return;
        }
        // In automatic mode the whole assignment is rerun, after a reset if there are earlier
        // results. In manual mode the chosen tags stay, and only their statuses are recomputed by
        // setTagTableRows.
        if (itsBestTagBtn.isSelected()) {
            if (flag) {
                int result = JOptionPane.showConfirmDialog(AddFlexTagDlg.this,
                        MSGBundle.getValue("REANALYSE_FOR_RESULT_MSG"),
                        MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                        JOptionPane.OK_CANCEL_OPTION);
                if (result == JOptionPane.YES_OPTION) {
                    itsParameterDlg.setValues();
                    resetTagTable();
                    testBestTagAdd();
                }
            } else {
                itsParameterDlg.setValues();
                testBestTagAdd();
            }
        } else {
            if (flag) {
                int result = JOptionPane.showConfirmDialog(AddFlexTagDlg.this,
                        MSGBundle.getValue("REANALYSE_FOR_RESULT_MSG_MANUAL"),
                        MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                        JOptionPane.OK_CANCEL_OPTION);
                if (result == JOptionPane.YES_OPTION) {
                    itsParameterDlg.setValues();
                    setTagTableRows();
                }
            } else {
                itsParameterDlg.setValues();
                setTagTableRows();
            }
        }
    }

    /**
     * Rebuilds every row with its identity and hidden columns and blank tag, tag-plus-probe and
     * status cells. It sets every combo index back to 0 and unticks the repeat-prompt check box.
     */
    public void resetTagTable() {
        Vector dataRow;

         // The indices are reset first, because initTable reinstalls the combo editor, which reads
         // them.
         for (int m = 0; m < itsTagTable.getRowCount(); m++) {
                 itsComboBoxIndex.put(m + "", new Integer(0));
        }

        Vector newContainer = new Vector();

        for (int i = 0; i < itsTagTable.getRowCount(); i++) {
            dataRow = new Vector();

            // Columns 0 and 1 are read through the view; initTable disables column reordering, so
            // view and model indices match.
            dataRow.add(itsTagTable.getValueAt(i, ROW_INDEX));
            dataRow.add(itsTagTable.getValueAt(i, 1));

            // Row layout: serial, accession, SNP label (SNP only), bead tag, tag sequence, tag
            // plus probe, status, hidden info object, hidden sequence number, then columns 9 and
            // 10 (SNP only).
            if (isSNPSelected) {
                dataRow.add(itsFlexTableModel.getValueAt(i, 2));
            }

            dataRow.add(MULTIPLE_SELECTED);
            dataRow.add("");
            dataRow.add("");
            dataRow.add("");
            dataRow.add(itsFlexTableModel.getValueAt(i, GUIConstants.HIDDEN_SEQ_INFO_COL));
            dataRow.add(itsFlexTableModel.getValueAt(i, GUIConstants.HIDDEN_SEQ_NO_COL));

            if (isSNPSelected) {
                dataRow.add(itsFlexTableModel.getValueAt(i, 9));
                dataRow.add(itsFlexTableModel.getValueAt(i, 10));
            }

            newContainer.add(dataRow);
        }

        initTable(newContainer);
        itsErrorMsgChkbox.setSelected(false);
    }

    /**
     * Replaces the model rather than clearing it, so itsFlexTableModel always refers to the newest
     * instance. The bead tag column is editable only in manual mode.
     */
    public void initTable(Vector container) {
        itsFlexTableModel = new PDefaultTableModel(new Vector(), TagColumnName());
        itsFlexTableModel.setModel(container);
        itsTagTable.setModel(itsFlexTableModel);
        itsTagTable.getTableHeader().setReorderingAllowed(false);
        if (itsBestTagBtn.isSelected()) {
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(new int[0]);
        } else {
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(new int[]{GUIConstants.BEAD_TAG_COL});
        }
        // The combo editor is found by the header text, so this label must match the one
        // TagColumnName adds.
        itsTagTable.getColumn(MenuBundle.getValue("BEAD_COL_NAME_LABEL")).setCellEditor(new ComboBoxEditor(this));
        setColumnSize();
        itsShowSecStructChkbox.setEnabled(true);
    }

    /**
     * Shows a progress dialog over a TagInfoThread that fills the rows, then reports whether
     * assignment is complete. An interrupted run skips the checks and reports true.
     */
    public boolean bestTagOligoAdd(Vector data) {

        LinkedHashMap restrictTagMap = new LinkedHashMap();
        DefaultProgressBarModel itsProgressBarModel = new DefaultProgressBarModel(0, data.size());
        ProgressDlg itsProgressDlg = new ProgressDlg(itsParentFrame, itsProgressBarModel, MenuBundle.getValue("PROGRESS_BAR_DLG_LABEL"), false);

        new TagInfoThread(this, data, itsProgressBarModel, restrictTagMap).start();
        itsProgressDlg.showDlg();

        if (itsProgressBarModel.isIntrupted() == false) {
            // Above 100 rows, success means exactly 100 rows read Added. Up to 100 rows, success
            // means no row is blank or Failed.
            if (itsFlexTableModel.getDataVector().size() > 100) {
               if (isAllTagAdded())
                return true;
               else
                return false;
            } else {
                for (Object o : itsFlexTableModel.getDataVector()) {
                    Vector dataRow = (Vector) o;
                    String statusStr = (String) dataRow.get(GUIConstants.STATUS_COL);
                    if (statusStr.equals("") || statusStr.equals(STATUS_FAILED)) {
                    return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts only the literal "Added", so Added* rows do not count. With 150 rows, 100 Added gives
     * true, while 99 or 101 give false.
     */
    private boolean isAllTagAdded() {
        Vector dataRow;
        int addedCount = 0;
        for (Object o: itsFlexTableModel.getDataVector()) {
            dataRow = (Vector) o;
            String statusStr = (String) dataRow.get(GUIConstants.STATUS_COL);
            if(statusStr.equals("Added")) {
                addedCount++;
            }
        }
        if(addedCount  == 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes one automatic result into a row. It rewrites the row's identity and hidden cells and
     * colours the bases by wild or mutant label. A tag found after key index 0 with a non-empty
     * status stores that tag and status. Any other case clears the tag-plus-probe cell and marks
     * the row Failed.
     */
    final void bestTagTableRowAdd(int rowIndex, String tagName, String status) {
        PApplication app = itsParentFrame.getApp();
        Color senseColor = app.getAppPreferences().getSenseWildProbeRowColor();

        Vector dataRow = itsFlexTableModel.getDataVector().get(rowIndex);
        List tagNameList = new ArrayList(itsTAGDB.keySet());
        int tagIndex = 0;
        // A tag name that is not in the map leaves tagIndex at 0, which sends the row down the
        // Failed branch.
        if(tagNameList.contains(tagName))  {
            tagIndex = tagNameList.indexOf(tagName);
        }

        itsTagTable.getModel().setValueAt(dataRow.get(ROW_INDEX), rowIndex, ROW_INDEX);
        itsTagTable.getModel().setValueAt(dataRow.get(1), rowIndex, 1);

        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(dataRow.get(2), rowIndex, 2);
            String mutation = dataRow.get(2).toString();
            // An SNP label containing "-M" takes the mutant row colour; any other label takes the
            // wild colour.
            int lastIndex = mutation.indexOf("-M");

            if (lastIndex != -1) {
                senseColor = app.getAppPreferences().getSenseMutantProbeRowColor();
             } else {
                senseColor = app.getAppPreferences().getSenseWildProbeRowColor();
            }
        }
        String selectedTagSeq = (String) ((itsTAGDB.get(tagName) == null) ? "" : itsTAGDB.get(tagName));

        if(status.equals("")) {
        itsTagTable.getModel().setValueAt("", rowIndex, GUIConstants.BEAD_TAG_SEQ_COL);
        }else {
        itsTagTable.getModel().setValueAt(selectedTagSeq, rowIndex, GUIConstants.BEAD_TAG_SEQ_COL);
        }

        String bases = getOligoBases(rowIndex);

        // The HTML shape (tag between <I> and </I>, then the bases) is parsed by both tag-probe
        // renderers, so it must keep that form. Masking with 16777215 drops the alpha byte: an
        // opaque pure blue, 0xFF0000FF, becomes 0xFF and is written as "ff".
        if((tagIndex != 0) && !(status == "")) {
            itsComboBoxIndex.put(rowIndex + "", new Integer(tagIndex));
             itsTagTable.getModel().setValueAt("<HTML><U><FONT Color = "+ new Color(250, 0, 0)+" ><I>" + selectedTagSeq + "</I></FONT>"
                    + "<FONT Color = " + Integer.toHexString(senseColor.getRGB() & (16777215)) + " >" + bases + "</FONT></U></HTML>",
                rowIndex, GUIConstants.BEAD_PLUS_PROBE_COL);
            itsTagTable.getModel().setValueAt(status + "", rowIndex, GUIConstants.STATUS_COL);
        }else {
                itsComboBoxIndex.put(rowIndex + "", new Integer(0));
                itsTagTable.getModel().setValueAt("", rowIndex, GUIConstants.BEAD_PLUS_PROBE_COL);
                itsTagTable.getModel().setValueAt(STATUS_FAILED, rowIndex, GUIConstants.STATUS_COL);
        }
        itsTagTable.getModel().setValueAt(dataRow.get(GUIConstants.HIDDEN_SEQ_INFO_COL), rowIndex, GUIConstants.HIDDEN_SEQ_INFO_COL);
        itsTagTable.getModel().setValueAt(dataRow.get(GUIConstants.HIDDEN_SEQ_NO_COL), rowIndex, GUIConstants.HIDDEN_SEQ_NO_COL);
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(dataRow.get(9), rowIndex, 9);
        }
    }

    /**
     * Manual counterpart of bestTagTableRowAdd. It always stores the chosen tag's position and the
     * given status, even for index 0 or a Failed status. The tag name must be a key of itsTAGDB,
     * because its sequence is read without a fallback.
     */
    private void manualTagTableRowAdd(int rowIndex, String tagName, String status) {
        PApplication app = itsParentFrame.getApp();
        Color senseColor = app.getAppPreferences().getSenseWildProbeRowColor();

        Vector dataRow = itsFlexTableModel.getDataVector().get(rowIndex);
        List tagNameList = new ArrayList(itsTAGDB.keySet());
        int tagIndex = 0;
        if(tagNameList.contains(tagName))  {
            tagIndex = tagNameList.indexOf(tagName);
        }

        itsTagTable.getModel().setValueAt(dataRow.get(ROW_INDEX), rowIndex, ROW_INDEX);
        itsTagTable.getModel().setValueAt(dataRow.get(1), rowIndex, 1);

        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(dataRow.get(2), rowIndex, 2);
            String mutation = dataRow.get(2).toString();
            int lastIndex = mutation.indexOf("-M");

            if (lastIndex != -1) {
                senseColor = app.getAppPreferences().getSenseMutantProbeRowColor();
             } else {
                senseColor = app.getAppPreferences().getSenseWildProbeRowColor();
            }
        }
        String selectedTagSeq = (String) itsTAGDB.get(tagName);


        itsTagTable.getModel().setValueAt(selectedTagSeq, rowIndex, GUIConstants.BEAD_TAG_SEQ_COL);


        String bases="";
        // An empty tag sequence leaves the bases blank, so the cell renders no oligo text.
        if(!(selectedTagSeq.equals(""))) {
             bases = getOligoBases(rowIndex);
        }
        
        itsComboBoxIndex.put(rowIndex + "", new Integer(tagIndex));

        
        itsTagTable.getModel().setValueAt("<HTML><U><FONT Color = "+ new Color(250, 0, 0)+" ><I>" + selectedTagSeq + "</I></FONT>"
                    + "<FONT Color = " + Integer.toHexString(senseColor.getRGB() & (16777215)) + " >" + bases + "</FONT></U></HTML>",
                rowIndex, GUIConstants.BEAD_PLUS_PROBE_COL);
        itsTagTable.getModel().setValueAt(status + "", rowIndex, GUIConstants.STATUS_COL);

        itsTagTable.getModel().setValueAt(dataRow.get(GUIConstants.HIDDEN_SEQ_INFO_COL), rowIndex, GUIConstants.HIDDEN_SEQ_INFO_COL);
        itsTagTable.getModel().setValueAt(dataRow.get(GUIConstants.HIDDEN_SEQ_NO_COL), rowIndex, GUIConstants.HIDDEN_SEQ_NO_COL);
        if (isSNPSelected) {
            itsTagTable.getModel().setValueAt(dataRow.get(9), rowIndex, 9);
        }
    }

    /**
     * Runs automatic assignment. On success it locks the table in automatic mode. On failure it
     * offers three choices: OK (0) opens the parameter dialog, whose OK reruns scoring through
     * paramAction; Add manually (1) switches to manual mode; Ignore (2) keeps the partial results.
     * Closing the prompt returns -1, which matches no case and changes nothing.
     */
    public void testBestTagAdd() {
        int buttonIndex;
        if (bestTagOligoAdd(itsFlexTableModel.getDataVector())) {
            setManualBtnEnable(false);

        } else {

            String[] tagOption = {"OK", "Add xTAGs Manually", "Ignore"};
            buttonIndex = JOptionPane.showOptionDialog(
                    this,
                    "<html>" + MSGBundle.getValue("INCREASE_SEC_STRUCT_RANGE") + "</html>",
                    MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    tagOption,
                    tagOption[0]);
            switch (buttonIndex) {
                case 0:
                    itsBestTagBtn.setSelected(true);
                    itsParameterDlg = new AdvancedFlexTagDlg(AddFlexTagDlg.this, itsFlexTagParam, itsParentFrame, FileBundle.getValue("FLEX_TAG_HELP_FILE")
                            + ".htm", FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX"));
                    int result = itsParameterDlg.showAdvanceParamDlg();
                    // Any result other than the parameter dialog's OK value 0 locks automatic mode
                    // with the current results.
                    if (result != 0) {
                        setManualBtnEnable(false);
                    }
                    break;
                case 1:
                    setManualBtnEnable(true);
                    break;
                case 2:
                    setManualBtnEnable(false);
                    break;
            }
        }
    }

    /**
     * true gives manual mode: the bead tag column is editable and the structure check box is
     * enabled and ticked. false gives automatic mode: nothing is editable and the check box is
     * disabled and unticked.
     */
    public void setManualBtnEnable(boolean status) {
        if (status) {
            isBestRBSelected = true;
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(new int[]{GUIConstants.BEAD_TAG_COL});
            itsManualTagBtn.setSelected(true);
        } else {
            itsBestTagBtn.setSelected(true);
            isBestRBSelected = false;
            ((PDefaultTableModel) itsTagTable.getModel()).setEditingColumns(new int[]{});
        }
        itsTagTable.repaint();
        itsShowSecStructChkbox.setEnabled(status);
        itsShowSecStructChkbox.setSelected(status);

    }

    /**
     * Assigns tags across rows. restrictTagMap maps a row key to [candidate tag names best first,
     * matching scores]. Rows whose best candidate is the same tag compete for it; the lowest score
     * wins, and unless repetition is allowed the tag is taken from every other list. Example: A
     * has [T1, T2] with [1.0, 2.0] and B has [T1] with [0.5]. The first round gives T1 to B,
     * leaving A with [T2]; the next round gives T2 to A.
     */
    final void bestSeqListWithTag(LinkedHashMap restrictTagMap) {
        List selectedSeqNumbers = new ArrayList();
        itsBestTagNameDgList = new ArrayList();
        List bestOligoList;
        List bestTagList;
        List bestDgList;
        List selectedTag;
        int bestSeqListSize = -1;

        double minMFIDG;
        String bestTagName;
        String bestSeqNo;

        // each round gives every still unassigned sequence group its best remaining tag
        while (restrictTagMap.size() > 0 || (!isTagListEmpty(restrictTagMap) && bestSeqListSize != itsFlexTableModel.getDataVector().size())) {
            selectedSeqNumbers.clear();
            Iterator tagIterator  = restrictTagMap.keySet().iterator();
            while (tagIterator.hasNext()) {
                boolean isNoTag = false;
                List bestTagRes = null;
                String mySeqNo = (String) tagIterator.next();
                // The starting bound of 99 means only scores of 99 or less can win.
                minMFIDG = 99;
                bestTagName = null;
                bestSeqNo = null;

                // Keys already chosen in this round, including winners of earlier contests, are
                // skipped until the round ends and they are removed.
                if (selectedSeqNumbers.indexOf(mySeqNo) != -1) {
                    continue;
                }

                // Index 0 of a key's value is its candidate tag list; only its first entry, the
                // best candidate, is contested.
                selectedTag = (List) ((List) restrictTagMap.get(mySeqNo)).get(0);
                if (selectedTag.isEmpty()) {
                    isNoTag = true;
                } else {
                    bestTagRes = bestTagSearch(restrictTagMap, (String) selectedTag.get(0));
                }

                // A key with no candidates left is recorded with tag "" and score 0, so every key
                // ends with exactly one entry.
                if (isNoTag) {
                    minMFIDG = 0;
                    bestTagName = "";
                    bestSeqNo = mySeqNo;

                } else {
                    bestOligoList = (ArrayList) bestTagRes.get(0);
                    bestTagList = (ArrayList) bestTagRes.get(1);
                    bestDgList = (ArrayList) bestTagRes.get(2);

                    // The winner is the contender with the lowest score, the last of equal ones;
                    // for scores 2.0, 1.5, 3.0, 1.8 that is the contender with 1.5.
                    for (int l = 0; l < bestDgList.size(); l++) {
                        if (((Double) bestDgList.get(l)).doubleValue() <= minMFIDG) {
                            minMFIDG = ((Double) bestDgList.get(l)).doubleValue();
                            bestTagName = (String) bestTagList.get(l);
                            bestSeqNo = (String) bestOligoList.get(l);
                        }
                    }
                }

                // The winner is marked, not the key being visited, so a losing key stays for the
                // next round with its remaining candidates.
                selectedSeqNumbers.add(bestSeqNo);
                ArrayList fmiDgRow = new ArrayList();
                fmiDgRow.add(bestSeqNo);
                fmiDgRow.add(bestTagName);
                fmiDgRow.add(minMFIDG + "");

                itsBestTagNameDgList.add(fmiDgRow);
                // A key with no tag removes nothing; a real winner has its own lists cleared and
                // the tag taken from all others.
                if (!isRepetitionAllowedAboveTagLimit && isNoTag == false) {
                    bestTagRepeatRemove(restrictTagMap, bestTagName, bestSeqNo);
                }
            }
            // Keys leave the map only after the round, because removing them while iterating its
            // key set would break the iterator.
            bestSeqListSize += selectedSeqNumbers.size();
            for  ( int j= 0; j< selectedSeqNumbers.size(); j++) {
                restrictTagMap.remove(selectedSeqNumbers.get(j));
            }
        }
            
    }
    
    /**
     * True when every key's candidate list is empty; an empty map also gives true.
     */
    private boolean isTagListEmpty(LinkedHashMap restrictTagMap) {
        List taglist=null;
        List selectedTag;
         Iterator iterator = restrictTagMap.keySet().iterator();
            boolean isTagEmpty = true;
         while (iterator.hasNext()) {
             selectedTag=null;
            selectedTag = (List) restrictTagMap.get((String)iterator.next());
            taglist = (List) selectedTag.get(0);
            if(!taglist.isEmpty()) {
                isTagEmpty = false;
                break;
            }
         }
         return isTagEmpty;

    }
    /**
     * Returns three aligned lists: the keys whose best candidate equals selTag, that tag for each,
     * and each key's first score. The first score belongs to that candidate because the name and
     * score lists are kept in step.
     */
    public List bestTagSearch(Map secMap, String selTag) {
        List seqNoList = new ArrayList();
        List bestTagList = new ArrayList();
        List bestDgList = new ArrayList();
        for (Object name : secMap.keySet()) {
            String reg = new String();
            List tempOligoSeq = (List) secMap.get(name);
            List selectedTag = (List) tempOligoSeq.get(0);

            // A key with no candidates compares as "", so it joins a contest only if selTag is "".
            if (selectedTag == null || selectedTag.isEmpty()) {
                reg = "";
            } else {
                reg = (String) selectedTag.get(0);
            }
            if ((selTag).equals(reg)) {
                seqNoList.add(name);
                bestTagList.add(reg);
                bestDgList.add(((List) tempOligoSeq.get(1)).get(0));
            }
        }

        List bestTagRes = new ArrayList();
        bestTagRes.add(seqNoList);
        bestTagRes.add(bestTagList);
        bestTagRes.add(bestDgList);
        return bestTagRes;
    }

    /**
     * Clears the winner's own lists and takes the tag from every other key's candidates.
     */
    private void bestTagRepeatRemove(Map map, String bestTagName, String seqNo) {
        for (Object name : map.keySet()) {
            List oligoMapValues = (List) map.get(name);
            List selectedTag = (List) oligoMapValues.get(0);
            List selectedTagDg = (List) oligoMapValues.get(1);
            if (seqNo.equals(name)) {
                selectedTag.clear();
                selectedTagDg.clear();
            }
            if (selectedTag.contains(bestTagName)) {
                // The score is removed by the name's index before the name itself, because once
                // the name is gone its index can no longer be found; this order keeps the two
                // lists aligned.
                selectedTagDg.remove(selectedTag.indexOf(bestTagName));
                selectedTag.remove(bestTagName);
            }
        }
    }

    /**
     * Scores every tag after key index 0 joined to oligoBases. Index 1 tests the antisense dimer
     * and hairpin lists; any other index tests the sense lists. It returns [tag names, Double
     * scores] sorted by ascending score, the value shape that bestSeqListWithTag reads.
     */
    public List bestSecStructInternal(String accNo, String oligoBases, int rowIndex, int index) {

        LinkedList selTagList = new LinkedList();
        LinkedList tagDGList = new LinkedList();
        double finalTagScore;

        double delta = 100;
        double finalIndexScore = 0;

        double multiplexDgScore = 0;
        double hairpinDGScore = 0;

        double selfDimer3EndDGScore = 0;
        double multiplexDGScore = 0;
        double finalScore;
        double hairpin3EndDGScore;
        double selfDimerDG3EndScore;
        double multiplexDG;
        ArrayList tagList = new ArrayList(itsTAGDB.keySet());
        for (int i = 1; i < tagList.size(); i++) {
            boolean isWildHairpin3EndDGOk = false;
            boolean isWildSelfDimer3EndDGOk = false;
            Object startObj = tagList.get(i);
            String tag = (String) itsTAGDB.get(startObj);

            double wildHairPin3EndDGScore = 0;
            double wildSelfDimer3EndDGScore = 0;
            double mutantSelfDimer3EndDGScore = 0;
            double mutantHairPin3EndDGScore = 0;
            // Reaction conditions come from the row's hidden sequence number, so rowIndex must be
            // a valid row of the current model.
            ReactionConditions reactionCond = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(((Integer) itsFlexTableModel.getValueAt(rowIndex, GUIConstants.HIDDEN_SEQ_NO_COL)).intValue(), 0);
            SecStructure secStructure = new SecStructure(reactionCond, accNo, tag + oligoBases, tag + oligoBases);
            if (index == 1) {
                // A structure passes if none is found, or if the top one has dG of 0 or less and
                // -dG within the limit. With a limit of 6, a dimer at -3.0 passes with score 3.0,
                // one at -7.0 fails, and any positive dG fails.
                if (secStructure.getAntiSenseDimerList().size() == 0) {
                    wildSelfDimer3EndDGScore = 0;
                    isWildSelfDimer3EndDGOk = true;
                } else {
                    Dimer primarySelfDimer = (Dimer) secStructure.getAntiSenseDimerList().get(0);
                    if (-(primarySelfDimer.getDg()) <= itsFlexTagParam.getSelfDimer3EndDG() && (primarySelfDimer.getDg() <= 0)) {
                        wildSelfDimer3EndDGScore = -(primarySelfDimer.getDg());
                        isWildSelfDimer3EndDGOk = true;
                    } else {
                        isWildSelfDimer3EndDGOk = false;
                    }
                }
                if (secStructure.getAntiSenseHairPinList().size() == 0) {
                    wildHairPin3EndDGScore = 0;
                    isWildHairpin3EndDGOk = true;
                } else {
                    Hairpin primaryHFHairpin = (Hairpin) secStructure.getAntiSenseHairPinList().get(0);
                    if (-(primaryHFHairpin.getDg()) <= itsFlexTagParam.getHairpin3EndDG() && (primaryHFHairpin.getDg() <= 0)) {
                        wildHairPin3EndDGScore = -(primaryHFHairpin.getDg());
                        isWildHairpin3EndDGOk = true;
                    } else {
                        isWildHairpin3EndDGOk = false;
                    }
                }

                // The score is the mean of the two -dG values, with 0 for an absent structure: a
                // dimer at -3.0 and a hairpin at -1.0 give (3.0 + 1.0) / 2 = 2.0.
                finalIndexScore = (wildSelfDimer3EndDGScore + wildHairPin3EndDGScore) / 2;

            } else {

                if (secStructure.getSenseDimerList().size() == 0) {
                    mutantSelfDimer3EndDGScore = 0;
                    isWildSelfDimer3EndDGOk = true;
                } else {
                    Dimer primarySelfDimer = (Dimer) secStructure.getSenseDimerList().get(0);
                    if (-(primarySelfDimer.getDg()) <= itsFlexTagParam.getSelfDimer3EndDG() && (primarySelfDimer.getDg() <= 0)) {
                        mutantSelfDimer3EndDGScore = -(primarySelfDimer.getDg());
                        isWildSelfDimer3EndDGOk = true;
                    } else {
                        isWildSelfDimer3EndDGOk = false;
                    }
                }
                if (secStructure.getSenseHairPinList().size() == 0) {
                    mutantHairPin3EndDGScore = 0;
                    isWildHairpin3EndDGOk = true;
                } else {
                    Hairpin primaryHFHairpin = (Hairpin) secStructure.getSenseHairPinList().get(0);
                    if (-(primaryHFHairpin.getDg()) <= itsFlexTagParam.getHairpin3EndDG() && (primaryHFHairpin.getDg() <= 0)) {
                        mutantHairPin3EndDGScore = -(primaryHFHairpin.getDg());
                        isWildHairpin3EndDGOk = true;
                    } else {
                        isWildHairpin3EndDGOk = false;
                    }
                }

                finalIndexScore = (mutantSelfDimer3EndDGScore + mutantHairPin3EndDGScore) / 2;

            }


            // A tag that fails either test is left out entirely, so the result can be empty.
            if (isWildHairpin3EndDGOk && isWildSelfDimer3EndDGOk) {
                // delta tracks the smallest score so far, and a score at or below it goes to the
                // front, so the newest of equal minimum scores leads. Larger scores are placed by
                // binary search in the ascending list: inserting 2.5 into [1.0, 2.0, 3.0] returns
                // -3, which gives position 2.
                if (delta >= finalIndexScore) {
                    delta = finalIndexScore;
                    selTagList.addFirst(tagList.get(i));
                    tagDGList.addFirst(new Double(finalIndexScore));
                } else {
                    int index1 = Collections.binarySearch(tagDGList, new Double(finalIndexScore));
                    if (index1 > -1) {
                        selTagList.add(index1, tagList.get(i));
                        tagDGList.add(index1, new Double(finalIndexScore));
                    } else {
                        selTagList.add(-index1 - 1, tagList.get(i));
                        tagDGList.add(-index1 - 1, new Double(finalIndexScore));
                    }
                }

            }
        }

        List list = new ArrayList();
        list.add(selTagList);
        list.add(tagDGList);
        return list;
    }

    /**
     * Builds the header labels in row-layout order. It reads isSNPSelected and isASPE, so both
     * must be set first, and it casts the parent frame to PPTopFrame to read the selected tab.
     */
    public Vector TagColumnName() {
        Vector tagHeaderData = new Vector();

        tagHeaderData.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        tagHeaderData.add(MenuBundle.getValue("ACCESSION_LBL"));

        if (isSNPSelected) {
            tagHeaderData.add(MenuBundle.getValue("SNP_COL_NAME_LABEL"));
        }
        tagHeaderData.add(MenuBundle.getValue("BEAD_COL_NAME_LABEL"));

        tagHeaderData.add(MenuBundle.getValue("TAG_SEQ_COL_NAME_LABEL"));
        JTabbedPane itsTabPane = ((PPTopFrame)itsParentFrame).getSeqInfoTabPane();
        // With the sequence tab (SEQ_TAB or index 1) selected, the probe label is used even in
        // ASPE mode.
        if (itsTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB || itsTabPane.getSelectedIndex() == 1) {
            tagHeaderData.add(MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"));
        } else {
            if (isASPE) {
                tagHeaderData.add(MenuBundle.getValue("TAG_COL_NAME_ASPE_LABEL"));
            } else {
                tagHeaderData.add(MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"));
            }
        }
        tagHeaderData.add(MenuBundle.getValue("STATUS_COL_NAME_LABEL"));

        return tagHeaderData;

    }

    /**
     * Checks a combo choice for the selected row against tags held elsewhere. It returns 1 to
     * accept, -1 to restore the previous choice and 0 for cancel. Re-choosing the row's own index
     * returns 1 at once. Index 0 is never a duplicate, and once the check box is ticked duplicates
     * pass without a prompt. For example, picking index 5 while another row holds 5 prompts.
     */
    public int setRepeativeErrorDlg(int index) {

        Iterator it = itsComboBoxIndex.keySet().iterator();
        // The lookup key is the selected row's index, so a row must be selected.
        if (index == (((Integer) itsComboBoxIndex.get(itsTagTable.getSelectedRow() + "")).intValue())) {
            return 1;
        }
        while (it.hasNext()) {
            String key = (String) it.next();
            Integer value = (Integer) itsComboBoxIndex.get(key);
            if ((value.intValue() == index) && (value.intValue() != 0) && !itsErrorMsgChkbox.isSelected()) {

                itsErrorMsgChkbox.setText(MenuBundle.getValue("ERROR_MSG_REPEAT_BTN_LABEL"));
                Object[] dlgElem = {new StringBuffer().append("<html>").append(MSGBundle.getValue("TAG_ALREADY_SELECTED_MSG")).append("<br>").append(MSGBundle.getValue("DO_YOU_STILL_ADD_IT")).append("</html>").toString(),
                    itsErrorMsgChkbox};
                int optionSelected =
                        JOptionPane.showConfirmDialog(this, dlgElem, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), JOptionPane.YES_NO_OPTION);
                if (optionSelected == JOptionPane.YES_OPTION) {
                    isRepeationAllowed = true;
                    return 1;
                } else if (optionSelected == JOptionPane.CANCEL_OPTION) {
                    isRepeationAllowed = false;
                    return 0;
                } else if (optionSelected == JOptionPane.NO_OPTION || optionSelected == JOptionPane.CLOSED_OPTION) {
                    isRepeationAllowed = false;
                    return -1;

                }
            }
        }
        return 1;
    }

    /**
     * Reports whether any row reads Added or Added*; the OK handler refuses to close without one.
     */
    public boolean saveFlexTagDB() {
        Vector v;
        String SC;
        boolean saveStatus = false;
        Vector dataVector = ((PDefaultTableModel) itsTagTable.getModel()).getDataVector();
        for (Object aDataVector : dataVector) {
            v = (Vector) aDataVector;
            SC = (String) v.get(GUIConstants.STATUS_COL);
            if (SC.equals(STATUS_SUCCESS) || SC.equals(STATUS_SUCCESS_WITH_SEC_STRUCT)) {
                saveStatus = true;
                break;
            }
        }

        return saveStatus;
    }

    /**
     * Rebuilds the rows with their chosen tags and recomputes each non-blank status against the
     * current limits. validStatus is false here, so an earlier Added* becomes Added or Failed.
     * itsComboBoxIndex is left as is, so the chosen tags survive the rebuild.
     */
    public void setTagTableRows() {
        Vector rowData;
        Vector container = new Vector();
        for (int i = 0; i < itsTagTable.getRowCount(); i++) {
            rowData = new Vector();
            rowData.add(itsTagTable.getValueAt(i, ROW_INDEX));
            rowData.add(itsTagTable.getModel().getValueAt(i, 1));
            if (isSNPSelected) {
                rowData.add(itsTagTable.getValueAt(i, 2));
            }

            rowData.add(itsTagTable.getModel().getValueAt(i, GUIConstants.BEAD_TAG_COL));
            rowData.add(itsTagTable.getModel().getValueAt(i, GUIConstants.BEAD_TAG_SEQ_COL));
            rowData.add(itsTagTable.getModel().getValueAt(i, GUIConstants.BEAD_PLUS_PROBE_COL));
            if (itsTagTable.getModel().getValueAt(i, GUIConstants.STATUS_COL).toString().equals("")
                    || (itsTagTable.getModel().getValueAt(i, GUIConstants.STATUS_COL).toString().equals(" "))) {
                rowData.add("");

            } else {
                // Statuses are read from the old model inside this loop, before initTable swaps in
                // the new one.
                rowData.add(setSecStructStatusImage(i, false) + "");

            }
            rowData.add(itsTagTable.getModel().getValueAt(i, GUIConstants.HIDDEN_SEQ_INFO_COL));
            rowData.add(itsFlexTableModel.getValueAt(i, GUIConstants.HIDDEN_SEQ_NO_COL));
            if (isSNPSelected) {
                rowData.add(itsTagTable.getModel().getValueAt(i, 9));
                rowData.add(itsTagTable.getModel().getValueAt(i, 10));
            }
            container.add(rowData);
        }
        initTable(container);
    }

    /**
     * Computes a row's status from its stored tag index. An empty tag gives "". Type 0 tests the
     * sense dimer and hairpin, type 1 the antisense ones, and both must pass for Added. When a
     * test fails, validStatus true gives Added* if the viewer accepted the row and Failed
     * otherwise; validStatus false always gives Failed.
     */
    public String setSecStructStatusImage(int selRow, boolean validStatus) {
        boolean hairpin3EndDSelfDGOK = false;
        boolean selfDimer3EndDSelfDGOK = false;
        Object object = itsTagTable.getModel().getValueAt(selRow, GUIConstants.HIDDEN_SEQ_INFO_COL);
        int index = -1;
        Vector v2 = null;
        String bases;
        int type;
        if (isASPE) {
            bases = ((ASPEPrimer) object).getBases();
            type = ((ASPEPrimer) object).getSenseType();
        } else {
            bases = ((CaptureProbe) object).getBases();
            type = ((CaptureProbe) object).getType();
        }

        ReactionConditions reactionCond = (ReactionConditions) DBModuleFactory.getRCondModuleInstance().getParam(((Integer) itsFlexTableModel.getValueAt(selRow, GUIConstants.HIDDEN_SEQ_NO_COL)).intValue(), 0);

        int selectedIndex = ((Integer) itsComboBoxIndex.get(selRow + "")).intValue();
        int count = 0;
        String tag = "";
        // The walk has no break, but only the key at the stored position assigns tag, so the
        // result is the same.
        for (Object aItsTAGDB : itsTAGDB.keySet()) {
            String tagName = (String) aItsTAGDB;
            if (selectedIndex == (count++)) {
                tag = itsTAGDB.get(tagName).toString();
            }
        }
        if(tag.equals("")) {
            return "";
        }
        
        // The column 1 accession text names the structure.
        SecStructure secStructure = new SecStructure(reactionCond, itsTagTable.getValueAt(selRow, 1).toString(), tag + bases, tag + bases);

        // A type other than 0 or 1 leaves both flags false, so the row cannot get Added.
        if (type == 0) {
            if (secStructure.getSenseDimerList().size() == 0) {
                selfDimer3EndDSelfDGOK = true;
            } else {
                Dimer primarySelfDimer = (Dimer) secStructure.getSenseDimerList().get(0);
                if (-(primarySelfDimer.getDg()) <= itsFlexTagParam.getSelfDimer3EndDG() && (primarySelfDimer.getDg() <= 0)) {
                    selfDimer3EndDSelfDGOK = true;
                } else {
                    selfDimer3EndDSelfDGOK = false;
                }
            }
            if (secStructure.getSenseHairPinList().size() == 0) {
                hairpin3EndDSelfDGOK = true;
            } else {
                Hairpin primaryHFHairpin = (Hairpin) secStructure.getSenseHairPinList().get(0);
                if (-(primaryHFHairpin.getDg()) <= itsFlexTagParam.getHairpin3EndDG() && (primaryHFHairpin.getDg() <= 0)) {
                    hairpin3EndDSelfDGOK = true;
                } else {
                    hairpin3EndDSelfDGOK = false;
                }
            }
        } else if (type == 1) {
            if (secStructure.getAntiSenseDimerList().size() == 0) {
                selfDimer3EndDSelfDGOK = true;
            } else {
                Dimer primarySelfDimer = (Dimer) secStructure.getAntiSenseDimerList().get(0);
                if (-(primarySelfDimer.getDg()) <= itsFlexTagParam.getSelfDimer3EndDG() && (primarySelfDimer.getDg() <= 0)) {
                    selfDimer3EndDSelfDGOK = true;
                } else {
                    selfDimer3EndDSelfDGOK = false;
                }
            }
            if (secStructure.getAntiSenseHairPinList().size() == 0) {
                hairpin3EndDSelfDGOK = true;
            } else {
                Hairpin primaryHFHairpin = (Hairpin) secStructure.getAntiSenseHairPinList().get(0);
                if (-(primaryHFHairpin.getDg()) <= itsFlexTagParam.getHairpin3EndDG() && (primaryHFHairpin.getDg() <= 0)) {
                    hairpin3EndDSelfDGOK = true;
                } else {
                    hairpin3EndDSelfDGOK = false;
                }
            }
        
        }

        if (hairpin3EndDSelfDGOK && selfDimer3EndDSelfDGOK) {
            return STATUS_SUCCESS;

        } else if (validStatus == true) {
            if (itsTagstatus) {
                return STATUS_SUCCESS_WITH_SEC_STRUCT;
            } else {
                return STATUS_FAILED;
            }

        } else {
            return STATUS_FAILED;
        }
    }

    /**
     * Plain label renderer with alternating row colours and the selection colour on the selected
     * row.
     */
    private class TagProbeRenderer implements TableCellRenderer {

        public TagProbeRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int col) {
            ClassLoader loader = itsParentFrame.getClass().getClassLoader();

            JLabel compLabel = new JLabel(value.toString());
            compLabel.setOpaque(true);
            setBackgroundColor(compLabel, row, col);
            if(itsTagTable.getSelectedRow() == row) {
                compLabel.setBackground(itsSelColor);
            }
            return compLabel;
        }
    }

    /**
     * Builds a fresh combo box for each paint, listing every tag, and shows the row's stored
     * index. The cell's model value is ignored. Non-editable cells are light grey, and the
     * selected row uses the selection colours.
     */
    private class ComboBoxRenderer implements TableCellRenderer {

        public ComboBoxRenderer() {
        }

        public Component getTableCellRendererComponent(JTable table,
                Object obj,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int col) {
            Set itsTagNameSet = itsTAGDB.keySet();
            WideComboBox itsTAGComboBox;

            String[] tagNames = new String[itsTagNameSet.size()];
            int index = 0;
            for (Object aTagNameSet : itsTagNameSet) {
                String tagName = (String) aTagNameSet;
                tagNames[index++] = tagName;
            }
            itsTAGComboBox = new WideComboBox(AddFlexTagDlg.this, tagNames);
            if (itsTagTable.isCellEditable(row, col)) {
                if ((row % 2) == 0) {
                    itsTAGComboBox.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());

                } else {
                    itsTAGComboBox.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
                }
            } else {
                itsTAGComboBox.setBackground(Color.LIGHT_GRAY);
            }
            if (itsTagTable.getSelectedRow() == row) {

                itsTAGComboBox.setBackground(itsSelColor);
                itsTAGComboBox.setForeground(Color.white);
            }

            itsTAGComboBox.setSelectedIndex(((Integer) (itsComboBoxIndex.get(row + ""))).intValue());
            return itsTAGComboBox;
        }
    }

    /**
     * Shows Added* in red, over alternating row colours or the selection colour.
     */
    private class StatusColRenderer implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            JLabel statusBtn = new JLabel();
            statusBtn.setOpaque(true);
            if (value.toString().equals("Added*")) {
                statusBtn.setText("<html><FONT Color = Red> " + value.toString() + "</FONT></html>");
            } else {
                statusBtn.setText(value.toString());

            }
            if(row % 2 == 0) {
                statusBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            } else {
                statusBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            }
            if (itsTagTable.getSelectedRow()==row) {
                statusBtn.setBackground(itsSelColor);
                statusBtn.setForeground(Color.white);
            }

            return statusBtn;
        }
    }

    /**
     * Reads the tag text between <I> and </I> in the HTML that the row-add methods write. It takes
     * the bases from the hidden object and renders selected cells with a yellow tag and white
     * bases. A tag of one character or less blanks the bases. On OS code 2 it hands off to
     * macOSBeadTagProbeRenderer.
     */
    private class BeadTagProbeSeqRenderer implements TableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

            String concatString = value.toString();
            StringBuffer sBuffer = new StringBuffer(concatString);
            String tagSeq1 = "";
            String bases1 = "";
            Color senseColor = null;
            // Column 2 is read as the SNP label; a label containing "-M" takes the mutant colour.
            Object mutName = itsFlexTableModel.getValueAt(row, 2);
            String mutationName = mutName.toString();
            int lastIndex = mutationName.indexOf("-M");

            if (lastIndex != -1) {
                 PApplication app = itsParentFrame.getApp();
                senseColor = app.getAppPreferences().getSenseMutantProbeRowColor();
            } else {
                 PApplication app = itsParentFrame.getApp();
                senseColor = app.getAppPreferences().getSenseWildProbeRowColor();
            }

            // check If beadTag seq selected.

            if (sBuffer.indexOf("</I>") != -1 && sBuffer.indexOf("<I>") != -1) {
                tagSeq1 = sBuffer.substring(sBuffer.indexOf("<I>") + 3, sBuffer.indexOf("</I>"));

                Object selRowObj = itsFlexTableModel.getValueAt(row, GUIConstants.HIDDEN_SEQ_INFO_COL);
                if (selRowObj instanceof ASPEPrimer) {
                    bases1 = ((ASPEPrimer) selRowObj).getBases();

                } else {
                    bases1 = ((CaptureProbe) selRowObj).getBases();

                }

                if (tagSeq1.length() <= 1) {
                    bases1 = "";
                }
            }

            JLabel statusBtn = new JLabel();
            statusBtn.setOpaque(true);
            if (row % 2 == 0) {
                statusBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            } else {
                statusBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            }
            if (itsTagTable.isCellSelected(row, col)) {
                statusBtn.setBackground(itsSelColor);
                statusBtn.setText("<HTML><I><FONT Color = YELLOW ><U>" + tagSeq1 + "</U></FONT></I><FONT Color = white ><U>" + bases1 + "</U></FONT></HTML>");
            } else {
                // Unselected cells show the stored HTML unchanged.
                statusBtn.setText(value.toString());
            }
            if (PApplication.itsOS == 2) {
                return macOSBeadTagProbeRenderer(row, col, value.toString());
            } else {

                return statusBtn;
            }

        }
    }

    /**
     * Draws the tag and the bases as two side-by-side labels instead of one HTML label. The tag is
     * black, the bases take the wild or mutant colour, and selected cells turn yellow and white on
     * the selection colour.
     */
    public JPanel  macOSBeadTagProbeRenderer(int row, int col, String concatString) {
        JPanel finalComp = new JPanel();

        JLabel tagSeqComp = new JLabel();
        JLabel probeSeqComp = new JLabel();
        tagSeqComp.setOpaque(true);
        probeSeqComp.setOpaque(true);

        finalComp.setLayout(new BoxLayout(finalComp, BoxLayout.X_AXIS));
        finalComp.add(tagSeqComp);
        finalComp.add(probeSeqComp);

        tagSeqComp.setForeground(new Color(250, 0, 0));

        String tagSeq1 = "";
        String bases1 = "";
        Object mutName = itsFlexTableModel.getValueAt(row, 2);
        String mutationName = mutName.toString();
        int lastIndex = mutationName.indexOf("-M");
        Color senseTAGColor = null;
        if (lastIndex != -1) {
            PApplication app = itsParentFrame.getApp();
            senseTAGColor = app.getAppPreferences().getSenseMutantProbeRowColor();
        } else {
            PApplication app = itsParentFrame.getApp();
            senseTAGColor = app.getAppPreferences().getSenseWildProbeRowColor();
        }

        probeSeqComp.setForeground(senseTAGColor);
        StringBuffer sBuffer = new StringBuffer(concatString);

        // check If beadTag seq selected.

        if (sBuffer.indexOf("</I>") != -1 && sBuffer.indexOf("<I>") != -1) {
            tagSeq1 = sBuffer.substring(sBuffer.indexOf("<I>") + 3, sBuffer.indexOf("</I>"));

            Object selRowObj = itsFlexTableModel.getValueAt(row, GUIConstants.HIDDEN_SEQ_INFO_COL);
            if (selRowObj instanceof ASPEPrimer) {
                bases1 = ((ASPEPrimer) selRowObj).getBases();

            } else {
                bases1 = ((CaptureProbe) selRowObj).getBases();

            }

            if (tagSeq1.length() <= 1) {
                bases1 = "";
            }
        }

        JLabel statusBtn = new JLabel();
        statusBtn.setOpaque(true);


        tagSeqComp.setText(tagSeq1);
        probeSeqComp.setText(bases1);


        if(row % 2 == 0) {
            finalComp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            tagSeqComp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
            probeSeqComp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());


        } else {
            probeSeqComp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            tagSeqComp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
            finalComp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
        }
        if (itsTagTable.isCellSelected(row, col) ) {
            probeSeqComp.setForeground(Color.white);
            tagSeqComp.setForeground(Color.yellow);
            probeSeqComp.setBackground(itsSelColor);
            tagSeqComp.setBackground(itsSelColor);
            finalComp.setBackground(itsSelColor);
        } else {
            tagSeqComp.setForeground(Color.black);
            probeSeqComp.setForeground(senseTAGColor);
        }

        return finalComp;
    }

    /**
     * Every mode switch clears the repetition flag, so the over-100-rows prompt is asked again.
     * Automatic reruns the assignment; manual makes the bead tag column editable and enables the
     * structure check box.
     */
    private class RadioBtnAction extends AbstractAction {
        private final AddFlexTagDlg owner;

        public RadioBtnAction(AddFlexTagDlg owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            isRepetitionAllowedAboveTagLimit = false;
            JRadioButton btnObj = (JRadioButton) e.getSource();
            if (btnObj.equals(itsBestTagBtn)) {
                owner.launchBestTagAddition();
            } else {
                owner.isBestRBSelected = true;
                ((PDefaultTableModel) owner.itsTagTable.getModel()).setEditingColumns(new int[]{GUIConstants.BEAD_TAG_COL});
                owner.itsTagTable.repaint();

                owner.itsShowSecStructChkbox.setEnabled(true);

            }
        }
    }

    /**
     * Resets the whole table, as the Reset button does.
     */
    private static class OkBtnAction extends AbstractAction {
        private final AddFlexTagDlg owner;

        public OkBtnAction(AddFlexTagDlg owner) {
            super("Clear");
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            owner.resetTagTable();
        }
    }

    /**
     * Handles a combo choice. The duplicate prompt's answer decides whether the index map keeps
     * the new tag (1) or the combo and name revert (-1). The status is then computed from
     * itsComboBoxIndex, so for case 1 the map must be updated before setSecStructStatusImage runs.
     * The viewer opens automatically only for an accepted choice while the structure check box is
     * ticked.
     */
    static class TAGComboBoxAction extends AbstractAction {
        private final AddFlexTagDlg owner;

        TAGComboBoxAction(AddFlexTagDlg owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            WideComboBox comboObj = (WideComboBox) e.getSource();
            String selectedTag = (String) comboObj.getSelectedItem();
            int selIndex = comboObj.getSelectedIndex();
            int selRow = owner.itsTagTable.getSelectedRow();
            int msg = owner.setRepeativeErrorDlg(selIndex);

            switch (msg) {
                case -1:
                    selectedTag = (String) comboObj.getItemAt(((Integer) owner.itsComboBoxIndex.get(selRow + "")).intValue());
                    ((JComboBox) e.getSource()).setSelectedIndex(((Integer) owner.itsComboBoxIndex.get(selRow + "")).intValue());
                    break;
                case 1:
                    owner.itsComboBoxIndex.put(selRow + "", new Integer(comboObj.getSelectedIndex()));
                    break;
                // Case 0 leaves the index map unchanged but still writes the newly selected name
                // through manualTagTableRowAdd, which stores its index.
                default:
                    break;
            }
            String status = owner.setSecStructStatusImage(selRow, true);
            owner.manualTagTableRowAdd(selRow, selectedTag, status);
            if (owner.itsShowSecStructChkbox.isSelected() && (msg == 1)) {
                owner.launchSecStructDlg();
            }
        }
    }

    /**
     * Table whose bead tag edits route through the duplicate check and status recomputation before
     * the model is written.
     */
    private class TagTable extends AddFlexTagTable {

        public TagTable() {
            super(AddFlexTagDlg.this);
        }

        /**
         * Only a WideComboBox value in the bead tag column applies a tag; any other value reaches
         * the model as an empty string. The bead tag renderer reads itsComboBoxIndex, not the cell
         * value.
         */
        public void setValueAt(Object aValue, int row, int column) {
            // The duplicate check and index storage use the selected row, while the status and row
            // write use the row argument.
            String selectedTag = "";
            if (column == GUIConstants.BEAD_TAG_COL && aValue instanceof WideComboBox) {

                WideComboBox comboObj = (WideComboBox) aValue;
                selectedTag = (String) comboObj.getSelectedItem();
                int selIndex = comboObj.getSelectedIndex();
                int msg = setRepeativeErrorDlg(selIndex);
                switch (msg) {
                    case -1:
                        selectedTag = (String) comboObj.getItemAt(((Integer) itsComboBoxIndex.get(itsTagTable.getSelectedRow() + "")).intValue());
                        ((JComboBox) aValue).setSelectedIndex(((Integer) itsComboBoxIndex.get(itsTagTable.getSelectedRow() + "")).intValue());
                        break;
                    case 1:
                        itsComboBoxIndex.put(itsTagTable.getSelectedRow() + "", new Integer(((WideComboBox) aValue).getSelectedIndex()));
                        break;
                    default:
                        break;
                }
                String status = setSecStructStatusImage(row, true);
                manualTagTableRowAdd(row, selectedTag, status);        

            } else {
                // Any other value written through the table reaches the model as an empty string.
                aValue = selectedTag;
            }



            super.setValueAt(aValue, row, column);
        }


        /**
         * Also sets isBestRBSelected on every call: false in automatic mode, true in manual mode.
         * In manual mode only the bead tag column can be edited.
         */
        public boolean isCellEditable(int row, int col) {

            // Automatic mode makes every cell read-only; manual mode allows only the bead tag
            // column.
            if (itsBestTagBtn.isSelected() == true) {
                isBestRBSelected = false;
                return false;
            } else {
                isBestRBSelected = true;
                if (col == GUIConstants.BEAD_TAG_COL) {
                    return true;
                } else {
                    return false;
                }

            }

        }
    }

    /**
     * A click on a tag-plus-probe cell with more than one character opens the structure viewer for
     * the selected row. The cell value is cast to String, so that column must hold text.
     */
    private static class TableMouseListener extends MouseAdapter {
        private final AddFlexTagDlg owner;

        private TableMouseListener(AddFlexTagDlg owner) {
            this.owner = owner;
        }

        public void mouseClicked(MouseEvent e) {

            JTable table = (JTable) e.getSource();
            Point pnt = e.getPoint();
            int c = table.columnAtPoint(pnt);
            int row = table.rowAtPoint(pnt);
            String value = (String) table.getValueAt(row, c);
            if (table.equals(owner.itsTagTable)) {
                if (c == GUIConstants.BEAD_PLUS_PROBE_COL && value.length() > 1) {
                    owner.launchSecStructDlg();
                }
            }
        }
    }

    /**
     * Shows a hand cursor over tag-plus-probe cells with more than one non-blank character,
     * signalling that a click opens the viewer.
     */
    private static class TableMouseAdapter extends MouseInputAdapter {
        private final AddFlexTagDlg owner;

        private TableMouseAdapter(AddFlexTagDlg owner) {
            this.owner = owner;
        }

        public void mouseMoved(MouseEvent e) {
            JTable table = (JTable) e.getSource();
            int c = table.columnAtPoint(e.getPoint());
            int r = table.rowAtPoint(e.getPoint());

            if (table.equals(owner.itsTagTable)) {
                String value = (String) table.getValueAt(r, c);
                if (c == GUIConstants.BEAD_PLUS_PROBE_COL && value.trim().length() > 1) {
                    table.setCursor(new Cursor(Cursor.HAND_CURSOR));
                } else {
                    table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    }

    /**
     * Clearing itsTagstatus on each new selection stops one row's viewer decision from being
     * applied to the next row's status.
     */
    private class TableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();

            if (!lsm.isSelectionEmpty()) {
                itsTagstatus = false;
            }
        }
    }

    /**
     * Supplies a fresh combo box for each edit with a TAGComboBoxAction attached, so a choice
     * takes effect as soon as it is made.
     */
    private static class ComboBoxEditor extends AbstractCellEditor implements TableCellEditor {
        private final AddFlexTagDlg owner;

        public ComboBoxEditor(AddFlexTagDlg owner) {
            this.owner = owner;
        }

        public Component getTableCellEditorComponent(JTable table, Object obj,
                boolean isSelected, int row, int col) {
            Set itsTagNameSet = owner.itsTAGDB.keySet();
            WideComboBox itsTAGComboBox;
            String[] tagNames = new String[itsTagNameSet.size()];
            int index = 0;
            for (Object aTagNameSet : itsTagNameSet) {
                String pTagName = (String) aTagNameSet;
                tagNames[index++] = pTagName;
            }
            itsTAGComboBox = new WideComboBox(owner, tagNames);

            itsTAGComboBox.addActionListener(new TAGComboBoxAction(owner));
            return itsTAGComboBox;
        }

        /**
         * Returns the tag name at the selected row's stored index, so a row must be selected and
         * its index must lie within the tag map.
         */
        public Object getCellEditorValue() {
            int selRow = owner.itsTagTable.getSelectedRow();
            Integer selIndex = ((Integer) owner.itsComboBoxIndex.get(selRow + ""));
            String[] tagNames = new String[owner.itsTAGDB.keySet().size()];

            int index = 0;
            for (Object aTagNameSet : owner.itsTAGDB.keySet()) {
                tagNames[index] = (String) aTagNameSet;
                index++;
            }
            return tagNames[selIndex];

        }
    }

    /**
     * Combo box whose reported size is at least its preferred width outside layout. The cell keeps
     * its real width while the drop-down list, which reads getSize, can show full tag names.
     */
    static class WideComboBox extends JComboBox {

        private boolean itsWide;
        private boolean islayOut;
        private final AddFlexTagDlg owner;

        public WideComboBox(AddFlexTagDlg owner) {
            this.owner = owner;
            itsWide = true;
            islayOut = false;
        }

        public WideComboBox(AddFlexTagDlg owner, Object items[]) {
            super(items);
            this.owner = owner;
            itsWide = true;
            islayOut = false;
        }

        public WideComboBox(AddFlexTagDlg owner, Vector items) {
            super(items);
            this.owner = owner;
            itsWide = true;
            islayOut = false;
        }

        public WideComboBox(AddFlexTagDlg owner, ComboBoxModel aModel) {
            super(aModel);
            this.owner = owner;
            itsWide = true;
            islayOut = false;
        }

        public boolean isWide() {
            return itsWide;
        }

        public void setWide(boolean itsWide) {
            this.itsWide = itsWide;
        }

        /**
         * islayOut is set only while doLayout runs, so layout sees the true width; the finally
         * block clears it even if layout throws.
         */
        public void doLayout() {
            try {
                islayOut = true;
                super.doLayout();
            } finally {
                islayOut = false;
            }
        }

        public Dimension getSize() {
            Dimension dim = super.getSize();
            if (!islayOut) {
                if (isWide()) {
                    dim.width = Math.max(dim.width, getPreferredSize().width);
                }
            }
            return dim;
        }
    }

    /**
     * Opens a new parameter dialog on each click and stores it in the owner, where paramAction
     * later reads its field values.
     */
    private static class ParameterDlgAction extends AbstractAction {
        TopFrame itsParentFrame;
        String helpFileName;
        String indexInHelpFile;
        private final AddFlexTagDlg owner;

        public ParameterDlgAction(AddFlexTagDlg owner,
                FlexTagParameters fTagParam,
                TopFrame pFrame,
                String helpFileName,
                String indexInHelpFile) {
            this.owner = owner;
            // Writes the passed parameters onto the owner; the constructor passes the owner's own
            // object, so the reference stays the same.
            owner.itsFlexTagParam = fTagParam;
            itsParentFrame = pFrame;
            this.helpFileName = helpFileName;
            this.indexInHelpFile = indexInHelpFile;
        }

        public void actionPerformed(ActionEvent e) {
            owner.itsParameterDlg = new AdvancedFlexTagDlg(owner, owner.itsFlexTagParam, itsParentFrame, helpFileName, indexInHelpFile);
            owner.itsParameterDlg.showAdvanceParamDlg();
        }
    }

    /**
     * Reset button action: clears all tag results through resetTagTable.
     */
    private static class TAGResetAction extends AbstractAction {
        private final AddFlexTagDlg owner;

        public TAGResetAction(AddFlexTagDlg owner) {
            super("Clear");
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent arg0) {
            owner.resetTagTable();
        }
    }

    /**
     * Edits the hairpin and self-dimer dG limits in two range-checked float fields. OK disposes
     * the dialog and calls owner.paramAction(0), which stores the values and rescoring follows;
     * Default restores the field defaults; Help opens the help file.
     */
    static class AdvancedFlexTagDlg extends AbstractAdvDlg {
        /**
         * Both the digit limit and the column width of each float field.
         */
        private final int MAX_DIGITES = 6;
        private IntegerField itsMaxRunLenTextFld;
        private FloatField itsSelfDimer3EndDGlimTextFld;
        FloatField itsHairpin3EndDGlimTextFld;
        private FloatField itsMultiplexDgTextFld;
        private FloatField itsMultiplexMaxTmDiffTextFld;
        private FlexTagParameters itsProbeSearchParameters;
        private String itsHelpFile;
        private String itsInternalHelpIndex;
        private final AddFlexTagDlg owner;

        public AdvancedFlexTagDlg(AddFlexTagDlg owner,
                FlexTagParameters probeSearchParameters,
                TopFrame ownerFrame,
                String helpFileName,
                String internalHelpIndex) {

            super(ownerFrame, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));
            this.owner = owner;

            itsParentFrame = ownerFrame;
            itsProbeSearchParameters = probeSearchParameters;
            itsHelpFile = helpFileName;
            itsInternalHelpIndex = internalHelpIndex;
            // If init fails with BadRangeException, the trace is printed and construction
            // continues without the listeners.
            try {
                super.initializeComponents();
                init();
                addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        AdvancedFlexTagDlg.this.dispose();
                    }

                    public void windowActivated(WindowEvent e) {

                        itsHairpin3EndDGlimTextFld.grabFocus();
                    }
                });
                addWindowListener(new AdvancedDialogWindowAdapter(this));
            } catch (BadRangeException e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the content pane on every call, so showing the dialog again does not stack
         * duplicate panels; OK becomes the default button.
         */
        protected void setLayout() {
            getContentPane().removeAll();
            setResizable(true);
            getContentPane().add(advancePanel());
            itsHairpin3EndDGlimTextFld.requestFocus();
            pack();
            getRootPane().setDefaultButton(itsOkBtn);
            itsOkBtn.setDefaultCapable(true);


        }

        /**
         * Returns itsOption as it stands when setVisible returns; actions sets it to 0 on OK.
         */
        public int showAdvanceParamDlg() {
            setDlgProperties();

            if (PApplication.itsOS == 2) {
                GeneralUtility.centerOnOwner(this);
            }

            itsHairpin3EndDGlimTextFld.grabFocus();
            setVisible(true);
            return itsOption;
        }

        private void setDlgProperties() {

            setLayout();
            pack();
        }

        private void init() throws BadRangeException {
            try {
                itsHairpin3EndDGlimTextFld = new FloatField(itsProbeSearchParameters.getHairpin3EndDG(),
                        itsProbeSearchParameters.getHPDG3EndLR(),
                        itsProbeSearchParameters.getHPDG3EndUR(),
                        itsProbeSearchParameters.getHPDG3EndDefault(),
                        MAX_DIGITES);
                itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
                itsHairpin3EndDGlimTextFld.setColumns(MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld = new FloatField(itsProbeSearchParameters.getSelfDimer3EndDG(),
                        itsProbeSearchParameters.getDimerDG3EndLR(),
                        itsProbeSearchParameters.getDimerDG3EndUR(),
                        itsProbeSearchParameters.getDimerDG3EndDefault(),
                        MAX_DIGITES);
                itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
                itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        /**
         * Resets both fields to their own defaults without touching the stored parameters.
         */
        public void defaultAdvValues() {
            try {
                itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld.getDefaultValue());
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        public void defaultAllAdvValues() {
            try {
                itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld.getDefaultValue());
                itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());

            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        /**
         * Validates only the field that has focus, then copies both field values into the
         * parameter object. It returns false when that field is out of range or a read fails.
         */
        public boolean setValues() {
            boolean isWithinLimit = checkBounds();        // return true, if parameter text fields have value within range
            if (isWithinLimit) {
                try {
                    itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
                    itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
                    return true;
                } catch (TKOutOfRangeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return isWithinLimit;
        }

        public void setAdvanceValues() {
            try {
                itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
                itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
            } catch (TKOutOfRangeException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the focused component is checked; a field that does not have focus is not validated
         * here.
         */
        private boolean checkBounds() {
            boolean notError = true;
            Component comp = getFocusOwner();
            if (comp instanceof PJTextField) {
                notError = ((PJTextField) comp).validateText();
                try {
                    if (notError == false) {

                        if (comp instanceof IntegerField) {
                            ((IntegerField) comp).getValue();
                        }

                        if (comp instanceof FloatField) {
                            ((FloatField) comp).getValue();

                        }
                    }
                } catch (TKOutOfRangeException e) {
                    e.printStackTrace();
                }
            }

            return notError;
        }

        private JPanel advancePanel() {
            JLabel itsHairpin3EndDGlimTxt = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
            itsHairpin3EndDGlimTxt.setDisplayedMnemonic(KeyEvent.VK_P);
            itsHairpin3EndDGlimTxt.setLabelFor(itsHairpin3EndDGlimTextFld);

            JLabel itsSelfDimer3EndDGlimTxt = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
            itsSelfDimer3EndDGlimTxt.setDisplayedMnemonic(KeyEvent.VK_S);
            itsSelfDimer3EndDGlimTxt.setLabelFor(itsSelfDimer3EndDGlimTextFld);

            JPanel labelPanel = new JPanel(new GridLayout(0, 1));
            labelPanel.add(itsHairpin3EndDGlimTxt);
            labelPanel.add(itsSelfDimer3EndDGlimTxt);

            JPanel hp = new JPanel(new FlowLayout(FlowLayout.LEFT));
            hp.add(itsHairpin3EndDGlimTextFld);
            hp.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            JPanel dp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            dp3.add(itsSelfDimer3EndDGlimTextFld);
            dp3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

            JPanel fieldPanel = new JPanel(new GridLayout(0, 1));
            fieldPanel.add(hp);
            fieldPanel.add(dp3);

            JPanel crlCtr = new JPanel();
            crlCtr.setLayout(new BoxLayout(crlCtr, BoxLayout.X_AXIS));
            crlCtr.add(labelPanel);
            crlCtr.add(fieldPanel);
            crlCtr.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(), MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL")));

            JPanel dPanel = new JPanel(new BorderLayout());
            dPanel.add(crlCtr, BorderLayout.CENTER);
            dPanel.add(btnPanel(), BorderLayout.SOUTH);

            return (dPanel);
        }

        /**
         * Default, a blank spacer, OK, Cancel and Help sit in one grid row with 5-pixel gaps. The
         * ignore lists and mouse listeners go to the toolkit's field focus handling, and Default
         * cannot become the default button.
         */
        private JPanel btnPanel() {

            final JButton itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            itsDefaultBtn.addActionListener(itsBtnListener);

            final char[] IGNORE_VK_CHAR_ARRAY = {'H', 'D'};
            final int[] IGNORE_VK_KEYCODE_ARRAY = {KeyEvent.VK_ESCAPE};

            itsTKFldFocusManager.setIgnoreChars(IGNORE_VK_CHAR_ARRAY);
            itsTKFldFocusManager.setIgnoreKeyEvents(IGNORE_VK_KEYCODE_ARRAY);
            itsCancelBtn.addMouseListener(new TKFldMouseListener());
            itsHelpBtn.addMouseListener(new TKFldMouseListener());
            itsDefaultBtn.addMouseListener(new TKFldMouseListener());

            JPanel btnPanel = new JPanel();
            btnPanel.setLayout(new GridLayout(1, 6, 5, 0));
            btnPanel.add(itsDefaultBtn);
            btnPanel.add(new JLabel());
            btnPanel.add(itsOkBtn);
            btnPanel.add(itsCancelBtn);
            btnPanel.add(itsHelpBtn);
            btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
            itsDefaultBtn.setDefaultCapable(false);
            return btnPanel;
        }

        /**
         * Matches action commands against bundle labels, so the buttons' text must equal those
         * values. OK sets itsOption to 0 and disposes the dialog before paramAction runs any
         * prompts or rescoring.
         */
        protected void actions(ActionEvent evt) {

            if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
                itsOption = 0;
                dispose();
                owner.paramAction(itsOption);

            }

            if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
                try {
                    itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsInternalHelpIndex);
                    itsHelpDialog.showHelp();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
                defaultAdvValues();        // set default values
            }

        }

        protected Component getIntiatorComponent() {
            return itsHairpin3EndDGlimTextFld;
        }
    }

    /**
     * Escape in the table closes the dialog without setting itsOption.
     */
    class TblKeyListener implements KeyListener {

        private void quit() {
            setVisible(false);
            dispose();
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                quit();
            }
        }

        public void keyReleased(KeyEvent e) {
        }
    }


    /**
     * Closing the window returns CANCEL_OPTION from showDlg.
     */
    private void windListener() {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent windowEvent) {
                itsOption = CANCEL_OPTION;
            }
        });
    }

    /**
     * OK requires at least one row with Added or Added*. With the multiplexed tab selected, every
     * row must be Added or Added*. Otherwise, SNP wild/mutant groups must agree, and a
     * disagreement shows the error log instead of closing.
     */
    protected void actions(ActionEvent evt) {
        if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            itsHelpDialog = new HelpDialog(itsParentFrame, FileBundle.getValue("FLEX_TAG_HELP_FILE") + ".htm");
            itsHelpDialog.showHelp();
        }
        if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            if (saveFlexTagDB()) {
                if (itsParentFrame.getSeqInfoTabPane().getSelectedIndex()
                        == itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                    Vector dataVector = ((PDefaultTableModel) itsTagTable.getModel()).getDataVector();
                    boolean isAllAdded = true;
                    for (Object o : dataVector) {
                        String statusStr = (String) ((Vector) o).get(GUIConstants.STATUS_COL);
                        // A single blank or Failed row keeps the dialog open under the multiplexed
                        // tab.
                        if (statusStr.equals("") || statusStr.equals(STATUS_FAILED)) {
                            isAllAdded = false;
                            break;
                        }
                    }
                    if (isAllAdded) {
                        itsOption = 0;
                        dispose();
                        return;
                    }
                    JOptionPane.showMessageDialog(this,
                            "<html>" + MSGBundle.getValue("INVALID_TAG_ADDITION_FOR_SET") + "</html>",
                            PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                if (isValidWildMutantWithTAG(itsFlexTableModel.getDataVector())) {
                    itsOption = 0;
                    dispose();
                } else {
                    showLogError();
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "<html>" + MSGBundle.getValue("OK_WITHOUT_TAG_ADDITION_MSG") + "</html>",
                        PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Lists the disagreeing groups and asks whether to clear them. Yes clears them and closes with
     * option 0 if any row still reads Added or Added*.
     */
    public void showLogError() {
        String errorInfo = itsShowErrorInfoList.toString();
        // List.toString gives "[a, b]"; stripping the brackets and turning commas into line breaks
        // gives "a", then " b" on the next line. A comma inside a label also breaks the line.
        String errorLines = errorInfo.substring(1, errorInfo.length() - 1).replace(',', '\n');
        String logMsg = MSGBundle.getValue("INVALID_WILD_MUTANT_TAG_ADDITION") + "\n" + errorLines;
        PApplication.itsMessageDoc.clear();
        PApplication.itsMessageDoc.setText(logMsg);
        final ViewLog aLog = new ViewLog(itsParentFrame);
        JPanel questionPanel = new JPanel();
        questionPanel.setLayout(new BoxLayout(questionPanel, BoxLayout.Y_AXIS));
        JPanel msgPanel = new JPanel();
        msgPanel.add(new JLabel("Do you want to clear these wild/mutation combination ?"));
        JPanel yesNoPanel = new JPanel();
        JButton yesBtn = new JButton("Yes");
        JButton noBtn = new JButton("No");
        yesBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("Yes")) {
                    clearWildMutantCombination();
                    aLog.setVisible(false);
                    if (saveFlexTagDB()) {
                        itsOption = 0;
                        dispose();
                    } else {
                        JOptionPane.showMessageDialog(AddFlexTagDlg.this,
                                "<html>" + MSGBundle.getValue("OK_WITHOUT_TAG_ADDITION_MSG") + "</html>",
                                PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
        });
        noBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("No")) {
                    aLog.setVisible(false);
                }
            }
        });
        yesNoPanel.add(yesBtn);
        yesNoPanel.add(noBtn);
        questionPanel.add(msgPanel);
        questionPanel.add(yesNoPanel);
        // Replaces the log window's content pane component at index 1 with the Yes/No panel.
        aLog.getContentPane().remove(1);
        aLog.getContentPane().add(questionPanel, BorderLayout.SOUTH);
        aLog.setTitle(PApplication.APP_TITLE);
        aLog.pack(400, 320, false);
        aLog.setVisible(true);
        aLog.setOkCancelBtnTxt("Close", "Cancel");
        aLog.setMessageOptions("Continue?");
    }

    /**
     * For each invalid prefix, finds the row whose accession plus label prefix matches and blanks
     * its tag, tag-plus-probe and status cells. It then blanks each following row marked Mutant,
     * stopping at the first row with another marker or at the end of the table, and sets every
     * cleared row's index to 0.
     */
    public void clearWildMutantCombination() {
        for (Object aInvalidWildMutant : itsInvalidWildMutant) {
            String invalidSeq = (String) aInvalidWildMutant;
            for (int i = 0; i < itsFlexTableModel.getDataVector().size(); i++) {
                Vector dataRow = itsFlexTableModel.getDataVector().get(i);
                String snpName = (String) dataRow.get(2);
                // The prefix must be cut exactly as in isValidWildMutantWithTAG (through the last
                // ']'), or no row matches.
                String snpPrefix = snpName.substring(0, snpName.lastIndexOf("]") + 1);
                int seqNo = ((Integer) dataRow.get(GUIConstants.HIDDEN_SEQ_NO_COL)).intValue();
                String accNo = PApplication.itsSeqModule.getAccNo(seqNo);
                if ((accNo + snpPrefix).equals(invalidSeq)) {
                    itsFlexTableModel.setValueAt("", i, GUIConstants.BEAD_TAG_SEQ_COL);
                    itsFlexTableModel.setValueAt("", i, GUIConstants.BEAD_PLUS_PROBE_COL);
                    itsFlexTableModel.setValueAt("", i, GUIConstants.STATUS_COL);
                    itsComboBoxIndex.put(i + "", new Integer(0));
                    i++;
                    // clear the mutant rows that follow the wild row
                    for (String seqType = (String) itsFlexTableModel.getDataVector().get(i).get(10); seqType.equals(MUTANT);
                            seqType = (String) itsFlexTableModel.getDataVector().get(i).get(10)) {
                        itsFlexTableModel.setValueAt("", i, GUIConstants.BEAD_TAG_SEQ_COL);
                        itsFlexTableModel.setValueAt("", i, GUIConstants.BEAD_PLUS_PROBE_COL);
                        itsFlexTableModel.setValueAt("", i, GUIConstants.STATUS_COL);
                        itsComboBoxIndex.put(i + "", new Integer(0));
                        i++;
                        if (i == itsFlexTableModel.getDataVector().size()) {
                            break;
                        }
                    }
                }
            }
        }
        // Any open editor is stopped so that it cannot write a stale choice back over the cleared
        // cells.
        if (itsTagTable.getCellEditor() != null) {
            itsTagTable.getCellEditor().stopCellEditing();
        }
        itsTagTable.revalidate();
        itsTagTable.repaint();
    }

    protected boolean checkValidity(PJTextField comp) throws TKOutOfRangeException {
        return super.checkValidity(comp);
    }

    protected Component getIntiatorComponent() {

        return super.getIntiatorComponent();
    }

    /**
     * Sizes the dialog to 80% of the screen and centres it, without running the standard pack. On
     * 1920 by 1080 the size is 1536 by 864 at (192, 108). Help and the narrower of OK and Cancel
     * take the wider button's preferred size.
     */
    public void pack() {
        setModal(true);
        setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        float width = (float) (screenSize.width * 0.8);
        float height = (float) (screenSize.height * 0.8);
        setSize(new Dimension((int) width, (int) height));
        Dimension dlgSize = getSize();
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
            itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } else {
            itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        setLocation(screenSize.width / 2 - dlgSize.width / 2, screenSize.height / 2 - dlgSize.height / 2);
    }

    public LinkedHashMap getComboBoxIndex() {
        return itsComboBoxIndex;
    }

    /**
     * Sets preferred widths from header label text widths times fixed factors; an accession label
     * 100 pixels wide gives 60. The probe label is measured even in ASPE mode, and a column beyond
     * the entries written here keeps width 0.
     */
    private void setColumnSize() {
        TableColumnModel columnModel = itsTagTable.getColumnModel();
        FontMetrics fontMetrics = itsTagTable.getFontMetrics(itsTagTable.getFont());
        int[] colWidths = new int[columnModel.getColumnCount()];
        int index = 0;
        colWidths[index++] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN")) * 0.8);
        colWidths[index++] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("ACCESSION_LBL")) * 0.6);
        if (isSNPSelected) {
            colWidths[index++] = fontMetrics.stringWidth(MenuBundle.getValue("SNP_COL_NAME_LABEL"));
        }
        colWidths[index++] = fontMetrics.stringWidth(MenuBundle.getValue("BEAD_COL_NAME_LABEL")) * 2;
        colWidths[index++] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("TAG_SEQ_COL_NAME_LABEL")) * 0.8);
        colWidths[index++] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL")) * 1.7);
        colWidths[index++] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("STATUS_COL_NAME_LABEL")) * 1.2);
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            columnModel.getColumn(i).setPreferredWidth(colWidths[i]);
        }
    }

    public boolean isSNPSelected() {
        return isSNPSelected;
    }

    /**
     * On OS code 2 the parent's actions are disabled while the dialog is up and restored
     * afterwards, with the per-sequence results refreshed. It returns itsOption: 0 after a
     * successful OK, CANCEL_OPTION after closing the window.
     */
    public int showDlg() {
        if (PApplication.itsOS == 2) {
            itsParentFrame.setActionStatus(false);
            GeneralUtility.centerOnOwner(this);
            setVisible(true);
            itsParentFrame.setActionStatus(true);
            itsParentFrame.setAction();
            itsParentFrame.showResultsPerSeq();
        } else {
            setVisible(true);
        }
        return itsOption;
    }

    public void setSNPSelected(boolean isSNPSelected) {
        this.isSNPSelected = isSNPSelected;
    }

    public PDefaultTableModel getFlexTableModel() {
        return itsFlexTableModel;
    }

    public void setFlexTableModel(PDefaultTableModel itsFlexTableModel) {
        this.itsFlexTableModel = itsFlexTableModel;
    }

    public LinkedHashMap getTAGDB() {
        return itsTAGDB;
    }

    public void setTAGDB(LinkedHashMap itsTAGDB) {
        this.itsTAGDB = itsTAGDB;
    }

    public JTable getTagTable() {
        return itsTagTable;
    }

    public void setTagTable(JTable itsTagTable) {
        this.itsTagTable = itsTagTable;
    }

    /**
     * Picks a renderer per column: the combo renderer for the bead tag, light grey for tag cells
     * when the bead tag is read-only, the tag-probe renderer, the status renderer, or alternating
     * colours. Its isCellEditable calls also reset isBestRBSelected.
     */
    protected TableCellRenderer drawCell(int row, int col) {
        if (col == GUIConstants.BEAD_TAG_COL) {
            return new ComboBoxRenderer();
        }

        TableCellRenderer tableCellRenderer = itsTagTable.getDefaultRenderer(itsTagTable.getColumnClass(col));
        Component compObj = null;
        compObj = tableCellRenderer.getTableCellRendererComponent(itsTagTable, null, false, false, row, col);
        if (col == GUIConstants.BEAD_TAG_SEQ_COL && (itsTagTable.isCellEditable(row, GUIConstants.BEAD_TAG_COL) == false)) {
            compObj.setBackground(Color.LIGHT_GRAY);
            setForegroundColor(compObj, row, col);
            return tableCellRenderer;
        }
        if (col == GUIConstants.BEAD_TAG_COL && (itsTagTable.isCellEditable(row, GUIConstants.BEAD_TAG_COL) == false)) {
            compObj.setBackground(Color.LIGHT_GRAY);
            setForegroundColor(compObj, row, col);
            return tableCellRenderer;
        } else if (col == GUIConstants.BEAD_PLUS_PROBE_COL) {
            return new BeadTagProbeSeqRenderer();
        } else {
            setForegroundColor(compObj, row, col);
            setBackgroundColor(compObj, row, col);
        }
        if (col == GUIConstants.STATUS_COL) {
            return new StatusColRenderer();
        }
        return tableCellRenderer;

    }

    protected void setForegroundColor(Component component, int row, int col) {

        component.setForeground(Color.black);
    }

    public void setCustomForegroundColor(Component component, int row, int col) {
        setForegroundColor(component, row, col);
    }

    /**
     * Even rows take alternate colour 1 and odd rows colour 2.
     */
    protected void setBackgroundColor(Component compObj, int row, int col) {
        if (row % 2 == 0) {
            compObj.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
        } else {
            compObj.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
        }
    }

    /**
     * Gives OK and Help the same size as Cancel, then places the table panel in the centre and the
     * buttons at the bottom.
     */
    protected void setLayout() {
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsHelpBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());

        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        getContentPane().add(tagTablePanel(), BorderLayout.CENTER);
        getContentPane().add(okCancelPanel(), BorderLayout.SOUTH);
    }

    /**
     * Reset sits on the left; OK, Cancel and Help sit on the right.
     */
    public JPanel okCancelPanel() {

        JPanel okCancelHelpBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okCancelHelpBtnPanel.add(itsOkBtn);
        okCancelHelpBtnPanel.add(itsCancelBtn);
        okCancelHelpBtnPanel.add(itsHelpBtn);
        JPanel resetBtnPanel = new JPanel();
        resetBtnPanel.add(itsClearBtn);
        JPanel resetOkBtnPanel = new JPanel(new BorderLayout());
        resetOkBtnPanel.add(resetBtnPanel, BorderLayout.WEST);
        resetOkBtnPanel.add(okCancelHelpBtnPanel, BorderLayout.EAST);

        return resetOkBtnPanel;
    }

    /**
     * Installs a header renderer per column and uses each header model's text as the column
     * identifier, so column lookups by name use that text.
     */
    public void setTableHeaders(JTable table) {
        ((PDefaultTableModel) table.getModel()).initHeaders(table.getTableHeader());
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            HeaderUnitRenderer headerRenderer = new HeaderUnitRenderer();
            headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
            table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            HeaderUnitModel headerModel = (HeaderUnitModel) ((PDefaultTableModel) table.getModel()).getColVector().get(i);
            table.getColumnModel().getColumn(i).setHeaderValue(headerModel);
            table.getColumnModel().getColumn(i).setIdentifier(headerModel.toString());
        }
    }

    /**
     * Stacks the mode radio buttons above the scrolled tag table and the structure check box and
     * parameter panel.
     */
    public JPanel tagTablePanel() {

        JPanel radioBtnPanel = new JPanel();
        radioBtnPanel.setLayout(new BoxLayout(radioBtnPanel, BoxLayout.X_AXIS));
        radioBtnPanel.add(itsBestTagBtn);
        radioBtnPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        radioBtnPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        radioBtnPanel.add(Box.createRigidArea(new Dimension(50, 0)));
        radioBtnPanel.add(itsManualTagBtn);

        JPanel seltagPanel = new JPanel();
        seltagPanel.setLayout(new BoxLayout(seltagPanel, BoxLayout.X_AXIS));
        seltagPanel.add(radioBtnPanel);
        seltagPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 5, 5, 5),
                BorderFactory.createTitledBorder("xTAG addition option")));

        JPanel xTAGPanel = new JPanel();
        xTAGPanel.setLayout(new BorderLayout());
        xTAGPanel.add(seltagPanel, BorderLayout.NORTH);
        xTAGPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        xTAGPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        xTAGPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        JScrollPane itsescrollPane = new JScrollPane(itsTagTable);
        JPanel scrollPane = new JPanel(new BorderLayout());
        scrollPane.add(itsescrollPane, BorderLayout.CENTER);
        scrollPane.setBorder(
                BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 5, 0, 5),
                BorderFactory.createTitledBorder(" Select xTAG ")));

        xTAGPanel.add(scrollPane, BorderLayout.CENTER);
        xTAGPanel.add(secBtnPanel(), BorderLayout.SOUTH);


        JPanel totalTagPanel = new JPanel();
        totalTagPanel.setLayout(new BoxLayout(totalTagPanel, BoxLayout.Y_AXIS));
        totalTagPanel.add(xTAGPanel);
        return totalTagPanel;
    }

    /**
     * Lays out the structure check box on the left, the parameter button on the right and a hint
     * that names the column by ASPE or capture probe mode.
     */
    public JPanel secBtnPanel() {

        JPanel secPanel = new JPanel();
        secPanel.setLayout(new BorderLayout());
        JPanel btnPanel = new JPanel();
                btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS));
                JPanel chkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                chkPanel.add(itsShowSecStructChkbox);
                String seqType = "";
                if (isASPE == true) {
                    seqType = "ASPE";
                } else {
                    seqType = "Capture Probe";
                }
                JLabel hintLabel = new JLabel("Hint:  To view a secondary structure, click the sequence in the 'xTAG with " + seqType + "' column.");
                JPanel hintPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                JPanel tempPanel = new JPanel();
                tempPanel.add(hintLabel);
                hintPanel.add(tempPanel);
                hintLabel.setOpaque(true);
                hintLabel.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());

                btnPanel.add(chkPanel);
                secPanel.add(btnPanel, BorderLayout.WEST);
                secPanel.add(new JPanel(), BorderLayout.CENTER);
                JPanel paramBtnPanel = new JPanel();
                paramBtnPanel.add(itsParamDlgBtn);
                secPanel.add(paramBtnPanel, BorderLayout.EAST);
                secPanel.add(hintPanel, BorderLayout.SOUTH);

                JPanel totalPanel = new JPanel();
                totalPanel.setLayout(new BoxLayout(totalPanel, BoxLayout.Y_AXIS));
                JPanel secPanel1 = new JPanel(new BorderLayout());
                JPanel secPanel2 = new JPanel();
                secPanel1.add(secPanel2, BorderLayout.CENTER);
                totalPanel.add(secPanel);
                totalPanel.add(secPanel1);

                return totalPanel;
    }


}
