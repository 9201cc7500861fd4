// Stand-in for Minecraft 1.20.1's LevelSettings.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public final class LevelSettings {
    private final String nom;
    private final GameType modeDeJeu;
    private final boolean extreme;
    private final Difficulty difficulte;
    private final boolean commandes;
    private final GameRules regles;
    private final WorldDataConfiguration donnees;

    public LevelSettings(String nom, GameType modeDeJeu, boolean extreme, Difficulty difficulte, boolean commandes,
                         GameRules regles, WorldDataConfiguration donnees) {
        this.nom = nom;
        this.modeDeJeu = modeDeJeu;
        this.extreme = extreme;
        this.difficulte = difficulte;
        this.commandes = commandes;
        this.regles = regles;
        this.donnees = donnees;
    }

    // The launcher's new world: survival, normal, commands allowed.
    public static LevelSettings parDefaut(String nom) {
        // Minecraft's LevelSettings has no such factory method.
        return new LevelSettings(nom, GameType.SURVIVAL, false, Difficulty.NORMAL, true, new GameRules(),
                WorldDataConfiguration.f_244649_);
    }

    public String nom() { return nom; }

    public GameType modeDeJeu() { return modeDeJeu; }

    public boolean extreme() { return extreme; }

    public Difficulty difficulte() { return difficulte; }

    public boolean commandes() { return commandes; }

    public GameRules regles() { return regles; }

    public WorldDataConfiguration donnees() { return donnees; }
}
