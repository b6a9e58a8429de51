/*
 * Writes GenBank, FASTA, plain-text and SNP-detail-page text to temporary files and checks the
 * NSequence records that SeqFileReader.read returns, with their Mutation features. A file without
 * a header takes its accession from its name minus the extension. Text that yields no bases, or
 * GenBank with no ACCESSION line, must be refused.
 */
package com.braderen.oligoproject.sequence.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Mutation;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class SeqFileReaderTest {

  /**
   * The variation at 11 lists two replace values and becomes SNP A/G; the one at 12..13 has an
   * empty replace, so bases 12 and 13 ("cg" in ORIGIN) are deleted, giving CG/-.
   */
  static final String GENBANK = "LOCUS       AB000001   40 bp    DNA\n"
      + "DEFINITION  Test gene,\n            partial.\nACCESSION   AB000001 AB000002\n"
      + "FEATURES             Location/Qualifiers\n     variation       11\n                     /replace=\"a\"\n"
      + "                     /replace=\"g\"\n     variation       12..13\n                     /replace=\"\"\n"
      + "ORIGIN\n        1 ttggccaatt acgtacgtac ttggccaatt acgtacgtac\n//\n";

  @TempDir Path itsDir;

  /**
   * The name is written as given because the reader's result depends on it, as the "plain" and
   * "SNP details" accessions show.
   */
  List read(String name, String text) throws Exception {
    File file = itsDir.resolve(name).toFile();
    Files.writeString(file.toPath(), text);
    return SeqFileReader.read(file);
  }

  @Test
  void genBankRecordGivesVariationsAsMutations() throws Exception {
    NSequence sequence = (NSequence) read("a.gb", GENBANK).get(0);
    assertEquals("AB000001", sequence.getAccNo());
    // The DEFINITION continuation line is joined on with a single space.
    assertEquals("Test gene, partial.", sequence.getDefinition());
    assertEquals(40, sequence.getBases().toString().length());
    Mutation snp = (Mutation) sequence.getFeatures().get(0);
    assertEquals("A/G", snp.getFeatureBases());
    assertEquals("Snp", snp.getFeatureType());
    Mutation deletion = (Mutation) sequence.getFeatures().get(1);
    assertEquals("CG/-", deletion.getFeatureBases());
    assertEquals(13, deletion.getEndPos());
  }

  @Test
  void fastaRecordsTextAndSnpDetailsAreTold() throws Exception {
    List fasta = read("f.txt", ">S1 first one\nacgt[A/G]tt\n>S2\nGGCC\n");
    NSequence first = (NSequence) fasta.get(0);
    assertEquals("first one", first.getDefinition());
    // The bracket stands for one base, the wild A, so the SNP is base 5 after acgt and the bases
    // come back upper case.
    assertEquals("ACGTATT", first.getBases().toString());
    assertEquals(5, ((Mutation) first.getFeatures().get(0)).getStartPos());
    assertEquals("S2", ((NSequence) fasta.get(1)).getAccNo());
    assertEquals("plain", ((NSequence) read("plain.txt", "ac gt\n12 tt").get(0)).getAccNo());
    // The two 10-base flanks plus the observed base make the 21 in the Length line.
    NSequence snp = (NSequence) read("SNP details.htm", "<pre>\nLength: 21\nFlanking Sequence Information:\n\n"
        + "5' Assay Flank: acgtacgtac\nOBSERVED: A/G\n3' Assay Flank: ttggccaatt\n</pre>\n").get(0);
    assertEquals("SNP details", snp.getAccNo());
    assertEquals(1, snp.getFeatures().size());
  }

  @Test
  void filesWithoutBasesOrAccessionAreRefused() {
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        // The record's only line holds digits, so it has no bases.
        read("e.txt", ">E1\n1234\n");
      }
    });
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        // This record has bases but no ACCESSION line.
        read("n.gb", "LOCUS x\nORIGIN\n 1 acgt\n//\n");
      }
    });
  }
}
