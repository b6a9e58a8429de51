/*
 * Shows a status table for mutant sequence searches below a read-only accession number field, and
 * passes each row selection on to the top frame. The constructor stores the accession number,
 * column names and frame, then initialize sets up the model, the header images and tooltips, the
 * selection listener and the scroll pane, and sizes four columns by name. A selected row's feature
 * number is read from model column 5 and sent to the frame to load results and details. Cell
 * colours follow the search-status text in columns 1 to 3.
 */
package com.braderen.ad.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MutantSeqSearchStatusPanel extends ViewPanel
{
	private Vector itsDataVector;
	private int itsSelectedSetNo;
	protected Color itsGreenColor = new Color(30,150,0);
	protected Color itsOrangeColor = new Color(255,80,0);
	protected Color itsMaroonColor = new Color(0.75f,0,0.3f);
	protected String itsToolTipText="";
	protected JTable itsRowHeaderTable;
	/**
	 * When true, setScrollPaneHeaderProperty adds a serial-number row header and corner label; it
	 * is read only during initialize, so it has to be set before that runs.
	 */
	boolean isSerialNumTobeShown=false;
	protected JScrollPane itsScrollPane;
	protected Vector itsColNameVector;
	private TableColumn itsProbeColumn;
	private String itsAccessionNo;
	private PPTopFrame itsTopFrame;
	/**
	 * Created by createTopPanel during initialize; clearView depends on it existing.
	 */
	JTextField itsAccessionNoTxtField;
	
	
	public MutantSeqSearchStatusPanel(PDefaultTableModel tableModel,Vector colNameVector, String accessionNo, PPTopFrame topFrame) 
	{
		super(tableModel);
        
        itsAccessionNo = accessionNo;
		itsColNameVector = colNameVector;
		
		itsTopFrame = topFrame;
		// Must exist before initialize, because setScrollPaneHeaderProperty uses it when the row
		// header is enabled.
		itsRowHeaderTable = new JTable(new PDefaultTableModel());
		isSerialNumTobeShown = false;
        // Runs last because it reads itsAccessionNo for the text field and itsColNameVector for
        // column sizing.
        initialize();
	}
	
	public void clearView()
	{
		// Emptying the model leaves no selected row, and TableSelectionListener ignores that case.
		itsTableModel.deleteAllRows();
		itsAccessionNoTxtField.setText("");
	}

    protected void initialize()
	{
		itsTable.setModel(itsTableModel);
		JTableHeader header = itsTable.getTableHeader();
		header.setPreferredSize(new Dimension(header.getWidth(), 20));
		
		//Added for changing table header renderer
		((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();
		// setHeaderImages does nothing when the model has no header renderer, so setHeaderRenderer
		// has to come first.
		setHeaderImages();
		itsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		// The guard is needed because setRowSelectionInterval(0,0) throws IllegalArgumentException
		// on an empty table. The selection listener is added below this, so this first selection
		// does not notify the top frame.
		if(itsTableModel.getRowCount() > 0)
		{
			itsTable.setRowSelectionInterval(0,0);
		}
		
		//Added for setting tooltip for headers
		header.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
                setHeaderToolTips(e);
			}
		});
		
		itsTable.getSelectionModel().addListSelectionListener(new TableSelectionListener());
		
		itsScrollPane = new JScrollPane( itsTable);
		setScrollPaneHeaderProperty();
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createTopPanel());
		
		add(itsScrollPane, BorderLayout.WEST);
		// Looks up columns by the names at indexes 0 to 3 of itsColNameVector; getColumn throws
		// IllegalArgumentException if a name is not a header of the table.
		setColumnSize();
	}
	
	public int getSelectedFeatureNo()
	{
		// Returns -1 when no row is selected; otherwise converts the value in column 5 through its
		// string form, e.g. Integer 12 becomes "12" and then 12. Non-numeric text throws
		// NumberFormatException.
		int activeRow = itsTable.getSelectedRow();
		int selectedFeatureNo = -1;
		Vector tableData = itsTableModel.getDataVector();
        Vector rowData = new Vector();
		if(activeRow != -1)
		{
          rowData = (Vector)tableData.get(activeRow);
          String aFeatureNo = ""+rowData.get(5);
		  
          selectedFeatureNo = (new Integer(aFeatureNo)).intValue();
		}
		return selectedFeatureNo;
	}
    public JPanel createTopPanel()
    {
    	JLabel AccesstionLbl = new JLabel("Accession Number:");
    	itsAccessionNoTxtField = new JTextField(12);
    	itsAccessionNoTxtField.setEditable(false);
    	itsAccessionNoTxtField.setText(itsAccessionNo);
		
		JPanel accessionNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	accessionNoPanel.add(AccesstionLbl);
    	accessionNoPanel.add(itsAccessionNoTxtField);
    	return accessionNoPanel;

    }

	public void setHeaderImages()
	{
		SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
		if (renderer!=null)
		{
		  // One renderer is shared by every header column; columns 0 and 1 get plain arrows with
		  // no third image, columns 2 and 3 get primer and capture-probe images, and any further
		  // columns get the renderer but no images.
		  for (int i=0; i<itsTable.getColumnCount(); i++)
		  {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			switch(i)
			{
			    case 0: renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				        break;
				case 1: renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				        break;		
				case 2: 
					    renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
				        break;
				case 3: 
						renderer.setImages(i, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
						break;
			}
			itsTable.getTableHeader().repaint();
          }
        }
	}
	
	public void setColumnSize()
	{
		// Widths are based on the pixel width of this text in the table font; if it measures 60
		// px, column 1 gets 110, column 0 gets 100, and columns 2 and 3 get 60 each.
		String sampleText = "NOT FOUND"; 
		
		FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
		
		String name = (String)itsColNameVector.get(1);
		itsTable.getColumn(name).setPreferredWidth(fm.stringWidth(sampleText)+50);
		
		name = (String)itsColNameVector.get(0);
		itsTable.getColumn(name).setPreferredWidth(fm.stringWidth(sampleText)+40);
		
		name = (String)itsColNameVector.get(2);
		itsTable.getColumn(name).setPreferredWidth(fm.stringWidth(sampleText));
		name = (String)itsColNameVector.get(3);
		itsTable.getColumn(name).setPreferredWidth(fm.stringWidth(sampleText));
	}
	
	protected void setHeaderToolTips(MouseEvent e)
	{
		 try
		 {
		    SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
		    Point p = e.getPoint();
		    // columnAtPoint returns -1 when the pointer is past the last column, which falls to
		    // the default case and clears the tooltip.
		    int vCol = itsTable.columnAtPoint(p);
		    // Because the header renderer is shared, setting the tooltip on its component just
		    // before repaint makes it show for the column under the pointer.
		    Component comp = renderer.getTableCellRendererComponent(
		                            itsTable, null, false, false, 0, vCol);
		     switch(vCol)
			 {
				case 0 : ((JButton)comp).setToolTipText("Mutation Base");  
				         break;
				case 1 : ((JButton)comp).setToolTipText("Mutation Position");
						 break;
				case 2 : ((JButton)comp).setToolTipText("Primer Search Stauts");
                         break;
				case 3: ((JButton)comp).setToolTipText("Probe Search Status");
				         break;
				case 4: ((JButton)comp).setToolTipText(PPMenuBundle.getValue("TOOLTIP_BLAST_SEARCH_STATUS"));
				         break;
				default: ((JButton)comp).setToolTipText("");
						 break;
			 }
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}
    /**
     * Uses a different image set from setHeaderImages, adding ASPE and Blast images.
     * itsToolTipText is overwritten on each pass, so with five columns it ends up holding the
     * Blast status text.
     */
    public void updateImageToolTip()
	{
		SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();

		if (renderer!=null)
		{
			for (int i=0; i<itsTable.getColumnCount(); i++)
			{
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
				switch(i)
				{
					case 0: 
						renderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","");
						itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
						break;
					case 1:
						renderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","CaptureProbe.gif");
						itsToolTipText = PPMenuBundle.getValue("TOOLTIP_CP_SEARCH_STATUS");
						break;
					case 2: 
						renderer.setImages(i, "PrimerUp.gif","PrimerDown.gif","Primer.gif");
						itsToolTipText = PPMenuBundle.getValue("TOOLTIP_PRIMER_SEARCH_STATUS");
						break;
					case 3:
						renderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","ASPE.gif");
						itsToolTipText = PPMenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
						break;
					case 4:
						renderer.setImages(i, "BlastUp.gif","BlastDown.gif","Blast.gif");
						itsToolTipText = PPMenuBundle.getValue("TOOLTIP_BLAST_SEARCH_STATUS");
						break;
				}
				itsTable.getTableHeader().repaint();
			}
		}
	}
    /**
     * Adds the same header listener that initialize already registers, so calling this adds a
     * second one.
     */
    protected void addToolTipToHeader()
	{
		itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				setHeaderToolTips(e);
			}
		});
	}

	/**
	 * The cast needs the cell renderer component to be a JLabel. getRowTooltip returns null here,
	 * so each hovered cell's tooltip is cleared unless that method is overridden.
	 */
	protected void addTooltipToRows()
	{
		itsTable.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent me)
			{
				int row, columnNum;

				row = itsTable.rowAtPoint(me.getPoint());
				columnNum = itsTable.columnAtPoint(me.getPoint());
				TableCellRenderer defaultRenderer = itsTable.getCellRenderer(row,columnNum);
				Component c = defaultRenderer.getTableCellRendererComponent(itsTable,null, 
							false, false, row, columnNum);
							
	
				// Tooltip text
				String ttText = getRowTooltip(row,columnNum);
				JLabel l = (JLabel)c;
				l.setToolTipText(ttText);
			}
		});
	}

	protected String getRowTooltip(int row, int col)
	{
		return null;
	}

	/**
	 * Together with getScrollValue, allows the vertical scroll position to be saved and later
	 * restored.
	 */
	public void setScrollValue(int val)
	{
		itsScrollPane.getVerticalScrollBar().setValue(val);
	}

	public int getScrollValue()
	{
		return itsScrollPane.getVerticalScrollBar().getValue();
	}
	
	private void setScrollPaneHeaderProperty()
	{
		if(isSerialNumTobeShown==true)
		{
			setRowHeaderTableProperties();
			JPanel rowHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
			// Expects the row header model to have a column whose identifier is the empty string.
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			rowHeaderPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(rowHeaderPanel);

			JLabel l = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"),JLabel.CENTER);
			l.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			
			JPanel corner = new JPanel(new BorderLayout());
			corner.add(l, BorderLayout.CENTER);
			corner.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,corner);
		}
	}
	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
		// An AWT Button is created only to read its default background colour, so the row header
		// takes on the button face colour.
		Button ref = new Button("");
		Color bg = ref.getBackground();
		itsRowHeaderTable.setBackground(bg);
		
	}

	public void setFirstRowSelected()
	{
		// Throws IllegalArgumentException if the table has no rows.
		itsTable.setRowSelectionInterval(0,0);
		itsTable.updateUI();
	}
	protected void setForegroundColor(Component c, int row, int col)
	{
		// Only columns 1 to 3 hold status text; the cell must be a non-null String, because it is
		// cast and trimmed.
		if((col > 0) && (col < 4))
		{
		    String str = (String)itsTableModel.getValueAt(row,col);
		    str = str.trim();
		    int ind = -1;
			// Checks SEARCH_STATUS entries in the order 1, 2, 4, 3, ignoring case, and the first
			// match wins. Text matching none of them keeps -1 and is shown in blue. For example,
			// text equal to entry 4 gives orange and entry 3 gives maroon.
			if(str.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[1]))
				ind = 1;
			else 
				if(str.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[2]))
		        	ind = 2;
				else 
					if(str.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[4]))
		        		ind = 4;
					else 
						if(str.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
		        			ind = 3;
			switch(ind)
			{
				case 0: c.setForeground(Color.black);
						break;
				case 1: c.setForeground(itsGreenColor);
						break;
				case 2: c.setForeground(itsGreenColor);
						break;
				case 3: c.setForeground(itsMaroonColor);
				        break;
				case 4: c.setForeground(itsOrangeColor);
						break;
				default:c.setForeground(Color.blue);
						break;
			}
		}
		else if(col==4)
		{
		  c.setForeground(Color.blue);	
		}
		else
			c.setForeground(Color.black);
	}

	public int getSelectedSetNo()
	{
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int selectedSetNo)
	{
		itsSelectedSetNo = selectedSetNo;
	}
    
    /**
     * Columns 4 and 5 must hold Integer values. The first row that matches both numbers is
     * selected and the loop stops. Each non-matching row before it resets the selection to row 0,
     * so if no row matches, row 0 ends up selected. An empty table is left unchanged.
     */
    public void selectRowWithSeqNoAndFeatureNo(int aSeqNo, int aFeatureNo)
   	{
   		int bSeqNo;
   		int bFeatureNo;
   		
   		for(int i=0; i< itsTableModel.getRowCount(); i++)
   		{
   			bSeqNo = ((Integer)itsTableModel.getValueAt(i,4)).intValue();

   			bFeatureNo = ((Integer)itsTableModel.getValueAt(i,5)).intValue();

   			if((bSeqNo == aSeqNo) && (bFeatureNo == aFeatureNo))
   			{
   				itsTable.setRowSelectionInterval(i, i);
   				break;
   			}
   			else
   			{
   				itsTable.setRowSelectionInterval(0,0);
   			}
   		}
   	}
    /**
     * Events that leave no selection, such as after clearView empties the table, are ignored.
     * Otherwise every selection change makes the top frame load the results, action states and
     * details for the selected feature number.
     */
    private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			if(itsTable.getSelectedRow() != -1)
			{
				// The feature number is read once so that all three frame calls use the same
				// value; results are loaded before the action state is updated and the details are
				// shown.
				int selFeatureNo = getSelectedFeatureNo();
				itsTopFrame.loadSelectedTabResults(selFeatureNo);
				itsTopFrame.updateActionState();
				itsTopFrame.viewSeqDetails(selFeatureNo);
			}
		}
	}

}
