// Stand-in for Minecraft 1.20.1's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = enregistrer("air", new Block(BlockBehaviour.Properties.m_284310_().air()));
    /**
     * Blast resistance here equals hardness; Minecraft gives stone 6.0 and white terracotta 4.2.
     */
    public static final Block f_50069_ = enregistrer("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.5F)));
    public static final Block f_50087_ = enregistrer("chest", new ChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F)));
    public static final Block f_50287_ = enregistrer("white_terracotta", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.25F)));

    private static Block enregistrer(String id, Block bloc) {
        BuiltInRegistries.f_256975_.enregistrer(new ResourceLocation("minecraft", id), bloc);
        return bloc;
    }
}
