/*
 * Serves dbSNP report pages, GenBank records and BLAST searches from small fixed tables over plain
 * HTTP on localhost. BLAST results are computed in full during the Put request and kept in memory
 * under their request id.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Random;
import java.util.List;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.net.URLDecoder;

/**
 * Stand-in for the outside services the program reads over plain HTTP (dbSNP report pages,
 * GenBank flat records, the BLAST service).
 * It listens on localhost and answers both direct requests and requests sent to it as an HTTP
 * proxy (absolute URLs), so the program reaches it unchanged with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 *
 * Start: java stubs/standin/StandInServer.java [port]   (default 8089)
 */
public class StandInServer {

  /** One SNP of the small table the report pages are built from. */
  record Snp(String organism, int taxId, String chromosome, String variationClass,
      String alleles, String ancestralAllele, String leftFlank, String rightFlank) {
  }

  static final Map<String, Snp> SNPS = new LinkedHashMap<>();

  static {
    SNPS.put("rs123", new Snp("human (Homo sapiens)", 9606, "chromosome 7", "SNP", "A/G", "G",
        "ACGTT", "CCGTA"));
    SNPS.put("rs55687415", new Snp("human (Homo sapiens)", 9606, "chromosome 12", "SNP", "C/T",
        "", "GGATCCTTGACCAGTA", "AGGCTTACCGATGCAT"));
    SNPS.put("rs56355127", new Snp("mouse (Mus musculus)", 10090, "chromosome 4", "SNP", "A/C",
        "C", "TTGACAGGCATGCCAT", "GATCCAGTTAGCAAGT"));
  }

  /** One sequence of the small table the GenBank records are built from; variation 0 for none. */
  record Sequence(String definition, String bases, int variation, String allele) {
  }

  static final Map<String, Sequence> SEQUENCES = new LinkedHashMap<>();

  static {
    SEQUENCES.put("NM_000100", new Sequence("Test gene one, mRNA.",
        "atggctagcttaggccatgcatcgatcggatcgtagctagctaggctaacgatcgatgcatgcgtacgtagctagcttagc", 31, "g"));
    SEQUENCES.put("NM_000200", new Sequence("Test gene two, complete cds.",
        "gggcccaaatttgggcccaaatttacgtacgtttgacaggtcgatcgatcgggcattacgtagctagc", 0, ""));
    SEQUENCES.put("AB000300", new Sequence("Test region three.",
        "ttgacaggcatgccatagatccagttagcaagtcgatcgggcattacg", 12, "t"));
  }

