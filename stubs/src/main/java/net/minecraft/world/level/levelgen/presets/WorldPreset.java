// Stand-in for Minecraft 1.20.1's WorldPreset.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    private final String genre;

    public WorldPreset(String genre) {
        this.genre = genre;
    }

    public WorldDimensions m_247748_() {
        return new WorldDimensions(genre);
    }
}
