// Stand-in for Minecraft 1.20.1's RenderType.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private static final RenderType CUTOUT = new RenderType("cutout");
    private final String nom;

    private RenderType(String nom) {
        this.nom = nom;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    // entityCutoutNoCull(texture)
    public static RenderType entite(ResourceLocation texture) {
        return TYPES.computeIfAbsent("entity_cutout_no_cull:" + texture, RenderType::new);
    }

    /**
     * Gives the bare name, such as entity_cutout_no_cull: followed by the texture, where the
     * game's composite types also print their render state.
     */
    @Override
    public String toString() {
        return nom;
    }
}
