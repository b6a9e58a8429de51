/*
 * Converts an existing project database to a layout where SNP results are keyed by a feature
 * number as well as a sequence number. For single sequences it copies search statuses into
 * NSNPSEQUENCE and FEATURESUSEDINFO with FEATURENO -1. It then derives each checked capture-probe
 * sequence's SNP feature from the base where its two probe rows differ, and writes that number
 * into the related tables. For mux sets it does the same per mset and checked set, for
 * capture-probe and ASPE oligos, using maps from MSETNO to sequence numbers. It then rewrites
 * every Snp feature's base columns from the sequence bases and deletes primer blast data. Errors
 * in most steps are printed and swallowed, so later steps still run on whatever earlier steps
 * left.
 */
package com.braderen.ad.database;

import com.braderen.common.database.Database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no fields, so every call depends only on the passed Database and on the rows earlier steps
 * have already written.
 */
public class UpdatePrevProj {

	/**
	 * Runs the whole conversion in order. updateForFeatureInfo comes after both feature passes
	 * because it rewrites the FEATUREINFO rows those passes insert, including ones they just
	 * created.
	 */
	public void updateToPPlex200(Connection connection, Database database) {
		updatetoP2ForIndividualSeq(connection, database);
		updatetoP2ForMuxSet(connection, database);
		updateForFeatureInfo(connection, database);
		deleteBlastDetails(connection, database);
	}

	/**
	 * The two init steps must run first: they insert the rows with FEATURENO -1 and MSETNO/SETNO
	 * -1 that updateCPRelatedTablesForFeatureNo later matches and fills in.
	 */
	public void updatetoP2ForIndividualSeq(Connection connection, Database database) {
		initNSNPSequence(connection, database);
		initFeatureUsedInfo(connection, database);
		updateCPRelatedTablesForFeatureNo(connection, database);
	}

	/**
	 * The search type change and the seeding of FEATURESUSEDINFO rows come first. Each map is then
	 * extended with sequences from ERRORINFO before it is processed. The map variable is reused,
	 * so the capture-probe pass is complete before the ASPE map is built.
	 */
	public void updatetoP2ForMuxSet(Connection connection, Database database) {
		updateMasterSetInfoForPrimerSearchType(connection, database);
		initFeatureUsedInfoForMuxSet(connection, database);
		// CP mux set
		HashMap msetNoMap = getCPSNPMuxSetNoMap(connection, database);
		updateSeqNoMap(msetNoMap, database);
		updateMuxCPRelatedTablesForFeatureNo(msetNoMap, connection, database);
		// ASPE mux set
		msetNoMap = getASPESNPMuxSetNoMap(connection, database);
		updateSeqNoMap(msetNoMap, database);
		updateMuxASPERelatedTablesForFeatureNo(msetNoMap, connection, database);
	}

