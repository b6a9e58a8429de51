/*
 * Status table panel that colors each search cell by its result, puts icons and tooltips on the
 * column headers, and offers an editor only for accession cells. Header images are set per column
 * index through the model's shared sort renderer. drawCell builds a renderer and colors it through
 * setForegroundColor. drawCellEdit decides editability from the hidden sequence-status column.
 * removeColumn and addColumn change the table's view columns, not the model.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.sequence.gui.ADDefaultTableCellRenderer;
import com.braderen.oligoproject.sequence.gui.SeqTableCellEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 *
 * class extends SearchStatusPanel and uses
 * ADDefaultTableCellRenderer and SeqTableCellEditor
 */


public class ADSearchStatusPanel extends SearchStatusPanel
{
	private TopFrame itsTopFrame;
	private TableColumn itsSNPCol;
	/**
	 * Set only in the constructor, and true only when the selected column is the probe column,
	 * that column is not titled "Length", and the app mode is 10.
	 */
	boolean isReseqProbeCol;
	
	public ADSearchStatusPanel(PDefaultTableModel aTableModel,TableModel tableModel, boolean addFlexTag,TopFrame itsTopFrame)
	{
		super(aTableModel, tableModel, addFlexTag);
		this.getTable().setOpaque(true);
		isReseqProbeCol = false;
		if(itsTable.getSelectedColumn() == GUIConstants.PROBE_COLUMN_INDEX && !(itsTable.getColumnName(GUIConstants.PROBE_COLUMN_INDEX)).equals("Length") && itsAppMode == 10)
			isReseqProbeCol = true;
		else
			isReseqProbeCol  = false;
		
		this.itsTopFrame = itsTopFrame;
	}
	
	public void initGuiChanges(){
		
	}
	
	protected void setHeaderImages(){
		// All columns share one renderer from the model. Indexes 1 to 4 get their own up, down and
		// plain icons. Every other index, including accession column 0, gets plain arrows and no
		// plain-state image.
		SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
		for(int i =0;i<itsTable.getModel().getColumnCount();i++){
		    itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
		    switch(i){
			case 1: //primer column
			    renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
			    break;
			case 2: //probe column
			    renderer.setImages(i, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
			    break;
			case 3: //blast column
			    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
			    break;
			case 4: //mutation column
			    renderer.setImages(i, "SelectMutationUp.gif", "SelectMutationDown.gif", "SelectMutation.gif");
			    break;
			default: //sort order columns
			    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
		    }
		}
    }
	
    
    protected void setHeaderToolTips(MouseEvent e) {
	    try{
		SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
  	    	// The tooltip goes on the button that the header renderer returns for the column under
  	    	// the mouse. Any exception, such as a model that is not a PDefaultTableModel, is
  	    	// printed and otherwise ignored.
  	    	int c = itsTable.columnAtPoint(e.getPoint());
		JButton btn = (JButton)renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, c);
		switch(c){
			case 0: //accession number column
				btn.setToolTipText(ADMenuBundle.getValue("ACC_NO_TOOLTIP"));
				break;
			case 1: //primer column
				btn.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
				break;
			case 2: //probe column
				btn.setToolTipText(MenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
				break;
			case 3: //blast column
				btn.setToolTipText(ADMenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
				break;
			case 4: //mutation column
				btn.setToolTipText(ADMenuBundle.getValue("MUTATION_SELECT_TOOLTIP"));
				break;
			default:
				btn.setToolTipText(null); //no tool tip
		}	
	    }
	    catch(Exception exception){
		    exception.printStackTrace();
	    }
    }
    protected void setForegroundColor(Component comp,int row,int col){
		  // Only the search columns between the accession column and the SNP status column are
		  // colored by status. The accession column and every column from the SNP status column
		  // onward stay black.
		  if(col > 0 && col < GUIConstants.SNPSTATUS_COLUMN_INDEX ){ 
			// The case index comes from a binary search for the cell text in SEARCH_STATUS. Text
			// that is not found gives a negative index, which falls through to the blue hyperlink
			// default.
			switch(Arrays.binarySearch(IAppParameters.SEARCH_STATUS, (String)itsTableModel.getValueAt(row,col))){
				case 0: //not searched
					comp.setForeground(Color.black);
					break;
				case 1: //No match (green)
					comp.setForeground(itsGreenColor);
					break;
				case 2: //Equals (green)
					comp.setForeground(itsGreenColor);
					break;
				case 3: //Can't check (maroon)
					comp.setForeground(itsMaroonColor);
					break;
				case 4: //Less than (orange)
					comp.setForeground(itsOrangeColor);
					break;
			  	default:
					comp.setForeground(Color.blue);// hyper link
					break;
			 	}
			}
			else{
				comp.setForeground(Color.black);
			}
			    
	 }
	
	public void removeColumn(int colNumber){
	    // A column is removed only when the view has more columns than the index, so an
	    // out-of-range index does nothing.
	    if(itsTable.getColumnCount() > colNumber){
		TableColumn c = itsTable.getColumnModel().getColumn(colNumber);
		itsTable.removeColumn(c);
	    }
	}
	public void addColumn(int colNumber){
	    if(itsTable.getColumnCount() < colNumber){
		TableColumn c = itsTable.getColumnModel().getColumn(colNumber);
		itsTable.addColumn(c);
	    }
	}
	protected void setColumnSize(){
		FontMetrics fontMetrics  = itsTable.getFontMetrics(itsTable.getFont());
		// The width is that of the accession label plus six extra characters in the table font,
		// which leaves room beyond the header text.
		int colWidth = fontMetrics.stringWidth(new StringBuffer().append(MenuBundle.getValue("ACCESSION_LBL")).append("XXXXXX").toString());
		itsTable.getColumn(MenuBundle.getValue("ACCESSION_LBL")).setPreferredWidth(colWidth);
	}
	protected TableCellRenderer drawCell(int row, int col)
	{	PApplication.itsSeqModule.getAppMode();
		// A new renderer is made on each call, so the color set for one cell cannot carry over to
		// another.
		ADDefaultTableCellRenderer cellRen = new ADDefaultTableCellRenderer(this);
		setForegroundColor(cellRen,row,col);
		return cellRen;
	}
	protected TableCellEditor drawCellEdit(int row, int col)
	{
		int appMode = PApplication.itsSeqModule.getAppMode();
		SeqTableCellEditor cellEdit = new SeqTableCellEditor (itsTopFrame);
		
		// Only accession cells get an editor, and only when the app mode is not 2 and the hidden
		// sequence status for that row is not 1. Every other cell gets null.
		if(col == GUIConstants.ACCNNO_COLUMN_INDEX && appMode != 2)	
		{
			int seqStatus = ((Integer)itsTable.getModel().getValueAt(row,GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		  	if(seqStatus != 1)
			{
			    return cellEdit;
			}
		}
		
		return null;
	}
}
