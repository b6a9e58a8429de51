/*
 * Scrapes a dbSNP cluster report page into a sequence, a genome location and one Mutation.
 * parseReport scans for the report heading, reads the organism and hands the variation table to
 * parseVariationTable, which fills the class, alleles, strain, ancestral allele and clinical
 * association fields. A Fasta sequence line triggers parseFastaSection, which feeds each sequence
 * line to parseSequenceText and records the position of the first highlighted base. Only when
 * class, sequence and location are long enough do buildMutations and then applyMutations run.
 * Exceptions are caught and printed; those raised during parsing also set status to errorStatus.
 */
package com.braderen.common.snp.control;

import com.braderen.common.general.utility.StringUtility;
import com.braderen.common.snp.data.Mutation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

//Parses a dbSNP Cluster Report, as returned by
//http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs=([something])
public class SnpReportParser {
 String organism;
 String variationClass;
 String alleles;
 String strain;
 String ancestralAllele;
 String clinicalAssociation;
 String genomeLocation;
 /**
  * Grows as parseSequenceText appends bases; applyMutations replaces it with the edited copy.
  */
 String sequence = "";
 /**
  * 1-based position of the highlighted base; it stays -1 until one is found.
  */
 int mutationStart = -1;
 int featureCount = 0;
 List mutations = new ArrayList();
 public BufferedReader reader;
 String url;
 /**
  * status starts at okStatus and is only ever changed to errorStatus.
  */
 public final int okStatus = 1;
  public final int errorStatus = 2;
  public int status = okStatus;
  /**
   * Kept across parseSequenceText calls so the colour state survives line breaks; colorSeen makes
   * only the first highlighted base count.
   */
  boolean colorSeen = false;
  boolean inColorRun=false;
 
