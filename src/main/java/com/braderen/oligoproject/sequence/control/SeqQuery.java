/*
 * Fetches a record for one identifier as a BatchQuery query. The identifier is URL-encoded and
 * appended to the GenBank or dbSNP base address taken from the internet settings. GenBank text
 * goes through SeqFileReader.readGenBank, and a dbSNP report through SnpReportParser into one
 * NSequence. Results are appended to a list owned by the caller, so several queries can fill one
 * list.
 */
package com.braderen.oligoproject.sequence.control;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.control.SnpReportParser;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.toolkit300.manager.InternetSettingMng;

/**
 * A sequence asked of GenBank by its accession number, or of dbSNP by its rs number; the
 * sequences read are added to a list the caller stores.
 */
public class SeqQuery implements BatchQuery.Query {

    private final String itsId;
    private final boolean isSnp;
    /**
     * The caller's list is appended to, never cleared, so results of several queries add up in it.
     */
    private final List itsSequences;

    public SeqQuery(String aId, boolean aIsSnp, List aSequences) {
        itsId = aId;
        isSnp = aIsSnp;
        itsSequences = aSequences;
    }

    public String getName() {
        return itsId;
    }

    public void run() throws IOException, UnrecognizedFormatException {
        String key = isSnp ? InternetSettingMng.DBSNP_URL : InternetSettingMng.GENBANK_URL;
        // URL encoding keeps characters such as spaces or "&" in the identifier from changing the
        // address.
        String text = fetch(InternetSettingMng.getISettingMgr().getValue(key) + URLEncoder.encode(itsId, "UTF-8"));
        if (!isSnp) {
            // One GenBank answer can hold several records, and all of them are added.
            itsSequences.addAll(SeqFileReader.readGenBank(text));
            return;
        }
        SnpReportParser parser = new SnpReportParser();
        parser.parseReport(new BufferedReader(new StringReader(text)));
        // A report that parses without error but has no mutation is refused like one that fails to
        // parse.
        if (parser.status != parser.okStatus || parser.getMutations().isEmpty()) {
            throw new UnrecognizedFormatException(MSGBundle.getValue("NOT_SNP_REPORT"));
        }
        NSequence sequence = new NSequence();
        sequence.setAccNo(itsId);
        sequence.setDefinition(parser.getGenomeLocation());
        sequence.setSource(6);
        sequence.setBases(new BigString(parser.getSequence().toUpperCase()));
        // The parser's mutations are passed as a new ArrayList.
        sequence.addFeatures(new ArrayList(parser.getMutations()));
        itsSequences.add(sequence);
    }

    // the page at the address; a service that answers other than 200 does not know the query
    static String fetch(String aUrl) throws IOException, UnrecognizedFormatException {
        HttpURLConnection connection = (HttpURLConnection) new URL(aUrl).openConnection();
        // Waits at most 15 s to connect and 60 s between reads before an IOException ends the
        // query.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        // getResponseCode sends the request; any status other than 200, even a redirect, is
        // reported as an unknown query.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new UnrecognizedFormatException(MSGBundle.getValue("NOT_KNOWN_TO_SERVICE"));
        }
        try (InputStream in = connection.getInputStream()) {
            // The body is read whole and mapped byte for byte with ISO-8859-1, as SeqFileReader
            // does for files.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
