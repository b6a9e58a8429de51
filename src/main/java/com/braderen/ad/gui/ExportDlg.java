/*
 * Shows a dialog where the user picks which sequence, primer and probe columns to export and where
 * the output goes. It restores the choices saved for its export type from a serialized parameter
 * map. The constructors store the mode flags and then call initializeComponents, which runs
 * createPanels to read that map (or build defaults) and create the panels; setLayout then arranges
 * them. When the export button is pressed, setValues copies each panel's choices into an
 * ExportInfo as column lists and headers, and writes the parameter map back to the same file so
 * the next dialog opens with them. Callers read the result through getExportInfo once the dialog
 * is hidden.
 */
package com.braderen.ad.gui;

import com.braderen.ad.ADMenuBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Export parameter dialog 
 */
public class ExportDlg extends PAbstractDlg {
    
    /**
     * Counter that hands out the map keys in declaration order: OUTPUT_PARAM 0, SEQ_PARAM 1,
     * PRIMER_PARAM 2, PROBE_PARAM 3, SNP_SEQ_PARAM 4. These keys index the serialized parameter
     * maps, so reordering the constants would make saved files map keys to objects of the wrong
     * type, and the casts in createPanels would fail.
     */
    private static int itsBase = 0;
    public static final int OUTPUT_PARAM = itsBase++;
    public static final int SEQ_PARAM = itsBase++;
    public static final int PRIMER_PARAM = itsBase++;
    public static final int PROBE_PARAM = itsBase++;
    public static final int SNP_SEQ_PARAM = itsBase++;
    
    /**
     * Created empty in initializeComponents and filled only by setValues on export, so after
     * Cancel getExportInfo returns it as a fresh ExportInfo.
     */
    private ExportInfo itsExportInfo;

    private JButton itsSelectAllBtn;

    private JButton itsClearAllBtn;

    /**
     * Output panel and itsExportOptPanel are both built from the same saved OUTPUT_PARAM entry.
     */
    private OutputOptPanel itsOutputOptPanel;

    private SequenceExpPanel itsSeqExpPanel;

    private ADExportOptPanel itsExportOptPanel;

    /**
     * Created only for export types 1 and 5; it stays null for type 0.
     */
    private ProbeExpPanel itsProbeExpPanel;

    private PrimerPairExpPanel itsPrimerExpPanel;

    /** Exp/export type
     */
    private int itsExpDlgFor;
    
    /** Help index file
     */
    private String itsHelpIndex = "";
    
    /** Set true to display free energy parameters for internal sequence
     */
    private final boolean SHOW_INTERNAL_FREE_ENGS = false;
    
    /** Set true to display only free energy parameters for internal sequence
     */
    private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
    
    
    /** Index for CaptureProbePanel 
     */
    private int itsSelectedPanelIndex = 0;
    
    /** Tabbed pane for probe and primer panels
     */
    private JTabbedPane  itsCaptureProbeTabPanel;
    
    /** Tabbed pane for primer panels
     */
    private JTabbedPane  itsPrimerTabPane;
    
 


    /** Perform search after Finalizing
    */
    private boolean isPrimerSearch;

    
    /** Search type.
     */		
	private int itsSearchType = -1;
	
	/** TAG type for TAG search.
     */		
    public int itsTagType = -1;
	
	/**
	 * Read by createPanels during construction to add the tag column map to the probe panel, so it
	 * must be set before initializeComponents runs.
	 */
	private boolean isTAGAdded;
	
	/**
	 * Passed to the sequence panel only for export types 0 and 1; type 5 uses the two-argument
	 * SequenceExpPanel constructor.
	 */
	private boolean isSNPAnalysis;

