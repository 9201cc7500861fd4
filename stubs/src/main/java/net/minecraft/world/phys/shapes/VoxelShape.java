// Stand-in for Minecraft 1.20.1's VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

// A union of boxes in block units (0..1 for a full block).
public class VoxelShape {
    private final List<AABB> boites;

    public VoxelShape(List<AABB> boites) { this.boites = List.copyOf(boites); }

    public List<AABB> boites() { return boites; }

    public boolean estVide() { return boites.isEmpty(); }

    // Nearest hit of the segment on this shape placed at pos, or null.
    public BlockHitResult lancer(Vec3 de, Vec3 a, BlockPos pos) {
        BlockHitResult mieux = null;
        for (AABB b : boites) {
            BlockHitResult r = b.deplacer(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).traverser(de, a, pos);
            if (r != null && (mieux == null || r.m_82450_().distanceCarree(de) < mieux.m_82450_().distanceCarree(de))) mieux = r;
        }
        return mieux;
    }

    @Override
    public String toString() { return "VoxelShape" + boites; }
}
