// Stand-in for Minecraft 1.20.1's game session, as the launcher and the tests drive it.
package net.minecraft.client.main;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.fml.ModLoader;

public final class Partie {
    private static boolean modsCharges;
    private final Minecraft jeu;

    private Partie(Minecraft jeu) {
        this.jeu = jeu;
    }

    // The game in a game directory; the mods are loaded once per JVM (registries are static) and the
    // mod-bus events posted in game order. A second call only changes the game directory.
    public static synchronized Partie demarrer(Path dossierJeu) {
        System.setProperty("java.awt.headless", "true");
        Minecraft ancien = Minecraft.m_91087_();
        if (ancien != null) ancien.fermerMonde();
        File dossier = dossierJeu.toAbsolutePath().toFile();
        dossier.mkdirs();
        Minecraft jeu = new Minecraft(dossier);
        if (!modsCharges) {
            modsCharges = true;
            ModLoader.demarrer(ModelManager.SUPPLEMENTAIRES);
        }
        jeu.recharger();
        jeu.m_91152_(new TitleScreen());
        return new Partie(jeu);
    }

    public Minecraft jeu() {
        return jeu;
    }

    // Opens saves/<name>, creating it with the game's default options when absent.
    public void ouvrirMonde(String nom) {
        ouvrirMonde(nom, false);
    }

    // The same, a world created here getting the bonus chest option as asked.
    public void ouvrirMonde(String nom, boolean coffreBonus) {
        if (WorldOpenFlows.existe(jeu, nom)) jeu.m_231466_().m_233133_(null, nom);
        else jeu.m_231466_().creerParDefaut(nom, coffreBonus);
    }

    // Client and server ticks, as fast as they go; stops early when the game was asked to stop.
    public void avancer(int ticks) {
        for (int i = 0; i < ticks && !jeu.arrete(); i++) jeu.avancer();
    }

    // A chat command of the player (leading '/' optional), run at the next tick.
    public void commande(String ligne) {
        jeu.envoyerCommande(ligne);
    }

    // A screenshot under <gameDir>/screenshots/<name>.
    public File capture(String nom) {
        Screenshot.m_92295_(jeu.f_91069_, nom, jeu.m_91385_(), m -> {});
        return new File(new File(jeu.f_91069_, "screenshots"), nom);
    }

    // Saves and closes the world.
    public void arreter() {
        jeu.fermerMonde();
    }
}
