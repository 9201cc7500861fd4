// Stand-in for Minecraft 1.20.1's DimensionDataStorage: saved data kept in <world>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dossier;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dossier) {
        this.dossier = dossier;
    }

    public Path fichier(String nom) {
        return dossier.resolve(nom + ".dat");
    }

    public void m_164855_(String nom, SavedData donnees) {
        cache.put(nom, donnees);
    }

    // The cached data, else the data read from its file through the loader, else null.
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> lecteur, String nom) {
        SavedData d = cache.get(nom);
        if (d != null) return (T) d;
        CompoundTag racine = NbtIo.lire(fichier(nom));
        if (racine == null) return null;
        T lu = lecteur.apply(racine.m_128469_("data"));
        // Only found data is cached; the game caches a missing file's null too, so here each call
        // for an absent name reads the file again.
        if (lu != null) cache.put(nom, lu);
        return lu;
    }

    public <T extends SavedData> T chargerOuCreer(Function<CompoundTag, T> lecteur, Supplier<T> usine, String nom) {
        T d = m_164858_(lecteur, nom);
        if (d == null) {
            d = usine.get();
            m_164855_(nom, d);
        }
        return d;
    }

    public Map<String, SavedData> contenu() {
        return cache;
    }

    public void sauver() {
        cache.forEach((nom, d) -> d.ecrire(fichier(nom)));
    }
}