 	/**
 	 * On failure the exception is printed and reader stays null, so a later parseReport given that
 	 * reader ends in errorStatus.
 	 */
 	public SnpReportParser(String urlString){
		try {
			url=urlString;
			URL reportUrl = new URL(urlString);
			reader = new BufferedReader(new InputStreamReader(reportUrl.openConnection().getInputStream())); 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
 	}
 	public SnpReportParser(){
 	}

 	public void parseReport(BufferedReader reader) {
 		this.reader=reader;
 		String line="";
 		try {
 			line=reader.readLine();
 			while (line!=null) {
 				// A line that also holds "title" is ignored, so only the body heading starts field
 				// extraction.
 				if(line.indexOf("Reference SNP(refSNP) Cluster Report:")>-1 && line.toLowerCase().indexOf("title")==-1){
 					int refIndex=line.indexOf(":");
 					String refSec=line.substring(refIndex+2,line.indexOf("<",refIndex+3));	

	 				line=reader.readLine();
	 				while(line!=null){
	 					int orgString=line.indexOf("Organism:");
	 					if(orgString>-1){
	 						int endOfTR=line.toLowerCase().indexOf("</tr>");
	 						// "Organism:" is 9 characters, so the value runs from just after the
	 						// label to the row's closing tag; with no later </tr> the organism
	 						// stays unset.
	 						if(orgString+9<endOfTR){
		 						organism=line.substring(orgString+9,endOfTR);
		 						organism=stripTags(organism);
		 						organism=StringUtility.replace(organism,"#","");
		 						organism=StringUtility.replace(organism,"&nbsp;"," ");
		 						organism=StringUtility.replace(organism,"#","");
		 						organism=organism.trim();
	 						}
	 					}
	 					// The text after this label's </TH> seeds the variation table only when
	 					// "Variation Class:" is on the same line.
	 					if(line!=null && line.indexOf("Map to Genome Build:")>-1){
		 					int mapToGenomeBuild=line.indexOf("Map to Genome Build:");
		 					String variationClassSection=line.substring(line.indexOf("</TH>",mapToGenomeBuild));
		 					if(line.indexOf("Variation Class:")>-1){
		 						parseVariationTable(reader,variationClassSection);
		 					}else{
		 						parseVariationTable(reader,"");
		 					}
	 						// Leaves the organism loop; the outer loop then reads on from wherever
	 						// parseVariationTable stopped.
	 						break;
	 					}
	 					line=reader.readLine();
	 					// Input that ends before the Map line means there is no table, so parsing
	 					// stops with errorStatus.
	 					if(line == null){
	 						status = errorStatus;
	 						return;
	 					}
	 				}
 				}
 				if(line.indexOf("Fasta sequence")>-1){
 					parseFastaSection(reader);
 				}
 				line=reader.readLine();
 			}
 			//send error if not all fields populated
 			if(variationClass==null || sequence == null ||
 					genomeLocation == null || (variationClass.length()<2 || sequence.length() < 3 ||
 							genomeLocation.length() < 5)){
 				// Reached when the class, sequence or location is null or shorter than 2, 3 or 5
 				// characters respectively; no mutation is built.
 				status = errorStatus;
				return;
 			}
 			// buildMutations must run first, because applyMutations reads the start position and
 			// wild bases it stores.
 			buildMutations();
 			applyMutations();
 		} catch (Exception ex) {
			ex.printStackTrace();
			status = errorStatus;
		}
 	}
 	
 	private void parseVariationTable(BufferedReader reader,String variationClassSection){
 		try{
	 		String line;
			// Lines are joined with spaces up to the "are organized in the following sections"
			// sentence. If the input ends first, the resulting exception is printed, the fields
			// stay unset and status becomes errorStatus.
			StringBuffer variationSb=new StringBuffer(variationClassSection);

	 		while(true){
				line=reader.readLine();
				variationSb.append(line.trim()+" ");
				
				if(line.toLowerCase().indexOf("are organized in the following sections")>-1){
					break;
				}
 			}
	 		String variationText=variationSb.toString();
	 		

	 		int firstTrIndex=variationText.indexOf("<TR",variationText.indexOf("</TH")+1);
	 		int endTrIndex=variationText.indexOf("</TR",firstTrIndex+1);
	 		
	 		while(firstTrIndex!=-1 && endTrIndex!=-1){
	 			line=variationText.substring(firstTrIndex+4,endTrIndex);
	 			line=stripTags(line);
		 		// After stripTags each tag is a '#', so the tokens are the texts between tags; for
		 		// a labelled row the first two tokens are skipped and the third is the value.
		 		StringTokenizer st = new StringTokenizer(line, "#", false);
		 		while(st.hasMoreTokens()){
		 			if(line.indexOf("Variation Class:")>-1){
		 				st.nextToken();
		 				st.nextToken();
		 				String variationStr=st.nextToken();
		 				int openParenIndex=variationStr.indexOf(":");
		 				// Only the text before the first ':' is kept, so "SNP: single" yields SNP;
		 				// a value with no ':' throws and ends the table with errorStatus.
		 				variationClass=variationStr.substring(0,openParenIndex);
		 				break;
		 			}
		 			if(line.indexOf("RefSNP Alleles:")>-1){
		 				st.nextToken();
		 				st.nextToken();
		 				alleles=st.nextToken();
		 				break;
		 			}
		 			if(line.indexOf("Strain:")>-1){
		 				st.nextToken();
		 				st.nextToken();
		 				strain=st.nextToken();
		 				break;
		 			}
		 			if(line.indexOf("Ancestral Allele:")>-1){
		 				st.nextToken();
		 				st.nextToken();
		 				ancestralAllele=st.nextToken();
		 				break;
		 			}
		 			if(line.indexOf("Clinical Association:")>-1){
		 				st.nextToken();
		 				st.nextToken();
		 				clinicalAssociation=st.nextToken();
		 				break;
		 			}
		 			// Rows with no known label are consumed token by token until the tokenizer is
		 			// empty.
		 			st.nextToken();
		 		}
		 		firstTrIndex=variationText.indexOf("<TR",endTrIndex+1);
		 		endTrIndex=variationText.indexOf("</TR",firstTrIndex+1);
	 		}
 		}catch(Exception ex){
		ex.printStackTrace();
		status = errorStatus;
	}

 	}
 	/**
 	 * Each <...> is replaced with '#', and the search restarts from the beginning after every
 	 * replacement; a '<' with no later '>' ends the loop and stays in the text.
 	 */
 	private String stripTags(String phraseToClean){
 		int openTag1=phraseToClean.indexOf("<");
		int openTag2=phraseToClean.indexOf(">",openTag1);

 		StringBuffer sb = new StringBuffer();
		while (openTag1!=-1 && openTag2!=-1){
			phraseToClean=StringUtility.replace(phraseToClean,phraseToClean.substring(openTag1,openTag2+1),"#");
			openTag1=phraseToClean.indexOf("<");
			openTag2=phraseToClean.indexOf(">",openTag1);
		} 
		return phraseToClean;
 	}
 	
 	private void parseFastaSection(BufferedReader reader){
 		try{
	 		String line;
	 		while(true){
	 			line = reader.readLine();
	 			// The FASTA header line must hold every one of these keys. If the input ends
	 			// first, the exception is printed, the sequence stays empty and status becomes
	 			// errorStatus.
	 			if(line.indexOf("gnl") > -1 && line.indexOf("dbSNP") > -1 &&
	 					line.indexOf("rs") > -1 && line.indexOf("allelePos") > -1 &&
	 					line.indexOf("totalLen") > -1 && line.indexOf("taxid") > -1 &&
	 					line.indexOf("snpclass") > -1 && line.indexOf("alleles") > -1 &&
	 					line.indexOf("mol") > -1 && line.indexOf("build") > -1)
	 				break;
	 		}
	 		// The location first holds the header text from gnl up to the first '<' after build=;
	 		// it is replaced only if a contig annotation line is found.
	 		int buildIndex = line.indexOf("build=");
	 		int closeAngleBracketIndex=line.indexOf("<",buildIndex);
	 		int gnlIndex=line.indexOf("gnl");
	 		genomeLocation=line.substring(gnlIndex,closeAngleBracketIndex);
	 		
	 		// The rest of the header line, from that '<' on, may already hold bases, so it is
	 		// parsed too.
	 		line=line.substring(closeAngleBracketIndex);
	 		line=line.trim();

	 		parseSequenceText(line);
	 		
	 		// The closing </font></pre> line is parsed before the check, so any bases on it are
	 		// kept.
	 		while(true){
	 			line = reader.readLine();
	 			parseSequenceText(line);
	 			if(line.toLowerCase().indexOf("</font></pre>")>-1) break;
	 		}
	 		while(true){
	 			line=reader.readLine();
	 			if(line ==null) return;
	 			
	 			// The text after the first ':' is stripped of tags and &nbsp; and added after the
	 			// organism to form the final location.
	 			if(line.toLowerCase().indexOf("geneview via analysis of contig annotation")>-1){
	 				int endChrom=line.indexOf(":")+1;
	 				String chromosome=line.substring(endChrom);
	 				chromosome=stripTags(chromosome);
	 				chromosome=StringUtility.replace(chromosome,"#","");
					chromosome=StringUtility.replace(chromosome,"&nbsp;"," ");
	 				if(chromosome.trim().equals("#  #")){
	 					genomeLocation=organism;
	 				}else{
	 					genomeLocation=organism+" "+chromosome.trim();
	 				}
	 				return;
	 			}
	 			
	 			// A report with no gene link ends the search, keeping the header-based location.
	 			if(line.toLowerCase().indexOf("integrated maps")>-1 &&
	 					line.toLowerCase().indexOf("no link established by analysis")>-1 &&
	 					line.toLowerCase().indexOf("view variations for gene")>-1){
	 				return;
	 			}
	 		}
	 	}catch(Exception ex){
			ex.printStackTrace();
			status = errorStatus;
		}
 	}
 	private void parseSequenceText(String bpSequence){
 		// Splitting on '<', '>' and space makes each tag name, attribute and run of bases a
 		// separate token.
 		StringTokenizer st = new StringTokenizer(bpSequence, "<> ", false);
 		String token="";
 		String previousToken="";
 		
 		while(st.hasMoreTokens()){
 			token=st.nextToken();
 			if(token.toLowerCase().indexOf("pre")>-1 ||
 					token.toLowerCase().indexOf("font")>-1 ||
 					token.toLowerCase().indexOf("face")>-1 ||
 					token.toLowerCase().indexOf("courier")>-1 ||
 					token.toLowerCase().indexOf("br")>-1){
 				previousToken=token;
 				if (inColorRun && token.toLowerCase().indexOf("/font")>-1) inColorRun=false;
 				continue;
 			}
 			//find out if sequence is start of color
 			if(token.toLowerCase().indexOf("color")>-1){
		 		inColorRun=true;
		 		String nucleotidePosition=token.substring(token.indexOf("=")+1);
		 	}else{
		 		//a single base right after the first color tag marks the mutation position
		 		if(token.length()==1 && previousToken.toLowerCase().indexOf("color")>-1 && !colorSeen){ 
		 			mutationStart = sequence.length()+1;
		 			colorSeen=true;
		 			inColorRun=false;
		 		}
		 		sequence=sequence+token.toUpperCase();
		 		
		 	}
			previousToken=token;
 		}
 		 		
 	}
 	private void buildMutations(){
 		StringTokenizer st = new StringTokenizer(alleles, "/", false);
 		String token = "";
 		String wildBases="";
 		// An empty allele string makes the capacity -1, which throws; parseReport's catch then
 		// sets errorStatus.
 		List mutList = new ArrayList(st.countTokens() - 1 /*initialCapacity*/);
 		
 		String mutantBases = "";
 		token = st.nextToken();
 		// Any first allele starting with '-' becomes a lone '-', which applyMutations treats as a
 		// deletion.
 		if(token.startsWith("-")){
 			wildBases = "-";
 		}else{
 			wildBases = token;
            
 		}

 		while (st.hasMoreTokens()) {
 			token = st.nextToken(); //mutation bases
 			mutList.add(token);
 		}
 		//one mutation holds the wild bases and all mutant alleles
 		Mutation mut = new Mutation();

 		mut.setStartPos(mutationStart);
 		//complete set of allele info for mutationsite (fasta style)
 		mut.setMutationSite("[" + alleles + "]");
 		//the dbSNP variation class becomes the feature type
 		if(variationClass.equals("DIP")){
 		}
 		// Only MIXED and SNP are renamed; other classes such as DIP pass through unchanged, and
 		// only SNP sets the mutation's status to true.
 		if(variationClass.equals("MIXED")){
 			variationClass="Mixed";
 		}else if(variationClass.equals("SNP")){
 			variationClass="Snp";
 			mut.setStatus(true);
 		}
 		mut.setFeatureType(variationClass);
 		String gccAlleles = "";
 		// the ancestral allele becomes the wild bases; the former wild allele takes its place among the mutants
 		int ancestralAlleleIndex=mutList.indexOf(ancestralAllele);
 		// Example: alleles A/G with ancestral allele G give mutants [A] and wild bases G, so the
 		// feature bases become G/A.
 		if(ancestralAlleleIndex!=-1){
 			mutList.set(ancestralAlleleIndex,wildBases);
 			wildBases=ancestralAllele;
 		}
 		
 		for (int j = 0; j < mutList.size(); j++) {
         		gccAlleles = gccAlleles + mutList.get(j).toString();
 
 			if (j != mutList.size() - 1) {
         			gccAlleles = gccAlleles + "/";
         		}
 		}
        // featureCount grows on each call, so the first mutation is numbered 1.
        featureCount++;
 		mut.setFeatureNo(featureCount);
	 	mut.setFeatureBases(wildBases + "/" + gccAlleles);
	 	mut.setWildBases(wildBases);
 		mut.setChecked(true);
	 	mutations.add(mut);
 		
 	}
 	private void applyMutations(){
 		StringBuffer modifiedSequence = new StringBuffer(sequence);
	 		
	 	for (int i = 0; i < mutations.size(); i++) {
	 		Mutation mw = (Mutation) mutations.get(i);
				
	 		// mutationStart stays -1 when no highlighted base was seen. The edit then throws, and
	 		// parseReport's catch prints it and sets errorStatus.
	 		int changeHere = mw.getStartPos();
			String orgWt = mw.getWildBases().trim();
			
			//skip empty wild bases
			if(orgWt.length()>0){
	 			// With sequence ACGT and start 4, wild bases '-' give ACG, G gives ACGG and AT
	 			// gives ACGAT.
	 			if (orgWt.equals("-")) {
					modifiedSequence.deleteCharAt(changeHere-1);
				}
				else {
					// put the wild bases in place of the reported base
					modifiedSequence.replace(changeHere - 1, (changeHere),orgWt);
				}
	 		}
	 	}
	 	sequence = modifiedSequence.toString();
 	}
 	
 	public String getSequence(){
 		return sequence;
 	}
 	public List getMutations(){
 		return mutations;
 	}
 	public String getGenomeLocation(){
 		return genomeLocation;
 	}
 	
 	
 	//fetches a few dbSNP reports and parses them
 	public static void main (String [] args){
 		List rsList = new ArrayList();
 		rsList.add("rs55687415");
 		rsList.add("rs56355127");
 		rsList.add("rs123");
 		for(int k=0;k<rsList.size();k++){
			// The constructor opens each report; parseReport reads from that same reader, and
			// nothing is printed.
			SnpReportParser snpParser=new SnpReportParser("http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs="+rsList.get(k));
	 		snpParser.parseReport(snpParser.reader);
 		}
 	}
 }
