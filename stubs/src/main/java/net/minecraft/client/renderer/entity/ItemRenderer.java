// Stand-in for Minecraft 1.20.1's ItemRenderer.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.model.data.ModelData;

public class ItemRenderer {
    private static final Direction[] COTES = {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH,
            Direction.WEST, Direction.EAST};
    private final BlockEntityWithoutLevelRenderer rendu;
    private final RandomSource hasard = RandomSource.m_216327_();

    public ItemRenderer(BlockEntityWithoutLevelRenderer rendu) {
        this.rendu = rendu;
    }

    // The item's model: empty (block items are 3D), after evaluating its property overrides.
    public BakedModel m_174264_(ItemStack pile, @Nullable Level monde, @Nullable LivingEntity entite, int graine) {
        ItemProperties.evaluer(pile, monde instanceof ClientLevel c ? c : null, entite, graine);
        return ModelManager.vide(pile.m_41720_() instanceof BlockItem);
    }

    public void m_269128_(ItemStack pile, ItemDisplayContext contexte, int lumiere, int recouvrement, PoseStack pose,
                          MultiBufferSource tampons, @Nullable Level monde, int graine) {
        if (pile.m_41619_()) return;
        dessiner(pile, contexte, false, pose, tampons, lumiere, recouvrement, m_174264_(pile, monde, null, graine));
    }

    // render: a custom item renderer (Forge's IClientItemExtensions) draws the item, else the model's quads.
    public void dessiner(ItemStack pile, ItemDisplayContext contexte, boolean gauche, PoseStack pose,
                          MultiBufferSource tampons, int lumiere, int recouvrement, BakedModel modele) {
        if (pile.m_41619_()) return;
        pose.m_85836_();
        // The custom renderer is used whenever one is given; the game uses it only when the model
        // is a built-in one.
        BlockEntityWithoutLevelRenderer propre = IClientItemExtensions.of(pile).getCustomRenderer();
        if (propre != null) {
            propre.m_108829_(pile, contexte, pose, tampons, lumiere, recouvrement);
        } else {
            // One fixed render type serves every quad and no enchantment glint is drawn, unlike
            // the game.
            VertexConsumer sortie = tampons.m_6299_(RenderType.m_110463_());
            for (Direction cote : COTES) {
                hasard.m_188584_(42L);
                // Quads are drawn white with no item colour tint, and the model's display
                // transform is never applied, unlike the game.
                for (BakedQuad quad : modele.getQuads(null, cote, hasard, ModelData.EMPTY, RenderType.m_110463_()))
                    sortie.putBulkData(pose.m_85850_(), quad, 1f, 1f, 1f, 1f, lumiere, recouvrement, false);
            }
        }
        pose.m_85849_();
    }
}
