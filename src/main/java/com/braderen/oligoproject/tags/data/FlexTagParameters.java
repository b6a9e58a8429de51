/*
 * Holds the two 3'-end stability limits used when tags are chosen, each starting at 6.0 kcal/mol.
 * It also reports the fixed 0 to 20 range and the default of each, so an editor can bound and
 * reset its field. The setters store any value; the range is checked by the caller, as
 * TagSelectionDlg does with its fields.
 */
package com.braderen.oligoproject.tags.data;

import java.io.Serializable;

/**
 * The limits a tag plus oligo must meet: the most stable 3'-end hairpin and self dimer allowed,
 * as positive kcal/mol values, with their allowed ranges.
 */
public class FlexTagParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  private static final float HP_DG_3END_LR = 0.0f;
  private static final float HP_DG_3END_UR = 20.0f;
  private static final float HP_DG_3END_DEFAULT = 6.0f;
  private static final float DIMER_DG_3END_LR = 0.0f;
  private static final float DIMER_DG_3END_UR = 20.0f;
  private static final float DIMER_DG_3END_DEFAULT = 6.0f;

  private float itsHairpin3EndDG = HP_DG_3END_DEFAULT;
  private float itsSelfDimer3EndDG = DIMER_DG_3END_DEFAULT;

  public void setHairpin3EndDG(float dg) {
    itsHairpin3EndDG = dg;
  }

  public float getHairpin3EndDG() {
    return itsHairpin3EndDG;
  }

  /**
   * Sets the limit that getSelfDimer3EndDG returns; its name differs from the getter's pattern, so
   * callers must use it as spelled.
   */
  public void setSelfDimerDG3EndDG(float dg) {
    itsSelfDimer3EndDG = dg;
  }

  public float getSelfDimer3EndDG() {
    return itsSelfDimer3EndDG;
  }

  public float getHPDG3EndLR() {
    return HP_DG_3END_LR;
  }

  public float getHPDG3EndUR() {
    return HP_DG_3END_UR;
  }

  public float getHPDG3EndDefault() {
    return HP_DG_3END_DEFAULT;
  }

  public float getDimerDG3EndLR() {
    return DIMER_DG_3END_LR;
  }

  public float getDimerDG3EndUR() {
    return DIMER_DG_3END_UR;
  }

  public float getDimerDG3EndDefault() {
    return DIMER_DG_3END_DEFAULT;
  }
}
