/*
 * Feeds SnpFileReader text laid out like a SNP details page and checks the sequence it builds. The
 * sequence is the 5' flank, the first allele of the OBSERVED line (none for an insertion) and the
 * 3' flank, in upper case, with one feature for the variant. Bad alleles or a missing flank
 * section make readSequence throw UnrecognizedFormatException. details builds such a page around a
 * given OBSERVED value, with 10-base flanks on each side.
 */
package com.braderen.common.snp.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class SnpFileReaderTest {

  static NSequence read(String text) throws Exception {
    return new SnpFileReader(new BufferedReader(new StringReader(text))).readSequence(1);
  }

  static String details(String observed) {
    return "Length: 21\nFlanking Sequence Information:\n\n5' Assay Flank: acgtacgtac\n"
        + "OBSERVED: " + observed + "\n3' Assay Flank: ttggccaatt\n</pre>\n";
  }

  @Test
  void snpDetailsFileGivesSequenceAndFeature() throws Exception {
    NSequence sequence = read(details("A/G"));
    // 10 flank bases + A + 10 flank bases = 21 bases, matching the Length line.
    assertEquals("ACGTACGTACATTGGCCAATT", sequence.getBases().toString());
    assertEquals("Selected", sequence.getSnpStatus());
    assertEquals(1, sequence.getSeqMode());
    SeqFeature feature = (SeqFeature) sequence.getFeatures().get(0);
    // Position 11 is the first base after the 10-base 5' flank, which is where the allele went.
    assertEquals(11, feature.getStartPos());
    assertEquals("Snp", feature.getFeatureType());
    // The qualifier holds the other allele, G; the wild allele A is the one placed in the
    // sequence.
    assertEquals("G", ((Qualifier) feature.getQualifiers().get(0)).getValue());
  }

  @Test
  void insertionObservedLineGoesThroughValidator() throws Exception {
    NSequence sequence = read(details("-/AT"));
    // The "-" allele adds no base, so the two flanks join into 20 bases.
    assertEquals("ACGTACGTACTTGGCCAATT", sequence.getBases().toString());
    SeqFeature feature = (SeqFeature) sequence.getFeatures().get(0);
    assertEquals("DIP", feature.getFeatureType());
    assertEquals("-", feature.getWildBases());
    assertEquals("AT", ((Qualifier) feature.getQualifiers().get(0)).getValue());
  }

  @Test
  void malformedFilesAreRefused() {
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        // X is not a base letter, so the OBSERVED line is refused.
        read(details("A/X"));
      }
    });
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        // Three alleles of non-base letters are refused as well.
        read(details("X/Y/Z"));
      }
    });
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        // The last two texts have no flank section and no OBSERVED line.
        read("Length: 21\nno flank here\n");
      }
    });
    assertThrows(UnrecognizedFormatException.class, new Executable() {
      public void execute() throws Throwable {
        read("Length:21\nFlanking Sequence Information:\n\n");
      }
    });
  }
}
