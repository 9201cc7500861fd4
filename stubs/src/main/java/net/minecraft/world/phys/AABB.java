// Stand-in for Minecraft 1.20.1's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double xMin, yMin, zMin, xMax, yMax, zMax;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        xMin = Math.min(x1, x2); yMin = Math.min(y1, y2); zMin = Math.min(z1, z2);
        xMax = Math.max(x1, x2); yMax = Math.max(y1, y2); zMax = Math.max(z1, z2);
    }

    public AABB(BlockPos p) {
        this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1);
    }

    public AABB m_82400_(double d) { return new AABB(xMin - d, yMin - d, zMin - d, xMax + d, yMax + d, zMax + d); }

    public AABB deplacer(double x, double y, double z) { return new AABB(xMin + x, yMin + y, zMin + z, xMax + x, yMax + y, zMax + z); }

    public boolean contient(double x, double y, double z) {
        return x >= xMin && x < xMax && y >= yMin && y < yMax && z >= zMin && z < zMax;
    }

    public boolean contient(Vec3 v) { return contient(v.f_82479_, v.f_82480_, v.f_82481_); }

    public boolean croise(AABB o) {
        return xMin < o.xMax && xMax > o.xMin && yMin < o.yMax && yMax > o.yMin && zMin < o.zMax && zMax > o.zMin;
    }

    public Vec3 centre() { return new Vec3((xMin + xMax) / 2, (yMin + yMax) / 2, (zMin + zMax) / 2); }

    // Where the segment de -> a enters the box, with the face crossed; null when it misses.
    public BlockHitResult traverser(Vec3 de, Vec3 a, BlockPos pos) {
        double[] o = {de.f_82479_, de.f_82480_, de.f_82481_}, d = {a.f_82479_ - o[0], a.f_82480_ - o[1], a.f_82481_ - o[2]};
        double[] lo = {xMin, yMin, zMin}, hi = {xMax, yMax, zMax};
        double t0 = 0, t1 = 1;
        int axe = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double ta = (lo[i] - o[i]) / d[i], tb = (hi[i] - o[i]) / d[i];
            if (ta > tb) { double t = ta; ta = tb; tb = t; }
            if (ta > t0) { t0 = ta; axe = i; }
            t1 = Math.min(t1, tb);
            if (t0 > t1) return null;
        }
        if (axe < 0) return new BlockHitResult(de, Direction.UP, pos, true);
        Direction face = switch (axe) {
            case 0 -> d[0] > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> d[1] > 0 ? Direction.DOWN : Direction.UP;
            default -> d[2] > 0 ? Direction.NORTH : Direction.SOUTH;
        };
        return new BlockHitResult(new Vec3(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0), face, pos, false);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so 0.0 matches -0.0 and NaN never matches, whereas the game's
        // AABB.equals compares each bound with Double.compare.
        return o instanceof AABB b && b.xMin == xMin && b.yMin == yMin && b.zMin == zMin && b.xMax == xMax && b.yMax == yMax && b.zMax == zMax;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(xMin, yMin, zMin, xMax, yMax, zMax); }

    @Override
    public String toString() { return "AABB[" + xMin + ", " + yMin + ", " + zMin + "] -> [" + xMax + ", " + yMax + ", " + zMax + "]"; }
}
