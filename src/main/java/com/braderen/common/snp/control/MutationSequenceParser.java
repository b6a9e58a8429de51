/*
 * Turns a sequence written with bracketed allele groups, such as CGC[AA/AG]TCG, into a plain base
 * string plus a list of Mutation records. parseSequence first keeps only base letters, brackets,
 * slash and dash. It then walks the groups left to right: text before a group is appended to the
 * sequence field, the first allele of a non-deletion group is appended as the wild type, and
 * MutationValidator decides whether the group yields a Mutation. keepBases is reapplied after each
 * append so that brackets, slashes and dashes never reach the sequence. The sequence and mutations
 * fields are never reset, so a second call appends to the first call's results.
 */
package com.braderen.common.snp.control;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.MutationValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

//Parses any wildcard sequences of type CGC[AA/AG]TCG.
public class MutationSequenceParser {
  /**
   * Collected Mutation objects, one for each group the validator accepts whose wild bases are
   * under 30 characters.
   */
  List mutations = new ArrayList();
  String sequence = "";
  private ProgressBarModel progressBar = null;

  /**
   * Returns the plain sequence. For input A[T/G]C, the group spans indexes 1 to 5, so A is
   * appended, then the first allele T at start 2. The loop stops because no '[' follows index 6,
   * and the tail C gives ATC.
   */
  public String parseSequence(String fileSequence) {
//     kill bogus characters
    char allowedChars[] = {'a', 'c', 'g', 't', 'A', 'C', 'G', 'T', 'M', 'R', 'W', 'S', 'Y', 'K', 'V', 'H', 'D', 'B','N','m', 'r', 'w', 's', 'y', 'k', 'v', 'h', 'd', 'b','n','[','/',']','-'};
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fileSequence.length(); i++) {
      for (int j = 0; j < allowedChars.length; j++) {
        char tempChar = fileSequence.charAt(i);
        if (tempChar == allowedChars[j]) {
          sb.append(tempChar);
          break;
        }
      }
    }
    
