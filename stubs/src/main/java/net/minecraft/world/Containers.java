// Stand-in for Minecraft 1.20.1's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level niveau, BlockPos pos, Container c) {
        vider(niveau, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), c);
    }

    public static void m_18998_(Level niveau, Entity e, Container c) {
        vider(niveau, e.x(), e.y(), e.z(), c);
    }

    private static void vider(Level niveau, double x, double y, double z, Container c) {
        for (int i = 0; i < c.m_6643_(); i++) m_18992_(niveau, x, y, z, c.m_8020_(i));
    }

    // Spawns the stack as one item entity (a copy) in the block containing the point; empties it.
    public static void m_18992_(Level niveau, double x, double y, double z, ItemStack pile) {
        if (pile.m_41619_() || niveau.m_5776_()) return;
        niveau.m_7967_(new ItemEntity(niveau, Math.floor(x) + 0.5, Math.floor(y), Math.floor(z) + 0.5, pile.m_41777_()));
        pile.m_41764_(0);
    }
}
