// Stand-in for Minecraft 1.20.1's ItemParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack pile;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack pile) {
        this.type = type;
        this.pile = pile.m_41777_();
    }

    @Override
    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }

    public ItemStack m_123718_() {
        return pile;
    }
}
