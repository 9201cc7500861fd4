// Stand-in for Minecraft 1.20.1's IntegratedServer: the singleplayer server of a world folder.
package net.minecraft.client.server;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer extends MinecraftServer {
    // A new world in dossierMonde (level.dat is written when it starts).
    public IntegratedServer(Path dossierMonde, LevelSettings reglages, WorldOptions options, WorldDimensions dimensions) {
        // With no dimensions the generator kind is "normal"; the game's constructor instead takes
        // an already loaded world stem.
        super(dossierMonde, new WorldData(reglages, options, dimensions == null ? "normal" : dimensions.genre()));
    }

    public IntegratedServer(Path dossierMonde, LevelSettings reglages, WorldOptions options) {
        this(dossierMonde, reglages, options, null);
    }

    // An existing world, from its level.dat.
    public IntegratedServer(Path dossierMonde) {
        super(dossierMonde, lireDonnees(dossierMonde));
    }

    public static boolean existe(Path dossierMonde) {
        return Files.exists(dossierMonde.resolve("level.dat"));
    }

    private static WorldData lireDonnees(Path dossierMonde) {
        CompoundTag racine = NbtIo.lire(dossierMonde.resolve("level.dat"));
        if (racine == null) throw new IllegalStateException("No world in " + dossierMonde);
        return WorldData.charger(racine.m_128469_("Data"));
    }
}
