// Stand-in for Minecraft 1.20.1's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape VIDE = new VoxelShape(List.of());
    private static final VoxelShape PLEIN = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape vide() { return VIDE; }

    public static VoxelShape plein() { return PLEIN; }

    // Box in block units; an empty box gives the empty shape.
    public static VoxelShape boite(double x1, double y1, double z1, double x2, double y2, double z2) {
        // An inverted box also gives the empty shape here; the game's Shapes.box throws
        // IllegalArgumentException instead.
        if (x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7) return VIDE;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape union(VoxelShape... formes) {
        List<AABB> l = new ArrayList<>();
        for (VoxelShape f : formes) l.addAll(f.boites());
        return new VoxelShape(l);
    }
}
