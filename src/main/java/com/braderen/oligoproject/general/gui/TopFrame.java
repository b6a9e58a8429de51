package com.braderen.oligoproject.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.manager.BlastManager;
import com.braderen.oligoproject.general.manager.ProjectManager;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.snp.gui.PPlexMutantPanel;
import com.braderen.oligoproject.snp.gui.PPlexSnpPanel;
import com.braderen.oligoproject.snp.gui.SnpPanel;
import com.braderen.pp.captureprobe.gui.AmpPrimerPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

/**
 * Main frame of the application: menus, tool bar, status bar, the sequence tabs with the
 * sequence graphic beside them, and the result tabs. A product frame fills in the hooks.
 */
public abstract class TopFrame extends JFrame {

    public PApplication itsApp;
    // loads the images of menus and tool bar
    protected ClassLoader itsImageLoader;

    protected StatusBar itsStatusBar;
    protected MouseListener itsStatusBarListener;
    protected JMenuBar itsMenuBar;
    protected PMenu itsFileMenu;
    protected JToolBar itsToolBar;
    protected PMenuItem itsToolBarChkBox;
    protected PMenuItem itsStatusBarChkBox;

    protected Action itsToolBarAction;
    protected Action itsStatusBarAction;
    protected Action itsNewProjectAction;
    protected Action itsAddTxSeqAction;
    protected Action itsOpenProjectAction;
    protected Action itsLoadLocalSeqAction;
    protected Action itsLoadGBSeqAction;
    protected Action itsDBSnpAction;
    protected Action itsCloseProjectAction;
    protected Action itsViewSeqAction;
    protected Action itsAddSNPAction;
    protected Action itsDeleteSNPAction;
    protected Action itsPrimerSecStructAction;
    protected Action itsBatchEntrezAction;
    protected Action itsInternetSettingAction;
    protected Action itsDeleteSequenceAction;
    protected Action itsSelectAllAction;
    protected Action itsFindAction;
    protected Action itsPrimerSearchAction;
    protected Action itsEvaluatePrimerAction;
    protected Action itsASPESearchAction;
    protected Action itsEvalASPEAction;
    protected Action itsEvaluateCaptureProbeAction;
    protected Action itsAdvanceBlastAction;
    protected Action itsBlastResultAction;
    protected Action itsCopySense;
    protected Action itsCopyAntisense;
    protected Action itsAltPrimerAction;

    // sequence tabs (left) and result tabs
    public JTabbedPane itsSeqInfoTabPane;
    public JTabbedPane itsTabbedPane;
    protected JSplitPane itsSplitPane;
    protected int itsSplitPanePosition;

    protected ViewPanel itsSeqViewPanel;
    protected SearchStatusPanel itsSearchStatusPanel;
    protected SearchStatusPanel itsAllSearchStatusPanel;
    public JTable itsSearchStatusTbl;
    protected SearchStatusPanel itsMultiplexSearchStatusPanel;
    public JTable itsMultiplexSearchStatusTable;
    protected ViewPanel itsMultiplexSetSeqPanel;
    protected PPMuxOligoPanel itsPPMuxOligoPanel;
    public ViewOligoPanel itsViewOligoPanel;
    public ViewOligoPanel itsViewOligoPanelForMultiplexTab;

    protected PrimerPanel itsPrimerPanel;
    protected AmpPrimerPanel itsAmpPrimerPanel;
    protected SnpPanel itsSnpPanel;
    protected PPlexSnpPanel itsPPlexSNPPanel;
    protected PPlexMutantPanel itsPPlexMutantPanel;
    protected JPanel itsMutationsPanel;
    protected JLabel itsAccnNumLabel;

    public SeqManager itsSeqManager;
    public PrimerManager itsPrimerManager;
    public BlastManager itsBlastManager;
    public FeatureManager itsFeatureManager;
    public ProjectManager itsProjectManager;

    protected boolean isTabChangedFlag;

    /**
     * Builds the frame with the given icon and help file; the product frame's hooks fill it.
     */
    public TopFrame(PApplication aApp, String aIconFile, String aHelpFile) {
        throw new UnsupportedOperationException("not yet written");
    }

    // ---- building the frame

    protected void init() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void instantiateActionObjects() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void createMenuToolBar() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void createToolsMenu(PMenu aToolsMenu) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void createHelp(HelpMenu aHelpMenu) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void createSeqViewLayout() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setTableProperties() {
        throw new UnsupportedOperationException("not yet written");
    }

