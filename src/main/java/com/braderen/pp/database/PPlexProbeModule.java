/*
 * Stores, reads and exports capture-probe rows keyed by master set, set, sequence and feature
 * number, plus per-sequence search-error messages. Most SQL is a stored query fetched by section
 * and key, or inline text, whose #NAME# placeholders are then filled from a HashMap; inserts and
 * the error and selection updates use prepared statements with positional parameters instead. A
 * feature number of -1 stands for no feature: the four-argument add writes it when no mutation is
 * selected, and the non-feature export queries require FEATURENO = -1. Most failures are printed
 * and swallowed, leaving an empty list or string, -1 or null.
 */
package com.braderen.pp.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.captureprobe.data.CaptureProbe;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

public class PPlexProbeModule extends AbstractOligoModule{
	public PPlexProbeModule(){
		// Every query lookup in this class passes the inherited itsSectionName, so all stored
		// query keys used below are looked up in the PPLEXPROBES section set here.
		itsSectionName = "PPLEXPROBES";
	}
	
	/**
	 * Deletes one sequence's probe rows, its error rows and its tag rows, in that order. Only the
	 * sequence number is substituted, so the stored queries can filter on nothing else the caller
	 * gives. Each statement runs on its own, so if a later one fails the earlier deletions stay.
	 */
	public void delete(int seqNo){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY_FOR_SEQ");
		HashMap valueMap = null;
		
		valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		// The fetched text serves as a template: the second getQuery call fills its placeholders
		// from the map, turning an int such as 42 into the text "42".
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		// A new map is built for each template so that substitutions meant for one query never
		// leak into the next.
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		
		valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		// The tag delete goes through the tag module and receives -1 for both master set and
		// feature.
		DBModuleFactory.getFlexTagModule().deleteWithSNP(-1, seqNo,-1);
	}
	/**
	 * Set-scoped delete. The probe-row query gets master set, set and sequence, while the error
	 * query gets only the sequence, so a sequence's error rows are deleted whatever set is passed.
	 * Unlike the other delete overloads it makes no tag-module call.
	 */
	public void delete(int masterSetNo, int setNo, int seqNo){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_QRY");
		HashMap valueMap = null;
		
		valueMap = new HashMap();
		valueMap.put("#MSETNO#",masterSetNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#SEQNO#",seqNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_QRY");
		
		valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		
		PAppDataBase.getDatabase().executeUpdate(query);
	}
	
	/**
	 * Feature-scoped delete without set numbers: the probe and error rows of one feature of one
	 * sequence, then that feature's tag rows with -1 as master set.
	 */
	public void delete(int seqNo, int featureNo){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROPS_FEATURE_QRY");
		HashMap valueMap = null;
		
		valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_FEATURE_QRY");
		
		valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		
		PAppDataBase.getDatabase().executeUpdate(query);
		DBModuleFactory.getFlexTagModule().deleteWithSNP(-1, seqNo,featureNo);
	}
	
	/**
	 * Called by both set-keyed add methods before they insert, with the same four keys the inserts
	 * then write, so those keys hold only the newly written list afterwards. The tag delete
	 * receives the real master set here, while the error delete still ignores both set numbers.
	 */
	public void delete(int masterSetNo, int setNo, int seqNo, int featureNo){
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SEQ_FEATURE_PROPS_QRY");
		HashMap valueMap = null;
		
		valueMap = new HashMap();
		valueMap.put("#MSETNO#",masterSetNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);
			
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ERR_FEATURENO_QRY");
		valueMap = new HashMap();	
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		
		query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
		
		PAppDataBase.getDatabase().executeUpdate(query);	
		DBModuleFactory.getFlexTagModule().deleteWithSNP(masterSetNo, seqNo,featureNo);
	}

	/**
	 * Hands back the live ResultSet from the database wrapper without reading rows; unlike the
	 * list readers it fills no #PB_CHECKED# value, so nothing here restricts the rows to checked
	 * probes.
	 */
	public ResultSet getAllCaptureProbeResultSet(int msetNo, int setNo,int seqNo){
				
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_CP_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#",msetNo + "");
		valueMap.put("#SETNO#",setNo + "");
		valueMap.put("#SEQNO#",seqNo + "");		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Feature variant, built on the GET_ALT_PROPS_FEATURE_QRY template with the extra #FEATURENO#
	 * value.
	 */
	public ResultSet getAllCaptureProbeResultSet(int msetNo, int setNo,int seqNo,int featureNo){
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALT_PROPS_FEATURE_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#",msetNo + "");
		valueMap.put("#SETNO#",setNo + "");
		valueMap.put("#SEQNO#",seqNo + "");
		valueMap.put("#FEATURENO#",featureNo + "");
		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		return PAppDataBase.getDatabase().executeQuery(query);
	}

	
	public void add(List probeList,int setNo){
		
	}
	
	/**
	 * Stores a probe list for one sequence under the feature of its first selected mutation. The
	 * feature number comes from the first element of the sequence-feature module's list and stays
	 * -1 when that list is empty; for example, a sequence whose selected mutations are numbered 7
	 * and 9 has every probe filed under 7. Old rows under those keys are deleted first, then each
	 * probe is inserted by its own statement. Statuses are written as the caller set them, since
	 * this overload does not call updateProbeRatings.
	 */
	public void add(List probeList, int masterSetNo, int setNo,int seqNo){
		List<SeqFeature> featList = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All(seqNo);
		int featureNo = -1;
		if(featList.size() > 0) 
			featureNo = featList.get(0).getFeatureNo();
		
		// The delete uses the feature number just chosen, matching the keys the following inserts
		// write.
		delete(masterSetNo,setNo,seqNo,featureNo);
		CaptureProbe probe = null;
		String query = "";
		PreparedStatement statementToExecute = null;
		try{
			for (int probeCount = 0; probeCount<probeList.size(); probeCount++){
				probe = (CaptureProbe)probeList.get(probeCount);
				
				// The chosen feature is written back into the caller's probe objects, so they keep
				// it after the call; parameter 5 then reads it from the probe.
				probe.setFeatureNo(featureNo);	
		
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				
				// A new prepared statement is taken from the same stored insert text for each
				// probe; the positional bindings below must follow the placeholder order of
				// ADD_PROPS_QRY.
				statementToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
				statementToExecute.setInt(1,masterSetNo);
				statementToExecute.setInt(2,setNo);
				statementToExecute.setInt(3,seqNo);
				// Probe numbers are 1-based list positions, so list order decides numbering: the
				// third probe in the list becomes probe 3. getProbeNumList and getProbeSeq later
				// look probes up by these numbers.
				statementToExecute.setInt(4,probeCount+1);
				statementToExecute.setInt(5,probe.getFeatureNo());
				statementToExecute.setInt(6,probe.getType());
				statementToExecute.setInt(7,probe.getProbeType());
				statementToExecute.setFloat(8,probe.getRating());
				statementToExecute.setString(9,probe.getBases());
				statementToExecute.setInt(10,probe.getstartPos());
				statementToExecute.setInt(11,probe.getLength());
				statementToExecute.setFloat(12,probe.getTm());
				statementToExecute.setFloat(13,probe.getGCPer());
				// Only the smaller of the internal and 3' end hairpin energies is stored, and the
				// next line does the same for the dimer energies; for example -3.2 and -1.5 store
				// -3.2. The readers copy the stored value into both fields, so after a reload the
				// two are equal.
				statementToExecute.setFloat(14, Math.min(probe.getHPDgIntr(), probe.getHPDg3End()));
				statementToExecute.setFloat(15, Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End()));
				statementToExecute.setInt(16,probe.getRunLength());
				statementToExecute.setString(17,probe.getStatus());
				// Parameter 18 is the constant 1 for every row, while the checked flag in
				// parameter 19 comes from the probe.
				statementToExecute.setInt(18,1);
				statementToExecute.setInt(19,probe.getChecked());
				// The primer index set is bound as an object; getProbesList reads it back with
				// getObject and casts it to TreeSet.
				statementToExecute.setObject(20, probe.getPrimerIndexSet());
				statementToExecute.setInt(21,probe.getSelectedPrimer());
				statementToExecute.executeUpdate();
				
			}
		}catch(Exception ex){
			// Any exception ends the loop with a printed trace. Rows inserted before it stay and
			// the earlier delete is not undone, so the stored list can end up shorter than the
			// input.
			ex.printStackTrace();
			}
		
	}
	
	/**
	 * Same insert as the four-argument add, except that the caller supplies the feature number and
	 * the probe statuses are recomputed by updateProbeRatings before any row is written, so
	 * parameter 17 carries the status that method stamps.
	 */
	public void add(List probeList, int masterSetNo,int setNo,int seqNo,int featureNo){			
		// Deleting under the caller's four keys first means a repeated call with the same keys
		// overwrites rather than adds to the earlier list.
		delete(masterSetNo,setNo,seqNo,featureNo);		
		// updateProbeRatings changes the probes in place and returns the same list, so this
		// assignment keeps working on the caller's list, not a copy.
		probeList = updateProbeRatings(probeList);
		String query = "";
		PreparedStatement statementToExecute = null;
		try{
			CaptureProbe probe = null;
			// The loop body matches the four-argument add; numbering again starts at 1 for the
			// first probe of the list.
			for (int probeCount = 0; probeCount<probeList.size(); probeCount++){
				probe =(CaptureProbe) probeList.get(probeCount);
				probe.setFeatureNo(featureNo);	
		
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				
				statementToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
				statementToExecute.setInt(1,masterSetNo);
				statementToExecute.setInt(2,setNo);
				statementToExecute.setInt(3,seqNo);
				statementToExecute.setInt(4,probeCount+1);
				statementToExecute.setInt(5,probe.getFeatureNo());
				statementToExecute.setInt(6,probe.getType());
				statementToExecute.setInt(7,probe.getProbeType());
				statementToExecute.setFloat(8,probe.getRating());
				statementToExecute.setString(9,probe.getBases());
				statementToExecute.setInt(10,probe.getstartPos());
				statementToExecute.setInt(11,probe.getLength());
				statementToExecute.setFloat(12,probe.getTm());
				statementToExecute.setFloat(13,probe.getGCPer());
				statementToExecute.setFloat(14, Math.min(probe.getHPDgIntr(), probe.getHPDg3End()));
				statementToExecute.setFloat(15, Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End()));
				statementToExecute.setInt(16,probe.getRunLength());
				statementToExecute.setString(17,probe.getStatus());
				statementToExecute.setInt(18,1);
				statementToExecute.setInt(19,probe.getChecked());
				statementToExecute.setObject(20, probe.getPrimerIndexSet());
				statementToExecute.setInt(21,probe.getSelectedPrimer());
				statementToExecute.executeUpdate();
			}	
		}catch(Exception ex){
			// A failure part way leaves the rows written so far and prints the trace; nothing is
			// rethrown to the caller.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Rewrites probe statuses in place and returns the same list instance. A running sum and count
	 * cover the ratings of every probe before index cnt0. When a probe of probe type 1 turns up at
	 * an index above 0, every probe from wildStartIndex to cnt0 inclusive gets the string GeneralUtility.ratingStatus
	 * returns for sum / count. The start then moves to cnt0, so that probe is stamped again by the
	 * next group. The sum and count are never reset between groups. Example: ratings 2 and 4 at
	 * indexes 0 and 1, and a type 1 probe at index 2, give GeneralUtility.ratingStatus(3.0) for indexes 0 to 2. If
	 * indexes 2 and 3 rate 5 and 1 and the next type 1 probe sits at index 4, the sum is 12 over 4
	 * probes, so indexes 2 to 4 get GeneralUtility.ratingStatus(3.0). Probes after the last type 1 probe keep their
	 * status. A list whose only type 1 probe is at index 0 is returned unchanged. The count is at
	 * least 1 whenever it is divided by, because cnt0 > 0 there.
	 */
	private List updateProbeRatings(List probeList){		
		int wildStartIndex = 0;
		float wildSum = 0;
		int wildCount = 0;
		String wildRatings = "";
			
		for(int cnt0 = 0; cnt0 < probeList.size(); cnt0++){ 
			CaptureProbe probe = (CaptureProbe)probeList.get(cnt0); 
			
			if(probe.getProbeType() == 1){   //for wild
				
				if(cnt0 != 0 )
				{
					wildRatings = GeneralUtility.ratingStatus(wildSum/wildCount);
					
					for(int cnt1 = wildStartIndex; cnt1 <= cnt0; cnt1++){					
						((Probe)probeList.get(cnt1)).setStatus(wildRatings);
					}
					wildStartIndex = cnt0;
				}
			}
			wildSum += probe.getRating();
			wildCount++;  
		}
		return probeList;
		}
	
	/**
	 * Inserts probes under the keys each probe already carries, and deletes nothing first, so what
	 * happens to existing rows under the same keys depends on the stored insert and the table. The
	 * probe number is still the position in the whole list: two probes of sequence 4 followed by
	 * one of sequence 9 are numbered 1, 2 and 3.
	 */
	public void add(List probeList){
		String query = "";
		PreparedStatement statementToExecute = null;
		try{
			CaptureProbe probe = null;
			for (int probeCount = 0; probeCount<probeList.size(); probeCount++){
				probe =(CaptureProbe) probeList.get(probeCount);
		
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
				
				statementToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
				// Master set, set and sequence come from the probe itself, unlike the other add
				// overloads which bind the method arguments.
				statementToExecute.setInt(1,probe.getMasterSetNo());
				statementToExecute.setInt(2,probe.getSetNo());
				statementToExecute.setInt(3,probe.getSeqNo());
				statementToExecute.setInt(4,probeCount+1);
				// The feature number is taken as stored on the probe; nothing here sets it, so a
				// probe that never received one is written with whatever value CaptureProbe holds.
				statementToExecute.setInt(5,probe.getFeatureNo());
				statementToExecute.setInt(6,probe.getType());
				statementToExecute.setInt(7,probe.getProbeType());
				statementToExecute.setFloat(8,probe.getRating());
				statementToExecute.setString(9,probe.getBases());
				statementToExecute.setInt(10,probe.getstartPos());
				statementToExecute.setInt(11,probe.getLength());
				statementToExecute.setFloat(12,probe.getTm());
				statementToExecute.setFloat(13,probe.getGCPer());
				statementToExecute.setFloat(14, Math.min(probe.getHPDgIntr(), probe.getHPDg3End()));
				statementToExecute.setFloat(15, Math.min(probe.getDimerDgIntr(), probe.getDimerDg3End()));
				statementToExecute.setInt(16,probe.getRunLength());
				statementToExecute.setString(17,probe.getStatus());
				statementToExecute.setInt(18,1);
				statementToExecute.setInt(19,probe.getChecked());
				statementToExecute.setObject(20, probe.getPrimerIndexSet());
				statementToExecute.setInt(21,probe.getSelectedPrimer());
				statementToExecute.executeUpdate();
			}	
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	public ResultSet getAlternateRS(int seqNo){
		return PAppDataBase.getDatabase().executeQuery("");
	}

	public Vector getDataVector(int seqNo) {
		return new Vector();
	}
	
	/**
	 * Builds one 15-value row per probe matched by GET_PROPS_QRY with #PB_CHECKED# set to 1, in
	 * this fixed order: probe type, rating, bases, start position, length, Tm, GC percent,
	 * hairpin, self dimer, run length, the constant 1, selected primer, sequence, master set and
	 * set. Position carries the meaning, so adding or moving a value shifts every later position.
	 */
	public Vector getDataVector(int masterSetNo, int setNo, int seqNo){
		Vector dataVector = new Vector();
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo +"");
			valueMap.put("#SETNO#",setNo + "");
			valueMap.put("#SEQNO#",seqNo + "");
			valueMap.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
					
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			Vector dataVectorRow = null;
	                   while(resultSet.next()){
					dataVectorRow = new Vector();
					dataVectorRow.add(new Integer(resultSet.getInt("OLIGOTYPE")));
					dataVectorRow.add(new Float(resultSet.getFloat("RATING")));
					dataVectorRow.add(resultSet.getString("PROBEBASES"));
					dataVectorRow.add(new Integer(resultSet.getInt("STARTPOS")));
					dataVectorRow.add(new Integer(resultSet.getInt("LENGTH")));
					dataVectorRow.add(new Float(resultSet.getFloat("TM")));
					dataVectorRow.add(new Float(resultSet.getFloat("GCPERCENT")));
					dataVectorRow.add(new Float(resultSet.getFloat("HAIRPIN")));
					dataVectorRow.add(new Float(resultSet.getFloat("SELFDIMER")));
					dataVectorRow.add(new Integer(resultSet.getInt("RUNLENGTH")));
					// Position 10 is always 1, whatever the stored row holds.
					dataVectorRow.add(new Integer(1));
					dataVectorRow.add(new Integer(resultSet.getInt("SELECTEDPRIMER")));
					dataVectorRow.add(new Integer(resultSet.getInt("SEQNO")));
					dataVectorRow.add(new Integer(resultSet.getInt("MSETNO")));	
					dataVectorRow.add(new Integer(resultSet.getInt("SETNO")));
					
						
					dataVector.add(dataVectorRow);
		
		}
					
		}catch(SQLException sqlex){
			// A failure part way leaves the rows read so far in the returned Vector, which is
			// never null.
			sqlex.printStackTrace();
		}
			return dataVector;		
	}
	
	/**
	 * Returns only the base strings of the probes matched with #PB_CHECKED# set to 1, in result
	 * order; an empty list when nothing matches or the query fails.
	 */
	public List getCaptureProbesBasesList(int masterSetNo, int setNo, int seqNo){
		
		List list = new ArrayList();		
		try{
			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo+"");
			valueMap.put("#SETNO#",setNo+"");
			valueMap.put("#SEQNO#",seqNo+"");
			valueMap.put("#PB_CHECKED#","1");			
			query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				list.add(resultSet.getString("PROBEBASES"));
			}
		
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return list;
	}

	/**
	 * Feature variant of the base-string reader, using GET_BASES_FEATURENO_QRY with the extra
	 * #FEATURENO# value.
	 */
	public List getCaptureProbesBasesList(int masterSetNo, int setNo, int seqNo,int featureNo){
		
		List list = new ArrayList();		
		try{
			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_BASES_FEATURENO_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo+"");
			valueMap.put("#SETNO#",setNo+"");
			valueMap.put("#SEQNO#",seqNo+"");
			valueMap.put("#PB_CHECKED#","1");
			valueMap.put("#FEATURENO#",featureNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query, valueMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while(resultSet.next()){
				list.add(resultSet.getString("PROBEBASES"));
			}
		
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return list;
	}	

	/**
	 * Rebuilds CaptureProbe objects from stored rows, reading back what add wrote. The single
	 * stored hairpin and dimer values go into both the internal and 3' end fields, since add kept
	 * only the minimum of each pair. The feature number is not read here, so the probes are not
	 * given one; the feature overload below sets it.
	 */
	public List getProbesList(int masterSetNo, int setNo, int seqNo){
		List list = new ArrayList();
		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROPS_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo+"");
			valueMap.put("#SETNO#",setNo+"");
			valueMap.put("#SEQNO#",seqNo+"");	
			valueMap.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			CaptureProbe probe = null;
			while(resultSet.next()){
				probe = new CaptureProbe();
				probe.setType(resultSet.getInt("SENSETYPE"));
				probe.setProbeType(resultSet.getInt("OLIGOTYPE"));
				probe.setProbeNo(resultSet.getInt("PROBENO"));
				probe.setRating(resultSet.getFloat("RATING"));
				probe.setBases(resultSet.getString("PROBEBASES"));
				probe.setStartPos(resultSet.getInt("STARTPOS"));
				probe.setLength(resultSet.getInt("LENGTH"));
				probe.setTm(resultSet.getFloat("TM"));
				probe.setGCPer(resultSet.getFloat("GCPERCENT"));
				float dg = resultSet.getFloat("HAIRPIN");
				probe.setHPDgIntr(dg);
				probe.setHPDg3End(dg);
				float odg = resultSet.getFloat("SELFDIMER");
				probe.setDimerDgIntr(odg);
				probe.setDimerDg3End(odg);
				probe.setRunLength(resultSet.getInt("RUNLENGTH"));
				probe.setSelectedPrimer(resultSet.getInt("SELECTEDPRIMER"));
				// The cast needs the driver to return the TreeSet that add stored; any other type
				// raises ClassCastException, which the SQLException catch below does not handle,
				// so it leaves the method.
				probe.setPrimerIndexSet((TreeSet)resultSet.getObject("PRIMERINDEXES"));
				probe.setSeqNo(resultSet.getInt("SEQNO"));
				probe.setMasterSetNo(resultSet.getInt("MSETNO"));
				probe.setSetNo(resultSet.getInt("SETNO"));
				probe.setStatus(resultSet.getString("STATUS"));
				list.add(probe);	
				
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return list;
		
	}
	
	/**
	 * Feature variant: the same mapping plus FEATURENO, read through GET_FEATURE_PROPS_QRY with
	 * #FEATURENO# filled.
	 */
	public List getProbesList(int masterSetNo, int setNo, int seqNo,int featureNo){
		
		List list = new ArrayList();
		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FEATURE_PROPS_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo+"");
			valueMap.put("#SETNO#",setNo+"");
			valueMap.put("#SEQNO#",seqNo+"");	
			valueMap.put("#PB_CHECKED#","1");
			valueMap.put("#FEATURENO#",featureNo+"");
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			CaptureProbe probe = null;
			while(resultSet.next()){
				probe = new CaptureProbe();
				probe.setType(resultSet.getInt("SENSETYPE"));
				probe.setProbeType(resultSet.getInt("OLIGOTYPE"));
				probe.setProbeNo(resultSet.getInt("PROBENO"));
				probe.setRating(resultSet.getFloat("RATING"));
				probe.setBases(resultSet.getString("PROBEBASES"));
				probe.setStartPos(resultSet.getInt("STARTPOS"));
				probe.setLength(resultSet.getInt("LENGTH"));
				probe.setTm(resultSet.getFloat("TM"));
				probe.setGCPer(resultSet.getFloat("GCPERCENT"));
				float dg = resultSet.getFloat("HAIRPIN");
				probe.setHPDgIntr(dg);
				probe.setHPDg3End(dg);
				float odg = resultSet.getFloat("SELFDIMER");
				probe.setDimerDgIntr(odg);
				probe.setDimerDg3End(odg);
				probe.setRunLength(resultSet.getInt("RUNLENGTH"));
				probe.setSelectedPrimer(resultSet.getInt("SELECTEDPRIMER"));
				probe.setPrimerIndexSet((TreeSet)resultSet.getObject("PRIMERINDEXES"));
				probe.setSeqNo(resultSet.getInt("SEQNO"));
				probe.setFeatureNo(resultSet.getInt("FEATURENO"));
				probe.setMasterSetNo(resultSet.getInt("MSETNO"));
				probe.setSetNo(resultSet.getInt("SETNO"));
				probe.setStatus(resultSet.getString("STATUS"));
				list.add(probe);	
				
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return list;
		
	}	
	
	/**
	 * Unlike getProbesList, it fills no #PB_CHECKED# value and sets neither probe number, feature
	 * nor status, so the returned probes carry only their keys and measured properties.
	 */
	public List getAllProbesList(int masterSetNo, int setNo, int seqNo){
		List list = new ArrayList();
		
		try{
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_PROBES_QRY");
			HashMap valueMap = new HashMap();
			
			valueMap.put("#MSETNO#",masterSetNo+"");
			valueMap.put("#SETNO#",setNo+"");
			valueMap.put("#SEQNO#",seqNo+"");	
			
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
			
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			CaptureProbe probe = null;
			while(resultSet.next()){
				probe = new CaptureProbe();
				probe.setType(resultSet.getInt("SENSETYPE"));
				probe.setProbeType(resultSet.getInt("OLIGOTYPE"));
				probe.setRating(resultSet.getFloat("RATING"));
				probe.setBases(resultSet.getString("PROBEBASES"));
				probe.setStartPos(resultSet.getInt("STARTPOS"));
				probe.setLength(resultSet.getInt("LENGTH"));
				probe.setTm(resultSet.getFloat("TM"));
				probe.setGCPer(resultSet.getFloat("GCPERCENT"));
				float dg = resultSet.getFloat("HAIRPIN");
				probe.setHPDgIntr(dg);
				probe.setHPDg3End(dg);
				float odg = resultSet.getFloat("SELFDIMER");
				probe.setDimerDgIntr(odg);
				probe.setDimerDg3End(odg);
				probe.setRunLength(resultSet.getInt("RUNLENGTH"));
				probe.setSelectedPrimer(resultSet.getInt("SELECTEDPRIMER"));
				probe.setPrimerIndexSet((TreeSet)resultSet.getObject("PRIMERINDEXES"));
				probe.setSeqNo(resultSet.getInt("SEQNO"));
				probe.setMasterSetNo(resultSet.getInt("MSETNO"));
				probe.setSetNo(resultSet.getInt("SETNO"));
                list.add(probe);				
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}		
		return list;
	}


/**
 * Exports the checked probes of several sequences together with their selected primer pair, the
 * matching amplicon result and the feature row. Master set is fixed to -1 and search type to 2,
 * and feature numbers are matched across the tables by equality.
 */
public ResultSet getExportRS(List list,List seqnoSet){
		
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			// The column list text comes from toString with the brackets turned to spaces: ["TM",
			// "RATING"] gives " TM, RATING ", which fills #COLUMNSSET#.
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			// The sequence list becomes an SQL IN list the same way: [3, 7] gives "(3, 7)".
			String seqnoSetStr = seqnoSet.toString().replace('[','(').replace(']',')');
			exportQuery = "SELECT SEQNO,#COLUMNSSET#  " +
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, " +
					"FEATUREINFO, AMPLICONRESULT " +
					"WHERE " +
					"CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND " +
					"AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO AND " +
					"AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
					"AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
					"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO=AMPPRIMERPROPERTIES.FEATURENO AND " +
					"AMPPRIMERPROPERTIES.FEATURENO=FEATUREINFO.FEATURENO AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO=FEATUREINFO.FEATURENO AND " +
					"AMPLICONRESULT.FEATURENO=FEATUREINFO.FEATURENO AND " +
					"AMPLICONRESULT.FEATURENO=AMPPRIMERPROPERTIES.FEATURENO AND " +
					"AMPLICONRESULT.FEATURENO=CAPTUREPROBEPROPERTIES.FEATURENO AND " +
					"CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#  AND " +
					"AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO AND " +
					"AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO AND " +
					"CAPTUREPROBEPROPERTIES.MSETNO=-1" +
					" AND NSEQUENCE.SEQNO IN " + seqnoSetStr +
					" AND AMPLICONRESULT.SEARCHTYPE =2 ";
			// Both placeholders sit in the inline text, so the manager's substitution step turns
			// it into runnable SQL; #PB_CHECKED# becomes 1.
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);
			valueMap.put("#PB_CHECKED#","1");
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			// Any exception, including one from substitution, makes the method return null instead
			// of a ResultSet, so callers have to test for null.
			ex.printStackTrace();
			return null;
		}
		return resultSet;		
		
	}
	
	
	/**
	 * Exports one sequence's checked probes with primer and amplicon data. A feature number other
	 * than -1 joins FEATUREINFO and pins the probe, primer, amplicon and feature tables to that
	 * feature; -1 drops FEATUREINFO and requires FEATURENO = -1 on the other three. Both branches
	 * use master set -1 and search type 2.
	 */
	public ResultSet getExportRS(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			if(featureNo != -1){				
				exportQuery = "SELECT SEQNO,#COLUMNSSET# " +
						"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, FEATUREINFO, AMPLICONRESULT " +
						"WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO " +
						"AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO " +
						"AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO " +
						"AND AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO " +
						"AND AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER " +
						"AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER " +
						"AND AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO " +
						"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" +
						" AMPPRIMERPROPERTIES.FEATURENO= " + featureNo + " AND" +
						" AMPLICONRESULT.FEATURENO= " + featureNo + " AND" +
						" FEATUREINFO.FEATURENO = " + featureNo + " AND" +
						" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND " +
						"AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO " +
						"AND AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO " +
						"AND CAPTUREPROBEPROPERTIES.MSETNO=-1" +
						" AND CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
						" AND AMPLICONRESULT.SEARCHTYPE =2";

				HashMap valueMap = new HashMap();
				valueMap.put("#COLUMNSSET#",selectColumnsSet);
				valueMap.put("#PB_CHECKED#","1");
			
					
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);				
			}else{
				// The clone leaves the caller's list unchanged. The literal ' ' takes the place of
				// each blanked column, so the number and order of exported columns stay the same
				// while this branch's FROM clause holds no FEATUREINFO table.
				ArrayList copyList = (ArrayList)list.clone();
				if(isPrimerHide){
					// blank out the mutant columns
					int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
					copyList.set(mutantBasesIndex,"' '");
					copyList.set(mutantPosIndex,"' '");
					selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
				}
				exportQuery = "SELECT SEQNO,#COLUMNSSET#  " +
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
					"AMPPRIMERPROPERTIES, AMPLICONRESULT " +
					"WHERE  " +
					"CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " +
					"AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
					"CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND " +
					"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
					" AND AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo +
					" AND CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo +
					" AND AMPLICONRESULT.MSETNO="+ masterSetNo +
					" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
					"AMPLICONRESULT.FEATURENO = -1 AND " +
					"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"AMPLICONRESULT.SEARCHTYPE =" + searchType;
					HashMap valueMap = new HashMap();
					valueMap.put("#COLUMNSSET#",selectColumnsSet);
					valueMap.put("#PB_CHECKED#","1");
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;	
	}
	
	
	
		/**
		 * Same two queries as the four-argument getExportRS, with the two tag columns replaced by
		 * ' ' when isTag is false. That blanking runs before the branch split, so it applies to
		 * both queries, while mutant blanking still applies only to the -1 branch.
		 */
		public ResultSet getExportRS(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide,boolean isTag){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			ArrayList copyList = (ArrayList)list.clone();
			if(!isTag){
					// blank out the tag columns
					int tagIDIndex = copyList.indexOf("FLEXTAGRESULTS.TAGID");
					int tagSeqIndex = copyList.indexOf("FLEXTAGRESULTS.TAGSEQ");
					copyList.set(tagIDIndex,"' '");
					copyList.set(tagSeqIndex,"' '");					
				}
			// When isPrimerHide is false, this tag-blanked text is what the -1 branch uses as its
			// column list.
			String selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			if(featureNo != -1){				
				exportQuery = "SELECT SEQNO,#COLUMNSSET# " +
						"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, FEATUREINFO, AMPLICONRESULT " +
						"WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO " +
						"AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO " +
						"AND FEATUREINFO.SEQNO = NSEQUENCE.SEQNO " +
						"AND AMPLICONRESULT.SEQNO = NSEQUENCE.SEQNO " +
						"AND AMPPRIMERPROPERTIES.PRIMERPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER " +
						"AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER " +
						"AND AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO " +
						"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND" +
						" AMPPRIMERPROPERTIES.FEATURENO= " + featureNo + " AND" +
						" AMPLICONRESULT.FEATURENO= " + featureNo + " AND" +
						" FEATUREINFO.FEATURENO = " + featureNo + " AND" +
						" CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND " +
						"AMPPRIMERPROPERTIES.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO " +
						"AND AMPLICONRESULT.MSETNO=CAPTUREPROBEPROPERTIES.MSETNO " +
						"AND CAPTUREPROBEPROPERTIES.MSETNO=-1" +
						" AND CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
						" AND AMPLICONRESULT.SEARCHTYPE =2";

				HashMap valueMap = new HashMap();
				valueMap.put("#COLUMNSSET#",selectColumnsSet);
				valueMap.put("#PB_CHECKED#","1");
			
					
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);				
			}else{
				// Cloning the already tag-blanked copy lets mutant blanking build on it, so with
				// isTag false and isPrimerHide true four columns become ' '.
				copyList = (ArrayList)copyList.clone();
				if(isPrimerHide){
					// blank out the mutant columns
					int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
					copyList.set(mutantBasesIndex,"' '");
					copyList.set(mutantPosIndex,"' '");
					selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
				}
				exportQuery = "SELECT SEQNO,#COLUMNSSET#  " +
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
					"AMPPRIMERPROPERTIES, AMPLICONRESULT " +
					"WHERE  " +
					"CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " +
					"AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
					"CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND " +
					"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
					" AND AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo +
					" AND CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo +
					" AND AMPLICONRESULT.MSETNO="+ masterSetNo +
					" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
					"AMPLICONRESULT.FEATURENO = -1 AND " +
					"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"AMPLICONRESULT.SEARCHTYPE =" + searchType;
					HashMap valueMap = new HashMap();
					valueMap.put("#COLUMNSSET#",selectColumnsSet);
					valueMap.put("#PB_CHECKED#","1");
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;	
	}
	
	//AllExport
	public ResultSet getAllExportRS(List list, List seqnoSet) {
		String exportQuery = "";
		ResultSet resultSet = null;

		try {
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			// For [3, 7] the IN list text is "(3, 7)".
			String seqnoSetStr = seqnoSet.toString().replace('[', '(').replace(']',')');
			int masterSetNo = -1;

			exportQuery = "SELECT SEQNO,"
					+ "#COLUMNSSET#  "
					+ "FROM NSEQUENCE, "
					+ "FEATUREINFO, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, "
					+ "AMPLICONRESULT WHERE  "
					+ "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "
					+ "AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "
					+ "AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
					+ " AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
					+ "AND NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND FEATUREINFO.SEQNO=NSEQUENCE.SEQNO AND SEQNO IN " + seqnoSetStr
					+ " AND AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo
					+ " AND CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo
					+ " AND AMPLICONRESULT.MSETNO=" + masterSetNo
					+ " AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "
					+ "AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND "
					+ "AMPLICONRESULT.SEARCHTYPE =2"
					+ " AND CAPTUREPROBEPROPERTIES.FEATURENO = AMPPRIMERPROPERTIES.FEATURENO "
					+ "AND CAPTUREPROBEPROPERTIES.FEATURENO = AMPLICONRESULT.FEATURENO "
					+ "AND CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO "
					+ "AND AMPPRIMERPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO "
					+ "AND AMPLICONRESULT.FEATURENO = FEATUREINFO.FEATURENO ";
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);

			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return resultSet;
	}

	/**
	 * Same feature split as the four-argument getExportRS, without the Checked condition and
	 * without #PB_CHECKED#. Master set is -1 in both branches and search type is 2; mutant
	 * blanking applies only to the -1 branch.
	 */
	public ResultSet getAllExportRS(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			if(featureNo != -1){
				exportQuery = "SELECT SEQNO, #COLUMNSSET# "
						+ "FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT, FEATUREINFO WHERE  "
						+ "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "
						+ "AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "
						+ "AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
						+ " AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
						+ "AND NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO "
						+ "AND SEQNO = " + seqNo
						+ " AND AMPPRIMERPROPERTIES.MSETNO=-1"
						+ " AND CAPTUREPROBEPROPERTIES.MSETNO=-1"
						+ " AND AMPLICONRESULT.MSETNO=-1"
						+ " AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "
						+ "AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND "
						+ "AMPLICONRESULT.SEARCHTYPE =2 AND"
						+ " FEATUREINFO.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND"
						+ " CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND"
						+ " AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " AND"
						+ " AMPLICONRESULT.FEATURENO = " + featureNo + " AND"
						+ " FEATUREINFO.FEATURENO = " + featureNo;
				
				HashMap valueMap = new HashMap();
				
				valueMap.put("#COLUMNSSET#",selectColumnsSet);				
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}else{
				ArrayList copyList = (ArrayList)list.clone();
				if(isPrimerHide){
					// blank out the mutant columns
					int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
					copyList.set(mutantBasesIndex,"' '");
					copyList.set(mutantPosIndex,"' '");
					selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
				}
				exportQuery = "SELECT SEQNO,"
					+ "#COLUMNSSET#  "
					+ "FROM NSEQUENCE,"
					+ " CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, AMPLICONRESULT WHERE  "
					+ "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "
					+ "AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND "
					+ "AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
					+ " AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "
					+ "AND NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO "
					+ "AND SEQNO = " + seqNo
					+ " AND AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo
					+ " AND CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo
					+ " AND AMPLICONRESULT.MSETNO=" + masterSetNo
					+ " AND AMPPRIMERPROPERTIES.FEATURENO = -1"
					+ " AND CAPTUREPROBEPROPERTIES.FEATURENO=-1"
					+ " AND AMPLICONRESULT.FEATURENO=-1"
					+ " AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "
					+ "AND AMPLICONRESULT.PPAIRNO=CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND "
					+ "AMPLICONRESULT.SEARCHTYPE =" + searchType;
				HashMap valueMap = new HashMap();
				
				valueMap.put("#COLUMNSSET#",selectColumnsSet);				
				
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
	}
	
	/**
	 * Primer-free export for several sequences through the stored feature query: the IN list goes
	 * into #SEQNOSET#, 1 into #PB_CHECKED# and -1 into #MSETNO#.
	 */
	public ResultSet getExportRSWithOutPrimer(List list,List seqnoSet){
		
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			String seqnoSetStr = seqnoSet.toString().replace('[','(').replace(']',')');
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);
			valueMap.put("#PB_CHECKED#","1");
			valueMap.put("#SEQNOSET#",seqnoSetStr);
			valueMap.put("#MSETNO#","-1");
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
		
	}
	
	/**
	 * One sequence without primer or amplicon tables. With a feature number, the inline query pins
	 * sequence and feature on FEATUREINFO and the probe table and keeps checked rows of master set
	 * -1; with -1 the stored non-feature query is filled with #SEQNO#.
	 */
	public ResultSet getExportRSWithOutPrimer(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			if(featureNo != -1){				
				exportQuery = "SELECT SEQNO,#COLUMNSSET#  " +
						"FROM FEATUREINFO," +
						" NSEQUENCE , CAPTUREPROBEPROPERTIES " +
						" WHERE  " +
						"CAPTUREPROBEPROPERTIES.SEQNO= " + seqNo +
						" AND NSEQUENCE.SEQNO= " + seqNo +
						" AND FEATUREINFO.SEQNO = " + seqNo +
						" AND  CAPTUREPROBEPROPERTIES.FEATURENO= " + featureNo +
						" AND FEATUREINFO.FEATURENO = " + featureNo +
						" AND CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
						" AND SEQNO = " + seqNo +
						" AND MSETNO=#MSETNO#";
						HashMap valueMap = new HashMap();
						valueMap.put("#COLUMNSSET#",selectColumnsSet);
						valueMap.put("#PB_CHECKED#","1");
						valueMap.put("#MSETNO#","-1");
						
						exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);	
						
					resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
				}else{
					ArrayList copyList = (ArrayList)list.clone();
					if(isPrimerHide){
						// blank out the mutant columns
						int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
						int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
						copyList.set(mutantBasesIndex,"' '");
						copyList.set(mutantPosIndex,"' '");
						selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
					}
						
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");				
					HashMap valueMap = new HashMap();
					valueMap.put("#COLUMNSSET#",selectColumnsSet);
					valueMap.put("#PB_CHECKED#","1");
					valueMap.put("#SEQNO#",seqNo+"");
					valueMap.put("#MSETNO#","-1");
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);	
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;	
	}	
	/**
	 * Tag-aware form of the previous method: tag columns are blanked for both branches when isTag
	 * is false, then the mutant columns as well for the -1 branch when isPrimerHide is set.
	 */
	public ResultSet getExportRSWithOutPrimer(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide,boolean isTag){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			ArrayList copyList = (ArrayList)list.clone();
			if(!isTag){
					// blank out the tag columns
					int tagIDIndex = copyList.indexOf("FLEXTAGRESULTS.TAGID");
					int tagSeqIndex = copyList.indexOf("FLEXTAGRESULTS.TAGSEQ");
					copyList.set(tagIDIndex,"' '");
					copyList.set(tagSeqIndex,"' '");					
				}
			String selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
			if(featureNo != -1){				
				exportQuery = "SELECT SEQNO,#COLUMNSSET#  " +
						"FROM FEATUREINFO," +
						" NSEQUENCE , CAPTUREPROBEPROPERTIES " +
						" WHERE  " +
						"CAPTUREPROBEPROPERTIES.SEQNO= " + seqNo +
						" AND NSEQUENCE.SEQNO= " + seqNo +
						" AND FEATUREINFO.SEQNO = " + seqNo +
						" AND  CAPTUREPROBEPROPERTIES.FEATURENO= " + featureNo +
						" AND FEATUREINFO.FEATURENO = " + featureNo +
						" AND CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED#" +
						" AND SEQNO = " + seqNo +
						" AND MSETNO=#MSETNO#";
						HashMap valueMap = new HashMap();
						valueMap.put("#COLUMNSSET#",selectColumnsSet);
						valueMap.put("#PB_CHECKED#","1");
						valueMap.put("#MSETNO#","-1");
						
						exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);	
						
					resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
				}else{
					// The second clone copies the tag-blanked list, so mutant blanking adds to the
					// tag blanking rather than replacing it.
					copyList = (ArrayList)copyList.clone();
					if(isPrimerHide){
						// blank out the mutant columns
						int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
						int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
						copyList.set(mutantBasesIndex,"' '");
						copyList.set(mutantPosIndex,"' '");
						selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
					}
						
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");				
					HashMap valueMap = new HashMap();
					valueMap.put("#COLUMNSSET#",selectColumnsSet);
					valueMap.put("#PB_CHECKED#","1");
					valueMap.put("#SEQNO#",seqNo+"");
					valueMap.put("#MSETNO#","-1");
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);	
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;	
	}	
	
	/**
	 * canSelectFeatureVal chooses between the feature and non-feature stored queries for all
	 * probes of the listed sequences. Neither path fills #PB_CHECKED#, and master set is -1.
	 */
	public ResultSet getAllExportRSWithOutPrimer(List list,List seqnoSet,boolean canSelectFeatureVal){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			String seqnoSetStr = seqnoSet.toString().replace('[','(').replace(']',')');
		if(canSelectFeatureVal){
			exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
			}else{
			exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			}
					
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			valueMap.put("#SEQNOSET#",seqnoSetStr);
			valueMap.put("#MSETNO#","-1");
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
		
	}
	/**
	 * Runs the same stored feature query and substitutions as the three-argument overload does
	 * when canSelectFeatureVal is true.
	 */
	public ResultSet getAllExportRSWithOutPrimer(List list, List seqnoSet) {
		String exportQuery = "";
		ResultSet resultSet = null;

		try {
			String selectColumnsSet = list.toString().replace('[', ' ').replace(']',
					' ');

			String seqnoSetStr = seqnoSet.toString().replace('[', '(').replace(']',
					')');

			exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_FEATURE_WITHOUT_PRIMER_QRY");
			
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			valueMap.put("#SEQNOSET#",seqnoSetStr);
			valueMap.put("#MSETNO#","-1");
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);				

			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return resultSet;
	}
	

	
	/**
	 * The feature branch orders by sequence, feature start position and probe number. isPrimerHide
	 * applies only to the -1 branch.
	 */
	public ResultSet getAllExportRSWithOutPrimer(ArrayList list,int seqNo,int featureNo,boolean isPrimerHide){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			if(featureNo != -1){
					exportQuery = "SELECT SEQNO,#COLUMNSSET#  FROM FEATUREINFO, NSEQUENCE , CAPTUREPROBEPROPERTIES " +
							"WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
							"FEATUREINFO.SEQNO = NSEQUENCE.SEQNO AND " +
							"CAPTUREPROBEPROPERTIES.FEATURENO= " + featureNo +
							" AND FEATUREINFO.FEATURENO = " + featureNo +
							" AND SEQNO = #SEQNO#" +
							" AND MSETNO=#MSETNO# ORDER BY NSEQUENCE.SEQNO, FEATUREINFO.STARTPOS, PROBENO";
					HashMap valueMap = new HashMap();
					valueMap.put("#COLUMNSSET#",selectColumnsSet);
					valueMap.put("#SEQNO#",seqNo+"");
					valueMap.put("#MSETNO#","-1");
				
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
					resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}else{
				ArrayList copyList = (ArrayList)list.clone();
				if(isPrimerHide){
					// blank out the mutant columns
					int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
					int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
					copyList.set(mutantBasesIndex,"' '");
					copyList.set(mutantPosIndex,"' '");
					selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
				}
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap valueMap = new HashMap();
				
				valueMap.put("#COLUMNSSET#",selectColumnsSet);				
				// The one sequence is wrapped as a one-element IN list, so seqNo 12 gives "(12)"
				// and the set-based stored query can serve a single sequence.
				valueMap.put("#SEQNOSET#","(" + seqNo + ")");
				valueMap.put("#MSETNO#","-1");
				
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
	}

	
	
	/**
	 * Exports stored search errors of several sequences through EXPORT_ERROR_QRY, with only the
	 * column list and the IN list substituted.
	 */
	public ResultSet getExportErrorRS(List list,List seqnoSet){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			String seqnoSetStr = seqnoSet.toString().replace('[','(').replace(']',')');
			exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
			
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			valueMap.put("#SEQNOSET#",seqnoSetStr);
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);		
			
			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
		
	}
	
	/**
	 * With feature -1 it reuses the set-based error query on a one-element IN list; otherwise the
	 * inline query reads PPLEXPROBEERROR joined to FEATUREINFO for that sequence and feature, with
	 * no mutant blanking.
	 */
	public ResultSet getExportErrorRS(ArrayList list, int seqNo, int featureNo,boolean isPrimerHide){
		
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
				
			if(featureNo == -1){
					ArrayList copyList = (ArrayList)list.clone();
					if(isPrimerHide){
						// blank out the mutant columns
						int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
						int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
						copyList.set(mutantBasesIndex,"' '");
						copyList.set(mutantPosIndex,"' '");
						selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
					}
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_ERROR_QRY");
					
					HashMap valueMap = new HashMap();
					
					valueMap.put("#COLUMNSSET#",selectColumnsSet);				
					// A single sequence becomes an IN list of one, e.g. "(12)".
					valueMap.put("#SEQNOSET#","(" + seqNo + ")");					
					
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
					
					resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
				
			}else{ 			
				exportQuery = "SELECT SEQNO, #COLUMNSSET#   FROM NSEQUENCE," +
						" PPLEXPROBEERROR, FEATUREINFO WHERE NSEQUENCE.SEQNO = " + seqNo +
						" AND PPLEXPROBEERROR.SEQNO = " + seqNo + " AND" +
						" PPLEXPROBEERROR.FEATURENO = " + featureNo + " AND" +
						" FEATUREINFO.SEQNO = " + seqNo + " AND" +
						" FEATUREINFO.FEATURENO = " + featureNo;
				
				HashMap valueMap = new HashMap();
				valueMap.put("#COLUMNSSET#",selectColumnsSet);
				
					
				exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
				resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
			}
		}catch(Exception ex){
			ex.printStackTrace();			
			return null;
		}
		return resultSet;
	}
	
	/**
	 * Exports not-perfect results for several sequences through EXPORT_NOTPERF_QRY, filled with
	 * the column list and the IN list.
	 */
	public ResultSet getExportNotPerfRS(List list,List seqnoSet){
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			String seqnoSetStr = seqnoSet.toString().replace('[','(').replace(']',')');
			exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
			
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			valueMap.put("#SEQNOSET#",seqnoSetStr);
			
			exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);		
			resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return resultSet;
		
	}
	
	/**
	 * The mutant columns are blanked whenever isPrimerHide is set. Only #SEQNOSET#, the one
	 * sequence, is substituted into the stored query.
	 */
	public ResultSet getExportNotPerfRS(ArrayList list, int seqNo, int featureNo,boolean isPrimerHide){
		
		String exportQuery = "";
		ResultSet resultSet = null;
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
					// The clone keeps the caller's list intact while the mutant entries are
					// replaced; as elsewhere, a missing entry makes set throw and the method
					// return null.
					ArrayList copyList = (ArrayList)list.clone();
					if(isPrimerHide){
						// blank out the mutant columns
						int mutantBasesIndex = copyList.indexOf("FEATUREINFO.BASES MUTANTBASE");
						int mutantPosIndex = copyList.indexOf("FEATUREINFO.STARTPOS");
						copyList.set(mutantBasesIndex,"' '");
						copyList.set(mutantPosIndex,"' '");
						selectColumnsSet = copyList.toString().replace('[',' ').replace(']',' ');
					}
					exportQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "EXPORT_NOTPERF_QRY");
					
					HashMap valueMap = new HashMap();
					
					valueMap.put("#COLUMNSSET#",selectColumnsSet);				
					valueMap.put("#SEQNOSET#","(" + seqNo + ")");					
					
					exportQuery = PAppDataBase.getQueryManager().getQuery(exportQuery,valueMap);
											
					resultSet = PAppDataBase.getDatabase().executeQuery(exportQuery);
		}catch(Exception ex){
			ex.printStackTrace();			
			return null;
		}
		return resultSet;
	}

	/**
	 * Writes or replaces a sequence's error message: the update runs first and the insert only
	 * when it changed no rows. If the update throws, rowsUpdated stays 0 and the insert is tried
	 * as well. The two statements bind in different orders: message then sequence for the update,
	 * sequence then message for the insert.
	 */
	public void addSearchError(int seqNo, String errMessage){
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_ERR_QRY");
		int rowsUpdated = 0;
		
		try{
			PreparedStatement stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmtToExecute.setString(1,errMessage);
			stmtToExecute.setInt(2,seqNo);
			rowsUpdated = PAppDataBase.getDatabase().executeUpdate(stmtToExecute);
			
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		// A second call for the same sequence finds the row written by the first and updates it
		// instead of inserting another.
		if(rowsUpdated == 0){
		
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_ERR_QRY");
			
			try{
				PreparedStatement stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
				stmtToExecute.setInt(1,seqNo);
				stmtToExecute.setString(2,errMessage);							
				PAppDataBase.getDatabase().executeUpdate(stmtToExecute);
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		}
	}
	
	/**
	 * Feature form of addSearchError: update first, insert only when no row changed, with the
	 * feature as an extra key. Binding order differs again: message, sequence, feature for the
	 * update; sequence, feature, message for the insert.
	 */
	public void addSearchError(int seqNo, int featureNo,String errMessage){
		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATURENO_ERR_QRY");
		int rowsUpdated = 0;
		
		try{
			PreparedStatement stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmtToExecute.setString(1,errMessage);
			stmtToExecute.setInt(2,seqNo);
			stmtToExecute.setInt(3,featureNo);
			rowsUpdated = PAppDataBase.getDatabase().executeUpdate(stmtToExecute);
			
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		if(rowsUpdated == 0){		
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_FEATURENO_ERR_QRY");			
			try{
				PreparedStatement stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
				stmtToExecute.setInt(1,seqNo);
				stmtToExecute.setInt(2,featureNo);
				stmtToExecute.setString(3,errMessage);							
				PAppDataBase.getDatabase().executeUpdate(stmtToExecute);
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		}	
	}
	
	/**
	 * Marks the chosen probes of a sequence. The list must hold at least one Integer; an empty
	 * list throws IndexOutOfBoundsException out of the method, since only SQLException is caught.
	 * The second entry is used only when the list holds exactly two; otherwise cProbeNo stays -1,
	 * so a three-entry list marks only its first probe.
	 */
	public void updateSelectedCaptureProbe(int masterSetNo, int setNo, int seqNo, List probeNoList){		
		try{
			int probeNo = ((Integer)probeNoList.get(0)).intValue();
			int cProbeNo = -1;
		
			if(probeNoList.size() == 2)
				cProbeNo = ((Integer)probeNoList.get(1)).intValue();
		
			// The first statement binds 0 and then 1 around the set keys, the second binds 1 with
			// the probe numbers; running them in this order makes the second statement's value the
			// one left on any row both touch.
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROBE_QRY");
			
			PreparedStatement stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);			
			stmtToExecute.setInt(1,0);
			stmtToExecute.setInt(2,masterSetNo);
			stmtToExecute.setInt(3,setNo);
			stmtToExecute.setInt(4,seqNo);
			stmtToExecute.setInt(5,1);
			stmtToExecute.executeUpdate();
			
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROBE_QRY");			
			stmtToExecute = PAppDataBase.getDatabase().getPreparedStatement(query);
			stmtToExecute.setInt(1,1);
			stmtToExecute.setInt(2,masterSetNo);
			stmtToExecute.setInt(3,setNo);
			stmtToExecute.setInt(4,seqNo);
			stmtToExecute.setInt(5,probeNo);
			stmtToExecute.setInt(6,cProbeNo);
			stmtToExecute.executeUpdate();
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
	}
	
	/**
	 * Feature form, built from substituted text rather than bound parameters. The list must not be
	 * empty: with no entries probeNos stays "" and substring(0, -1) throws before either update
	 * runs.
	 */
	public void updateSelectedCaptureProbe(int masterSetNo, int setNo, int seqNo, List probeNoList,int featureNo){
		String probeNos = "";
		for(int probeNoCount = 0; probeNoCount < probeNoList.size(); probeNoCount++){
			probeNos += ((Integer)probeNoList.get(probeNoCount)).intValue()+ ",";
		}
		// Dropping the last character removes the trailing comma: [3, 5] builds "3,5," and leaves
		// "3,5" for #PBNOS_STR#.
		probeNos =  probeNos.substring(0,probeNos.length()-1);
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#",masterSetNo +"");
		valueMap.put("#SETNO#",setNo + "");
		valueMap.put("#SEQNO#",seqNo + "");
		valueMap.put("#FEATURENO#",featureNo + "");
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROBE_FEATURE_QRY");	
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		valueMap = new HashMap();
		// This method and getProbeNumList fill #PP_CHECKED#, not #PB_CHECKED#, so only a
		// #PP_CHECKED# token in the stored text receives the 1.
		valueMap.put("#PP_CHECKED#","1");
		valueMap.put("#MSETNO#",masterSetNo +"");
		valueMap.put("#SETNO#",setNo + "");
		valueMap.put("#SEQNO#",seqNo + "");
		valueMap.put("#FEATURENO#",featureNo + "");
		valueMap.put("#PBNOS_STR#",probeNos+"");
		

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROBE_FEATURE_QRY");			
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		PAppDataBase.getDatabase().executeUpdate(query);	
	}
	
	/**
	 * If several rows match, the loop keeps the last ERROR value; no matching row, or any failure,
	 * gives the empty string.
	 */
	public String getErrorMessage(int seqNo) {
		ArrayList resultList = new ArrayList();
		String error = "";
		HashMap valueMap = null;
		try {
			valueMap = new HashMap();
			valueMap.put("#SEQNO#",seqNo+"");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);	
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while (resultSet.next()) {
				error = resultSet.getString("ERROR");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return error;
	}
	
	/**
	 * Feature form: the same last-row rule, over rows matching both sequence and feature.
	 */
	public String getErrorMessage(int seqNo,int featureNo) {
		ArrayList resultList = new ArrayList();
		String error = "";
		HashMap valueMap = null;
		try {
			valueMap = new HashMap();
			valueMap.put("#SEQNO#",seqNo+"");
			valueMap.put("#FEATURENO#",featureNo+"");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ERR_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);	
			ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
			while (resultSet.next()) {
				error = resultSet.getString("ERROR");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return error;
	}
	
	/**
	 * Parameters run sequence, set, master set, the reverse of most methods here. Returns the
	 * PROBENO values, boxed as Integers, of the rows the stored query matches with #PP_CHECKED#
	 * set to 1, in result order; the list is empty when none match.
	 */
	public List getProbeNumList(int seqNo, int setNo,int masterSetNo){
		int msetNo = -1;		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBENO_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#MSETNO#",masterSetNo+ "");
		valueMap.put("#PP_CHECKED#","1");
		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		List probeNoList = new ArrayList();
		int probeNo;
		
		try{
			while(resultSet.next()){
				probeNo = resultSet.getInt("PROBENO");
				probeNoList.add(new Integer(probeNo));
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return probeNoList;
	}
	
	/**
	 * Feature form: the feature number is the second parameter, ahead of set and master set.
	 */
	public List getProbeNumList(int seqNo, int featureNo, int setNo,int masterSetNo){
		int msetNo = -1;		
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBENO_FEATURE_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#MSETNO#",masterSetNo+ "");
		valueMap.put("#PP_CHECKED#","1");
		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		List probeNoList = new ArrayList();
		int probeNo;
		
		try{
			while(resultSet.next()){
				probeNo = resultSet.getInt("PROBENO");
				probeNoList.add(new Integer(probeNo));
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return probeNoList;
	}
	
	/**
	 * Looks up the bases of one probe by the 1-based number that add assigned; only the first row
	 * is read, and no match or a failure leaves the empty string.
	 */
	public String getProbeSeq(int seqNo, int setNo,int masterSetNo, int probeNo){
		
		String probeSeq = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBE_BASES_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#MSETNO#",masterSetNo+ "");
		valueMap.put("#PROBENO#",probeNo + "");
		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		
		try{
			if(resultSet.next()){
				probeSeq = resultSet.getString("PROBEBASES");			
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return probeSeq;
	}
	
	/**
	 * Feature form of getProbeSeq, with the feature as the second parameter.
	 */
	public String getProbeSeq(int seqNo, int featureNo, int setNo,int masterSetNo, int probeNo){
		
		String probeSeq = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_PROBE_BASES_FEATURE_QRY");
		
		HashMap valueMap = new HashMap();
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+"");
		valueMap.put("#SETNO#",setNo+"");
		valueMap.put("#MSETNO#",masterSetNo+ "");
		valueMap.put("#PROBENO#",probeNo + "");
		
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		
		try{
			if(resultSet.next()){
				probeSeq = resultSet.getString("PROBEBASES");			
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}
		
		return probeSeq;
	}
	
	/**
	 * Delegates with feature -1, so the no-feature case also goes through
	 * GET_SEL_PAIRNO_FEATURE_QRY.
	 */
	public int getSelectedPrimerNo(int seqNo, int masterSetNo){
		int msetNo = -1;
				
		return getSelectedPrimerNo(seqNo,masterSetNo,-1);
	}
	
	/**
	 * Returns SELECTEDPRIMER from the first matching row, or -1 when no row matches or reading
	 * fails.
	 */
	public int getSelectedPrimerNo(int seqNo, int masterSetNo,int featureNo){
		int pairNo = -1;
			
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEL_PAIRNO_FEATURE_QRY");		
		
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#",masterSetNo+"");
		valueMap.put("#SEQNO#",seqNo+"");
		valueMap.put("#FEATURENO#",featureNo+ "");
				
		query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
		ResultSet resultSet = PAppDataBase.getDatabase().executeQuery(query);
		
		try{
			if(resultSet.next()){
				pairNo = resultSet.getInt("SELECTEDPRIMER");
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}		
		return pairNo;
	}
	
	
	/**
	 * Builds display rows for non-feature probes of one master set and set, joined to their
	 * selected primer pair and the amplicon result of the given search type. The query has no
	 * Checked condition, so every stored probe of the set is included.
	 */
	public Vector getDataVectorForExport(List list,int masterSetNo,int setNo,int searchType){
		Vector dataVector = new Vector();
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			
			String query = "SELECT #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
		    			   "AMPPRIMERPROPERTIES , AMPLICONRESULT WHERE "+
		    			   " CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
		    			   "AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
		    			   "AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
		    			   "AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
		    			   "NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " +
		    			   "AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
		    			   "AMPPRIMERPROPERTIES.MSETNO="+masterSetNo + " AND " +
		    			   "CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+ " AND " +
		    			   "AMPLICONRESULT.MSETNO="+masterSetNo+ " AND " +
		    			   "CAPTUREPROBEPROPERTIES.SETNO="+setNo+ " AND " +
		    			   "CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
		    			   "AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
		    			   "AMPLICONRESULT.SEARCHTYPE ="+searchType+" AND CAPTUREPROBEPROPERTIES.FEATURENO = -1" +
		    			   " AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND AMPLICONRESULT.FEATURENO = -1";
		    	
		    	HashMap valueMap = new HashMap();
		    	valueMap.put("#COLUMNSSET#",selectColumnsSet);			
				
				query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
			
			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
			Vector dataVectorRow = null;			
			ResultSetMetaData rsMetaData;	    	
			String data1 = "";
			String data2 = "";
			int senseType;
			
			while(dataResultSet.next()){
				dataVectorRow = new Vector();
								
				rsMetaData = dataResultSet.getMetaData();
				int totalColumns = rsMetaData.getColumnCount();
				// the SENSETYPE column sits among the first four; past them if absent
				int senseTypeColumn = 1;
				while(senseTypeColumn <= 4 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
					senseTypeColumn++;
				}				
								
				// Columns before SENSETYPE are copied unchanged. When SENSETYPE is not found, the
				// search ends at 5, so columns 1 to 4 are copied and columns 5 and 6 are read as
				// the two codes.
				for (int columnCount = 1; columnCount <  senseTypeColumn; columnCount++){
					dataVectorRow.add(dataResultSet.getObject(columnCount));
				}
				
				// The column right after SENSETYPE is read as the probe type, so the caller's list
				// must place it there. For columns A, SENSETYPE, P, B holding x, 1, 2 and y,
				// senseTypeColumn is 2 and the row becomes x, "AntiSense ", "Mutant", y.
				senseType = dataResultSet.getInt(senseTypeColumn);
				int probeType = dataResultSet.getInt(senseTypeColumn + 1);
								
				// Any sense value other than 0 is labelled antisense, and any probe type other
				// than 0 or 1 is labelled mutant. The labels replace the two codes rather than
				// following them, and the sense label keeps its trailing space.
				if (senseType == 0)
	    						data1 = "Sense ";
	    					else
	    						data1 = "AntiSense ";
	    					
								if(probeType == 0)
									data2 = "Capture Probe";
								else if(probeType == 1)
									data2 = "Wild";
								else
									data2 = "Mutant";					
								
					dataVectorRow.add(data1);
	    					dataVectorRow.add(data2);
	    					// Copying resumes two past SENSETYPE so that neither code column
	    					// appears twice.
	    					for (int columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
		    					dataVectorRow.add(dataResultSet.getObject(columnCount));
		    				}		
	    						
			   dataVector.add(dataVectorRow);		
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}		
		
		return dataVector;
	}	

	
	/**
	 * Tag form of getDataVectorForExport. Tag rows are matched to probes by OLIGONO = PROBENO
	 * within the same sequence, master set, set and feature -1, so a probe row appears once for
	 * each matching tag row.
	 */
	public Vector getDataVectorForExportWithTAG(List list,int masterSetNo,int setNo,int searchType){
		Vector dataVector = new Vector();		
		try{
	      	String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
	    	String query = "SELECT #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
	    	"FLEXTAGRESULTS, AMPPRIMERPROPERTIES , AMPLICONRESULT WHERE "+
	    	" CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
	    	"FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO AND " +
	    	"CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
	    	"FLEXTAGRESULTS.SEQNO = AMPLICONRESULT.SEQNO AND " +
	    	"AMPPRIMERPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
	    	"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
	    	"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
	    	"AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
	    	"NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " +
	    	"AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
	    	"AMPPRIMERPROPERTIES.MSETNO="+masterSetNo + " AND " +
	    	"CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+ " AND " +
	    	"AMPLICONRESULT.MSETNO="+masterSetNo+ " AND " +
	    	"FLEXTAGRESULTS.MSETNO="+masterSetNo+ " AND " +
	    	"CAPTUREPROBEPROPERTIES.SETNO="+setNo+ " AND " +
	    	"FLEXTAGRESULTS.SETNO="+setNo+ " AND " +
	    	"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
	    	"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
	    	"AMPLICONRESULT.SEARCHTYPE ="+searchType+" AND " +	    	
	    	"FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND " +
	    	"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
	    	"AMPPRIMERPROPERTIES.FEATURENO = -1 AND " +
	    	"AMPLICONRESULT.FEATURENO = -1 AND " +
	    	"FLEXTAGRESULTS.FEATURENO = -1";
	    	
	    	HashMap valueMap = new HashMap();
	    	valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
			    	
			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
			Vector dataVectorRow = null;
			
			ResultSetMetaData rsMetaData;
			String data1 = "";
			String data2 = "";
			int senseType;
			
			while(dataResultSet.next()){
				dataVectorRow = new Vector();
				
				    	rsMetaData = dataResultSet.getMetaData();
				    	int totalColumns = rsMetaData.getColumnCount();
				    	// the SENSETYPE column sits among the first four; past them if absent
				    	int senseTypeColumn = 1;
				    	while(senseTypeColumn <= 4 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
							senseTypeColumn++;
						}
				    
						for (int columnCount = 1; columnCount <  senseTypeColumn; columnCount++){
							dataVectorRow.add(dataResultSet.getObject(columnCount));
						}
						// The same layout rule holds: the probe type is read from the column right
						// after SENSETYPE.
						senseType = dataResultSet.getInt(senseTypeColumn);
						int probeType = dataResultSet.getInt(senseTypeColumn + 1);
				
						if (senseType == 0)
	    						data1 = "Sense ";
	    					else
	    						data1 = "AntiSense ";
	    					
							if(probeType == 0)
								data2 = "Capture Probe";
							else if(probeType == 1)
								data2 = "Wild";
							else
								data2 = "Mutant";					
							dataVectorRow.add(data1);
	    					dataVectorRow.add(data2);
	    					for (int columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
		    					dataVectorRow.add(dataResultSet.getObject(columnCount));
		    				}
	    					dataVector.add(dataVectorRow);
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}	
		return dataVector;
	}	
	
	/**
	 * Runs one query per selected sequence and feature pair and appends the rows in list order.
	 * Each query selects SEQNO and FEATUREINFO.FEATURENO ahead of the caller's columns, which is
	 * why the SENSETYPE search reaches column 6. An empty selection list gives an empty Vector.
	 */
	public Vector getDataVectorForExportWithSNP(List list, int masterSetNo, int setNo,List grpSeqSelectList ,int searchType){
		Vector dataVector = new Vector();
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			SelectedSeqInfo selectedFeatureInfo = null;
			int seqNo = -1;
			int featureNo = -1;
			for(int featCount = 0; featCount<grpSeqSelectList.size(); featCount++){
				selectedFeatureInfo = (SelectedSeqInfo)grpSeqSelectList.get(featCount);
				seqNo = selectedFeatureInfo.getSeqNo();
				featureNo = selectedFeatureInfo.getFeatureNo();
				
		    	String query = "SELECT SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET#  FROM NSEQUENCE,FEATUREINFO, CAPTUREPROBEPROPERTIES, " +
		    	"AMPPRIMERPROPERTIES , AMPLICONRESULT WHERE "+
		    	"CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
		    	"NSEQUENCE.SEQNO=FEATUREINFO.SEQNO AND "+
		    	"CAPTUREPROBEPROPERTIES.SEQNO=FEATUREINFO.SEQNO AND "+
		    	"AMPPRIMERPROPERTIES.SEQNO = FEATUREINFO.SEQNO AND "+
		    	"AMPLICONRESULT.SEQNO = FEATUREINFO.SEQNO AND "+
		    	"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
		    	"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
		    	"AMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
		    	"NSEQUENCE.SEQNO=AMPLICONRESULT.SEQNO AND " +
		    	"AMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
		    	"CAPTUREPROBEPROPERTIES.FEATURENO = AMPLICONRESULT.FEATURENO AND "+
		    	"AMPLICONRESULT.FEATURENO = FEATUREINFO.FEATURENO AND "+
		    	"CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO AND "+
		    	"AMPPRIMERPROPERTIES.FEATURENO  = FEATUREINFO.FEATURENO AND "+
		    	"AMPPRIMERPROPERTIES.FEATURENO  = AMPLICONRESULT.FEATURENO AND "+
		    	"FEATUREINFO.SEQNO = "+seqNo+ " AND "+
		    	"CAPTUREPROBEPROPERTIES.SEQNO = "+seqNo+ " AND "+
		    	"FEATUREINFO.FEATURENO = "+featureNo+ " AND "+
		    	"CAPTUREPROBEPROPERTIES.FEATURENO = "+featureNo+ " AND "+
		    	"AMPPRIMERPROPERTIES.MSETNO="+masterSetNo + " AND " +
		    	"CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+ " AND " +
		    	"AMPLICONRESULT.MSETNO="+masterSetNo+ " AND " +		    	
		    	"CAPTUREPROBEPROPERTIES.SETNO="+setNo+ " AND " +
		    	"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
		    	"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
		    	"AMPLICONRESULT.SEARCHTYPE ="+searchType;	    	
		    	
		    	HashMap valueMap = new HashMap();
		    	valueMap.put("#COLUMNSSET#",selectColumnsSet);			
						
				query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
					
				ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
				Vector dataVectorRow = null;
				
				ResultSetMetaData rsMetaData;
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	while(dataResultSet.next()){
						dataVectorRow = new Vector();
		    	
						rsMetaData = dataResultSet.getMetaData();
						int totalColumns = rsMetaData.getColumnCount();
						// the SENSETYPE column sits among the first six; past them if absent
						int senseTypeColumn = 1;
						while(senseTypeColumn <= 6 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
							senseTypeColumn++;
						}
				
		    		
				// The row opens with the sequence module's formatted string for this sequence and
				// feature, read by label from the two leading columns. Copying then starts at
				// column 4, so columns 1 to 3, including the first caller column, are not copied;
				// with SENSETYPE at column 5 only column 4 comes before the labels.
				dataVectorRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(dataResultSet.getInt("SEQNO"),dataResultSet.getInt("FEATURENO")));
				for (int columnCount = 4; columnCount <  senseTypeColumn; columnCount++){
					dataVectorRow.add(dataResultSet.getObject(columnCount));
				}
				senseType = dataResultSet.getInt(senseTypeColumn);
				int probeType = dataResultSet.getInt(senseTypeColumn + 1);
				
				if (senseType == 0)
	    						data1 = "Sense ";
	    					else
	    						data1 = "AntiSense ";
	    					
							if(probeType == 0)
								data2 = "Capture Probe";
							else if(probeType == 1)
								data2 = "Wild";
							else
								data2 = "Mutant";					
							dataVectorRow.add(data1);
	    					dataVectorRow.add(data2);
	    					for (int columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
		    					dataVectorRow.add(dataResultSet.getObject(columnCount));
		    				}
	    					dataVector.add(dataVectorRow);
			   }
			}		
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}	
		
		return dataVector;
	}
	
	
	/**
	 * Tag form of the SNP export. Every table is pinned to the one sequence and feature by literal
	 * values instead of being joined to the others, and tag rows are matched by OLIGONO = PROBENO
	 * within the same master set and set.
	 */
	public Vector getDataVectorForExportWithSNPWithTAG(List list, int masterSetNo, int setNo,List grpSeqSelectList ,int searchType){
		Vector dataVector = new Vector();
		
		try{
			String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
			SelectedSeqInfo selectedFeatureInfo = null;
			int seqNo = -1;
			int featureNo = -1;
			for(int featCount = 0; featCount<grpSeqSelectList.size(); featCount++){
				selectedFeatureInfo = (SelectedSeqInfo)grpSeqSelectList.get(featCount);
				seqNo = selectedFeatureInfo.getSeqNo();
				featureNo = selectedFeatureInfo.getFeatureNo();
				
		    	String query = "SELECT SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET#  FROM NSEQUENCE," +
		    	"FEATUREINFO, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, " +
		    	"AMPPRIMERPROPERTIES , AMPLICONRESULT WHERE "+
		    	"CAPTUREPROBEPROPERTIES.SEQNO=" + seqNo + " AND "+
		    	"NSEQUENCE.SEQNO= "+seqNo+ " AND "+
		    	"FEATUREINFO.SEQNO = "+seqNo+ " AND "+
		    	"FLEXTAGRESULTS.SEQNO = "+seqNo+ " AND "+
		    	"AMPPRIMERPROPERTIES.SEQNO = "+seqNo+ " AND "+		    	
		    	"AMPLICONRESULT.SEQNO = "+seqNo+ " AND "+		    	
		    	"CAPTUREPROBEPROPERTIES.FEATURENO = "+featureNo+ " AND "+
		    	"FLEXTAGRESULTS.FEATURENO = "+featureNo+ " AND "+
		    	"FEATUREINFO.FEATURENO ="+featureNo+ " AND "+		    	
		    	"AMPPRIMERPROPERTIES.FEATURENO  = "+featureNo+ " AND "+		    	
		    	"AMPLICONRESULT.FEATURENO ="+featureNo+ " AND "+		    	
		    	"AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo + " AND " +
		    	"CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo + " AND " +
		    	"AMPLICONRESULT.MSETNO=" + masterSetNo + " AND " +
		    	"FLEXTAGRESULTS.MSETNO="+masterSetNo+ " AND " +
		    	"CAPTUREPROBEPROPERTIES.SETNO=" + setNo + " AND " +
		    	"FLEXTAGRESULTS.SETNO=" + setNo + " AND " +
		    	"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
		    	"AMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
		    	"FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND " +
		    	"AMPLICONRESULT.SEARCHTYPE ="+searchType;	    	
		    	
		    	HashMap valueMap = new HashMap();
		    	valueMap.put("#COLUMNSSET#",selectColumnsSet);			
						
				query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
					
				ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
				Vector dataVectorRow = null;
				
				ResultSetMetaData rsMetaData;
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	while(dataResultSet.next()){	    		
						dataVectorRow = new Vector();
		    	
						rsMetaData = dataResultSet.getMetaData();
						int totalColumns = rsMetaData.getColumnCount();
						// the SENSETYPE column sits among the first six; past them if absent
						int senseTypeColumn = 1;
						while(senseTypeColumn <= 6 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
							senseTypeColumn++;
						}
				
		    		
				// As in the non-tag form, the formatted string comes first and copying starts at
				// column 4.
				dataVectorRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(dataResultSet.getInt("SEQNO"),dataResultSet.getInt("FEATURENO")));
				for (int columnCount = 4; columnCount <  senseTypeColumn; columnCount++){
					dataVectorRow.add(dataResultSet.getObject(columnCount));
				}
				senseType = dataResultSet.getInt(senseTypeColumn);
				int probeType = dataResultSet.getInt(senseTypeColumn + 1);
				
				if (senseType == 0)
	    						data1 = "Sense ";
	    					else
	    						data1 = "AntiSense ";
	    					
							if(probeType == 0)
								data2 = "Capture Probe";
							else if(probeType == 1)
								data2 = "Wild";
							else
								data2 = "Mutant";					
							dataVectorRow.add(data1);
	    					dataVectorRow.add(data2);
	    					for (int columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
		    					dataVectorRow.add(dataResultSet.getObject(columnCount));
		    				}	
	    					dataVector.add(dataVectorRow);
	    					
			   }
			}
		}catch(SQLException sqlex){
			sqlex.printStackTrace();
		}	
		
		return dataVector;
	}
	

	/**
	 * Probe-only export with no primer or amplicon tables: checked non-feature probes of one
	 * master set and set, labelled by the same sense and probe-type step as the other row
	 * builders.
	 */
	public Vector getCPDataVectorForExport(List list, int masterSetNo ,int setNo){
		Vector dataVector = new Vector();
		
		try{
	      	String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
	      	
	    	String query = "SELECT  #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES " +
	    		    	   "WHERE  " +
	    		    	   "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
	    		    	   "CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SETNO=" + setNo + " AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.FEATURENO = -1";
	    	
	    	HashMap valueMap = new HashMap();
	    	valueMap.put("#COLUMNSSET#",selectColumnsSet);			
			valueMap.put("#PB_CHECKED#","1");

			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);

			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
			Vector dataVectorRow = null;
			
			ResultSetMetaData rsMetaData;
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	int columnCount;
	    	int probeType;
	    	
	    	int senseTypeColumn;
	    	int totalColumns;
	    	
	    	while(dataResultSet.next()){
					dataVectorRow = new Vector();
		    	
		    	rsMetaData = dataResultSet.getMetaData();
		    	totalColumns = rsMetaData.getColumnCount();
		    	// the SENSETYPE column sits among the first four; past them if absent
		    	senseTypeColumn = 1;
				while(senseTypeColumn <= 4 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
					senseTypeColumn++;
				}
				
					for (columnCount = 1; columnCount <  senseTypeColumn; columnCount++){
						dataVectorRow.add(dataResultSet.getObject(columnCount));
					}
					
					// As in the other builders, the column after SENSETYPE supplies the probe
					// type, and a missing SENSETYPE makes columns 5 and 6 stand in.
					senseType = dataResultSet.getInt(senseTypeColumn);
					probeType = dataResultSet.getInt(senseTypeColumn + 1);
							
						if (senseType == 0)
    						data1 = "Sense ";
    					else
    						data1 = "AntiSense ";
    					
						if(probeType == 0)
							data2 = "Capture Probe";
						else if(probeType == 1)
							data2 = "Wild";
						else
							data2 = "Mutant";					
						dataVectorRow.add(data1);
    					dataVectorRow.add(data2);
    					for (columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
	    					dataVectorRow.add(dataResultSet.getObject(columnCount));
	    				}
    					dataVector.add(dataVectorRow);
			    	}
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		return dataVector;
	}	
	
	/**
	 * Tag version of getCPDataVectorForExport. It has no Checked condition, and tag rows are
	 * matched by sequence, master set, set, feature and OLIGONO = PROBENO.
	 */
	public Vector getCPDataVectorForExportWithTAG(List list, int masterSetNo ,int setNo){
		Vector dataVector = new Vector();
		
		try{
	      	String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
	      	
	    	String query = "SELECT  #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
	    		    	   "FLEXTAGRESULTS " +
	    		    	   " WHERE  " +
	    		    	   " CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+" AND "+
	    		    	   "FLEXTAGRESULTS.MSETNO= "+masterSetNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SETNO="+setNo+" AND "+
	    		    	   "FLEXTAGRESULTS.SETNO= "+setNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
	    		    	   "FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND FLEXTAGRESULTS.FEATURENO = -1 AND "+
	    		    	   "FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO";
	    	
	    	HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
						
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
	    	
			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);			
			Vector dataVectorRow = null;
			
			ResultSetMetaData rsMetaData;
	    	
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	int columnCount;
	    	int probeType;
	    	
	    	int senseTypeColumn;
	    	int totalColumns;
	    	
	    	while(dataResultSet.next()){	
					dataVectorRow = new Vector();
		    	
					rsMetaData = dataResultSet.getMetaData();
					totalColumns = rsMetaData.getColumnCount();
					// the SENSETYPE column sits among the first four; past them if absent
					senseTypeColumn = 1;
					while(senseTypeColumn <= 4 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
						senseTypeColumn++;
					}
				
					for (columnCount = 1; columnCount <  senseTypeColumn; columnCount++){
						dataVectorRow.add(dataResultSet.getObject(columnCount));
					}
					
					// Labelling here is identical to getCPDataVectorForExport, so both produce
					// rows of the same shape from the same column list.
					senseType = dataResultSet.getInt(senseTypeColumn);
					probeType = dataResultSet.getInt(senseTypeColumn + 1);
							
						if (senseType == 0)
    						data1 = "Sense ";
    					else
    						data1 = "AntiSense ";
    					
						if(probeType == 0)
							data2 = "Capture Probe";
						else if(probeType == 1)
							data2 = "Wild";
						else
							data2 = "Mutant";					
						dataVectorRow.add(data1);
    					dataVectorRow.add(data2);
    					for (columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
	    					dataVectorRow.add(dataResultSet.getObject(columnCount));
	    				}
    					dataVector.add(dataVectorRow);
			    	}
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		return dataVector;
	}	
	
	/**
	 * SNP form without primer data: every probe of the master set and set whose sequence and
	 * feature match a FEATUREINFO row, with no Checked condition. The two leading key columns
	 * again push the SENSETYPE search to 6.
	 */
	public Vector getCPWithSNPDataVectorForExport(List list, int masterSetNo ,int setNo){
		Vector dataVector = new Vector();
		
		try{
	      	String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
	      	
	    	String query = "SELECT " +
	    		    	   "  SEQNO, FEATUREINFO.FEATURENO, #COLUMNSSET#   FROM FEATUREINFO, NSEQUENCE, CAPTUREPROBEPROPERTIES " +
	    		    	   "WHERE " +
	    		    	   "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
	    		    	   "FEATUREINFO.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.FEATURENO = FEATUREINFO.FEATURENO AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.MSETNO= "+masterSetNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SETNO= "+setNo;
	    		    	   
	    	HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);
					
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
	    	
			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);	
			
			Vector dataVectorRow = null;
			
			ResultSetMetaData rsMetaData;
	    	
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	int columnCount;
	    	int probeType;
	    	
	    	int senseTypeColumn;
	    	int totalColumns;
	    	
	    	while(dataResultSet.next()){
						dataVectorRow = new Vector();
					
	    	
						rsMetaData = dataResultSet.getMetaData();
						totalColumns = rsMetaData.getColumnCount();
						// the SENSETYPE column sits among the first six; past them if absent
						senseTypeColumn = 1;
						while(senseTypeColumn <= 6 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
							senseTypeColumn++;
						}
				
						// The formatted sequence and feature string comes first, and copying
						// starts at column 4, so columns 1 to 3 are not copied.
						dataVectorRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(dataResultSet.getInt("SEQNO"),dataResultSet.getInt("FEATURENO")));
						
						for (columnCount = 4; columnCount <  senseTypeColumn; columnCount++){
							dataVectorRow.add(dataResultSet.getObject(columnCount));
						}
					
						senseType = dataResultSet.getInt(senseTypeColumn);
						probeType = dataResultSet.getInt(senseTypeColumn + 1);
							
						if (senseType == 0)
    						data1 = "Sense ";
    					else
    						data1 = "AntiSense ";
    					
						if(probeType == 0)
							data2 = "Capture Probe";
						else if(probeType == 1)
							data2 = "Wild";
						else
							data2 = "Mutant";					
						dataVectorRow.add(data1);
    					dataVectorRow.add(data2);
    					for (columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
	    					dataVectorRow.add(dataResultSet.getObject(columnCount));
	    				}
    					dataVector.add(dataVectorRow);
			    	}
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		return dataVector;
	}
	
	/**
	 * Column 2 here is the probe table's FEATURENO, which getInt("FEATURENO") reads by label. Tag
	 * rows are matched on sequence, master set, set, feature and OLIGONO = PROBENO, so a probe row
	 * appears once for each matching tag row.
	 */
	public Vector getCPWithSNPDataVectorForExportWithTAG(List list, int masterSetNo ,int setNo){
		Vector dataVector = new Vector();
		
		try{
	      	String selectColumnsSet = list.toString().replace('[',' ').replace(']',' ');
	      	
	    	String query = "SELECT " +
	    		    	   "  SEQNO, CAPTUREPROBEPROPERTIES.FEATURENO, #COLUMNSSET#   FROM NSEQUENCE, " +
	    		    	   "CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS " +
	    		    	   "WHERE "+
	    		    	   "CAPTUREPROBEPROPERTIES.MSETNO="+masterSetNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SETNO= "+setNo+" AND "+
	    		    	   "FLEXTAGRESULTS.MSETNO= "+masterSetNo+" AND "+
	    		    	   "FLEXTAGRESULTS.SETNO= "+setNo+" AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.SEQNO=FLEXTAGRESULTS.SEQNO AND "+
	    		    	   "NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND "+
	    		    	   "CAPTUREPROBEPROPERTIES.PROBENO=FLEXTAGRESULTS.OLIGONO";
	    		    	   
	    	HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#",selectColumnsSet);			
							
			query = PAppDataBase.getQueryManager().getQuery(query,valueMap);
	    	
			ResultSet dataResultSet = PAppDataBase.getDatabase().executeQuery(query);	
			
			Vector dataVectorRow = null;
			
			ResultSetMetaData rsMetaData;
	    	
	    	String data1 = "";
	    	String data2 = "";
	    	int senseType;
	    	
	    	int columnCount;
	    	int probeType;
	    	
	    	int senseTypeColumn;
	    	int totalColumns;
	    	
	    	while(dataResultSet.next()){
					dataVectorRow = new Vector();
					
	    	
					rsMetaData = dataResultSet.getMetaData();
					totalColumns = rsMetaData.getColumnCount();
					// the SENSETYPE column sits among the first six; past them if absent
					senseTypeColumn = 1;
					while(senseTypeColumn <= 6 && !rsMetaData.getColumnName(senseTypeColumn).equals("SENSETYPE")){
						senseTypeColumn++;
					}
				
						// The same row layout as getCPWithSNPDataVectorForExport, so callers can
						// handle tagged and untagged SNP rows alike apart from the extra tag
						// columns.
						dataVectorRow.add(DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString(dataResultSet.getInt("SEQNO"),dataResultSet.getInt("FEATURENO")));
						
						for (columnCount = 4; columnCount <  senseTypeColumn; columnCount++){
							dataVectorRow.add(dataResultSet.getObject(columnCount));
						}
					
						senseType = dataResultSet.getInt(senseTypeColumn);
						probeType = dataResultSet.getInt(senseTypeColumn + 1);
							
						if (senseType == 0)
    						data1 = "Sense ";
    					else
    						data1 = "AntiSense ";
    					
						if(probeType == 0)
							data2 = "Capture Probe";
						else if(probeType == 1)
							data2 = "Wild";
						else
							data2 = "Mutant";					
						dataVectorRow.add(data1);
    					dataVectorRow.add(data2);
    					for (columnCount=senseTypeColumn+2; columnCount <= totalColumns; columnCount++){
	    					dataVectorRow.add(dataResultSet.getObject(columnCount));
	    				}
    					dataVector.add(dataVectorRow);
			    	}
			}catch(SQLException sqlex){
				sqlex.printStackTrace();
			}
		return dataVector;
	}	
		
}
