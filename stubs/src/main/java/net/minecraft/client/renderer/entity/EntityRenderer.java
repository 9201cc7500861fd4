// Stand-in for Minecraft 1.20.1's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher repartiteur;
    protected float ombre;

    protected EntityRenderer(EntityRendererProvider.Context contexte) {
        // The game's constructor also takes the font from the context; none is kept here.
        repartiteur = contexte.repartiteur();
    }

    public abstract ResourceLocation m_5478_(T entite);

    // The name tag and shadow are not drawn.
    public void m_7392_(T entite, float lacet, float partiel, PoseStack pile, MultiBufferSource tampons, int lumiere) {
    }
}