  public static HttpServer start(int port) throws IOException {
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/SNP/snp_ref.cgi", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        snpReport(exchange);
      }
    });
    BlastService.register(server);
    server.createContext("/entrez/eutils/efetch.fcgi", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        genBank(exchange);
      }
    });
    server.start();
    return server;
  }

  static void snpReport(HttpExchange exchange) throws IOException {
    String rs = queryValue(exchange.getRequestURI(), "rs");
    Snp snp = rs == null ? null : SNPS.get(rs.startsWith("rs") ? rs : "rs" + rs);
    if (snp == null) {
      reply(exchange, 404, "<html><body>No report for " + rs + "</body></html>");
    } else {
      reply(exchange, 200, reportPage(rs.startsWith("rs") ? rs : "rs" + rs, snp));
    }
  }

  /** The records of the known ids among id=A,B; an error when none is known. */
  static void genBank(HttpExchange exchange) throws IOException {
    String ids = queryValue(exchange.getRequestURI(), "id");
    StringBuilder records = new StringBuilder();
    for (String id : ids == null ? new String[0] : ids.split("(,|%2C)")) {
      if (SEQUENCES.containsKey(id)) {
        records.append(genBankRecord(id, SEQUENCES.get(id)));
      }
    }
    if (records.length() == 0) {
      reply(exchange, 400, "Error: unknown id " + ids + "\n");
    } else {
      reply(exchange, 200, records.toString());
    }
  }

  static String genBankRecord(String id, Sequence sequence) {
    String bases = sequence.bases();
    StringBuilder record = new StringBuilder(String.format("LOCUS       %-16s%6d bp    DNA     linear   PRI%n",
        id, bases.length()));
    record.append("DEFINITION  ").append(sequence.definition()).append("\nACCESSION   ").append(id)
        .append("\nVERSION     ").append(id).append(".1\nFEATURES             Location/Qualifiers\n")
        .append("     source          1..").append(bases.length()).append("\n");
    if (sequence.variation() > 0) {
      record.append("     variation       ").append(sequence.variation()).append("\n")
          .append("                     /replace=\"").append(bases.charAt(sequence.variation() - 1))
          .append("\"\n                     /replace=\"").append(sequence.allele()).append("\"\n");
    }
    record.append("ORIGIN\n");
    for (int line = 0; line < bases.length(); line += 60) {
      record.append(String.format("%9d", line + 1));
      for (int block = line; block < Math.min(line + 60, bases.length()); block += 10) {
        record.append(' ').append(bases, block, Math.min(block + 10, bases.length()));
      }
      record.append('\n');
    }
    return record.append("//\n").toString();
  }

  static String queryValue(URI uri, String name) {
    String query = uri.getRawQuery();
    if (query == null) {
      return null;
    }
    for (String pair : query.split("&")) {
      if (pair.startsWith(name + "=")) {
        return pair.substring(name.length() + 1);
      }
    }
    return null;
  }

  /** The IUPAC code of two single-base alleles, N for anything else. */
  static char iupac(String alleles) {
    String pair = alleles.replace("/", "");
    for (String code : new String[] {"AGR", "CTY", "ACM", "GTK", "ATW", "CGS"}) {
      String bases = code.substring(0, 2);
      if (pair.equals(bases) || pair.equals(new StringBuilder(bases).reverse().toString())) {
        return code.charAt(2);
      }
    }
    return 'N';
  }

  static String reportPage(String rs, Snp snp) {
    int allelePos = snp.leftFlank().length() + 1;
    int totalLen = snp.leftFlank().length() + 1 + snp.rightFlank().length();
    StringBuilder page = new StringBuilder();
    page.append("<html><head><title>Reference SNP(refSNP) Cluster Report: ").append(rs)
        .append("</title></head>\n<body>\n");
    page.append("<h2>Reference SNP(refSNP) Cluster Report: ").append(rs).append(" </h2>\n");
    page.append("<table>\n<tr><th>Organism:</th><td>")
        .append(snp.organism().replace(" ", "&nbsp;")).append("</td></tr>\n");
    // Genome build 37.3 and, below, dbSNP build 137 are fixed text here for every SNP, where the
    // real report shows each SNP's own builds.
    page.append("<TR><TH>Map to Genome Build:</TH> <TD>37.3</TD></TR>")
        .append("<TR><TH>Variation Class:</TH> <TD>").append(snp.variationClass())
        .append(": single nucleotide polymorphism</TD></TR>\n");
    page.append("<TR><TH>RefSNP Alleles:</TH> <TD>").append(snp.alleles()).append("</TD></TR>\n");
    if (!snp.ancestralAllele().isEmpty()) {
      page.append("<TR><TH>Ancestral Allele:</TH> <TD>").append(snp.ancestralAllele())
          .append("</TD></TR>\n");
    }
    page.append("</table>\n<p>Data are organized in the following sections</p>\n");
    page.append("<h3>Fasta sequence</h3>\n<pre><font face=\"courier\">&gt;gnl|dbSNP|").append(rs)
        .append(" rs=").append(rs.substring(2)).append("|allelePos=").append(allelePos)
        .append("|totalLen=").append(totalLen).append("|taxid=").append(snp.taxId())
        .append("|snpclass=1|alleles='").append(snp.alleles())
        .append("'|mol=Genomic|build=137<br>\n");
    page.append(snp.leftFlank()).append("<font color=\"#FF0000\">").append(iupac(snp.alleles()))
        .append("</font>").append(snp.rightFlank()).append("\n</font></pre>\n");
    page.append("<p>GeneView via analysis of contig annotation: ").append(snp.chromosome())
        .append("</p>\n</body></html>\n");
    return page.toString();
  }

  static void reply(HttpExchange exchange, int code, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/html");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    start(port);
    System.out.println("stand-in listening on 127.0.0.1:" + port);
  }
}

