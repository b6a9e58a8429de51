/*
 * Turns each selected sequence's BLAST jobs into one named query of a batch, and runs each job
 * over HTTP against the BLAST address in the internet settings. getBatchQuery wraps the jobs.
 * search fetches the query bases and calls submit, which posts each query and polls until it is
 * ready. search then reads the XML report through request, parses it with hits, and stores the
 * page and status. setStatus finally records that status and sets the table cell on the event
 * thread. One instance shares itsShownSeq across all the queries it builds, so the reports
 * collected for showing belong to a single sequence.
 */
package com.braderen.ad.data;

import com.braderen.ad.database.ADSequenceModule;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the BLAST queries of the selected sequences and stores their replies. Each query is
 * sent to the BLAST web service of the internet settings (the BLAST URL API): submitted
 * (CMD=Put), waited for (CMD=Get, FORMAT_OBJECT=SearchInfo) and read (CMD=Get, FORMAT_TYPE XML
 * and, for HTML output, HTML). The report is stored with the sequence, the status cell of the
 * search set, and the hits of a sequence BLAST are listed for cross homology.
 */
public class ADBlastUtility {

    // the databases of BlastParameter.getGenomeType() by their names in the BLAST URL API
    private static final String[] DATABASES = {"nt", "human_genomic", "Representative_Genomes"};
    /**
     * Finds NAME = value pairs anywhere in a reply; the value is the run of non-space characters
     * after the equals sign, so "RTOE = 12" gives 12.
     */
    private static final Pattern VALUE = Pattern.compile("(RID|RTOE|Status)\\s*=\\s*(\\S+)");

    private List itsSeqKeys;
    private List itsJobHandlers;
    private TopFrame itsTopFrame;
    /**
     * The sequence whose stored reports are collected for showing; it stays null until the first
     * result is stored with result launch on.
     */
    private SelectedSeqInfo itsShownSeq;

    /**
     * seqKeys ("seqNo_featureNo") and jobHandlers (each a list of BlastSearchInfo) hold one entry
     * per sequence, in the order of the sequences searched.
     */
    public ADBlastUtility(TopFrame topFrame, List seqKeys, List jobHandlers) {
        itsSeqKeys = seqKeys;
        itsJobHandlers = jobHandlers;
        itsTopFrame = topFrame;
        if (topFrame != null) {
            // A fresh id list drops the ids of any earlier run before a query of this run adds to
            // it.
            topFrame.itsBlastManager.itsRunBlastIds = new ArrayList();
        }
    }

    /** One query a sequence, named by its accession number; it runs the sequence's jobs in turn. */
    public BatchQuery getBatchQuery(List seqInfos, final BlastParameter blastParameter, final PDefaultTableModel model) {
        BatchQuery batchQuery = new BatchQuery();
        // The loop counts itsSeqKeys but reads seqInfos and itsJobHandlers at the same index, so
        // both lists need at least as many entries as itsSeqKeys. Each anonymous query captures
        // its own entry's info and job list as finals.
        for (int i = 0; i < itsSeqKeys.size(); i++) {
            final SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfos.get(i);
            final List jobs = (List) itsJobHandlers.get(i);
            batchQuery.add(new BatchQuery.Query() {
                public String getName() {
                    return seqInfo.getAccNo();
                }

                public void run() throws Exception {
                    // Jobs run in list order, and an exception from one stops the remaining jobs
                    // of that sequence's query.
                    for (int j = 0; j < jobs.size(); j++) {
                        search(seqInfo, (BlastSearchInfo) jobs.get(j), blastParameter, model);
                    }
                }
            });
        }
        return batchQuery;
    }

