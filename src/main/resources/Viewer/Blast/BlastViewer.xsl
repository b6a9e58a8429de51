<?xml version="1.0"?>
<!-- Shows a BLAST XML report (one BlastOutput, or several in an XMLBlastOutput) as tables. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/">
    <html><head><title>BLAST results</title></head><body>
      <xsl:for-each select="//BlastOutput">
        <h2><xsl:value-of select="BlastOutput_program"/> of <xsl:value-of select="BlastOutput_query-def"/>
          (<xsl:value-of select="BlastOutput_query-len"/> letters) against <xsl:value-of select="BlastOutput_db"/></h2>
        <table border="1">
          <tr><th>Accession</th><th>Description</th><th>Score (bits)</th><th>E value</th><th>Identities</th><th>Alignment</th></tr>
          <xsl:for-each select=".//Hit">
            <tr>
              <td><xsl:value-of select="Hit_accession"/></td>
              <td><xsl:value-of select="Hit_def"/></td>
              <td><xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_bit-score"/></td>
              <td><xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_evalue"/></td>
              <td><xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_identity"/>/<xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_align-len"/></td>
              <td><pre>Query <xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_qseq"/><xsl:text>&#10;      </xsl:text><xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_midline"/><xsl:text>&#10;Sbjct </xsl:text><xsl:value-of select="Hit_hsps/Hsp[1]/Hsp_hseq"/></pre></td>
            </tr>
          </xsl:for-each>
        </table>
        <xsl:if test="not(.//Hit)"><p>No significant similarity found.</p></xsl:if>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
