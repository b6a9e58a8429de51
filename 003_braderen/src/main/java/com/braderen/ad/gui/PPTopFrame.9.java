package com.braderen.ad.gui;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.manager.MultiplexManager;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Top frame that adds multiplex set views, mutant sequence panels and blast action switching to
 * TopFrame.
 */
public class PPTopFrame extends TopFrame{


  protected Action itsPPairBlastAction;
  protected Action itsAmpliconBlastAction;
  protected Action itsProbeBlastAction;
  protected Action itsASPEBlastAction;
  protected Action itsAmpPrimerBlastAction;
  protected Action itsCaptureProbeAmpBlastAction;

  MultiplexManager itsMultiplexManager;
  private BlastPanel itsBlastPanel;


  protected PRadioButtonMenuItem its3GrpRBtn;
  protected PRadioButtonMenuItem its10GrpRBtn;
  protected PRadioButtonMenuItem itsSingleStrndRBtn;
  protected PRadioButtonMenuItem itsDblStrndRBtn;
  JToggleButton itsBaseGroupTlgBtn;
  JToggleButton itsStrandTglBtn;
  private Action itsStrandAction;
  private Action itsBaseGroupAction;
  MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;


/**
 * Expands each selected sequence into one entry per mutation from getSelectedMutationsList_All. A
 * sequence with no mutations contributes nothing. The input list is only read.
 */
public List getSetSeqInfo_WithMutantionInfo(List selectedSetInfo) {
           List     setSeqInfo_WithoutMutantionInfo = selectedSetInfo ,
                    setSeqInfo_WithMutantionInfo =new ArrayList<>();

           String accNum ="" ;
           SelectedSeqInfo selectedSeqInfo;
           List lstSelectedMutationsList_All ;
           SeqFeature Mutation;
           Integer noFeature ;
           Integer seqNo;
           String snpStatus="";
           int seqLngth;
           for (int i = 0; i <  setSeqInfo_WithoutMutantionInfo.size(); i++) {

                selectedSeqInfo=(SelectedSeqInfo)setSeqInfo_WithoutMutantionInfo.get(i);

                accNum =  selectedSeqInfo.getAccNo(); // set accession number
                // The accession keeps only the text before the first "[", trimmed, so "X1 [m]"
                // becomes "X1".
                if( accNum.indexOf("[") !=-1) accNum = accNum.substring(0, accNum.indexOf("[")).trim();
                seqNo =  selectedSeqInfo.getSeqNoObj();
                snpStatus =  selectedSeqInfo.getSnpStatus();
                seqLngth =  selectedSeqInfo.getSeqLength();
                lstSelectedMutationsList_All = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqNo);

                noFeature = -1;
                for(int j=0;j< lstSelectedMutationsList_All.size(); j++){

                        Mutation       =  (SeqFeature)lstSelectedMutationsList_All.get(j);
                        noFeature      =   Mutation.getFeatureNo();
                        String formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                        // A new SelectedSeqInfo is made for each mutation. Reusing one object
                        // would leave every entry holding the last feature number. All entries
                        // from one sequence share index i, its position in the input list.
                        selectedSeqInfo  = new  SelectedSeqInfo (seqNo , accNum,i,snpStatus,seqLngth);
                        selectedSeqInfo.setFeatureNo(noFeature);
                        selectedSeqInfo.setFormattedAccNo(formatted_Acc);
                        setSeqInfo_WithMutantionInfo.add(selectedSeqInfo);

                }  // end for

           } // end for

