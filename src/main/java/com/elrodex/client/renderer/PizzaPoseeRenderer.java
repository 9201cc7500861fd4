/*
 * Draws the slices of a placed pizza. It reads the composition and the slice count from the block
 * entity and hands both to RenduPizza.parts.
 */
package com.elrodex.client.renderer;

import com.elrodex.block.entity.PizzaPoseeBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/** Dessine les parts d'une pizza posée. */
public class PizzaPoseeRenderer implements BlockEntityRenderer<PizzaPoseeBlockEntity> {
    public PizzaPoseeRenderer(BlockEntityRendererProvider.Context contexte) {}

    @Override
    public void m_6922_(PizzaPoseeBlockEntity pizza, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere, int ombre) {
        pile.m_85836_();
        // Légèrement surélevée au-dessus du bloc.
        pile.m_85837_(0.0, 0.001, 0.0);
        RenduPizza.parts(pile, tampons, lumiere, pizza.composition(), pizza.parts());
        // Popping here undoes the lift for later rendering.
        pile.m_85849_();
    }
}
