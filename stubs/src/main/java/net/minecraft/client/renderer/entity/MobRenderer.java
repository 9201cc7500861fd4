// Stand-in for Minecraft 1.20.1's MobRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M modele;

    protected MobRenderer(EntityRendererProvider.Context contexte, M modele, float ombre) {
        super(contexte);
        this.modele = modele;
        this.ombre = ombre;
    }

    // As the game: turn to the body's yaw, flip, pose the model, draw it with the entity's texture.
    @Override
    public void m_7392_(T entite, float lacet, float partiel, PoseStack pile, MultiBufferSource tampons, int lumiere) {
        pile.m_85836_();
        pile.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(180f - lacet));
        pile.m_85841_(-1f, -1f, 1f);
        pile.m_252880_(0f, -1.501f, 0f);
        // Limb swing and head angles are zero, and render layers and the hurt tint are never
        // drawn, unlike the game.
        modele.animer(entite, 0f, 0f, partiel, 0f, 0f);
        modele.dessiner(pile, tampons.m_6299_(modele.typeDeRendu(m_5478_(entite))), lumiere,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        pile.m_85849_();
        super.m_7392_(entite, lacet, partiel, pile, tampons, lumiere);
    }
}
