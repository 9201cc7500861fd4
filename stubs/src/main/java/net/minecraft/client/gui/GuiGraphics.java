// Stand-in for Minecraft 1.20.1's GuiGraphics.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    // GUI scale of a 854x480 window ("auto"): 2.
    public static final int ECHELLE = 2;
    private final Graphics2D g;
    private final int largeur, hauteur;

    public GuiGraphics(RenderTarget cible) {
        BufferedImage image = cible.image();
        g = image.createGraphics();
        g.scale(ECHELLE, ECHELLE);
        largeur = image.getWidth() / ECHELLE;
        hauteur = image.getHeight() / ECHELLE;
    }

    public int largeur() {
        return largeur;
    }

    public int hauteur() {
        return hauteur;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int couleur) {
        g.setColor(new Color(couleur, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // drawString with shadow; returns the end x.
    public int m_280488_(Font police, String texte, int x, int y, int couleur) {
        return texte(police, texte, x, y, couleur, true);
    }

    public int texte(Font police, String texte, int x, int y, int couleur, boolean ombre) {
        if (texte == null) return x;
        if ((couleur & 0xFC000000) == 0) couleur |= 0xFF000000;
        try {
            g.setFont(police.police());
            if (ombre) {
                g.setColor(new Color((couleur & 0xFCFCFC) >> 2 | couleur & 0xFF000000, true));
                g.drawString(texte, x + 1, y + 8);
            }
            g.setColor(new Color(couleur, true));
            g.drawString(texte, x, y + 7);
        } catch (Throwable e) {
            // No font system: the text is skipped.
        }
        return x + police.largeur(texte) + (ombre ? 1 : 0);
    }

    public int texte(Font police, Component texte, int x, int y, int couleur, boolean ombre) {
        return texte(police, texte.getString(), x, y, couleur, ombre);
    }

    public void centre(Font police, Component texte, int x, int y, int couleur) {
        String s = texte.getString();
        m_280488_(police, s, x - police.largeur(s) / 2, y, couleur);
    }

    // A one-line tooltip next to the mouse.
    public void infobulle(Font police, Component texte, int x, int y) {
        String s = texte.getString();
        int gauche = x + 12, haut = y - 12, l = police.largeur(s);
        m_280509_(gauche - 3, haut - 3, gauche + l + 3, haut + 11, 0xF0100010);
        m_280509_(gauche - 3, haut - 3, gauche + l + 3, haut - 2, 0x505000FF);
        texte(police, s, gauche, haut, 0xFFFFFFFF, true);
    }

    // Items have no icons here: a square coloured after the item's id.
    public void objet(ItemStack pile, int x, int y) {
        if (pile.m_41619_()) return;
        int teinte = String.valueOf(BuiltInRegistries.f_257033_.m_7981_(pile.m_41720_())).hashCode();
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | teinte & 0xFFFFFF);
    }

    // Count and damage bar of a stack drawn at x, y.
    public void decorations(Font police, ItemStack pile, int x, int y, String texte) {
        if (pile.m_41619_()) return;
        if (pile.m_41613_() != 1 || texte != null) {
            String s = texte == null ? String.valueOf(pile.m_41613_()) : texte;
            texte(police, s, x + 17 - police.largeur(s), y + 9, 0xFFFFFF, true);
        }
        if (pile.m_41776_() > 0 && pile.m_41773_() > 0) {
            int l = Math.round(13f - pile.m_41773_() * 13f / pile.m_41776_());
            m_280509_(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            // The bar is always green here, while Minecraft shifts its colour from green toward
            // red as damage grows; damage 13 of 26 gives a bar of round(6.5) = 7 px.
            m_280509_(x + 2, y + 13, x + 2 + l, y + 14, 0xFF00FF00);
        }
    }

    public void fermer() {
        g.dispose();
    }
}
