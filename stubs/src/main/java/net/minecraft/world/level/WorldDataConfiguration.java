// Stand-in for Minecraft 1.20.1's WorldDataConfiguration (data packs come from <world>/datapacks).
package net.minecraft.world.level;

public final class WorldDataConfiguration {
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();

    private WorldDataConfiguration() {}
}
