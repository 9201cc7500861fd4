// Stand-in for Minecraft 1.20.1's ParticleType.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean sansLimite;

    protected ParticleType(boolean sansLimite) {
        this.sansLimite = sansLimite;
    }

    public boolean m_123742_() {
        return sansLimite;
    }
}
