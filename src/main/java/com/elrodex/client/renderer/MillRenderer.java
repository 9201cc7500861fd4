package com.elrodex.client.renderer;

import com.elrodex.block.FacingApplianceBlock;
import com.elrodex.block.entity.MillBlockEntity;
import com.elrodex.client.ElroDexClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Rendu animé du broyeur : les deux rouleaux tournent tant que du grain est en mouture.
 *
 * <p>Chaque rouleau est un modèle SÉPARÉ (rouleau_1, rouleau_2) en espace bloc : il pivote
 * autour d'un axe Z passant par son pivot. Contrarotatifs (sens opposé).
 */
public class MillRenderer implements BlockEntityRenderer<MillBlockEntity> {

    /** Pivots des rouleaux en espace bloc. */
    private static final float PIVOT1_X = 0.6659f, PIVOT1_Y = 0.4997f;
    /**
     * Each roller turns about its own pivot, in block units on X and Y.
     */
    private static final float PIVOT2_X = 0.3069f, PIVOT2_Y = 0.5f;

    /** Vitesse de rotation, en degrés. */
    private static final float DEGRES_PAR_TICK = 18.0f;

    private final BlockRenderDispatcher blocs;
    /**
     * Kept between frames, for each mill: its angle, then the time (ticks and partial tick) of its
     * last frame. While avancement() is 0 the angle is left unchanged, so the rollers stop where
     * they are rather than snapping back.
     */
    private final Map<MillBlockEntity, double[]> angles = new WeakHashMap<>();

    public MillRenderer(BlockEntityRendererProvider.Context context) {
        blocs = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(MillBlockEntity be, float partialTick, PoseStack pose,
                       MultiBufferSource tampons, int lumiere, int recouvrement) {
        double temps = be.getLevel().getGameTime() + partialTick;
        double[] etat = angles.computeIfAbsent(be, moulin -> new double[] { 0.0, temps });
        // Tourne seulement quand du grain passe.
        if (be.avancement() > 0) {
            // It turns by the time gone since this mill's last frame, whatever the frame rate. The
            // modulo keeps the angle within [0, 360) as it accumulates.
            etat[0] = (etat[0] + DEGRES_PAR_TICK * (temps - etat[1])) % 360.0;
        }
        etat[1] = temps;
        float angle = (float) etat[0];

        pose.pushPose();
        // Tourne d'abord le broyeur selon l'orientation du bloc.
        Direction face = be.getBlockState().hasProperty(FacingApplianceBlock.FACING)
                ? be.getBlockState().getValue(FacingApplianceBlock.FACING)
                : Direction.NORTH;
        // Same facing-to-angle mapping as the fridge: north is the unrotated model.
        float rotation = switch (face) {
            case EAST -> 270.0f;
            case SOUTH -> 180.0f;
            case WEST -> 90.0f;
            default -> 0.0f;
        };
        if (rotation != 0.0f) {
            // Rotating about the block centre keeps the mill in its block for every facing.
            pose.translate(0.5, 0, 0.5);
            pose.mulPose(Axis.YP.rotationDegrees(rotation));
            pose.translate(-0.5, 0, -0.5);
        }

        // Contrarotatifs : même vitesse, sens opposé.
        rouleau(pose, tampons, be, lumiere, recouvrement, ElroDexClient.ROULEAU_1, PIVOT1_X, PIVOT1_Y, angle);
        // The negated angle makes the second roller turn the other way at the same speed.
        rouleau(pose, tampons, be, lumiere, recouvrement, ElroDexClient.ROULEAU_2, PIVOT2_X, PIVOT2_Y, -angle);

        pose.popPose();
    }

    private void rouleau(PoseStack pose, MultiBufferSource tampons, MillBlockEntity be,
                         int lumiere, int recouvrement, ModelResourceLocation quel,
                         float pivotX, float pivotY, float degres) {
        // Each roller gets its own push/pop so the first roller's spin does not add to the
        // second's.
        pose.pushPose();
        // The axis runs along Z, so only X and Y need moving to the pivot and back.
        pose.translate(pivotX, pivotY, 0);
        pose.mulPose(Axis.ZP.rotationDegrees(degres));
        pose.translate(-pivotX, -pivotY, 0);
        BakedModel modele = Minecraft.getInstance().getModelManager().getModel(quel);
        blocs.getModelRenderer().renderModel(pose.last(), tampons.getBuffer(RenderType.cutout()),
                be.getBlockState(), modele, 1.0f, 1.0f, 1.0f, lumiere, recouvrement,
                ModelData.EMPTY, RenderType.cutout());
        pose.popPose();
    }
}
