// Replacement for the port1201 library's Donnees.
package com.morecubic.port1201;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public final class Donnees {
    private Donnees() {}

    // The newer SavedData.Factory: a constructor, a loader, and a data fixer type (unused here).
    public record Usine<T extends SavedData>(Supplier<T> constructeur,
                                             BiFunction<CompoundTag, HolderLookup.Provider, T> lecteur,
                                             Object typeDeCorrection) {
    }

    // The named data, loaded if needed; null when the world has none.
    public static <T extends SavedData> T get(DimensionDataStorage stockage, Usine<T> usine, String nom) {
        return stockage.m_164858_(tag -> usine.lecteur().apply(tag, Registres.acces()), nom);
    }
}
