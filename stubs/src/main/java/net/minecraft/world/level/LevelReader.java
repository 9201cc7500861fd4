// Stand-in for Minecraft 1.20.1's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    // Top non-air block of the column, plus one (no leaves or fluids in the stand-in).
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = m_151558_() - 1; y >= Level.BAS; y--) {
            BlockPos p = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (!m_8055_(p).m_60795_()) return p.m_7494_();
        }
        return new BlockPos(pos.m_123341_(), Level.BAS, pos.m_123343_());
    }
}
