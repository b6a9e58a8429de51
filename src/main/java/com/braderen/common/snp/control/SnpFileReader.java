package com.braderen.common.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.SnpBundle;
import com.braderen.common.snp.data.MutationValidator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * The class may be used for reading the contents of a SNP file "SNP details.htm".
 *
 * Dependencies: SnpBundle, NSequence, BigString, SeqFeature, Qualifier,
 * UnrecognizedFormatException.
 */
public class SnpFileReader {
  /**
   * Obtained sequence.
   */
  private NSequence sequence = new NSequence();

  /**
   * Input stream that provides the file contents.
   */
  private BufferedReader reader;

  /**
   * Temporarily contains sequence of bases in the file.
   */
  private StringBuffer bases = new StringBuffer();

  /**
   * Start of each line is checked for the following tags.
   */
  final String lengthTag = "LENGTH:";
  /**
   * These tokens are dropped from flank lines. They are compared after upper-casing, so any case
   * matches.
   */
  final String assayTag = "ASSAY";
  final String flankTag = "FLANK";
  final String observedTag = "OBSERVED";

  final String flankingInfoTag = "FLANKING SEQUENCE INFORMATION:";

  /**
   * Initializes the instance and prepares the sequence for further reading.
   */
  public SnpFileReader(BufferedReader inStream) {
    // This class never closes the reader; the caller owns it.
    reader = inStream;
    sequence.setDefinition(" ");
    sequence.setGINo(0);
    sequence.setOriginalFormat(6);
    sequence.setSource(5);
  }

  /**
   * Performs the actual reading and returns the obtained sequence.
   * @throws UnrecognizedFormatException when file format is not recognized or
   *    the file read cannot be completed for some other reason (e.g. required
   *    information is missing or is inconsistent).
   * @throws IOException to notify that error occurred while reading the input.
   */
  public NSequence readSequence(int keepAnn)
      throws UnrecognizedFormatException, IOException {
    // The order is fixed because all three steps consume lines from the same reader. Hitting end
    // of input shows up as a NullPointerException on a null line and is reported as an invalid
    // format.
    try {
      readHeader();
      readBases();
      readRightFlank();
    } catch (NullPointerException e) {
      throw new UnrecognizedFormatException(SnpBundle.getValue(
          "SNPFILE_INV_FORMAT"
          ));
    }
    sequence.setSeqMode(keepAnn);
    return sequence;
  }

  private int length; // length of the sequence indicated in the file's header

  /**
   * Reads the file header into the sequence object.
   */
  private void readHeader() throws IOException, UnrecognizedFormatException {
    // The length line must come before the flanking-information line, because the second search
    // starts where the first one stopped.
    String lengthLine;
    // find the line that includes sequence length
    while (true) {
      lengthLine = reader.readLine().trim();
      if (lengthLine == null) {
        break;
      }
      if (lengthLine.toUpperCase(Locale.ENGLISH).startsWith(lengthTag)) {
        break;
      }
    }
    // find the segment that begins the sequence description
    String inputLine;
    while (true) {
      inputLine = reader.readLine();
      if (inputLine == null) {
        break;
      }
      if (inputLine.toUpperCase(Locale.ENGLISH).indexOf(flankingInfoTag) !=
          -1) {
        break;
      }
    }
    if (inputLine == null) {
      throw new UnrecognizedFormatException(SnpBundle.getValue(
          "SNPFILE_INV_FORMAT"
          ));
    }
    // get the length
    StringTokenizer st = new StringTokenizer(lengthLine);
    // "LENGTH: 401" gives 401. "LENGTH:401" is a single token, so the second nextToken fails and
    // the file is rejected.
    try {
      st.nextToken(); // skipping the tag itself
      length = Integer.parseInt(st.nextToken());
    } catch (NumberFormatException e) {
      throw new UnrecognizedFormatException(SnpBundle.getValue(
          "SNPFILE_INV_FORMAT"
          ));
    } catch (NoSuchElementException e) {
      throw new UnrecognizedFormatException(SnpBundle.getValue(
          "SNPFILE_INV_FORMAT"
          ));
    }
    reader.readLine(); // skipping blank line
  }

  /**
   * Reads the left flank in the sequence, then retrieves the SNP feature from
   * the "OBSERVED" line and writes it into the sequence.
   */
  private void readBases() throws IOException, UnrecognizedFormatException {
    // skip lines up to the left flank
    String leftLine;
    // Lines are skipped until one starts with "5'". If the input ends first, the result is the
    // invalid-format error.
    while (true) {
      leftLine = reader.readLine().trim();
      if (leftLine.startsWith("5'")) {
        break;
      }
    } ;
    // obtain information on left flank
    String line = leftLine;
    // The OBSERVED line itself adds no bases, because the loop stops as soon as it has been read.
    do {
      // Every character of "5': " counts as a delimiter, so "5' ASSAY FLANK: acgt" yields only
      // "ACGT".
      StringTokenizer st = new StringTokenizer(line, "5': \t\n\r\f", false);
      while (st.hasMoreTokens()) {
        String token = st.nextToken().toUpperCase(Locale.ENGLISH);
        if (!(token.equals(assayTag) || token.equals(flankTag))) {
          bases.append(token);
        }
      }
      line = reader.readLine();
    } while (line.toUpperCase(Locale.ENGLISH).indexOf(observedTag) == -1);
    // obtain information on SNP feature
    parseObservedLine(line);
  }

