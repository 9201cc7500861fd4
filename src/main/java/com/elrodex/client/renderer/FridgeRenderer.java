package com.elrodex.client.renderer;

import com.elrodex.block.PizzeriaFridgeBlock;
import com.elrodex.block.entity.FridgeBlockEntity;
import com.elrodex.client.ElroDexClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Animation de la porte du frigo.
 *
 * <p>La porte est un modèle séparé du corps ; l'on ne rend ici que la porte, à la main, pour la
 * faire pivoter autour de sa charnière.
 *
 * <p>{@code ouverture} (0→1) vient de {@link FridgeBlockEntity}.
 */
public class FridgeRenderer implements BlockEntityRenderer<FridgeBlockEntity> {

    /** z du plan d'axe de la charnière, en coordonnées modèle locales. */
    private static final float PIVOT_Z = 0.0f;

    private final BlockRenderDispatcher blocs;

    public FridgeRenderer(BlockEntityRendererProvider.Context context) {
        blocs = context.getBlockRenderDispatcher();
    }

    /**
     * Covers a 3×3 area around the block and three blocks of height, so the opened door is not
     * culled.
     */
    @Override
    public AABB getRenderBoundingBox(FridgeBlockEntity be) {
        BlockPos ou = be.getBlockPos();
        // Boîte élargie autour du bloc : la porte ouverte dépasse du bloc d'origine.
        return new AABB(ou.getX() - 1, ou.getY(), ou.getZ() - 1,
                        ou.getX() + 2, ou.getY() + 3, ou.getZ() + 2);
    }

    @Override
    public void render(FridgeBlockEntity be, float partialTick, PoseStack pose,
                       MultiBufferSource tampons, int lumiere, int recouvrement) {
        // Interpolated with partialTick; 0 is closed and 1 is fully open.
        float ouverture = be.ouverture(partialTick);

        // Must stay paired with popPose below, or these transforms carry over to whatever is drawn
        // next.
        pose.pushPose();

        // 1) L'orientation du bloc tourne d'abord tout le meuble autour du centre du bloc.
        Direction face = be.getBlockState().hasProperty(PizzeriaFridgeBlock.FACING)
                ? be.getBlockState().getValue(PizzeriaFridgeBlock.FACING)
                : Direction.NORTH;
        // The model is authored facing north; each other facing turns it by a quarter step about
        // the vertical axis.
        float rotation = switch (face) {
            case EAST -> 270.0f;
            case SOUTH -> 180.0f;
            case WEST -> 90.0f;
            default -> 0.0f;
        };
        if (rotation != 0.0f) {
            // Rotating about the block centre rather than the corner keeps the fridge inside its
            // own block.
            pose.translate(0.5, 0, 0.5);
            pose.mulPose(Axis.YP.rotationDegrees(rotation));
            pose.translate(-0.5, 0, -0.5);
        }

        // 2) La porte pivote autour de l'axe vertical de sa charnière.
        PizzeriaFridgeBlock meuble = be.getBlockState().getBlock() instanceof PizzeriaFridgeBlock f ? f : null;
        // Any other block falls back to a right-hand hinge.
        PizzeriaFridgeBlock.Charniere charniere = meuble != null ? meuble.charniere() : PizzeriaFridgeBlock.Charniere.DROITE;
        // Moving to the hinge, rotating, then moving back makes the door swing about the hinge
        // instead of the block origin.
        pose.translate(charniere.pivotX(), 0, 0);
        // The angle is linear in the opening: at 0.5 the door is at half of charniere.angle().
        pose.mulPose(Axis.YP.rotationDegrees(charniere.angle() * ouverture));
        pose.translate(-charniere.pivotX(), 0, -PIVOT_Z);

        BakedModel porte = Minecraft.getInstance().getModelManager().getModel(ElroDexClient.PORTE_FRIGO);
        // The same cutout type is given to the buffer and to renderModel so the quads land in the
        // buffer that type expects.
        VertexConsumer tampon = tampons.getBuffer(RenderType.cutout());
        blocs.getModelRenderer().renderModel(pose.last(), tampon, be.getBlockState(), porte,
                1.0f, 1.0f, 1.0f, lumiere, recouvrement, ModelData.EMPTY, RenderType.cutout());

        pose.popPose();
    }
}