    // places the tool bar, the split pane and the status bar in the frame
    protected void setLayout() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setMenuItemProps(PMenuItem aItem, int aMnemonic, KeyStroke aAccelerator) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setToolbarBtnProp(JButton aButton, MouseListener aListener, String aToolTip) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void updateHistoryMenuItems() {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void mouseEnteredOnToolbarButton(MouseEvent aEvent) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void mouseExitedFromToolbarButton(MouseEvent aEvent) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void sequenceTabChanged(ChangeEvent aEvent) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void scrollRectVisible() {
        throw new UnsupportedOperationException("not yet written");
    }

    public JTable getTable(int aTableName) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setActionStatus(boolean aFlag) {
        throw new UnsupportedOperationException("not yet written");
    }

    protected void setPrimerCopyAction(boolean aFlag) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setSelectedResultTab(int aTabIndex) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setSelectedSeqTab(int aTabIndex) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void displayDemoMessage() {
        throw new UnsupportedOperationException("not yet written");
    }

    // shows the message in an error dialog
    public static void setErrorMessage(String aMessage) {
        throw new UnsupportedOperationException("not yet written");
    }

    public JPanel getProbePanel() {
        throw new UnsupportedOperationException("not yet written");
    }

    // ---- fields

    public PApplication getApp() {
        return itsApp;
    }

    public void setIsTabChanged(boolean aFlag) {
        isTabChangedFlag = aFlag;
    }

    public JTabbedPane getSeqInfoTabPane() {
        return itsSeqInfoTabPane;
    }

    public JTable getSearchStatusTable() {
        return itsSearchStatusTbl;
    }

    public JTable getMultiplexSetTable() {
        return itsMultiplexSearchStatusTable;
    }

    public ViewPanel getSequencePanel() {
        return itsSeqViewPanel;
    }

    public JSplitPane getSplitPane() {
        return itsSplitPane;
    }

    public StatusBar getStatusBar() {
        return itsStatusBar;
    }

    public JPanel getMutationsPanel() {
        return itsMutationsPanel;
    }

    public SeqManager getSeqManager() {
        return itsSeqManager;
    }

    public SnpPanel getSnpPanel() {
        return itsSnpPanel;
    }

    public Action getBlastResultAction() {
        return itsBlastResultAction;
    }

    // ---- hooks of the product frame

    public abstract void createFileMenu();

    protected abstract void createEditMenu(PMenu aMenu);

    protected abstract void createViewMenu(PMenu aMenu);

    protected abstract void createAnalyzeMenu(PMenu aMenu);

    protected abstract void createOnlineMenu(PMenu aMenu);

    protected abstract void createToolBar();

    public abstract HelpMenu createHelpMenu();

    protected abstract JLabel makeSeparator();

    protected abstract void intializeGUIConst();

    protected abstract void initProjectMng();

    protected abstract void findSequence();

    public abstract void showAboutBox();

    public abstract PFileChooser createFileChooser(int aFileType, String aDirPath);

    public abstract void switchToMode(int aMode);

    public abstract void showAppModeChanges();

    public abstract void showSeqDetails();

    public abstract void updateFileMenu();

    public abstract void updateViewOligoPanelRef();

    public abstract void updateViewSeqDetails();

    public abstract ListSelectionModel getListSelectionModel();

    protected abstract Vector getSearchStatusColNames();

    protected abstract Vector getSeqViewColNames();

    public abstract Vector getMultiplexColNames();

    public abstract Vector getMultiplexSetSeqColNames();

    protected abstract void setResultViewLayout();

    public abstract void setHeaderProperties();

    public abstract void clearResults();

    protected abstract void setProbeActions(boolean aFlag);

    protected abstract void updatePrimerPanelsPopupMenu(PrimerPanel aPanel);

    public abstract List getSelectedSeqInfo();

    public abstract List getSelectedSeqInfo_ForSelectedMutantsOnly();

    public abstract List getSelectedSeqInfo_ForUsedMutants(int aSearchType);

    public abstract List getSelectedFragInfo();

    public abstract void showResultsPerSeq();

    public abstract void setAction();

    public abstract void disableSnp();

    public abstract void setSelectedRows(int[] aSelectedRows);
}
