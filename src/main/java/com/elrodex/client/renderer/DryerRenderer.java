/*
 * Draws each non-empty slot of the dryer's item handler as a shrunken item hanging in a row. The
 * row turns with the block's facing, and neighbouring slots lean opposite ways.
 */
package com.elrodex.client.renderer;

import com.elrodex.block.FacingApplianceBlock;
import com.elrodex.block.entity.DryerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Dessine les objets des quatre casiers du séchoir, orientés selon la face du bloc. */
public class DryerRenderer implements BlockEntityRenderer<DryerBlockEntity> {
    /** Hauteur des objets dans le bloc. */
    private static final float HAUTEUR = 0.52f;
    /** Position du premier casier ; ECART sépare deux casiers voisins. */
    private static final float PREMIER = 0.22f;
    private static final float ECART = 0.185f;

    private final ItemRenderer objets;

    public DryerRenderer(BlockEntityRendererProvider.Context contexte) {
        this.objets = contexte.m_234447_();
    }

    @Override
    public void m_6922_(DryerBlockEntity sechoir, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere, int recouvrement) {
        // A state without the facing property counts as north, which gives no turn.
        Direction face = sechoir.m_58900_().m_61138_(FacingApplianceBlock.FACING)
                ? sechoir.m_58900_().m_61143_(FacingApplianceBlock.FACING) : Direction.NORTH;
        // Degrees of turn per facing. North, and any other value including up or down, gives 0.
        float angle = switch (face) {
            case EAST -> 270f;
            case SOUTH -> 180f;
            case WEST -> 90f;
            default -> 0f;
        };
        for (int place = 0; place < DryerBlockEntity.PLACES; place++) {
            ItemStack suspendu = sechoir.objets().getStackInSlot(place);
            if (suspendu.m_41619_()) {
                continue;
            }
            // Each drawn slot pushes its own pose and pops it at the end, so no transform leaks
            // into the next slot.
            pile.m_85836_();
            pile.m_85837_(0.5, 0.0, 0.5);
            if (angle != 0f) {
                pile.m_252781_(Axis.f_252436_.m_252977_(angle));
            }
            // The earlier move to the centre makes the turn pivot on the block middle, and the
            // -0.5 here undoes it along the row. For example, slot 2 lands at 0.22 + 2 × 0.185 −
            // 0.5 = 0.09 from the centre.
            pile.m_85837_(PREMIER + place * ECART - 0.5, HAUTEUR, 0.0);
            pile.m_252781_(Axis.f_252436_.m_252977_(90f));
            // Inclinaison alternée d'un casier à l'autre.
            pile.m_252781_(Axis.f_252403_.m_252977_(place % 2 == 0 ? 6f : -5f));
            pile.m_85841_(0.55f, 0.55f, 0.55f);
            this.objets.m_269128_(suspendu, ItemDisplayContext.FIXED, lumiere, recouvrement, pile,
                    tampons, sechoir.m_58904_(), 0);
            pile.m_85849_();
        }
    }
}