    return setSeqInfo_WithMutantionInfo;
    }

     /**
      * Works like getSetSeqInfo_WithMutantionInfo but takes features used for the multiplex assay
      * of primerOrProbe, starting from getSetSeqInfo_WithoutMutantionInfo.
      */
     public List getSetSeqInfo_WithMutantionInfo_Used(int primerOrProbe) {

           List setSeqInfo_WithoutMutantionInfo = this.getSetSeqInfo_WithoutMutantionInfo();
           List  setSeqInfo_WithMutantionInfo =new ArrayList();
           List     lstSelectedMutationsList_Used;
           String accNum ="" ;
           SelectedSeqInfo selectedSeqInfo;
           Integer noFeature ;
           Integer seqNo;
           String snpStatus="";
           int seqLngth;
           for (int i = 0; i <  setSeqInfo_WithoutMutantionInfo.size(); i++) {

                selectedSeqInfo=(SelectedSeqInfo)setSeqInfo_WithoutMutantionInfo.get(i);
                accNum =  selectedSeqInfo.getAccNo(); // set accession number
                if( accNum.indexOf("[") !=-1) accNum = accNum.substring(0, accNum.indexOf("[")).trim();
                seqNo =  selectedSeqInfo.getSeqNoObj();
                snpStatus =  selectedSeqInfo.getSnpStatus();
                seqLngth =  selectedSeqInfo.getSeqLength();
                lstSelectedMutationsList_Used = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay_Mux(seqNo,primerOrProbe);

                noFeature = -1;
                for(int j=0;j< lstSelectedMutationsList_Used.size(); j++){

                        // This list holds feature numbers as Integer, not SeqFeature objects as in
                        // getSetSeqInfo_WithMutantionInfo.
                        noFeature      =   (Integer)lstSelectedMutationsList_Used.get(j);
                        String formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                        selectedSeqInfo  = new  SelectedSeqInfo (seqNo , accNum,i,snpStatus,seqLngth);
                        selectedSeqInfo.setFeatureNo(noFeature);
                        selectedSeqInfo.setFormattedAccNo(formatted_Acc);
                        setSeqInfo_WithMutantionInfo.add(selectedSeqInfo);

                }  // end for

           } // end for

    return setSeqInfo_WithMutantionInfo;

}


 public  SearchStatusPanel getMultiplexSearchStatusPanel(){
    return itsMultiplexSearchStatusPanel;
 }

 public ViewPanel getMultiplexSetSeqPanel(){
 	return itsMultiplexSetSeqPanel;
 }

 public PPMuxOligoPanel getPPMuxOligoPanel(){
 	return itsPPMuxOligoPanel;
 }

 /**
  * A negative row, as a table reports with no selection, loads nothing.
  */
 public void seqTableValueChangedForMultiplexSet(int selectedRow) {
 	
    if (selectedRow >= 0) {


       // load seq view
        itsMultiplexManager.loadMultiplexingSeqResults(selectedRow);
        // The results for the row are loaded before load() is called.
        itsMultiplexManager.load();

 	
 		
 	}

 }




   /**
    * Enables the blast actions by the search type of the selected set while the multiplexed tab is
    * showing. On any other tab every action except ASPE is enabled.
    */
   private void updateBlastAction() {

            if ( itsSeqInfoTabPane.getSelectedIndex() ==  this.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")) ) {

                // set type 8 is assumed when no set is selected
                int setType = 8;
                // Only the first selected set decides the type.
                if( !this.getSelectedSetInfo().isEmpty() ) setType = ((SetInfo)this.getSelectedSetInfo().get(0)).getSearchType();


                // Types 7 and 8, including the no-selection default, allow primer-pair and
                // amplicon blast only.
                if ( setType ==   7   ||  setType ==   8) {
                    itsPPairBlastAction.setEnabled(true);
                    itsAmpliconBlastAction.setEnabled(true);
                    itsASPEBlastAction.setEnabled(false);
                    itsProbeBlastAction.setEnabled(false);
                    itsAmpPrimerBlastAction.setEnabled(false);
                    itsAdvanceBlastAction.setEnabled(false);
                    itsCaptureProbeAmpBlastAction.setEnabled(false);



                } else if (   setType ==   3  ||  setType ==   4  ||   setType ==   5  ||   setType ==   6 ) {



                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsASPEBlastAction.setEnabled(false);
                    itsAdvanceBlastAction.setEnabled(false);
                    itsProbeBlastAction.setEnabled(true);
                    itsAmpPrimerBlastAction.setEnabled(true);
                    itsCaptureProbeAmpBlastAction.setEnabled(true);

               

                 } else if (   setType ==   1  ||  setType ==   2  ) {



                         itsASPEBlastAction.setEnabled(true);
                         itsAmpliconBlastAction.setEnabled(true);
                         itsAdvanceBlastAction.setEnabled(false);
                         itsProbeBlastAction.setEnabled(false);
                         itsAmpPrimerBlastAction.setEnabled(false);
                         itsPPairBlastAction.setEnabled(true);
                         itsCaptureProbeAmpBlastAction.setEnabled(false);
                 }

            }else {

                itsAdvanceBlastAction.setEnabled(true);
                itsPPairBlastAction.setEnabled(true);
                itsAmpliconBlastAction.setEnabled(true);
                itsProbeBlastAction.setEnabled(true);
                itsASPEBlastAction.setEnabled(false);
                itsAmpPrimerBlastAction.setEnabled(true);
                itsCaptureProbeAmpBlastAction.setEnabled(true);

             }


         }


            /**
             * Empties the set-related views, clearing accession labels and mutant fields with
             * empty strings.
             */
            public void clearResultsForSets() {

            itsAccnNumLabel.setText("");
            itsFeatureManager.clearResults();
            itsBlastManager.clearResults();

            itsMultiplexManager.clearResults();
            itsPPMuxOligoPanel.setSetName("");
            itsSnpPanel.setAccessionNumber("");


            itsPPlexMutantPanel.setAccessionNumber("");
            itsPPlexMutantPanel.setMutantBaseTxtFieldStr("");
            itsPPlexMutantPanel.setMutantPosTxtFieldStr("");

            itsBlastPanel.setAccessionNumber("");

        }


      public MultiplexManager getMultiplexManager() {
      	
	return itsMultiplexManager;
     }

 /**
  * Each toggle button and its two radio menu items share one Action, so enabling or disabling the
  * Action reaches the toolbar and the menu together.
  */
 private void addSeqViewActionToToolbar() {
        itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
        itsStrandTglBtn.setAction(itsStrandAction);


        // setAction resets mnemonic and text from the Action, so setMnemonic and setText must come
        // after it or they are overwritten.
        its10GrpRBtn.setAction(itsBaseGroupAction);
        its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
        its10GrpRBtn.setText("10");

        its3GrpRBtn.setAction(itsBaseGroupAction);
        its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
        its3GrpRBtn.setText("3");

        itsSingleStrndRBtn.setAction(itsStrandAction);
        itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
        itsSingleStrndRBtn.setText("Single Strand");

        itsDblStrndRBtn.setAction(itsStrandAction);
        itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
        itsDblStrndRBtn.setText("Double Strand");


        itsToolBar.add(itsBaseGroupTlgBtn);
        // The icon is set after setAction so this image replaces any icon the Action carries.
        itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
        itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
        itsBaseGroupTlgBtn.setFocusPainted(false);

        // The border is drawn only while the button is selected, so the border shows the toggle
        // state.
        if (itsBaseGroupTlgBtn.isSelected()) {
            itsBaseGroupTlgBtn.setBorderPainted(true);
        } else {
            itsBaseGroupTlgBtn.setBorderPainted(false);
        }
        itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));


        itsToolBar.add(itsStrandTglBtn);
        itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
        itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        itsStrandTglBtn.setFocusPainted(false);

        if (itsStrandTglBtn.isSelected()) {
            itsStrandTglBtn.setBorderPainted(true);
        } else {
            itsStrandTglBtn.setBorderPainted(false);
        }
        itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener(this));
        itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));

    }

  public void setMutantSeqSearchStatusPanel(MutantSeqSearchStatusPanel aMutantSeqSearchStatusPanel) {
        itsMutantSeqSearchStatusPanel = aMutantSeqSearchStatusPanel;
    }

    public MutantSeqSearchStatusPanel getMutantSeqSearchStatusPanel() {
        return itsMutantSeqSearchStatusPanel;
    }



  /**
   * Builds one entry per feature used for the assay of searchType for each selected row. A row
   * with no such feature still yields one entry, carrying feature -1.
   */
  public  List getSelectedSeqInfo_ForUsedMutants(int searchType ) {
         List        lstSelInfo = new ArrayList();
         ListSelectionModel lsm = itsSearchStatusTbl.getSelectionModel();
         TableModel model = itsSearchStatusTbl.getModel();

        if (model.getRowCount() > 0) {

            int iMinRow = lsm.getMinSelectionIndex();
            int iMaxRow = lsm.getMaxSelectionIndex();

            // Selection can be non-contiguous, so every index from min to max is checked. With
            // nothing selected both bounds are -1 and isSelectedIndex(-1) is false, so nothing is
            // added.
            for (int i = iMinRow; i <= iMaxRow; i++) {

                 if (lsm.isSelectedIndex(i)) {

                    String accNo =   (String) model.getValueAt(i, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer seqNo =  (Integer) model.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer seqLength =  (Integer) model.getValueAt(i, GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer gi =  (Integer) model.getValueAt(i, GUIConstants.SOURCE_COLUMN_INDEX);
                    Integer mseqNo =  (Integer) model.getValueAt(i, GUIConstants.MSEQNO_COLUMN_INDEX);
                    Integer startFrom = (Integer) model.getValueAt(i, GUIConstants.START_FROM_COLUMN_INDEX);
                    Integer seqMode=  (Integer) model.getValueAt(i, GUIConstants.SEQMODE_COLUMN_INDEX);

                    String snpStatus = (String) model.getValueAt(i, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    String primerStatus="";
                    String probeStatus="";
                    SelectedSeqInfo selectedSeqInfo;
                    // -1 stays in place when the row has no used features and becomes the feature
                    // number of the single entry.
                    Integer noFeature = new Integer(-1);
                    CDSInfo cdsInfo = null;
                    String formatted_Acc;
                    List lstMutationList = new ArrayList();
                    lstMutationList = DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(seqNo,searchType);
                    if (!lstMutationList.isEmpty()) {
                        for (Iterator k = lstMutationList.iterator(); k.hasNext(); ) {

                             noFeature = (Integer) k.next();
                             formatted_Acc =  DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(seqNo,noFeature);
                             // With a feature, primer and probe status come from the mutant
                             // sequence for that feature. Without one, they come from the plain
                             // sequence.
                             NSequence nSnpSequenceObj = PApplication.itsSeqModule.getNSnpSequenceObj(seqNo,noFeature);
                             primerStatus = nSnpSequenceObj.getPrimerStatus();
                             probeStatus = nSnpSequenceObj.getProbeStatus();
                             // RANGE_COLUMN_INDEX of -1 means the table has no range column, so
                             // the entry gets no CDSInfo.
                             if ( GUIConstants.RANGE_COLUMN_INDEX != -1) {
                                 cdsInfo =  (CDSInfo) model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                             } else {
                                 cdsInfo = null;
                             }
                             // gi, seqLength, mseqNo and startFrom are unboxed here, so a null
                             // cell in those columns throws NullPointerException.
                             selectedSeqInfo = new SelectedSeqInfo(seqNo, accNo, gi.intValue(), seqLength.intValue(), i, snpStatus, cdsInfo, mseqNo.intValue() ,startFrom.intValue(),probeStatus, primerStatus,noFeature.intValue());
                             selectedSeqInfo.setFormattedAccNo(formatted_Acc);
 							lstSelInfo.add(selectedSeqInfo);
 							selectedSeqInfo = null;

   					 }// end for
                     lstMutationList=null;
                     System.gc();

                } else {

                     NSequence nSequenceObj = PApplication.itsSeqModule.getNSequenceObj(seqNo);
                     primerStatus = nSequenceObj.getPrimerStatus();
                     probeStatus = nSequenceObj.getProbeStatus();
                     if ( GUIConstants.RANGE_COLUMN_INDEX != -1) {
                         cdsInfo =  (CDSInfo) model.getValueAt(i, GUIConstants.RANGE_COLUMN_INDEX);
                     } else {
                         cdsInfo = null;
                     }
                     selectedSeqInfo = new SelectedSeqInfo(seqNo, accNo, gi.intValue(), seqLength.intValue(), i, snpStatus, cdsInfo, mseqNo.intValue() ,startFrom.intValue(),probeStatus, primerStatus,noFeature.intValue());
                     lstSelInfo.add(selectedSeqInfo);
                     selectedSeqInfo = null;
                     noFeature = null;

               }


		  } // end if selected

	 } // end for


          lsm = null;
          model = null;
          System.gc();

    } // end if count > 0

     return lstSelInfo;

  }

}