	/**
	 * Inserts one row per non-blank status of each NSEQUENCE row: USEDFOR 1 for the primer search
	 * and 2 for the probe search, with feature, set and mset all -1. A sequence with both statuses
	 * set gets two rows; one with neither gets none.
	 */
	public void initFeatureUsedInfo(Connection connection, Database database) {
		String selectQuery = "SELECT SEQNO, PRIMERSEARCHSTATUS, PROBESEARCHSTATUS FROM NSEQUENCE";
		String insertQuery = "INSERT INTO FEATURESUSEDINFO VALUES (?,?,?,?,?)";
		long id = -1;

		try {
			ResultSet rs = database.executeQuery(selectQuery);
			while (rs.next()) {
				// A status counts as absent when it is empty or only spaces, which is why other
				// methods write a single space to clear one.
				if (!rs.getString("PRIMERSEARCHSTATUS").trim().equals("")) {
					id = rs.getInt("SEQNO");
					long featureNo = -1;
					PreparedStatement pps = database.getPreparedStatement(insertQuery);
					pps.setInt(1, (int) id);
					pps.setInt(2, (int) featureNo);
					pps.setInt(3, -1);
					pps.setInt(4, -1);
					pps.setInt(5, 1);
					pps.execute();
				}
				if (!rs.getString("PROBESEARCHSTATUS").trim().equals("")) {
					id = rs.getInt("SEQNO");
					long featureNo = -1;
					PreparedStatement pps = database.getPreparedStatement(insertQuery);
					pps.setInt(1, (int) id);
					pps.setInt(2, (int) featureNo);
					pps.setInt(3, -1);
					pps.setInt(4, -1);
					pps.setInt(5, 2);
					pps.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Touches only single-sequence rows (mset and set -1) of one USEDFOR type. The only caller
	 * passes 2, so the primer row keeps FEATURENO -1.
	 */
	public void updateFeatureUsedInfoForFeatureNo(int seqId, int featureNo, int searchType, Connection connection,
			Database database) {
		String query = "UPDATE FEATURESUSEDINFO SET FEATURENO = " + featureNo + " WHERE SEQNO = " + seqId
				+ " AND MSETNo = -1 AND SETNO = -1 AND USEDFOR = " + searchType;

		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the probe search of a sequence onto the given feature. A row with only a probe status
	 * gets FEATURENO set directly, and a row with no probe status is skipped. A row with both
	 * statuses is split. A new row carries the feature number, a blank primer status and the probe
	 * and blast statuses, and the -1 row keeps only its primer status.
	 */
	public void updateNSNPSequenceForFeatureNo(int seqId, int featureNo, Connection connection, Database database) {
		String query = "SELECT * FROM NSNPSEQUENCE WHERE SEQNO = " + seqId;
		String insertQuery = "";
		String updateQuery = "";

		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				int id = rs.getInt("SEQNO");
				String primerStatus = rs.getString("PRIMERSEARCHSTATUS");
				String probeStatus = rs.getString("PROBESEARCHSTATUS");
				// The update's WHERE has only SEQNO, so it sets FEATURENO on every NSNPSEQUENCE
				// row of that sequence, not only the current one.
				if (primerStatus.trim().equals("") && !probeStatus.trim().equals("")) {
					updateQuery = "UPDATE NSNPSEQUENCE SET FEATURENO = " + featureNo + " WHERE SEQNO = " + id;
					database.executeUpdate(updateQuery);
				} else if (primerStatus.trim().equals("") || probeStatus.trim().equals("")) {
					continue;
				} else {
					// The column order matches initNSNPSequence: sequence, feature, primer status,
					// probe status, then the three blast statuses.
					insertQuery = "INSERT INTO NSNPSEQUENCE VALUES (?, ?, ?, ?, ?, ?, ?)";
					PreparedStatement pps = database.getPreparedStatement(insertQuery);
					int index = 1;
					pps.setInt(index++, id);
					pps.setInt(index++, featureNo);
					pps.setString(index++, " ");
					pps.setString(index++, probeStatus);
					primerStatus = rs.getString("PPAIRBLASTSEARCHSTATUS");
					pps.setString(index++, primerStatus);
					primerStatus = rs.getString("AMPLICONBLASTSEARCHSTATUS");
					pps.setString(index++, primerStatus);
					primerStatus = rs.getString("PROBEBLASTSEARCHSTATUS");
					pps.setString(index++, primerStatus);
					pps.executeUpdate();
					// Clears the probe status on the original -1 row so the probe search is
					// recorded only once, on the new feature row.
					updateQuery = "UPDATE NSNPSEQUENCE SET PROBESEARCHSTATUS = ' ' WHERE SEQNO = " + id
							+ " AND FEATURENO = -1";
					database.executeUpdate(updateQuery);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every NSEQUENCE row that has at least one non-blank search status into NSNPSEQUENCE
	 * with FEATURENO -1. A row with both statuses blank is skipped.
	 */
	public void initNSNPSequence(Connection connection, Database database) {
		String query = "SELECT * FROM NSEQUENCE";
		String insertQuery = "INSERT INTO NSNPSEQUENCE VALUES (?, ?, ?, ?, ?, ?, ?)";
		String primerStatus = null;
		String probeStatus = null;

		try {
			ResultSet rs = database.executeQuery(query);
			// One prepared statement is reused for every row. All seven parameters are set again
			// before each executeUpdate, so no value carries over from the row before.
			PreparedStatement pps = database.getPreparedStatement(insertQuery);
			while (rs.next()) {
				primerStatus = rs.getString("PRIMERSEARCHSTATUS");
				probeStatus = rs.getString("PROBESEARCHSTATUS");
				if (primerStatus.trim().equals("") && probeStatus.trim().equals("")) {
					continue;
				} else {
					int index = 1;
					int id = rs.getInt("SEQNO");
					pps.setInt(index++, id);
					pps.setInt(index++, -1);
					pps.setString(index++, primerStatus);
					pps.setString(index++, probeStatus);
					String pairBlastStatus = rs.getString("PPAIRBLASTSEARCHSTATUS");
					pps.setString(index++, pairBlastStatus);
					String ampliconBlastStatus = rs.getString("AMPLICONBLASTSEARCHSTATUS");
					pps.setString(index++, ampliconBlastStatus);
					String probeBlastStatus = rs.getString("PROBEBLASTSEARCHSTATUS");
					pps.setString(index++, probeBlastStatus);
					pps.executeUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the distinct sequence numbers of checked capture-probe oligos (OLIGOTYPE not 0)
	 * outside any mux set, in order of first appearance. The list is empty if there are none or
	 * the query fails.
	 */
	public ArrayList getCPSNPSequenceNoList(Connection connection, Database database) {
		ArrayList list = new ArrayList();
		String query = "SELECT SEQNO FROM CAPTUREPROBEPROPERTIES WHERE OLIGOTYPE <> 0 AND CHECKED = 1 AND MSETNO = -1 AND SETNO = -1";
		Integer id = null;
		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				id = new Integer(rs.getInt("SEQNO"));
				if (!list.contains(id)) {
					list.add(id);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * For each such sequence, finds or creates its SNP feature. It then writes that number into
	 * capture-probe properties, amp primer properties, amplicon results of search types 3 and 4,
	 * the probe row of FEATURESUSEDINFO and NSNPSEQUENCE.
	 */
	public void updateCPRelatedTablesForFeatureNo(Connection connection, Database database) {
		ArrayList list = getCPSNPSequenceNoList(connection, database);
		int featureNo = -1;
		ArrayList ampliconTypeList = null;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			int id = ((Integer) iterator.next()).intValue();
			featureNo = getCPFeatureNoForSeqNo(id, connection, database);
			updateCPPropertiesForFeatureNo(id, featureNo, connection, database);
			updateAmpPrimerPropsForFeatureNo(id, featureNo, connection, database);
			// A fresh list per sequence; updateAmpliconResultsForFeatureNo turns it into the SQL
			// text (3, 4).
			ampliconTypeList = new ArrayList();
			ampliconTypeList.add(new Integer(3));
			ampliconTypeList.add(new Integer(4));
			updateAmpliconResultsForFeatureNo(id, featureNo, ampliconTypeList, connection, database);
			updateFeatureUsedInfoForFeatureNo(id, featureNo, 2, connection, database);
			updateNSNPSequenceForFeatureNo(id, featureNo, connection, database);
		}
	}

	/**
	 * The first probe row read is taken as the wild probe and the last as the mutant. STARTPOS
	 * also comes from the last row. For example, wild ACGT, mutant ACTT and start 100 give change
	 * index 2, mutant base T and position 102. An existing FEATUREINFO row with that sequence,
	 * base and start is reused; otherwise a new Snp row is inserted.
	 */
	public int getCPFeatureNoForSeqNo(int seqId, Connection connection, Database database) {
		int featureNo = -1;
		String query = "SELECT PROBEBASES, STARTPOS FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = " + seqId
				+ " AND OLIGOTYPE <> 0 AND CHECKED = 1 AND MSETNO = -1 AND SETNO = -1";
		String wildBase = "";
		String mutantBase = "";
		int startPos = -1;
		try {
			ResultSet rs = database.executeQuery(query);
			for (int i = 0; rs.next(); i++) {
				if (i == 0) {
					wildBase = rs.getString("PROBEBASES");
				} else {
					mutantBase = rs.getString("PROBEBASES");
				}
				startPos = rs.getInt("STARTPOS");
			}
			int changePos = getMutantBaseIndex(wildBase, mutantBase);
			String mutantBases = new String(new char[] { mutantBase.charAt(changePos) });
			int mutantPos = startPos + changePos;
			query = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + seqId + " AND BASES = '" + mutantBases
					+ "' AND STARTPOS = " + mutantPos;
			ResultSet rs1 = database.executeQuery(query);
			if (rs1.next()) {
				featureNo = rs1.getInt("FEATURENO");
			} else {
				// MAX(FEATURENO)+1 is SQL NULL when the sequence has no features yet, and JDBC
				// getInt returns 0 for NULL, so the first feature of a sequence is numbered 0.
				String query1 = "SELECT MAX(FEATURENO)+1 FROM FEATUREINFO WHERE SEQNO = " + seqId;
				ResultSet rs2 = database.executeQuery(query1);
				rs2.next();
				featureNo = rs2.getInt(1);

				// The new row holds the position both as text (value 5) and as numbers (values 6
				// and 7), and value 8 is the single mutant base. updateForFeatureInfo later
				// replaces BASES with the wild/mutant form.
				PreparedStatement pps = database.getPreparedStatement("INSERT INTO FEATUREINFO VALUES "
						+ "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)");
				pps.setInt(1, seqId);
				pps.setInt(2, featureNo);
				pps.setString(3, "Snp");
				pps.setString(4, "");
				pps.setString(5, mutantPos + "");

				pps.setInt(6, mutantPos);
				pps.setInt(7, mutantPos);
				pps.setString(8, mutantBases);
				pps.setInt(9, 1);
				pps.setString(10, "");

				pps.setBoolean(11, false);
				pps.setString(12, "");
				pps.setBoolean(13, false);
				pps.setObject(14, null);
				pps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return featureNo;
	}

	/**
	 * Returns the index of the first position where the two strings differ, scanning the length of
	 * wildBases. For example, AG and AT give 1. It returns -1 when no position differs, including
	 * when wildBases is empty.
	 */
	public int getMutantBaseIndex(String wildBases, String mutantBases) {
		int index = -1;
		for (int i = 0; i < wildBases.length(); i++) {
			if (wildBases.charAt(i) != mutantBases.charAt(i)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Unlike the lookup, the WHERE has no CHECKED filter, so unchecked non-mux probe rows of the
	 * sequence get the same feature number.
	 */
	public void updateCPPropertiesForFeatureNo(int seqId, int featureNo, Connection connection, Database database) {
		String query = "UPDATE CAPTUREPROBEPROPERTIES SET FEATURENO = " + featureNo + " WHERE SEQNO = " + seqId
				+ " AND OLIGOTYPE <> 0 AND MSETNO = -1 AND SETNO = -1";
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ArrayList.toString gives [3, 4], and swapping the brackets yields the SQL list (3, 4). The
	 * list must not be empty, or the statement fails and is only printed.
	 */
	public void updateAmpliconResultsForFeatureNo(int seqId, int featureNo, ArrayList ampliconTypeList,
			Connection connection, Database database) {
		String strList = ampliconTypeList.toString();
		strList = strList.replace('[', '(');
		strList = strList.replace(']', ')');
		String query = "UPDATE AMPLICONRESULT SET FEATURENO = " + featureNo + " WHERE SEQNO = " + seqId
				+ " AND MSETNO = -1 AND SETNO = -1 AND SEARCHTYPE IN " + strList;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only MSETNO is filtered, so rows with any SETNO that have MSETNO -1 are updated.
	 */
	public void updateAmpPrimerPropsForFeatureNo(int seqId, int featureNo, Connection connection, Database database) {
		String query = "UPDATE AMPPRIMERPROPERTIES SET FEATURENO = " + featureNo + " WHERE SEQNO = " + seqId
				+ " AND MSETNO = -1";
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renumbers search type 7 to 8; a second run changes nothing because no 7 is left. There is no
	 * try block, so a runtime exception here leaves updatetoP2ForMuxSet before any other mux step.
	 */
	public void updateMasterSetInfoForPrimerSearchType(Connection connection, Database database) {
		String query = "UPDATE MASTERSETINFO SET SEARCHTYPE = 8 WHERE SEARCHTYPE = 7";
		database.executeUpdate(query);
	}

	/**
	 * Maps each MSETNO to the distinct sequence numbers of its capture-probe oligos (OLIGOTYPE not
	 * 0) that have a set number, in first-seen order. For example, rows (5,10), (5,11), (5,10),
	 * (7,10) give {5=[10, 11], 7=[10]}. Rows are not filtered by CHECKED here.
	 */
	public HashMap getCPSNPMuxSetNoMap(Connection connection, Database database) {
		ArrayList list = new ArrayList();
		String query = "SELECT MSETNO, SEQNO FROM CAPTUREPROBEPROPERTIES WHERE OLIGOTYPE <> 0 AND MSETNO <> -1 AND SETNO <> -1";
		Integer id = null;
		Integer setNo = null;
		HashMap map = new HashMap();
		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				setNo = new Integer(rs.getInt("MSETNO"));
				id = new Integer(rs.getInt("SEQNO"));
				if (map.containsKey(setNo)) {
					list = (ArrayList) map.get(setNo);
					if (!list.contains(id)) {
						list.add(id);
					}
					// The list was changed in place, so this put stores the same object again.
					map.put(setNo, list);
				} else {
					list = new ArrayList();
					list.add(id);
					map.put(setNo, list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Builds the same MSETNO-to-sequences map as getCPSNPMuxSetNoMap, but from ASPE primer
	 * properties.
	 */
	public HashMap getASPESNPMuxSetNoMap(Connection connection, Database database) {
		ArrayList list = null;
		String query = "SELECT MSETNO, SEQNO FROM ASPEPRIMERPROPERTIES WHERE OLIGOTYPE <> 0 AND MSETNO <> -1 AND SETNO <> -1";
		Integer id = null;
		Integer setNo = null;
		HashMap map = new HashMap();
		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				setNo = new Integer(rs.getInt("MSETNO"));
				id = new Integer(rs.getInt("SEQNO"));
				if (map.containsKey(setNo)) {
					list = (ArrayList) map.get(setNo);
					if (!list.contains(id)) {
						list.add(id);
					}
					map.put(setNo, list);
				} else {
					list = new ArrayList();
					list.add(id);
					map.put(setNo, list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Adds, in place, every sequence that ERRORINFO lists for an mset already in the map, skipping
	 * ones already there. Msets that appear only in ERRORINFO are not added. Only the value lists
	 * change during the iteration, never the keys.
	 */
	public void updateSeqNoMap(HashMap map, Database database) {
		String query = "";
		Set entrySet = map.entrySet();
		Map.Entry entry = null;
		Integer taskId = null;
		Integer id = null;
		try {
			for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
				entry = (Map.Entry) iterator.next();
				taskId = (Integer) entry.getKey();
				query = "SELECT DISTINCT SEQNO FROM ERRORINFO WHERE MSETNO = " + taskId.intValue();
				ResultSet rs = database.executeQuery(query);
				while (rs.next()) {
					id = new Integer(rs.getInt("SEQNO"));
					List list = (List) map.get(taskId);
					if (!list.contains(id)) {
						list.add(id);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each mset and sequence, the feature number is found first, because every update below
	 * writes it. The checked sets of each mset are read per mset and processed in turn; an mset
	 * with no checked set is skipped.
	 */
	public void updateMuxCPRelatedTablesForFeatureNo(HashMap msetNoMap, Connection connection,
			Database database) {

		int msetNo = -1;
		int setNo = -1;
		ArrayList idList = null;
		int id = -1;
		int featureNo = -1;
		Set entrySet = msetNoMap.entrySet();
		Map.Entry entry = null;

		for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
			entry = (Map.Entry) iterator.next();
			msetNo = ((Integer) entry.getKey()).intValue();
			// A one-entry map makes getSNPMuxMSetAndSetNoMap, which collects set numbers across
			// all keys, return only this mset's checked sets.
			HashMap singleMset = new HashMap();
			singleMset.put(entry.getKey(), entry.getValue());
			List msetSetNoList = getSNPMuxMSetAndSetNoMap(singleMset, connection, database);

			// Includes the sequences updateSeqNoMap added from ERRORINFO, so those sequences are
			// looked up too.
			idList = (ArrayList) entry.getValue();

			for (Iterator setIterator = msetSetNoList.iterator(); setIterator.hasNext();) {
				setNo = ((Integer) setIterator.next()).intValue();

				for (Iterator iterator1 = idList.iterator(); iterator1.hasNext();) {

					id = ((Integer) iterator1.next()).intValue();
					featureNo = getMuxCPFeatureNoForSeqNo(msetNo, setNo, id, connection, database);
					// a set without this sequence's checked oligos leaves the rows another set wrote
					if (featureNo == -1) {
						continue;
					}

					// The capture-probe, amp-primer and set-sequence updates filter only by mset
					// and sequence. When an mset has several checked sets, the last set that
					// yields a feature decides their value. Amplicon results and FEATURESUSEDINFO
					// are written per set.
					updateFeatureNoForCPMux(msetNo, setNo, id, featureNo, connection, database);
					updateFeatureNoForAMPPrimerPropsMux(msetNo, id, featureNo, connection, database);
					updateFeatureNoForAmpliconResultMux(msetNo, setNo, id, featureNo, connection, database);
					updateFeatureUsedInfoForMuxSet(msetNo, setNo, id, featureNo, connection, database);
					updateSetSeqInfoForMuxFeatureNo(msetNo, setNo, id, featureNo, connection, database);
				}
			}
		}
	}

	/**
	 * Walks the ASPE map in the same way as the capture-probe pass. The lookup can fall back to a
	 * selected feature, and the results go to ASPE primer properties and primer properties instead
	 * of capture-probe and amp-primer properties.
	 */
	public void updateMuxASPERelatedTablesForFeatureNo(HashMap msetNoMap, Connection connection,
			Database database) {
		int msetNo = -1;
		int setNo = -1;
		ArrayList idList = null;
		int id = -1;
		int featureNo = -1;
		Set entrySet = msetNoMap.entrySet();
		Map.Entry entry = null;

		for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
			entry = (Map.Entry) iterator.next();
			msetNo = ((Integer) entry.getKey()).intValue();
			HashMap singleMset = new HashMap();
			singleMset.put(entry.getKey(), entry.getValue());
			List msetSetNoList = getSNPMuxMSetAndSetNoMap(singleMset, connection, database);

			idList = (ArrayList) entry.getValue();

			for (Iterator setIterator = msetSetNoList.iterator(); setIterator.hasNext();) {
				setNo = ((Integer) setIterator.next()).intValue();

				for (Iterator iterator1 = idList.iterator(); iterator1.hasNext();) {

					id = ((Integer) iterator1.next()).intValue();
					featureNo = getMuxASPEFeatureNoForSeqNo(msetNo, setNo, id, connection, database);
					// a set without this sequence's checked oligos leaves the rows another set wrote
					if (featureNo == -1) {
						continue;
					}

					updateFeatureNoForASPEMux(msetNo, setNo, id, featureNo, connection, database);
					updateFeatureNoForPrimerPropsMux(msetNo, id, featureNo, connection, database);
					updateFeatureNoForAmpliconResultMux(msetNo, setNo, id, featureNo, connection, database);
					updateFeatureUsedInfoForMuxSet(msetNo, setNo, id, featureNo, connection, database);
					updateSetSeqInfoForMuxFeatureNo(msetNo, setNo, id, featureNo, connection, database);
				}
			}
		}
	}

	/**
	 * Derives the feature from the checked capture probes of one mset and set, the same way
	 * getCPFeatureNoForSeqNo does. With no matching rows both strings stay empty and the index is
	 * -1. charAt(-1) then throws StringIndexOutOfBoundsException, and the catch leaves featureNo
	 * at -1, the value the caller skips on.
	 */
	public int getMuxCPFeatureNoForSeqNo(int msetNo, int setNo, int id, Connection connection, Database database) {
		int featureNo = -1;
		String query = "SELECT PROBEBASES, STARTPOS FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = " + id
				+ " AND OLIGOTYPE <> 0 AND CHECKED = 1 AND MSETNO = " + msetNo + " AND SETNO = " + setNo;

		String wildBase = "";
		String mutantBase = "";
		int startPos = -1;
		int changePos = -1;
		String mutantBases = "";
		int mutantPos = -1;
		try {
			ResultSet rs = database.executeQuery(query);
			for (int i = 0; rs.next(); i++) {
				if (i == 0) {
					wildBase = rs.getString("PROBEBASES");
				} else {
					mutantBase = rs.getString("PROBEBASES");
				}
				startPos = rs.getInt("STARTPOS");
			}
			changePos = getMutantBaseIndex(wildBase, mutantBase);
			mutantBases = new String(new char[] { mutantBase.charAt(changePos) });
			mutantPos = startPos + changePos;
			query = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + id + " AND BASES = '" + mutantBases
					+ "' AND STARTPOS = " + mutantPos;
			ResultSet rs1 = database.executeQuery(query);
			if (rs1.next()) {
				featureNo = rs1.getInt("FEATURENO");
			} else {
				String query1 = "SELECT MAX(FEATURENO)+1 FROM FEATUREINFO WHERE SEQNO = " + id;
				ResultSet rs2 = database.executeQuery(query1);
				rs2.next();
				featureNo = rs2.getInt(1);

				PreparedStatement pps = database.getPreparedStatement("INSERT INTO FEATUREINFO VALUES "
						+ "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)");
				pps.setInt(1, id);
				pps.setInt(2, featureNo);
				pps.setString(3, "Snp");
				pps.setString(4, "");
				pps.setString(5, mutantPos + "");

				pps.setInt(6, mutantPos);
				pps.setInt(7, mutantPos);
				pps.setString(8, mutantBases);
				pps.setInt(9, 1);
				pps.setString(10, "");

				pps.setBoolean(11, false);
				pps.setString(12, "");
				pps.setBoolean(13, false);
				pps.setObject(14, null);
				pps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return featureNo;
	}

	/**
	 * Derives the feature from the checked ASPE oligos of one mset and set, as in the
	 * capture-probe version.
	 */
	public int getMuxASPEFeatureNoForSeqNo(int msetNo, int setNo, int id, Connection connection, Database database) {
		int featureNo = -1;
		String query = "SELECT PROBEBASES, STARTPOS FROM ASPEPRIMERPROPERTIES WHERE SEQNO = " + id
				+ " AND OLIGOTYPE <> 0 AND CHECKED = 1 AND MSETNO = " + msetNo + " AND SETNO = " + setNo;

		String wildBase = "";
		String mutantBase = "";
		int startPos = -1;
		int changePos = -1;
		String mutantBases = "";
		int mutantPos = -1;
		boolean entryExist = false;
		try {
			ResultSet rs = database.executeQuery(query);
			for (int i = 0; rs.next(); i++) {
				entryExist = true;
				if (i == 0) {
					wildBase = rs.getString("PROBEBASES");
				} else {
					mutantBase = rs.getString("PROBEBASES");
				}
				startPos = rs.getInt("STARTPOS");
			}
			// With no oligo rows, it returns the first FEATUREINFO row of the sequence with STATUS
			// true. If there is none it returns -1, so the caller skips this set.
			if (entryExist == false) {
				query = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + id + " AND STATUS = true";
				ResultSet rs1 = database.executeQuery(query);
				if (rs1.next()) {
					featureNo = rs1.getInt("FEATURENO");
					System.out.println("thereis a snp selected in the feature info table>>> " + featureNo);
					return featureNo;
				} else {
					return -1;
				}
			}
			changePos = getMutantBaseIndex(wildBase, mutantBase);
			mutantBases = new String(new char[] { mutantBase.charAt(changePos) });
			mutantPos = startPos + changePos;
			query = "SELECT FEATURENO FROM FEATUREINFO WHERE SEQNO = " + id + " AND BASES = '" + mutantBases
					+ "' AND STARTPOS = " + mutantPos;
			ResultSet rs1 = database.executeQuery(query);
			if (rs1.next()) {
				featureNo = rs1.getInt("FEATURENO");
			} else {
				String query1 = "SELECT MAX(FEATURENO)+1 FROM FEATUREINFO WHERE SEQNO = " + id;
				ResultSet rs2 = database.executeQuery(query1);
				rs2.next();
				featureNo = rs2.getInt(1);

				PreparedStatement pps = database.getPreparedStatement("INSERT INTO FEATUREINFO VALUES "
						+ "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)");
				pps.setInt(1, id);
				pps.setInt(2, featureNo);
				pps.setString(3, "Snp");
				pps.setString(4, "");
				pps.setString(5, mutantPos + "");

				pps.setInt(6, mutantPos);
				pps.setInt(7, mutantPos);
				pps.setString(8, mutantBases);
				pps.setInt(9, 1);
				pps.setString(10, "");

				pps.setBoolean(11, false);
				pps.setString(12, "");
				pps.setBoolean(13, false);
				pps.setObject(14, null);
				pps.executeUpdate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return featureNo;
	}

	/**
	 * The WHERE ignores setNo, so rows of this sequence in every set of the mset get the feature
	 * number. Failures are dropped without being printed.
	 */
	public void updateFeatureNoForCPMux(int msetNo, int setNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE CAPTUREPROBEPROPERTIES SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
		}
	}

	/**
	 * Same mset-wide scope as updateFeatureNoForCPMux, on ASPE primer properties. Failures are
	 * dropped silently.
	 */
	public void updateFeatureNoForASPEMux(int msetNo, int setNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE ASPEPRIMERPROPERTIES SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
		}
	}

	/**
	 * Updates amp primer properties for the sequence across the whole mset; failures are dropped
	 * silently.
	 */
	public void updateFeatureNoForAMPPrimerPropsMux(int msetNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE AMPPRIMERPROPERTIES SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
		}
	}

	/**
	 * Updates primer properties for the sequence across the whole mset; failures are dropped
	 * silently.
	 */
	public void updateFeatureNoForPrimerPropsMux(int msetNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE PRIMERPROPERTIES SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the property updates, this one is limited to one set, so each set keeps its own
	 * feature number in AMPLICONRESULT.
	 */
	public void updateFeatureNoForAmpliconResultMux(int msetNo, int setNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE AMPLICONRESULT SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SETNO = " + setNo + " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns one flat list of the checked set numbers for every key in the map. The callers pass
	 * a one-key map, so the list belongs to that single mset. A failure returns whatever was
	 * collected before it.
	 */
	public ArrayList getSNPMuxMSetAndSetNoMap(HashMap msetNoMap, Connection connection, Database database) {
		String query = "SELECT SETNO FROM SETINFO WHERE MSETNO = ? AND CHECKED = 1";
		int msetNo = 0;
		int setId = 0;
		ArrayList setNoList = new ArrayList();
		try {
			Set idSet = msetNoMap.keySet();
			for (Iterator iterator = idSet.iterator(); iterator.hasNext();) {
				msetNo = ((Integer) iterator.next()).intValue();

				PreparedStatement pps = database.getPreparedStatement(query);
				pps.setInt(1, msetNo);
				ResultSet rsmax = pps.executeQuery();
				while (rsmax.next()) {
					setId = rsmax.getInt("SETNO");
					setNoList.add(new Integer(setId));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return setNoList;
	}

	/**
	 * No USEDFOR filter, so both the primer and the capture-probe rows seeded for this sequence
	 * and set get the feature number.
	 */
	public void updateFeatureUsedInfoForMuxSet(int msetNo, int setNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE FEATURESUSEDINFO SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SETNO = " + setNo + " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeds FEATURESUSEDINFO for every sequence of every checked set. USEDFOR is 1 for a non-blank
	 * primer status and 2 for a non-blank capture-probe status, and FEATURENO starts at -1 until
	 * the mux passes fill it in. Values 3 and 4 are the set and then the mset number.
	 */
	public void initFeatureUsedInfoForMuxSet(Connection connection, Database database) {
		String query = "SELECT * FROM SETINFO WHERE CHECKED = 1";
		String setQuery = "";
		String insertQuery = "INSERT INTO FEATURESUSEDINFO VALUES (?,?,?,?,?)";
		int id = -1;
		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				int msetNo = rs.getInt("MSETNO");
				int setNo = rs.getInt("SETNO");

				setQuery = "SELECT * FROM SETSEQUENCEINFO WHERE MSETNO = " + msetNo + " AND SETNO = " + setNo;
				ResultSet rs1 = database.executeQuery(setQuery);
				while (rs1.next()) {
					if (!rs1.getString("PRIMERSEARCHSTATUS").trim().equals("")) {
						id = rs1.getInt("SEQNO");
						PreparedStatement pps = database.getPreparedStatement(insertQuery);
						pps.setInt(1, id);
						pps.setInt(2, -1);
						pps.setInt(3, setNo);
						pps.setInt(4, msetNo);
						pps.setInt(5, 1);
						pps.execute();
					}
					if (!rs1.getString("CAPTUREPROBESEARCHSTATUS").trim().equals("")) {
						id = rs1.getInt("SEQNO");
						PreparedStatement pps = database.getPreparedStatement(insertQuery);
						pps.setInt(1, id);
						pps.setInt(2, -1);
						pps.setInt(3, setNo);
						pps.setInt(4, msetNo);
						pps.setInt(5, 2);
						pps.execute();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only mset and sequence are matched, so every set row of the sequence in that mset is
	 * updated, and a later set overwrites an earlier one.
	 */
	public void updateSetSeqInfoForMuxFeatureNo(int msetNo, int setNo, int id, int featureNo, Connection connection,
			Database database) {
		String query = "UPDATE SETSEQUENCEINFO SET FEATURENO = " + featureNo + " WHERE MSETNO = " + msetNo
				+ " AND SEQNO = " + id;
		try {
			database.executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each sequence with Snp features, reads the sequence bases once and rewrites every Snp
	 * row. It sets BASES to wild/mutant, WILDBASES to the wild base and MUTANTBASESLIST to a
	 * one-element list. BASES is read as the single mutant base the feature lookups insert, so
	 * this step runs after them.
	 */
	public void updateForFeatureInfo(Connection connection, Database database) {
		String query = "SELECT DISTINCT SEQNO FROM FEATUREINFO WHERE FEATURETYPE = 'Snp'";
		String sql = "UPDATE FEATUREINFO SET BASES = ? , WILDBASES = ? , MUTANTBASESLIST = ?  WHERE SEQNO = ? AND STARTPOS = ? AND FEATURETYPE = 'Snp'";
		int seqNo = -1;
		int startPos = -1;
		String mutantBase = "";
		ArrayList mutantBaseList = null;
		String wildBase = "";
		String baseStr = "";
		String bases = "";
		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				seqNo = rs.getInt("SEQNO");
				bases = getBases(seqNo, connection, database);
				String query1 = "SELECT STARTPOS , BASES FROM FEATUREINFO WHERE SEQNO = " + seqNo
						+ " AND FEATURETYPE = 'Snp'";
				ResultSet rs1 = database.executeQuery(query1);
				while (rs1.next()) {
					startPos = rs1.getInt("STARTPOS");
					mutantBase = rs1.getString("BASES");
					mutantBaseList = new ArrayList();
					mutantBaseList.add(mutantBase);
					
					// For example, bases ACGTA, STARTPOS 3 and BASES T give wild base G and BASES
					// G/T.
					wildBase = getWildBase(bases, startPos);
					baseStr = "" + wildBase + "/" + mutantBase;
					
					PreparedStatement pps = database.getPreparedStatement(sql);
					pps.setString(1, baseStr);
					pps.setString(2, wildBase);
					// The list is passed to setObject unchanged, so the column type and the driver
					// must accept a Java ArrayList.
					pps.setObject(3, mutantBaseList);
					pps.setInt(4, seqNo);
					// The row is matched by sequence, start position and type. Snp rows sharing a
					// start position are therefore all rewritten by each one, and the last one
					// read decides the values.
					pps.setInt(5, startPos);
					pps.executeUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the BASES of the last matching NSEQUENCE row, or an empty string if there is none or
	 * the query fails.
	 */
	public String getBases(int seqNo, Connection connection, Database database) {
		String bases = "";
		String query = "SELECT BASES FROM NSEQUENCE WHERE SEQNO = " + seqNo;

		try {
			ResultSet rs = database.executeQuery(query);
			while (rs.next()) {
				bases = rs.getString("BASES");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bases;
	}

	/**
	 * STARTPOS is 1-based, hence the -1. For example, position 1 reads the first character.
	 */
	public String getWildBase(String bases, int startPos) {
		String base = "";
		base = new String(new char[] { bases.charAt(startPos - 1) });
		return base;
	}

	// Removes the blast results referenced by primer blast info, then the primer blast info itself
	public void deleteBlastDetails(Connection connection, Database database) {
		String query = "DELETE FROM PRIMERBLASTINFO";
		try {
			String blastIdQuery = "SELECT BLASTID FROM PRIMERBLASTINFO";
			ResultSet rs = database.executeQuery(blastIdQuery);
			ArrayList blastIdList = new ArrayList();
			while (rs.next()) {
				blastIdList.add(new Integer(rs.getInt("BLASTID")));
			}
			// With no blast ids, neither table is touched. Otherwise ids 4 and 9 become the SQL
			// list (4, 9), and the blast results are deleted before the rows that reference them.
			if (!blastIdList.isEmpty()) {
				String strList = blastIdList.toString();
				strList = strList.replace('[', '(');
				strList = strList.replace(']', ')');
				database.executeUpdate("DELETE FROM BLASTRESULT WHERE BLASTID IN " + strList);

				database.executeUpdate(query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
