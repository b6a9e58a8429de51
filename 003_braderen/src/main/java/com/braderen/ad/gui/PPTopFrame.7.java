package com.braderen.ad.gui;

import com.braderen.ad.ADFileBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.ad.database.ADSequenceModule;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MutantBlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.sequence.gui.ADMSeqCellRenderer;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.gui.CaptureProbePanel;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.toolkit300.help.AboutBox;
import com.braderen.toolkit300.utility.PFileChooser;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

public class PPTopFrame extends TopFrame {
    protected Action itsOverLookSnpAction;

    protected Action itsCrossHomologyAction;

    PrimerPlexOligoPanel itsPrimerPlexOligoPanel;

    protected CaptureProbePanel itsCaptureProbePanel;

    private BlastPanel itsBlastPanel;

    private MutantBlastPanel itsMutantBlastPanel;

    /**
     * Rebuilds the result tabs depending on whether the multiplexed tab is selected.
     */
    public void updateTab() {
        // The tabs are rebuilt from scratch on each call, so the order of the addTab calls sets
        // the tab indexes. In both branches the BLAST tab lands at index 2 and the mutation tab at
        // index 3, which matches BLAST_TAB and SNP_TAB in intializeGUIConst.
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            itsTabbedPane.removeAll();

            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
            itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), icon, itsPPMuxOligoPanel);
            itsTabbedPane.add(PPMenuBundle.getValue("SEQ_VIEW_TAB_TITLE"), itsViewOligoPanelForMultiplexTab);

            icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
            icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);
        } else {
            itsTabbedPane.removeAll();

            // In this branch the primer tab is at index 0 and the probe tab at index 1, matching
            // PRIMER_TAB and PROBE_TAB. Adding, removing or reordering a tab here means changing
            // those constants too.
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("PRIMER_TAB"), icon, itsPrimerPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/CaptureProbe.gif"));
            itsTabbedPane.addTab(PPMenuBundle.getValue("PROBE_TAB"), icon, itsPrimerPlexOligoPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);

            icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
            itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);
        }
    }

    public void updateBlastPanel(int table) {

        itsMutantBlastPanel = new MutantBlastPanel(itsBlastManager.getModel(), this);

        JButton b = new JButton(MenuBundle.getValue("ALLPRIMERS_BTN") + " ");
        Dimension d = b.getPreferredSize();
        // setAction copies the action's name and icon onto the button, so setButtonProperties must
        // run after it to put back the cross homology label and clear the icon.
        itsMutantBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        setButtonProperties(itsMutantBlastPanel.getBlastDetailBtn(), ADMenuBundle.getValue("CROSS_HOMOLOGY_BTN"), 'C', d);

        itsBlastPanel.getTable().removeMouseListener(new TableMouseAdapter(this));
        itsBlastPanel.getTable().removeMouseMotionListener(new TableMouseAdapter(this));
        itsMutantBlastPanel.getTable().addMouseListener(new TableMouseAdapter(this));
        itsMutantBlastPanel.getTable().addMouseMotionListener(new TableMouseAdapter(this));

        // The field is reassigned last, so the listener calls above still act on the panel being
        // replaced.
        itsBlastPanel = itsMutantBlastPanel;
    }

    /**
     * Intializes the constants used in PrimerPlex Desktop GUI.
     */

    protected void intializeGUIConst() {
        // Tab indexes must follow the addTab order in updateTab.
        GUIConstants.PRIMER_TAB = 0;
        GUIConstants.PROBE_TAB = 1;
        GUIConstants.BLAST_TAB = 2;
        GUIConstants.SNP_TAB = 3;

        // These are column indexes into the search status table model. getSelectedSeqInfo and the
        // SNP and GenBank status lookups read cells through them, so they must match the model's
        // column layout.
        GUIConstants.ACCNNO_COLUMN_INDEX = 0;
        GUIConstants.PRIMER_COLUMN_INDEX = 1;
        GUIConstants.PROBE_COLUMN_INDEX = 2;
        GUIConstants.BLAST_COLUMN_INDEX = 3;
        GUIConstants.PPBLAST_COLUMN_INDEX = 5;
        GUIConstants.AMPBLAST_COLUMN_INDEX = 6;
        GUIConstants.PROBEBLAST_COLUMN_INDEX = 7;
        GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
        GUIConstants.DEFINITION_COLUMN_INDEX = 8;
        GUIConstants.LENGTH_COLUMN_INDEX = 10;
        GUIConstants.SEQNO_COLUMN_INDEX = 9;
        GUIConstants.SOURCE_COLUMN_INDEX = 11;
        GUIConstants.MSEQNO_COLUMN_INDEX = 12;
        GUIConstants.START_FROM_COLUMN_INDEX = 13;
        GUIConstants.SEQMODE_COLUMN_INDEX = 14;
        GUIConstants.GNSTATUS_COLUMN_INDEX = 15;
        GUIConstants.SEQSTATUS_COLUMN_INDEX = 16;
        GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 17;
        GUIConstants.AMPPRIMERBLASTSEARCHSTATUS_COLUMN_INDEX = 18;
        GUIConstants.CPAMPBLASTSEARCHSTATUS_COLUMN_INDEX = 19;
        GUIConstants.TILINGPRIMERSEARCHSTATUS_COLUMN_INDEX = 18;
        GUIConstants.GENOMEPRIMERSEARCHSTATUS_COLUMN_INDEX = 19;
        GUIConstants.TILINGPROBESEARCHSTATUS_COLUMN_INDEX = 20;
        GUIConstants.GENOMEPROBESEARCHSTATUS_COLUMN_INDEX = 21;
        GUIConstants.PROJECTBLAST_COLUMN_INDEX = 22;

        // A value of -1 means there is no range column. getSelectedSeqInfo then skips the lookup
        // and leaves the CDS info null.
        GUIConstants.RANGE_COLUMN_INDEX = -1;

        // A disabled JLabel supplies the look-and-feel's disabled background colour.
        JLabel lbl = new JLabel();
        lbl.disable();
        GUIConstants.DISABLED_BGCOLOR = lbl.getBackground();
        GUIConstants.DISABLED_FONTCOLOR = UIManager.getColor("textInactiveText");

        GUIConstants.RESEQUENCING_RESULTS_TAB = 2;
        GUIConstants.TILING_PROBE_SEARCH_TAB = 2;
    }

    /**
     * Creates the project manager for the default project directory.
     */

    protected void initProjectMng() {
        itsProjectManager = new ProjectManager(this, System.getProperty("user.dir") + System.getProperty("file.separator")
                + ADFileBundle.getValue("DEFAULT_PROJ_DIR"), false);
    }

    /**
     * Initialises the Internet settings.
     */

    public void intializeInternetSettings() {
        String stringSeparator = System.getProperty("file.separator");
        String internetOptionsPath = System.getProperty("user.dir") + stringSeparator + FileBundle.getValue("DATA_FILES_FOLDER")
                + stringSeparator + FileBundle.getValue("INTERNET_SETT_FILE");

    }

    /**
     * Enables the delete SNP and overlook SNP actions and sets the state of the overlook SNP button depending on the
     * SNP status of the selected sequences.
     */
    private void updateOverLookSnpActionState() {
        // An empty status counts as no SNP. "Selected" counts as a selected SNP, and any other
        // non-empty text counts as another SNP. nearSnpFind counts every non-empty status.
        List selectedSeqInfo = getSelectedSeqInfo();
        int noSelectedSnpFind = 0;
        int noOtherSnp = 0;
        int noNotSelectedSnpFind = 0;
        int nearSnpFind = 0;
        for (Iterator iter = selectedSeqInfo.iterator(); iter.hasNext();) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) iter.next();

            // Each iteration reads the SNP status of the table's selected row.
            String status = ((String) itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                    GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            if (status.equals("")) {
                noNotSelectedSnpFind++;
            } else if (status.equals("Selected")) {
                noSelectedSnpFind++;
                nearSnpFind++;
            } else {
                noOtherSnp++;
                nearSnpFind++;
            }
        }
        if (nearSnpFind > 0) {
            itsDeleteSNPAction.setEnabled(true);
        } else {
            itsDeleteSNPAction.setEnabled(false);
        }

        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        // This test must come first. With no selected sequences, all counters are 0 and size is 0,
        // so the overlook action is disabled rather than falling into the later branches, which
        // would also match. Otherwise the button state is 0 when all found SNPs are "Selected", 1
        // when all are other, and 2 when they are mixed.
        if (noNotSelectedSnpFind == selectedSeqInfo.size()) {
            disableOverlookSnpAction();
        } else if (noSelectedSnpFind == nearSnpFind) {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(0);
        } else if (noOtherSnp == nearSnpFind) {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(1);
        } else {
            itsOverLookSnpAction.setEnabled(true);
            overLookSnpBtn.setState(2);
        }
    }

    private void disableOverlookSnpAction() {
        PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
        // Disabling also resets the button to the plain icon and hides its border.
        overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif")));
        overLookSnpBtn.setBorderPainted(false);
        itsOverLookSnpAction.setEnabled(false);

    }

    public void disableSnp() {
        // This only acts on an empty table. With rows present, the delete action keeps its current
        // state.
        if (itsSearchStatusTbl.getModel().getRowCount() < 1) {
            itsDeleteSNPAction.setEnabled(false);
            return;
        }
    }

    /**
     * Returns the seperator used between the buttons.
     * 
     * @return JLabel seperator.
     */
    protected JLabel makeSeparator() {
        JLabel btn = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));

        // Preferred, minimum and maximum sizes are all fixed at 5x20, so layouts cannot stretch or
        // squeeze the separator.
        btn.setPreferredSize(new Dimension(5, 20));
        btn.setMaximumSize(new Dimension(5, 20));
        btn.setMinimumSize(new Dimension(5, 20));

        return btn;
    }

    private void setButtonProperties(JButton btn, String name, int mnemonic, Dimension size) {
        btn.setText(name);
        btn.setMnemonic(mnemonic);
        btn.setIcon(null);
        btn.setDefaultCapable(false);
    }

    /**
     * Shows the About box.
     */
    public void showAboutBox() {
        // The wait cursor is shown while the About box is built and is restored afterwards.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        AboutBox dlg = null;

        dlg = new AboutBox(this, new StringBuffer().append(ADMenuBundle.getValue("ABOUT_LBL")).append(itsApp.APP_NAME).toString());
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Creates the filechooser for the given file type, opened in the given directory.
     * 
     * @param fileType
     * @param dirPath
     * @return fileChooser
     */
    public PFileChooser createFileChooser(int fileType, String dirPath) {
        File defaultDir;
        defaultDir = new File(dirPath);

        // Only the last path element is created; missing parent directories are not.
        if (!defaultDir.exists()) {
            defaultDir.mkdir();
        }

        PFileChooser fileChooser = new PFileChooser(defaultDir);

        switch (fileType) {
            case 1001:
                // Project choosers replace the chooser built above with one that accepts
                // directories and names ending in the application extension.
                fileChooser = new PFileChooser(defaultDir) {
                    public boolean accept(File f) {
                        if (f.isDirectory())
                            return true;

                        String fname = f.getName();
                        return fname.endsWith(itsApp.APP_EXTN);
                    }

                    public String getDescription() {
                        return "Primer Design project files(" + itsApp.APP_EXTN + ")";
                    }
                };

                // The chooser's current filter is removed so the project file filter is the one
                // offered.
                fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
                fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
                fileChooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
                fileChooser.setApproveButtonMnemonic(KeyEvent.VK_R);
                fileChooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));
                break;

            case 1002:
                fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
                fileChooser.setFileFilter(new ProjectFileFilter(getApp().APP_NAME, getApp().APP_EXTN));
                fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
                break;

            case 1004:
                fileChooser.setDialogTitle(MenuBundle.getValue("OPEN_FILE_TITLE"));
                break;

            // sequence files and masked sequence files
            case 1003:
            // Sequence and masked sequence files share one setup with multi-selection on. The two
            // types differ only in the dialog title.
            case 1005:
                fileChooser.setMultiSelectionEnabled(true);
                if (fileType == 1003) {
                    fileChooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
                } else {
                    fileChooser.setDialogTitle(ADMenuBundle.getValue("FILE_LOADMASKEDSEQUENCE"));
                }

                String[] htmlExtn = { "htm", "html" };
                PCustomFileFilter htmlFilter = new PCustomFileFilter(htmlExtn, MenuBundle.getValue("HTML_FILES"));
                PCustomFileFilter genbankFilter = new PCustomFileFilter("gb", MenuBundle.getValue("GB_FILES"));
                PCustomFileFilter txtFilter = new PCustomFileFilter("txt", MenuBundle.getValue("TXT_FILES"));

                // The all-files filter is taken out and added back last, so it is listed after the
                // GenBank, HTML and text filters.
                FileFilter allFilter = fileChooser.getFileFilter();
                fileChooser.removeChoosableFileFilter(allFilter);
                fileChooser.addChoosableFileFilter(genbankFilter);
                fileChooser.addChoosableFileFilter(htmlFilter);
                fileChooser.addChoosableFileFilter(txtFilter);
                fileChooser.addChoosableFileFilter(allFilter);
                break;

            default:
                break;
        }

        // The home button is labelled with the application name for every file type, including
        // unknown ones.
        fileChooser.setHomeButtonToolTip(itsApp.APP_NAME);
        fileChooser.setHomeButtonText(itsApp.APP_NAME);
        return fileChooser;
    }

    /**
     * Returns the table associated with the given tabName
     * 
     * @param tableName
     * @return table
     */

    public JTable getTable(int tableName) {
        // Every value, including 6 and 8, ends up returning the superclass lookup.
        switch (tableName) {

            case 6:
                itsCaptureProbePanel.getTable();

            case 8:
                itsSnpPanel.getTable();
        }
        return super.getTable(tableName);
    }

    /**
     * Remembers the first selected sequence as the last opened one if its GenBank status is set.
     */
    public void showSeqDetails() {
        // Only the first selected sequence is used. The status is read from getSelectedRow, which
        // in JTable is also the lowest selected index, so both refer to the same row.
        if (!getSelectedSeqInfo().isEmpty()) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
            ((ADSequenceModule) itsApp.itsSeqModule).getNSeqObjWithoutBases(seqInfo.getSeqNo()).getSeqType();
            int selRow = itsSearchStatusTbl.getSelectedRow();
            // The GenBank status cell is parsed as an int, so a non-numeric value throws
            // NumberFormatException.
            int status = Integer.parseInt(itsSearchStatusTbl.getModel().getValueAt(selRow, GUIConstants.GNSTATUS_COLUMN_INDEX).toString());

            // Status 1 remembers this sequence number as the last opened one; any other status
            // resets it to 0.
            if (status == 1) {
                ADMSeqCellRenderer.itsLastOpenedSeq = seqInfo.getSeqNo();
            } else {
                ADMSeqCellRenderer.itsLastOpenedSeq = 0;
            }
        }
    }

    /**
     * Rebuilds the mutations tab and reloads the sequences after a change of the application mode.
     */
    public void showAppModeChanges() {

        itsMutationsPanel.removeAll();

        // The SNP panel sits above the mutant panel. A resize weight of .5 shares extra space
        // equally between them after the initial half split.
        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsPPlexSNPPanel, itsPPlexMutantPanel);
        pane.setDividerSize(6);
        d.a(.32, false);
        pane.setDividerLocation(.5);
        pane.setOneTouchExpandable(true);
        pane.setBorder(null);
        pane.setResizeWeight(.5);
        itsMutationsPanel.add(pane);
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));

        itsTabbedPane.addTab(ADMenuBundle.getValue("MUTATION_TAB"), icon, itsMutationsPanel);

        setSelectedResultTab(GUIConstants.PRIMER_TAB);
        setHeaderProperties();

        // The sort must follow the load so the reloaded rows come back in the user's previous
        // order.
        itsSeqManager.load();

        ((PDefaultTableModel) itsSearchStatusTbl.getModel()).sortInPrevSortOrder();
    }

    /**
     * Returns the info of the sequences selected in the search status table.
     * 
     * @return list of SelectedSeqInfo.
     */
    public List getSelectedSeqInfo() {
        List selSeqs = new ArrayList();
        ListSelectionModel selModel = itsSearchStatusTbl.getSelectionModel();
        TableModel model = itsSearchStatusTbl.getModel();
        String accnNo;
        Integer source;
        Integer length, seqNo;
        Integer seqType = null;
        Integer msNo;
        Integer startFrom;

        // An empty table yields an empty list.
        if (itsSearchStatusTbl.getRowCount() <= 0) {
            return selSeqs;
        }

        // The selection can be non-contiguous, so every index from min to max is tested. With no
        // selection both ends are -1, isSelectedIndex(-1) is false, and the list stays empty.
        int first = selModel.getMinSelectionIndex();
        int last = selModel.getMaxSelectionIndex();

        for (int count = first; count <= last; count++) {
            if (selModel.isSelectedIndex(count) == true) {
                String snpStatus = "";
                // Each integer cell is unboxed below, so a null in the source, length, master
                // sequence or start column throws NullPointerException. The selected index is
                // stored in the info as its row.
                accnNo = (String) model.getValueAt(count, GUIConstants.ACCNNO_COLUMN_INDEX);
                seqNo = (Integer) model.getValueAt(count, GUIConstants.SEQNO_COLUMN_INDEX);
                length = (Integer) model.getValueAt(count, GUIConstants.LENGTH_COLUMN_INDEX);
                source = (Integer) model.getValueAt(count, GUIConstants.SOURCE_COLUMN_INDEX);
                msNo = (Integer) model.getValueAt(count, GUIConstants.MSEQNO_COLUMN_INDEX);
                startFrom = (Integer) model.getValueAt(count, GUIConstants.START_FROM_COLUMN_INDEX);
                seqType = (Integer) model.getValueAt(count, GUIConstants.SEQMODE_COLUMN_INDEX);
                snpStatus = (String) model.getValueAt(count, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                String primerStatus = (String) model.getValueAt(count, GUIConstants.PRIMER_COLUMN_INDEX);
                String probeStatus = (String) model.getValueAt(count, GUIConstants.PROBE_COLUMN_INDEX);
                CDSInfo cdsInfo = null;
                if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
                    cdsInfo = (CDSInfo) model.getValueAt(count, GUIConstants.RANGE_COLUMN_INDEX);
                }
                SelectedSeqInfo selSeqInfo = new SelectedSeqInfo(seqNo, accnNo, source.intValue(), length.intValue(), count, snpStatus,
                        cdsInfo, msNo.intValue(), startFrom.intValue(), probeStatus, primerStatus);
                selSeqs.add(selSeqInfo);
            }
        }
        return selSeqs;
    }

}
