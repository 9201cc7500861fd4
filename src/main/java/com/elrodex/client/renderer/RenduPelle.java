/*
 * Renders the pizza peel as an item. It draws the peel body model, then whatever PelleItem.portee
 * reports the peel is carrying, laid on the blade. Both draws share one pushed pose, so the load
 * inherits the body offset.
 */
package com.elrodex.client.renderer;

import com.elrodex.block.entity.PizzaOvenBlockEntity;
import com.elrodex.item.PelleItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Rendu en objet de la pelle à pizza, avec ce qu'elle porte. */
public class RenduPelle extends BlockEntityWithoutLevelRenderer {
    public static final ResourceLocation CORPS =
            new ResourceLocation("morefood_pizza", "item/pelle/pelle_pizza");
    /** Décalage du modèle de la pelle, en pixels. */
    private static final float DECALAGE_X = -4.35f;
    private static final float DECALAGE_Z = 8.0f;
    /** Position de la lame, en pixels. */
    private static final float LAME_X = 17.95f;
    private static final float LAME_Y = 0.18f;

    public RenduPelle() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack pelle, ItemDisplayContext contexte, PoseStack pile,
                             MultiBufferSource tampons, int lumiere, int recouvrement) {
        pile.m_85836_();
        // Pixel offsets become block units by /16. Here that is -4.35/16 ≈ -0.272 across and 8/16
        // = 0.5 deep.
        pile.m_252880_(DECALAGE_X / 16f, 0.0f, DECALAGE_Z / 16f);
        RenduPizza.modele(pile, tampons, lumiere, CORPS);
        ItemStack pizza = PelleItem.portee(pelle);
        if (!pizza.m_41619_()) {
            // Posée sur la lame, juste au-dessus du bois.
            pile.m_252880_(LAME_X / 16f - 0.5f, LAME_Y / 16f + 0.001f, -0.5f);
            // A stack with a pizza stage is drawn as a pizza with a tint of 1.0, never darkened.
            // Anything else is drawn as a plain laid item.
            if (PizzaOvenBlockEntity.etape(pizza) != null) {
                RenduPizza.pizza(pile, tampons, lumiere, pizza, 1.0f);
            } else {
                RenduPizza.objetPose(pile, tampons, lumiere, pizza);
            }
        }
        // The single pop closes both translations at once.
        pile.m_85849_();
    }
}
