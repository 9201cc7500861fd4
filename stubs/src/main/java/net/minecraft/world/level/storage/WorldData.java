// Stand-in for Minecraft 1.20.1's WorldData (the level.dat contents).
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldData {
    private final String nom;
    private final GameType modeDeJeu;
    private final boolean extreme;
    private Difficulty difficulte;
    private final boolean commandes;
    private final GameRules regles;
    private final WorldOptions options;
    private final String genre;
    public long tempsDeJeu;
    public long heure;
    public BlockPos apparition = new BlockPos(0, Level.SOL + 1, 0);

    public WorldData(LevelSettings reglages, WorldOptions options, String genre) {
        this.nom = reglages.nom();
        this.modeDeJeu = reglages.modeDeJeu();
        this.extreme = reglages.extreme();
        this.difficulte = reglages.difficulte();
        this.commandes = reglages.commandes();
        this.regles = reglages.regles().copie();
        this.options = options;
        this.genre = genre;
    }

    public WorldOptions m_246337_() { return options; }

    public String nom() { return nom; }

    public GameType modeDeJeu() { return modeDeJeu; }

    public boolean extreme() { return extreme; }

    public Difficulty difficulte() { return difficulte; }

    public void fixerDifficulte(Difficulty d) { difficulte = d; }

    public boolean commandes() { return commandes; }

    public GameRules regles() { return regles; }

    public String genre() { return genre; }

    public CompoundTag sauver() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("LevelName", nom);
        tag.m_128405_("GameType", modeDeJeu.id());
        tag.m_128379_("hardcore", extreme);
        // The game's level.dat stores Difficulty as a byte id; here it is the enum name as a
        // string, read back by charger.
        tag.m_128359_("Difficulty", difficulte.name());
        tag.m_128379_("allowCommands", commandes);
        tag.m_128365_("GameRules", regles.sauver());
        tag.m_128365_("WorldGenSettings", options.sauver());
        tag.m_128359_("generator", genre);
        tag.mettreLong("Time", tempsDeJeu);
        tag.mettreLong("DayTime", heure);
        tag.m_128405_("SpawnX", apparition.m_123341_());
        tag.m_128405_("SpawnY", apparition.m_123342_());
        tag.m_128405_("SpawnZ", apparition.m_123343_());
        return tag;
    }

    public static WorldData charger(CompoundTag tag) {
        GameRules regles = new GameRules();
        regles.charger(tag.m_128469_("GameRules"));
        Difficulty d;
        try {
            d = Difficulty.valueOf(tag.m_128461_("Difficulty"));
        } catch (IllegalArgumentException e) {
            d = Difficulty.NORMAL;
        }
        // Always the default data configuration; the game reads the enabled data packs and
        // features from level.dat.
        LevelSettings reglages = new LevelSettings(tag.m_128461_("LevelName"), GameType.parId(tag.m_128451_("GameType")),
                tag.m_128471_("hardcore"), d, tag.m_128471_("allowCommands"), regles,
                net.minecraft.world.level.WorldDataConfiguration.f_244649_);
        WorldData w = new WorldData(reglages, WorldOptions.charger(tag.m_128469_("WorldGenSettings")),
                tag.m_128461_("generator"));
        w.tempsDeJeu = tag.lireLong("Time");
        w.heure = tag.lireLong("DayTime");
        w.apparition = new BlockPos(tag.m_128451_("SpawnX"), tag.m_128451_("SpawnY"), tag.m_128451_("SpawnZ"));
        return w;
    }
}
