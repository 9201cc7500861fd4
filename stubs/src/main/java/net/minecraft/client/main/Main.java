// Stand-in for Minecraft 1.20.1's client launcher.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public class Main {
    private Main() {}

    // [--gameDir D] [--quickPlaySingleplayer WORLD] [--bonusChest] [--ticks N] [--username NAME]; other options
    // are ignored. --bonusChest: a WORLD that this start creates gets the bonus chest option.
    public static void main(String[] args) {
        String dossier = ".", monde = null, nom = null;
        boolean coffreBonus = false;
        long ticks = -1;
        for (int i = 0; i < args.length; i++) {
            String valeur = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--gameDir" -> dossier = valeur;
                case "--quickPlaySingleplayer" -> monde = valeur;
                case "--ticks" -> ticks = Long.parseLong(valeur);
                case "--username" -> nom = valeur;
                case "--bonusChest" -> {
                    coffreBonus = true;
                    continue;
                }
                default -> {
                    continue;
                }
            }
            i++;
        }
        Partie partie = Partie.demarrer(Path.of(dossier));
        Minecraft jeu = partie.jeu();
        if (nom != null) jeu.nomJoueur = nom;
        if (monde != null) partie.ouvrirMonde(monde, coffreBonus);
        // Unlike the game, each line of standard input is sent as a player command, read on a
        // daemon thread so it cannot keep the JVM alive.
        Thread lecteur = new Thread(() -> {
            try (BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String ligne; (ligne = entree.readLine()) != null; ) jeu.envoyerCommande(ligne);
            } catch (IOException e) {
                // Standard input closed: no more commands.
            }
        }, "Lecteur de commandes");
        lecteur.setDaemon(true);
        lecteur.start();
        for (long n = 0; !jeu.arrete() && (ticks < 0 || n < ticks); n++) jeu.avancer();
        partie.arreter();
        System.exit(0);
    }
}
