package com.braderen.ad.gui;
import com.braderen.ad.ADMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.gui.PrimerPlexOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Main frame: wires the actions to menus and panels, enables or disables
 * them, and shows the results for the selected sequences and sets.
 */
public class PPTopFrame extends TopFrame {

    protected Action itsOverLookSnpAction;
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
    private Action itsOverlappingAction;
    private Action itsProbeSearchAction;
    private Action itsCopyProbe;
    private Action itsAllProbesAction;
    private Action itsProbeStructAction;
    private Action itsProbeExportAction;
    private Action itsMuxExportAction;
    private Action itsExportSeqBlastXMLAction;
    private Action itsExportPPairBlastXMLAction;
    private Action itsExportAmpBlastXMLAction;
    private Action itsExportProbeBlastXMLAction;
    private Action itsAltPPMuxSetAction;
    private Action itsDeleteSetAction;
    PrimerPlexOligoPanel itsPrimerPlexOligoPanel;
    private Action itsSaveAsPrjAction;
    protected Action itsAddFlexTagAction;
    private BlastPanel itsBlastPanel;
    private Action itsSaveSeqAction;
    private Action itsAlternateResultAction;
    private Action itsStrandAction;
    private Action itsBaseGroupAction;

    MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;

    /**
     * One-shot flag read by showResultsPerSeq(). While it is true, the next empty sequence
     * selection leaves the result panels as they are instead of clearing them.
     */
    private boolean isUpdateSeqRowSelection_Automatic = false;

    public void createMuxSearchStatusPopupMenu() {
        ImageIcon icon = null;
        // One icon instance is shared by the BLAST and output submenus.
        icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        JPopupMenu tPPMuxSeqSearchStatusPopUpMenu = itsMultiplexSearchStatusPanel.getPopupenu();
        // Clearing first lets this run again without duplicating the items.
        tPPMuxSeqSearchStatusPopUpMenu.removeAll();

            PMenuItem tSelectAllMenuItem = new PMenuItem(itsSelectAllAction);
            tSelectAllMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_A, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tSelectAllMenuItem);

