/*
 * Shows a table of oligo design results for one accession, with an accession field, an error line
 * and a right-click menu that copies sequences or exports the table. The constructor's order
 * matters: model columns, then the table, then header renderers, popup, labels and layout, each
 * step using objects the step before created. Changes to the table selection recompute three Tm
 * values and write a warning into a status label. Each time the popup opens, its contents are
 * rebuilt from the row labels in column 0 and from the assay type of the set selected in the top
 * frame. itsTopFrame is shared by row coloring, the popup and both exports, so setTopFrame must be
 * called before rows are painted or the menu is used.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.multiplexing.export.HTMLExporter;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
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
import javax.swing.table.TableCellRenderer;

/**
 * A BorderLayout panel: the scrolled result table sits at CENTER, and a stack holding the
 * accession field and the error line sits at NORTH.
 */
public class ASPEPropsPanel extends JPanel {
	
	/**
	 * When false, each mouse press or click on the table disables the two primer copy items, and
	 * the three Tm readers parse an empty string, which makes them return 0.
	 */
	protected boolean isPrimerResultExists = true;
	String				itsProbeStr = "";
	/**
	 * The column headers are HeaderUnitModel objects. Column 0 holds row labels, which showPopup
	 * and the copy actions search for words such as Probe, Primer, Wild and Mutant. Column 2 holds
	 * the bases that get copied.
	 */
	PPDefaultTableModel	itsTableModel = new PPDefaultTableModel();		
	JTable				itsTable;
	protected JPopupMenu itsPopupMenu;	
	
	protected JTextField		itsAccnNameTxtFld;		
	
	
	JMenuItem	itsCopyOligoMenuItem;
	JMenuItem	itsCopyASPEMenuItem;
	JMenuItem	itsCopySensePrimerMenuItem;
	JMenuItem	itsCopyAntiSensePrimerMenuItem;		
	JMenuItem 	itsCopyAllBasesMenuItem;
	JMenuItem 	itsCopyAllTableData;
	JMenuItem	itsExportToFileTableData;
	JMenuItem	itsExportToHTMLFileTableData;
	
	protected JLabel	itsErrorLabel;
	public static final Color	ACC_NUM			= Color.black;
	public static final String	NOT_PERFORM		= "Not Perform";
	/**
	 * These are row indexes into the model, read in column 0 by showPopup and the copy actions.
	 * SENSE_PRIMER_ROW (5) also serves as the block width in the Tm readers.
	 */
	public static final int		ACC_NUM_ROW					= 1;
	public static final int		CAPTURE_PROBE_ROW			= 2;
	public static final int		WILD_PROBE_ROW				= 3;
	public static final int		MUTANT_PROBE_ROW			= 4;
	public static final int		SENSE_PRIMER_ROW			= 5;
	public static final int		ANTI_SENSE_PRIMER_ROW		= 6;
	public static final int		PRODUCT_ROW					= 7;
	public static final int		WILD_ASPE_ROW				= 8;
	public static final int		MUTANT_ASPE_ROW				= 9;
	private boolean isShowSeqId;	
	/**
	 * The button starts with empty text. adjustAltSetBtn only makes it visible, and callers reach
	 * it through getAltSetBtn.
	 */
	private JButton itsAltSetBtn = new JButton("");
	protected JButton itsSecStructBtn;	
	protected JPanel itsBtnPanel;
	private JLabel itsStatusValue;
	private JLabel itsStatusLbl;
	private JLabel itsStatusValue1;
	private JLabel itsStatusLb2;
	
	
	public void setSetName(String setName) {
	    itsAccnNameTxtFld.setText(setName);
	}	
	
	private JLabel itsStatusValue2;
	private int itsNoOfColumn;	
	/**
	 * Null until setTopFrame is called. Row coloring, showPopup (which casts it to PPTopFrame) and
	 * the export actions all dereference it.
	 */
	TopFrame itsTopFrame;

	public PPDefaultTableModel getModel() {
		return itsTableModel;
	}

	public JTable getTable() {
		return itsTable;
	}
	
	/**
	 * Each step depends on the one before. initTable binds the model after its columns are set,
	 * and initTableHeaderRenderer reads that model's column vector. addMuxPopupMenu and init both
	 * need itsTable. setPanelLayout needs the text field and the error label that init creates.
	 */
	public ASPEPropsPanel(){
		
		 itsTableModel.setColVector(getProbeTblHeader());		
		 itsProbeStr="Probe";		 
		 initTable();
			initTableHeaderRenderer();			
			addMuxPopupMenu();
			init();
			setPanelLayout();		

	}

	public void setShowSeqId(boolean isSeqId) {
		this.isShowSeqId = isSeqId;
	}
	
