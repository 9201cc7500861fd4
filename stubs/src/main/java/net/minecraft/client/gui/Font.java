// Stand-in for Minecraft 1.20.1's Font.
package net.minecraft.client.gui;

import java.awt.Canvas;
import java.awt.FontMetrics;

public class Font {
    public final int hauteurLigne = 9;
    // The AWT font the text is drawn with (about the game's 8 px glyphs).
    private final java.awt.Font police = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private FontMetrics mesures;

    public java.awt.Font police() {
        return police;
    }

    public int largeur(String texte) {
        try {
            if (mesures == null) mesures = new Canvas().getFontMetrics(police);
            return mesures.stringWidth(texte);
        } catch (Throwable e) {
            // No font system: 6 px a character, as the game's average.
            return texte.length() * 6;
        }
    }
}
