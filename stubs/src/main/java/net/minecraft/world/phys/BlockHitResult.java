// Stand-in for Minecraft 1.20.1's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean interieur, rate;

    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean interieur) { this(location, face, pos, interieur, false); }

    private BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean interieur, boolean rate) {
        super(location);
        this.face = face;
        this.pos = pos;
        this.interieur = interieur;
        this.rate = rate;
    }

    public static BlockHitResult rate(Vec3 location, Direction face, BlockPos pos) { return new BlockHitResult(location, face, pos, false, true); }

    public BlockPos position() { return pos; }

    public Direction face() { return face; }

    public boolean interieur() { return interieur; }

    @Override
    public boolean rate() { return rate; }
}