    private void search(SelectedSeqInfo seqInfo, BlastSearchInfo job, BlastParameter blastParameter,
            PDefaultTableModel model) throws Exception {
        int seqNo = seqInfo.getSeqNo();
        int searchType = job.getSrchType();
        List queries = DBModuleFactory.getBlastModuleInstance().getQueryBases(seqNo, job.getFeatureNo(), job.getSetNo(),
                job.getMSetNo(), searchType, job.getOligoNo());
        // A job with no query bases fails with the bundle's message instead of submitting an empty
        // search.
        if (queries.isEmpty()) {
            throw new Exception(MSGBundle.getValue("BLAST_NOTHING_TO_SEARCH"));
        }
        // a sequence is searched up to its cross homology threshold
        double expect = searchType == 100 ? job.getExpect() : blastParameter.getExpect();
        StringBuffer page = new StringBuffer();
        List hits = new ArrayList();
        for (int i = 0; i < queries.size(); i++) {
            // With two queries the first is named "X sense" and the second "X anti-sense", where X
            // is the accession number; a single query keeps the bare accession number.
            String name = seqInfo.getAccNo() + (queries.size() == 1 ? "" : i == 0 ? " sense" : " anti-sense");
            // getGenomeType() indexes DATABASES directly, so it must be 0, 1 or 2.
            String rid = submit((String) queries.get(i), name, expect, DATABASES[job.getGenomeType()]);
            // The XML report is always fetched, because hits are read from it even when the HTML
            // report is the one stored.
            String xml = request("CMD=Get&FORMAT_TYPE=XML&RID=" + rid, false);
            hits.addAll(hits(xml, expect));
            // The reports of both strands are appended into one page, in query order.
            page.append("XML".equals(blastParameter.getOutputFormat()) ? xml : request("CMD=Get&FORMAT_TYPE=HTML&RID=" + rid, false));
        }
        // Index 3 of SEARCH_STATUS is stored when no query returned a hit, and index 2 otherwise.
        // Hits above the threshold still count here, since every Hit element becomes a row.
        String status = IAppParameters.SEARCH_STATUS[hits.isEmpty() ? 3 : 2];
        int blastId = DBModuleFactory.getBlastModuleInstance().addBlastResult(seqNo, job.getFeatureNo(), job.getSetNo(), job.getMSetNo(),
                searchType, job.getOligoNo(), page.toString(), status);
        // the reports of the first sequence stored are shown when the search ends (BlastManager.export(int))
        if (blastParameter.isResultLaunch() && itsTopFrame != null && (itsShownSeq == null || itsShownSeq == seqInfo)) {
            // Once itsShownSeq is set, results of other sequences are still stored but their ids
            // are not added, while later jobs of the same sequence keep adding theirs.
            itsShownSeq = seqInfo;
            itsTopFrame.itsBlastManager.itsRunBlastIds.add(Integer.valueOf(blastId));
        }
        // Type 100 saves its output format under type 0; every other type saves under its own
        // number.
        DBModuleFactory.getBlastParameterModule().updateOutputFormat(seqNo, searchType == 100 ? 0 : searchType,
                blastParameter.getOutputFormat(), job.getGenomeType());
        // Only the sequence search (type 100) replaces the cross homology list, using all the rows
        // built by hits, checked or not.
        if (searchType == 100) {
            DBModuleFactory.getBlastModuleInstance().setCHomologySeqList(seqNo, hits, 0);
        }
        // Only jobs with set number -1 update a row status.
        if (job.getSetNo() == -1) {
            setStatus(seqInfo, job, status, model);
        }
    }

