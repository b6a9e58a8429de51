package com.braderen.ad.gui;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.manager.ProbeManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.pp.captureprobe.manager.CaptureProbeManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Top frame for this mode. It owns the capture probe, blast and oligo panels shown as result tabs
 * and decides which toolbar actions are enabled for the current selection.
 */
public class PPTopFrame extends TopFrame {

    protected Action itsCrossHomologyAction;
 
    /**
     * 
     * Detail sequence details action 
     */
    protected Action itsBlastDetailSequence; 
    /**
     * Each blast detail action is enabled from its own status table column in updateActionState.
     */
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;

    private Action itsOverlappingAction;
    private Action itsAltPPMuxSetAction;
    PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
    CaptureProbeManager   itsCaptureProbeManager;

    private BlastPanel itsBlastPanel;

    private Action itsAlternateResultAction;

    /**
     * May be null, and clearPreviousResults checks for that.
     */
    MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel ;

    /**
     * Two modes of enabling actions. Outside the multiplexed tab, every rule reads the row
     * selected in the search status table. On that tab, the rules read the multiplex set sequence
     * table and the multiplex status table instead. Either way a row is expected to be selected,
     * because getSelectedRow returns -1 otherwise.
     */
    private void updateActionState() {
        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

            int selectedRow = itsSearchStatusTbl.getSelectedRow();
            String primerStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PRIMER_COLUMN_INDEX);

            if (primerStatus.equals(IAppParameters.SEARCH_STATUS[0]) || primerStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setPrimerCopyAction(false);
            } else {
                setPrimerCopyAction(true);
            }

