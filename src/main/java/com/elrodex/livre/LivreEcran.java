/*
 * Reads a module's recipe book from a JSON resource on the class path and shows it as a screen,
 * two pages side by side. ouvrir loads the pages once and hands the new screen to the client.
 * montrer picks which double is open, clamped to those that exist, and each frame draws pages 2n
 * and 2n+1 of the open double n. Each page is a list of translation keys with its title first, and
 * the keys are translated at draw time.
 */
package com.elrodex.livre;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * L'écran du livre de recettes d'un module : ses pages, lues dans
 * assets/<module>/livre.json, montrées deux par deux.
 */
public class LivreEcran extends Screen {

    /** Chaque page : un titre puis ses lignes, clés de traduction. */
    private final List<List<String>> pages;
    /**
     * Index of the open double, starting at 0; the pages drawn are 2*ouverte on the left and
     * 2*ouverte+1 on the right.
     */
    private int ouverte;

    private LivreEcran(String mod, List<List<String>> pages) {
        super(Component.m_237115_("livre." + mod + ".titre"));
        this.pages = pages;
    }

    public static void ouvrir(String mod) {
        Minecraft.m_91087_().m_91152_(new LivreEcran(mod, lire(mod)));
    }

    /** Le nombre de doubles pages. */
    public int doubles() {
        // Rounds up, so an odd last page gets a double of its own: 4 pages give 2, 5 give 3, and 0
        // give 0.
        return (pages.size() + 1) / 2;
    }

    public void montrer(int numero) {
        // Clamps into 0..doubles()-1; with an empty book doubles()-1 is -1, the max brings it back
        // to 0, and drawing then finds no page.
        ouverte = Math.max(0, Math.min(numero, doubles() - 1));
    }

    @Override
    public void m_88315_(GuiGraphics g, int x, int y, float partiel) {
        int gauche = f_96543_ / 2 - 150, haut = f_96544_ / 2 - 90;
        g.m_280509_(gauche, haut, gauche + 300, haut + 180, 0xFFF3E5C0);
        g.m_280509_(gauche + 149, haut + 8, gauche + 151, haut + 172, 0xFF8B6B3D);
        for (int cote = 0; cote < 2; cote++) {
            int n = ouverte * 2 + cote;
            // Stops before the right side when the last double holds only a left page.
            if (n >= pages.size()) break;
            int ligne = haut + 12;
            for (String cle : pages.get(n)) {
                g.m_280488_(f_96547_, Component.m_237115_(cle).getString(), gauche + 10 + cote * 150, ligne, 0xFF3B2A14);
                ligne += 12;
            }
        }
        super.m_88315_(g, x, y, partiel);
    }

    private static List<List<String>> lire(String mod) {
        List<List<String>> pages = new ArrayList<>();
        // A module without a book file shows an empty book.
        try (InputStream flux = LivreEcran.class.getResourceAsStream("/assets/" + mod + "/livre.json")) {
            if (flux == null) return pages;
            JsonObject livre = JsonParser.parseReader(new InputStreamReader(flux, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : livre.getAsJsonArray("pages")) {
                JsonObject page = element.getAsJsonObject();
                List<String> lignes = new ArrayList<>();
                lignes.add(page.get("titre").getAsString());
                for (JsonElement ligne : page.getAsJsonArray("lignes")) lignes.add(ligne.getAsString());
                pages.add(lignes);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return pages;
    }
}
