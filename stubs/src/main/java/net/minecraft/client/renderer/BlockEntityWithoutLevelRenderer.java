// Stand-in for Minecraft 1.20.1's BlockEntityWithoutLevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    private final BlockEntityRenderDispatcher repartiteur;
    private final EntityModelSet modeles;

    /**
     * Both arguments are only kept; unlike the game, no reload listener bakes chest, shield or
     * trident models from them.
     */
    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher repartiteur, EntityModelSet modeles) {
        this.repartiteur = repartiteur;
        this.modeles = modeles;
    }

    // Vanilla draws chests, shields... here: nothing.
    public void m_108829_(ItemStack pile, ItemDisplayContext contexte, PoseStack pose, MultiBufferSource tampons,
                          int lumiere, int recouvrement) {
    }
}
