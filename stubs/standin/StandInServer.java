package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the outside services the program reads over plain HTTP (dbSNP report pages and
 * GenBank flat records).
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
    server.createContext("/SNP/snp_ref.cgi", StandInServer::snpReport);
    server.createContext("/entrez/eutils/efetch.fcgi", StandInServer::genBank);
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
