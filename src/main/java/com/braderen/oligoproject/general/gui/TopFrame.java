/*
 * Abstract main window: it lays out the tool bar, a vertical split with the sequence tabs and the
 * oligo view above the result tabs, and the status bar. Menus, panels, managers and most actions
 * are left to a subclass through abstract hooks. The constructor builds the shared containers,
 * then calls the hooks in a fixed order (GUI constants, project manager, actions, init), so a hook
 * can use those containers but nothing a later hook creates. Tab-change listeners and the shared
 * table selection pass navigation to the subclass's result and action methods. FrameAction
 * dispatches the frame's own commands to the managers by their MenuBundle key.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.braderen.common.database.Database;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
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
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.manager.InternetSettingMng;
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
    /**
     * Handed to setToolbarBtnProp for each tool bar button; it copies the button's tool tip into
     * the status bar.
     */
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

    /**
     * Set true by the sequence tab listener just before sequenceTabChanged, which clears it again
     * in the base class.
     */
    protected boolean isTabChangedFlag;
    protected String itsHelpFile;
    // sequence tabs and sequence graphic above, result tabs below
    protected JSplitPane itsMainSplitPane;

    /**
     * Builds the frame with the given icon and help file; the product frame's hooks fill it.
     */
    public TopFrame(PApplication aApp, String aIconFile, String aHelpFile) {
        super(PApplication.APP_TITLE);
        itsApp = aApp;
        itsHelpFile = aHelpFile;
        itsImageLoader = getClass().getClassLoader();
        setIconImage(new ImageIcon(itsImageLoader.getResource(aIconFile)).getImage());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // the open project's database is shut down cleanly on exit
        addWindowListener(new WindowAdapter() {
            // Window listeners get windowClosing before EXIT_ON_CLOSE ends the program, so an open
            // project is closed first.
            public void windowClosing(WindowEvent aEvent) {
                if (Database.IS_OPEN_PROJECT) {
                    // itsProjectManager is set by the initProjectMng hook, which runs later in
                    // this constructor but before the window can be closed.
                    itsProjectManager.closeProject();
                }
            }
        });
        setSize(GeneralUtility.screenPosition(0.9, true), GeneralUtility.screenPosition(0.9, false));
        setLocationRelativeTo(null);

        itsStatusBar = new StatusBar();
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
        // Kept in a field so every tool bar button the subclass makes can share one listener.
        itsStatusBarListener = new MouseAdapter() {
            public void mouseEntered(MouseEvent aEvent) {
                mouseEnteredOnToolbarButton(aEvent);
            }

            public void mouseExited(MouseEvent aEvent) {
                mouseExitedFromToolbarButton(aEvent);
            }
        };
        itsToolBar = new JToolBar();
        itsToolBar.setFloatable(false);
        itsSeqInfoTabPane = new JTabbedPane();
        itsTabbedPane = new JTabbedPane();
        itsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        itsMainSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itsSplitPane, itsTabbedPane);
        itsAccnNumLabel = new JLabel();

        // This constructor does not call createSeqViewLayout, setTableProperties or setLayout;
        // those need the panels and tables that these hooks create.
        intializeGUIConst();
        initProjectMng();
        instantiateActionObjects();
        init();
        // The listeners are added after the hooks, so adding and selecting tabs while the subclass
        // builds them fires no callbacks.
        itsSeqInfoTabPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                isTabChangedFlag = true;
                sequenceTabChanged(e);
            }
        });
        // the result tab chosen shows the selected sequence's results (in the multiplexed tab, the set sequence's)
        itsTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // With no open project there are no results to load, so result-tab switches are
                // ignored.
                if (!Database.IS_OPEN_PROJECT) {
                    return;
                }
                // The multiplexed tab is found by its localized title; when it is selected,
                // results follow the chosen multiplexed set rather than the selected sequences.
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                    loadSelectedTabResults(getSelectedMUXSetFeatureNo());
                } else {
                    updateViewSeqDetails();
                }
            }
        });
    }

    // ---- building the frame

    // the product frame creates the panels and managers
    protected void init() {
        // An override that does not call this leaves itsMutationsPanel null, and getMutationsPanel
        // then returns null.
        itsMutationsPanel = new JPanel();
    }

    /**
     * The actions of the frame itself; the product frame adds and replaces the others.
     */
    protected void instantiateActionObjects() {
        // Each key both labels the action and selects its branch in FrameAction.actionPerformed,
        // so a key used here needs a matching case there to do anything.
        itsNewProjectAction = new FrameAction("NEW_PROJECT_MENU_ITEM", "images/Close.gif");
        itsOpenProjectAction = new FrameAction("OPEN_PROJECT_MENU_ITEM", "images/Close.gif");
        itsCloseProjectAction = new FrameAction("CLOSE_PROJECT_MENU_ITEM", null);
        itsAddTxSeqAction = new FrameAction("ADD_TEXT_SEQ_MENU_ITEM", "images/Close.gif");
        itsLoadLocalSeqAction = new FrameAction("FILE_LOADSEQUENCE", "images/Close.gif");
        itsLoadGBSeqAction = new FrameAction("LOAD_GENBANK_MENU_ITEM", "images/Close.gif");
        itsDBSnpAction = new FrameAction("LOAD_DBSNP_MENU_ITEM", "images/Close.gif");
        itsBatchEntrezAction = new FrameAction("BATCH_ENTREZ_MENU_ITEM", null);
        itsInternetSettingAction = new FrameAction("INTERNET_SETTINGS_MENU_ITEM", null);
        itsViewSeqAction = new FrameAction("VIEW_SEQUENCE_MENU_ITEM", null);
        itsAddSNPAction = new FrameAction("ADD_MUTATION_MENU_ITEM", "images/SelectMutation.gif");
        itsDeleteSNPAction = new FrameAction("DELETE_MUTATION_MENU_ITEM", "images/Delete.gif");
        itsPrimerSecStructAction = new FrameAction("ALL_STRUCTURES_MENU_ITEM", null);
        // Both bars start visible, so these actions start with the Hide labels; toggle renames
        // them after each use.
        itsToolBarAction = new FrameAction("HIDE_TOOLBAR_MENU_ITEM", null);
        itsStatusBarAction = new FrameAction("HIDE_STATUSBAR_MENU_ITEM", null);
    }

    /** Builds the menu bar (File, Edit, View, Analyze, Tools, Online, Help) and the tool bar. */
    protected abstract void createMenuToolBar();

    // the frame's own tools: the structures of the selected primers
    protected void createToolsMenu(PMenu aToolsMenu) {
        PMenuItem item = new PMenuItem(itsPrimerSecStructAction);
        item.setMnemonic(KeyEvent.VK_S);
        aToolsMenu.add(item);
    }

    /**
     * Puts the help contents first and the About item last in the help menu.
     */
    protected void createHelp(HelpMenu aHelpMenu) {
        // Contents is added only when the help menu asks for it, placed first with F1 as the
        // shortcut; each use opens a new HelpDialog on itsHelpFile.
        if (aHelpMenu.isShowContents()) {
            PMenuItem contents = new PMenuItem(new AbstractAction(MenuBundle.getValue("HELP_CONTENTS_MENU_ITEM")) {
                public void actionPerformed(ActionEvent aEvent) {
                    new HelpDialog(TopFrame.this, itsHelpFile).showHelp();
                }
            });
            contents.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
            aHelpMenu.insert(contents, 0);
        }
        aHelpMenu.addSeparator();
        aHelpMenu.add(new PMenuItem(new AbstractAction(MenuBundle.getValue("ABOUT_MENU_ITEM") + " " + PApplication.APP_NAME) {
            public void actionPerformed(ActionEvent aEvent) {
                showAboutBox();
            }
        }));
    }

    // the sequence tabs: sequences, search status and multiplexed sets
    protected void createSeqViewLayout() {
        // The order fixes the tab indexes: 0 sequences, 1 search status, 2 multiplexed. The three
        // panels and itsViewOligoPanel must already exist.
        itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQUENCES_TAB"), itsSeqViewPanel);
        itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEARCH_STATUS_TAB"), itsSearchStatusPanel);
        itsSeqInfoTabPane.addTab(MenuBundle.getValue("MULTIPLEXED_TAB"), itsMultiplexSearchStatusPanel);
        itsSplitPane.setLeftComponent(itsSeqInfoTabPane);
        itsSplitPane.setRightComponent(itsViewOligoPanel);
    }

    // the sequence and search status tables show the same rows, so they share one selection
    protected void setTableProperties() {
        // Both tables get one model, so selecting a row in either selects the same row in the
        // other.
        ListSelectionModel selectionModel = getListSelectionModel();
        itsSearchStatusTbl.setSelectionModel(selectionModel);
        itsSeqViewPanel.getTable().setSelectionModel(selectionModel);
        selectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent aEvent) {
                // Skipping adjusting events means a mouse drag updates the actions, the results
                // and the scrolling once, when the drag ends.
                if (!aEvent.getValueIsAdjusting()) {
                    setAction();
                    showResultsPerSeq();
                    scrollRectVisible();
                }
            }
        });
        // These two calls set the mode of the same shared model; the multiplexed table keeps its
        // own model, limited to one row.
        itsSearchStatusTbl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        itsSeqViewPanel.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        itsMultiplexSearchStatusTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    // places the tool bar, the split pane and the status bar in the frame
    protected void setLayout() {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(itsToolBar, BorderLayout.NORTH);
        getContentPane().add(itsMainSplitPane, BorderLayout.CENTER);
        getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
        // A resize weight of 0.5 shares any change in frame size equally between the two halves.
        itsMainSplitPane.setResizeWeight(0.5);
        itsMainSplitPane.setDividerLocation(GeneralUtility.screenPosition(0.4, false));
    }

    protected void setMenuItemProps(PMenuItem aItem, int aMnemonic, KeyStroke aAccelerator) {
        aItem.setMnemonic(aMnemonic);
        aItem.setAccelerator(aAccelerator);
    }

    protected void setToolbarBtnProp(JButton aButton, MouseListener aListener, String aToolTip) {
        aButton.setToolTipText(aToolTip);
        // The label text is cleared so only the action's icon shows. Unfocusable buttons leave the
        // keyboard focus where it was, for example in a table.
        aButton.setText("");
        aButton.setBorderPainted(false);
        aButton.setFocusable(false);
        aButton.addMouseListener(aListener);
    }

    // the projects opened last, numbered, at the end of the File menu
    protected void updateHistoryMenuItems() {
        // Entries are path strings; each one is cast to String below.
        List recent = itsProjectManager.getRecentProjects();
        for (int i = 0; i < recent.size(); i++) {
            // Copied into a final local so each item's action opens its own entry.
            final int index = i;
            // Only the file name is shown: "projects/demo.opj" at index 0 gives the label "1
            // demo.opj".
            String name = new java.io.File((String) recent.get(i)).getName();
            PMenuItem item = new PMenuItem(new AbstractAction((i + 1) + " " + name) {
                public void actionPerformed(ActionEvent aEvent) {
                    itsProjectManager.openRecentProject(index);
                }
            });
            // VK_1 + i maps index 0 to the key 1 and index 2 to the key 3, matching the number in
            // the label.
            item.setMnemonic(KeyEvent.VK_1 + i);
            // Items are appended after the File menu's existing entries; this method removes none.
            itsFileMenu.add(item);
        }
    }

    // the status bar shows what the button under the mouse does
    protected void mouseEnteredOnToolbarButton(MouseEvent aEvent) {
        // The cast requires the listener to be attached only to JButtons; any other source would
        // throw ClassCastException.
        itsStatusBar.setStatusBarLbl(((JButton) aEvent.getSource()).getToolTipText());
    }

    protected void mouseExitedFromToolbarButton(MouseEvent aEvent) {
        // Leaving a button always restores the READY text, whatever the bar showed before.
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    // the subclass has shown the new tab's results, keeping its mutant panel; the two sequence tables
    // share one selection, so no selection event follows to use the flag: the next selection rebuilds it.
    // The subclass has also rebuilt the Analyze menu, which the menu bar lays out only when revalidated.
    protected void sequenceTabChanged(ChangeEvent aEvent) {
        isTabChangedFlag = false;
        itsMenuBar.revalidate();
    }

    // scrolls the search status table to its selected row
    public void scrollRectVisible() {
        // getSelectedRow gives the lowest selected row, or -1 when none is selected, so a
        // selection of several rows scrolls to its top row.
        int row = itsSearchStatusTbl.getSelectedRow();
        if (row >= 0) {
            itsSearchStatusTbl.scrollRectToVisible(itsSearchStatusTbl.getCellRect(row, 0, true));
        }
    }

    // 0 the search status table, 1 the sequence table, 2 the multiplexed sets table
    public JTable getTable(int aTableName) {
        // Any other number, for example 0 or 5, returns the search status table.
        switch (aTableName) {
            case 1:
                return itsSeqViewPanel.getTable();
            case 2:
                return itsMultiplexSearchStatusTable;
            default:
                return itsSearchStatusTbl;
        }
    }

    // the frame's actions that need a selected sequence
    public void setActionStatus(boolean aFlag) {
        // itsDeleteSequenceAction, itsFindAction, the search, evaluate, Blast and copy actions are
        // not made by instantiateActionObjects, so the subclass must create them before this runs.
        itsViewSeqAction.setEnabled(aFlag);
        itsAddSNPAction.setEnabled(aFlag);
        itsDeleteSNPAction.setEnabled(aFlag);
        itsDeleteSequenceAction.setEnabled(aFlag);
        itsFindAction.setEnabled(aFlag);
        itsPrimerSearchAction.setEnabled(aFlag);
        itsEvaluatePrimerAction.setEnabled(aFlag);
        itsAdvanceBlastAction.setEnabled(aFlag);
        itsAltPrimerAction.setEnabled(aFlag);
        setPrimerCopyAction(aFlag);
    }

    // the actions on the primer results
    protected void setPrimerCopyAction(boolean aFlag) {
        itsCopySense.setEnabled(aFlag);
        itsCopyAntisense.setEnabled(aFlag);
        itsPrimerSecStructAction.setEnabled(aFlag);
    }

    public void setSelectedResultTab(int aTabIndex) {
        // An index at or beyond the tab count is ignored, so a product with fewer result tabs can
        // ask for a tab it lacks.
        if (aTabIndex < itsTabbedPane.getTabCount()) {
            itsTabbedPane.setSelectedIndex(aTabIndex);
        }
    }

    public void setSelectedSeqTab(int aTabIndex) {
        // There is no range check here; an index outside the tabs makes JTabbedPane throw
        // IndexOutOfBoundsException.
        itsSeqInfoTabPane.setSelectedIndex(aTabIndex);
    }

    // a feature the program keeps for its activated version
    public void displayDemoMessage() {
        JOptionPane.showMessageDialog(this, MSGBundle.getValue("DEMO_MESSAGE"), PApplication.APP_TITLE,
                JOptionPane.INFORMATION_MESSAGE);
    }

    // shows the message in an error dialog
    public static void setErrorMessage(String aMessage) {
        // Static and with a null parent, so it works without a frame instance; the dialog is
        // centred on the screen.
        JOptionPane.showMessageDialog(null, aMessage, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
    }

    // the panel of the probe result tab
    public JPanel getProbePanel() {
        // The tab at GUIConstants.PROBE_TAB must exist and hold a JPanel; otherwise the tab pane
        // or the cast throws.
        return (JPanel) itsTabbedPane.getComponentAt(GUIConstants.PROBE_TAB);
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

    protected abstract void intializeGUIConst();

    protected abstract void initProjectMng();

    public abstract void showAboutBox();

    public abstract PFileChooser createFileChooser(int aFileType, String aDirPath);

    public abstract void switchToMode(int aMode);

    public abstract void showSeqDetails();

    public abstract void updateFileMenu();

    /**
     * Called when the result tab changes while the multiplexed sequence tab is not selected.
     */
    public abstract void updateViewSeqDetails();

    /**
     * Gets its number from getSelectedMUXSetFeatureNo when the result tab changes under the
     * multiplexed sequence tab.
     */
    public abstract void loadSelectedTabResults(int featureNo);

    public abstract int getSelectedMUXSetFeatureNo();

    /**
     * setTableProperties installs the returned model on both the sequence table and the search
     * status table.
     */
    public abstract ListSelectionModel getListSelectionModel();

    public abstract Vector getMultiplexColNames();

    public abstract Vector getMultiplexSetSeqColNames();

    public abstract void clearResults();

    public abstract List getSelectedSeqInfo();

    public abstract List getSelectedSeqInfo_ForSelectedMutantsOnly();

    public abstract List getSelectedSeqInfo_ForUsedMutants(int aSearchType);

    public abstract List getSelectedFragInfo();

    /**
     * Called on each finished selection change, after setAction and before scrollRectVisible.
     */
    public abstract void showResultsPerSeq();

    public abstract void setAction();

    public abstract void disableSnp();

    public abstract void setSelectedRows(int[] aSelectedRows);

    /**
     * An action of the frame itself, labelled from MenuBundle.
     */
    protected class FrameAction extends AbstractAction {
        /**
         * The MenuBundle key, used both for the label and for dispatch in actionPerformed.
         */
        private final String itsKey;

        FrameAction(String aKey, String aIcon) {
            super(MenuBundle.getValue(aKey));
            itsKey = aKey;
            if (aIcon != null) {
                // The icon path resolves through itsImageLoader from the root of the classpath.
                putValue(SMALL_ICON, new ImageIcon(itsImageLoader.getResource(aIcon)));
            }
        }

        public void actionPerformed(ActionEvent aEvent) {
            // A key with no case here does nothing when the action fires.
            switch (itsKey) {
                case "HIDE_TOOLBAR_MENU_ITEM":
                    // This action is passed along so toggle renames the same item that was
                    // clicked.
                    toggle(this, itsToolBar, "TOOLBAR_MENU_ITEM");
                    break;
                case "HIDE_STATUSBAR_MENU_ITEM":
                    toggle(this, itsStatusBar, "STATUSBAR_MENU_ITEM");
                    break;
                case "ADD_MUTATION_MENU_ITEM":
                    itsFeatureManager.search();
                    break;
                case "DELETE_MUTATION_MENU_ITEM":
                    itsFeatureManager.delete();
                    break;
                case "NEW_PROJECT_MENU_ITEM":
                    itsProjectManager.newProject();
                    break;
                case "OPEN_PROJECT_MENU_ITEM":
                    itsProjectManager.openProject();
                    break;
                case "CLOSE_PROJECT_MENU_ITEM":
                    itsProjectManager.closeProject();
                    break;
                case "ALL_STRUCTURES_MENU_ITEM":
                    itsPrimerManager.showSecStructure();
                    break;
                case "ADD_TEXT_SEQ_MENU_ITEM":
                    itsSeqManager.addTextSequence();
                    break;
                case "FILE_LOADSEQUENCE":
                    itsSeqManager.loadLocalSequences();
                    break;
                case "VIEW_SEQUENCE_MENU_ITEM":
                    itsSeqManager.viewSequence();
                    break;
                case "LOAD_GENBANK_MENU_ITEM":
                    itsSeqManager.loadFromGenBank();
                    break;
                case "LOAD_DBSNP_MENU_ITEM":
                    itsSeqManager.loadFromDbSnp();
                    break;
                case "BATCH_ENTREZ_MENU_ITEM":
                    itsSeqManager.batchEntrez();
                    break;
                case "INTERNET_SETTINGS_MENU_ITEM":
                    showInternetSettings();
                    break;
            }
        }
    }

    /**
     * Online > Internet Settings: the proxy and the addresses of the services, kept in the
     * settings file; then the connection through them is checked.
     */
    void showInternetSettings() {
        InternetSettingMng settings = InternetSettingMng.getISettingMgr();
        // One grid row per key follows, each with a label looked up from the key plus "_LBL" and a
        // field.
        String[] keys = {InternetSettingMng.PROXY_HOST, InternetSettingMng.PROXY_PORT,
                InternetSettingMng.GENBANK_URL, InternetSettingMng.DBSNP_URL, InternetSettingMng.BLAST_URL};
        JPanel panel = new JPanel(new GridLayout(keys.length, 2, 5, 5));
        JTextField[] fields = new JTextField[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Each field starts with the current value, so an entry left untouched is saved back
            // unchanged.
            fields[i] = new JTextField(settings.getValue(keys[i]), 40);
            panel.add(new JLabel(MenuBundle.getValue(keys[i] + "_LBL")));
            panel.add(fields[i]);
        }
        // Anything but OK, including closing the dialog, discards the edits without changing the
        // settings.
        if (JOptionPane.showConfirmDialog(this, panel, MenuBundle.getValue("INTERNET_SETTINGS_TITLE"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            settings.setValue(keys[i], fields[i].getText());
        }
        try {
            // A failed save is reported, but the connection check still runs with the values
            // already set.
            settings.save();
        } catch (java.io.IOException ex) {
            setErrorMessage(ex.getMessage());
        }
        // A message appears here only when the check returns true.
        if (settings.verifyConnection()) {
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("CONNECTION_OK"), PApplication.APP_TITLE,
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // hides or shows the bar and names the item after what it will do next
    private void toggle(Action aAction, Component aBar, String aKey) {
        aBar.setVisible(!aBar.isVisible());
        // The name comes from the new state: after the tool bar is hidden the key is
        // SHOW_TOOLBAR_MENU_ITEM, after it is shown again HIDE_TOOLBAR_MENU_ITEM.
        aAction.putValue(Action.NAME, MenuBundle.getValue((aBar.isVisible() ? "HIDE_" : "SHOW_") + aKey));
        // validate lays out the content pane again, so the centre split takes or gives back the
        // bar's space.
        getContentPane().validate();
    }
}
