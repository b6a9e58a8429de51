/*
 * Turns text into NSequence objects, choosing the reader from the content. A "LOCUS" start means
 * GenBank records, an SNP details heading means SnpFileReader, text without a leading ">" is one
 * plain sequence, and otherwise it is read as FASTA records. Plain and FASTA text go through
 * textSequence, where MutationSequenceParser yields the bases and mutations. GenBank records get
 * their bases from ORIGIN and one mutation per usable variation feature. All paths meet in
 * newSequence, which upper-cases the bases and sets the source code.
 */
package com.braderen.oligoproject.sequence.control;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.UnrecognizedFormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.control.MutationSequenceParser;
import com.braderen.common.snp.control.SnpFileReader;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.snp.data.MutationValidator;
import com.braderen.oligoproject.MSGBundle;

/**
 * Reads sequences from text: GenBank flat files, "SNP details" pages and text / FASTA, whose
 * [wild/mutant] groups become mutations. Sources: 1 typed, 2 text file, 3 GenBank, 5 SNP details.
 */
public class SeqFileReader {

    /**
     * Matches a feature line indented five spaces, "variation" and a position such as 120 or
     * 120..122. Group 3 then captures the qualifier lines below it, each indented 21 spaces.
     */
    private static final Pattern VARIATION = Pattern.compile(
            "(?m)^ {5}variation +(\\d+)(?:\\.\\.(\\d+))?[ \\t]*\\r?\\n((?: {21}.*\\r?\\n?)*)");
    /**
     * An empty quoted value is allowed here and later stands for a deletion.
     */
    private static final Pattern REPLACE = Pattern.compile("/replace=\"([A-Za-z]*)\"");

    /** The sequences of a file, of the kind its text shows; a plain text sequence takes the file name. */
    public static List read(File aFile) throws IOException, UnrecognizedFormatException {
        // ISO-8859-1 maps every byte to one char, so reading never fails on unexpected bytes.
        String text = new String(Files.readAllBytes(aFile.toPath()), StandardCharsets.ISO_8859_1);
        // Only the last extension is dropped: "rs1.seq.txt" gives "rs1.seq", and a name without a
        // dot stays as it is.
        String name = aFile.getName().replaceFirst("\\.[^.]*$", "");
        if (text.trim().startsWith("LOCUS")) {
            return readGenBank(text);
        }
        List sequences = new ArrayList();
        // The match ignores case, and the whole page becomes one sequence named after the file.
        if (text.toUpperCase().contains("FLANKING SEQUENCE INFORMATION:")) {
            NSequence sequence = new SnpFileReader(new BufferedReader(new StringReader(text))).readSequence(0);
            sequence.setAccNo(name);
            sequences.add(sequence);
        } else if (!text.trim().startsWith(">")) {
            sequences.add(textSequence(name, "", text, 2));
        } else {
            // FASTA: the header line gives the accession number and the definition
            for (String record : text.trim().substring(1).split("\\r?\\n>")) {
                String[] lines = record.split("\\r?\\n", 2);
                // For the header "NM_1 human gene" the accession is "NM_1" and the definition
                // "human gene"; a header of one word gets an empty definition.
                String[] header = lines[0].trim().split("\\s+", 2);
                sequences.add(textSequence(header[0], header.length > 1 ? header[1] : "",
                        lines.length > 1 ? lines[1] : "", 2));
            }
        }
        return sequences;
    }

    /** A sequence of the bases in the text; [wild/mutant] groups become its mutations. */
    public static NSequence textSequence(String aAccNo, String aDefinition, String aText, int aSource)
            throws UnrecognizedFormatException {
        MutationSequenceParser parser = new MutationSequenceParser();
        String bases = parser.parseSequence(aText);
        // Text with no bases fails, and the message ends with the accession number, so a FASTA
        // file stops at its first empty record.
        if (bases.length() == 0) {
            throw new UnrecognizedFormatException(MSGBundle.getValue("NO_BASES") + aAccNo);
        }
        NSequence sequence = newSequence(aAccNo, aDefinition, bases, aSource);
        sequence.addFeatures(parser.getMutations());
        return sequence;
    }