/**
 * Stand-in for the BLAST web service (the URL API: CMD=Put submits a query and answers its
 * request id, CMD=Get with FORMAT_OBJECT=SearchInfo answers its status, CMD=Get with FORMAT_TYPE
 * XML or HTML answers the report). Each query is aligned for real, on both strands, against a
 * small nucleotide database of the stand-in's own sequences (Smith-Waterman, match 1, mismatch
 * -2, gap open 5, gap extend 2; E-values by Karlin-Altschul with lambda 0.625, K 0.41).
 */
class BlastService {

  static final double LAMBDA = 0.625;
  static final double K = 0.41;
  static final int MATCH = 1;
  static final int MISMATCH = -2;
  static final int GAP_OPEN = 5;
  static final int GAP_EXTEND = 2;

  /** The database: accession, definition, bases. */
  static final String[][] DATABASE = database();

  static final Map<String, String[]> RESULTS = new ConcurrentHashMap<>();
  static final AtomicInteger NEXT_RID = new AtomicInteger(1000);

  // made-up sequences, the same on every run
  static String[][] database() {
    String[][] db = {
      {"SI000001", "Stand-in sequence 1, made-up genomic fragment", null},
      {"SI000002", "Stand-in sequence 2, made-up genomic fragment", null},
      {"SI000003", "Stand-in sequence 3, made-up genomic fragment", null},
      {"SI000004", "Stand-in sequence 4, made-up genomic fragment", null}
    };
    // The fixed seed gives the same four 600-base sequences on every run, so searches are
    // repeatable; the real service searches its real databases.
    Random random = new Random(20261215L);
    for (String[] entry : db) {
      StringBuilder bases = new StringBuilder();
      for (int i = 0; i < 600; i++) {
        bases.append("ACGT".charAt(random.nextInt(4)));
      }
      entry[2] = bases.toString();
    }
    return db;
  }

