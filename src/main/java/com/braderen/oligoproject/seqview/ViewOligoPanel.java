/*
 * Draws the bases in upper case, in rows of fixed-width blocks, each row labelled with the number
 * of its first base. The complementary strand goes under the bases when both strands show, and
 * below them is a bar row for the oligos that cover each base. The two toggles only flip a flag
 * and repaint. setView keeps the given oligo list itself, so later changes to it appear at the
 * next repaint. After painting, the preferred height is set to the height drawn.
 */
package com.braderen.oligoproject.seqview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** Graphic of a sequence with its oligos, in blocks of 3 or 10 bases, one or both strands. */
public class ViewOligoPanel extends JPanel {

    /**
     * Read by the index of a base in ACGT, so A gives T, C gives G, G gives C and T gives A; other
     * letters such as N are drawn unchanged.
     */
    private static final String COMPLEMENT = "TGCA";

    private boolean is3Group = true;
    private boolean isSingleStrand = true;
    private String itsBases = "";
    // ImageData of the oligos marked on the bases
    private List itsOligos = new ArrayList();

    public ViewOligoPanel() {
        setBackground(Color.white);
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    }

    public boolean is3Group() {
        return is3Group;
    }

    public boolean isSingleStrand() {
        return isSingleStrand;
    }

    // switches between blocks of 3 and 10 bases; true when 10 are shown
    public boolean updateState() {
        is3Group = !is3Group;
        repaint();
        return !is3Group;
    }

    // switches between one and both strands; true when both are shown
    public boolean updateStarand() {
        isSingleStrand = !isSingleStrand;
        repaint();
        return !isSingleStrand;
    }

    // shows the bases with the oligos (ImageData) marked on them
    public void setView(String aBases, List aOligos) {
        itsBases = aBases == null ? "" : aBases.toUpperCase();
        itsOligos = aOligos;
        repaint();
    }

    public void clearView() {
        setView("", new ArrayList());
    }

    protected void paintComponent(Graphics aGraphics) {
        super.paintComponent(aGraphics);
        FontMetrics metrics = aGraphics.getFontMetrics();
        int charWidth = metrics.charWidth('A');
        int lineHeight = metrics.getHeight();
        int block = is3Group ? 3 : 10;
        int left = 7 * charWidth;
        // Each block takes its bases plus one gap: with 7-pixel characters and width 500 the
        // margin is 49, so 451 / 28 gives 16 blocks of 3 (48 bases) or 451 / 77 gives 5 blocks of
        // 10 (50 bases); at least one block is drawn.
        int blocksPerLine = Math.max(1, (getWidth() - left) / ((block + 1) * charWidth));
        int basesPerLine = blocksPerLine * block;
        // a line of bases, the complement when both strands show, and a row of oligo marks
        int rowHeight = lineHeight * (isSingleStrand ? 2 : 3) + 4;
        int y = lineHeight;
        for (int start = 0; start < itsBases.length(); start += basesPerLine, y += rowHeight) {
            aGraphics.setColor(Color.gray);
            aGraphics.drawString(Integer.toString(start + 1), 2, y);
            for (int i = start; i < Math.min(start + basesPerLine, itsBases.length()); i++) {
                // One gap per completed block, so the eighth base of a row, offset 7, sits 7 + 2 =
                // 9 characters in when blocks hold 3 bases.
                int x = left + ((i - start) + (i - start) / block) * charWidth;
                char base = itsBases.charAt(i);
                aGraphics.setColor(Color.black);
                aGraphics.drawString(String.valueOf(base), x, y);
                if (!isSingleStrand) {
                    int index = "ACGT".indexOf(base);
                    aGraphics.drawString(String.valueOf(index < 0 ? base : COMPLEMENT.charAt(index)), x, y + lineHeight);
                }
                markOligos(aGraphics, i + 1, x, y + lineHeight * (isSingleStrand ? 1 : 2) - lineHeight / 2, charWidth);
            }
        }
        setPreferredSize(new Dimension(getWidth(), y));
    }

    // a bar under each base an oligo covers: sense oligos blue, antisense red
    private void markOligos(Graphics aGraphics, int aPosition, int aX, int aY, int aWidth) {
        for (int i = 0; i < itsOligos.size(); i++) {
            ImageData oligo = (ImageData) itsOligos.get(i);
            if (aPosition >= oligo.getStartPos() && aPosition < oligo.getStartPos() + oligo.getLength()) {
                aGraphics.setColor(oligo.isSense() ? Color.blue : Color.red);
                // The bar is offset by the oligo's list index modulo 3, so up to three overlapping
                // oligos stack and a fourth shares the first one's place.
                aGraphics.fillRect(aX, aY + 2 * (i % 3), aWidth, 2);
            }
        }
    }
}
