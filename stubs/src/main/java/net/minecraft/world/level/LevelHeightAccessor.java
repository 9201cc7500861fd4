// Stand-in for Minecraft 1.20.1's LevelHeightAccessor.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_151558_() {
        return Level.HAUT;
    }
}
