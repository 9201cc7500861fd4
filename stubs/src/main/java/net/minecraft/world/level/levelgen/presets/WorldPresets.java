// Stand-in for Minecraft 1.20.1's WorldPresets: keys, and the presets registered under them.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class WorldPresets {
    public static final ResourceKey<WorldPreset> ORDINAIRE = enregistrer("normal");
    public static final ResourceKey<WorldPreset> f_226438_ = enregistrer("flat");

    private static ResourceKey<WorldPreset> enregistrer(String nom) {
        ResourceLocation id = new ResourceLocation(nom);
        BuiltInRegistries.registre(Registries.f_256729_).enregistrer(id, new WorldPreset(nom));
        return ResourceKey.m_135785_(Registries.f_256729_, id);
    }

    // Makes sure the presets are registered.
    public static void initialiser() {}
}
