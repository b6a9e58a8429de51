/*
 * Checks how MutationSequenceParser turns bracketed allele groups into plain bases plus Mutation
 * records. A closed group is replaced by its first allele, or by nothing when that allele is "-",
 * and recorded. Letter case is kept. An unclosed group loses only its bracket and slash and
 * records nothing.
 */
package com.braderen.common.snp.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.snp.data.Mutation;
import java.util.List;
import org.junit.jupiter.api.Test;

class MutationSequenceParserTest {

  @Test
  void substitutionGroupKeepsFirstAlleleAndRecordsMutation() {
    MutationSequenceParser parser = new MutationSequenceParser();
    // CCCCA is followed by the first allele A and then TT; the mutation starts at position 6,
    // counted from 1, which is the base that replaced the group.
    assertEquals("CCCCAATT", parser.parseSequence("CCCCA[A/G]TT"));
    List mutations = parser.getMutations();
    assertEquals(1, mutations.size());
    Mutation mutation = (Mutation) mutations.get(0);
    assertEquals(6, mutation.getStartPos());
    assertEquals("A", mutation.getWildBases());
    assertEquals("A/G", mutation.getFeatureBases());
    assertEquals("Snp", mutation.getFeatureType());
  }

  @Test
  void insertionAddsNoBaseAndLowerCaseCodesStay() {
    MutationSequenceParser parser = new MutationSequenceParser();
    assertEquals("acgggn", parser.parseSequence("acg[-/AT]ggn"));
    Mutation mutation = (Mutation) parser.getMutations().get(0);
    // The insertion adds no base after acg, so its start position is 4, the base that follows it.
    assertEquals(4, mutation.getStartPos());
    assertEquals("-", mutation.getWildBases());
    assertEquals("DIP", mutation.getFeatureType());
  }

  @Test
  void unclosedGroupKeepsBothAllelesWithoutMutation() {
    MutationSequenceParser parser = new MutationSequenceParser();
    // "CC[A/GTT" keeps both alleles as bases: CC + A + GTT.
    assertEquals("CCAGTT", parser.parseSequence("CC[A/GTT"));
    assertEquals(0, parser.getMutations().size());
  }
}