  /**
   * Parses the "OBSERVED" string and attaches the resulting information to the
   * sequence.
   */
  private void parseObservedLine(String observedLine)
      throws UnrecognizedFormatException {
    int featureNo = 1;
    SeqFeature feature = new SeqFeature();
    Qualifier qualifier = new Qualifier();
    // The 1-based position just past the left flank; 100 flank bases give 101. Start and end are
    // the same position.
    int start = bases.length() + 1;
    feature.setLocationDescription(start + "");
    feature.setStartPos(start);
    feature.setEndPos(start);
    StringTokenizer st = new StringTokenizer(observedLine, ": \t\n\r\f", false);
    // "OBSERVED: A/G" tokenizes to "OBSERVED" and "A/G".
    st.nextToken(); // skipping the tag itself
    String probeBases = st.nextToken().toUpperCase(Locale.ENGLISH);
    // For "A/G", "A" goes into the sequence, "G" becomes the qualifier, and the type is Snp. Any
    // other shape goes to the validator.
    if ( (probeBases.length() == 3) && (probeBases.indexOf('-') == -1)) {
      // MUST BE A SNP
      String curChars = "ATGCatgc";
      if (curChars.indexOf(probeBases.charAt(0)) == -1 ||
          probeBases.charAt(1) != '/' ||
          curChars.indexOf(probeBases.charAt(2)) == -1) {
        throw new UnrecognizedFormatException(SnpBundle.getValue(
            "SNPFILE_INV_FORMAT"
            ));
      }
      bases.append(probeBases.charAt(0));
      qualifier.setValue(probeBases.charAt(2) + "");
      feature.setFeatureType("Snp");
    } else {
      //Check as complex dbsnp or mutation with mutation validator
      MutationValidator validator = new MutationValidator(probeBases);
      validator.isValidMutantInputFormat();
      validator.isMutantValidBasedOnMutationType();

      List mutList = validator.getValidMutantList();
      if (mutList.isEmpty()) { // must be illegal
        throw new UnrecognizedFormatException(SnpBundle.getValue(
            "SNPFILE_INV_FORMAT"));
                                                 }
      //wild bases go into the sequence unless they are a null allele
      String wildBases = validator.getWildBases();
      String featureType = validator.getMutantType();
      feature.setFeatureType(featureType);
      feature.setWildBases(wildBases);
      // A "-" wild allele adds no base, so the right flank follows the left one directly.
      if (!wildBases.equals("-")) {
        bases.append(wildBases);
      }

      String dbSNPApString = "";
      for (int j = 0; j < mutList.size(); j++) {
        dbSNPApString = dbSNPApString + mutList.get(j).toString();
        if (j != mutList.size() - 1) {
          dbSNPApString = dbSNPApString + "/";
        }
      }
      qualifier.setValue(dbSNPApString);
      // Feature bases keep the whole observed string, while the qualifier holds only the mutants
      // joined by '/'.
      feature.setFeatureBases(probeBases);
    }
    // Each file yields exactly one feature, so the number is always 1.
    feature.setFeatureNo(featureNo++);
    feature.addQualifier(qualifier);
    ArrayList temp = new ArrayList();
    temp.add(feature);
    sequence.addFeatures(temp);
    sequence.setSnpStatus("Selected");
  }

  /**
   * Reads the right flank in the sequence and assigns the retrieved bases to
   * the sequence object.
   */
  private void readRightFlank() throws IOException {
    String rightLine;
    while (true) {
      rightLine = reader.readLine().trim();
      if (rightLine.startsWith("3'")) {
        break;
      }
    }
    String line = rightLine;
    boolean proceedReading = true;
    do {
      StringTokenizer st = new StringTokenizer(line, "3': \t\n\r\f", false);
      while (st.hasMoreTokens()) {
        String token = st.nextToken().toUpperCase(Locale.ENGLISH);
        if (!(token.equals(assayTag) || token.equals(flankTag))) {
          bases.append(token);
        }
      }
      line = reader.readLine();
      // check for tags that indicate it's the end of reading area
      if (line.indexOf('<') != -1 || line.indexOf('>') != -1 ||
          line.toUpperCase().indexOf("&LT") != -1 ||
          line.toUpperCase().indexOf("&GT") != -1) {
        proceedReading = false;
        break;
      }
    } while (bases.length() < length && proceedReading);
    // write the obtained bases into the sequence
    sequence.setBases(new BigString( (bases.toString()).toUpperCase(
        Locale.ENGLISH)));
  }

 public static void main (String[] args)throws Exception{
 	BufferedReader reader = new BufferedReader(new FileReader("C:/Temp/SNP Details.htm"));
 	SnpFileReader snpFR = new SnpFileReader( reader );
 }
}
