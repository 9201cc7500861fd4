// Stand-in for Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Forwards each call to one java.util.Random, seeded or not.
 */
public class RandomSource {
    private final Random hasard;

    protected RandomSource(Random hasard) { this.hasard = hasard; }

    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    public static RandomSource creer(long graine) { return new RandomSource(new Random(graine)); }

    public float m_188501_() { return hasard.nextFloat(); }

    public void m_188584_(long graine) { hasard.setSeed(graine); }

    public int entier(int borne) { return hasard.nextInt(borne); }

    public double reel() { return hasard.nextDouble(); }

    public boolean booleen() { return hasard.nextBoolean(); }

    public double gaussien() { return hasard.nextGaussian(); }

    public long long_() { return hasard.nextLong(); }
}
