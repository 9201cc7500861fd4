/*
 * Draws the pizzaiolo mob with the standard humanoid body model and one fixed texture from the
 * morefood_pizza namespace, whatever the entity's state.
 */
package com.elrodex.client.renderer;

import com.elrodex.entity.PizzaioloEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Le pizzaïolo dessiné en humanoïde, avec sa propre texture.
 */
public class PizzaioloRenderer extends MobRenderer<PizzaioloEntity, HumanoidModel<PizzaioloEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("morefood_pizza", "textures/entity/pizzaiolo.png");

    public PizzaioloRenderer(EntityRendererProvider.Context contexte) {
        // The body is built from a vanilla humanoid model layer, and 0.5F is the radius of the
        // shadow drawn under the mob.
        super(contexte, new HumanoidModel<>(contexte.m_174023_(ModelLayers.f_171162_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(PizzaioloEntity pizzaiolo) {
        return TEXTURE;
    }
}