    /**
     * The status of the search in the sequence's row (a mutation's in its mutant sequence): the
     * sequence, primer pair, amplicon and probe BLAST statuses are kept, those of the probes'
     * primer pair and amplicon are shown only.
     */
    private void setStatus(final SelectedSeqInfo seqInfo, BlastSearchInfo job, final String status,
            final PDefaultTableModel model) {
        String column = null;
        final int cell;
        // Types 109 and 110 leave column null, so their status reaches only the table cell. Any
        // other type returns before anything is updated.
        switch (job.getSrchType()) {
            case 100:
                column = "BLASTSEARCHSTATUS";
                cell = GUIConstants.BLAST_COLUMN_INDEX;
                break;
            case 102:
                column = "PPAIRBLASTSEARCHSTATUS";
                cell = GUIConstants.PPBLAST_COLUMN_INDEX;
                break;
            case 101:
                column = "AMPLICONBLASTSEARCHSTATUS";
                cell = GUIConstants.AMPBLAST_COLUMN_INDEX;
                break;
            case 103:
                column = "PROBEBLASTSEARCHSTATUS";
                cell = GUIConstants.PROBEBLAST_COLUMN_INDEX;
                break;
            case 109:
                cell = GUIConstants.AMPPRIMERBLASTSEARCHSTATUS_COLUMN_INDEX;
                break;
            case 110:
                cell = GUIConstants.CPAMPBLASTSEARCHSTATUS_COLUMN_INDEX;
                break;
            default:
                return;
        }
        ADSequenceModule seqModule = (ADSequenceModule) PApplication.itsSeqModule;
        // For a mutant sequence (feature number other than -1), the status goes to its
        // NSNPSEQUENCE row and the table is not touched. Type 100 is skipped there because
        // BLASTSEARCHSTATUS is not in NSNP_STATUS_COLUMNS and statusColumn would throw.
        if (job.getFeatureNo() != -1) {
            if (column != null && job.getSrchType() != 100) {
                seqModule.updateBlastSearchStatusNSNPSequence(seqInfo.getSeqNo(), job.getFeatureNo(), column, status);
            }
            return;
        }
        if (column != null) {
            seqModule.updateSearchStatus(seqInfo.getSeqNo(), column, status);
        }
        // The cell is set through invokeLater so the model changes on the event thread, at the row
        // of the sequence's table index.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                model.setValueAt(status, seqInfo.getTableIndex(), cell);
            }
        });
    }

    /** Submits the query and waits for the service to finish it; returns its request id. */
    private static String submit(String bases, String name, double expect, String database) throws Exception {
        // Put is sent as a form post, and every value is URL encoded as UTF-8; the expect value
        // goes in as Java prints the double.
        String reply = request("CMD=Put&PROGRAM=blastn&DATABASE=" + encode(database) + "&EXPECT=" + expect
                + "&QUERY_NAME=" + encode(name) + "&QUERY=" + encode(bases), true);
        String rid = value(reply, "RID");
        String rtoe = value(reply, "RTOE");
        // A reply without a RID counts as a refusal, and the raw reply is appended to the message.
        if (rid == null) {
            throw new Exception(MSGBundle.getValue("BLAST_REFUSED") + reply.trim());
        }
        // the service tells how many seconds the search takes
        long wait = rtoe == null ? 2000 : Long.parseLong(rtoe) * 1000;
        // The first sleep lasts RTOE seconds, for example 12000 ms for RTOE 12, or 2000 ms without
        // one; every later poll waits 5000 ms.
        while (true) {
            Thread.sleep(wait);
            String status = value(request("CMD=Get&FORMAT_OBJECT=SearchInfo&RID=" + rid, false), "Status");
            // READY returns the id and WAITING polls again. Any other status throws, including no
            // Status at all, which appends null to the message.
            if ("READY".equals(status)) {
                return rid;
            }
            if (!"WAITING".equals(status)) {
                throw new Exception(MSGBundle.getValue("BLAST_FAILED") + status);
            }
            wait = 5000;
        }
    }

    // a value "NAME = value" of the reply, null when there is none
    private static String value(String reply, String name) {
        // Returns the value of the first pair whose name matches exactly; pairs with other names
        // before it are skipped.
        Matcher matcher = VALUE.matcher(reply);
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return matcher.group(2);
            }
        }
        return null;
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** The reply of the service to the parameters, sent as a form (post) or in the address. */
    private static String request(String parameters, boolean post) throws Exception {
        String address = InternetSettingMng.getISettingMgr().getValue(InternetSettingMng.BLAST_URL);
        // A get carries the parameters in the query string after "?"; a post sends them as the
        // body to the bare address.
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? address : address + "?" + parameters).openConnection();
        // Connecting times out after 15 s and each read after 120 s.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(120000);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(parameters.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any code other than 200 disconnects and throws, with the code appended to the message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new Exception(MSGBundle.getValue("BLAST_REFUSED") + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The hits of a BLAST XML report, as BlastModule.getCHomologySeqList gives them: checked when
     * the best alignment's E-value is within the threshold.
     */
    private static List hits(String xml, double threshold) throws Exception {
        List hits = new ArrayList();
        // Every Hit element in the report gives one row, across all iterations in the document.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("Hit");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element hit = (Element) nodes.item(i);
            // The first Hsp_evalue under the hit sets the check: 1e-5 against a threshold of 0.01
            // is checked, 0.5 is not. Cells run check, accession, definition, E-value, then
            // identity/length such as 48/50.
            double evalue = Double.parseDouble(text(hit, "Hsp_evalue"));
            Vector row = new Vector();
            row.add(Boolean.valueOf(evalue <= threshold));
            row.add(text(hit, "Hit_accession"));
            row.add(text(hit, "Hit_def"));
            row.add(Double.valueOf(evalue));
            row.add(text(hit, "Hsp_identity") + "/" + text(hit, "Hsp_align-len"));
            hits.add(row);
        }
        return hits;
    }

    // the text of the element's first descendant of the name
    private static String text(Element element, String name) {
        // The search covers all descendants, so the first element of that name in document order
        // wins; its text is trimmed.
        return element.getElementsByTagName(name).item(0).getTextContent().trim();
    }
}
