package com.braderen.common.snp.data;

import com.braderen.common.sequence.data.SeqFeature;

/**
 * A mutation of a sequence: a feature with its mutation site ("[A/G]") and whether it is
 * selected for design.
 */
public class Mutation extends SeqFeature {
  private String itsMutationSite;
  private boolean itsStatus;
  private boolean itsChecked;

  public void setMutationSite(String mutationSite) {
    itsMutationSite = mutationSite;
  }

  public String getMutationSite() {
    return itsMutationSite;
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

  public boolean isChecked() {
    return itsChecked;
  }
}
