/*
 * Splits alleles into wild bases and mutants, sorts the mutants into valid and invalid lists, and
 * on request prunes the valid ones by mutation type. Both constructors trim and upper-case every
 * allele and then call isValidMutantInputFormat, so the lists are filled at once.
 * isMutantValidBasedOnMutationType works on that valid list and sets the error text and the
 * confirm flag, so it must run after the format step. When no type was given, getMutantType infers
 * one from the valid list as it stands at the time of the call.
 */
package com.braderen.common.snp.data;

import com.braderen.common.general.GeneralBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Checks the mutant alleles of a mutation against its wild bases and type ("Snp", "MNP", "DIP",
 * "Mixed"). "-" stands for no base: a wild "-" is an insertion, a mutant "-" a deletion.
 */
public class MutationValidator {
  private String itsMutationType;
  private String itsWildBases;
  private List itsMutants = new ArrayList();
  private List itsValidMutantList = new ArrayList();
  private List itsInvalidMutantList = new ArrayList();
  private String itsErrMsg = "";
  private boolean itsConfirmErrMsg = false;

  /**
   * Alleles "WILD/MUTANT1/MUTANT2"; the type follows from them.
   */
  public MutationValidator(String alleles) {
    // StringTokenizer skips empty tokens, so "A//G" yields "A" and "G"; an empty string gives wild
    // "-" and no mutants.
    StringTokenizer st = new StringTokenizer(alleles, "/");
    itsWildBases = toWild(st.hasMoreTokens() ? st.nextToken() : "");
    while (st.hasMoreTokens()) {
      itsMutants.add(st.nextToken().trim().toUpperCase(Locale.ENGLISH));
    }
    isValidMutantInputFormat();
  }

  /**
   * Mutants separated by '/' or ','.
   */
  public MutationValidator(String mutationType, String wildBases, String mutantBases) {
    itsMutationType = mutationType;
    itsWildBases = toWild(wildBases);
    StringTokenizer st = new StringTokenizer(mutantBases, "/,");
    while (st.hasMoreTokens()) {
      itsMutants.add(st.nextToken().trim().toUpperCase(Locale.ENGLISH));
    }
    isValidMutantInputFormat();
  }

  private static String toWild(String bases) {
    bases = bases.trim().toUpperCase(Locale.ENGLISH);
    // An empty wild allele or one starting with "-" becomes "-"; for example, "-AT" gives "-".
    return (bases.length() == 0 || bases.startsWith("-")) ? "-" : bases;
  }

  private static boolean isBases(String allele) {
    if (allele.equals("-")) {
      return true;
    }
    // Only upper-case A, T, G and C pass, so callers upper-case first; an empty allele has no bad
    // character but still fails at the end.
    for (int i = 0; i < allele.length(); i++) {
      if ("ATGC".indexOf(allele.charAt(i)) == -1) {
        return false;
      }
    }
    return allele.length() > 0;
  }

  /**
   * Sorts the mutants into valid and invalid ones; a mutant equal to the wild bases or to an
   * earlier mutant is dropped.
   */
  public boolean isValidMutantInputFormat() {
    itsValidMutantList.clear();
    itsInvalidMutantList.clear();
    if (!isBases(itsWildBases)) {
      itsInvalidMutantList.add(itsWildBases);
    }
    for (int i = 0; i < itsMutants.size(); i++) {
      String mutant = (String) itsMutants.get(i);
      if (!isBases(mutant)) {
        itsInvalidMutantList.add(mutant);
      } else if (!mutant.equals(itsWildBases) && !itsValidMutantList.contains(mutant)) {
        itsValidMutantList.add(mutant);
      }
    }
    return itsInvalidMutantList.isEmpty() && !itsValidMutantList.isEmpty();
  }

  /**
   * Drops the valid mutants that do not fit the type. A Snp changes one base into another, an
   * MNP keeps the length of the wild bases, a DIP inserts or deletes bases, Mixed takes any.
   */
  public boolean isMutantValidBasedOnMutationType() {
    // The type is taken before any removal, so an inferred type reflects the full valid list.
    String type = getMutantType();
    List misfits = new ArrayList();
    for (int i = 0; i < itsValidMutantList.size(); i++) {
      String mutant = (String) itsValidMutantList.get(i);
      boolean gap = mutant.equals("-") || itsWildBases.equals("-");
      boolean fits = true;
      if (type.equals("Snp")) {
        fits = !gap && mutant.length() == 1 && itsWildBases.length() == 1;
      } else if (type.equals("MNP")) {
        fits = !gap && mutant.length() == itsWildBases.length();
      } else if (type.equals("DIP")) {
        fits = gap || mutant.length() != itsWildBases.length();
      }
      // Types other than Snp, MNP and DIP leave fits true, so Mixed keeps every mutant.
      if (!fits) {
        misfits.add(mutant);
      }
    }
    itsValidMutantList.removeAll(misfits);
    // An empty valid list with no misfits means the format step left nothing; when every mutant
    // fits, the message is left as it was.
    if (itsValidMutantList.isEmpty() && misfits.isEmpty()) {
      itsErrMsg = GeneralBundle.getValue("NO_VALID_MUTATION_ERROR_MSG");
    } else if (!misfits.isEmpty()) {
      // The misfit list prints in list form: with type Snp given, wild "A" and valid [G, GT] give
      // "[GT]" followed by the bundle text and "Snp.", and [G] is kept.
      itsErrMsg = misfits + GeneralBundle.getValue("MUTANT_TYPE_ERROR_MSG") + type + ".";
    }
    // the user may go on with the mutants that are left
    itsConfirmErrMsg = !itsValidMutantList.isEmpty();
    return misfits.isEmpty() && !itsValidMutantList.isEmpty();
  }

  public boolean isConfirmErrMsg() {
    return itsConfirmErrMsg;
  }

  public String getErrMsgString() {
    return itsErrMsg;
  }

  public List getInvalidMutantList() {
    return itsInvalidMutantList;
  }

  public List getValidMutantList() {
    return itsValidMutantList;
  }

  public String getWildBases() {
    return itsWildBases;
  }

  /**
   * The given type, or for alleles alone: Snp when all are single bases, MNP when all have one
   * length, DIP for one mutant of another length or a gap, else Mixed.
   */
  public String getMutantType() {
    if (itsMutationType != null) {
      return itsMutationType;
    }
    // Wild A with [G] gives Snp, AT with [GC] gives MNP, A with [AT] gives DIP and A with [G, AT]
    // gives Mixed; a wild "-" is a gap, so it never gives Snp or MNP.
    boolean gap = itsWildBases.equals("-") || itsValidMutantList.contains("-");
    boolean sameLength = !gap;
    for (int i = 0; i < itsValidMutantList.size(); i++) {
      sameLength &= ((String) itsValidMutantList.get(i)).length() == itsWildBases.length();
    }
    if (sameLength) {
      return itsWildBases.length() == 1 ? "Snp" : "MNP";
    }
    return itsValidMutantList.size() == 1 ? "DIP" : "Mixed";
  }
}
