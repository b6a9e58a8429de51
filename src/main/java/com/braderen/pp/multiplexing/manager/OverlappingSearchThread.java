/*
 * Checks every primer chosen for a multiplex set for cross-dimer formation against every other
 * primer and lists the pairs that bind in the result dialog. run() first collects one sequence
 * list from the top frame. For each sequence it fetches one primer pair from the database and
 * stores its bases in a flat array, two slots per sequence. It then scores each pair of slots with
 * DuplexAnalysis under the application's reaction conditions. The progress bar model is marked
 * done when the run ends, whether it succeeds or fails.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.analysis.DuplexAnalysis;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

class OverlappingSearchThread
  extends Thread
{
  /**
   * Used as a raw number in two separate tests: one chooses the sequence list source, the other
   * chooses whether primers are reached through capture probes.
   */
  private final int searchType;
  private final int masterSetNo;
  private final int setNo;
  private final MultiplexResultDlg multiplexResultDlg;
  private final ProgressBarModel prgBarModel;
  private final MultiplexManager manager;
  
  OverlappingSearchThread(MultiplexManager manager, int searchType, int masterSetNo, int setNo, MultiplexResultDlg dlg, ProgressBarModel model)
  {
    this.manager = manager;
    this.searchType = searchType;
    this.masterSetNo = masterSetNo;
    this.setNo = setNo;
    this.multiplexResultDlg = dlg;
    this.prgBarModel = model;
  }
  
  public void run()
  {
    try
    {
      List setSeqInfoList = new ArrayList();
      // Types 1, 2, 3, 4 and 7 read the getSetSeqInfo_WithMutantionInfo_Used list for the master
      // set, and every other type reads the list without a set argument.
      if ((this.searchType == 3) || (this.searchType == 4) || (this.searchType == 7) || 


        (this.searchType == 1) || (this.searchType == 2))
      {


        setSeqInfoList = ((PPTopFrame)(Object)this.manager.itsTopFrame).getSetSeqInfo_WithMutantionInfo_Used(this.masterSetNo);
      }
      else {
        setSeqInfoList = ((PPTopFrame)(Object)this.manager.itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
      }
      Iterator setSeqInfoListIC = setSeqInfoList.iterator();
      // Indexed by sequence position, so primer slot ii maps back to accNoArr[ii / 2].
      String[] accNoArr = new String[setSeqInfoList.size()];
      // Even indices hold sense primers, odd indices antisense primers
      String[] primerArr = new String[setSeqInfoList.size() * 2];
      PrimerPair[] primerPairArr = new PrimerPair[setSeqInfoList.size()];
      int[] probeNoArr = new int[primerPairArr.length];
      
      // Moves forward exactly twice per sequence, once inside the branch and once at the bottom of
      // the loop, so sequence k always fills slots 2k and 2k+1.
      int primerArrIndex = 0;
      for (int seqIndex = 0; setSeqInfoListIC.hasNext(); seqIndex++)
      {
        SelectedSeqInfo selectSeqInfo = (SelectedSeqInfo)setSeqInfoListIC.next();
        accNoArr[seqIndex] = selectSeqInfo.getFormattedAccNo();
        // Types 3 to 6 take the primer pair named by a capture probe; every other type reads the
        // primer-pair list directly.
        if ((this.searchType == 3) || (this.searchType == 4) || (this.searchType == 5) || (this.searchType == 6))
        {



          int selectedPrimer = -1;
          List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(this.masterSetNo, this.setNo, selectSeqInfo.getSeqNo(), selectSeqInfo.getFeatureNo());
          

          // The first probe whose selected primer is not -1 decides the pair, and the break
          // ignores any later probes.
          for (int index = 0; index < probeList.size(); index++)
          {
            selectedPrimer = ((CaptureProbe)probeList.get(index)).getSelectedPrimer();
            if (selectedPrimer != -1)
            {
              primerPairArr[seqIndex] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(this.masterSetNo, selectSeqInfo.getSeqNo(), selectedPrimer, selectSeqInfo.getFeatureNo());
              




              primerArr[primerArrIndex] = primerPairArr[seqIndex].getSensePrimer().getBases();
              
              primerArrIndex++;
              primerArr[primerArrIndex] = primerPairArr[seqIndex].getAntiSensePrimer().getBases();
              break;
            }
          }
          


          // Also reached when the probe list is empty, because selectedPrimer then keeps its -1
          // start value. Empty strings keep the slots of later sequences aligned.
          if (selectedPrimer == -1)
          {
            primerArr[primerArrIndex] = "";
            primerArrIndex++;
            primerArr[primerArrIndex] = "";
          }
          
        }
        else
        {
          List primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(this.masterSetNo, this.setNo, selectSeqInfo.getSeqNo(), selectSeqInfo.getFeatureNo());
          




          // Only the first pair in the list is used.
          if (primerPairList.size() != 0)
          {
            primerPairArr[seqIndex] = ((PrimerPair)primerPairList.get(0));
            
            primerArr[primerArrIndex] = primerPairArr[seqIndex].getSensePrimer().getBases();
            
            primerArrIndex++;
            primerArr[primerArrIndex] = primerPairArr[seqIndex].getAntiSensePrimer().getBases();
          }
          else
          {
            primerArr[primerArrIndex] = "";
            primerArrIndex++;
            primerArr[primerArrIndex] = "";
          }
        }
        primerArrIndex++;
      }
      
      ReactionConditions reactionConditions = this.manager.itsTopFrame.getApp().getReactionConditions();
      DuplexAnalysis analysis = new DuplexAnalysis(reactionConditions);
      
      int count = 0;
      // Each unordered pair of distinct slots is scored once, and this includes a pair's own sense
      // and antisense primers. For example, 3 sequences give 6 slots and 15 comparisons.
      for (int ii = 0; ii <= primerArr.length; ii += 1) {
        for (int jj = ii + 1; jj < primerArr.length; jj++)
        {
          String[] seq = new String[2];
          seq[0] = primerArr[ii];
          seq[1] = primerArr[jj];
          float dG = 0.0F;
          try
          {
            // If this call fails, dG stays 0, so the pair produces no row and the loop continues.
            dG = analysis.crossDimerDg(0, 1, seq, 0, seq[0].length(), 0, seq[1].length(), true);
          }
          catch (Exception e) {
            e.printStackTrace();
          }
          
          boolean dir1;
          // Even slots are sense primers, so slot 3 (sequence 1, antisense) gives dir1 = false.
          if (ii % 2 == 0) {
            dir1 = true;
          } else {
            dir1 = false;
          }
          boolean dir2;
          if (jj % 2 == 0) {
            dir2 = true;
          } else {
            dir2 = false;
          }
          
          // Only negative free energies become rows. getBondString is read right after
          // crossDimerDg, so it describes this pair.
          if (dG < 0.0D)
            this.multiplexResultDlg.addRow(accNoArr[(ii / 2)], accNoArr[(jj / 2)], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), primerArr[ii], primerArr[jj], dir1, dir2, dG, analysis.getBondString());
        }
      }
    }
    catch (Exception e) {
      String msg = e.getLocalizedMessage();
      

      // Any failure stops the whole comparison after the progress bar is marked done; it is shown
      // before the rows found until then.
      this.prgBarModel.setDone();
      JOptionPane.showMessageDialog(this.manager.itsTopFrame, msg == null ? String.valueOf(e) : msg, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
      return;
    }
    
    // Reached only after every pair has been scored.
    this.prgBarModel.setDone();
  }
}