    /** Constructor
    * 
    * @param parentFrame - parent frame, created the dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex){
        // Every constructor assigns its flags before initializeComponents, because createPanels
        // reads itsExpDlgFor, itsSearchType, isTAGAdded and isSNPAnalysis. Flags a constructor
        // does not take keep their defaults: false, and -1 for the search type.
        super(parentFrame);
        // createPanels asks itsParentFrame for the application mode, so it has to be set before
        // initializeComponents.
        itsParentFrame = parentFrame;
        itsExpDlgFor = type;
        itsHelpIndex = helpIndex;
        // Panels and buttons must exist before setLayout adds them, and pack sizes the dialog only
        // after everything is in place.
        initializeComponents();
        setLayout();
        pack();
        // Makes Enter trigger the export button; Select all and Clear all are marked
        // non-default-capable so they never take this role.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
    }

    /** Constructor
    * 
    * @param parentFrame - parent frame, created the dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex,boolean isSNPAnalysis){
        super(parentFrame);
        itsParentFrame = parentFrame;
        itsExpDlgFor = type;
        itsHelpIndex = helpIndex;
        // The search type stays -1 here, so a type 5 dialog takes the final else branch in
        // createPanels and the capture-probe tab title.
        this.isSNPAnalysis = isSNPAnalysis;
        initializeComponents();
        setLayout();
        pack();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
    }

    /** Constructor
    * 
	* @param parentFrame - parent window, created dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file 
    * @param isPrimerSearch - perform search after Finalizing   
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex,boolean isPrimerSearch,boolean isSNPAnalysis){
        super(parentFrame);
        itsParentFrame = parentFrame;
        itsExpDlgFor = type;
        itsHelpIndex = helpIndex;
        // isTAGAdded stays false, so no tag column map is passed to the probe panel.
        this.isPrimerSearch = isPrimerSearch;
        this.isSNPAnalysis = isSNPAnalysis;
        initializeComponents();
        setLayout();
        pack();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
    }


    /** Constructor
    * 
	* @param parentFrame - parent window, created dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file 
    * @param isPrimerSearch - perform search after Finalizing
    * @param isTAGAdded - was tag added or not in the search.
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex,boolean isPrimerSearch,boolean isTAGAdded,boolean isSNPAnalysis){
            // Search type stays -1; type 5 with -1 ignores isTAGAdded in createPanels, so the tag
            // flag only affects type 1 here.
            super(parentFrame);
            itsParentFrame = parentFrame;
            itsExpDlgFor = type;
            itsHelpIndex = helpIndex;
            this.isPrimerSearch = isPrimerSearch;
            this.isTAGAdded = isTAGAdded;
            this.isSNPAnalysis = isSNPAnalysis;
            initializeComponents();
            setLayout();
            pack();
            getRootPane().setDefaultButton(itsOkBtn);
            itsOkBtn.grabFocus();
        
    }
    
    
    
    
     /** Constructor
    * 
	* @param parentFrame - parent window, created dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file 
    * @param isPrimerSearch - perform search after Finalizing
     * @param searchType - search type.
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex,boolean isPrimerSearch,int searchType){
        
        // isTAGAdded and isSNPAnalysis stay false with this constructor.
        super(parentFrame);
        itsParentFrame = parentFrame;
        itsExpDlgFor = type;
        itsHelpIndex = helpIndex;
        this.isPrimerSearch = isPrimerSearch;
        this.itsSearchType = searchType;
        initializeComponents();
        setLayout();
        pack();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
        
    }
    
    /** Constructor
    * 
	* @param parentFrame - parent window, created dialog
    * @param type - exp/export type
    * @param helpIndex - name of the help html file 
    * @param isPrimerSearch - perform search after Finalizing
    * @param isTagAdded - was tag added or not in the search.
     * @param searchType - search type.
    */
    public ExportDlg(TopFrame parentFrame, int type, String helpIndex,boolean isPrimerSearch,boolean isTagAdded,int searchType){
        
        // isSNPAnalysis stays false with this constructor.
        super(parentFrame);
        itsParentFrame = parentFrame;
        itsExpDlgFor = type;
        itsHelpIndex = helpIndex;
        this.isPrimerSearch = isPrimerSearch;
        this.isTAGAdded = isTagAdded;
        this.itsSearchType = searchType;
        
        initializeComponents();
        setLayout();
        pack();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
        
    }


    /**
     * createPanels runs before the inherited setup. The OK button then gets an export label, but
     * its action command is set back to the OK text so that actions still recognises it whatever
     * the label says.
     */
    protected void initializeComponents(){
		
		createPanels();
		super.initializeComponents();
        itsExportInfo = new ExportInfo();
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        // These buttons get no explicit action command, so they report their label text, which is
        // the same bundle value actions compares against.
        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic('A');
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic('C');
        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
    }


