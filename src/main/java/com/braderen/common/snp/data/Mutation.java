/*
 * Turns a SeqFeature into a mutation by copying its fields into a new object, and adds a site text
 * and two flags. getSNPLocation reads the copied type and start to place the mutation.
 */
package com.braderen.common.snp.data;

import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;

/**
 * A mutation of a sequence: a feature with its mutation site ("[A/G]") and whether it is
 * selected for design.
 */
public class Mutation extends SeqFeature {
  private String itsMutationSite;
  private boolean itsStatus;
  private boolean itsChecked;

  public Mutation() {
  }

  /** A mutation for the given feature; a null feature gives a mutation without a location. */
  public Mutation(SeqFeature feature) {
    // Leaves every field at its default, including a null type, which getSNPLocation reads as
    // having no location.
    if (feature == null) {
      return;
    }
    setSeqNo(feature.getSeqNo());
    setFeatureNo(feature.getFeatureNo());
    setFeatureType(feature.getFeatureType());
    setLocationDescription(feature.getLocationDescription());
    setStartPos(feature.getStartPos());
    setEndPos(feature.getEndPos());
    setWildBases(feature.getWildBases());
    setFeatureBases(feature.getFeatureBases());
    // The Qualifier objects are shared with the source feature; only the list holding them is new.
    for (Object qualifier : feature.getQualifiers()) {
      addQualifier((Qualifier) qualifier);
    }
  }

  public void setMutationSite(String mutationSite) {
    itsMutationSite = mutationSite;
  }

  public void setStatus(boolean status) {
    itsStatus = status;
  }

  public boolean getStatus() {
    return itsStatus;
  }

  public void setChecked(boolean checked) {
    itsChecked = checked;
  }

  /** The start of the mutation, Integer.MAX_VALUE when it has no location (no feature). */
  public int getSNPLocation() {
    if (getFeatureType() == null) {
      // Integer.MAX_VALUE is above every real position, so comparing by this value puts mutations
      // without a location after all others.
      return Integer.MAX_VALUE;
    }
    return getStartPos();
  }
}
