// Stand-in for Minecraft 1.20.1's BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> rendus = Map.of();

    // onResourceManagerReload: builds the renderers from the registered providers.
    public void recharger(ItemRenderer objets, EntityModelSet modeles) {
        rendus = BlockEntityRenderers.creer(new BlockEntityRendererProvider.Context(this, objets, modeles));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> rendu(E entite) {
        return (BlockEntityRenderer<E>) rendus.get(entite.type());
    }

    // render: the renderer draws the block entity at full light. False when it has no renderer.
    public <E extends BlockEntity> boolean dessiner(E entite, float partiel, PoseStack pile, MultiBufferSource tampons) {
        BlockEntityRenderer<E> rendu = rendu(entite);
        if (rendu == null) return false;
        // The game takes light from the level at the block and skips block entities beyond view
        // distance.
        rendu.m_6922_(entite, partiel, pile, tampons, LightTexture.m_109885_(15, 15), OverlayTexture.f_118083_);
        return true;
    }
}