            PMenuItem tDeleteSetMenuItem = new PMenuItem(itsDeleteSetAction);
            tDeleteSetMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0));
            tPPMuxSeqSearchStatusPopUpMenu.add(tDeleteSetMenuItem);
            tPPMuxSeqSearchStatusPopUpMenu.addSeparator();

            PMenuItem tPrimerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
            tPrimerSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tPrimerSearchMenuItem);

            PMenuItem tASPESearchMenuItem = new PMenuItem(itsASPESearchAction);
            tASPESearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_H, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tASPESearchMenuItem);

            PMenuItem tProbeSearchMenuItem = new PMenuItem(itsProbeSearchAction);
            tProbeSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_R, InputEvent.CTRL_MASK));
            tPPMuxSeqSearchStatusPopUpMenu.add(tProbeSearchMenuItem);

            PMenu tRunBlastMenu = null;

            // Each BLAST item uses Ctrl+Alt plus a letter, which keeps these keys apart from the
            // Ctrl-only search keys above.
            tRunBlastMenu = new PMenu(ADMenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
            tRunBlastMenu.setIcon(icon);

            PMenuItem tPrimerBlastMenuItem = new PMenuItem(itsPPairBlastAction);
            tPrimerBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tPrimerBlastMenuItem);

            PMenuItem tAmpliconBlastMenuItem = new PMenuItem(itsAmpliconBlastAction);
            tAmpliconBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tAmpliconBlastMenuItem);
            tRunBlastMenu.addSeparator();

            PMenuItem tASPEBlastMenuItem = new PMenuItem(itsASPEBlastAction);
            tASPEBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tASPEBlastMenuItem);
            tRunBlastMenu.addSeparator();

            PMenuItem tProbeBlastMenuItem = new PMenuItem(itsProbeBlastAction);
            tProbeBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tProbeBlastMenuItem);

            PMenuItem tAmpPrimerBlastMenuItem = new PMenuItem(itsAmpPrimerBlastAction);
            tAmpPrimerBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tAmpPrimerBlastMenuItem);

            PMenuItem tCaptureProbeAmpBlastMenuItem = new PMenuItem(itsCaptureProbeAmpBlastAction);
            tCaptureProbeAmpBlastMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            tRunBlastMenu.add(tCaptureProbeAmpBlastMenuItem);

            tPPMuxSeqSearchStatusPopUpMenu.add(tRunBlastMenu);
            tPPMuxSeqSearchStatusPopUpMenu.addSeparator();

            PMenu tExMuxSubMenu = new PMenu(ADMenuBundle.getValue("OPTION_OUTPUT_MENUITEM"));
            tExMuxSubMenu.setIcon(icon);

            PMenuItem tExportToMuxFile = new PMenuItem(itsMuxExportAction);
            tExportToMuxFile.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_M, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            tExMuxSubMenu.add(tExportToMuxFile);

            PMenu tExportBlastXMLMenu = new PMenu(ADMenuBundle.getValue("EXPORT_BLASTXML_RESULT"));
            tExportBlastXMLMenu.setMnemonic(KeyEvent.VK_B);
            tExportBlastXMLMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

            PMenuItem xmlExportSeqBlast = new PMenuItem(itsExportSeqBlastXMLAction);
            setMenuItemProps(xmlExportSeqBlast, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportPPairBlast = new PMenuItem(itsExportPPairBlastXMLAction);
            setMenuItemProps(xmlExportPPairBlast, KeyEvent.VK_I, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportAmpBlast = new PMenuItem(itsExportAmpBlastXMLAction);
            setMenuItemProps(xmlExportAmpBlast, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            PMenuItem xmlExportProbeBlast = new PMenuItem(itsExportProbeBlastXMLAction);
            setMenuItemProps(xmlExportProbeBlast, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

            tExportBlastXMLMenu.add(xmlExportSeqBlast);
            tExportBlastXMLMenu.add(xmlExportPPairBlast);
            tExportBlastXMLMenu.add(xmlExportAmpBlast);
            tExportBlastXMLMenu.add(xmlExportProbeBlast);

            tPPMuxSeqSearchStatusPopUpMenu.add(tExMuxSubMenu);
    }

    private void setActionToPanels() {

        // All buttons share the preferred size of a button labelled with the all-primers text plus
        // a space, so they line up at equal width. The space adds a little margin.
        final Dimension tPreferredSize = new JButton(MenuBundle.getValue("ALLPRIMERS_BTN") + " ").getPreferredSize();

        JButton tAlternatePrimerBtn = itsPrimerPanel.getAlternateBtn();
        // setAction copies text, icon and enabled state from the action. The label set on the next
        // line must therefore come after it, or the action's name would replace it.
        tAlternatePrimerBtn.setAction(itsAltPrimerAction);
        this.setButtonProperties(tAlternatePrimerBtn, PPMenuBundle.getValue("ALT_PRIMER_BTN_LBL"),
                                 KeyEvent.VK_P, tPreferredSize);

        JButton tViewSecStructBtn = itsPrimerPanel.getSecStructBtn();
        tViewSecStructBtn.setAction(itsPrimerSecStructAction);
        this.setButtonProperties(tViewSecStructBtn, ADMenuBundle.
                                 getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S,
                                 tPreferredSize);

        JButton tAlternateProbeBtn = itsPrimerPlexOligoPanel.getAltProbeBtn();
        tAlternateProbeBtn.setAction(itsProbeStructAction);
        this.setButtonProperties(tAlternateProbeBtn, PPMenuBundle.getValue("ALT_PROBE_BTN_LBL"),
                                 KeyEvent.VK_R, tPreferredSize);

        JButton tALtMuxSetBtn = itsPPMuxOligoPanel.getAltSetBtn();
        tALtMuxSetBtn.setAction(itsAltPPMuxSetAction);
        this.setButtonProperties(tALtMuxSetBtn, PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL"),
                                 KeyEvent.VK_M, tPreferredSize);

        JButton tBlastDetailBtn = itsBlastPanel.getBlastDetailBtn();
        tBlastDetailBtn.setAction(itsCrossHomologyAction);
        this.setButtonProperties(tBlastDetailBtn, ADMenuBundle.
                                 getValue("CROSS_HOMOLOGY_BTN"), KeyEvent.VK_C,
                                 tPreferredSize);

        itsFeatureManager.setAction();

        // All three entries use the same image.
        Icon[] t2iconOl = new Icon[3];
	t2iconOl[0] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
	t2iconOl[1] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
	t2iconOl[2] = new ImageIcon(itsImageLoader.getResource("images/SelectMutation.gif"));
        itsFeatureManager.getOverLookSnpBtn().setImageArr(t2iconOl);
    }

    /**
     * Enables or disables the actions based on the project state,
     * the selected tab and the current row selection.
     */
    public void setAction() {

        // Project-level actions follow the open state first, independent of the tab and selection
        // checks below.
        this.setProjectAction();
        if (Database.IS_OPEN_PROJECT) {

            // indexOfTab returns -1 when no tab has this title, and in that case the sequence
            // branch always runs.
            if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){

		if (itsSearchStatusTbl.getRowCount() > 0) {
		    itsSelectAllAction.setEnabled(true);
		    if (itsSearchStatusTbl.getSelectedRowCount() > 0) {

			// Saving a sequence needs exactly one selected row.
			if (itsSearchStatusTbl.getSelectedRowCount() == 1) {
			    itsSaveSeqAction.setEnabled(true);
			} else {
			    itsSaveSeqAction.setEnabled(false);
			}

			itsDeleteSequenceAction.setEnabled(true);
			itsFindAction.setEnabled(true);
		    itsViewSeqAction.setEnabled(true);
		    itsProbeExportAction.setEnabled(true);
                itsPrimerExportAction.setEnabled(true);

		    itsPrimerSearchAction.setEnabled(true);

                itsProbeSearchAction.setEnabled(true);
                itsAddFlexTagAction.setEnabled(true);
                itsEvaluatePrimerAction.setEnabled(true);
                itsEvaluateCaptureProbeAction.setEnabled(true);
                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
                    itsASPESearchAction.setEnabled(true);
                    itsEvalASPEAction.setEnabled(true);
                }
                else{
                    itsASPESearchAction.setEnabled(false);
                    itsEvalASPEAction.setEnabled(false);
                }
                itsASPESearchAction.setEnabled(true);

                itsAddSNPAction.setEnabled(true);
                itsAdvanceBlastAction.setEnabled(true);

                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsCaptureProbeAmpBlastAction.setEnabled(true);
                itsAmpPrimerBlastAction.setEnabled(true);
                itsExportSeqBlastXMLAction.setEnabled(true);

                itsExportSeqBlastXMLAction.setEnabled(true);
                itsExportPPairBlastXMLAction.setEnabled(true);
                itsExportAmpBlastXMLAction.setEnabled(true);
                itsExportProbeBlastXMLAction.setEnabled(true);

              // Muxs Option is disabled
			    itsMuxExportAction.setEnabled(false);
                // Set-level actions belong to the multiplexed tab and stay off here.
                itsDeleteSetAction.setEnabled(false);
               //Add FLex Tag disabled
                itsAddFlexTagAction.setEnabled(false);

                itsBaseGroupAction.setEnabled(true);
			    itsStrandAction.setEnabled(true);
                disableSnp();
		    }
		    // Rows exist but none is selected, so every selection-dependent action is turned off.
		    if (itsSearchStatusTbl.getSelectedRowCount() < 1) {
			    disableCommonActions();
		    }
		} else {	// Row count is 0.
		    itsSelectAllAction.setEnabled(false);
		    disableCommonActions();
		}

            }
            else{			// Multiplexed tab is selected.

                itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		itsSaveSeqAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		this.disableOverlookSnpAction();

		// These are enabled for the tab as a whole. The row checks below turn them off again
		// unless exactly one set is selected.
		itsProbeSearchAction.setEnabled(true);
		itsPrimerSearchAction.setEnabled(true);
		itsProbeExportAction.setEnabled(false);
		itsPrimerExportAction.setEnabled(false);

		if (itsMultiplexSearchStatusPanel.getTable().getRowCount() > 0) {

		    itsSelectAllAction.setEnabled(true);
		    if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() > 0) {
			itsViewSeqAction.setEnabled(true);
			itsASPESearchAction.setEnabled(true);
			itsMuxExportAction.setEnabled(true);
            itsDeleteSetAction.setEnabled(true);

			// Searches, mux export and flex tags act on a single set; with several sets selected
			// they are turned off.
			if (itsMultiplexSearchStatusPanel.getTable().
				getSelectedRowCount() == 1) {
			    itsProbeSearchAction.setEnabled(true);
			    itsPrimerSearchAction.setEnabled(true);
			    itsASPESearchAction.setEnabled(true);
			    itsMuxExportAction.setEnabled(true);
			    itsAddFlexTagAction.setEnabled(true);
			} else {
			    itsProbeSearchAction.setEnabled(false);
			    itsPrimerSearchAction.setEnabled(false);
			    itsASPESearchAction.setEnabled(false);
			    itsEvalASPEAction.setEnabled(false);
			    itsMuxExportAction.setEnabled(false);
			    itsAddFlexTagAction.setEnabled(false);
			}

			itsBaseGroupAction.setEnabled(true);
			itsStrandAction.setEnabled(true);

			// BLAST action states are refreshed only while at least one set is selected; otherwise
			// disableCommonActions turns them off.
			this.updateBlastAction();
		    }else {
			this.disableCommonActions();
		    }
		} else {	// Row count is 0.
		    itsSelectAllAction.setEnabled(false);
		    disableCommonActions();
		}
            }
        } else {	// Project is not open.
            itsSelectAllAction.setEnabled(false);
            disableCommonActions();
        }

    }

    /**
     * These actions need only an open project, not a selection.
     */
    private void setProjectAction() {
        itsLoadGBSeqAction.
                setEnabled(Database.IS_OPEN_PROJECT);
        itsLoadLocalSeqAction.
                setEnabled(Database.IS_OPEN_PROJECT);
        itsDBSnpAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsAddTxSeqAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsCloseProjectAction.setEnabled(Database.IS_OPEN_PROJECT);
        itsSaveAsPrjAction.setEnabled(Database.IS_OPEN_PROJECT);
    }

    /**
     * Turns off every action that needs a selected row or set, select all included.
     */
    private void disableCommonActions() {
        this.setPrimerCopyAction(false);
        this.setProbeActions(false);
        itsDeleteSequenceAction.setEnabled(false);
	itsFindAction.setEnabled(false);
	itsSaveSeqAction.setEnabled(false);
	itsSelectAllAction.setEnabled(false);
	itsViewSeqAction.setEnabled(false);
	itsAdvanceBlastAction.setEnabled(false);
	itsPPairBlastAction.setEnabled(false);
	itsAmpliconBlastAction.setEnabled(false);
	itsProbeBlastAction.setEnabled(false);
	itsCaptureProbeAmpBlastAction.setEnabled(false);
	itsAmpPrimerBlastAction.setEnabled(false);
	itsASPEBlastAction.setEnabled(false);
        itsAddFlexTagAction.setEnabled(false);
        itsAlternateResultAction.setEnabled(false);
        itsAltPPMuxSetAction.setEnabled(false);
	itsBlastResultAction.setEnabled(false);
	itsBlastDetailSequence.setEnabled(false);
	itsBlastDetailAmplicon.setEnabled(false);
	itsBlastDetailPrimer.setEnabled(false);
	itsBlastDetailProbe.setEnabled(false);
	itsCrossHomologyAction.setEnabled(false);
	itsPrimerSearchAction.setEnabled(false);
	itsASPESearchAction.setEnabled(false);
	itsEvalASPEAction.setEnabled(false);
	itsProbeSearchAction.setEnabled(false);
	itsProbeExportAction.setEnabled(false);
	itsPrimerExportAction.setEnabled(false);
	itsMuxExportAction.setEnabled(false);
    itsDeleteSetAction.setEnabled(false);
	itsAddSNPAction.setEnabled(false);
	itsDeleteSNPAction.setEnabled(false);
        itsBaseGroupAction.setEnabled(false);
	itsStrandAction.setEnabled(false);

	disableOverlookSnpAction();

        itsExportSeqBlastXMLAction.setEnabled(false);
        itsExportPPairBlastXMLAction.setEnabled(false);
        itsExportAmpBlastXMLAction.setEnabled(false);
        itsExportProbeBlastXMLAction.setEnabled(false);
	itsEvaluatePrimerAction.setEnabled(false);
	itsEvaluateCaptureProbeAction.setEnabled(false);
	itsOverlappingAction.setEnabled(false);
    }

    /**
     * The copy, all-probes and probe-structure actions always switch together.
     */
    protected void setProbeActions(boolean pFlag) {

        itsCopyProbe.setEnabled(pFlag);
        itsAllProbesAction.setEnabled(pFlag);
        itsProbeStructAction.setEnabled(pFlag);
    }

    /**
     * Enable or disable all actions
     *
     * @param pFlag
     */
    public void setActionStatus(boolean pFlag) {

        /**
         * Parent class actions.
         */
        super.setActionStatus(pFlag);

        /**
         * Tool and Menu actions
         */
        itsOverLookSnpAction.setEnabled(pFlag);
        // Besides the parent's actions, only these follow pFlag. The BLAST detail, XML export and
        // set actions keep their current state.
        itsCrossHomologyAction.setEnabled(pFlag);
        itsPPairBlastAction.setEnabled(pFlag);
        itsAmpliconBlastAction.setEnabled(pFlag);
        itsProbeBlastAction.setEnabled(pFlag);

        itsPrimerExportAction.setEnabled(pFlag);

        itsProbeSearchAction.setEnabled(pFlag);
        itsCopyProbe.setEnabled(pFlag);
        itsAllProbesAction.setEnabled(pFlag);
        itsProbeStructAction.setEnabled(pFlag);
        itsProbeExportAction.setEnabled(pFlag);
    }

    /**
     * Shows the results of the selected sequence, or clears them
     * when no sequence is selected.
     */
    public void showResultsPerSeq() {
        if (!this.getSelectedSeqInfo().isEmpty()) {
            showSelectedSeqResults();

        } else {
            // The flag suppresses exactly one clearing. An empty selection while it is set keeps
            // the current results and resets the flag to false, so the next empty selection clears
            // as usual.
            if (!this.isUpdateSeqRowSelection_Automatic) {
                clearPreviousResults();
                itsSplitPane.setRightComponent(itsViewOligoPanel);
            } else {
                isUpdateSeqRowSelection_Automatic = false;
            }
        }
    }

    /**
     * This method does the same as showResultsPerSeq(),
     * except that it force updates the Panels.
     *
     */
    public void showResultsPerSeq(boolean pForceUpdateFlag) {
        // Unlike the no-argument version, this neither reads nor resets
        // isUpdateSeqRowSelection_Automatic, so an empty selection always clears the results.
        if (!this.getSelectedSeqInfo().isEmpty()) {
            showSelectedSeqResults(pForceUpdateFlag);
        } else {
            //If no row is selected from Search Status table.
            clearPreviousResults();
            itsSplitPane.setRightComponent(itsViewOligoPanel);
        }
    }

    /**
     * Set counterpart of showResultsPerSeq(). An empty set selection clears the set results, and
     * no one-shot flag applies here.
     */
    public void showResultsPerSet() {
        if (!this.getSelectedSetInfo().isEmpty()) {
            showSelectedSetResults();
        } else {
            clearResultsForSets();
        }
    }

    /**
     * Precondition: at least one sequence is selected.
     */
    private void showSelectedSeqResults() {
        // Only the first selected sequence is shown. This line is outside the try block, so an
        // empty selection throws to the caller; callers must check isEmpty() first.
        SelectedSeqInfo tSelectedSeqInfo =
                (SelectedSeqInfo) this.getSelectedSeqInfo().get(0);
        String mutantSeqTab = "";
        String accessionNUm = tSelectedSeqInfo.getAccNo();
        try {

            ((ADPrimerPanel) itsPrimerPanel).setToolTip(accessionNUm);
            itsSnpPanel.setToolTip(accessionNUm);
            itsPPlexMutantPanel.setToolTip(accessionNUm);
            itsPPlexSNPPanel.setToolTip(accessionNUm);
            itsBlastPanel.setToolTipText(accessionNUm);

            ((ADPrimerPanel) itsPrimerPanel).setAccessionNumber(
                    accessionNUm);
            itsPrimerPlexOligoPanel.setAccessionNumber(accessionNUm);
            itsSnpPanel.setAccessionNumber(accessionNUm);
            itsPPlexMutantPanel.setAccessionNumber(accessionNUm);
            itsPPlexSNPPanel.setAccessionNumber(accessionNUm);
            itsBlastPanel.setAccessionNumber(accessionNUm);
            itsPPlexSNPPanel.setSeqNo(tSelectedSeqInfo.getSeqNo());

	    // The SNP status cell of the selected row decides which results load, and a blank status
	    // means the plain sequence results. The cell must hold a String. Any exception from here
	    // on is caught and printed, which leaves the panels above already set to the new accession
	    // number.
	    String tMuxStatus = ((String) itsSearchStatusTbl.getModel().
                getValueAt(itsSearchStatusTbl.getSelectedRow(),
                           GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
            int mutantSeqNo=0;
	    if(!tMuxStatus.equals("")){
                // Sequence has a SNP status: show the mutant sequence results.
                MutantSeqSearchStatusPanel tMutantStatusPanel;
                // The existing mutant panel is reused only right after a tab change, and only if
                // one was already built. The tab-change flag is then reset, so the following
                // selection rebuilds the panel for the new sequence.
                if(!isTabChangedFlag || itsMutantSeqSearchStatusPanel == null){
                    this.updateMutantSeqSearchStatusPanel(tSelectedSeqInfo);
                    tMutantStatusPanel = this.itsMutantSeqSearchStatusPanel;
                }
                else{
                    tMutantStatusPanel = this.itsMutantSeqSearchStatusPanel;
                    setIsTabChanged(false);
                }
                // The same feature number drives both the tab results and the sequence details.
                // Results for the selected tab load before the action state is updated and before
                // the details are shown.
                mutantSeqNo = tMutantStatusPanel.getSelectedFeatureNo();

		loadSelectedTabResults(mutantSeqNo);
		this.updateActionState();

                viewSeqDetails(mutantSeqNo);
	    } else {
		    loadSelectedTabResults();
		    this.updateActionState();
                    viewSeqDetails();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
