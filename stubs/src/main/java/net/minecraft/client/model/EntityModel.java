// Stand-in for Minecraft 1.20.1's EntityModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {}

    /**
     * This is fixed here, whereas the game's models take this function in their constructor.
     */
    public RenderType typeDeRendu(ResourceLocation texture) {
        return RenderType.entite(texture);
    }

    // setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
    public abstract void animer(T entite, float balancement, float ampleur, float age, float lacet, float tangage);

    public abstract void dessiner(PoseStack pile, VertexConsumer sortie, int lumiere, int recouvrement,
                                 float r, float g, float b, float a);
}
