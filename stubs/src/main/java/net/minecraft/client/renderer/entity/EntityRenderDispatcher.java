// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> rendus = Map.of();

    // onResourceManagerReload: builds the renderers from the registered providers.
    public void recharger(ItemRenderer objets, EntityModelSet modeles) {
        rendus = EntityRenderers.creer(new EntityRendererProvider.Context(this, objets, modeles));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> rendu(T entite) {
        return (EntityRenderer<? super T>) rendus.get(entite.type());
    }

    // render at full light. False when the entity has no renderer.
    public <E extends Entity> boolean dessiner(E entite, float lacet, float partiel, PoseStack pile, MultiBufferSource tampons) {
        EntityRenderer<? super E> rendu = rendu(entite);
        if (rendu == null) return false;
        // Light is fixed at full here; the game's render takes the light from its caller and also
        // draws shadow and fire.
        rendu.m_7392_(entite, lacet, partiel, pile, tampons, LightTexture.m_109885_(15, 15));
        return true;
    }
}
