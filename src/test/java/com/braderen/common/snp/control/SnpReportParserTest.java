/*
 * Checks SnpReportParser on refSNP report pages. One page is fetched over HTTP through a local
 * server set as the JVM proxy; the others are given as text built by page. From a page the parser
 * takes the organism and chromosome, the alleles row, and the sequence in which a colour tag marks
 * the variant. The marked letter is replaced by the first allele and recorded as a Mutation.
 * status is 2 when the alleles row or the mark is missing.
 */
package com.braderen.common.snp.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.snp.data.Mutation;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class SnpReportParserTest {

  @Test
  void reportFromStandInGivesSequenceMutationAndLocation() throws Exception {
    HttpServer server = StandInServer.start(0);
    // the address main names, reached through the stand-in as a proxy
    System.setProperty("http.proxyHost", "127.0.0.1");
    // http.proxyHost and http.proxyPort are the standard JVM proxy properties, so the fixed URL
    // below is answered by the local server. They are cleared in finally so later tests connect
    // directly.
    System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    try {
      SnpReportParser parser =
          new SnpReportParser("http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs=rs123");
      // The URL constructor opens the reader that parseReport reads here.
      parser.parseReport(parser.reader);
      assertEquals(parser.okStatus, parser.status);
      assertEquals("ACGTTGCCGTA", parser.getSequence());
      assertEquals("human (Homo sapiens) chromosome 7", parser.getGenomeLocation());
      Mutation mutation = (Mutation) parser.getMutations().get(0);
      // The variant is the sixth base of ACGTTGCCGTA, counted from 1.
      assertEquals(6, mutation.getStartPos());
      // the ancestral allele G becomes the wild one
      assertEquals("G", mutation.getWildBases());
      assertEquals("G/A", mutation.getFeatureBases());
      assertEquals("Snp", mutation.getFeatureType());
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      server.stop(0);
    }
  }

  static SnpReportParser parse(String page) {
    SnpReportParser parser = new SnpReportParser();
    parser.parseReport(new BufferedReader(new StringReader(page)));
    return parser;
  }

  static String page(String alleleRow, String variant) {
    // The header places the allele at position 4, and page puts the variant between GGA and TTA,
    // so it is the fourth base.
    return "<h2>Reference SNP(refSNP) Cluster Report: rs9 </h2>\n"
        + "<tr><th>Organism:</th><td>human</td></tr>\n"
        + "<TR><TH>Map to Genome Build:</TH> <TD>37</TD></TR><TR><TH>Variation Class:</TH> "
        + "<TD>SNP: single</TD></TR>\n" + alleleRow
        + "<p>Data are organized in the following sections</p>\nFasta sequence\n"
        + "&gt;gnl|dbSNP|rs9 allelePos=4|totalLen=7|taxid=9606|snpclass=1|alleles='C/T'"
        + "|mol=Genomic|build=137<br>\nGGA" + variant + "TTA\n</font></pre>\n";
  }

  @Test
  void upperCaseColourTagMarksTheVariant() {
    SnpReportParser parser =
        parse(page("<TR><TH>RefSNP Alleles:</TH> <TD>C/T</TD></TR>\n", "<FONT COLOR=red>Y</FONT>"));
    assertEquals(parser.okStatus, parser.status);
    // The marked Y is replaced by C, the first of the alleles C/T.
    assertEquals("GGACTTA", parser.getSequence());
    assertEquals(4, ((Mutation) parser.getMutations().get(0)).getStartPos());
  }

  @Test
  void reportWithoutAllelesOrVariantIsAnError() {
    // The first page lacks the alleles row and the second lacks the colour mark around Y; both
    // give status 2.
    assertEquals(2, parse(page("", "<font color=red>Y</font>")).status);
    assertEquals(2, parse(page("<TR><TH>RefSNP Alleles:</TH> <TD>C/T</TD></TR>\n", "Y")).status);
  }
}