    /** The records of a GenBank flat file with their variation features as mutations. */
    public static List readGenBank(String aText) throws UnrecognizedFormatException {
        List sequences = new ArrayList();
        // Records end at a line starting with "//", and the blank piece after the last terminator
        // is skipped by the check below.
        for (String record : aText.split("(?m)^//")) {
            if (record.trim().length() == 0) {
                continue;
            }
            // FEATURES may be missing (-1); the variation search then covers the record from its
            // start up to ORIGIN.
            int features = record.indexOf("\nFEATURES");
            int origin = record.indexOf("\nORIGIN");
            String accNo = field(record, "ACCESSION").split("\\s+")[0];
            // One record without ORIGIN or an accession number fails the whole file, including the
            // records already read.
            if (origin < 0 || accNo.length() == 0) {
                throw new UnrecognizedFormatException(MSGBundle.getValue("NOT_GENBANK"));
            }
            // Bases start on the line after ORIGIN, and everything but letters is removed, so "1
            // acgt acgt" gives "ACGTACGT".
            String bases = record.substring(record.indexOf('\n', origin + 1) + 1).replaceAll("[^A-Za-z]", "").toUpperCase();
            if (bases.length() == 0) {
                throw new UnrecognizedFormatException(MSGBundle.getValue("NO_BASES") + accNo);
            }
            NSequence sequence = newSequence(accNo, field(record, "DEFINITION"), bases, 3);
            Matcher variation = VARIATION.matcher(record.substring(Math.max(features, 0), origin));
            while (variation.find()) {
                addVariation(sequence, bases, variation);
            }
            sequences.add(sequence);
        }
        return sequences;
    }

    // the value of a keyword line with its continuation lines, joined by spaces
    private static String field(String aRecord, String aKeyword) {
        // Continuation lines are indented 12 spaces. A DEFINITION spread over two lines becomes
        // one line with single spaces, and a missing keyword gives "".
        Matcher matcher = Pattern.compile("(?m)^" + aKeyword + " +(.*(?:\\r?\\n {12}.*)*)").matcher(aRecord);
        return matcher.find() ? matcher.group(1).trim().replaceAll("\\s+", " ") : "";
    }

    // a mutation of the reference bases at the feature's place to the other /replace alleles
    private static void addVariation(NSequence aSequence, String aBases, Matcher aVariation) {
        int start = Integer.parseInt(aVariation.group(1));
        int end = aVariation.group(2) == null ? start : Integer.parseInt(aVariation.group(2));
        // A feature outside the bases or with its end before its start is skipped silently instead
        // of failing the record.
        if (end > aBases.length() || start < 1 || end < start) {
            return;
        }
        // Positions are 1-based and inclusive: 5..7 takes substring(4, 7), three bases.
        String wild = aBases.substring(start - 1, end);
        String alleles = wild;
        Matcher replace = REPLACE.matcher(aVariation.group(3));
        while (replace.find()) {
            // For wild "A" with /replace="a" and /replace="g", the "A" equals the wild bases and
            // is skipped, giving alleles "A/G"; an empty value adds "/-".
            String allele = replace.group(1).length() == 0 ? "-" : replace.group(1).toUpperCase();
            alleles += allele.equals(wild) ? "" : "/" + allele;
        }
        // Both checks run before the valid mutant list is read; a feature whose list is empty adds
        // no mutation.
        MutationValidator validator = new MutationValidator(alleles);
        validator.isValidMutantInputFormat();
        validator.isMutantValidBasedOnMutationType();
        List mutants = validator.getValidMutantList();
        if (mutants.isEmpty()) {
            return;
        }
        Mutation mutation = new Mutation();
        mutation.setStartPos(start);
        mutation.setEndPos(end);
        // A single position is written as "120" and a range as "120..122", as in the feature line.
        mutation.setLocationDescription(aVariation.group(2) == null ? "" + start : start + ".." + end);
        mutation.setWildBases(validator.getWildBases());
        mutation.setFeatureType(validator.getMutantType());
        // For wild "A" and mutant "G" the bases are "A/G" and the site "[G]"; several mutants are
        // joined as "A/G/T" and "[GT]".
        mutation.setFeatureBases(wild + "/" + String.join("/", mutants));
        mutation.setMutationSite("[" + String.join("", mutants) + "]");
        List list = new ArrayList();
        list.add(mutation);
        aSequence.addFeatures(list);
    }

    private static NSequence newSequence(String aAccNo, String aDefinition, String aBases, int aSource) {
        NSequence sequence = new NSequence();
        sequence.setAccNo(aAccNo);
        sequence.setDefinition(aDefinition);
        sequence.setSource(aSource);
        // Upper-casing here also covers text whose parser result is in lower case.
        sequence.setBases(new BigString(aBases.toUpperCase()));
        return sequence;
    }
}
