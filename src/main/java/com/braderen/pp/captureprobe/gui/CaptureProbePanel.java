package com.braderen.pp.captureprobe.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.gui.ViewSecStructWithTagDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Title: CaptureProbePanel</p>
 *
 * <p>Description: Panel that displays the capture probes together with any tag sequences added to them.</p>
 */
public class CaptureProbePanel
    extends ViewPanel {
  /**
   * Handles mouse movement over the table: the cursor becomes a hand only over the tag column of a
   * row whose hidden tag bases are non-blank. This is the same test the click handler uses to open
   * the secondary structure view.
   */
  private static class TableMouseAdapter
      extends MouseInputAdapter {

    /**
     * The adapter is a static nested class, so it keeps an explicit reference to the panel in
     * order to read itsTable and itsTableModel.
     */
    private final CaptureProbePanel owner;

    private TableMouseAdapter(final CaptureProbePanel owner) {
      super();
      this.owner = owner;
    }

    /*(non-Javadoc)
     * @see javax.swing.event.MouseInputAdapter#mouseMoved(java.awt.event.MouseEvent)
     */ @Override public void mouseMoved(final MouseEvent e) {
      //Get the source of this mouse event
      final JTable aSource = (JTable)e.getSource();
      //Get the column and row under the point of mouse event
      final int aColIndex = aSource.columnAtPoint(e.getPoint());
      final int aRowIndex = aSource.rowAtPoint(e.getPoint());
      String aBases = null;
      //Array to denote the sec struct settings
      int[] aStructType = { -1, -1};
      //Check which table is the source
      if (aSource.equals(owner.itsTable)) {
        boolean aTagFlag = false;
        final String aTempStr = (String)owner.itsTableModel.getValueAt(0, 0);
        //Get the row Vector
        final Vector aRowVector = owner.itsTableModel.getDataVector().get(aRowIndex);
        //Check if there was tag info added to the index
        if (aRowVector.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) { //Get the string holding the tag bases
          // Tag bases live in a hidden column past the visible ones. Rows with no tag added can be
          // shorter than that index, so the size is checked before the read.
          aBases = (String)aRowVector.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
          // A null or all-whitespace value counts as no tag, the same rule as in the click
          // handler, the renderer tooltip and isTagAddedWithOligo.
          if (aBases != null && aBases.trim().length() != 0) {
            //Set the TAG Flag to be true
            aTagFlag = true;
            //Populate the Array with secondary structure type
            if (aTempStr.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE"))
                || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
              aStructType[0] = 0;
              aStructType[1] = 1;
            }
            //Check for Wild/Mutant probe
            else if (aTempStr.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
                || aTempStr.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))
                || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))
                || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
              //Check for the Sense Probe
              if (aTempStr.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
                  || aTempStr.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
                //Set the secondary structure types
                aStructType[0] = 2;
                aStructType[1] = 3;
              }
              //For the Anti-Sense Probe
              else {
                //Set the secondary structure types
                aStructType[0] = 4;
                aStructType[1] = 5;
              }
            }
            else if (aTempStr.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
              //Set the secondary structure type
              aStructType[0] = 2;
            }
            else {
              //Set the secondary structure type
              aStructType[1] = 4;
            }
          }
        }
        //If the cursor has been moved on the column for which the secondary structure will be shown set the cursor to be Hand cursor
        if (aColIndex == GUIConstants.FLEX_TAG_COLUMN_INDEX && aTagFlag) {
          //Set the cursor to be HandCursor
          aSource.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } // Set the cursor to be Default Cursor
        else {
          // Every other cell, including the tag column of an untagged row, resets to the default
          // cursor, so the hand cursor never lingers after leaving a tagged cell.
          aSource.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
  }

  /**
   * Renders the sequence column. Any tag bases are shown in black italics ahead of the sequence,
   * and the sequence is shown in its probe type colour.
   */
  private static class TableTAGRenderer
      extends DefaultTableCellRenderer {

    private final CaptureProbePanel owner;

    /**
     * Instantiate the TAGOligoRenderer
     * @param owner CaptureProbePanel
     */
    TableTAGRenderer(final CaptureProbePanel owner) {
      super();
      this.owner = owner;
    }

    /*(non-Javadoc)
     * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) { //Create a JLabel
      final JLabel aLabel = new JLabel();
      //Get the tag bases
      String aBases = "";
      //Get the Probe Type
      final int aProbeType = ( (Integer)owner.itsTableModel.getDataVector().get(row).get(16))
          .intValue();
      //Holds the color associated
      Color aBackColor;
      // Hidden column 16 holds the probe type. 0, 1 and 2 pick the sense, sense wild and sense
      // mutant preference colours; any other value gives black. setForegroundColor and
      // macOSTAGOligoRenderer use the same mapping.
      switch (aProbeType) {
        case 0:
          aBackColor = PApplication.getAppPreferences().getSenseProbeRowColor();
          break;
        case 1:
          aBackColor = PApplication.getAppPreferences().getSenseWildProbeRowColor();
          break;
        case 2:
          aBackColor = PApplication.getAppPreferences().getSenseMutantProbeRowColor();
          break;
        default:
          aBackColor = Color.black;
          break;
      }
      //Check if there was tag info added to the index
      if ( ( (PDefaultTableModel)table.getModel()).getDataVector().get(row).size() >
          GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) { //Get the string holding the tag bases
        // The tag text is written into the HTML unescaped, ahead of the sequence.
        aBases = (String)( (PDefaultTableModel)table.getModel()).getValueAt(row,
            GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
        //Set the label text appropriately
        aLabel.setText("<HTML><FONT Color = black <I>" + aBases +
                       "</I></FONT>" + "<FONT Color =" + Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + " >" + value +
                       "</FONT></HTML>");
      }
      else {
        //Set the label text appropriately
        aLabel.setText("<HTML><FONT Color =" + Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + ">" + value +
                       "</FONT></HTML>");
      }
      //Set the Tool tip text
      if (aBases == null || aBases.trim().length() == 0) {
        // The click hint appears only when tag bases are non-blank, which matches when a click
        // opens the view.
        aLabel.
            setToolTipText("<HTML><FONT Color =" + Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + " >" +
                           value + "</FONT> </HTML>");
      }
      else {
        aLabel.
            setToolTipText("<HTML><FONT Color = black <I>" + aBases +
                           "</I></FONT>" + "<FONT Color =" + Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + " >" +
                           value +
                           "</FONT><BR><I>Click here to view Secondary Structure. " +
                           "</I></BR> </HTML>");
      }
      //Set the label to be opaque
      aLabel.setOpaque(true);
      //Check for even or odd row
      if (row % 2 == 0) {
        // Even and odd rows take the two alternate row colours by row parity, so row 0 uses the
        // first colour.
        aLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
      }
      else {
        aLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
      }
      //Check for Operating System
      if (PApplication.itsOS == 2) {
        // When itsOS is 2, the label built above is discarded and a two-label panel is returned
        // instead.
        final JPanel aPanel = owner.macOSTAGOligoRenderer(row, column, value.toString(), isSelected);
        return aPanel;
      }
      return aLabel;
    }
  }

  /**
   * Handles clicks on the table. Every click on any cell updates whether the delete tag menu item
   * is enabled, so the popup reflects the last clicked row. A left click on the tag column of a
   * tagged row opens the secondary structure view.
   */
  private static class TableMouseListener
      extends MouseAdapter {

    private final CaptureProbePanel owner;

    /**
     * Instantiate the Mouse Adapter
     * @param owner CaptureProbePanel
     */
    private TableMouseListener(final CaptureProbePanel owner) {
      super();
      this.owner = owner;
    }

    /*(non-Javadoc)
     * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(final MouseEvent e) {
      //Get the source of this mouse event
      final JTable aSource = (JTable)e.getSource();
      //Get the column and row under the point of mouse event
      final Point aPoint = e.getPoint();
      final int aColIndex = aSource.columnAtPoint(aPoint);
      final int aRowIndex = aSource.rowAtPoint(aPoint);
      String aBases = null;
      //Array to denote the sec struct settings
      int[] aStructType = { -1, -1};
      //Check which table is the source
      if (aSource.equals(owner.itsTable)) {
        boolean aTagFlag = false;
        // The probe type is taken from column 0 of the clicked row.
        final String aTempStr = (String)owner.itsTableModel.getValueAt(aRowIndex, 0);
        //Get the row Vector
        final Vector aRowVector = owner.itsTableModel.getDataVector().get(aRowIndex);
        //Check if there was tag info added to the index
        if (aRowVector.size() <= GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) { //disable the menu item to delete tag info
          // Rows too short to hold the hidden tag column have no tag, so deletion is disabled.
          owner.aDeleteFlexTagSetMenuItem.setEnabled(false);
        }
        else { //Get the string holding the tag bases
          aBases = (String)aRowVector.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
          if (aBases == null || aBases.trim().length() == 0) {
            //Disable the menu item to delete tag info
            owner.aDeleteFlexTagSetMenuItem.setEnabled(false);
          }
          else {
            //Enable the menu item to delete tag info
            owner.aDeleteFlexTagSetMenuItem.setEnabled(true);
            //Set the TAG Flag to be true
            aTagFlag = true;
            //Populate the Array with secondary structure type
            if (aTempStr.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE"))
                || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
              // Structure types by probe type: oligo types give {0,1}, sense wild 2, sense mutant
              // 3, antisense wild 4, antisense mutant 5, sense capture 0, and any other type 1.
              // Apart from the oligo case, only index 0 is set and index 1 stays -1.
              aStructType[0] = 0;
              aStructType[1] = 1;
            }
            //Check for Wild/Mutant probe
            else if (aTempStr.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
                     || aTempStr.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))
                     || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))
                     || aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
              //Check for the Sense Probe
              if (aTempStr.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
                  || aTempStr.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
                //Set the secondary structure type
                if (aTempStr.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))) {
                  aStructType[0] = 2;
                }
                else {
                  aStructType[0] = 3;
                }
              }
              //For the Anti-Sense Wild Probe
              else if (aTempStr.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))) {
                //Set the secondary structure type
                aStructType[0] = 4;
              }
              else {
                //Set the secondary structure type
                aStructType[0] = 5;
              }
            }
            else if (aTempStr.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
              //Set the secondary structure type
              aStructType[0] = 0;
            }
            else {
              //Set the secondary structure type
              aStructType[0] = 1;
            }
          }
        }
        //If the tag column was clicked show the secondary structure
        if (aTagFlag && aColIndex == GUIConstants.FLEX_TAG_COLUMN_INDEX) { //Check for Length of Bases to avoid HTML tags
          // A tag of a single base does not open the view, and only the left button does. Other
          // buttons still update the delete menu item above.
          if (aBases.length() > 1) { //If Left Mouse button was clicked
            if (SwingUtilities.isLeftMouseButton(e)) { //Call the function to view secondary structure display
              owner.viewSecStructWithTag(aRowIndex, aStructType);
            }
          }
        }
      }
    }
  }

  /**
   * Parent frame
   */
  TopFrame itsTopFrame;

  /**
   * Enabled or disabled by TableMouseListener on each click according to whether the clicked row
   * has tag bases.
   */
  JMenuItem aDeleteFlexTagSetMenuItem;

  public CaptureProbePanel(final PDefaultTableModel aModel) {
    // Initialise the view panel with the model
    super(aModel);
    //Instantiate a custom JTable that renders its cells through drawCell
    itsTable = new JTable(itsTableModel) {
      // Every cell renderer lookup goes through drawCell. For column 2 this builds a new
      // TableTAGRenderer on each call.
      public TableCellRenderer getCellRenderer(final int row, final int column) {
        return drawCell(row, column);
      }
    };
    // Column indices from columnAtPoint are compared against fixed model indices such as
    // FLEX_TAG_COLUMN_INDEX and 2. This only holds while columns cannot be reordered.
    itsTable.getTableHeader().setReorderingAllowed(false); //Calling the init method
    // itsTable must already be assigned here, because init wraps it in the scroll pane and
    // attaches the listeners to it.
    init();
  }

  /**
   * Overloaded constructor
   *
   * @param aTopFrame TopFrame
   * @param aModel PDefaultTableModel
   */
  public CaptureProbePanel(final TopFrame aTopFrame, final PDefaultTableModel aModel) {
    // this(aModel) builds the table, listeners and popup menu before itsTopFrame is set. The popup
    // actions and viewSecStructWithTag read itsTopFrame only when they run, after construction.
    this(aModel);
    itsTopFrame = aTopFrame;
  }

  /**
   * Sets up the layout, the popup menu and the mouse listeners of the table
   */
  private void init() {
    itsTable.setRowSelectionAllowed(false);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(new JScrollPane(super.itsTable));
    addProbePopupMenu();
    // Courier is monospaced, so sequences of equal length take equal width.
    itsTable.setFont(new Font("Courier", Font.PLAIN, 12));
    //Create a Mouse Listener for Table
    final MouseListener aMouseListener = new TableMouseListener(this);
    itsTable.addMouseListener(aMouseListener);
    final MouseMotionListener aMouseMotionListener = new TableMouseAdapter(this);
    itsTable.addMouseMotionListener(aMouseMotionListener);
  }

  /**
   * Call to view the Secondary Structure of the tag and the sequence
   *
   * @param aSelectedRow int
   * @param aStructType int[]
   */
  public void viewSecStructWithTag(final int aSelectedRow, final int[] aStructType) { //Get the probe sequence
	// Column 2 holds the probe sequence, column 11 the reaction condition id, and the hidden tag
	// column the tag bases.
	final String aSequence = itsTable.getModel().getValueAt(aSelectedRow, 2).toString();
    final String aTagName = (String)itsTable.getModel().getValueAt(aSelectedRow,
        GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
    //Get the database id
    final int aRCondID = ( (Integer)itsTable.getModel().getValueAt(aSelectedRow, 11)).
        intValue();
    //Get the reaction conditions
    final ReactionConditions aRCond = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(aRCondID,
        0);
    //Get the current sequence position
    final int aPosition = ( (PPTopFrame)itsTopFrame).selectedSeqRowFeatureNo();
    //Get the Accessionstring with mutations
    final String aAccStr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(aRCondID, aPosition);
    //Create a SecStrcuture Object
    final SecStructure aSecStrObj = new SecStructure(aRCond, aAccStr,
                                                     aTagName + aSequence, aTagName + aSequence);
    //Disable the secondary structure
    aStructType[1] = -1;
    // Index 1 is reset to -1 on the caller's array just before this, so only index 0 decides the
    // dialog flag. It is true when index 0 is 0 and false otherwise, and the middle branch is not
    // reached.
    ViewSecStructWithTagDlg aSecStructDlg = null;
    if (aStructType[0] == 0) { //Create a SecStructure Dlg Object
      aSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, aSecStrObj, aStructType,
                                                  2, FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                                                  PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
                                                  aTagName);
    }
    else if (aStructType[1] != -1) { //Create a SecStructure Dlg
      aSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, aSecStrObj, aStructType,
                                                  2, FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                                                  PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true,
                                                  aTagName);
    }
    else { //Create a SecStructure Object
      aSecStructDlg = new ViewSecStructWithTagDlg(itsTopFrame, aSecStrObj, aStructType,
                                                  2, FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
                                                  PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), false,
                                                  aTagName);
    }
    //Check the Check box
    aSecStructDlg.setTagSelChkBox(true);
    //Get the tag name
    final String aFlexTagName = getTagName(aTagName);
    // The name field is filled only when a tag in FlexTagDB has bases exactly equal to this row's
    // tag bases. Otherwise it keeps its default.
    if (aFlexTagName != null && aFlexTagName.trim().length() != 0) {
      aSecStructDlg.getTagNameTxtField().setText(aFlexTagName);
    }
    //Remove all from the Tag Status Panel
    aSecStructDlg.getTagStatusPanel().removeAll();
    //Show the Dialog
    aSecStructDlg.showDlg();
  }

  /**
   * Utility method to get tag name
   * @param aTagBases String
   * @return String
   */
  public String getTagName(final String aTagBases) {
    //Instantiate the FlexTagDB
    new FlexTagDB();
    //Get the Tag map
    final LinkedHashMap aTagMap = FlexTagDB.getTagMap();
    // Scans the tag map in insertion order and returns the name of the first entry whose bases
    // equal aTagBases, or "" when none match or the map is empty.
    String aTagName = "";
    String aBases = "";
    //Get the Tag names
    final Iterator itr = aTagMap.keySet().iterator();
    //Loop through the map to get name of tag
    while (itr.hasNext()) {
      aTagName = (String)itr.next();
      aBases = (String)aTagMap.get(aTagName);
      //IF the Tag Bases equal that of the passed string break the loop
      if (aBases.equals(aTagBases)) {
        // Breaking keeps the matching name. Falling through resets it, so a scan with no match
        // ends with "".
        break;
      }
      //Initialize the Tag Name to Blank
      aTagName = "";
    }
    return (aTagName);
  }

  /***
   * checks if any tag was added to any of the Probe sequences
   *
   * @param aVector Vector
   * @return boolean
   */
  public boolean isTagAddedWithOligo(final Vector aVector) {
    //Loop through the passed vector to check if any tag is added
    for (int i = 0; i < aVector.size(); i++) {
      //Vector to check
      final Vector aTempVector = (Vector)aVector.get(i);
      //Check if there was tag info added to the index
      if (aTempVector.size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) { //Get the string holding the tag bases
        // Returns true at the first row whose hidden tag bases are non-blank. Rows without the
        // hidden column, or with null or blank bases, are skipped, and an empty vector gives
        // false.
        final String aBases = (String)aTempVector.get(GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
        if (aBases != null && aBases.trim().length() != 0) { //A tag was found
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Overriding the drawCell method
   *
   * @param row int
   * @param column int
   * @return TableCellRenderer
   */
  protected TableCellRenderer drawCell(final int row, final int column) { //Get the default renderer
    // The default renderer's component is fetched before the column test, so it is prepared even
    // for column 2, where it is not returned.
    final TableCellRenderer tableCellRenderer = itsTable.getDefaultRenderer(itsTable
        .getColumnClass(column));
    //Get the component for the cell renderer
    final Component component = tableCellRenderer.getTableCellRendererComponent(itsTable,
        null,
        false, false, row,
        column);
    if (column == 2) { //Create a Table TAG Renderer Object
      // Column 2 gets its own renderer, which colours the text itself. All other columns share the
      // default renderer, recoloured for the row on each lookup.
      return (new TableTAGRenderer(this));
    }
    else { //Set the background color for the Table renderer
      setBackgroundColor(component, row, column);
      //Set the Foreground color based on the Probe type
      setForegroundColor(component, row, column);
      //Return the Tableccell rendered
      return tableCellRenderer;
    }
  }

  /**
   * Creates a label that will be used in Mac OS to render the capture Sequence
   * @param aRow int
   * @param aColumn int
   * @param aValue String
   * @param aIsSelected boolean
   * @return JPanel
   */
  private JPanel macOSTAGOligoRenderer(final int aRow, final int aColumn, final String aValue,
                                           final boolean aIsSelected) {
    //Instantiate a JPanel Object
    final JPanel aPanel = new JPanel();
    //Set layout to be Box
    aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.X_AXIS));
    //Instantiate a Label for TAG Oligo
    final JLabel aTagLabel = new JLabel();
    //Create a Label for Oligo
    final JLabel aOligoLabel = new JLabel();
    //Set opaque to be true
    aTagLabel.setOpaque(true);
    aOligoLabel.setOpaque(true);
    //Add the labels to the panel
    aPanel.add(aTagLabel);
    aPanel.add(aOligoLabel);
    //Color of the probe sequence
    Color aBackColor = null;
    //Get the Probe Type
    final int aProbeType = ( (Integer) itsTableModel.getDataVector()
        .get(aRow).get(16))
        .intValue();
    //Instantiate a JTextField Object
    final JTextField aTextField = new JTextField();
    //Get the default selection color
    aTextField.getSelectionColor();
    // Same probe type to colour mapping as TableTAGRenderer, so both platforms colour the sequence
    // alike.
    switch (aProbeType) {
      case 0:
        //Background color
        aBackColor = PApplication.getAppPreferences().getSenseProbeRowColor();
        break;
      case 1:
        //Background color
        aBackColor = PApplication.getAppPreferences().getSenseWildProbeRowColor();
        break;
      case 2:
        //Background color
        aBackColor = PApplication.getAppPreferences().getSenseMutantProbeRowColor();
        break;
      default:
        //Background color
        aBackColor = Color.black;
        break;
    }
    //String to hold the tag if any added to the sense probe sequence
    String aSenseProbeTagStr = "";
    //Check if there was tag info added to the index
    if ( ( (PDefaultTableModel)itsTable.getModel()).getDataVector()
          .get(aRow).size() > GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX) { //Get the string holding the tag bases
        aSenseProbeTagStr = (String) ( (PDefaultTableModel)itsTable.getModel())
            .getValueAt(aRow,
                        GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
        //Set the label text appropriately
        aTagLabel.setText(aSenseProbeTagStr);
        // The tag and the sequence go in separate labels side by side: black for the tag, the
        // probe type colour for the sequence.
        aOligoLabel.setText(aValue);
        //Set the Tool tip text
        aPanel.setToolTipText("<HTML><FONT Color = black <I>" +
                                  aSenseProbeTagStr + "</I></FONT>" + "<FONT Color =" +
                                  Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + " >" +
                                  aValue + "</FONT><BR><I>" +
                                  "Click here to view Secondary Structure. " + "</I></BR> </HTML>");
        //Set the foreground color of tag
        aTagLabel.setForeground(Color.black);
        //Set Foreground color of Probe String
        aOligoLabel.setForeground(aBackColor);
    }
    else { //Set the label text appropriately
      aOligoLabel.setText(aValue);
      //Set the Tool tip text
      aPanel.setToolTipText("<HTML><FONT Color =" + Integer.toHexString(aBackColor.getRGB() & 0xFFFFFF) + " >" +
                            aValue + "</FONT></HTML>");
      //Set Foreground color of Probe String
      aOligoLabel.setForeground(aBackColor);
    }
    //If the current row is an even row
    if (aRow % 2 == 0) { //Set the background color
      aTagLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
      aOligoLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
      // The panel and both labels take the same alternate row colour, so no gap shows between the
      // labels.
      aPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
    }
    else { //Set the background color
      aTagLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
      aOligoLabel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
      aPanel.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
    }
    return (aPanel);
  }

  /**
   * Sets the foreground color of the component based on the probe type of the row.
   * @param component Component
   * @param row int
   * @param column int
   */
  protected void setForegroundColor(final Component component, final int row, final int column) {
    //Get the Row Vector
    final Vector aVector = itsTableModel.getDataVector().get(row);
    //Get the Sense Oligo type
    final int aSenseOligoType = ( (Integer)aVector.get(16)).intValue();
    //Check the probe type
    switch (aSenseOligoType) {
      case 0:
        //Set the Foreground to the sense probe color
        component.setForeground(PApplication.getAppPreferences().getSenseProbeRowColor());
        break;
      case 1:
        //Set the Foreground to the sense wild probe color
        component.setForeground(PApplication.getAppPreferences().getSenseWildProbeRowColor());
        break;
      case 2:
        //Set the Foreground to the sense mutant probe color
        component.setForeground(PApplication.getAppPreferences().getSenseMutantProbeRowColor());
        break;
      default:
        //Set the Foreground to be black
        component.setForeground(Color.black);
        break;
    }
  }

  /**
   * Method used to Add the popup menu items
   */
  public void addProbePopupMenu() {
    //Call the Parent Class method to add menu items
    super.addProbePopupMenu();
    //Create a New JMenuItem
    final JMenuItem aCopyMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle
        .getValue("POPUP_MENU_COPY_PROBE_SEQ")) {
      /**
       * Call to perform action to execute the copy operation
       *
       * @param e ActionEvent
       */
      public void actionPerformed(final ActionEvent e) { //Get the current row Index
        // The row under the point where the context menu was opened, or -1 when that point lies
        // below the last row.
        final int aSelectedRow = itsTable.rowAtPoint(new Point(itsContextMenuXPosition,
            itsContextMenuYPosition));
        //Get the indices selected
        int[] aSelectedRows = itsTable.getSelectedRows();
        //Check if the user clicked the table row without selecting it
        if (aSelectedRows.length == 0 && aSelectedRow != -1) {
          // With nothing selected, the row under the menu is copied on its own. With neither a
          // selection nor a row under the menu, nothing is copied.
          aSelectedRows = new int[1];
          aSelectedRows[0] = aSelectedRow;
        } //Holds the oligos for which data is to be copied
        // Each copied row adds its type and sequence separated by a tab and ended by a newline.
        // For example, two rows give "typeA\tACGT\ntypeB\tGGCC\n". The buffer grows past 50 as
        // needed.
        final StringBuffer aBuffer = new StringBuffer(50);
        //Iterate through the selected rows
        int aIndex = 0;
        //Loop through while the counter is less than the length of the Selected indices Array..the rows are Zero based
        while (aIndex < aSelectedRows.length) { //Local variable to hold the row index
          int aRow = aSelectedRows[aIndex];
          //Get the oligo type
          String aValue = ( (String)itsTable.getModel().getValueAt(aRow, 0));
          //Append the value to the buffer
          aBuffer.append(aValue).append("\t");
          //Get the sequence
          aValue =
              ( (String)itsTable.getModel().getValueAt(aRow, 2));
          //Append the value to the buffer
          aBuffer.append(aValue).append("\n");
          //Increment the counter by 1
          aIndex++;
        }
        //check if there is data to copy
        if (aBuffer.length() != 0) {
          //Create a String Selection Object
          final StringSelection aSelection = new StringSelection(aBuffer.toString());
          //Copy the data to the clipboard
          itsClipboard.setContents(aSelection, aSelection);
        }
      }
    });
    //Add the menu item to the popup menu
    itsPopupMenu.add(aCopyMenuItem);
    //Check if any tag is added to the oligo sequence
    final Vector aTableModelVector = itsTableModel.getDataVector();
    isTagAddedWithOligo(aTableModelVector);
    //Instantiate a menu item to delete tag info from database
    aDeleteFlexTagSetMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle
        .getValue("DELETE_TAG_INFO")) {
      /**
       * call to perform action to delete Tag information from database
       * @param e ActionEvent
       */
      public void actionPerformed(final ActionEvent e) { //Call the method to delete tag info from database
        ( (PPTopFrame)itsTopFrame).deleteTagInfo();
      }
    });
    //Add the menu item to the Popup menu
    itsPopupMenu.add(aDeleteFlexTagSetMenuItem);
  }
}
