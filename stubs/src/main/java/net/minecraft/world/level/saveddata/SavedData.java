// Stand-in for Minecraft 1.20.1's SavedData.
package net.minecraft.world.level.saveddata;

import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean sale;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        sale = true;
    }

    public void fixerSale(boolean sale) {
        this.sale = sale;
    }

    public boolean estSale() {
        return sale;
    }

    // Writes {data: ..., DataVersion} when dirty, as the game does.
    public void ecrire(Path fichier) {
        if (!sale) return;
        CompoundTag racine = new CompoundTag();
        racine.m_128365_("data", m_7176_(new CompoundTag()));
        racine.m_128405_("DataVersion", 3465);
        NbtIo.ecrire(racine, fichier);
        sale = false;
    }
}
