// Stand-in for Minecraft 1.20.1's Coordinates: three parts, each absolute or relative (~).
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * There is no form for the game's local ^ coordinates, which follow the source's facing.
 */
public record Coordinates(double x, boolean relX, double y, boolean relY, double z, boolean relZ) {
    public Vec3 position(CommandSourceStack source) {
        Vec3 p = source.m_81371_();
        return new Vec3(relX ? p.f_82479_ + x : x, relY ? p.f_82480_ + y : y, relZ ? p.f_82481_ + z : z);
    }

    public BlockPos positionDeBloc(CommandSourceStack source) {
        return BlockPos.m_274446_(position(source));
    }
}
