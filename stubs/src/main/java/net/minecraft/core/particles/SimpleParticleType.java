// Stand-in for Minecraft 1.20.1's SimpleParticleType.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean sansLimite) {
        super(sansLimite);
    }

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }
}
