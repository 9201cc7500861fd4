// Stand-in for Minecraft 1.20.1's Mth.
package net.minecraft.util;

/**
 * Sine and cosine read a 65536-entry table; the rest wraps Math.
 */
public final class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    private Mth() {}

    public static float m_14031_(float a) { return SIN[(int) (a * 10430.378F) & 65535]; }

    public static float cosinus(float a) { return SIN[(int) (a * 10430.378F + 16384.0F) & 65535]; }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static int plancher(double v) { return (int) Math.floor(v); }
}