    /**
     * Builds every panel for the export type. Each type reads its own parameter file. The output
     * and export-option panels come from the OUTPUT_PARAM entry and the sequence panel from
     * SEQ_PARAM. The primer and probe panels come from their entries, together with column-name
     * maps fetched from database modules; the integer passed to getColNamesMap selects which
     * column set is returned.
     */
    private void createPanels() {
        HashMap map;
        // Sequence column map is fetched once and shared by every case.
        HashMap seqFolderMap = PApplication.itsSeqModule.getColNamesMap(0);
            switch (itsExpDlgFor){
			case 0:
                setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
                // readExportParam never returns null; on a missing or unreadable file it builds
                // defaults with the keys this type needs.
                map = (HashMap)readExportParam(FileBundle.getValue("PRIMER_EXPORT_PARAM"));
                SequenceExportParameters sequenceExportParameters = new SequenceExportParameters();
                
				itsOutputOptPanel = new OutputOptPanel(
                        (ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
                sequenceExportParameters = (SequenceExportParameters)map.get(new Integer(SEQ_PARAM));
                itsSeqExpPanel = new SequenceExpPanel(sequenceExportParameters ,seqFolderMap ,isSNPAnalysis);
                // Export options use the application mode and the same output info as the output
                // panel; the label differs per type.
                itsExportOptPanel = new ADExportOptPanel(itsParentFrame.getApp().getAppMode(),
                                                    (ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),ADMenuBundle.getValue("EXPOER_OPT_PRIMER_PAIR"));
				HashMap PrimerMap = (DBModuleFactory.getExpPrimerModule()).getColNamesMap(0);
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)map.get(new Integer(PRIMER_PARAM)), false, PrimerMap);				
                break;
            
            case 1:
                setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
                map = (HashMap)readExportParam(FileBundle.getValue("PROBE_EXPORT_PARAM"));
                itsOutputOptPanel = new OutputOptPanel(
                        (ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
                itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)map.get(new Integer(SEQ_PARAM)),seqFolderMap,isSNPAnalysis);
                itsExportOptPanel = new  ADExportOptPanel(itsParentFrame.getApp().getAppMode(),
                                                         (ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),ADMenuBundle.getValue("EXPOER_OPT_PROBE"));
                HashMap probeMap = DBModuleFactory.getPPlexProbeModule().getColNamesMap(0);
                // With a tag search the probe panel also receives the tag module's column map as a
                // third argument.
                if(isTAGAdded){
                	HashMap tagMap = DBModuleFactory.getFlexTagModule().getColNamesMap(0);
                	itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap, tagMap);
                }else{
                	itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap);			
                }
                // In the probe export the primer-pair panel uses the PPlex primer module with
                // column set 2.
                HashMap primerProbeMap = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(2);
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)map.get(new Integer(PRIMER_PARAM)), false, primerProbeMap);
                break;
                
            case 5:
            	setTitle(PPMSGBundle.getValue("EXPORT_SET_TITLE"));
            	map = (HashMap)readExportParam(FileBundle.getValue("MUX_EXPORT_PARAM"));
            	itsOutputOptPanel = new OutputOptPanel(
            			(ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),itsParentFrame);
            	itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)map.get(new Integer(SEQ_PARAM)),seqFolderMap);
            	itsExportOptPanel = new  ADExportOptPanel(itsParentFrame.getApp().getAppMode(),
            			(ExportOutputInfo)map.get(new Integer(OUTPUT_PARAM)),ADMenuBundle.getValue("EXPOER_OPT_PROBE"));
            	int probeMapType=-1;
            	int primerMapType=-1;            	
            	// Column maps depend on the search type
            	if((itsSearchType==3)||(itsSearchType==5)||(itsSearchType==4)||(itsSearchType==6)){
	            	probeMapType = 0;
	            	primerMapType = 2;
	            	HashMap probeMap1 = DBModuleFactory.getPPlexProbeModule().getColNamesMap(probeMapType);
	            	if(isTAGAdded){
	            		HashMap tagMap = DBModuleFactory.getFlexTagModule().getColNamesMap(0);
	            		itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap1, tagMap);
	            	}else{
	            		itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap1);			
	            	}
	            	HashMap primerMap1 = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(primerMapType);
	            	itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)map.get(new Integer(PRIMER_PARAM)), false, primerMap1); 
            	}else if((itsSearchType==1)||(itsSearchType==2)){
            		probeMapType = 0;
	            	primerMapType = 1;
            		// In this branch the probe panel's columns come from the primer module, not
            		// the probe module.
            		HashMap probeMap2 = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(probeMapType);
	            	if(isTAGAdded){
	            		HashMap tagMap = DBModuleFactory.getFlexTagModule().getColNamesMap(0);
	            		itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap2, tagMap);
	            	}else{
	            		itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap2);			
	            	}
	            	HashMap probeprimerMap1 = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(primerMapType);
	            	itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)map.get(new Integer(PRIMER_PARAM)), false, probeprimerMap1);  	
            	} else{
            		// No tag map is passed in this branch even when isTAGAdded is true.
            		probeMapType = 0;
	            	primerMapType = 1;
            		HashMap probeMap2 = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(probeMapType);
	            	itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)map.get(new Integer(PROBE_PARAM)), probeMap2);			
	            	HashMap primerMap1 = DBModuleFactory.getPPlexPrimerModule().getColNamesMap(primerMapType);
	            	itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)map.get(new Integer(PRIMER_PARAM)), false, primerMap1);            	}
            	break;
        }
        
    }
    
    
    /**
     * Each panel commits its UI state first, then the ExportInfo is filled. The output info comes
     * first, then the sequence column list under SEQ_PARAM. Headers are appended in the order the
     * panels are processed, so the sequence headers always come first. A parameter map is built
     * alongside and written back to the file that createPanels read.
     */
    private void setValues() {
		itsOutputOptPanel.setValues();
		itsSeqExpPanel.setValues();
        itsExportOptPanel.setValues();
        // Must come before the probe panel's setValues, which reads the best-oligo flag from this
        // output info.
        itsExportInfo.setExportOutputInfo(
			itsOutputOptPanel.getExportOutputInfo());
		itsExportInfo.put( new Integer( SEQ_PARAM),
			itsSeqExpPanel.getSequenceDBColsList());
		itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
        HashMap map = new HashMap();
        map.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
        map.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
        switch (itsExpDlgFor){
            // Only the primer export attaches the primer parameters to the output info itself.
            case 0:   
                 itsExportInfo.getExportOutputInfo().setPrimerExpParameters(
                     itsPrimerExpPanel.getPrimerExpParams());
                itsPrimerExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM),
                        itsPrimerExpPanel.getPrimerDBColsList());
                itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
                map.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                // Saving happens inside each case, so only types 0, 1 and 5 persist their choices.
                writeExportParam(map, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
                break;
            case 1:
                itsPrimerExpPanel.setValues();
                // The probe panel adjusts its values using the best-oligo flag from the output
                // panel just committed.
                itsProbeExpPanel.setValues(itsExportInfo.getExportOutputInfo().isExportBestOligo());
                itsExportInfo.put(new Integer(PROBE_PARAM),itsProbeExpPanel.getProbeDBColsList());
                itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
                map.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());                  
                map.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());                
                // Primer columns and headers reach the ExportInfo only for a primer search, but
                // the primer parameters are saved to the file either way.
                if(isPrimerSearch){
					itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                    itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());					
				}
                writeExportParam(map, FileBundle.getValue("PROBE_EXPORT_PARAM"));
                break;
            case 5:
            	itsPrimerExpPanel.setValues();
                itsProbeExpPanel.setValues(itsExportInfo.getExportOutputInfo().isExportBestOligo());
                itsExportInfo.put(new Integer(PROBE_PARAM),itsProbeExpPanel.getProbeDBColsList());
                // Search types 7 and 8 show no probe tab (see setLayout), so probe headers are
                // left out, although the probe column list is still stored.
                if((itsSearchType!=7)&&(itsSearchType!=8)){
                	itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
                }
                map.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());                  
                map.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());                
                if(isPrimerSearch){
					itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                    itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());					
				}
                writeExportParam(map, FileBundle.getValue("MUX_EXPORT_PARAM"));
                break;
        }    
    }
    
    public ExportInfo getExportInfo(){
        return itsExportInfo;
    } 
    
    /**
     * The commands are tested with separate ifs; each button has its own command, so at most one
     * branch runs.
     */
    protected void actions(ActionEvent event){
            
        if(event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))){
            // If the output path check fails the dialog stays open and nothing is stored or saved.
            if(!itsOutputOptPanel.checkPath())
                return;
            setValues();
            // Callers that check itsOption see OK only on this path; Cancel leaves it to the
            // inherited handling.
            itsOption = JOptionPane.OK_OPTION;
            setVisible(false);
        }
        if(event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
            try{
                // A new help dialog is built on each press from the help index plus ".htm", for
                // example "export" becomes "export.htm"; failures are only printed.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
                itsHelpDialog.showHelp();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        if(event.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))){
            selectAll(true);
        }
        if(event.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))){
            selectAll(false);
        }
    }
    
    /**
     * Stacks the type-specific area on top, then a row holding the sequence and export-option
     * panels, then the output panel, with the buttons along the bottom.
     */
    protected void setLayout(){
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        switch (itsExpDlgFor){
            case 0:
                panel.add(itsPrimerExpPanel);
                break;
            case 1:
                panel.add(probePrimerCombinedPanel());
                break;
           case 5:
        	// Search types 7 and 8 show the primer panel alone, so itsCaptureProbeTabPanel is
        	// never created; selectAll checks the same types before using it.
        	if((itsSearchType==8)||(itsSearchType==7))
        		panel.add(itsPrimerExpPanel);
        	
        	else
            	panel.add(probePrimerCombinedPanel());
            break;
        }
        // Zero rows with two columns lets the grid add rows as needed while the two panels share
        // the width equally.
        JPanel sequencePanel = new JPanel(new GridLayout(0,2));
        sequencePanel.add(itsSeqExpPanel);
        sequencePanel.add(itsExportOptPanel);
        panel.add(sequencePanel);
        panel.add(itsOutputOptPanel);
        getContentPane().add(panel);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }
    

    /** Creates the tabbed pane with Probe and Primer panels
    * 
    * @return JTabbedPane
    */
    
    private JTabbedPane probePrimerCombinedPanel(){
        // Tab 0 is always the probe panel and tab 1 the primer-pair panel; selectAll depends on
        // index 0 meaning probe.
        itsCaptureProbeTabPanel = new JTabbedPane(); 
        // Probe tab title depends on the search type
        if(itsSearchType==-1 ||  itsSearchType==3 || itsSearchType==5 ||  itsSearchType==4 || itsSearchType==6 )
            itsCaptureProbeTabPanel.add(PPMenuBundle.getValue("EXP_CAPTURE_PROBE_BORDER_TITLE"), itsProbeExpPanel);
        else
            itsCaptureProbeTabPanel.add(PPMenuBundle.getValue("EXP_ASPE_TAB_NAME"), itsProbeExpPanel);
        itsCaptureProbeTabPanel.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), itsPrimerExpPanel);
        return itsCaptureProbeTabPanel;
    }

    /**
     * Acts only on the tab the user is looking at, then always on the sequence panel. For example,
     * in a type 1 dialog showing the primer-pair tab with the primer panel on its second tab,
     * selectAllProduct runs and the probe checkboxes are left as they are.
     */
    private void selectAll(boolean isSelected){
        switch(itsExpDlgFor){
            case 0:
                // Index 0 of the primer panel is taken as its primer list; any other index as its
                // product list.
                if(itsPrimerExpPanel.getSelectedIndex() == 0)
                    itsPrimerExpPanel.selectAllPrimers(isSelected);
                else
                    itsPrimerExpPanel.selectAllProduct(isSelected);
                break;
            case 1:
                if(itsCaptureProbeTabPanel.getSelectedIndex() == 0)
                    itsProbeExpPanel.selectAll(isSelected);
                else if(itsPrimerExpPanel.getSelectedIndex() == 0)
                    itsPrimerExpPanel.selectAllPrimers(isSelected);
                else
                    itsPrimerExpPanel.selectAllProduct(isSelected);
                break;

            case 5:
            	if((itsSearchType==8)||(itsSearchType==7)){
            		if(itsPrimerExpPanel.getSelectedIndex() == 0)
            			itsPrimerExpPanel.selectAllPrimers(isSelected);
            		else
            			itsPrimerExpPanel.selectAllProduct(isSelected);
            	}else if(itsCaptureProbeTabPanel.getSelectedIndex() == 0)
                    itsProbeExpPanel.selectAll(isSelected);
                else if(itsPrimerExpPanel.getSelectedIndex() == 0)
                	itsPrimerExpPanel.selectAllPrimers(isSelected);
                else
                    itsPrimerExpPanel.selectAllProduct(isSelected);
                break;
            }
        itsSeqExpPanel.selectAll(isSelected);
    }
    
     /** Returns the export parameters from the file
    * @param fileName - file containing serialized export parameter
    * @return Object - HashMap
    */
    private Object readExportParam(String fileName){
        // Reads from the data folder under the working directory. Any failure, including a missing
        // file, a read error or an unknown class, is swallowed and leaves obj null, which triggers
        // the defaults below.
        Object obj = null;

        try{
            ObjectInputStream is = new ObjectInputStream(new FileInputStream(
                System.getProperty("user.dir") + System.getProperty("file.separator") + 
                FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+fileName));
            obj = is.readObject();
            is.close();
        }
        catch(Exception e){}
        if(obj == null){
            // Defaults hold sequence and output entries for every type, plus primer and probe
            // entries according to the export type. Other types get only the first two.
            obj = new HashMap();
            ((HashMap)obj).put(new Integer(SEQ_PARAM), new SequenceExportParameters());
            // Default output uses type 0 and "excel", with the extension from the bundle and a
            // path to the default file in the output folder.
            int type = 0;
            String extension = "excel";
            String ext = FileBundle.getValue("OUTPUT_EXTENSION");
            String path = System.getProperty("user.dir") + System.getProperty("file.separator")+ 
                FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+
                FileBundle.getValue("DEFAULT_OUTPUT_FILE");
            File outFile = new File(System.getProperty("user.dir") + System.getProperty("file.separator")+ 
                FileBundle.getValue("OUT_FILES_FOLDER"));
            // mkdir creates only the last directory, so the working directory must already exist.
            if(!outFile.exists())
                outFile.mkdir();
            ((HashMap)obj).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(type, extension, ext, path));
            switch (this.itsExpDlgFor){
                case 0:
                   ((HashMap)obj).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());   
                   break;
                case 1:
                    ((HashMap)obj).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
                    ((HashMap)obj).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
                    break;
               case 5:
            	   	((HashMap)obj).put(new Integer(PROBE_PARAM), new ProbeExpParameters());
                    ((HashMap)obj).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
            	   break;
            }
        }
        return obj;
    }
    
    /**
     * Overwrites the whole file with the given map. An I/O failure is only printed, the export
     * still proceeds, and the next read falls back to defaults if the file is unreadable.
     */
    private void writeExportParam(Object obj, String fileName){
        try{
            ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(
                System.getProperty("user.dir") + System.getProperty("file.separator") + 
                FileBundle.getValue("DATA_FILES_FOLDER")+ System.getProperty("file.separator")+fileName));
            os.writeObject(obj);            
            os.close();
        }catch(IOException e){
            e.printStackTrace();
        }
    }
    
    /** Panel for buttons
    */
    private JPanel btnPanel(){
        // Select all and Clear all sit on the left and OK, Cancel and Help on the right. The
        // inherited buttons must already exist when this runs from setLayout.
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(itsSelectAllBtn);
        panel.add(itsClearAllBtn);
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);
        JPanel dlgPanel = new JPanel();
        dlgPanel.setLayout(new BorderLayout());
        dlgPanel.add(panel, BorderLayout.WEST);
        dlgPanel.add(Box.createHorizontalGlue());
        dlgPanel.add(btnPanel, BorderLayout.EAST);
        return dlgPanel;
    }
    
    public static void main(String[] args) {
        // Builds a probe-type dialog (type 1) with no parent frame and an empty help index.
        ExportDlg exportDlg = new ExportDlg(null, 1, "");
        exportDlg.showDlg();
    }

	/** Returns if tag is added or not.
	* @return    boolean - true if tag selected.
	*/
	
	public boolean isTAGAdded() {
		// Reports only the flag; the panels were already built from its value at construction
		// time.
		return isTAGAdded;
	}
	
	/** Set tag added or not
	* @param    isTAGAdded - true if tag is added / select search type  tag_primers or tag_probe_tag.
	*/
	
	public void setTAGAdded(boolean isTAGAdded) {
		// Changes only the flag. Panels created by the constructor are not rebuilt, so this does
		// not change which columns the probe panel shows.
		this.isTAGAdded = isTAGAdded;
	}

}