	/**
	 * Creates the status labels and the read-only accession field, and hooks the Tm warning to
	 * table selection changes.
	 */
	private void init(){
		itsErrorLabel = new JLabel();
		itsStatusLbl = new JLabel(PPMenuBundle.getValue("STATUS"));
		itsStatusLb2 = new JLabel("     ");
		itsStatusValue = new JLabel("Not Found");
		itsStatusValue1 = new JLabel("");
		itsStatusValue2 = new JLabel("");
		itsStatusValue.setForeground(Color.red);
		itsStatusValue1.setForeground(Color.red);
		itsStatusValue2.setForeground(Color.red);
		JList probeListBox = new JList();
		ListSelectionModel lsm = probeListBox.getSelectionModel();
        // On every selection change this rereads the sense, anti-sense and optimal Tm of the
        // selected row's block and replaces the warning text. Example: Tms of 58, 55 and 60
        // produce a request to raise the anti-sense primer concentration.
        lsm.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent arg0) {	
				float tm1 = getSensePrimerTm();
				float tm2 = getAntiSensePrimerTm();
				float tm3 = getTaqOptTm();
			    String warning = updateWarningMessage(tm1,tm2,tm3);
			    setStatus2Value(warning);
			}});		
		// The table adopts the list's selection model, so the listener above fires on table
		// selection changes. The list itself is never added to the panel.
		itsTable.setSelectionModel(lsm);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
		itsAccnNameTxtFld = new JTextField(12);
		itsAccnNameTxtFld.setEditable(false);
		// Setting the selection color to the background and the selected text to black makes a
		// selection in this read-only field look like plain text.
		itsAccnNameTxtFld.setSelectionColor(getBackground());
		itsAccnNameTxtFld.setBackground(getBackground());
		itsAccnNameTxtFld.setSelectedTextColor(Color.black);

	}
	
	
	/**
	 * Called by the table's getCellRenderer for every cell, right after setBackgroundColor, with
	 * the renderer component for that cell.
	 */
	protected void setForegroundColor(Component comp, int row, int column) {
		
		Vector v = (Vector)itsTableModel.getDataVector().get(row);
		
		switch(-1){
		
		case ACC_NUM_ROW: comp.setForeground(ACC_NUM);
		break;
		case CAPTURE_PROBE_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseProbeRowColor());
		break;
		case WILD_PROBE_ROW: comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseWildProbeRowColor());
		break;
		case MUTANT_PROBE_ROW: comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor());
		break;
		case SENSE_PRIMER_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor());
		break;
		case ANTI_SENSE_PRIMER_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
		break;
		case PRODUCT_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getProductRowColor());
		break;
		case WILD_ASPE_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseWildASPERowColor());
		break;
		case MUTANT_ASPE_ROW:comp.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseMutantASPERowColor());
		break;
		}
	}	 
	
	
	/**
	 * Builds the NORTH stack from the accession field and the error panel, and puts the scrolled
	 * table at CENTER. It must run after init, because it uses itsAccnNameTxtFld and
	 * itsErrorLabel.
	 */
	private void setPanelLayout(){		
		this.setLayout(new BorderLayout());
		JPanel accessionNumberTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));       
        accessionNumberTxtFldPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accessionNumberTxtFldPanel.add(itsAccnNameTxtFld);

        
        JPanel statusPanel1 = new JPanel();
		statusPanel1.setLayout(new BoxLayout(statusPanel1, BoxLayout.Y_AXIS));
		statusPanel1.add(itsStatusLbl);
		statusPanel1.add(itsStatusLb2);
		JPanel statusPanel2 = new JPanel();
		statusPanel2.setLayout(new BoxLayout(statusPanel2, BoxLayout.Y_AXIS));
		statusPanel2.add(itsStatusValue);
		statusPanel2.add(itsStatusValue1);
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel,BoxLayout.X_AXIS));
		statusPanel.add(statusPanel1);
		statusPanel.add(statusPanel2);
		JPanel statusPanel3 = new JPanel();
		statusPanel3.setLayout(new GridLayout(2,1));
		statusPanel3.add(statusPanel);
		statusPanel3.add(itsStatusValue2);		
		JPanel itsTopPanel = new JPanel();
		itsTopPanel.setLayout(new BoxLayout(itsTopPanel, BoxLayout.X_AXIS));
		itsTopPanel.add(accessionNumberTxtFldPanel);	


		
		JPanel legendPanel = new JPanel();
		legendPanel.setLayout(new BorderLayout());		


		this.add(createPanel(),BorderLayout.CENTER);	        
        this.add(legendPanel,BorderLayout.NORTH);
        
        JPanel subPanel = new JPanel();
        subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
        
        subPanel.add(itsTopPanel);
        subPanel.add(createErrorPanel());
        // BorderLayout keeps one component per region, so subPanel, added last at NORTH, is the
        // one that occupies that region.
        this.add(subPanel,BorderLayout.NORTH);
        this.revalidate();		
	}

	
	public void setAccessionNumber(String name){	
		itsAccnNameTxtFld.setText(name);
	}	
	
	private JPanel getPanel(JComponent comp){		
		JPanel pnl=new JPanel(new FlowLayout(FlowLayout.LEFT));		
		pnl.add(comp);		
		return pnl;		
	}
	
	/**
	 * Wraps itsTable in a scroll pane so the header row stays visible and long result lists can
	 * scroll.
	 */
	private JPanel createPanel(){
		JPanel tablePanel = new JPanel(new BorderLayout());
	    tablePanel.setBackground(Color.white); 
	    tablePanel.setSize(600,200);	    
	    JScrollPane tableScrollPane = new JScrollPane(itsTable);    
	    tablePanel.add(tableScrollPane, BorderLayout.CENTER);	
	    return tablePanel;
	}		
	
	private void setButtonProperties(JButton btn,String name,int key,Dimension d){		
		btn.setText(name);
		btn.setMnemonic(key);
		btn.setIcon(null);
	}		
	
	

	
	/**
	 * Creates the table with a renderer override that colors each cell's component before
	 * returning the renderer.
	 */
	private void initTable(){
		itsTable = new JTable(){
			// The component is fetched with a null value only so it can be colored. With
			// DefaultTableCellRenderer, setForeground and setBackground store the unselected
			// colors, so those colors carry into JTable's real rendering call for the cell.
			public TableCellRenderer getCellRenderer (int row, int column) {
				TableCellRenderer renderer = null;					
				renderer = getDefaultRenderer(getColumnClass(column));	
				Component c = renderer.getTableCellRendererComponent(this,
						null, false, false, row, column);						
				if(column==0){					
					c.setSize(c.getWidth()*5, c.getHeight());					
				}				
				setBackgroundColor(c,row,column);
				setForegroundColor(c,row,column);				
				return renderer;
			}
		};
		// Column positions stay fixed because the copy actions, Tm readers and getAllTableData
		// address cells by index, for example 2 for bases and 5 for Tm.
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.setModel(itsTableModel);
		setColumnSize();
	}
	
	
	/**
	 * Stripes rows by parity: even rows (0, 2, ...) get alternate color 1 from the preferences and
	 * odd rows get color 2. The white set first is always overwritten.
	 */
	protected void setBackgroundColor(Component comp, int row, int column) {
		
		comp.setBackground(Color.white);		
		if(row%2==0)		
			comp.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_1_Color());
		else			
			comp.setBackground(itsTopFrame.getApp().getAppPreferences().getAlternateRow_2_Color());
		
	}	
	
	/**
	 * Only column 0, which holds the row labels, gets a preferred width: the width of 23 '#'
	 * characters in the table font.
	 */
	private void setColumnSize(){//setting width to table column
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		Object value = null;
		for(int i =0; i<itsTable.getModel().getColumnCount();i++){
			if (i==0){
				int w = fm.stringWidth("#######################");
				itsTable.getColumnModel().getColumn(i).setPreferredWidth(w);
			}
		} 
	}	
	
	/**
	 * Ten columns; index 2 is Bases and index 5 is Tm, the indexes hard-coded elsewhere. Entries
	 * built with two arguments also carry a unit, which getAllTableData writes on its second line.
	 */
	private Vector getProbeTblHeader(){		
		Vector vec=new Vector();
		vec.add(new HeaderUnitModel(""));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));		
		vec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		vec.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
	    vec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));		 		
		itsNoOfColumn = vec.size();	
		return vec;	
	}
	
	
	/**
	 * Gives every column a new HeaderUnitRenderer and uses the model's HeaderUnitModel as both
	 * header value and identifier.
	 */
	public void initTableHeaderRenderer(){		
		Object value = null;		
		HeaderUnitRenderer headerRenderer = null;
		HeaderUnitModel obj=null;
		for(int i =0; i<itsTable.getModel().getColumnCount();i++){			
			headerRenderer = new HeaderUnitRenderer();			
			headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);			
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			
			// The column vector must hold a HeaderUnitModel for each column, in column order.
			// Reordering is disabled, so the view order matches the model order.
			obj = (HeaderUnitModel)((PPDefaultTableModel)(itsTable.getModel())).getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(obj);
			itsTable.getColumnModel().getColumn(i).setIdentifier(obj.toString());	
		}
	}	
	
	public void setOligoObjList(List oligoObjList){
		
	}	
	
	public void adjustAltSetBtn(){		
		itsAltSetBtn.setVisible(true);		
	}
	
	public JButton getAltSetBtn(){		
		return itsAltSetBtn;		
	}	
	
	/**
	 * Status text equal to NOT_PERFORM, in any case, blanks both label and value. A status of one
	 * character or an empty status leaves the labels as they were.
	 */
	public void setOligoStatus(String status){
		if(status.equalsIgnoreCase(NOT_PERFORM)){
			itsStatusLbl.setText(" ");
			setStatusValue(" ");
		}
		else if(status.length()>1){
			itsStatusLbl.setText(PPMenuBundle.getValue("STATUS"));
			setStatusValue(status);
		}
	}			
	
	/**
	 * Up to 125 characters fit on one label. Longer text is split onto a second label, and the
	 * tooltip holds both parts.
	 */
	private void setStatusValue(String status){		
		if(status.length()>125){
			String tmp1 = status.substring(0,125);			
			String tmp2 = status.substring(125,status.length());			
			int index = tmp1.lastIndexOf(" ");
			String firstLine = tmp1.substring(0, index);		
			tmp2 = tmp1.substring(index+1,tmp1.length())+tmp2;
			String tmp3 = firstLine+"\n"+tmp2;			
			itsStatusValue.setText(firstLine);
			itsStatusValue1.setText(tmp2);
			itsStatusValue1.setVisible(true);
			itsStatusLb2.setVisible(true);
			itsStatusValue.setToolTipText(tmp3);
		}
		else{
			itsStatusValue.setText(status);
			itsStatusValue1.setVisible(false);
			itsStatusLb2.setVisible(false);
			itsStatusValue.setToolTipText(status);
		}			
	}
	
	/**
	 * Always shown, even when the warning is empty. An empty warning clears the previous text.
	 */
	private void setStatus2Value(String warning){
		itsStatusValue2.setText(warning);
		itsStatusValue2.setVisible(true);
	}

	/**
	 * Rebuilds the popup for the current table layout on every open. It starts from the full item
	 * set and removes what the labels in column 0 rule out. The cast requires itsTopFrame to be a
	 * PPTopFrame; column 1 of its multiplex set table is read as the assay type of the selected
	 * set, if one is selected.
	 */
	private void showPopup(MouseEvent e){
		// The invoker is set before positioning so the popup knows its owner component.
		itsPopupMenu.setInvoker(itsTable);		
		// Restores all four copy items before the label tests remove some. Adding an item that is
		// already in the popup moves it to the end instead of duplicating it, because
		// Container.add first removes a child from its old parent.
		addAllMenuItemsInPopup();        
    	String txt1 = "";     	
    	txt1 = (String)itsTableModel.getValueAt(ACC_NUM_ROW, 0);
        // Column 1 of the selected multiplex set row is taken as the assay type. With no set
        // selected, lsAssayType stays empty and no ASPE item is offered.
        int selRow = ((PPTopFrame)(Object)itsTopFrame).getMultiplexSetTable().getSelectedRow();
        String lsAssayType = "";
        
     	if(selRow != -1)
     		lsAssayType = (String)((PPTopFrame)(Object)itsTopFrame).getMultiplexSetTable().getModel().getValueAt(selRow, 1);
        
     	// If row 1 is not labeled as a probe, the item choice follows the labels in rows 1–3.
     	// Otherwise it follows the primer labels at CAPTURE_PROBE_ROW and WILD_PROBE_ROW.
     	if(txt1.indexOf("Probe") == -1){
    		itsPopupMenu.remove(itsCopyOligoMenuItem);
    		itsPopupMenu.remove(itsCopyASPEMenuItem);

    		txt1 = "";
    		txt1 = (String)itsTableModel.getValueAt(1, 0);
    		if((txt1.indexOf("Wild") != -1) || (txt1.indexOf("Mutant") != -1))
    			itsPopupMenu.add(itsCopyOligoMenuItem);
    		else
    			itsPopupMenu.remove(itsCopyOligoMenuItem);

     		if((txt1 != null) && (txt1.indexOf("Primer") != -1)){
        		itsPopupMenu.add(itsCopySensePrimerMenuItem);
        		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
    		   
    		}else{
    			itsPopupMenu.remove(itsCopySensePrimerMenuItem);
    			itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
    		}    		
    		// For an ASPE assay, Copy ASPE replaces Copy Probe, whatever the Wild or Mutant test
    		// above decided.
    		if(lsAssayType.indexOf("ASPE")!=-1){
    			itsPopupMenu.add(itsCopyASPEMenuItem);
    			itsPopupMenu.remove(itsCopyOligoMenuItem);
    		}
    		else{
    			itsPopupMenu.remove(itsCopyASPEMenuItem);
    		}
     		
     		// With more than three rows, a Primer label in row 2 or row 3 restores both primer
     		// items, even if the row 1 test removed them.
     		if(itsTable.getRowCount()>3){
         		String lsTmp1 = (String)itsTableModel.getValueAt(2, 0);
         		String lsTmp2 = (String)itsTableModel.getValueAt(3, 0);
     			if((lsTmp1.indexOf("Primer")!=-1) || (lsTmp2.indexOf("Primer")!=-1)){
     				itsPopupMenu.add(itsCopySensePrimerMenuItem);
         			itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
     			}
     		}
    	}	
    	else{
    		// In the probe layout Copy ASPE is never offered. The primer items depend on whether
    		// row 2 names a sense primer.
    		itsPopupMenu.remove(itsCopyASPEMenuItem);
    		
    		txt1 = "";    		
    		txt1 = (String)itsTableModel.getValueAt(CAPTURE_PROBE_ROW, 0);		
    		if(txt1.indexOf("Sense Primer")==-1){
    			itsPopupMenu.remove(itsCopySensePrimerMenuItem);
    			itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
    		}
    		else{
    			itsPopupMenu.add(itsCopySensePrimerMenuItem);
    			itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
    			
    		}
    		if(itsTableModel.getRowCount()>3){
    			txt1 = (String)itsTableModel.getValueAt(WILD_PROBE_ROW, 0);
        		if((txt1.indexOf("Sense Primer")!=-1)
        				&& itsPopupMenu.getComponentCount()>2){
        				itsPopupMenu.add(itsCopySensePrimerMenuItem);
        				itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);        			
        		}
    		}
    		
    	}    

    	// Re-adding the four bulk items moves them below whichever copy items survived.
    	// countComponents returns the same count as getComponentCount.
    	if(itsPopupMenu.countComponents() > 0){
    		itsPopupMenu.add(itsCopyAllBasesMenuItem);
    		itsPopupMenu.add(itsCopyAllTableData);
    		itsPopupMenu.add(itsExportToFileTableData);
    		itsPopupMenu.add(itsExportToHTMLFileTableData);
    	}
            
        // The click point is converted to screen coordinates, then flipped left by the popup width
        // or up by the popup height when the popup's far edge would pass the root window's width
        // or height.
        Rectangle pathBounds = SwingUtilities.getRoot(itsTable).getBounds();
        Dimension popupSize = itsPopupMenu.getPreferredSize();
       
        int x = itsTable.getLocationOnScreen().x + e.getX();
        int y = itsTable.getLocationOnScreen().y + e.getY();
          
        // Example: y = 700, popup height 150 and root height 800 give 850 > 800, so the popup
        // opens at y = 550, above the click.
        if ((y+popupSize.height )<= pathBounds.height ) {
        	
            if ((x + popupSize.width ) > pathBounds.width ) {
            	x = x - popupSize.width ;            
            	itsPopupMenu.setLocation(x, y);
    			itsPopupMenu.setVisible(true);    
            
            }else{
            	itsPopupMenu.setLocation(x, y);
            	itsPopupMenu.setVisible(true);
            }
        }else{
                y = y - popupSize.height ; 
        	if((x + popupSize.width ) > pathBounds.width ) {
    			x = x - popupSize.width ;
    			
    			itsPopupMenu.setLocation(x, y);
    			itsPopupMenu.setVisible(true);
    		}
        	else{
            	itsPopupMenu.setLocation(x, y);
            	itsPopupMenu.setVisible(true); }
        }
		
	}
	
	/**
	 * Adds the four per-row copy items. It is called at the start of every showPopup.
	 */
	public void addAllMenuItemsInPopup(){		
		itsPopupMenu.add(itsCopyOligoMenuItem);	
		itsPopupMenu.add(itsCopyASPEMenuItem);
		itsPopupMenu.add(itsCopySensePrimerMenuItem);
		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);			
	}	
	
	/**
	 * Creates all eight menu items and the mouse listener that opens the popup. Each copy action
	 * works out the start of the selected block by integer division by the block size, then reads
	 * column 2 at fixed offsets from it.
	 */
	public void addMuxPopupMenu(){
		itsPopupMenu = new JPopupMenu();
		//Copy WT/Mutant Oligo		
		itsCopyOligoMenuItem = new JMenuItem(new AbstractAction("Copy Probe"){
			public void actionPerformed(ActionEvent actionEvent){
				int row = -1;				
				row = itsTable.getSelectedRow();
				String strVal = "";
				String sequence = "";
				// The row labels decide the block size. Primer at CAPTURE_PROBE_ROW means 5 rows
				// per block, Mutant with a Primer in row 3 means 6, Mutant alone means 3, and
				// anything else means 2.
				if(itsTableModel.getRowCount()>2){
				strVal = (String)itsTableModel.getValueAt(CAPTURE_PROBE_ROW, 0);
				if(strVal.indexOf("Primer")!= -1){
					// Example: selected row 7 gives (7/5)*5 = 5, so row 6 is copied. With no
					// selection, -1/5 truncates to 0, so block 0 is used.
					row = (itsTable.getSelectedRow())/5;
					row = row*5;
					sequence = (String)itsTable.getValueAt(row+1, 2);
					GeneralUtility.copyToClipboard(sequence);
				}else if(strVal.indexOf("Mutant") != -1){
					if(itsTableModel.getRowCount()>3){
						strVal = (String)itsTableModel.getValueAt(3, 0);
						if(strVal.indexOf("Primer")!= -1){
							// Example: selected row 8 gives (8/6)*6 = 6, so rows 7 and 8 are
							// copied as the wild and mutant probes, on two labeled lines.
							row = (itsTable.getSelectedRow())/6;
							row = row*6;
							String s1 = (String)itsTable.getValueAt(row+1, 2);
							String s2 = (String)itsTable.getValueAt(row+2, 2);
							sequence = "Wild Probe: "+s1+"\n"+"Mutant Probe: "+s2;
							GeneralUtility.copyToClipboard(sequence);
						}else{
							// Example: selected row 4 gives (4/3)*3 = 3, so rows 4 and 5 are
							// copied.
							row = (itsTable.getSelectedRow())/3;
							row = row*3;
							String s1 = (String)itsTable.getValueAt(row+1, 2);
							String s2 = (String)itsTable.getValueAt(row+2, 2);
							sequence = "Wild Probe: "+s1+"\n"+"Mutant Probe: "+s2;
							GeneralUtility.copyToClipboard(sequence);
						}
						}else{
							// With exactly three rows there is only one block, so rows 1 and 2 are
							// copied directly.
							String s1 = (String)itsTable.getValueAt(1, 2);
							String s2 = (String)itsTable.getValueAt(2, 2);
							sequence = "Wild Probe: "+s1+"\n"+"Mutant Probe: "+s2;
							GeneralUtility.copyToClipboard(sequence);
						}
				}else{
					// Example: selected row 5 gives (5/2)*2 = 4, so row 5 is copied.
					row = (itsTable.getSelectedRow())/2;
					row = row*2;
					sequence = (String)itsTable.getValueAt(row+1, 2);
					GeneralUtility.copyToClipboard(sequence);
				}
			}else{
				// The popup only opens with more than one row, so this branch means exactly two
				// rows and copies row 1.
				sequence = (String)itsTable.getValueAt(1, 2);
				GeneralUtility.copyToClipboard(sequence);
			}
			}			
		});		
		itsPopupMenu.add(itsCopyOligoMenuItem);
		
		// Copy ASPE		
				itsCopyASPEMenuItem = new JMenuItem(new AbstractAction("Copy ASPE"){
					public void actionPerformed(ActionEvent actionEvent){
						int row = -1;				
						row = itsTable.getSelectedRow();
						String strVal = "";
						String sequence = "";
						if(itsTableModel.getRowCount()>2){
						strVal = (String)itsTableModel.getValueAt(CAPTURE_PROBE_ROW, 0);
						if(strVal.indexOf("Primer")!= -1){
							row = (itsTable.getSelectedRow())/5;
							row = row*5;
							sequence = (String)itsTable.getValueAt(row+1, 2);
							GeneralUtility.copyToClipboard(sequence);
						}else if(strVal.indexOf("Mutant") != -1){
							if(itsTableModel.getRowCount()>3){
								strVal = (String)itsTableModel.getValueAt(3, 0);
								if(strVal.indexOf("Primer")!= -1){
									row = (itsTable.getSelectedRow())/6;
									row = row*6;
									String s1 = (String)itsTable.getValueAt(row+1, 2);
									String s2 = (String)itsTable.getValueAt(row+2, 2);
									sequence = "Wild ASPE: "+s1+"\n"+"Mutant ASPE: "+s2;
									GeneralUtility.copyToClipboard(sequence);
								}else{
									row = (itsTable.getSelectedRow())/3;
									row = row*3;
									String s1 = (String)itsTable.getValueAt(row+1, 2);
									String s2 = (String)itsTable.getValueAt(row+2, 2);
									sequence = "Wild ASPE: "+s1+"\n"+"Mutant ASPE: "+s2;
									GeneralUtility.copyToClipboard(sequence);
								}
								}else{
									String s1 = (String)itsTable.getValueAt(1, 2);
									String s2 = (String)itsTable.getValueAt(2, 2);
									sequence = "Wild ASPE: "+s1+"\n"+"Mutant ASPE: "+s2;
									GeneralUtility.copyToClipboard(sequence);
								}
						}else{
							row = (itsTable.getSelectedRow())/2;
							row = row*2;
							sequence = (String)itsTable.getValueAt(row+1, 2);
							GeneralUtility.copyToClipboard(sequence);
						}
					}else{
						sequence = (String)itsTable.getValueAt(1, 2);
						GeneralUtility.copyToClipboard(sequence);
					}
					}			
				});		
				itsPopupMenu.add(itsCopyASPEMenuItem);
		
		//Copy Sense Primer		
		itsCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER")){
			public void actionPerformed(ActionEvent actionEvent){
				int row = -1;				
				row = itsTable.getSelectedRow();
				String strVal = "";
				String sequence = "";
				if(itsTableModel.getRowCount()>2){
					strVal = (String)itsTableModel.getValueAt(1, 0);
					if(strVal.indexOf("Sense Primer")!= -1){
						// Example: selected row 6 gives (6/4)*4 = 4, so row 5 is copied.
						row = (itsTable.getSelectedRow())/4;
						row = row*4;
						sequence = (String)itsTable.getValueAt(row+1, 2);	
						GeneralUtility.copyToClipboard(sequence);
					}
					else if(itsTableModel.getRowCount()>4){
						strVal = "";
						strVal = (String)itsTableModel.getValueAt(2, 0);
						if(strVal.indexOf("Sense Primer")!= -1){
							row = (itsTable.getSelectedRow())/5;
							row = row*5;
							sequence = (String)itsTable.getValueAt(row+2, 2);	
							GeneralUtility.copyToClipboard(sequence);								
						}else{		
							strVal = "";
							strVal = (String)itsTableModel.getValueAt(3, 0);
							if(strVal.indexOf("Sense Primer")!= -1){
							row = (itsTable.getSelectedRow())/6;
							row = row*6;
							sequence = (String)itsTable.getValueAt(row+3, 2);	
							GeneralUtility.copyToClipboard(sequence);		
								}
						}
					}
				}			
			}	
		});
		itsPopupMenu.add(itsCopySensePrimerMenuItem);
		
		//Copy Anti-Sense Primer		
		itsCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")){
			public void actionPerformed(ActionEvent actionEvent){
				int row = -1;				
				row = itsTable.getSelectedRow();	
				String strVal = "";
				String sequence = "";
				if(itsTableModel.getRowCount()>2){
					strVal = (String)itsTableModel.getValueAt(1, 0);
					if(strVal.indexOf("Sense Primer")!= -1){					
					// Example: selected row 6 gives block start 4, so row 6 is copied, the row
					// after the sense primer at row 5.
					row = (itsTable.getSelectedRow())/4;
					row = row*4;
					sequence = (String)itsTable.getValueAt(row+2, 2);	
					GeneralUtility.copyToClipboard(sequence);
					}
					else if(itsTableModel.getRowCount()>4){
						strVal = "";
						strVal = (String)itsTableModel.getValueAt(2, 0);
						if(strVal.indexOf("Sense Primer")!= -1){
							row = (itsTable.getSelectedRow())/5;
							row = row*5;
							sequence = (String)itsTable.getValueAt(row+3, 2);	
							GeneralUtility.copyToClipboard(sequence);								
						}else{		
							strVal = "";
							strVal = (String)itsTableModel.getValueAt(3, 0);
							if(strVal.indexOf("Sense Primer")!= -1){
							row = (itsTable.getSelectedRow())/6;
							row = row*6;
							sequence = (String)itsTable.getValueAt(row+4, 2);	
							GeneralUtility.copyToClipboard(sequence);		
								}
						}
					}
				}			
			}			
		});	
		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
	 	
		// Copy All Bases
		itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")){
			public void actionPerformed(ActionEvent actionEvent){
				int baseRowSize = itsTable.getRowCount(); 
				String all_bases = "";
				for(int i = 0; i < baseRowSize; i++){	
					String baseStr = (String)itsTable.getValueAt(i, 2);
					if(!baseStr.trim().equals(""))
						all_bases += (String)itsTable.getValueAt(i, 2)+"\n";
				}
				
				GeneralUtility.copyToClipboard(all_bases);
			}			
		});	
		itsPopupMenu.add(itsCopyAllBasesMenuItem);
		 
		//Copy All		
		itsCopyAllTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL")){
			public void actionPerformed(ActionEvent actionEvent){		
				GeneralUtility.copyToClipboard(getAllTableData());
			}			
		});		
		itsPopupMenu.add(itsCopyAllTableData);
		
		//Export to file		
		itsExportToFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE")){
			public void actionPerformed(ActionEvent actionEvent){				
	            try{
	                int fileChooserType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
	                if(fileChooserType == 1){	                    
	                    FileDialog saveDlg = new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
	        			
	                    String outputDir = itsTopFrame.getApp().getAppPreferences().getOutputPath();	                    
	                    File file = new File(outputDir);
	        			 // The output directory is created if missing, so the dialog opens in a
	        			 // folder that exists.
	        			 if( !file.exists( )) {
	        				 file.mkdirs();
	                      }        				
	        				
	        	         String outputFileName = "Result.csv";
	        	         saveDlg.setDirectory(outputDir);
	        	         saveDlg.setFile(outputFileName);
	        	         // FileDialog is modal, so the code below runs only after the dialog
	        	         // closes. getFile returns null when the user cancels, and then nothing is
	        	         // written.
	        	         saveDlg.show();
	        	         
	        			

	        	         String  dirName = saveDlg.getDirectory();
	        	          String  fileName = saveDlg.getFile();        				
	                	          String fullPath = "";

	        	         if(fileName != null){

	        				// Only names with ".csv" nowhere in them, in any case, get the
	        				// extension. For example, "report" becomes "report.csv" and "data.CSV"
	        				// is kept.
	        				if(fileName.toUpperCase().indexOf(".CSV") != -1){
	        					fullPath = dirName+fileName;	      
	        				}else{
	        					fullPath =  dirName+fileName+".csv";
	        				}
	        			
	        				
	        			
	        			
	        				GeneralUtility.writeFile(getAllTableData(), fullPath);
	        				SiteLauncher.displaySite("file://"+fullPath);
	        			}
	                }else
	                {
	                	
	                // The suggested file is Result.csv in the preferred output folder, and that
	                // folder is created before the chooser opens.
	                String prevPath =  itsTopFrame.getApp().getAppPreferences().getOutputPath()+System.getProperty("file.separator")+"Result.csv";
	                
	                File file = new File(prevPath);

        			  if (!file.getParentFile().exists()){
        				  file.getParentFile().mkdirs();
        			   }
	                PFileChooser secFc = new PFileChooser(new File(prevPath));
	                secFc.setHomeButtonToolTip(PApplication.APP_NAME);
	                secFc.setHomeButtonText(PApplication.APP_NAME);
	                secFc.setApproveButtonMnemonic('S');
	
	            	secFc.setSelectedFile(new File(prevPath));
	
	            	int returnVal = secFc.showSaveDialog(itsTopFrame);
	            	
	            	// Only an approved dialog writes the file. The extension rule matches the
	            	// FileDialog branch.
	            	if(returnVal == PFileChooser.APPROVE_OPTION){
	                    File saveFile = secFc.getSelectedFile();
	                    String fullPath = saveFile.getAbsolutePath();	                    
   				
	                    if(fullPath.toUpperCase().indexOf(".CSV")!=-1){	                      
	                      }else{	                        
	                          fullPath = fullPath+".csv";			                          
	                      }
	        		
	        			
	        			GeneralUtility.writeFile(getAllTableData(), fullPath);
	        			SiteLauncher.displaySite("file://"+fullPath);
	                }
	                }
	            } 
	            catch(Exception exception){
	                exception.printStackTrace();
	            }
			}			
		});		
		itsPopupMenu.add(itsExportToFileTableData);
		
		//Export to html file		
		itsExportToHTMLFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE")){
			public void actionPerformed(ActionEvent actionEvent){	
				 try{
					 int fileChooserType = itsTopFrame.getApp().getAppPreferences().getFileChoserType();
					 if(fileChooserType == 1){
						 FileDialog saveDlg = new FileDialog(itsTopFrame,"Save",FileDialog.SAVE);
		        			
		                 String outputDir = itsTopFrame.getApp().getAppPreferences().getOutputPath();
		                 String outputFileName = "Result.html";
		                 
		                 File file = new File(outputDir);
		     			 if( !file.exists( )) {
		     				 file.mkdirs();
		                   }		
		     			 
		                 saveDlg.setDirectory(outputDir);
		        	     saveDlg.setFile(outputFileName);
		        	     saveDlg.show();
		 	         
		 	         	String  dirName = saveDlg.getDirectory();
		 	            String  fileName = saveDlg.getFile();        				
		             	String fullPath = "";  
		     	        if(fileName != null){
		     												        				
		     				// Any name containing ".htm", which also covers ".html", keeps its
		     				// extension. For example, "page.htm" stays and "page" becomes
		     				// "page.html".
		     				if(fileName.toUpperCase().indexOf(".HTML")!= -1 || fileName.toUpperCase().indexOf(".HTM") != -1){
		     					fullPath = dirName+fileName;
		     				}else{
		     					fullPath =  dirName+fileName+".html";
		     				}
		     				new HTMLExporter(itsTable, fullPath);
		     				SiteLauncher.displaySite("file://"+fullPath);
		     				
		     			}
					 }else{
						 
			        String prevPath = itsTopFrame.getApp().getAppPreferences().getOutputPath()+System.getProperty("file.separator")+"Result.html";

			        File file = new File(prevPath);

         			  if (!file.getParentFile().exists()){
         				  file.getParentFile().mkdirs();
         			   }
						 
           		    PFileChooser secFc = new PFileChooser(new File(prevPath));
           		    secFc.setHomeButtonToolTip(PApplication.APP_NAME);
           		    secFc.setHomeButtonText(PApplication.APP_NAME);
           		    secFc.setApproveButtonMnemonic('S');
           		    secFc.setSelectedFile(new File(prevPath));

                    int returnVal = secFc.showSaveDialog(itsTopFrame);
                    
                    if(returnVal == PFileChooser.APPROVE_OPTION){
                           File saveFile = secFc.getSelectedFile();
                           String fullPath = saveFile.getAbsolutePath();	                        
       				
                           if(fullPath.toUpperCase().indexOf(".HTML")!= -1 || fullPath.toUpperCase().indexOf(".HTM") != -1){
                           
                           }else{
                                fullPath = fullPath+".html";			                          
                           }
           		
                        new HTMLExporter(itsTable, fullPath);
                        SiteLauncher.displaySite("file://"+fullPath);
                    }
                    }

	             } 
	             catch(Exception exception){
	                 exception.printStackTrace();
	             }				 		 
			}			
		});		
		itsPopupMenu.add(itsExportToHTMLFileTableData);		
		// Updates the primer items on press and on click, and tries to open the popup on press and
		// on release. Which event counts as the popup trigger depends on the platform. Tables with
		// one row or none get no popup.
		itsTable.addMouseListener(new MouseAdapter(){
			   public void mouseClicked(MouseEvent e){				   	
				   if(isPrimerResultExists){
					   itsCopyAntiSensePrimerMenuItem.setEnabled(true);
					   itsCopySensePrimerMenuItem.setEnabled(true);
				   }
				   else{
					   itsCopyAntiSensePrimerMenuItem.setEnabled(false);
					   itsCopySensePrimerMenuItem.setEnabled(false);
				   }  
			   }	    
			   public void mouseReleased(MouseEvent mouseEvent) {	               
				   // A right click on a table of results opens the popup.
				   if(mouseEvent.isPopupTrigger() && itsTableModel.getRowCount() > 1) showPopup(mouseEvent);
			   }
		    	
			   public void mousePressed(MouseEvent mouseEvent) {			      
				   if(isPrimerResultExists){
					   itsCopyAntiSensePrimerMenuItem.setEnabled(true);
					   itsCopySensePrimerMenuItem.setEnabled(true);
				   }
				   else{
					   itsCopyAntiSensePrimerMenuItem.setEnabled(false);
					   itsCopySensePrimerMenuItem.setEnabled(false);
				   }			          
				   if(mouseEvent.isPopupTrigger() && itsTableModel.getRowCount() > 1) showPopup(mouseEvent);
			   }
			});		
	}	
	
	/**
	 * Builds tab-separated text: the header names, then the units, then one line per row. Every
	 * cell is followed by a tab. The first header is empty, so both header lines begin with a tab.
	 */
	final String getAllTableData() {

		int rowcount = itsTable.getRowCount();
		int colcount = itsTable.getColumnCount();
		StringBuffer tableData = new StringBuffer();
		HeaderUnitModel obj = null;

		// Each header is found by the column's name, and its header value must be the
		// HeaderUnitModel installed by initTableHeaderRenderer.
		for (int j = 0; j < (colcount); j++) {
			obj = (HeaderUnitModel) itsTable
					.getColumn(itsTable.getColumnName(j)).getHeaderValue();
			tableData.append(obj.getHeader() + "\t");
		}
		tableData.append("\n");
		for (int j = 0; j < (colcount); j++) {
			obj = (HeaderUnitModel) itsTable
					.getColumn(itsTable.getColumnName(j)).getHeaderValue();
			tableData.append(obj.getUnit() + "\t");
		}
		tableData.append("\n");
		// Cells are appended with string concatenation, so a null cell appears as "null".
		for (int i = 0; i < rowcount; i++) {
			for (int j = 0; j < (colcount); j++) {
				tableData.append(itsTable.getValueAt(i, j) + "\t");
			}
			tableData.append("\n");
		}

		String s = tableData.toString();
		return s;
	}	
	
	/**
	 * Returns a warning when a primer Tm is below the optimal Tm, naming the primer whose
	 * concentration to raise. It returns an empty string when neither primer Tm is below it.
	 */
	public String updateWarningMessage(float tm1,float tm2,float tm3 ){		
		
		String result = "";
		String s = " \nFor success at the reaction temperature of ";
		String s1 = "\u00baC, please increase";
		String s2 = " primer concentration.";
		//Tm's are being checked to know which of them is lower.
		float sense = tm1;
		float antiSense = tm2;
		float taqOptTm = tm3;
		
		// When both are below, the lower one is named. Example: sense 58, anti-sense 55, optimum
		// 60 names the anti-sense primer. When the two are equal, the sense primer is named.
		if((sense < taqOptTm) && (antiSense < taqOptTm)){			
				if(sense > antiSense){
					result = s + taqOptTm +s1+" anti-sense" +s2;
					return result;
				}
				else{
					result = s + taqOptTm +s1+" sense"+s2;
					return result;
				}
		}
		else if(sense < taqOptTm) {
			result = s + taqOptTm +s1+" sense"+s2;
		}
		else if(antiSense < taqOptTm){
			result = s + taqOptTm +s1+" anti-sense" +s2;
		}		
		return result;
	}
	
	/**
	 * Tm readers treat rows as blocks of SENSE_PRIMER_ROW (5) rows. For example, selected row 7
	 * gives (7/5)*5 = 5, so this reads row 7 (5+2) in column 5 (Tm). Any failure returns 0: no
	 * selection, an index out of range, a non-numeric cell, or isPrimerResultExists being false
	 * (tm then stays unparsable). A 0 from here feeds straight into updateWarningMessage.
	 */
	private float getSensePrimerTm(){
		try{				
			int rowWidth = SENSE_PRIMER_ROW;			
			int row = itsTable.getSelectedRow();
			row = (row/rowWidth)*rowWidth;
			if(row < 0)return 0;
			String tm = "";
			if(isPrimerResultExists)
				tm = (String)itsTable.getValueAt(row+2, 5);
			return Float.parseFloat(tm);
		}catch(Exception exp){
			return 0;
		} 
	}
	/**
	 * Uses the same block arithmetic as getSensePrimerTm, but reads the next row, block start + 3.
	 * With no selection, -1/5 truncates to 0, so block 0 is read.
	 */
	private float getAntiSensePrimerTm(){
		try{
			int rowWidth = SENSE_PRIMER_ROW;			
			int row = itsTable.getSelectedRow();
			row = (row/rowWidth)*rowWidth;
			if(row < 0)return 0;
			String tm="";
			if(isPrimerResultExists)
				tm = (String)itsTable.getValueAt(row+3, 5);
			return Float.parseFloat(tm);
		}catch(Exception exp){
			return 0;
		}		
	}
	
	/**
	 * Reads column 13 of block start + 4. Any exception, including a column index out of range,
	 * returns 0, which suppresses the warning in updateWarningMessage.
	 */
	private float getTaqOptTm(){
		try{
			int rowWidth = SENSE_PRIMER_ROW;			
			int row = itsTable.getSelectedRow();
			row = (row/rowWidth)*rowWidth;
			if(row < 0)return 0;
			String tm = "";
			if(isPrimerResultExists)
				tm = (String)itsTable.getValueAt(row+4, 13);
			return Float.parseFloat(tm);
		}catch(Exception exp){
			return 0;
		}
	}
	
	/**
	 * Must be called before the table paints colored rows, before the popup opens and before an
	 * export runs.
	 */
	public void setTopFrame(TopFrame topFrame){
		itsTopFrame = topFrame;
	}
	
	/**
	 * A caption at WEST and itsErrorLabel at CENTER. itsErrorLabel must already exist, which init
	 * guarantees when called first.
	 */
	protected JPanel createErrorPanel(){
		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		JLabel ll = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");		
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		pnl.add(ll,BorderLayout.WEST);
		pnl.add(itsErrorLabel, BorderLayout.CENTER);		
		JPanel errorPanel = new JPanel();
		errorPanel.setLayout(new BoxLayout(errorPanel,BoxLayout.Y_AXIS));	
		errorPanel.add(pnl);
		return errorPanel;
	}
	
	/**
	 * The label shows the full text. The tooltip breaks messages longer than 110 characters into
	 * two lines.
	 */
	public void setError(String info){			
		String toolTip = info;
		String tip1 ="";
		String tip2 = "";
		int n =  110;
		// Example: a 150-character message gives the tooltip "<html>" + chars 0–109 + "<br>" +
		// chars 110–149. The html prefix makes Swing render the break.
		if(info.length()>n){
			tip1 = info.substring(0, n);
			tip2 = info.substring(n, info.length());
			toolTip = "<html>"+tip1+"<br>"+tip2;
		}
		itsErrorLabel.setText(info);
		// Text of one character or an empty text removes the tooltip.
		if(toolTip.length() > 1)			
			itsErrorLabel.setToolTipText(toolTip);
		else
			itsErrorLabel.setToolTipText(null);			
	}	
}
