/*
 * Background thread that tags each row of the flex-tag dialog's data. For each row it reads the
 * oligo from the hidden column, asks the dialog for secondary-structure results and stores them in
 * the shared map under the row number. After the loop the dialog picks the best tags from the map,
 * and the thread adds one result row per chosen tag, or a failed row for every map key when none
 * were found. The progress model is updated for each row and marked done on both normal and
 * exception exit.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

class TagInfoThread  extends Thread
{   private final AddFlexTagDlg owner;
	private final DefaultProgressBarModel aPrgBarModel;
	private final Vector theDataVector;
	private final LinkedHashMap aSeqTagInfoMap; //maps each oligo key to its tag info list
    TagInfoThread(AddFlexTagDlg paramDlg,Vector paramVector, DefaultProgressBarModel paramProgBarModel ,LinkedHashMap paramMap )
    {	    
        super();
        this.owner = paramDlg;
		this.theDataVector = paramVector;
		this.aPrgBarModel = paramProgBarModel;	
		aSeqTagInfoMap = paramMap; 
    }
	
	
	
	public void run()
	{   try{
		    int primerCnt = 0, probeCnt = 0;
		    String seqName = null;
			String oligoSeq = null;
			String alleleName = ""; 
			int snpNumber	 = -1;
			Object oligo = null;
			for(int rowCnt = 0;rowCnt < theDataVector.size();rowCnt++)
			{	
				oligo  =  null;
				snpNumber = -1;
				primerCnt = -1; 	
				probeCnt = -1;
			    // A blank name in column 1 keeps the previous row's name, so such rows are tagged
			    // under the last sequence named above them.
			    if(((String)((Vector)theDataVector.get(rowCnt)).get(1)).trim().length() != 0)			    	
				{
					seqName = ((String)((Vector)theDataVector.get(rowCnt)).get(1));
				    
				}
				
				// ASPE rows hold an ASPEPrimer and never get an allele name. Other rows hold a
				// CaptureProbe and take the allele from column 2 only when a SNP is selected.
				if(owner.isASPE){			    	
					oligo = ((ASPEPrimer)((Vector)theDataVector.get(rowCnt)).get(GUIConstants.HIDDEN_SEQ_INFO_COL)) ;
					probeCnt = ((ASPEPrimer)oligo).getOligoType();
					oligoSeq = ((ASPEPrimer)oligo).getBases();
					primerCnt = ((ASPEPrimer)oligo).getSenseType();
					alleleName = "";
					snpNumber = ((Integer)((Vector)theDataVector.get(rowCnt)).get(9)).intValue();
				}
				else
				{
					oligo = (CaptureProbe)((Vector)theDataVector.get(rowCnt)).get(GUIConstants.HIDDEN_SEQ_INFO_COL);
					oligoSeq = ((CaptureProbe)oligo).getBases(); 		
					probeCnt = ((CaptureProbe)oligo).getProbeType();
					primerCnt = ((CaptureProbe)oligo).getType();
				    if(owner.isSNPSelected){
						snpNumber =  ((Integer)((Vector)theDataVector.get(rowCnt)).get(9)).intValue();
						alleleName = ((String)((Vector)theDataVector.get(rowCnt)).get(2));
						if(alleleName == null) alleleName = "";
					}	
				}   
				// For example, sequence ABC with allele A shows "Tagging ABCA", and without a
				// selected SNP it shows "Tagging ABC".
				aPrgBarModel.setMessage(new StringBuffer("Tagging ").append(seqName).append(alleleName).toString());
				aPrgBarModel.updateCurrentValue(rowCnt);
				// An interruption stops the loop, but the best-tag step below still runs on the
				// rows already mapped.
				if(aPrgBarModel.isIntrupted())
				    break;
				List oepDgList  = owner.bestSecStructInternal(seqName,oligoSeq,rowCnt,primerCnt);
				// Key is the row number, so the key's insertion position below is its row.
				aSeqTagInfoMap.put(rowCnt + "", oepDgList);
			}
			owner.isBestRBSelected = true;
		    //create an ArrayList of sequence name
		    ArrayList tmparrList = new ArrayList(aSeqTagInfoMap.keySet());
			//call this for preparing list and return 	unique tag name in bestTagNameDGList
			owner.bestSeqListWithTag(aSeqTagInfoMap);
			int k = -1;
			if(owner.itsBestTagNameDgList.size() != 0){
				for(Iterator aItr = owner.itsBestTagNameDgList.iterator();aItr.hasNext();)
				{
					ArrayList dgList = (ArrayList)aItr.next();
					String targSeq = (String)dgList.get(0);
					String finalTagName = (String)dgList.get(1);
					// The map's key list turns each chosen key back into a position; a key that is
					// not in the list gives -1.
					k = tmparrList.indexOf(targSeq);
					owner.bestTagTableRowAdd(k,finalTagName,"Added");
				}
			}else{
				for(int i = 0 ;i < tmparrList.size();i++){
					owner.bestTagTableRowAdd(i,"","Failed");
				}
			}
		}catch(Exception ex){
			// Marking the model done before returning lets the progress display finish even when
			// tagging fails.
			aPrgBarModel.setDone();
			ex.printStackTrace();
            return;		
				      
        }
		aPrgBarModel.setDone();
	}
	
       
}
