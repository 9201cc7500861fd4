/*
 * Renders a pizza slice as an item. It reads the composition from the stack and lets
 * RenduPizza.part draw it, with EtatTenu.courant() passed through unchanged.
 */
package com.elrodex.client.renderer;

import com.elrodex.kitchen.PizzaComponents;
import com.mojang.blaze3d.vertex.PoseStack;
import com.morefood.repas.api.EtatTenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Rendu en objet d'une part de pizza. */
public class RenduPart extends BlockEntityWithoutLevelRenderer {
    /** Centre de la part, en pixels. */
    private static final float MILIEU_X = 2.9f;
    private static final float MILIEU_Z = 1.7f;

    public RenduPart() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack part, ItemDisplayContext contexte, PoseStack pile,
                             MultiBufferSource tampons, int lumiere, int recouvrement) {
        pile.m_85836_();
        // Dans un cadre, la part est remontée d'un demi-bloc.
        if (contexte == ItemDisplayContext.FIXED) {
            // This lift applies only in the FIXED context, and it is stacked before the centring
            // shift.
            pile.m_252880_(0.0f, 0.5f, 0.0f);
        }
        // Moving back by the slice centre, converted from pixels by /16, puts the slice middle on
        // the item origin. That is 2.9/16 ≈ 0.181 across and 1.7/16 ≈ 0.106 deep.
        pile.m_252880_(-MILIEU_X / 16f, 0.0f, -MILIEU_Z / 16f);
        RenduPizza.part(pile, tampons, lumiere, PizzaComponents.compositionDe(part), EtatTenu.courant());
        pile.m_85849_();
    }
}
