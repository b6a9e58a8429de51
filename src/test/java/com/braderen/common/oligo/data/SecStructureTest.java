package com.braderen.common.oligo.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class SecStructureTest {

  @Test
  void listsHoldNegativeDgMostStableFirst() {
    String hairpin = "GGGCGCAAGCCTTTTGCGCCC";
    SecStructure structure = new SecStructure(null, "X1", hairpin, "AAAAAAAAAAAAAAAA");
    List dimers = structure.getSenseDimerList();
    assertTrue(dimers.size() > 1);
    for (int k = 1; k < dimers.size(); k++) {
      assertTrue(((Dimer) dimers.get(k - 1)).getDg() <= ((Dimer) dimers.get(k)).getDg());
    }
    Hairpin first = (Hairpin) structure.getSenseHairPinList().get(0);
    assertTrue(first.getDg() < 0);
    assertTrue(first.getDrawing().startsWith("5' GGGCGCAAGCC\n   ||||||||"));
    assertEquals(0, structure.getAntiSenseHairPinList().size());
    assertEquals(0, structure.getAntiSenseDimerList().size());
  }
}
