// Stand-in for Minecraft 1.20.1's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these three of the game's particle types are declared and registered.
 */
public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = enregistrer("item", new ParticleType<>(false));
    public static final SimpleParticleType f_123755_ = enregistrer("large_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123762_ = enregistrer("smoke", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T enregistrer(String nom, T type) {
        BuiltInRegistries.registre(Registries.f_256890_).enregistrer(new ResourceLocation("minecraft", nom), type);
        return type;
    }
}
