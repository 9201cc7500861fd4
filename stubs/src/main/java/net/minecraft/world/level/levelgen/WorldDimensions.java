// Stand-in for Minecraft 1.20.1's WorldDimensions: only the generator kind (every world is flat ground here).
package net.minecraft.world.level.levelgen;

public final class WorldDimensions {
    private final String genre;

    public WorldDimensions(String genre) {
        this.genre = genre;
    }

    public String genre() { return genre; }
}