    fileSequence = sb.toString();
  
    
    int sequenceStart = 0;
    int bracketStartFound;
    int bracketEndFound;
    String alleles;
    String sequenceSegment = "";
    // Each pass handles one group; the loop ends as soon as either bracket is missing after
    // sequenceStart, and the remainder is appended afterwards.
    while (true) {
      bracketStartFound = -1;
      bracketEndFound = -1;

      bracketStartFound = fileSequence.indexOf("[", sequenceStart);
      bracketEndFound = fileSequence.indexOf("]", sequenceStart);
      if (bracketStartFound == -1 || bracketEndFound == -1) {
        break;
      }

      if (bracketStartFound > -1 && bracketStartFound < bracketEndFound) { //starting a dbSNP allele
        // copy sequence up to bracketStartFound
        sequence = sequence + fileSequence.substring(sequenceStart, bracketStartFound);
        sequence=keepBases(sequence);
        sequenceSegment = ""; 
        if (fileSequence.indexOf(91, bracketStartFound + 1) != -1 && fileSequence.indexOf(91, bracketStartFound + 1) < bracketEndFound) { //another bracket opens before this one closes
          // copy sequence up to the inner bracket
          sequence = sequence + fileSequence.substring(bracketStartFound, fileSequence.indexOf(91, bracketStartFound + 1));
          sequence=keepBases(sequence);
          // Moving bracketStartFound to the inner '[' makes the alleles below come from the
          // innermost group only.
          bracketStartFound =fileSequence.indexOf(91, bracketStartFound + 1);   
        }
        alleles = fileSequence.substring(bracketStartFound + 1, bracketEndFound);
        // Any '[' still inside the alleles splits them: the text before the last one joins the
        // sequence as plain bases, and only the part after it is parsed as alleles.
        int nestedBracket=alleles.lastIndexOf(91);
        if (nestedBracket!=-1) { //nested bracket inside the alleles
          // copy the part before the last inner bracket into the sequence
          sequenceSegment = alleles.substring(0,nestedBracket);
          sequence = sequence + sequenceSegment;
          sequence=keepBases(sequence);
         alleles=alleles.substring(nestedBracket+1);
        }
    
        StringTokenizer snp = new StringTokenizer(alleles, "/", false);
        String allele = "";
        // Empty brackets give no token; allele then stays empty and nothing is appended, though
        // start is still computed.
        try {
          allele = snp.nextToken();
        }
        catch (Exception ex) {}

        String bases = "";
        int start;
        if (!allele.startsWith("-")) { //SNP case A
          // start is 1-based: with ACG already in the sequence, the allele begins at position 4.
          start = sequence.length() + 1;
          sequence = sequence + allele;
        sequence=keepBases(sequence);
        }
        else { //DIP case B
          // A deletion group adds no bases, so start points at the base that follows the gap.
          start = sequence.length() + 1;
          bases = "";
          String allWildCards = "DIP case A";
        }
//       continue after the closing bracket
        sequenceStart = bracketEndFound + 1;
        //find out what kind of mutation it is. determine feature type, mutation type
        String featureType;
        MutationValidator validator = new MutationValidator(alleles);
        validator.isValidMutantInputFormat();
        validator.isMutantValidBasedOnMutationType();

        List mutList = validator.getValidMutantList();
        // Groups the validator rejects, or whose wild bases reach 30 characters, leave no
        // Mutation, but their first allele is already in the sequence.
        if (!mutList.isEmpty() && validator.getWildBases().length()<30) {
          String gccAlleles = "";
          String featureBases = "";
          bases = validator.getWildBases();
          featureType = validator.getMutantType();

          // The mutation site joins the mutant alleles inside brackets with no separator, while
          // the feature bases use slashes: wild bases T with mutants G and C give [GC] and T/G/C.
          String mutantBases = "[";
          for (int j = 0; j < mutList.size(); j++) {
            mutantBases = mutantBases + mutList.get(j).toString();
            gccAlleles = gccAlleles + mutList.get(j).toString();
            if (j != mutList.size() - 1) {
              gccAlleles = gccAlleles + "/";
            }
          }

          featureBases = mutantBases + "]";

          Mutation mut = new Mutation();

          mut.setStartPos(start);
          mut.setWildBases(bases);
          mut.setMutationSite(featureBases);
          featureBases = bases + "/" + gccAlleles;
          mut.setFeatureBases(featureBases);
          mut.setFeatureType(featureType);

          mutations.add(mut);
        }
      }
      else {
        // Reached when a ']' comes before the next '['. The text up to the '[' is appended with
        // the stray ']' removed by keepBases, and the next pass restarts at that '['.
        sequenceSegment = fileSequence.substring(sequenceStart, bracketStartFound);
        sequence = sequence + sequenceSegment;
        sequence=keepBases(sequence);
        sequenceStart = bracketStartFound;
      }
    }
    // Appends whatever follows the last group, including any unmatched '[' section, cleaned of
    // markup.
    sequenceSegment = fileSequence.substring(sequenceStart);
    sequence = sequence + sequenceSegment;
    sequence=keepBases(sequence);

    return sequence;
  }
   public String getSequence(){return sequence;}
  public List getMutations() {
  return mutations;}
  public void setProgressBar(ProgressBarModel pBar){
  	progressBar=pBar;
  }

  /**
   * Runs the parser on a sample with deletions, multi-base alleles and a nested bracket, then
   * exits without printing.
   */
  public static void main(String[] args) {
    MutationSequenceParser msp = new MutationSequenceParser();
    msp.parseSequence("[cccc/gggg]A[T/G/C/A]CA[-/A/A]TT[-/AA]GG[AA/TT/GG/CC]AAA[ATGC/GA]AAAAAATTT[GGG[a/t]cccggggg[GA/AGCTA/CGT]ttt");
    System.exit(0);
  }

   /**
    * Same filter as parseSequence but without brackets, slash and dash, so only IUPAC base letters
    * are kept, in their original case.
    */
   public String keepBases(String fileSequence) {
//     kill bogus characters
    char bases[] = {'a', 'c', 'g', 't', 'A', 'C', 'G', 'T', 'M', 'R', 'W', 'S', 'Y', 'K', 'V', 'H', 'D', 'B','N','m', 'r', 'w', 's', 'y', 'k', 'v', 'h', 'd', 'b','n'};
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fileSequence.length(); i++) {
      for (int j = 0; j < bases.length; j++) {
        char tempChar = fileSequence.charAt(i);
        if (tempChar == bases[j]) {
          sb.append(tempChar);
          break;
        }
      }
    }
    
    fileSequence = sb.toString();
    return fileSequence;
}
  
}
