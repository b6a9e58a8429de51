/*
 * Checks the two uses of MutationValidator. Given a type, wild bases and mutant text, it splits
 * the mutants into valid and invalid lists and drops those that do not fit the type. Given only an
 * allele string, it derives the mutation type.
 */
package com.braderen.common.snp.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class MutationValidatorTest {

  @Test
  void invalidBasesAreListedAndWildOrRepeatedMutantsDropped() {
    // Both comma and slash separate mutants. X is not a base and is listed as invalid, A equals
    // the wild base and g repeats G in another case, so only G stays valid.
    MutationValidator validator = new MutationValidator("Snp", "A", "G,X/A/g");
    assertFalse(validator.isValidMutantInputFormat());
    assertEquals(List.of("X"), validator.getInvalidMutantList());
    assertEquals(List.of("G"), validator.getValidMutantList());
  }

  @Test
  void mutantsThatDoNotFitTheTypeAreDroppedWithAConfirmableMessage() {
    MutationValidator validator = new MutationValidator("Snp", "A", "G/TT");
    assertFalse(validator.isMutantValidBasedOnMutationType());
    assertTrue(validator.isConfirmErrMsg());
    // TT has two bases and does not fit Snp, so it is dropped and named first in brackets. The
    // message can be confirmed because G still remains.
    assertTrue(validator.getErrMsgString().startsWith("[TT]"));
    assertEquals(List.of("G"), validator.getValidMutantList());

    MutationValidator none = new MutationValidator("MNP", "AC", "G");
    assertFalse(none.isMutantValidBasedOnMutationType());
    // The only mutant, G, has one base, which does not fit MNP; nothing valid remains, so the
    // message is not one to confirm.
    assertFalse(none.isConfirmErrMsg());

    // For DIP the "-" may stand on either side: as a mutant allele, or as the only mutant against
    // a wild base.
    assertTrue(new MutationValidator("DIP", "", "-/AT").isMutantValidBasedOnMutationType());
    assertTrue(new MutationValidator("DIP", "A", "-").isMutantValidBasedOnMutationType());
  }

  @Test
  void typeFollowsFromTheAlleles() {
    assertEquals("Snp", new MutationValidator("A/G/C").getMutantType());
    assertEquals("MNP", new MutationValidator("AA/TT/GG").getMutantType());
    assertEquals("DIP", new MutationValidator("ATGC/GA").getMutantType());
    // Single bases mixed with a deletion give "Mixed".
    assertEquals("Mixed", new MutationValidator("A/G/-").getMutantType());
  }
}