  static void register(HttpServer server) {
    server.createContext("/blast/Blast.cgi", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        BlastService.handle(exchange);
      }
    });
  }

  static void handle(HttpExchange exchange) throws IOException {
    Map<String, String> params = parameters(exchange);
    String cmd = params.getOrDefault("CMD", "");
    String rid = params.get("RID");
    if (cmd.equalsIgnoreCase("Put")) {
      String query = params.getOrDefault("QUERY", "").toUpperCase().replaceAll("[^ACGTN]", "");
      if (query.isEmpty()) {
        StandInServer.reply(exchange, 400, "Error: empty query\n");
        return;
      }
      double expect = Double.parseDouble(params.getOrDefault("EXPECT", "10"));
      String id = "SI" + NEXT_RID.getAndIncrement();
      String name = params.getOrDefault("QUERY_NAME", "Query_1");
      List<Object[]> hits = search(query, expect);
      RESULTS.put(id, new String[] {xml(name, query, expect, hits), html(name, query, hits)});
      // The search is already finished when the id is returned, so status requests never answer
      // WAITING here, unlike the real service, which reports WAITING while a search is running.
      StandInServer.reply(exchange, 200, "<!--QBlastInfoBegin\n    RID = " + id
          + "\n    RTOE = 1\nQBlastInfoEnd\n-->\n");
    } else if (rid == null || !RESULTS.containsKey(rid)) {
      StandInServer.reply(exchange, 200, "<!--QBlastInfoBegin\n\tStatus=UNKNOWN\nQBlastInfoEnd\n-->\n");
    } else if ("SearchInfo".equalsIgnoreCase(params.get("FORMAT_OBJECT"))) {
      boolean hits = RESULTS.get(rid)[0].contains("<Hit>");
      StandInServer.reply(exchange, 200, "<!--QBlastInfoBegin\n\tStatus=READY\n\tThereAreHits="
          + (hits ? "yes" : "no") + "\nQBlastInfoEnd\n-->\n");
    } else {
      boolean asXml = "XML".equalsIgnoreCase(params.getOrDefault("FORMAT_TYPE", "HTML"));
      StandInServer.reply(exchange, 200, RESULTS.get(rid)[asXml ? 0 : 1]);
    }
  }

  // the query string and, for a POST, the form body
  static Map<String, String> parameters(HttpExchange exchange) throws IOException {
    String text = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
    if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
      try (InputStream in = exchange.getRequestBody()) {
        text = text + "&" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    Map<String, String> params = new HashMap<>();
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return params;
  }

  /** One local alignment of the query against a database sequence on one strand. */
  static class Hsp {
    int score;
    int queryFrom;
    int queryTo;
    int hitFrom;
    int hitTo;
    int identity;
    int gaps;
    String qseq;
    String hseq;
    String midline;
    boolean plus;

    double evalue(int queryLength) {
      return K * queryLength * totalLength() * Math.exp(-LAMBDA * score);
    }

    double bits() {
      return (LAMBDA * score - Math.log(K)) / Math.log(2);
    }
  }

  static long totalLength() {
    long total = 0;
    for (String[] entry : DATABASE) {
      total += entry[2].length();
    }
    return total;
  }

  static String reverseComplement(String bases) {
    StringBuilder rc = new StringBuilder();
    for (int i = bases.length() - 1; i >= 0; i--) {
      int index = "ACGT".indexOf(bases.charAt(i));
      rc.append(index < 0 ? 'N' : "TGCA".charAt(index));
    }
    return rc.toString();
  }

  /** Smith-Waterman with affine gaps (Gotoh), with the traceback of the best cell. */
  static Hsp align(String query, String subject) {
    int n = query.length();
    int m = subject.length();
    int[][] h = new int[n + 1][m + 1];
    int[][] e = new int[n + 1][m + 1];
    int[][] f = new int[n + 1][m + 1];
    int best = 0;
    int bi = 0;
    int bj = 0;
    int minus = -1_000_000;
    for (int i = 0; i <= n; i++) {
      e[i][0] = minus;
      f[i][0] = minus;
    }
    for (int j = 0; j <= m; j++) {
      e[0][j] = minus;
      f[0][j] = minus;
    }
    for (int i = 1; i <= n; i++) {
      for (int j = 1; j <= m; j++) {
        e[i][j] = Math.max(e[i][j - 1] - GAP_EXTEND, h[i][j - 1] - GAP_OPEN - GAP_EXTEND);
        f[i][j] = Math.max(f[i - 1][j] - GAP_EXTEND, h[i - 1][j] - GAP_OPEN - GAP_EXTEND);
        char q = query.charAt(i - 1);
        int diagonal = h[i - 1][j - 1] + (q == subject.charAt(j - 1) && q != 'N' ? MATCH : MISMATCH);
        h[i][j] = Math.max(0, Math.max(diagonal, Math.max(e[i][j], f[i][j])));
        if (h[i][j] > best) {
          best = h[i][j];
          bi = i;
          bj = j;
        }
      }
    }
    if (best == 0) {
      return null;
    }
    StringBuilder qs = new StringBuilder();
    StringBuilder hs = new StringBuilder();
    StringBuilder mid = new StringBuilder();
    int i = bi;
    int j = bj;
    Hsp hsp = new Hsp();
    // 0 in the match matrix, 1 in the gap-in-query matrix, 2 in the gap-in-subject matrix
    int state = 0;
    while (i > 0 && j > 0) {
      if (state == 0) {
        if (h[i][j] == 0) {
          break;
        }
        char q = query.charAt(i - 1);
        int diagonal = h[i - 1][j - 1] + (q == subject.charAt(j - 1) && q != 'N' ? MATCH : MISMATCH);
        if (h[i][j] == diagonal) {
          boolean same = q == subject.charAt(j - 1);
          qs.append(q);
          hs.append(subject.charAt(j - 1));
          mid.append(same ? '|' : ' ');
          hsp.identity += same ? 1 : 0;
          i--;
          j--;
        } else {
          state = h[i][j] == e[i][j] ? 1 : 2;
        }
      } else if (state == 1) {
        qs.append('-');
        hs.append(subject.charAt(j - 1));
        mid.append(' ');
        hsp.gaps++;
        state = e[i][j] == h[i][j - 1] - GAP_OPEN - GAP_EXTEND ? 0 : 1;
        j--;
      } else {
        qs.append(query.charAt(i - 1));
        hs.append('-');
        mid.append(' ');
        hsp.gaps++;
        state = f[i][j] == h[i - 1][j] - GAP_OPEN - GAP_EXTEND ? 0 : 2;
        i--;
      }
    }
    hsp.score = best;
    hsp.queryFrom = i + 1;
    hsp.queryTo = bi;
    hsp.hitFrom = j + 1;
    hsp.hitTo = bj;
    hsp.qseq = qs.reverse().toString();
    hsp.hseq = hs.reverse().toString();
    hsp.midline = mid.reverse().toString();
    return hsp;
  }

  /** The best alignment on either strand of each database sequence within the E-value threshold. */
  static List<Object[]> search(String query, double expect) {
    List<Object[]> hits = new ArrayList<>();
    for (String[] entry : DATABASE) {
      Hsp plus = align(query, entry[2]);
      Hsp minus = align(query, reverseComplement(entry[2]));
      if (minus != null && (plus == null || minus.score > plus.score)) {
        int length = entry[2].length();
        int from = minus.hitFrom;
        minus.hitFrom = length - from + 1;
        minus.hitTo = length - minus.hitTo + 1;
        plus = minus;
      } else if (plus != null) {
        plus.plus = true;
      }
      if (plus != null && plus.evalue(query.length()) <= expect) {
        hits.add(new Object[] {entry, plus});
      }
    }
    hits.sort(new Comparator<Object[]>() {
      public int compare(Object[] a, Object[] b) {
        return ((Hsp) b[1]).score - ((Hsp) a[1]).score;
      }
    });
    return hits;
  }

  static String xml(String name, String query, double expect, List<Object[]> hits) {
    StringBuilder x = new StringBuilder();
    x.append("<?xml version=\"1.0\"?>\n<BlastOutput>\n  <BlastOutput_program>blastn</BlastOutput_program>\n")
        .append("  <BlastOutput_db>standin</BlastOutput_db>\n  <BlastOutput_query-ID>Query_1</BlastOutput_query-ID>\n")
        .append("  <BlastOutput_query-def>").append(name).append("</BlastOutput_query-def>\n")
        .append("  <BlastOutput_query-len>").append(query.length()).append("</BlastOutput_query-len>\n")
        .append("  <BlastOutput_param>\n    <Parameters>\n      <Parameters_expect>").append(expect)
        .append("</Parameters_expect>\n      <Parameters_sc-match>").append(MATCH)
        .append("</Parameters_sc-match>\n      <Parameters_sc-mismatch>").append(MISMATCH)
        .append("</Parameters_sc-mismatch>\n      <Parameters_gap-open>").append(GAP_OPEN)
        .append("</Parameters_gap-open>\n      <Parameters_gap-extend>").append(GAP_EXTEND)
        .append("</Parameters_gap-extend>\n    </Parameters>\n  </BlastOutput_param>\n")
        .append("  <BlastOutput_iterations>\n    <Iteration>\n      <Iteration_iter-num>1</Iteration_iter-num>\n")
        .append("      <Iteration_query-def>").append(name).append("</Iteration_query-def>\n")
        .append("      <Iteration_query-len>").append(query.length()).append("</Iteration_query-len>\n")
        .append("      <Iteration_hits>\n");
    int number = 1;
    for (Object[] hit : hits) {
      String[] entry = (String[]) hit[0];
      Hsp hsp = (Hsp) hit[1];
      // Each subject gets exactly one HSP, its best on either strand, where real BLAST may report
      // several HSPs for one subject.
      x.append("        <Hit>\n          <Hit_num>").append(number++).append("</Hit_num>\n")
          .append("          <Hit_id>gnl|standin|").append(entry[0]).append("</Hit_id>\n")
          .append("          <Hit_def>").append(entry[1]).append("</Hit_def>\n")
          .append("          <Hit_accession>").append(entry[0]).append("</Hit_accession>\n")
          .append("          <Hit_len>").append(entry[2].length()).append("</Hit_len>\n")
          .append("          <Hit_hsps>\n            <Hsp>\n              <Hsp_num>1</Hsp_num>\n")
          .append("              <Hsp_bit-score>").append(String.format("%.2f", hsp.bits())).append("</Hsp_bit-score>\n")
          .append("              <Hsp_score>").append(hsp.score).append("</Hsp_score>\n")
          .append("              <Hsp_evalue>").append(String.format("%.3g", hsp.evalue(query.length()))).append("</Hsp_evalue>\n")
          .append("              <Hsp_query-from>").append(hsp.queryFrom).append("</Hsp_query-from>\n")
          .append("              <Hsp_query-to>").append(hsp.queryTo).append("</Hsp_query-to>\n")
          .append("              <Hsp_hit-from>").append(hsp.hitFrom).append("</Hsp_hit-from>\n")
          .append("              <Hsp_hit-to>").append(hsp.hitTo).append("</Hsp_hit-to>\n")
          .append("              <Hsp_query-frame>1</Hsp_query-frame>\n")
          .append("              <Hsp_hit-frame>").append(hsp.plus ? 1 : -1).append("</Hsp_hit-frame>\n")
          .append("              <Hsp_identity>").append(hsp.identity).append("</Hsp_identity>\n")
          .append("              <Hsp_gaps>").append(hsp.gaps).append("</Hsp_gaps>\n")
          .append("              <Hsp_align-len>").append(hsp.qseq.length()).append("</Hsp_align-len>\n")
          .append("              <Hsp_qseq>").append(hsp.qseq).append("</Hsp_qseq>\n")
          .append("              <Hsp_hseq>").append(hsp.hseq).append("</Hsp_hseq>\n")
          .append("              <Hsp_midline>").append(hsp.midline).append("</Hsp_midline>\n")
          .append("            </Hsp>\n          </Hit_hsps>\n        </Hit>\n");
    }
    x.append("      </Iteration_hits>\n      <Iteration_stat>\n        <Statistics>\n          <Statistics_db-num>")
        .append(DATABASE.length).append("</Statistics_db-num>\n          <Statistics_db-len>").append(totalLength())
        .append("</Statistics_db-len>\n          <Statistics_lambda>").append(LAMBDA)
        .append("</Statistics_lambda>\n          <Statistics_kappa>").append(K)
        .append("</Statistics_kappa>\n        </Statistics>\n      </Iteration_stat>\n    </Iteration>\n")
        .append("  </BlastOutput_iterations>\n</BlastOutput>\n");
    return x.toString();
  }

  static String html(String name, String query, List<Object[]> hits) {
    StringBuilder page = new StringBuilder("<html><head><title>BLAST results: ").append(name)
        .append("</title></head><body>\n<h2>BLASTN of ").append(name).append(" (").append(query.length())
        .append(" letters)</h2>\n<table border=1><tr><th>Accession</th><th>Description</th><th>Score (bits)</th>"
            + "<th>E value</th><th>Identities</th></tr>\n");
    StringBuilder alignments = new StringBuilder();
    for (Object[] hit : hits) {
      String[] entry = (String[]) hit[0];
      Hsp hsp = (Hsp) hit[1];
      page.append("<tr><td>").append(entry[0]).append("</td><td>").append(entry[1]).append("</td><td>")
          .append(String.format("%.1f", hsp.bits())).append("</td><td>")
          .append(String.format("%.3g", hsp.evalue(query.length()))).append("</td><td>").append(hsp.identity)
          .append('/').append(hsp.qseq.length()).append("</td></tr>\n");
      alignments.append("<pre>&gt;").append(entry[0]).append(' ').append(entry[1]).append("\nStrand=Plus/")
          .append(hsp.plus ? "Plus" : "Minus").append("\nQuery  ").append(hsp.queryFrom).append("  ")
          .append(hsp.qseq).append("  ").append(hsp.queryTo).append("\n       ").append(hsp.midline)
          .append("\nSbjct  ").append(hsp.hitFrom).append("  ").append(hsp.hseq).append("  ").append(hsp.hitTo)
          .append("</pre>\n");
    }
    page.append("</table>\n");
    if (hits.isEmpty()) {
      page.append("<p>No significant similarity found.</p>\n");
    }
    return page.append(alignments).append("</body></html>\n").toString();
  }
}
