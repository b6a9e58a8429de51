package com.braderen.ad.gui;
import com.braderen.ad.ADMSGBundle;
import com.braderen.ad.ADMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Component;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

/**
 * Top frame class.
 * This class setups menu bar, tool bar and menu components.
 */
public class PPTopFrame extends TopFrame {

    /**
     * These actions must be assigned before the menu and toolbar builders run, because each item
     * and button binds the action object present when it is created.
     */
    protected Action itsCrossHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsASPEBlastAction;
    protected Action itsAmpPrimerBlastAction;
    protected Action itsCaptureProbeAmpBlastAction;
    protected Action itsBlastDetailSequence;
    protected Action itsBlastDetailPrimer;
    protected Action itsBlastDetailAmplicon;
    protected Action itsBlastDetailProbe;

    private Action itsPrimerExportAction;
    private Action itsProbeSearchAction;
    private Action itsProbeExportAction;
    private Action itsMuxExportAction;
    private Action itsExportSeqBlastXMLAction;
    private Action itsExportPPairBlastXMLAction;
    private Action itsExportAmpBlastXMLAction;
    private Action itsExportProbeBlastXMLAction;
    private Action itsDeleteSetAction;
    private Action itsAppPrefAction;
    protected Action itsAddFlexTagAction;

    /**
     * Builds the blast detail menu and its items; returns the sequence item.
     */
    private PMenuItem addBlastDetailSubMenu() {
        // Builds the detail items with Ctrl+Shift accelerators. The amplicon item has mnemonic A
        // but accelerator Ctrl+Shift+C.
        PMenu blastDetailMenu;
        /* View Blast details items */
        blastDetailMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
        blastDetailMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Close.gif")));
        blastDetailMenu.setMnemonic( KeyEvent.VK_B );
        PMenuItem item1 = new PMenuItem( itsBlastDetailSequence );
        item1.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/Close.gif")));
        item1.setMnemonic(KeyEvent.VK_S);
        KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_S,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item1.setAccelerator( keyStroke);

        PMenuItem item2 = new PMenuItem( itsBlastDetailPrimer );
        item2.setMnemonic(KeyEvent.VK_P);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_P,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item2.setAccelerator( keyStroke);

        PMenuItem item3 = new PMenuItem( itsBlastDetailAmplicon );
        item3.setMnemonic(KeyEvent.VK_A);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_C,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item3.setAccelerator( keyStroke );

        PMenuItem item4 = new PMenuItem( itsBlastDetailProbe );
        item4.setMnemonic(KeyEvent.VK_R);
        keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_R,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK );
        item4.setAccelerator( keyStroke);
        return item1;
    }


    /**
     * Creates analyze menu.
     */
    protected void createAnalyzeMenu(PMenu analyzeMenu) {
        PMenuItem primerSearchItem, probeSearchItem, aspeSearchItem;
        PMenuItem evalItem, evalAspeItem;

        // Ctrl+P, Ctrl+H and Ctrl+R repeat the accelerators the sequence popup gives the same
        // actions, so change both places together.
        primerSearchItem = new PMenuItem(itsPrimerSearchAction);
        setMenuItemProps(primerSearchItem, KeyEvent.VK_P,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(primerSearchItem);
        aspeSearchItem = new PMenuItem(itsASPESearchAction);
        setMenuItemProps(aspeSearchItem, KeyEvent.VK_A,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(aspeSearchItem);
        probeSearchItem = new PMenuItem(itsProbeSearchAction);
        setMenuItemProps(probeSearchItem, KeyEvent.VK_C,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(probeSearchItem);
        analyzeMenu.addSeparator();
        evalItem = new PMenuItem(itsEvaluatePrimerAction);
        // Shift+Ctrl+I, Shift+Ctrl+E and Shift+Ctrl+B are also bound to these three evaluate
        // actions in the sequence popup.
        setMenuItemProps(evalItem, KeyEvent.VK_U,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_I,
                             KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evalItem);
        evalAspeItem = new PMenuItem(itsEvalASPEAction);
        setMenuItemProps(evalAspeItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_E,
                        KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evalAspeItem);
        //evaluate CaptureProbe
       PMenuItem evaluateCaptureProbeItem=new PMenuItem(itsEvaluateCaptureProbeAction);
        setMenuItemProps(evaluateCaptureProbeItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_B,
                        KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(evaluateCaptureProbeItem);
        analyzeMenu.addSeparator();
        // When the tab at index 2 is selected, the three search items get their relaunch labels.
        // These labels replace the text each item took from its action, and because the items are
        // already in the menu, the change shows as built.
        if(itsSeqInfoTabPane.getSelectedIndex() == 2) {
            primerSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH"));
            aspeSearchItem.setLabel(MenuBundle.getValue("RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM"));
            probeSearchItem.setLabel(ADMenuBundle.getValue("RELAUNCH_PROBE_SEARCH"));
        } else {
            primerSearchItem.setLabel(MenuBundle.getValue("PRIMER_SEARCH"));
            aspeSearchItem.setLabel(MenuBundle.getValue("OPTION_ASPE_SEARCH_MENUITEM"));
            probeSearchItem.setLabel(ADMenuBundle.getValue("PROBE_SEARCH"));
        }

        // The flex-tag item is outside the label switch and keeps its action's text on every tab.
        PMenuItem item = new PMenuItem(itsAddFlexTagAction);
        setMenuItemProps(item, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T,
                       KeyEvent.CTRL_DOWN_MASK));
        analyzeMenu.add(item);

        analyzeMenu.addSeparator();
       analyzeMenu.add(addBlastSearchSubMenu());
    }
    /**
     * BLAST submenu.
     *
     * @return BLAST submenu.
     */
    private PMenu addBlastSearchSubMenu() {
        PMenu blastMenu;

        // BLAST Submenu
        blastMenu = new PMenu(ADMenuBundle.getValue(
            "BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        blastMenu.setMnemonic(KeyEvent.VK_B);
        PMenuItem item1 = new PMenuItem(itsAdvanceBlastAction);
        item1.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Blast.gif")));
        // Every BLAST item uses Ctrl+Alt plus its mnemonic letter. The sequence popup binds the
        // same chords to the same actions, so keep the two in step.
        setMenuItemProps(item1, KeyEvent.VK_S,
                     KeyStroke.getKeyStroke(
                             KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        
        blastMenu.add(item1);
        // Separators group the items as the advanced search; primer pair and amplicon; ASPE; then
        // probe, amp-primer and capture-probe.
        blastMenu.addSeparator();
        PMenuItem item2 = new PMenuItem(itsPPairBlastAction);
        item2.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/PPBlast.gif")));
        setMenuItemProps(item2, KeyEvent.VK_P,
                              KeyStroke.getKeyStroke(
                                      KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item2 );
        PMenuItem item3 = new PMenuItem(itsAmpliconBlastAction);
        item3.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/AmpBlast.gif")));
        setMenuItemProps(item3, KeyEvent.VK_A,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item3 );
        blastMenu.addSeparator();
        PMenuItem item9 = new PMenuItem(itsASPEBlastAction);
        item9.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item9, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add(item9);

        blastMenu.addSeparator();
        PMenuItem item4 = new PMenuItem(itsProbeBlastAction);
        item4.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item4, KeyEvent.VK_R,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item4 );
        PMenuItem item5 = new PMenuItem(itsAmpPrimerBlastAction);
        item5.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item5, KeyEvent.VK_M,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item5 );
        //capture probe blast
        PMenuItem item10 = new PMenuItem(itsCaptureProbeAmpBlastAction);
        item10.setIcon(new ImageIcon(itsImageLoader.getResource(
                "images/ProbeBlast.gif")));
        setMenuItemProps(item10, KeyEvent.VK_C,
                KeyStroke.getKeyStroke(
                        KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        blastMenu.add( item10 );
        return blastMenu;
    }
    /**
     * Create Tools Menu.
     */
    protected void createToolsMenu(PMenu toolsMenu) {
        // The superclass entries come first, and anything added here follows them.
        super.createToolsMenu(toolsMenu);

        // The preferences item and its separator are added only when OS_NAME is not 1. For that
        // value the tools menu stays as the superclass built it.
        if( PApplication.OS_NAME != 1) {
            toolsMenu.addSeparator();
            PMenuItem item = new PMenuItem(itsAppPrefAction);
            item.setMnemonic(KeyEvent.VK_A);
            toolsMenu.add(item);
        }
    }

    /**
     * Updates File Menu.
     */
    public void updateFileMenu() {
        // Entries are captured before removeAll discards them, and the menu needs at least seven
        // entries here. With entries 0 to 6 the result is 0, 1, 2, 3, 4, a new separator, then 6.
        // Entry 5 and anything after 6 are dropped.
        Component f = itsFileMenu.getMenuComponent(0);
        Component f1 = itsFileMenu.getMenuComponent(1);
        Component f2 = itsFileMenu.getMenuComponent(2);
        Component f3 = itsFileMenu.getMenuComponent(3);
        Component f4 = itsFileMenu.getMenuComponent(4);
        Component f5 = itsFileMenu.getMenuComponent(6);

        itsFileMenu.removeAll();
        itsFileMenu.add(f);
        itsFileMenu.add(f1);
        itsFileMenu.add(f2);
        itsFileMenu.add(f3);
        itsFileMenu.add(f4);
        itsFileMenu.addSeparator();
        itsFileMenu.add(f5);
        // History items are appended only after the fixed entries are back in place, so they land
        // at the end of the menu.
        updateHistoryMenuItems();
    }

    /**
     * Creates Tool Bar.
     */
    protected void createToolBar() {
        // Buttons appear in the order added, with separators splitting the file, edit, output,
        // search, evaluate, BLAST, mutation and sequence-view groups. Moving a block changes the
        // visible layout.
        JButton button;
        String s;

        // new project
        button = itsToolBar.add(itsNewProjectAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsAddTxSeqAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsOpenProjectAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsLoadLocalSeqAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsLoadGBSeqAction);
        s = MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsDBSnpAction);
        s = MenuBundle.getValue("DBSNP_TOOLTIP");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());

        // delete
        button = itsToolBar.add(itsDeleteSequenceAction);
        s = MSGBundle.getValue("TOOLTIP_EDIT_DELETE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
     
        // delete set
         button = itsToolBar.add(itsDeleteSetAction);
        s = MSGBundle.getValue("TOOLTIP_EDIT_DELETE_SET");
        setToolbarBtnProp(button, itsStatusBarListener, s);
  // find
        button = itsToolBar.add(itsFindAction);
        s = MSGBundle.getValue("TOOLTIP_FIND");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        
        itsToolBar.add(makeSeparator());
        // Output
        button = itsToolBar.add(itsPrimerExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_PRIMER_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsProbeExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_PROBE_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsMuxExportAction);
        s = ADMSGBundle.getValue("TOOLTIP_MUX_EXPORT");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());

        // primer search
        button = itsToolBar.add(itsPrimerSearchAction);
        s = MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        button = itsToolBar.add(itsASPESearchAction);
        s = MSGBundle.getValue("TOOLTIP_ASPE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsProbeSearchAction);
        s = ADMSGBundle.getValue("TOOLTIP_PROBE_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        itsToolBar.add(makeSeparator());
        button = itsToolBar.add(itsEvaluatePrimerAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_PRIMER");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        button = itsToolBar.add(itsEvalASPEAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_ASPE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //Evaluate capture Probe
        button = itsToolBar.add(itsEvaluateCaptureProbeAction);
        s = MSGBundle.getValue("TOOLTIP_ADD_PROBE");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //Flex tag(For Toolbar)
        button = itsToolBar.add( itsAddFlexTagAction );
        s = MSGBundle.getValue( "TOOLTIP_ADD_TAG" );
        setToolbarBtnProp( button, itsStatusBarListener, s );

        itsToolBar.add(makeSeparator());
        button = itsToolBar.add(itsAdvanceBlastAction);
        s = MSGBundle.getValue("TOOLTIP_BLAST_SEARCH");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        //cross homology
        button = itsToolBar.add(itsCrossHomologyAction);
        s = ADMSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY");
        setToolbarBtnProp(button, itsStatusBarListener, s);

        itsToolBar.add(makeSeparator());
        // Add Mutation
        addSNPActionToToolbar();
        
        itsToolBar.add(makeSeparator());
        // sequence view actions
        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();
        // help
        HelpMenu menu = createHelpMenu();
        if (menu == null) {
            menu = new HelpMenu(this, MenuBundle.getValue("HELP_MENU"), true);
        }
        createHelp(menu);
    }
    
   /**
    * Adds the add and delete mutation buttons at the current end of the toolbar, so the caller's
    * separators decide how they are grouped.
    */
   private void addSNPActionToToolbar() {
        JButton button;
        String s;
        // Add Mutation
        button = itsToolBar.add(itsAddSNPAction);
        s = ADMSGBundle.getValue("TOOLTIP_ADD_MUTATION");
        setToolbarBtnProp(button, itsStatusBarListener, s);
        // Remove Mutation
        button = itsToolBar.add(itsDeleteSNPAction);
        s = MSGBundle.getValue("TOOLTIP_DELETE_MUTATION");
        setToolbarBtnProp(button, itsStatusBarListener, s);
    }
 /**
  * Only the primer panel's popup is relabelled.
  */
 private void updatePanelsPopupMenu() {
        updatePrimerPanelsPopupMenu(itsPrimerPanel);
    }

    /**
     * Update popup menu of the primer panels.
     */
    protected void updatePrimerPanelsPopupMenu(PrimerPanel panel) {
        // getSubElements lists only menu elements, not separators, so indexes 0 and 1 are the
        // first two menu items. The popup needs at least two, and both must be JMenuItems or the
        // cast fails.
        MenuElement[] elements = panel.getPopupenu().getSubElements();
        JMenuItem item = (JMenuItem)elements[0];

        // setAction reloads the item's text and icon from the action, so the text and the cleared
        // icon must be set after it or they would be overwritten.
        item.setAction(itsCopySense);
        item.setText(ADMenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
        item.setIcon(null);
        item = (JMenuItem)elements[1];
        item.setAction(itsCopyAntisense);
        item.setText(ADMenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        item.setIcon(null);
    }

    /**
     * Creates sequence popup menus.
     */
    private void createSeqPopupMenu() {
        PMenu menu;
        PMenuItem item;
        ImageIcon icon = null;
        PMenu menu1;

        // One icon instance is shared by the BLAST, SNP and output submenus.
        icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

        JPopupMenu popup = itsSeqViewPanel.getPopupenu();
        // Clearing first lets this method rebuild the popup without duplicating entries.
        popup.removeAll();

        // select all
        item = new PMenuItem(itsSelectAllAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        // delete
        item = new PMenuItem(itsDeleteSequenceAction);
        // Delete is bound with no modifier, so the bare key triggers it.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0));
        popup.add(item);

        //    find
        item = new PMenuItem(itsFindAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        popup.addSeparator();
        // primer search
        item = new PMenuItem(itsPrimerSearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        item = new PMenuItem(itsASPESearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        item = new PMenuItem(itsProbeSearchAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);
        popup.addSeparator();

        item = new PMenuItem(itsEvaluatePrimerAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,
                                     KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        // The mnemonic U matches the evaluate item in the analyze menu.
        item.setMnemonic(KeyEvent.VK_U);
        popup.add(item);

        item = new PMenuItem(itsEvalASPEAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        //capture probe
        item = new PMenuItem(itsEvaluateCaptureProbeAction);
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
                KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        popup.add(item);

        popup.addSeparator();

        /* Blast Submenu */
        menu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        menu.setIcon(icon);
        item = new PMenuItem(itsAdvanceBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        menu.addSeparator();


        item = new PMenuItem(itsPPairBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsAmpliconBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        menu.addSeparator();
        /* ASPE blast*/
        item = new PMenuItem(itsASPEBlastAction);
        item.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        menu.addSeparator();


        item = new PMenuItem(itsProbeBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsAmpPrimerBlastAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);
         //capture probe blast
        item = new PMenuItem(itsCaptureProbeAmpBlastAction);
        item.setAccelerator(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        menu.add(item);

        // This submenu mirrors the BLAST submenu under the analyze menu in items, order and
        // accelerators.
        popup.add(menu);

        popup.addSeparator();
        // The SNP submenu uses Shift+Ctrl+N and Shift+Ctrl+D for adding and removing mutations.
        menu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        menu.setIcon(icon);
        item = new PMenuItem(itsAddSNPAction);
        item.setAccelerator(
             KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsDeleteSNPAction);
        item.setAccelerator(
             KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);

        popup.add(menu);
        popup.addSeparator();
        // Output
        menu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
        menu.setIcon(icon);
        item = new PMenuItem(itsPrimerExportAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        item = new PMenuItem(itsProbeExportAction);
        item.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
        menu.add(item);
        // Export BLAST results as XML (built but not attached to the popup)
        menu1 = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
        menu1.setMnemonic( KeyEvent.VK_B );
        menu1.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        PMenuItem itemExportSeq = new PMenuItem(itsExportSeqBlastXMLAction);
        setMenuItemProps(itemExportSeq, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportPPair = new PMenuItem(itsExportPPairBlastXMLAction);
        setMenuItemProps(itemExportPPair, KeyEvent.VK_I,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_I, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportAmp = new PMenuItem(itsExportAmpBlastXMLAction);
        setMenuItemProps(itemExportAmp, KeyEvent.VK_N,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        PMenuItem itemExportProbe = new PMenuItem(itsExportProbeBlastXMLAction);
        setMenuItemProps(itemExportProbe, KeyEvent.VK_E,
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK));
        
        menu1.add( itemExportSeq);
        menu1.add( itemExportPPair);
        menu1.add( itemExportAmp);
        menu1.add( itemExportProbe);
        // This adds the output submenu built above as the last popup entry.
        popup.add(menu);
    }

}
