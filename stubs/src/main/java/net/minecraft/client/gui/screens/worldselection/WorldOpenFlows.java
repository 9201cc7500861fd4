// Stand-in for Minecraft 1.20.1's WorldOpenFlows.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Path;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public class WorldOpenFlows {
    private final Minecraft jeu;

    public WorldOpenFlows(Minecraft jeu) {
        this.jeu = jeu;
    }

    private Path dossier(String nom) {
        return jeu.f_91069_.toPath().resolve("saves").resolve(nom);
    }

    // createFreshLevel: a new world in saves/<name>, with the settings and options as given; then joined.
    public void m_233157_(String nom, LevelSettings reglages, WorldOptions options,
                          Function<RegistryAccess, WorldDimensions> dimensions) {
        WorldPresets.initialiser();
        WorldDimensions d = dimensions.apply(RegistryAccess.commun());
        jeu.fermerMonde();
        jeu.rejoindre(new IntegratedServer(dossier(nom), reglages, options, d));
    }

    // loadLevel: opens the existing world saves/<name>.
    public void m_233133_(@Nullable Screen parent, String nom) {
        Path d = dossier(nom);
        if (!IntegratedServer.existe(d)) throw new IllegalArgumentException("No world named " + nom + " in " + d.getParent());
        jeu.fermerMonde();
        jeu.rejoindre(new IntegratedServer(d));
    }

    // A new world with the game's defaults (structures on, bonus chest as asked), as the launcher creates it.
    public void creerParDefaut(String nom, boolean coffreBonus) {
        jeu.fermerMonde();
        jeu.rejoindre(new IntegratedServer(dossier(nom), LevelSettings.parDefaut(nom), WorldOptions.parDefaut(coffreBonus)));
    }

    public static boolean existe(Minecraft jeu, String nom) {
        return IntegratedServer.existe(jeu.f_91069_.toPath().resolve("saves").resolve(nom));
    }
}
