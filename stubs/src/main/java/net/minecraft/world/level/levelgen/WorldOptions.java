// Stand-in for Minecraft 1.20.1's WorldOptions.
package net.minecraft.world.level.levelgen;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;

public class WorldOptions {
    private final long graine;
    private final boolean structures;
    private final boolean coffreBonus;

    public WorldOptions(long graine, boolean structures, boolean coffreBonus) {
        this.graine = graine;
        this.structures = structures;
        this.coffreBonus = coffreBonus;
    }

    // The game's defaults for a new world: random seed, structures on; the bonus chest as asked (off in the game).
    public static WorldOptions parDefaut(boolean coffreBonus) {
        return new WorldOptions(ThreadLocalRandom.current().nextLong(), true, coffreBonus);
    }

    public long graine() { return graine; }

    public boolean structures() { return structures; }

    public boolean m_245100_() { return coffreBonus; }

    /**
     * Writes only seed, generate_features and bonus_chest; in the game's level.dat the
     * WorldGenSettings tag also holds the dimensions.
     */
    public CompoundTag sauver() {
        CompoundTag tag = new CompoundTag();
        tag.mettreLong("seed", graine);
        tag.m_128379_("generate_features", structures);
        tag.m_128379_("bonus_chest", coffreBonus);
        return tag;
    }

    public static WorldOptions charger(CompoundTag tag) {
        return new WorldOptions(tag.lireLong("seed"), tag.m_128471_("generate_features"), tag.m_128471_("bonus_chest"));
    }
}
