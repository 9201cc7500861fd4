// Stand-in for Minecraft 1.20.1's HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart racine;
    public final ModelPart tete, corps, brasDroit, brasGauche, jambeDroite, jambeGauche;

    public HumanoidModel(ModelPart racine) {
        this.racine = racine;
        tete = racine.enfant("head");
        corps = racine.enfant("body");
        brasDroit = racine.enfant("right_arm");
        brasGauche = racine.enfant("left_arm");
        jambeDroite = racine.enfant("right_leg");
        jambeGauche = racine.enfant("left_leg");
    }

    @Override
    public void animer(T entite, float balancement, float ampleur, float age, float lacet, float tangage) {
        // Only head turn and walk swing, without the game's crouch, attack and riding poses.
        tete.rotY = (float) Math.toRadians(lacet);
        tete.rotX = (float) Math.toRadians(tangage);
        float bras = (float) Math.cos(balancement * 0.6662f) * ampleur;
        brasDroit.rotX = bras;
        brasGauche.rotX = -bras;
        jambeDroite.rotX = -bras * 1.4f;
        jambeGauche.rotX = bras * 1.4f;
    }

    @Override
    public void dessiner(PoseStack pile, VertexConsumer sortie, int lumiere, int recouvrement, float r, float g, float b, float a) {
        // The colour arguments are ignored, unlike in the game.
        racine.dessiner(pile, sortie, lumiere, recouvrement);
    }
}