            String probeStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PROBE_COLUMN_INDEX);

            if (probeStatus.equals(IAppParameters.SEARCH_STATUS[0]) || probeStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                setProbeActions(false);
            } else {
                setProbeActions(true);
            }
            
            String blastStatus = (String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.BLAST_COLUMN_INDEX);
            if (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                itsBlastResultAction.setEnabled(false);
                itsCrossHomologyAction.setEnabled(false);
            } else {
                itsBlastResultAction.setEnabled(true);
                // Cross homology needs exactly one selected row and a status other than
                // SEARCH_STATUS[3], even when the blast result action is enabled.
                if (itsSearchStatusTbl.getSelectedRowCount() == 1 && !blastStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                    itsCrossHomologyAction.setEnabled(true);
                } else {
                    itsCrossHomologyAction.setEnabled(false);
                }
            }

            // A detail action is enabled only when its cell text is longer than one character, so
            // an empty or single-character cell leaves it disabled.
            if (((String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.PPBLAST_COLUMN_INDEX)).length() > 1) {
                itsBlastDetailPrimer.setEnabled(true);
            } else {
                itsBlastDetailPrimer.setEnabled(false);
            }

            if (((String) itsSearchStatusTbl.getModel().getValueAt(selectedRow, GUIConstants.AMPBLAST_COLUMN_INDEX)).length() > 1) {
                itsBlastDetailAmplicon.setEnabled(true);
            } else {
                itsBlastDetailAmplicon.setEnabled(false);
            }
            
            // This reads the same column as blastStatus above but applies the length rule, not the
            // status rule, so the two can disagree.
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
            
            if (itsSearchStatusTbl.getRowCount() ==0){
                disableCommonActions();
            }
            disableSnp();
            updateOverLookSnpActionState();

            // Which column gates the alternate result action depends on the sub-tab shown. The
            // primer tab uses the primer status and the probe tab uses the probe status. Any other
            // tab disables it. Tabs are found by title, so renaming a bundle value changes this
            // lookup.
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
            // Overlapping is offered only from the multiplexed tab.
            itsOverlappingAction.setEnabled(false);
        } else {
            JTable table = itsMultiplexSetSeqPanel.getTable();
            int selectedSeqID = table.getSelectedRow();
            // Column 8 of the set sequence model holds the status used for sequence detail and
            // cross homology.
            String status = (String) table.getModel().getValueAt(selectedSeqID, 8);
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
            
            // selectedSeqID is reused here for the set table. Column 2 is the rating, third in
            // getMultiplexColNames, and is read as a Float. A rating of exactly 0.0 disables both
            // alternate result actions.
            JTable pTable = itsMultiplexSearchStatusTable;
            selectedSeqID = pTable.getSelectedRow();
            if (((Float) pTable.getModel().getValueAt(selectedSeqID, 2)).floatValue() == 0.0f) {
                itsAlternateResultAction.setEnabled(false);
                itsAltPPMuxSetAction.setEnabled(false);
            } else {
                itsAlternateResultAction.setEnabled(true);
                itsAltPPMuxSetAction.setEnabled(true);
            }
            // The evaluation actions are always off while a multiplex set is shown.
            itsEvalASPEAction.setEnabled(false);
            itsEvaluateCaptureProbeAction.setEnabled(false);
            itsEvaluatePrimerAction.setEnabled(false);
            // When no set row is selected, overlapping is not touched and keeps its previous
            // state.
            if (selectedSeqID != -1) {
                itsOverlappingAction.setEnabled(true);               
            }

        }
    }

    /**
     * View panels are cleared before the sequence manager results.
     */
    public void clearResults() {
        clearPreviousResults();
        itsSeqManager.clearResults();
    }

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
        // The mutant status panel can be null here, so it is cleared only when present.
        if(itsMutantSeqSearchStatusPanel != null) {
            itsMutantSeqSearchStatusPanel.clearView();
        }
    }    
    
    public void scrollRectVisible() {
        super.scrollRectVisible();
        JTable seqTable = itsSeqViewPanel.getTable();
        // Column 1 of the selected row is scrolled into view. Only the vertical position of the
        // selection matters here.
        Rectangle rect = seqTable.getCellRect(seqTable.getSelectedRow(), 1, false);
        seqTable.scrollRectToVisible(rect);
    }    
    
    /**
     * The status bar message is chosen by comparing the button's tooltip text with bundle values.
     * A tooltip changed in a bundle without a matching branch here leaves the message the
     * superclass set. The border is raised only on enabled buttons.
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
                // Index 2 of the sequence info tab pane selects the set wording, the same index
                // setResultViewLayout checks.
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
     * The message is reset to READY for every source, including combo boxes, so it never outlives
     * the hover.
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
    
    public void switchToMode(int n) {
        // this frame always runs in mode 2, whatever mode is requested
        n = 2;
        // Static state shared with the cell renderer and ProbeManager is reset here. It affects
        // every user of those classes, not just this frame.
        ADMSeqCellRenderer.itsLastOpenedSeq = 0;
        // The mode is pushed to the project, application, sequence module and status panel before
        // the menu bar and toolbar are rebuilt, so the rebuild sees the new mode.
        this.itsProjectManager.getProjectInfo().setMode(n);
        this.itsApp.setAppMode(n);
        PApplication.itsSeqModule.setAppMode(n);
        this.itsSearchStatusPanel.setAppMode(n);
        this.itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        ((ADPrimerPanel) itsPrimerPanel).hideColumn();
        // ProbeManager reads the probe blast column from this static, which is fixed at 10 in this
        // mode.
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
        // The first row is selected before focus moves to the table of the visible tab.
        int[] arrrow = new int[]{0};
        this.setSelectedRows(arrrow);
        if (this.getSeqInfoTabPane().getSelectedIndex() == 0) {
            this.getSequencePanel().getTable().requestFocus();
        } else if (this.getSeqInfoTabPane().getSelectedIndex() == 1) {
            this.getSearchStatusTable().requestFocus();
        }
        // An empty column list makes no column editable in either the search status or the
        // sequence table.
        arrrow = new int[]{};
        ((PDefaultTableModel) this.getSearchStatusTable().getModel()).setEditingColumns(arrrow);
        ((PDefaultTableModel) this.getSequencePanel().getTable().getModel()).setEditingColumns(arrrow);

    }    
    
    /**
     * Five columns, with only the accession column labelled. The GUIConstants column indexes used
     * in updateActionState refer to this model.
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
     * Six columns, the first headed "#".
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
     * Four columns, the first two labelled, used by the mutant search status panel.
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
     * The tab set is chosen by the sequence info tab selected when this runs. Index 2 gives the
     * multiplex result and sequence view tabs. Anything else gives the primer and probe tabs.
     * Blast and mutation tabs come last in both, and a new mutations panel replaces any earlier
     * one on every call.
     */
    protected void setResultViewLayout() {
        
        this.itsMutationsPanel = new JPanel();
        this.itsMutationsPanel.setLayout(new BoxLayout(this.itsMutationsPanel, BoxLayout.Y_AXIS));
        
        ImageIcon icon = null;
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
            icon = new ImageIcon(this.itsImageLoader.getResource("images/Multiplex.gif"));
            this.itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), icon, this.itsPPMuxOligoPanel);
            // This tab is added without an icon.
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
}
