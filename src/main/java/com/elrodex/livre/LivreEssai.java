package com.elrodex.livre;

import com.morecubic.port1201.ClientTickEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Essai jetable, actif quand le fichier livre_essai.txt existe : charge le monde
 * nommé dans ce fichier, ouvre le livre, montre chaque double et en fait une
 * capture toutes les 10 ticks.
 */
public final class LivreEssai {

    private static final Path FICHIER = Path.of("livre_essai.txt");
    private static Boolean actif;
    private static boolean ouvert;
    private static int tick;
    private static int attente;
    private static int numero;

    private LivreEssai() {
    }

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        // Checked once, on the first tick. Creating the file later needs a restart.
        if (actif == null) actif = Files.exists(FICHIER);
        if (!actif) return;
        Minecraft jeu = Minecraft.m_91087_();
        jeu.f_91066_.f_92126_ = false;

        if (jeu.f_91074_ == null) {
            if (jeu.f_91080_ instanceof TitleScreen && !ouvert) {
                ouvert = true;
                try {
                    // Trimmed so a trailing newline in the file does not become part of the world
                    // name.
                    jeu.m_231466_().m_233133_(Minecraft.m_91087_().f_91080_,
                            Files.readString(FICHIER).trim());
                } catch (Exception e) {
                    // Any failure to read the file or load the world stops the client.
                    jeu.m_91395_();
                }
            } else if (jeu.f_91080_ != null && ++attente % 40 == 0) {
                // Écrans de confirmation au chargement : on appuie à la place du joueur.
                for (GuiEventListener e : jeu.f_91080_.m_6702_()) {
                    if (e instanceof Button b) {
                        String t = b.m_6035_().getString().toLowerCase(Locale.ROOT);
                        // Only the first matching button is clicked. Labels with "backup" or
                        // "cancel" are never clicked.
                        if ((t.contains("proceed") || t.contains("continue") || t.contains("yes")
                                || t.equals("load")) && !t.contains("backup") && !t.contains("cancel")) {
                            b.m_5691_();
                            break;
                        }
                    }
                }
            }
            return;
        }

        tick++;
        // The book opens 60 ticks after the player exists.
        if (tick == 60) LivreEcran.ouvrir("morefood_pizza");
        // Tick 70 shows double 0 with no capture. Tick 80 saves livre_01.png, which holds double
        // 0, then shows double 1.
        if (tick > 60 && (tick - 60) % 10 == 0
                && jeu.f_91080_ instanceof LivreEcran livre) {
            // un écran de retard : la capture de CE tour montre la position d'AVANT.
            if (numero > 0) {
                Screenshot.m_92295_(jeu.f_91069_,
                        String.format("livre_%02d.png", numero), jeu.m_91385_(), t -> {});
            }
            // Once every double has been shown, the last capture is taken and the client stops.
            if (numero >= livre.doubles()) {
                jeu.m_91395_();
                return;
            }
            livre.montrer(numero++);
        }
        if (tick > 6000) jeu.m_91395_(); // 5 minutes : n'importe quoi, on lâche
    }
}
